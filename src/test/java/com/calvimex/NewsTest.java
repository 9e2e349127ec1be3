/*
 * Exercises the news screens. These are the tabbed News screen with its News, Facebook and Twitter
 * tabs, the news feed that asks the dealer server and lists its reply, the two web-page feeds, and
 * the Twitter login web view that hands back its callback URI. The feed's results arrive as a
 * broadcast whose action is NewsFeed's class name and whose API_RESULT extra holds the JSON reply.
 * Tests can therefore send that broadcast themselves, without the server.
 */
package com.calvimex;

import static com.calvimex.Screens.home;
import static com.calvimex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.format.DateUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.facebook.android.FacebookFeed;
import com.twitter.android.TwitterFeed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Returns the intent that the tab with this tag runs, so a tab's screen can be built on its
	 * own.
	 */
	private static Intent tab(News news, String tag) {
		TabHost tabs = news.getTabHost();
		return shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
	}

	@Test
	public void newsTabsAreNewsFacebookAndTwitterAndSetTheTitle() {
		News news = tap(home(), R.id.news_updates, News.class);
		assertEquals(NewsFeed.class.getName(), tab(news, "News").getComponent().getClassName());
		assertEquals(FacebookFeed.class.getName(), tab(news, "Facebook").getComponent().getClassName());
		assertEquals(TwitterFeed.class.getName(), tab(news, "Twitter").getComponent().getClassName());
		// Switching the current tab is enough to retitle the screen with that tab's name.
		news.getTabHost().setCurrentTabByTag("Twitter");
		assertEquals("Twitter", ((TextView) news.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void feedRequestReachesTheServerAndItsReplyListsTheNewsWithItsAge() throws Exception {
		// The default zone is kept so the last check can show that showing the feed leaves it
		// unchanged.
		TimeZone zone = TimeZone.getDefault();
		News news = tap(home(), R.id.news_updates, News.class);
		NewsFeed feed = Robolectric.buildActivity(NewsFeed.class, tab(news, "News")).setup().get();
		final ListView list = (ListView) feed.findViewById(R.id.newsFeedList);
		// Waits for the server's three news items; row 2 is checked against the seed data.
		ServerRule.waitFor(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("New models on the lot", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("The 2027 sedans and crossovers have arrived for test drives.",
				((TextView) row.findViewById(R.id.description)).getText().toString());
		// The expected age takes the post time as Toronto local time, turns it into epoch millis
		// and formats it with DateUtils' relative span. The row must show that same text whatever
		// the machine's zone.
		SimpleDateFormat eastern = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		eastern.setTimeZone(TimeZone.getTimeZone("America/Toronto"));
		long posted = eastern.parse("2026-11-05 10:15:00").getTime();
		assertEquals(DateUtils.getRelativeTimeSpanString(posted).toString(),
				((TextView) row.findViewById(R.id.time)).getText().toString());
		assertEquals(zone, TimeZone.getDefault());
	}

	@Test
	public void anEmptyFeedShowsNoDataAndAClosedFeedHearsNoMore() {
		// With the server stopped, only the broadcasts below feed the screen.
		server.server.stop();
		ActivityController<NewsFeed> controller = Robolectric.buildActivity(NewsFeed.class).setup();
		NewsFeed feed = controller.get();
		feed.sendBroadcast(new Intent(NewsFeed.class.getName())
				.putExtra(DealershipApplication.API_RESULT, "{\"resultCode\":0,\"news\":[]}"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, feed.findViewById(R.id.noData).getVisibility());

		// After the full teardown the screen no longer hears the broadcast, so a reply with one
		// item leaves the list empty.
		controller.pause().stop().destroy();
		feed.sendBroadcast(new Intent(NewsFeed.class.getName()).putExtra(DealershipApplication.API_RESULT,
				"{\"resultCode\":0,\"news\":[{\"desc\":\"a\",\"comments\":\"b\",\"date\":\"\"}]}"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, ((ListView) feed.findViewById(R.id.newsFeedList)).getAdapter().getCount());
	}

	@Test
	public void goingOfflineDuringTheRequestStillEndsItsWait() throws Exception {
		// Only create runs, so the wait dialog of the feed request is the latest dialog and still
		// showing.
		NewsFeed feed = Robolectric.buildActivity(NewsFeed.class).create().get();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		ConnectivityManager cm = (ConnectivityManager) feed.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Dropping the network while the request waits must end in one toast and a closed dialog.
		shadowOf(cm).setActiveNetworkInfo(null);
		ServerRule.waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertFalse(wait.isShowing());
	}

	@Test
	public void facebookAndTwitterTabsLoadTheirPages() {
		News news = tap(home(), R.id.news_updates, News.class);
		// Each web tab loads its page URL into its WebView once it is set up.
		FacebookFeed facebook = Robolectric.buildActivity(FacebookFeed.class, tab(news, "Facebook")).setup().get();
		assertEquals("https://m.facebook.com/calvimexmotors",
				shadowOf((WebView) facebook.findViewById(R.id.facebook_website)).getLastLoadedUrl());
		TwitterFeed twitter = Robolectric.buildActivity(TwitterFeed.class, tab(news, "Twitter")).setup().get();
		assertEquals("https://mobile.twitter.com/calvimexmotors",
				shadowOf((WebView) twitter.findViewById(R.id.twitter_website)).getLastLoadedUrl());
	}

	@Test
	public void twitterWebViewReturnsTheCallbackUri() {
		TwitterWebView web = Robolectric.buildActivity(TwitterWebView.class,
				new Intent().putExtra("url", "https://api.twitter.com/oauth/authorize")).setup().get();
		WebView view = (WebView) web.findViewById(R.id.twitterweb);
		assertEquals("https://api.twitter.com/oauth/authorize", shadowOf(view).getLastLoadedUrl());
		// Calls the WebView client as the WebView would on a redirect to the callback URL. The
		// screen then finishes with RESULT_OK and the full URI in its uri extra.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "oauth://callback.example?oauth_verifier=42");
		assertTrue(web.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
		assertEquals("oauth://callback.example?oauth_verifier=42", shadowOf(web).getResultIntent().getStringExtra("uri"));
	}
}

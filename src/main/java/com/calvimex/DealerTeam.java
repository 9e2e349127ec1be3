/*
 * Shows the dealer team screen: a header with back and home buttons above four tabs, each running
 * DealerTeamMembers with a "type" extra from 1 to 4 that picks which staff it lists. onCreate
 * records a screen view with the analytics tracker and styles the header. It then builds each tab
 * through setupTab, which takes its indicator view from createTabView. Back finishes with
 * RESULT_CANCELED and home with RESULT_OK. onActivityResult finishes this screen in turn when a
 * result with request code 111 comes back OK, so a home press can unwind a chain of screens.
 */
package com.calvimex;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class DealerTeam extends TabActivity implements View.OnClickListener {

	RelativeLayout header;
	TextView title;
	Button  back, home;
	DealershipApplication application;
	private TabHost mTabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_team);
		application = (DealershipApplication) getApplicationContext();
		Tracker easyTracker = EasyTracker.getInstance(this);
		// The "&cd" field sets the screen name on the tracker, so the app view sent next is
		// recorded under "Team Screen".
		easyTracker.set("&cd", "Team Screen");
		easyTracker.send(MapBuilder.createAppView().build());
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);

		header = (RelativeLayout) findViewById(R.id.mainheader);
		title = (TextView) findViewById(R.id.title);
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setText(this.getResources().getString(R.string.back));
		back.setOnClickListener(this);
		home.setOnClickListener(this);
		application.changeTypeface(back);
		title.setText(this.getResources().getString(R.string.team));
		header.setBackgroundResource(R.drawable.top_bg_info);
		application.changeTypeface(title);

		mTabHost = getTabHost();
		// The tab host is set up before any tab is added. The four intents differ only in their
		// type extra: 1 for all, 2 for management, 3 for sales and 4 for service.
		mTabHost.setup();
		final Intent all = new Intent(this, DealerTeamMembers.class);
		all.putExtra("type", 1);

		final Intent mgnt = new Intent(this, DealerTeamMembers.class);
		mgnt.putExtra("type", 2);

		final Intent sales = new Intent(this, DealerTeamMembers.class);
		sales.putExtra("type", 3);
		final Intent service = new Intent(this, DealerTeamMembers.class);
		service.putExtra("type", 4);
		setupTab(new TextView(this), this.getResources().getString(
				R.string.all), all);
		setupTab(new TextView(this), this.getResources().getString(
				R.string.management), mgnt);
		setupTab(new TextView(this), this.getResources().getString(
				R.string.sales), sales);
		// This label is a literal rather than a string resource, so it never equals the management
		// string and gets the default indicator width.
		setupTab(new TextView(this), "Service", service);
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String id) {
				// Tab changes are only logged; each tab's content is driven by its own intent.
				Log.i("Onchange Id type ==>>", id);

			}
		});

	}

	private void setupTab(final View view, final String tag,
			final Intent intent) {
		// The indicator is inflated with the tab host's context and labelled with the tag.
		View tabview = createTabView(mTabHost.getContext(), tag);

		TabHost.TabSpec setContent = mTabHost.newTabSpec(tag).setIndicator(tabview)
				.setContent(new TabHost.TabContentFactory() {
					public View createTabContent(String tag) {
						return view;
					}
				});
		// This later setContent call gives the tab its final content, the activity started from
		// the intent, in place of the factory view set just above.
		setContent.setContent(intent);

		mTabHost.addTab(setContent);
	}

	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.news_tab,
				null);

		// The management tab gets a fixed, wider indicator
		if (text
				.equals(context.getResources().getString(R.string.management))) {
			// Converts 100 dip to pixels for the current screen; at a density of 2.0 this gives
			// 200.0, which is cast to 200 px below.
			float width = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources()
							.getDisplayMetrics());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					(int) width,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			view.setLayoutParams(layoutParams);
			}
		TextView tv = (TextView) view.findViewById(R.id.text);
		// The single-argument setTextSize takes scaled pixels, so 11 sp grows with the user's font
		// size setting.
		tv.setTextSize(11);
		tv.setText(text);
		return view;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only request code 111 is handled, and only an OK result finishes this screen; any other
		// result leaves it open.
		if (requestCode == 111) {

			if (resultCode == RESULT_OK) {

				super.onActivityResult(requestCode, resultCode, intent);

				finish();

			}

		}
	}

	@Override
	public void onClick(View v) {
		// Home reports OK, so a caller that finishes on OK, as onActivityResult here does, closes too.
		switch (v.getId()) {
		case R.id.back:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.home:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

}

/*
 * Checks the home screen on its own, without the dealer server. Each tile and the customize button
 * open their screens, and the news tile stays closed when there is no network. Starting Main
 * records a screen view in the analytics tracker, and a later start copies the push registration
 * id into the app's preferences. main() builds a fresh Main through the full lifecycle on each
 * call.
 */
package com.calvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private Main main() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/**
	 * Taps a tile and checks that the next started activity is the expected screen. Each call
	 * takes that intent off the queue, so the tiles can be checked one after another on the same
	 * Main.
	 */
	private void assertOpens(Main main, int tile, Class<?> screen) {
		main.findViewById(tile).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
	}

	@Test
	public void eachTileAndCustomizeOpensItsScreen() {
		Main main = main();
		assertEquals(View.VISIBLE, main.findViewById(R.id.customize).getVisibility());
		assertOpens(main, R.id.information, DealerInfo.class);
		assertOpens(main, R.id.news_updates, News.class);
		assertOpens(main, R.id.mainservice, ServiceDashboard.class);
		assertOpens(main, R.id.tools, Tools.class);
		assertOpens(main, R.id.inventory, InventorySearch.class);
		assertOpens(main, R.id.deals, Deals.class);
		assertOpens(main, R.id.customize, Settings.class);
	}

	@Test
	public void newsStaysClosedOffline() {
		Main main = main();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network stands for no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		main.findViewById(R.id.news_updates).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		// A single toast and no started screen show that the tap was refused.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void homeViewIsTrackedAndGcmIdIsStoredOnTheNextStart() {
		Main first = main();
		// The last recorded hit comes from this start: an appview hit with the home screen's name.
		Map<String, String> hit = EasyTracker.getInstance(first).getHits()
				.get(EasyTracker.getInstance(first).getHits().size() - 1);
		assertEquals("Home Screen", hit.get("&cd"));
		assertEquals("appview", hit.get("&t"));

		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("com.calvimex", Context.MODE_PRIVATE);
		// On the first start the stored reg_id does not yet match the registrar's non-empty id.
		assertEquals("", prefs.getString("reg_id", null));
		String registered = GCMRegistrar.getRegistrationId(first);
		assertFalse(registered.isEmpty());

		// A second Main start, whose screen is not used, is what writes the registrar's id into
		// the shared preferences.
		main();
		assertEquals(registered, prefs.getString("reg_id", null));
	}
}

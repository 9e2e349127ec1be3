/*
 * Robolectric tests that open the dealer information screens from home through the Screens
 * helpers, with each test running against the server held by ServerRule. They check the displayed
 * text, the actions and data of the intents started by taps, how a child's result unwinds
 * DealerInfo, the team tabs and member rows, and the map screen. The map tests cover the
 * directions lookup when the server is reachable and when it is not, and what the location screen
 * writes to its log file.
 */
package com.calvimex;

import static com.calvimex.Screens.follow;
import static com.calvimex.Screens.home;
import static com.calvimex.Screens.started;
import static com.calvimex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DealerInfoTest {
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Reaches DealerInfo by tapping the home screen's information button, as a user would.
	 */
	private DealerInfo info() {
		return tap(home(), R.id.information, DealerInfo.class);
	}

	@Test
	public void showsTheDealerAndCallsAndMailsItsNumbersAndAddresses() {
		DealerInfo info = info();
		assertEquals("Calvimex Motors", ((TextView) info.findViewById(R.id.dealer_name)).getText().toString());
		assertTrue(((TextView) info.findViewById(R.id.hours)).getText().toString().startsWith("Monday: 9:00 am"));

		info.findViewById(R.id.service_No).performClick();
		Intent call = started(info);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:7165550102", call.getDataString());

		info.findViewById(R.id.sales_email).performClick();
		// The mail action starts a chooser, so the actual send intent is read from its
		// EXTRA_INTENT.
		Intent mail = started(info).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("sales@calvimex.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void homeInAChildUnwindsAndBackDoesNot() {
		DealerInfo info = info();
		info.findViewById(R.id.roadside).performClick();
		Intent roadside = started(info);
		// A cancelled child result must leave DealerInfo open, while RESULT_OK must finish it and
		// pass RESULT_OK on, so that one unwind reaches every screen above home.
		shadowOf(info).receiveResult(roadside, Activity.RESULT_CANCELED, null);
		assertTrue(!info.isFinishing());
		shadowOf(info).receiveResult(roadside, Activity.RESULT_OK, null);
		assertTrue(info.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
	}

	@Test
	public void teamTabsListTheirMembersWhoCanBeCalledAndMailed() {
		DealerTeam team = tap(info(), R.id.team, DealerTeam.class);
		TabHost tabs = team.getTabHost();
		for (String tab : new String[] { "All", "Management", "Sales" }) {
			assertEquals(tab, shadowOf(tabs).getSpecByTag(tab).getTag());
		}
		Intent salesTab = shadowOf(shadowOf(tabs).getSpecByTag("Service")).getContentAsIntent();
		// The same variable is then reused for the Sales tab's content intent, which is what the
		// member list below is built from.
		assertEquals(4, salesTab.getIntExtra("type", 0));
		salesTab = shadowOf(shadowOf(tabs).getSpecByTag("Sales")).getContentAsIntent();

		// Builds the member list activity directly from the tab's intent and checks it in
		// isolation.
		DealerTeamMembers sales = Robolectric.buildActivity(DealerTeamMembers.class, salesTab).setup().get();
		ListView list = (ListView) sales.findViewById(R.id.memberList);
		assertEquals(2, list.getAdapter().getCount());
		// Inflates the second row, at index 1, through the adapter.
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertEquals("Priya Shah", ((TextView) row.findViewById(R.id.memberName)).getText().toString());
		row.findViewById(R.id.phoneImage).performClick();
		assertEquals("tel:7165550113", started(sales).getDataString());
		row.findViewById(R.id.mailImage).performClick();
		Intent mail = started(sales).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("priya@calvimex.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void roadsideCallsItsTollFreeNumber() {
		DealerRoadside roadside = tap(info(), R.id.roadside, DealerRoadside.class);
		roadside.findViewById(R.id.tollFreeNo).performClick();
		Intent call = started(roadside);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:18005550199", call.getDataString());
	}

	@Test
	public void websiteLoadsTheDealersSite() {
		DealerWebsite website = tap(info(), R.id.website, DealerWebsite.class);
		WebView view = (WebView) website.findViewById(R.id.website);
		assertEquals("http://www.calvimex.example/", shadowOf(view).getLastLoadedUrl());
	}

	/** The device's last GPS fix is in Buffalo's Niagara Square. */
	private static void atNiagaraSquare() {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(42.89);
		here.setLongitude(-78.87);
		here.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// The shadowed LocationManager reports this fix as the last known GPS location, which the
		// location screens read.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	@Test
	public void locationShowsTheDealerAndItsInfoWindowOpensDirectionsFromHere() throws Exception {
		atNiagaraSquare();

		final DealerLocation location = tap(info(), R.id.dealerLocation, DealerLocation.class);
		GoogleMap map = ((SupportMapFragment) location.getSupportFragmentManager()
				.findFragmentById(R.id.mapView)).getMap();
		List<Marker> markers = map.getMarkers();
		assertEquals(1, markers.size());
		assertEquals("Calvimex Motors", markers.get(0).getTitle());

		map.clickInfoWindow(markers.get(0));
		final Intent[] directions = new Intent[1];
		// The directions lookup finishes asynchronously, so the test polls until a started
		// activity appears.
		ServerRule.waitFor(() -> (directions[0] = shadowOf(location).getNextStartedActivity()) != null);
		assertEquals(DealerWebsite.class.getName(), directions[0].getComponent().getClassName());
		// saddr must hold the address the server gave for the fix, not raw coordinates, and daddr
		// the dealer's address, both URL-encoded.
		assertEquals("http://maps.google.com/maps?saddr=Niagara+Square%2C+Buffalo%2C+NY+14202%2C+USA"
				+ "&daddr=1+Main+Street%2C+Niagara+Falls%2C+NY+14301", directions[0].getStringExtra("website"));
	}

	@Test
	public void locationsWaitForTheAddressEndsWhenTheServerCannotBeReached() throws Exception {
		atNiagaraSquare();
		// Stopping the server before the tap makes the address lookup fail, and the test then
		// requires the wait dialog to close instead of hanging.
		server.server.stop();

		DealerLocation location = tap(info(), R.id.dealerLocation, DealerLocation.class);
		GoogleMap map = ((SupportMapFragment) location.getSupportFragmentManager()
				.findFragmentById(R.id.mapView)).getMap();
		map.clickInfoWindow(map.getMarkers().get(0));
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		ServerRule.waitFor(() -> !wait.isShowing());
	}

	@Test
	public void locationKeepsTheFixOutOfItsLogAndBackBeforeConnectingEndsCleanly() throws Exception {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
		atNiagaraSquare();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		// Only create runs before back is pressed; idling the main looper lets the pending finish
		// complete.
		DealerLocation location = Robolectric.buildActivity(DealerLocation.class).create().get();
		location.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(location.isFinishing());

		// A second, fully set up instance writes the log. The log must record the location change
		// but not the latitude value itself.
		Robolectric.buildActivity(DealerLocation.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		File log = new File(Environment.getExternalStorageDirectory(), "Calvimex/log/DealerLocation.txt");
		String written = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		assertTrue(written.contains("ON Location Changed"));
		assertFalse(written.contains("42.89"));
	}
}

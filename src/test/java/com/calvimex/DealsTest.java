/*
 * Robolectric tests of the deals screens and the vehicle quote flow, with each test running
 * against the server held by ServerRule. deals() opens the category list from home and waits for
 * its four rows to load. The tests go from categories to deal lists to a single deal and its share
 * intent, through the profile and vehicle prompts before a quote, and through a quote sent
 * successfully and one the server rejects.
 */
package com.calvimex;

import static com.calvimex.Screens.addProfile;
import static com.calvimex.Screens.addVehicle;
import static com.calvimex.Screens.follow;
import static com.calvimex.Screens.home;
import static com.calvimex.Screens.started;
import static com.calvimex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DealsTest {
	@Rule
	public ServerRule server = new ServerRule();

	private static Deals deals() throws Exception {
		final Deals deals = tap(home(), R.id.deals, Deals.class);
		final LinearLayout rows = (LinearLayout) deals.findViewById(R.id.deals);
		// The rows arrive from the server asynchronously, so the test polls until all four are
		// present.
		ServerRule.waitFor(() -> rows.getChildCount() == 4);
		return deals;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void categoriesShowTheirCountsAndOpenTheirDeals() throws Exception {
		Deals deals = deals();
		LinearLayout rows = (LinearLayout) deals.findViewById(R.id.deals);
		assertEquals("New Cars", text(rows.getChildAt(0), R.id.dealsText));
		assertEquals("2", text(rows.getChildAt(0), R.id.dealsValue));

		// The fourth category has no deals, so tapping it shows a toast and starts nothing.
		rows.getChildAt(3).performClick();
		assertEquals("There are currently no deals for parts", Screens.toast());

		rows.getChildAt(0).performClick();
		Intent list = started(deals);
		assertEquals(DealList.class.getName(), list.getComponent().getClassName());
		// The first category opens DealList with type 1 and its name as extras.
		assertEquals(1, list.getIntExtra("type", 0));
		assertEquals("New Cars", list.getStringExtra("name"));
	}

	@Test
	public void dealListOpensADealThatShowsAndSharesIt() throws Exception {
		Deals deals = deals();
		((LinearLayout) deals.findViewById(R.id.deals)).getChildAt(0).performClick();
		DealList list = follow(deals, DealList.class);
		final LinearLayout rows = (LinearLayout) list.findViewById(R.id.dealList);
		ServerRule.waitFor(() -> rows.getChildCount() == 2);
		assertEquals("$1,500 off new crossovers", text(rows.getChildAt(1), R.id.dealsText));

		rows.getChildAt(1).performClick();
		final DealInfo info = follow(list, DealInfo.class);
		// DealInfo receives the deal id as a string extra, not an int.
		assertEquals("12", info.getIntent().getStringExtra("dealId"));
		ServerRule.waitFor(() -> text(info.getWindow().getDecorView(), R.id.dealTitle).length() > 0);
		assertEquals("$1,500 off new crossovers", text(info.getWindow().getDecorView(), R.id.dealTitle));
		assertEquals("From 2026-12-05", text(info.getWindow().getDecorView(), R.id.dealFrom));
		// Waits until the image view shows the picture loaded from the named file.
		ServerRule.waitForImage((android.widget.ImageView) info.findViewById(R.id.dealImage), "deal-crossover.png");

		info.findViewById(R.id.share).performClick();
		Intent chooser = started(info);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("$1,500 off new crossovers", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The reply mentions the inventory, which callAPI would have kept from the screen.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("any new crossover in our inventory"));
	}

	@Test
	public void dealInfoWithoutADealShowsTheLatest() throws Exception {
		// An intent with only this flag and no dealId makes DealInfo show the most recent deal.
		final DealInfo info = Robolectric.buildActivity(DealInfo.class,
				new Intent().putExtra("from_pushivew", true)).setup().get();
		ServerRule.waitFor(() -> text(info.getWindow().getDecorView(), R.id.dealTitle).length() > 0);
		assertEquals("Oil change for $29.95", text(info.getWindow().getDecorView(), R.id.dealTitle));
	}

	@Test
	public void myQuoteAsksForAProfileThenAVehicle() throws Exception {
		Deals deals = deals();
		deals.findViewById(R.id.my_quote).performClick();
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please create your user profile first.", shadowOf(popup).getMessage().toString());
		// Each prompt's positive button opens the screen that supplies what is missing, first the
		// profile and then the vehicle.
		popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(UserProfile.class.getName(), started(deals).getComponent().getClassName());

		addProfile("1001");
		deals.findViewById(R.id.my_quote).performClick();
		popup = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please add a vehicle to your profile first.", shadowOf(popup).getMessage().toString());
		popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(VehicleProfileForm.class.getName(), started(deals).getComponent().getClassName());

		addVehicle("Ford", "Escape", "2019", "45000");
		deals.findViewById(R.id.my_quote).performClick();
		assertEquals(MyVehicleQuote.class.getName(), started(deals).getComponent().getClassName());
	}

	private MyVehicleQuote quote(String userId) throws Exception {
		// The profile and vehicle are stored before Deals opens, so the quote button goes straight
		// to MyVehicleQuote.
		addProfile(userId);
		addVehicle("Ford", "Escape", "2019", "45000");
		Deals deals = deals();
		deals.findViewById(R.id.my_quote).performClick();
		return follow(deals, MyVehicleQuote.class);
	}

	@Test
	public void quoteSendsTheVehicleAndThanks() throws Exception {
		// Registers the user on the server first, unlike the error test, which uses an id not
		// obtained from the server.
		String userId = server.post("{\"webservice\":\"addUserProfile\",\"dealerId\":\"1\",\"firstName\":\"Ann\",\"lastName\":\"Lee\"}")
				.getString("userId");
		MyVehicleQuote quote = quote(userId);
		Spinner vehicle = (Spinner) quote.findViewById(R.id.vehicle);
		vehicle.setSelection(1);
		// Idling lets the selection listener run, which fills the mileage from the stored vehicle.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("45000", ((EditText) quote.findViewById(R.id.mileage)).getText().toString());

		quote.findViewById(R.id.send).performClick();
		ServerRule.waitFor(() -> server.server.requests.size() == 1);
		JSONObject sent = server.server.requests.get(0);
		assertEquals("Escape", sent.getString("model"));
		// The field shows 45000, but the request must carry it with a thousands separator, as
		// 45,000.
		assertEquals("45,000", sent.getString("mileage"));
		ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Thank you".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
	}

	@Test
	public void quoteNeedsAVehicleAndReportsTheServersError() throws Exception {
		MyVehicleQuote quote = quote("999");
		// Sending before choosing a vehicle only shows a toast.
		quote.findViewById(R.id.send).performClick();
		assertEquals("Please select Vehicle", Screens.toast());

		((Spinner) quote.findViewById(R.id.vehicle)).setSelection(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		quote.findViewById(R.id.send).performClick();
		// The count of 2 includes the earlier vehicle toast, so this waits for the server error
		// toast that follows.
		ServerRule.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("An error occurred. Please try again.", Screens.toast());
	}
}

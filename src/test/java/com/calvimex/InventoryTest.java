/*
 * Drives the inventory screens against the local dealer server that ServerRule starts for each
 * test. The flow covers the search form, whose make, model and year spinners are filled and
 * narrowed by server replies, then the tabbed results, a list per tab, the car details with their
 * images, and the request-info and test-drive sends. The helpers chain the screens: search() opens
 * the form, results() builds the tabbed results from a search intent, list() opens one tab's list
 * and details() opens the first car of the All list. Spinner contents, tab counts and details
 * arrive asynchronously, so each check first waits through ServerRule.waitFor.
 */
package com.calvimex;

import static com.calvimex.Screens.addProfile;
import static com.calvimex.Screens.follow;
import static com.calvimex.Screens.home;
import static com.calvimex.Screens.started;
import static com.calvimex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Opens the search form from the home tile and returns once both spinners hold their full
	 * server lists: 3 makes and 5 years, counts that include the entry at position 0.
	 */
	private static InventorySearch search() throws Exception {
		final InventorySearch search = tap(home(), R.id.inventory, InventorySearch.class);
		final Spinner make = (Spinner) search.findViewById(R.id.make);
		final Spinner year = (Spinner) search.findViewById(R.id.year);
		ServerRule.waitFor(() -> make.getCount() == 3 && year.getCount() == 5);
		return search;
	}

	/**
	 * Selects a position, then waits until the dependent spinner holds count entries, which is how
	 * the server's reply to the change shows up. A wrong count makes the wait fail after ten
	 * seconds.
	 */
	private static void select(final Spinner spinner, int position, final Spinner then, final int count) throws Exception {
		spinner.setSelection(position);
		ServerRule.waitFor(() -> then.getCount() == count);
	}

	private static String item(Spinner spinner, int position) {
		return spinner.getItemAtPosition(position).toString();
	}

	@Test
	public void searchNarrowsModelsAndYearsAndOpensTheResultsWithTheChoices() throws Exception {
		InventorySearch search = search();
		Spinner make = (Spinner) search.findViewById(R.id.make);
		Spinner model = (Spinner) search.findViewById(R.id.model);
		Spinner year = (Spinner) search.findViewById(R.id.year);
		assertEquals("Ford", item(make, 1));
		assertEquals("2020", item(year, 1));

		// Picking the make at position 1 narrows the models to 3 entries and, through a second
		// reply, the years from 5 to 3.
		select(make, 1, model, 3);
		ServerRule.waitFor(() -> year.getCount() == 3);
		assertEquals("Mustang", item(model, 2));
		// Picking the model at position 2 narrows the years to 2, leaving position 1 as the only
		// concrete year.
		select(model, 2, year, 2);
		assertEquals("2027", item(year, 1));
		year.setSelection(1);
		((Spinner) search.findViewById(R.id.priceRange)).setSelection(2);
		// Runs the pending layout so the year and price selections reach their listeners before
		// the search button reads them.
		shadowOf(Looper.getMainLooper()).idle();

		// The search starts the results screen with the chosen make, model, year and price label
		// as string extras; price position 2 gives the "< $30,000" label.
		search.findViewById(R.id.searchBtn).performClick();
		Intent results = started(search);
		assertEquals(InventoryListTab.class.getName(), results.getComponent().getClassName());
		assertEquals("Ford", results.getStringExtra("make"));
		assertEquals("Mustang", results.getStringExtra("model"));
		assertEquals("2027", results.getStringExtra("year"));
		assertEquals("< $30,000", results.getStringExtra("price"));

		// Clear reloads the makes, shrinks the models back to one entry and sets the make to
		// position 0.
		search.findViewById(R.id.clearBtn).performClick();
		ServerRule.waitFor(() -> make.getCount() == 3 && model.getCount() == 1);
		assertEquals(0, make.getSelectedItemPosition());
	}

	@Test
	public void yearBackToAllAfterTheMakeWasResetSearchesEveryYear() throws Exception {
		InventorySearch search = search();
		Spinner make = (Spinner) search.findViewById(R.id.make);
		Spinner model = (Spinner) search.findViewById(R.id.model);
		Spinner year = (Spinner) search.findViewById(R.id.year);
		select(make, 1, model, 3);
		// A touch down reaches the make spinner before it is set back to position 0. With make 0
		// the years widen to all 5 again, and picking make 1 once more narrows them to 3.
		make.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		select(make, 0, year, 5);
		select(make, 1, year, 3);
		// Year goes to position 1 and then back to 0, each change run through the looper, so the
		// search must drop the earlier year rather than keep it.
		year.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		year.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();

		search.findViewById(R.id.searchBtn).performClick();
		Intent results = started(search);
		assertEquals("Ford", results.getStringExtra("make"));
		// With the year back at position 0, the intent carries no year extra at all, only the
		// make.
		assertEquals(null, results.getStringExtra("year"));
	}

	@Test
	public void searchWithoutAMakeAsksForOne() throws Exception {
		InventorySearch search = search();
		// Without a make the button shows a toast in the app's own layout and starts no screen.
		search.findViewById(R.id.searchBtn).performClick();
		assertEquals("Select a make to search", Screens.toast());
		assertEquals(null, started(search));
	}

	/**
	 * Builds the results screen from a search intent and waits until its tab widget has three tabs
	 * or an All spec exists, whichever the reply produces first.
	 */
	private static InventoryListTab results(Intent search) throws Exception {
		final InventoryListTab tab = Robolectric.buildActivity(InventoryListTab.class, search).setup().get();
		ServerRule.waitFor(() -> tab.getTabHost().getTabWidget().getChildCount() == 3
				|| shadowOf(tab.getTabHost()).getSpecByTag("All") != null);
		return tab;
	}

	@Test
	public void resultsHaveAllNewAndUsedTabsWithTheirCounts() throws Exception {
		// One make under a price limit gives 2 in the All indicator and 1 in Used. The New tab's
		// intent carries type 2 and its cars as a JSON array string.
		InventoryListTab tab = results(new Intent().putExtra("make", "Ford").putExtra("price", "< $40,000"));
		TabHost tabs = tab.getTabHost();
		View all = shadowOf(shadowOf(tabs).getSpecByTag("All")).getIndicatorAsView();
		assertEquals("2", ((TextView) all.findViewById(R.id.invValue)).getText().toString());
		View used = shadowOf(shadowOf(tabs).getSpecByTag("Used")).getIndicatorAsView();
		assertEquals("1", ((TextView) used.findViewById(R.id.invValue)).getText().toString());
		Intent newTab = shadowOf(shadowOf(tabs).getSpecByTag("New")).getContentAsIntent();
		assertEquals(2, newTab.getIntExtra("type", 0));
		assertEquals(2, new org.json.JSONArray(newTab.getStringExtra("data")).length());
	}

	/**
	 * Opens one tab's list for a search on the make alone. Type 1 maps to All, 2 to New and
	 * anything else to Used, the tab whose intent carries that type.
	 */
	private static InventoryList list(int type) throws Exception {
		InventoryListTab tab = results(new Intent().putExtra("make", "Ford"));
		String tag = type == 1 ? "All" : type == 2 ? "New" : "Used";
		Intent intent = shadowOf(shadowOf(tab.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		return Robolectric.buildActivity(InventoryList.class, intent).setup().get();
	}

	@Test
	public void listShowsItsTypeAndOpensACar() throws Exception {
		InventoryList used = list(3);
		ListView cars = (ListView) used.findViewById(R.id.carList);
		assertEquals(1, cars.getAdapter().getCount());
		View row = cars.getAdapter().getView(0, null, cars);
		assertEquals("Escape", ((TextView) row.findViewById(R.id.carModel)).getText().toString());
		assertEquals("$21,450", ((TextView) row.findViewById(R.id.carPrice)).getText().toString());
		assertEquals(View.GONE, used.findViewById(R.id.noData).getVisibility());

		// Clicking the row starts the details screen with the car's stock number, year and make as
		// extras, and the car's whole JSON as data.
		cars.performItemClick(row, 0, 0);
		Intent details = started(used);
		assertEquals("U2001", details.getStringExtra("stockNo"));
		assertEquals("2022", details.getStringExtra("year"));
		assertEquals("Ford", details.getStringExtra("make"));
		assertEquals("U2001", new JSONObject(details.getStringExtra("data")).getString("stock_number"));

		// An explicit empty JSON array, with no server round trip, makes the list show its no-data
		// view.
		InventoryList empty = Robolectric.buildActivity(InventoryList.class,
				new Intent().putExtra("type", 2).putExtra("data", "[]")).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.noData).getVisibility());
	}

	/**
	 * Opens the first car of the All list; the item click passes a null view, so only the position
	 * identifies the car. It then waits until the trim field is filled, which marks the server's
	 * details reply as shown.
	 */
	private static InventoryCarDetails details() throws Exception {
		InventoryList all = list(1);
		ListView cars = (ListView) all.findViewById(R.id.carList);
		cars.performItemClick(null, 0, 0);
		final InventoryCarDetails details = follow(all, InventoryCarDetails.class);
		ServerRule.waitFor(() -> ((TextView) details.findViewById(R.id.trim)).getText().length() > 0);
		return details;
	}

	@Test
	public void detailsShowTheCarItsDetailsAndItsImages() throws Exception {
		InventoryCarDetails details = details();
		assertEquals("2027 Ford Escape", ((TextView) details.findViewById(R.id.title)).getText().toString());
		assertEquals("$31,995", ((TextView) details.findViewById(R.id.price)).getText().toString());
		assertEquals("SE", ((TextView) details.findViewById(R.id.trim)).getText().toString());
		assertEquals("AWD", ((TextView) details.findViewById(R.id.drive)).getText().toString());
		android.widget.ViewFlipper flipper = (android.widget.ViewFlipper) details.findViewById(R.id.flipper);
		assertEquals(2, flipper.getChildCount());
		// The image counts as loaded once its centre pixel matches the solid colour that
		// ServerRule derives from the file name's hash.
		ServerRule.waitForImage((android.widget.ImageView) flipper.getChildAt(0), "ford-escape-1.png");
		// Moving right shows the second image, so zoom then opens the viewer on that image's URL.
		details.findViewById(R.id.rightArrow).performClick();
		assertEquals(1, flipper.getDisplayedChild());

		details.findViewById(R.id.callSeller).performClick();
		assertEquals("tel:7165550101", started(details).getDataString());

		details.findViewById(R.id.zoom).performClick();
		ImageViewer viewer = follow(details, ImageViewer.class);
		assertEquals("2027 Ford Escape", ((TextView) viewer.findViewById(R.id.title)).getText().toString());
		assertTrue(viewer.getIntent().getStringExtra("image").endsWith("/images/ford-escape-2.png"));
		// The home flag is cleared first, so the check below shows that the viewer's home button
		// sets it again, together with RESULT_OK.
		DealershipApplication.setHomeStatus("search", false);
		viewer.findViewById(R.id.home).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
		assertTrue(DealershipApplication.getHomeStatus("search"));
	}

	@Test
	public void requestInfoNeedsAProfileThenGoesToTheServer() throws Exception {
		InventoryCarDetails details = details();
		// Without a stored profile the tap ends in a dialog asking for one.
		details.findViewById(R.id.requestInfo).performClick();
		assertEquals("Please create your user profile first.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// addProfile writes the user id into preferences and the profile row into the database,
		// whose first name then appears in the request.
		addProfile("1001");
		details.findViewById(R.id.requestInfo).performClick();
		details.findViewById(R.id.scheduleInfo).performClick();
		// The info request is expected first and the test-drive request second, told apart by
		// their webservice names; the second carries the car's stock number.
		ServerRule.waitFor(() -> server.server.requests.size() == 2);
		assertEquals("requestInfo", server.server.requests.get(0).getString("webservice"));
		assertEquals("Ann", server.server.requests.get(0).getString("firstName"));
		assertEquals("SumbitInventoryTestDrive", server.server.requests.get(1).getString("webservice"));
		assertEquals("N1001", server.server.requests.get(1).getString("StockNo"));
	}
}

/*
 * Robolectric tests for the collision report: the CollisionInfo list and the accident, other
 * driver, police and additional tabs of CollisionTabView. Each test starts with cleared static tab
 * flags, profile 1001 and one vehicle. report() picks a report by writing collision_id to shared
 * preferences before building the view, with -1 meaning a new report. Saves are checked in the
 * local collision table and on the ServerRule server, whose assigned collision id the app writes
 * back to collision_id. Camera answers are delivered by hand, and the AsyncTask serial queue and
 * the main looper are drained so photos reach their image views.
 */
package com.zalvorio;

import static com.calvimex.Screens.addProfile;
import static com.calvimex.Screens.addVehicle;
import static com.calvimex.Screens.home;
import static com.calvimex.Screens.started;
import static com.calvimex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvimex.DealershipApplication;
import com.calvimex.R;
import com.calvimex.Screens;
import com.calvimex.RealTabHost;
import com.calvimex.ServerRule;
import com.calvimex.SettingsTest;
import com.calvimex.Tools;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * The RealTabHost shadows stand in for the tab host and its specs in every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class CollisionTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void freshReport() {
		// The tabs keep their state in static fields.
		Accident_info.updated = Other_Driver_Info.updated = PoliceInfo.updated = AdditionalInfo.updated = false;
		// vehicleSelected is cleared too, so a test gets past the accident tab only by choosing a
		// vehicle or setting the flag itself.
		Accident_info.vehicleSelected = false;
		// Profile 1001 matches the userId that collisionOnServer posts.
		addProfile("1001");
		addVehicle("Ford", "Escape", "2019", "45000");
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.calvimex", Context.MODE_PRIVATE);
	}

	// Every row of the local collision table; in these tests the first row is the report just
	// saved.
	private static Cursor rows() {
		return DealershipApplication.openDb(RuntimeEnvironment.getApplication())
				.rawQuery("SELECT * FROM collision", null);
	}

	private static String text(CollisionTabView view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	// Sets the text, then makes the field the activity's current focus.
	private static void type(CollisionTabView view, int id, String text) {
		EditText field = (EditText) view.findViewById(id);
		field.setText(text);
		shadowOf(view).setCurrentFocus(field);
	}

	/** Opens the report of this collision on the given tab, its vehicle already chosen. */
	private static CollisionTabView report(int collisionId, int tab) throws Exception {
		// commit writes synchronously, so the view built next reads this id.
		prefs().edit().putInt("collision_id", collisionId).commit();
		CollisionTabView view = Robolectric.buildActivity(CollisionTabView.class).setup().get();
		// Tab 0 is opened as is; any other tab is switched to only after vehicleSelected has been
		// set.
		if (tab > 0) {
			Accident_info.vehicleSelected = true;
			((FragmentTabHost) view.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
		}
		ServerRule.waitFor(() -> true);
		return view;
	}

	// Posts a new accident with CollisionID -1 and returns the id the server assigns, so later
	// tabs have a report to attach to.
	private int collisionOnServer() throws Exception {
		return server.post("{\"webservice\":\"submitAccidentInfo\",\"userId\":\"1001\",\"CollisionID\":-1}")
				.getInt("CollisionID");
	}

	@Test
	public void listOffersANewReportAndOpensAStoredOne() {
		// With no stored report the list holds only the offer row. Clicking it sets collision_id
		// to -1 and opens CollisionTabView.
		CollisionInfo list = tap(tap(home(), R.id.tools, Tools.class), R.id.collision_icon, CollisionInfo.class);
		ListView rows = (ListView) list.findViewById(R.id.vehicleList);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Add a new collision report", rows.getAdapter().getItem(0));
		rows.performItemClick(null, 0, 0);
		assertEquals(-1, prefs().getInt("collision_id", 0));
		assertEquals(CollisionTabView.class.getName(), started(list).getComponent().getClassName());

		// A report inserted with Id 77 shows as Collision #1 above the offer row, and clicking it
		// stores 77.
		Bundle accident = new Bundle();
		accident.putInt("Id", 77);
		accident.putString("collision_vehicle", "Vehicle #1 - Escape");
		DealershipApplication.getDatabaseHelper(list).insert_AccidentInfo(DealershipApplication.openDb(list), accident, false);
		list = Robolectric.buildActivity(CollisionInfo.class).setup().get();
		rows = (ListView) list.findViewById(R.id.vehicleList);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("Collision #1", rows.getAdapter().getItem(0));
		rows.performItemClick(null, 0, 0);
		assertEquals(77, prefs().getInt("collision_id", 0));
	}

	@Test
	public void accidentTabSavesAndTakesTheServersCollisionId() throws Exception {
		// Saving an empty accident tab writes nothing locally.
		CollisionTabView view = report(-1, 0);
		view.findViewById(R.id.colli_acci_SavCon).performClick();
		assertEquals(0, rows().getCount());

		type(view, R.id.colli_addr_txt, "Main St and 3rd Ave");
		type(view, R.id.colli_description, "Rear-ended at a light");
		// With an address and description the save reaches the server. The local row then carries
		// the server's id and the chosen vehicle label, and the tab host moves on to tab 1.
		assertEquals("Main St and 3rd Ave", saveAccident(view).getString("CollisionAddress"));
		int id = prefs().getInt("collision_id", -1);
		Cursor row = rows();
		assertTrue(row.moveToNext());
		assertEquals(id, row.getInt(row.getColumnIndex("collision_id")));
		assertEquals("Vehicle #1 - Escape", row.getString(row.getColumnIndex("collision_vehicle")));
		assertEquals(1, ((FragmentTabHost) view.findViewById(android.R.id.tabhost)).getCurrentTab());
	}

	@Test
	public void accidentAddressComesFromTheMap() throws Exception {
		CollisionTabView view = report(-1, 0);
		// The map view opens MapScreen, and its result fills the address field and the latitude
		// sent to the server.
		view.findViewById(R.id.mapview).performClick();
		Intent map = started(view);
		assertEquals(MapScreen.class.getName(), map.getComponent().getClassName());
		shadowOf(view).receiveResult(map, android.app.Activity.RESULT_OK, new Intent()
				.putExtra("latitude", 42.88).putExtra("longitude", -78.87).putExtra("address", "Niagara Square"));
		assertEquals("Niagara Square", text(view, R.id.colli_addr_txt));
		assertEquals("42.88", saveAccident(view).getString("CollisionLatitude"));

		// The next new report has its address typed, and no position.
		CollisionInfo list = Robolectric.buildActivity(CollisionInfo.class).setup().get();
		((ListView) list.findViewById(R.id.vehicleList)).performItemClick(null, 1, 0);
		// One report now exists, so the offer row is at position 1. This new report's address is
		// typed, and its latitude goes out as an empty string, so the earlier map position is not
		// carried over.
		view = report(-1, 0);
		type(view, R.id.colli_addr_txt, "Main St and 3rd Ave");
		assertEquals("", saveAccident(view).getString("CollisionLatitude"));
	}

	@Test
	public void mapLeftBeforeTheLocationServiceConnectsEndsCleanly() {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
		// The screen is only created before back is pressed; it must still finish.
		MapScreen map = Robolectric.buildActivity(MapScreen.class).create().get();
		map.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(map.isFinishing());
	}

	/** Picks the vehicle, saves the accident tab and returns what the server got. */
	private JSONObject saveAccident(CollisionTabView view) throws Exception {
		((Spinner) view.findViewById(R.id.vehicle)).setSelection(1);
		// The spinner's selection is handled after setSelection returns, so the test waits for
		// vehicleSelected.
		ServerRule.waitFor(() -> Accident_info.vehicleSelected);
		view.findViewById(R.id.colli_acci_SavCon).performClick();
		// collision_id leaves -1 only after the server has given the report an id. That id then
		// keys the server's stored submitAccidentInfo.
		ServerRule.waitFor(() -> prefs().getInt("collision_id", -1) != -1);
		return server.server.collision("" + prefs().getInt("collision_id", -1)).getJSONObject("submitAccidentInfo");
	}

	@Test
	public void otherDriverTabSaves() throws Exception {
		// The report exists on the server before tab 1 opens, so the save attaches to that id. The
		// local row gets the driver name and the tab host moves to tab 2.
		int id = collisionOnServer();
		CollisionTabView view = report(id, 1);
		type(view, R.id.colli_1_drivername, "Sam Hill");
		type(view, R.id.colli_1_phno, "7165550123");
		view.findViewById(R.id.colli_others_saveContinue).performClick();
		ServerRule.waitFor(() -> server.server.collision("" + id).has("submitOtherDriverInfo"));
		assertEquals("Sam Hill", server.server.collision("" + id).getJSONObject("submitOtherDriverInfo")
				.getString("CollisionOtherDriverName"));
		Cursor row = rows();
		assertTrue(row.moveToNext());
		assertEquals("Sam Hill", row.getString(row.getColumnIndex("collision_other_drivername")));
		ServerRule.waitFor(() -> ((FragmentTabHost) view.findViewById(android.R.id.tabhost)).getCurrentTab() == 2);
	}

	/** Writes a photo of one colour, as a camera would. */
	private static void photo(File file) throws Exception {
		// A 32 by 32 image filled with one ARGB value, the same constant that showsThePlate
		// compares against pixel 0,0.
		Bitmap plate = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		plate.eraseColor(0xFF2A6FDB);
		try (FileOutputStream out = new FileOutputStream(file)) {
			plate.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Answers the camera that the page started, with a photo or cancelled, and returns its file. */
	private static String camera(CollisionTabView view, boolean taken) throws Exception {
		// The camera intent carries the output file URI in EXTRA_OUTPUT, and a photo is written
		// there only when taken is true.
		Intent camera = started(view);
		File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		if (taken) {
			photo(file);
		}
		shadowOf(view).receiveResult(camera, taken ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
		// A latch task posted to AsyncTask's serial executor runs only after every task queued
		// before it. Awaiting it therefore means any background work the result queued has
		// finished, and the main looper is then drained so that work's UI updates run.
		CountDownLatch tasksDone = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(tasksDone::countDown);
		tasksDone.await();
		shadowOf(Looper.getMainLooper()).idle();
		return file.getPath();
	}

	@Test
	public void otherDriverPhotosKeepTheirSlotsThroughTheCameraAndAClear() throws Exception {
		int id = collisionOnServer();
		Context app = RuntimeEnvironment.getApplication();
		// A stored other-driver row whose collision_image7 is the plate file should show in the
		// second image slot.
		File photo = new File(app.getFilesDir(), "plate.png");
		photo(photo);
		Bundle row = new Bundle();
		row.putInt("Id", id);
		row.putString("collision_image7", photo.getPath());
		DealershipApplication.getDatabaseHelper(app).insert_OtherDriverInfo(DealershipApplication.openDb(app), row, false);

		CollisionTabView view = report(id, 1);
		ImageView second = (ImageView) view.findViewById(R.id.other_image2);
		// The slot counts as showing the plate when its drawable is a bitmap whose pixel 0,0 is
		// the plate colour.
		Callable<Boolean> showsThePlate = () -> second.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) second.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF2A6FDB;
		ServerRule.waitFor(showsThePlate);

		second.performClick();
		Other_Driver_Info other = (Other_Driver_Info) view.getSupportFragmentManager().findFragmentByTag("other_driver");
		Robolectric.setupContentProvider(SettingsTest.MediaScanner.class, MediaStore.AUTHORITY);
		// The dialog is raised on the fragment tagged other_driver, and item 1 opens the camera. A
		// cancelled shot leaves the plate in place, while a taken one becomes path 7.
		other.ChangeImageDialog();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		camera(view, false);
		assertTrue(showsThePlate.call());
		other.ChangeImageDialog();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(camera(view, true), DealershipApplication.getPath7());

		// Clicking slot three shows the dialog itself, and the taken photo becomes path 8 while
		// path 6 stays null.
		view.findViewById(R.id.other_image3).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(camera(view, true), DealershipApplication.getPath8());
		assertEquals(null, DealershipApplication.getPath6());

		// An unsaved name change makes the tab switch ask first. After the negative answer, slot
		// two still shows the plate.
		type(view, R.id.colli_1_drivername, "Sam Hill");
		((FragmentTabHost) view.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ServerRule.waitFor(showsThePlate);
	}

	@Test
	public void policeTabSaves() throws Exception {
		int id = collisionOnServer();
		// The police tab is saved against a server report: the report number reaches the server
		// and the tab host moves to tab 3.
		CollisionTabView view = report(id, 2);
		type(view, R.id.colli_police_offname, "Officer Diaz");
		type(view, R.id.colli_police_report, "R-2231");
		view.findViewById(R.id.colli_police_saveContinue).performClick();
		ServerRule.waitFor(() -> server.server.collision("" + id).has("submitPoliceInfo"));
		assertEquals("R-2231", server.server.collision("" + id).getJSONObject("submitPoliceInfo")
				.getString("CollisionPoliceReportNumber"));
		ServerRule.waitFor(() -> ((FragmentTabHost) view.findViewById(android.R.id.tabhost)).getCurrentTab() == 3);
	}

	@Test
	public void policeReplyAfterLeavingIsStillShown() throws Exception {
		int id = collisionOnServer();
		prefs().edit().putInt("collision_id", id).commit();
		ActivityController<CollisionTabView> report = Robolectric.buildActivity(CollisionTabView.class).setup();
		Accident_info.vehicleSelected = true;
		((FragmentTabHost) report.get().findViewById(android.R.id.tabhost)).setCurrentTab(2);
		ServerRule.waitFor(() -> true);
		// The save is clicked and the activity destroyed at once, yet the Saved. toast must still
		// appear once the server answers.
		type(report.get(), R.id.colli_police_report, "R-2231");
		report.get().findViewById(R.id.colli_police_saveContinue).performClick();
		report.pause().stop().destroy();
		ServerRule.waitFor(() -> ShadowToast.getLatestToast() != null && "Saved.".equals(Screens.toast()));
	}

	@Test
	public void additionalTabSavesAndMailsTheReportWithItsPhotos() throws Exception {
		int id = collisionOnServer();
		// The stored accident gives the mail an address and one image URI, while images 2 to 5 are
		// empty strings.
		Bundle accident = new Bundle();
		accident.putInt("Id", id);
		accident.putString("collision_address", "Main St and 3rd Ave");
		accident.putString("collision_vehicle", "Vehicle #1 - Escape");
		accident.putString("collision_image1", "content://media/external/images/media/9");
		for (int i = 2; i <= 5; i++) {
			accident.putString("collision_image" + i, "");
		}
		Context app = RuntimeEnvironment.getApplication();
		DealershipApplication.getDatabaseHelper(app).insert_AccidentInfo(DealershipApplication.openDb(app), accident, false);
		// emailval becomes the mail recipient. user_id is removed, and the assertion below shows
		// the save stores a user_id again, one the server knows.
		prefs().edit().putString("emailval", "ann@example.com").remove("user_id").commit();

		CollisionTabView view = report(id, 3);
		type(view, R.id.colli_addi_witness1, "Lee Park");
		view.findViewById(R.id.save_and_email).performClick();
		final Intent[] mail = new Intent[1];
		// The mail intent starts only after the server calls finish, so it is caught inside the
		// waitFor.
		ServerRule.waitFor(() -> (mail[0] = shadowOf(view).getNextStartedActivity()) != null);
		assertTrue(server.server.collision("" + id).has("submitAddnlInfo"));
		assertNotNull(server.server.user(prefs().getString("user_id", "")));
		assertEquals("ann@example.com", mail[0].getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String body = mail[0].getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body, body.contains("Main St and 3rd Ave"));
		assertTrue(body, body.contains("Lee Park"));
		// Only image 1 has a URI, and it is the first attached stream.
		ArrayList<Parcelable> photos = mail[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(Uri.parse("content://media/external/images/media/9"), photos.get(0));
		assertTrue(view.isFinishing());
	}

	@Test
	public void collisionCenterButtonCalls() throws Exception {
		CollisionTabView view = report(-1, 0);
		// The centre button starts an intent whose data is a tel URI.
		view.findViewById(R.id.collision_centerbutton).performClick();
		assertEquals("tel:18005550177", started(view).getDataString());
	}

	@Test
	public void homeWithUnsavedChangesLeavesWhenTheyAreNotWanted() throws Exception {
		CollisionTabView view = report(-1, 0);
		// Setting updated marks the accident tab as changed, so home asks first, and the negative
		// answer lets the view finish.
		Accident_info.updated = true;
		view.findViewById(R.id.collisionhome).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view.isFinishing());
	}
}

/*
 * Robolectric tests that drive the Settings screen and each record screen it opens: user profile,
 * vehicle, driver and insurance details, licence and plates, and the twitterCheck sign-in. Each
 * test checks what ends up in the app's shared preferences, in the local SQLite database and on
 * the test server held by ServerRule. Tests begin at the home screen through the Screens helpers.
 * They type into fields with focus set as a user would, click, and use ServerRule.waitFor wherever
 * the app's reply arrives after the click. Results from screens the test starts are handed back by
 * hand with receiveResult, followed by a resume. MediaScanner is a content provider registered
 * under the media store authority for camera tests, both here and in CollisionTest.
 */
package com.calvimex;

import static com.calvimex.Screens.addProfile;
import static com.calvimex.Screens.addVehicle;
import static com.calvimex.Screens.follow;
import static com.calvimex.Screens.home;
import static com.calvimex.Screens.started;
import static com.calvimex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DatabaseHelper;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * A new rule instance is made for each test. Its server field is read to check what the app
	 * posted for a user.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Uses the same file name that the other tests read, so keys such as user_id, push_noti and
	 * twitter_oauth_verifier can be checked directly.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.calvimex", Context.MODE_PRIVATE);
	}

	/**
	 * Runs raw SQL on the database from DealershipApplication.openDb. The caller moves and reads
	 * the returned cursor, and an empty table gives a cursor whose moveToNext returns false.
	 */
	private static Cursor db(String sql) {
		return DealershipApplication.openDb(RuntimeEnvironment.getApplication()).rawQuery(sql, null);
	}

	/**
	 * Each call opens Settings afresh by tapping the customize button on a new home screen.
	 */
	private static Settings settings() {
		return tap(home(), R.id.customize, Settings.class);
	}

	/**
	 * Focuses the field on the view and in the activity shadow before setting the text, so the
	 * screen's current focus is this field when its text changes, as it would be while a user
	 * types.
	 */
	private static void type(Activity screen, int id, String text) {
		EditText field = (EditText) screen.findViewById(id);
		field.requestFocus();
		shadowOf(screen).setCurrentFocus(field);
		field.setText(text);
	}

	@Test
	public void settingsOpenEachRecordAndKeepThePushChoice() throws Exception {
		// The vehicle is added before Settings is built, so the vehicle list already holds one
		// row.
		addVehicle("Ford", "Escape", "2019", "45000");
		Settings settings = settings();
		assertOpens(settings, R.id.user_profile, UserProfile.class);
		assertOpens(settings, R.id.vehicle_profile, VehicleProfileForm.class);
		assertOpens(settings, R.id.driver_info, DriverInfo.class);
		assertOpens(settings, R.id.insurance_info, InsuranceInfo.class);
		LinearLayout vehicles = (LinearLayout) settings.findViewById(R.id.listEditVehicle);
		assertEquals(1, vehicles.getChildCount());
		// Clicking that one row starts the vehicle form with an id extra of 1, the first stored
		// vehicle. The default 0 would mean no extra was sent.
		vehicles.getChildAt(0).performClick();
		assertEquals(1, started(settings).getIntExtra("id", 0));

		final CheckBox push = (CheckBox) settings.findViewById(R.id.pushNotiCheck);
		// With no profile yet the click is refused: a toast asks for the profile and the box stays
		// unchecked.
		push.performClick();
		assertEquals("Create your user profile first to change push notifications.", Screens.toast());
		assertFalse(push.isChecked());

		// Once profile 999 is stored, the click gets past that check and its outcome arrives
		// later. The test therefore waits for the box to settle unchecked, then sees the -1
		// default come back, meaning no push_noti value was stored.
		addProfile("999");
		push.performClick();
		ServerRule.waitFor(() -> !push.isChecked());
		assertEquals(-1, prefs().getInt("push_noti", -1));
	}

	/**
	 * Clicks the view and compares, by class name, the component of the intent that the click
	 * started with the expected activity.
	 */
	private static void assertOpens(Activity from, int id, Class<?> screen) {
		from.findViewById(id).performClick();
		assertEquals(screen.getName(), started(from).getComponent().getClassName());
	}

	@Test
	public void profileIsAddedThenUpdatedOnTheServerWithThePushChoice() throws Exception {
		// Settings is opened first so it can be resumed later and show the new push state.
		Settings settings = settings();
		UserProfile profile = tap(settings, R.id.user_profile, UserProfile.class);
		// A lower-case first name and a mixed-case email show the app's normalising: the server
		// and the user_profile row get Ann, and the row's email is all lower case.
		type(profile, R.id.firstname, "ann");
		type(profile, R.id.lastname, "lee");
		type(profile, R.id.phone, "7165550199");
		type(profile, R.id.email, "Ann@Example.com");
		profile.findViewById(R.id.submit).performClick();
		// user_id is written only once the server has answered, so its appearance marks the end of
		// the add.
		ServerRule.waitFor(() -> prefs().getString("user_id", null) != null);
		String userId = prefs().getString("user_id", null);
		assertEquals("Ann", server.server.user(userId).getString("firstName"));
		Cursor row = db("SELECT fname, email FROM user_profile");
		assertTrue(row.moveToNext());
		assertEquals("Ann", row.getString(0));
		assertEquals("ann@example.com", row.getString(1));

		// Resuming Settings by hand makes it read the profile again, and the push box is then
		// checked for the new profile.
		new android.app.Instrumentation().callActivityOnResume(settings);
		CheckBox push = (CheckBox) settings.findViewById(R.id.pushNotiCheck);
		assertTrue(push.isChecked());
		push.performClick();
		// Turning push off is a server update. Afterwards push_noti is 0, the server flag is
		// false, and the first name sent earlier is kept.
		ServerRule.waitFor(() -> prefs().getInt("push_noti", -1) == 0);
		assertEquals("Push notifications are off", Screens.toast());
		assertEquals(false, server.server.user(userId).getBoolean("pushNotifFlag"));
		assertEquals("Ann", server.server.user(userId).getString("firstName"));

		// A new UserProfile screen loads the stored profile into its fields.
		UserProfile again = Robolectric.buildActivity(UserProfile.class).setup().get();
		assertEquals("Ann", ((EditText) again.findViewById(R.id.firstname)).getText().toString());
		type(again, R.id.lastname, "Stone");
		again.findViewById(R.id.submit).performClick();
		// Submitting again updates the same server user: lastName changes and user_id stays the
		// one from the add.
		ServerRule.waitFor(() -> "Stone".equals(server.server.user(userId).optString("lastName")));
		assertEquals(userId, prefs().getString("user_id", null));
	}

	@Test
	public void profileNeedsAValidNameAndGoesOnToTheScreenItWasOpenedFor() throws Exception {
		// With the tools extra, UserProfile goes on to Tools after a successful submit.
		UserProfile profile = Robolectric.buildActivity(UserProfile.class,
				new Intent().putExtra("tools", "tools")).setup().get();
		// Angle brackets make the first name invalid and stop the submit with a toast.
		type(profile, R.id.firstname, "<ann>");
		profile.findViewById(R.id.submit).performClick();
		assertEquals("Please check Invalid first name", Screens.toast());

		type(profile, R.id.firstname, "Ann");
		type(profile, R.id.lastname, "Lee");
		type(profile, R.id.phone, "7165550199");
		type(profile, R.id.email, "ann@example.com");
		profile.findViewById(R.id.submit).performClick();
		// The next screen starts only after the server reply. The intent is caught inside the
		// waitFor lambda and kept in a one-element array, which the lambda can write to.
		final Intent[] next = new Intent[1];
		ServerRule.waitFor(() -> (next[0] = shadowOf(profile).getNextStartedActivity()) != null);
		assertEquals(Tools.class.getName(), next[0].getComponent().getClassName());
	}

	@Test
	public void twitterRowSignsInOnTheWebPageAndKeepsTheVerifier() throws Exception {
		Settings settings = settings();
		CheckBox twitter = (CheckBox) settings.findViewById(R.id.twitterCheck);
		// Ticking the box opens TwitterWebView with the sign-in page, served by the local test
		// server, in its url extra.
		twitter.performClick();
		TwitterWebView web = follow(settings, TwitterWebView.class);
		String signIn = web.getIntent().getStringExtra("url");
		assertEquals("http://127.0.0.1:8765/oauth/authorize?oauth_token=calvimex", signIn);
		// The sign-in page sends the browser on to the app's callback.
		HttpURLConnection page = (HttpURLConnection) new URL(signIn).openConnection();
		// Redirects are not followed so that the Location header, the app's callback URL with its
		// oauth_verifier, can be read. getHeaderField sends the request.
		page.setInstanceFollowRedirects(false);
		String callback = page.getHeaderField("Location");
		WebView view = (WebView) web.findViewById(R.id.twitterweb);
		// The callback is handed to the page's WebViewClient as if the web view were loading it,
		// and the page then finishes with a result.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, callback);
		assertTrue(web.isFinishing());
		// Robolectric does not pass a finished activity's result back to its caller, so the result
		// is delivered by hand and Settings is resumed to redraw the box.
		shadowOf(settings).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		new android.app.Instrumentation().callActivityOnResume(settings);
		assertTrue(twitter.isChecked());
		// The stored verifier is the one in the callback's query string.
		assertEquals(Uri.parse(callback).getQueryParameter("oauth_verifier"), prefs().getString("twitter_oauth_verifier", null));

		// Unticking removes the stored verifier.
		twitter.performClick();
		assertNull(prefs().getString("twitter_oauth_verifier", null));
		// Ticking again and cancelling the sign-in page leaves the box unticked.
		twitter.performClick();
		shadowOf(settings).receiveResult(started(settings), Activity.RESULT_CANCELED, null);
		new android.app.Instrumentation().callActivityOnResume(settings);
		assertFalse(twitter.isChecked());
	}

	/**
	 * Builds the vehicle form through its full lifecycle. An id extra opens an existing vehicle.
	 */
	private static VehicleProfileForm form(Intent intent) {
		return Robolectric.buildActivity(VehicleProfileForm.class, intent).setup().get();
	}

	/** Android hands the camera's file to the media scanner, a provider that this machine lacks. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Answers a scan request for the given file path with a Bundle whose EXTRA_STREAM is that
		 * file's URI. The other provider methods do nothing.
		 */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void vehicleIsAddedEditedAndDeleted() {
		VehicleProfileForm add = tap(settings(), R.id.vehicle_profile, VehicleProfileForm.class);
		// Submitting the empty form is refused with a toast that names Make, Model and Year but
		// not mileage.
		add.findViewById(R.id.submit).performClick();
		assertEquals("Please check Make, Model, Year", Screens.toast());
		type(add, R.id.make, "Toyota");
		type(add, R.id.model, "Camry");
		type(add, R.id.year, "2020");
		type(add, R.id.mileage, "52000");
		// The photo comes from the gallery menu item, and the picked image's content URI is
		// returned as the result data.
		add.onContextItemSelected(new RoboMenuItem(R.id.choose_gallery));
		shadowOf(add).receiveResult(started(add), Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
		add.findViewById(R.id.submit).performClick();
		// A successful add finishes the form with RESULT_CANCELED, and the vehicle row keeps the
		// content URI as its image.
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
		Cursor row = db("SELECT _id, model, mileage, image FROM vehicle");
		assertTrue(row.moveToNext());
		assertEquals("content://media/external/images/media/7", row.getString(3));

		// Opening the form with the row's _id loads that vehicle for editing.
		VehicleProfileForm edit = form(new Intent().putExtra("id", row.getInt(0)));
		assertEquals("Camry", ((EditText) edit.findViewById(R.id.model)).getText().toString());
		type(edit, R.id.mileage, "53000");
		// MediaScanner is registered before the camera option so that any media store call made
		// for the camera photo gets an answer.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		edit.onContextItemSelected(new RoboMenuItem(R.id.take_photo));
		// A cancelled camera leaves the gallery image in place. After the submit there is still
		// one row, its mileage is 53000 and its image is unchanged.
		shadowOf(edit).receiveResult(started(edit), Activity.RESULT_CANCELED, null);
		edit.findViewById(R.id.submit).performClick();
		Cursor edited = db("SELECT mileage, image FROM vehicle");
		assertEquals(1, edited.getCount());
		edited.moveToNext();
		assertEquals("53000", edited.getString(0));
		assertEquals("content://media/external/images/media/7", edited.getString(1));

		// Delete removes the row and also ends with RESULT_CANCELED.
		VehicleProfileForm delete = form(new Intent().putExtra("id", row.getInt(0)));
		delete.findViewById(R.id.delete).performClick();
		assertEquals(0, db("SELECT * FROM vehicle").getCount());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(delete).getResultCode());
	}

	@Test
	public void insuranceIsSentAndKeptAgainstTheUser() throws Exception {
		InsuranceInfo insurance = tap(settings(), R.id.insurance_info, InsuranceInfo.class);
		type(insurance, R.id.policy_no, "PN-778");
		type(insurance, R.id.agent_name, "Bob Stone");
		// A two-digit agent phone is refused.
		type(insurance, R.id.agent_phone, "12");
		insurance.findViewById(R.id.update).performClick();
		assertEquals("Enter a valid Phone No", Screens.toast());

		type(insurance, R.id.agent_phone, "716-555-0142");
		insurance.findViewById(R.id.update).performClick();
		// Sending insurance with no profile still creates a server user, so user_id appears and
		// the policy number is stored under it.
		ServerRule.waitFor(() -> prefs().getString("user_id", null) != null);
		String userId = prefs().getString("user_id", null);
		assertEquals("PN-778", server.server.user(userId).getString("InsurancePolicyNo"));

		// The controller is kept so the screen can be taken down afterwards.
		ActivityController<InsuranceInfo> again = Robolectric.buildActivity(InsuranceInfo.class).setup();
		assertEquals("PN-778", ((EditText) again.get().findViewById(R.id.policy_no)).getText().toString());
		// InsuranceInfo listens for broadcasts whose action is its class name. Counting the
		// receivers before and after destroy shows that exactly one is dropped.
		Intent reply = new Intent(InsuranceInfo.class.getName());
		int listening = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(reply).size();
		again.pause().stop().destroy();
		assertEquals(listening - 1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(reply).size());
	}

	@Test
	public void licenceComesBeforePlatesWhichAreAddedEditedAndDeleted() {
		DriverInfo driver = tap(settings(), R.id.driver_info, DriverInfo.class);
		// Plates cannot be opened before a licence is saved: the click starts nothing.
		driver.findViewById(R.id.listRL1).performClick();
		assertNull(started(driver));

		// listRL opens Numberplate, which holds the licence form under the title License Info.
		driver.findViewById(R.id.listRL).performClick();
		Numberplate licence = follow(driver, Numberplate.class);
		assertEquals("License Info", ((TextView) licence.findViewById(R.id.title)).getText().toString());
		// Saving without a licence number is refused.
		licence.findViewById(R.id.update_driver).performClick();
		assertEquals("Enter Driver's License #", Screens.toast());
		type(licence, R.id.license_plate, "D1234567");
		((EditText) licence.findViewById(R.id.licensePlate1)).setText("5-1-2030");
		// The expiry field is filled without taking focus. Saving stores the licence number in
		// license_plate.
		licence.findViewById(R.id.update_driver).performClick();
		assertEquals("D1234567", prefs().getString("license_plate", null));

		// After the licence is saved, listRL1 opens LicenseInfo for a new plate.
		driver.findViewById(R.id.listRL1).performClick();
		LicenseInfo plate = follow(driver, LicenseInfo.class);
		type(plate, R.id.driver_license, "ABC123");
		((EditText) plate.findViewById(R.id.license_expiry_date)).setText("6-30-2027");
		plate.findViewById(R.id.submitlicense).performClick();
		// DriverInfo is rebuilt so it loads again and lists the plate as its first entry.
		driver = Robolectric.buildActivity(DriverInfo.class).setup().get();
		assertEquals("License Plate #1- ABC123", ((TextView) driver.findViewById(R.id.first)).getText().toString());

		// listRL01, the first plate's row, opens that plate for editing. The rebuilt list shows
		// the new number in the same place.
		driver.findViewById(R.id.listRL01).performClick();
		LicenseInfo edit = follow(driver, LicenseInfo.class);
		type(edit, R.id.driver_license, "XYZ789");
		edit.findViewById(R.id.submitlicense).performClick();
		driver = Robolectric.buildActivity(DriverInfo.class).setup().get();
		assertEquals("License Plate #1- XYZ789", ((TextView) driver.findViewById(R.id.first)).getText().toString());

		driver.findViewById(R.id.listRL01).performClick();
		LicenseInfo delete = follow(driver, LicenseInfo.class);
		// Delete asks for confirmation. After the positive button the main looper is drained so
		// the posted work runs, and the rebuilt list then hides the first plate's row.
		delete.findViewById(R.id.driverdelete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		driver = Robolectric.buildActivity(DriverInfo.class).setup().get();
		assertEquals(View.GONE, driver.findViewById(R.id.listRL01).getVisibility());
	}
}

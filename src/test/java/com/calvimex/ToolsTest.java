/*
 * Robolectric tests for Tools and the screens it opens: the torch, the collision report gate, the
 * loan calculator and the parking marker with its directions. The torch state is static, so it is
 * reset before each test, and a busy camera is simulated with a shadow that makes Camera.open
 * throw. The parking tests install a Play services package and a GPS fix in the shadow framework.
 * They then follow the screens Tools starts and check what ParkingMarker keeps in shared
 * preferences and on its map.
 */
package com.calvimex;

import static com.calvimex.Screens.addProfile;
import static com.calvimex.Screens.addVehicle;
import static com.calvimex.Screens.follow;
import static com.calvimex.Screens.home;
import static com.calvimex.Screens.started;
import static com.calvimex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.zalvorio.CollisionInfo;
import com.zalvorio.DirectionList;
import com.zalvorio.ParkingMarker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	/**
	 * Without this reset, a torch left on by one test would change what the next test's first
	 * click does.
	 */
	@Before
	public void torchOff() {
		// Tools keeps the torch state in a static field.
		Tools.CAMERA_ON = false;
	}

	/**
	 * Opens Tools from a new home screen. Tests that need a profile or vehicle add them
	 * afterwards.
	 */
	private static Tools tools() {
		return tap(home(), R.id.tools, Tools.class);
	}

	@Test
	public void torchTurnsOnAndOff() {
		Tools tools = tools();
		// Pressing the off icon opens the camera, sets torch flash mode, starts the preview and
		// shows the on icon.
		tools.findViewById(R.id.flashlights_off).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, tools.cam.getParameters().getFlashMode());
		assertTrue(shadowOf(tools.cam).isPreviewing());
		assertEquals(View.VISIBLE, tools.findViewById(R.id.flashlights_on).getVisibility());

		// Pressing the on icon releases the camera, leaving cam null.
		tools.findViewById(R.id.flashlights_on).performClick();
		assertNull(tools.cam);
		assertEquals(View.VISIBLE, tools.findViewById(R.id.flashlights_off).getVisibility());
	}

	/** Another app holds the camera. */
	@Implements(Camera.class)
	public static class CameraInUse extends ShadowCamera {
		/**
		 * Replaces Camera.open in tests that use this shadow, so every open throws as it would
		 * with a busy camera.
		 */
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = CameraInUse.class)
	public void toolsOpenAndTheTorchStaysOffWhileTheCameraIsInUse() {
		Tools tools = tools();
		// surfaceCreated is called directly so preview setup runs while the camera cannot open.
		// The test passes only if neither it nor the torch click throws, cam stays null and the
		// off icon remains shown.
		tools.surfaceCreated(((SurfaceView) tools.findViewById(R.id.PREVIEW)).getHolder());
		tools.findViewById(R.id.flashlights_off).performClick();
		assertNull(tools.cam);
		assertEquals(View.VISIBLE, tools.findViewById(R.id.flashlights_off).getVisibility());
	}

	@Test
	public void collisionReportsNeedAProfileAndAVehicle() {
		Tools tools = tools();
		// Without a profile the gate shows a dialog, and its positive button opens UserProfile.
		tools.findViewById(R.id.collision_icon).performClick();
		assertEquals("Please create your user profile first.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(UserProfile.class.getName(), started(tools).getComponent().getClassName());

		// With profile 1001 but no vehicle the message changes. Adding a vehicle then lets
		// CollisionInfo open.
		addProfile("1001");
		tools.findViewById(R.id.collision_icon).performClick();
		assertEquals("Please add a vehicle to your profile first.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		addVehicle("Ford", "Escape", "2019", "45000");
		tools.findViewById(R.id.collision_icon).performClick();
		assertEquals(CollisionInfo.class.getName(), started(tools).getComponent().getClassName());
	}

	/**
	 * Fills all six inputs in order, empty strings included, so each call replaces every field. It
	 * then focuses the last input, presses calculate and returns the monthly and weekly results
	 * joined by a slash.
	 */
	private static String calculate(ToolsCalculator calculator, String amount, String period, String downpay,
			String tradein, String interest, String hst) {
		String[] values = { amount, period, downpay, tradein, interest, hst };
		int[] ids = { R.id.amount, R.id.period, R.id.downpay, R.id.tradein, R.id.interest, R.id.hst };
		for (int i = 0; i < ids.length; i++) {
			((EditText) calculator.findViewById(ids[i])).setText(values[i]);
		}
		shadowOf(calculator).setCurrentFocus(calculator.findViewById(R.id.hst));
		calculator.findViewById(R.id.calculate).performClick();
		return ((TextView) calculator.findViewById(R.id.monthly)).getText() + " / "
				+ ((TextView) calculator.findViewById(R.id.weekly)).getText();
	}

	@Test
	public void calculatorWorksOutMonthlyAndWeeklyPayments() {
		ToolsCalculator calculator = tap(tools(), R.id.calculator, ToolsCalculator.class);
		// 15,000 less a 3,000 trade-in leaves 12,000. Over 12 months with no interest or tax that
		// is 1,000 a month, and the weekly 230.77 is 1,000 times 12 over 52.
		assertEquals("$1,000.00 / $230.77", calculate(calculator, "15000", "12", "0", "3000", "0", "0"));
		// Calculating also rewrites the amount field as currency without cents.
		assertEquals("$15,000", ((EditText) calculator.findViewById(R.id.amount)).getText().toString());
		// 10,000 less 1,000 down is 9,000, and adding 13 percent hst gives 10,170. Amortised at
		// 0.5 percent a month over 12 months that is 875.30, and 875.30 times 12 over 52 gives the
		// 201.99 weekly.
		assertEquals("$875.30 / $201.99", calculate(calculator, "10000", "12", "1000", "0", "6", "13"));
		// The French default locale writes numbers with a comma decimal, yet the output must read
		// the same. The old locale is restored in finally so later tests are not affected.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.FRANCE);
		try {
			assertEquals("$1,000.00 / $230.77", calculate(calculator, "15000", "12", "0", "3000", "0", "0"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void calculatorRejectsEachBadInput() {
		ToolsCalculator calculator = tap(tools(), R.id.calculator, ToolsCalculator.class);
		// Each call breaks one rule and checks its own toast: an empty amount, a zero period, a
		// down payment equal to the amount, a trade-in above it, and a down payment plus trade-in
		// together over it.
		calculate(calculator, "", "12", "0", "0", "5", "0");
		assertEquals("Please check Loan amount", Screens.toast());
		calculate(calculator, "10000", "0", "0", "0", "5", "0");
		assertEquals("Period (months) cannot be zero", Screens.toast());
		calculate(calculator, "10000", "12", "10000", "0", "5", "0");
		assertEquals("The down payment must be less than the loan amount.", Screens.toast());
		calculate(calculator, "10000", "12", "0", "12000", "5", "0");
		assertEquals("The trade-in must be less than the loan amount.", Screens.toast());
		calculate(calculator, "10000", "12", "6000", "6000", "5", "0");
		assertEquals("The down payment and trade-in together exceed the loan amount.", Screens.toast());
	}

	@Test
	public void parkingMarkerStoresAndClearsTheSpotAndGivesDirections() throws Exception {
		Tools tools = tools();
		// Without a Play services package the marker click starts nothing and shows a dialog
		// titled Google Play services.
		tools.findViewById(R.id.parking_marker).performClick();
		assertNull(started(tools));
		assertEquals("Google Play services", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// A package with the Play services name is installed, GPS is enabled and a last known fix
		// is set, so the second click opens ParkingMarker.
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(43.09);
		here.setLongitude(-79.04);
		here.setTime(System.currentTimeMillis());
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		tools.findViewById(R.id.parking_marker).performClick();
		final ParkingMarker parking = follow(tools, ParkingMarker.class);
		final Button park = (Button) parking.findViewById(R.id.park_here);
		// The park button is hidden at first, so the test waits until it becomes visible.
		ServerRule.waitFor(() -> park.getVisibility() == View.VISIBLE);
		// Parking stores parkingStatus as true and the latitude as text, and drops one car marker
		// on the map.
		park.performClick();
		SharedPreferences prefs = parking.getSharedPreferences("com.calvimex", Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("parkingStatus", false));
		assertEquals("43.09", prefs.getString("latitude", null));
		GoogleMap map = ((SupportMapFragment) parking.getSupportFragmentManager()
				.findFragmentById(R.id.parkingmarker)).getMap();
		assertEquals(1, map.getMarkers().size());
		assertEquals(R.drawable.car, map.getMarkers().get(0).getIcon().resourceId);

		// The parked spot and the current fix are the same point, so the directions URL has the
		// same start and end. The URL reaches DirectionList as an extra and is loaded in its web
		// view.
		parking.findViewById(R.id.direction).performClick();
		DirectionList directions = follow(parking, DirectionList.class);
		String url = "http://maps.google.com/maps?saddr=43.09,-79.04&daddr=43.09,-79.04&mode=driving";
		assertEquals(url, directions.getIntent().getStringExtra("direction_url"));
		assertEquals(url, shadowOf((WebView) directions.findViewById(R.id.webview)).getLastLoadedUrl());

		// The park button now reads Clear. Pressing it sets parkingStatus to false and removes the
		// marker.
		assertEquals("Clear", park.getText().toString());
		park.performClick();
		assertTrue(!prefs.getBoolean("parkingStatus", true));
		assertEquals(0, map.getMarkers().size());
	}

	@Test
	public void parkingLeftBeforeTheLocationServiceConnectsEndsCleanly() {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
		// The screen is only created, never started or resumed, before back is pressed; it must
		// still finish.
		ParkingMarker parking = Robolectric.buildActivity(ParkingMarker.class).create().get();
		parking.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(parking.isFinishing());
	}
}

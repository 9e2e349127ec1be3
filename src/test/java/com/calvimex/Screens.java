package com.calvimex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Moves through the app's screens as a user would. */
public final class Screens {
	private Screens() {
	}

	/** Opens the home screen, as Splash does. */
	public static Main home() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** The screen that the last tap in this one started, opened with the intent it was given. */
	public static <T extends Activity> T follow(Activity from, Class<T> screen) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** Taps the view with this id and opens the screen it starts. */
	public static <T extends Activity> T tap(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		return follow(from, screen);
	}

	/** Stores a user profile as UserProfile does once the server has given its user id. */
	public static void addProfile(String userId) {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("com.calvimex", Context.MODE_PRIVATE).edit().putString("user_id", userId).commit();
		Bundle user = new Bundle();
		user.putString("user_id", userId);
		user.putString("fname", "Ann");
		user.putString("lname", "Lee");
		user.putString("phone", "7165550199");
		user.putString("email", "ann@example.com");
		DealershipApplication.getDatabaseHelper(app).insertUserProfile(DealershipApplication.openDb(app), user);
	}

	/** Stores a vehicle as VehicleProfileForm does. */
	public static void addVehicle(String make, String model, String year, String mileage) {
		Context app = RuntimeEnvironment.getApplication();
		Bundle vehicle = new Bundle();
		vehicle.putString("make", make);
		vehicle.putString("model", model);
		vehicle.putString("year", year);
		vehicle.putString("mileage", mileage);
		DealershipApplication.getDatabaseHelper(app).insertVehicleProfile(DealershipApplication.openDb(app), vehicle);
	}

	/** The text of the last toast, shown in the app's toast layout. */
	public static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	/** The intent that the last tap in this screen started. */
	public static Intent started(Activity from) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(from).getNextStartedActivity();
	}
}

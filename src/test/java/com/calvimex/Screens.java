package com.calvimex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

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

	/** The intent that the last tap in this screen started. */
	public static Intent started(Activity from) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(from).getNextStartedActivity();
	}
}

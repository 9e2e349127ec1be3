/*
 * Checks that each geofence removal started from the home screen ends in one notification from
 * Main's receiver, whose ticker names what was removed. Before each test a package with the Play
 * Services name is installed in Robolectric's package manager and a fresh home screen is opened.
 * When a second removal is asked for while one still runs, it is refused with a toast, and the
 * first removal still completes.
 */
package com.calvimex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GeofencingTest {
	private Main main;

	@Before
	public void homeWithPlayServices() {
		// The package is registered before Main is built, so it is already present when Main
		// starts.
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
		main = Screens.home();
	}

	/** The ticker of the notification that Main's receiver posted, once the removal has ended. */
	private String notified() throws Exception {
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// The wait passes only when exactly one notification has been posted; any other count runs
		// into the ten-second timeout.
		ServerRule.waitFor(() -> shadowOf(manager).size() == 1);
		Notification notification = shadowOf(manager).getNotification(0);
		return notification.tickerText.toString();
	}

	@Test
	public void removingByPendingIntentEndsInTheReceiversNotification() throws Exception {
		main.onUnregisterByPendingIntentClicked(null);
		assertEquals("geofence://removed/intent", notified());
	}

	@Test
	public void removingGeofenceOneEndsInTheReceiversNotification() throws Exception {
		main.onUnregisterGeofence1Clicked(null);
		assertEquals("geofence://removed/1", notified());
	}

	@Test
	public void removingGeofenceTwoWhileARemovalRunsIsRefused() throws Exception {
		main.onUnregisterGeofence2Clicked(null);
		// The second tap comes before any looper step, while the first removal is still under way.
		main.onUnregisterGeofence2Clicked(null);
		assertEquals("A request to remove geofences is already in progress.", ShadowToast.getTextOfLatestToast());
		// Only the first removal's notification is expected: a single one, with geofence 2's
		// ticker.
		assertEquals("geofence://removed/2", notified());
	}
}

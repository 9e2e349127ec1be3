// Stand-in for the GCM client library's GCMRegistrar. There is no GCM service here: register()
// gives the app a registration id at once and keeps it in the library's own preferences, where
// getRegistrationId() finds it. Nothing here registers with the app's server.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.UUID;

public final class GCMRegistrar {
	private static final String PREFS = "com.google.android.gcm";
	private static final String REG_ID = "regId";
	private static final String ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	public static void checkDevice(Context context) {
		// Every device here can take a registration.
	}

	/** Throws when the manifest lacks the package's C2D_MESSAGE permission. */
	public static void checkManifest(Context context) {
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_PERMISSIONS);
			if (info.permissions != null) {
				for (PermissionInfo p : info.permissions) {
					if (permission.equals(p.name)) {
						return;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("Application does not define permission " + permission);
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		if (senderIds.length == 0) {
			throw new IllegalArgumentException("No sender id");
		}
		prefs(context).edit().putString(REG_ID, "APA91" + senderIds[0] + "-" + UUID.randomUUID()).commit();
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean(ON_SERVER, false);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}

package com.geofencing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

/** Asks location services for geofences; their transitions come back through one PendingIntent. */
public class GeofenceRequester {
	private final Activity activity;
	private PendingIntent geofencePendingIntent;

	public GeofenceRequester(Activity activity) {
		this.activity = activity;
	}

	/** The PendingIntent that transitions are sent with, made once. */
	public PendingIntent getRequestPendingIntent() {
		if (geofencePendingIntent == null) {
			Intent intent = new Intent(GeofenceUtils.ACTION_GEOFENCE_TRANSITION)
					.setPackage(activity.getPackageName());
			geofencePendingIntent = PendingIntent.getBroadcast(activity, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}
		return geofencePendingIntent;
	}
}

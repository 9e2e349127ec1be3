package com.geofencing;

/** Names shared by the geofencing classes and the screens that receive their broadcasts. */
public final class GeofenceUtils {

	public enum REMOVE_TYPE {
		INTENT, LIST
	}

	public enum REQUEST_TYPE {
		ADD
	}

	public static final String ACTION_GEOFENCES_ADDED = "com.geofencing.android.geofence.ACTION_GEOFENCES_ADDED";
	public static final String ACTION_GEOFENCES_DELETED = "com.geofencing.android.geofence.ACTION_GEOFENCES_DELETED";
	public static final String ACTION_GEOFENCE_ERROR = "com.geofencing.android.geofence.ACTION_GEOFENCES_ERROR";
	public static final String ACTION_GEOFENCE_TRANSITION = "com.geofencing.android.geofence.ACTION_GEOFENCE_TRANSITION";
	/** The scheme of the data Uri that the outcome broadcasts carry. */
	public static final String SCHEME = "geofence";
	public static final String EXTRA_GEOFENCE_STATUS = "com.geofencing.android.geofence.EXTRA_GEOFENCE_STATUS";

	private GeofenceUtils() {
	}
}

/*
 * Runs one geofence removal at a time against a fresh LocationClient. A request stores what to
 * remove and connects, then onConnected issues the removal by PendingIntent or by id list. The
 * inProgress flag is set by start and cleared by a result, a failed connection or a disconnect, so
 * a second request throws while one is pending. Outcomes reach the activity only as broadcasts
 * built by report.
 */
package com.geofencing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationStatusCodes;

import java.util.List;

/**
 * Removes geofences from location services, by their PendingIntent or by their ids, one removal
 * at a time, and reports the outcome as an ACTION_GEOFENCES_DELETED or ACTION_GEOFENCES_ERROR
 * broadcast with a status text and a data Uri naming what was removed.
 */
public class GeofenceRemover implements GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener,
		LocationClient.OnRemoveGeofencesResultListener {
	private final Activity activity;
	private LocationClient locationClient;
	private PendingIntent pendingIntent;
	private List<String> geofenceIds;
	/**
	 * True from start until a removal result, a connection failure or a disconnect arrives.
	 */
	private boolean inProgress;

	public GeofenceRemover(Activity activity) {
		this.activity = activity;
	}

	public void removeGeofencesByIntent(PendingIntent requestIntent) {
		start();
		pendingIntent = requestIntent;
		// Clearing the ids is what makes onConnected remove by PendingIntent.
		geofenceIds = null;
		locationClient.connect();
	}

	public void removeGeofencesById(List<String> ids) {
		// A null or empty list is rejected before start, so inProgress stays false and a later
		// request can still run.
		if (ids == null || ids.isEmpty()) {
			throw new IllegalArgumentException("No geofence ids to remove");
		}
		start();
		pendingIntent = null;
		geofenceIds = ids;
		locationClient.connect();
	}

	private void start() {
		if (inProgress) {
			// A second request while one is pending would replace the intent or ids that the
			// pending connection still needs, so it is refused.
			throw new UnsupportedOperationException();
		}
		inProgress = true;
		locationClient = new LocationClient(activity, this, this);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		if (geofenceIds == null) {
			locationClient.removeGeofences(pendingIntent, this);
		} else {
			locationClient.removeGeofences(geofenceIds, this);
		}
	}

	@Override
	public void onDisconnected() {
		inProgress = false;
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		inProgress = false;
		report(false, "Google Play services could not connect: " + result.getErrorCode(),
				GeofenceUtils.SCHEME + "://error/" + result.getErrorCode());
	}

	@Override
	public void onRemoveGeofencesByPendingIntentResult(int statusCode, PendingIntent intent) {
		inProgress = false;
		boolean ok = statusCode == LocationStatusCodes.SUCCESS;
		report(ok, ok ? "Geofences removed" : "Removing geofences failed: " + statusCode,
				GeofenceUtils.SCHEME + "://removed/intent");
	}

	@Override
	public void onRemoveGeofencesByRequestIdsResult(int statusCode, String[] ids) {
		inProgress = false;
		boolean ok = statusCode == LocationStatusCodes.SUCCESS;
		// Ids are joined with commas, e.g. a and b become "a,b", which goes into both the status
		// text and the data Uri path.
		String names = TextUtils.join(",", ids);
		report(ok, ok ? "Geofences removed: " + names : "Removing geofences " + names
				+ " failed: " + statusCode, GeofenceUtils.SCHEME + "://removed/" + names);
	}

	private void report(boolean ok, String status, String data) {
		// Success maps to ACTION_GEOFENCES_DELETED and every failure, a connection failure
		// included, to ACTION_GEOFENCE_ERROR.
		Intent intent = new Intent(ok ? GeofenceUtils.ACTION_GEOFENCES_DELETED
				: GeofenceUtils.ACTION_GEOFENCE_ERROR);
		intent.putExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS, status);
		intent.setData(Uri.parse(data));
		activity.sendBroadcast(intent);
	}
}

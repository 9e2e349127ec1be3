// Stand-in for old Google Play services' LocationClient: connects on the main thread's next turn,
// unless disconnected first, and hands on the device's positions from Android's LocationManager
// (GPS, else network).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationClient implements GooglePlayServicesClient {
	public interface OnRemoveGeofencesResultListener {
		void onRemoveGeofencesByPendingIntentResult(int statusCode, PendingIntent pendingIntent);

		void onRemoveGeofencesByRequestIdsResult(int statusCode, String[] geofenceRequestIds);
	}

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private final Map<LocationListener, android.location.LocationListener> listeners =
			new HashMap<LocationListener, android.location.LocationListener>();
	private boolean connected;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable connecting;

	public LocationClient(Context context, ConnectionCallbacks callbacks,
			OnConnectionFailedListener failedListener) {
		this.context = context;
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public void connect() {
		handler.post(connecting = new Runnable() {
			public void run() {
				int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
				if (status == ConnectionResult.SUCCESS) {
					connected = true;
					callbacks.onConnected(null);
				} else {
					failedListener.onConnectionFailed(new ConnectionResult(status));
				}
			}
		});
	}

	public void disconnect() {
		handler.removeCallbacks(connecting);
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	private LocationManager manager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** The freshest last-known fix of the GPS and network providers, or null. */
	private Location getLastLocation() {
		// This is private here, though the real LocationClient offers getLastLocation() publicly.
		Location best = null;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER,
				LocationManager.NETWORK_PROVIDER }) {
			Location l = manager().getLastKnownLocation(provider);
			if (l != null && (best == null || l.getTime() > best.getTime())) {
				best = l;
			}
		}
		return best;
	}

	/**
	 * This works even before onConnected, whereas the real client throws IllegalStateException
	 * when not connected. Only the interval is used; priority and fastest interval are ignored.
	 */
	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		android.location.LocationListener relay = new android.location.LocationListener() {
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		listeners.put(listener, relay);
		for (String provider : manager().getProviders(true)) {
			// Each enabled provider is asked separately, with no minimum distance, instead of
			// giving one fused stream.
			manager().requestLocationUpdates(provider, request.getInterval(), 0, relay, Looper.getMainLooper());
		}
		// The last fix reaches the listener before this method returns, which the real client
		// never does.
		Location last = getLastLocation();
		if (last != null) {
			listener.onLocationChanged(last);
		}
	}

	public void removeLocationUpdates(LocationListener listener) {
		android.location.LocationListener relay = listeners.remove(listener);
		if (relay != null) {
			manager().removeUpdates(relay);
		}
	}

	/** No geofences are kept here, so a connected client's removal always succeeds. */
	public void removeGeofences(final PendingIntent pendingIntent,
			final OnRemoveGeofencesResultListener listener) {
		final int status = connected ? LocationStatusCodes.SUCCESS : LocationStatusCodes.ERROR;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onRemoveGeofencesByPendingIntentResult(status, pendingIntent);
			}
		});
	}

	public void removeGeofences(final List<String> ids, final OnRemoveGeofencesResultListener listener) {
		final int status = connected ? LocationStatusCodes.SUCCESS : LocationStatusCodes.ERROR;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onRemoveGeofencesByRequestIdsResult(status, ids.toArray(new String[0]));
			}
		});
	}
}

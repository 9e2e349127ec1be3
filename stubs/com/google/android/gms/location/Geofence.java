// Stand-in for old Google Play services' Geofence: a circular region with an id.
package com.google.android.gms.location;

public interface Geofence {
	String getRequestId();
}

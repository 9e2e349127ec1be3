package com.geofencing;

/** A geofence as the app describes it: an id, a centre, a radius and how long it lasts. */
public class SimpleGeofence {
	private final String id;
	private final double latitude, longitude;
	private final float radius;
	private final long expirationDuration;

	public SimpleGeofence(String id, double latitude, double longitude, float radius,
			long expirationDuration) {
		this.id = id;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.expirationDuration = expirationDuration;
	}
}

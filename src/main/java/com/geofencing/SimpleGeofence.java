package com.geofencing;

/** A geofence as the app describes it; Main holds two and calls nothing on them yet. */
public class SimpleGeofence {
}

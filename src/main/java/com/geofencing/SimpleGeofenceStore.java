package com.geofencing;

/** Where the app keeps its geofences between starts; Main holds one and calls nothing on it yet. */
public class SimpleGeofenceStore {
}

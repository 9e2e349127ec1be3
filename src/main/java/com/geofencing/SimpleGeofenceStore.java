package com.geofencing;

/** Where the app keeps its geofences between starts. */
public class SimpleGeofenceStore {
}

package com.calvimex;

/**
 * Permission name strings. Those prefixed com.calvimex are in this app's own package namespace.
 */
public final class Manifest {
    public static final class permission {
        public static final String ACCESS_PROVIDER = "com.android.email.permission.ACCESS_PROVIDER";
        public static final String C2D_MESSAGE = "com.calvimex.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.calvimex.permission.MAPS_RECEIVE";
        public static final String READ_ATTACHMENT = "com.android.email.permission.READ_ATTACHMENT";
    }
}

/*
 * Holds the app's custom permission names as string constants nested under a permission class.
 */
package com.wellerix.trojan;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE="com.wellerix.trojan.permission.C2D_MESSAGE";
        public final static String MAPS_RECEIVE="com.wellerix.trojan.permission.MAPS_RECEIVE";
    }
}

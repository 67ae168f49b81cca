package com.wellerix.trojan.common.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Device location from LocationManager.
 */
public class LocationUtils {

	/**
	 * Returns the newest last known location among the enabled providers, or null when there
	 * is none.
	 */
	public Location getLocation(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : locationManager.getProviders(true)) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		return best;
	}
}

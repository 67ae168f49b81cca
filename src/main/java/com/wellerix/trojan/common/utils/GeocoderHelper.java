package com.wellerix.trojan.common.utils;

import java.util.List;
import java.util.Locale;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

/**
 * Looks up the city of a location with Geocoder off the main thread.
 */
public class GeocoderHelper {

	/** Passes the city name of location (null when unknown) to callBack on the main thread. */
	public void fetchCityName(final Context context, final Location location, final Utils.GPSLocationCallBack callBack) {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					List<Address> addresses = new Geocoder(context, Locale.getDefault())
							.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					if (addresses != null && !addresses.isEmpty()) {
						return addresses.get(0).getLocality();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String cityName) {
				callBack.setCurrentLocation(cityName);
			}
		}.execute();
	}
}

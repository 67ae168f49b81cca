package com.wellerix.trojan.common.utils;

import android.util.Log;

public final class MyLogger {
	private String TAG="";
	/**
	 * Debug output appears only while LEVEL equals "debug", ignoring case; the other levels always
	 * log.
	 */
	private static String LEVEL = "Debug";
	
	public MyLogger(String tag) {
		TAG = tag;
	}

	public void d(String str) {
		if (LEVEL.equalsIgnoreCase("debug"))
			Log.d(TAG, str);

	}
	
	public void d(Object obj) {
		if (LEVEL.equalsIgnoreCase("debug"))
			Log.d(TAG, obj.toString());

	}	

	public void i(String str) {
			Log.i(TAG, str);

	}

	public void i(Object obj) {
		Log.i(TAG, obj.toString());

}	
	public void w(String str) {
		Log.w(TAG, str);

	}
	
	public void w(Object obj) {
		Log.w(TAG, obj.toString());

	}	

	public void e(String str) {
		Log.e(TAG, str);
	}
	
	public void e(Exception obj) {
		// getMessage may be null for some exceptions.
		Log.e(TAG, obj.getMessage());
	}	

	
}

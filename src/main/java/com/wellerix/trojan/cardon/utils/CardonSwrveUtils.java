/*
 * Holds Swrve app id, key and sender id constants plus static context and SDK fields; the class
 * declares no methods.
 */
package com.wellerix.trojan.cardon.utils;

import android.content.Context;

import com.swrve.sdk.ISwrve;

public class CardonSwrveUtils {

	public static final int SWRVE_APP_ID = 0;
	public static final String SWRVE_APP_KEY = "YOUR_SWRVE_APP_KEY";

	private static Context mCtx;
	private static ISwrve swrve = null;
	private static String SENDER_ID = "YOUR_SENDER_ID";
}

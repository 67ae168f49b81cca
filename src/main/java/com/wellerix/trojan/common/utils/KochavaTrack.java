package com.wellerix.trojan.common.utils;

import android.content.Context;

import com.kochava.android.tracker.Feature;

/**
 * Lazily creates one shared Feature tracker for the whole process.
 */
public class KochavaTrack {
	
	private static Feature kTracker = null;
	private static String KOCHAVA_APP_ID = "KOCHAVA_APP_ID_PLACEHOLDER";
	
	
	/**
	 * Not synchronized; the Context from the first call is the one kept.
	 */
	public static Feature getInstance(Context ctx){
		if(kTracker == null){
			kTracker = new Feature(ctx, KOCHAVA_APP_ID);
		}
		return kTracker;
	}

}

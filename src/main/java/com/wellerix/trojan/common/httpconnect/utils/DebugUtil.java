package com.wellerix.trojan.common.httpconnect.utils;

import android.util.Log;

/**
 * Debug logging of the http layer, the twin of CardonDebugUtil. Logs only when
 * Constants.DEBUGGABLE is true and never throws.
 */
public class DebugUtil {

	public static final void debugMessage(String Tag, String msg) {
		try {
			if (Constants.DEBUGGABLE)
				Log.d(String.valueOf(Tag), "Http  ## Message : " + msg);
		} catch (Exception e) {
			// logging must never break the caller
		}
	}
}

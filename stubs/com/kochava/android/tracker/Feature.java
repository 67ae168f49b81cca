// Stand-in for Kochava's tracker (not available here): sends nothing anywhere.
package com.kochava.android.tracker;

import android.content.Context;

public class Feature {
	public Feature(Context context, String appId) {
	}

	public void startSession() {
	}

	public void endSession() {
	}

	public void event(String name, String value) {
	}
}

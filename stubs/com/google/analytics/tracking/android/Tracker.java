// Stand-in for Google Analytics' Tracker (not available here): sends nothing anywhere.
package com.google.analytics.tracking.android;

public class Tracker {
	public void sendView(String screen) {
	}

	public void sendEvent(String category, String action, String label, Long value) {
	}

	public void trackEvent(String category, String action, String label, Long value) {
	}
}

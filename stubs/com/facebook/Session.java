// Stand-in for the Facebook SDK's Session (sign-in can't be had here): opening it signs in at once,
// with no network and no login screen, the one stand-in user below.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

import org.json.JSONObject;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	/** The signed-in user as Facebook's "me" gives it: id, first_name, last_name, email. */
	public static JSONObject user = new JSONObject(Map.of("id", "100000000000001", "first_name", "Sam",
			"last_name", "Standin", "email", "sam.standin@example.com"));

	private static Session activeSession;
	private SessionState state = SessionState.OPENED;

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		activeSession = new Session();
		callback.call(activeSession, activeSession.state, null);
		return activeSession;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public String getAccessToken() {
		return isOpened() ? "stand-in-token" : null;
	}

	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void close() {
		state = SessionState.CLOSED;
	}

	public void closeAndClearTokenInformation() {
		close();
	}
}

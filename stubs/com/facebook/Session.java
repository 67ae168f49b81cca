// Stand-in for the Facebook SDK's Session (sign-in can't be had here).
package com.facebook;

public class Session {
	private static Session activeSession;

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public void close() {
	}

	public void closeAndClearTokenInformation() {
	}
}

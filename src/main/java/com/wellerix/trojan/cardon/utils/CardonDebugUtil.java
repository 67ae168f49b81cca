/*
 * Static helpers that format game errors, status codes and socket traffic for android.util.Log.
 * The error and status helpers always log, while the message and socket helpers log only when
 * Constants.DEBUGGABLE is true.
 */
package com.wellerix.trojan.cardon.utils;

import android.util.Log;

import com.wellerix.trojan.common.httpconnect.utils.Constants;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public class CardonDebugUtil {

	/**
	 * Prints the full trace, causes included, into an in-memory writer and returns it; a null
	 * throwable yields null.
	 */
	public static String throwableToString(Throwable throwable) {
		String stackTrace = null;
		if (throwable != null) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			throwable.printStackTrace(pw);
			stackTrace = sw.toString();

		}
		return stackTrace;
	}	

	/**
	 * Logs only getMessage at error level, whatever DEBUGGABLE is; a throwable with no message
	 * logs the text null.
	 */
	public static final void debugThrowable(String Tag, final Throwable throwable) {

		if (throwable != null)

			Log.e(Tag,
					"Game  ##  debugThrowable returned error---------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
							+ throwable.getMessage());
	}
	
	/**
	 * The key is joined to the text with no separator, so errorKey 42 logs as 42Game.
	 */
	public static final void debugThrowable(String Tag, final Throwable throwable, int errorKey) {

		if (throwable != null)

			Log.e(Tag,
					errorKey +"Game  ##  debugThrowable returned error---------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
							+ throwable.getMessage());
	}

	public static final void debugStatusCode(String Tag, int statusCode) {

		// Locale.US keeps the digits ASCII on any device locale, and this helper logs even when
		// DEBUGGABLE is false.
		String displayText = String.format(Locale.US, "Return Status Code: %d", statusCode);
		Log.d(Tag, displayText);
	}

	public static final void debugMessage(String Tag, String msg) {

		if (Constants.DEBUGGABLE)

			Log.d(Tag, "Game  ## Message : " + msg);
	}
	
	
	public static final void debugSocketRequest(String Tag, String requestID , String inputMessages) {

		if (Constants.DEBUGGABLE)

			Log.d(Tag, "Game  ## Request  : "+requestID+" InputJson : " + inputMessages);
	}
	
public static final void debugSocketEvents(String Tag, String Event ,String responseMessages) {

		if (Constants.DEBUGGABLE)
			Log.d(Tag, "Game  ## Event  : "+Event+"  : Response "+responseMessages);
	}
	
	public static final void debugSocketResponse(String Tag, String requestID , String response) {

		if (Constants.DEBUGGABLE)

			Log.d(Tag, "Game  ## Response  : "+requestID+" OutputJson : " + response);
	}
	
	public static final void debugSocketResponse(String Tag, int requestID , String response) {

		if (Constants.DEBUGGABLE)

			Log.d(Tag, "Game  ## Response  : "+String.valueOf(requestID)+" OutputJson : " + response);
	}
}

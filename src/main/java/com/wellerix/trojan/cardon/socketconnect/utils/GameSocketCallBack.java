/*
 * Two hooks a request's caller implements, one for a response and one for an error, each as JSON.
 */
package com.wellerix.trojan.cardon.socketconnect.utils;

import org.json.JSONObject;

public interface GameSocketCallBack {

	public void setResponse(JSONObject message);

	public void setErrorMessage(JSONObject error);

}

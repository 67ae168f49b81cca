package com.wellerix.trojan.cardon.utils;

import org.json.JSONObject;

/**
 * Receives game socket results, split into normal data, error data and profile-instance status.
 */
public interface CardonGameCallback {

	/* Response Data */
	public void setGameDataListener(JSONObject jsonObject, String route);

	/* Error Data */
	public void setErrorMsg(JSONObject errorMsg);

	/* Profile Instance Status Data */
	public void isProfileInstaceCreated(boolean isCreated);
	
}

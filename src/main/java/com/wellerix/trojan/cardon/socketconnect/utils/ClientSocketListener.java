/*
 * Callbacks for login-connector events: users added or leaving, board data with isObject and
 * isArray flags, game notices, invites, rejections, join requests and errors.
 */
package com.wellerix.trojan.cardon.socketconnect.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ClientSocketListener {

	public void onAdd(String key);

	public void onLeave(String key);

	public void onAddBoard(JSONArray data, boolean isObject, boolean isArray);

	public void onGame(String key);

	public void setErrorMsg(JSONObject error);

	public void onInvite(JSONObject mObject);
	
	public void onReject(JSONObject mObject);
	
	public void onRequestToJoinGame(JSONObject reqObject);

}

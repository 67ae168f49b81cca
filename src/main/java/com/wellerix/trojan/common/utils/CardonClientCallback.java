/*
 * Callback set on the application object; setClientDataListener receives each client-socket push
 * with its route name.
 */
package com.wellerix.trojan.common.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public interface CardonClientCallback {

	public void setUserOnlineList(JSONArray users);
	public void setClientDataListener(JSONObject msg, String routeName);
	public void isGameCreateChannel(boolean status);
	public void setUserCardList(JSONObject msg);
	public void setGameErrorMsg(String msg);
}

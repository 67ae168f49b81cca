// Stand-in for the pomelo client's push event: the pushed {route, body}.
package com.netease.pomelo;

import org.json.JSONObject;

public class DataEvent {
	private final JSONObject message;

	public DataEvent(JSONObject message) {
		this.message = message;
	}

	public JSONObject getMessage() {
		return message;
	}
}

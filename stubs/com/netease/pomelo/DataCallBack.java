// Stand-in for the pomelo client's reply callback.
package com.netease.pomelo;

import org.json.JSONObject;

public interface DataCallBack {
	void responseData(JSONObject body);
}

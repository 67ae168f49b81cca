/*
 * Keeps the Context given at construction; all three methods have empty bodies, so calling insert,
 * lookup or delete has no effect.
 */
package com.wellerix.trojan.common.httpconnect.dao;

import android.content.Context;

import org.json.JSONObject;

public class ApiDAO {

	private static final String TAG = ApiDAO.class.getSimpleName();

	Context mCtx;

	public ApiDAO(Context context) {
		mCtx = context;
	}

	public void insertApiResponse(JSONObject mJSONObject, String apiMethod) {

	}

	public void getApiDetails(String apiMethod) {
	}

	public void deleteRow(String primarKey) {
	}
}

/*
 * Wraps a GameSocketCallBack in a DataCallBack that sends each socket reply to either the error
 * method or the success method.
 */
package com.wellerix.trojan.cardon.utils;

import android.os.Bundle;

import com.wellerix.trojan.cardon.socketconnect.utils.GameSocketCallBack;
import com.netease.pomelo.DataCallBack;

import org.json.JSONObject;

/**
 * This is the place where the socket call back methods are implemented
 * 
 */
public class CardonGameCallbacksUtils {

	public static DataCallBack getDataCallback(final GameSocketCallBack socketCallBack) {
		final DataCallBack callBack = new DataCallBack() {

			@Override
			public void responseData(JSONObject resJsonObject) {

				CardonDebugUtil.debugMessage("", "--------------------------->>msgmsgmsg getDataCallBackUsersgetDataCallBackUsersgetDataCallBackUsers game.gameHandler.createChannel " + resJsonObject);
				
				// A reply with any error key goes only to setErrorMessage, and setResponse is
				// skipped.
				if(resJsonObject.has("error")){
					socketCallBack.setErrorMessage(resJsonObject);
				}else{

					try {

						socketCallBack.setResponse(resJsonObject);

					} catch (Exception e) {
						e.printStackTrace();
					}

					Bundle bundle = new Bundle();
				}

			}

		};

		return callBack;
	}
}

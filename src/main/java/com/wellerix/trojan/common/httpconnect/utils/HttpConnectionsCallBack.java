/*
 * Turns raw HTTP responses into calls on typed result listeners: each public method wraps one
 * listener from CallbackUtils in a new HttpCallback and returns it for the request code to invoke
 * with the call id, the response and its headers. Most of the returned callbacks parse a non-empty
 * body into a JSONObject, send a body whose "status" field equals "Fail" in any letter case to
 * setErrorJson, and otherwise pass the object and the headers to setUserData, but only when the
 * call id is one the method accepts. The delete-friend handler skips the id check, the user-data
 * post handler also treats HTTP 500 as an error, and the game board handler has no error path and
 * requires code 200. The class has no fields, so each returned callback holds nothing but the
 * listener it was given.
 */
package com.wellerix.trojan.common.httpconnect.utils;

import com.wellerix.trojan.common.httpconnect.io.HttpTask.HttpCallback;
import com.wellerix.trojan.common.httpconnect.io.HttpTask.HttpResponse;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.CustomCardsDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.DeleteFriendCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.GetGameBoardDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.GetGameUsersDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.GetSearchFriendsDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.NotificationDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.SweepStakesDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.UserDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.YourFriendsDataCallBack;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/******************************************************************
 * Description:
 * Builds the callbacks that handle the responses of the http calls.
 * The int passed to each callback is the id of the call.
 * 
 ******************************************************************/
public class HttpConnectionsCallBack {

	/**
	 * Creates the callback for posted user data
	 * @param userDataCallBack the call back
	 * @return the http call back
	 */
	public HttpCallback postHttpUsetDataCallBack(final UserDataCallBack userDataCallBack) {
		// Parses the body and sends it to setErrorJson on a "Fail" status or a 500, otherwise to
		// setUserData for the listed ids. A body that is not a JSON object also goes to
		// setErrorJson, as an error with no message.
		HttpCallback httpCallback = new HttpCallback() {

			// The id passed in decides whether a successful body reaches the listener, while the
			// error path below runs for any id.
			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				try {
					JSONObject jsonObject = null;
					// The byte length of the body string is tested, so any non-empty body is
					// parsed, even whitespace; a body of a single space fails to parse and goes to
					// the JSONException catch below.
					if(response.response.getBytes().length > 0){
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" +" response.statusCode"+ response.statusCode);
					}
					// By Java precedence this reads (parsed && has status && status is Fail) ||
					// code 500. A 500 therefore reports an error even when the body was empty, and
					// setErrorJson then receives null. isNull is true for a missing key and for a
					// JSON null, and both fall to the success branch. For example,
					// {"status":"FAIL"} with code 200 is an error, while {"status":"ok"} or {}
					// with code 200 is treated as data.
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail") || (response.statusCode==500)){
							userDataCallBack.setErrorJson(jsonObject);

					}else{
						// Ids 10, 11, 16, 18, 32 and 35 all get the same call; any other id is
						// dropped without notifying the listener. With an empty body and a code
						// other than 500, setUserData receives a null object.
						if(callraway == 10){
							userDataCallBack.setUserData(jsonObject, headers);
						}else if(callraway == 11){
							userDataCallBack.setUserData(jsonObject, headers);
						}else if(callraway == 16){
							userDataCallBack.setUserData(jsonObject, headers);
						}else if(callraway == 18){
							userDataCallBack.setUserData(jsonObject, headers);
						}else if(callraway == 32){
							userDataCallBack.setUserData(jsonObject, headers);
						}else if(callraway == 35){
							userDataCallBack.setUserData(jsonObject, headers);
						}
					}

				} catch (JSONException e) {
					// Only the body's parsing throws this: the call failed.
					e.printStackTrace();
					// The listener gets a new empty object here rather than null, unlike a 500
					// with an empty body, which reaches setErrorJson as null.
					userDataCallBack.setErrorJson(new JSONObject());
				} catch (Exception e) {
					// Any other exception is printed here and the caller is not notified.
					e.printStackTrace();
				}
			}
		};

		// Each call creates a new callback bound to the given listener; nothing is cached or
		// shared between the callbacks this class returns.
		return httpCallback;

	}


	/**
	 * @param userDataCallBack
	 * @return
	 */
	public HttpCallback getHttpUserDataCallBack(final UserDataCallBack userDataCallBack) {
		// Handles the get user-data calls. An unparsable body ends in the catch with no
		// callback to the caller.
		final HttpCallback httpCallback = new HttpCallback() {
			// Unlike the post handler above, the HTTP status code is never examined here; only a
			// Fail status in the body reaches setErrorJson.
			@Override
			public void callback(int callraway, HttpResponse response,	Header[] headers) {
				try {					
					JSONObject jsonObject = null;
					if(response.response.getBytes().length > 0){
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					// When the body is empty, jsonObject is null and is logged as "null", and the
					// null is passed on below.
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + String.valueOf(jsonObject));
					// The Fail check comes before any id check, so a Fail body reaches
					// setErrorJson under any id, including ids the success branch would ignore.
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						userDataCallBack.setErrorJson(jsonObject);
					} else {
						// Ids 12, 29 and 33 deliver the data; a response under any other id ends
						// with no listener call.
						if(callraway == 12){
							userDataCallBack.setUserData(jsonObject, headers);
						}else if(callraway == 29){
							userDataCallBack.setUserData(jsonObject, headers);
						}else if(callraway == 33){
							userDataCallBack.setUserData(jsonObject, headers);
						}
					}
				}catch(Exception e){
					e.printStackTrace();

				}
			}
		};
		return httpCallback;
	}




	/**
	 * @param userDataCallBack
	 * @return HttpCallback
	 */
	public HttpCallback postHttpForgotPwdCallBack(final UserDataCallBack userDataCallBack) {
		HttpCallback httpCallback = new HttpCallback() {

			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				// Declared before the try so it stays in scope for the whole handler; it remains
				// null when the body has no bytes.
				JSONObject jsonObject = null;
				try {
					if(response.response.getBytes().length > 0){ 
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					// Only a Fail status in the body selects the error path; a non-Fail body with
					// any HTTP code takes the success branch.
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						userDataCallBack.setErrorJson(jsonObject);

					}else{
						// Only id 14 is delivered, so this callback must be used with the call
						// registered under that id or the listener never hears back.
						if(callraway == 14){
							userDataCallBack.setUserData(jsonObject, headers);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		return httpCallback;

	}


	/**
	 * @param userDataCallBack
	 * @return HttpCallback
	 */
	public HttpCallback postHttpResetPwdCallBack(final UserDataCallBack userDataCallBack) {
		// Follows the same parse-and-route steps as the forgot-password handler, but accepts only
		// id 15 for success.
		final HttpCallback httpCallback = new HttpCallback() {
			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				JSONObject jsonObject = null;
				try {
					if(response.response.getBytes().length > 0){
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						userDataCallBack.setErrorJson(jsonObject);

					}else{
						if(callraway == 15){
							userDataCallBack.setUserData(jsonObject, headers);
						}
					}

				} catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		return httpCallback;

	}

	/**
	 * @param userDataCallBack
	 * @return HttpCallback
	 */
	public HttpCallback postHttpCustomCardCallBack(final CustomCardsDataCallBack userDataCallBack) {
		// Uses a custom card listener for id 23; getHttpCustomCardDataCallBack below accepts the
		// same id with the same listener type, so either callback delivers a response with that
		// id.
		final HttpCallback httpCallback = new HttpCallback() {
			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				JSONObject jsonObject = null;
				try {
					if(response.response.getBytes().length > 0){
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						userDataCallBack.setErrorJson(jsonObject);

					}else{
						// Id 23 is the only id delivered; setErrorJson is still reached for a Fail
						// body under any id.
						if(callraway == 23){
							userDataCallBack.setUserData(jsonObject, headers);
						}
					}

				} catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		return httpCallback;

	}
	
	/**
	 * Returns a sweepstakes handler: a Fail status goes to setErrorJson, and a non-Fail response
	 * with id 30 goes to setUserData; other ids are ignored.
	 */
	public HttpCallback postHttpSweepStakesCallBack(final SweepStakesDataCallBack userDataCallBack) {
		final HttpCallback httpCallback = new HttpCallback() {
			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				JSONObject jsonObject = null;
				try {
					if(response.response.getBytes().length > 0){
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						userDataCallBack.setErrorJson(jsonObject);

					}else{
						// Only id 30 is delivered to the sweepstakes listener.
						if(callraway == 30){
							userDataCallBack.setUserData(jsonObject, headers);
						}
					}

				} catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		return httpCallback;

	}

	/**
	 * @param userDataCallBack
	 * @return HttpCallback
	 */
	public HttpCallback putHttpProfileCallBack(final UserDataCallBack userDataCallBack) {
		// Profile update handler: a Fail status goes to the error path, and only id 13 delivers
		// data.
		HttpCallback httpCallback = new HttpCallback() {
			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				JSONObject jsonObject = null;
				try {
					if(response.response.getBytes().length > 0){
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						userDataCallBack.setErrorJson(jsonObject);

					}else{
						// Id 13 is the only id delivered; the HTTP code does not matter as long as
						// the body is not Fail.
						if(callraway == 13){
							userDataCallBack.setUserData(jsonObject, headers);
						}
					}

				} catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		return httpCallback;

	}


	/**
	 * @param userDataCallBack
	 * @return HttpCallback
	 */
	public HttpCallback putHttpFriendsNotificationCallBack(
			final NotificationDataCallBack userDataCallBack) {
		// Notification handler for id 20; postHttpNotificationDataCallBack below builds a callback
		// with the same listener type, the same parsing and the same id, so the two behave alike.
		HttpCallback httpCallback = new HttpCallback() {
			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				JSONObject jsonObject = null;
				try {
					if(response.response.getBytes().length > 0){
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						userDataCallBack.setErrorJson(jsonObject);

					}else{
						// Id 20 is the only id delivered here.
						if(callraway == 20){
							userDataCallBack.setUserData(jsonObject, headers);
						}
					}

				} catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		return httpCallback;
	}

	/**
	 * @param notificationCallBack
	 * @return Http Call back
	 */
	public HttpCallback postHttpNotificationDataCallBack(final NotificationDataCallBack notificationCallBack){
		// Same routing as putHttpFriendsNotificationCallBack: a Fail body goes to setErrorJson,
		// and id 20 goes to setUserData.
		HttpCallback httpCallback = new HttpCallback() {

			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				JSONObject jsonObject = null;
				try {
					if(response.response.getBytes().length > 0){
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						notificationCallBack.setErrorJson(jsonObject);

					}else{
						if(callraway == 20){
							notificationCallBack.setUserData(jsonObject, headers);
						}
					}

				} catch(Exception e){
					e.printStackTrace();
				}
			}
		};	
		return httpCallback;
	}

	/**
	 * @param notificationCallBack
	 * @return httpCallback
	 */
	public HttpCallback getHttpNotificationDataCallBack(final NotificationDataCallBack notificationCallBack){
		// Notification fetch handler: for id 21 the parsed object and headers go to setUserData,
		// and a Fail status goes to setErrorJson.
		HttpCallback httpCallback = new HttpCallback() {

			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				JSONObject jsonObject = null;
				try {
					if(response.response.getBytes().length > 0){ 
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						notificationCallBack.setErrorJson(jsonObject);

					}else{
						// Only id 21 is delivered; id 20, used by the two notification handlers
						// above, is ignored here.
						if(callraway == 21){
							notificationCallBack.setUserData(jsonObject, headers);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};	
		return httpCallback;
	}
	/**
	 * @param yourFriendsDataCallBack
	 * @return HttpCallback
	 */
	public HttpCallback getHttpYourFriendsDataCallBack(final YourFriendsDataCallBack yourFriendsDataCallBack){
		// Friend list handler shared by two calls: ids 22 and 31 both go to setUserData with the
		// same arguments.
		HttpCallback httpCallback = new HttpCallback() {

			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				try {
					JSONObject jsonObject = null;
					if(response.response.getBytes().length > 0){ 
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					// String.valueOf keeps this log line from throwing on an empty body, so an
					// empty response with ids 22 or 31 reaches setUserData as null. The log also
					// records the HTTP status code.
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + String.valueOf(jsonObject) +"--response.response->>>>" +response.statusCode);
					// A body whose status is Fail goes to setErrorJson before the id is looked at.
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						yourFriendsDataCallBack.setErrorJson(jsonObject);

					}else{	
						// Both ids take the same call; the listener gets no sign of which id
						// produced the data.
						if(callraway == 22){
							yourFriendsDataCallBack.setUserData(jsonObject, headers);
						}else if(callraway == 31){
							yourFriendsDataCallBack.setUserData(jsonObject, headers);
						}
					}
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		};	
		return httpCallback;
	}
	
	/**
	 * @param yourFriendsDataCallBack
	 * @return HttpCallback
	 */
	public HttpCallback getHttpDeleteFriendsDataCallBack(final DeleteFriendCallBack yourFriendsDataCallBack){
		// Delete-friend handler; it differs from the others in that it routes without looking at
		// the call id.
		HttpCallback httpCallback = new HttpCallback() {

			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				JSONObject jsonObject = null;
				try {
					if(response.response.getBytes().length > 0){ 
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString() +"--response.response->>>>" +response.statusCode);
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						yourFriendsDataCallBack.setErrorJson(jsonObject);

					}else{
						// No id check: any non-Fail response, under any id, is passed to
						// setUserData.
						yourFriendsDataCallBack.setUserData(jsonObject, headers);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};	
		return httpCallback;
	}
	/**
	 * @param getSearchFriendsDataCallBack
	 * @return Http call back
	 */
	public HttpCallback getHttpSearchGameFriendsDataCallBack(final GetSearchFriendsDataCallBack getSearchFriendsDataCallBack){
		// Handles the friend search with id 28. Failures here are printed.
		HttpCallback httpCallback = new HttpCallback() {

			// Search handler: a Fail body goes to setErrorJson, and only id 28 delivers data.
			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				try {
					JSONObject jsonObject = null;
					if(response.response.getBytes().length > 0){ 
						jsonObject = new JSONObject(response.response);
						// The first log line has its own try, so if building or writing that
						// message throws, the handler returns at once.
						try {
							DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
						} catch (Exception e1) {
							// Returning here skips both listener methods, so the search listener
							// gets no callback for that response.
							return ;
						}
					}
					// An empty body is logged as "null". A parse error is printed by the outer
					// catch below without a callback.
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + String.valueOf(jsonObject));
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						getSearchFriendsDataCallBack.setErrorJson(jsonObject);

					}else{	
						// Id 28 is the only id delivered; String.valueOf above lets an empty body
						// reach setUserData as null.
						if(callraway == 28){
							getSearchFriendsDataCallBack.setUserData(jsonObject, headers);
						}
					}
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		};	
		return httpCallback;
	}
	/**
	 * @param customCardsDataCallBack
	 * @return HttpCallback
	 */
	public HttpCallback getHttpCustomCardDataCallBack(final CustomCardsDataCallBack customCardsDataCallBack){
		// Custom card data handler for id 23, the same id accepted by postHttpCustomCardCallBack.
		HttpCallback httpCallback = new HttpCallback() {

			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {
				JSONObject jsonObject = null;
				try {
					if(response.response.getBytes().length > 0){ 
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						customCardsDataCallBack.setErrorJson(jsonObject);

					}else{
						// Only id 23 is delivered to the custom card listener.
						if(callraway == 23){
							customCardsDataCallBack.setUserData(jsonObject, headers);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};	
		return httpCallback;
	}

	/**
	 * @param customCardsDataCallBack
	 * @return HttpCallback
	 */
	public HttpCallback getHttpGameUsersDataCallBack(final GetGameUsersDataCallBack customCardsDataCallBack){
		// Game users handler: a Fail status goes to setErrorJson, and id 27 goes to setUserData.
		HttpCallback httpCallback = new HttpCallback() {

			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {

				JSONObject jsonObject = null;
				try {
					if(response.response.getBytes().length > 0){ 
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					DebugUtil.debugMessage(getClass().getName(), callraway + " " + "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
						customCardsDataCallBack.setErrorJson(jsonObject);

					}else{
						// Only id 27 is delivered; the parameter name refers to custom cards, but
						// the listener type is GetGameUsersDataCallBack.
						if(callraway == 27){
							customCardsDataCallBack.setUserData(jsonObject, headers);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		return httpCallback;
	}

	/**
	 * @param getGameBoardDataCallBack
	 * @return HttpCallback
	 */
	public HttpCallback getHttpGameCardsDataCallBack(final GetGameBoardDataCallBack getGameBoardDataCallBack){
		// Game board handler; it is the only handler here that requires HTTP 200 for success, and
		// it has no error path.
		HttpCallback httpCallback = new HttpCallback() {

			@Override
			public void callback(int callraway, HttpResponse response, Header[] headers) {

				JSONObject jsonObject = null;
				try {
					if(response.response.getBytes().length > 0){ 
						jsonObject = new JSONObject(response.response);
						DebugUtil.debugMessage(getClass().getName(), "getHttpGameCardsDataCallBack jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					}
					DebugUtil.debugMessage(getClass().getName(), callraway + "getHttpGameCardsDataCallBack  " + "jsonObjectjsonObjectjsonObjectjsonObject" + jsonObject.toString());
					// a failed status is ignored here, no error callback
					if(jsonObject !=null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("Fail")){
					}else{
						// Both conditions must hold: id 26 and code 200. For example, id 26 with
						// code 404 and a non-Fail body produces no callback, and neither does id
						// 26 with code 200 and status Fail, which the empty branch above discards.
						if(callraway == 26 && response.statusCode==200){
							getGameBoardDataCallBack.setUserData(jsonObject, headers);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};	
		return httpCallback;
	}
}

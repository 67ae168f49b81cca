/*
 * Callbacks for game events pushed from the game server: board data and boarding changes, game
 * acceptance and join requests, round and validation timers, answer selection and validation, host
 * and start notices, quits, game stop and errors.
 */
package com.wellerix.trojan.cardon.socketconnect.utils;

import org.json.JSONObject;

public interface GameSocketListener {

	public void onRecieveBoardData(JSONObject customBoardData);

	public void setErrorJson(JSONObject error);

	public void onGameAccept(String hostname);

	public void onRequestToJoinGame(JSONObject reqObject);

	public void onOffBoard(JSONObject dataJson);

	public void onBoard(JSONObject dataJson);

	public void onCzorValTimerStart(JSONObject data);

	public void onRoundTimerEnd(JSONObject data);

	public void onRoundTimerStart(JSONObject data);

	public void onAnswerValidation(JSONObject data);

	public void onAnswerSelectedData(JSONObject data);

	public void onCzorQuit(JSONObject data);

	public void onStartNotification(JSONObject data);

	public void onHostNotification(JSONObject data);

	public void onGameStop(JSONObject dataa);
	

}

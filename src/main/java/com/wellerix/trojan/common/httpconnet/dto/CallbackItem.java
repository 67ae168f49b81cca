/*
 * A plain data holder that groups a password, a news item ID, an error JSON object and a set of
 * CallbackUtils callback slots, so that one object can carry them between callers and the code
 * that answers them.
 */
package com.wellerix.trojan.common.httpconnet.dto;

import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;

import org.json.JSONObject;

/**
 * There is no constructor and there are no methods, so callers fill and read these public fields
 * directly; any slot left unset stays null.
 */
public class CallbackItem {
    public String password;
    public String newsItemID;
    public CallbackUtils.SweepStakesDataCallBack sweepStakesDataCallBack;
    public CallbackUtils.YourFriendsDataCallBack yourFriendsDataCallBack;
    public CallbackUtils.GetSearchFriendsDataCallBack getSearchFriendsDataCallBack;
    public CallbackUtils.GetGameCardsDataCallBack getGameCardsDataCallBack;
    public CallbackUtils.NotificationDataCallBack notificationDataCallBack;
    public CallbackUtils.UserDataCallBack userDataCallBack;
    public CallbackUtils.GetGameUsersDataCallBack getGameUsersDataCallBack;
    public CallbackUtils.DeleteFriendCallBack deleteFriendCallBack;
    public CallbackUtils.CustomCardsDataCallBack customCardsDataCallBack;
    public CallbackUtils.GiftCardPointsCallBack giftCardPointsCallBack;
    /**
     * This is the only field here that holds response data instead of a listener.
     */
    public JSONObject errorJson;
    public CallbackUtils.GetGameBoardDataCallBack getGameBoardDataCallBack;
}

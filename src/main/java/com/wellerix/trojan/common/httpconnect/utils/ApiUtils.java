/*
 * Builds request URLs for the game's web service and reads fields out of the saved login JSON.
 * Each URL starts from getUrlVersionAppendV1 or getUrlVersionAppendV2, which join the services URL
 * resource, a version resource and the method name. The ...UserID helpers then append the user id.
 * getUserProfileData gets that id from PreferencesManager's login string through
 * parseDataJsonUser. The public String builders add search text, star, page and limit segments in
 * fixed orders, and isOnline checks for an active network.
 */
package com.wellerix.trojan.common.httpconnect.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.PreferencesManager;

import org.json.JSONObject;

public class ApiUtils {
	/**
	 * Log tag that addProfilePoints passes to DebugUtil.
	 */
	static final String TAG = ApiUtils.class.getSimpleName();
    /**
     * Always appends every segment onto the v2 user URL, even an empty search or a zero page:
     * base/method/userId/search/page/limit, joined by FORWARD_SLASH.
     */
    public static String getUrlVersionAndSearchStringAppend(Context mContext
            , String method, String searchString, int pgNo, int limit) {

        StringBuilder url = getUrlVersionAppendV2UserID(mContext, method);
        url.append(Constants.FORWARD_SLASH);
        url.append(searchString);
        url.append(Constants.FORWARD_SLASH);
        url.append(pgNo);
        url.append(Constants.FORWARD_SLASH);
        url.append(limit);
        return url.toString();
    }

    /**
     * Unlike the v2 form, a null or empty search is left out and the page part depends on pgNo.
     * For example, search "bob", page 3, limit 20 gives .../userId/bob/3/20. Page 0 gives
     * .../userId/bob followed by a trailing separator, with limit ignored.
     */
    public static String getUrlVersionAndSearchStringAppendv1(Context mContext
            , String method, String searchString, int pgNo, int limit) {

        StringBuilder url = getUrlVersionAppendV1UserID(mContext, method);
        if (searchString != null && !searchString.isEmpty()) {
            url.append(Constants.FORWARD_SLASH);
            url.append(searchString);
        }
        url.append(Constants.FORWARD_SLASH);
        if (pgNo != 0) {
            url.append(pgNo);
            url.append(Constants.FORWARD_SLASH);
            url.append(limit);
        }
        return url.toString();
    }

    /**
     * No user id here: the game-card version kept by PreferencesManager is the last segment, so a
     * stored version of 3 ends the URL in .../method/3.
     */
    public static String getGameCardUrlVersionAppend(Context mContext, String method
            , PreferencesManager preferencesManager) {

        StringBuilder url = getUrlVersionAppendV1(mContext, method);
        url.append(Constants.FORWARD_SLASH);
        int version = preferencesManager.getGameCardVersion();
        url.append(version);
        return url.toString();
    }

    public static String getUrlVersionAppendUserIdPageLimit(Context mContext, String method, int pgNo
            , int limit) {

        StringBuilder url = getUrlVersionAppendV1UserID(mContext, method);
        url.append(Constants.FORWARD_SLASH);
        url.append(pgNo);
        url.append(Constants.FORWARD_SLASH);
        url.append(limit);
        return url.toString();
    }

    /**
     * STAR goes after the user id, before page and limit; getUrlVersionAppendV1UserIDAppendStar
     * puts it before the id instead.
     */
    public static String getUrlVersionAppendUserIdAppendStarPageLimit(Context mContext, String method
            , int pgNo, int limit) {

        StringBuilder url = getUrlVersionAppendV1UserID(mContext, method);
        url.append(Constants.FORWARD_SLASH);
        url.append(Constants.STAR);
        url.append(Constants.FORWARD_SLASH);
        url.append(pgNo);
        url.append(Constants.FORWARD_SLASH);
        url.append(limit);
        return url.toString();
    }


    /**
     * Same shape as getUrlVersionAppendUserIdPageLimit except that the base uses the version_2_0
     * resource.
     */
    public static String getUrlVersionAppendV2GetProfiles(Context mContext, String method, int pgNo, int limit) {

        StringBuilder url = getUrlVersionAppendV2UserID(mContext, method);
        url.append(Constants.FORWARD_SLASH);
        url.append(pgNo);
        url.append(Constants.FORWARD_SLASH);
        url.append(limit);
        return url.toString();
    }

    public static String getUrlVersionAppendV2GetProfilesAppendStar(Context mContext
            , String method, int pgNo, int limit) {

        StringBuilder url = getUrlVersionAppendV2UserID(mContext, method);
        url.append(Constants.FORWARD_SLASH);
        url.append(Constants.STAR);
        url.append(Constants.FORWARD_SLASH);
        url.append(pgNo);
        url.append(Constants.FORWARD_SLASH);
        url.append(limit);
        return url.toString();
    }

    /**
     * A friend id of null is appended as the text "null", since StringBuilder.append writes it
     * that way.
     */
    public static String getUrlVersionAppendUserIdAndFriendId(Context mContext, String method
            , String friendId) {

        StringBuilder url = getUrlVersionAppendV1UserID(mContext, method);
        url.append(Constants.FORWARD_SLASH);
        url.append(friendId);
        return url.toString();
    }

    /**
     * The two resource strings are joined with nothing between them, so any separator between host
     * and version must be part of the resource values. The caller owns the returned builder and
     * keeps appending to it.
     */
    public static StringBuilder getUrlVersionAppendV1(Context context, String method) {

        StringBuilder url = new StringBuilder(65536);
        url.append(context.getString(R.string.services_request_url));
        url.append(context.getString(R.string.version));
        url.append(Constants.FORWARD_SLASH);
        url.append(method);

        return url;
    }

    /**
     * Differs from getUrlVersionAppendV1 only in reading the version_2_0 resource.
     */
    public static StringBuilder getUrlVersionAppendV2(Context context, String method) {

        StringBuilder url = new StringBuilder(65536);
        url.append(context.getString(R.string.services_request_url));
        url.append(context.getString(R.string.version_2_0));
        url.append(Constants.FORWARD_SLASH);
        url.append(method);

        return url;
    }


    /**
     * Each call creates a PreferencesManager and re-reads the saved login string. If no id can be
     * read, getUserProfileData returns "" and the URL gets an empty user segment after the
     * separator.
     */
    public static StringBuilder getUrlVersionAppendV1UserID(Context context, String method) {

        StringBuilder url = getUrlVersionAppendV1(context, method);
        url.append(Constants.FORWARD_SLASH);
        String userid = getUserProfileData(new PreferencesManager(context).getLoginProfileString()
                , APIConstants._ID);
        url.append(userid);
        return url;
    }

    public static StringBuilder getUrlVersionAppendV1UserIDAppendStar(Context context, String method) {

        StringBuilder url = getUrlVersionAppendV1(context, method);
        url.append(Constants.FORWARD_SLASH);
        url.append(Constants.STAR);
        url.append(Constants.FORWARD_SLASH);
        String userid = getUserProfileData(new PreferencesManager(context).getLoginProfileString()
                , APIConstants._ID);
        url.append(userid);
        return url;
    }

    public static StringBuilder getUrlVersionAppendV2UserID(Context context, String method) {

        StringBuilder url = getUrlVersionAppendV2(context, method);
        url.append(Constants.FORWARD_SLASH);
        String userid = getUserProfileData(new PreferencesManager(context).getLoginProfileString()
                , APIConstants._ID);
        url.append(userid);
        return url;
    }

    public static StringBuilder getUrlVersionAppendV2UserIDAppendStar(Context context, String method) {

        StringBuilder url = getUrlVersionAppendV2(context, method);
        url.append(Constants.FORWARD_SLASH);
        url.append(Constants.STAR);
        url.append(Constants.FORWARD_SLASH);
        String userid = getUserProfileData(new PreferencesManager(context).getLoginProfileString()
                , APIConstants._ID);
        url.append(userid);
        return url;
    }

    /**
     * Returns "" when the login string is null or empty. It also returns "" when the string cannot
     * be parsed or lacks data.profile, because parseDataJsonUser then returns null and the call on
     * it throws inside this try, and when the key is missing.
     */
    public static String getUserProfileData(String loginProfileString, String getData) {
        String usrProfileData = "";
        try {
            if (loginProfileString != null && !loginProfileString.isEmpty()) {
                JSONObject mainObj = ApiUtils.parseDataJsonUser(loginProfileString, APIConstants.PROFILE);
                usrProfileData = mainObj.getString(getData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usrProfileData;
    }

    /**
     * Returns data.<getData> as an object, or null if the JSON is invalid or either level is
     * absent or JSON null; callers must expect null.
     */
    public static JSONObject parseDataJsonUser(String loginProfileString, String getData) {

        JSONObject mainObj = null;
        try {
            JSONObject jsonObj = new JSONObject(loginProfileString);
            if (!jsonObj.isNull(APIConstants.DATA)) {
                JSONObject dataObj = jsonObj.getJSONObject(APIConstants.DATA);
                if (!dataObj.isNull(getData)) {
                    mainObj = dataObj.getJSONObject(getData);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainObj;
    }

    /**
     * No empty-string check here: a null or bad string, a missing gamedata object or a missing key
     * all end up in the catch and give "".
     */
    public static String getUserGameData(String logingGameString, String getData) {
        String usrGameData = "";
        try {
            JSONObject mainObj = ApiUtils.parseDataJsonUser(logingGameString, APIConstants.GAMEDATA);
            usrGameData = mainObj.getString(getData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usrGameData;
    }

    /**
     * Adds or subtracts points in a parsed copy of the login JSON and returns it. Nothing is
     * stored here, so the caller must save the result.
     */
    public static JSONObject addProfilePoints(String loginProfileString, String currentPoints,
            boolean isPoints) {

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(loginProfileString);
            DebugUtil.debugMessage(TAG, "--------------------updateProfilePoints-----4444-->> "
                    + "mPreferencesManager.getLoginProfileString()() " + jsonObject);
            if (!jsonObject.isNull(APIConstants.DATA)) {
                JSONObject dataObj = jsonObject.getJSONObject(APIConstants.DATA);
                if (!dataObj.isNull(APIConstants.GAMEDATA)) {
                    DebugUtil.debugMessage(TAG, "----------------4444-----updateProfilePoints------>> "
                            + "mPreferencesManager.getLoginProfileString()() " + dataObj.toString());
                    JSONObject game_data = dataObj.getJSONObject(APIConstants.GAMEDATA);
                    // For example, stored "120" with currentPoints "30" gives "150" when isPoints
                    // is true and "90" when it is false; a non-numeric value throws before
                    // anything is written.
                    String points = game_data.getString(APIConstants.POINTS);
                    int final_points;
                    if (isPoints) {
                        final_points = Integer.parseInt(points) + Integer.parseInt(currentPoints);
                    } else {
                        final_points = Integer.parseInt(points) - Integer.parseInt(currentPoints);
                    }
                    game_data.put(APIConstants.POINTS, String.valueOf(final_points));
                    // dataObj is the same object already held under data, so this put stores the
                    // edited gamedata back under the same key.
                    jsonObject.put(APIConstants.DATA, dataObj);
                    DebugUtil.debugMessage(TAG, "----------------444-----updateProfilePoints------>> "
                            + "jsonObject.getLoginProfileString()() " + jsonObject.toString());

                }

            }
        } catch (Exception e) {
            // A failure after parsing returns the parsed object with points unchanged, while
            // unparsable input returns null.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * This method is used to find network connection availability
     *
     * @param context Referrence to Context
     * @return true/false based on network connection availability
     */
    public static boolean isOnline(Context context) {
        // Returns false when the connectivity service is unavailable or no active network is
        // reported, and otherwise reports only whether the active network is connected.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isOnline = false;
        if (connMgr != null) {
            NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
            isOnline = netInfo != null && netInfo.isConnected();
        }

        return isOnline;
    }
}

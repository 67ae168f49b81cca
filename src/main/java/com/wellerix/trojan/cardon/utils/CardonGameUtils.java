/*
 * Static helpers for the card game screens. They build the invitation and join dialogs, turn
 * server JSON replies into NotificationBean, FriendsBean, CustomCardsBean and GameCardsBean lists,
 * draw random card ids for a hand, and load user images from the network or the app cache. Most
 * JSON helpers catch every exception and answer with "", null, 0 or whatever they built before the
 * failure, so callers must check results rather than expect a throw. Shared game state lives in
 * PreferencesManager: the login profile decides the notification side, and the board users and
 * input points JSON pick default avatars. resetGameData and the save helpers write the per-game
 * keys. getRandomWhiteCardsAll and getRandomWhiteSingleCards pick ids as strings, and
 * getGameCardArray turns numeric ids into beans through getGameCard.
 */
package com.wellerix.trojan.cardon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.CustomCardsBean;
import com.wellerix.trojan.cardon.dto.FriendsBean;
import com.wellerix.trojan.cardon.dto.GameCardsBean;
import com.wellerix.trojan.cardon.dto.GameFinalSelectedAnswersBean;
import com.wellerix.trojan.cardon.dto.NotificationBean;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.Constants;
import com.wellerix.trojan.common.httpconnect.utils.DebugUtil;
import com.koushikdutta.ion.Ion;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardonGameUtils{

    private static String TAG = CardonGameUtils.class.getName();

    /**
     * Shared by progressBarIncrement and its worker thread: progressBar is the bar passed in last,
     * myProgress the running count, and progressStatus the value last handed to the bar.
     */
    static ProgressBar progressBar;
    static int myProgress = 0;
    static int progressStatus = 0;

    /**
     * Created when the class loads, so it posts to the looper of whichever thread first touches
     * this class; the no-argument Handler constructor fails on a thread without a looper.
     * progressBarIncrement relies on it to run bar updates on that thread.
     */
    static Handler myHandler = new Handler();

    /**
     * Builds a full-screen, untitled dialog with the invitation layout and the dialog animation,
     * shows it at once, and returns it so the caller can bind views and dismiss it.
     * requestWindowFeature has to run before setContentView, so these steps keep this order.
     */
    public static Dialog invitationAcceptDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.Theme_CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_game_invitation);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
        return dialog;

    }

    /**
     * Same dialog as invitationAcceptDialog but not shown, so the caller can wire its views first
     * and must call show() itself.
     */
    public static Dialog invitationAcceptDialogInstance(Context context) {
        Dialog dialog = new Dialog(context, R.style.Theme_CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_game_invitation);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        return dialog;

    }

    /**
     * Shown full-screen dialog for the random-join layout, built the same way as the invitation
     * dialogs.
     */
    public static Dialog joinRandomDialogDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.Theme_CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_join_random_game);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
        return dialog;

    }

    /**
     * Pairs every entry of data.notifications with the matching profile in data.friendsinfo. When
     * the logged-in user hosted the invitation, the friend must be the guest, and only status 1
     * (accepted message) or 2 (rejected message) produces a bean. Otherwise the friend must be the
     * host, and only status 0 produces the host invitation bean. Other combinations add nothing.
     * Any JSON error ends parsing, and the beans gathered so far are returned.
     */
    public static List<NotificationBean> friendNotificationsList(Context ctx, JSONObject notificationsList) {
        PreferencesManager mPreferencesManager = PreferencesManager.instance(ctx);
        List<NotificationBean> notificationBeansList = new ArrayList<NotificationBean>();
        try {

            JSONObject friendsData = notificationsList.getJSONObject("data");
            JSONArray notificationInfo = friendsData.getJSONArray("notifications");
            JSONArray friendsNotificationsInfo = friendsData.getJSONArray("friendsinfo");

            CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: notificationInfo" + notificationInfo.length());
            if (notificationInfo != null && notificationInfo.length() > 0) {
                for (int i = 0; i < notificationInfo.length(); i++) {
                    // One bean per notification, reused across the inner loop; it is added once
                    // for each friend that matches, so a repeated friend id adds the same object
                    // twice.
                    NotificationBean notificationBean = new NotificationBean();
                    JSONObject notificationInfoJson = notificationInfo.getJSONObject(i);
                    for (int j = 0; j < friendsNotificationsInfo.length(); j++) {

                        JSONObject friendsInfoJsonObject = friendsNotificationsInfo.getJSONObject(j);
                        // The type depends only on the notification, so it is the same on every
                        // inner pass. It is null when the logged-in user is neither host nor
                        // guest; equalsIgnoreCase on null then throws, and the outer catch ends
                        // the parse.
                        String notificationType=getNotificationType(mPreferencesManager,notificationInfoJson.getString("host_user_id"),notificationInfoJson.getString("guest_user_id"));
                        CardonDebugUtil.debugMessage("","------------------NOTIFICATION TYPEEEEEEEE->>>>>>>"+notificationType);

                        notificationBean.notificationType=notificationType;

                        // Host side: the friend record that matters is the guest's, matched by
                        // _id.
                        if (notificationType.equalsIgnoreCase("host_user_id")) {
                            if (notificationInfoJson.getString("guest_user_id").equalsIgnoreCase(friendsInfoJsonObject.getString("_id"))) {

                                if (notificationInfoJson.getInt("status") == 1) {
                                    CardonDebugUtil.debugMessage("", "--aaaaaaa-first_name--STATUS-000000-" + notificationBean.notificationMsg + "-->>>" + notificationBean.status);
                                    String message = ctx.getResources().getString(R.string.notification_guest_accepted_msg);
                                    notificationBean.status = 1;
                                    notificationBean._id = notificationInfoJson.getString("_id");
                                    notificationBean.hostUserId = notificationInfoJson.getString("host_user_id");
                                    notificationBean.guestUserId = notificationInfoJson.getString("guest_user_id");
                                    String name = friendsInfoJsonObject.getString("nickname");
                                    // profileimage may be missing or JSON null; imageId then keeps
                                    // the bean's default.
                                    if (!friendsInfoJsonObject.isNull("profileimage"))
                                        notificationBean.imageId = friendsInfoJsonObject.getString("profileimage");
                                    notificationBean.userName = name;
                                    notificationBean.notificationMsg = message;
                                    notificationBeansList.add(notificationBean);

                                } else if (notificationInfoJson.getInt("status") == 2) {
                                    CardonDebugUtil.debugMessage("", "--aaaaaaa-first_name--STATUS-111111-" + notificationBean.notificationMsg + "-->>>" + notificationBean.status);
                                    String message = ctx.getResources().getString(R.string.notification_guest_rejected_msg);
                                    notificationBean.status = 2;

                                    notificationBean._id = notificationInfoJson.getString("_id");
                                    notificationBean.hostUserId = notificationInfoJson.getString("host_user_id");
                                    notificationBean.guestUserId = notificationInfoJson.getString("guest_user_id");
                                    String name = friendsInfoJsonObject.getString("nickname");
                                    if (!friendsInfoJsonObject.isNull("profileimage"))
                                        notificationBean.imageId = friendsInfoJsonObject.getString("profileimage");
                                    notificationBean.userName = name;
                                    notificationBean.notificationMsg = message;
                                    notificationBeansList.add(notificationBean);

                                }
                            }
                        } else {

                            // Guest side, or no match: the friend record must be the host's, and
                            // only a pending status 0 becomes a bean.
                            if (notificationInfoJson.getString("host_user_id").equalsIgnoreCase(friendsInfoJsonObject.getString("_id")))
                                if (notificationInfoJson.getInt("status") == 0) {

                                    CardonDebugUtil.debugMessage("", "--aaaaaaa-first_name--STATUS-222222-" + notificationBean.notificationMsg + "-->>>" + notificationBean.status);

                                    String message = ctx.getResources().getString(R.string.notification_host_msg);
                                    notificationBean.status = 0;

                                    notificationBean._id = notificationInfoJson.getString("_id");
                                    notificationBean.hostUserId = notificationInfoJson.getString("host_user_id");
                                    notificationBean.guestUserId = notificationInfoJson.getString("guest_user_id");

                                    String name = friendsInfoJsonObject.getString("nickname");
                                    if (!friendsInfoJsonObject.isNull("profileimage"))
                                        notificationBean.imageId = friendsInfoJsonObject.getString("profileimage");
                                    notificationBean.userName = name;
                                    notificationBean.notificationMsg = message;
                                    notificationBeansList.add(notificationBean);
                                }

                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return notificationBeansList;
    }

    /**
     * Compares the _id from the stored login profile with both ids, ignoring case. The host check
     * comes first, so an id equal to both yields "host_user_id"; matching neither yields null. The
     * returned strings are the JSON key names that friendNotificationsList compares against.
     */
    public static String getNotificationType(PreferencesManager mPreferencesManager, String hostUserId ,String guestUserId)
    {
        String notificationTypeString=null;
        String loginUserId=null;

        //get logged in user id
        loginUserId = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");

        //check the loginId is equal to hostId
        if(loginUserId.equalsIgnoreCase(hostUserId))
        {
            notificationTypeString="host_user_id";
        }

        else{
            //check the loginId is equal to guest
            if(loginUserId.equalsIgnoreCase(guestUserId))
            {
                notificationTypeString="guest_user_id";
            }
        }
        return notificationTypeString;
    }

    /**
     * Builds twenty beans titled YOUR_FRIEND0 through YOUR_FRIEND19, each with imageId "icon",
     * without reading any server data.
     */
    public static List<FriendsBean> yourFriendsList(Context context) {
        List<FriendsBean> friendsBeans = new ArrayList<FriendsBean>();

        for (int i = 0; i < 20; i++) {
            FriendsBean friendsBean = new FriendsBean();
            friendsBean.imageId = "icon";
            friendsBean.title = "YOUR_FRIEND" + i;

            friendsBeans.add(friendsBean);
        }
        return friendsBeans;
    }

    /**
     * Ten beans titled Add_AS_A_FRIEND0 through Add_AS_A_FRIEND9, each with imageId "icon".
     */
    public static List<FriendsBean> addFriendsList(Context context) {
        List<FriendsBean> friendsBeans = new ArrayList<FriendsBean>();

        for (int i = 0; i < 10; i++) {
            FriendsBean friendsBean = new FriendsBean();
            friendsBean.imageId = "icon";
            friendsBean.title = "Add_AS_A_FRIEND" + i;

            friendsBeans.add(friendsBean);
        }
        return friendsBeans;
    }

    /**
     * Eight strings, ANSWER:::0 through ANSWER:::7.
     */
    public static List<String> getAnswersList(Context context) {
        List<String> friendsBeans = new ArrayList<String>();

        for (int i = 0; i < 8; i++) {
            friendsBeans.add("ANSWER:::" + i);
        }

        return friendsBeans;
    }

    /**
     * Builds eight answer beans whose images are drawables looked up by name, flower1 to flower8;
     * the i + 1 shift maps index 0 to flower1. getIdentifier returns 0 for a name with no
     * drawable, so a missing flowerN leaves userImage at 0.
     */
    public static List<GameFinalSelectedAnswersBean> getListOfAnswers(Context context) {
        List<GameFinalSelectedAnswersBean> finalSelectedAnswersBeans = new ArrayList<GameFinalSelectedAnswersBean>();

        for (int i = 0; i < 8; i++) {
            GameFinalSelectedAnswersBean answersBean = new GameFinalSelectedAnswersBean();
            int resourceId = context.getResources().getIdentifier("flower" + (i + 1), "drawable", context.getPackageName());
            answersBean.userImage = resourceId;
            answersBean.userName = "ANSWER:::::" + i;
            finalSelectedAnswersBeans.add(answersBean);
        }

        return finalSelectedAnswersBeans;
    }

    /**
     * Pixel width of the default display, read fresh through getDisplayMetrics on every call.
     */
    public static int getDeviceWidth(Activity activity) {
        DisplayMetrics metrics = getDisplayMetrics(activity);
        return metrics.widthPixels;

    }

    public static int getDeviceHeight(Activity activity) {
        DisplayMetrics metrics = getDisplayMetrics(activity);
        return metrics.heightPixels;

    }

    /**
     * Fills a new DisplayMetrics from the activity's window service on each call; nothing is
     * cached.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;

    }

    /**
     * Parses the string and returns the named value. It returns "" when the string is not a JSON
     * object or the key is missing, so a failure cannot be told apart from an empty value.
     */
    public static String getJsonValue(String jsonObjectString, String name) {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonObjectString);
            data = jsonObject.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Same lookup on an already parsed object. A missing key also yields "", which is what
     * saveQuestionNumber and saveCzar then store.
     */
    public static String getJsonValue(JSONObject jsonObject, String name) {
        String data = "";
        try {
            data = jsonObject.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns the "points" object from board data, or null when the string does not parse or has
     * no object under that key.
     */
    public static JSONObject getCardonBoardDataPoints(String cardonBoardDataString) {
        JSONObject pointsJsonObject = null;
        try {
            JSONObject jsonObject = new JSONObject(cardonBoardDataString);
            pointsJsonObject = jsonObject.getJSONObject("points");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pointsJsonObject;
    }

    /**
     * Looks up boardContent[customId] as an array. It returns null when the string does not parse,
     * when boardContent or customId is missing or JSON null, or when the value is not an array;
     * isNull covers both missing and null keys.
     */
    public static JSONArray getCardonBoardContentData(String cardonBoardDataString, String customId) {
        JSONArray customCardJsonArray;
        JSONObject jsonObjectData;
        try {
            JSONObject jsonObject = new JSONObject(cardonBoardDataString);
            DebugUtil.debugMessage(TAG, "-------------------------111-->> mPreferencesManager.cardonBoardDataString()() " + jsonObject);
            if (!jsonObject.isNull("boardContent")) {
                jsonObjectData = jsonObject.getJSONObject("boardContent");

                DebugUtil.debugMessage(TAG, customId + "-------------------------12222222211-->> mPreferencesManager.cardonBoardDataString()() jsonObjectData " + jsonObjectData);

                if (!jsonObjectData.isNull(customId)) {
                    DebugUtil.debugMessage(TAG, customId + "-------------------------3333333-->> mPreferencesManager.cardonBoardDataString()() jsonObjectData " + jsonObjectData.getJSONArray(customId));

                    customCardJsonArray = jsonObjectData.getJSONArray(customId);
                    return customCardJsonArray;

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * Returns a uniform int from min to max with both ends included: range counts the values,
     * Math.random() * range falls in [0, range), and the cast floors it. With min 1 and max 5, a
     * draw of 0.99 gives 4.95, floored to 4, plus 1 is 5. When max is min - 1, as for a list of
     * size 0, range is 0 and the result is always min.
     */
    static int randomWithRange(int min, int max) {
        int range = max - min + 1;
        return (int) (Math.random() * range) + min;
    }

    /**
     * Draws card ids until the result holds at least one, skipping ids already in
     * presendCardArray, by the same rules as getRandomWhiteCardsAll with a target of one. When
     * custom cards are on and presendCardArray is null, the early branches can return the first
     * eight custom ids, or customArray itself, without any draw.
     */
    public static ArrayList<String> getRandomWhiteSingleCards(JSONArray whiteCardJsonArray, ArrayList<String> presendCardArray, boolean isCustomCard, ArrayList<String> customArray) {
        ArrayList<String> shuffled = new ArrayList<String>();
        int remainingCustomCards = 0;
        boolean isCustom = false;
        if (presendCardArray != null && customArray != null) {
            //checking whether any present card is missing from the list of custom cards
            for (int i = 0; i < presendCardArray.size(); i++) {
                if (customArray.contains(presendCardArray.get(i))) {
                } else {
                    // Setting i to the size ends the loop at the first present card not found in
                    // customArray; isCustom then means the hand already holds a card that is not
                    // custom.
                    i = presendCardArray.size();
                    isCustom = true;
                }
            }
        }

        // The hand holds a card that is not custom, so every custom id is appended to the caller's
        // presendCardArray. That excludes them from the draw and leaves remainingCustomCards at 0,
        // so only white cards are drawn; the caller's list keeps the extra entries after return.
        if (isCustom && isCustomCard) {

            presendCardArray.addAll(customArray);


        } else if (isCustomCard && customArray != null && customArray.size() > 8 && presendCardArray != null) {
            // More than eight custom cards and an existing hand: the surplus over eight counts the
            // draws taken from customArray before switching to white cards, for example 3 for 11
            // custom cards. With a target of one, at most one custom card is drawn here.
            remainingCustomCards = customArray.size() - 8;
        } else if (isCustomCard && customArray != null && customArray.size() >= 8 && presendCardArray == null) {
            // No hand yet and at least eight custom cards: the first eight in list order are taken
            // as they are, already past the target, so the loop below does not run.
            for (int i = 0; i < 8; i++) {
                shuffled.add(customArray.get(i));
            }
        } else if (isCustomCard && presendCardArray == null) {
            // No hand and fewer than eight custom cards: the result is customArray itself, so an
            // empty customArray then receives the drawn white card. customArray must be non-null
            // here; otherwise shuffled becomes null, the size check throws into the catch, and
            // null is returned.
            shuffled = customArray;
        }

        // Replaces a null hand only locally, so the contains checks below work; the caller's
        // reference stays null.
        if (presendCardArray == null) {
            presendCardArray = new ArrayList<>();

        }

        try {
            // Each pass draws one random candidate and keeps it only if it is neither drawn
            // already nor in the hand. If every candidate is taken, the loop never ends. An empty
            // card array throws on get(0), and the catch returns what was drawn.
            while (shuffled.size() < 1) {

                if (remainingCustomCards > 0) {
                    // randomWithRange is 1-based, hence the - 1 for the list index.
                    // remainingCustomCards is positive only when customArray has more than eight
                    // entries, so it is not empty here.
                    int randomNum = randomWithRange(1, customArray.size());
                    String customCard = String.valueOf(customArray.get(randomNum - 1));
                    if (!shuffled.contains(customCard) && !presendCardArray.contains(customCard)) {
                        shuffled.add(customCard);
                        remainingCustomCards--;
                    }
                } else {
                    int randomNum = randomWithRange(1, whiteCardJsonArray.length());


                    // Cards are compared as strings, so the array's values are stringified before
                    // the contains checks.
                    String whiteCard = String.valueOf(whiteCardJsonArray.get(randomNum - 1));

                    if (!shuffled.contains(whiteCard)
                            && !presendCardArray.contains(whiteCard)) {
                        shuffled.add(whiteCard);


                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugUtil.debugMessage(TAG, "-----------shuffledshuffledshuffledshuffled--------- shuffled>>>> presendCardArray>>>> ALL FINAAAAAAAALLL " + shuffled);
        return shuffled;
    }

    /**
     * Builds a hand of eight distinct card ids that are not in presendCardArray. The branches
     * mirror getRandomWhiteSingleCards, except for the target of eight and that the short custom
     * list is copied, not shared. Worked case: isCustomCard true, 11 custom ids, and a non-null
     * hand whose cards are all custom, so isCustom stays false and remainingCustomCards is 3. The
     * loop then draws three unused custom ids followed by five white ones.
     */
    public static ArrayList<String> getRandomWhiteCardsAll(JSONArray whiteCardJsonArray, ArrayList<String> presendCardArray, boolean isCustomCard, ArrayList<String> customArray) {
        ArrayList<String> shuffled = new ArrayList<String>();
        int remainingCustomCards = 0;
        boolean isCustom = false;
        if (presendCardArray != null && customArray != null) {
            //checking whether any present card is missing from the list of custom cards
            for (int i = 0; i < presendCardArray.size(); i++) {
                if (customArray.contains(presendCardArray.get(i))) {
                } else {
                    i = presendCardArray.size();
                    isCustom = true;
                }
            }
        }

        // As in getRandomWhiteSingleCards, every custom id is appended to the caller's hand list,
        // so only white cards are drawn.
        if (isCustom && isCustomCard) {

            presendCardArray.addAll(customArray);


        } else if (isCustomCard && customArray != null && customArray.size() > 8 && presendCardArray != null) {
            // With a target of eight, the surplus over eight sets how many of the eight come from
            // customArray; 10 custom cards give 2 custom and 6 white.
            remainingCustomCards = customArray.size() - 8;
        } else if (isCustomCard && customArray != null && customArray.size() >= 8 && presendCardArray == null) {
            // Exactly eight custom ids fill the hand, so the draw loop below is skipped.
            for (int i = 0; i < 8; i++) {
                shuffled.add(customArray.get(i));
            }
        } else if (isCustomCard && presendCardArray == null) {
            // A copy, so filling it up to eight with white cards leaves the caller's customArray
            // unchanged. customArray must be non-null here, because copying null throws before the
            // try block.
            shuffled = new ArrayList<String>(customArray);
        }

        if (presendCardArray == null) {
            presendCardArray = new ArrayList<>();

        }

        try {
            // The card arrays together must hold enough ids outside the hand to reach eight, or
            // this loop does not end.
            while (shuffled.size() < 8) {

                if (remainingCustomCards > 0) {
                    int randomNum = randomWithRange(1, customArray.size());
                    String customCard = String.valueOf(customArray.get(randomNum - 1));
                    if (!shuffled.contains(customCard) && !presendCardArray.contains(customCard)) {
                        shuffled.add(customCard);
                        remainingCustomCards--;
                    }
                } else {
                    int randomNum = randomWithRange(1, whiteCardJsonArray.length());


                    String whiteCard = String.valueOf(whiteCardJsonArray.get(randomNum - 1));

                    if (!shuffled.contains(whiteCard)
                            && !presendCardArray.contains(whiteCard)) {
                        shuffled.add(whiteCard);


                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugUtil.debugMessage(TAG, "-----------shuffledshuffledshuffledshuffled--------- shuffled>>>> presendCardArray>>>> ALL FINAAAAAAAALLL " + shuffled);
        return shuffled;
    }

    /**
     * Reads custom cards into beans holding desc and _id. type 25 selects a flat {"data": [...]}
     * reply, the shape deletedCustomCardPreference stores; any other type reads data.customcards.
     * A malformed entry stops the loop, and the beans built before it are returned.
     */
    public static List<CustomCardsBean> getCustomCards(JSONObject customCardJsonObject, int type) {
        List<CustomCardsBean> customCardsBeans = new ArrayList<CustomCardsBean>();
        JSONArray cardJsonArray;
        JSONObject cJsonObject;
        try {
            if (type == 25) {
                cardJsonArray = customCardJsonObject.getJSONArray("data");
            } else {
                cardJsonArray = customCardJsonObject.getJSONObject("data").getJSONArray("customcards");
            }
            DebugUtil.debugMessage(TAG, "-----------cardJsonObject--------- jsonObjectData>>>> " + cardJsonArray);
            for (int i = 0; i < cardJsonArray.length(); i++) {
                CustomCardsBean customCardsBean = new CustomCardsBean();
                cJsonObject = cardJsonArray.getJSONObject(i);

                customCardsBean.cardName = cJsonObject.getString("desc");
                customCardsBean.id = cJsonObject.getString("_id");
                customCardsBeans.add(customCardsBean);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customCardsBeans;
    }

    /**
     * Rewrites the stored custom card list without every entry whose _id equals id exactly, with
     * case counting. The input must have the flat {"data": [...]} shape, and the result is saved
     * through setCardonBoardCustomCardString in that same shape. If any entry fails to parse,
     * nothing is saved.
     */
    public static List<CustomCardsBean> deletedCustomCardPreference(JSONObject customCardJsonObject, String id, PreferencesManager mPrefs) {
        List<CustomCardsBean> customCardsBeans = new ArrayList<CustomCardsBean>();
        JSONArray cardJsonArray;
        JSONObject cJsonObject;
        try {

            cardJsonArray = customCardJsonObject.getJSONArray("data");
            JSONArray jsonArray = new JSONArray();
            DebugUtil.debugMessage(TAG, "-----------cardJsonObject--------- jsonObjectData>>>> " + cardJsonArray);
            JSONObject dataJsonObject = new JSONObject();
            for (int i = 0; i < cardJsonArray.length(); i++) {

                cJsonObject = cardJsonArray.getJSONObject(i);

                if (!cJsonObject.getString("_id").equals(id))
                    jsonArray.put(cJsonObject);

            }

            dataJsonObject.put("data", jsonArray);
            mPrefs.setCardonBoardCustomCardString(dataJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customCardsBeans;
    }

    /**
     * Same source selection as getCustomCards, but collects only the _id strings, in array order.
     */
    public static ArrayList<String> getCustomCardsStringList(JSONObject customCardJsonObject, int type) {
        ArrayList<String> arrayList = new ArrayList<String>();
        JSONArray cardJsonArray;
        JSONObject cJsonObject;
        try {
            CardonDebugUtil.debugMessage(TAG, "-----HANGING POWERPLAY ----------->>>>41414141414141414>>>>>>>>>>>>>>>>>>>" + type);
            if (type == 25) {
                cardJsonArray = customCardJsonObject.getJSONArray("data");

            } else {
                cardJsonArray = customCardJsonObject.getJSONObject("data").getJSONArray("customcards");
            }


            CardonDebugUtil.debugMessage(TAG, "-----HANGING POWERPLAY ----------->>>>42424242424242>>>>>>>>>>>>>>>>>>>" + cardJsonArray.length());
            DebugUtil.debugMessage(TAG, "-----------cardJsonObject--------- jsonObjectData>>>> " + cardJsonArray);
            for (int i = 0; i < cardJsonArray.length(); i++) {
                cJsonObject = cardJsonArray.getJSONObject(i);
                arrayList.add(cJsonObject.getString("_id"));


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads an asset as text and joins its lines with the line breaks removed, so "a\nb" comes
     * back as "ab". A missing asset or read error yields "", the same as an empty file.
     */
    public static String readFileData(Context context, String fileName) {
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader in = new BufferedReader(new
                    InputStreamReader(context.getAssets().open(fileName)));
            String line;
            while ((line = in.readLine()) != null) {
                sb.append(line);
                CardonDebugUtil.debugMessage("", line);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        DebugUtil.debugMessage(TAG, "fillReflectDatafillReflectData :" + sb.toString());

        return sb.toString();
    }

    /**
     * Raw text of the asset named by Constants.CUSTOM_CARD_VALIDATION, or "" when it cannot be
     * read.
     */
    public static String getCustomCardValidationData(Context ctx) {
        String validationString = readFileData(ctx, Constants.CUSTOM_CARD_VALIDATION);
        DebugUtil.debugMessage(TAG, " Data JSON :" + validationString);
        return validationString;
    }

    /**
     * Parses the stored bad-words preference as a JSON array of strings. A missing or malformed
     * preference is swallowed and gives an empty list; a failure partway keeps the strings read
     * before it.
     */
    public static List<String> getCustomCardValidation(Context ctx)
    {
        List<String> customCardValidations = new ArrayList<>();

        try {
            PreferencesManager mPreferencesManager = PreferencesManager.instance(ctx);
            JSONArray customCardValidationJsonArray = new JSONArray(mPreferencesManager.getCustomCardsBadWords());

            CardonDebugUtil.debugMessage("","-------------------customCardValidationJsonArraycustomCardValidationJsonArray->>>>>>>>>>>>>>>>>>>"+customCardValidationJsonArray.length());
            for (int i = 0; i < customCardValidationJsonArray.length(); i++) {

                customCardValidations.add(customCardValidationJsonArray.getString(i));


            }
        } catch (Exception e) {

        }
        return customCardValidations;
    }

    /**
     * Returns null instead of throwing when the string is not a JSON array.
     */
    public static JSONArray convertStringToJsonArray(String customCardString) {

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(customCardString);

        } catch (Exception e) {
        }
        return jsonArray;
    }

    /**
     * id is 1-based, so id 3 reads element 2. It returns that element's desc, or null when id is
     * out of range, the element is not an object, or desc is missing.
     */
    public static String getGameCard(int id, JSONArray jsonArray) {
        String cardDesc = null;
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(id - 1);
            cardDesc = jsonObject.getString("desc");

        } catch (Exception e) {
            e.printStackTrace();
        }


        return cardDesc;

    }

    /**
     * Converts card ids into GameCardsBean entries, taking descriptions from whiteJsonArray. When
     * cardsList is given, that same list is extended and returned, so the caller's list changes;
     * otherwise a new list is made. Each id must be a decimal number: one that fails
     * Integer.parseInt is skipped while the rest are added, and an id out of range is added with a
     * null desc.
     */
    public static ArrayList<GameCardsBean> getGameCardArray(ArrayList<String> randomWhiteCardsArrayList, JSONArray whiteJsonArray, ArrayList<GameCardsBean> cardsList) {

        CardonDebugUtil.debugMessage(TAG, "is Cards List null cardsList " + cardsList);
        ArrayList<GameCardsBean> arCardsBeans = new ArrayList<GameCardsBean>();
        if (cardsList != null) {
            arCardsBeans = cardsList;
        }

        CardonDebugUtil.debugMessage(TAG, "is Cards List null cardsList " + arCardsBeans.size());
        GameCardsBean gameCardsBean;
        for (int i = 0; i < randomWhiteCardsArrayList.size(); i++) {

            try {
                gameCardsBean = new GameCardsBean();
                gameCardsBean.id = randomWhiteCardsArrayList.get(i);
                CardonDebugUtil.debugMessage(TAG, "shuffle @@@@@@@@@@@@@@@@ " + gameCardsBean.id);
                gameCardsBean.desc = getGameCard(Integer.parseInt(gameCardsBean.id), whiteJsonArray);
                CardonDebugUtil.debugMessage(TAG, "shuffle @@@@@@@@@@@@@@@@ " + gameCardsBean.desc);
                gameCardsBean.cardType = 0;
                arCardsBeans.add(gameCardsBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        CardonDebugUtil.debugMessage(TAG, "shuffle @@@@@@@@@@@@@@@@ " + arCardsBeans);
        CardonDebugUtil.debugMessage(TAG, "is Cards List null cardsList " + arCardsBeans.size());
        return arCardsBeans;

    }

    /**
     * Parses jsonString and returns the named array. It returns null on a parse error or a missing
     * or non-array key; several helpers below loop on the result without a null check and so end
     * in their catch.
     */
    public static JSONArray getJsonArray(String jsonString, String jsonArrayType) {

        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            jsonArray = jsonObject.getJSONArray(jsonArrayType);
        } catch (Exception e) {
        }

        return jsonArray;
    }

    /**
     * Returns the int field parmType of the entry whose _id matches user_id ignoring case, for
     * example 5 for user "A" and field "points" in [{"_id":"a","points":5}]. If several entries
     * match, the last wins. No match, or an error before a match, gives 0; an error after a match
     * keeps the value found.
     */
    public static int getRoundsPoints(String user_id, JSONArray jsonArray, String parmType) {

        JSONObject jsonObject;
        int count = 0;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("_id").equalsIgnoreCase(user_id))
                    count = jsonObject.getInt(parmType);


            }
        } catch (Exception e) {
        }

        return count;
    }

    /**
     * Merges the users under data into a copy of the given list and returns the copy; the caller's
     * list is not modified. Each bean takes user_id over _id when both are present. gamer_status 1
     * becomes status "4"; 0 sets status "0" with tempStatus "3"; any other value sets status "0";
     * a missing status leaves both at the bean's defaults. Any failure, including a reply without
     * a data array, returns null.
     */
    public static List<FriendsBean> getGameUsersData(JSONObject jsonObject, List<FriendsBean> gameUsersFriendsBean) {

        try {

            if (gameUsersFriendsBean == null) {
                gameUsersFriendsBean = new ArrayList<FriendsBean>();
            }
            // LinkedHashSet keeps insertion order and drops duplicates as FriendsBean's equals and
            // hashCode decide.
            LinkedHashSet<FriendsBean> set = new LinkedHashSet<FriendsBean>(gameUsersFriendsBean);


            JSONObject jsonObject2;
            JSONArray profileJsonArray = getJsonArray(jsonObject.toString(), "data");
            for (int i = 0; i < profileJsonArray.length(); i++) {
                jsonObject2 = profileJsonArray.getJSONObject(i);
                CardonDebugUtil.debugMessage(TAG, "jsonObject2jsonObject2jsonObject2jsonObject2--->>>>>" + jsonObject2);
                FriendsBean friendsBean = new FriendsBean();
                if (!jsonObject2.isNull("profileimage")) {
                    friendsBean.imageId = jsonObject2.getString("profileimage");
                }
                if (!jsonObject2.isNull("nickname")) {
                    friendsBean.title = jsonObject2.getString("nickname");
                }
                if (!jsonObject2.isNull("_id")) {
                    friendsBean.userId = jsonObject2.getString("_id");
                }
                if (!jsonObject2.isNull("user_id")) {
                    friendsBean.userId = jsonObject2.getString("user_id");
                }
                if (!jsonObject2.isNull("rounds")) {
                    friendsBean.noofRounds = jsonObject2.getInt("rounds");
                }
                if (!jsonObject2.isNull("points")) {
                    friendsBean.noofPoints = jsonObject2.getInt("points");
                }

                if (!jsonObject2.isNull("gamer_status")) {
                    CardonDebugUtil.debugMessage(TAG, "jsonObject2jsonObject2jsonObject2jsonObject211111111111111111GAMER_STATUS--->>>>>" + jsonObject2.getInt("gamer_status") + "-->>" + jsonObject2.getString("nickname"));
                    if (jsonObject2.getInt("gamer_status") == 1) {
                        friendsBean.status = "4";

                    }
                    else if (jsonObject2.getInt("gamer_status") == 0) {
                        friendsBean.tempStatus = "3";
                        friendsBean.status = "0";
                    }
                    else {

                        friendsBean.status = "0";

                    }
                }
                // replace an existing entry for the same user with the fresh one
                if(set.contains(friendsBean))
                {
                    // Removing first matters because add leaves an equal element in place, so the
                    // old bean would stay without it. The fresh bean also moves to the end of the
                    // order.
                    set.remove(friendsBean);
                }
                set.add(friendsBean);

            }
            return new ArrayList<FriendsBean>(set);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Merges the profiles under data.profile into a copy of the list, each with status "0". Unlike
     * getGameUsersData, an equal bean already present is kept and the new one is discarded, since
     * add does not replace. The data value is read back as text and parsed again; if it is
     * missing, getJsonArray yields null and the method returns null.
     */
    public static List<FriendsBean> getOnlineUsersData(JSONObject jsonObject, List<FriendsBean> gameUsersFriendsBean) {

        try {

            if (gameUsersFriendsBean == null) {
                gameUsersFriendsBean = new ArrayList<FriendsBean>();
            }
            LinkedHashSet<FriendsBean> set = new LinkedHashSet<FriendsBean>(gameUsersFriendsBean);

            JSONArray profileJsonArray = getJsonArray(getJsonValue(jsonObject, "data"), "profile");

            JSONObject jsonObject2;
            for (int i = 0; i < profileJsonArray.length(); i++) {

                jsonObject2 = profileJsonArray.getJSONObject(i);
                FriendsBean friendsBean = new FriendsBean();
                if (!jsonObject2.isNull("profileimage")) {
                    friendsBean.imageId = jsonObject2.getString("profileimage");
                }
                if (!jsonObject2.isNull("nickname")) {
                    friendsBean.title = jsonObject2.getString("nickname");
                }
                if (!jsonObject2.isNull("user_id")) {
                    friendsBean.userId = jsonObject2.getString("user_id");
                }
                if (!jsonObject2.isNull("rounds")) {
                    friendsBean.noofRounds = jsonObject2.getInt("rounds");
                }
                if (!jsonObject2.isNull("points")) {
                    friendsBean.noofPoints = jsonObject2.getInt("points");
                }
                friendsBean.status = "0";
                set.add(friendsBean);
            }
            // This iteration only logs titles; the returned list is built from the set.
            Iterator i = set.iterator();


            while (i.hasNext()) {

                FriendsBean setElement = (FriendsBean) i.next();
                CardonDebugUtil.debugMessage("", "--------SETSETSET--->>>>>>>>" + setElement.title);

            }
            return new ArrayList<FriendsBean>(set);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Merges search results from the top-level data array into a copy of the list, keeping
     * existing equal beans over new ones. userId comes from user_id, else from _id; an entry with
     * neither throws, and the whole call returns null. The optional game fields are copied only
     * when present and not null. gamer_status 1 maps to status "4", any other value to "0", and a
     * missing status leaves the default.
     */
    public static List<FriendsBean> getSearchUsersData(JSONObject jsonObject, List<FriendsBean> mGameUsersFriendsBean) {

        try {
            List<FriendsBean> gameUsersFriendsBean;
            if (mGameUsersFriendsBean != null)
                gameUsersFriendsBean = mGameUsersFriendsBean;
            else
                gameUsersFriendsBean = new ArrayList<FriendsBean>();

            JSONArray gameUsersDataJson = getJsonArray(jsonObject.toString(), "data");


            LinkedHashSet<FriendsBean> set = new LinkedHashSet<FriendsBean>(gameUsersFriendsBean);


            JSONObject jsonObject2;
            for (int i = 0; i < gameUsersDataJson.length(); i++) {
                jsonObject2 = gameUsersDataJson.getJSONObject(i);
                FriendsBean friendsBean = new FriendsBean();

                if (!jsonObject2.isNull("nickname"))
                    friendsBean.title = jsonObject2.getString("nickname");
                if (!jsonObject2.isNull("user_id"))
                    friendsBean.userId = jsonObject2.getString("user_id");
                else
                    friendsBean.userId = jsonObject2.getString("_id");

                if (!jsonObject2.isNull("gameid"))
                    friendsBean.gameeId = jsonObject2.getString("gameid");
                if (!jsonObject2.isNull("rounds"))
                    friendsBean.noofRounds = jsonObject2.getInt("rounds");
                if (!jsonObject2.isNull("hosted_by"))
                    friendsBean.hostedBy = jsonObject2.getString("hosted_by");
                if (!jsonObject2.isNull("playercount"))
                    friendsBean.playerCount = jsonObject2.getString("playercount");
                if (!jsonObject2.isNull("updated_time"))
                    friendsBean.updatedTime = jsonObject2.getString("updated_time");
                if (!jsonObject2.isNull("gamer_status")) {

                    if (jsonObject2.getInt("gamer_status") == 1) {
                        friendsBean.status = "4";
                    } else {
                        friendsBean.status = "0";
                    }
                }

                set.add(friendsBean);

            }
            Iterator i = set.iterator();


            while (i.hasNext()) {

                FriendsBean setElement = (FriendsBean) i.next();
                CardonDebugUtil.debugMessage("", "--------SETSETSET--->>>>>>>>" + setElement.title);

            }
            return new ArrayList<FriendsBean>(set);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends friends from the top-level data array straight onto the given list, without dedup,
     * and returns that same list. A missing data array leaves the list unchanged. nickname is
     * required: an entry without it throws and the method returns null, while entries appended
     * before it stay in the caller's list.
     */
    public static List<FriendsBean> getHostYourFriends(JSONObject jsonObject, List<FriendsBean> yourFriendBeanList) {

        try {
            if (yourFriendBeanList == null)
                yourFriendBeanList = new ArrayList<FriendsBean>();

            JSONArray yourFriendsJsonArray = getJsonArray(jsonObject.toString(), "data");


            if (yourFriendsJsonArray != null && yourFriendsJsonArray.length() > 0) {
                for (int i = 0; i < yourFriendsJsonArray.length(); i++) {
                    FriendsBean friendsBean = new FriendsBean();
                    JSONObject jsonObject2 = yourFriendsJsonArray.getJSONObject(i);
                    if (!jsonObject2.isNull("profileimage"))
                        friendsBean.imageId = jsonObject2.getString("profileimage");
                    friendsBean.title = jsonObject2.getString("nickname");
                    if (!jsonObject2.isNull("user_id"))
                        friendsBean.userId = jsonObject2.getString("user_id");
                    else if (!jsonObject2.isNull("_id"))
                        friendsBean.userId = jsonObject2.getString("_id");

                    if (!jsonObject2.isNull("gamer_status")) {

                        if (jsonObject2.getInt("gamer_status") == 1) {
                            friendsBean.status = "4";

                        } else {
                            friendsBean.status = "0";
                        }
                    }
                    yourFriendBeanList.add(friendsBean);
                }
            }
            return yourFriendBeanList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads data.profile and merges through a set copy, so the caller's list is untouched and an
     * equal existing bean wins over the new one. A reply without data.profile throws from
     * getJSONObject or getJSONArray, and the result is null.
     */
    public static List<FriendsBean> getYourFriends(JSONObject jsonObject, List<FriendsBean> mYourFriendBeanList) {

        try {
            List<FriendsBean> yourFriendBeanList;
            if (mYourFriendBeanList != null)
                yourFriendBeanList = mYourFriendBeanList;
            else
                yourFriendBeanList = new ArrayList<FriendsBean>();

            JSONArray yourFriendsJsonArray = jsonObject.getJSONObject("data").getJSONArray("profile");
            LinkedHashSet<FriendsBean> set = new LinkedHashSet<FriendsBean>(yourFriendBeanList);


            if (yourFriendsJsonArray != null && yourFriendsJsonArray.length() > 0) {
                for (int i = 0; i < yourFriendsJsonArray.length(); i++) {
                    FriendsBean friendsBean = new FriendsBean();
                    JSONObject jsonObject2 = yourFriendsJsonArray.getJSONObject(i);
                    if (!jsonObject2.isNull("profileimage"))
                        friendsBean.imageId = jsonObject2.getString("profileimage");
                    friendsBean.title = jsonObject2.getString("nickname");
                    if (!jsonObject2.isNull("user_id"))
                        friendsBean.userId = jsonObject2.getString("user_id");
                    else if (!jsonObject2.isNull("_id"))
                        friendsBean.userId = jsonObject2.getString("_id");


                    if (!jsonObject2.isNull("gamer_status")) {

                        if (jsonObject2.getInt("gamer_status") == 1) {
                            friendsBean.status = "4";

                        } else {
                            friendsBean.status = "0";
                        }
                    }
                    set.add(friendsBean);
                }
            }
            return new ArrayList<FriendsBean>(set);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Concatenates the stored image prefix and the id with nothing between them, so any separator
     * must already end the prefix.
     */
    public static String getImageUrl(Context context, String id) {
        StringBuffer sb = new StringBuffer();
        sb.append(PreferencesManager.instance(context).getCardonImagesPrefix());
        sb.append(id);
        return sb.toString();
    }

    /**
     * Animates a bar from a worker thread: every 200 ms myProgress rises by one, and the new value
     * is posted through myHandler. The loop ends when progressStatus reaches 200, about 40
     * seconds, while the bar's maximum is 100, so the bar is full after about 20 seconds and stays
     * there. A final post clears both counters.
     */
    public static void progressBarIncrement(ProgressBar mProgressBar) {

        // Only myProgress is cleared here. progressStatus stays at 200 until the previous run's
        // final post executes, and a call made before then finds the loop condition already false.
        myProgress = 0;
        progressBar = mProgressBar;
        progressBar.setMax(100);
        // Start lengthy operation in a background thread
        new Thread(new Runnable() {
            public void run() {
                while (progressStatus < 200) {
                    progressStatus = performTask();
                    myHandler.post(new Runnable() {
                        public void run() {
                            // Reads the shared field when the post runs, not when it was queued,
                            // so the bar can jump over values.
                            progressBar.setProgress(progressStatus);
                        }
                    });
                }
                myHandler.post(new Runnable() {
                    public void run() {
                        progressStatus = 0;
                        myProgress = 0;

                    }
                });
            }

            // Sleeps 200 ms and returns the next count; an interrupt only shortens that step.
            private int performTask() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return ++myProgress;
            }
        }).start();

    }



    /**
     * Loads the image for imgId into the view asynchronously with Ion. The URL from getImageUrl
     * gets ?p= and the stored append value added. The thumbnail shows while loading and
     * defaultImageId on failure; -1 makes the thumbnail the error image as well.
     */
    public static void fillingGameUserImage(final Context context, ImageView imageView, String imgId, int defaultImageId) {
        try {
            String imgUrl = CardonGameUtils.getImageUrl(context, imgId);
            CardonDebugUtil.debugMessage("", "-----------FINAL GAME ANSWER IMAGE URL-->>>>>>>>>>>>>>" + imgUrl);
            if (defaultImageId == -1) {
                defaultImageId = R.drawable.trojan_icon_thumb;
            }

            PreferencesManager mPreferencesManager = PreferencesManager.instance(context);

            Ion.with(context)
                    .load(imgUrl+"?p="+mPreferencesManager.getIonAppendParamValue())
                    .withBitmap()
                    .placeholder(R.drawable.trojan_icon_thumb)
                    .error(defaultImageId)
                    .intoImageView(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the error image from getDefaultImageId, so a user found in the stored board users or
     * points falls back to the default image at their position.
     */
    public static void fillingGameUserImage(Context context, ImageView imageView, String id) {
        try {
            int defaultImageId = getDefaultImageId(id, PreferencesManager.instance(context));
            fillingGameUserImage(context, imageView, id, defaultImageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the profile_folder subfolder of the app cache; mkdir does nothing when it exists and
     * creates no parent folders.
     */
    public static void fileCacheProfileCreation(Context mContext) {
        File fileDir = new File(mContext.getCacheDir(), "profile_folder");
        fileDir.mkdir();
    }

    /**
     * Creates the non_game_entry_folder subfolder of the app cache, with the same mkdir behaviour
     * as above.
     */
    public static void fileCacheNonGameEntryCreation(Context mContext) {
        File fileDir = new File(mContext.getCacheDir(), "non_game_entry_folder");
        fileDir.mkdir();
    }

    /**
     * Deletes only the files directly inside the folder. File.delete fails on a subfolder that
     * still holds files, and the folder itself remains.
     */
    public static void clearCacheDirFiles(Context mContext, String folder) {
        File[] imgFiles = new File(mContext.getCacheDir(), folder).listFiles();
        // listFiles() returns null when the folder does not exist
        if (imgFiles == null) {
            return;
        }
        for (File imgFile : imgFiles) {
            imgFile.delete();
        }

    }

    /**
     * Builds a path without creating anything: for id "42" and folder "profile_folder", the name
     * joins blurred_image, Constants.UNDERSCORE, 42 and Constants.PNG inside that cache subfolder.
     */
    public static File getCacheFile(String id, Context ctx, String folder) {
        File blurredImage = new File(ctx.getCacheDir(), folder + File.separator + "blurred_image" + Constants.UNDERSCORE + id + Constants.PNG);
        return blurredImage;
    }

    /**
     * Loads straight from the network through the three-argument fillingGameUserImage; no cache
     * file is read or written on this path.
     */
    public static void fillBlurImage(Context context, String id, ImageView imageView, String folderName) {
        fillingGameUserImage(context, imageView, id);
    }

    /**
     * Downloads the image into its cache file ahead of time when it is missing, with no view to
     * update.
     */
    public static void fillBlurImage(Context context, String id, String folderName) {
        File blurredImage = getCacheFile(id, context, folderName);
        cacheStoreBlurImg(context, id, null, blurredImage, folderName);
    }

    /**
     * Makes sure the cache file exists, then shows the cached image if a view was given. A missing
     * file is fetched on a new thread, decoded, written with ImageUtils.storeImage, and the view
     * update is posted to the UI thread. An existing file updates the view at once on the calling
     * thread, which must then be the UI thread. context must be an Activity even without a view,
     * because the screen width is read first through a cast. Two calls for the same id before the
     * file is written both download it.
     */
    private static void cacheStoreBlurImg(final Context context, final String id, final ImageView imageView, final File blurredImageFile, final String folderName) {


        CardonDebugUtil.debugMessage("", "----------blurredImageFile------>>>>>>>>>>>" + blurredImageFile.getAbsolutePath());

        final int screenWidth = ImageUtils.getScreenWidth((Activity) context);

        if (!blurredImageFile.exists()) {

            // download the image in the background and store it in the cache file
            new Thread(new Runnable() {

                @Override
                public void run() {

                    try {
                        String imgUrl = CardonGameUtils.getImageUrl(context, id);
                        URL url = new URL(imgUrl);
                        // The cast expects getContent to return a stream; anything else throws
                        // into the catch below, and decodeStream yields null for bytes that are
                        // not an image.
                        Bitmap bitmapImage = BitmapFactory.decodeStream((InputStream) url.getContent());
                        ImageUtils.storeImage(bitmapImage, blurredImageFile);
                        if (imageView != null) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    updateImageView(screenWidth, context, id, imageView, folderName);
                                }
                            });
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        else {
            CardonDebugUtil.debugMessage("", "----------BLURRED IMAGE EXISTSSSSSSSSSSSS--!!!!!!!!!!!!!!!!!!!!---->>>>>>>>>>");
            if (imageView != null) {
                updateImageView(screenWidth, context, id, imageView, folderName);
            }
        }
    }

    /**
     * If a file for id + "_blurred" exists in the folder, Ion loads it into the view. Otherwise
     * the plain cache file for id is decoded on the calling thread and set directly. decodeFile
     * returns null when that file is missing or unreadable, and setting null clears the view.
     */
    static void updateImageView(int screenWidth, Context context, String id, ImageView imageView, String folderName) {
        try {
            CardonDebugUtil.debugMessage("", "----blurredImageFile----UPDATE IMAGE VIEW----->>>>>>" + getCacheFile(id, context, folderName).getAbsolutePath());
            File f = getCacheFile(id + "_" + "blurred", context, folderName);
            if (!f.exists()) {
                CardonDebugUtil.debugMessage("", "----blurredImageFile----UPDATE IMAGE VIEW--111111111111111111111111111--->>>>>>" + getCacheFile(id, context, folderName).getAbsolutePath());

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inDither = true;
                // A sample size of 1 keeps every pixel, so with ARGB_8888 a 1000x1000 image takes
                // about 4 MB.
                options.inSampleSize = 1;
                Bitmap bmpBlurred = BitmapFactory.decodeFile(getCacheFile(id, context, folderName).getAbsolutePath(), options);
                imageView.setImageBitmap(bmpBlurred);
            } else {
                CardonDebugUtil.debugMessage("", "----blurredImageFile----UPDATE IMAGE VIEW--222222222222222222222222222222222--->>>>>>" + getCacheFile(id, context, folderName).getAbsolutePath());

                try {
                    Ion.with(context)
                            .load(getCacheFile(id + "_" + "blurred", context, folderName))
                            .intoImageView(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales to targetWidth while keeping the aspect ratio, truncating the height: 400x300 at
     * width 200 gives ratio 0.75 and height 150, and 300x500 at width 100 gives 166.66, stored as
     * 166. The source is recycled whenever a new bitmap comes back, so callers must not touch it
     * afterwards.
     */
    public static Bitmap getScaledBitmap(Bitmap source, Context context, int targetWidth) {
        double ratio = (double) source.getHeight() / source.getWidth();
        int targetHeight = (int) (targetWidth * ratio);
        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        if (result != source) {
            // Same bitmap is returned if sizes are the same
            source.recycle();
        }
        return result;
    }

    /**
     * Strings are set to "" and flags to false, not removed. The board users and input points JSON
     * that getDefaultImageId reads are left as they are.
     */
    public static void resetGameData(PreferencesManager preferencesManager) {
        //Clear all the preferences that are needed at ending of the game
        preferencesManager.setCardonBoardCurrentQuestion("");
        preferencesManager.setQuestionNumber("");
        preferencesManager.setCardonBoardRoundAnswers("");
        preferencesManager.setCardonNextGameDetails("");
        preferencesManager.setCzar("");
        preferencesManager.setCustomPlay(false);
        preferencesManager.setGameEnd(false);
        preferencesManager.setRunningRoundCount(0);
    }

    /**
     * Colours only the last character of the hint with font_blue_color, for "Name*" the asterisk.
     * An empty hint makes the span start at -1, and setSpan throws.
     */
    public static void registerHintText(Context mContext, String hintMsg, EditText registerFirstNameEditView) {
        SpannableString stringName = new SpannableString(hintMsg);
        stringName.setSpan(new ForegroundColorSpan(mContext.getResources()
                        .getColor(R.color.font_blue_color)), stringName.toString().length() - 1,
                stringName.toString().length(), 0);
        registerFirstNameEditView.setHint(stringName);
    }

    /**
     * True only when now is strictly after fromDate and strictly before toDate; a moment equal to
     * either end gives false. Both dates must be non-null, since Date.after and Date.before throw
     * on null.
     */
    public static boolean dateBetweenTwoDates(Date fromDate, Date toDate) {
        boolean isDateBetween = false;
        CardonDebugUtil.debugMessage("", "------FROM DATE---->>>>>>>>" + fromDate + "---TO DATE--->>>" + toDate);
        Calendar currentCalendar = GregorianCalendar.getInstance();
        Date currentDate = currentCalendar.getTime();

        isDateBetween = currentDate.after(fromDate) && currentDate.before(toDate);
        return isDateBetween;
    }

    /**
     * Stores firstQuestion as the question number; a missing key stores "", the same value
     * resetGameData writes.
     */
    public static void saveQuestionNumber(JSONObject jsonObject, Context context) {
        String questionNo = getJsonValue(jsonObject, "firstQuestion");
        CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: CZAR\tonAnswerValidation questionNo::" + questionNo);

        PreferencesManager mPreferencesManager = PreferencesManager.instance(context);
        mPreferencesManager.setQuestionNumber(questionNo);
    }

    /**
     * Stores the czar value; a missing key stores "", as resetGameData does.
     */
    public static void saveCzar(JSONObject jsonObject, Context context) {
        String czar = getJsonValue(jsonObject, "czar");
        CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: CZAR\tczar czar::" + czar);

        PreferencesManager mPreferencesManager = PreferencesManager.instance(context);
        mPreferencesManager.setCzar(czar);
    }

    /**
     * The prompt comes first, then 18 through 99, 83 entries in all, so index k above 0 is age 17
     * + k.
     */
    public static String[] getAgeArray() {
        List<String> ageArray = new ArrayList<String>();
        ageArray.add("Select Age");
        for (int i = 18; i < 100; i++) {
            ageArray.add(String.valueOf(i));
        }
        String[] ageArrays = ageArray.toArray(new String[ageArray.size()]);
        return ageArrays;
    }

    /**
     * Picks a default avatar by the user's position. If the board users JSON is set, it is read as
     * an array of ids, and the index of the match selects from CardonConstants.defaultImages; no
     * match there returns the thumbnail without trying the points. Otherwise the keys of the
     * points object are scanned in the order names() gives. An index past the end of defaultImages
     * throws, and the catch returns the thumbnail, as it does for malformed JSON.
     */
    public static int getDefaultImageId(String id, PreferencesManager preferencesManager) {
        String inputPointsJson = preferencesManager.getCardonInputPointsJson();
        String cardonBoardUsersJson = preferencesManager.getCardonBoardUsersJson();
        try {
            if (cardonBoardUsersJson != null && !cardonBoardUsersJson.equals("")) {
                JSONArray jsonArray = new JSONArray(cardonBoardUsersJson);
                for (int j = 0; j < jsonArray.length(); j++) {
                    // Exact text comparison, so case matters here, unlike in getRoundsPoints.
                    String key = String.valueOf(jsonArray.get(j));
                    if (key.equals(id)) {
                        return CardonConstants.defaultImages[j];
                    }
                }
                return R.drawable.trojan_icon_thumb;
            } else if (inputPointsJson != null && !inputPointsJson.equals("")) {
                JSONObject jsonObject = new JSONObject(inputPointsJson);
                JSONObject pointsJsonObject = jsonObject.getJSONObject("points");
                JSONArray roundsJsonArray = pointsJsonObject.names();
                for (int j = 0; j < roundsJsonArray.length(); j++) {
                    String key = String.valueOf(roundsJsonArray.get(j));
                    if (key.equals(id)) {
                        return CardonConstants.defaultImages[j];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.drawable.trojan_icon_thumb;
    }

    /**
     * Returns a new array without the element at index: index 1 of [a, b, c, d] gives [a, c, d].
     * An index outside 0 to length - 1 gives a full copy. A JSONException during copying returns
     * the original array rather than a partial copy.
     */
    public static JSONArray removeJsonArray(JSONArray jsonArray, int index) {
        JSONArray output = new JSONArray();
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            if (i != index) {
                try {
                    output.put(jsonArray.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return jsonArray;
                }
            }
        }
        return output;
    }

}

/*
 * Shared keys and codes for talking to the game's web service and reading its stored copy of the
 * logged-in user. The string constants name JSON fields read from service replies and the saved
 * login profile. The int constants with GET_, POST_, PUT_ and DELETE_ names are numeric codes with
 * no two values equal. ApiUtils walks the saved login JSON through DATA, then PROFILE or GAMEDATA,
 * then _ID or POINTS, so changing those values changes what every URL builder and the points
 * update find. Several constants share a value, so matching by value cannot tell them apart.
 */
package com.wellerix.trojan.common.httpconnect.utils;

import java.text.SimpleDateFormat;

/**
 *
 * @Description This class used for constants initialization.
 */
public class APIConstants {

    public static final int CODE1019 = 1019;
    public static final String NICKNAME = "nickname";
    public static final String ERR_MSG = "errmsg";
    public static final int TWO_VAL = 2;
    /**
     * ZERO_VAL and ONE_VAL are Strings, not ints, so they compare with equals against JSON string
     * values; comparing them to the int constants below never matches.
     */
    public static final String ZERO_VAL = "0";
    public static final String ONE_VAL = "1";
    public static final int GET_YOUR_FRIENDS_DATA = 22;
    public static final int GET_CUSTOM_CARD = 25;
    public static final int GET_All_PROFILES_DATA = 29;
    public static final int SEARCH_USER_LIST = 33;
    public static final String OLD_PWD = "oldpwd";
    public static final String NEW_PWD = "newpwd";
    public static final String CONFIRM_PWD = "confirm_pwd";
    public static final String OK = "OK";
    /**
     * Field name under which a reply carries its result code; OK, ERROR, ERRORCAPS and FAIL are
     * spelled differently and cover separate cases.
     */
    public static final String CODE = "code";
    public static final String QUEST_USER = "guest_user";
    public static final String FB_USER = "fb_user";
    public static final String USERNAME = "username";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String FULLNAME = "full_name";
    public static final String EMAIL = "email";
    public static final String PWD = "pwd";
    public static final String FB_CONNECT_TYPE = "fb_connect_type";
    public static final String FB_ID = "fb_id";
    public static final String GUEST_USER_ID = "guest_user_id";
    public static final String SWRVE_TAG = "swrveTag";
    public static final String ERROR = "Error";
    public static final String ERRORCAPS = "ERROR";
    public static final String ERRORMESSAGE = "ErrorMessage";
    public static final String FAIL = "Fail";
    public static final String STATUS = "status";
    /**
     * ApiUtils reads this key inside data.profile of the saved login JSON to get the user id that
     * every ...UserID URL builder appends; CUSTOM_CARD_ID holds the same "_id" value.
     */
    public static final String _ID = "_id";
    public static final String DOCID = "docid";
    public static final String USER_ID = "user_id";
    /**
     * Outer wrapper key: ApiUtils.parseDataJsonUser and addProfilePoints look under data before
     * reaching profile or gamedata, so a reply without it yields no profile or points.
     */
    public static final String DATA = "data";
    public static final String PROFILES = "profiles";
    public static final String EXTERNAL_URL = "external_url";
    public static final String SHARE_URL = "share_url";
    public static final String PROFILE = "profile";
    public static final String GENDER = "gender";
    public static final String CAPTION = "caption";
    public static final String TITLE = "title";
    public static final String MESSAGES = "messages";
    /**
     * Points sit inside gamedata as a string, not a number: addProfilePoints reads them with
     * getString, parses them with Integer.parseInt and writes them back through String.valueOf.
     */
    public static final String POINTS = "points";
    public static final String WINNER_STATUS = "winner_status";
    /**
     * Second object under data, beside profile; ApiUtils.getUserGameData and addProfilePoints read
     * from it.
     */
    public static final String GAMEDATA = "gamedata";
    public static final String GAMER_STATUS = "gamer_status";
    public static final String GAME_ID = "gameid";
    public static final String HOST_USER_ID = "host_user_id";
    public static final String HOSTED_BY = "hosted_by";
    public static final String WINNER = "winner";
    public static final String THUMBNAIL = "thumbnail";
    public static final String URL = "url";
    public static final String FROM = "from";
    public static final String TEXT = "text";
    public static final String CREATED_TIME = "created_time";
    public static final String UPDATED_TIME = "updated_time";

    /************************************* Game card data strings **************************************/

    public static final String VERSION = "version";
    public static final String ROUNDS = "rounds";
    public static final String PLAYER_COUNT = "playercount";
    /**
     * Same "id" value as DATA_ID, and GAME_CARD_VERSION repeats VERSION's "version", so editing
     * one leaves its twin unchanged.
     */
    public static final String GAME_CARD_ID = "id";
    public static final String GAME_CARD_VERSION = "version";
    public static final String GAME_CARD_DESC = "desc";
    public static final String GAME_CARD_CARD = "cards";
    public static final String GAME_CARD_BLACK = "blacks";
    public static final String GAME_CARD_WHITE = "whites";
    /**
     * Codes in this run and the profile group below lie between 10 and 35 with no repeats; a new
     * code equal to a taken one, such as 24 held by UPDATEDB_TIME_INTERVAL, would be
     * indistinguishable wherever codes are compared.
     */
    public static final int POST_PROFILE_PICTURE_DATA = 18;
    public static final int POST_FRIEND_NOTIFICATION_DATA = 20;
    public static final int GET_FRIEND_NOTIFICATION_DATA = 21;
    public static final int POST_CUSTOM_CARD = 23;
    public static final int GET_GAME_CARDS_DATA = 26;
    public static final int GET_GAME_USERS_DATA = 27;
    public static final int POST_SWEEPSTAKES = 30;
    public static final int POST_FB_CONNECT = 34;
    public static final int POST_GIFT_REWARDS_DATA = 35;
    /************************************* Profile data strings **************************************/
    public static final int POST_USER_REGISTER_DATA = 10;
    public static final int POST_USER_LOGIN_DATA = 11;
    public static final int GET_PROFILE_DATA = 12;
    public static final int PUT_PROFILE_DATA = 13;
    public static final int POST_FORGOT_PWD_DATA = 14;
    public static final int POST_RESET_PWD_DATA = 15;
    public static final int POST_USER_LOGIN_ANONYMOUS_DATA = 16;
    public static final int GET_SEARCH_GAME_FRIENDS_DATA = 28;
    /************************************* Search user data strings **************************************/
    public static final String SEARCH_ALL_USERS = "search_all_users";
    public static final String SEARCH_ALL_FRIENDS = "search_all_friends";
    public static final String SEARCH_ONLINE_USERS = "search_online_users";
    public static final String SEARCH_ONLINE_FRIENDS = "search_online_friends";
    /************************************* Game state objects data strings **************************************/
    public static final String GAME_ROUND_TIME = "roundTime";
    public static final String GAME_ROUND_DELAY_TIME = "roundDelayTime";
    public static final String GAME_RULES = "game_rules";
    public static final String SUBSCTIPTION = "subscription";
    public static final String CUSTOM_CARD_DATA = "customcards";
    public static final String CUSTOM_CARD_BADWORDS = "bad_words";
    public static final String CUSTOM_CARD_POST_TEXT = "cardtext";
    /**
     * Same "_id" key as _ID, and CUSTOM_CARD_DESC repeats GAME_CARD_DESC's "desc".
     */
    public static final String CUSTOM_CARD_ID = "_id";
    public static final String CUSTOM_CARD_DESC = "desc";
    /**
     * Same "nickname" value as NICKNAME, kept under a separate name for the game-users data.
     */
    public static final String GAME_USERS_NICKNAME = "nickname";
    /************************************* FB data strings **************************************/
    public static final String USERINFO = "userInfo";
    /**
     * Joining FB_IMG_PREFIX, a Facebook user id and FB_IMG_END gives a Graph API request for that
     * user's large profile picture.
     */
    public static final String FB_IMG_PREFIX = "https://graph.facebook.com/";
    public static final String FB_IMG_END = "/picture?type=large";
    /************************************* Swap type strings **************************************/
    public static final String IMAGES = "images";
    public static final String LOW_RESOLUTION = "low_resolution";
    public static final String STANDARD_RESOLUTION = "standard_resolution";
    /************************************* Swipe update settings strings **************************************/
    public static final String LOGGED_IN_NORMAL = "login_type_normal";
    public static final String LOGGED_IN_FB = "login_type_fb";
    public static final String LOGGED_IN_ANONYMOUS = "login_type_anonymous";
    /************************************* Friend Accept strings **************************************/
    public static final String AMPRESAND = "&";
    /**
     * Friend-notification states run 0 to 3, and the join-status values 0 and 1 overlap them, so a
     * stored int alone does not say which set it belongs to.
     */
    public static final int FRIEND_NOTIFICATION_REQ_VAL = 0;
    public static final int FRIEND_NOTIFICATION_ACCEPT_VAL = 1;
    public static final int FRIEND_NOTIFICATION_REJECT_VAL = 2;
    public static final int FRIEND_NOTIFICATION_ACKNO_VAL = 3;
    public static final int JOIN_STATUS_ZERO_VAL = 0;
    public static final int JOIN_STATUS_ONE_VAL = 1;
    public static final String MALE = "MALE";
    public static final String FEMALE = "FEMALE";
    public static final int DELETE_FRIEND = 31;
    /************************************* Sweepstakes strings **************************************/
    public static final String SWEEPSTAKES_ID = "sweepstakes_id";
    public static final String SWEEPSTAKESID = "sweepstakesId";
    public static final String SWEEPDATA = "sweepstakes";
    public static final String FROM_DATE = "fromDate";
    public static final String TO_DATE = "toDate";
    public static final String AGE = "age";
    public static final String SWAPTYPE = "swaptype";
    public static final String PROFILEIMAGE = "profileimage";
    public static final String DESCRIPTION = "description";
    public static final String DATA_ID = "id";
    public static final String FRIEND_NOTIFICATIONS = "notifications";
    public static final String FRIEND_NOTIFICATIONS_INFO = "friendsinfo";
    /**
     * Pattern with a literal T, milliseconds and no zone field, so text is read in the JVM default
     * time zone because the formatter below sets none.
     */
    public static final String SWEEPSTAKES_DATE_GETTING_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    /**
     * One instance built when the class loads and shared by every caller that reads sweepstakes
     * dates.
     */
    public static final SimpleDateFormat SWEEPSTAKES_GETTING_DF = new SimpleDateFormat(SWEEPSTAKES_DATE_GETTING_FORMAT);
    /******************************************** Gift data **********************************************/
    public static final String GIFT_REWARDS = "giftrewards";
    public static final String TOP = "top";
    public static final String POINTS_REQUIRED = "pointsRequired";
    public static final String GIFTTYPE = "gifttype";
    public static final String SHARE_GIFT = "share_gift";
    public static final String COMMENTS = "comments";
    public static final String COMMENTS_COUNT = "count";

    public static final int POST_SWAPCARD_DATA = 32;
    public static final int UPDATEDB_TIME_INTERVAL = 24;
}

/*
 * Persists app settings, profile strings, tutorial flags and card game state as key/value pairs in
 * one private SharedPreferences file, with a named getter and setter for each value. One
 * process-wide instance is built lazily from the first Context passed to instance. Every setter
 * and clear method writes through one shared Editor and commits at once, so a getter called right
 * afterwards sees the new value. The nested Keys class holds the key strings, and a group of
 * string values passes through the encryptPrefs and decryptPrefs helpers instead of the editor
 * directly. Getters fall back to a per-key default when nothing is stored.
 */
package com.wellerix.trojan.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All methods act on the preferences file named below, so an instance made with the public
 * constructor and the one returned by instance read and write the same stored values, although
 * each holds its own Editor.
 */
public class PreferencesManager {

    /**
     * Single file for every key in this class; renaming it starts from an empty file and leaves
     * all previously stored values unread, since no key is looked up anywhere else.
     */
    private static final String PREF_FILE_NAME = "FaceTheDay";
    /**
     * Set on the first call to instance and never reset, so the Context given on that first call
     * decides the preferences object used for the rest of the process.
     */
    private static PreferencesManager sInstance;
    /**
     * Read side for every getter, obtained once in the constructor and never replaced.
     */
    private SharedPreferences mPreferences;
    /**
     * One Editor reused by every setter and clear method; each call stages exactly one change and
     * commits it straight away, so no edit is left pending between calls for a later commit to
     * pick up.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Later calls ignore their ctx argument and return the instance made on the first call. This
     * class stores no reference to ctx itself, only the preferences object and its editor.
     */
    public static PreferencesManager instance(Context ctx) {
        if (sInstance == null) {
            sInstance = new PreferencesManager(ctx);
        }
        return sInstance;
    }

    /**
     * MODE_PRIVATE limits the file to this app; the editor prepared here is the one used by every
     * write in the class.
     */
    public PreferencesManager(Context ctx) {
        mPreferences = ctx.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    /**
     * commit writes to disk before it returns, so calling any setter on the main thread blocks
     * that thread for the write; the boolean commit returns is not passed back to the caller.
     */
    public void setFBPostStatus(String fbStatus) {
        mEditor.putString(Keys.FB_STATUS, fbStatus).commit();
    }

    /**
     * Unlike the other string getters, this one returns null rather than an empty string when no
     * status has been stored.
     */
    public String getFBPostStatus() {
        return mPreferences.getString(Keys.FB_STATUS, null);
    }

    /**
     * The stored primitive is boxed on return, so the result is never null; false until the setter
     * has been called.
     */
    public Boolean isWelcomeScreenShownStatus() {
        return mPreferences.getBoolean(Keys.WELCOME_SCREEN_SHOWN_STATUS, false);
    }

    /**
     * putBoolean takes a primitive, so a null status is unboxed and throws NullPointerException
     * before anything is written; the same holds for every setter here that takes a Boolean or
     * Integer.
     */
    public void setWelcomeScreenShownStatus(Boolean status) {
        mEditor.putBoolean(Keys.WELCOME_SCREEN_SHOWN_STATUS, status).commit();
    }

    public Boolean isPushNotificationAlertDialogStatus() {
        return mPreferences.getBoolean(Keys.PUSH_NOTIFICATION_ALERT_DIALOG, false);
    }

    public void setPushNotificationAlertDialogStatus(Boolean status) {
        mEditor.putBoolean(Keys.PUSH_NOTIFICATION_ALERT_DIALOG, status).commit();
    }

    /**
     * This enabled flag is a separate key from the registration flag read by
     * isPushNotificationValid; both default to false and neither setter touches the other.
     */
    public boolean isPushNotificationEnabled() {
        return mPreferences.getBoolean(Keys.PUSH_NOTIFICATION, false);
    }

    public void enablePushNotification(boolean enable) {
        mEditor.putBoolean(Keys.PUSH_NOTIFICATION, enable).commit();
    }

    /**
     * Defaults to true, the only boolean flag in this class that reads as set before anything has
     * been stored.
     */
    public Boolean isOfferAcceptedStatus() {
        return mPreferences.getBoolean(Keys.LETS_SHOP, true);
    }

    public void setOfferAcceptedStatus(Boolean status) {
        mEditor.putBoolean(Keys.LETS_SHOP, status).commit();
    }

    /**
     * Plain stored flag, false until set; nothing here checks or computes the validation it names.
     */
    public Boolean getManSaysValidation() {
        return mPreferences.getBoolean(Keys.MAN_SAYS_VALIDATION, false);
    }

    public void setManSaysValidation(Boolean status) {
        mEditor.putBoolean(Keys.MAN_SAYS_VALIDATION, status).commit();
    }

    /**
     * DEFAULT_ITEM_INDEX is unboxed as the fallback, so an unset or cleared index reads as -1. For
     * example, setFilteredProductItemIndex(2) makes this return 2, and after
     * clearFilteredProductItemIndex it returns -1 again.
     */
    public int getFilteredProductItemIndex() {
        return mPreferences.getInt(Keys.FILTERED_PRODUCT_ITEM_INDEX, Keys.DEFAULT_ITEM_INDEX);
    }

    public void setFilteredProductItemIndex(int status) {
        mEditor.putInt(Keys.FILTERED_PRODUCT_ITEM_INDEX, status).commit();
    }

    /**
     * Same stored-or-minus-one rule as the product index, under its own key, so the three filtered
     * indexes never overwrite each other.
     */
    public int getFilteredLubeItemIndex() {
        return mPreferences.getInt(Keys.FILTERED_LUBE_ITEM_INDEX, Keys.DEFAULT_ITEM_INDEX);
    }

    public void setFilteredLubeItemIndex(int status) {
        mEditor.putInt(Keys.FILTERED_LUBE_ITEM_INDEX, status).commit();
    }

    public int getFilteredFitItemIndex() {
        return mPreferences.getInt(Keys.FILTERED_FIT_ITEM_INDEX, Keys.DEFAULT_ITEM_INDEX);
    }

    public void setFilteredFitItemIndex(int status) {
        mEditor.putInt(Keys.FILTERED_FIT_ITEM_INDEX, status).commit();
    }

    /**
     * Removing the key, rather than writing -1, makes the getter fall back to DEFAULT_ITEM_INDEX;
     * callers see -1 either way, but the key no longer appears in the file.
     */
    public void clearFilteredProductItemIndex() {
        mEditor.remove(Keys.FILTERED_PRODUCT_ITEM_INDEX).commit();
    }

    public void clearFilteredLubeItemIndex() {
        mEditor.remove(Keys.FILTERED_LUBE_ITEM_INDEX).commit();
    }

    public void clearFilteredFitItemIndex() {
        mEditor.remove(Keys.FILTERED_FIT_ITEM_INDEX).commit();
    }

    /**
     * Reads a different key from getTriviaIndex, so clearTriviaIndex leaves this value in place.
     */
    public int getFactsAndTriviaIndex() {
        return mPreferences.getInt(Keys.FACTS_TRIVIA, Keys.DEFAULT_ITEM_INDEX);
    }

    public void setFactsAndTriviaIndex(int status) {
        mEditor.putInt(Keys.FACTS_TRIVIA, status).commit();
    }

    /**
     * -1 when unset or after clearTriviaIndex.
     */
    public int getTriviaIndex() {
        return mPreferences.getInt(Keys.FACTS_TRIVIA_ID, Keys.DEFAULT_ITEM_INDEX);
    }

    public void setTriviaIndex(int status) {
        mEditor.putInt(Keys.FACTS_TRIVIA_ID, status).commit();
    }

    /**
     * After this call getTriviaIndex returns -1, while the facts-and-trivia index and the facts
     * and trivia values keep whatever they held.
     */
    public void clearTriviaIndex() {
        mEditor.remove(Keys.FACTS_TRIVIA_ID).commit();
    }

    /**
     * Independent of enablePushNotification; setting one leaves the other unchanged.
     */
    public void setPushRegistrationValid(boolean valid) {
        mEditor.putBoolean(Keys.PUSH_REGISTRATION_SUCCESS, valid).commit();
    }

    public boolean isPushNotificationValid() {
        return mPreferences.getBoolean(Keys.PUSH_REGISTRATION_SUCCESS, false);
    }

    /**
     * Falls back to DEFAULT_ITEM_INDEX like the index getters, so an unset value reads as -1, not
     * 0.
     */
    public int getFactsValue() {
        return mPreferences.getInt(Keys.FACTS_VALUE, Keys.DEFAULT_ITEM_INDEX);
    }

    public void setFactsValue(int status) {
        mEditor.putInt(Keys.FACTS_VALUE, status).commit();
    }

    /**
     * Same -1 fallback as getFactsValue, under its own key.
     */
    public int getTriviaValue() {
        return mPreferences.getInt(Keys.TRIVIA_VALUE, Keys.DEFAULT_ITEM_INDEX);
    }

    public void setTriviaValue(int status) {
        mEditor.putInt(Keys.TRIVIA_VALUE, status).commit();
    }

    /**
     * False until setGameEnd(true) is stored; nothing here resets it when a new start time is
     * written.
     */
    public boolean isGameEnd() {
        return mPreferences.getBoolean(Keys.GAME_STATUS, false);
    }

    public void setGameEnd(boolean gameStatus) {
        mEditor.putBoolean(Keys.GAME_STATUS, gameStatus).commit();
    }

    /**
     * An unset gender reads as the literal string "none", not an empty string or null;
     * getDateOfBirth uses the same fallback.
     */
    public String getGender() {
        return mPreferences.getString(Keys.GENDER, "none");
    }

    public void setGender(String gender) {
        mEditor.putString(Keys.GENDER, gender).commit();
    }

    public String getDateOfBirth() {
        return mPreferences.getString(Keys.DATE_OF_BIRTH, "none");
    }

    public void setDateOfBirth(String dob) {
        mEditor.putString(Keys.DATE_OF_BIRTH, dob).commit();
    }

    /**
     * Stored as its own int, separate from the date-of-birth string, and nothing here keeps the
     * two consistent; 0 when unset.
     */
    public int getAge() {
        return mPreferences.getInt(Keys.AGE, 0);
    }

    public void setAge(int status) {
        mEditor.putInt(Keys.AGE, status).commit();
    }

    /**
     * Read with getLong and default 0, so the key must only ever be written by setGameStartTime;
     * reading a key stored as another type throws ClassCastException.
     */
    public long getGameStartTime() {
        return mPreferences.getLong(Keys.TIME, 0);
    }

    public void setGameStartTime(long time) {
        mEditor.putLong(Keys.TIME, time).commit();
    }

    public Boolean getTrojanProductsNavigationListner() {
        return mPreferences.getBoolean(Keys.TROJAN_PROD_NAV_LISTNER, false);
    }

    public void setTrojanProductsNavigationListner(Boolean status) {
        mEditor.putBoolean(Keys.TROJAN_PROD_NAV_LISTNER, status).commit();
    }

    /**
     * Goes through decryptPrefs, so an empty string comes back when no login type has been stored.
     */
    public String getLoginType() {
        return decryptPrefs(Keys.LOGIN_TYPE, "");
    }

    public void setLoginType(String loginType) {
        encryptPrefs(Keys.LOGIN_TYPE, loginType);
    }

    /**
     * Each tag getter defaults to an empty string, so an unset tag and a tag set to an empty
     * string cannot be told apart.
     */
    public String getUANoResponseTag() {
        return mPreferences.getString(Keys.TROJAN_URBAN_AIR_SHIP_NO_RESPONSE_TAG, "");
    }

    public void setUANoResponseTag(String uaResponseTag) {
        mEditor.putString(Keys.TROJAN_URBAN_AIR_SHIP_NO_RESPONSE_TAG, uaResponseTag).commit();
    }

    public String getUABornTag() {
        return mPreferences.getString(Keys.TROJAN_URBAN_AIR_SHIP_BORN_TAG, "");
    }

    public void setUABornTag(String uaBornTag) {
        mEditor.putString(Keys.TROJAN_URBAN_AIR_SHIP_BORN_TAG, uaBornTag).commit();
    }

    public String getUADOBTag() {
        return mPreferences.getString(Keys.TROJAN_URBAN_AIR_SHIP_DOB_TAG, "");
    }

    public void setUADOBTag(String uaDOBTag) {
        mEditor.putString(Keys.TROJAN_URBAN_AIR_SHIP_DOB_TAG, uaDOBTag).commit();
    }

    public String getUAMOBTag() {
        return mPreferences.getString(Keys.TROJAN_URBAN_AIR_SHIP_MOB_TAG, "");
    }

    public void setUAMOBTag(String uaMOBTag) {
        mEditor.putString(Keys.TROJAN_URBAN_AIR_SHIP_MOB_TAG, uaMOBTag).commit();
    }

    public String getUAQPETag() {
        return mPreferences.getString(Keys.TROJAN_URBAN_AIR_SHIP_QPE_TAG, "");
    }

    /**
     * The parameter name matches the MOB setter, but the value is written under the QPE key read
     * by getUAQPETag.
     */
    public void setUAQPETag(String uaMOBTag) {
        mEditor.putString(Keys.TROJAN_URBAN_AIR_SHIP_QPE_TAG, uaMOBTag).commit();
    }

    /**
     * The stored int is boxed on return, so the result is never null and reads 0 when unset.
     */
    public Integer getCondomResumeId() {
        return mPreferences.getInt(Keys.TROJAN_CONDOM_ID, 0);
    }

    public void setCondomResumeId(final Integer condomResumeId) {
        mEditor.putInt(Keys.TROJAN_CONDOM_ID, condomResumeId).commit();
    }

    /**
     * The category id is a string under its own key, separate from the int resume id; setting one
     * leaves the other unchanged.
     */
    public String getCondomCategoryId() {
        return mPreferences.getString(Keys.TROJAN_SUBCONDOM_CATEGORY_ID, "");
    }

    public void setCondomCategoryId(final String condomCategoryId) {
        mEditor.putString(Keys.TROJAN_SUBCONDOM_CATEGORY_ID, condomCategoryId).commit();
    }

    public Integer getLubeResumeId() {
        return mPreferences.getInt(Keys.TROJAN_LUBES_ID, 0);
    }

    public void setLubeResumeId(final Integer lubeResumeId) {
        mEditor.putInt(Keys.TROJAN_LUBES_ID, lubeResumeId).commit();
    }

    public Integer getVibesResumeId() {
        return mPreferences.getInt(Keys.TROJAN_VIBES_ID, 0);
    }

    public void setVibesResumeId(final Integer vibeResumeId) {
        mEditor.putInt(Keys.TROJAN_VIBES_ID, vibeResumeId).commit();
    }

    public String getVibeProductId() {
        return mPreferences.getString(Keys.TROJAN_VIBES_PRODUCT_ID, "");
    }

    /**
     * The setter name differs in spelling from getVibeProductId, but both use the same key, so
     * they form a matched pair.
     */
    public void setVibeProductyId(final String vibeProductId) {
        mEditor.putString(Keys.TROJAN_VIBES_PRODUCT_ID, vibeProductId).commit();
    }

    /**
     * Plain string, empty when unset.
     */
    public String getCityNameSpringCampaign() {
        return mPreferences.getString(Keys.SPRING_CITY_NAME, "");
    }

    public void setCityNameSpringCampaign(final String cityNameSpringCampaign) {
        mEditor.putString(Keys.SPRING_CITY_NAME, cityNameSpringCampaign).commit();
    }

    /**
     * From here to getFriendNotificationString, every string pair goes through encryptPrefs and
     * decryptPrefs, so any treatment those helpers apply covers all of these values at once.
     */
    public String getFBAcessToken() {
        return decryptPrefs(Keys.FB_ACCESS_TOKEN, "");
    }

    public void setFBAcessToken(String fbAcessToken) {
        encryptPrefs(Keys.FB_ACCESS_TOKEN, fbAcessToken);
    }

    public String getFBAddAcessToken() {
        return decryptPrefs(Keys.FB_ADD_ACCESS_TOKEN, "");
    }

    public void setFBAddAcessToken(String fbAddAcessToken) {
        encryptPrefs(Keys.FB_ADD_ACCESS_TOKEN, fbAddAcessToken);
    }

    public String getFBFirstName() {
        return decryptPrefs(Keys.FB_FIRST_NAME, "");
    }

    public void setFBFirstName(String fbFirstName) {
        encryptPrefs(Keys.FB_FIRST_NAME, fbFirstName);
    }

    public String getFBLastName() {
        return decryptPrefs(Keys.FB_LAST_NAME, "");
    }

    public void setFBLastName(String fbLastName) {
        encryptPrefs(Keys.FB_LAST_NAME, fbLastName);
    }

    public String getFBEmail() {
        return decryptPrefs(Keys.FB_EMAIL, "");
    }

    public void setFBEmail(String fbEmail) {
        encryptPrefs(Keys.FB_EMAIL, fbEmail);
    }

    public String getFBBirthDay() {
        return decryptPrefs(Keys.FB_BIRTH_DAY, "");
    }

    public void setFBBirthDay(String fbBirthday) {
        encryptPrefs(Keys.FB_BIRTH_DAY, fbBirthday);
    }

    /**
     * The key text for this value is the generic "id"; any other key given the same text would
     * read and overwrite the stored ID.
     */
    public String getFBID() {
        return decryptPrefs(Keys.FB_ID, "");
    }

    public void setFBID(String fbID) {
        encryptPrefs(Keys.FB_ID, fbID);
    }

    /**
     * Holds JSON as an opaque string; nothing here parses or checks it, so callers get back
     * exactly what was stored, or an empty string.
     */
    public String getCardonBoardUsersJson() {
        return decryptPrefs(Keys.CARDON_BOARD_USERS_JSON, "");
    }

    public void setCardonBoardUsersJson(String cardonBoardUsersJson) {
        encryptPrefs(Keys.CARDON_BOARD_USERS_JSON, cardonBoardUsersJson);
    }

    public String getCardonBoardUserDataJson() {
        return decryptPrefs(Keys.CARDON_BOARD_USER_DATA_JSON, "");
    }

    public void setCardonBoardUserDataJson(String cardonBoardUserDataJson) {
        encryptPrefs(Keys.CARDON_BOARD_USER_DATA_JSON, cardonBoardUserDataJson);
    }

    public String getLoginProfileString() {
        return decryptPrefs(Keys.LOGIN_PROFILE_STRING, "");
    }

    public void setLoginProfileString(String loginProfileString) {
        encryptPrefs(Keys.LOGIN_PROFILE_STRING, loginProfileString);
    }

    public String getFriendNotificationString() {
        return decryptPrefs(Keys.FRIEND_NOTIFICATION_STRING, "");
    }

    public void setFriendNotificationString(String friendNotificationString) {
        encryptPrefs(Keys.FRIEND_NOTIFICATION_STRING, friendNotificationString);
    }

    // Despite the name, the value is read as stored, without decryption.
    public String decryptPrefs(String preferenceID, String defaultValue) {
       // Public and key-agnostic, so any key name can be passed; reading a key that was stored as
       // a non-string type throws ClassCastException.
       return mPreferences.getString(preferenceID, defaultValue);
    }

    // Despite the name, the value is stored as plain text.
    public void encryptPrefs(String preferenceID, String preferenceIDValue) {
        // A null value passed to putString removes the key, so the matching getter then returns
        // its default.
        mEditor.putString(preferenceID, preferenceIDValue).commit();
    }

    /**
     * A flag of its own; it is not derived from the login type or any stored token, and stays
     * false until setLoggedIn stores true.
     */
    public boolean isLoggedIn() {
        return mPreferences.getBoolean(Keys.ISLOGGED_IN, false);
    }

    public void setLoggedIn(Boolean isLoggedIn) {
        mEditor.putBoolean(Keys.ISLOGGED_IN, isLoggedIn).commit();
    }

    /**
     * The host goes through the helper pair, while the matching port below is stored directly as
     * an int that defaults to 0.
     */
    public String getCardonLoginHost() {
        return decryptPrefs(Keys.CARDON_LOGIN_HOST, "");
    }

    public void setCardonLoginHost(String cardonLoginHost) {
        encryptPrefs(Keys.CARDON_LOGIN_HOST, cardonLoginHost);
    }

    public String getCardonGameHost() {
        return decryptPrefs(Keys.CARDON_GAME_HOST, "");
    }

    public void setCardonGameHost(String cardonGameHost) {
        encryptPrefs(Keys.CARDON_GAME_HOST, cardonGameHost);
    }

    public int getCardonLoginPort() {
        return mPreferences.getInt(Keys.CARDON_LOGIN_PORT, 0);
    }

    public void setCardonLoginPort(int cardonLoginPort) {
        mEditor.putInt(Keys.CARDON_LOGIN_PORT, cardonLoginPort).commit();
    }

    public int getCardonGamePort() {
        return mPreferences.getInt(Keys.CARDON_GAME_PORT, 0);
    }

    public void setCardonGamePort(int cardonGamePort) {
        mEditor.putInt(Keys.CARDON_GAME_PORT, cardonGamePort).commit();
    }

    /**
     * The game-state strings from here on are written straight through the editor, not through the
     * helper pair.
     */
    public String getCardonNextGameDetails() {
        return mPreferences.getString(Keys.CARDON_BOARD_NEXTGAME_DETAILS_JSON, "");
    }

    public void setCardonNextGameDetails(String cardonGameNextDetails) {
        mEditor.putString(Keys.CARDON_BOARD_NEXTGAME_DETAILS_JSON, cardonGameNextDetails).commit();
    }

    /**
     * Int version, 0 when unset.
     */
    public int getGameCardVersion() {
        return mPreferences.getInt(Keys.CARDON_BOARD_VERSION, 0);
    }

    public void setGameCardVersion(int gameCardVersion) {
        mEditor.putInt(Keys.CARDON_BOARD_VERSION, gameCardVersion).commit();
    }

    /**
     * Round answers and selected answers use separate keys, so writing one never overwrites the
     * other.
     */
    public String getCardonBoardRoundAnswers() {
        return mPreferences.getString(Keys.CARDON_BOARD_ROUND_ANSWERS, "");
    }

    public void setCardonBoardRoundAnswers(String cardonBoardRoundAnswersString) {
        mEditor.putString(Keys.CARDON_BOARD_ROUND_ANSWERS, cardonBoardRoundAnswersString).commit();
    }

    public String getSelectedAnswers() {
        return mPreferences.getString(Keys.SELECTED_ROUND_ANSWERS, "");
    }

    public void setSelectedAnswers(String selectedAnswers) {
        mEditor.putString(Keys.SELECTED_ROUND_ANSWERS, selectedAnswers).commit();
    }

    /**
     * Stored as a string, so any numeric handling falls to the caller; unset reads as empty.
     */
    public String getQuestionNumber() {
        return mPreferences.getString(Keys.QUESTION_NUMBER, "");
    }

    public void setQuestionNumber(String questionNumber) {
        mEditor.putString(Keys.QUESTION_NUMBER, questionNumber).commit();
    }

    public String getCardonWhiteBoardArray() {
        return mPreferences.getString(Keys.CARDON_BOARD_WHITE_ARRAY, "");
    }

    public void setCardonWhiteBoardArray(String cardonWhiteBoardArray) {
        mEditor.putString(Keys.CARDON_BOARD_WHITE_ARRAY, cardonWhiteBoardArray).commit();
    }

    public String getCardonBlackBoardArray() {
        return mPreferences.getString(Keys.CARDON_BOARD_BLACK_ARRAY, "");
    }

    public void setCardonBlackBoardArray(String cardonBlackBoardArray) {
        mEditor.putString(Keys.CARDON_BOARD_BLACK_ARRAY, cardonBlackBoardArray).commit();
    }

    public String getSweepStakes() {
        return mPreferences.getString(Keys.SWEEP_STAKES, "");
    }

    public void setSweepStakes(String sweepStakes) {
        mEditor.putString(Keys.SWEEP_STAKES, sweepStakes).commit();
    }

    public String getCustomCardsBadWords() {
        return mPreferences.getString(Keys.CUSTOM_CARD_BADWORDS, "");
    }

    public void setCustomCardsBadWords(String customCardBadWords) {
        mEditor.putString(Keys.CUSTOM_CARD_BADWORDS, customCardBadWords).commit();
    }

    public String getCardonBoardCurrentQuestion() {
        return mPreferences.getString(Keys.CARDON_BOARD_CURRENT_QUESTION, "");
    }

    public void setCardonBoardCurrentQuestion(String cardonBoardCurrentQuestionString) {
        mEditor.putString(Keys.CARDON_BOARD_CURRENT_QUESTION, cardonBoardCurrentQuestionString).commit();
    }

    public String getCardonBoardServerID() {
        return mPreferences.getString(Keys.CARDON_BOARD_SERVER_ID, "");
    }

    public void setCardonBoardServerID(String cardonBoardServerIdString) {
        mEditor.putString(Keys.CARDON_BOARD_SERVER_ID, cardonBoardServerIdString).commit();
    }

    public String getCardonBoardCustomCardString() {
        return mPreferences.getString(Keys.CARDON_BOARD_CUSTOM_CARDS_JSON, "");
    }

    public void setCardonBoardCustomCardString(String cardonBoardCustomCardString) {
        mEditor.putString(Keys.CARDON_BOARD_CUSTOM_CARDS_JSON, cardonBoardCustomCardString).commit();
    }

    /**
     * Round time and round delay are two separate ints, both 0 when unset; no unit is fixed here.
     */
    public int getGameCardRoundTime() {
        return mPreferences.getInt(Keys.CARDON_BOARD_ROUND_TIME, 0);
    }

    public void setGameCardRoundTime(int roundTime) {
        mEditor.putInt(Keys.CARDON_BOARD_ROUND_TIME, roundTime).commit();
    }

    public int getGameCardRoundDelayTime() {
        return mPreferences.getInt(Keys.CARDON_BORAD_ROUND_DELAY_TIME, 0);
    }

    public void setGameCardRoundDelayTime(int roundDelayTime) {
        mEditor.putInt(Keys.CARDON_BORAD_ROUND_DELAY_TIME, roundDelayTime).commit();
    }

    public String getCardonGameWinner() {
        return mPreferences.getString(Keys.CARDON_GAME_WINNER, "");
    }

    public void setCardonGameWinner(String cardonGameWinner) {
        mEditor.putString(Keys.CARDON_GAME_WINNER, cardonGameWinner).commit();
    }

    public String getCardonInputPointsJson() {
        return mPreferences.getString(Keys.CARDON_BOARD_INPUT_POINTS_JSON, "");
    }

    public void setCardonInputPointsJson(String cardonInputPointsJson) {
        mEditor.putString(Keys.CARDON_BOARD_INPUT_POINTS_JSON, cardonInputPointsJson).commit();
    }

    public String getCardonCardDeckData() {
        return mPreferences.getString(Keys.CARDON_BOARD_GAME_DECK_JSON, "");
    }

    public void setCardonCardDeckData(String cardonCardDeckData) {
        mEditor.putString(Keys.CARDON_BOARD_GAME_DECK_JSON, cardonCardDeckData).commit();
    }

    /**
     * 0 when unset; the count changes only when the setter is called and is never incremented
     * here.
     */
    public int getRunningRoundCount() {
        return mPreferences.getInt(Keys.CARDON_ROUND_RUNNING_COUNT, 0);
    }

    public void setRunningRoundCount(int rountCount) {
        mEditor.putInt(Keys.CARDON_ROUND_RUNNING_COUNT, rountCount).commit();
    }

    /**
     * Uses the custom card JSON key, which is distinct from the key read by
     * getCardonBoardCustomCardString.
     */
    public String getCardonCardJsonData() {
        return mPreferences.getString(Keys.CUSTOM_CARD_JSON, "");
    }

    public void setCardonCardJsonData(String customCardJsonData) {
        mEditor.putString(Keys.CUSTOM_CARD_JSON, customCardJsonData).commit();
    }

    public String getCzar() {
        return mPreferences.getString(Keys.CZAR, "");
    }

    /**
     * The parameter name is reused from another setter, but the value goes under the CZAR key.
     */
    public void setCzar(String customCardJsonData) {
        mEditor.putString(Keys.CZAR, customCardJsonData).commit();
    }

    public String getCardonGameRules() {
        return mPreferences.getString(Keys.CARDON_GAME_RULES, "");
    }

    public void setCardonGameRules(String cardonGameRules) {
        mEditor.putString(Keys.CARDON_GAME_RULES, cardonGameRules).commit();
    }

    /**
     * The boxed result is never null; false when unset.
     */
    public Boolean isCustomPlay() {
        return mPreferences.getBoolean(Keys.ISCUSTOMPLAY, false);
    }

    public void setCustomPlay(boolean isCustomPlay) {
        mEditor.putBoolean(Keys.ISCUSTOMPLAY, isCustomPlay).commit();
    }

    public String getShareUrl() {
        return mPreferences.getString(Keys.SHARE_URL, "");
    }

    public void setShareUrl(String shareUrl) {
        mEditor.putString(Keys.SHARE_URL, shareUrl).commit();
    }

    /**
     * Points are stored as an int and read back with default 0.
     */
    public void setShareGiftPoints(final int shareGiftPoints) {
        mEditor.putInt(Keys.SHARE_GIFT, shareGiftPoints).commit();
    }

    public int getShareGiftPoints() {
        return mPreferences.getInt(Keys.SHARE_GIFT, 0);
    }

    public boolean isFacebookShare() {
        return mPreferences.getBoolean(Keys.IS_FACEBOOK_SHARE, false);
    }

    public void setFacebookShare(Boolean isFacebookShare) {
        mEditor.putBoolean(Keys.IS_FACEBOOK_SHARE, isFacebookShare).commit();
    }

    public String getCardonImagesPrefix() {
        return mPreferences.getString(Keys.CARDON_IMAGES_PREFIX_DOMIAIN, "");
    }

    public void setCardonImagesPrefix(String cardImagesPrefixDomain) {
        mEditor.putString(Keys.CARDON_IMAGES_PREFIX_DOMIAIN, cardImagesPrefixDomain).commit();
    }

    /**
     * Written straight through the editor rather than through encryptPrefs; unset reads as empty.
     */
    public String getResetPasswordValue() {
        return mPreferences.getString(Keys.RESET_PASSWORD_VALUE, "");
    }

    public void setResetPasswordValue(String resetPasswordValue) {
        mEditor.putString(Keys.RESET_PASSWORD_VALUE, resetPasswordValue).commit();
    }

    public String getResetEmailValue() {
        return mPreferences.getString(Keys.RESET_EMAIL_VALUE, "");
    }

    public void setResetEmailValue(String resetEmailValue) {
        mEditor.putString(Keys.RESET_EMAIL_VALUE, resetEmailValue).commit();
    }

    /**
     * Int value under its own key, 0 when unset.
     */
    public int getIonAppendParamValue() {
        return mPreferences.getInt(Keys.ION_APPEND_PARAM, 0);
    }

    public void setIonAppendParamValue(int ionAppendParamValue) {
        mEditor.putInt(Keys.ION_APPEND_PARAM, ionAppendParamValue).commit();
    }

    /**
     * Each tutorial flag has its own key and defaults to false, so each tutorial reads as not
     * viewed until its setter is called with true.
     */
    public boolean isCardonGameInfoTutorialViewed() {
        return mPreferences.getBoolean(Keys.IS_CARDON_GAME_INFO_TUTORIAL_VIEWED, false);
    }

    public void setCardonGameInfoTutorialViewed(Boolean isCardonGameInfoTutorialViewed) {
        mEditor.putBoolean(Keys.IS_CARDON_GAME_INFO_TUTORIAL_VIEWED, isCardonGameInfoTutorialViewed).commit();
    }

    public boolean isCardonGameAnanymousInfoTutorialViewed() {
        return mPreferences.getBoolean(Keys.IS_CARDON_GAME_ANANYMOUS_INFO_TUTORIAL_VIEWED, false);
    }

    public void setCardonGameAnanymousInfoTutorialViewed(Boolean isCardonGameAnanymousInfoTutorialViewed) {
        mEditor.putBoolean(Keys.IS_CARDON_GAME_ANANYMOUS_INFO_TUTORIAL_VIEWED, isCardonGameAnanymousInfoTutorialViewed).commit();
    }

    public boolean isCardonCustomCardTutorialViewed() {
        return mPreferences.getBoolean(Keys.IS_CARDON_CUSTOM_CARD_TUTORIAL_VIEWED, false);
    }

    public void setCardonCustomCardTutorialViewed(Boolean isCardonCustomCardTutorialViewed) {
        mEditor.putBoolean(Keys.IS_CARDON_CUSTOM_CARD_TUTORIAL_VIEWED, isCardonCustomCardTutorialViewed).commit();
    }

    public boolean isNonJudgeTutorialViewed() {
        return mPreferences.getBoolean(Keys.IS_NON_JUDGE_TUTORIAL_VIEWED, false);
    }

    /**
     * The setter name differs from isNonJudgeTutorialViewed, but both use the same key.
     */
    public void setNonJudgeCardTutorialViewed(Boolean isNonJudgeTutorialViewed) {
        mEditor.putBoolean(Keys.IS_NON_JUDGE_TUTORIAL_VIEWED, isNonJudgeTutorialViewed).commit();
    }

    public boolean isGameLaunchedContentViewed() {
        return mPreferences.getBoolean(Keys.IS_GAME_LAUNCHED_CONTENT_VIEWED, false);
    }

    /**
     * The parameter name is reused from the non-judge setter, but the value goes under the
     * game-launched-content key.
     */
    public void setGameLaunchedContentViewed(Boolean isNonJudgeTutorialViewed) {
        mEditor.putBoolean(Keys.IS_GAME_LAUNCHED_CONTENT_VIEWED, isNonJudgeTutorialViewed).commit();
    }

    /**
     * Every key string shares the one file's namespace, so each text must be unique. Each key must
     * always be written and read with the same type, since a getter of a different type throws
     * ClassCastException. Because the class is private, the keys are reachable only from this
     * file.
     */
    private static class Keys {

        static final String FB_STATUS = "fbpost";
        static final String WELCOME_SCREEN_SHOWN_STATUS = "welcomescreenshownstatus";
        static final String PUSH_NOTIFICATION_ALERT_DIALOG = "pushnotificationalertdialog";
        static final String LETS_SHOP = "letsshop";
        static final String MAN_SAYS_VALIDATION = "mansaysvalidation";

        // Product List
        static final String FILTERED_PRODUCT_ITEM_INDEX = "filteredProductItemIndex";
        // Lube List
        static final String FILTERED_LUBE_ITEM_INDEX = "filteredLubeItemIndex";
        // Fit List
        static final String FILTERED_FIT_ITEM_INDEX = "filteredFitItemIndex";
        /**
         * Shared fallback for all the index getters and the facts and trivia value getters; this
         * Integer is unboxed each time it is passed as a getInt default.
         */
        static final Integer DEFAULT_ITEM_INDEX = -1;
        static final String FACTS_TRIVIA = "factsandtrivia";
        static final String FACTS_TRIVIA_ID = "triviaId";
        static final String PUSH_REGISTRATION_SUCCESS = "push_registration_success";
        static final String FACTS_VALUE = "factsValue";
        static final String TRIVIA_VALUE = "triviaValue";

        static final String GAME_STATUS = "gameStatus";
        static final String GENDER = "gender";
        static final String DATE_OF_BIRTH = "dob";
        static final String AGE = "age";
        static final String TIME = "time";

        static final String TROJAN_PROD_NAV_LISTNER = "trojan_prod_nav_listner";
        static final String LOGIN_TYPE = "login_type";

        static final String PUSH_NOTIFICATION = "push_notification";

        // Urban Airship Tags
        public static String TROJAN_URBAN_AIR_SHIP_NO_RESPONSE_TAG = "trojan_urban_air_ship_no_response_tag";
        public static String TROJAN_URBAN_AIR_SHIP_BORN_TAG = "trojan_urban_air_ship_born_tag";
        public static String TROJAN_URBAN_AIR_SHIP_DOB_TAG = "trojan_urban_air_ship_dob_tag";
        public static String TROJAN_URBAN_AIR_SHIP_MOB_TAG = "trojan_urban_air_ship_mob_tag";
        public static String TROJAN_URBAN_AIR_SHIP_QPE_TAG = "trojan_urban_air_ship_qpetag";

        public static String TROJAN_CONDOM_ID = "trojan_condom_id";
        public static String TROJAN_SUBCONDOM_CATEGORY_ID = "trojan_subcondom_category_id";

        public static String TROJAN_LUBES_ID = "trojan_lubes_id";

        public static String TROJAN_VIBES_ID = "trojan_vibes_id";
        public static String TROJAN_VIBES_PRODUCT_ID = "trojan_vibes_product_id";

        // Spring Campaign Text
        public static final String SPRING_CITY_NAME = "springcampaign_city_name";

        // Facebook Login Integration
        static final String FB_ACCESS_TOKEN = "fb_access_token";
        static final String FB_ADD_ACCESS_TOKEN = "fb_add_access_token";
        static final String FB_FIRST_NAME = "fb_first_name";
        static final String FB_LAST_NAME = "fb_last_name";
        static final String FB_EMAIL = "fb_email";
        static final String FB_BIRTH_DAY = "fb_birth_day";
        static final String FB_ID = "id";

        static final String CARDON_BOARD_USERS_JSON = "cardon_board_users_json";
        static final String CARDON_BOARD_USER_DATA_JSON = "cardon_board_user_data_json";
        static final String LOGIN_PROFILE_STRING = "login_profile_string";
        static final String FRIEND_NOTIFICATION_STRING = "friend_notification_string";
        static final String ISLOGGED_IN = "is_logged_in";

        static final String CARDON_LOGIN_HOST = "cardon_login_host";
        static final String CARDON_GAME_HOST = "cardon_game_host";
        static final String CARDON_LOGIN_PORT = "cardon_login_port";
        static final String CARDON_GAME_PORT = "cardon_game_port";

        static final String CARDON_BOARD_NEXTGAME_DETAILS_JSON = "cardon_board_nextgame_details_json";
        static final String CARDON_BOARD_VERSION = "cardon_board_version";
        static final String CARDON_BOARD_ROUND_ANSWERS = "cardon_board_round_answers";
        static final String SELECTED_ROUND_ANSWERS = "selected_round_answers";
        static final String QUESTION_NUMBER = "question_number";
        static final String CARDON_BOARD_WHITE_ARRAY = "cardon_board_white_array";
        static final String CARDON_BOARD_BLACK_ARRAY = "cardon_board_black_array";
        static final String CARDON_BOARD_CURRENT_QUESTION = "cardon_board_current_question";
        static final String CARDON_BOARD_SERVER_ID = "cardon_board_server_id";
        static final String CARDON_BOARD_CUSTOM_CARDS_JSON = "cardon_board_custom_cards_json";
        static final String CARDON_BOARD_INPUT_POINTS_JSON = "cardon_board_input_points_json";
        static final String CARDON_BOARD_GAME_DECK_JSON = "cardon_board_game_deck_json";
        static final String CARDON_BOARD_ROUND_TIME = "cardon_board_round_time";
        /**
         * The constant name spells BORAD, but the getter and setter for round delay both use this
         * same constant, so they stay paired.
         */
        static final String CARDON_BORAD_ROUND_DELAY_TIME = "cardon_board_round_delay_time";
        static final String CARDON_ROUND_RUNNING_COUNT = "cardon_round_running_count";
        static final String CUSTOM_CARD_JSON = "custom_card_json";
        static final String CZAR = "czar";

        static final String CARDON_GAME_RULES = "cardon_game_rules";
        static final String ISCUSTOMPLAY = "isCutomPlay";

        static final String CARDON_IMAGES_PREFIX_DOMIAIN = "cardon_images_prefix_domain";

        static final String CARDON_GAME_WINNER = "cardon_game_winner";
        static final String SWEEP_STAKES = "sweep_stakes";
        static final String CUSTOM_CARD_BADWORDS = "custom_card_badwords";

        static final String SHARE_URL = "share_url";
        static final String IS_FACEBOOK_SHARE = "isFaceBookShare";
        static final String SHARE_GIFT = "share_gift";

        static final String RESET_PASSWORD_VALUE = "reset_user_value";
        static final String RESET_EMAIL_VALUE = "reset_email_value";

        static final String ION_APPEND_PARAM = "param_value";

        static final String IS_CARDON_GAME_INFO_TUTORIAL_VIEWED = "isCardonGameInfoTutorialViewed";
        static final String IS_CARDON_GAME_ANANYMOUS_INFO_TUTORIAL_VIEWED = "isCardonGameAnanymousInfoTutorialViewed";
        static final String IS_CARDON_CUSTOM_CARD_TUTORIAL_VIEWED = "isCardonCustomCardTutorialViewed";
        static final String IS_NON_JUDGE_TUTORIAL_VIEWED = "isNonJudgeTutorialViewed";
        static final String IS_GAME_LAUNCHED_CONTENT_VIEWED = "isGameLaunchedContentViewed";

    }

}

/*
 * Shared compile-time values for the game's socket traffic, payload keys and the SWRVE_ names,
 * kept in one place so every sender and receiver uses the same literals. Each request route string
 * has an int ID constant named after it. Push route names are bare words, and a long run of short
 * strings serves as payload and bundle keys. Because the fields are static final primitives or
 * string literals, the compiler copies their values into callers, so a changed value takes effect
 * only where dependent classes are recompiled. The class holds no state beyond these values and
 * the default image table.
 */
package com.wellerix.trojan.cardon.utils;

import com.wellerix.trojan.R;

public class CardonConstants {

    /**
     * Zero is also the value of any int field that was never assigned, so an unset request-ID
     * holder compares equal to this logout ID.
     */
    public static final int GATE_GATEHANDLER_QUERYENTRY_LOGOUT_ID = 0;
    /**
     * These instance values are the strings "0" to "3" and share no numbering with the int IDs, so
     * compare them with equals against strings, never against the int constants.
     */
    public static final String LOGIN_INSTANCE_VALUE = "0";
    public static final String GAME_INSTANCE_VALUE = "1";
    public static final String NEW_GAME_INSTANCE_VALUE = "2";


    public static final String GAME_INSTANCE_RANDOM_GAMEVALUE = "3";

    /**
     * Three int IDs (0 above for logout, plus 10 and 11) are named for the single
     * GATE_GATEHANDLER_QUERYENTRY route, so one route string serves more than one ID.
     */
    public static final int GATE_GATEHANDLER_QUERYENTRY_LOGIN_ID = 10;
    public static final int GATE_GATEHANDLER_QUERYENTRY_GAME_ID = 11;

    /**
     * Request routes have three dot-separated parts, and the first part, gate, myconnector or
     * game, is also the prefix of the matching ID constant names.
     */
    public static final String GATE_GATEHANDLER_QUERYENTRY = "gate.gateHandler.queryEntry";

    /**
     * Login-handler routes pair by name with IDs further down: ENTER with 12, INVITE with 14,
     * LOGOUT with 15, JOINGAME with 22 and REJECT with 23.
     */
    public static final String MYCONNECTOR_LOGINHANDLER_ENTER = "myconnector.loginHandler.enter";
    public static final String MYCONNECTOR_LOGINHANDLER_INVITE = "myconnector.loginHandler.invite";
    public static final String MYCONNECTOR_LOGINHANDLER_JOINGAME = "myconnector.loginHandler.joinGame";
    public static final String MYCONNECTOR_LOGINHANDLER_LOGOUT = "myconnector.loginHandler.logout";
    public static final String MYCONNECTOR_LOGINHANDLER_REJECT = "myconnector.loginHandler.reject";

    /**
     * Game-handler routes pair by name with the IDs below: CREATECHANNEL 13, ADD_PLAYER_BOARD 16,
     * SELECTEDANSWER 18, VALIDATEANSWER 19, RANDOM_GAME 25, QUIT 30 and STARTGAME 31.
     */
    public static final String GAME_GAMEHANDLER_CREATECHANNEL = "game.gameHandler.createChannel";
    public static final String GAME_GAMEHANDLER_ADD_PLAYER_BOARD = "game.gameHandler.addPlayerToBoard";
    public static final String GAME_GAMEHANDLER_SELECTEDANSWER = "game.gameHandler.selectAnswer";
    public static final String GAME_GAMEHANDLER_VALIDATEANSWER = "game.gameHandler.validateAnswer";
    public static final String GAME_GAMEHANDLER_QUIT = "game.gameHandler.quitGame";
    public static final String GAME_GAMEHANDLER_STARTGAME = "game.gameHandler.startGame";
    public static final String GAME_GAMEHANDLER_RANDOM_GAME = "game.gameHandler.randomGame";


    /**
     * No two int constants ending in _ID in this class share a value, and their order here does
     * not follow their numbers, as CREATECHANNEL_ID 13 after 19 shows; a new ID needs an unused
     * number to keep them apart.
     */
    public static final int GAME_GAMEHANDLER_ADD_PLAYER_BOARD_ID = 16;
    public static final int GAME_GAMEHANDLER_SELECTEDANSWER_ID = 18;
    public static final int GAME_GAMEHANDLER_VALIDATEANSWER_ID = 19;
    public static final int GAME_GAMEHANDLER_CREATECHANNEL_ID = 13;
    public static final int GAME_GAMEHANDLER_QUIT_ID = 30;
    public static final int GAME_GAMEHANDLER_STARTGAME_ID = 31;
    /**
     * The SWIPECARD, SWIPEBOARD and ROUND_TIMER_START IDs share their names with the onSwipeCard,
     * onSwipeBoard and onRoundTimerStart push routes below rather than with a dotted request
     * route.
     */
    public static final int GAME_GAMEHANDLER_SWIPECARD_ID = 32;
    public static final int GAME_GAMEHANDLER_SWIPEBOARD_ID = 33;
    public static final int GAME_GAMEHANDLER_ROUND_TIMER_START_ID = 34;
    public static final int GAME_GAMEHANDLER_RANDOM_GAME_ID = 25;

    /**
     * Leading and trailing spaces let this text sit between two concatenated words without extra
     * separators.
     */
    public static final String GAME_REQUEST_FROM = " Game request from ";

    public static final int MYCONNECTOR_LOGINHANDLER_INVITE_ID = 14;
    public static final int MYCONNECTOR_LOGINHANDLER_ENTER_ID = 12;
    public static final int MYCONNECTOR_LOGINHANDLER_JOINGAME_ID = 22;
    public static final int MYCONNECTOR_LOGINHANDLER_LOGOUT_ID = 15;
    public static final int MYCONNECTOR_LOGINHANDLER_REJECT_ID = 23;

    /**
     * GAME_INSTANCE_RANDOM_GAME_ID is the int 9, unlike the string GAME_INSTANCE_RANDOM_GAMEVALUE
     * "3", so the two cannot stand in for each other.
     */
    public static final int GATE_GATEHANDLER_GAME_INSTANCE_ID = 17;
    public static final int GAME_INSTANCE_RANDOM_GAME_ID = 9;
    public static final int MYCONNECTOR_JOIN_RANDOM_GAME_ID = 21;

    /**
     * The join-random interval is four times the online-friends interval, and
     * JOIN_RANDOM_REFRESHING_TIMES of 5 at 20000 each adds up to 100000 in the same unit.
     */
    public static final long ONLINE_FRIENDS_REFRESHING_INTERVAL = 5000L;
    public static final long JOIN_RANDOM_REFRESHING_INTERVAL = 20000L;

    public static final int JOIN_RANDOM_REFRESHING_TIMES = 5;

    public static final int GAME_IN_PROGRESS_ERROR_CODE = 1020;


    /**
     * Push route names have no dots and do not all start with on, as czarLeave and offBoard show,
     * so match on the literal value rather than on a name pattern.
     */
    public static final String ON_HOSTNOTIFICATION_ROUTE = "onHostNotification";
    public static final String ON_STARTNOTIFICATION_ROUTE = "onStartNotification";

    public static final String ON_CZAR_LEAVE_ROUTE = "czarLeave";
    public static final String ON_SWIPEBOARD_ROUTE = "onSwipeBoard";

    public static final String ON_BOARD_ROUTE = "onBoard";
    public static final String OFF_BOARD_ROUTE = "offBoard";

    public static final String ON_LEAVE_ROUTE = "onLeave";
    public static final String ON_SWIPECARD_ROUTE = "onSwipeCard";
    public static final String ON_SENDCARD_ROUTE = "onSendCard";
    public static final String ON_REQUEST_TO_JOIN_GAME = "onRequestToJoinGame";

    /**
     * ONANSWERSELECTED further down holds the same value, onAnswerSelection, so the two names
     * compare equal as strings.
     */
    public static final String ON_ANSWER_SELECTED_ROUTE = "onAnswerSelection";
    public static final String ON_ANSWER_VALIDATION_ROUTE = "onAnswerValidation";

    public static final String ON_ROUNDTIMER_START_ROUTE = "onRoundTimerStart";
    public static final String ON_CZORVALTIMER_START_ROUTE = "onCzorValTimerStart";
    public static final String ON_ROUNDTIMER_END_ROUTE = "onRoundTimerEnd";
    public static final String ON_RECEIVE_DATA_ROUTE = "onReceiveData";

    public static final String ON_RECEIVE_BOARD_DATA_ROUTE = "onReceiveBoardData";
    public static final String ON_INVITE_ROUTE = "onInvite";
    public static final String ON_REJECT_ROUTE = "onReject";
    public static final String ON_ADD_ROUTE = "onAdd";
    public static final String ON_SHOWGAME_PLAYERCOUNT_ROUTE = "onShowGamePlayersCount";

    /**
     * Payload keys are case-sensitive literals, so a lookup must use the exact spelling; for
     * example, BOARD is "Board" with a capital B, while BOARDNAME is "boardName".
     */
    public static final String GAMERID = "gamerid";
    public static final String TARGET = "target";
    public static final String TIMEOUT = "timeout";
    public static final String USERNAME = "username";
    public static final String UID = "uid";
    public static final String USERS = "users";
    public static final String FIRSTQUESTION = "firstQuestion";
    public static final String BOARD = "Board";
    public static final String WINNER = "winner";
    public static final String DATA = "data";
    public static final String ERROR = "error";
    public static final String ERROR_MSG = "errorMsg";
    public static final String GAME = "game";
    public static final String GAMECHANNEL = "gameChannel";
    public static final String DISPLAYNAME = "displayname";
    public static final String LOGIN = "login";
    public static final String HOST = "host";
    public static final String HOSTED_BY = "hosted_by";
    public static final String PORT = "port";
    public static final String BODY = "body";
    public static final String CODE = "code";
    public static final String MSG = "msg";
    public static final String MESSAGE = "message";
    public static final String RID = "rid";
    public static final String DN = "dn";
    public static final String ROUTE = "route";
    public static final String MXM = "MXM";

    public static final String FROM = "from";


    public static final String CZAR = "czar";

    //Keys for constructing card views
    public static final String CONTENT = "content";
    public static final String ANSWERFROM = "answerFrom";
    public static final String ANSWER = "answer";
    public static final String WHITES = "whites";
    public static final String BLACKS = "blacks";
    public static final String JOIN_STATUS = "joinStatus";
    /**
     * ROUND_WINNER holds the same value as WINNER, so both names read and write the one winner
     * key.
     */
    public static final String ROUND_WINNER = "winner";
    public static final String ROUND_POINTS = "roundPoints";

    // the maximum characters allowed for the custom card
    public static final int CustomCardLimitCharacters = 35;

    /**
     * These values are fixed lowercase strings, not class names, so renaming a screen class leaves
     * them unchanged.
     */
    public static final String CUSTOM_CARD_ACTIVITY = "custom_card_activity";
    public static final String GAME_ENTRY_ACTIVITY = "game_entry_activity";


    public static final String ON_GAME_STOP_ROUTE = "onGameStop";

    /**
     * POINTS and SWRVE_CURRENCY_POINTS share the value points.
     */
    public static final String POINTS = "points";
    public static final String TIMEOUT_PLAYER = "timeout_player";
    public static final String TIMEOUT_CZAR = "timeout_czar";
    /**
     * The value starts with a question mark and ends with an equals sign, so appending it to a
     * path and then an id gives a query such as path?id=7.
     */
    public static final String QUESTION_MARK_ID_APPEND = "?id=";

    public static final String SERVER_ID = "server_id";
    public static final String CONNECTOR = "connector";


    public static final String USER = "user";
    public static final String USER_ID = "user_id";

    public static final String CHANNEL ="channel";

    public static final String QUESTION_NO ="questionNo";
    public static final String ROUND_DELAY_TIME ="roundDelayTime";
    public static final String ROUND_TIME = "roundTime";

    // Default profile images
    public static final int defaultImages[] = {
            R.drawable.default_a,
            R.drawable.default_b,
            R.drawable.default_c,
            R.drawable.default_d,
            R.drawable.default_e,
            R.drawable.default_f,
            R.drawable.default_g,
            R.drawable.default_h
    };

    public static final String BLURRED_IMG_PATH = "blurred_image";

    /**
     * With only NORTH and SOUTH, a switch on this enum covers every case with two branches.
     */
    public enum Direction {
        NORTH, SOUTH
    }

    public static final String VIEW_TUTORIAL = "view_tutorial";

    public static final String PROFILE_FOLDER = "profile_folder";

    public static final String GAME_RULES = "game_rules";
    public static final String GAME_BOARD_NAME = "gameBoardName";
    public static final String DISPLAY_VIEW_TUTORIAL = "display_view_tutorial";

    public static final String BOARDCONTENT = "boardContent";
    public static final String BOARDNAME = "boardName";
    public static final String CARDID = "cardId";
    public static final String ANSWER_ID = "answerId";
    public static final String GAME_POPUP_PROFILE_NAV = "profile";
    public static final String GAME_POPUP_PLAY_NAV = "play";

    public static final String NON_GAME_ENTRY_FOLDER = "non_game_entry_folder";
    public static final String GAME_NON_JUDGE_ACTIVITY = "game_non_judge_activity";
    /**
     * The trailing colon and space let a board name be appended directly.
     */
    public static final String GAME_BOARD_NAME_COLON = "Game Board Name: ";

    public static final String POINTS_DATA = "points_data";

    public static final String GAME_STATUS = "gamestatus";
    /**
     * The stored value is spelled isCutomPlay, so every reader and writer of this key should use
     * the constant rather than retyping the name.
     */
    public static final String IS_CUSTOMPLAY = "isCutomPlay";

    public static final String CUSTOM_CARD_CREATION = "customCardCreation";
    /**
     * CUSTOM_CARD_POINTS_REQUEST and REQ_POINTS_CUSTOM_CARD hold the same string, so either name
     * reads or writes the same key.
     */
    public static final String CUSTOM_CARD_POINTS_REQUEST = "req_points_custom_card";
    public static final String REQ_POINTS_CUSTOM_CARD = "req_points_custom_card";

    public static final String SWAP_CARD = "swapcard";
    public static final String SWAP_ALL = "swapall";
    public static final String ONANSWERSELECTED = "onAnswerSelection";
    public static final String NO_ANSWERSELECTED = "no_answer_selected";

    public static final String SPACE_VAL = " ";
    public static final String STAR = "*";

    public static final String CARD_DESC = "cardDesc";

    /**
     * SWRVE_UI_MENU holds only the ui. prefix that every other SWRVE_UI_ value begins with.
     */
    public static final String SWRVE_UI_REGISTRATION = "ui.registration";
    public static final String SWRVE_UI_MENU = "ui.";
    public static final String SWRVE_UI_APPHOMESCREEN = "ui.apphomescreen";
    public static final String SWRVE_UI_PLAY = "ui.play";
    public static final String SWRVE_UI_OPTIONS = "ui.options";
    public static final String SWRVE_UI_PROFILE = "ui.profile";
    public static final String SWRVE_UI_LOBBY = "ui.lobby";
    public static final String SWRVE_UI_FAQ = "ui.faq";
    public static final String SWRVE_UI_ABOUT = "ui.about";
    public static final String SWRVE_UI_LIBRARY = "ui.library";
    public static final String SWRVE_UI_TRIVIA = "ui.trivia";
    public static final String SWRVE_UI_LUBRICANTS = "ui.lubricants";
    public static final String SWRVE_UI_VIBRATORS = "ui.vibrators";
    public static final String SWRVE_UI_CONDOMS = "ui.condoms";
    public static final String SWRVE_UI_SEARCH = "ui.search";


    public static final String SWRVE_UNIQUE_ID= "UniqueID";

    public static final String SWRVE_CARD_PLAY = "card.play";
    public static final String SWRVE_CARD_CARDNAME_PLAY = "card.--.play"; // -- is to be replaced by cardname
    public static final String SWRVE_CARD_DISCARD = "card.--.discard"; // -- is to be replaced by cardname
    public static final String SWRVE_CUSTOM_CARD = "card.customCard";

    public static final String SWRVE_GAME_START = "game.start";
    public static final String SWRVE_GAME_COMPLETE = "game.complete";
    public static final String SWRVE_GAME_WIN = "game.win";
    public static final String SWRVE_GAME_LOST = "game.lost";

    public static final String SWRVE_GENDER =  "gender";
    public static final String SWRVE_AGE =  "age";

    public static final String SWRVE_SWEEPSTAKES=  "sweepsTakes";

    public static final String SWRVE_REGISTRED = "registered";

    public static final String SWRVE_SOCIAL_LOGIN = "social.login";
    public static final String SWRVE_SOCIAL_REGISTER = "social.register";
    public static final String SWRVE_SOCIAL_SHARE_FACEBOOK = "social.share.facebook";
    public static final String SWRVE_SOCIAL_SHARE_TWITTER = "social.share.twitter";
    public static final String SWRVE_SOCIAL_GAME_SHARE_SMS = "social.gameshare.sms";

    public static final String SWRVE_ROUND_START = "round.start";
    public static final String SWRVE_ROUND_WIN = "round.win";
    public static final String SWRVE_ROUND_LOST = "round.lost";

    public static final String SWRVE_DEEPLINK_SWEEPSTAKES =  "trojancnd://sweepstakes?type=1 or 2 or 3";
    public static final String SWRVE_DEEPLINK_GIFT_POINTS =  "trojancnd://gift_points?amount=<currency_amount>";
    public static final String SWRVE_DEEPLINK_RESET_PASSWORD =  "trojancnd://resetpassword?var=80909090";

    public static final String SWRVE_POINTS_BALANCE = "points_balance";
    public static final String SWRVE_CURRENCY_GIVEN = "currency_given";
    public static final String SWRVE_CURRENCY_POINTS = "points";

    public static final String SWRVE_ITEM_REGISTER = "registration";
    public static final String SWRVE_ITEM_ROUND_WIN = "roundWin";
    public static final String SWRVE_PURCHASE = "purchase";

    public static final int SWRVE_QUANTITY = 1;

    public static final String SWRVE_SWEEPSTAKES_1YEAR =  "sweepstakes.1-Year";
    public static final String SWRVE_SWEEPSTAKES_6MONTHS =  "sweepstakes.6-months";
    public static final String SWRVE_SWEEPSTAKES_3MONTH =  "sweepstakes.3-months";

    public static final String SWRVE_DISCARD_ALL = "card.discardAll";

/**
 * The power-play names share the powerPlay. prefix and differ by scope, one card or all cards, and
 * by whether the card was played or purchased.
 */
public static final String SWRVE_PP_SWAPCARD_PLAYED = "powerPlay.swapCard.played";
public static final String SWRVE_PP_SWAPALL_PLAYED = "powerPlay.swapAllcards.played";
public static final String SWRVE_PP_SWAPCARD_PURCHASE = "powerPlay.swapCard.purchase";
public static final String SWRVE_PP_SWAPALL_PURCHASE = "powerPlay.swapAllcards.purchase";

    /**
     * Item names are underscore-separated, unlike the dotted SWRVE_ names above and unlike
     * SWAP_CARD and SWAP_ALL, which have no separator.
     */
    public static final String SWRVE_ITEM_SWAP_CARD = "swap_card";
    public static final String SWRVE_ITEM_SWAPALL_CARDS = "swap_all_cards";
}

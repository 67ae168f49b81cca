/*
 * Runs the game lobby: it picks a layout by login type, wires the top navigation, lobby buttons
 * and friend search, and loads profile and custom-card data over HTTP. Each onResume registers new
 * client- and game-socket listeners with applicationInitializer and, while no client exists,
 * detaches the host, join and search listeners until a profile callback reattaches them. Socket
 * callbacks pass UI work to runOnUiThread and share noofplayers, isGameHostedByMe and
 * gameWaitingOnlineUsersDialog, which drive the waiting dialog's player count and start button. A
 * first-run tutorial records target-view offsets after layout, dims the other views and steps
 * through one tip per target in a ViewPager.
 */
package com.wellerix.trojan.cardon.game;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.FriendsBean;
import com.wellerix.trojan.cardon.login.TrojanLoginActivity;
import com.wellerix.trojan.cardon.socketconnect.utils.ClientSocketListener;
import com.wellerix.trojan.cardon.socketconnect.utils.GameSocketListener;
import com.wellerix.trojan.cardon.utils.CardonConstants;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameCallback;
import com.wellerix.trojan.cardon.utils.CardonGameProfileCallback;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.cardon.utils.GameInfoTutorials;
import com.wellerix.trojan.cardon.utils.GameWaitingOnlineUsersDialog;
import com.wellerix.trojan.cardon.utils.SearchUsersDialog;
import com.wellerix.trojan.cardon.utils.TimeOutDialog;
import com.wellerix.trojan.common.TrojanDashBoardActivity;
import com.wellerix.trojan.common.carousel.TutorialCirclePageIndicator;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;
import com.wellerix.trojan.common.httpconnect.utils.Constants;
import com.wellerix.trojan.common.httpconnect.utils.DebugUtil;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.CardonClientCallback;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the lobby buttons, so a button is switched off by
 * setting its listener to null and back on by handing it this. Fields such as mPreferencesManager,
 * applicationInitializer, callbackItem, httpConnectionManager, timeOutDialog and the invitation
 * popup views are not declared here and are inherited from the base activity.
 */
public class TrojanGameEntryActivity extends GameBaseActivity implements View.OnClickListener {

    /**
     * Simple class name used as the tag for every debug message and for the logger below.
     */
    private static final String TAG = TrojanGameEntryActivity.class
            .getSimpleName();
    /**
     * Only the item-click handler of the search dialog writes through this logger; all other
     * tracing goes through CardonDebugUtil.
     */
    MyLogger logger = new MyLogger(TAG);
    /**
     * The Invitation dialog.
     */
    private Dialog invitationDialog;

    /**
     * The Join random dialog dialog.
     */
    private Dialog joinRandomDialogDialog;
    /**
     * Set to this in onCreate. Inner listeners and Runnables use it to reach resources and the
     * progress dialog helpers without qualifying the outer instance.
     */
    private Context ctx;

    /**
     * Refreshing random game.
     */
    int refreshingRandomGame = 0;
    /**
     * The on click listener.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * Located in onCreate by its id in the support fragment manager. Its root view is then
     * searched for the store, drawer, logo and help views, so that view has to exist by the time
     * onCreate reaches that step.
     */
    public TopCommonNavFragment topNavigationFragment;
    /**
     * Holds the waiting-room dialog. onAddBoard replaces it each time, and onBoard or onOffBoard
     * create it only when it is still null. It stays set through onPause and is cleared only in
     * onDestroy. The count update, the start-button checks, startQuitGame and onRecieveBoardData
     * all test it for null before using it.
     */
    private GameWaitingOnlineUsersDialog gameWaitingOnlineUsersDialog;
    /**
     * The timer for RandomJoin
     */
    private Timer randomJointimer;
    /**
     * The noofplayers.
     */
    private int noofplayers = 1;
    /**
     * The total players.
     */
    private int totalPlayers = 8;
    /**
     * Together with totalPlayers (8) this bounds noofplayers when
     * updateWaitingOnlineUsersCountDialog decides whether a game may start. For example, 2 players
     * is below the minimum and keeps the start button disabled, while any count from 3 to 8 lets
     * the host start.
     */
    private int minimumPlayers = 3;
    /**
     * The tracker.
     */
    private Tracker tracker;

    /**
     * Top Layer
     */
    private LinearLayout topLayerRootView;
    /**
     * Tutorial overlay view, rebuilt on every openTutorial call. The page-change listener then
     * calls Create on it again for each selected tip, so it must exist before the pager's first
     * page change.
     */
    private GameInfoTutorials topLayer;
    /**
     * Each element is a one-entry map from a tutorial target view to its left offset from
     * getRelativeLeft. The list index is the tip page index: top score, username or view-profile,
     * view cards, host, then join random. calculateViewCoordinates appends to it, so every call
     * adds five more entries.
     */
    private ArrayList<HashMap<View, Integer>> parentArraylist;
    /**
     * Touch-down coordinates recorded by the pager's touch listener. On touch-up, x is compared
     * with the lift point to tell a swipe longer than 200 pixels from a tap.
     */
    int x, y;
    /**
     * True only while the last tip page is selected. A left swipe then closes the tutorial and
     * resets the flag to false.
     */
    boolean isSwipeCompleted;
    private Dialog dialogQuit;
    /**
     * The pos.
     */
    private int pos = 0;

    /**
     * The is game hosted by me.
     */
    boolean isGameHostedByMe = false;

    /**
     * The layout has to be set before any findViewById below. The anonymous and registered layouts
     * share most ids, but some views are looked up with null checks so that the same wiring works
     * whichever layout was inflated. Network requests start here, and their callbacks fill the
     * score fields once the responses arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshingRandomGame = 0;
        isGameHostedByMe =  false;
        this.ctx = this;
        this.mActivity = this;
        this.mOnClickListener = this;
        // Debug trace of the stored white and black card arrays, converted from their preference
        // strings into JSON arrays.
        CardonDebugUtil.debugMessage(TAG, "--------onCreate---@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@---------register_new_accoun-->WHITE CARDS>>>>" + CardonGameUtils.convertStringToJsonArray(mPreferencesManager.getCardonWhiteBoardArray()) + "--BLACK CARD JSON ->>>" + CardonGameUtils.convertStringToJsonArray(mPreferencesManager.getCardonBlackBoardArray()));
        parentArraylist = new ArrayList<HashMap<View, Integer>>();
        EasyTracker.getInstance().setContext(getApplicationContext());
        tracker = EasyTracker.getTracker();
        // The anonymous login type is tested first. A session that reports both the anonymous type
        // and logged in therefore gets the anonymous layout and the unregistered analytics view.
        if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
            tracker.sendView("Lobby Screen in unregistered state");
            setContentView(R.layout.activity_game_ananymous_entry);
        } else if (mPreferencesManager.isLoggedIn()) {
            tracker.sendView("Lobby Screen in registered state");
            setContentView(R.layout.activity_game_entry);
            // Only registered users get the blurred profile image, loaded for their own profile id
            // from the profile folder into the header picture.
            CardonGameUtils.fillBlurImage(ctx, ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"), (ImageView) findViewById(R.id.gameEntryuserProfilePicture), "profile_folder");
        }
        /** getExtras**/
        CardonDebugUtil.debugMessage(TAG, "-->>get extras>>>>>" + getIntent().getExtras());
        // The callback is stored in callbackItem before the request goes out. Its response
        // rewrites the stored profile and the cups and score text views.
        callbackItem.userDataCallBack = getProfileDataCallBack();
        httpConnectionManager.getProfileRequest(callbackItem.userDataCallBack);
        /** GET CUSTOM CARDS DATA CALLBACK**/
        callbackItem.customCardsDataCallBack = getCustomCardsDataCallBack(25);
        httpConnectionManager.getCustomCardRequest(callbackItem.customCardsDataCallBack);

        /**SET ARRAY WITH USERNAMES AND IDS**/
        String from = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
        String msg = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "nickname");
        try {
            applicationInitializer.getGameUsersJson().put(from, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentManager frgmtMgr = getSupportFragmentManager();
        topNavigationFragment = (TopCommonNavFragment) frgmtMgr.findFragmentById(R.id.topNavigationToolBar);
        ImageView im = (ImageView) topNavigationFragment.getView().findViewById(R.id.store_icon_button);
        // The help view in the top bar is made visible only on this screen. Its click reopens the
        // tutorial at once, without waiting for a layout pass.
        LinearLayout cardon_game_info_tutorials = (LinearLayout) topNavigationFragment.getView().findViewById(R.id.cardon_game_info_tutorials);
        cardon_game_info_tutorials.setVisibility(View.VISIBLE);
        cardon_game_info_tutorials.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Help clears the non-judge and custom-card tutorial flags so that those tips show
                // again. It also clears one game-info flag per login type: anonymous users clear
                // the registered game-info flag, and registered users clear the anonymous one.
                mPreferencesManager.setNonJudgeCardTutorialViewed(false);
                mPreferencesManager.setCardonCustomCardTutorialViewed(false);
                if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
                    tracker.sendEvent("Show Me Yours", "Lobby", "Unregistered Help", 0L);
                    mPreferencesManager.setCardonGameInfoTutorialViewed(false);
                } else if (mPreferencesManager.isLoggedIn()) {
                    tracker.sendEvent("Show Me Yours", "Lobby", "Registered Help", 0L);
                    mPreferencesManager.setCardonGameAnanymousInfoTutorialViewed(false);
                }

                openTutorial();

            }
        });
        ((ImageView) topNavigationFragment.getView().findViewById(R.id.drawer_icon)).setVisibility(View.GONE);
        // The store icon is reused as a back arrow, and its tag records the back drawable id as an
        // Integer.
        im.setImageResource(R.drawable.back_arrow);
        im.setTag(Integer.valueOf(R.drawable.back));
        ImageView mIcon = (ImageView) topNavigationFragment.getView().findViewById(R.id.trojan_icon);
        // The app logo loses its click listener, so tapping it does nothing in the lobby.
        mIcon.setOnClickListener(null);
        FrameLayout frameLayout = (FrameLayout) topNavigationFragment.getView().findViewById(R.id.topNavigationFragmentMainlayout);
        // A colour value of 0 is fully transparent, which lets the lobby background show through
        // the top bar.
        frameLayout.setBackgroundColor(0);

        // Built once and reused. showGamwQuitAlert fills it with a message, and onPause dismisses
        // it if it is showing.
        timeOutDialog = new TimeOutDialog(mContext, "timeout_player", frgmtMgr);
        findViewById(R.id.host_a_new_game).setOnClickListener(this);
        // join_random_game, gameEntryUserNameLayout and viewcards_textview are wired only when the
        // inflated layout contains them; host_a_new_game and host_search_view are expected in both
        // layouts.
        if (findViewById(R.id.join_random_game) != null)
            findViewById(R.id.join_random_game).setOnClickListener(this);
        if (findViewById(R.id.gameEntryUserNameLayout) != null)
            findViewById(R.id.gameEntryUserNameLayout).setOnClickListener(this);
        if (findViewById(R.id.viewcards_textview) != null)
            findViewById(R.id.viewcards_textview).setOnClickListener(this);
        if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
            ((TextView) findViewById(R.id.usernameDisplay)).setText(ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "nickname"));
        }
        // The popup animations are loaded once. The invitation banner plays the show animation at
        // creation, and its close button plays the hide animation.
        popupShowAnimation = AnimationUtils.loadAnimation(ctx, R.anim.notification_popup_show);
        popupHideAnimation = AnimationUtils.loadAnimation(ctx, R.anim.notification_popup_hide);
        gameInvitationLayout = (LinearLayout) findViewById(R.id.gameInvitationLayout);
        msgTextView = (TextView) findViewById(R.id.playerName);
        ImageView invitationClose = (ImageView) findViewById(R.id.invitationClose);
        invitationClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is set on the shared hide animation at each close tap, replacing
                // any earlier one. The banner is set to GONE only when the animation ends, so it
                // stays visible while it fades out.
                popupHideAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        gameInvitationLayout.setVisibility(View.GONE);
                    }
                });
                gameInvitationLayout.startAnimation(popupHideAnimation);
            }
        });
        gameInvitationLayout.startAnimation(popupShowAnimation);

        // host_search_view is an EditText used as a button: a click opens the friend-search dialog
        // rather than taking typed input here.
        EditText host_search_view = (EditText) findViewById(R.id.host_search_view);
        host_search_view.setOnClickListener(this);

        // The coordinate observer is registered only while this login type's tutorial flag is
        // unset. onResume, which runs right after, then sets the flag and registers the resume
        // observer. On a first visit both observers therefore wait for the same first layout pass.
        if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
            if (!mPreferencesManager.isCardonGameAnanymousInfoTutorialViewed())
                parentLayoutViewTreeObserver();
        } else if (mPreferencesManager.isLoggedIn()) {
            if (!mPreferencesManager.isCardonGameInfoTutorialViewed())
                parentLayoutViewTreeObserver();
        }
    }

	/*
    * Frame layout view tree observer: once laid out, collects the coordinates of the tutorial target views
	*/

    private void parentLayoutViewTreeObserver() {
        // Waits for gameEntryFrameLayout to be laid out so that getRelativeLeft returns real
        // positions rather than zeros before collecting the tutorial targets.
        final FrameLayout gameEntryFrameLayout = (FrameLayout) findViewById(R.id.gameEntryFrameLayout);
        ViewTreeObserver viewTreeObserver = gameEntryFrameLayout.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                calculateViewCoordinates();
                // Removing the listener inside its own callback makes it run once. Without this,
                // every later layout pass would append five more entries to parentArraylist and
                // reopen the tutorial.
                gameEntryFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void resumeLayoutViewTreeObserver() {
        // Opens the tutorial after the next layout pass without collecting coordinates. If
        // parentArraylist is still empty at that point, openTutorial registers the coordinate
        // observer itself.
        final FrameLayout gameEntryFrameLayout = (FrameLayout) findViewById(R.id.gameEntryFrameLayout);
        ViewTreeObserver viewTreeObserver = gameEntryFrameLayout.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                openTutorial();
                gameEntryFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });
    }

    /**
     * The callback stores the whole response as the login profile string first, because the
     * following reads parse that stored string rather than the response object.
     */
    @Override
    public CallbackUtils.UserDataCallBack getProfileDataCallBack() {
        return new CallbackUtils.UserDataCallBack() {

            @Override
            public void setUserData(JSONObject jsonObject, Header[] headers) {
                try {
                    mPreferencesManager.setLoginProfileString(jsonObject
                            .toString());
                    // Points and rounds come from the game-data section through getUserGameData,
                    // while id and gender come from the profile section through
                    // getUserProfileData.
                    String point = ApiUtils.getUserGameData(
                            mPreferencesManager.getLoginProfileString(), "points");

                    String cups = ApiUtils.getUserGameData(
                            mPreferencesManager.getLoginProfileString(), "rounds");

                    String id = ApiUtils.getUserProfileData(
                            mPreferencesManager.getLoginProfileString(), "_id");

                    ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "age");

                    String gender = ApiUtils.getUserProfileData(
                            mPreferencesManager.getLoginProfileString(), "gender");

                    // Any exception, such as a missing field or view, is caught by the surrounding
                    // block. The text views then keep their earlier values.
                    CardonDebugUtil.debugMessage(TAG, "::::::::points:::::" + point + "::::::id:::::" + id);
                    if (gender.equalsIgnoreCase("1") || gender.equalsIgnoreCase("0")) {
                    }
                    ((TextView)findViewById(R.id.profile_cups_textview)).setText(cups);
                    if (!mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
                        ((TextView) findViewById(R.id.profile_top_score_textview)).setText(point);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Error responses are ignored, so the profile fields keep whatever onCreate or
            // onResume last set.
            @Override
            public void setErrorJson(JSONObject jsonObject) {

            }
        };

    }

    /**
     * Search on item click listener.
     *
     * @param searchUsersDialog the search users dialog
     * @return the list view. on item click listener
     */
    private AdapterView.OnItemClickListener searchOnItemClickListener(
            final SearchUsersDialog searchUsersDialog) {
        // position indexes the dialog's own search list, so that list must be in the same order as
        // the adapter rows. The join request uses the stored login host and port, this user's id,
        // and the chosen game's host and channel id. The dialog closes only if the join call
        // returns without throwing.
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {

                FriendsBean searchFriendsBean = searchUsersDialog.getSearchList().get(position);
                try {
                    // Only the "from" value of this object is read back, for the join call. The
                    // target and channel are passed straight from the bean.
                    JSONObject friendsJsonObject = new JSONObject();
                    friendsJsonObject.put("from", ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"));
                    friendsJsonObject.put("target", searchFriendsBean.hostedBy);
                    friendsJsonObject.put("gameChannel", searchFriendsBean.gameeId);
                    applicationInitializer.getClientSocketInstance().doJoinGame(mPreferencesManager.getCardonLoginHost(), mPreferencesManager.getCardonLoginPort(), friendsJsonObject.getString("from"), searchFriendsBean.hostedBy, searchFriendsBean.gameeId);
                    if (searchUsersDialog.getDialog().isShowing()) {
                        searchUsersDialog.getDialog().dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the try block, so the selection is logged even when the join call
                // threw.
                logger.d("SEARCHSEARCH->>>>>>>>>" + "--GAME ID->>" + searchFriendsBean.gameeId + "--HOSTED BY->>" + searchFriendsBean.hostedBy + "--PLAYER COUNT->>" + searchFriendsBean.playerCount + "--UPDATED TIME->>" + searchFriendsBean.updatedTime + "--SEARCHUSER ID->>" + searchFriendsBean.userId);

            }
        };
    }

    /**
     * Each resume refreshes the socket listeners, reconnects if needed, refreshes the score fields
     * from the stored profile and switches lobby buttons back on. The resume also handles the
     * first-visit tutorial.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.hideProgressDialog(mContext);
        if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
            // The flag is set to true before the layout callback opens the tutorial, so the
            // automatic tutorial shows once per login type. Only the help icon clears the flag
            // again.
            if (!mPreferencesManager.isCardonGameAnanymousInfoTutorialViewed()) {

                mPreferencesManager.setCardonGameAnanymousInfoTutorialViewed(true);
                resumeLayoutViewTreeObserver();
            }
        } else if (mPreferencesManager.isLoggedIn()) {
            if (!mPreferencesManager.isCardonGameInfoTutorialViewed()) {
                mPreferencesManager.setCardonGameInfoTutorialViewed(true);
                resumeLayoutViewTreeObserver();
            }
        }
        // Cleared on every resume; onAddBoard sets it again from the hosted flag it receives.
        isGameHostedByMe = false;
        // New listeners are built and registered on every resume so that socket events reach this
        // screen's handlers. onStartGame repeats the same registration before starting.
        CardonClientCallback cardonClientCallback = getCardonClientCallBack(getClientSocketListener());
        applicationInitializer.setCardonClientCallback(cardonClientCallback);
        CardonGameCallback cardonGameCallback = getCardonGameCallBack(getGameSocketListener());
        applicationInitializer.setCardonGameCallback(cardonGameCallback);
        cardDeckServiceCall();

        CardonDebugUtil.debugMessage(TAG, "-->>>>>>>>applicationInitializer.getClient()applicationInitializer.getClient()>>>>>>>>>>>>>" + applicationInitializer.getClient());
        // Without a client, the host, join and search buttons are detached and an overlay progress
        // bar is shown. The profile-instance callback may arrive on another thread, so it posts a
        // Runnable that hides the progress and reattaches all three. The gate query with argument
        // 0 is sent after the callback is in place.
        if (applicationInitializer.getClient() == null) {
            AppUtils.overlayShowProgressBar(mContext);
            findViewById(R.id.host_a_new_game).setOnClickListener(null);
            if (findViewById(R.id.join_random_game) != null)
                findViewById(R.id.join_random_game).setOnClickListener(null);
            findViewById(R.id.host_search_view).setOnClickListener(null);

            applicationInitializer.getClientSocketInstance().setCallBack(new CardonGameProfileCallback() {

                @Override
                public void isProfileInstaceCreated(boolean status) {
                    // The status argument is not checked, so the buttons come back whether it
                    // reports true or false.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.hideProgressDialog(mContext);
                            findViewById(R.id.host_a_new_game).setOnClickListener(mOnClickListener);
                            findViewById(R.id.host_search_view).setOnClickListener(mOnClickListener);
                            // join_random_game exists only in some layouts, hence the null check.
                            if (findViewById(R.id.join_random_game) != null)
                                findViewById(R.id.join_random_game).setOnClickListener(mOnClickListener);
                        }
                    });
                }
            });
            applicationInitializer.getClientSocketInstance().doGateHandlerQueryEntry(String.valueOf(0));
        }

        // The profile string may have been updated on another screen, so the cups and score fields
        // are refreshed from it on each resume instead of waiting for a new response.
        String point = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(), "points");
        String cups = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(), "rounds");
        ((TextView)findViewById(R.id.profile_cups_textview)).setText(cups);
        if (!mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
            ((TextView) findViewById(R.id.profile_top_score_textview)).setText(point);
        }
        CardonGameUtils.resetGameData(mPreferencesManager);
        // onClick detaches these buttons before it navigates away, and this reattaches them on
        // return. The join button and the search field are switched on again by other paths:
        // startQuitGame, noGamesAvailable, the profile callback and the search close icon.
        enableOnclickListener(findViewById(R.id.viewcards_textview));
        enableOnclickListener(findViewById(R.id.gameEntryUserNameLayout));
        enableOnclickListener(findViewById(R.id.host_a_new_game));

    }

    /**
     * Leaving for home finishes the lobby instead of keeping it on the back stack.
     */
    @Override
    public void homeLaunch() {
        finish();
    }

    /**
     * The incoming id is ignored, and the base class always receives the lobby's main layout id.
     */
    @Override
    public void onDrawerClicked(int id) {
        super.onDrawerClicked(R.id.gameEntryMainLinearLayout);
    }

    /**
     * Visible dialogs are closed when the lobby is paused. invitationDialog is also nulled, so the
     * next invite builds a fresh dialog and has no earlier tagged invite to reject. The
     * join-random dialog reference is kept, and the waiting dialog is left open.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideProgressDialog(ctx);
        // getDialog() is called on timeOutDialog, so that object must have been built in onCreate
        // before any pause.
        if (timeOutDialog != null && timeOutDialog.getDialog().isShowing()) {
            timeOutDialog.getDialog().dismiss();
        }

        if (invitationDialog != null && invitationDialog.isShowing()) {
            invitationDialog.dismiss();
        }

        invitationDialog = null;
        if (joinRandomDialogDialog != null && joinRandomDialogDialog.isShowing()) {
            joinRandomDialogDialog.dismiss();
        }

        try {
            if (randomJointimer != null)
                randomJointimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each branch detaches its own button before acting, so a second tap during a network call or
     * a screen transition does nothing. The button stays detached until onResume, startQuitGame,
     * noGamesAvailable or the search close icon reattaches it.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.gameEntryUserNameLayout:
                disableOnclickListener(findViewById(R.id.gameEntryUserNameLayout));
                if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
                    tracker.sendEvent("Show Me Yours", "Lobby", "Unregistered View Profile", 0L);
                } else {
                    tracker.sendEvent("Show Me Yours", "Lobby", "Registered View Profile", 0L);
                }
                onMyProfileNav();
                break;
            // Anonymous users asking to view cards are sent to the profile screen instead of the
            // custom-card screen.
            case R.id.viewcards_textview:
                disableOnclickListener(findViewById(R.id.viewcards_textview));
                if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
                    tracker.sendEvent("Show Me Yours", "Lobby", "Unregistered View Cards", 0L);
                    onMyProfileNav();
                } else {
                    tracker.sendEvent("Show Me Yours", "Lobby", "Registered View Cards", 0L);
                    onCustomCard();
                }
                break;

            // Runs only when checkNetworkStatus passes. It shows the overlay and the join-random
            // dialog, then sends the gate query with argument 3. A reply through onAddBoard or
            // onInvite closes the dialog, and noGamesAvailable, reached from setErrorMsg, turns
            // the dialog into a no-game message and reattaches this button.
            case R.id.join_random_game:
                if (checkNetworkStatus()) {
                    // Any progress dialog still showing is hidden before the overlay is shown.
                    AppUtils.hideProgressDialog(mContext);
                    AppUtils.overlayShowProgressBar(mContext);
                    disableOnclickListener(findViewById(R.id.join_random_game));
                    joinRandomDialogDialog = CardonGameUtils.joinRandomDialogDialog(mContext);
                    if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
                        tracker.sendEvent("Show Me Yours", "Lobby", "Unregistered Join a Game", 0L);
                    } else {
                        tracker.sendEvent("Show Me Yours", "Lobby", "Registered Join a Game", 0L);
                    }
                    String join_game_messgae = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "nickname");

                    String join_message = new StringBuilder(String.valueOf(join_game_messgae)).append(" has requested to join your game").toString();
                    String _id = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");

                    CardonDebugUtil.debugMessage(TAG, "--------onClick join_random_game---------" + join_game_messgae);
                    try {
                        // A failure to send the query is only printed. The overlay, the join
                        // dialog and the detached button then stay as they are until a socket
                        // callback arrives.
                        applicationInitializer.getClientSocketInstance().doGateHandlerQueryEntry(String.valueOf(3));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // Anonymous users cannot host a game. They are logged out of the socket, their game
            // data is cleared and they are sent to the login screen. Registered users go to the
            // host-game screen.
            case R.id.host_a_new_game:
                if (checkNetworkStatus()) {
                    AppUtils.hideProgressDialog(mContext);
                    AppUtils.overlayShowProgressBar(mContext);
                    disableOnclickListener(findViewById(R.id.host_a_new_game));
                    if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
                        tracker.sendEvent("Show Me Yours", "Lobby", "Unregistered Host a Game", 0L);
                        applicationInitializer.getClientSocketInstance().doLogout();
                        AppUtils.onClearGameData(mPreferencesManager, applicationInitializer);
                        Utils.crossFadeAnimation(mActivity, TrojanLoginActivity.class, null, false);
                    } else {
                        tracker.sendEvent("Show Me Yours", "Lobby", "Registered Host a Game", 0L);
                        Utils.crossFadeAnimation(mActivity, TrojanHostGameActivity.class, null, false);
                    }
                }
                break;
            // The search dialog is built with the friends-games title and the host_user_id key,
            // and shown with no initial query. A list tap joins through searchOnItemClickListener,
            // and the close icon reattaches the search field before dismissing the dialog.
            case R.id.host_search_view:
                if (checkNetworkStatus()) {
                    disableOnclickListener(findViewById(R.id.host_search_view));
                    if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
                        tracker.sendEvent("Show Me Yours", "Lobby", "Unregistered Search Friends Game", 0L);
                    } else {
                        tracker.sendEvent("Show Me Yours", "Lobby", "Registered Search Friends Game", 0L);
                    }
                    final SearchUsersDialog searchUsersDialog = new SearchUsersDialog(mContext, callbackItem, httpConnectionManager, getResources().getString(R.string.searchfrndsgames), "host_user_id");
                    searchUsersDialog.showSearchusersDialog(null);
                    final Dialog searchDialog = searchUsersDialog.getDialog();
                    final ListView searchListView = (ListView) searchDialog.findViewById(R.id.searcUsersListView);
                    searchListView.setOnItemClickListener(searchOnItemClickListener(searchUsersDialog));
                    searchDialog.findViewById(R.id.searchCloseIcon).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enableOnclickListener(findViewById(R.id.host_search_view));
                            searchDialog.dismiss();
                        }
                    });
                }
                break;

            default:
                break;
        }
    }

    /**
     * Enable onclick listener.
     *
     * @param view the view
     */
    private void enableOnclickListener(View view) {
        view.setOnClickListener(this);
    }

    /**
     * Disable onclick listener.
     *
     * @param view the view
     */
    private void disableOnclickListener(View view) {
        view.setOnClickListener(null);
    }

    @Override
    protected void onDestroy() {
        // Any progress dialog still up is hidden after the base class's onDestroy has run.
        super.onDestroy();
        AppUtils.hideProgressDialog(ctx);
        // The waiting dialog lives through a pause, so the board data that starts the game after a
        // resume still finds it; it is closed and dropped here, with the count back to this user.
        if (gameWaitingOnlineUsersDialog != null) {
            gameWaitingOnlineUsersDialog.dismiss();
        }
        gameWaitingOnlineUsersDialog = null;
        this.noofplayers = 1;
        CardonDebugUtil.debugMessage("", "------>>>>>>>GAME ENTRY ON DESTROY>>>>>>>>>>");
    }

    /**
     * Gets the game socket listener.
     *
     * @return the game socket listener
     */
    public GameSocketListener getGameSocketListener() {
        // A new listener object is built on each call. Only the board join, board leave, board
        // data and game-stop callbacks act here; the remaining callbacks are empty or only log.
        return new GameSocketListener() {

            @Override
            public void onStartNotification(JSONObject chatMessage) {

            }

            @Override
            public void onBoard(final JSONObject chatMessage) {
                // Socket callbacks may arrive off the main thread, so the count, the stored board
                // list and the dialog are all changed inside the posted Runnable.
                CardonDebugUtil.debugMessage(TAG, "----------------onBoardonBoardonBoardonBoard-11>>>>" + chatMessage);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // The count is bumped only after the user id is checked, so a board
                            // event for this user's own id changes neither the count, the list nor
                            // the stored JSON.
                            String onlineUser = chatMessage.getString("user");
                            if (onlineUser != null && !ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id").equals(onlineUser)) {
                                // Example: with noofplayers at 2 and a stored board of ["a","b"],
                                // a board event for "c" raises the count to 3. The update posted
                                // by onBoardEvent then reads that new count, arrayList becomes
                                // [a,b,c] and the same array is saved back to preferences.
                                noofplayers = noofplayers + 1;
                                onBoardEvent();
                                String boardusers = mPreferencesManager.getCardonBoardUsersJson();
                                JSONArray boardUser = new JSONArray(boardusers.toString());
                                ArrayList<String> arrayList = new ArrayList<String>();
                                // This runs before any dialog is created on this event. If
                                // gameWaitingOnlineUsersDialog is still null, the check does
                                // nothing.
                                checkForStartButtonEnable();
                                for (int i = 0; i < boardUser.length(); i++) {
                                    arrayList.add(boardUser.get(i).toString());
                                }
                                arrayList.add(onlineUser);
                                boardUser.put(onlineUser);
                                mPreferencesManager.setCardonBoardUsersJson(boardUser.toString());
                                CardonDebugUtil.debugMessage(TAG, "----------------arrayList->>arrayListarrayList>>" + arrayList);
                                // A dialog is created from the list only if none exists yet;
                                // otherwise the existing dialog's list is refreshed in place.
                                if (gameWaitingOnlineUsersDialog == null) {
                                    gameWaitingOnlineUsersDialog = new GameWaitingOnlineUsersDialog(mContext, arrayList, false);
                                } else {
                                    gameWaitingOnlineUsersDialog.refreshListUsers(arrayList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                CardonDebugUtil.debugMessage(TAG, "----------------onBoardonBoardonBoardonBoard->>>>" + chatMessage);

            }


            @Override
            public void onOffBoard(final JSONObject chatMessage) {
                CardonDebugUtil.debugMessage(TAG, "----------------offffffffffBoard-11>>>>" + chatMessage);
                // The decrement and the posted count update both happen on the calling thread,
                // before the Runnable below edits the stored board list.
                noofplayers = noofplayers - 1;
                onBoardEvent();
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        JSONArray boardusersJsonObj = null;
                        ArrayList<String> arraList = new ArrayList<String>();
                        try {
                            String boardusers = mPreferencesManager.getCardonBoardUsersJson();

                            boardusersJsonObj = new JSONArray(boardusers.toString());
                            checkForStartButtonEnable();
                            for (int i = 0; i < boardusersJsonObj.length(); i++) {
                                // Entries equal to the leaving user's id are dropped through
                                // removeJsonArray, which returns a new array that replaces the one
                                // being scanned. Example: a stored list of [a,b,c] with b leaving
                                // becomes [a,c], and the count goes from 3 to 2.
                                if (boardusersJsonObj.get(i).equals(chatMessage.getString("user"))) {
                                    boardusersJsonObj = CardonGameUtils.removeJsonArray(boardusersJsonObj, i);
                                }
                            }
                            for (int i = 0; i < boardusersJsonObj.length(); i++) {

                                arraList.add(boardusersJsonObj.get(i).toString());
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The array and dialog are written only if the stored JSON parsed. A parse
                        // failure leaves both preferences and the dialog as they were.
                        if(boardusersJsonObj!=null){
                            mPreferencesManager.setCardonBoardUsersJson(boardusersJsonObj.toString());
                            if (gameWaitingOnlineUsersDialog == null) {
                                gameWaitingOnlineUsersDialog = new GameWaitingOnlineUsersDialog(mContext, arraList, false);

                            } else {
                                gameWaitingOnlineUsersDialog.refreshListUsers(arraList);
                            }
                        }
                    }
                });
                CardonDebugUtil.debugMessage(TAG, "----------------onOffBoardonOffBoardonOffBoardonOffBoard->>>>" + chatMessage);

            }

            @Override
            public void onRoundTimerStart(JSONObject jsonObject) {
            }

            @Override
            public void onRoundTimerEnd(JSONObject jsonObject) {
            }

            @Override
            public void onCzorValTimerStart(JSONObject jsonObject) {
            }

            @Override
            public void onAnswerSelectedData(JSONObject jsonObject) {
            }

            @Override
            public void onAnswerValidation(JSONObject jsonObject) {
            }

            // The round screen opens only when a waiting dialog exists, which means this client
            // went through onAddBoard, onBoard or onOffBoard. Otherwise the board data only
            // produces the analytics view.
            @Override
            public void onRecieveBoardData(JSONObject jsonObject) {

                tracker.sendView("Game " + applicationInitializer.getGameId() + ": Play In Progress");
                if (gameWaitingOnlineUsersDialog != null) {
                    gameWaitingOnlineUsersDialog.dismiss();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The dismiss happens on the callback thread, while the screen change
                            // is posted to the UI thread.
                            Utils.crossFadeAnimation(mActivity, TrojanRoundDetailsActivity.class, null, true, true);

                        }
                    });

                }
            }

            // Game-socket errors are only logged; no dialog or button state changes.
            @Override
            public void setErrorJson(JSONObject errJsonObj) {
                CardonDebugUtil.debugMessage(TAG, "----------------setErrorJsonsetErrorJsonsetErrorJsonsetErrorJson->>>>" + errJsonObj);
            }

            @Override
            public void onGameAccept(String jsonObject) {
                CardonDebugUtil.debugMessage(TAG, "----------------onGameAcceptonGameAcceptonGameAccept--setErrorJson->>>>" + jsonObject);
            }


            @Override
            public void onHostNotification(JSONObject jsonObject) {


            }

            @Override
            public void onRequestToJoinGame(JSONObject jsonObject) {
            }

            // Posted to the UI thread: it quits the game, then clears the game-end flag and resets
            // the running round count to 0.
            @Override
            public void onGameStop(final JSONObject chatMessage) {
                TrojanGameEntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startQuitGame();
                        mPreferencesManager.setGameEnd(false);
                        mPreferencesManager.setRunningRoundCount(0);

                    }
                });
            }

            @Override
            public void onCzorQuit(JSONObject chatMessage) {

            }
        };
    }

    /**
     * The value argument is not read by the callback. The success branch stores the whole response
     * JSON as the board custom-card string.
     */
    private CallbackUtils.CustomCardsDataCallBack getCustomCardsDataCallBack(final int value) {
        return new CallbackUtils.CustomCardsDataCallBack() {


            @Override
            public void setUserData(JSONObject jsonObject, Header[] headers) {
                mPreferencesManager.setCardonBoardCustomCardString(jsonObject.toString());
            }

            @Override
            public void setErrorJson(JSONObject jsonObject) {
                CardonDebugUtil.debugMessage(TAG, "----------------CUSTOM CARD JSONOBJECT--setErrorJson->>>>" + jsonObject);
            }
        };
    }

    /**
     * A new listener is built for each registration, covering lobby-level events: leaving,
     * invites, join requests, board creation, rejections and errors.
     */
    public ClientSocketListener getClientSocketListener() {
        return new ClientSocketListener() {

            @Override
            public void onGame(String chatMessage) {

            }

            @Override
            public void onAdd(String chatMessage) {

            }

            @Override
            public void onLeave(String chatMessage) {

                // The message is a user id. Only when it matches this user's own id does the kick
                // handler run and the stored client get set to null, which is the state onResume's
                // reconnect branch checks for.
                if (chatMessage != null) {
                    if (chatMessage.equals(ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"))) {
                        OnClientSocketInstanceKick();
                        applicationInitializer.setClient(null);
                    }
                }
            }

            @Override
            public void onInvite(final JSONObject chatMessage) {

                CardonDebugUtil.debugMessage(TAG, "--------onInviteonInviteonInviteonInvite---------onRequestToJoinGame" + chatMessage);
                // Any pending join-random dialog is closed as soon as an invite arrives, whatever
                // its join status.
                if (joinRandomDialogDialog != null)
                    joinRandomDialogDialog.dismiss();
                try {
                    int status = chatMessage.getInt("joinStatus");
                    CardonDebugUtil.debugMessage(TAG, "--------joinStatus---------onRequestToJoinGame" + status);

                    // A joinStatus of 1 accepts at once by sending the gate query with argument 2
                    // and the whole invite JSON. Any other status asks the user through the
                    // invitation dialog.
                    if (status == 1) {
                        applicationInitializer.getClientSocketInstance().doGateHandlerQueryEntry(String.valueOf(2), chatMessage.toString());
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {


                                    // A previous invite still shown with a tag is dismissed and
                                    // rejected with its own JSON before the new one is shown, so
                                    // at most one invite is pending at a time.
                                    if (invitationDialog != null && invitationDialog.isShowing()) {

                                        TextView invitation_userName = (TextView) invitationDialog.findViewById(R.id.invitation_userName);
                                        if (invitation_userName.getTag() != null) {
                                            DebugUtil.debugMessage(TAG, "invitation_userName.getTag()-->>>" + invitation_userName.getTag() + "jsonobject-->>" + String.valueOf(chatMessage));
                                            invitationDialog.dismiss();
                                            invitationDialog.cancel();
                                            applicationInitializer.getClientSocketInstance().doRejectInvite((JSONObject) invitation_userName.getTag(), "");
                                        }

                                    }

                                    invitationDialog = CardonGameUtils.invitationAcceptDialogInstance(mContext);
                                    invitationDialog.show();

                                    final TextView invitation_userName = (TextView) invitationDialog.findViewById(R.id.invitation_userName);
                                    // The tag holds the invite JSON while it is unanswered. Accept
                                    // and decline both clear it, so a later invite does not reject
                                    // this one a second time.
                                    invitation_userName.setTag(chatMessage);
                                    try {
                                        // The nickname comes from the game-users map. If the
                                        // sender id is missing from it, getString throws and the
                                        // fallback text shows the raw sender id instead.
                                        invitation_userName.setText(new StringBuilder(String.valueOf(ctx.getResources().getString(R.string.notification_accept))).append(Constants.SPACE).append(applicationInitializer.getGameUsersJson().getString(chatMessage.getString("from"))).append(Constants.SPACE).append(ctx.getResources().getString(R.string.notification_asafriendplay1)).toString());
                                    } catch (Exception e) {
                                        invitation_userName.setText(new StringBuilder(String.valueOf(ctx.getResources().getString(R.string.notification_accept))).append(Constants.SPACE).append(chatMessage.getString("from")).append(Constants.SPACE).append(ctx.getResources().getString(R.string.notification_asafriendplay1)).toString());
                                        e.printStackTrace();
                                    }
                                    ((TextView) invitationDialog.findViewById(R.id.invitation_warning)).setText(ctx.getResources().getString(R.string.notification_warning));
                                    final RadioGroup invitation_radiogroup = (RadioGroup) invitationDialog.findViewById(R.id.invitation_radiogroup);
                                    // Accept sends the gate query with argument 2 and the invite
                                    // JSON; decline sends a reject with an empty second argument.
                                    // Both paths clear the tag and dismiss the dialog.
                                    invitation_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(RadioGroup group, int checkId) {
                                            switch (checkId) {
                                                case R.id.invitation_accept:
                                                    CardonDebugUtil.debugMessage(TAG, "-----------@@@@@@@@@@@@@@@@@@@@@@@applicationInitializer.getClientSocketInstance()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@---------register_new_accoun" + applicationInitializer);
                                                    CardonDebugUtil.debugMessage(TAG, "-----------@@@@@@@@@@@@@@@@@@@@@@@applicationInitializer.getClientSocketInstance()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@---------register_new_accoun" + applicationInitializer.getClientSocketInstance() + "::::" + String.valueOf(chatMessage));
                                                    applicationInitializer.getClientSocketInstance().doGateHandlerQueryEntry(String.valueOf(2), chatMessage.toString());
                                                    invitation_userName.setTag(null);
                                                    invitationDialog.dismiss();
                                                    break;

                                                case R.id.invitation_decline:
                                                    invitation_userName.setTag(null);
                                                    applicationInitializer.getClientSocketInstance().doRejectInvite(chatMessage, "");
                                                    invitationDialog.dismiss();
                                                    break;
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The random-join timer is cancelled on the UI thread. The from, target and channel
            // fields are then read; a missing field throws a JSONException, which is printed.
            @Override
            public void onRequestToJoinGame(final JSONObject chatMessage) {
                CardonDebugUtil.debugMessage(TAG, "--------MYCONNECTOR_JOIN_RANDOM_GAME_ID-----Game Entry----onRequestToJoinGame" + chatMessage);
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (randomJointimer != null) {
                                randomJointimer.cancel();
                            }
                        }
                    });
                    final String from = chatMessage.getString("from");
                    final String target = chatMessage.getString("target");
                    final String gameChannel = chatMessage.getString("gameChannel");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // isGameHostedByMe is set on the calling thread before the Runnable is posted, so the
            // start-button checks inside it see the new value.
            @Override
            public void onAddBoard(final JSONArray boardUsersArray, boolean isGameHostedMe, final boolean isJoinRandomGame) {

                isGameHostedByMe = isGameHostedMe;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            ArrayList<String> arrayList = new ArrayList<String>();

                            // Example: a board array of three ids, hosted by this user, sets
                            // noofplayers to 3, which enables the start button. The count text
                            // then reads "Up to 5 more Players May Join".
                            for (int i = 0; i < boardUsersArray.length(); i++) {
                                arrayList.add(boardUsersArray.get(i).toString());
                            }
                            if (joinRandomDialogDialog != null)
                                joinRandomDialogDialog.dismiss();
                            // The count is replaced by the board size rather than incremented,
                            // which resynchronises it with the server's list.
                            noofplayers = arrayList.size();

                            // Any waiting dialog already showing is closed before a new one
                            // replaces it, so two waiting dialogs are never visible together.
                            if (gameWaitingOnlineUsersDialog != null) {
                                if (gameWaitingOnlineUsersDialog.getDialog().isShowing()) {
                                    gameWaitingOnlineUsersDialog.getDialog().dismiss();
                                }
                            }
                            gameWaitingOnlineUsersDialog = new GameWaitingOnlineUsersDialog(mContext, arrayList, isJoinRandomGame);
                            updateWaitingOnlineUsersCountDialog();
                            gameWaitingOnlineUsersDialog.setJoinRandomGameStatus(isJoinRandomGame);
                            // Returning true consumes the back key, so the dialog does not close
                            // by itself and startQuitGame handles it. Other keys return false and
                            // pass through.
                            gameWaitingOnlineUsersDialog.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        AppUtils.hideProgressDialog(mContext);
                                        startQuitGame();
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }

                            });

                            // The in-dialog back button also reattaches the host and join buttons,
                            // with no null check on join_random_game.
                            gameWaitingOnlineUsersDialog.getDialog().findViewById(R.id.waitingOnlineUsersBackBtn).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    AppUtils.hideProgressDialog(mContext);
                                    startQuitGame();
                                    enableOnclickListener(findViewById(R.id.host_a_new_game));
                                    enableOnclickListener(findViewById(R.id.join_random_game));
                                }
                            });

                            gameWaitingOnlineUsersDialog.showOnlineusersDialog();
                            checkForStartButtonEnable();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onReject(JSONObject chatMessage) {
                try {
                    // The sender id is read before posting. A message without "from" throws, and
                    // the catch block skips the popup.
                    final String from = chatMessage.getString("from");

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (joinRandomDialogDialog != null)
                                joinRandomDialogDialog.dismiss();
                            showRejectPopup(from);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every socket error is treated as no game being available, whatever the payload says.
            @Override
            public void setErrorMsg(JSONObject getErrorjsonobject) {
                noGamesAvailable();
            }
        };
    }


    /**
     * super.onBackPressed is not called. Anonymous users are logged out and sent to the dashboard,
     * and registered users go through gameAbnormalQuit.
     */
    @Override
    public void onBackPressed() {
        if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
            tracker.sendEvent("Show Me Yours", "Lobby", "Unregistered Back Arrow", 0L);
            applicationInitializer.getClientSocketInstance().doLogout();
            AppUtils.onClearGameData(mPreferencesManager, applicationInitializer);
            Utils.crossFadeAnimation(mActivity, TrojanDashBoardActivity.class, null, true, true);
        } else {
            tracker.sendEvent("Show Me Yours", "Lobby", "Registered Back Arrow", 0L);
            gameAbnormalQuit();
        }
    }


    /**
     * Shared by game stop, the waiting dialog's back key and its back button. It reattaches the
     * lobby buttons, closes the waiting dialog without clearing the reference, and tells the game
     * socket to quit.
     */
    public void startQuitGame() {
        AppUtils.hideProgressDialog(ctx);
        if (findViewById(R.id.join_random_game) != null)
            enableOnclickListener(findViewById(R.id.join_random_game));
        enableOnclickListener(findViewById(R.id.host_a_new_game));
        if (gameWaitingOnlineUsersDialog != null) {
            gameWaitingOnlineUsersDialog.dismiss();
        }
        applicationInitializer.getGameSocketInstance().doGameQuit();
    }


    /**
     * The handler is created inside the posted Runnable, so it belongs to the main thread. After
     * 3000 milliseconds it closes the waiting dialog and the time-out dialog.
     */
    public void showGamwQuitAlert(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // timeOutDialog.timeOutDialog() builds or shows the dialog first, so the heading
                // lookup below finds its views.
                timeOutDialog.timeOutDialog();
                ((TextView) timeOutDialog.getDialog().findViewById(R.id.cardon_round_timeout_headview)).setText(message);
                timeOutDialog.getDialog().findViewById(R.id.cardon_round_timeout_textview).setVisibility(View.GONE);

                Handler hand = new Handler();
                hand.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (gameWaitingOnlineUsersDialog != null) {
                            gameWaitingOnlineUsersDialog.dismiss();
                        }
                        timeOutDialog.dismiss();

                    }
                }, 3000);
            }
        });


    }

    /**
     * Unlike showGamwQuitAlert, this override shows the message through showTopMessage with an
     * empty second argument, not the timed dialog.
     */
    @Override
    public void showGameQuitAlert(String message) {
        showTopMessage(message, "");
    }

    /**
     * Posted to the UI thread: it cancels the timer, hides progress and reattaches the join
     * button. If the join dialog was never built, it stops there. Otherwise it swaps the spinner
     * for a host-a-new-game link and the no-game text.
     */
    private void noGamesAvailable() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (randomJointimer != null)
                    randomJointimer.cancel();
                AppUtils.hideProgressDialog(mContext);
                enableOnclickListener(findViewById(R.id.join_random_game));
                if (joinRandomDialogDialog == null)
                    return;
                joinRandomDialogDialog.findViewById(R.id.join_random_progressbarLayout).setVisibility(
                        View.GONE);
                ((TextView) joinRandomDialogDialog.findViewById(R.id.join_random_host_a_new_game)).setVisibility(View.VISIBLE);
                ((TextView) joinRandomDialogDialog.findViewById(R.id.join_random_host_a_new_game))
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Registered users go from the link straight to hosting;
                                        // anonymous or logged-out users are sent to login.
                                        if (mPreferencesManager.isLoggedIn() && !mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
                                            Utils.crossFadeAnimation(mActivity, TrojanHostGameActivity.class, null, false);
                                        } else {
                                            Utils.crossFadeAnimation(mActivity, TrojanLoginActivity.class, null, true);
                                        }
                                    }
                                });
                ((TextView) joinRandomDialogDialog.findViewById(R.id.invitation_userName)).setText(R.string.no_game_available);
            }
        });
    }

    /**
     * The append order sets the tip order: top score, username (viewProfile for anonymous users),
     * view cards, host, join random. setPointerDirection relies on this order, pointing north for
     * indexes 0 to 2 and south for 3 and 4. The method ends by opening the tutorial with the
     * filled list.
     */
    public void calculateViewCoordinates() {
        HashMap<View, Integer> hostHashMap = new HashMap<View, Integer>();
        HashMap<View, Integer> joinRandomHashMap = new HashMap<View, Integer>();
        HashMap<View, Integer> viewCardsHashMap = new HashMap<View, Integer>();
        HashMap<View, Integer> usernameHashMap = new HashMap<View, Integer>();
        HashMap<View, Integer> profileCupsHashMap = new HashMap<View, Integer>();


        // The stored left offset is read once here, while the top offset is measured again on each
        // page change.
        profileCupsHashMap.put(findViewById(R.id.profile_top_score_textview), AppUtils.getRelativeLeft(findViewById(R.id.profile_top_score_textview)));
        parentArraylist.add(profileCupsHashMap);

        if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
            usernameHashMap.put(findViewById(R.id.viewProfile), AppUtils.getRelativeLeft(findViewById(R.id.viewProfile)));
            parentArraylist.add(usernameHashMap);
        } else {
            usernameHashMap.put(findViewById(R.id.usernameDisplay), AppUtils.getRelativeLeft(findViewById(R.id.usernameDisplay)));
            parentArraylist.add(usernameHashMap);
        }
        viewCardsHashMap.put(findViewById(R.id.viewcards_textview), AppUtils.getRelativeLeft(findViewById(R.id.viewcards_textview)));
        parentArraylist.add(viewCardsHashMap);

        hostHashMap.put(findViewById(R.id.host_a_new_game), AppUtils.getRelativeLeft(findViewById(R.id.host_a_new_game)));
        parentArraylist.add(hostHashMap);

        joinRandomHashMap.put(findViewById(R.id.join_random_game), AppUtils.getRelativeLeft(findViewById(R.id.join_random_game)));
        parentArraylist.add(joinRandomHashMap);

        openTutorial();
    }

    /**
     * Hides the overlay and restores full opacity to every target view and the fixed background
     * set dimmed by openTutorial. For anonymous users this includes usernameDisplay, which
     * openTutorial also dims.
     */
    private void closeTutoials() {
        tracker.sendEvent("Show Me Yours", "Lobby", "Tip Close X", 0L);
        findViewById(R.id.tutorialsFrameLayout).setVisibility(View.GONE);
        for (int i = 0; i < parentArraylist.size(); i++) {
            Iterator it1 = parentArraylist.get(i).entrySet().iterator();

            while (it1.hasNext()) {
                Map.Entry pair1 = (Map.Entry) it1.next();

                View view1 = (View) pair1.getKey();

                removeAlpaha(view1, null);
            }
        }

        removeAlpaha(findViewById(R.id.profile_cups_textview), null);
        removeAlpaha(findViewById(R.id.gameEntryuserProfilePicture), null);
        removeAlpaha(findViewById(R.id.backGroundimageView), null);
        removeAlpaha(findViewById(R.id.topNavigationFragmentMainlayout), null);
        removeAlpaha(findViewById(R.id.host_search_view), null);
        removeAlpaha(findViewById(R.id.gameentrybottomtext), null);
        removeAlpaha(findViewById(R.id.showMeYoursImageView), null);
        if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous"))
            removeAlpaha(findViewById(R.id.usernameDisplay), null);
    }

    /**
     * The first tip always points north at the top-score view and sets pos to 0. If the list is
     * still empty, as when help is tapped before layout, the coordinate observer is registered
     * instead, and it calls this method again once the list is filled.
     */
    private void openTutorial() {
        tracker.sendView("Game Tutorial: Tip");
        topLayerRootView = (LinearLayout) findViewById(R.id.topLayerRootView);
        // An event named ui.lobby is sent through the instance from getSwrveInstance each time the
        // tutorial opens.
        getSwrveInstance(swrveActivity).event("ui.lobby");
        topLayer = new GameInfoTutorials(mContext, "game_entry_activity");
        topLayer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        topLayer.setBackgroundColor(Color.TRANSPARENT);

        topLayerRootView.addView(topLayer);
        findViewById(R.id.tutorialsFrameLayout).setVisibility(View.VISIBLE);
        pos = 0;

        Rect mRect = new Rect();

        findViewById(R.id.profile_top_score_textview).getLocalVisibleRect(mRect);
        topLayer.Create(mContext, CardonConstants.Direction.NORTH, AppUtils.getRelativeLeft(findViewById(R.id.profile_top_score_textview)), pos, AppUtils.getRelativeTop(findViewById(R.id.profile_top_score_textview)), mRect);

        if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous"))
            setAlpha(findViewById(R.id.usernameDisplay));

        // With a filled list, the first entry stays at full opacity and every later target is
        // dimmed, so only the first tip's view stands out.
        if (parentArraylist.size() > 0) {
            for (int i = 0; i < parentArraylist.size(); i++) {
                Iterator it1 = parentArraylist.get(i).entrySet().iterator();

                while (it1.hasNext()) {
                    Map.Entry pair1 = (Map.Entry) it1.next();

                    View view1 = (View) pair1.getKey();
                    if (i == 0)
                        removeAlpaha(view1, null);
                    else
                        setAlpha(view1);
                }
            }
        } else
            parentLayoutViewTreeObserver();
        // Clearing and re-adding leaves exactly one overlay in the root, dropping any overlays
        // left by earlier openings.
        topLayerRootView.removeAllViews();
        topLayerRootView.addView(topLayer);

        setAlpha(findViewById(R.id.profile_cups_textview));
        setAlpha(findViewById(R.id.gameEntryuserProfilePicture));
        setAlpha(findViewById(R.id.backGroundimageView));
        setAlpha(findViewById(R.id.topNavigationFragmentMainlayout));
        setAlpha(findViewById(R.id.host_search_view));
        setAlpha(findViewById(R.id.gameentrybottomtext));
        setAlpha(findViewById(R.id.showMeYoursImageView));
        tutorialsViewPager();
        findViewById(R.id.cardonGameInfoTutorialsClose).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeTutoials();
            }
        });
    }

    /**
     * Alpha 0.2 is the dimmed level; removeAlpaha uses the same value for the view being left.
     */
    private void setAlpha(View findViewById) {
        findViewById.setAlpha(0.2f);
    }

    /**
     * Moves the highlight: the view gets full opacity and prevView, if given, is dimmed to 0.2.
     */
    public void removeAlpaha(View view, View prevView) {
        view.setAlpha(1f);
        if (prevView != null)
            prevView.setAlpha(0.2f);
    }

    private void tutorialsViewPager() {
        final ViewPager cardonTutorialAutoScrollViewPager = (ViewPager) findViewById(R.id.cardonTutorialAutoScrollViewPager);
        final TutorialCirclePageIndicator cardonTutorialCirclePagerIndicator = (TutorialCirclePageIndicator) findViewById(R.id.cardonTutorialCirclePagerIndicator);
        // The adapter gets the same list as the pages, with infinite looping off, and the
        // indicator gets the list size as its page count.
        CardonGameInfoTutorialAdapter cardonTutorialAdapter = new CardonGameInfoTutorialAdapter(mContext, parentArraylist, "game_entry_activity");
        cardonTutorialAdapter.setInfiniteLoop(false);
        cardonTutorialAutoScrollViewPager.setAdapter(cardonTutorialAdapter);
        cardonTutorialCirclePagerIndicator.setViewPager(cardonTutorialAutoScrollViewPager, cardonTutorialAutoScrollViewPager.getCurrentItem(), parentArraylist.size());
        tutorialsViewPagerOnPageChangeListener(cardonTutorialCirclePagerIndicator, cardonTutorialAutoScrollViewPager);

        cardonTutorialAutoScrollViewPager.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = (int) event.getX();
                        y = (int) event.getY();
                        break;

                    case MotionEvent.ACTION_UP:

                        // 200 pixels is the swipe threshold. Example: a touch from x=500 to x=250
                        // moves 250 pixels left, which counts as a left swipe and closes the
                        // tutorial only on the last page. A move of 200 pixels or less either way
                        // counts as a tap.
                        if (x - event.getX() > 200.0f) {
                            Log.i("fling", "SWIPELEFT" + isSwipeCompleted);
                            if (isSwipeCompleted) {
                                // The flag is reset before closing, so the next opening needs a
                                // new page change to the last tip before a swipe can close it.
                                isSwipeCompleted = false;
                                closeTutoials();
                            }

                        } else if (event.getX() - x > 200.0f) {
                            Log.i("fling", "SWIPERIGHT" + isSwipeCompleted);
                        } else {
                            Log.i("fling", "touch");
                            // a plain tap advances to the next tip, or closes on the last one
                            if (cardonTutorialAutoScrollViewPager.getCurrentItem() != parentArraylist.size() - 1)
                                cardonTutorialCirclePagerIndicator.setCurrentItem(cardonTutorialAutoScrollViewPager.getCurrentItem() + 1);
                            else
                                closeTutoials();
                        }

                        break;
                    default:
                        break;
                }

                // Returning false leaves the event to the ViewPager, so swipes still change pages
                // while this listener watches them.
                return false;
            }
        });
    }

    private void tutorialsViewPagerOnPageChangeListener(final TutorialCirclePageIndicator cardonTutorialCirclePagerIndicator, final ViewPager cardonTutorialAutoScrollViewPager) {

        cardonTutorialCirclePagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Example: with five entries, page 4 sets the flag and pages 0 to 3 clear it.
                if (position == parentArraylist.size() - 1) {
                    isSwipeCompleted = true;
                } else
                    isSwipeCompleted = false;

                CardonConstants.Direction direction = setPointerDirection(position);
                Iterator it = parentArraylist.get(position).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    View view = (View) pair.getKey();
                    Rect mRect = new Rect();
                    view.getLocalVisibleRect(mRect);
                    // Each page's entry redraws the overlay at its stored left offset and current
                    // top. It then highlights that view and dims the views of page pos, the page
                    // last shown, before putting the overlay back into the root.
                    topLayer.Create(mContext, direction, Integer.parseInt(pair.getValue().toString()), position, AppUtils.getRelativeTop(view), mRect);
                    Iterator it1 = parentArraylist.get(pos).entrySet().iterator();

                    while (it1.hasNext()) {
                        Map.Entry pair1 = (Map.Entry) it1.next();

                        View view1 = (View) pair1.getKey();
                        removeAlpaha(view, view1);
                    }

                    topLayerRootView.removeAllViews();
                    topLayerRootView.addView(topLayer);

                }
                // pos records the page just shown, so the next page change knows which views to
                // dim.
                if (pos != position)
                    pos = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


    }

    /**
     * Positions 0 to 2 point north and 3 to 4 point south, matching the order
     * calculateViewCoordinates uses. Any other position returns null.
     */
    private CardonConstants.Direction setPointerDirection(int position) {
        CardonConstants.Direction direction = null;
        switch (position) {
            case 0:
                direction = CardonConstants.Direction.NORTH;
                break;
            case 1:
                direction = CardonConstants.Direction.NORTH;
                break;
            case 2:
                direction = CardonConstants.Direction.NORTH;
                break;
            case 3:
                direction = CardonConstants.Direction.SOUTH;
                break;
            case 4:
                direction = CardonConstants.Direction.SOUTH;
                break;
            default:
                break;
        }

        return direction;
    }

    /**
     * Runs only from the start button's listener. It stores the start time, sends the start events
     * with the game id, re-registers both socket listeners and then asks the game socket to start.
     */
    public void onStartGame() {
        CardonDebugUtil.debugMessage(TrojanGameEntryActivity.class.getName(), "--------------------register_new_account onclicked---------enabled---->>>>>>>");
        CardonDebugUtil.debugMessage(TAG, "-------SWRVE GAME START>>>>>>>>>>>");
        getSwrveInstance(swrveActivity).event("game.start");
        long startTime = System.currentTimeMillis();
        CardonDebugUtil.debugMessage(TAG, "-------SWRVE GAME START>>>>>>>>>>>" + startTime);
        mPreferencesManager.setGameStartTime(startTime);
        tracker.sendEvent("Show Me Yours", "Play Game", "Game: Started: " + applicationInitializer.getGameId(), 0L);
        CardonClientCallback cardonClientCallback = getCardonClientCallBack(getClientSocketListener());
        applicationInitializer.setCardonClientCallback(cardonClientCallback);
        CardonGameCallback cardonGameCallback = getCardonGameCallBack(getGameSocketListener());
        applicationInitializer.setCardonGameCallback(cardonGameCallback);
        applicationInitializer.getGameSocketInstance().doGameStart();
    }

    /**
     * Only forces the button off for users who are not hosting. A host's button is enabled or
     * disabled by updateWaitingOnlineUsersCountDialog from the player count.
     */
    public void checkForStartButtonEnable() {
        if (!isGameHostedByMe && gameWaitingOnlineUsersDialog != null) {
            TextView host_startGamenow = (TextView) gameWaitingOnlineUsersDialog.getDialog().findViewById(R.id.host_startGamenow);
            hostStartGameDisable(host_startGamenow);
        }
    }

    /**
     * Posts the count update to the UI thread, because board events can arrive on the socket
     * thread.
     */
    public void onBoardEvent() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateWaitingOnlineUsersCountDialog();
            }
        });
    }

    private void updateWaitingOnlineUsersCountDialog() {
        // Nothing is updated until gameWaitingOnlineUsersDialog has been created; a board event
        // that arrives before onAddBoard, or after onPause, finds a null dialog.
        if (gameWaitingOnlineUsersDialog == null)
            return;
        TextView host_startGamenow = (TextView) gameWaitingOnlineUsersDialog.getDialog().findViewById(
                R.id.host_startGamenow);

        // Counts from 3 to 8 attach the start listener and, for the host, enable the button.
        // Example: 5 players gives "Up to 3 more Players May Join", and 8 clears the text. Counts
        // outside that range disable the button; 2 players gives "Waiting for 1 or more Players to
        // start".
        if (noofplayers >= minimumPlayers && noofplayers <= totalPlayers) {
            if (isGameHostedByMe)
                hostStartGameEnable(host_startGamenow);
            host_startGamenow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onStartGame();
                }
            });

            System.out.println("----------TOTAL PLAYERSSSS-->>>" + (totalPlayers - noofplayers));
            String onlineuserCount = "Up to " + (totalPlayers - noofplayers) + " more Players May Join";
            ((TextView) gameWaitingOnlineUsersDialog.getDialog().findViewById(
                    R.id.host_numberof_players_textview)).setText(onlineuserCount);
            if ((totalPlayers - noofplayers) == 0)
                ((TextView) gameWaitingOnlineUsersDialog.getDialog().findViewById(
                        R.id.host_numberof_players_textview)).setText("");
        } else {
            String onlineuserCount = "Waiting for " + (minimumPlayers - noofplayers) + " or more Players to start";
            ((TextView) gameWaitingOnlineUsersDialog.getDialog().findViewById(
                    R.id.host_numberof_players_textview)).setText(onlineuserCount);
            hostStartGameDisable(host_startGamenow);
        }
    }

    /**
     * Enabled state: the button is clickable with the blue rounded background and white text.
     */
    private void hostStartGameEnable(TextView host_startGamenow) {
        host_startGamenow.setEnabled(true);
        host_startGamenow.setBackgroundResource(R.drawable.fontbluerounded);
        host_startGamenow.setTextColor(mContext.getResources().getColor(R.color.white_background));
    }

    /**
     * Disabled state: setEnabled(false) stops the attached start listener from running, and the
     * disabled background and blue text show that.
     */
    private void hostStartGameDisable(TextView host_startGamenow) {
        host_startGamenow.setBackgroundResource(R.drawable.fontbluedisabledrounded);
        host_startGamenow.setTextColor(mContext.getResources().getColor(R.color.font_blue_color));
        host_startGamenow.setEnabled(false);
    }

}

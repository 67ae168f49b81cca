/*
 * Shows the screen between card rounds: the hand number, who judges, a random tip, and then it
 * waits for the server to start the round timer before moving on. onCreate reads the stored
 * next-game details from preferences. When they are present it saves the question number and czar
 * and styles a continuing round; otherwise it records the game start time and sends a game.start
 * analytics event. In both cases the layout switches between a judge look and a player look by
 * comparing the czar id with the logged-in user's _id. A socket listener registered at the end of
 * onCreate moves to the judge or player card screen on onRoundTimerStart, unless onGameStop has
 * already set isGameStopped.
 */
package com.wellerix.trojan.cardon.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.socketconnect.io.GameSocket;
import com.wellerix.trojan.cardon.socketconnect.utils.GameSocketListener;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameCallback;
import com.wellerix.trojan.cardon.utils.CardonGameQuitCallback;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.CardonClientCallback;
import com.wellerix.trojan.common.utils.Utils;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

/**
 * ***********************************************************************************
 * This Class is a basic one to get the Round details
 * of all member who are involved in the game
 * ************************************************************************************
 */

public class TrojanRoundDetailsActivity extends GameBaseActivity
{

    private final String TAG = TrojanRoundDetailsActivity.class.getName();
    /**
     * Kept as a field because fillingRoundAnimation later reaches into this fragment's view to
     * clear its background.
     */
    public TopCommonNavFragment topNavigationFragment;
    GameSocket gclient;
    /**
     * Holds this activity for navigateToPlayerScreen, which runs inside an anonymous Runnable
     * where this would not be the activity.
     */
    private Activity activity;
    private Context context;
    /**
     * Starts false and is only ever set to true, by onGameStop; once set, navigateToPlayerScreen
     * opens no further screen from this activity.
     */
    private boolean isGameStopped;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must come before every findViewById below, including the fragment lookup, or those
        // lookups return null.
        setContentView(R.layout.activity_game_round_details);

        activity = this;
        context = this;

        //setting top navigation fragment view
        FragmentManager frgmtMgr = getSupportFragmentManager();
        // The fragment is declared in the layout, so its view exists once setContentView returns;
        // if the id were absent, the getView calls that follow would throw.
        topNavigationFragment = (TopCommonNavFragment) frgmtMgr.findFragmentById(R.id.topNavigationToolBar);
        ImageView drawer_icon = (ImageView) topNavigationFragment.getView().findViewById(R.id.drawer_icon);
        LinearLayout game_online_users = (LinearLayout) topNavigationFragment.getView().findViewById(R.id.game_online_users);
        ImageView im = (ImageView) topNavigationFragment.getView().findViewById(R.id.close_icon_button);
        im.setVisibility(View.VISIBLE);
        ImageView store_icon_button = (ImageView) topNavigationFragment.getView().findViewById(R.id.store_icon_button);
        store_icon_button.setVisibility(View.GONE);

        game_online_users.setVisibility(View.VISIBLE);
        drawer_icon.setVisibility(View.GONE);
        im.setImageResource(R.drawable.close_icon);

        // The tag carries the back drawable id while the visible image is close_icon, and both are
        // in place before closeIconClick receives the view.
        im.setTag(Integer.valueOf(R.drawable.back));

        closeIconClick(im);


        // registering the client socket callback
        CardonClientCallback cardonClientCallback = getCardonClientCallBack(getDefalutClientSocketListener());
        // Replaces whatever client callback the shared application initializer held, so socket
        // client events now reach this screen.
        applicationInitializer.setCardonClientCallback(cardonClientCallback);

        // picking a random round tip text and image from the resource arrays
        String[] tutorialsContent = getResources().getStringArray(R.array.round_just_tip_powerplay_array);


        // The image array is read with the same index as the text array, so the two arrays must
        // line up entry for entry; an index the image array cannot serve lands in the catch below
        // and keeps the layout's default image.
        TypedArray tutorialsContentImages = getResources().obtainTypedArray(R.array.round_just_tip_image_powerplay_array);

        // Index lies in 0..length-1 of the text array, e.g. 0..4 for five tips.
        int randomInteger = getRandomRoundTip(tutorialsContent);

        try
        {

            Drawable imgId = tutorialsContentImages.getDrawable(randomInteger);

            // A null drawable leaves the tip image as the layout defines it, while the text is
            // still replaced.
            if (imgId != null)

            {
                ((ImageView) findViewById(R.id.tipImage)).setImageDrawable(imgId);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }


        ((TextView) findViewById(R.id.game_tip_textview)).setText(tutorialsContent[randomInteger]);


        ///////Getting current round details/////////////
        String cardonNextGameDetails = mPreferencesManager.getCardonNextGameDetails();

        CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: ---------------ROUND START-----------------------------  CZAR\tonCreate TrojanRoundDetailsActivity" + cardonNextGameDetails);


        // A non-empty value marks a continuing game; the else branch handles its absence as the
        // game's first round and stamps the start time there.
        if (cardonNextGameDetails != null && !cardonNextGameDetails.isEmpty())
        {
            CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: Iffffffffffffff");

            try
            {
                // Each call parses its own JSONObject; if the first parse or save throws, saveCzar
                // is skipped and the czar read below is whatever preferences already held.
                CardonGameUtils.saveQuestionNumber(new JSONObject(cardonNextGameDetails), mContext);
                CardonGameUtils.saveCzar(new JSONObject(cardonNextGameDetails), mContext);
            } catch (Exception e)
            {
                e.printStackTrace();
            }


            // Used only in the debug log below.
            String gamestatus = CardonGameUtils.getJsonValue(cardonNextGameDetails, "gamestatus");

            String jsonObjectString = mPreferencesManager.getCardonBoardUserDataJson().toString();


            // The returned content is not kept; only the call itself takes place here.
            CardonGameUtils.getCardonBoardContentData(jsonObjectString, "whites");


            // The czar comes from preferences rather than from the JSON string, after saveCzar has
            // had its chance to run.
            String czar = mPreferencesManager.getCzar();


            // The stored count is zero-based for display: a stored 2 shows "HAND 3/8", and the
            // total of 8 is fixed in this text.
            int roundNo = mPreferencesManager.getRunningRoundCount() + 1;

            ((TextView) findViewById(R.id.round_hand_no)).setText("HAND " + roundNo + "/8");
            CardonDebugUtil.debugMessage(TAG, "-------SWRVE Round Start Number>>>>>>>>>>>" + roundNo);

            // The analytics payload carries the same number shown on screen, e.g. "3" for HAND
            // 3/8.
            HashMap<String, String> payload3 = new HashMap<String, String>();
            payload3.put("'round_no", "" + roundNo);
            getSwrveInstance(swrveActivity).event("round.start", payload3);


            CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: TrojanRoundDetailsActivity" + ":: Round" + mPreferencesManager.getRunningRoundCount() + "::::" + czar);


            CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: CZAR\tonCreate TrojanRoundDetailsActivity" + "-----------------------ROUND START-----------------onCreate" + czar + ":::::" + mPreferencesManager.getRunningRoundCount() + ":gamestatus:" + gamestatus);

            // A match means the logged-in user judges this round: red tips, a visible round_winner
            // label and a 35sp judge line. Everyone else gets blue, a hidden round_winner and a
            // judge line naming the czar.
            if (czar != null && czar.equals(ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id")))
            {
                ((TextView) findViewById(R.id.round_hand_no)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 20.0);
                findViewById(R.id.game_round_details).setBackgroundColor(getResources().getColor(R.color.game_round_details));
                findViewById(R.id.round_winner).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.round_winner)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 20.0);
                ((TextView) findViewById(R.id.round_judge)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 35.0);
                findViewById(R.id.round_tips_layout).setBackgroundColor(getResources().getColor(R.color.game_tips_color_red));
            } else
            {
                ((TextView) findViewById(R.id.round_hand_no)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 35.0);
                findViewById(R.id.game_round_details).setBackgroundColor(getResources().getColor(R.color.font_blue_color));
                findViewById(R.id.round_tips_layout).setBackgroundColor(getResources().getColor(R.color.game_tips_color_blue));
                findViewById(R.id.round_winner).setVisibility(View.GONE);

                // The size change is applied before the lookup; getString throws when the czar id
                // is null or missing from the game users JSON, and the label then keeps the
                // layout's text at 22sp.
                try
                {
                    ((TextView) findViewById(R.id.round_judge)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 22.0);
                    ((TextView) findViewById(R.id.round_judge)).setText(getResources().getString(R.string.round_judge) + applicationInitializer.getGameUsersJson().getString(czar));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        } else
        {


            // Only logged here; this branch never parses it.
            String jsonObjectString = mPreferencesManager.getCardonBoardUserDataJson().toString();


            CardonDebugUtil.debugMessage(TAG, jsonObjectString + " jsonObjectString jsonObjectString jsonObjectString jsonObjectString");

            CardonDebugUtil.debugMessage(TAG, "-------SWRVE Round Start Number>>>>>>>>>>>" + (mPreferencesManager.getRunningRoundCount() + 1));


            HashMap<String, String> payload3 = new HashMap<String, String>();
            // Same hand number as in the branch above, computed inline from the zero-based count
            // plus one.
            payload3.put("'round_no", "" + (mPreferencesManager.getRunningRoundCount() + 1));
            getSwrveInstance(swrveActivity).event("round.start", payload3);


            // Set only on this first-round path, so any later use of the game start time counts
            // from this screen's first appearance.
            long startGameTime = System.currentTimeMillis();
            CardonDebugUtil.debugMessage(TAG, "-------SWRVE GAME START>>>>>>>>>>>" + startGameTime);
            mPreferencesManager.setGameStartTime(startGameTime);

            ////////////// SWRVE EVENT GAME START /////////////////

            getSwrveInstance(swrveActivity).event("game.start");


            // Unlike the branch above, nothing saves a czar first, so this is the value a previous
            // screen left in preferences.
            String czar = mPreferencesManager.getCzar();

            // Same judge and player styling rule as the continuing-round branch, applied to the
            // first round.
            if (czar != null && czar.equals(ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id")))
            {

                ((TextView) findViewById(R.id.round_hand_no)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 20.0);


                findViewById(R.id.game_round_details).setBackgroundColor(getResources().getColor(R.color.game_round_details));
                findViewById(R.id.round_tips_layout).setBackgroundColor(getResources().getColor(R.color.game_tips_color_red));
                findViewById(R.id.round_winner).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.round_winner)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 20.0);
                ((TextView) findViewById(R.id.round_judge)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 35.0);
            } else
            {
                ((TextView) findViewById(R.id.round_hand_no)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 35.0);
                findViewById(R.id.game_round_details).setBackgroundColor(getResources().getColor(R.color.font_blue_color));
                findViewById(R.id.round_tips_layout).setBackgroundColor(getResources().getColor(R.color.game_tips_color_blue));
                findViewById(R.id.round_winner).setVisibility(View.GONE);

                // A czar id absent from the game users JSON throws here and leaves the judge label
                // at the layout's text with the 22sp size already applied.
                try
                {
                    ((TextView) findViewById(R.id.round_judge)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 22.0);
                    ((TextView) findViewById(R.id.round_judge)).setText(getResources().getString(R.string.round_judge) + applicationInitializer.getGameUsersJson().getString(czar));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        }


        // Any non-null "timeout" extra shows the timeout panel instead of the round view and skips
        // the zoom animation.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("timeout") != null)
        {
            findViewById(R.id.game_round_details_framelayout).setVisibility(View.GONE);
            findViewById(R.id.timeout_round_details).setVisibility(View.VISIBLE);

            // "timeout_czar" keeps the layout's own timeout text; any other value shows the player
            // timeout text.
            if (!getIntent().getExtras().getString("timeout").equals("timeout_czar"))
            {
                ((TextView) findViewById(R.id.cardon_round_timeout_textview)).setText(getResources().getString(R.string.cardon_round_player_timeout_text));
            }
        } else
        {
            findViewById(R.id.game_round_details_framelayout).setVisibility(View.VISIBLE);
            findViewById(R.id.timeout_round_details).setVisibility(View.GONE);
            fillingRoundAnimation();
        }

        // Registered last, so round-timer events reach this listener only after the layout and
        // animation are set up.
        CardonGameCallback cardonGameCallback = getCardonGameCallBack(getGameSocketListener());
        applicationInitializer.setCardonGameCallback(cardonGameCallback);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Clears the top bar background so the round colours show behind it, shows the judge line at
     * once and zooms in the hand number.
     */
    private void fillingRoundAnimation()
    {

        FrameLayout topNavigationFragmentMainlayout = (FrameLayout) topNavigationFragment.getView().findViewById(R.id.topNavigationFragmentMainlayout);
        topNavigationFragmentMainlayout.setBackgroundColor(Color.TRANSPARENT);


        final TextView round_judge = ((TextView) findViewById(R.id.round_judge));

        Animation deepzoomin = AnimationUtils.loadAnimation(this, R.anim.deepzoomin);
        Animation deepcirclezoomin = AnimationUtils.loadAnimation(this, R.anim.deepcirclezoomin);

        final TextView round_hand_no = (TextView) findViewById(R.id.round_hand_no);
        round_hand_no.startAnimation(deepzoomin);
        round_judge.setVisibility(View.VISIBLE);

        deepzoomin.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // The hand number becomes visible when the zoom begins, so it appears together
                // with the animation.
                round_hand_no.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
            }
        });

        deepcirclezoomin.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                String cardonNextGameDetails = mPreferencesManager.getCardonNextGameDetails();

                if (cardonNextGameDetails != null && !cardonNextGameDetails.isEmpty())
                {
                }
            }
        });
    }

    /**
     * The flag is ignored; every call returns to the game home screen.
     */
    public void onGameQuit(boolean isQuitGame)
    {
        navigateToGameHomeScreen();
    }


    @Override
    public void onBackPressed()
    {
        // Back press does not simply finish the activity; it goes through
        // OnGameSocketInstanceKick, and this callback routes the result to onGameQuit.
        CardonGameQuitCallback cardonGameQuitCallback = new CardonGameQuitCallback()
        {
            @Override
            public void isGameQuit(boolean isQuitGame)
            {
                onGameQuit(isQuitGame);

            }
        };

        OnGameSocketInstanceKick(cardonGameQuitCallback);
    }

    /**
     * Of all the listener's events, only onRoundTimerStart and onGameStop do anything on this
     * screen; the rest are empty.
     */
    public GameSocketListener getGameSocketListener()
    {
        GameSocketListener gameSocketListener = new GameSocketListener()
        {

            @Override
            public void onGameAccept(String message)
            {
            }

            @Override
            public void onRecieveBoardData(JSONObject js)
            {
            }

            @Override
            public void onAnswerSelectedData(JSONObject js)
            {
            }

            @Override
            public void onAnswerValidation(JSONObject js)
            {
            }

            @Override
            public void onRoundTimerEnd(JSONObject js)
            {
            }

            @Override
            public void onRoundTimerStart(JSONObject js)
            {

                // Navigation is posted to the UI thread because socket callbacks may arrive on
                // another thread, and screen changes must run on the UI thread.
                runOnUiThread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        navigateToPlayerScreen();
                    }
                });
            }

            @Override
            public void onRequestToJoinGame(JSONObject js)
            {
            }

            @Override
            public void onCzorValTimerStart(JSONObject js)
            {
            }

            @Override
            public void onHostNotification(JSONObject js)
            {
            }

            @Override
            public void onStartNotification(JSONObject js)
            {
            }

            @Override
            public void onBoard(JSONObject js)
            {
            }

            @Override
            public void onOffBoard(JSONObject js)
            {
            }

            @Override
            public void onGameStop(JSONObject js)
            {
                // Only sets the flag; no screen change happens here, but any later timer start is
                // kept from opening a card screen.
                isGameStopped = true;
            }

            @Override
            public void onCzorQuit(JSONObject js)
            {
            }

            @Override
            public void setErrorJson(JSONObject js)
            {
            }

        };

        return gameSocketListener;
    }

    /**
     * Reads "czar" straight from JSON, not from preferences. It uses the next-game details when
     * present, else the board user data. A judge goes to TrojanAnswerSubmittedActivity and any
     * other player to TrojanGameNonJudgePovCards, for example czar "abc" with the user's _id "abc"
     * opens the judge screen.
     */
    private void navigateToPlayerScreen()
    {
        String cardonNextGameDetails = mPreferencesManager.getCardonNextGameDetails();

        if (cardonNextGameDetails != null && !cardonNextGameDetails.isEmpty())
        {
            // Here we need to change based on czar or watcher

            CardonDebugUtil.debugMessage(TAG, cardonNextGameDetails + " jsonObjectString jsonObjectString jsonObjectString jsonObjectString");

            String czar = CardonGameUtils.getJsonValue(cardonNextGameDetails, "czar");
            if (czar != null && czar.equals(ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id")))
            {
                // Skipped once onGameStop has set the flag, so a stopped game leaves the user on
                // this screen.
                if (!isGameStopped)
                {
                    Utils.crossFadeAnimation(activity, TrojanAnswerSubmittedActivity.class, null, true);
                }
            } else
            {
                if (!isGameStopped)
                {
                    Utils.crossFadeAnimation(activity, TrojanGameNonJudgePovCards.class, null, true);
                }
            }

        } else
        {
            // First-round fallback: the board user data is expected to carry the czar when no
            // next-game details were stored.
            String jsonObjectString = mPreferencesManager.getCardonBoardUserDataJson().toString();

            String czar = CardonGameUtils.getJsonValue(jsonObjectString, "czar");
            if (czar != null && czar.equals(ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id")))
            {
                if (!isGameStopped)
                {
                    Utils.crossFadeAnimation(activity, TrojanAnswerSubmittedActivity.class, null, true);
                }
            } else
            {
                if (!isGameStopped)
                {
                    Utils.crossFadeAnimation(activity, TrojanGameNonJudgePovCards.class, null, true);
                }
            }

        }
    }


    /////////////////////////////////////////////////////////////


    public int getRandomRoundTip(String array[])
    {
        // A new Random for each call; the result is only used once per screen.
        Random rand = new Random();

        // random index into the tips array
        int randomNum = rand.nextInt((array.length - 0)) + 0;

        return randomNum;
    }
}

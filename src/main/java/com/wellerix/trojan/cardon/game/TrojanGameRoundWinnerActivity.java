/*
 * Shows the end-of-round result screen of the card game. It reads the round winner, the winning
 * question and answer, and the next-game details from mPreferencesManager. It then renders the
 * question with the chosen answer highlighted and plays a timed reveal of animations, a GIF and
 * the winner's picture. During onCreate it registers this activity's socket listener through
 * applicationInitializer, so later server events arrive in getGameSocketListener. The
 * isGameStopped flag is shared between those events and the delayed reveal steps; a
 * round-timer-end event moves on to the next round or to the final winner screen, and back press
 * leaves through the socket kick path.
 */
package com.wellerix.trojan.cardon.game;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.socketconnect.utils.GameSocketListener;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameCallback;
import com.wellerix.trojan.cardon.utils.CardonGameQuitCallback;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.cardon.utils.GifMovieView;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.CardonClientCallback;
import com.wellerix.trojan.common.utils.Utils;

import org.json.JSONObject;

public class TrojanGameRoundWinnerActivity extends GameBaseActivity {

	public String TAG = TrojanGameRoundWinnerActivity.class.getSimpleName();
	public TopCommonNavFragment topNavigationFragment;
	/**
	 * Set to true only by onGameStop and never reset here; once true, onRoundTimerEnd will not
	 * open the next round screen.
	 */
	private boolean isGameStopped;
	/**
	 * Filled from the "winner" key of the next-game JSON in onCreate.
	 */
	String gameWinner;
	String questionNumber;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_round_winner_layout);

		FragmentManager frgmtMgr = getSupportFragmentManager();
		topNavigationFragment = (TopCommonNavFragment) frgmtMgr
				.findFragmentById(R.id.topNavigationToolBar);

		// Show or hide the buttons in the top navigation
		ImageView im = (ImageView) topNavigationFragment.getView().findViewById(
				R.id.close_icon_button);
		// Top bar for this screen: close icon and online users shown, store and drawer hidden, and
		// the close icon's tag holds the back drawable id before closeIconClick is given the view.
		im.setVisibility(View.VISIBLE);
		ImageView store_icon_button = (ImageView) topNavigationFragment
				.getView().findViewById(R.id.store_icon_button);
		store_icon_button.setVisibility(View.GONE);

		LinearLayout game_online_users = (LinearLayout) topNavigationFragment
				.getView().findViewById(R.id.game_online_users);
		ImageView drawer_icon = (ImageView) topNavigationFragment.getView()
				.findViewById(R.id.drawer_icon);
		game_online_users.setVisibility(View.VISIBLE);
		drawer_icon.setVisibility(View.GONE);
		im.setImageResource(R.drawable.close_icon);
		im.setTag(R.drawable.back);
		closeIconClick(im);
		FrameLayout frmlayout = (FrameLayout) topNavigationFragment.getView()
				.findViewById(R.id.topNavigationFragmentMainlayout);
		frmlayout.setBackgroundColor(Color.TRANSPARENT);

	    // The background is a blurred image for the value of getCzar, drawn into a placeholder
	    // view behind the winner picture.
	    CardonGameUtils.fillBlurImage(mContext, mPreferencesManager.getCzar(), (ImageView)findViewById(R.id.winnerImageViewDummy) , "non_game_entry_folder");

		
		mActivity = this;
		mContext = this;
		findViewById(R.id.waitingtojudgetoselectanswer).setVisibility(View.GONE);

		// If reading or setting the winner name fails, the stack trace is printed and the view
		// keeps its layout text.
		try {
			((TextView) findViewById(R.id.winner_display_name)).setText(mPreferencesManager.getCardonGameWinner());
			CardonDebugUtil.debugMessage(TAG, "mPreferencesManager.getCardonGameWinner()" + mPreferencesManager.getCardonGameWinner());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String cardonBoardRoundAnswers = mPreferencesManager.getCardonBoardRoundAnswers();

		// Both callbacks are built from this activity's listeners and stored on
		// applicationInitializer, so socket events from here on reach this screen.
		CardonGameCallback cardonGameCallback = getCardonGameCallBack(getGameSocketListener());
		applicationInitializer.setCardonGameCallback(cardonGameCallback);

		CardonClientCallback cardonClientCallback = getCardonClientCallBack(getDefalutClientSocketListener());
		applicationInitializer.setCardonClientCallback(cardonClientCallback);

		// Stored round answers look like question$answerCARDTYPE:n. For example, "I LIKE _ A
		// LOT$PIZZACARDTYPE:1" gives the question "I LIKE _ A LOT", card type "1" (custom card
		// badge shown) and the answer "PIZZA". A missing $ or CARDTYPE: marker, or bad next-game
		// JSON, throws inside this try and skips the rest of the block.
		try {
			JSONObject objGrameGames =  new JSONObject(mPreferencesManager.getCardonNextGameDetails());
			gameWinner = objGrameGames.getString("winner");
			
			if (!cardonBoardRoundAnswers.isEmpty()) {
				String question = cardonBoardRoundAnswers.split("\\$")[0];
				String answer = cardonBoardRoundAnswers.split("\\$")[1];

				System.out.println("-------------cardonBoardRoundAnswerscardonBoardRoundAnswerscardonBoardRoundAnswers---------------"+ cardonBoardRoundAnswers);

				if (answer.split("CARDTYPE:")[1].equalsIgnoreCase("1")) {
					findViewById(R.id.roundWinnerCustomCard).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.roundWinnerCustomCard).setVisibility(View.GONE);
				}
				answer = answer.split("CARDTYPE:")[0];
				
				String questionPartOne="";
				String questionPartTwo="";
				// Only the first and last pieces around the blanks are used. "I LIKE _ A LOT"
				// splits into "I LIKE " and " A LOT"; "WHAT IS _" yields a single piece because
				// split drops trailing empty strings, so part two stays empty.
				String[] splitques=question.split("_");
			
				// The literal is a backslash followed by two underscores; a question starting that
				// way gets no leading text, only the text after its last blank.
				if(question.startsWith("\\__")){
					questionPartOne="";
					questionPartTwo=splitques[splitques.length-1];
				}else if (splitques.length>1) {
					questionPartOne=splitques[0];
					questionPartTwo=splitques[splitques.length-1];
				}else{
					questionPartOne=splitques[0];
					questionPartTwo="";
				}
				
				SpannableStringBuilder sb1 = new SpannableStringBuilder(questionPartOne.toUpperCase()+" "+answer.toUpperCase()+" "+questionPartTwo.toUpperCase());
				ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_blue_color));
				// The span starts at the space after part one and ends after the answer. With "I
				// LIKE " (length 7) and "PIZZA" (length 5), it covers indices 7 to 13, which is "
				// PIZZA", and the underline below uses the same range.
				sb1.setSpan(fcs, questionPartOne.length(), questionPartOne.length()+answer.length()+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				
				sb1.setSpan(new UnderlineSpan(), questionPartOne.length(), questionPartOne.length()+answer.length()+1, 0);
					((TextView) findViewById(R.id.question_partone)).setText(sb1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The winner name block slides down at once; the picture block follows later.
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.down_from_top);
		findViewById(R.id.game_winner_Profile_Text_layout).setAnimation(
				animation);
		findViewById(R.id.game_winner_Profile_Text_layout).setVisibility(View.VISIBLE);

		// Reveal timeline counted from onCreate: the GIF starts at 1000 ms, the winner picture
		// slides up at 3500 ms, the GIF is swapped for its still frame and the blur layer is shown
		// at 4500 ms, and the game-end check runs at 5000 ms.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						 
						final GifMovieView gif1 = (GifMovieView) findViewById(R.id.gif1);
						// The drawable is chosen by round number, so round 3 gives roundwinner_3;
						// getIdentifier returns 0 when no drawable has that name.
						String winnerImg = "roundwinner_"+ mPreferencesManager.getRunningRoundCount();
						CardonDebugUtil.debugMessage("","--------TROJAN GAME JUDGE WINNER----winner image-------->>>>>>>>>>"+ winnerImg);
						int resourceId = getResources().getIdentifier(winnerImg,"drawable", getPackageName()); 
						gif1.setMovieResource(resourceId);
					}
				});
			}
		}, 1000);

		Handler handler1 = new Handler();
		handler1.postDelayed(new Runnable() {
			public void run() {

				ImageView giflastframe= (ImageView)findViewById(R.id.giflastframe);
				giflastframe.setVisibility(View.VISIBLE);
				// The still image round_<n> uses the same round number as the roundwinner_<n>
				// animation it replaces.
				String winnerImg = "round_"+ mPreferencesManager.getRunningRoundCount();
				int resourceId = getResources().getIdentifier(winnerImg,"drawable", getPackageName()); 
				giflastframe.setImageResource(resourceId);
				findViewById(R.id.gif1).setVisibility(View.GONE);
				
			}
		}, 4500);

		Handler winnerImageHandler = new Handler();
		winnerImageHandler.postDelayed(new Runnable() {
			public void run() {
				
				Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.up_from_bottom);
				findViewById(R.id.game_winner_Profile_Image_layout).setAnimation(animation);
				findViewById(R.id.game_winner_Profile_Image_layout).setVisibility(View.VISIBLE);
				
				try {
					// The picture's name is read again from the stored next-game JSON rather than
					// from the gameWinner field.
					JSONObject objGrameGames =  new JSONObject(mPreferencesManager.getCardonNextGameDetails());	
					CardonGameUtils.fillBlurImage(mContext, objGrameGames.getString("winner"), (ImageView)findViewById(R.id.winnerImageView) , "non_game_entry_folder");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, 3500);

		Handler lasthandler = new Handler();
		lasthandler.postDelayed(new Runnable() {
			public void run() {
				findViewById(R.id.game_winner_blurLinearlayout).setVisibility(View.VISIBLE);
			}
		}, 4500);

		Handler isLastRoundhandler = new Handler();
		isLastRoundhandler.postDelayed(new Runnable() {
			public void run() {

				// Logs both flags at the 5000 ms mark before the check.
				CardonDebugUtil.debugMessage(TAG, "isGameStopped "+ isGameStopped +" mPreferencesManager.isGameEnd() "+ mPreferencesManager.isGameEnd());
				if (!isGameStopped) {
					mPreferencesManager.isGameEnd();
				}

			}
		}, 5000);

	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds the listener passed to getCardonGameCallBack in onCreate. Only onRoundTimerEnd and
	 * onGameStop change behaviour; the other handlers are empty or only log.
	 */
	public GameSocketListener getGameSocketListener() {

		return new GameSocketListener() {

			@Override
			public void onGameAccept(String apiVersion) {

			}

			@Override
			public void onRecieveBoardData(JSONObject json) {

			}

			@Override
			public void onAnswerSelectedData(JSONObject json) {

				CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onAnswerSelectedData ");

			}

			@Override
			public void onAnswerValidation(JSONObject json) {

			}

			@Override
			public void onRoundTimerEnd(JSONObject json) {

				CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onRoundTimerEnd ");
				// Navigation runs on the UI thread. If the game is neither stopped nor ended, it
				// opens the next round details. If it has ended, it opens the final winner screen.
				// If it is stopped but not ended, it stays on this screen.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (!isGameStopped && !mPreferencesManager.isGameEnd()) {
							Utils.crossFadeAnimation(mActivity, TrojanRoundDetailsActivity.class, null, true);
						} else if (mPreferencesManager.isGameEnd()) {
							Utils.crossFadeAnimation(mActivity, TrojanGameWinnerActivity.class, null, true);
						}
					}
				});
			}

			@Override
			public void onRoundTimerStart(JSONObject json) {

				CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onRoundTimerStart ");
			}

			@Override
			public void onRequestToJoinGame(JSONObject json) {

			}

			@Override
			public void onCzorValTimerStart(JSONObject json) {

				CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onCzorValTimerStart ");
			}

			@Override
			public void onHostNotification(JSONObject json) {

			}

			@Override
			public void onStartNotification(JSONObject json) {

			}

			@Override
			public void onBoard(JSONObject json) {

			}

			@Override
			public void onOffBoard(JSONObject json) {

			}

			@Override
			public void onGameStop(JSONObject json) {
				// Read by onRoundTimerEnd and by the 5000 ms check in onCreate.
				isGameStopped = true;

			}

			@Override
			public void onCzorQuit(JSONObject json) {

			}

			@Override
			public void setErrorJson(JSONObject errJsonObj) {

			}
		};
	}

	/**
	 * The quit flag is not consulted; every call leads to the home screen.
	 */
	public void onGameQuit(boolean isQuitGame) {
		navigateToGameHomeScreen();
	}

	@Override
	public void onBackPressed() {

		// Back press does not finish the activity directly; OnGameSocketInstanceKick receives this
		// callback and reports the quit through it, which ends in onGameQuit.
		CardonGameQuitCallback cardonGameQuitCallback = new CardonGameQuitCallback() {
			@Override
			public void isGameQuit(boolean isQuitGame) {

				onGameQuit(isQuitGame);
			}
		};
		
		OnGameSocketInstanceKick(cardonGameQuitCallback);
	}
}

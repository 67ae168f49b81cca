/*
 * Shows the end-of-game results screen. On creation it sends game-complete analytics and reads the
 * stored next-game details JSON, building one GameWinnerBean per player key under points.rounds.
 * It then adds a name label and a blurred image for each player whose id is in the winner array.
 * displayWinners reports a win or loss for the logged-in user and refreshes the profile after a
 * win. After six seconds it cross-fades to TrojanGameEndDialogActivity, unless back is pressed
 * first. The installed socket listeners mostly ignore events.
 */
package com.wellerix.trojan.cardon.game;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.GameWinnerBean;
import com.wellerix.trojan.cardon.socketconnect.utils.GameSocketListener;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameCallback;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.cardon.utils.GifMovieView;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.UserDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.Constants;
import com.wellerix.trojan.common.httpconnect.utils.DebugUtil;
import com.wellerix.trojan.common.utils.CardonClientCallback;
import com.wellerix.trojan.common.utils.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class TrojanGameWinnerActivity extends GameBaseActivity {

	/**
	 * Log tag passed to every debug message in this activity.
	 */
	public String TAG = TrojanGameWinnerActivity.class.getSimpleName();
	int roundCount = 0;
	private Calendar c = Calendar.getInstance();
	/**
	 * Set to true only by the game socket listener's onGameStop.
	 */
	private boolean isGameStopped;
	private Tracker tracker;
	/**
	 * Held so the delayed runnable in displayWinners can pass this activity to crossFadeAnimation.
	 */
	Activity mActivity;
	private List<GameWinnerBean> gameWinnerList;
	/**
	 * Kept so onBackPressed can cancel the pending switch to the end dialog; it stays null until
	 * displayWinners has run.
	 */
	private Handler endDialogHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_finish);
		CardonDebugUtil
				.debugMessage(
						TAG,
						"GAME INFO ::::: onCreateonCreate  TrojanGameWinnerActivityTrojanGameWinnerActivityTrojanGameWinnerActivity");
		mActivity = this;
		 EasyTracker.getInstance().setContext(getApplicationContext());
		 tracker = EasyTracker.getTracker();
		 try {
			 // The elapsed time is reported in whole seconds, using integer division; for example,
			 // 95,400 ms gives 95.
			 long startGameTime = mPreferencesManager.getGameStartTime();		   	  
		   	  long endGameTime = System.currentTimeMillis();		   	 
		   	  
		   	  
		   	  long totalGameTime = (endGameTime - startGameTime) / 1000;
		   	  CardonDebugUtil.debugMessage(TAG, "-------SWRVE GAME COMPLETE total time:::>>>>>>>>>>>" + startGameTime + "::" + endGameTime + "::" + totalGameTime);
		   	  
		   	  HashMap<String, String> payload = new HashMap<String, String>();
		   	  payload.put("time:", "" + totalGameTime);
		   	  getSwrveInstance(swrveActivity).event("game.complete", payload);
			 
			 // The stored start time is cleared once the completion event has been sent.
			 mPreferencesManager.setGameStartTime(0);	
			 tracker.sendEvent("Show Me Yours", "Play Game", "Game: Completed: "+applicationInitializer.getGameId(), 0L);
			 
			 gameWinnerList = new ArrayList<GameWinnerBean>();
			 // Expects points.rounds and points.points as objects keyed by user id, and
			 // points.winner as an array of user ids. A missing key throws a JSONException that
			 // the outer catch swallows, which skips the display, the GIF and the callback setup.
			 JSONObject jsonObject = new JSONObject(mPreferencesManager
						.getCardonNextGameDetails().toString());
				JSONObject pointsJsonObject = jsonObject.getJSONObject("points");
				JSONObject roundsJsonObject = pointsJsonObject.getJSONObject("rounds");
				JSONObject innerPointsJsonObject = pointsJsonObject.getJSONObject("points");
				JSONArray winnersJsonArray = pointsJsonObject.getJSONArray("winner");
				// names() returns null for an empty rounds object, so the loop below would throw
				// into the outer catch.
				JSONArray roundsJsonArray = roundsJsonObject.names();
				JSONObject usersJson = applicationInitializer
						.getGameUsersJson();

				
				// Example: rounds {"a":2,"b":1} with winner ["a"] gives two beans, and only "a"
				// has isWin true. Ids match case-insensitively. getString throws if the game users
				// JSON has no name for an id.
				for (int j = 0; j < roundsJsonArray.length(); j++) {
					GameWinnerBean gameWinnerBean = new GameWinnerBean();
					for (int i = 0; i < winnersJsonArray.length(); i++) {
						if (roundsJsonArray.get(j).toString().equalsIgnoreCase(winnersJsonArray.get(i).toString())) {
							gameWinnerBean.isWin = true;
						}
					}
					gameWinnerBean.imgUrl = CardonGameUtils.getImageUrl(mContext, roundsJsonArray.get(j).toString());
					gameWinnerBean.userId = roundsJsonArray.get(j).toString();

					gameWinnerBean.userName = usersJson.getString(roundsJsonArray.get(j).toString());
					gameWinnerBean.roundsWon = roundsJsonObject.getInt(roundsJsonArray.get(j).toString());
					gameWinnerBean.points = innerPointsJsonObject.getInt(roundsJsonArray.get(j).toString());

					gameWinnerList.add(gameWinnerBean);
				}
				displayWinners(gameWinnerList, winnersJsonArray);
				// The winner animation plays for 3000 ms, then is hidden and replaced by the
				// static final-frame image.
				GifMovieView gif1 = (GifMovieView) findViewById(R.id.gameFinishGifView);
				gif1.setMovieResource(R.drawable.game_winner);
				// After the animation, replace the gif with its final frame
				Handler handler1 = new Handler();
				handler1.postDelayed(new Runnable() {
					@Override
					public void run() {
						ImageView gifFinishlastframe = (ImageView) findViewById(R.id.gifFinishlastframe);
						gifFinishlastframe.setVisibility(View.VISIBLE);
						gifFinishlastframe.setImageResource(R.drawable.game_winner_final);
						gif1.setVisibility(View.GONE);

					}
				}, 3000);
				// Points socket events at this screen's listeners, so earlier game screens no
				// longer receive them.
				try {
					CardonGameCallback cardonGameCallback = getCardonGameCallBack(getGameSocketListener());
					applicationInitializer.setCardonGameCallback(cardonGameCallback);

					CardonClientCallback cardonClientCallback = getCardonClientCallBack(getDefalutClientSocketListener());
					applicationInitializer.setCardonClientCallback(cardonClientCallback);
				} catch (Exception e) {
					e.printStackTrace();
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		CardonDebugUtil.debugMessage(TAG, "#########################" + mPreferencesManager.getCardonNextGameDetails());
		
		
		
		// Set again outside the try, so the client callback is installed even when parsing the
		// game details failed.
		CardonClientCallback cardonClientCallback = getCardonClientCallBack(getDefalutClientSocketListener());
		applicationInitializer.setCardonClientCallback(cardonClientCallback);
		
		CardonDebugUtil.debugMessage(TAG,"GAME INFO ::::: CZAR\tonAnswerValidation roundCountroundCountroundCount::::::"
				+ mPreferencesManager.getRunningRoundCount()+"::::");
		// Resets the running round count and the game-end flag so the next game starts clean.
		mPreferencesManager.setRunningRoundCount(0);
		mPreferencesManager.setGameEnd(false);
	}

	/**
	 * Builds one label and one image per winner, then decides whether the logged-in user won and
	 * schedules the move to the end dialog. The method still reaches the win/loss reporting and
	 * the navigation even if view building throws.
	 */
	private void displayWinners(List<GameWinnerBean> gameWinnerList, JSONArray winnersJsonArray) {
		boolean isGameWin = false;
		int winPoints = 0;
		try {
			// Divides the screen width evenly among the winners; for example, 1080 px with 2
			// winners gives 540 px each. With an empty winner array this divides by zero, the
			// catch below swallows it, and the result is reported as a loss.
			int imageWidth = Utils.getDeviceWidth(mContext) / winnersJsonArray.length();

			LinearLayout winner_name_layout = (LinearLayout) findViewById(R.id.winner_name_layout);

			LinearLayout winner_image_layout = (LinearLayout) findViewById(R.id.winnerImageLayout);

			final TextView[] winnerNamesTextView = new TextView[winnersJsonArray.length()];
			final ImageView[] winnerImage = new ImageView[winnersJsonArray.length()];

			// Every bean is paired with every winner index. Fresh views are created for each pair,
			// but they are only added to the layouts when the ids match, so each winner ends up
			// with exactly one label and one image.
			for (int i = 0; i < gameWinnerList.size(); i++) {
				for (int j = 0; j < winnersJsonArray.length(); j++) {
					winnerNamesTextView[j] = new TextView(this);

					winnerImage[j] = new ImageView(this);
					// These params are replaced at the matched-winner step with WRAP_CONTENT
					// height and right gravity.
					winnerNamesTextView[j].setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 30));
					winnerNamesTextView[j].setGravity(Gravity.CENTER);

					if (gameWinnerList.get(i).userId.equalsIgnoreCase(winnersJsonArray.get(j).toString())) {

						// The label reads name, two spaces, round count, a space, then the
						// singular or plural string, chosen by whether roundsWon is exactly 1.
						if (gameWinnerList.get(i).roundsWon == 1) {

							winnerNamesTextView[j].setText(gameWinnerList.get(i).userName + Constants.SPACE	+ Constants.SPACE + gameWinnerList.get(i).roundsWon	+ Constants.SPACE
											+ getResources().getString(R.string.round_won));

						} else {

							winnerNamesTextView[j].setText(gameWinnerList.get(i).userName + Constants.SPACE	+ Constants.SPACE + gameWinnerList.get(i).roundsWon	+ Constants.SPACE
											+ getResources().getString(R.string.rounds_won));

						}
						winnerNamesTextView[j].setTextColor(Color.WHITE);
						winnerNamesTextView[j].setTextSize(12);
						winnerNamesTextView[j].setLayoutParams(new LayoutParams(	LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						winnerNamesTextView[j].setGravity(Gravity.RIGHT);
						winnerImage[j].setLayoutParams(new LayoutParams(imageWidth, LayoutParams.FILL_PARENT));
						winnerImage[j].setScaleType(ScaleType.CENTER_CROP);
						CardonGameUtils.fillBlurImage(mContext,gameWinnerList.get(i).userId, winnerImage[j],"non_game_entry_folder");
						// Inserting at index j, or at the end when fewer views exist yet, keeps
						// labels and images close to the order of the "winner" array.
						winner_name_layout.addView(winnerNamesTextView[j], Math.min(j, winner_name_layout.getChildCount()));
						
						winner_image_layout.addView(winnerImage[j], Math.min(j, winner_image_layout.getChildCount()));
						
					}
					
					 // The logged-in user wins when they are one of the winners.
					 String userId = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
					 
					CardonDebugUtil.debugMessage(TAG, "-------SWRVE game win>>>>>>>>>>>" + userId + ":::::::" + gameWinnerList.get(i).userId);
					// A win needs both a matching id and isWin on that bean. winPoints takes that
					// bean's points. The check repeats for each winner index, and it gives the
					// same result each time.
					if (userId.equalsIgnoreCase(gameWinnerList.get(i).userId) && gameWinnerList.get(i).isWin) {
						isGameWin = true;
						winPoints = gameWinnerList.get(i).points;
						 CardonDebugUtil.debugMessage(TAG, "-------SWRVE GAME WIN>>>>>>>>>>>");
					}
					
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// On a win, sends game.win and a points currency grant of winPoints, then requests the
		// profile so the callback can push the new points balance. On a loss, only game.lost is
		// sent.
		if (isGameWin) {
			 CardonDebugUtil.debugMessage(TAG, "--------------SWRVE GAME WIN>>>>>>>>>>>" + winPoints);
			 getSwrveInstance(swrveActivity).event("game.win");
			 String givenCurrency = "points"; double givenAmount = winPoints;
			 getSwrveInstance(swrveActivity).currencyGiven(givenCurrency, givenAmount);
			 callbackItem.userDataCallBack = getProfileDataCallBack(isGameWin);
	         httpConnectionManager.getProfileRequest(callbackItem.userDataCallBack);
			
		} else {
			 CardonDebugUtil.debugMessage(TAG, "-------SWRVE GAME LOST>>>>>>>>>>>");
			getSwrveInstance(swrveActivity).event("game.lost");
		}
		// The Handler is created on the UI thread, so the navigation runs there after 6000 ms. It
		// is also stored in endDialogHandler so back can cancel it.
		this.runOnUiThread(new Runnable() {
		      @Override
		      public void run() {
		    	  final Handler handler = new Handler();
		    	  endDialogHandler = handler;
		    	   handler.postDelayed(new Runnable() {
		    	       @Override
		    	       public void run() {
		    	       
		    	    	   Utils.crossFadeAnimation(mActivity,
									TrojanGameEndDialogActivity.class, null, true);
		    	       }
		    	       
		    	   }, 6000);
		    	  
		      }
		    });
	
	}
	
	
	/**
	 * The refreshed profile JSON is saved to preferences before the points are read back from it,
	 * so points_balance reflects the updated profile. The update only happens when isGameWin is
	 * true. The error callback does nothing.
	 */
	public UserDataCallBack getProfileDataCallBack(final boolean isGameWin) {
		return new UserDataCallBack() {

			@Override
			public void setUserData(JSONObject jsonObject, Header[] headers) {
				mPreferencesManager.setLoginProfileString(jsonObject.toString());
				try
				{
					if(isGameWin)
					{
						String userPoints = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(), "points");
						
						DebugUtil.debugMessage(TAG, "--------------SWRVE POINT---S IN Shareutil fb Activity->" +userPoints);
				        
						Map<String, String> userData = new HashMap<String, String>();
				        userData.put("points_balance", userPoints);
				        getSwrveInstance(swrveActivity).userUpdate(userData);
					}
			        
				}
				catch(Exception e)
				{
					e.printStackTrace();
					
				}
			}

			@Override
			public void setErrorJson(JSONObject jsonObject) {


			}
		};
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Clearing every callback on the handler cancels the pending cross-fade, so pressing back
		// leads only to the game home screen and not also to the end dialog.
		if (endDialogHandler != null) {
			endDialogHandler.removeCallbacksAndMessages(null);
		}
		navigateToGameHomeScreen();
	}


	

	/**
	 * Socket listener for this screen. Most events are ignored or only logged; onGameStop just
	 * records that the game was stopped.
	 */
	public GameSocketListener getGameSocketListener() {
		return new GameSocketListener() {

			@Override
			public void onGameAccept(String string) {
			}

			@Override
			public void onRecieveBoardData(JSONObject obj) {
			}

			@Override
			public void onAnswerSelectedData(JSONObject jsonObject) {
				CardonDebugUtil
				.debugMessage(
						TAG,
						"GAME INFO ::::: PLAYER  onAnswerSelectedData ");
				
			}

			@Override
			public void onAnswerValidation(JSONObject js) {
				
			}

			@Override
			public void onRoundTimerEnd(JSONObject jsonObject) {
				CardonDebugUtil
				.debugMessage(
						TAG,
						"GAME INFO ::::: PLAYER  onRoundTimerEnd ");
			}

			@Override
			public void onRoundTimerStart(JSONObject jsonObject) {
				CardonDebugUtil
				.debugMessage(
						TAG,
						"GAME INFO ::::: PLAYER  onRoundTimerStart ");
			}

			@Override
			public void onRequestToJoinGame(JSONObject js) {
				
			}

			@Override
			public void onCzorValTimerStart(JSONObject jsonObject) {
				CardonDebugUtil
				.debugMessage(
						TAG,
						"GAME INFO ::::: PLAYER  onCzorValTimerStart ");
			}

			@Override
			public void onHostNotification(JSONObject js) {
			} 

			@Override
			public void onStartNotification(JSONObject js) {
			}

			@Override
			public void onBoard(JSONObject js) {
			}

			@Override
			public void onOffBoard(JSONObject js) {
			}

			@Override
			public void onGameStop(JSONObject js) {
				isGameStopped = true;
			}

			@Override
			public void onCzorQuit(JSONObject js) {

			}

			@Override
			public void setErrorJson(JSONObject errJsonObj) {
			}
		};
	}
	
		

	
}

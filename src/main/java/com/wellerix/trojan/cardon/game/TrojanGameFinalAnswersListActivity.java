/*
 * Shows the answers submitted in a card game round as an auto-scrolling carousel, then reacts to
 * game socket events by moving to the next screen. onCreate reads the round answers, the white and
 * black card arrays and the question number from mPreferencesManager and parses the answers into
 * FinalAnswersBean items. It then shows either the answer frame or a timeout dialog, depending on
 * whether the logged-in user wrote one of the answers. The listener from getGameSocketListener is
 * registered with applicationInitializer. Its onAnswerValidation stores the result and calls
 * validateWinnerAnimation, while the timer and stop handlers use the shared flags isGameStopped,
 * isCzarQuit, gameWinner and the stored game-end flag to pick the next activity.
 */
package com.wellerix.trojan.cardon.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.FinalAnswersBean;
import com.wellerix.trojan.cardon.socketconnect.utils.GameSocketListener;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameCallback;
import com.wellerix.trojan.cardon.utils.CardonGameQuitCallback;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.cardon.utils.GameFinalAnswerTextListAdapter;
import com.wellerix.trojan.cardon.utils.TimeOutDialog;
import com.wellerix.trojan.common.carousel.AutoScrollViewPager;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.DebugUtil;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.CardonClientCallback;
import com.wellerix.trojan.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mPreferencesManager, applicationInitializer, timeOutDialog and the socket callback helpers used
 * below are inherited from GameBaseActivity or its ancestors.
 */
public class TrojanGameFinalAnswersListActivity extends GameBaseActivity {
	AutoScrollViewPager gameFinalProfileAutoScrollViewPager;
	private GameFinalAnswerTextListAdapter gameFinalAnswerTextListAdapter;
	/**
	 * Filled from the stored round answers string in onCreate, then reversed before it is handed
	 * to the carousel adapter.
	 */
	private List<FinalAnswersBean> ansList;
	private JSONArray boardBlackJsonArray;
	private JSONArray mWhiteJsonArray;
	String questionNumber;
	/**
	 * Set only by onCzorQuit; onRoundTimerStart navigates only while this is true.
	 */
	private boolean isCzarQuit;
	/**
	 * Set by onGameStop; once true, the timer handlers no longer navigate to the round details or
	 * winner screens.
	 */
	private boolean isGameStopped;
	/**
	 * Winner id from the latest validation. An empty string means no answer was picked; it selects
	 * the no_answer_selected dialog and lets timer end or game stop open the game winner screen.
	 */
	String gameWinner;
	private Context mContext;
	private Activity mActivity;
	public TopCommonNavFragment topNavigationFragment;
	int tt = 0;
	int images = 0;
	int text = 0;
	public String TAG = TrojanGameFinalAnswersListActivity.class.getSimpleName();
	/**
	 * Becomes true when any parsed answer's author equals the logged-in user's _id.
	 */
	boolean isUserSelected = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_answers_final_list_layout);
		
		// Hidden until the parsing below decides; it is made visible only in the final else
		// branch.
		findViewById(R.id.gameFinalAnswersFrameLayout).setVisibility(View.GONE);
		topNavigationFragment = (TopCommonNavFragment) getSupportFragmentManager().findFragmentById(R.id.topNavigationToolBar);
		// The top navigation gets a visible close button wired through closeIconClick, hidden
		// store and drawer icons, and a visible online users strip.
		ImageView im = (ImageView) topNavigationFragment.getView().findViewById(R.id.close_icon_button);
		im.setVisibility(View.VISIBLE);
		((ImageView) topNavigationFragment.getView().findViewById(R.id.store_icon_button)).setVisibility(View.GONE);
		LinearLayout game_online_users = (LinearLayout)topNavigationFragment.getView().findViewById(R.id.game_online_users);
		ImageView drawer_icon = (ImageView)topNavigationFragment.getView().findViewById(R.id.drawer_icon);
		game_online_users.setVisibility(View.VISIBLE);
		drawer_icon.setVisibility(View.GONE);
		im.setImageResource(R.drawable.close_icon);
		closeIconClick(im);
		((FrameLayout) topNavigationFragment.getView().findViewById(R.id.topNavigationFragmentMainlayout)).setBackgroundColor(0);
	    
		ansList = new ArrayList<FinalAnswersBean>();
		String cardonBoardRoundAnswers = mPreferencesManager.getCardonBoardRoundAnswers();
		questionNumber = mPreferencesManager.getQuestionNumber();
		CardonDebugUtil.debugMessage(TAG, "GAME INFO :::::  onCreate questionNumber" + questionNumber);
		
		mWhiteJsonArray = CardonGameUtils.convertStringToJsonArray(mPreferencesManager.getCardonWhiteBoardArray());
		boardBlackJsonArray = CardonGameUtils.convertStringToJsonArray(mPreferencesManager.getCardonBlackBoardArray());

		
		// The stored format is entries separated by '@', each written as authorId*answerText; for
		// example "u1*Cats@u2*Dogs" yields two beans, (u1, Cats) and (u2, Dogs). An empty string
		// skips parsing and leaves ansList empty.
		if (!cardonBoardRoundAnswers.isEmpty()) {
			String[] cardonBoardRoundAnswersArray = cardonBoardRoundAnswers.split("\\@");
			
			for (int i = 0; i < cardonBoardRoundAnswersArray.length; i++) {
				FinalAnswersBean answersBean = new FinalAnswersBean();
				answersBean.answerFrom = cardonBoardRoundAnswersArray[i].split("\\*")[0];

				if (answersBean.answerFrom.equals(ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id")))
					isUserSelected = true;
				
				System.out.println(answersBean.answerFrom + "isUserSelectedisUserSelectedisUserSelectedisUserSelectedisUserSelectedisUserSelectedisUserSelected" + ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"));
				// Only the text between the first and second '*' becomes the answer; anything
				// after a second '*' is dropped.
				answersBean.answer = cardonBoardRoundAnswersArray[i].split("\\*")[1];
				ansList.add(answersBean);
			}
		}
		
		
		// Answers exist but none came from this user, so the timeout_player dialog is shown
		// instead of the carousel and the window background turns font_blue_color.
		if (!isUserSelected && ansList!=null && ansList.size()>0) {
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					     
					// Even with a zero delay, the post runs as a later main-looper message, after
					// onCreate has returned, so mContext, assigned further down, is set by then.
					Handler handler = new Handler();
				    handler.postDelayed(new Runnable(){
				        @Override
				        public void run() {
				        	if(!isFinishing()){
					        	timeOutDialog = new TimeOutDialog(mContext, "timeout_player", getSupportFragmentManager());
					        	timeOutDialog.timeOutDialog();
								getWindow().getDecorView().setBackgroundColor(mContext.getResources().getColor(R.color.font_blue_color));
				        	}
				        }
				    }, 0);
				}
			});
		} else if(ansList!=null && ansList.size() == 0){

			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					     
					Handler handler = new Handler();
				    handler.postDelayed(new Runnable(){
				        @Override
				        public void run() {
				        	if(!isFinishing()){
					        	timeOutDialog = new TimeOutDialog(mContext, "timeout_player", getSupportFragmentManager());
					        	timeOutDialog.timeOutDialog();
								getWindow().getDecorView().setBackgroundColor(mContext.getResources().getColor(R.color.font_blue_color));
				        	}
				        }
				    }, 0);
				}
			});
		} else {
			// Reached only when the user is among the answer authors.
			findViewById(R.id.gameFinalAnswersFrameLayout).setVisibility(View.VISIBLE);
		}
		
		CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onAnswerSelectedData TrojanGameNonJudgePovCards:::" + ansList.size());
		CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onAnswerSelectedData TrojanGameNonJudgePovCards:::" + ansList);

		mActivity = this;
		mContext = this;
		// The carousel shows answers in the reverse of their stored order; images holds the last
		// index, so three answers give 2.
		Collections.reverse(ansList);
		images = ansList.size() - 1;
		
		gameFinalProfileAutoScrollViewPager = (AutoScrollViewPager) findViewById(R.id.gameFinalProfilelistview);
		gameFinalAnswerTextListAdapter = new GameFinalAnswerTextListAdapter(mContext, R.layout.item_game_answers_final_list_userimage, ansList, applicationInitializer);
		
		gameFinalProfileAutoScrollViewPager.setOnTouchListener(null);
		
		// The adapter loops endlessly and the pager advances every 3000 ms, cycling through the
		// answers without stopping at the last one.
		gameFinalAnswerTextListAdapter.setInfiniteLoop(true);
		gameFinalProfileAutoScrollViewPager.setAdapter(gameFinalAnswerTextListAdapter);
		gameFinalProfileAutoScrollViewPager.setInterval(3000);
		gameFinalProfileAutoScrollViewPager.startAutoScroll();

		// The game and client socket listeners are registered last, after mWhiteJsonArray,
		// boardBlackJsonArray and mActivity, which their handlers read, have been set.
		CardonGameCallback cardonGameCallback = getCardonGameCallBack(getGameSocketListener());
		applicationInitializer.setCardonGameCallback(cardonGameCallback);

		CardonClientCallback cardonClientCallback = getCardonClientCallBack(getDefalutClientSocketListener());
		applicationInitializer.setCardonClientCallback(cardonClientCallback);

	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	}
	 
	
	/**
	 * Returns a new listener on each call; handlers with empty or log-only bodies leave this
	 * screen unchanged.
	 */
	public GameSocketListener getGameSocketListener() {
		return new GameSocketListener() {

			@Override
			public void onGameAccept(String s) {
			}

		    @Override
			public void onRecieveBoardData(JSONObject jsonObject) {
		    }

		    @Override
			public void onAnswerSelectedData(JSONObject jsonObject) {
		    	CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onAnswerSelectedData ");
		    }

			@Override
			public void onAnswerValidation(JSONObject jsonObject) {
				
				// cardType starts at 1 and becomes 0 only when the answer resolves through
				// mWhiteJsonArray. A non-numeric answer keeps 1 and the raw answer text, and a
				// missing gamestatus keeps 1 and an empty answer.
				int cardType = 1;
				String selectAnswerString = "";
				gameWinner = "";
		    	try {
					if (jsonObject.getString("gamestatus").equals("end")) {
						mPreferencesManager.setGameEnd(true);
					}
	   				selectAnswerString = jsonObject.getString("answer");
					selectAnswerString = CardonGameUtils.getGameCard(Integer.parseInt(jsonObject.getString("answer")), mWhiteJsonArray);
					cardType = 0;
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
	    		// Builds "question$answerCARDTYPE:n", for example "Why?$CatsCARDTYPE:0", and
	    		// overwrites the stored round answers with it.
	    		StringBuffer sb = new StringBuffer();
	    		String question = CardonGameUtils.getGameCard(Integer.parseInt(mPreferencesManager.getQuestionNumber()), boardBlackJsonArray);
				sb.append(question);
				sb.append("$");
				sb.append(selectAnswerString+"CARDTYPE:"+cardType);
		    	
				mPreferencesManager.setCardonBoardRoundAnswers(sb.toString());
				// The full validation JSON is stored so validateWinnerAnimation can parse it again
				// from preferences.
				mPreferencesManager.setCardonNextGameDetails(jsonObject.toString());
				
		    	CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onAnswerValidation ");
		    	
		    	try {
					// isNull is true for both an absent and a JSON-null winner, leaving gameWinner
					// as the empty string.
					if (jsonObject.isNull("winner") == false) {
						gameWinner = jsonObject.getString("winner");
					} 
					
					// No winner means no answer was chosen: any existing dialog is dismissed and
					// replaced by the no_answer_selected dialog.
					if (gameWinner != null && gameWinner.isEmpty()) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								     
								Handler handler = new Handler();
							    handler.postDelayed(new Runnable(){
							        @Override
							        public void run() {
							        	if(!isFinishing()){
								        	if (timeOutDialog != null) {
												timeOutDialog.dismiss();
											}
								        	
								        	timeOutDialog = new TimeOutDialog(mContext, "no_answer_selected", getSupportFragmentManager());
								        	timeOutDialog.timeOutDialog();
							        	}
							        }
							    }, 0);
							}
						});
						
					} else if (gameWinner != null && !gameWinner.isEmpty()) {
						// Maps the winner id to that user's entry in getGameUsersJson. getString
						// throws when the id is missing, and the catch below still runs
						// validateWinnerAnimation.
						mPreferencesManager.setCardonGameWinner(applicationInitializer.getGameUsersJson().getString(gameWinner));
						validateWinnerAnimation(new JSONObject(mPreferencesManager.getCardonNextGameDetails()));
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure in the winner lookup still falls through to
					// validateWinnerAnimation with the stored JSON.
					try {
						validateWinnerAnimation(new JSONObject(mPreferencesManager.getCardonNextGameDetails()));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				
			}

			@Override
			public void onRoundTimerEnd(final JSONObject jsonObject) {
				// Round timer end is where players leave this screen, unless the game was stopped.
				CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onRoundTimerEnd" +" TrojanGameFinalAnswersListActivity" + questionNumber);
				  
				runOnUiThread(new Runnable() {
					public void run() {
						
						// A showing dialog is closed before any navigation so it does not outlive
						// the activity.
						if (timeOutDialog != null  && timeOutDialog.getDialog() != null && timeOutDialog.getDialog().isShowing()) {
							timeOutDialog.getDialog().dismiss();
						}
						
						// Game not ended and not stopped goes to round details. Game ended, not
						// stopped and no winner goes to the game winner screen. Any other
						// combination stays here.
						if (mPreferencesManager.isGameEnd() == false && isGameStopped == false) {
							Utils.crossFadeAnimation(mActivity, TrojanRoundDetailsActivity.class, null, true);
						} else if (mPreferencesManager.isGameEnd() && isGameStopped == false && gameWinner != null && gameWinner.isEmpty()) {
							if (timeOutDialog != null && timeOutDialog.getDialog() != null && timeOutDialog.getDialog().isShowing()) {
								timeOutDialog.getDialog().dismiss();
							}
							Utils.crossFadeAnimation(mActivity, TrojanGameWinnerActivity.class, null, true);
						}
					}
				});
			}

			@Override
			public void onRoundTimerStart(JSONObject jsonObject) {
	    		// Acts only after the czar has quit, sending players to round details unless the
	    		// game was stopped.
	    		CardonDebugUtil.debugMessage(TAG,  (timeOutDialog != null && timeOutDialog.getDialog() != null && timeOutDialog.getDialog().isShowing())+ gameWinner +"gameWinner GAME INFO ::::: PLAYER  onRoundTimerStart isCzarQuit " + isCzarQuit);
	    		if (isCzarQuit) {
		    		runOnUiThread(new Runnable() {
		    			
		    			@Override
		    			public void run() {
		    				if (isGameStopped == false) {
		    					Utils.crossFadeAnimation(mActivity, TrojanRoundDetailsActivity.class, null, true);
		    				}
		    			}
		    		});
	    		}
			}

			@Override
			public void onRequestToJoinGame(JSONObject s) {
				
			}

			@Override
			public void onCzorValTimerStart(JSONObject jsonObject) {
				CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onCzorValTimerStart ");
			}

			@Override
			public void onHostNotification(JSONObject jsonObject) {
				
			}

			@Override
			public void onStartNotification(JSONObject jsonObject) {
				
			}

			@Override
			public void onBoard(JSONObject jsonObject) {
				
			}

			@Override
			public void onOffBoard(JSONObject jsonObject) {
				
			}

			@Override
			public void onGameStop(JSONObject js) {
				// The flag is set before the UI post, so later timer callbacks stop navigating
				// even if the game has not ended.
				isGameStopped = true;
				if (mPreferencesManager.isGameEnd()) {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Goes to the game winner screen only when the game has ended and no
							// round winner was named.
							if (gameWinner != null && gameWinner.isEmpty()) {
								if (timeOutDialog != null  && timeOutDialog.getDialog() != null  && timeOutDialog.getDialog().isShowing()) {
									timeOutDialog.getDialog().dismiss();
								}
				
								Utils.crossFadeAnimation(mActivity, TrojanGameWinnerActivity.class, null, true);
							}
						}
					});
				}
			}

			@Override
			public void onCzorQuit(JSONObject js) {
				// Only recorded here; it takes effect at the next onRoundTimerStart.
				isCzarQuit = true;
			}

			@Override
			public void setErrorJson(JSONObject errJsonObj) {
				
			}


		};
	}

	/**
	 * The isQuitGame value is not checked; every call navigates to the game home screen.
	 */
	public void onGameQuit(boolean isQuitGame) {
		navigateToGameHomeScreen();
	}

	
	@Override
	public void onBackPressed() {
		// Back press goes through OnGameSocketInstanceKick, passing a callback that ends in
		// onGameQuit.
		CardonGameQuitCallback cardonGameQuitCallback = new CardonGameQuitCallback() {
			@Override
			public void isGameQuit(boolean isQuitGame) {
				TrojanGameFinalAnswersListActivity.this.onGameQuit(isQuitGame);
			}
		};
		
		OnGameSocketInstanceKick(cardonGameQuitCallback);
	}

	/**
	 * Parses the stored validation result on the UI thread. If the logged-in user won, it adds
	 * round points to the stored profile and sends round.win analytics. Otherwise it sends
	 * round.lost. It then stores the winner's user entry and opens TrojanGameRoundWinnerActivity.
	 * Any exception stops before navigation.
	 */
	private void validateWinnerAnimation(final JSONObject jsonObject) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					CardonDebugUtil.debugMessage(TAG, "-------Round data response>>>>>>>>>>> " + jsonObject.toString());
					String gameStatus = jsonObject.getString("gamestatus");
					if (gameStatus.equals("end")) {
						mPreferencesManager.setGameEnd(true);
					}
					
					// getString throws when winner is absent, which skips everything below,
					// including navigation.
					gameWinner = jsonObject.getString("winner");
					String userId = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
					CardonDebugUtil.debugMessage(TAG,"-------SWRVE Round data>>>>>>>>>>>" + userId + "::::winner:::"+ gameWinner + "::::count:::"+ mPreferencesManager.getRunningRoundCount());
					
					// The ids are compared without regard to case.
					if (userId.equalsIgnoreCase(gameWinner)) {
						// Send Round Win Game Data to Swrve
						String gameRulesData = CardonGameUtils.getJsonValue(mPreferencesManager.getCardonCardDeckData().toString(), "game_rules");
						JSONObject gameRules = new JSONObject(gameRulesData);
						String points = gameRules.getString("roundPoints");
						// roundPoints from the card deck's game_rules is added to the stored login
						// profile string.
						mPreferencesManager.setLoginProfileString(ApiUtils.addProfilePoints(mPreferencesManager.getLoginProfileString(), points, true).toString());

						// SWRVE  EVENT round.win
						HashMap<String, String> payload = new HashMap<String, String>();
						payload.put("'round_no", "" + mPreferencesManager.getRunningRoundCount());
						getSwrveInstance(swrveActivity).event("round.win", payload);
						
						
						// A second roundPoints value, read from getCardonGameRules, sets the
						// currency amount; Integer.valueOf throws on non-integer text.
						JSONObject jsonObject1 = new JSONObject(mPreferencesManager.getCardonGameRules().toString());
						String roundPoints = jsonObject1.getString("roundPoints");
						CardonDebugUtil.debugMessage(TAG, "-------SWRVE Round WIN>>>>>>>>>>>"+ roundPoints);
						String givenCurrency = "points";
						double givenAmount = Integer.valueOf(roundPoints);
						
						// SWRVE  currencyGiven round.win
						getSwrveInstance(swrveActivity).currencyGiven(givenCurrency, givenAmount);
						
						// Read after the profile update above, so the reported balance already
						// includes this round's points.
						String userPoints = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(), "points");
						DebugUtil.debugMessage(TAG, "--------------SWRVE POINT---S IN Shareutil fb Activity->"+ userPoints);
						
						Map<String, String> userData = new HashMap<String, String>();
						userData.put("points_balance", userPoints);						

						// SWRVE  USER ATTRIBUTES round.win with points_balance
						getSwrveInstance(swrveActivity).userUpdate(userData);
					} else {

						CardonDebugUtil.debugMessage(TAG,"-------SWRVE Round LOST>>>>>>>>>>>");
						HashMap<String, String> payload = new HashMap<String, String>();
						payload.put("'round_no","" + mPreferencesManager.getRunningRoundCount());
						getSwrveInstance(swrveActivity).event("round.lost", payload);

					}

					// optString stores an empty string when the winner id is absent from the users
					// JSON, where the getString lookup in onAnswerValidation would throw.
					mPreferencesManager.setCardonGameWinner(applicationInitializer.getGameUsersJson().optString(gameWinner));
					// Reached in both the win and the loss branch, so every player moves to the
					// round winner screen.
					Utils.crossFadeAnimation(mActivity, TrojanGameRoundWinnerActivity.class, null, true);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}

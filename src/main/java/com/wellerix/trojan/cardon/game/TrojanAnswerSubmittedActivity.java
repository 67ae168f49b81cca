/*
 * Drives the czar's judging screen for one card round. It shows the current black-card question,
 * adds each player's submitted answer as a row when the game socket reports it, and lets the czar
 * click one row as the winning answer. Socket events arrive through the listener built in
 * getGameSocketListener and registered at the end of onCreate. They share fields such as
 * isAnswerSelected, isAnswerValidate, isGameStopped and the counters tt and onAnswerSelectedCount
 * with the click handler and the timers. Once the czar timer has started and every answer has a
 * row, revealAnswerAnimation uncovers the rows one per second. A click, the czar timer running
 * out, or several caught errors end the round with doAnswerValidated, and later server events move
 * the screen to the round-winner, round-details or game-winner activity.
 */
package com.wellerix.trojan.cardon.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.GameCardsBean;
import com.wellerix.trojan.cardon.socketconnect.io.GameSocket;
import com.wellerix.trojan.cardon.socketconnect.utils.GameSocketListener;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameCallback;
import com.wellerix.trojan.cardon.utils.CardonGameHostAnswerSubmittedAdapter;
import com.wellerix.trojan.cardon.utils.CardonGameQuitCallback;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.cardon.utils.CountDownTimerCustom;
import com.wellerix.trojan.cardon.utils.InsertionListView;
import com.wellerix.trojan.cardon.utils.OnRowAdditionAnimationListener;
import com.wellerix.trojan.cardon.utils.TimeOutDialog;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;
import com.wellerix.trojan.common.httpconnect.utils.DebugUtil;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.CardonClientCallback;
import com.wellerix.trojan.common.utils.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrojanAnswerSubmittedActivity extends GameBaseActivity implements OnRowAdditionAnimationListener
{
	protected static final String TAG = TrojanAnswerSubmittedActivity.class.getSimpleName();
	/**
	 * Game socket client taken from the application initializer at the end of onCreate; it is used
	 * only to send doAnswerValidated.
	 */
	GameSocket gclient;
	private JSONObject selectedAnsjsonObject;
	Context mContext;
	public TopCommonNavFragment topNavigationFragment;
	/**
	 * Static, so every instance of this activity shares it; each progress timer resets it from
	 * cardonTime and then raises it once per tick.
	 */
	private static int myProgress = 0;
	private Activity activity;
	private Context context;
	/**
	 * Black-board cards parsed from the stored string; the stored question number indexes into it.
	 */
	private JSONArray boardBlackJsonArray;
	InsertionListView answer_game_submitted_listview;
	CardonGameHostAnswerSubmittedAdapter gameHostAnswerSubmittedAdapter;
	private LinearLayout waiting_answers_layout1;
	/**
	 * White-board cards passed to every adapter; onAnswerValidation also uses them to turn a
	 * numeric answer id into card text.
	 */
	private JSONArray mWhiteJsonArray;
	/**
	 * Read together with isAnswerSelected in onAnswerValidation to decide whether to move to the
	 * round winner screen.
	 */
	boolean isAnswerValidate;
	/**
	 * Set when the server reports the end of the round timer.
	 */
	boolean isTimerEnd;
	/**
	 * Becomes true once any answer message arrives; onCzorValTimerStart uses it to choose between
	 * the no-answer timeout and the normal judging timer.
	 */
	boolean isAnswerSelected;
	/**
	 * Raw answer messages, appended in arrival order as each row is inserted.
	 */
	JSONArray jsonArray;
	String questionNo;
	/**
	 * Running count of progress ticks across all progress timers; each new adapter receives the
	 * current value and each progress timer starts from it.
	 */
	private int cardonTime;
	private int countDownTime;
	ArrayList<GameCardsBean> gameCardsBeanList;
	/**
	 * Number of answer rows inserted so far; compared with onAnswerSelectedCount to tell whether
	 * every received answer is on screen.
	 */
	int tt = 0;
	/**
	 * Stops the adapter callback from starting more than one progress timer per adapter; the item
	 * click clears it before installing the replacement adapter.
	 */
	private boolean isCountDownTimerStarted = false;
	private View lastView = null;
	/**
	 * Czar judging timer created by beginYourTask(); its onFinish starts the timeout path when no
	 * row was clicked.
	 */
	CountDownTimerCustom mCountDownTimer;
	private boolean isGameStopped;
	private boolean isCzarQuit;
	/**
	 * Local round counter, incremented on each click and only written to the debug log.
	 */
	int roundNo = 1;
	/**
	 * Row index of the czar's pick, 0 by default; the delayed send and onAnswerValidation both
	 * read it later.
	 */
	private int selectedPosition = 0;
	/**
	 * Count of answer messages received; it goes up before the matching row is inserted.
	 */
	private int onAnswerSelectedCount = 0;
	// -1 before the czar timer starts, 0 once it started, 1 while answers are being revealed
	private int answerRevealStatus = -1;
	/**
	 * Each creation starts a new round: it clears the stored round answers and adds one to the
	 * running round count before building the view. The game socket callback is registered last,
	 * so the list, adapter and click handler already exist when game events are routed here.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_answer_submitted);
		mContext = this;
		CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER " + " onCreate TrojanAnswerSubmittedActivity");
		// Client-level callbacks use the base class's default listener; game events get their own
		// listener at the end of this method.
		CardonClientCallback cardonClientCallback = getCardonClientCallBack(getDefalutClientSocketListener());
		applicationInitializer.setCardonClientCallback(cardonClientCallback);
		mPreferencesManager.setCardonBoardRoundAnswers("");
		gameCardsBeanList = new ArrayList<>();
		mPreferencesManager.setRunningRoundCount(mPreferencesManager.getRunningRoundCount() + 1);
		CardonDebugUtil.debugMessage(TAG, "Roundsssssss:::::" + mPreferencesManager.getRunningRoundCount() + ":::"
				+ mPreferencesManager.isGameEnd());
		jsonArray = new JSONArray();
		context = this;
		activity = this;
		final FragmentManager frgmtMgr = getSupportFragmentManager();
		topNavigationFragment = (TopCommonNavFragment) frgmtMgr.findFragmentById(R.id.topNavigationToolBar);
		LinearLayout game_online_users = (LinearLayout) topNavigationFragment.getView().findViewById(R.id.game_online_users);
		ImageView drawer_icon = (ImageView) topNavigationFragment.getView().findViewById(R.id.drawer_icon);
		ImageView im = (ImageView) topNavigationFragment.getView().findViewById(R.id.close_icon_button);
		im.setVisibility(View.VISIBLE);
		ImageView store_icon_button = (ImageView) topNavigationFragment.getView().findViewById(R.id.store_icon_button);
		store_icon_button.setVisibility(View.GONE);
		game_online_users.setVisibility(View.VISIBLE);
		drawer_icon.setVisibility(View.GONE);
		im.setImageResource(R.drawable.close_icon);
		im.setTag(R.drawable.back_arrow);
		closeIconClick(im);
		FrameLayout topNavigationFragmentMainlayout = (FrameLayout) topNavigationFragment.getView().findViewById(R.id.topNavigationFragmentMainlayout);
		// Colour 0 is fully transparent, so the activity background shows behind the toolbar.
		topNavigationFragmentMainlayout.setBackgroundColor(0);
		TextView submitted_question_text = (TextView) findViewById(R.id.submitted_question_text);
		// Player-timeout dialog created up front, so onPause, onDestroy and onRoundTimerEnd have
		// an instance to check; timedoutSelection replaces it later.
		timeOutDialog = new TimeOutDialog(mContext, "timeout_player", frgmtMgr);
		if (mPreferencesManager.isLoggedIn()) {
			CardonGameUtils.fillBlurImage(mContext, mPreferencesManager.getCzar(),
					(ImageView) findViewById(R.id.gameEntryuserProfilePicture), "non_game_entry_folder");
		}
		mPreferencesManager.getCzar();
		boardBlackJsonArray = CardonGameUtils.convertStringToJsonArray(mPreferencesManager.getCardonBlackBoardArray());
		// The stored question number must parse as an integer; it indexes the black-card array,
		// and the result is shown in upper case.
		final String question = CardonGameUtils.getGameCard(Integer.parseInt(mPreferencesManager.getQuestionNumber()),
				boardBlackJsonArray);
		submitted_question_text.setText(question.toUpperCase());
		waiting_answers_layout1 = (LinearLayout) findViewById(R.id.waiting_answers_layout1);
		// The waiting panel pops in here and is hidden when the first answer row is inserted.
		Animation waitinganimation = AnimationUtils.loadAnimation(context, R.anim.popup_show);
		waiting_answers_layout1.setAnimation(waitinganimation);
		answer_game_submitted_listview = (InsertionListView) findViewById(R.id.answer_game_submitted_listview);
		mWhiteJsonArray = CardonGameUtils.convertStringToJsonArray(mPreferencesManager.getCardonWhiteBoardArray());
		final RelativeLayout listviewRelativeLayout = (RelativeLayout) findViewById(R.id.listviewRelativeLayout);
		// Progress for this round starts at zero, and the first adapter receives that starting
		// value.
		cardonTime = 0;
		gameHostAnswerSubmittedAdapter = new CardonGameHostAnswerSubmittedAdapter(this,
				R.layout.item_answer_submitted, gameCardsBeanList, false, -1, mWhiteJsonArray,
				getCardonWaitingAdapterCallback(), cardonTime);

		answer_game_submitted_listview.setAdapter(gameHostAnswerSubmittedAdapter);
		// The adapter and the list view receive the same list object.
		answer_game_submitted_listview.setData(gameCardsBeanList);
		answer_game_submitted_listview.setLayout(listviewRelativeLayout);
		answer_game_submitted_listview.setRowAdditionAnimationListener(this);
		answer_game_submitted_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Handles the czar picking the winning answer. The adapter is replaced with one built
			// in selected mode for the clicked position, and the result is sent over the socket 3
			// seconds later with the points JSON read at click time. The listener is then removed
			// whether or not the game was stopped, so only the first click counts. If the stored
			// points JSON cannot be parsed, the send is skipped and exceptionProceedNextRound runs
			// instead.
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				try {
					if (!isGameStopped) {
                        final JSONObject cardonBoardUserDataJson = new JSONObject(mPreferencesManager.getCardonInputPointsJson());
                        roundNo += 1;
                        CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: ---------------Round Data-----------------------------"
                                + "  onCrdoAnswerValidated" + applicationInitializer.getGameId() + ":::" + mPreferencesManager.getRunningRoundCount());

                        CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: ---------------Round End-----------------------------"
                                + "  onCrdoAnswerValidated" +
                                roundNo + "::"
                                + gameCardsBeanList.get(position).id + "::"
                                + gameCardsBeanList.get(position).desc + "::"
                                + cardonBoardUserDataJson);
                        selectedPosition = position;
                        isAnswerValidate = true;
                        // Cleared so the replacement adapter's callback can start its own progress
                        // timer.
                        isCountDownTimerStarted = false;
                        answer_game_submitted_listview.setAdapter(new CardonGameHostAnswerSubmittedAdapter(context, R.layout.item_answer_submitted, gameCardsBeanList, true, position, mWhiteJsonArray,
                                getCardonWaitingAdapterCallback(), cardonTime));

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // selectedPosition is read when this post runs, not at click time.
                                gclient.doAnswerValidated(gameCardsBeanList.get(selectedPosition).id, gameCardsBeanList.get(selectedPosition).desc, String.valueOf(mPreferencesManager.getRunningRoundCount()), cardonBoardUserDataJson);

                            }
                        }, 3000);
                    }
					answer_game_submitted_listview.setOnItemClickListener(null);
                } catch (Exception e) {
					e.printStackTrace();
					exceptionProceedNextRound();
				}

			}
		});
		CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER " + " onResume TrojanAnswerSubmittedActivity");
		CardonDebugUtil.debugMessage(TAG, "-------onResumeonResumeonResumeonResumeonResume Calledddddd");
		CardonGameCallback cardonGameCallback = getCardonGameCallBack(getGameSocketListener());
		gclient = applicationInitializer.getGameSocketInstance();
		applicationInitializer.setCardonGameCallback(cardonGameCallback);
	}

	/**
	 * Builds the game socket listener registered in onCreate; each UI change inside these
	 * callbacks is posted through runOnUiThread.
	 */
	public GameSocketListener getGameSocketListener() {
		return new GameSocketListener() {

			// Each message carries one submitted answer. The counter rises at once, while a timer
			// task inserts the row about 500 ms later. A second task at 1000 ms cancels the timer,
			// so the repeating task normally runs once, and then starts the reveal if the czar
			// timer is running and every received answer has a row. Example: three messages give
			// onAnswerSelectedCount 3; after the third insertion tt is 3, so with
			// answerRevealStatus 0 and a non-empty adapter the reveal begins.
			public void onAnswerSelectedData(final JSONObject jsonObject) {
				onAnswerSelectedCount++;
				try {
					CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: CZAR"
							+ "	onAnswerSelectedData TrojanAnswerSubmittedActivity");
					CardonDebugUtil.debugMessage(TAG, "-------onAnswerSelectedDataonAnswerSelectedDataonAnswerSelectedData "
							+ jsonObject.toString());
					runOnUiThread(new Runnable() {
						public void run() {
							try {
								final Timer onAnswerSelectedDataTimer = new Timer();
								onAnswerSelectedDataTimer.scheduleAtFixedRate(new TimerTask() {
									public void run() {
										runOnUiThread(new Runnable() {
											public void run() {
                                                // Counted before the row is built, so tt still rises
                                                // if reading the message then throws.
                                                tt++;
												try {
													waiting_answers_layout1.setVisibility(View.GONE);
													CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: CZAR" + "	onAnswerSelectedData TrojanAnswerSubmittedActivity"
															+ "-----------------------SELECT DATA-----------------onAnswerSelectedData");
													GameCardsBean gameCardsBean = new GameCardsBean();
													// answerFrom becomes the row id, which the click
													// handler later sends as the chosen answer's id.
													gameCardsBean.id = jsonObject.getString("answerFrom");
													gameCardsBean.cardType = 0;
													// A cardDesc value marks a typed answer (cardType 1)
													// whose text is kept directly; otherwise answerId is
													// kept as desc and later parsed as a white-card
													// index.
													if (!jsonObject.isNull("cardDesc")) {
														gameCardsBean.desc = jsonObject.getString("cardDesc");
														gameCardsBean.cardType = 1;
													} else {
														gameCardsBean.desc = jsonObject.getString("answerId");
													}
													answer_game_submitted_listview.addRow(gameCardsBean, true);
													jsonArray.put(jsonObject);
													DebugUtil.debugMessage(TAG, "removepositonremovepositon--0000000>>>>>>>onAnswerSelectedData>>>>>>>>>>" + gameCardsBeanList.size() + "-->>>" + gameHostAnswerSubmittedAdapter.getCount());
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										});
									}
								}, 500, 1000);
								onAnswerSelectedDataTimer.schedule(new TimerTask() {
									public void run() {
										onAnswerSelectedDataTimer.cancel();
										if ((answerRevealStatus == 0)&&(tt == onAnswerSelectedCount)&&gameHostAnswerSubmittedAdapter.getCount()>0) {
											// Set before revealing, so onCzorValTimerStart does
											// not start a second reveal.
											answerRevealStatus = 1;
											revealAnswerAnimation();
										}
									}
								}, 1000);
							}catch(Exception e)
							{
								e.printStackTrace();
							}
						}
					});
					// Set once the insertion is scheduled, so it can be true before the row
					// exists.
					isAnswerSelected = true;
				} catch (Exception e) {
					e.printStackTrace();
					exceptionProceedNextRound();
				}
			}
			public void setErrorJson(JSONObject errJsonObj) {
			}

			public void onGameAccept(String id) {
			}

			public void onBoard(JSONObject jsonObject) {
			}

			public void onOffBoard(JSONObject jsonObject) {
			}

			public void onRecieveBoardData(JSONObject jsonObject) {
			}

			// Only records the stop; the click handler, timers and navigation checks read the flag
			// and skip their work.
			public void onGameStop(JSONObject js) {
				isGameStopped = true;
			}
			// Read in onRoundTimerStart to send the screen to round details.
			public void onCzorQuit(JSONObject js) {
				isCzarQuit = true;
			}

			// Server result for the round. The chosen answer's text comes from the message for
			// typed cards or from the white-card array for indexed ones. It is stored together
			// with the question as question, "$", answer text, then "CARDTYPE:" and the type, for
			// example "...$someAnswerCARDTYPE:1". The winner id is then looked up in the game
			// users JSON.
			public void onAnswerValidation(final JSONObject jsonObject) {
				try {
					String selectAnswerString = "";
					try {
						// Any lookup failure, including a bad index or a non-numeric desc, leaves
						// the answer text empty instead of aborting.
						if (gameCardsBeanList.get(selectedPosition).cardType == 1) {
							selectAnswerString = jsonObject.getString("answer");
						} else if (gameCardsBeanList.size() > selectedPosition) {
							selectAnswerString = CardonGameUtils.getGameCard(Integer.parseInt(gameCardsBeanList.get(selectedPosition).desc), mWhiteJsonArray);
						}
					} catch (NumberFormatException e1) {
						e1.printStackTrace();
						selectAnswerString = "";
					} catch (Exception e1) {
						e1.printStackTrace();
						selectAnswerString = "";
					}
					try {
						StringBuffer sb = new StringBuffer();
						String question = CardonGameUtils.getGameCard(Integer.parseInt(mPreferencesManager.getQuestionNumber()),
								boardBlackJsonArray);
						sb.append(question);
						sb.append("$");
						sb.append(selectAnswerString + "CARDTYPE:" + gameCardsBeanList.get(selectedPosition).cardType);
						mPreferencesManager.setCardonBoardRoundAnswers(sb.toString());
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					if (!isGameStopped) {
						CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: CZAR" + "	onAnswerValidation " +
								"TrojanAnswerSubmittedActivity-----------------onAnswerValidation" + jsonObject);
						try {
							// Game end is recorded here; onRoundTimerEnd reads it to choose the
							// final winner screen.
							if (jsonObject.getString("gamestatus").equals("end")) {
								mPreferencesManager.setGameEnd(true);
							}
							String gameWinner = jsonObject.getString("winner");
							mPreferencesManager.setCardonGameWinner(applicationInitializer.getGameUsersJson().getString(gameWinner));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The whole validation message is stored as-is in preferences.
						mPreferencesManager.setCardonNextGameDetails(jsonObject.toString());
						Log.d(TAG, "onFinishonFinishonFinishonFinishonFinish CountDownTimerCustom hasfinished <<<<<"
								+ "-onAnswerValidation-onAnswerValidation---->>>>>>>");
						runOnUiThread(new Runnable() {
							public void run() {
								// Both flags must hold, so a validation that arrives without a
								// click leaves this screen unchanged.
								if (isAnswerSelected && isAnswerValidate) {
									if (!isGameStopped) {
										Utils.crossFadeAnimation(activity, TrojanGameRoundWinnerActivity.class, null,
												true);
									}
								} else {
									if (mPreferencesManager.isGameEnd()) {
									}
								}
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
					exceptionProceedNextRound();
				}
			}

			// When the server reports the round timer's expiry, this closes any showing timeout
			// dialog. It then moves to the game winner screen if the game has ended, otherwise to
			// round details unless the game was stopped.
			public void onRoundTimerEnd(JSONObject jsonObject) {
				try {
					CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: CZAR" + "	onRoundTimerEnd"
							+ " TrojanAnswerSubmittedActivity" +
							"-----------------------ROUND END-----------------onRoundTimerEnd::" + jsonObject);
					isTimerEnd = true;
					CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: CZAR" + "	onRoundTimerEnd " +
							"questionNo::" + mPreferencesManager.getRunningRoundCount() + "::::");
					runOnUiThread(new Runnable() {
						@SuppressWarnings("deprecation")
						public void run() {
							if ((timeOutDialog.getDialog() != null) && (timeOutDialog.getDialog().isShowing())) {
								timeOutDialog.getDialog().dismiss();
							}
							if (mPreferencesManager.isGameEnd()) {
								Utils.crossFadeAnimation(mActivity, TrojanGameWinnerActivity.class, null, true);
							} else {
								if (!isGameStopped) {
									Utils.crossFadeAnimation(mActivity, TrojanRoundDetailsActivity.class, null, true);
								}
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					exceptionProceedNextRound();
				}
			}

			// Acts only after the czar has quit, in which case the screen moves to round details
			// unless the game was stopped.
			public void onRoundTimerStart(JSONObject jsObject) {
				CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: CZAR"
						+ "	onRoundTimerStart"
						+ " TrojanAnswerSubmittedActivity"
						+ "-----------------------ROUND START-----------------onRoundTimerStart:::" + mPreferencesManager.getRunningRoundCount());
				if (isCzarQuit) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isGameStopped) {
                                Utils.crossFadeAnimation(mActivity, TrojanRoundDetailsActivity.class, null, true);
                            }
                        }
                    });
                }
            }

			public void onRequestToJoinGame(JSONObject jsonObject) {
				CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: CZAR"
						+ "	onRequestToJoinGame TrojanAnswerSubmittedActivity");
			}


			public void onHostNotification(JSONObject jsonObject) {
			}

			public void onStartNotification(JSONObject jsonObject) {
			}

			// Start of the czar's judging time. Status 0 lets late answers trigger the reveal
			// themselves. With no answers received, the no-answer timeout runs. Otherwise the
			// judging timer starts, and the rows are revealed here if every received answer
			// already has a row and no reveal is running.
			public void onCzorValTimerStart(JSONObject jsonObject) {
				CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: CZAR"
						+ "	onCzorValTimerStart" + " TrojanAnswerSubmittedActivity" +
						"-----------------------CZAR TIME START-----------------onCzorValTimerStart" + jsonObject.toString());
				DebugUtil.debugMessage(TAG, "removepositonremovepositon--0000000>>>>>>>>>onCzorValTimerStart>>>>>>>>" + gameCardsBeanList.size() + "-->>>" + gameHostAnswerSubmittedAdapter.getCount());
				answerRevealStatus = 0;
				try {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							((TextView) findViewById(R.id.judge_user_info)).setText(getResources().getString(R.string.cardon_select_winning_answer));
							if (!isAnswerSelected) {
								timedoutSelection(false);
							} else {
								beginYourTask();
								if ((tt == onAnswerSelectedCount)&&(answerRevealStatus != 1)) {
									if(gameHostAnswerSubmittedAdapter.getCount()>0)
										revealAnswerAnimation();
								}
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					exceptionProceedNextRound();
				}
			}


		};
	}

	/**
	 * Index of the last uncovered child row; it starts at -1, so the first reveal tick uncovers
	 * child 0.
	 */
	int removepositon = -1;
	/**
	 * Uncovers one row per second starting at 500 ms, hiding its waiting panel and animating away
	 * its radio button. After the last child row, the progress bar appears 500 ms later and a
	 * progress timer starts. The timer is cancelled after count × 1000 ms, which allows count
	 * ticks: with 3 answers the ticks fall at 500, 1500 and 2500 ms and the cancel at 3000 ms.
	 */
	private void revealAnswerAnimation()
	{
		final Timer ttt = new Timer();
		ttt.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            if (!isGameStopped) {
                                removepositon++;
                                DebugUtil.debugMessage(TAG, "removepositonremovepositon-->>>>>>>>>>>>>>>>>" + removepositon);
                                // getChildAt covers only child views currently attached; an index
                                // with no child throws, and the catch skips that tick.
                                LinearLayout layout = (LinearLayout) answer_game_submitted_listview.getChildAt(removepositon).findViewById(R.id.waiting_answers_layout);
                                layout.setVisibility(View.GONE);
                                RadioButton answerSubmitted = (RadioButton) answer_game_submitted_listview.getChildAt(removepositon).findViewById(R.id.answerSubmitted);
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_popup_hide);
                                answerSubmitted.startAnimation(animation);
                                answerSubmitted.setVisibility(View.GONE);
                                gameHostAnswerSubmittedAdapter.notifyDataSetChanged();
                                // Compared with the current child count, so the progress step
                                // fires once the last attached row is uncovered.
                                if (removepositon == answer_game_submitted_listview.getChildCount() - 1) {
                                    Handler ll = new Handler();
                                    ll.postDelayed(new Runnable() {
                                        public void run() {
                                            findViewById(R.id.answerSubmittedProgressbar1).setVisibility(View.VISIBLE);
                                            beginYourTask((ProgressBar) findViewById(R.id.waitingMyProgressBar1), 0);
                                        }
                                    }, 500);
                                }
                                DebugUtil.debugMessage(TAG, "removepositonremovepositon--1111111111111>>>>>>>>>>>>>>>>>" + removepositon);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
			}
		}, 500, 1000);
		ttt.schedule(new TimerTask() {
			public void run() {
				ttt.cancel();
			}
		}, gameHostAnswerSubmittedAdapter.getCount()*1000);
	}

	/**
	 * Judging countdown over the configured round time in seconds, ticking every second; only
	 * onFinish does real work.
	 */
	public void beginYourTask() {
		CardonDebugUtil.debugMessage("","------GET ROUND TIME--------->>>>>>>>>>>>>>>>>>>>>>>"+mPreferencesManager.getGameCardRoundTime());
		mCountDownTimer = new CountDownTimerCustom(
				mPreferencesManager.getGameCardRoundTime() * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				hasfinished = false;
			}

			@Override
			public void onFinish() {
				hasfinished = true;
			   Log.d(TAG, "onFinishonFinishonFinishonFinishonFinish CountDownTimerCustom hasfinished <<<<<" + "------>>>>>>>" + hasfinished);
				// isAnswerValidate is set only by a list-item click, so reaching here without one
				// means the czar picked nothing in time; a screen already closing sends nothing.
				if (isAnswerValidate != true && !isFinishing()) {
					timedoutSelection(true);
				} else {
                    if (hasfinished) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
			}
		};
		mCountDownTimer.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Goes to the home screen and zeroes the running round count, so the next onCreate counts
	 * round 1.
	 */
	public void onGameQuit(boolean isQuitGame) {
		navigateToGameHomeScreen();
		mPreferencesManager.setRunningRoundCount(0);
	}

	@Override
	public void onBackPressed() {
		CardonGameQuitCallback  cardonGameQuitCallback=new CardonGameQuitCallback() {
			@Override
			public void isGameQuit(boolean isQuitGame) {
				onGameQuit(isQuitGame);
			}
		};
		OnGameSocketInstanceKick(cardonGameQuitCallback);
	}

	/**
	 * A timeout dialog that is showing is closed when the screen pauses.
	 */
	protected void onPause() {
		super.onPause();
		if ((timeOutDialog != null) && (timeOutDialog.getDialog().isShowing())) {
			timeOutDialog.getDialog().dismiss();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (timeOutDialog.getDialog().isShowing()) {
			timeOutDialog.dismiss();
		}
	}
	@Override
	public void onRowAdditionAnimationStart() {
	}

	@Override
	public void onRowAdditionAnimationEnd() {
	}

	/**
	 * Ends the round without a pick. It hides the answers panel and recolours the window at once,
	 * shows a timeout dialog after 1 s unless the screen is finishing, and sends an empty
	 * validation after 5 s unless the game stopped. The flag picks the dialog and the colour: true
	 * when the czar's timer ran out, false when no answers arrived.
	 */
	private void timedoutSelection(final boolean isAnswersSubmited) {
		runOnUiThread(new Runnable() {
			public void run() {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						if (!((Activity) mContext).isFinishing()) {
							if (isAnswersSubmited) {
								timeOutDialog = new TimeOutDialog(mContext, "timeout_czar", getSupportFragmentManager());
								timeOutDialog.timeOutDialog();
							} else {
								timeOutDialog = new TimeOutDialog(mContext, "no_answer_selected", getSupportFragmentManager());
								timeOutDialog.timeOutDialog();
							}
						}
					}
				}, 1000);
				Handler handler1 = new Handler();
				handler1.postDelayed(new Runnable() {
					public void run() {
						if (!isGameStopped) {
							try {
								Log.d(TAG, "onFinishonFinishonFinishonFinishonFinish CountDownTimerCustom hasfinished <<<<<"
										+ "-doAnswerValidateddoAnswerValidated----->>>>>>>");
								// Sent with an empty id and text, unlike the click path, which
								// sends the chosen row's values.
								gclient.doAnswerValidated("", "", String.valueOf(mPreferencesManager.getRunningRoundCount()), new JSONObject(mPreferencesManager.getCardonInputPointsJson()));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, 5000);
				findViewById(R.id.answersSubmttedMainFrameLayout).setVisibility(View.GONE);
				if (isAnswersSubmited) {
					getWindow().getDecorView().setBackgroundColor(mContext.getResources().getColor(R.color.game_round_details));
				} else {
					getWindow().getDecorView().setBackgroundColor(mContext.getResources().getColor(R.color.font_blue_color));
				}
			}
		});
	}

	/**
	 * The adapter hands back its progress bar. The first call per adapter starts a progress timer
	 * from the current cardonTime, and later calls are ignored until the click clears the flag.
	 */
	public CallbackUtils.CardonWaitingAdapterCallback getCardonWaitingAdapterCallback() {
		return new CallbackUtils.CardonWaitingAdapterCallback() {
			@Override
			public void isCountDownTimerStart(ProgressBar waitingMyProgressBar) {
				CardonDebugUtil.debugMessage("", "-------CARDON WAITING ADAPTER CALLBACK--->>>>>>>>>>>>>>" + isCountDownTimerStarted);
				if (!isCountDownTimerStarted) {
					CardonDebugUtil.debugMessage("", "-------CARDON WAITING ADAPTER CALLBACK---1111111111111111111111>>>>>>>>>>>>>>" + countDownTime + "-->>>>" + waitingMyProgressBar);
					beginYourTask(waitingMyProgressBar, 0);
					isCountDownTimerStarted = true;
				}
			}
		};
	}

	/**
	 * Animates a progress bar over the round time with one step per device-width pixel. The max is
	 * the screen width, and the tick interval is the round time divided by the width, truncated to
	 * whole milliseconds. Example: a 30 s round on a 1080-pixel-wide screen gives 30000/1080 ≈
	 * 27.8, so ticks every 27 ms. Progress resumes from cardonTime. duration is only the value
	 * shown before the first tick, and a duration of 0 enables the finish log.
	 */
	public void beginYourTask(final ProgressBar mProgressBar, final int duration) {
		myProgress = cardonTime;
		mProgressBar.setProgress(duration);
		mProgressBar.setMax(Utils.getDeviceWidth(mContext));
		CountDownTimer mCountDownTimer = new CountDownTimer(mPreferencesManager.getGameCardRoundTime() * 1000, (int) (mPreferencesManager.getGameCardRoundTime() * 1000 / (Utils.getDeviceWidth(mContext) * 1.0f))) {
			@Override
			public void onTick(long millisUntilFinished) {
				Log.d("Log_tag", "Tick of Progress" + myProgress + "<<<<<" + "------>>>>>>>" + millisUntilFinished);
				myProgress++;
				// cardonTime keeps counting here, so the next adapter or bar starts where this one
				// left off.
				cardonTime++;
				countDownTime--;
				mProgressBar.setProgress(myProgress);
			}

			@Override
			public void onFinish() {
				myProgress++;
				mProgressBar.setProgress(myProgress);
				if (duration == 0) {
					Log.d("Log_tag", "onFinishonFinishonFinishonFinishonFinish" + myProgress + "<<<<<" + "------>>>>>>>" + duration);
				}
			}
		};
		mCountDownTimer.start();
	}
	/**
	 * Fallback after errors: sends an empty validation for the current round and closes the
	 * screen. If the points JSON cannot be parsed, neither happens.
	 */
	private void exceptionProceedNextRound()
	{
		try {
			gclient.doAnswerValidated("", "", String.valueOf(mPreferencesManager.getRunningRoundCount()),new JSONObject(mPreferencesManager.getCardonInputPointsJson()));
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Runs one player's answering turn in a round where someone else is the judge: it builds a hand of
 * white cards, shows the round's black-card question, and lets the player page through the hand
 * and send one card as the answer. onCreate builds the hand from custom cards and random white
 * cards read from preferences, starts the round progress bar, and registers socket callbacks
 * through applicationInitializer. Those callbacks log other players' answers into a waiting list
 * and a string saved in preferences, and move to the winner, round-details or final-answers
 * screen. Power plays spend points to swap the current card or the whole hand, redrawing cards
 * around the ids already dealt. A tutorial overlay is shown the first time the screen is laid out.
 */
package com.wellerix.trojan.cardon.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.CustomCardsBean;
import com.wellerix.trojan.cardon.dto.GameCardsBean;
import com.wellerix.trojan.cardon.socketconnect.io.GameSocket;
import com.wellerix.trojan.cardon.socketconnect.utils.GameSocketListener;
import com.wellerix.trojan.cardon.utils.CardonConstants;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameCallback;
import com.wellerix.trojan.cardon.utils.CardonGameHostWaitingAnswerAdapter;
import com.wellerix.trojan.cardon.utils.CardonGameQuitCallback;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.cardon.utils.GameInfoTutorials;
import com.wellerix.trojan.cardon.utils.GameNonJudgeAnswersAdapter;
import com.wellerix.trojan.cardon.utils.InsertionListView;
import com.wellerix.trojan.cardon.utils.OnRowAdditionAnimationListener;
import com.wellerix.trojan.cardon.utils.TimeOutDialog;
import com.wellerix.trojan.common.carousel.AutoScrollViewPager;
import com.wellerix.trojan.common.carousel.CirclePageIndicator;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;
import com.wellerix.trojan.common.httpconnect.utils.DebugUtil;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.CardonClientCallback;
import com.wellerix.trojan.common.utils.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for a player who is not judging the round; it handles the pager arrows and answer
 * button itself and gets row-insertion animation callbacks from the waiting-answers list.
 */
public class TrojanGameNonJudgePovCards extends GameBaseActivity implements View.OnClickListener, OnRowAdditionAnimationListener {
	public TopCommonNavFragment topNavigationFragment;
	/**
	 * Pointer step passed to the tutorial overlay's Create call; reset to 0 each time the tutorial
	 * opens.
	 */
	private int pos = 0;
	private static String TAG = TrojanGameNonJudgePovCards.class.getName();
	/**
	 * The hand shown in the answer pager. A single-card swap edits it in place, but swap-all
	 * replaces it with a new list, so the pager adapter built on the old list has to be rebuilt at
	 * that point.
	 */
	ArrayList<GameCardsBean> gameCardsBeans;
	GameSocket gclient;
	/**
	 * Board decks parsed from preferences; card ids from the hand and from received answers become
	 * card text by looking them up here with getGameCard.
	 */
	private JSONArray boardBlackJsonArray, boardWhiteJsonArray;
	long startAnswerTime;
	JSONArray whiteCardArraay;
	String  firstQuestion, question;
	private AutoScrollViewPager game_non_judge_answers;
	/**
	 * Starts at the round time from preferences and drops by one on every progress tick of every
	 * timer started by beginYourTask, so it counts ticks rather than seconds.
	 */
	private int countDownTime;
	/**
	 * Static, so both progress timers and any other instance of this activity share one counter;
	 * beginYourTask sets it back to its duration argument each time it starts a timer.
	 */
	private static int myProgress = 0;
	private Context mContext;
	private Activity mActivity;
	/**
	 * Ids of white cards already dealt; the draw helpers get it as the list to draw around. Single
	 * swaps append to it and swap-all replaces it with the new hand.
	 */
	ArrayList<String> randomWhiteCardsArrayList;
	private List<CustomCardsBean> customCardsBeans;
	private ArrayList<String> customCardsListString;
	private CirclePageIndicator game_non_judge_circlepageindicator;
	private boolean isAnswerSelected;
	private OnRowAdditionAnimationListener rowAdditionAnimationListener;
	CardonGameHostWaitingAnswerAdapter cardonGameHostWaitingAnswerAdapter;
	private List<GameCardsBean> userSelectedAnswersList;
	/**
	 * Set by the socket's game-stop event; once true, this screen skips every move to another
	 * screen and sends no answer.
	 */
	private boolean isGameStopped;
	private InsertionListView waitingForAnswersListView;
	private GameNonJudgeAnswersAdapter cardonTutorialAdapter;
	JSONObject selectAnswerJson;
	/**
	 * Set by the czar-quit event; a later round-timer-start event then sends this player to the
	 * round details screen.
	 */
	private boolean isCzarQuit;
	private JSONObject selectedAnswersJson;
	/**
	 * This list and the two below grow by one entry per received answer: the sender id, the card
	 * text and the sender id again.
	 */
	ArrayList<String> selectedAnsList;
	ArrayList<String> selectedSecondaryAnsList;
	ArrayList<String> selectedAnsUserIds;
	/**
	 * Accumulates every received answer as senderId*question$cardTextCARDTYPE:n@ and is written
	 * whole to preferences after each one.
	 */
	StringBuffer stringBuffer;
	/**
	 * One map per highlighted view, from view to its left offset; the tutorial keeps the first
	 * map's views bright and dims the rest.
	 */
	private ArrayList<HashMap<View, Integer>> parentArraylist;
	private LinearLayout topLayerRootView;

	private GameInfoTutorials topLayer;
	/**
	 * Count of answers handled on the UI thread; the seventh and eighth answers also adjust the
	 * question text and the answer-animation layout.
	 */
	private int tt = 0;
	/**
	 * Point cost of the last power play read from the game rules, kept as the rules' string and
	 * parsed where it is compared.
	 */
	private String pointsReduced = "0";
	/**
	 * True only when the board data flags custom play, which makes the answer step check whether
	 * the sent card is a custom card.
	 */
	private boolean isCustomCardDisplay = false;
	private Tracker tracker;
	/**
	 * 0 until a power play is bought, 1 after a single-card swap, 2 after swap-all; only the value
	 * 2 changes what is sent as analytics when the answer goes out.
	 */
	private int swapTapStatus = 0;
	/**
	 * Guards the waiting adapter's callback so it starts the second progress timer only once.
	 */
	private boolean isCountDownTimerStarted = false;
	/**
	 * Point balance shown in the power-play panel; after a purchase it holds the balance minus the
	 * cost.
	 */
	String userPoints = "";

	/**
	 * Sets up the whole turn in one pass: the hand, the question, the progress bar, the pager with
	 * its indicator, the waiting-answers list, and the socket callbacks. It must finish before any
	 * socket event arrives, since the handlers use the lists and views made here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		parentArraylist = new ArrayList<HashMap<View, Integer>>();
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
		// Start of the answer clock; correctAnswerLayout subtracts it to report how many whole
		// seconds the player took.
		startAnswerTime = System.currentTimeMillis();
		customCardsListString = new ArrayList<String>();
		selectAnswerJson = new JSONObject();
		gameCardsBeans = new ArrayList<GameCardsBean>();
		stringBuffer = new StringBuffer();
		
		// Clears answers saved for an earlier round, so the string built from stringBuffer starts
		// empty for this one.
		mPreferencesManager.setCardonBoardRoundAnswers("");
		selectedAnsList = new ArrayList<String>();
		countDownTime = mPreferencesManager.getGameCardRoundTime();
		setContentView(R.layout.activity_game_non_judge_povcards);
		selectedAnswersJson = new JSONObject();
		userSelectedAnswersList = new ArrayList<GameCardsBean>();
		// Counts rounds for the session; each creation of this screen adds one, and onGameQuit
		// sets it back to 0.
		mPreferencesManager.setRunningRoundCount(mPreferencesManager.getRunningRoundCount() + 1);
		rowAdditionAnimationListener = this;
		final FrameLayout game_non_judge_framelayout = (FrameLayout) findViewById(R.id.game_non_judge_framelayout);
		ViewTreeObserver viewTreeObserver = game_non_judge_framelayout.getViewTreeObserver();
		// View positions are only known after the first layout, so the coordinate capture and the
		// first-run tutorial wait for it. The listener removes itself so later layouts do not add
		// more entries to parentArraylist.
		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				calculateViewCoordinates();
				game_non_judge_framelayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
		CardonDebugUtil.debugMessage(TAG, "Roundsssssss:::::" + mPreferencesManager.getRunningRoundCount() + ":::" + mPreferencesManager.isGameEnd());
		try {
			
			TextView tv = (TextView)findViewById(R.id.no_judge_user_info);
			// The judge's display name is read from the game users JSON using the value from
			// getCzar as the key; a missing key only logs the JSONException and leaves the label
			// as laid out.
			tv.setText(getResources().getString(R.string.cardon_round_judge_colon)+applicationInitializer.getGameUsersJson().getString(mPreferencesManager.getCzar()));
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}


		mActivity = this;
		mContext = this;

		System.out.println("------------imageUrlimageUrlimageUrl11111111111111111111111-->>>>>>>>>>>"+mPreferencesManager.isLoggedIn());
		
		// The blurred profile image of the czar is loaded only for a logged-in user.
		if(mPreferencesManager.isLoggedIn()){
			CardonGameUtils.fillBlurImage(mContext, mPreferencesManager.getCzar(),
					(ImageView) findViewById(R.id.gameEntryuserProfilePicture), "non_game_entry_folder");
		}
		 randomWhiteCardsArrayList = new ArrayList<String>();
		selectedSecondaryAnsList = new ArrayList<String>();
		selectedAnsUserIds = new ArrayList<String>();

		String jsonObjectString = mPreferencesManager.getCardonBoardUserDataJson().toString();
		try {
			// If this key is missing or the JSON fails, customCardsBeans falls back to an empty
			// list.
			boolean isCutomPlay = new JSONObject(jsonObjectString).getBoolean("isCutomPlay");
			if (isCutomPlay) {
				isCustomCardDisplay = true;
				customCardsBeans = CardonGameUtils.getCustomCards(new JSONObject(mPreferencesManager.getCardonBoardCustomCardString()),
						25);
				customCardsListString = CardonGameUtils.getCustomCardsStringList(new JSONObject(mPreferencesManager.getCardonBoardCustomCardString()), 25);
			} else {
				customCardsBeans = new ArrayList<CustomCardsBean>();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (customCardsBeans == null)
				customCardsBeans = new ArrayList<CustomCardsBean>();
		}
		CardonDebugUtil.debugMessage(TAG, "----------------CUSTOM CARD JSONOBJECT--setErrorJson->>>>" + customCardsBeans.size());
		CardonDebugUtil.debugMessage(TAG, "----------------CUSTOM CARD JSONOBJECT--setErrorJson->>>>" + jsonObjectString);

		// White card ids for this board come from the board user data JSON under the whites key.
		whiteCardArraay = CardonGameUtils.getCardonBoardContentData(jsonObjectString, "whites");
		firstQuestion = mPreferencesManager.getQuestionNumber();

		boardWhiteJsonArray = CardonGameUtils.convertStringToJsonArray(mPreferencesManager.getCardonWhiteBoardArray());

		// Eight or more custom cards: play only the custom cards
		if (customCardsBeans.size() >= 8) {
			CardonDebugUtil.debugMessage(TAG, "is Cards List null cardsList ifffff" + customCardsBeans.size());
			ArrayList<GameCardsBean> arCardsBeans = new ArrayList<GameCardsBean>();
			for(int i = 0 ; i < customCardsBeans.size() ; i++){
				GameCardsBean gameCardsBean = new GameCardsBean();
				gameCardsBean.id = customCardsBeans.get(i).id;
				gameCardsBean.desc = customCardsBeans.get(i).cardName;
				gameCardsBean.cardType = 1;
				arCardsBeans.add(gameCardsBean);
				gameCardsBeans = arCardsBeans;
			}
			CardonDebugUtil.debugMessage(TAG, "shuffle randomWhiteCardsArrayListrandomWhiteCardsArrayList" + randomWhiteCardsArrayList);
		}
		// Fewer than eight custom cards: fill up with random white cards
		else if (customCardsBeans.size() > 0 && customCardsBeans.size() < 8) {
			CardonDebugUtil.debugMessage(TAG, "is Cards List null cardsList elseeeee ifffff" + customCardsBeans.size());
			ArrayList<GameCardsBean> arCardsBeans = new ArrayList<GameCardsBean>();
			for(int i = 0 ; i < customCardsBeans.size() ; i++){
				GameCardsBean gameCardsBean = new GameCardsBean();
				gameCardsBean.id = customCardsBeans.get(i).id;
				gameCardsBean.desc = customCardsBeans.get(i).cardName;
				gameCardsBean.cardType = 1;
				arCardsBeans.add(gameCardsBean);
			}
			// Get WhiteCardsRandom Array List
			randomWhiteCardsArrayList = CardonGameUtils.getRandomWhiteCardsAll(whiteCardArraay, null, true,customCardsListString);
			CardonDebugUtil.debugMessage(TAG, "shuffle randomWhiteCardsArrayListrandomWhiteCardsArrayList" + randomWhiteCardsArrayList);
			// Get Card Array List For Game
			gameCardsBeans = CardonGameUtils.getGameCardArray(randomWhiteCardsArrayList, boardWhiteJsonArray, arCardsBeans);

		}
		// If The Custom Cards is Empty
		else {
			CardonDebugUtil.debugMessage(TAG, "is Cards List null cardsList elseeeee" + customCardsBeans.size());
			// Get WhiteCardsRandom Array List
			randomWhiteCardsArrayList = CardonGameUtils.getRandomWhiteCardsAll(whiteCardArraay, randomWhiteCardsArrayList, false,null);
			CardonDebugUtil.debugMessage(TAG, "shuffle randomWhiteCardsArrayListrandomWhiteCardsArrayList" + randomWhiteCardsArrayList);
			// Get Card Array List For Game
			gameCardsBeans = CardonGameUtils.getGameCardArray(randomWhiteCardsArrayList, boardWhiteJsonArray, null);
		}
		CardonDebugUtil.debugMessage(TAG, "whiteCardArraay " + whiteCardArraay + " firstQuestion " + firstQuestion + " czar "+ mPreferencesManager.getCzar()+ ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"));
		FragmentManager frgmtMgr = getSupportFragmentManager();
		topNavigationFragment =  (TopCommonNavFragment) frgmtMgr.findFragmentById(R.id.topNavigationToolBar);
		ImageView im = (ImageView) topNavigationFragment.getView().findViewById(R.id.close_icon_button);
		im.setVisibility(View.VISIBLE);
		ImageView store_icon_button = (ImageView) topNavigationFragment.getView().findViewById(R.id.store_icon_button);
		store_icon_button.setVisibility(View.GONE);
		LinearLayout game_online_users = (LinearLayout) topNavigationFragment.getView().findViewById(R.id.game_online_users);
		ImageView drawer_icon = (ImageView) topNavigationFragment.getView().findViewById(R.id.drawer_icon);
		game_online_users.setVisibility(View.VISIBLE);
		drawer_icon.setVisibility(View.GONE);
		im.setImageResource(R.drawable.close_icon);
		im.setTag(R.drawable.back);
		// Binds the top bar's close icon through the base class helper; the icon's tag holds the
		// back drawable id.
		closeIconClick(im);
		FrameLayout topNavigationFragmentMainlayout = (FrameLayout) topNavigationFragment.getView().findViewById(R.id.topNavigationFragmentMainlayout);
		// A color value of 0 is fully transparent, so the top bar shows the screen behind it.
		topNavigationFragmentMainlayout.setBackgroundColor(0);
		TextView submitted_question_text = (TextView) findViewById(R.id.submitted_question_text);

		timeOutDialog = new TimeOutDialog(mContext, "no_answer_selected", frgmtMgr);
		boardBlackJsonArray = CardonGameUtils.convertStringToJsonArray(mPreferencesManager.getCardonBlackBoardArray());
		// The question number from preferences must be numeric; Integer.parseInt is not guarded
		// here, so anything else would end onCreate with a NumberFormatException.
		question = CardonGameUtils.getGameCard(Integer.parseInt(firstQuestion), boardBlackJsonArray);
		submitted_question_text.setText(question.toUpperCase());
		// Starts the first round progress timer at once; a second one is started later on the
		// waiting adapter's bar.
		beginYourTask((ProgressBar) findViewById(R.id.waitingToSelectAnswerProgress), 0);

		game_non_judge_answers = (AutoScrollViewPager) findViewById(R.id.game_non_judge_answers);
		game_non_judge_circlepageindicator = (CirclePageIndicator) findViewById(R.id.game_non_judge_circlepageindicator1);

		cardonTutorialAdapter = new GameNonJudgeAnswersAdapter(mActivity, mContext, gameCardsBeans);
		// With infinite looping the pager's item index can run past the hand size, which is why
		// positions are always read through getAutoScrollViewpagerCurrentPosition.
		cardonTutorialAdapter.setInfiniteLoop(true);
		game_non_judge_answers.setAdapter(cardonTutorialAdapter);
		game_non_judge_answers.setInterval(5000);
		// Auto scrolling is stopped so the hand only moves when the player uses the arrows or
		// swipes.
		game_non_judge_answers.stopAutoScroll();
		// The indicator is given the real hand size so it shows one dot per card, not per looped
		// page.
		game_non_judge_circlepageindicator.setViewPager(game_non_judge_answers, 0, gameCardsBeans.size());

		findViewById(R.id.game_nonjudge_deleteLayout).setVisibility(View.GONE);

		ImageView game_non_judge_answers_previous = (ImageView) findViewById(R.id.game_non_judge_answers_previous);
		game_non_judge_answers_previous.setOnClickListener(this);

		ImageView game_non_judge_answers_next = (ImageView) findViewById(R.id.game_non_judge_answers_next);
		game_non_judge_answers_next.setOnClickListener(this);

		ImageView game_non_judge_answers_delete = (ImageView) findViewById(R.id.game_non_judge_answers_delete);
		// The power-play button gets its own listener instead of this activity; powerPlayLayout
		// and hidePowerPlayAnimation swap that listener as the panel opens and closes.
		game_non_judge_answers_delete.setOnClickListener(showPowerPlay());

		ImageView game_non_judge_answers_correct = (ImageView) findViewById(R.id.game_non_judge_answers_correct);
		game_non_judge_answers_correct.setOnClickListener(this);

		final RelativeLayout listviewNonJudgeRelativeLayout = (RelativeLayout) findViewById(R.id.listviewNonJudgeRelativeLayout);
		waitingForAnswersListView = (InsertionListView) findViewById(R.id.waitingForAnswers);

		// The waiting adapter shares userSelectedAnswersList with the list view and asks for the
		// progress timer through the callback from getCardonWaitingAdapterCallback.
		cardonGameHostWaitingAnswerAdapter = new CardonGameHostWaitingAnswerAdapter(mContext, R.layout.item_waiting_answer,
				userSelectedAnswersList, mPreferencesManager, countDownTime, true, getCardonWaitingAdapterCallback());

		waitingForAnswersListView.setAdapter(cardonGameHostWaitingAnswerAdapter);
		waitingForAnswersListView.setData(userSelectedAnswersList);
		waitingForAnswersListView.setLayout(listviewNonJudgeRelativeLayout);
		
		waitingForAnswersListView.setRowAdditionAnimationListener(rowAdditionAnimationListener);

		// Set Global CardonClientCallback
		final CardonClientCallback cardonClientCallback = getCardonClientCallBack(getDefalutClientSocketListener());
		applicationInitializer.setCardonClientCallback(cardonClientCallback);

		GameSocketListener gameSocketListener = getGameSocketListener();
	
		CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onResume TrojanGameNonJudgePovCards");

		// Set Global CardonGameCallback
		final CardonGameCallback cardonGameCallback = getCardonGameCallBack(gameSocketListener);
		applicationInitializer.setCardonGameCallback(cardonGameCallback);

		gclient = applicationInitializer.getGameSocketInstance();

	}
	/**
	 * Builds the socket listener for this screen. Events not handled here have empty bodies and
	 * are dropped; the handled ones record answers or move to the next screen unless the game has
	 * been stopped.
	 */
	public GameSocketListener getGameSocketListener() {
		return  new GameSocketListener() {

			@Override
			public void onGameAccept(String gamePlayers) {
			}

			@Override
			public void setErrorJson(JSONObject errJsonObj) {

			}

			@Override
			public void onRecieveBoardData(JSONObject jsonobj) {
			}

			@Override
			public void onAnswerSelectedData(final JSONObject jsonObject) {
				try {
					CardonDebugUtil.debugMessage(TAG, tt + "jsonObjectjsonObjectjsonObjectjsonObjectonAnswerSelectedDataonAnswerSelectedData::"
							+ jsonObject.getString("answerFrom") + "-->>" + jsonObject);

					// View changes must happen on the UI thread, so the work is posted there and
					// again from the timer thread below.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {


							/**
							 * Handles the received answer on the UI thread after a short delay,
							 * then cancels the timer
							 */
							final Timer t = new Timer();
							// The fixed-rate task first runs 500 ms after scheduling, and the
							// second task cancels the timer at 1000 ms, before the 1500 ms repeat,
							// so each received answer is handled once, about half a second after
							// it arrives.
							t.scheduleAtFixedRate(new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											try {
												CardonDebugUtil.debugMessage(TAG,
														"GAME INFO ::::: PLAYER  onAnswerSelectedData TrojanGameNonJudgePovCards"
																+ countDownTime);
												tt++;
												// Any JSON error in this block is caught below and
												// skips the rest for this answer, so the lists, the
												// buffer and the waiting row might not all get
												// updated.
												selectedAnsList.add(jsonObject.getString("answerFrom"));

												String cardDesc = "";
												int isCustomCard = 0;
												// A present cardDesc marks a custom card and is used
												// as the text; otherwise answerId must be numeric
												// and is looked up in the white deck.
												if (!jsonObject.isNull("cardDesc")) {
													cardDesc = jsonObject.getString("cardDesc");
													isCustomCard = 1;
												} else
													cardDesc = CardonGameUtils.getGameCard(Integer.parseInt(jsonObject.getString("answerId")),
															boardWhiteJsonArray);

												StringBuffer sb = new StringBuffer();
												CardonDebugUtil.debugMessage(TAG,
														"GAME INFO ::::: PLAYER  onAnswerSelectedData TrojanGameNonJudgePovCards:::countDownTime:::"
																+ countDownTime);

												sb.append(question);
												sb.append("$");
												// For example sender u1, question Q and a custom
												// card X give Q$XCARDTYPE:1, and the line below
												// turns it into u1*Q$XCARDTYPE:1@.
												sb.append(cardDesc + "CARDTYPE:" + isCustomCard);

												try {
													stringBuffer.append(jsonObject.getString("answerFrom") + "*"
															+ sb.toString() + "@");
													selectedAnsUserIds.add(jsonObject.getString("answerFrom"));
												} catch (Exception e) {
													e.printStackTrace();
												}

												// The full buffer is saved after every answer, so
												// preferences always hold every answer received so
												// far.
												mPreferencesManager.setCardonBoardRoundAnswers(stringBuffer.toString());

												mPreferencesManager.setSelectedAnswers(selectedAnswersJson.toString());

												selectedSecondaryAnsList.add(cardDesc);

												GameCardsBean userSelectedAnswerBean = new GameCardsBean();
												userSelectedAnswerBean.id = jsonObject.getString("answerFrom");
												userSelectedAnswerBean.desc = cardDesc;
												userSelectedAnswerBean.cardType = isCustomCard;
												// Adds the answer as a row in the animated waiting
												// list, which also updates userSelectedAnswersList
												// given to its adapter.
												waitingForAnswersListView.addRow(userSelectedAnswerBean, false);


												// On the seventh answer the question gets 20 px side
												// margins and the answer animation layout a -10 px
												// top padding before the second bottom-to-top
												// animation plays.
												if(tt == 7 ){
													TextView submitted_question_text = (TextView)findViewById(R.id.submitted_question_text);

													LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
															LinearLayout.LayoutParams.WRAP_CONTENT);
													params.setMargins(20, 0, 20, 0);
													submitted_question_text.setLayoutParams(params);

													LinearLayout game_non_judge_answers_correctAnimationlayout = (LinearLayout)findViewById(R.id.game_non_judge_answers_correctAnimationlayout);
													game_non_judge_answers_correctAnimationlayout.setPadding(0, -10, 0, 0);

													Animation game_non_judge_answers_correctAnimationAnimation = AnimationUtils.loadAnimation(mContext,R.anim.translatebottomtoup2);
													ImageView game_non_judge_answers_correctAnimation = (ImageView)findViewById(R.id.game_non_judge_answers_correctAnimation);
													game_non_judge_answers_correctAnimation.startAnimation(game_non_judge_answers_correctAnimationAnimation);
												}
												// The eighth answer repeats those layout changes,
												// sets the question text size from the TextSize18
												// dimension and plays the third animation.
												if(tt == 8){
													TextView submitted_question_text = (TextView)findViewById(R.id.submitted_question_text);

													LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
															LinearLayout.LayoutParams.WRAP_CONTENT);
													params.setMargins(20, 0, 20, 0);
													submitted_question_text.setLayoutParams(params);
													submitted_question_text.setTextSize(mContext.getResources().getDimension(R.dimen.TextSize18));

													LinearLayout game_non_judge_answers_correctAnimationlayout = (LinearLayout)findViewById(R.id.game_non_judge_answers_correctAnimationlayout);
													game_non_judge_answers_correctAnimationlayout.setPadding(0, -10, 0, 0);

													Animation game_non_judge_answers_correctAnimationAnimation = AnimationUtils.loadAnimation(mContext,R.anim.translatebottomtoup3);
													ImageView game_non_judge_answers_correctAnimation = (ImageView)findViewById(R.id.game_non_judge_answers_correctAnimation);
													game_non_judge_answers_correctAnimation.startAnimation(game_non_judge_answers_correctAnimationAnimation);
												}

											} catch (Exception e) {
												e.printStackTrace();
											}

										}
									});

								}
							}, 500, 1000);
							// Ends the timer thread after the single run above; without it the
							// fixed-rate task would keep adding the same answer every second.
							t.schedule(new TimerTask() {
								@Override
								public void run() {
									t.cancel();
								}
							}, 1000);
						}


					});
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// Saves the validation payload as the next game details, and leaves for the winner
			// screen when the game has ended.
			@Override
			public void onAnswerValidation(final JSONObject jsonObject) {
				CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onAnswerValidation TrojanGameNonJudgePovCards");
				mPreferencesManager.setCardonNextGameDetails(jsonObject.toString());

				try {
					// A missing gamestatus key throws JSONException here, which is caught below
					// and skips the end check.
					if (jsonObject.getString("gamestatus").equals("end"))
						mPreferencesManager.setGameEnd(true);
				
					// This reads the stored flag, so it is also true when an earlier event already
					// ended the game, not only when this payload says end.
					if (mPreferencesManager.isGameEnd()) {
						runOnUiThread(new Runnable() {
							public void run() {
								if (timeOutDialog != null && timeOutDialog.getDialog() != null && timeOutDialog.getDialog().isShowing()) {
									timeOutDialog.getDialog().dismiss();
								}
								if (!isGameStopped)
									Utils.crossFadeAnimation(mActivity, TrojanGameWinnerActivity.class, null, true);
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// The round timer has ended: any open time-out dialog is closed and the player moves
			// to round details unless the game was stopped.
			@Override
			public void onRoundTimerEnd(JSONObject js) {

				CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onRoundTimerEnd " + mPreferencesManager.getRunningRoundCount() + ":::");

				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						if (timeOutDialog != null && timeOutDialog.getDialog() != null && timeOutDialog.getDialog().isShowing()) {
							timeOutDialog.getDialog().dismiss();
						}
						if (!isGameStopped)
							Utils.crossFadeAnimation(mActivity, TrojanRoundDetailsActivity.class, null, true);

					}
				});
			}

			@Override
			public void onHostNotification(JSONObject jsonobj1) {
			}

			@Override
			public void onStartNotification(JSONObject jsonobj2) {
			}

			// Only sets the flag; every handler and the answer step check it before acting.
			@Override
			public void onGameStop(JSONObject js) {
				isGameStopped = true;
			}

			// Leaves this screen at the start of the next round timer only when the czar quit
			// earlier; otherwise the event is just logged.
			@Override
			public void onRoundTimerStart(JSONObject js) {
				CardonDebugUtil.debugMessage(TAG, isCzarQuit+"GAME INFO ::::: PLAYER  onRoundTimerStart TrojanGameNonJudgePovCards" + mPreferencesManager.getRunningRoundCount());
				if(isCzarQuit){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!isGameStopped)
								Utils.crossFadeAnimation(mActivity, TrojanRoundDetailsActivity.class, null, true);
						}
					});
				}
				
			}

			@Override
			public void onRequestToJoinGame(JSONObject js) {
			}

			// The judge's validation timer has started, so this player moves to the final answers
			// list after a short delay.
			@Override
			public void onCzorValTimerStart(JSONObject js) {
				CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onCzorValTimerStart TrojanGameNonJudgePovCards>>>>>>>>>>" + selectedAnsList.size() + "--isAnswerSelected-->>" + isAnswerSelected);
				navigateToFinalAnswerListActivity();
			}

			@Override
			public void onOffBoard(JSONObject js) {
			}

			@Override
			public void onBoard(JSONObject js) {
			}

			// Records the czar's quit for onRoundTimerStart; nothing else changes on screen here.
			@Override
			public void onCzorQuit(JSONObject js) {
				CardonDebugUtil.debugMessage(TAG, isCzarQuit+"GAME INFO ::::: PLAYER  onCzorQuit TrojanGameNonJudgePovCards"+js.toString());
				isCzarQuit = true;
			}

		};
	}
	/**
	 * Waits one second and then opens the final answers list unless the game was stopped.
	 */
	private void navigateToFinalAnswerListActivity() {
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// The Handler is created inside the runnable posted to the UI thread, so it binds
				// to the main looper; the socket thread calling this may not have a looper of its
				// own.
				final Handler handler = new Handler(); 
				handler.postDelayed(new Runnable() { 
					@Override 
					public void run() { 
						if (!isGameStopped)
							Utils.crossFadeAnimation(mActivity, TrojanGameFinalAnswersListActivity.class, null, true);
						handler.removeCallbacks(this);
					} }, 1000);
				
				
			}
		});
	}

	/**
	 * Handles the previous and next arrows and the answer button; the power-play button has its
	 * own listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.game_non_judge_answers_previous:
			// The looped position stops at card 0; otherwise the indicator moves to the raw pager
			// index minus one, so with 10 cards and pager item 23 the real position is 3 and the
			// pager goes to 22.
			if (getAutoScrollViewpagerCurrentPosition() != 0) {
				System.out.println("--------AUTOVIEWPAGER PAGINATION------PREVIOUS POSITON->>>>>>>>>>>>>>>>>>>>>>"
						+ game_non_judge_answers.getCurrentItem());
				game_non_judge_circlepageindicator.setCurrentItem(game_non_judge_answers.getCurrentItem() - 1);
				System.out.println("--------AUTOVIEWPAGER PAGINATION------PREVIOUS POSITON->>>>>>>>>>>>>>>>>>>>>>"
						+ (game_non_judge_answers.getCurrentItem() - 1));

			}
			break;
		case R.id.game_non_judge_answers_next:
			// The last card, size minus one, is the stop point for moving forward, checked on the
			// looped position like the previous arrow.
			if (getAutoScrollViewpagerCurrentPosition() != gameCardsBeans.size() - 1) {
				System.out.println("--------AUTOVIEWPAGER PAGINATION-------NEXT POSITON->>>>>>>>>>>>>>>>>>>>>>"
						+ game_non_judge_answers.getCurrentItem());
				game_non_judge_circlepageindicator.setCurrentItem(game_non_judge_answers.getCurrentItem() + 1);
				System.out.println("--------AUTOVIEWPAGER PAGINATION-------NEXT POSITON->>>>>>>>>>>>>>>>>>>>>>"
						+ game_non_judge_answers.getCurrentItem() + 1);
			}
			break;
		case R.id.game_non_judge_answers_correct:
			correctAnswerLayout();
			break;
		default:
			break;
		}

	}

	/**
	 * Opens the power-play panel only when the player's points cover the single swap cost from the
	 * game rules; for example 40 points against a cost of 50 does nothing. Non-numeric values or
	 * unreadable rules are caught and also do nothing.
	 */
	private View.OnClickListener showPowerPlay() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					JSONObject jsonObject = new JSONObject(mPreferencesManager.getCardonGameRules().toString());
					pointsReduced = jsonObject.getString("swapcard");
					
					
					String points = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(), "points");
					if (Integer.parseInt(points) >= Integer.parseInt(pointsReduced)) {
						powerPlayLayout();
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	}

	/**
	 * Builds the listener the power-play button gets while the panel is open, so a second tap
	 * closes it.
	 */
	private View.OnClickListener hidePowerPlay(final Animation hideAnimation, final LinearLayout deleteLayout,
			final ImageView game_non_judge_answers_delete) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePowerPlayAnimation(hideAnimation, deleteLayout, game_non_judge_answers_delete);
			}
		};
	}

	/**
	 * After the hide animation ends, the panel is hidden, the button icon and its opening listener
	 * are put back and the answer button shows again, the reverse of powerPlayLayout.
	 */
	private void hidePowerPlayAnimation(Animation hideAnimation, final LinearLayout deleteLayout,
			final ImageView game_non_judge_answers_delete) {
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				deleteLayout.setVisibility(View.GONE);
				game_non_judge_answers_delete.setImageResource(R.drawable.powerplay);
				game_non_judge_answers_delete.setOnClickListener(showPowerPlay());
				findViewById(R.id.game_non_judge_answers_correct).setVisibility(View.VISIBLE);
			}
		});
		deleteLayout.startAnimation(hideAnimation);
	}

	/**
	 * Sends the card at the current pager position as this player's answer and switches the screen
	 * to the waiting view. The pager, arrows, indicator, progress bar and power-play button are
	 * hidden first so no second card can be chosen.
	 */
	private void correctAnswerLayout() {
		findViewById(R.id.game_non_judge_answers_next).setVisibility(View.GONE);
		findViewById(R.id.game_non_judge_answers_previous).setVisibility(View.GONE);
		game_non_judge_circlepageindicator.setVisibility(View.GONE);
		findViewById(R.id.gameEntryMainLinearLayoutcorrectanswerlayout).setBackgroundColor(getResources().getColor(R.color.font_blue_color));
		game_non_judge_answers.setVisibility(View.GONE);
		findViewById(R.id.waitingToSelectAnswerProgress).setVisibility(View.GONE);
		findViewById(R.id.game_non_judge_answers_delete).setVisibility(View.GONE);
		// Read before the pager is used again, so it is the card the player was looking at when
		// tapping.
		int selectedItemIndex = getAutoScrollViewpagerCurrentPosition();
		if (!isGameStopped) {
			String CustomCardAnswer = "";
			if(isCustomCardDisplay){
				try{
			// A card counts as custom only when its id is in the custom id list; its text is then
			// sent along and the card is removed from the stored custom cards so it is not dealt
			// again.
			if(customCardsListString != null && customCardsListString.contains(gameCardsBeans.get(selectedItemIndex).id)){
				CustomCardAnswer = gameCardsBeans.get(selectedItemIndex).desc;
				// Remove the played custom card from the stored preferences
				CardonGameUtils.deletedCustomCardPreference(new JSONObject(mPreferencesManager.getCardonBoardCustomCardString()), 
						gameCardsBeans.get(selectedItemIndex).id,mPreferencesManager);
			}
				}catch (Exception e) {
				e.printStackTrace();
			}
			}
			// The custom text stays empty for regular cards; isAnswerSelected is set only after
			// the socket call is made.
			gclient.doAnswerSelected(gameCardsBeans.get(selectedItemIndex).id,CustomCardAnswer);
			isAnswerSelected = true;
		}
		LinearLayout game_nonjudge_answers_layout = (LinearLayout) findViewById(R.id.game_nonjudge_answers_layout);
		game_nonjudge_answers_layout.setVisibility(View.GONE);

		TextView game_judge_correctanswer = (TextView) findViewById(R.id.game_judge_correctanswer);

		// The shown text is the question; the card's own text and type are used only for the
		// custom marker and the analytics below.
		String swapCard = gameCardsBeans.get(selectedItemIndex).desc;
		int cardType = gameCardsBeans.get(selectedItemIndex).cardType;
		game_judge_correctanswer.setText(question);
		if(cardType == 1){
			findViewById(R.id.nonJudgeCorrectCustomCard).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.nonJudgeCorrectCustomCard).setVisibility(View.GONE);
		}
		long endAnswerTime = System.currentTimeMillis();

		// Whole seconds by integer division; starting at 10,000 ms and answering at 47,900 ms
		// gives 37.
		long totalAnswerTime = ((endAnswerTime - startAnswerTime) / 1000);

		// The exchange-all event is sent only when the hand came from swap-all; the card type
		// checks below cover single swaps (2) and custom cards (1).
		if(swapTapStatus == 2){
			Map<String, String> payload = new HashMap<String, String>();
			payload.put("card_name", swapCard + "");
			getSwrveInstance(swrveActivity).event("powerPlay.swapAllcards.played", payload);
			
			tracker.sendEvent("Show Me Yours", "Game Play", "Game: Use Exchange All Cards Power Play", 0L);
		}
		if(cardType == 2){
			Map<String, String> payload = new HashMap<String, String>();
			payload.put("card_name", swapCard + "");
			getSwrveInstance(swrveActivity).event("powerPlay.swapCard.played", payload);
			tracker.sendEvent("Show Me Yours", "Game Play", "Game: Use Swap Card Power Play", 0L);
		}
		if (cardType == 1) {
			Map<String, String> payload = new HashMap<String, String>();
			payload.put("card_name", swapCard + "");
			getSwrveInstance(swrveActivity).event("card.customCard", payload);
			tracker.sendEvent("Show Me Yours", "Game Play", "Game: Use Blank Card", 0L);
		}
		// Every answer sends a play event with the elapsed seconds and a per-card event whose name
		// contains the card text.
		Map<String, String> payload = new HashMap<String, String>();
		payload.put("time", totalAnswerTime + "");
		getSwrveInstance(swrveActivity).event("card.play", payload);
		String playCard = "card." + swapCard + ".play";
		getSwrveInstance(swrveActivity).event(playCard);

		final ImageView game_non_judge_answers_correctAnimation = (ImageView) findViewById(R.id.game_non_judge_answers_correctAnimation);
		game_non_judge_answers_correctAnimation.setVisibility(View.VISIBLE);

		// The answer animation starts 100 ms after the view is shown, and the waiting list appears
		// at 500 ms below.
		final Handler handler2 = new Handler(); 
		handler2.postDelayed(new Runnable() { 
			@Override 
			public void run() { 

				Animation game_non_judge_answers_correctAnimationAnimation = AnimationUtils.loadAnimation(mContext,R.anim.translatebottomtoup1);
				game_non_judge_answers_correctAnimation.startAnimation(game_non_judge_answers_correctAnimationAnimation);

				handler2.removeCallbacks(this);
			} }, 100);

		
		final Handler handler4 = new Handler(); 
		handler4.postDelayed(new Runnable() { 
			@Override 
			public void run() { 
				findViewById(R.id.waiting_answers_main_layout).setVisibility(View.VISIBLE);

				handler4.removeCallbacks(this);
			} }, 500);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Maps the looped pager index back into the hand; with 8 cards, pager item 19 gives 3. The
	 * hand must not be empty, since a size of 0 would throw ArithmeticException here.
	 */
	private int getAutoScrollViewpagerCurrentPosition() {
		return game_non_judge_answers.getCurrentItem() % gameCardsBeans.size();
	}

	/**
	 * Opens the power-play panel with the current balance and a radio choice between swapping the
	 * shown card and swapping the whole hand. Choosing an option does the purchase and the swap,
	 * then closes the panel.
	 */
	private void powerPlayLayout() {
		CardonDebugUtil.debugMessage(TAG, "deleteLayout deleteLayout deleteLayout   deleteLayout >>>>>>>>>>>");
		game_non_judge_answers.stopAutoScroll();

		// Balance is read from the stored login profile each time the panel opens, so it reflects
		// deductions from earlier swaps.
		userPoints = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(), "points");
		Animation showAnimation = AnimationUtils.loadAnimation(mContext, R.anim.popup_show);
		final Animation hideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.popup_hide);

		final LinearLayout deleteLayout = (LinearLayout) findViewById(R.id.game_nonjudge_deleteLayout);
		deleteLayout.setAnimation(showAnimation);
		deleteLayout.setVisibility(View.VISIBLE);

		TextView card_delete_points = (TextView) findViewById(R.id.card_delete_points);
		CardonDebugUtil.debugMessage(TAG, "-------POINTS userPoints>>>>>>>>>>>" + userPoints);
		card_delete_points.setText(userPoints);
		final RadioGroup invitation_radiogroup = (RadioGroup) findViewById(R.id.card_delete_radiogroup);

		
		// INVISIBLE rather than GONE keeps the answer button's space so the layout does not shift
		// while the panel is open.
		findViewById(R.id.game_non_judge_answers_correct).setVisibility(View.INVISIBLE);

		final ImageView game_non_judge_answers_delete = (ImageView) findViewById(R.id.game_non_judge_answers_delete);
		game_non_judge_answers_delete.setImageResource(R.drawable.powerplay_new_icon_blue);
		// While the panel is open, tapping the power-play button closes it with the hide animation
		// instead of reopening it.
		game_non_judge_answers_delete.setOnClickListener(hidePowerPlay(hideAnimation, deleteLayout, game_non_judge_answers_delete));

		((RadioButton) findViewById(R.id.swap_card)).setChecked(false);
		((RadioButton) findViewById(R.id.swap_all_cards)).setChecked(false);

		// Both buttons are cleared before this listener is attached, so that reset is not handled
		// by it as a choice. The listener is removed again after each choice.
		invitation_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			ArrayList<String> cards;

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				((ImageView) findViewById(R.id.game_non_judge_answers_delete)).setImageResource(R.drawable.powerplay_new_icon_blue);

				switch (checkedId) {
				case R.id.swap_card:
					try {
						CardonDebugUtil.debugMessage(TAG, "deleteLayout deleteLayout deleteLayout   deleteLayout >>>>>>>>>>> swap_card ");
						// The card being discarded is the one currently shown, read through the
						// looped position.
						String discard = gameCardsBeans.get(getAutoScrollViewpagerCurrentPosition()).desc;
						CardonDebugUtil.debugMessage(TAG, "-------SWRVE discard>>>>>>>>>>>" + discard);
						String disCard = "card." + discard + ".discard";
						getSwrveInstance(swrveActivity).event(disCard);
						
						// Marked before the points check, so it is set even when the player cannot
						// afford the swap.
						swapTapStatus = 1;

						JSONObject jsonObject = new JSONObject(mPreferencesManager.getCardonGameRules().toString());
						pointsReduced = jsonObject.getString("swapcard");
						
						String points = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(),	"points");
						
						tracker.sendEvent("Show Me Yours", "Game Play", "Game: Purchase Swap Card Power Play", 0L);
						
						// With enough points the cost is subtracted locally through
						// addProfilePoints and the server is told of the swap; with 120 points and
						// a cost of 50, userPoints becomes 70.
						if (Integer.parseInt(points) >= Integer.parseInt(pointsReduced)) {

							int dudectedPoints = (Integer.parseInt(points) - Integer.parseInt(pointsReduced));

							userPoints = String.valueOf(dudectedPoints);

							CardonDebugUtil.debugMessage(TAG, "-------POINTS SWAP ONE CARD>>>>>>>>>>>" + userPoints);
							mPreferencesManager.setLoginProfileString(ApiUtils.addProfilePoints(mPreferencesManager.getLoginProfileString(), pointsReduced,false).toString());
							callbackItem.userDataCallBack = getUserDataCallBack();
							JSONObject swapCardJson = new JSONObject();
							swapCardJson.put("swaptype", "swapcard");
							// The server reply comes back through getUserDataCallBack, which
							// passes the returned balance on to the analytics user data.
							httpConnectionManager.postSwapCardsRequest(callbackItem.userDataCallBack,swapCardJson);

						} else {
							Toast.makeText(mContext, mContext.getResources().getString(R.string.powe_play_customcard_no_points), Toast.LENGTH_SHORT).show();
						}
						
						String item = "swap_card";
						String currency = "points";
						int cost = Integer.parseInt(pointsReduced);
						int quantity = 1;
						getSwrveInstance(swrveActivity).purchase(item, currency, cost, quantity);
						
						String userPoints = ApiUtils.getUserGameData(jsonObject.toString(), "points");
						ApiUtils.getUserProfileData(jsonObject.toString(), "_id");
						ApiUtils.getUserProfileData(jsonObject.toString(), "age");
						String gender = ApiUtils.getUserProfileData(jsonObject.toString(), "gender");
						if(gender.equalsIgnoreCase("0")){
							gender = "male";
						}
						if(gender.equalsIgnoreCase("1")){
						}
						DebugUtil.debugMessage(TAG, "--------------SWRVE POINT---S IN Non Judge swap card Activity->"+userPoints);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					game_non_judge_circlepageindicator.setCurrentItem(getAutoScrollViewpagerCurrentPosition());
					deleteDefultView();

					// The draw may include custom cards only when this hand was built with custom
					// cards.
					if (customCardsBeans != null && customCardsBeans.size() > 0) {
						cards = doGameSwipeCards(true);
					} else {
						cards = doGameSwipeCards(false);
					}
					// Only the first drawn id is used; it must be numeric and present in the white
					// deck to get its text.
					String cardName = CardonGameUtils.getGameCard(Integer.parseInt(cards.get(0)), boardWhiteJsonArray);
					
					GameCardsBean gameCardsBean = gameCardsBeans.get(getAutoScrollViewpagerCurrentPosition());
					gameCardsBean.desc = cardName;
					gameCardsBean.cardType = 2;
					// The old id leaves the dealt list before the bean takes the new id, and
					// doGameSwipeCards has already added the new one, so the dealt list holds the
					// current hand.
					randomWhiteCardsArrayList.remove(gameCardsBean.id);
					gameCardsBean.id =  cards.get(0);

					CardonDebugUtil.debugMessage(TAG, "-------SWRVE SwapCard>>>>>>>>>>>" + cardName);

					CardonDebugUtil.debugMessage(TAG, "###########################gameCardsBeans" + gameCardsBeans);
					
					Map<String, String> payload = new HashMap<String, String>();
					payload.put("card_name", cardName);
					getSwrveInstance(swrveActivity).event("powerPlay.swapCard.purchase", payload);
					
					int currentPos = getAutoScrollViewpagerCurrentPosition();

					CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onResume Swap cards11111111111111111111111" + cards.get(0) + "-->>" + cardName + "--->>>" + boardWhiteJsonArray);

					// The same bean is put back at the same index so the pager shows the new card
					// in place.
					gameCardsBeans.remove(currentPos);
					gameCardsBeans.add(currentPos, gameCardsBean);
			
					cardonTutorialAdapter.notifyDataSetChanged();
					game_non_judge_circlepageindicator.notifyDataSetChanged();
					// The adapter is set again after the notifications so the pager redraws its
					// pages, then the indicator is put back on the same position.
					game_non_judge_answers.setAdapter(cardonTutorialAdapter);
					
					game_non_judge_circlepageindicator.setCurrentItem(currentPos);
							
					CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onResume Swap " + cards.size() + ":::" + cards.get(0) + "--->>" + cardName);
					findViewById(R.id.game_nonjudge_deleteLayout).setVisibility(View.GONE);

					// The listener is removed before unchecking so the reset does not call back
					// into this switch.
					invitation_radiogroup.setOnCheckedChangeListener(null);
					((RadioButton) findViewById(R.id.swap_card)).setChecked(false);

					hidePowerPlayAnimation(hideAnimation, deleteLayout, game_non_judge_answers_delete);
					break;
				// Swap-all replaces the whole hand when the player can pay the swapall cost from
				// the game rules.
				case R.id.swap_all_cards:
					try {
						CardonDebugUtil.debugMessage(TAG, "deleteLayout deleteLayout deleteLayout   deleteLayout >>>>>>>>>>> swap_all_cards ");
						CardonDebugUtil.debugMessage(TAG, "-------SWRVE discard ALL>>>>>>>>>>>");
						
						tracker.sendEvent("Show Me Yours", "Game Play", "Game: Purchase Exchange All Cards Power Play", 0L);

						getSwrveInstance(swrveActivity).event("card.discardAll");

						JSONObject jsonObject = new JSONObject(mPreferencesManager.getCardonGameRules().toString());
						pointsReduced = jsonObject.getString("swapall");
						String points = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(), "points");
						String item = "swap_all_cards";
						String currency = "points";
						int cost = Integer.parseInt(pointsReduced);
						int quantity = 1;
						getSwrveInstance(swrveActivity).purchase(item, currency, cost, quantity);
						
						// For example 200 points against a cost of 150 proceeds and leaves 50; 100
						// points goes to the else branch and nothing changes.
						if (Integer.parseInt(points) >= Integer.parseInt(pointsReduced)) {
							if (customCardsBeans != null && customCardsBeans.size() > 0) {
								cards = doGameSwipeCardsAll(true);
							} else {
								cards = doGameSwipeCardsAll(false);
							}
							// The new hand is built and checked before anything is cleared, so the
							// IllegalStateException below leaves the hand, the points and
							// swapTapStatus untouched; the purchase event above has already been
							// sent by then.
							ArrayList<GameCardsBean> newGameCardsBeans = CardonGameUtils.getGameCardArray(cards, boardWhiteJsonArray, null);
							if (newGameCardsBeans == null || newGameCardsBeans.isEmpty()) {
								throw new IllegalStateException("No cards drawn for the new hand");
							}
							swapTapStatus = 2;
							// Clears the list the current adapter holds, just before
							// gameCardsBeans is pointed at the new list.
							gameCardsBeans.clear();
							
							int dudectedPoints = (Integer.parseInt(points) - Integer.parseInt(pointsReduced));
							userPoints = String.valueOf(dudectedPoints);
							CardonDebugUtil.debugMessage(TAG, "-------POINTS SWAP ALL CARDS>>>>>>>>>>>" + userPoints);
							// Like the single swap, points are subtracted locally first and the
							// server request follows, with its reply handled in
							// getUserDataCallBack.
							mPreferencesManager.setLoginProfileString(ApiUtils.addProfilePoints(mPreferencesManager.getLoginProfileString(), pointsReduced,false).toString());
							
							callbackItem.userDataCallBack = getUserDataCallBack();
							JSONObject swapCardJson = new JSONObject();
							swapCardJson.put("swaptype", "swapall");
							httpConnectionManager.postSwapCardsRequest(callbackItem.userDataCallBack,swapCardJson);
							
							
							CardonDebugUtil.debugMessage(TAG, "-------SWRVE SwapCardAll>>>>>>>>>>>SwapCardAll"
									+ getSwrveInstance(swrveActivity) + ":::::" + mContext);
							CardonDebugUtil.debugMessage(TAG, "-----HANGING POWERPLAY ----------->>>>0101010101010101010101>>>>>>>>>>>>>>>>>>>");
							getSwrveInstance(swrveActivity).event("powerPlay.swapAllcards.purchase");

							CardonDebugUtil.debugMessage(TAG, "-----HANGING POWERPLAY ----------->>>>0000000000000000000000>>>>>>>>>>>>>>>>>>>");
							deleteDefultView();

							CardonDebugUtil.debugMessage(TAG, "-----HANGING POWERPLAY ----------->>>>1111111111111111111111111111>>>>>>>>>>>>>>>>>>>");
							gameCardsBeans = newGameCardsBeans;
							CardonDebugUtil.debugMessage(TAG, "-----HANGING POWERPLAY ----------->>>>2222222222222222222222222>>>>>>>>>>>>>>>>>>>");
							// A new adapter is needed because gameCardsBeans now refers to a
							// different list; the indicator is reset to position 0 with the new
							// hand size.
							cardonTutorialAdapter = new GameNonJudgeAnswersAdapter(mActivity, mContext, gameCardsBeans);
							cardonTutorialAdapter.setInfiniteLoop(true);
							game_non_judge_answers.setAdapter(cardonTutorialAdapter);
							game_non_judge_answers.setInterval(5000);
							game_non_judge_answers.stopAutoScroll();
							game_non_judge_circlepageindicator.setViewPager(game_non_judge_answers, 0, gameCardsBeans.size());
							CardonDebugUtil.debugMessage(TAG, "-----HANGING POWERPLAY ----------->>>>33333333333333333333333333>>>>>>>>>>>>>>>>>>>");
							findViewById(R.id.game_nonjudge_deleteLayout).setVisibility(View.GONE);

							CardonDebugUtil.debugMessage(TAG, "GAME INFO ::::: PLAYER  onResume Swap cards" + cards.size() + ":::" + cards.get(0));
						} else {
							// Without enough points the panel closes, the indicator goes to the
							// first card and the answer button returns.
							game_non_judge_circlepageindicator.setCurrentItem(0);
							findViewById(R.id.game_nonjudge_deleteLayout).setVisibility(View.GONE);
							findViewById(R.id.game_non_judge_answers_correct).setVisibility(View.VISIBLE);
							Toast.makeText(mContext, mContext.getResources().getString(R.string.powe_play_customcard_no_points), Toast.LENGTH_SHORT).show();
						}
						invitation_radiogroup.setOnCheckedChangeListener(null);
						((RadioButton) findViewById(R.id.swap_all_cards)).setChecked(false);
						hidePowerPlayAnimation(hideAnimation, deleteLayout, game_non_judge_answers_delete);
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;

				}
			}

		});

	}

	/**
	 * Closes any showing time-out dialog whenever the screen leaves the foreground, with the same
	 * null checks the socket handlers use.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (timeOutDialog != null && timeOutDialog.getDialog() != null && timeOutDialog.getDialog().isShowing()) {
			timeOutDialog.getDialog().dismiss();
		}
	}

	/**
	 * Resets the panel and buttons to their closed look at once, without animation; the power-play
	 * button's click listener is left as it is until hidePowerPlayAnimation runs.
	 */
	private void deleteDefultView() {
		findViewById(R.id.game_nonjudge_deleteLayout).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.game_non_judge_answers_delete)).setImageResource(R.drawable.powerplay);
		findViewById(R.id.game_non_judge_answers_correct).setVisibility(View.VISIBLE);
	}

	/**
	 * Leaves for the home screen and resets the round counter that onCreate increments.
	 */
	public void onGameQuit(boolean isQuit) {

		navigateToGameHomeScreen();
		mPreferencesManager.setRunningRoundCount(0);
	}

	/**
	 * Back goes through the base class's socket kick flow, which reports back through the callback
	 * to onGameQuit.
	 */
	@Override
	public void onBackPressed() {

		CardonGameQuitCallback isQuit = new CardonGameQuitCallback() {
			@Override
			public void isGameQuit(boolean quit) {
				onGameQuit(quit);
			}
		};

		OnGameSocketInstanceKick(isQuit);
	}

	/**
	 * This draws a replacement white card, passing the hand's card list so none of them is drawn
	 * again, and adds the result to that list. The custom card list is read again from
	 * preferences each time, and an unreadable one counts as empty. Returns null if drawing fails.
	 */
	public ArrayList<String> doGameSwipeCards(boolean isCustomCard) {
		ArrayList<String> cards = null;
		try {
			ArrayList<String> customCardsListString = readCustomCardsStringList();

			// With eight or more custom ids the caller's flag decides whether custom cards may be
			// drawn; with one to seven it is always true and with none always false.
			if (customCardsListString.size() >= 8) {
				System.out.println("Custom Card more than eight");
				// Get WhiteCardsRandom Array List
				if (randomWhiteCardsArrayList.size() > 0) {
					cards = CardonGameUtils.getRandomWhiteSingleCards(whiteCardArraay, randomWhiteCardsArrayList, isCustomCard, customCardsListString);

					// The drawn ids join the dealt list so later draws avoid them too.
					randomWhiteCardsArrayList.addAll(cards);
				} else {
					cards = CardonGameUtils.getRandomWhiteSingleCards(whiteCardArraay, null, true, customCardsListString);
					randomWhiteCardsArrayList.addAll(cards);
				}
			} else if (customCardsListString.size() > 0 && customCardsListString.size() < 8) {
				System.out.println("Custom Card less than eight");
				// Get WhiteCardsRandom Array List
				if (randomWhiteCardsArrayList.size() > 0) {
					cards = CardonGameUtils.getRandomWhiteSingleCards(whiteCardArraay, randomWhiteCardsArrayList, true, customCardsListString);
					randomWhiteCardsArrayList.addAll(cards);
				} else {
					cards = CardonGameUtils.getRandomWhiteSingleCards(whiteCardArraay, null, true, customCardsListString);
					randomWhiteCardsArrayList.addAll(cards);
				}
			} else {
				// No custom cards: an empty dealt list is passed as null, the same as the other
				// branches do.
				System.out.println("Get White Cards  " + randomWhiteCardsArrayList.size());
				if (randomWhiteCardsArrayList.size() > 0) {
					cards = CardonGameUtils.getRandomWhiteSingleCards(whiteCardArraay, randomWhiteCardsArrayList, false, null);
					randomWhiteCardsArrayList.addAll(cards);
				} else {
					cards = CardonGameUtils.getRandomWhiteSingleCards(whiteCardArraay, null, false, null);
					randomWhiteCardsArrayList.addAll(cards);
				}
			}
			CardonDebugUtil.debugMessage(TAG, "doGameSwipeCarddoGameSwipeCarddoGameSwipeCarddoGameSwipeCard" + mPreferencesManager.getCardonBoardCustomCardString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cards;
	}

	/** The board's custom card ids as stored in the preferences; an unreadable string counts as none. */
	private ArrayList<String> readCustomCardsStringList() {
		try {
			return CardonGameUtils.getCustomCardsStringList(new JSONObject(mPreferencesManager.getCardonBoardCustomCardString()), 25);
		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<String>();
		}
	}

	/**
	 * Draws a whole new hand and makes it the new dealt list, instead of adding to it as
	 * doGameSwipeCards does. It uses the same three custom card branches and returns null if any
	 * step throws.
	 */
	public ArrayList<String> doGameSwipeCardsAll(boolean isCustomCard) {
		ArrayList<String> cards = null;
		try {
			CardonDebugUtil.debugMessage(TAG, "-----HANGING POWERPLAY ----------->>>>4444444444444444444444>>>>>>>>>>>>>>>>>>>");

			ArrayList<String> customCardsListString = readCustomCardsStringList();
			CardonDebugUtil.debugMessage(TAG, "-----HANGING POWERPLAY ----------->>>>555555555555555555555555555>>>>>>>>>>>>>>>>>>>" + customCardsListString.size());

			if (customCardsListString.size() >= 8) {
				System.out.println("Custom Card more than eight");
				// Get WhiteCardsRandom Array List
				CardonDebugUtil.debugMessage(TAG, "-----HANGING POWERPLAY ----------->>>>666666666666666666666666666666>>>>>>>>>>>>>>>>>>>" + randomWhiteCardsArrayList.size());
				if (randomWhiteCardsArrayList.size() > 0) {
					cards = CardonGameUtils.getRandomWhiteCardsAll(whiteCardArraay, randomWhiteCardsArrayList, isCustomCard, customCardsListString);
					// Replacing the list means the ids of the old hand are no longer avoided by
					// later single swaps.
					randomWhiteCardsArrayList = cards;
				} else {
					cards = CardonGameUtils.getRandomWhiteCardsAll(whiteCardArraay, null, true, customCardsListString);
					randomWhiteCardsArrayList = cards;

				}
			} else if (customCardsListString.size() > 0 && customCardsListString.size() < 8) {
				System.out.println("Custom Card less than eight");
				// Get WhiteCardsRandom Array List
				CardonDebugUtil.debugMessage(TAG, "-----HANGING POWERPLAY ----------->>>>7777777777777777777777777777>>>>>>>>>>>>>>>>>>>" + randomWhiteCardsArrayList.size());
				if (randomWhiteCardsArrayList.size() > 0) {
					cards = CardonGameUtils.getRandomWhiteCardsAll(whiteCardArraay, randomWhiteCardsArrayList, true, customCardsListString);
					randomWhiteCardsArrayList = cards;
				} else {
					cards = CardonGameUtils.getRandomWhiteCardsAll(whiteCardArraay, null, true, customCardsListString);
					randomWhiteCardsArrayList = cards;
				}
			} else {
				System.out.println("Get White Cards  " + randomWhiteCardsArrayList.size());
				CardonDebugUtil.debugMessage(TAG, "-----HANGING POWERPLAY ----------->>>>888888888888888888888888888888>>>>>>>>>>>>>>>>>>>" + randomWhiteCardsArrayList.size());
				if (randomWhiteCardsArrayList.size() > 0) {
					cards = CardonGameUtils.getRandomWhiteCardsAll(whiteCardArraay, randomWhiteCardsArrayList, false, null);
					randomWhiteCardsArrayList = cards;
				} else {
					cards = CardonGameUtils.getRandomWhiteCardsAll(whiteCardArraay, null, false, null);
					randomWhiteCardsArrayList = cards;
				}
			}
			CardonDebugUtil.debugMessage(TAG, "doGameSwipeCarddoGameSwipeCarddoGameSwipeCarddoGameSwipeCard" + mPreferencesManager.getCardonBoardCustomCardString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cards;
	}

	/**
	 * Handles the server's reply to a swap purchase by copying data.points into the analytics user
	 * data as points_balance; a reply without that field is caught and ignored, and error replies
	 * do nothing.
	 */
	@Override
	public CallbackUtils.UserDataCallBack getUserDataCallBack() {
		return new CallbackUtils.UserDataCallBack() {

			@Override
			public void setUserData(JSONObject jsonObject, Header[] headersal) {
				try {
					CardonDebugUtil.debugMessage(TAG, "Swap card jsonObjectjsonObjectjsonObjectjsonObjectjsonObject ::" + jsonObject.toString());
					String userPoints = jsonObject.getJSONObject("data").getString("points");
					DebugUtil.debugMessage(TAG, "--------------SWRVE POINT---S IN Non Judge callbak Activity->" + userPoints);
					Map<String, String> userData = new HashMap<String, String>();
					userData.put("points_balance", userPoints);
					getSwrveInstance(swrveActivity).userUpdate(userData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void setErrorJson(JSONObject errJson) {
			}
		};
	}

	@Override
	public void onRowAdditionAnimationStart() {
	}

	@Override
	public void onRowAdditionAnimationEnd() {
	}

	/**
	 * Starts the waiting progress bar once, when the waiting adapter asks for it.
	 */
	public CallbackUtils.CardonWaitingAdapterCallback getCardonWaitingAdapterCallback() {
		return new CallbackUtils.CardonWaitingAdapterCallback() {

			@Override
			public void isCountDownTimerStart(ProgressBar waitingMyProgressBar) {
				// The flag stays true for the rest of the activity, so later calls from the
				// adapter start no further timers.
				CardonDebugUtil.debugMessage("", "-------CARDON WAITING ADAPTER CALLBACK--->>>>>>>>>>>>>>" + isCountDownTimerStarted);
				if (!isCountDownTimerStarted) {
					CardonDebugUtil.debugMessage("", "-------CARDON WAITING ADAPTER CALLBACK---1111111111111111111111>>>>>>>>>>>>>>" + countDownTime	+ "-->>>>" + waitingMyProgressBar);
					beginYourTask(waitingMyProgressBar, 0);
					isCountDownTimerStarted = true;
				}
			}
		};

	}

	/**
	 * Fills mProgressBar from the given start value over the round time from preferences, one step
	 * per tick. Each call starts a separate timer, and every timer increments the shared static
	 * myProgress and countDownTime.
	 */
	public void beginYourTask(final ProgressBar mProgressBar, final int duration) {
		myProgress = duration;
		mProgressBar.setProgress(duration);

		// The bar's maximum is the device width in pixels, and the tick length is the round time
		// divided by that width; a 60 s round on a 1080 px wide screen gives (int)(60000 / 1080.0)
		// = 55 ms ticks.
		mProgressBar.setMax(Utils.getDeviceWidth(mContext));

		// One tick per progress step, spread across the round time
		CountDownTimer mCountDownTimer = new CountDownTimer(mPreferencesManager.getGameCardRoundTime() * 1000,
				(int) ( (mPreferencesManager.getGameCardRoundTime() * 1000) / (1.0f *Utils.getDeviceWidth(mContext)) )) {

			@Override
			public void onTick(long millisUntilFinished) {
				Log.d("Log_tag", "Tick of Progress" + (TrojanGameNonJudgePovCards.myProgress) + "<<<<<------>>>>>>>" + millisUntilFinished);
				// A shared counter means two running timers each add one per tick, so the bar
				// advances about twice as fast while both run.
				TrojanGameNonJudgePovCards.myProgress++;
				countDownTime--;
				mProgressBar.setProgress((TrojanGameNonJudgePovCards.myProgress));

			}

			// One extra step on finish brings the bar to its end value after the last tick.
			@Override
			public void onFinish() {
				TrojanGameNonJudgePovCards.myProgress++;
				mProgressBar.setProgress((TrojanGameNonJudgePovCards.myProgress));

				if (duration == 0) {
					Log.d("Log_tag", "onFinishonFinishonFinishonFinishonFinish" + (TrojanGameNonJudgePovCards.myProgress) + "<<<<<------>>>>>>>" + duration);
				}
			}
		};
		mCountDownTimer.start();
	}

	/**
	 * Runs once after the first layout: it records the answer button with its left offset for the
	 * tutorial, then opens the tutorial only if it has never been seen.
	 */
	public void calculateViewCoordinates() {

		HashMap<View, Integer> usernameHashMap = new HashMap<View, Integer>();
		usernameHashMap.put(findViewById(R.id.game_non_judge_answers_correct),
				AppUtils.getRelativeLeft(findViewById(R.id.game_non_judge_answers_correct)));
		parentArraylist.add(usernameHashMap);
		// The seen flag is saved before the tutorial opens, so it shows only once even if this
		// screen closes during it.
		if (!mPreferencesManager.isNonJudgeTutorialViewed()) {
			mPreferencesManager.setNonJudgeCardTutorialViewed(true);
			openTutorial();
		}
	}

	/**
	 * Brings every dimmed view back to full opacity and hides the tutorial layer; it is called by
	 * a tap or by the five second timer.
	 */
	private void closeTutoials() {
		tracker.sendEvent("Show Me Yours", "Game Info", "CloseDismiss In Gameplay Tutorial", 0L);

		findViewById(R.id.tutorialsFrameLayout).setVisibility(View.GONE);
		for (int i = 0; i < parentArraylist.size(); i++) {
			for (Iterator<Map.Entry<View, Integer>> it1 = parentArraylist.get(i).entrySet().iterator(); it1.hasNext();) {
				Map.Entry<View, Integer> pair = it1.next();
				View view = pair.getKey();
				removeAlpaha(view, null);
			}
		}
		removeAlpaha(findViewById(R.id.topNavigationFragmentMainlayout), null);
		removeAlpaha(findViewById(R.id.gameEntryuserProfilePicture), null);
		removeAlpaha(findViewById(R.id.gameNonJudgeBlackLayer), null);
		removeAlpaha(findViewById(R.id.gameEntryMainLinearLayout), null);
		removeAlpaha(findViewById(R.id.waitingToSelectAnswerProgress), null);
		removeAlpaha(findViewById(R.id.answerFrameLayout), null);
		removeAlpaha(findViewById(R.id.game_non_judge_circlepageindicator1), null);
		removeAlpaha(findViewById(R.id.game_non_judge_answers_delete), null);

	}

	/**
	 * Shows the tutorial layer pointing down at the answer button and dims the rest of the screen
	 * to 0.2 opacity. It closes on a tap or after five seconds.
	 */
	private void openTutorial() {
		tracker.sendView("Game Tutorial: In Gameplay");

		topLayerRootView = (LinearLayout) findViewById(R.id.topLayerRootView);
		topLayer = new GameInfoTutorials(mContext, "game_non_judge_activity");
		topLayer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		topLayer.setBackgroundColor(0);

		topLayerRootView.addView(topLayer);

		findViewById(R.id.tutorialsFrameLayout).setVisibility(View.VISIBLE);
		pos = 0;
		Rect corners = new Rect();
		findViewById(R.id.game_non_judge_answers_correct).getLocalVisibleRect(corners);
		// The arrow position comes from the answer button's offsets relative to its root, measured
		// after layout by calculateViewCoordinates.
		topLayer.Create(mContext, CardonConstants.Direction.SOUTH, AppUtils.getRelativeLeft(findViewById(R.id.game_non_judge_answers_correct)), pos,
				AppUtils.getRelativeTop(findViewById(R.id.game_non_judge_answers_correct)), corners);

		for (int i = 0; i < parentArraylist.size(); i++) {

			for (Iterator<Map.Entry<View, Integer>> it1 = parentArraylist.get(i).entrySet().iterator(); it1.hasNext();) {
				Map.Entry<View, Integer> pair = it1.next();
				View view = pair.getKey();
				// Views in the first recorded map stay at full opacity so the answer button stands
				// out; views in any later map are dimmed.
				if (i == 0) {
					removeAlpaha(view, null);
				} else
					setAlpha(view);
			}
		}
		// The layer is removed and added again so the root holds a single copy of it.
		topLayerRootView.removeAllViews();
		topLayerRootView.addView(topLayer);
		setAlpha(findViewById(R.id.topNavigationFragmentMainlayout));
		setAlpha(findViewById(R.id.gameEntryuserProfilePicture));
		setAlpha(findViewById(R.id.gameNonJudgeBlackLayer));
		setAlpha(findViewById(R.id.gameEntryMainLinearLayout));
		setAlpha(findViewById(R.id.waitingToSelectAnswerProgress));
		setAlpha(findViewById(R.id.answerFrameLayout));
		setAlpha(findViewById(R.id.game_non_judge_circlepageindicator1));
		setAlpha(findViewById(R.id.game_non_judge_answers_delete));

		// Close the tutorial automatically after five seconds
		new Thread() {
			// Sleeps on a plain thread and hands the close back to the UI thread; the finally
			// block runs even if the sleep is interrupted.
			public void run() {
				try {
					sleep(5000);
				} catch (InterruptedException e) {
				} finally {
					runOnUiThread(new Runnable() {
						public void run() {

							final View gameTutorialFrameLayout = findViewById(R.id.tutorialsFrameLayout);
							
							// 0 is View.VISIBLE, so the tutorial is closed only if a tap has not
							// closed it already.
							if (gameTutorialFrameLayout.getVisibility() == 0)
								closeTutoials();
						}
					});
				}
			}
		}.start();



		// A tap anywhere on the tutorial frame closes it; the overlay's own close button is
		// hidden.
		findViewById(R.id.tutorialsFrameLayout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeTutoials();
			}
		});
		findViewById(R.id.cardonGameInfoTutorialsClose).setVisibility(View.GONE);
	}

	/**
	 * 0.2 is the dim level used while the tutorial is open.
	 */
	private void setAlpha(View view) {
		view.setAlpha(0.2f);
	}

	/**
	 * Restores a view to full opacity and can dim a second view in the same step; every call here
	 * passes null for the second view.
	 */
	public void removeAlpaha(View view, View prevView) {
		view.setAlpha(1.0f);
		if (prevView != null)
			prevView.setAlpha(0.2f);
	}

}

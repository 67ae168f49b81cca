/*
 * Shows a screen that alternates random facts and multiple-choice trivia questions, advanced by
 * shaking the device. Each shake draws new random positions, stores them with a stage number in
 * PreferencesManager, and flips the ViewAnimator to a spinning placeholder. When that flip
 * finishes, its callback waits 600 ms on a worker thread and then posts to a main-thread Handler,
 * which flips again and builds the next page in code. A trivia page pauses shake detection until
 * an option is tapped; the tap flips to an answer page that marks each option right or wrong and
 * resumes shaking. onDestroy resets the stored state to -1, so the next launch takes the
 * fresh-start branch.
 */
package com.wellerix.trojan.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.dao.FactsAndTriviaDAO;
import com.wellerix.trojan.common.dto.FactsAndTriviaBean;
import com.wellerix.trojan.common.fonts.HelveticaNeueMediumTextView;
import com.wellerix.trojan.common.topnav.TopFactsAndTriviaNavigationFragment;
import com.wellerix.trojan.common.utils.AnimationFactory;
import com.wellerix.trojan.common.utils.BackButtonListener;
import com.wellerix.trojan.common.utils.FactsAndTriviaFragmentActionListener;
import com.wellerix.trojan.common.utils.GetAnimationCallBack;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.ShakeDetector;
import com.wellerix.trojan.common.utils.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * The activity is its own shake listener, fragment action listener and back-button listener. The
 * stage state is read back from PreferencesManager by the delayed Handler, the shake listener and
 * the option click listeners.
 */
public class TrojanFactsAndTriviaActivity extends BaseActivity
	implements FactsAndTriviaFragmentActionListener, BackButtonListener,
	ShakeDetector.Listener {

	/**
	 * Holds this same instance and is passed to the cross-fade finish on back press.
	 */
	private Activity activity;
	private TopFactsAndTriviaNavigationFragment topFactsAndTriviaNavigationFragment;
	/**
	 * Each flip changes the current child, and every page builder empties that child LinearLayout
	 * and refills it instead of adding children to the animator.
	 */
	private ViewAnimator factsTriviaInitialViewFlipper;
	/**
	 * Holds every row from the DAO. The answer page indexes this full list by sno - 1, not the
	 * trivia list.
	 */
	private ArrayList<FactsAndTriviaBean> factsAndTriviaBeans;
	/**
	 * Holds the most recent callback; getAnimationCallBack replaces it on every call.
	 */
	private GetAnimationCallBack getAnimationCallBack;
	MyLogger logger = new MyLogger(this.getClass().getSimpleName());
	private PreferencesManager preferencesManager;
	private SensorManager mSensorManager;
	/**
	 * Built at field initialisation with this activity as listener, so shakes arrive in hearShake
	 * once start is called with the sensor service.
	 */
	ShakeDetector sd = new ShakeDetector(this);
	private HelveticaNeueMediumTextView belowShakeImageTextView;
	private ImageView shakeImageView;
	/**
	 * Gates the flip callback. At 0, a finished flip schedules the delayed content flip; at 1, the
	 * page is already filled and no second flip follows. The callback raises it from 0 to 1, so
	 * one shake or tap yields at most one delayed flip.
	 */
	int count;
	/**
	 * Holds the rows whose type is "f" in any letter case; triviaList below holds every other row.
	 */
	private ArrayList<FactsAndTriviaBean> factsList;
	private ArrayList<FactsAndTriviaBean> triviaList;
	/**
	 * Passed straight to AnimationFactory.flipTransition. It is set to true only for flips leaving
	 * the fresh-start stage -1, and to false for every other flip.
	 */
	private boolean isFirstFlip = true;
	private Tracker tracker;
	/**
	 * The last question number sent to Analytics. The option click listeners read it to label the
	 * user's response.
	 */
	private String question_no;
	 /**
	  * Set in onResume and read in onPause, which the lifecycle runs only after onResume, so the
	  * difference covers one visible period.
	  */
	 private Calendar pageStartDate;
	  private Calendar pageEndDate;
	  
	/**
	 * EasyTracker is told of the activity start here and of the stop in onStop, so the two calls
	 * stay paired.
	 */
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}
	
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initialization, which looks up the views and the
		// navigation fragment inside it.
		setContentView(R.layout.facts_trivia_main);
		activity = this;
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
		// preferencesManager must exist before initialization, because defaultDisplay reads and
		// writes the stage state through it.
		preferencesManager = PreferencesManager.instance(this);
		initialization();
	}

	/**
	 * initialization all variables in this class
	 * 
	 */
	private void initialization() {
		topFactsAndTriviaNavigationFragment = (TopFactsAndTriviaNavigationFragment) getSupportFragmentManager()
				.findFragmentById(R.id.topNavigationToolBar);
		factsTriviaInitialViewFlipper = (ViewAnimator) findViewById(R.id.factsTriviaViewFlipper);
		
		belowShakeImageTextView=(HelveticaNeueMediumTextView)findViewById(R.id.belowShakeImageTextView);
		shakeImageView=(ImageView)findViewById(R.id.shakeImageView);
		// The DAO result is iterated right away, so it has to be non-null. Each row also needs a
		// non-null type, or equalsIgnoreCase below throws.
		factsAndTriviaBeans=getFactsAndTriviaData();
		factsList=new ArrayList<FactsAndTriviaBean>();
		triviaList=new ArrayList<FactsAndTriviaBean>();
		
		for (int i = 0; i < factsAndTriviaBeans.size(); i++) {
			if (factsAndTriviaBeans.get(i).getType()
					.equalsIgnoreCase("f")) {
				factsList.add(factsAndTriviaBeans.get(i));
			} else {
				triviaList.add(factsAndTriviaBeans.get(i));
			}
		}
		// Detection starts before the first page is drawn. If that page is a question,
		// defaultDisplay stops it again through fillingOptionsData.
		mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		sd.start(mSensorManager);
		// Both lists are passed in, and an empty one makes the random draw divide by zero.
		defaultDisplay(factsList,triviaList);
	}

	@Override
	  protected void onResume() {
		 
	    super.onResume();
	    // Starts the timer that onPause turns into seconds spent.
	    pageStartDate = Calendar.getInstance();
	    // listens again unless a question waits for an option tap (fillingOptionsData stopped it then)
	    if (preferencesManager.getTriviaIndex() <= 0) sd.start(mSensorManager);
	  }

	  @Override
	  protected void onPause() {
		// Integer division keeps whole seconds, e.g. 125900 ms becomes 125, sent as the label "125
		// Seconds".
		pageEndDate = Calendar.getInstance();
	    long diffSeconds = (pageEndDate.getTimeInMillis() - pageStartDate.getTimeInMillis())/1000;
	    logger.d("-----------Difference-----------------"+pageStartDate.getTime()+"-----------------"+pageEndDate.getTime());
	    logger.d("-----------Difference in Milli Sec-----------------::::"+pageStartDate.getTimeInMillis()+"::::::::"+pageEndDate.getTimeInMillis());
	    logger.d("-----------Difference in Sec-----Facts and Trivia------------::::"+diffSeconds);
		 tracker.trackEvent("Time Spent on Facts and Trivia", "Calculate", diffSeconds+" Seconds", 0l);
		// Shaking is ignored while paused. onResume restarts it only when no question waits for a
		// tap.
		sd.stop();
	    super.onPause();
	  }
	  
	  
		@Override
		public void handleBackBtnClicked() {
			// A stacked fragment is popped, with the keyboard hidden first. With an empty back
			// stack the activity finishes with the cross-fade animation.
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				Utils.hideKeyboard(this);
				Utils.popBackStack(getSupportFragmentManager());
			} else {
				Utils.crossFadeAnimationFinish(activity);
			}
		}

	@Override
	public TopFactsAndTriviaNavigationFragment getTopFactsAndTriviaNavigationFragment() {
		return topFactsAndTriviaNavigationFragment;
	
	}

	@Override
	public void setTopNavigationHeaders(int screenId) {
	}
    
	/**
	 * Returns the DAO list as given, and initialization splits it into facts and trivia.
	 */
	public ArrayList<FactsAndTriviaBean> getFactsAndTriviaData(){
		FactsAndTriviaDAO factsAndTriviaDAO=FactsAndTriviaDAO.getInstance(this);
		ArrayList<FactsAndTriviaBean> factsAndTriviaBeans=factsAndTriviaDAO.getFactsAndTriviaData();
		return factsAndTriviaBeans;
	}
	
	  @Override
	    public void hearShake() {
		  
		  
	    	// A stored trivia index above 0 means a question is waiting. The shake then only
	    	// spins, and the delayed flip shows that question's answer. Otherwise new positions
	    	// are drawn and the stage cycle advances.
	    	if(preferencesManager.getTriviaIndex()>0){
	    		viewAnimator(triviaList,preferencesManager.getTriviaIndex());		
	    	}
	    	else{
				viewAnimator(factsList, triviaList);
	    	}
	    		
	    	
	    }
	  /**
	   * Draws the first page without any flip. Both random positions are stored even when unused
	   * here, because the Handler reads them later. Math.abs(nextInt() % size) stays within [0,
	   * size): for example, nextInt -7 with size 5 gives -7 % 5 = -2, then 2.
	   */
	  private void defaultDisplay(ArrayList<FactsAndTriviaBean>askeList, ArrayList<FactsAndTriviaBean> bskeList) {

			
			Random fRandom = new Random(System.currentTimeMillis());
			int factValue = Math.abs(fRandom.nextInt() % askeList.size());
		    preferencesManager.setFactsValue(factValue);
		    
		    Random tRandom = new Random(System.currentTimeMillis());
			int triviaValue = Math.abs(tRandom.nextInt() % bskeList.size());
			preferencesManager.setTriviaValue(triviaValue);
		    
			Random totalRandom = new Random(System.currentTimeMillis());
			// totalValue is 0 or 1. It chooses between a fact and a question only when the stored
			// stage is -1, which is a fresh start.
			int totalValue = Math.abs(totalRandom.nextInt() % 2);
		
			if(preferencesManager.getFactsAndTriviaIndex() == -1){

				if(totalValue == 0){
					// Fact first: the stage becomes 1 and there is no pending question. count is 1
					// because the page is filled here.
					count = 1;
					preferencesManager.setFactsAndTriviaIndex(1);
					preferencesManager.setTriviaIndex(-1);
					LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
					ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					ll.setBackgroundResource(R.drawable.factsandtriva_spin);
					factsLayoutVisible(askeList, factValue, ll);
				}
				else {
					// Question first: the stage becomes 2, and the trivia index stores the
					// question's sno for the answer flip. A sno of 0 or less would read as no
					// pending question.
					count = 1;
					preferencesManager.setFactsAndTriviaIndex(2);
					preferencesManager.setTriviaIndex(bskeList.get(triviaValue).getSno());
					LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
					ll.setBackgroundResource(R.drawable.factsandtriva_spin);
					questionLayoutVisibility(bskeList, triviaValue, ll);
				}    
				
				
			}
			else if(preferencesManager.getFactsAndTriviaIndex()==1){
				// With a stage of 0 to 3 left from before, the page only shows the spinning
				// background. Content appears after the next shake advances the cycle.
				count = 0;
				LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
				ll.removeAllViews();
				ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ll.setBackgroundResource(R.drawable.factsandtriva_spin);
			}
			else if(preferencesManager.getFactsAndTriviaIndex() == 2){
				count = 0;
				LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
				ll.removeAllViews();
				ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ll.setBackgroundResource(R.drawable.factsandtriva_spin);
			}
			else if(preferencesManager.getFactsAndTriviaIndex() == 3){
				count = 0;
				LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
				ll.removeAllViews();
				ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ll.setBackgroundResource(R.drawable.factsandtriva_spin);
			}
			else if(preferencesManager.getFactsAndTriviaIndex() == 0){
				count = 0;
				LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
				ll.removeAllViews();
				ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ll.setBackgroundResource(R.drawable.factsandtriva_spin);
			}
		}

	  /**
	   * View animator which gives flip animations functionality for facts and trivia screens
	   * @param askeList list of facts
	   * @param bskeList list of trivia questions
	   */
	    private void viewAnimator(ArrayList<FactsAndTriviaBean>askeList, ArrayList<FactsAndTriviaBean> bskeList) {
	    
			
			// The same draws as defaultDisplay. The new positions are stored before any flip, so
			// the Handler that runs about 600 ms after the spin reads these values.
			Random fRandom = new Random(System.currentTimeMillis());
			int factValue = Math.abs(fRandom.nextInt() % askeList.size());
		    preferencesManager.setFactsValue(factValue);
		    
		    Random tRandom = new Random(System.currentTimeMillis());
			int triviaValue = Math.abs(tRandom.nextInt() % bskeList.size());
			preferencesManager.setTriviaValue(triviaValue);
		    
			Random totalRandom = new Random(System.currentTimeMillis());
			int totalValue = Math.abs(totalRandom.nextInt() % 2);
		
			if(preferencesManager.getFactsAndTriviaIndex() == -1){

				if(totalValue == 0){
					// From stage -1 the page is filled right after the flip, in the view that is
					// current once flipTransition returns. count 1 keeps the callback from
					// scheduling a second flip.
					count = 1;
					preferencesManager.setFactsAndTriviaIndex(1);
					preferencesManager.setTriviaIndex(-1);
					isFirstFlip = true;
					AnimationFactory.flipTransition(factsTriviaInitialViewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT, getAnimationCallBack(), isFirstFlip);
					LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
					ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					ll.setBackgroundResource(R.drawable.factsandtriva_spin);
					factsLayoutVisible(askeList, factValue, ll);
				}
				else {
					isFirstFlip = true;
					count = 1;
					preferencesManager.setFactsAndTriviaIndex(2);
					preferencesManager.setTriviaIndex(bskeList.get(triviaValue).getSno());
					AnimationFactory.flipTransition(factsTriviaInitialViewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT, getAnimationCallBack(), isFirstFlip);
					LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
					questionLayoutVisibility(bskeList, triviaValue, ll);
				}    
			}
			else if(preferencesManager.getFactsAndTriviaIndex()==1){
				
				// Stages 0 to 3 all spin to a cleared page with count 0, so the callback schedules
				// the Handler. The Handler then moves the stage: 1 to 2 and 2 to 3 show questions,
				// 3 to 0 shows a fact, and 0 to 1 shows a question. From a fact at stage 0, the
				// next three shakes give three questions before the next fact.
				isFirstFlip = false;
				count = 0;
				AnimationFactory.flipTransition(factsTriviaInitialViewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT, getAnimationCallBack(), isFirstFlip);
				LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
				ll.removeAllViews();
				ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ll.setBackgroundResource(R.drawable.factsandtriva_spin);
			}
			else if(preferencesManager.getFactsAndTriviaIndex() == 2){
				
				isFirstFlip = false;
				count = 0;
				AnimationFactory.flipTransition(factsTriviaInitialViewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT, getAnimationCallBack(), isFirstFlip);
				LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
				ll.removeAllViews();
				ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ll.setBackgroundResource(R.drawable.factsandtriva_spin);
			}
			else if(preferencesManager.getFactsAndTriviaIndex() == 3){
				
				isFirstFlip = false;
				count = 0;
				AnimationFactory.flipTransition(factsTriviaInitialViewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT, getAnimationCallBack(), isFirstFlip);
				LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
				ll.removeAllViews();
				ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ll.setBackgroundResource(R.drawable.factsandtriva_spin);
			}
			else if(preferencesManager.getFactsAndTriviaIndex() == 0){

				isFirstFlip = false;
				count = 0;
				AnimationFactory.flipTransition(factsTriviaInitialViewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT, getAnimationCallBack(), isFirstFlip);
				LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
				ll.removeAllViews();
				ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ll.setBackgroundResource(R.drawable.factsandtriva_spin);
			}
		}

		
	 /**
     * Setting facts layout visible  
     *
     * @param askeList ArrayList of type FactsAndTriviaBean
     * @param factValue index of the fact to show
     * @param object the View to fill
     */
	private void factsLayoutVisible(ArrayList<FactsAndTriviaBean> askeList, int factValue, Object object) {
		((View)object).setBackgroundColor(Color.TRANSPARENT);
		// The caller's spinning drawable has just been replaced by a transparent background, and
		// the fact page is now built into the same view.
		fillingFactsData(askeList, factValue, (View) object);
	}
	 /**
     * Setting questions layout visible  
     *
     * @param bskeList ArrayList of type FactsAndTriviaBean
     * @param triviaValue index of the question to show
     * @param object the View to fill
     */
	private void questionLayoutVisibility(ArrayList<FactsAndTriviaBean> bskeList, int triviaValue, Object object) {
		((View)object).setBackgroundColor(Color.TRANSPARENT);
		// Building the options page stops shake detection, so the screen waits for a tap before
		// moving on.
		fillingOptionsData(bskeList, triviaValue, (View) object, "options");
		if(triviaValue != 0)
		question_no=bskeList.get(triviaValue).getQuestion_no();
		tracker.sendView("Trivia: ["+question_no+"]");
	}
	  /**
     * Setting answers layout visible  
     *
     * @param fts ArrayList of type FactsAndTriviaBean
     * @param bid one-based position of the answered question
     * @param object the View to fill
     */
	private void answerLayoutVisibility(ArrayList<FactsAndTriviaBean> fts, int bid,Object object) {
		// Clearing the trivia index first makes the next shake draw new content instead of
		// revealing this answer again.
		preferencesManager.setTriviaIndex(-1);
		((View)object).setBackgroundColor(Color.TRANSPARENT);
		// bid is the question's sno, and fillingOptionsData subtracts 1 before reading fts. The
		// right question is shown only when each sno equals its row's one-based position in the
		// full DAO list.
		fillingOptionsData(fts, bid, (View) object,"answers");
	}
	 /**
     * View Flipper animation for questions and answers layout
     *
     * @param bskeList ArrayList of type FactsAndTriviaBean
     * @param bid current trivia index
     */
	private void viewAnimator(ArrayList<FactsAndTriviaBean> bskeList,
			int bid) {
		// Runs when a shake comes while a question is waiting. Nothing is drawn and the stage is
		// unchanged. The spin flip's callback schedules the Handler, which sees the trivia index
		// above 0 and shows the answer.
		isFirstFlip = false;
		count = 0;
		AnimationFactory.flipTransition(factsTriviaInitialViewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT, getAnimationCallBack(), isFirstFlip);
		LinearLayout ll=(LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
		ll.removeAllViews();
		ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		ll.setBackgroundResource(R.drawable.factsandtriva_spin);
	}

	/**
	 * dynamic Facts Layout creation
	 * @param fts ArrayList of type FactsAndTriviaBean
	 * @param factValue index of the fact to show
	 * @param iv the View to fill
	 */
	@SuppressWarnings("deprecation")
	private void fillingFactsData(ArrayList<FactsAndTriviaBean> fts, int factValue,View iv) {
		LinearLayout.LayoutParams factssBottompLinearLayoutParams;
		LinearLayout.LayoutParams titleTextViewLinearLayoutParams;
		LinearLayout.LayoutParams factssMainLinearLayoutParams;
		LinearLayout factssMainLinearLayout;
		FrameLayout factssTopLinearLayout;
		LinearLayout factssBottomLinearLayout;
		HelveticaNeueMediumTextView factsTextView;
		HelveticaNeueMediumTextView titleTextView;
		ImageView factsImageView;
		ImageView iconImageView;
		int resourceID;
		String packageName;
		
		// Reports the fact's question number as a screen view. The hint goes back to shaking, with
		// the shake image shown.
		question_no = fts.get(factValue).getQuestion_no();
		tracker.sendView("Fact: ["+question_no+"]");
		belowShakeImageTextView.setText(getResources().getString(R.string.shake_to_reveal_new_fact_or_trivia));
		shakeImageView.setVisibility(View.VISIBLE);
		
		FrameLayout.LayoutParams iconImageViewLinearLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		// Height 0 with weight 1 makes these layouts share the height their parent gives them.
		factssMainLinearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 1);
		factssBottompLinearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 1);
		titleTextViewLinearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		factssMainLinearLayout = new LinearLayout(this);
		factssMainLinearLayout.setOrientation(LinearLayout.VERTICAL);
		factssMainLinearLayout
				.setLayoutParams(factssMainLinearLayoutParams);
		// Gravity 17 is Gravity.CENTER, CENTER_VERTICAL (16) combined with CENTER_HORIZONTAL (1).
		factssMainLinearLayout.setGravity(17);
		
		factssTopLinearLayout = new FrameLayout(this);
		factssTopLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_VERTICAL));
		factssTopLinearLayout.setBackgroundResource(R.drawable.facts_topcurve);

		factssBottomLinearLayout = new LinearLayout(this);
		factssBottomLinearLayout
				.setLayoutParams(factssBottompLinearLayoutParams);
		factssBottomLinearLayout.setOrientation(LinearLayout.VERTICAL);
		factssBottomLinearLayout
				.setBackgroundResource(R.drawable.facts_bottom_bg);
		final ScrollView factsBottomScrollView;
		LinearLayout factsBottomScrollViewLinear;
		factsBottomScrollView= new ScrollView(this);
		// fillViewport stretches short content to the scroll view's full height.
		factsBottomScrollView.setFillViewport(true);
		factsBottomScrollViewLinear= new LinearLayout(this);
		factsBottomScrollViewLinear.setOrientation(LinearLayout.VERTICAL);
		factsBottomScrollView.addView(factsBottomScrollViewLinear);
		
		iconImageView = new ImageView(this);
		iconImageView.setLayoutParams(iconImageViewLinearLayoutParams);
		
		titleTextView = new HelveticaNeueMediumTextView(this);
		titleTextView.setTextSize(getResources().getDimension(R.dimen.TextSize14));
		titleTextView.setText("Facts");
		titleTextView.setTextColor(Color.WHITE);
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView
				.setLayoutParams(titleTextViewLinearLayoutParams);
		titleTextView.setGravity(17);
		
		factssTopLinearLayout.addView(iconImageView);
		factssTopLinearLayout.addView(titleTextView);
		
		factsTextView = new HelveticaNeueMediumTextView(this);
		factsTextView.setPadding(0, 10, 0, 0);
		factsTextView.setGravity(17);
		
		factsImageView =new ImageView(this); 
		factsImageView.setPadding(0, 10, 0, 0);
		factsBottomScrollViewLinear.addView(factsImageView);
		factsBottomScrollViewLinear.addView(factsTextView);
		factssBottomLinearLayout.addView(factsBottomScrollView);
		factssMainLinearLayout.addView(factssTopLinearLayout);
		factssMainLinearLayout.addView(factssBottomLinearLayout);

		/**
		 * loading data in Views
		 */
		
		factsTextView.setTextColor(Color.WHITE);
		// For a fact row, the questions field carries the fact text shown under the image.
		factsTextView.setText(fts.get(factValue).getQuestions());
		// the answer field holds the name of the fact's drawable
		packageName = getPackageName();
		// getIdentifier returns 0 when no drawable has that name in this package.
		resourceID = getResources().getIdentifier(fts.get(factValue).getAnswer(), "drawable", packageName);
		factsImageView.setImageResource(resourceID);
		/**
		 * adding all views to baseLayout
		 */

		LinearLayout factsInclude = ((LinearLayout) iv);
		// Emptying the target first leaves exactly one page in it after each call.
		factsInclude.removeAllViews();
		factsInclude.addView(factssMainLinearLayout);
	}	
	

	/**
	 * dynamic Options Layout creation
	 * @param bvs - Setter and Getter for FactsAndTriviaBean are provided
	 * @param id - index of the question; for answers a one-based position
	 * @param iv - any View type 
	 * @param boolLeyout - "options" to show the choices, otherwise the answers
	 */
	@SuppressWarnings("deprecation")
	private void fillingOptionsData(ArrayList<FactsAndTriviaBean> bvs,
			int id,  View iv, String boolLeyout) {
		LinearLayout.LayoutParams questionsBottompLinearLayoutParams;
		LinearLayout.LayoutParams titleTextViewLinearLayoutParams;
		LinearLayout.LayoutParams questionsMainLinearLayoutParams;
		LinearLayout.LayoutParams optionsSubLinearLayoutParams;
		LinearLayout.LayoutParams questionsOptionsLinearLayoutParams;
		LinearLayout questionsMainLinearLayout;
		FrameLayout questionsTopLinearLayout;
		LinearLayout answersMainLinearLayout;
		LinearLayout questionsBottomLinearLayout;
		LinearLayout optionsLinearLayout;
		HelveticaNeueMediumTextView questionTextView;
		HelveticaNeueMediumTextView titleTextView;
		ImageView iconImageView;
		int optionBoxHeight;
		// "options" in any case builds the clickable question. Any other value builds the answer
		// page for the same question.
		if (boolLeyout.equalsIgnoreCase("options")) {
			sd.stop();
			belowShakeImageTextView
					.setText(getResources().getString(R.string.select_an_option_to_reveal_answer));
			shakeImageView.setVisibility(View.INVISIBLE);
		}
		else{
			
			// Answer calls pass the sno, a one-based position, so it becomes a zero-based index;
			// sno 12 reads element 11.
			id = id-1;
			// Shaking resumes on the answer page, undoing the stop made when the options were
			// shown.
			sd.start(mSensorManager);
			belowShakeImageTextView.setText(getResources().getString(R.string.shake_to_reveal_new_fact_or_trivia));
			shakeImageView.setVisibility(View.VISIBLE);
		
			}
		
		FrameLayout.LayoutParams iconImageViewLinearLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		questionsMainLinearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 1);
		questionsBottompLinearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		titleTextViewLinearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Every option row is as tall as the cross-box bitmap. The cast requires that drawable to
		// be a BitmapDrawable, or it throws ClassCastException.
		optionBoxHeight = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.factsandtriva_cross_box)).getBitmap().getHeight();
		optionsSubLinearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, optionBoxHeight);
		questionsOptionsLinearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);

		questionsMainLinearLayout = new LinearLayout(this);
		questionsMainLinearLayout.setOrientation(LinearLayout.VERTICAL);
		questionsMainLinearLayout
				.setLayoutParams(questionsMainLinearLayoutParams);
		questionsMainLinearLayout.setGravity(17);
		questionsTopLinearLayout = new FrameLayout(this);
		questionsTopLinearLayout
				.setLayoutParams(new FrameLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
						Gravity.CENTER_VERTICAL));
		questionsTopLinearLayout
				.setBackgroundResource(R.drawable.triva_topcurve);
		questionsTopLinearLayout.setForegroundGravity(Gravity.CENTER_VERTICAL);
		answersMainLinearLayout = new LinearLayout(this);
		answersMainLinearLayout
				.setLayoutParams(questionsBottompLinearLayoutParams);
		answersMainLinearLayout
				.setBackgroundResource(R.drawable.triva_bottom_bg);
		final ScrollView answersBottomScrollView ;
		final LinearLayout childanswersScrollBottomLinearLayout;
		answersBottomScrollView= new ScrollView(this);
		answersBottomScrollView.setFillViewport(true);
		answersBottomScrollView.setLayoutParams(questionsBottompLinearLayoutParams);
		childanswersScrollBottomLinearLayout= new LinearLayout(this);
		childanswersScrollBottomLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		questionsBottomLinearLayout = new LinearLayout(this);
		

		// The bottom layout divides weight 4: the question text block takes weight 3 and the
		// options block weight 1.
		questionsBottomLinearLayout.setWeightSum(4);
		questionsBottomLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		questionsBottomLinearLayout.setOrientation(LinearLayout.VERTICAL);
iconImageView = new ImageView(this);
		
		
		iconImageView.setLayoutParams(iconImageViewLinearLayoutParams);
		
		titleTextView = new HelveticaNeueMediumTextView(this);
		titleTextView.setText("Trivia");
		titleTextView.setTextSize(getResources().getDimension(R.dimen.TextSize14));
		titleTextView.setTextColor(Color.WHITE);
		titleTextView.setGravity(17);
		titleTextView
				.setLayoutParams(titleTextViewLinearLayoutParams);
		titleTextView.setGravity(17);
		
		questionsTopLinearLayout.addView(iconImageView);
		questionsTopLinearLayout.addView(titleTextView);

		LinearLayout questionTextLinearLayout = new LinearLayout(
				this);
		LinearLayout.LayoutParams questionTextLinearLayoutParams = 
				new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT, 3);
		questionTextLinearLayout.setLayoutParams(questionTextLinearLayoutParams);
		questionTextView = new HelveticaNeueMediumTextView(this);
		questionTextLinearLayout.addView(questionTextView);
		questionTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT));
		// Gravity 19 is Gravity.LEFT (3) combined with CENTER_VERTICAL (16).
		questionTextView.setGravity(19);


		optionsLinearLayout = new LinearLayout(this);
		optionsLinearLayout.setWeightSum(4);
		optionsLinearLayout
				.setLayoutParams(questionsOptionsLinearLayoutParams);
		optionsLinearLayout.setOrientation(LinearLayout.VERTICAL);
		optionsLinearLayout.setGravity(17);

		questionTextView.setText(bvs.get(id).getQuestions());
		questionTextView.setTextColor(Color.WHITE);
		questionTextView.setPadding(0, 5, 0, 5);


		// One row, text view and icon are made per option, so all three arrays are sized by the
		// option count.
		LinearLayout[] optionsSubLinearLayout = new LinearLayout[bvs.get(id)
				.getOptions().size()];
		HelveticaNeueMediumTextView[] optionsTextView = new HelveticaNeueMediumTextView[bvs
				.get(id).getOptions().size()];
		ImageView im[] = new ImageView[bvs
		                                   				.get(id).getOptions().size()];
		for (int i = 0; i < bvs.get(id).getOptions().size(); i++) {

			optionsSubLinearLayout[i] = new LinearLayout(this);
			optionsTextView[i] = new HelveticaNeueMediumTextView(this);
			im[i] = new ImageView(this);
			
			im[i].setPadding(10, 0, 0, 0);
			optionsSubLinearLayout[i]
					.setLayoutParams(optionsSubLinearLayoutParams);
			optionsSubLinearLayout[i].setGravity(Gravity.CENTER_VERTICAL);
			if(i != 0)
			optionsSubLinearLayoutParams.setMargins(0, 5, 0, 0);
			optionsTextView[i].setGravity(Gravity.CENTER_VERTICAL);
			optionsTextView[i].setPadding(20, 0, 0, 0);
			optionsTextView[i].setText(bvs.get(id).getOptions().get(i));
			if (boolLeyout.equalsIgnoreCase("options")) {
				
				optionsTextView[i].setTextColor(getResources().getColor(
						R.color.white_background));
				// The loop index and the question index are copied into final locals so the click
				// listener can capture them.
				final int j = i;
				final int triviaValue= id;
				// Option icons are found by name: "option_" plus the zero-based index, so the
				// third option uses option_2.
				int resourceID = getResources().getIdentifier("option_"+i, "drawable", getPackageName());
				im[i].setImageResource(resourceID);
				optionsSubLinearLayout[i].setBackgroundResource(R.drawable.factsandtriva_d_box);
				optionsSubLinearLayout[i]
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The tap resets count and flips without touching the trivia
								// index. The callback then schedules the Handler, which finds the
								// index still above 0 and builds the answer page. Tracking labels
								// count options from 1, so the first option reports option_1 even
								// though its icon is option_0.
								count = 0;
								isFirstFlip = false;
								// The chosen option counts as correct when its text equals the
								// answer field, ignoring case.
								if (bvs.get(triviaValue).getOptions()
										.get(j)
										.equalsIgnoreCase(
												bvs.get(triviaValue).getAnswer())) {
									tracker.sendView("Trivia: ["+question_no+": User Response(option_"+(j+1)+") - Correct]");
								} else {
									tracker.sendView("Trivia: ["+question_no+": User Response(option_"+(j+1)+") - Incorrect]");
								}
								 AnimationFactory.flipTransition(factsTriviaInitialViewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT, getAnimationCallBack(), isFirstFlip);
							}
						});
				
			} else {
				// The answer page finds the correct option by the same case-insensitive text
				// match. Every option whose text matches is marked right, and all others get the
				// cross box and wrong icon.
				if (bvs.get(id).getOptions().get(i)
						.equalsIgnoreCase(bvs.get(id).getAnswer())) {
					optionsTextView[i].setTextColor(getResources().getColor(
							R.color.white_background));
					optionsSubLinearLayout[i].setBackgroundResource(R.drawable.factsandtriva_right_box);
					question_no=bvs.get(id).getQuestion_no();
					im[i].setImageResource(R.drawable.correctanswer);
				} else {
					
					optionsTextView[i].setTextColor(Color.parseColor("#002A3D"));
					
					optionsSubLinearLayout[i].setBackgroundResource(R.drawable.factsandtriva_cross_box);
				  question_no=bvs.get(id).getQuestion_no();
					im[i].setImageResource(R.drawable.wronganswer);
				}
				
			}
			
			optionsSubLinearLayout[i].addView(im[i]);
			optionsSubLinearLayout[i].addView(optionsTextView[i]);
			optionsLinearLayout.addView(optionsSubLinearLayout[i]);
		}
		// The assembly runs from the inside out: question text and options go into the bottom
		// layout, then the scroll view, then the main layout under the title bar.
		questionsBottomLinearLayout.setPadding(0, 20, 0, 0);
		questionsBottomLinearLayout.addView(questionTextLinearLayout);
		questionsBottomLinearLayout.addView(optionsLinearLayout);
		childanswersScrollBottomLinearLayout.addView(questionsBottomLinearLayout);
		answersBottomScrollView.addView(childanswersScrollBottomLinearLayout);
		

		questionsMainLinearLayout.addView(questionsTopLinearLayout);
		answersMainLinearLayout.addView(answersBottomScrollView);
		questionsMainLinearLayout.addView(answersMainLinearLayout);
		

		LinearLayout questionslayout = ((LinearLayout) iv);
		// The given view is emptied, so repeated calls replace the page rather than stacking
		// pages.
		questionslayout.removeAllViews();
		questionslayout.addView(questionsMainLinearLayout);
	}

	/**
	 * Only a true result with count at 0 schedules the delayed flip. Raising count to 1 first
	 * means the delayed flip's own callback stops there instead of scheduling a third flip.
	 */
	private GetAnimationCallBack getAnimationCallBack() {
		getAnimationCallBack = new GetAnimationCallBack() {
			
			@Override
			public void setAnimation(boolean getAnimationResult) {
				if(getAnimationResult) {
					if(count < 1) {
						count++;
						loopToNumber();
					}
				}
			}
		};
		return  getAnimationCallBack;
	}
	
	/**
	 * The 600 ms wait runs on a new thread so the main thread keeps drawing. Message 100 then goes
	 * to delayHandler, where views may be changed. An interrupt ends the wait early, but the
	 * message is still sent.
	 */
	protected void loopToNumber() {
		new Thread() {
			public void run() {
				try {
					Thread.sleep(600);
				} catch (InterruptedException e) {
				}				
				delayHandler.sendEmptyMessage(100);
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			// Resetting all three stored values to -1 makes the next onCreate take the fresh-start
			// branch of defaultDisplay. Any Throwable from super or from the preferences is
			// logged, not rethrown.
			preferencesManager.setFactsAndTriviaIndex(-1);
			preferencesManager.setTriviaIndex(-1);
			preferencesManager.setTriviaValue(-1);
		} catch(Throwable e) {
			logger.d(e);
		}
	}
	
	/**
	 * Created during field initialisation on the main thread, so its messages run on the main
	 * looper. The worker thread only posts, and all view changes happen here.
	 */
	private Handler delayHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only code 100, sent by loopToNumber, triggers the content flip.
			if(msg.what == 100) {
				isFirstFlip = false;
				AnimationFactory.flipTransition(factsTriviaInitialViewFlipper, AnimationFactory.FlipDirection.RIGHT_LEFT, getAnimationCallBack(), isFirstFlip);
				LinearLayout ll = (LinearLayout)factsTriviaInitialViewFlipper.getCurrentView();
				ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ll.setBackgroundResource(R.drawable.factsandtriva_spin);
				// A waiting question turns this flip into its answer page, built from the full row
				// list. Otherwise the stage advances through the branches below.
				if(preferencesManager.getTriviaIndex()>0) {
		    		answerLayoutVisibility(factsAndTriviaBeans, preferencesManager.getTriviaIndex(), ll);		
		    	} else if(preferencesManager.getFactsAndTriviaIndex() == 1) {
					preferencesManager.setFactsAndTriviaIndex(2);
					// The question comes from the trivia position drawn at the last shake. Its sno
					// is stored so the option tap comes back here for the answer.
					preferencesManager.setTriviaIndex(triviaList.get(preferencesManager.getTriviaValue()).getSno());
					questionLayoutVisibility(triviaList, preferencesManager.getTriviaValue(), ll);
				} else if(preferencesManager.getFactsAndTriviaIndex() == 2) {
					preferencesManager.setFactsAndTriviaIndex(3);
					preferencesManager.setTriviaIndex(triviaList.get(preferencesManager.getTriviaValue()).getSno());
					questionLayoutVisibility(triviaList, preferencesManager.getTriviaValue(), ll);
				} else if(preferencesManager.getFactsAndTriviaIndex() == 3) {
					// Stage 3 moves to 0 and shows the fact at the stored fact position. Clearing
					// the trivia index lets the next shake draw anew.
					preferencesManager.setFactsAndTriviaIndex(0);
					preferencesManager.setTriviaIndex(-1);
				    factsLayoutVisible(factsList, preferencesManager.getFactsValue(), ll);
				} else if(preferencesManager.getFactsAndTriviaIndex() == 0) {
					preferencesManager.setFactsAndTriviaIndex(1);
					preferencesManager.setTriviaIndex(triviaList.get(preferencesManager.getTriviaValue()).getSno());
					questionLayoutVisibility(triviaList, preferencesManager.getTriviaValue(), ll);
				}
			}
		}
	};

	@Override
	public void homeLaunch() {
		// Closes the activity, so onDestroy resets the stored stage state.
		finish();
	}
}

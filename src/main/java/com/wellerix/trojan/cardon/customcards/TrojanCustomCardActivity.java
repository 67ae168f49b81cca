/*
 * Shows the player's custom fill-in cards in a pager, lets them buy a new card through a dialog,
 * and runs a two-panel overlay tutorial over the screen. onCreate asks for the existing cards with
 * callback type 25. The dialog checks the text against a word list and a 35-character limit, then
 * posts it with type 23. Both responses go through one callback factory, which rebuilds the card
 * list, the adapter and the "n of m" counter. After the first layout, calculateViewCoordinates
 * fills parentArraylist with the tutorial targets; openTutorial, the tutorial pager, its page
 * listener and closeTutoials all read that list, and share pos to know which target was
 * highlighted last.
 */
package com.wellerix.trojan.cardon.customcards;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.CustomCardsBean;
import com.wellerix.trojan.cardon.game.CardonGameInfoTutorialAdapter;
import com.wellerix.trojan.cardon.game.GameBaseActivity;
import com.wellerix.trojan.cardon.utils.CardonConstants;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.cardon.utils.CustomCardsAdapter;
import com.wellerix.trojan.cardon.utils.GameInfoTutorials;
import com.wellerix.trojan.common.carousel.TutorialCirclePageIndicator;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The create, previous and next buttons are routed to this class's onClick; every other listener
 * is an anonymous class set up in onCreate or in the tutorial methods.
 */
public class TrojanCustomCardActivity extends GameBaseActivity implements View.OnClickListener {

	private static final String		TAG					= TrojanCustomCardActivity.class.getSimpleName();
	MyLogger							logger						= new MyLogger(TAG);

	private Context						mContext;
	private TopCommonNavFragment			topNavigationFragment;
	private Activity						mActivity;
	private List<CustomCardsBean>		customCardsBeans;
	private ViewPager						custom_cards_autoscrollviewpager;
	private CustomCardsAdapter			customCardsAdapter;
	private Dialog						dialog;
	private List<String>					customCardValidationList;
	private GameInfoTutorials				topLayer;
	private LinearLayout					topLayerRootView;

	/**
	 * Tutorial targets in panel order: index 0 holds the create button and index 1 the fill-in
	 * cards view, each in its own one-entry map from the view to its left offset in pixels.
	 */
	private ArrayList<HashMap<View, Integer>>	parentArraylist;
	/**
	 * Index of the tutorial panel highlighted last; openTutorial resets it to 0, and the page
	 * listener dims that panel's target before updating it.
	 */
	private int							pos			= 0;

	/**
	 * Touch-down point recorded by the tutorial pager's touch listener; only x is compared on
	 * ACTION_UP to tell a swipe from a tap.
	 */
	private int							x, y;
	/**
	 * True only while the last tutorial panel is selected; a leftward swipe closes the tutorial
	 * only in that state, and the swipe clears the flag again.
	 */
	boolean								isSwipeCompleted;
	private Tracker						tracker;

	private int							tutorialIndicatorPosition;
	ApplicationInitializer			applicationInitializer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_custom_card);

		// The context is set before the tracker is fetched; every sendEvent and sendView on this
		// screen goes through this tracker.
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();

		parentArraylist = new ArrayList<HashMap<View, Integer>>();
		applicationInitializer = (ApplicationInitializer) getApplicationContext();
		mActivity = this;
		mContext = this;
		customCardsBeans = new ArrayList<CustomCardsBean>();

		topNavigationFragment = (TopCommonNavFragment) getSupportFragmentManager().findFragmentById(R.id.topNavigationToolBar);
		// The top bar's store button becomes a back arrow here; its tag carries R.drawable.back,
		// not the id of the image shown.
		ImageView storeIconButton = (ImageView) topNavigationFragment.getView().findViewById(R.id.store_icon_button);
		storeIconButton.setImageResource(R.drawable.back_arrow);
		storeIconButton.setTag(R.drawable.back);

		LinearLayout cardon_game_info_tutorials = (LinearLayout) topNavigationFragment.getView().findViewById(R.id.cardon_game_info_tutorials);
		cardon_game_info_tutorials.setVisibility(View.VISIBLE);
		cardon_game_info_tutorials.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears three other tutorial-viewed flags, but not the custom card one, then
				// shows this screen's tutorial at once.
				mPreferencesManager.setNonJudgeCardTutorialViewed(false);
				mPreferencesManager.setCardonGameInfoTutorialViewed(false);
				mPreferencesManager.setCardonGameAnanymousInfoTutorialViewed(false);

				openTutorial();
			}
		});

		// 80% of the device height, e.g. 1920 px gives 1536.
		tutorialIndicatorPosition = (int) (Utils.getDeviceHeight(mContext) * 0.8f);

		FrameLayout topNavigationFragmentMainlayout = (FrameLayout) topNavigationFragment.getView().findViewById(R.id.topNavigationFragmentMainlayout);
		topNavigationFragmentMainlayout.setBackgroundColor(Color.TRANSPARENT);

		((ImageView) topNavigationFragment.getView().findViewById(R.id.drawer_icon)).setVisibility(View.GONE);

		// Word list the create dialog checks entered text against.
		customCardValidationList = CardonGameUtils.getCustomCardValidation(mContext);

		TextView customcard_total_points = (TextView) findViewById(R.id.customcard_total_points);
		// The balance is read from the stored login profile JSON under "points"; it is replaced
		// only when a create response arrives.
		String points = com.wellerix.trojan.common.httpconnect.utils.ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(), "points");
		customcard_total_points.setText(points);

		custom_cards_autoscrollviewpager = (ViewPager) findViewById(R.id.custom_cards_autoscrollviewpager);

		// Keeps the "n of m" counter in step when the user swipes the card pager.
		custom_cards_autoscrollviewpager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				customCardsIndication(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int position) {
			}
		});

		// 25: load the existing custom cards
		callbackItem.customCardsDataCallBack = getCustomCardsDataCallBack(25);
		// With type 25 the callback skips the purchase report and the points and profile refresh,
		// but it still sends the two blank-card analytics events.
		httpConnectionManager.getCustomCardRequest(callbackItem.customCardsDataCallBack);

		findViewById(R.id.customcard_create_new_fill_card).setOnClickListener(this);
		findViewById(R.id.customcards__previous).setOnClickListener(this);
		findViewById(R.id.customcards_next).setOnClickListener(this);

		final FrameLayout customCardParentLayout = (FrameLayout) findViewById(R.id.customCardParentLayout);
		ViewTreeObserver viewTreeObserver = customCardParentLayout.getViewTreeObserver();
		// Positions are known only after layout. The listener removes itself after the first pass
		// so that parentArraylist is filled once and not on each layout.
		viewTreeObserver.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {

				calculateViewCoordinates();
				customCardParentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customcard_create_new_fill_card: {
			createCustomCardDialog();
		}
			break;
		case R.id.customcards__previous: {
			// Does nothing on an empty list or on the first card.
			if (customCardsBeans.size() > 0) {
				if (custom_cards_autoscrollviewpager.getCurrentItem() != 0) {
					custom_cards_autoscrollviewpager.setCurrentItem(custom_cards_autoscrollviewpager.getCurrentItem() - 1);
					customCardsIndication(custom_cards_autoscrollviewpager.getCurrentItem());
				}
			}

		}
			break;
		case R.id.customcards_next: {
			if (customCardsBeans.size() > 0) {
				// Stops at the last card: with 3 cards, item 2 (size - 1) does nothing.
				if (custom_cards_autoscrollviewpager.getCurrentItem() != customCardsBeans.size() - 1) {
					custom_cards_autoscrollviewpager.setCurrentItem(custom_cards_autoscrollviewpager.getCurrentItem() + 1);
					customCardsIndication(custom_cards_autoscrollviewpager.getCurrentItem());
				}
			}

		}
			break;

		default:
			break;
		}
	}

	/**
	 * The counter is 1-based: position 0 of 4 cards shows "1 of 4".
	 */
	private void customCardsIndication(int currentPostion) {
		TextView custom_cards_count = (TextView) findViewById(R.id.custom_cards_count12);
		custom_cards_count.setText((currentPostion + 1) + " of " + String.valueOf(customCardsBeans.size()));
	}

	public void createCustomCardDialog() {
		// Each call builds a new full-screen dialog and stores it in the dialog field, which the
		// response callback later dismisses or writes errors into.
		dialog = new Dialog(mContext, R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialog.setContentView(R.layout.dialog_create_custom_card);
		final EditText dialog_custom_card_edittext = (EditText) dialog.findViewById(R.id.dialog_custom_card_edittext);
		CardonGameUtils.registerHintText(TrojanCustomCardActivity.this, getResources().getString(R.string.custom_card_dialog_hint), dialog_custom_card_edittext);
		dialog.findViewById(R.id.dialog_custom_close).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.findViewById(R.id.dialog_custom_card_create).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String customCard_editText = dialog_custom_card_edittext.getText().toString().trim();
				CardonDebugUtil.debugMessage(TAG, "----------customCard_editTextcustomCard_editTextcustomCard_editText>>>>>>>>>>>>>>>>>>>>>>" + customCard_editText);
				boolean isValidation = false;
				// Empty or all-blank text shows the "valid" message and sends nothing.
				if (customCard_editText != null && !customCard_editText.equalsIgnoreCase("")) {

					// Each word is lowercased and wrapped as the regex "(.*)word()(.*)", so it
					// matches anywhere in the lowercased text: "bad" rejects "so bad today". Regex
					// characters in a word act as regex syntax. On a match, i is pushed to size to
					// end the loop, so isValidation stays false.
					for (int i = 0; i < customCardValidationList.size(); i++) {
						String abuseWord = customCardValidationList.get(i).toString().toLowerCase();
						String enterWord = customCard_editText.toLowerCase();
						if (enterWord.matches("(.*)" + abuseWord + "()(.*)")) {
							((TextView) dialog.findViewById(R.id.dialog_custom_card_errormsg)).setVisibility(View.VISIBLE);
							((TextView) dialog.findViewById(R.id.dialog_custom_card_errormsg)).setText(mContext.getResources().getString(R.string.custom_card_rejected_message));
							isValidation = false;
							i = customCardValidationList.size();
						} else {
							isValidation = true;
						}
					}

				} else {
					((TextView) dialog.findViewById(R.id.dialog_custom_card_errormsg)).setVisibility(View.VISIBLE);
					((TextView) dialog.findViewById(R.id.dialog_custom_card_errormsg)).setText(mContext.getResources().getString(R.string.customcard_valid));
					isValidation = false;

				}
				// The limit is checked only after the word check passes: 36 trimmed characters
				// show the limit message, and 35 are sent.
				if (isValidation && customCard_editText != null && customCard_editText.trim().length() > 35) {
					((TextView) dialog.findViewById(R.id.dialog_custom_card_errormsg)).setVisibility(View.VISIBLE);
					((TextView) dialog.findViewById(R.id.dialog_custom_card_errormsg)).setText(mContext.getResources().getString(R.string.customcardlimitchars));
				} else if (isValidation) {
					try {
						((TextView) dialog.findViewById(R.id.dialog_custom_card_errormsg)).setVisibility(View.GONE);
						// The body is {"cardtext": text}; the type 23 callback then reports the
						// purchase and refreshes the points.
						JSONObject userJson = new JSONObject();
						userJson.put("cardtext", customCard_editText);
						// 23: create a new custom card
						callbackItem.customCardsDataCallBack = getCustomCardsDataCallBack(23);
						httpConnectionManager.postCustomCardRequest(callbackItem.customCardsDataCallBack, userJson);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});

		dialog.show();

	}

	/**
	 * The caller picks the type: 25 to load and 23 to create. The returned callback keeps it, and
	 * both success paths replace customCardsBeans with whatever CardonGameUtils.getCustomCards
	 * parses from the response for that type.
	 */
	private CallbackUtils.CustomCardsDataCallBack getCustomCardsDataCallBack(final int type) {
		CallbackUtils.CustomCardsDataCallBack customCardsDataCallBack = new CallbackUtils.CustomCardsDataCallBack() {

			@Override
			public void setUserData(JSONObject jsonObject, Header[] headers) {
				logger.d("----------------CUSTOM CARD JSONOBJECT--11111111111111111111->>>>" + jsonObject + "--typetype->>>>" + type);
				try {
					// The card cost comes from the stored game rules under
					// "req_points_custom_card". A missing key or a non-numeric value jumps to the
					// catch, which skips the analytics but still runs the list update below.
					String customCardPoints = new JSONObject(mPreferencesManager.getCardonGameRules().toString()).getString("req_points_custom_card");
					String userPoints = com.wellerix.trojan.common.httpconnect.utils.ApiUtils.getUserGameData(jsonObject.toString(), "points");
					logger.d("--------------VALID MESSAGE->>>>>>>>>1111111111111111111>>>>>>>>>>>>>>>>>>>>>>>> customCardPoints" + customCardPoints);
					// On creation only: reports one "customCardCreation" bought for cost points,
					// then sends the new balance from the response as points_balance.
					if (type == 23) {
						String item = "customCardCreation";
						String currency = "points";
						int cost = Integer.parseInt(customCardPoints);
						int quantity = 1;
						getSwrveInstance(swrveActivity).purchase(item, currency, cost, quantity);
						logger.d("--------------SWRVE POINT---S IN CUSTOM CARD->" + userPoints);
						Map<String, String> userData = new HashMap<String, String>();
						userData.put("points_balance", userPoints);
						getSwrveInstance(swrveActivity).userUpdate(userData);
					}
					// Both events are sent for each successful response, including the initial
					// load.
					tracker.sendEvent("Show Me Yours", "Game Play", "Game: Purchase Blank Card", 0L);
					tracker.sendEvent("Show Me Yours", "Game Play", "Create Blank Card", 0L);

				} catch (Exception e) {
					e.printStackTrace();
				}

				customCardsBeans = CardonGameUtils.getCustomCards(jsonObject, type);

				// dialog is null if the create dialog was never opened; otherwise it closes after
				// a successful response.
				if (dialog != null) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
				// After a creation, the points label takes the balance from the response and the
				// full profile is fetched again.
				if (type != 25) {
					String points = com.wellerix.trojan.common.httpconnect.utils.ApiUtils.getUserGameData(jsonObject.toString(), "points");
					((TextView) findViewById(R.id.customcard_total_points)).setText(points);

					callbackItem.userDataCallBack = getProfileDataCallBack();
					httpConnectionManager.getProfileRequest(callbackItem.userDataCallBack);
				}

				logger.d("----------------CUSTOM CARD JSONOBJECT--1111customCardsBeanscustomCardsBeans1111111111111111->>>>" + customCardsBeans.size());
				// A non-empty list gets a new adapter each time and the counter reset to "1 of n";
				// an empty list shows the empty-state text and hides the pager.
				if (customCardsBeans.size() > 0) {
					findViewById(R.id.custom_cards_empty_fill_text12).setVisibility(View.GONE);
					findViewById(R.id.custom_cards_autoscrollviewpager).setVisibility(View.VISIBLE);
					customCardsAdapter = new CustomCardsAdapter(mActivity, mContext, customCardsBeans);
					custom_cards_autoscrollviewpager.setAdapter(customCardsAdapter);
					customCardsIndication(0);
				} else {

					findViewById(R.id.custom_cards_empty_fill_text12).setVisibility(View.VISIBLE);
					findViewById(R.id.custom_cards_autoscrollviewpager).setVisibility(View.GONE);
				}

			}

			@Override
			public void setErrorJson(JSONObject jsonObject) {

				logger.d("----------------CUSTOM CARD JSONOBJECT--setErrorJson->>>>" + jsonObject);

				if (dialog != null) {
					if (dialog.isShowing()) {
						((TextView) dialog.findViewById(R.id.dialog_custom_card_errormsg)).setVisibility(View.VISIBLE);
						((TextView) dialog.findViewById(R.id.dialog_custom_card_errormsg)).setText(AppUtils.getErrorMessage(jsonObject));
					}
				}

			}
		};
		return customCardsDataCallBack;

	}

	public void calculateViewCoordinates() {

		// Each target goes in its own map so that list order gives panel order, which a single
		// HashMap would not keep. Left offsets from AppUtils.getRelativeLeft are cast to int.
		HashMap<View, Integer> createCardViewMap = new HashMap<View, Integer>();

		createCardViewMap.put(findViewById(R.id.customcard_create_new_fill_card), ((int) AppUtils.getRelativeLeft(findViewById(R.id.customcard_create_new_fill_card))));

		parentArraylist.add(createCardViewMap);

		HashMap<View, Integer> fillinCardsViewMap = new HashMap<View, Integer>();
		fillinCardsViewMap.put(findViewById(R.id.customcard_fillin_cards), ((int) AppUtils.getRelativeLeft(findViewById(R.id.customcard_fillin_cards))));

		parentArraylist.add(fillinCardsViewMap);

		// The flag is stored before the tutorial opens, so the automatic tutorial shows only on
		// the first visit; the info icon can still open it later.
		if (!mPreferencesManager.isCardonCustomCardTutorialViewed()) {
			mPreferencesManager.setCardonCustomCardTutorialViewed(true);
			openTutorial();
		}

	}

	private void closeTutoials() {
		// Logs which panel was showing, hides the overlay, then returns every tutorial target and
		// the six views dimmed by openTutorial to full opacity.
		ViewPager cardonTutorialAutoScrollViewPager = (ViewPager) findViewById(R.id.cardonTutorialAutoScrollViewPager);
		if (cardonTutorialAutoScrollViewPager.getCurrentItem() == 0) {
			tracker.sendEvent("Show Me Yours", "Game Info", "Close Custom Panel 1", 0L);
		} else {
			tracker.sendEvent("Show Me Yours", "Game Info", "Close Custom Panel 2", 0L);
		}
		findViewById(R.id.tutorialsFrameLayout).setVisibility(View.GONE);
		for (int i = 0; i < parentArraylist.size(); i++) {
			Iterator<Entry<View, Integer>> iterator = parentArraylist.get(i).entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<View, Integer> entry = (Entry<View, Integer>) iterator.next();
				View view = entry.getKey();
				removeAlpaha(view, null);
			}

		}
		removeAlpaha(findViewById(R.id.customcard_total_points), null);
		removeAlpaha(findViewById(R.id.customcard_newcard), null);
		removeAlpaha(findViewById(R.id.customcard_costs_layout), null);
		removeAlpaha(findViewById(R.id.customcards_without_empty), null);
		removeAlpaha(findViewById(R.id.custom_cards_count12), null);
		removeAlpaha(findViewById(R.id.topNavigationFragmentMainlayout), null);

	}

	// fancy indicator tutorial code for the screen view

	private void openTutorial() {

		// Adds a new GameInfoTutorials layer over the screen and draws a north-pointing marker at
		// the create button for panel 0.
		topLayerRootView = (LinearLayout) findViewById(R.id.topLayerRootView);
		topLayer = new GameInfoTutorials(mContext, "custom_card_activity");
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		topLayer.setLayoutParams(layoutParams1);
		topLayer.setBackgroundColor(Color.TRANSPARENT);
		topLayerRootView.addView(topLayer);
		findViewById(R.id.tutorialsFrameLayout).setVisibility(View.VISIBLE);
		pos = 0;
		Rect corners = new Rect();
		findViewById(R.id.customcard_create_new_fill_card).getLocalVisibleRect(corners);
		topLayer.Create(mContext, CardonConstants.Direction.NORTH, ((int) AppUtils.getRelativeLeft(findViewById(R.id.customcard_create_new_fill_card))), pos, AppUtils.getRelativeTop(findViewById(R.id.customcard_create_new_fill_card)),
				corners);
		// Panel 0's target stays at full opacity and panel 1's is dimmed; with an empty list
		// nothing is highlighted.
		for (int i = 0; i < parentArraylist.size(); i++) {
			Iterator<Entry<View, Integer>> iterator = parentArraylist.get(i).entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<View, Integer> entry = (Entry<View, Integer>) iterator.next();
				View view = entry.getKey();
				if (i == 0) {

					removeAlpaha(view, null);
				} else {
					setAlpha(view);
				}
			}

		}
		// Clearing and re-adding leaves this new layer as the only child, so layers from earlier
		// openings do not stack.
		topLayerRootView.removeAllViews();
		topLayerRootView.addView(topLayer);
		setAlpha(findViewById(R.id.customcard_total_points));
		setAlpha(findViewById(R.id.customcard_newcard));
		setAlpha(findViewById(R.id.customcard_costs_layout));
		setAlpha(findViewById(R.id.customcards_without_empty));
		setAlpha(findViewById(R.id.custom_cards_count12));
		setAlpha(findViewById(R.id.topNavigationFragmentMainlayout));

		// The close button is bound on each opening; closing leaves the layer in place and only
		// hides tutorialsFrameLayout.
		tutorialsViewPager();
		findViewById(R.id.cardonGameInfoTutorialsClose).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				closeTutoials();

			}
		});

	}

	/**
	 * 0.2 is the dimmed level; removeAlpaha restores 1.
	 */
	private void setAlpha(View view) {
		view.setAlpha(0.2f);
	}

	/**
	 * Restores view to full opacity and dims prevView if given. If both are the same view it ends
	 * at 0.2, since the second setAlpha wins.
	 */
	public void removeAlpaha(View view, View prevView) {
		view.setAlpha(1f);
		if (prevView != null) {
			prevView.setAlpha(0.2f);
		}
	}

	private void tutorialsViewPager() {
		final ViewPager cardonTutorialAutoScrollViewPager = (ViewPager) findViewById(R.id.cardonTutorialAutoScrollViewPager);
		final TutorialCirclePageIndicator cardonTutorialCirclePagerIndicator = (TutorialCirclePageIndicator) findViewById(R.id.cardonTutorialCirclePagerIndicator);

		// The indicator sits low on the screen: on a 1920 px device the top padding is 1152 px and
		// the bottom padding 57 px.
		cardonTutorialCirclePagerIndicator.setPadding(0, (int) (Utils.getDeviceHeight(mContext) * 0.6f), 0, (int) (Utils.getDeviceHeight(mContext) * 0.03f));

		// A non-looping adapter with one page per entry in parentArraylist; the indicator is told
		// the same page count.
		CardonGameInfoTutorialAdapter cardonTutorialAdapter = new CardonGameInfoTutorialAdapter(mContext, parentArraylist, "custom_card_activity");
		cardonTutorialAdapter.setInfiniteLoop(false);
		cardonTutorialAutoScrollViewPager.setAdapter(cardonTutorialAdapter);

		cardonTutorialCirclePagerIndicator.setViewPager(cardonTutorialAutoScrollViewPager, cardonTutorialAutoScrollViewPager.getCurrentItem(), parentArraylist.size());

		tutorialsViewPagerOnPageChangeListener(cardonTutorialCirclePagerIndicator);
		// A horizontal movement over 200 px between down and up counts as a swipe: down at x=600
		// and up at x=350 gives 250, a left swipe. A left swipe closes the tutorial only on the
		// last panel, and a right swipe is only logged. Shorter moves are taps, which advance one
		// panel through the indicator or close the tutorial on the last panel. Returning false
		// lets the pager still scroll.
		cardonTutorialAutoScrollViewPager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					x = (int) event.getX();
					y = (int) event.getY();
					break;
				case MotionEvent.ACTION_UP:
					if (x - event.getX() > 200) {
						Log.i("fling", "SWIPELEFT" + isSwipeCompleted);
						if (isSwipeCompleted) {
							isSwipeCompleted = false;
							closeTutoials();

						}

					} else if (event.getX() - x > 200) {
						Log.i("fling", "SWIPERIGHT" + isSwipeCompleted);

					} else {
						Log.i("fling", "touch");
						if (cardonTutorialAutoScrollViewPager.getCurrentItem() == parentArraylist.size() - 1) {
							closeTutoials();
						} else {
							cardonTutorialCirclePagerIndicator.setCurrentItem(cardonTutorialAutoScrollViewPager.getCurrentItem() + 1);
						}

					}
					break;
				default:
					break;
				}

				return false;
			}
		});
	}

	private void tutorialsViewPagerOnPageChangeListener(TutorialCirclePageIndicator cardonTutorialCirclePagerIndicator) {
		// The listener is set on the indicator, which is bound to the tutorial pager, so page
		// changes arrive here.
		cardonTutorialCirclePagerIndicator.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					tracker.sendView("Game Tutorial: Custom Card Panel 1");
				} else {
					tracker.sendView("Game Tutorial: Custom Card Panel 2");
				}

				// With two panels, only position 1 allows the closing left swipe.
				if (position == parentArraylist.size() - 1) {

					isSwipeCompleted = true;
				} else {
					isSwipeCompleted = false;
				}
				CardonConstants.Direction direction = setPointerDirection(position);
				// For the new panel's target: redraw the marker at its stored left offset, restore
				// its opacity, dim the previous panel's target (pos), and put the layer back as
				// the only child.
				Iterator<Entry<View, Integer>> iterator = parentArraylist.get(position).entrySet().iterator();
				while (iterator.hasNext()) {
					Entry<View, Integer> entry = (Entry<View, Integer>) iterator.next();
					int alignPostion = entry.getValue();

					View view = entry.getKey();
					Rect corners = new Rect();
					view.getLocalVisibleRect(corners);
					// entry.getValue() parsed back from its string is the same stored left offset.
					topLayer.Create(mContext, direction, Integer.parseInt(entry.getValue().toString()), position, AppUtils.getRelativeTop(view), corners);

					Iterator<Entry<View, Integer>> iterator1 = parentArraylist.get(pos).entrySet().iterator();
					while (iterator1.hasNext()) {
						Entry<View, Integer> entry1 = (Entry<View, Integer>) iterator1.next();
						View view1 = entry1.getKey();
						System.out.println("---------VIEWWWWWWWWWW-->>>>>>" + view + "---VIEW1111111111->>>>>>" + view1);
						removeAlpaha(view, view1);
					}

					topLayerRootView.removeAllViews();
					topLayerRootView.addView(topLayer);
				}

				// pos is updated only after the previous target has been dimmed, so the next
				// change dims this panel's target.
				if (pos != position) {
					pos = position;
				}
			}
		});

	}

	/**
	 * Maps a tutorial panel to the marker direction: both panels point north, and any other index
	 * gives null.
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
		default:
			break;
		}
		return direction;

	}

}

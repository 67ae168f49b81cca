/*
 * Shows the add-friends screen. onCreate sets the layout and finds its list, and onResume fetches
 * the top navigation fragment and swaps its store icon for a back arrow. Analytics tracking starts
 * in onStart and stops in onStop. parsingMenuData parses a menu XML file once and caches the
 * result for later calls. Several BaseActivity hooks are overridden with empty bodies or simply
 * delegate to the superclass, and onDestroy clears held references before unbinding drawables.
 */
package com.wellerix.trojan.cardon.fb;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.BaseActivity;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.dto.MenuMasterBean;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.common.xmlparser.TrojanMenuXmlParser;
import com.wellerix.trojan.view.vibes.FeelitVibes;
import com.wellerix.trojan.view.vibes.VibesFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.impl.client.DefaultHttpClient;

@TargetApi(9)
@SuppressLint("SetJavaScriptEnabled")
public class TrojanAddFriendsFBActivity extends BaseActivity {

	private String mContentText;
	/**
	 * Bundle key used in onCreate to restore mContentText from saved state.
	 */
	private static final String STATE_CONTENT_TEXT = "net.simonvt.menudrawer.samples.RightDrawerSample.contentText";
	public TopCommonNavFragment topNavigationFragment;
	/** TAG to identify log messages. */
	private static final String TAG = TrojanAddFriendsFBActivity.class
			.getSimpleName();

	private static final int[] ICONS = { R.drawable.toolbar_one_button_selector,
			R.drawable.toolbar_eight_button_selector,
			R.drawable.toolbar_nine_button_selector,
			R.drawable.toolbar_ten_button_selector,
			R.drawable.toolbar_five_button_selector };

	String menuDrawerVibesSelectedProductid;
	/** Instance level logger */
	MyLogger logger = new MyLogger(TAG);

	/**
	 * Reassigned on every onResume through PreferencesManager.instance.
	 */
	PreferencesManager preferencesManager;

	@SuppressWarnings("unused")
	private Calendar pageEndDate;
	private Tracker tracker;

	private Calendar pageStartDate;
	protected ListView mList;
	public Button drawer_icon;
	protected OnBackPressedListener mBackPressedListener;
	String GA_Page_Name;
	private ProgressBar progressBarMain;
	private ArrayList<MenuMasterBean> menuMasterBeanslList;
	AddFbFriendsAdapter addFbFriendsAdapter;
	private Context ctx;
	Boolean MenuStatusChanged = false;
	public ArrayList<MenuMasterBean> menuMasterList = null;

	public DefaultHttpClient httpClient = new DefaultHttpClient();

	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with activityStop in onStop, so analytics covers exactly the span in which this
		// screen is visible.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ctx = this;
		mActivity = this;


		// Only a recreated activity receives a bundle; on a fresh launch mContentText stays null.
		if (savedInstanceState != null) {
			mContentText = savedInstanceState
					.getString(STATE_CONTENT_TEXT);
		}
		// The application context is passed, not this activity, so the tracker keeps no reference
		// to this screen.
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
		this.setContentView(R.layout.add_friends_fb);
		// This lookup must come after setContentView, because findViewById searches the layout
		// that call inflates.
		mListView = (ListView) findViewById(R.id.add_fb_selection_list);
	}

	String design = null, condoms = null, fit = null;

	@Override
	protected void onResume() {
		super.onResume();
		preferencesManager = PreferencesManager.instance(this);

		FragmentManager frgmtMgr = getSupportFragmentManager();

		getSupportFragmentManager().beginTransaction();

		// Precondition: the layout must contain a TopCommonNavFragment with this id whose view
		// already exists, because getView is dereferenced directly.
		topNavigationFragment = (TopCommonNavFragment) frgmtMgr
				.findFragmentById(R.id.topNavigationToolBar);

		ImageView im = (ImageView) topNavigationFragment.getView()
				.findViewById(R.id.store_icon_button);
		// The store button is shown as a back arrow and tagged with R.drawable.back, a value that
		// code reading the tag can test.
		im.setImageResource(R.drawable.back_arrow);
		im.setTag(R.drawable.back);
	}
	
	public void vibesMenuDrawerLoading() {
				
	}
	
	

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void setTopNavigationHeaders(final int text) {

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public TopCommonNavFragment getTopNavigationFragment() {
		return topNavigationFragment;
	}

	@Override
	public void showLoadingScreen() {
		logger.d("--------------------------------->> showLoadingScreen >> "
				+ progressBarMain.getVisibility());
		progressBarMain.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingScreen() {
		logger.d("--------------------------------->> hideLoadingScreen >> "
				+ progressBarMain.getVisibility());

		progressBarMain.setVisibility(View.GONE);
		logger.d("--------------------------------->> hideLoadingScreen >> "
				+ progressBarMain.getVisibility());
	}

	/**
	 * Going home here means finishing this activity and returning to whatever screen launched it.
	 */
	@Override
	public void homeLaunch() {
		finish();
	}

	/**
	 * The XML is parsed only on the first call, and the list is cached in menuMasterList for every
	 * later call. If parsing fails, the method returns null and leaves the cache null, so the next
	 * call tries again.
	 */
	public ArrayList<MenuMasterBean> parsingMenuData(Context context) {
		if (menuMasterList == null) {
			TrojanMenuXmlParser menuXmlParser;

			try {
				menuXmlParser = new TrojanMenuXmlParser(
						"contextual_menu.xml",
						context);
				this.menuMasterList = menuXmlParser.parse();

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		}
		return menuMasterList;
	}

	@Override
	protected void onDestroy() {

		logger.d("--------------------------PURE ESCATASY ONDESTROY-----------------------------");

		// References are dropped so the activity can be collected. Any Throwable, including one
		// from super.onDestroy or from unbinding, is logged rather than rethrown.
		try {
			mList = null;
			feelitVibes = null;
			vibesFrgmt = null;

			menuMasterList = null;

			progressBarMain = null;

			tracker = null;

			super.onDestroy();
			// Releases the drawables under the view found by this root id; any failure here falls
			// into the catch below.
			Utils.unbindDrawables(findViewById(R.id.trojanProductDashBoardRootView));
			System.gc();

		} catch (Throwable e) {
			logger.d(e);
		}
	}

	FeelitVibes feelitVibes;

	VibesFragment vibesFrgmt;

	@Override
	public void launchStrorePage() {
		// Hides the soft keyboard before the cross-fade utility runs, so the keyboard does not
		// stay open over the transition.
		Utils.hideKeyboard(this);
		Utils.crossFadeAnimationFinish(mActivity);
	}

	Activity mActivity;
	private ListView mListView;
	Calendar calendar = null;

	/**
	 * Declares a boolean-returning onBackPressed; mBackPressedListener has this type, but this
	 * class's own onBackPressed just calls super.
	 */
	public interface OnBackPressedListener {
		boolean onBackPressed();
	}

	/**
	 * Ignores the clicked id and always passes this screen's main layout id to the base handler.
	 */
	@Override
	public void onDrawerClicked(int id) {
		super.onDrawerClicked(R.id.addFriendsFBMainLinearLayout);
	}
}

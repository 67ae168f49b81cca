/*
 * Hosts the product area of the app inside a menu drawer that opens from the right: a five-tab
 * bottom indicator chooses which fragment fills the content area, and the activity answers
 * fragment callbacks by showing product detail dialogs, a vibration demo and a paged type picker.
 * Tab switches go through setTopNavigationHeaders. It either pushes Cart or Stores onto the back
 * stack or clears the stack and swaps in a fresh fragment, depending on a preference flag that the
 * Condoms, Lubes and Vibes tabs set. Add-to-cart runs an AsyncTask that first GETs the basket page
 * and then POSTs a form with one shared DefaultHttpClient. Before a request it copies cookies from
 * the WebView CookieManager into the client, and after the POST it copies them back. Fields such
 * as GA_Page_Name, feelitVibes and vibesFrgmt are shared between dialogs, click listeners and
 * lifecycle methods.
 */
package com.wellerix.trojan.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.dto.MenuMasterBean;
import com.wellerix.trojan.common.dto.ProductsBean;
import com.wellerix.trojan.common.fonts.HelveticaNeueMediumBoldTextView;
import com.wellerix.trojan.common.fonts.HelveticaNeueMediumTextView;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.tabs.TabPageIndicator;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.BackButtonListener;
import com.wellerix.trojan.common.utils.ConnectionDetector;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.common.xmlparser.TrojanMenuXmlParser;
import com.wellerix.trojan.menudrawer.Position;
import com.wellerix.trojan.view.cart.CartViewFragment;
import com.wellerix.trojan.view.condoms.CondomsFragment;
import com.wellerix.trojan.view.condoms.SearchFragment;
import com.wellerix.trojan.view.lubes.LubesFragment;
import com.wellerix.trojan.view.stores.StoresViewFragment;
import com.wellerix.trojan.view.vibes.FeelitVibes;
import com.wellerix.trojan.view.vibes.VibesFragment;
import com.wellerix.trojan.view.vibes.adapter.WhatsYourTypeAdopter;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.RFC2109Spec;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * Implements FragmentActionListener, BackButtonListener and MenuAdapter.MenuListener, so
 * fragments, the top bar and the drawer menu call back into the methods below; mMenuDrawer and
 * mAdapter are not declared here and come from BaseMenuDrawerFragmentActivity.
 */
@SuppressLint("SetJavaScriptEnabled")
@TargetApi(9)
public class TrojanProductsDashBoardActivity extends BaseMenuDrawerFragmentActivity implements
		FragmentActionListener, BackButtonListener ,MenuAdapter.MenuListener {
	

	/**
	 * One selector per bottom tab, in tab order; onCreate hands the array to the indicator, and
	 * the five entries line up with indices 0 to 4 handled in setTopNavigationHeaders (0 Cart, 1
	 * Condoms, 2 Lubes, 3 Vibes, 4 Stores).
	 */
	private static final int[] ICONS = new int[] {
		R.drawable.toolbar_one_button_selector,
		R.drawable.toolbar_eight_button_selector,
		R.drawable.toolbar_nine_button_selector,
		R.drawable.toolbar_ten_button_selector,
		R.drawable.toolbar_five_button_selector ,
    };
	
	/**
	 * Found by id in onCreate and handed out by getTopNavigationFragment.
	 */
	public TopCommonNavFragment topNavigationFragment;
	/**
	 * TAG is static, so it is set when the class loads, before this instance field is built, even
	 * though it is declared further down.
	 */
	MyLogger logger = new MyLogger(TAG);
	
	/**
	 * Key under which mContentText is read back from a saved instance state in onCreate.
	 */
	private static final String STATE_CONTENT_TEXT = "net.simonvt.menudrawer.samples.RightDrawerSample.contentText";
	private static final String TAG = TrojanProductsDashBoardActivity.class.getSimpleName();
	
	/**
	 * Points at this activity from onCreate on; the AsyncTask, the Feel It listener and the toasts
	 * use it as their Context.
	 */
	private Context ctx;
	public Button drawer_icon;
	
	public TabPageIndicator indicator;
	
	/*Products Fragment vibes*/
	private ArrayList<MenuMasterBean> menuMasterBeanslList;
	protected ListView mList;
	private String mContentText;
	protected OnBackPressedListener mBackPressedListener;
	PreferencesManager preferencesManager;
	private Tracker tracker;
	Boolean MenuStatusChanged = false;
	Calendar calendar = null;
	
	/**
	 * activityStart here and activityStop in onStop bracket the visible period for analytics.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance().activityStop(this);
	}
	 /** Called when the activity is first created. */
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	ctx = this;
    	mActivity=this;
    	if (savedInstanceState != null) {
       	 	mContentText = savedInstanceState.getString(STATE_CONTENT_TEXT);
        }
    	
    	// The tracker's context has to be set before getTracker; tracker is then used in onCreate,
    	// onPause and every tap listener in the dialogs.
    	EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
   
    	mMenuDrawer.setContentView(R.layout.main);
    	mMenuDrawer.setTouchMode(0);
    	// These menu beans feed the vibes drawer list built in vibesMenuDrawerLoading; if parsing
    	// fails the list is null.
    	menuMasterBeanslList = parsingMenuData(this);
       	// createInstance must run before the CookieSyncManager.getInstance calls in onResume,
       	// onPause and syncCookiesToAppCookieManager, which throw IllegalStateException when no
       	// instance exists.
       	CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
    	preferencesManager=new PreferencesManager(this);
    	
    	logger.d("--------------------------->> validateDate() "+Utils.validateDate());
    	
    	// The discount start view is logged only when both the date check and the stored offer
    	// acceptance hold.
    	if( Utils.validateDate() && preferencesManager.isOfferAcceptedStatus()){
    		 tracker.sendView("Start: 15% Discount");
    	}
				
		mMenuDrawer.setDropShadowEnabled(true);
		preferencesManager=PreferencesManager.instance(this);
		
		FragmentManager frgmtMgr = getSupportFragmentManager();
		FragmentTransaction frgmtTxn = getSupportFragmentManager().beginTransaction();
		topNavigationFragment = (TopCommonNavFragment) frgmtMgr.findFragmentById(R.id.topNavigationToolBar);
		// Here the top bar's store button is restyled as a back arrow, with a drawable id kept in
		// its tag.
		ImageView im = (ImageView)topNavigationFragment.getView().findViewById(R.id.store_icon_button);
		im.setImageResource(R.drawable.back_arrow);
		im.setTag(R.drawable.back);
		
		indicator=(TabPageIndicator)findViewById(R.id.indicator);
		// Preselects tab 1, Condoms, before the icons are bound; the intent extras below can still
		// move the indicator to another tab.
		indicator.mSelectedTabIndex=1;
		indicator.notifyDataSetChanged(ICONS);
		
		// allow network calls on the main thread
        if (Build.VERSION.SDK_INT > 8)
        {
            StrictMode.ThreadPolicy policy = new 
            StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        
        // progressBarMain has to be found before showLoadingScreen, which the tabIDHome == -1
        // branch below calls.
        progressBarMain=(ProgressBar)findViewById(R.id.progressBar);
        
  		Intent intent = getIntent();
  		// A nonzero tabIDHome selects that tab, e.g. 4 selects Stores; since 0 is also the default
  		// for a missing extra, tab 0 cannot be chosen this way.
  		if(intent != null && intent.getExtras()!=null && intent.getExtras().getInt("tabIDHome",0)!=0){
			indicator.setCurrentItem((intent.getExtras().getInt("tabIDHome",0)));
		}
  		
  		// -1 is also nonzero, so the branch above has already called setCurrentItem(-1) by the
  		// time this one shows the loading bar and swaps in SearchFragment.
  		if(intent != null && intent.getExtras()!=null && intent.getExtras().getInt("tabIDHome",0)==-1){
  			showLoadingScreen();
  			onSearchClicked();
  		}
  		
  		// The tab is picked from the end of target: "…cm" → 1, "…lu" → 2, "…vi" → 3, "…st" → 4,
  		// "…ct" → 0; any other ending leaves the tab unchanged.
  		if(intent != null && intent.getStringExtra("target")!=null){
  			String target = intent.getStringExtra("target");
  			if(target.endsWith("cm"))indicator.setCurrentItem((1));
  			else if(target.endsWith("lu"))indicator.setCurrentItem((2));
  			else if(target.endsWith("vi"))indicator.setCurrentItem((3));
  			else if(target.endsWith("st"))indicator.setCurrentItem((4));
  			else if(target.endsWith("ct"))indicator.setCurrentItem((0));
  		}
  		
  		// search results asked for by the home screen's search
  		if(intent != null && intent.hasExtra("selectedProductItemIndex")){
  			// The search extras go straight into the CondomsFragment argument bundle; missing lube
  			// or fit indexes default to 0.
  			launchCondomsFragment(intent.getIntExtra("selectedProductItemIndex",0), intent.getIntExtra("selectedLubeItemIndex",0), intent.getIntExtra("selectedFitItemIndex",0));
  		}
  }
  
   

   @Override
    protected void onResume() {
    	super.onResume();
    	preferencesManager=new PreferencesManager(this); 
    	// Start time for the dwell measurement that onPause reports; the lifecycle runs onResume
    	// before every onPause, so pageStartDate is set by then.
    	pageStartDate = Calendar.getInstance();
    	// Automatic cookie syncing stops while the screen is resumed; onPause calls sync to write
    	// WebView cookies once the screen leaves.
    	CookieSyncManager.getInstance().stopSync();
    }
   
   private Calendar pageStartDate,pageEndDate;
   
   @Override
    protected void onPause() {
    	super.onPause();
    	pageEndDate = Calendar.getInstance();
    	// Integer division drops the fraction: 125,900 ms between resume and pause gives 125
    	// seconds.
    	long diffSeconds = (long)(pageEndDate.getTimeInMillis()-pageStartDate.getTimeInMillis())/1000;
    	logger.d("-----------Difference-----------------"+pageStartDate.getTime()+"-----------------"+pageEndDate.getTime());
    	logger.d("-----------Difference in Milli Sec-----------------::::"+pageStartDate.getTimeInMillis()+"::::::::"+pageEndDate.getTimeInMillis());
    	logger.d("-----------Difference in Sec---Products--------------::::"+diffSeconds);
    	// The label is the second count plus " Seconds", e.g. "125 Seconds", sent with an event
    	// value of 0.
    	tracker.trackEvent("Time Spent on Products", "Calculate",String.valueOf(diffSeconds+" Seconds"), 0L);
    	// Stops any vibration started from a Feel It dialog when the screen goes to the
    	// background; feelitVibes stays null until a dialog has opened.
    	if(feelitVibes!=null){
    		feelitVibes.cancelVibration();
    	}
    	CookieSyncManager.getInstance().sync();
    }
   
   /** Shows the content fragment for the selected bottom navigation tab.
	 * @param target index of the selected tab
	 */
    @Override
	public void setTopNavigationHeaders(int target) {
		
		
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean isInternetPresent = cd.isConnectingToInternet();
    	
    	logger.d("------------11111111111--------------->> target >> "+target);
		// Cart (0) and Stores (4) go onto the back stack when the preference flag is set, so back
		// returns to the tab underneath; otherwise they, like tabs 1 to 3, go through
		// afterBottomNavFragGet, which clears the stack. Tabs 1 to 3 set the flag, so after any of
		// them a later Cart or Stores tap is stackable. Tab 1 is the only tab that does not show
		// the loading bar, and any other index does nothing.
		switch (target) {
		case 0:
			logger.d("------------------------------->> preferencesManager.getTrojanProductsNavigationListner()"+preferencesManager.getTrojanProductsNavigationListner());
			showLoadingScreen();
			Fragment frgmt = new CartViewFragment();
			if( preferencesManager.getTrojanProductsNavigationListner()){
				FragmentTransaction frgmtTxn= replaceContentFragment(frgmt, getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null));
				Utils.commit(frgmtTxn, getSupportFragmentManager());
			}else{
				afterBottomNavFragGet(frgmt);
			}
			 break;
		case 1:
			preferencesManager.setTrojanProductsNavigationListner(true);
			frgmt = new CondomsFragment();
			afterBottomNavFragGet(frgmt);
			break;
		case 2:
			showLoadingScreen();
			preferencesManager.setTrojanProductsNavigationListner(true);
			frgmt = new LubesFragment();
			afterBottomNavFragGet(frgmt);
			 break;
		case 3:
			showLoadingScreen();
			preferencesManager.setTrojanProductsNavigationListner(true);
			// Kept in a field because the drawer list's click listener and
			// menuDrawerVibesSelectedProductid reach the fragment through it; the drawer menu is
			// rebuilt each time this tab is chosen.
			vibesFrgmt = new VibesFragment();
			vibesMenuDrawerLoading();
			frgmt = vibesFrgmt;
			afterBottomNavFragGet(frgmt);
			 break;
		case 4:
			showLoadingScreen();
		    frgmt = new StoresViewFragment();
		    if( preferencesManager.getTrojanProductsNavigationListner()){
				FragmentTransaction frgmtTxn= replaceContentFragment(frgmt, getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null));
				Utils.commit(frgmtTxn, getSupportFragmentManager());
			}else{
				afterBottomNavFragGet(frgmt);
			}
			 break;

		default:
			break;
		}
		
	}
	VibesFragment vibesFrgmt;
    Activity mActivity;
    /**
     * Builds the drawer's content in code: a vertical LinearLayout with the menu background wraps
     * a ListView bound to a new MenuAdapter over menuMasterBeanslList, with no dividers, a
     * transparent cache hint and this activity as its listener.
     */
    public void vibesMenuDrawerLoading(){
    	 // Create a ListView
    	
    	LinearLayout linearLayout1 = new LinearLayout(this);
		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout1.setLayoutParams(p2);
		linearLayout1.setOrientation(LinearLayout.VERTICAL);
		linearLayout1.setBackgroundResource(R.drawable.menu_bg);
		mList = new ListView(this);
		mList.setDivider(null);
		mList.setDividerHeight(0);
		mList.setCacheColorHint(0x00000000);
		mList.setSelector(R.drawable.selector);
		mAdapter = new MenuAdapter(this,menuMasterBeanslList);
		mAdapter.setListener(this);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(mItemClickListener);
		linearLayout1.addView(mList);
    	mMenuDrawer.setMenuView(linearLayout1);
        // Once the vibes menu is installed, the drawer shadow enabled in onCreate is switched off.
        mMenuDrawer.setDropShadowEnabled(false);
   
    }
    
    /**
     * Row 0 opens the "what's your type" dialog, sized after the vibes fragment's view group. A
     * row n of 1 or more maps to item n − 1 of the first menu bean's list, so row 3 selects
     * getMenuList().get(2). In both cases the drawer closes first. The listener relies on
     * vibesFrgmt having been set by tab 3.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	
        	if(position==0){
        		onMenuItemClicked();
        		View vibesFragmentView = vibesFrgmt.getViewGroup();
        		alertDialog(getResources().getString(R.string.whats_your_type_title), vibesFragmentView, null,null);
        		
        	}else{
        		onMenuItemClicked();
        		menuDrawerVibesSelectedProductid(menuMasterBeanslList.get(0).getMenuList().get(position-1).getProductId());
        	}
          	
        }
    };

    /**
     * Makes sure a hidden folder exists at the root of external storage, creating any missing
     * parents with mkdirs.
     */
    public static boolean createDirIfNotExists() {
	    boolean ret = true;
	    File file = new File(Environment.getExternalStorageDirectory(), ".FaceTheDay");
	    if (!file.exists()) {
	        file.mkdirs();
	    }
	    return ret;
	}
	
	 @SuppressWarnings("deprecation")
	private void afterBottomNavFragGet(Fragment frgmt) {
			if (frgmt != null) {

				Utils.hideKeyboard(this);
				Utils.popBackStackInclusive(getSupportFragmentManager());
				FragmentTransaction frgmtTxn=getSupportFragmentManager()
						.beginTransaction();
				replaceContentFragment(frgmt, frgmtTxn);
				Utils.commit(frgmtTxn, getSupportFragmentManager());
			}

		}
		String menuDrawerVibesSelectedProductid;	
		/**
		 * Stores the id picked in the drawer and hands it straight to the vibes fragment's
		 * callback, so vibesFrgmt must already exist from tab 3.
		 */
		protected void menuDrawerVibesSelectedProductid(String productId){
		menuDrawerVibesSelectedProductid=productId;	
		vibesFrgmt.getPositionCallBack.setVibesMenuDrawerProductId(menuDrawerVibesSelectedProductid);
		}
		
	
	/**
	 * Same as the three-argument form, with a null fragment tag.
	 */
	private FragmentTransaction replaceContentFragment(Fragment frgmt, FragmentTransaction frgmtTxn) {
		return replaceContentFragment(frgmt, frgmtTxn, null);
	}
        
		/**
		 * Only stages a replace into R.id.content and returns the same transaction for chaining;
		 * the caller decides on a back stack entry and commits through Utils.commit.
		 */
		private FragmentTransaction replaceContentFragment(Fragment frgmt, FragmentTransaction frgmtTxn, String tag) {
			frgmtTxn.replace(R.id.content, frgmt, tag);
		        return frgmtTxn;
		}
		
	 public TopCommonNavFragment getTopNavigationFragment() {
				return topNavigationFragment;
			}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/*
	* this method handles the back arrow clicks
	*/	
		@Override
		public void handleBackBtnClicked() {
			// With entries left, one is popped, e.g. back from a stacked Cart to the tab beneath
			// it; with none, the activity finishes with the cross-fade.
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				 Utils.hideKeyboard(this);
				Utils.popBackStack(getSupportFragmentManager());
			} else {
				Utils.crossFadeAnimationFinish(mActivity);
			}
		}
		

		@Override
		public void onDrawerClicked(int id) {
			// Every drawer click toggles the drawer, whatever the id.
			mMenuDrawer.toggleMenu();
			
		}

		@Override
		public void onActiveViewChanged(View v) {
			
		}
		@Override
		protected void onMenuItemClicked() {
			// Both branches of the drawer list's click listener call this first, so the drawer is
			// closed before the dialog or the selection takes effect.
			mMenuDrawer.closeMenu();
		}

		@Override
		protected int getDragMode() {
			return 0;
		}

		@Override
		protected Position getDrawerPosition() {
			return Position.RIGHT;
		}

	  @Override
		public void onCondomMenuOptionsChange() {
			
		   logger.d("----------------------->> design >> "+design+" >> condoms >> "+condoms+" >> fit >> "+fit);
		   // Rebuilds the condoms tab from scratch with the current design, condoms and fit fields
		   // as string arguments, clearing the back stack the same way a tab switch does.
		   CondomsFragment condomFrgmt = new CondomsFragment();
		   Bundle b = new Bundle();
		   b.putString("designName", design);
		   b.putString("condomsName", condoms);
		   b.putString("fitName", fit);
		   condomFrgmt.setArguments(b);
		   afterBottomNavFragGet(condomFrgmt);
		}
	   
	   /**
	    * Read by onCondomMenuOptionsChange; a null field goes into the bundle as a null string.
	    */
	   String design = null;
	   String condoms = null;
	   String fit = null;
	   /**
	    * Set from FeelitVibes.instance() whenever a dialog opens; onPause and the close buttons
	    * use it to cancel vibration.
	    */
	   FeelitVibes feelitVibes;
	   
		/**
		 * @param title
		 *            String - Name of the Dialog View
		 * @param view
		 *            View - its size, together with the tab indicator's
		 *            height, sets the size of the dialog
		 */
		@Override
		public void alertDialog(String title, View view, ProductsBean productsBean, final String navigationName) {
				// A translucent dialog with no title that cannot be cancelled, so neither back nor
				// outside taps close it; only the close image dismisses it.
				final Dialog alertDialog = new Dialog(this, android.R.style.Theme_Translucent);
				alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alertDialog.setCancelable(false);
				alertDialog.setContentView(R.layout.vibescustomdialog);
				alertDialog.getWindow().setGravity(Gravity.BOTTOM);
				FrameLayout vibesCustomDialogHeaderLinearLayout = (FrameLayout)alertDialog.findViewById(R.id.vibesCustomDialogHeaderFrameLayout);
				// Worked example: a 720×900 px view and a 96 px tab bar give a 720×996 dialog
				// anchored at the bottom; the view must already be laid out, or its size reads 0.
				alertDialog.getWindow().setLayout(view.getWidth(), view.getHeight()+indicator.getHeight());
				
				HelveticaNeueMediumBoldTextView vibesDialogTopHeaderView = (HelveticaNeueMediumBoldTextView)alertDialog.findViewById(R.id.vibesDialogTopHeaderView);
				vibesDialogTopHeaderView.setText(title);
				feelitVibes=FeelitVibes.instance();
			
			
				ImageView closeDialogImage = (ImageView)alertDialog.findViewById(R.id.vibesDialogTopCloseImageView);
				closeDialogImage.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
						// Vibration is cancelled on close only when the navigation name is
						// "vibes".
						if(navigationName!=null&&navigationName.equalsIgnoreCase("vibes")) {
							feelitVibes.cancelVibration();
						}
					}
				});
				
				
				// Header styling: "vibes" in any case gets the vibes colours, any other non-null
				// name gets the black condoms header, and null keeps the layout's own look, as for
				// the type dialog opened from the drawer.
				if( navigationName!=null && navigationName.equalsIgnoreCase("vibes")) {
					closeDialogImage.setImageResource(R.drawable.tapstate_vibecross);	
					vibesDialogTopHeaderView.setTextColor(getResources().getColor(R.color.vibesTextcolor));
					vibesCustomDialogHeaderLinearLayout.setBackgroundResource(R.drawable.vibes_popup_top_bg);
				}else if(navigationName!=null) {
					closeDialogImage.setImageResource(R.drawable.tapstate_condoms_x);
					vibesDialogTopHeaderView.setTextColor(getResources().getColor(R.color.white_background));
					vibesCustomDialogHeaderLinearLayout.setBackgroundResource(R.drawable.condoms_black_topbg);
				}
				
				// The body is picked by comparing title with three string resources, ignoring
				// case; a title that matches none shows the header over an empty body.
				if(title.equalsIgnoreCase(getResources().getString(R.string.condom_detail_popup_header_text))){
					condomsDetailDialogContent(alertDialog, productsBean, navigationName);
				}else if(title.equalsIgnoreCase(getResources().getString(R.string.Feel_it_text))){
					feelItDialogContent(alertDialog, navigationName);
				}else if(title.equalsIgnoreCase(getResources().getString(R.string.whats_your_type_title))){
					whatsYourTypeDialogContent(alertDialog);
				}
				alertDialog.show();
			
			
		}
		/**
		 * Inflates the Feel It panel into the dialog body, with the HTML description rendered
		 * through Html.fromHtml and a tap target that starts a vibration.
		 */
		public void feelItDialogContent(Dialog alertDialog, String navigationName) {
			LinearLayout vibesCustomDialogBodyLinearLayout = (LinearLayout)alertDialog.findViewById(R.id.vibesCustomDialogBodyLinearLayout);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View layout = inflater.inflate(R.layout.feel_it, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			layout.setLayoutParams(layoutParams);
			HelveticaNeueMediumTextView feelItDescTextView = (HelveticaNeueMediumTextView)layout.findViewById(R.id.feelitdesc1TextView);
			feelItDescTextView.setText(Html.fromHtml(getResources().getString(R.string.Feel_it_desc1)));
			
			HelveticaNeueMediumBoldTextView selectSpeedTextView = (HelveticaNeueMediumBoldTextView)layout.findViewById(R.id.selectSpeedTextView);
			selectSpeedTextView.setText(getResources().getString(R.string.Feel_it_select_speed));
			HelveticaNeueMediumBoldTextView selectPulsePatternTextView = (HelveticaNeueMediumBoldTextView)layout.findViewById(R.id.selectPulsePatternTextView);
			selectPulsePatternTextView.setText(getResources().getString(R.string.Feel_it_select_pulse_pattern));
			
			
			ImageView feelItimageView= (ImageView)layout.findViewById(R.id.feelItimageView);
			feelitVibes=FeelitVibes.instance();
			feelItimageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// GA_Page_Name holds whichever title the most recent product detail dialog
					// stored, so the event is logged under that product.
					tracker.trackEvent(GA_Page_Name,
			       			   "Tap",
			                    GA_Page_Name+": Tap To Feel It",0l);
					// Speed and pattern are the String tags of the checked radio button in each
					// group; both strings go to vibrateDevice unchanged, along with the activity
					// context.
					RadioGroup speedRadioGroup = (RadioGroup)layout.findViewById(R.id.selectSpeedGroup);
					int speedRadioButtonID=speedRadioGroup.getCheckedRadioButtonId();
				    View speedRadioButton = speedRadioGroup.findViewById(speedRadioButtonID);
				    String speed =(String) speedRadioButton.getTag();
				    
				    RadioGroup selectPulsePatternGroup = (RadioGroup)layout.findViewById(R.id.selectPulsePatternGroup);
				    int selectPulsePatternButtonID=selectPulsePatternGroup.getCheckedRadioButtonId();
				    View selectPulsePatternButton = selectPulsePatternGroup.findViewById(selectPulsePatternButtonID);
				    String pattern =(String) selectPulsePatternButton.getTag();
				    feelitVibes.vibrateDevice(ctx,speed,pattern); 
					
				}
			});
			vibesCustomDialogBodyLinearLayout.addView(layout);
			
		}
		/**
		 * Fills the body with a ViewPager fed by WhatsYourTypeAdopter and two arrow images that
		 * page it and change their own images to show whether more pages lie in that direction.
		 */
		public void whatsYourTypeDialogContent(Dialog alertDialog) {
			tracker.sendView("What's My Type");
			
			LinearLayout vibesCustomDialogBodyLinearLayout = (LinearLayout)alertDialog.findViewById(R.id.vibesCustomDialogBodyLinearLayout);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View layout = inflater.inflate(R.layout.whats_your_type, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			layout.setLayoutParams(layoutParams);
			
			final ViewPager whatsMyTypeDetailsViewPager = (ViewPager)layout.findViewById(R.id.whatsMyTypeDetailsViewPager);
			WhatsYourTypeAdopter whatsYourTypeAdopter = new WhatsYourTypeAdopter(this);

          final ImageView leftNavigationArrowImageView = (ImageView)layout.findViewById(R.id.leftNavigationArrowImageView);
			// The pager opens at page 0, so the left arrow starts with the same image it gets back
			// when paging returns to the first page.
			leftNavigationArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.vib_left_arrow_btn));
			final ImageView rightNavigationArrowImageView = (ImageView)layout.findViewById(R.id.rightNavigationArrowImageView);
			
			leftNavigationArrowImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Left arrow: from page 1 or below it steps back and restores the left arrow's
					// starting image; from page 2 or later it steps back and sets the right arrow
					// to its tap-state image, so page 5 goes to 4 with the right arrow active.
					if(whatsMyTypeDetailsViewPager.getCurrentItem()<=1){
						leftNavigationArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.vib_left_arrow_btn));
						whatsMyTypeDetailsViewPager.setCurrentItem(whatsMyTypeDetailsViewPager.getCurrentItem()-1);
					}else if(whatsMyTypeDetailsViewPager.getCurrentItem()>1){
							rightNavigationArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.tapstate_rightarrow));
							whatsMyTypeDetailsViewPager.setCurrentItem(whatsMyTypeDetailsViewPager.getCurrentItem()-1);
						}
				}
			});
			
			rightNavigationArrowImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Right arrow: from page 0 it moves to 1 and gives the left arrow its
					// tap-state image. From pages 1 to 3 it advances with the right arrow in tap
					// state. From 4 or 5 it advances and switches the right arrow to the vib
					// image, e.g. 4 goes to 5. From pages above 5 it does nothing.
					if(whatsMyTypeDetailsViewPager.getCurrentItem()==0){
						leftNavigationArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.tapstate_leftarrow));
						whatsMyTypeDetailsViewPager.setCurrentItem(whatsMyTypeDetailsViewPager.getCurrentItem()+1);
					}else if(whatsMyTypeDetailsViewPager.getCurrentItem()>0&&whatsMyTypeDetailsViewPager.getCurrentItem()<=5){
						if(whatsMyTypeDetailsViewPager.getCurrentItem()<4){
							rightNavigationArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.tapstate_rightarrow));
					     }else{
					    	 rightNavigationArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.vib_right_arrow_btn));
					     }
						whatsMyTypeDetailsViewPager.setCurrentItem(whatsMyTypeDetailsViewPager.getCurrentItem()+1);
					}
				}
			});
			whatsMyTypeDetailsViewPager.setAdapter(whatsYourTypeAdopter);
			vibesCustomDialogBodyLinearLayout.addView(layout);
		}
		
		/**
		 * navigationName is compared directly here, so callers must pass a non-null name;
		 * productsBean supplies the id, store id, title, description and hotspot count.
		 */
		public void condomsDetailDialogContent(Dialog alertDialog, ProductsBean productsBean, String navigationName) {
			
			LinearLayout vibesCustomDialogBodyLinearLayout = (LinearLayout)alertDialog.findViewById(R.id.vibesCustomDialogBodyLinearLayout);
			FrameLayout vibesCustomDialogHeaderLinearLayout = (FrameLayout)alertDialog.findViewById(R.id.vibesCustomDialogHeaderFrameLayout);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.condomsdetailcontentlayout, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			layout.setLayoutParams(layoutParams);
			/*Product Detail Data */			
			final String productId = productsBean.getProductId();
			final String storeId = productsBean.getProductStoreId();
			// The title, with its bold tags turned into spaces, becomes the analytics page name,
			// e.g. "<b>Name</b>Two" becomes " Name Two".
			GA_Page_Name = productsBean.getProductTitle();
			GA_Page_Name = GA_Page_Name.replace("<b>", " ");
			GA_Page_Name  = GA_Page_Name.replace("</b>", " ");
			TextView condomsDescTextView = (TextView)layout.findViewById(R.id.condomsDescTextView);
			condomsDescTextView.setText(Html.fromHtml(productsBean.getProductDescription()));
			TextView condomsDescTapHotSpotTextView = (TextView)layout.findViewById(R.id.condomsDescTapHotSpotTextView);
			
			ProgressBar progressBar = (ProgressBar)layout.findViewById(R.id.progressBar1);
			WebView condomHotSpotWebView = (WebView)layout.findViewById(R.id.condomHotSpotWebView);
			ImageView addCondomCart = (ImageView)layout.findViewById(R.id.addCondomCart);
			
			// Vibes products show only the description: the progress bar, cart button, hotspot
			// hint and web view are all hidden.
			if(navigationName.equalsIgnoreCase("vibes")) {
				progressBar.setVisibility(View.GONE);
				vibesCustomDialogBodyLinearLayout.setBackgroundResource(R.drawable.vibes_popup_bottom_bg);
				condomsDescTextView.setTextColor(getResources().getColor(R.color.vibesTextcolor));
				addCondomCart.setVisibility(View.GONE);
				condomsDescTapHotSpotTextView.setVisibility(View.GONE);
				condomHotSpotWebView.setVisibility(View.GONE);
			}else {
				condomsDescTextView.setTextColor(getResources().getColor(R.color.white_background));
				vibesCustomDialogBodyLinearLayout.setBackgroundResource(R.drawable.condom_overlay_btmcurve);
				vibesCustomDialogHeaderLinearLayout.setBackgroundResource(R.drawable.condom_overlay_topcurve);
				addCondomCart.setVisibility(View.VISIBLE);
			// HotSpot Based Check Start
				if(!productsBean.getProductHotspotCount().equalsIgnoreCase("0")) {
					condomsDescTextView.setVisibility(View.GONE);
					condomsDescTapHotSpotTextView.setVisibility(View.GONE);
					condomHotSpotWebView.setVisibility(View.VISIBLE);
					
					
					WebSettings webSettings = condomHotSpotWebView.getSettings();
					webSettings.setJavaScriptEnabled(true);
					webSettings.setDomStorageEnabled(true);
					webSettings.setBuiltInZoomControls(false);
					condomHotSpotWebView.requestFocusFromTouch();
					condomHotSpotWebView.setWebViewClient(new myWebClient(progressBar));
					
					condomHotSpotWebView.setWebChromeClient(new WebChromeClient());
					condomHotSpotWebView.setBackgroundColor(0x00000000);
					condomHotSpotWebView.loadUrl("file:///android_asset/hotspots/trojan_"+productId+".html");
					// Exposes a JavaScriptInterface under the name MyAndroid, through which the
					// page reports a hotspot value into ApplicationInitializer.hotspotCheckValue.
					condomHotSpotWebView.addJavascriptInterface(new JavaScriptInterface(this), "MyAndroid");
					logger.d("above hotspotcheck ApplicationInitializer.hotspotCheckValue::::::"+ApplicationInitializer.hotspotCheckValue);
				
				}
				else{
					condomsDescTextView.setVisibility(View.VISIBLE);
					condomsDescTapHotSpotTextView.setVisibility(View.GONE);
					condomHotSpotWebView.setVisibility(View.GONE);
					progressBar.setVisibility(View.GONE);
				}
			}
			/*Hotspot Based Code End*/
			logger.d("Product Detail Add in Condoms cart View"+storeId);
			// A store id of "0" shows the disabled image and stops the button taking taps; any
			// other id is enabled and later posted as productPk by addCart.
			if(storeId.equals("0")){
				addCondomCart.setImageResource(R.drawable.condoms_addtocart_disable_btn);
				addCondomCart.setEnabled(false);
			}else{
				addCondomCart.setImageResource(R.drawable.tapstate_addtocart);
				addCondomCart.setEnabled(true);
			}
			// The listener captures this dialog's storeId, so each open dialog adds its own
			// product.
			addCondomCart.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					tracker.trackEvent(GA_Page_Name,
			       			   "Tap",
			                    GA_Page_Name+": Add to Cart",0l);			
					
					addCart(storeId);
						
				}
			});
			vibesCustomDialogBodyLinearLayout.addView(layout);
		}
		
		
		@Override
		public void addCart(String storeId){
			// Without a connection only the no-internet dialog appears. Otherwise a local
			// AsyncTask runs both HTTP requests off the main thread, under a spinner that outside
			// taps cannot dismiss.
			ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
			Boolean isInternetPresent = cd.isConnectingToInternet();
	    	
			 if (!isInternetPresent){
	    		 buildAlertMessageNoInternet();  
	         }else{
	        	 // Final copy so the local class can read it; doInBackground uses this copy rather
	        	 // than its varargs parameter.
	        	 final String storeid1 = storeId;
	        	 class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
	        		 ProgressDialog progressDialog;
	        		@Override
	        	    protected void onPreExecute() {
	        		 progressDialog = new ProgressDialog(ctx);
						progressDialog.setMessage(getString(R.string.loading));
						progressDialog.setTitle(getString(R.string.app_name));
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.setCanceledOnTouchOutside(false);
						progressDialog.show();
	        			super.onPreExecute();
	        		}

	               

	                @Override
	                protected String doInBackground(String ... string) {
	                	
	                	// The basket GET runs first on the same client, and each request then
	                	// carries cookies rebuilt from the WebView CookieManager.
	                	getPassUrl();
	                	
	                	final String url = getString(R.string.shop_url) + "addToBasket.do?";
	                	// Replaces the client's cookie store with one built from the WebView's
	                	// cookies for the shop host, so the POST carries whatever session the
	                	// WebView holds.
	                	syncCookiesFromAppCookieManager(url, httpClient);
	                	logger.d("storeId:: in addCart::::::::"+storeid1);
	        			HttpPost httppost = new HttpPost(url);
	        			httppost.addHeader("Referer", getString(R.string.brand_site_url));
	        	        // Capacity 7 matches the seven fixed fields below; the optional code field
	        	        // makes eight, and the list simply grows.
	        	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
	        	       
	        	        nameValuePairs.add(new BasicNameValuePair("from", "detail"));
	        	        nameValuePairs.add(new BasicNameValuePair("option", "none"));
	        	        nameValuePairs.add(new BasicNameValuePair("optionTypes", "0"));
	        	        nameValuePairs.add(new BasicNameValuePair("qty", "1"));
	        	        nameValuePairs.add(new BasicNameValuePair("productPk", storeid1));
	        	        nameValuePairs.add(new BasicNameValuePair("selectedKitItems", ""));
	        	        nameValuePairs.add(new BasicNameValuePair("addToBasket", "Add To Cart"));
	        	        
						// The "TROJANAPP" code field is sent only while Utils.validateDate() is
						// true, the same check that gates the discount view in onCreate.
						if (Utils.validateDate()) {
							nameValuePairs.add(new BasicNameValuePair("code", "TROJANAPP"));
						}
	        	       
	        	       try
	        	       {
	        	           UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);
	        	           httppost.setEntity(urlEncodedFormEntity);
	        	    
	        	           try
	        	           {
	        	               HttpResponse httpResponse = httpClient.execute(httppost);
	        	               // Cookies from the response go back into the WebView CookieManager
	        	               // right after execute and before the status is checked, so they are
	        	               // kept even when the status is an error.
	        	               syncCookiesToAppCookieManager(url, httpClient);
	        	               final int iResult=httpResponse.getStatusLine().getStatusCode();
	        	               final org.apache.http.Header[] headers=  httpResponse.getAllHeaders();
	        	               
	        	               for (int i = 0; i < headers.length; i++) {
																logger.d(headers[i].getName()+"  Post Request of AddtoBasket Headers   "+ headers[i].getValue());
	        	               }
	        	               logger.d("iResult:::::: Post Request of AddtoBasket Response Code::::::::" + iResult);
	        	    
	        	               InputStream inputStream = httpResponse.getEntity().getContent();    
	        	    
	        	               InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
	        	    
	        	               BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
	        	    
	        	               StringBuilder stringBuilder = new StringBuilder();
	        	    
	        	               String bufferedStrChunk = null;
	        	    
	        	               // readLine drops the line breaks, so the body becomes one joined
	        	               // string; it is read whatever the status.
	        	               while((bufferedStrChunk = bufferedReader.readLine()) != null)
	        	               {
	        	                   stringBuilder.append(bufferedStrChunk);
	        	               }
	        	               // Only a status from AppUtils OK up to, but not including,
	        	               // BADREQUEST returns the body; any other status falls through to
	        	               // null.
	        	               if (iResult >= AppUtils.ResponseStatusCodes.OK && iResult < AppUtils.ResponseStatusCodes.BADREQUEST) {
	        	                   return stringBuilder.toString();
	        	               }
	        	    
	        	           }catch (ClientProtocolException cpe) {
						logger.d("First Exception caz of HttpResponese :"+cpe);
						cpe.printStackTrace();
					}catch (IOException ioe){
						logger.d("Second Exception caz of HttpResponse :"+ioe);
						ioe.printStackTrace();
					}
	        	       }catch (UnsupportedEncodingException uee) {
					logger.d("An Exception given because of UrlEncodedFormEntity argument :"+uee);
					uee.printStackTrace();
				}
	        	       // The task returns null on an error status or exception. onPostExecute
	        	       // then shows a failure toast instead of the "added" toast.
	        	       return null;
	                	
	                }

	                @Override
	                protected void onPostExecute(String result) {
						progressDialog.dismiss();
	                	// The "added" toast appears only after a successful status code.
	                	if (result != null) {
	                		Toast.makeText(ctx, "One product is added to your cart.", Toast.LENGTH_SHORT).show();
	                	} else {
	                		Toast.makeText(ctx, "The product could not be added to your cart.", Toast.LENGTH_SHORT).show();
	                	}
	                    super.onPostExecute(result);
	                    logger.d("Result:in Add Cart::::::::::"+ result);
	                }

	                
	        	 }
	        	SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
				sendPostReqAsyncTask.execute(storeId);
	         }
		}
		
		/**
		 * One client is shared by getPassUrl and every add-to-cart task;
		 * syncCookiesFromAppCookieManager replaces its cookie store on each call.
		 */
		public DefaultHttpClient httpClient = new DefaultHttpClient();
		
		 /**
		  * Sends a GET for mobile/basket.do with the brand site as Referer, logs the headers and
		  * status, and then rebuilds the client's cookies from the WebView; errors are printed and
		  * ignored, so the POST is still sent.
		  */
		 private void getPassUrl() {

		        final String url = getString(R.string.shop_url) + "mobile/basket.do";
		        final HttpGet hp = new HttpGet(url);
		        hp.addHeader("Referer", getString(R.string.brand_site_url));
		        try{
		            logger.d("In get method of basket.do");
		           
		            final HttpResponse response = httpClient.execute(hp);
		            final int iResult = response.getStatusLine().getStatusCode();
		            final org.apache.http.Header[] headers = response.getAllHeaders();
		        
		            for (int i = 0; i < headers.length; i++) {
										logger.d(headers[i].getName()+"  Get Request of Basket Headers   "+ headers[i].getValue());
		            }
					logger.d("iResult:::::: Get Request of Basket Response code::::::::"+ iResult);
					// read the page to its end, which frees the client's one connection for the POST
					org.apache.http.util.EntityUtils.consume(response.getEntity());
		            syncCookiesFromAppCookieManager(url, httpClient);
		        }catch (ClientProtocolException e){
		            e.printStackTrace();
		        }catch (IOException e){
		            e.printStackTrace();
		        }
		}

		 
		
		/**
		* Get Set-Cookie headers from the <code>CookieManager</code> for the
		* specified url and add them to the
		* </code>httpClient.getCookieStore()</code>
		*
		* @param url
		* The url whose host the cookies are read for
		* @param httpClient
		* A <code>DefaultHttpCient</code>
		*/
		public static void syncCookiesFromAppCookieManager(String url,
		DefaultHttpClient httpClient) {
		
		// A fresh store replaces the client's previous one on each call, so afterwards the client
		// holds only cookies the CookieManager has for this URL's host.
		final BasicCookieStore cookieStore = new BasicCookieStore();
		httpClient.setCookieStore(cookieStore);
		final CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		
		if (cookieManager != null){
		
			final RFC2109Spec cookieSpec = new RFC2109Spec();
		
			try {
				final URL parsedURL = new URL(url);
				final String rawCookieHeader = cookieManager.getCookie(parsedURL
				.getHost());
		
				if (rawCookieHeader != null){
		
					final int i = parsedURL.getPort() == -1 ? parsedURL
					.getDefaultPort() : parsedURL.getPort();
			
					final CookieOrigin cookieOrigin = new CookieOrigin(parsedURL
					.getHost(), i, "/", false);
			
					// CookieManager returns a "name=value; name2=value2" string. Each pair is
					// parsed as if it were its own Set-Cookie header for path "/", non-secure, and
					// becomes a Cookie in the store. A malformed URL or cookie string is
					// silently ignored, which stops further pairs from being added.
					for (String pair : rawCookieHeader.split(";")) {
						final List<Cookie> appCookies = cookieSpec
						.parse(new BasicHeader("set-cookie", pair.trim()), cookieOrigin);
				
						cookieStore.addCookies(appCookies.toArray(new Cookie[appCookies.size()]));
					}
				}
			}catch (MalformedURLException e){
		
			}catch (MalformedCookieException e){
		
			}
		}
		}
		
		/**
		* Get the cookies from the <code>httpClient.getCookieStore()</code> and add them to the
		* <code>CookieManager</code> for the application
		*
		* @param url
		* The url the cookies are set for
		* @param httpClient
		* A <code>DefaultHttpCient</code>
		*/
		public static void syncCookiesToAppCookieManager(String url, DefaultHttpClient httpClient){
		// Copies only name, value and domain; path, expiry and the secure flag are left out of the
		// "name=value; Domain=d" string, e.g. sid=abc becomes "sid=abc; Domain=d".
		final CookieStore clientCookieStore = httpClient.getCookieStore();
		final List<Cookie> cookies = clientCookieStore.getCookies();
		
		if (cookies.size() >= 1){
		
			CookieSyncManager syncManager = CookieSyncManager.getInstance();
			CookieManager appCookieManager = CookieManager.getInstance();
		
			if (appCookieManager != null){
		
				for (Cookie cookie : cookies){
		
					if (cookie.getName().equals("$Version") == false){
		
						final String setCookieHeader = cookie.getName() + "=" + cookie.getValue() + "; Domain=" + cookie.getDomain();
						appCookieManager.setCookie(url, setCookieHeader);
					
						}
					}
		
				// sync runs once, after all cookies are set; with an empty client store nothing is
				// written and no sync happens.
				syncManager.sync();
				}
			}
		}
		
		
		
		@Override
		public void lubesAlertDialog(String title, View view, ProductsBean productsBean, String position) {
			
			// Builds the same dialog shell as alertDialog, but always with the lubes header and a
			// white title, and closing always cancels vibration; position is only logged.
			final Dialog alertDialog = new Dialog(this, android.R.style.Theme_Translucent);
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.setCancelable(false);
			alertDialog.setContentView(R.layout.vibescustomdialog);
			alertDialog.getWindow().setGravity(Gravity.BOTTOM);
			FrameLayout lubesCustomDialogHeaderLinearLayout = (FrameLayout)alertDialog.findViewById(R.id.vibesCustomDialogHeaderFrameLayout);
			// Sized like alertDialog: the view's width, and its height plus the tab bar's height.
			alertDialog.getWindow().setLayout(view.getWidth(), view.getHeight()+indicator.getHeight());
			
			HelveticaNeueMediumBoldTextView vibesDialogTopHeaderView = (HelveticaNeueMediumBoldTextView)alertDialog.findViewById(R.id.vibesDialogTopHeaderView);
			vibesDialogTopHeaderView.setText(title);
			feelitVibes=FeelitVibes.instance();
		
		
			ImageView closeDialogImage = (ImageView)alertDialog.findViewById(R.id.vibesDialogTopCloseImageView);
			closeDialogImage.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
					feelitVibes.cancelVibration();
				}
			});
			
			vibesDialogTopHeaderView.setTextColor(getResources().getColor(R.color.white_background));
			closeDialogImage.setImageResource(R.drawable.tapstate_condoms_x);
			logger.d("------------------>> position "+position);
			logger.d("------------------>> position :: 2");
			lubesCustomDialogHeaderLinearLayout.setBackgroundResource(R.drawable.lubes_topcurve);
			lubesDetailDialogContent(alertDialog, productsBean, position);
			
			alertDialog.show();
			
		}
		
		/**
		 * Unlike the condoms body, this one sets no layout params, leaves the description view as
		 * the layout defines it and attaches no JavaScript interface; the cart button ends up
		 * visible because the later setVisibility call wins.
		 */
		private void lubesDetailDialogContent(Dialog alertDialog,ProductsBean productsBean, String position) {
			LinearLayout lubesCustomDialogBodyLinearLayout = (LinearLayout)alertDialog.findViewById(R.id.vibesCustomDialogBodyLinearLayout);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.condomsdetailcontentlayout, null);
			final String productId = productsBean.getProductId();
			final String storeId = productsBean.getProductStoreId();
			GA_Page_Name = productsBean.getProductTitle();
			GA_Page_Name = GA_Page_Name.replace("<b>", " ");
			GA_Page_Name  = GA_Page_Name.replace("</b>", " ");
			TextView condomsDescTapHotSpotTextView = (TextView)layout.findViewById(R.id.condomsDescTapHotSpotTextView);
			WebView condomsTapHotSpotImageView = (WebView)layout.findViewById(R.id.condomHotSpotWebView);
			ImageView addCondomCart = (ImageView)layout.findViewById(R.id.addCondomCart);
			addCondomCart.setVisibility(View.GONE);
			condomsDescTapHotSpotTextView.setVisibility(View.GONE);
			condomsTapHotSpotImageView.setVisibility(View.GONE);
			addCondomCart.setVisibility(View.VISIBLE);
			ProgressBar progressBar = (ProgressBar)layout.findViewById(R.id.progressBar1);
			logger.d("------------------>> position :: 2");
			lubesCustomDialogBodyLinearLayout.setBackgroundResource(R.drawable.lubes_btmcurve);
			// Same hotspot rule as for condoms, but the page is lubes/<productId>.html, e.g.
			// product id 7 loads lubes/7.html.
			if(!productsBean.getProductHotspotCount().equalsIgnoreCase("0")){
	 			condomsTapHotSpotImageView.setVisibility(View.VISIBLE);
	 			WebSettings webSettings = condomsTapHotSpotImageView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webSettings.setDomStorageEnabled(true);
				webSettings.setBuiltInZoomControls(false);
				condomsTapHotSpotImageView.requestFocusFromTouch();
				
	 			condomsTapHotSpotImageView.setWebViewClient(new myWebClient(progressBar));
	 			condomsTapHotSpotImageView.setWebChromeClient(new WebChromeClient());
	 			condomsTapHotSpotImageView.setBackgroundColor(0x00000000);
				condomsTapHotSpotImageView.loadUrl("file:///android_asset/lubes/"+productId+".html");
			}
			else{
				condomsTapHotSpotImageView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			}
			// This image is overwritten by the store id check just below, in both of its branches.
			addCondomCart.setImageResource(R.drawable.tapstate_lubesaddtocart);
		
			logger.d("Product Detail Add in Lubes cart View"+storeId);
			if(storeId.equals("0")){
				addCondomCart.setImageResource(R.drawable.condoms_addtocart_disable_btn);
				addCondomCart.setEnabled(false);
			}else{
				addCondomCart.setImageResource(R.drawable.tapstate_lubesaddtocart);
				addCondomCart.setEnabled(true);
			}
			
			addCondomCart.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					tracker.trackEvent(GA_Page_Name,
			       			   "Tap",
			                    GA_Page_Name+": Add to Cart",0l);
					addCart(storeId);
				}
			});
			lubesCustomDialogBodyLinearLayout.addView(layout);
		}
		
		/**
		 * Written by both detail dialogs and read by their cart listeners and by the Feel It
		 * listener; each detail dialog overwrites it with its own product title.
		 */
		String GA_Page_Name;
		@Override
		public void onMyProfileNav() {
			
		}

		@Override
		public void onShowmeYoursNav() {
			
		}

		@Override
		public void onCondomsNav() {
			
		}

		@Override
		public void onLubricantsNav() {
			
		}

		@Override
		public void onVibratorsNav() {
			
		}

		@Override
		public void onLibraryNav() {
			
		}

		@Override
		public void onTriviaNav() {
			
		}

		@Override
		public void onSearchNav() {
			
		}

		@Override
		public void onAboutNav() {
			
		}

		@Override
		public void onFaqNav() {
			
		}

		@Override
		public void onSearchClicked() {
			// Replaces the content with SearchFragment without adding a back stack entry and
			// without popping the existing ones.
			SearchFragment frgmt = new SearchFragment();
			FragmentTransaction frgmtTxn = replaceContentFragment(frgmt, getSupportFragmentManager().beginTransaction());
	    	Utils.commit(frgmtTxn, getSupportFragmentManager());
		}


		@Override
		public void launchCondomsFragment(int selectedProductItemIndex,int selectedLubeItemIndex,int selectedFitItemIndex) {
			
			// The three indexes travel as int arguments under the same keys the intent used; as
			// with search, nothing is pushed onto the back stack.
			CondomsFragment frgmt = new CondomsFragment();
			logger.d("-------selectedProductItemIndex------------:"+selectedProductItemIndex+":----selectedLubeItemIndex----:"+selectedLubeItemIndex+":--selectedFitItemIndex----:"+selectedFitItemIndex);
			
			/*Pass the data */
			 Bundle b = new Bundle();
		     b.putInt("selectedProductItemIndex", selectedProductItemIndex); 
		     b.putInt("selectedLubeItemIndex", selectedLubeItemIndex); 
		     b.putInt("selectedFitItemIndex",selectedFitItemIndex);
		    
		     
			 frgmt.setArguments(b);
			 
			 FragmentTransaction frgmtTxn = replaceContentFragment(frgmt, getSupportFragmentManager().beginTransaction());
	    	Utils.commit(frgmtTxn, getSupportFragmentManager());
			
		}
		
		private void buildAlertMessageNoInternet() {
			 // Shows the no-internet dialog fragment with no tag; it cannot be cancelled.
			 FragmentManager fm = getSupportFragmentManager();
			 NoInterNetDialogFragment noInterNetDialogFragment = NoInterNetDialogFragment.instance(this);
			 noInterNetDialogFragment.setCancelable(false);
			 noInterNetDialogFragment.show(fm, null);
		}
		
		private ProgressBar progressBarMain;
		@Override
		public void showLoadingScreen() {
			// Shows the activity-wide progress bar; setTopNavigationHeaders only ever shows it, so
			// it is hidden again only through hideLoadingScreen.
			logger.d("--------------------------------->> showLoadingScreen >> "+progressBarMain.getVisibility());
			progressBarMain.setVisibility(View.VISIBLE);
			
		}

		@Override
		public void hideLoadingScreen() {
			logger.d("--------------------------------->> hideLoadingScreen >> "+progressBarMain.getVisibility());
			progressBarMain.setVisibility(View.GONE);
			logger.d("--------------------------------->> hideLoadingScreen >> "+progressBarMain.getVisibility());
		}

		@Override
		public void homeLaunch() {
		// Going home just finishes this activity, returning to whatever started it.
		finish();
		}

		public ArrayList<MenuMasterBean> parsingMenuData(Context context) {

			// Parses contextual_menu.xml once and caches it in menuMasterList for later calls; if
			// parsing throws, null is returned and the cache stays null, so the next call tries
			// again.
			if (menuMasterList == null) {
				try {

					TrojanMenuXmlParser menuXmlParser = new TrojanMenuXmlParser("contextual_menu.xml", context);
					menuMasterList = (ArrayList<MenuMasterBean>) menuXmlParser
							.parse();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
			return menuMasterList;
		}
		
		public ArrayList<MenuMasterBean> menuMasterList = null;

		
		@Override
		protected void onDestroy() {
			logger.d("--------------------------PURE ESCATASY ONDESTROY-----------------------------");
			// Drops references to views, fragments and helpers, runs super.onDestroy, then unbinds
			// drawables under the root view; any Throwable, including one from super, is only
			// logged.
			try {
				mList = null;
				feelitVibes = null;
				vibesFrgmt = null;
				indicator = null;
				menuMasterList = null;
				progressBarMain = null;
				tracker = null;
				super.onDestroy();
				Utils.unbindDrawables(findViewById(R.id.trojanProductDashBoardRootView));
				System.gc();
			} catch (Throwable e) {
				logger.d(e);
			}

		}
		
		@Override
		public void launchStrorePage() {
			// Leaves the product screen the same way as back with an empty stack: the keyboard is
			// hidden and the activity finishes with the cross-fade.
			Utils.hideKeyboard(this);
			Utils.crossFadeAnimationFinish(mActivity);
			
		}

		@Override
		public void launchSliderCaroselMenu() {
			
		}
		
		 /**
		  * Callback that answers a back press with a boolean; mBackPressedListener is declared
		  * with this type.
		  */
		 public interface OnBackPressedListener
		 {
		     public boolean onBackPressed();    
		}
		 
		 /**
		  * Keeps every link inside the same WebView by loading it there and returning true, and
		  * hides the dialog's progress bar when a page finishes.
		  */
		 public class myWebClient extends WebViewClient
		 {
			 ProgressBar progressBar;
		        
			public myWebClient(ProgressBar progressBar2) {
				progressBar = progressBar2;
			}

			@Override
		        public void onPageStarted(WebView view, String url, Bitmap favicon) {
		                super.onPageStarted(view, url, favicon);
		        }

		        @Override
		        public boolean shouldOverrideUrlLoading(WebView view, String url) {
		                view.loadUrl(url);
		                return true;   
		        }

		        @Override
		        public void onPageFinished(WebView view, String url) {
		                super.onPageFinished(view, url);
		                // Runs for every finished page, including later navigations, so the
		                // spinner never returns after the first load.
		                progressBar.setVisibility(View.GONE);
		        }

		}
		 
		 /**
		  * Registered as MyAndroid on condom hotspot pages; receiveValueFromJs writes the value
		  * into the static ApplicationInitializer.hotspotCheckValue, which
		  * condomsDetailDialogContent logs.
		  */
		 public class JavaScriptInterface {
		              Context mContext;
		           
		             /** Instantiate the interface and set the context */
		             JavaScriptInterface(Context c) {
		                  mContext = c;
		             }
		          
		             // Called from JavaScript with the hotspot value
		             public void receiveValueFromJs(int hotspotvalue) {
		                          ApplicationInitializer.hotspotCheckValue=hotspotvalue;
		             }
		          
		       }
}

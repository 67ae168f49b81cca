/*
 * Runs the home dashboard screen: a four-slide auto-scrolling carousel, a five-icon tab bar, and
 * bottom-sheet style dialogs that show product details, vibration presets or a paged type guide.
 * onCreate builds the views, onResume rebuilds the carousel, shows the first-run welcome dialog
 * and acts on a share deep link, and tab taps arrive through setTopNavigationHeaders. Adding a
 * product to the cart runs on a background task that shares one Apache HttpClient with getPassUrl.
 * Cookies are copied from the WebView CookieManager into that client before each request and
 * copied back after the POST, so the in-app shop pages and native requests keep one session. The
 * Kochava session starts in onResume and ends in onPause, and EasyTracker starts in onStart and
 * stops in onStop.
 */
package com.wellerix.trojan.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.game.GameBaseActivity;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.ShareUtil;
import com.wellerix.trojan.cardon.utils.WelcomeScreenDialog;
import com.wellerix.trojan.common.carousel.AutoScrollViewPager;
import com.wellerix.trojan.common.carousel.CirclePageIndicator;
import com.wellerix.trojan.common.carousel.HomeCaroselFragment;
import com.wellerix.trojan.common.carousel.ImagePagerAdapter;
import com.wellerix.trojan.common.dao.CampaignDatesDetailDAO;
import com.wellerix.trojan.common.dto.ManisamsBean;
import com.wellerix.trojan.common.dto.MenuMasterBean;
import com.wellerix.trojan.common.dto.ProductsBean;
import com.wellerix.trojan.common.dto.SpringItemsBean;
import com.wellerix.trojan.common.fonts.HelveticaNeueMediumBoldTextView;
import com.wellerix.trojan.common.fonts.HelveticaNeueMediumTextView;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.tabs.TabPageIndicator;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.ConnectionDetector;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.TermsAndPrivacyDialog;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.common.xmlparser.SpringBreakXmlParser;
import com.wellerix.trojan.common.xmlparser.TrojanMenuXmlParser;
import com.wellerix.trojan.view.condoms.SearchFragment;
import com.wellerix.trojan.view.vibes.FeelitVibes;
import com.wellerix.trojan.view.vibes.VibesFragment;
import com.wellerix.trojan.view.vibes.adapter.WhatsYourTypeAdopter;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.kochava.android.tracker.Feature;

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

import org.apache.http.Header;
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

public class TrojanDashBoardActivity extends GameBaseActivity 
{
	private MyLogger logger = new MyLogger(getClass().getSimpleName());
	/**
	 * Lazily filled menu cache: parsingMenuData parses the XML only while this is null and returns
	 * the same list afterwards; onDestroy clears it.
	 */
	public ArrayList<MenuMasterBean> menuMasterList = null;
	Boolean MenuStatusChanged = false;
	String design = null,condoms=null,fit=null;
	FeelitVibes feelitVibes;
	// GOOGLE ANALYTICS
	private Tracker tracker;
	// GOOGLE ANALYTICS ENDS
	public DefaultHttpClient  httpClient = new DefaultHttpClient ();
    private PreferencesManager preferencesManager;
    ListView mList;
    String menuDrawerVibesSelectedProductid;
    private ProgressBar progressBarMain;
    public Activity mActivity; 
    private MediaPlayer mediaPlayer;
    private ArrayList<MenuMasterBean> menuMasterBeanslList;
    private LinearLayout torjanTriviaLinearLayout,torjanSpringLinearLayout,torjanproductsLinearLayout,torjanhistoryLinearLayout,torjanMansysLinearLayout;
    private CampaignDatesDetailDAO campaignDatesDetailDAO;
    /**
     * Campaign window fields; no code here reads or assigns them.
     */
    private  Calendar pageStartDate,pageEndDate;
    private  ArrayList<ManisamsBean> newManisamsBean;
    private String campaignid = "145";
    TopCommonNavFragment topCommonNavFragment;
    HomeCaroselFragment homeCaroselFragment;
    private AutoScrollViewPager viewPager;
    TabPageIndicator tabPageIndicator;
    Calendar calendar = null;
    private ImageView trojanHomePageTopIcon;
    /**
     * Five tab icons whose positions match the target values 0 to 4 handled in
     * setTopNavigationHeaders (0 info, 1 to 3 product screens, 4 share).
     */
    private final static int icons[] = {R.drawable.info_icon,R.drawable.toolbar_eight_button_selector, R.drawable.toolbar_nine_button_selector, R.drawable.toolbar_ten_button_selector, R.drawable.share_icon};
    /**
     * Filled in onCreate; stays null when SpringBreakXmlParser.parseItems throws, because the
     * exception is only printed.
     */
    List<SpringItemsBean> listSpringItemsBean = null;
	Context mContext;
	VibesFragment vibesFrgmt;
	/**
	 * Analytics category for the detail dialogs' tap events; it is a shared field, so it holds the
	 * title of whichever product dialog was built last.
	 */
	String GA_Page_Name;
	/**
	 * Resource ids of the carousel slides, rebuilt by initCarousel on each resume.
	 */
	int[] mCarouselSlidesList;
	// KOCHAVA
	private static String KOCHAVA_APP_ID = "YOUR_KOCHAVA_APP_ID"; 
    private Feature kTracker;
    /**
     * Launch intent captured in onCreate and used later by onActivityResult to query which
     * activities can handle it.
     */
    private Intent intent;

	@Override
	protected void onStart() 
	{
		super.onStart();
		CardonDebugUtil.debugMessage("", "-------------------------------Dashboard Activity Called--------------------------------");
		
		try
		{
			// A new Feature is built on every start and replaces the previous one; mContext is
			// already set because onCreate runs before onStart. A failure is only logged and
			// leaves kTracker as it was.
			kTracker = new Feature(mContext, KOCHAVA_APP_ID);
		}catch(Exception e)
		{
			 logger.e(e.getMessage());
		}
		
		// Paired with activityStop in onStop so the analytics library sees each visible period of
		// this screen.
		EasyTracker.getInstance().activityStart(this);
	}


	@Override
	protected void onStop()
	{		
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		intent = getIntent();
		// Both context fields point at this activity and are used later by dialogs, the carousel
		// adapter and the add-to-cart task.
		mContext = this;
		mActivity=this;
		preferencesManager = new PreferencesManager(this);

		getSwrveInstance(swrveActivity).event("ui.apphomescreen");
		
		// The tracker is only available after the context is set, which is why getTracker follows
		// this call.
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
		
		setContentView(R.layout.trojanmain);
		progressBarMain = (ProgressBar) findViewById(R.id.progressBar);
		// CookieSyncManager has to be created before syncCookiesToAppCookieManager calls
		// CookieSyncManager.getInstance, which throws IllegalStateException if no instance exists;
		// accepting cookies lets shop pages in WebViews keep a session that can be copied to
		// httpClient.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().setAcceptCookie(true);
        
		preferencesManager = new PreferencesManager(this);
		    
		logger.d("--------------------------->> validateDate() "+Utils.validateDate());
		//Start: 15% Discount
		if (Utils.validateDate() && preferencesManager.isOfferAcceptedStatus()) {
			tracker.sendView("Start: 15% Discount");
		}
		try{
			logger.d("listSpringItemsBeanlistSpringItemsBeanlistSpringItemsBeansno***** if lopp");
			listSpringItemsBean = SpringBreakXmlParser.parseItems(this);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// The pager is looked up before initCarousel and the welcome dialog in onResume use it.
		viewPager = (AutoScrollViewPager) findViewById(R.id.autoScrollViewPager1);
		cardDeckServiceCall();
		FragmentManager frgmtMgr = getSupportFragmentManager();
		getSupportFragmentManager().beginTransaction();
		topCommonNavFragment = (TopCommonNavFragment)frgmtMgr.findFragmentById(R.id.topNavigationToolBar);
		homeCaroselFragment = (HomeCaroselFragment)frgmtMgr.findFragmentById(R.id.homeCaroselFragment);
		tabPageIndicator = (TabPageIndicator)findViewById(R.id.indicator);
		
		// An index of -1 means no tab is highlighted; notifyDataSetChanged redraws the bar from
		// the icon array.
		tabPageIndicator.mSelectedTabIndex = -1;
		tabPageIndicator.notifyDataSetChanged(icons);
	}

	@Override
     protected void onResume() 
     { 
          super.onResume();
          // Rebuilt on every resume, so a fresh adapter starts auto-scrolling from slide 0 each
          // time the screen returns.
          initCarousel();
          
          // The welcome dialog appears on every resume until its continue button is tapped,
          // because only that tap stores the shown flag. Auto-scroll is paused while it is up and
          // restarted by the same tap. The push notification alert flag is cleared first.
          if (!preferencesManager.isWelcomeScreenShownStatus()) {
        	  preferencesManager.setPushNotificationAlertDialogStatus(false);
        	  viewPager.stopAutoScroll();
        	  final WelcomeScreenDialog welcomeScreenDialog = new WelcomeScreenDialog(mContext);
        	  welcomeScreenDialog.showDialog();
        	  final Dialog dialog = welcomeScreenDialog.getDialog();
        	   ImageView the_continue  = (ImageView) dialog.findViewById(R.id.continue_btn);
        	   CardonDebugUtil.debugMessage("", "------------dialogdialogdialogdialog---->>>>>>>>>>>>>>>>>>>"+dialog);
               the_continue.setOnClickListener(new View.OnClickListener() {
                        @Override
                       public void onClick(View v) {
                            preferencesManager.setWelcomeScreenShownStatus(true);
                            dialog.dismiss();
                            viewPager.startAutoScroll();
                       }
               });
          }
          
          // Paired with endSession in onPause. kTracker is set in onStart, which runs before
          // onResume.
          kTracker.startSession();
		  logger.d("------------TROJAN DASHBOARD ACTIVITY ON RESUME--------------->>"); 		 
          // Unselect the last selected tab
          tabPageIndicator.mSelectedTabIndex = -1;
          tabPageIndicator.notifyDataSetChanged(icons);
          // The deep link type is removed from the intent once read, so a later resume with the
          // same intent does not open the share sheet again; only the value "tjss", in any letter
          // case, triggers sharing.
          if(getIntent().getExtras()!=null && !getIntent().getExtras().isEmpty()) {
        		String deeplinkType = getIntent().getExtras().getString("deepLinkType");
        		getIntent().removeExtra("deepLinkType");
        		
        		if(deeplinkType != null && deeplinkType.equalsIgnoreCase("tjss")){
        			ShareUtil shareUtil = new ShareUtil();
        			shareUtil.shareIt(swrveActivity, mContext);
        		}
        		
          }
     }

	
	/**
	 * Builds the four-slide carousel. The adapter loops endlessly, while the circle indicator is
	 * given the real slide count (4) so its dots stay in step with the slides.
	 */
	public void initCarousel() {
    	
    	// Let's build the display
        mCarouselSlidesList = new int[4];
        mCarouselSlidesList[0] = R.drawable.showme_bg;
        mCarouselSlidesList[1] = R.drawable.products_bg;
        mCarouselSlidesList[2] = R.drawable.library_bg;
        mCarouselSlidesList[3] = R.drawable.facts_trivia_bg;

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(mActivity, mContext, mCarouselSlidesList, getSupportFragmentManager());
                
        imagePagerAdapter.setInfiniteLoop(true);
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.setInterval(5000);	// Auto scroll every 5 secs; called after setAdapter
        // Starts scrolling with a 5000 ms delay before the first page change, matching the
        // interval set just above.
        viewPager.startAutoScroll(5000);

        //Initialize the CirclePageIndicator
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator)findViewById(R.id.homeCirclePagerIndicator);
        // Binds the dots to the pager starting at dot 0 with mCarouselSlidesList.length dots.
        circlePageIndicator.setViewPager(viewPager, 0, mCarouselSlidesList.length);
        
    }
	
	@Override
	protected void onPause() 
	{
		
		super.onPause();
		
		// Closes the session opened in onResume.
		kTracker.endSession();
	}

	public void vibesMenuDrawerLoading() {
	}
	
	/**
	 * Makes the hidden ".FaceTheDay" folder, parent folders included, at the root of external
	 * storage when it does not yet exist.
	 */
	public static boolean createDirIfNotExists() {
	    boolean ret = true;
	    
	    File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".FaceTheDay");
	    if (!file.exists()) {
	        if (!file.mkdirs()) {
	            ret = true;
	        }
	    }
	    return ret;
	}
	
	
	/**
	 * Stores the product id chosen in the drawer and hands it on through vibesFrgmt's callback;
	 * vibesFrgmt has to be set before this runs.
	 */
	protected void menuDrawerVibesSelectedProductid(String productid) {
		menuDrawerVibesSelectedProductid = productid;
		vibesFrgmt.getPositionCallBack.setVibesMenuDrawerProductId(menuDrawerVibesSelectedProductid);
	}
	
	private FragmentTransaction replaceContentFragment(Fragment frgmt,
			FragmentTransaction frgmtTxn) {
		// Same as the three-argument form with no fragment tag.
		return replaceContentFragment(frgmt, frgmtTxn, null);
	}

	private FragmentTransaction replaceContentFragment(final Fragment frgmt,
			final FragmentTransaction frgmtTxn, final String tag) {

		// Only queues the replacement of the R.id.content container; the caller still has to
		// commit the returned transaction, as onSearchClicked does through Utils.commit.
		frgmtTxn.replace(R.id.content, frgmt, tag);
		return frgmtTxn;
	}
		
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	
	@Override
	public TopCommonNavFragment getTopNavigationFragment() {
		return topCommonNavFragment;
	}

	@Override
	public void onCondomMenuOptionsChange() {
	       		 // Only logs the current design, condoms and fit values.
	       		 logger.d("----------------------->> design >> "+design+" >> condoms >> "+condoms+" >> fit >> "+fit);
	}

	@Override
	public void alertDialog(final String title,final View view,final ProductsBean productsBean,final String navigationName) {
		// Translucent full-screen theme and not cancelable, so back or outside taps do nothing and
		// the close icon is the only way out.
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.vibescustomdialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		
		FrameLayout vibesCustomDialogHeaderLinearLayout = (FrameLayout)dialog.findViewById(R.id.vibesCustomDialogHeaderFrameLayout);
		
		// The dialog takes the caller's view width and the view height plus the tab bar height;
		// for example a 720x1000 view with a 120 px tab bar gives a 720x1120 window.
		dialog.getWindow().setLayout(view.getWidth(), view.getHeight()+tabPageIndicator.getHeight());
		
		HelveticaNeueMediumBoldTextView vibesDialogTopHeaderView = (HelveticaNeueMediumBoldTextView)dialog.findViewById(R.id.vibesDialogTopHeaderView);
		vibesDialogTopHeaderView.setText(title);
		feelitVibes = FeelitVibes.instance();
		final ImageView closeDialogImage = (ImageView) dialog.findViewById(R.id.vibesDialogTopCloseImageView);
		closeDialogImage.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
				// Vibration is cancelled only when the dialog was opened from the vibes screen,
				// since only the Feel It content there starts vibrations.
				if (null != navigationName && navigationName.equalsIgnoreCase("vibes")) {
					feelitVibes.cancelVibration();
				}
			}
		});
		    		
		// Changing the Color of title & setting the header image depending on the parent fragment
		if (null != navigationName && navigationName.equalsIgnoreCase("vibes")) {
	    		closeDialogImage.setImageResource(R.drawable.tapstate_vibecross);					
			vibesDialogTopHeaderView.setTextColor(getResources().getColor(R.color.vibesTextcolor));
			vibesCustomDialogHeaderLinearLayout.setBackgroundResource(R.drawable.vibes_popup_top_bg);
	   	} else if (null != navigationName) {
	   		closeDialogImage.setImageResource(R.drawable.tapstate_condoms_x);
			vibesDialogTopHeaderView.setTextColor(getResources().getColor(R.color.white_background));
			vibesCustomDialogHeaderLinearLayout.setBackgroundResource(R.drawable.condoms_black_topbg);
		}
		
		// To Load the respective content in the dialog depending on menu options selected
		if(title.equalsIgnoreCase(getResources().getString(R.string.condom_detail_popup_header_text))) {
			
			condomsDetailDialogContent(dialog,productsBean,navigationName);
	    } else if (title.equalsIgnoreCase(getResources().getString(R.string.Feel_it_text))) {
	    	
	    	feelItDialogContent(dialog,navigationName);
	    } else if (title.equalsIgnoreCase(getResources().getString(R.string.whats_your_type_title))) {
	    	
	    	whatsYourTypeDialogContent(dialog);
	    }
		dialog.show();
	}
	
	
	/**
	 * Fills the dialog body with the Feel It layout. Speed and pattern are read from the checked
	 * radio buttons' tags when the image is tapped, so the latest selection is used, and both tags
	 * are passed as strings to FeelitVibes.vibrateDevice.
	 */
	public void feelItDialogContent(Dialog dialog,String navigationName) {
		LinearLayout vibesCustomDialogBodyLinearLayout = (LinearLayout)dialog.findViewById(R.id.vibesCustomDialogBodyLinearLayout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		final View layout = inflater.inflate(R.layout.feel_it, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);

		HelveticaNeueMediumTextView feelItDescTextView = (HelveticaNeueMediumTextView) layout.findViewById(R.id.feelitdesc1TextView);
		feelItDescTextView.setText(Html .fromHtml(getResources().getString(R.string.Feel_it_desc1)));

		HelveticaNeueMediumBoldTextView selectSpeedTextView = (HelveticaNeueMediumBoldTextView) layout.findViewById(R.id.selectSpeedTextView);
		selectSpeedTextView.setText(getResources().getString(R.string.Feel_it_select_speed));

		HelveticaNeueMediumBoldTextView selectPulsePatternTextView = (HelveticaNeueMediumBoldTextView) layout.findViewById(R.id.selectPulsePatternTextView);
		selectPulsePatternTextView.setText(getResources().getString(R.string.Feel_it_select_pulse_pattern));

		ImageView feelItimageView = (ImageView) layout.findViewById(R.id.feelItimageView);
		
		feelitVibes = FeelitVibes.instance();
		
		feelItimageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The event category is whatever GA_Page_Name was last set to by a product dialog.
				tracker.trackEvent(GA_Page_Name, "Tap",GA_Page_Name+": Tap To Feel It", (long)0);
				RadioGroup speedRadioGroup = (RadioGroup)layout.findViewById(R.id.selectSpeedGroup);
				int speedRadioButtonID = speedRadioGroup.getCheckedRadioButtonId();
				View speedRadioButton = speedRadioGroup.findViewById(speedRadioButtonID);
				String speed = (String) speedRadioButton.getTag();
				
				RadioGroup selectPulsePatternGroup = (RadioGroup)layout.findViewById(R.id.selectPulsePatternGroup);
				int selectPulsePatternButtonID = selectPulsePatternGroup.getCheckedRadioButtonId();
				View selectPulsePatternButton = selectPulsePatternGroup.findViewById(selectPulsePatternButtonID);
				String pattern = (String) selectPulsePatternButton.getTag();
				
				feelitVibes.vibrateDevice(mContext,speed,pattern);
			}
		});
		
		vibesCustomDialogBodyLinearLayout.addView(layout);
	
	}
	
	/**
	 * Fills the dialog body with a pager and two arrow buttons; each arrow moves the pager one
	 * page and swaps arrow images to show whether more pages lie in that direction.
	 */
	public void whatsYourTypeDialogContent(Dialog dialog) {
		tracker.sendView("What's My Type");
		LinearLayout vibesCustomDialogBodyLinearLayout = (LinearLayout)dialog.findViewById(R.id.vibesCustomDialogBodyLinearLayout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		View layout = inflater.inflate(R.layout.whats_your_type, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);
		
		final ViewPager whatsMyTypeDetailsViewPager = (ViewPager) layout.findViewById(R.id.whatsMyTypeDetailsViewPager);
		WhatsYourTypeAdopter whatsYourTypeAdopter = new WhatsYourTypeAdopter(this);
		
		final ImageView leftNavigationArrowImageView = (ImageView) layout.findViewById(R.id.leftNavigationArrowImageView);
		leftNavigationArrowImageView.setImageDrawable(this.getResources().getDrawable(R.drawable.vib_left_arrow_btn));
		
		final ImageView rightNavigationArrowImageView = (ImageView) layout.findViewById(R.id.rightNavigationArrowImageView);
		
		leftNavigationArrowImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At page 0 or 1 a left tap shows the inactive left image, since the pager lands
				// on 0 or stays there (setCurrentItem clamps -1). Further right, it moves back one
				// page and shows the active right image, because a page to the right now exists.
				if (whatsMyTypeDetailsViewPager.getCurrentItem() <= 1) {
					leftNavigationArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.vib_left_arrow_btn));				
					whatsMyTypeDetailsViewPager.setCurrentItem(whatsMyTypeDetailsViewPager.getCurrentItem()-1);
				} else if (whatsMyTypeDetailsViewPager.getCurrentItem() > 1) {
					rightNavigationArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.tapstate_rightarrow));
					whatsMyTypeDetailsViewPager.setCurrentItem(whatsMyTypeDetailsViewPager.getCurrentItem()-1);
				}
			}
		});
		
		rightNavigationArrowImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// From page 0 the left arrow becomes active. From pages 1 to 3 the right arrow
				// stays active; from pages 4 and 5 it gets the inactive image, so a tap at 4 lands
				// on 5 with the right arrow looking inactive. At page 6 or beyond the tap does
				// nothing.
				if (whatsMyTypeDetailsViewPager.getCurrentItem() == 0) {
					leftNavigationArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.tapstate_leftarrow));
					whatsMyTypeDetailsViewPager.setCurrentItem(whatsMyTypeDetailsViewPager.getCurrentItem()+1);
				} else if (whatsMyTypeDetailsViewPager.getCurrentItem() > 0 && whatsMyTypeDetailsViewPager.getCurrentItem() <=5) {
					if (whatsMyTypeDetailsViewPager.getCurrentItem() < 4) {
						rightNavigationArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.tapstate_rightarrow));
					} else {
						rightNavigationArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.vib_right_arrow_btn));
					}
					whatsMyTypeDetailsViewPager.setCurrentItem(whatsMyTypeDetailsViewPager.getCurrentItem()+1);
				}
			}
		});
		
		// The adapter is set after the listeners; the listeners only read the current item when
		// tapped, so this order does not affect them.
		whatsMyTypeDetailsViewPager.setAdapter(whatsYourTypeAdopter);
		
		vibesCustomDialogBodyLinearLayout.addView(layout);
		
		
	}
	
	/**
	 * Fills a product detail dialog. From the vibes screen it shows only the description.
	 * Otherwise it shows a local hotspot page when the product has hotspots, or the plain
	 * description when it has none. The add-to-cart button is enabled unless the store id is "0".
	 */
	public void condomsDetailDialogContent(Dialog dialog,ProductsBean productsBean,String navigationName) {
		
		LinearLayout vibesCustomDialogBodyLinearLayout = (LinearLayout)dialog.findViewById(R.id.vibesCustomDialogBodyLinearLayout);
		FrameLayout vibesCustomDialogHeaderLinearLayout = (FrameLayout)dialog.findViewById(R.id.vibesCustomDialogHeaderFrameLayout);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.condomsdetailcontentlayout, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(lp);
		final String productId=productsBean.getProductId();
		final String storeId=productsBean.getProductStoreId();
		// Bold tags are replaced with spaces for the analytics name, for example "<b>Thin</b>
		// Pack" becomes " Thin  Pack".
		GA_Page_Name=productsBean.getProductTitle();
		GA_Page_Name=GA_Page_Name.replace("<b>"," ");
		GA_Page_Name=GA_Page_Name.replace("</b>"," ");
		TextView condomsDescTextView = (TextView) v.findViewById(R.id.condomsDescTextView);
		condomsDescTextView.setText(Html.fromHtml(productsBean.getProductDescription()));
		
		TextView condomsDescTapHotSpotTextView = (TextView) v.findViewById(R.id.condomsDescTapHotSpotTextView);
		
		final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
		
		WebView condomHotSpotWebView = (WebView) v.findViewById(R.id.condomHotSpotWebView);
		
		ImageView addCondomCart = (ImageView) v.findViewById(R.id.addCondomCart);
	
		// navigationName must not be null here, because equalsIgnoreCase is called on it;
		// alertDialog guards against null but passes the value on unchanged.
		if (navigationName.equalsIgnoreCase("vibes")) {
			progressBar.setVisibility(View.GONE);
			vibesCustomDialogBodyLinearLayout.setBackgroundResource(R.drawable.vibes_popup_bottom_bg);
			condomsDescTextView.setTextColor(getResources().getColor(R.color.vibesTextcolor));
			addCondomCart.setVisibility(View.GONE);
			condomsDescTapHotSpotTextView.setVisibility(View.GONE);
			condomHotSpotWebView.setVisibility(View.GONE);
		} else {
			
			condomsDescTextView.setTextColor(getResources().getColor(R.color.white_background));
			vibesCustomDialogBodyLinearLayout.setBackgroundResource(R.drawable.condom_overlay_btmcurve);
			vibesCustomDialogHeaderLinearLayout.setBackgroundResource(R.drawable.condom_overlay_topcurve);
			addCondomCart.setVisibility(View.VISIBLE);
		
			// The hotspot count is a string, so only the exact text "0" (letter case aside) counts
			// as no hotspots; "00" or an empty string would take the web view branch.
			if (!productsBean.getProductHotspotCount().equalsIgnoreCase("0")) {
				
				condomsDescTextView.setVisibility(View.GONE);
				condomsDescTapHotSpotTextView.setVisibility(View.GONE);
				condomHotSpotWebView.setVisibility(View.VISIBLE);

				WebSettings webSettings = condomHotSpotWebView.getSettings();
				// JavaScript is enabled so the local hotspot page can run its scripts and call
				// back into the object registered below.
				webSettings.setJavaScriptEnabled(true);
				webSettings.setDomStorageEnabled(true);
				webSettings.setBuiltInZoomControls(false);
				condomHotSpotWebView.requestFocusFromTouch();
				
				// myWebClient hides this dialog's progress bar when the page finishes; in the
				// branches without a web view the bar is hidden directly.
				condomHotSpotWebView.setWebViewClient(new myWebClient(progressBar));
				condomHotSpotWebView.setWebChromeClient(new WebChromeClient());
				
				condomHotSpotWebView.setBackgroundColor(Color.TRANSPARENT);
				// Local hotspot html page for the product
				condomHotSpotWebView.loadUrl("file:///android_asset/hotspots/trojan_"+productId+".html");

				// The page reaches receiveValueFromJs through the name "MyAndroid", which stores
				// the value in ApplicationInitializer.hotspotCheckValue.
				condomHotSpotWebView.addJavascriptInterface(new JavaScriptInterface(TrojanDashBoardActivity.this), "MyAndroid");
				logger.d("above hotspotcheck ApplicationInitializer.hotspotCheckValue::::::"+ApplicationInitializer.hotspotCheckValue);
				
			} else {				
				condomsDescTextView.setVisibility(View.VISIBLE);
				condomsDescTapHotSpotTextView.setVisibility(View.GONE);
				condomHotSpotWebView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			}
		}
		
			logger.d("Product Detail Add in Condoms cart View" +storeId);
			
			// A store id of exactly "0" means the product cannot be bought in the app: the button
			// shows the disabled image and ignores taps.
			if (storeId.equals("0")) {
				addCondomCart.setImageResource(R.drawable.condoms_addtocart_disable_btn);
				addCondomCart.setEnabled(false);
			} else {
				addCondomCart.setImageResource(R.drawable.tapstate_addtocart);
				addCondomCart.setEnabled(true);
			}
		
		addCondomCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					tracker.trackEvent(GA_Page_Name, "Tap",GA_Page_Name+": Add to Cart", (long)0);
					addCart(storeId);
					
				}
		});
		vibesCustomDialogBodyLinearLayout.addView(v);
	}
	
	@Override
	public void addCart(String storeId)
	{
		
		// Without a connection no task runs and the no-internet dialog is shown instead.
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		 if (isInternetPresent)
		 {
			    
			 // Copied into a final local so the local task class can read it inside
			 // doInBackground.
			 final String storeid1 = storeId;
		class SendPostReqAsyncTask extends AsyncTask<String, Void, String>
		{
			
			/**
			 * Created in onPreExecute on the main thread and dismissed in onPostExecute, so it
			 * covers the whole network call.
			 */
			ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
            	      	
            	progressDialog = new ProgressDialog(mContext);
				progressDialog.setMessage(getString(R.string.loading));
				progressDialog.setTitle(getString(R.string.app_name));
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
            
                super.onPreExecute();
            }

			@Override
			protected String doInBackground(String... params) 
			{
				// The basket GET runs first, on this background thread, because getPassUrl
				// performs blocking network calls itself.
				getPassUrl();
				String url = getString(R.string.shop_url) + "addToBasket.do?";
				 // Loads the WebView's cookies for the shop host into a fresh store on httpClient,
				 // so the POST carries the same session as the in-app shop pages.
				 syncCookiesFromAppCookieManager(url, httpClient);
				 logger.d("storeId:: in addCart::::::::"+storeid1);
					HttpPost httppost = new HttpPost(url);
					httppost.addHeader("Referer", getString(R.string.brand_site_url));
					// The initial capacity is 7, for the seven fixed fields; the optional promo
					// code makes eight entries, and the list grows to fit.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
					nameValuePairs.add(new BasicNameValuePair("from","detail"));
					nameValuePairs.add(new BasicNameValuePair("option","none"));
					nameValuePairs.add(new BasicNameValuePair("optionTypes","0"));
					nameValuePairs.add(new BasicNameValuePair("qty","1"));
					nameValuePairs.add(new BasicNameValuePair("productPk",storeid1));
					nameValuePairs.add(new BasicNameValuePair("selectedKitItems",""));
					nameValuePairs.add(new BasicNameValuePair("addToBasket","Add To Cart"));
					// The promo code field is sent only while Utils.validateDate holds, the same
					// check that gates the discount view in onCreate.
					if(Utils.validateDate()){
						nameValuePairs.add(new BasicNameValuePair("code","TROJANAPP"));
					}
					try
					{
						UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);
						httppost.setEntity(urlEncodedFormEntity);
						
						try 
						{
							HttpResponse httpResponse = httpClient.execute(httppost);
							// Cookies set by the POST response are written back to the WebView
							// CookieManager, so shop pages opened later see the updated basket
							// session.
							syncCookiesToAppCookieManager(url, httpClient);
							int iResult = httpResponse.getStatusLine().getStatusCode();
							Header[] header = httpResponse.getAllHeaders();
							for(int i=0;i<header.length;i++)

							{
								logger.d(header[i].getName()+"  Post Request of AddtoBasket Headers   "+header[i].getValue());
							}
							logger.d("iResult:::::: Post Request of AddtoBasket Response Code::::::::"+iResult);
							
							InputStream inputStream = httpResponse.getEntity().getContent();
							InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
							BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
							StringBuilder stringBuilder = new StringBuilder();
							String bufferedStrChunk = null;
							while((bufferedStrChunk = bufferedReader.readLine()) != null)
							{
								stringBuilder.append(bufferedStrChunk);
							}
							// Only statuses from the OK constant up to, but not including, the
							// BADREQUEST constant count as success; any other status falls through
							// to return null.
							if (iResult >= AppUtils.ResponseStatusCodes.OK && iResult < AppUtils.ResponseStatusCodes.BADREQUEST) {
								return stringBuilder.toString();
							}
							
						} 
						catch (ClientProtocolException cpe) 
						{
							logger.d("First Exception caz of HttpResponese :"+cpe);
							cpe.printStackTrace();
						}
						catch (IOException ioe) 
						{
							logger.d("Second Exception caz of HttpResponse :"+ioe);
							ioe.printStackTrace();
						}
					}
					catch (UnsupportedEncodingException uee) 
					{
						logger.d("An Exception given because of UrlEncodedFormEntity argument :"+uee);
						uee.printStackTrace();
					}
					// Null means failure, whether from an error status or from any caught
					// exception, and onPostExecute turns it into the failure toast.
					return null;
			}

			@Override
            protected void onPostExecute(String result) {
				// Runs on the main thread, so the dialog and the toast can be touched here.
				progressDialog.dismiss();
				if (result != null) {
					Toast.makeText(mContext, "One product is added to your cart.", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "The product could not be added to your cart.", Toast.LENGTH_SHORT).show();
				}
                super.onPostExecute(result);
                logger.d("Result:in Add Cart::::::::::"+result);
            }
		}
		SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
		sendPostReqAsyncTask.execute(storeid1);
		 }
		 else 
		   buildAlertMessageNoInternet();
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		final PackageManager packageManager = this.getPackageManager();
		// MATCH_DEFAULT_ONLY keeps only activities that accept the default category.
		final List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (activities.size() > 0) {

		}

		System.out.println("-------------on activity result--data>>>>>>>>"+data+"--requestCode>>>"+requestCode+"---resultCode>>"+resultCode+"-->activities>>"+activities);
	}

	/**
	 * Blocking GET of the mobile basket page on httpClient; it must run off the main thread, as it
	 * does from doInBackground. Afterwards it reloads the client's cookies from the WebView
	 * CookieManager, which replaces the whole store and so drops any cookies this response set in
	 * it. Errors are only printed.
	 */
	private void getPassUrl(){
		final String url = getString(R.string.shop_url) + "mobile/basket.do";
		HttpGet hp = new HttpGet(url);
		hp.addHeader("Referer", getString(R.string.brand_site_url));
		try{
			
			logger.d("In get method of basket.do");
			HttpResponse response = httpClient.execute(hp);
			int iResult = response.getStatusLine().getStatusCode();
			Header[] header = response.getAllHeaders();
			for(int i=0;i<header.length;i++)

			{
				logger.d(header[i].getName()+"  Get Request of Basket Headers   "+header[i].getValue());
			}
			logger.d("iResult:::::: Get Request of Basket Response code::::::::"+iResult);
			syncCookiesFromAppCookieManager(url, httpClient);


		}catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		} 

	}
	
	
	/**
	 * Copies the WebView cookies for the URL's host into httpClient. A fresh BasicCookieStore is
	 * installed first, so the client ends up with only these cookies and any it held before are
	 * gone.
	 */
	public static void syncCookiesFromAppCookieManager(String url,  DefaultHttpClient httpClient)
	{
		BasicCookieStore cookieStore = new BasicCookieStore();
		httpClient.setCookieStore(cookieStore);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		if (cookieManager != null) {
			RFC2109Spec cookieSpec = new RFC2109Spec();
			try {
				URL parsedURL = new URL(url);

				// CookieManager returns all cookies for the host as one header string such as
				// "a=1; b=2", or null when there are none, in which case the new store stays
				// empty.
				String rawCookieHeader = cookieManager.getCookie(parsedURL.getHost());

				if (rawCookieHeader != null)
				{
					int port = parsedURL.getPort() == -1? parsedURL.getDefaultPort(): parsedURL.getPort();
					CookieOrigin cookieOrigin = new CookieOrigin(parsedURL.getHost(), port, "/", false);
					// Each "name=value" pair is parsed as its own set-cookie header under path "/"
					// for the host, so "a=1; b=2" yields two cookies.
					for (String pair : rawCookieHeader.split(";")) {
						List<Cookie> appCookies = cookieSpec.parse(
								new BasicHeader("set-cookie", pair.trim()), cookieOrigin);
						cookieStore.addCookies(appCookies.toArray(new Cookie[appCookies.size()]));
					}
				}
			} catch (MalformedURLException e) {
			} catch (MalformedCookieException e) {
			}
		}
	}  

	// Synchronize and flush cookies from httpclient's store into the WebView
	public static void syncCookiesToAppCookieManager(String url, DefaultHttpClient httpClient) 
	{
		// Does nothing when the client holds no cookies. Otherwise each cookie except the
		// "$Version" entry is written as "name=value; Domain=domain" against the URL, then sync
		// pushes the changes to storage.
		CookieStore clientCookieStore = httpClient.getCookieStore();
		List<Cookie> cookies = clientCookieStore.getCookies();

		if (cookies.size() >= 1) 
		{
			CookieSyncManager syncManager = CookieSyncManager.getInstance();
			CookieManager appCookieManager = CookieManager.getInstance();
			if (appCookieManager != null) 
			{
				// Loop and create cookie strings
				for (Cookie cookie : cookies) {
					if (cookie.getName().equals("$Version")) continue;
					String setCookieHeader = cookie.getName() + "=" + cookie.getValue()
							+ "; Domain=" + cookie.getDomain();
					appCookieManager.setCookie(url, setCookieHeader);
				}
				// Flush cookies
				syncManager.sync();
			}
		}
	}

	@Override
	public void lubesAlertDialog(final String title ,final  View view,final ProductsBean productsBean,String position) {
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.vibescustomdialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		
		FrameLayout lubesCustomDialogHeaderLinearLayout = (FrameLayout)dialog.findViewById(R.id.vibesCustomDialogHeaderFrameLayout);
		
		// Sized like alertDialog: the caller's view width, and its height plus the tab bar height.
		dialog.getWindow().setLayout(view.getWidth(), view.getHeight()+tabPageIndicator.getHeight());
		
		HelveticaNeueMediumBoldTextView vibesDialogTopHeaderView = (HelveticaNeueMediumBoldTextView)dialog.findViewById(R.id.vibesDialogTopHeaderView);
		vibesDialogTopHeaderView.setText(title);
		feelitVibes = FeelitVibes.instance();
		final ImageView closeDialogImage = (ImageView) dialog.findViewById(R.id.vibesDialogTopCloseImageView);
		closeDialogImage.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
				feelitVibes.cancelVibration();
			}
		});
		    		
		// Changing the Color of title & setting the header image
			vibesDialogTopHeaderView.setTextColor(getResources().getColor(R.color.white_background));
			closeDialogImage.setImageResource(R.drawable.tapstate_condoms_x);
			logger.d("------------------>> position "+position);
	   		logger.d("------------------>> position :: 2");
			lubesCustomDialogHeaderLinearLayout.setBackgroundResource(R.drawable.lubes_topcurve);
		
			lubesDetailDialogContent(dialog,productsBean,position);
		dialog.show();
	}

	@Override
	public void setTopNavigationHeaders(int target) {
		
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		
		logger.d("------------11111111111--------------->> target >> "+target);
		Bundle b1 = new Bundle();
		b1.putInt("tabIDHome", target);
		switch (target) {
			case 0: //INFO
				tabPageIndicator.mSelectedTabIndex = -1;
				tabPageIndicator.notifyDataSetChanged(icons);
				// The terms page is a local asset, so it opens without a connection.
				String webUrl = "file:///android_asset/termsprivacy/terms_conditions.html";
				TermsAndPrivacyDialog termsAndPrivacyDialog = new TermsAndPrivacyDialog();
				termsAndPrivacyDialog.termsAndPrivacyDialog(mContext,webUrl);
				break;
			//Menu Items selection
			case 1: //GET IT
					Utils.crossFadeAnimation(this, TrojanProductsDashBoardActivity.class, b1, false);
				break;
			case 2: //FEEL IT
					Utils.crossFadeAnimation(this, TrojanProductsDashBoardActivity.class, b1, false);
				break;
			case 3: //TRACK IT
					Utils.crossFadeAnimation(this, TrojanProductsDashBoardActivity.class, b1, false);
				break;
			case 4: //SHARE
				tabPageIndicator.mSelectedTabIndex = -1;
				tabPageIndicator.notifyDataSetChanged(icons);
				ShareUtil shareUtil = new ShareUtil();
				shareUtil.shareIt(mActivity, mContext);
				break;
			default: break;
		}
	}
	
	/**
	 * Fills the lube dialog body. Unlike the condom version it has no vibes branch and hides the
	 * description views. The hotspot page comes from the lubes asset folder, with no JavaScript
	 * interface registered. The cart button always shows and uses the same "0" store id rule.
	 */
	private void lubesDetailDialogContent(Dialog dialog,ProductsBean productsBean,String position) {
		
		LinearLayout lubesCustomDialogBodyLinearLayout = (LinearLayout)dialog.findViewById(R.id.vibesCustomDialogBodyLinearLayout);
		
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.condomsdetailcontentlayout, null);
		final String productId=productsBean.getProductId();
		final String storeId=productsBean.getProductStoreId();
		GA_Page_Name=productsBean.getProductTitle();
		GA_Page_Name=GA_Page_Name.replace("<b>"," ");
		GA_Page_Name=GA_Page_Name.replace("</b>"," ");
		
		TextView condomsDescTapHotSpotTextView = (TextView) v.findViewById(R.id.condomsDescTapHotSpotTextView);
		
		WebView condomsTapHotSpotImageView = (WebView) v.findViewById(R.id.condomHotSpotWebView);
		final ImageView addCondomCart = (ImageView) v.findViewById(R.id.addCondomCart);
		
		// Resetting all states
		addCondomCart.setVisibility(View.GONE);
		condomsDescTapHotSpotTextView.setVisibility(View.GONE);
		condomsTapHotSpotImageView.setVisibility(View.GONE);
		addCondomCart.setVisibility(View.VISIBLE);
		
		final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);

		logger.d("------------------>> position :: 2");
			

			lubesCustomDialogBodyLinearLayout.setBackgroundResource(R.drawable.lubes_btmcurve);
			// Same string test as in condomsDetailDialogContent: only the text "0" means no
			// hotspot page.
			if (!productsBean.getProductHotspotCount().equalsIgnoreCase("0")) {
				
				
				condomsTapHotSpotImageView.setVisibility(View.VISIBLE);
				
				WebSettings webSettings = condomsTapHotSpotImageView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				
				webSettings.setDomStorageEnabled(true);
				webSettings.setBuiltInZoomControls(false);
				
				condomsTapHotSpotImageView.requestFocusFromTouch();
				condomsTapHotSpotImageView.setWebViewClient(new myWebClient(progressBar));
				condomsTapHotSpotImageView.setWebChromeClient(new WebChromeClient());
				
				condomsTapHotSpotImageView.setBackgroundColor(Color.TRANSPARENT);
				condomsTapHotSpotImageView.loadUrl("file:///android_asset/lubes/"+productId+".html");
				
			} else {
				
				condomsTapHotSpotImageView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			}
		
			// Sets the lube cart image; the store id check below overrides it with the disabled
			// image when the id is "0".
			addCondomCart.setImageResource(R.drawable.tapstate_lubesaddtocart);
			logger.d("Product Detail Add in Lubes cart View" +storeId);
			
			if (storeId.equals("0")) {
				addCondomCart.setImageResource(R.drawable.condoms_addtocart_disable_btn);
				addCondomCart.setEnabled(false);
			} else {
				addCondomCart.setImageResource(R.drawable.tapstate_lubesaddtocart);
				addCondomCart.setEnabled(true);
			}
	
		addCondomCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					tracker.trackEvent(GA_Page_Name, "Tap",GA_Page_Name+": Add to Cart", (long)0);
					addCart(storeId);
					
				}
		});
		lubesCustomDialogBodyLinearLayout.addView(v);
	}

	@Override
	public void onSearchClicked() {
	    // Puts a new SearchFragment in the content container; the transaction from
	    // replaceContentFragment is committed through Utils.commit.
	    final SearchFragment frgmt = new SearchFragment();
	    
	    final FragmentTransaction frgmtTxn = replaceContentFragment(frgmt, getSupportFragmentManager().beginTransaction());
	    
	    Utils.commit(frgmtTxn, getSupportFragmentManager());
	}

	@Override
	public void launchCondomsFragment(final int selectedProductItemIndex, final int selectedLubeItemIndex,
			final int selectedFitItemIndex) {
		// the results show on the products screen, which opens them from these extras
		Bundle b = new Bundle();
		// The three selection indexes travel as extras under fixed keys, so the receiving screen
		// has to read the same key names.
		b.putInt("selectedProductItemIndex", selectedProductItemIndex);
		b.putInt("selectedLubeItemIndex", selectedLubeItemIndex);
		b.putInt("selectedFitItemIndex", selectedFitItemIndex);
		Utils.crossFadeAnimation(this, TrojanProductsDashBoardActivity.class, b, false);
	}

	private void buildAlertMessageNoInternet() 
	{
		// Non-cancelable, so the user has to act on the dialog's own controls to close it.
		FragmentManager fm = getSupportFragmentManager();
		NoInterNetDialogFragment noInterNetDialogFragment = NoInterNetDialogFragment.instance(this);
		noInterNetDialogFragment.setCancelable(false);
		noInterNetDialogFragment.show(fm, null);
	}
	
	@Override
    public void showLoadingScreen() {
			logger.d("--------------------------------->> showLoadingScreen >> "+progressBarMain.getVisibility());
			// Shows the screen-wide progress bar; hideLoadingScreen hides it again.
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
		// Finishing returns the user to whatever screen started this one.
		finish();
	}

	/**
	 * Keeps link taps inside the hotspot web view and hides the given progress bar once a page
	 * finishes loading.
	 */
	public class myWebClient extends WebViewClient {
		ProgressBar progressBar;
		public myWebClient(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}
		
	   @Override
       public void onPageStarted(WebView view, String url, Bitmap favicon) {
       super.onPageStarted(view, url, favicon);
    }
	
	   @Override
       public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each clicked URL is loaded in the same web view, and returning true stops the system
        // from handing it to another app.
        view.loadUrl(url);
        return true;
       }
	   
       @Override
       public void onPageFinished(WebView view, String url) {
       super.onPageFinished(view, url);
            // Hides the progress bar of the dialog this client was created for.
            progressBar.setVisibility(View.GONE);
        }
	}

	/**
	 * Returns the cached menu list, parsing contextual_menu.xml on the first call. A parse failure
	 * returns null without caching, so the next call tries again.
	 */
	public ArrayList<MenuMasterBean> parsingMenuData(Context context) {
		    if(menuMasterList==null){
				try {
					TrojanMenuXmlParser menuXmlParser = new TrojanMenuXmlParser("contextual_menu.xml",context);
					menuMasterList = menuXmlParser.parse();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				return menuMasterList;
		     }else return menuMasterList;
	}

	@Override
	protected void onDestroy() 
	{
		logger.d("--------------------------PURE ESCATASY ONDESTROY-----------------------------");
		try
		{
				// References are dropped so views and trackers can be freed once the activity is
				// gone.
				mList=null;
				feelitVibes=null;
				vibesFrgmt=null;
				tabPageIndicator=null;
				menuMasterList=null;
				progressBarMain=null;
				tracker=null;
				super.onDestroy();
				// Unbinds drawables under the root view to release their bitmaps; any Throwable
				// from this cleanup is only logged.
				Utils.unbindDrawables (findViewById(R.id.trojanProductDashBoardRootView));
				System.gc();
		}
		catch(Throwable e)
		{
			logger.d(e);
		}
	}

 	/**
 	 * InnerClass to Detect Hotspots.
 	 */
 	public class JavaScriptInterface {	       
        /**
         * This field shadows the activity's mContext and holds the context passed to the
         * constructor.
         */
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }
        
       /**
        * Called from the hotspot page's script under the name "MyAndroid"; the value goes into a
        * static field, so it is shared across all dialogs and outlives this activity.
        */
       public void receiveValueFromJs(int i) {
    	   ApplicationInitializer.hotspotCheckValue = i;
        }
    }
 	
 	@Override
 	public void onDrawerClicked(int id) 
	{
 		// Ignores the given id and always forwards the carousel container id to the base class.
 		super.onDrawerClicked(R.id.homeCaroselLinear);
	}
}

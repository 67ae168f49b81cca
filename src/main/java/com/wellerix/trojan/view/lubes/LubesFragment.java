/*
 * Builds the lubes product screen: a horizontal gallery of category images whose selected item
 * drives the title, subtitle, background and add-to-cart state. Views are wired and the gallery is
 * filled in onResume, so every resume rebuilds the adapter from the database and restores the last
 * position saved in preferences. Each selection re-reads the product details by id, keeps the
 * store ids and sends an analytics view, and the two buttons later rely on those saved fields.
 * onDestroy resets the saved position to 0, so it outlives pauses but not destruction.
 */
package com.wellerix.trojan.view.lubes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.TrojanProductsDashBoardActivity;
import com.wellerix.trojan.common.dao.CategoryDetailsDAO;
import com.wellerix.trojan.common.dao.ProductDetailsDAO;
import com.wellerix.trojan.common.dto.CategoryBean;
import com.wellerix.trojan.common.dto.ProductsBean;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.condoms.CondomsFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

/**
 * This class shows Lube Details with image gallery
 *
 */
public class LubesFragment extends Fragment implements View.OnClickListener
{
	private View view;
	private Gallery lubesGallery;
	private TextView lubesMainTextView, lubesSubMainTextView;
	private LinearLayout lubesMainLinearLayout, lubesGalleryLinearLayout;
	private Button drawer_icon;
	private ImageView lubes_addtocart_btn_img, lubes_seedetails_btn_img;
	/**
	 * Values for the most recently selected item; onClick reads them, so they stay null until the
	 * gallery first reports a selection.
	 */
	private String productId, storeId, storeMapId;
	/**
	 * Static, so the width measured on the latest resume is shared by all instances.
	 */
	public static int screenW;
	FragmentActionListener actionListener;
	MyLogger logger = new MyLogger(CondomsFragment.class.getSimpleName());
	int currentpositon;
	private PreferencesManager preferencesManager;
	/**
	 * Title of the selected product with bold tags removed, set on selection and reused by onClick
	 * as the analytics label.
	 */
	String GA_Page_Name;
	private Tracker tracker;
	
	/**
	 * Indexed by gallery position in onItemSelected, so it needs one entry per category, in the
	 * order the DAO returns them; it holds eight.
	 */
	int[] lubeBackgroundImages = { R.drawable.lubes_tonight_bg,
			R.drawable.lubes_h20_closer_bg,
			R.drawable.lubes_h20_sensitive_touch_bg, R.drawable.lubes_red_bg,
			R.drawable.lubes_watergel_bg, R.drawable.lubes_a, R.drawable.lubes_b, R.drawable.lubes_c };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{		
		logger.d("------------------------->> LubesFragment >> ");
		view = inflater.inflate(R.layout.lubes, container,false);

		EasyTracker.getInstance().setContext(getActivity());
		// The tracker is created here because onResume and the click handlers use it, and
		// onCreateView runs before them.
		tracker = EasyTracker.getTracker();

		return view;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume() 
	{
		super.onResume();

		preferencesManager = PreferencesManager.instance(getActivity());

		((TrojanProductsDashBoardActivity) getActivity()).indicator.topNavigationSelected(2);

		tracker.sendView("Products - Lubes");

		// The host activity must implement the listener; the top navigation and loading screen are
		// reached through it.
		actionListener = FragmentHelper.castFragmentActionListener(getActivity());

		final TopCommonNavFragment topNavigationFragment = actionListener.getTopNavigationFragment();

		topNavigationFragment.noVisible();

		lubesMainLinearLayout = (LinearLayout) view.findViewById(R.id.lubesMainLinearLayout);

		lubesMainTextView = (TextView) view.findViewById(R.id.lubesMainTextView);

		lubesGalleryLinearLayout = (LinearLayout) view.findViewById(R.id.lubesGalleryLinearLayout);

		lubesGallery = (Gallery) view.findViewById(R.id.lubesGallery);

		// With callbacks off during a fling, onItemSelected fires only once the gallery settles,
		// so the database reads and analytics run once per landing, not once per item passed.
		lubesGallery.setCallbackDuringFling(false);

		lubesSubMainTextView = (TextView) view.findViewById(R.id.lubesSubMainTextView);

		lubes_seedetails_btn_img = (ImageView) view.findViewById(R.id.lubes_seedetails_btn_img);
		lubes_seedetails_btn_img.setOnClickListener(this);

		lubes_addtocart_btn_img = (ImageView) view.findViewById(R.id.lubes_addtocart_btn_img);
		lubes_addtocart_btn_img.setOnClickListener(this);


		int dist = 0;

		FragmentActivity activity = getActivity();
		getActivity();
		// "window" is the value of Context.WINDOW_SERVICE.
		WindowManager mWinMgr = (WindowManager) activity.getSystemService("window");

		// Width of the default display in pixels, used only to pick the gallery spacing.
		screenW =  mWinMgr.getDefaultDisplay().getWidth();

		// gallery spacing depends on the screen width
		if (screenW <= 240)
		{
			dist = 30;
		} 
		else if (screenW > 240 && screenW <= 320)
		{
			dist = 50;


		} 
		else if (screenW > 320 && screenW <= 640)
		{
			// For example, a 480-pixel screen is above 320 and not above 640, so the items are
			// spaced 60 apart.
			dist = 60;



		} 
		else if (screenW > 640) 
		{
			dist = 130;

		}

		lubesGallery.setSpacing(dist);

		// The list is read from the database again on every resume, so the gallery reflects the
		// current data.
		lubesGallery.setAdapter(new LubesAdapter(getActivity(),getCategoryList()));

		if(preferencesManager!=null){

			logger.d("-------preferencesManager.getLubeResumeId()"
					+ "preferencesManager.getLubeResumeId()"
					+ "preferencesManager.getLubeResumeId()----------::"
					+ preferencesManager.getLubeResumeId());
			// Restores the position saved by the last selection, or the value reset in onDestroy.
			lubesGallery.setSelection(preferencesManager.getLubeResumeId());
		}
		lubesGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Saving each selection lets the next resume return to the same item.
				preferencesManager.setLubeResumeId(position);

				// getCategoryList queries again here, so its order must match the list the adapter
				// was given.
				productId = getCategoryList().get(position).getProductId();

				//Start of GA Code

				GA_Page_Name = getProductFullDetails(productId).getProductTitle();
				// Bold tags become spaces, so "<b>Name</b> Gel" turns into " Name  Gel".
				GA_Page_Name = GA_Page_Name.replace("<b>"," ");
				GA_Page_Name = GA_Page_Name.replace("</b>"," ");
				tracker.sendView(GA_Page_Name + ": Home");

				//End of GA Code

				lubesMainTextView.setText(Html.fromHtml(getProductFullDetails(productId).getProductTitle()));
				lubesSubMainTextView.setText(getProductFullDetails(productId).getProductHotspotImage());
				lubesMainLinearLayout.setBackgroundResource(lubeBackgroundImages[position]);

				storeId = getProductFullDetails(productId).getProductStoreId();
				storeMapId = getProductFullDetails(productId).getProductStoreMapId();
				
				// Also written to a static field on ApplicationInitializer, outside this fragment.
				ApplicationInitializer.storeMapId = storeMapId;

				logger.d("storeId. in Search defaultcondoms..:::::::"+storeId);
				logger.d("storeMapId. in Search defaultcondoms..:::::::"+storeMapId);
				
				// A store id of "0" disables add-to-cart; the else branch restores the active
				// image because the same ImageView is reused across selections.
				if(storeId.equals("0"))
				{
					lubes_addtocart_btn_img.setImageResource(R.drawable.condoms_addtocart_disable_btn);
					lubes_addtocart_btn_img.setEnabled(false);
				}
				else
				{
					lubes_addtocart_btn_img.setImageResource(R.drawable.tapstate_addtocart);
					lubes_addtocart_btn_img.setEnabled(true);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		// the host showed its spinner for this tab; the screen is built now
		actionListener.hideLoadingScreen();

	}
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onDestroy()
	 */
	@Override
	public void onDestroy() {

		super.onDestroy();
		try {

			// Resetting to 0 makes a newly created fragment start at the first item.
			preferencesManager.setLubeResumeId(0);

			// Unbinds the drawables of the whole layout tree before requesting garbage collection.
			Utils.unbindDrawables(view.findViewById(R.id.lubesMainLinearLayout));
			System.gc();

		} catch (Exception e) {
			// Exceptions are swallowed, for example when preferencesManager is still null because
			// onResume never ran.
			e.getMessage();
		}

	}
	/**
	 * This method used to get lubes details from DB.
	 * @return category details
	 */
	private ArrayList<CategoryBean> getCategoryList() 
	{
		// "LUBES" is the category key; each call runs a fresh query.
		ArrayList<CategoryBean>categoryBeans = CategoryDetailsDAO.getInstance(getActivity()).getLubesCategoryDetails("LUBES");
		return categoryBeans;
	}
	/**
	 * This method set the product Details based on the product id.
	 *
	 * @param productId product ID
	 * @return productDetails based on the product ID.
	 */
	private ProductsBean getProductFullDetails(String productId)
	{

		ProductDetailsDAO productDetailsDAO = ProductDetailsDAO.getInstance(getActivity());

		// Each call runs one lookup, so a single selection reads the same product five times.
		ProductsBean productsBeans  = productDetailsDAO.getProductFullDetails(productId);

		return productsBeans;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View clickedView) 
	{
		switch (clickedView.getId())
		{
		// The dialog gets a header text, the root view, the selected product's details and the
		// gallery position as a string.
		case R.id.lubes_seedetails_btn_img:

			//Start of GA Code

			tracker.sendView(GA_Page_Name + ": See Detail");

			//End of GA Code

			
			actionListener.lubesAlertDialog(getResources().getString(R.string.condom_detail_popup_header_text), view,getProductFullDetails(productId),String.valueOf(lubesGallery.getSelectedItemPosition()));

			break;

		// The button is disabled for store id "0", so taps reach this case only with other store
		// ids; the event is sent with value 0.
		case R.id.lubes_addtocart_btn_img:

			//Start of GA Code

			tracker.trackEvent(GA_Page_Name,
                    "Tap", GA_Page_Name + ": Add to Cart", (long) 0);
			
			//End of GA Code

			actionListener.addCart(storeId);

			break;
		}
	}
}

/*
 * Drives a two-level product browser: choosing a category in the upper gallery refills the lower
 * gallery with that category's products. The chosen product sets the title text, the store ids and
 * the analytics page name, which onClick later reads for See Details and Add to Cart. When
 * arguments are present it instead shows filtered search results from three selector indices, and
 * a clear button switches back to the category view. init runs on every onResume and re-finds
 * views and re-sets listeners each time. The chosen category index is kept in PreferencesManager
 * across resumes and reset in onDestroy.
 */
package com.wellerix.trojan.view.condoms;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.wellerix.trojan.view.condoms.adapter.CondomsGalleryAdapter;
import com.wellerix.trojan.view.condoms.adapter.MyGalleryAdapter;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

public class CondomsFragment extends Fragment implements View.OnClickListener {
	MyLogger logger = new MyLogger(CondomsFragment.class.getSimpleName());
	TopCommonNavFragment topNavigationFragment;

	private View view;

	private Gallery condomsGallery, subCondomsGallery;

	private TextView subCondomsTextView;

	private ImageView condoms_seedetails_btn_img, condoms_addtocart_btn_img,
			clearAllSearchResults;

	private LinearLayout condomsViewPagerLayout, searchResultsLayout;

	private PreferencesManager preferencesManager;

	FragmentActionListener actionListener;

	private Tracker tracker;

	String categoryId;

	int condomFocusId;

	String productId, storeId, storeMapId, GA_Page_Name;

	private boolean isFilteredCondoms = false;

	/**
	 * Start at -1 and are overwritten only when arguments exist; a missing key there reads as 0.
	 */
	int selectedProductItemIndex = -1, selectedLubeItemIndex = -1,
			selectedFitItemIndex = -1;

	/**
	 * Static, so the width measured in init is shared by all instances.
	 */
	public static int screenW;

	public Utils.GetCondomsFilteredPositionCallBack getCondomsFilteredPositionCallBack;

	private boolean isPureEsctasyGameLaunch = false;

	/**
	 * Only inflates and sets up helpers; view lookups and listeners are left to init, which
	 * onResume calls.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.condoms, container, false);
		preferencesManager = PreferencesManager.instance(getActivity());
		EasyTracker.getInstance().setContext(getActivity());
		logger.d("--@@@@@-----------------ONCREATE----------------------");
		tracker = EasyTracker.getTracker();
		return view;
	}

	@Override
	public void onResume() {
		// Assumes the host is the dashboard activity; any other host makes this cast throw
		// ClassCastException.
		super.onResume();
		((TrojanProductsDashBoardActivity) getActivity()).indicator
				.topNavigationSelected(1);
		tracker.sendView("Products - Condoms");
		// Runs on each resume, so galleries, listeners and spacing are rebuilt each time.
		init();
	}

	private void init() {
		actionListener = FragmentHelper
				.castFragmentActionListener(getActivity());
		
		topNavigationFragment = actionListener
				 .getTopNavigationFragment();
		topNavigationFragment.makeSearchVisible();
		
		condomsGallery = (Gallery) view.findViewById(R.id.condomsGallery);
		subCondomsGallery = (Gallery) view.findViewById(R.id.subCondomsGallery);

		condomsViewPagerLayout = (LinearLayout) view
				.findViewById(R.id.condomsViewPagerLayout);
		searchResultsLayout = (LinearLayout) view
				.findViewById(R.id.searchResultsLayout);

		subCondomsTextView = (TextView) view
				.findViewById(R.id.subCondomsTextView);

		clearAllSearchResults = (ImageView) view
				.findViewById(R.id.clearAllSearchResults);
		// Arguments stay attached to the fragment, so every resume re-enters search-results mode,
		// even after the clear button switched to the category view.
		if (getArguments() != null) {
			selectedProductItemIndex = getArguments().getInt(
					"selectedProductItemIndex");
			selectedLubeItemIndex = getArguments().getInt(
					"selectedLubeItemIndex");
			selectedFitItemIndex = getArguments().getInt("selectedFitItemIndex");

			final ArrayList<ProductsBean> filteredProductsBeans = getFilteredProductIds(
					selectedProductItemIndex, selectedLubeItemIndex,
					selectedFitItemIndex);

			subCondomsGallery.setAdapter(new MyGalleryAdapter(getActivity(),
					filteredProductsBeans));
			condomsGallery.setVisibility(View.GONE);
			condomsViewPagerLayout.setVisibility(View.GONE);
			searchResultsLayout.setVisibility(View.VISIBLE);

			subCondomsGallery.setCallbackDuringFling(false);
			// The add-to-cart button field is assigned further down in init; this callback reads
			// it only when a selection is delivered.
			subCondomsGallery
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							if (arg1 != null) {
								arg1.setBackgroundColor(Color.TRANSPARENT);
							}
							subCondomsTextView.setText(Html
									.fromHtml(filteredProductsBeans.get(
											position).getProductTitle()));
							productId = filteredProductsBeans.get(position)
									.getProductId();

							storeId = getProductFullDetails(productId)
									.getProductStoreId();

							storeMapId = getProductFullDetails(productId)
									.getProductStoreMapId();
							// Global static, overwritten on every product selection.
							ApplicationInitializer.storeMapId = storeMapId;

							logger.d("storeId. in Search defaultcondoms..:::::::"
									+ storeId);
							logger.d("storeMapId. in Search defaultcondoms..:::::::"
									+ storeMapId);

							// A store id of "0" marks a product that cannot be bought here, so the
							// button is greyed out and disabled.
							if (storeId.equals("0")) {
								condoms_addtocart_btn_img
										.setImageResource(R.drawable.condoms_addtocart_disable_btn);
								condoms_addtocart_btn_img.setEnabled(false);
							} else {
								condoms_addtocart_btn_img
										.setImageResource(R.drawable.tapstate_addtocart);
								condoms_addtocart_btn_img.setEnabled(true);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});

			// Clearing only changes the views; the arguments stay, so see the note on the
			// arguments check.
			clearAllSearchResults.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					defaultCondoms();
				}
			});
		} else {
			logger.d("--------------#############------------------------");
			condomsGallery.setVisibility(View.VISIBLE);
			defaultCondoms();
		}

		condoms_seedetails_btn_img = (ImageView) view
				.findViewById(R.id.condoms_seedetails_btn_img);
		condoms_seedetails_btn_img.setOnClickListener(this);

		condoms_addtocart_btn_img = (ImageView) view
				.findViewById(R.id.condoms_addtocart_btn_img);
		condoms_addtocart_btn_img.setOnClickListener(this);

		// Spacing is chosen from width bands; for example, a width of 480 falls in the 321–640
		// band, giving 60 for categories and 90 for products.
		int condomsGallerySpacing = 0;
		int subCondomsGallerySpacing = 0;

		WindowManager mWinMgr = (WindowManager) getActivity().getSystemService(
				getActivity().WINDOW_SERVICE);

		screenW = mWinMgr.getDefaultDisplay().getWidth();

		if (screenW <= 240) {
			condomsGallerySpacing = 30;
			subCondomsGallerySpacing = 20;
		} else if (screenW > 240 && screenW <= 320) {
			condomsGallerySpacing = 50;
			subCondomsGallerySpacing = 40;
		} else if (screenW > 320 && screenW <= 640) {
			condomsGallerySpacing = 60;
			subCondomsGallerySpacing = 90;
		} else if (screenW > 640) {
			condomsGallerySpacing = 100;
			subCondomsGallerySpacing = 80;
		}

		condomsGallery.setSpacing(condomsGallerySpacing);
		subCondomsGallery.setSpacing(subCondomsGallerySpacing);

		condomsGallery.setCallbackDuringFling(false);

		if (preferencesManager != null) {
			logger.d("------------PREFERENCEMANAGER CONDOM RESUME ID---------::"
					+ preferencesManager.getCondomResumeId());
			// Restores the category index saved by the selection listener; onDestroy resets it to
			// 0, so only pause and resume keep the position.
			condomsGallery.setSelection(preferencesManager.getCondomResumeId());
		}

		condomsGallery.setOnItemSelectedListener(getCondomsGalleryOnItemSelectedListener());
	}
	
	private AdapterView.OnItemSelectedListener getCondomsGalleryOnItemSelectedListener()
	{
		AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Positions past the list wrap back into it, so with 4 categories position 9 maps
				// to index 1. An empty list makes this throw ArithmeticException.
				condomFocusId = position % getCategoryList().size();

				// categoryId must be set before product selections fire, because the lower
				// gallery's listener uses it to look up products.
				categoryId = getCategoryList().get(condomFocusId)
						.getCategoryId();

				preferencesManager.setCondomResumeId(condomFocusId);
				if (view != null)
					view.setBackgroundColor(Color.TRANSPARENT);

				// A fresh adapter is built on every category change, which resets the lower
				// gallery's selection.
				subCondomsGallery.setAdapter(new MyGalleryAdapter(
						getActivity(), getProductDetails(categoryId)));

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		};
		return onItemSelectedListener;
	}

	private void defaultCondoms() {
		condomsGallery.setVisibility(View.VISIBLE);
		condomsViewPagerLayout.setVisibility(View.VISIBLE);
		searchResultsLayout.setVisibility(View.GONE);

		// Reading category data here and in the listener works only while the DAO keeps returning
		// the list in the same order.
		condomsGallery.setAdapter(new CondomsGalleryAdapter(getActivity(),
				getCategoryList()));

		subCondomsGallery.setCallbackDuringFling(false);

		subCondomsGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@SuppressLint("ResourceAsColor")
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Queries the products again for the current categoryId; position indexes this
				// list, matching the adapter built from the same query.
				ArrayList<ProductsBean> productsBeanList = getProductDetails(categoryId);

				String productTitle = productsBeanList.get(position)
						.getProductTitle();
				productId = productsBeanList.get(position).getProductId();
				// The full-details lookup runs twice, once for each store id.
				storeId = getProductFullDetails(productId).getProductStoreId();
				storeMapId = getProductFullDetails(productId)
						.getProductStoreMapId();

				GA_Page_Name = productTitle;
				// Bold tags become spaces for the analytics name, so "<b>A</b> B" becomes " A  B".
				GA_Page_Name = GA_Page_Name.replace("<b>", " ");
				GA_Page_Name = GA_Page_Name.replace("</b>", " ");

				// Analytics views are sent only in this mode; the search-results listener leaves
				// GA_Page_Name unchanged.
				tracker.sendView(GA_Page_Name + ": Home");
				subCondomsTextView.setText(Html.fromHtml(productTitle));

				ApplicationInitializer.storeMapId = storeMapId;
				logger.d("storeId. in defaultcondoms..:::::::" + storeId);
				logger.d("storeMapId. in defaultcondoms..:::::::" + storeMapId);
				if (storeId.equals("0")) {
					condoms_addtocart_btn_img
							.setImageResource(R.drawable.condoms_addtocart_disable_btn);
					condoms_addtocart_btn_img.setEnabled(false);
				} else {
					condoms_addtocart_btn_img
							.setImageResource(R.drawable.tapstate_addtocart);
					condoms_addtocart_btn_img.setEnabled(true);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any exception during cleanup is caught and dropped so onDestroy completes.
		try {
			logger.d("--@@@@@-----------------ONDESTROY----------------------");

			// Resetting to 0 makes a newly created fragment open on the first category.
			preferencesManager.setCondomResumeId(0);
			Utils.unbindDrawables(view.findViewById(R.id.condomsMainLinearLayout));
			// Only asks the runtime to collect; it may do nothing.
			System.gc();

		} catch (Exception e) {
			e.getMessage();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		logger.d("--@@@@@-----------------ONPAUSE----------------------");
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.condoms_seedetails_btn_img:
			// In search-results mode GA_Page_Name keeps its last value, or null if no default-mode
			// product was ever selected.
			tracker.sendView(GA_Page_Name + ": See Detail");
			actionListener
					.alertDialog(
							getResources().getString(
									R.string.condom_detail_popup_header_text),
							view, getProductFullDetails(productId), "condoms");
			break;
		case R.id.condoms_addtocart_btn_img:
			tracker.trackEvent(GA_Page_Name, "Tap", GA_Page_Name
					+ ": Add to Cart", 0l);
			// Sends the store id of the last selected product; the button is disabled when that id
			// is "0".
			actionListener.addCart(storeId);
			break;
		default:
			break;
		}
	}

	/**
	 * Category Bean list
	 */
	private ArrayList<CategoryBean> getCategoryList() {
		// Queries the "CONDOMS" categories afresh on every call; the selection listener calls this
		// twice per event.
		ArrayList<CategoryBean> categoryBeans = CategoryDetailsDAO
				.getInstance(getActivity()).getCategoryDetails("CONDOMS");
		return categoryBeans;
	}

	/**
	 * Product Details
	 */
	private ArrayList<ProductsBean> getProductDetails(final String categoryId) {

		// Returns the products of one category; both selection listeners index into this list by
		// gallery position.
		ProductDetailsDAO productDetailsDAO = ProductDetailsDAO
				.getInstance(getActivity());

		ArrayList<ProductsBean> productsBeans = productDetailsDAO
				.getProductDetails(categoryId);
		return productsBeans;

	}

	private ProductsBean getProductFullDetails(String productId) {
		// Looks up one product's full record; it supplies the store ids and the See Details popup
		// content.
		ProductDetailsDAO productDetailsDAO = ProductDetailsDAO
				.getInstance(getActivity());
		ProductsBean productsBeans = productDetailsDAO
				.getProductFullDetails(productId);
		return productsBeans;
	}

	/**
	 * getFilteredProductIds
	 */
	public ArrayList<ProductsBean> getFilteredProductIds(int productItemIndex,
			int lubeItemIndex, int fitItemIndex) {

		// Passes the three selector indices unchanged to the DAO and returns the matching product
		// beans for the search-results gallery.
		CategoryDetailsDAO condomsCategoryDetailsDAO = CategoryDetailsDAO
				.getInstance(getActivity());
		ArrayList<ProductsBean> filteredProductIdsList = condomsCategoryDetailsDAO
				.getFilteredProductIds(productItemIndex, lubeItemIndex,
						fitItemIndex);
		return filteredProductIdsList;

	}

}

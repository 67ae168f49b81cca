/*
 * Shows the Vibes screen: a Gallery of categories whose selection rebuilds a Carousel of that
 * category's products, and each carousel selection fills the title, description, add-to-cart state
 * and indicator dots. Category and product data are fetched through the DAOs each time a helper is
 * called. init runs on every resume and again from the menu-drawer callback with a product id,
 * while the gallery position is saved in preferences and reset to 0 on destroy. productId,
 * storeId, hotspotcount and GA_Page_Name are set by the carousel handler and read later by
 * onClick, so clicks use whatever product was last selected.
 */
package com.wellerix.trojan.view.vibes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.wellerix.trojan.view.vibes.adapter.VibesGalleryAdapter;
import com.wellerix.trojan.view.vibes.util.Carousel;
import com.wellerix.trojan.view.vibes.util.CarouselAdapter;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

public class VibesFragment extends Fragment implements View.OnClickListener {


	MyLogger logger = new MyLogger(CondomsFragment.class.getSimpleName());
	String GA_Page_Name;
	private View view;
	private Gallery vibesGallery;
	Context ctx;
	private ImageView vibesFeelIt;
	private ImageView[] indicatorImageView;
	private LinearLayout vibesIndicatorsLinearLayout;
	private TextView subVibesTitlesTextView;
	private TextView subVibesDetailsTextView;
	private ImageView vibesInfoDetailImageView;
	private ImageView vibesAddCart;
	/**
	 * -1 means no gallery item has been selected yet, so there is no previous background to
	 * restore.
	 */
	private int prevPosition = -1;
	private LinearLayout coverflowLinearLayout;
	private String productId;
	private String storeId;
	private String storeMapId;
	private String hotspotcount;
	/**
	 * Gallery child that currently carries the selected background; it is reset when another item
	 * is chosen.
	 */
	private View lastView;
	private Button drawer_icon;
	private PreferencesManager preferencesManager;
	FragmentActionListener actionListener;
	/**
	 * Product requested through the menu-drawer callback; cleared on resume so the saved position
	 * is restored instead.
	 */
	private String menuDrawerVibesSelectedProductId = null;
	public Utils.GetPositionCallBack getPositionCallBack;
	int coverflowLinearLayoutWidth;
	int coverflowLinearLayoutHeight;
	String categoryId;
	private Tracker tracker;
	int carouselCurrentPosition = 0;

	/**
	 * Only inflates the layout and sets up the tracker; views are looked up in init, which runs on
	 * each resume.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		logger.d("------------------------->> LubesFragment >> ");
		view = inflater.inflate(R.layout.vibes, container, false);
		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();
		ctx = getActivity();
		return view;

	}

	@Override
	public void onResume() {

		super.onResume();

		((TrojanProductsDashBoardActivity) getActivity()).indicator.topNavigationSelected(3);
		tracker.sendView("Product - Vibes");
		menuDrawerVibesSelectedProductId = null;
		init(menuDrawerVibesSelectedProductId);

	}

	/**
	 * Each call finds the views again, sets a new gallery adapter and replaces every listener, so
	 * repeated calls from onResume and the callback do not stack handlers.
	 */
	public void init(String menuDrawerVibesSelectedProductId) {

		preferencesManager = PreferencesManager.instance(getActivity());
		// Stores a callback in the public field; calling its setVibesMenuDrawerProductId saves the
		// id and re-runs init with it.
		getPositionCallBack = getPositionCallBack();
		actionListener = FragmentHelper.castFragmentActionListener(getActivity());
		TopCommonNavFragment topNavigationFragment = actionListener.getTopNavigationFragment();
		topNavigationFragment.makeMenuVisible();
		
		coverflowLinearLayout = (LinearLayout)view.findViewById(R.id.vibesCarouselLinearLayout);

		vibesGallery = (Gallery) view.findViewById(R.id.vibesGallery);
		vibesFeelIt = (ImageView) view.findViewById(R.id.vibesFeelIt);
		vibesIndicatorsLinearLayout = (LinearLayout) view.findViewById(R.id.vibesIndicatorsLinearLayout);

		final ArrayList<CategoryBean> categoryList = getCategoryList();

		vibesGallery.setAdapter(new VibesGalleryAdapter(getActivity(), categoryList));
		vibesGallery.setCallbackDuringFling(false);	

		subVibesTitlesTextView = (TextView) view.findViewById(R.id.subVibesTitlesTextView);
		subVibesDetailsTextView = (TextView) view.findViewById(R.id.subVibesDetailsTextView);
		vibesInfoDetailImageView = (ImageView) view.findViewById(R.id.vibesInfoDetailImageView);
		vibesAddCart = (ImageView) view.findViewById(R.id.vibesAddCart);
		vibesAddCart.setOnClickListener(this);

		// gallery spacing depends on screen density
		int spacing = 0;
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Densities 320 and 480 get spacing 20 and 100; 120, 160, 240 and any unlisted density
		// keep 0.
		switch (metrics.densityDpi) {
		case 120:
			spacing = 0;
			break;
		case 160:
			spacing = 0;
			break;
		case 240:
			spacing = 0;
			break;
		case 320:
			spacing = 20;
			break;
		case 480:
			spacing = 100;
			break;
		default:
			break;
		}
		vibesGallery.setSpacing(spacing);
		
		// Scans every product of every category and selects the gallery index of the category
		// holding the matching id; if several match, the last one found wins. For example, a match
		// in category 2 calls setSelection(2, true).
		if(menuDrawerVibesSelectedProductId!=null){
			for (int i=0; i<getCategoryList().size(); i++){	
				for (int j=0; j<getProductDetails(getCategoryList().get(i).getCategoryId()).size(); j++){	
					String productId = getProductDetails(getCategoryList().get(i).getCategoryId()).get(j).getProductId();	
					logger.d("---3333333333333333-"+productId+"-------44444444444444444444-----"+menuDrawerVibesSelectedProductId);
					if(productId.equalsIgnoreCase(menuDrawerVibesSelectedProductId)){	
						logger.d("---1111111111111111-"+productId+"-------222222222222222222-----"+menuDrawerVibesSelectedProductId+"-----------"+i);
						vibesGallery.setSelection(i, true);					
					}	
				}	
			}	
		}	
		

		// The carousel container has no size until first layout, so its width and height are read
		// once in a listener that then removes itself.
		ViewTreeObserver observer = view.getViewTreeObserver();
		if (observer.isAlive()) {
		    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		        @Override
		        public void onGlobalLayout() {
		            // layout has happened here, remove the listener and get the size as given below
		            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		            coverflowLinearLayoutWidth = coverflowLinearLayout.getWidth();
		            coverflowLinearLayoutHeight = coverflowLinearLayout.getHeight();
		        }
		    });
		}


		// The saved position is restored only when no drawer product was given, so it does not
		// overwrite the selection made by the search above.
		if (preferencesManager != null) {

			if (menuDrawerVibesSelectedProductId == null) {
				vibesGallery.setSelection(preferencesManager.getVibesResumeId());
			}

		}

		final String packageName = getActivity().getPackageName();

		vibesGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
				// Saving on every selection lets the next resume reopen the same category.
				preferencesManager.setVibesResumeId(position);

				int resourceID = 0;

				// resourceID stays 0 on the first selection or when the same item is chosen again,
				// and setBackgroundResource(0) then clears the old view's background; moving from
				// item 1 to item 3 gives item 1 its plain category image again.
				if (prevPosition != -1 && prevPosition != position) {

					String prevImageName = categoryList.get(prevPosition).getCategoryImage();
					resourceID = getResources().getIdentifier(prevImageName, "drawable", packageName);

				}

				prevPosition = position;

				if (lastView != null) {
					lastView.setBackgroundResource(resourceID);
				}

				lastView = view;

				String selectedImageName = categoryList.get(position)
						.getCategoryImage();
				// The selected look uses the category image name plus "_selected"; getIdentifier
				// returns 0 when no such drawable exists.
				resourceID = getResources().getIdentifier(
						selectedImageName + "_selected", "drawable",
						packageName);
				if (view != null)
					view.setBackgroundResource(resourceID);

				// Captured as final so the carousel listener below looks up products for this
				// category.
				final String categoryId = getCategoryList().get(position).getCategoryId();

				final Carousel carousel = new Carousel(ctx,
						getProductDetails(categoryId));
				carousel.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT, 17));
				carousel.setGravity(Gravity.CENTER);

				// Clearing first leaves only the new category's carousel in the container.
				coverflowLinearLayout.removeAllViews();
				coverflowLinearLayout.addView(carousel);
				
				
				carousel.setOnItemSelectedListener(new CarouselAdapter.OnItemSelectedListener() {

					@SuppressLint("NewApi")
					@Override
					public void onItemSelected(CarouselAdapter<?> parent, View view, int position, long id) {
					
					carouselOnItemSelectedListener(categoryId,parent,view,position);

					}

					@Override
					public void onNothingSelected(CarouselAdapter<?> parent) {

					}

				});

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				logger.d("----------ONNOTHING SELECTEDONNOTHING SELECTEDONNOTHING SELECTEDONNOTHING SELECTED");
			}
		});

		vibesFeelIt.setOnClickListener(this);
		vibesInfoDetailImageView.setOnClickListener(this);
		// the host showed its spinner for this tab; the screen is built now
		actionListener.hideLoadingScreen();

	}
	
	/**
	 * position indexes this category's product list; productId together with hotspotcount forms
	 * the key for getVibesFullDetails, and the store ids read here are what the add-to-cart click
	 * later uses.
	 */
	@SuppressLint("NewApi")

	private void carouselOnItemSelectedListener(final String categoryId, CarouselAdapter<?> parent, View view, int position) {

		hotspotcount = getProductDetails(String.valueOf(categoryId)).get(position).getProductHotspotCount();
		vibesIndicatorsLinearLayout.removeAllViews();
		// Fade all carousel items; the selected one is highlighted below

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {

			for (int i = 0; i < parent.getChildCount(); i++) {
				parent.getChildAt(i).setAlpha(0.5f);
			}
		}

		carouselCurrentPosition = position;
		productId = getProductDetails(String.valueOf(categoryId)).get(position).getProductId();
		storeId = getVibesFullDetails(productId, hotspotcount).getProductStoreId();
		storeMapId = getVibesFullDetails(productId, hotspotcount).getProductStoreMapId();
		// Publishes the map id through a static field on ApplicationInitializer, where any other
		// code can read it.
		ApplicationInitializer.storeMapId = storeMapId;
		logger.d("storeId. in Search defaultcondoms..:::::::" + storeId);
		logger.d("storeMapId. in Search defaultcondoms..:::::::" + storeMapId);

		// A store id of "0" shows the disabled image and disables add to cart; any other id
		// enables it.
		if(storeId.equals("0")){				
			vibesAddCart.setImageResource(R.drawable.condoms_addtocart_disable_btn);
			vibesAddCart.setEnabled(false);
		} else {
			vibesAddCart.setImageResource(R.drawable.tapstate_addtocart);
			vibesAddCart.setEnabled(true);
		}
		
		// Bold tags become spaces, so "<b>Pro</b> X" turns into " Pro  X" and is sent as " Pro  X:
		// Home".
		GA_Page_Name = getVibesFullDetails(String.valueOf(productId), String.valueOf(hotspotcount)).getProductTitle();
		GA_Page_Name = GA_Page_Name.replace("<b>", " ");
		GA_Page_Name = GA_Page_Name.replace("</b>", " ");
		tracker.sendView(new StringBuilder(String.valueOf(GA_Page_Name)).append(": Home").toString());

		// Only the first product shows a title, and its text is rendered as HTML; other products
		// hide the title and show the description as plain text.
		if (position == 0) {
			subVibesTitlesTextView.setVisibility(View.VISIBLE);
			subVibesTitlesTextView.setText(Html.fromHtml(getVibesFullDetails(String.valueOf(productId), String.valueOf(hotspotcount)).getProductTitle()));
			subVibesDetailsTextView.setText(Html.fromHtml(getVibesFullDetails(String.valueOf(productId), String.valueOf(hotspotcount)).getProductHotspotDescription1()));

		} else {
			subVibesTitlesTextView.setVisibility(View.GONE);
			subVibesDetailsTextView.setText(getVibesFullDetails(String.valueOf(productId), String.valueOf(hotspotcount)).getProductHotspotDescription1());

		}

		// One dot per product, rebuilt from scratch on every selection because the indicator
		// layout was emptied above.
		indicatorImageView = new ImageView[getProductDetails(categoryId).size()];
		for (int i = 0; i < getProductDetails(categoryId).size(); i++) {

			indicatorImageView[i] = new ImageView(ctx);
			indicatorImageView[i].setPadding(5, 0, 0, 0);
			
			// With exactly three products, position 0 lights dot 0, position 1 lights dot 2 and
			// position 2 lights dot 1; any other product count lights the dot at the selected
			// position.
			if (getProductDetails(categoryId).size() == 3) {
				if (carouselCurrentPosition == 0) {
					if (i == carouselCurrentPosition) {

						if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
							view.setAlpha(2.0f);
						}
						indicatorImageView[i].setImageResource(R.drawable.vib_indicator_redo_btn_on);
					} else {

						indicatorImageView[i].setImageResource(R.drawable.vib_indicator_redo_btn_off);
					}
				}

				if (carouselCurrentPosition == 1) {
					if (i == 2) {

						if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
							view.setAlpha(2.0f);
						}
						indicatorImageView[i].setImageResource(R.drawable.vib_indicator_redo_btn_on);
					} else {

						indicatorImageView[i].setImageResource(R.drawable.vib_indicator_redo_btn_off);
					}
				}
				
				if (carouselCurrentPosition == 2) {
					if (i == 1) {

						if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
							view.setAlpha(2.0f);
						}
						indicatorImageView[i].setImageResource(R.drawable.vib_indicator_redo_btn_on);
					} else {

						indicatorImageView[i].setImageResource(R.drawable.vib_indicator_redo_btn_off);
					}
				}

			} else {
				if (i == carouselCurrentPosition) {

					if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
						view.setAlpha(2.0f);
					}
					indicatorImageView[i].setImageResource(R.drawable.vib_indicator_redo_btn_on);
				} else {

					indicatorImageView[i].setImageResource(R.drawable.vib_indicator_redo_btn_off);
				}
			}

			vibesIndicatorsLinearLayout.addView(indicatorImageView[i]);
		}
	}

	/**
	 * Returns the inflated root, which stays null until onCreateView has run.
	 */
	public View getViewGroup() {

		return view;
	}

	/**
	 * Resets the saved position so a newly created fragment opens on the first category, then
	 * releases drawables under the root; any exception is only printed.
	 */
	@Override
	public void onDestroy() {

		super.onDestroy();
		preferencesManager.setVibesResumeId(0);
		try {
			Utils.unbindDrawables(view.findViewById(R.id.vibesRootLinearLayout));
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each case uses the product from the last carousel selection; before one, GA_Page_Name is
	 * null and String.valueOf gives "null: See Detail".
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.vibesInfoDetailImageView:

			tracker.sendView(new StringBuilder(String.valueOf(GA_Page_Name)).append(": See Detail").toString());
			actionListener.alertDialog(getResources().getString(R.string.condom_detail_popup_header_text), view, getVibesFullDetails(productId, hotspotcount), "vibes");
			break;

		case R.id.vibesAddCart:


			tracker.trackEvent(GA_Page_Name, "Tap", new StringBuilder(String.valueOf(GA_Page_Name)).append(": Add to Cart").toString(), 0L);
			logger.d("Vibes productId::::::::::::::::::+"+productId);
			// The cart call receives the store id, not the product id.
			actionListener.addCart(storeId);
			break;

		case R.id.vibesFeelIt:

			tracker.sendView(new StringBuilder(String.valueOf(GA_Page_Name)).append(": Feel it").toString());
			actionListener.alertDialog(getResources().getString(R.string.Feel_it_text), view, getVibesFullDetails(productId, hotspotcount), "vibes");
			break;

		default:
			break;

		}

	}

	/**
	 * Categories are looked up under the key "VIBES".
	 */
	private ArrayList<CategoryBean> getCategoryList() {

		CategoryDetailsDAO categoryDetailsDAO = CategoryDetailsDAO.getInstance(ctx);
		ArrayList<CategoryBean> categoryBeans = categoryDetailsDAO.getCategoryDetails("VIBES");

		return categoryBeans;

	}

	private ArrayList<ProductsBean> getProductDetails(String string) {

		ProductDetailsDAO productDetailsDAO = ProductDetailsDAO.getInstance(ctx);
		ArrayList<ProductsBean> productsBeans = productDetailsDAO.getVibesProductDetails(string);

		return productsBeans;
	}

	private ProductsBean getVibesFullDetails(String productId, String productHotspotCount) {

		ProductDetailsDAO productDetailsDAO = ProductDetailsDAO.getInstance(ctx);
		ProductsBean productsBeans = productDetailsDAO.getVibesFullDetails(productId, productHotspotCount);

		return productsBeans;
	}
	
	/**
	 * Builds the drawer callback, assigns it to the public field and returns it.
	 */
	private Utils.GetPositionCallBack getPositionCallBack() {
		getPositionCallBack = new Utils.GetPositionCallBack() {

			@Override
			public void setVibesMenuDrawerProductId(String menuDrawerVibesSelectedProductId) {
				VibesFragment.this.menuDrawerVibesSelectedProductId = menuDrawerVibesSelectedProductId;
				init(VibesFragment.this.menuDrawerVibesSelectedProductId);
			}
		};

		return getPositionCallBack;
	}
}

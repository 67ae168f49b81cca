package com.wellerix.trojan.common.utils;

import android.view.View;

import com.wellerix.trojan.common.dto.ProductsBean;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;

/**
 * Host callbacks for fragments; FragmentHelper.castFragmentActionListener casts an activity to
 * this type.
 */
public interface FragmentActionListener {
	
	void showLoadingScreen();
	
	void hideLoadingScreen();
	
	void onSearchClicked();
	
	void setTopNavigationHeaders(int navCase);

	void onBackPressed();

	void onDrawerClicked(int position);

	TopCommonNavFragment getTopNavigationFragment();

	void onAboutNav();

	void onMyProfileNav();

	void onShowmeYoursNav();

	void onFaqNav();

	void onLoginNav();

	void onCondomsNav();

	void onVibratorsNav();

	void onLubricantsNav();

	void onGameOnlineUsersClicked();

	void onSearchNav();

	void onLibraryNav();

	void launchSliderCaroselMenu();

	/**
	 * brand, categoryId and menuOption select which condom listing is shown.
	 */
	void launchCondomsFragment(int brand,int categoryId, int menuOption);

	void onCondomMenuOptionsChange();

	void alertDialog(String title, View view, ProductsBean productsBean, String messege);

	/**
	 * cycoins is passed as a String, not a number.
	 */
	void addCart(String cycoins);
			
	void launchStrorePage();

	void homeLaunch();
	
	void onTriviaNav();

	void onCustomCard();

	void lubesAlertDialog(String string, View rootView, ProductsBean productsBean, String string2);



}

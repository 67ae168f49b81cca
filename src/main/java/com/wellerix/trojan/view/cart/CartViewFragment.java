/*
 * Shows the shop's basket page in a JavaScript-enabled WebView and first checks connectivity,
 * showing a non-cancelable dialog and an inline error text when offline. onCreateView builds the
 * page URL from a string resource and loads it, and logs the cookies held for it. onResume reports
 * the screen to analytics, hides the top navigation and tells the host activity to drop its
 * loading screen. The tracker is assigned in onCreateView and read in onResume, so that order is
 * required.
 */
package com.wellerix.trojan.view.cart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.NoInterNetDialogFragment;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.ConnectionDetector;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;
import com.wellerix.trojan.common.utils.MyLogger;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

@SuppressLint("SetJavaScriptEnabled")
public class CartViewFragment extends Fragment implements View.OnClickListener {

	MyLogger logger = new MyLogger(CartViewFragment.class.getSimpleName());

	private View view;

	PreferencesManager preferencesManager;
	FragmentActionListener actionListener;

	private Tracker tracker;

	private TextView errorCartMessage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		logger.d("------------------------->> CartViewFragment >> ");
		preferencesManager = new PreferencesManager(getActivity());
		view = inflater.inflate(R.layout.cartview, container, false);

		EasyTracker.getInstance().setContext(getActivity());
		// Assigned here and used in onResume, which the fragment lifecycle runs after
		// onCreateView.
		tracker = EasyTracker.getTracker();
		errorCartMessage = (TextView) view.findViewById(R.id.errorCartMessage);
		// get Internet status
		ConnectionDetector cd = new ConnectionDetector(getActivity());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		// The Boolean is unboxed here. Being offline only adds the dialog and error text; the page
		// load below still runs.
		if (!isInternetPresent) {
			buildAlertMessageNoInternet();
			errorCartMessage.setVisibility(View.VISIBLE);
		}

		CookieSyncManager.getInstance().sync();
		// Plain concatenation, so the shop_url resource must end with "/" for the path to join.
		String url = getString(R.string.shop_url) + "mobile/basket.do";

		CookieManager cookieManager = null;
		CookieSyncManager.createInstance(getActivity());
		cookieManager = CookieManager.getInstance();
		WebView cartWebView = (WebView) view.findViewById(R.id.cartWebView);

		cartWebView.getSettings().setJavaScriptEnabled(true);
		// Any WebViewClient, even this empty one, keeps link navigation inside this WebView
		// instead of handing URLs to another app.
		cartWebView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {

			}
		});
		cartWebView.loadUrl(url);
		// Logs whatever cookies the shared CookieManager holds for the basket URL.
		logger.d("Cookie value in CartView:::::::::"
				+ cookieManager.getCookie(url));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		tracker.sendView("Products - Cart");
		// The host activity supplies the listener; getTopNavigationFragment's result is used
		// without a null check.
		actionListener = FragmentHelper
				.castFragmentActionListener(getActivity());

		TopCommonNavFragment topNavigationFragment = actionListener
				.getTopNavigationFragment();
		topNavigationFragment.noVisible();
		// the host showed its spinner for this tab; the page loads in the WebView
		actionListener.hideLoadingScreen();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * Alert msg shown when internet not available
	 */
	private void buildAlertMessageNoInternet() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		NoInterNetDialogFragment noInterNetDialogFragment = NoInterNetDialogFragment
				.instance(getActivity());
		// Back presses and outside taps do not dismiss the dialog.
		noInterNetDialogFragment.setCancelable(false);
		// Shown with a null tag, so it cannot be looked up by tag later.
		noInterNetDialogFragment.show(fm, null);

	}
}

/*
 * Shows a full-screen, title-less dialog that loads a bundled FAQ page into a WebView and hides a
 * progress bar once that page finishes. Its privacy-policy and terms links each open a
 * TermsAndPrivacyDialog on top, using the context kept from construction. The constructor also
 * sends one analytics view hit. All links inside the page stay inside the same WebView through the
 * nested client.
 */
package com.wellerix.trojan.common.topnav;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.utils.ObservableWebView;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.utils.TermsAndPrivacyDialog;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class FaqDialog implements View.OnClickListener {

	private Context ctx;
	private PreferencesManager mPreferencesManager;
	private LinearLayout terms_privacylinkLayout;
	private Tracker tracker;

	/**
	 * The constructor does all of the work, including dialog.show(). Creating an instance is
	 * enough to display the dialog, and no reference to the Dialog is kept beyond the back-arrow
	 * listener's closure.
	 */
	public FaqDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_faq);
		ProgressBar webViewProgressBar = (ProgressBar) dialog
				.findViewById(R.id.webViewProgressBar);
		ObservableWebView terms_privacy_webview = (ObservableWebView) dialog
				.findViewById(R.id.terms_privacy_webview);
		ImageView im = (ImageView) dialog.findViewById(R.id.store_icon_button);
		im.setImageResource(R.drawable.back_arrow);
		// Tags the button with the back drawable id. TopCommonNavFragment.onClick tests this same
		// marker on a store_icon_button to decide between going back and opening the store.
		im.setTag(R.drawable.back);
		ctx = context;
		mPreferencesManager = PreferencesManager.instance(ctx);
		terms_privacylinkLayout = (LinearLayout) dialog
				.findViewById(R.id.terms_privacylinkLayout);
		// JavaScript and DOM storage are switched on before any page loads, so the bundled FAQ
		// page can run its scripts from the first load.
		WebSettings webSettings = terms_privacy_webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		terms_privacy_webview.requestFocusFromTouch();

		terms_privacy_webview.setWebViewClient(new myFaqWebClient(webViewProgressBar));
		terms_privacy_webview.setWebChromeClient(new WebChromeClient());
		terms_privacy_webview.setBackgroundColor(Color.TRANSPARENT);

		String webUrl = "file:///android_asset/faq/faq.html";
		terms_privacy_webview.loadUrl(webUrl);
		dialog.findViewById(R.id.privacypolicy).setOnClickListener(this);
		dialog.findViewById(R.id.terms_and_conditions)
				.setOnClickListener(this);

		// The tracker is bound to the application context rather than the dialog's context before
		// getTracker is called, and only then is the view hit sent.
		EasyTracker.getInstance().setContext(context.getApplicationContext());
		tracker = EasyTracker.getTracker();
		tracker.sendView("Game FAQ: View FAQ");

		im.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The animation style has to be set on the window attributes before show() for it to apply
		// to the opening transition.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.show();

	}

	/**
	 * Each link opens a second dialog and leaves the FAQ dialog open underneath; clicks on any
	 * other id do nothing.
	 */
	@Override
	public void onClick(View v) {

		String webUrl = "";
		switch (v.getId()) {

		case R.id.privacypolicy:
			webUrl = "file:///android_asset/termsprivacy/privacy_policy.html";
			new TermsAndPrivacyDialog().termsAndPrivacyDialog(ctx, webUrl);
			break;

		case R.id.terms_and_conditions:
			webUrl = "file:///android_asset/termsprivacy/terms_conditions.html";
			new TermsAndPrivacyDialog().termsAndPrivacyDialog(ctx, webUrl);
			break;

		}

	}

	/**
	 * The class is static, so it holds no reference to a FaqDialog; the only state it needs is the
	 * progress bar passed in.
	 */
	public static class myFaqWebClient extends WebViewClient {
        ProgressBar progressBar;

        public myFaqWebClient(ProgressBar progressBar){
            this.progressBar = progressBar;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every link is reloaded in the same view, and returning true stops the system from
            // handing the URL to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageStarted only defers to the superclass, so once the first page finishes the bar
            // stays gone for any later pages.
            progressBar.setVisibility(View.GONE);
        }
    }
}

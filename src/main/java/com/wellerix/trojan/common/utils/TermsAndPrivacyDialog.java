package com.wellerix.trojan.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.topnav.FaqDialog;

/**
 * Full-screen dialog showing a bundled terms / privacy page. It uses the FAQ dialog's layout
 * without its terms and privacy links.
 */
public class TermsAndPrivacyDialog {

	public void termsAndPrivacyDialog(Context context, String webUrl) {
		final Dialog dialog = new Dialog(context, R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_faq);
		dialog.findViewById(R.id.terms_privacylinkLayout).setVisibility(View.GONE);

		ProgressBar webViewProgressBar = (ProgressBar) dialog
				.findViewById(R.id.webViewProgressBar);
		WebView webView = (WebView) dialog.findViewById(R.id.terms_privacy_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new FaqDialog.myFaqWebClient(webViewProgressBar));
		webView.setWebChromeClient(new WebChromeClient());
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.loadUrl(webUrl);

		ImageView im = (ImageView) dialog.findViewById(R.id.store_icon_button);
		im.setImageResource(R.drawable.back_arrow);
		im.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Callers such as the login screen show the loading overlay before opening this dialog
		View loadingOverlay = ((Activity) context).findViewById(R.id.hostGameFinishGifView);
		if (loadingOverlay != null) {
			loadingOverlay.setVisibility(View.GONE);
		}

		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.show();
	}
}

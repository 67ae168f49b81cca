/*
 * A title-less dialog fragment showing the share layout, with SMS, mail and Facebook buttons and a
 * close mark; in this code, each of the four only dismisses the dialog. A single instance is kept
 * in a static field through instance() and cleared when that fragment is destroyed.
 */
package com.wellerix.trojan.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.utils.MyLogger;

public class ShareDialogFragment extends DialogFragment {

	View mainView;
	MyLogger logger=new MyLogger(getClass().getSimpleName());
	private static  ShareDialogFragment sInstance=null;
	Button sms,mail,facebook;
	/**
	 * Returns the cached fragment, creating it on the first call or after the previous one was
	 * destroyed.
	 */
	public static ShareDialogFragment instance(Context ctx){
		if (sInstance==null) {
			sInstance=new ShareDialogFragment();
		}
		return sInstance;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style is set in onCreate, before the dialog is created, so the no-title style takes
		// effect.
		setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The field is cleared only if it still points to this fragment, so a newer instance is
		// not dropped.
		if (sInstance==this) {
			sInstance=null;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView=inflater.inflate(R.layout.share_layout, container);

		ImageView shareMarkImageView = (ImageView)mainView.findViewById(R.id.shareMarkImageView);
		sms=(Button) mainView.findViewById(R.id.sms);
		mail=(Button) mainView.findViewById(R.id.mail);
		facebook=(Button) mainView.findViewById(R.id.facebook);

		shareMarkImageView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});

		sms.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});

		mail.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});

		facebook.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});

		return mainView;
	}
}

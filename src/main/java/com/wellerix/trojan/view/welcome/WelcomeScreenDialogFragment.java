/*
 * Shows a four-page welcome tour in a Gallery inside a title-less dialog. Each time a page is
 * selected, the fragment sends a Google Analytics screen view, redraws a row of dot indicators
 * and, only on the last page, shows a continue button. That button marks the welcome screen as
 * shown and dismisses the dialog. The fragment also gives the page adapter a callback, which sets
 * the push-notification alert flag when page 0 is built while push notifications are off. View and
 * tracker references are dropped again in onDestroyView and onDestroy.
 */
package com.wellerix.trojan.view.welcome;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.view.welcome.adopter.WelcomeScreenPageAdopter;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WelcomeScreenDialogFragment extends DialogFragment {
	View mainView;
	PreferencesManager preferencesManager;
	MyLogger logger=new MyLogger(getClass().getSimpleName());
	private static String DEFAULT_DOB_STRING="Date of Birth";
	private TextView skipbtn;
	private ImageView continuebtn;
	private Tracker tracker;
	private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MMMM d, yyyy");

	private SimpleDateFormat GA_simpleDateFormat=new SimpleDateFormat("yyyyMMdd");
	private String dateString=null;
	private Date presentDate;
	private Calendar calPresentDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style must be set here in onCreate, before the dialog is built, or the custom theme
		// and the no-title flag do not apply.
		setStyle(DialogFragment.STYLE_NO_TITLE,R.style.WelcomeDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		mainView=inflater.inflate(R.layout.welcomescreen, container);
		tracker = EasyTracker.getTracker();
		Gallery gallery=(Gallery)mainView.findViewById(R.id.welcomeScreenGallery);	
		// preferencesManager must be assigned before the adapter is created, because the adapter
		// may call the callback from getPagePosition while it builds page 0, and that callback
		// reads this field.
		preferencesManager=PreferencesManager.instance(getActivity());

		final LinearLayout welcomeScreenIndicatorLinearLayout=(LinearLayout)mainView.findViewById(R.id.welcomeScreenIndicatorLinearLayout);
		WelcomeScreenPageAdopter adapter=new WelcomeScreenPageAdopter(getActivity(), getPagePosition());
		gallery.setAdapter(adapter);

		continuebtn = (ImageView) mainView.findViewById(R.id.continue_btn);



		// For example, selecting position 2 hides the continue button, sends the "Trojan Library
		// Overview" view and draws four dots with the third one yellow.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Every other page hides the button, so swiping back from the last page hides it
				// again.
				if(position==3) {
					showContinueBtn(mainView,view);	
				} else {
					continuebtn.setVisibility(View.GONE);
				}

				if(position==0) {

					tracker.sendView("Initial Tour Pg01: What's Inside?");
				} else if(position==1) {

					tracker.sendView("Initial Tour Pg02: Products Overview");
				} else if(position==2) {

					tracker.sendView("Initial Tour Pg03: Trojan Library Overview");
				} else if (position==3) {

					tracker.sendView("Initial Tour Pg04: Facts & Trivia Overview");
				}


				// The indicators are rebuilt from scratch on every selection: four dots, matching
				// the adapter's four pages, with only the dot at the selected position drawn
				// yellow.
				welcomeScreenIndicatorLinearLayout.removeAllViews();
				ImageView indicatorImageView[]=new ImageView[5];
				for(int i=0;i<4;i++) {

					indicatorImageView[i] =new ImageView(getActivity().getApplicationContext());
					indicatorImageView[i].setPadding(5, 0, 0, 0);
					if(i==position) {
						indicatorImageView[i].setImageResource(R.drawable.yellow_dot_icon);
					} else {
						indicatorImageView[i].setImageResource(R.drawable.black_dot_icon);
					}
					welcomeScreenIndicatorLinearLayout.addView(indicatorImageView[i]);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});



		return mainView;
	}	



	/**
	 * The callback reacts to page 0 only, and only when push notifications are disabled. Once it
	 * sets the alert-dialog status to true, the adapter's check on that status stops any further
	 * calls.
	 */
	private WelcomePositionCallaback getPagePosition() {
		WelcomePositionCallaback welcomePositionCallaback=new WelcomePositionCallaback() {

			@Override
			public void setPageChangedStatus(int postion) {
				if(postion==0){
					if(!preferencesManager.isPushNotificationEnabled()){
						preferencesManager.setPushNotificationAlertDialogStatus(true);
					}
				}
			}
		};
		return welcomePositionCallaback;
	}

	/**
	 * The adapter calls this with the position of each page it builds.
	 */
	public interface WelcomePositionCallaback {

		void setPageChangedStatus(int pageNumber);
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mainView=null;
		skipbtn=null;

		continuebtn=null;
		tracker=null;
		logger.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>onDestroy()<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}


	/**
	 * This runs on every selection of the last page, and each run replaces the click listener set
	 * before. It works on the continuebtn and tracker fields, not on its parameters.
	 */
	public void showContinueBtn(View mainView,View v) {

		tracker.sendView("Initial Tour Pg06: Help Us Help You");





		continuebtn.setVisibility(View.VISIBLE);

		continuebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {



				// The shown status is stored before dismiss() so that it is already recorded once
				// the dialog closes.
				preferencesManager.setWelcomeScreenShownStatus(true); 
				dismiss();
			}
		});
	}

	/**
	 * All view references and the tracker are cleared when the view is torn down; onDestroy clears
	 * most of them again.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mainView=null;
		preferencesManager=null;
		skipbtn=null;

		continuebtn=null;
		tracker=null;
	}

}

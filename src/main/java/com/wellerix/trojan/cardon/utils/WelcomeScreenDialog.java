/*
 * Shows a full-screen welcome tour as a Gallery of pages, with a row of dot indicators and a
 * continue button, in a dialog that is not closed by touches outside it. Each page selection sends
 * an analytics screen view, shows the continue button only on the page at position 3, and rebuilds
 * the dots so the current page's dot is yellow. The gallery adapter gets a callback that, when
 * told page 0 is reached while push notifications are off, marks the push-notification alert as
 * pending in preferences. Callers show the dialog with showDialog.
 */
package com.wellerix.trojan.cardon.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.view.welcome.WelcomeScreenDialogFragment.WelcomePositionCallaback;
import com.wellerix.trojan.view.welcome.adopter.WelcomeScreenPageAdopter;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class WelcomeScreenDialog 
{	
	private Dialog dialog;
	Context mCtx;
	private Tracker tracker;
	PreferencesManager preferencesManager;
	private ImageView continuebtn;
	
		public WelcomeScreenDialog(Context context) 
		{
	  		
			this.dialog = new Dialog(context, R.style.CustomDialog1);
			this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			this.dialog.setContentView(R.layout.welcomescreen);
			this.dialog.setCanceledOnTouchOutside(false);
			
			mCtx = context;
	        tracker = EasyTracker.getTracker();
	        
	        Gallery gallery=(Gallery)dialog.findViewById(R.id.welcomeScreenGallery);
	        preferencesManager= PreferencesManager.instance(context);
	        final LinearLayout welcomeScreenIndicatorLinearLayout=(LinearLayout) dialog.findViewById(R.id.welcomeScreenIndicatorLinearLayout);
	        // preferencesManager is assigned on an earlier line, so the callback built by
	        // getPagePosition finds it set even if the adapter calls it right away.
	        final WelcomeScreenPageAdopter adapter = new WelcomeScreenPageAdopter(mCtx,getPagePosition());
	        gallery.setAdapter(adapter);
	        continuebtn = (ImageView)dialog.findViewById(R.id.continue_btn);
	        gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> arg0, View view, int position,
						long arg3) {
					// Position 3 is the last of the four pages that the dot loop draws; only that
					// page shows the continue button, and it sends two screen views, this one and
					// the one in the chain below.
					if (position == 3) {
						tracker.sendView("Initial Tour Pg06: Help Us Help You");
						continuebtn.setVisibility(View.VISIBLE);
					} else {
						continuebtn.setVisibility(View.GONE);
					}
					if (position == 0) {
						tracker.sendView("Initial Tour Pg01: What's Inside?");
					} else if (position == 1) {
						tracker.sendView("Initial Tour Pg02: Products Overview");
					} else if (position == 2) {
						tracker.sendView("Initial Tour Pg03: Trojan Library Overview");
					} else if (position == 3) {
						tracker.sendView("Initial Tour Pg04: Facts & Trivia Overview");
					}
					//Delete all the ImageViews from LinearLayout instance  
					welcomeScreenIndicatorLinearLayout.removeAllViews();
					//Create an array of indicator ImageViews, one for each of the four gallery pages
					ImageView indicatorImageView[]=new ImageView[5];
					// Four dots are drawn, and the dot whose index matches position is yellow; for
					// example, position 2 gives black, black, yellow, black, and a position
					// outside 0 to 3 leaves every dot black.
					for(int i=0;i<4;i++)
					{
						indicatorImageView[i]=new ImageView(mCtx.getApplicationContext());
						indicatorImageView[i].setPadding(5, 0, 0, 0);
						//Check the gallery current position and set image resource on indicator using if-condition.
						
						if(i == position) {
						indicatorImageView[i].setImageResource(R.drawable.yellow_dot_icon);
						}
						else {
							indicatorImageView[i].setImageResource(R.drawable.black_dot_icon);
						}
						//Now Add this indicator ImageView into LinearLayout instance.
						welcomeScreenIndicatorLinearLayout.addView(indicatorImageView[i]);
					}
					
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
		}
		/**
		 * Builds the page callback for the adapter: only a report of page 0 while push
		 * notifications are disabled sets the alert-dialog status to true, and every other page
		 * does nothing.
		 */
		private WelcomePositionCallaback getPagePosition() {
			WelcomePositionCallaback welcomePositionCallaback=new WelcomePositionCallaback() {
				
				@Override
				public void setPageChangedStatus(int postion) {
					if (postion==0 && !preferencesManager.isPushNotificationEnabled()) {
						preferencesManager.setPushNotificationAlertDialogStatus(true);
					}
				}
			};

			return welcomePositionCallaback;
		}
		public void showDialog()
		{
			this.dialog.show();
		}
		public Dialog getDialog()
		{
			return dialog;
		}
	}

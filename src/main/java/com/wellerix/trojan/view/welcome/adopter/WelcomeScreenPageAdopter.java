/*
 * Supplies the four welcome-tour pages to the Gallery. Each newly built page inflates a shared
 * frame, then sets its header image and curve backgrounds by position and inflates one content
 * layout into the footer. That content is as wide as the bottom-curve bitmap minus 30 dp. The
 * constructor picks fontSize from the screen density. While the push-notification alert status is
 * false, building a page reports its position through the fragment's callback, and the view last
 * returned is kept for getPresentView.
 */
package com.wellerix.trojan.view.welcome.adopter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.welcome.WelcomeScreenDialogFragment;

public class WelcomeScreenPageAdopter extends BaseAdapter{
	LayoutInflater inflater;
	Context context;
	/**
	 * This default of 13 stays in place for any density the switch below does not list.
	 */
	int fontSize=13;
	View view;
	WelcomeScreenDialogFragment.WelcomePositionCallaback welcomePositionCallaback;
	/**
	 * The holder is stored as the view's tag. Only the fields for the page that was built get
	 * filled; the others stay null.
	 */
	static class ViewHolder{

		TextView whatsInsideTextView1;
		TextView whatsInsideTextView2;
		TextView whatsInsideTextView3;
		TextView mansaysTextView2;
		TextView mansaysTextView1;
		TextView dobTextView;
		CheckBox femaleGenderCheck;
		CheckBox maleGenderCheck;
		TextView helpUsToHelpYouTextView1;
		TextView productsTextView1;
		TextView productsTextView2;
		TextView factsAndTriviaTextView1;
		TextView factsAndTriviaTextView2;
		TextView factsAndTriviaTextView3;
		TextView libraryTextView1;
		TextView libraryTextView2;
		TextView libraryTextView3;
		ImageView headerImageView;
		LinearLayout headerLinearLayout;
		LinearLayout footerLinearLayout;
		
		LinearLayout welcomeMainLayout;
		
		
	}
	PreferencesManager preferencesManager;
	public WelcomeScreenPageAdopter(Context context,WelcomeScreenDialogFragment.WelcomePositionCallaback pagePosition) {
		this.context=context;
		welcomePositionCallaback=pagePosition;
		preferencesManager=PreferencesManager.instance(context);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, a 240 dpi screen (DENSITY_HIGH) gets 14, and a 160 dpi screen
        // (DENSITY_MEDIUM) gets 13.
        switch(metrics.densityDpi){
        case DisplayMetrics.DENSITY_LOW:
        	fontSize=13;
            break;
        case DisplayMetrics.DENSITY_MEDIUM:
        	fontSize=13;
            break;
        case DisplayMetrics.DENSITY_HIGH:
        	fontSize=14;
            break;
        case DisplayMetrics.DENSITY_XHIGH:
        	fontSize=14;
            break;
        case DisplayMetrics.DENSITY_XXHIGH:
        	fontSize=14;
        	break;
        }
	}
	@Override
	public int getCount() {
		// Four pages, matching the four indicator dots the fragment draws.
		return 4;
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		// No item objects are used; each page is identified by its position alone.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Pages are built only when there is no recycled view. A recycled view is returned as it
		// is, with the content of the page it was first built for.
		if(convertView==null){
			ViewHolder holder=new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.welcome_main_layout, null);
			holder.welcomeMainLayout=(LinearLayout)convertView.findViewById(R.id.welcomeMainLayout);
			holder.headerLinearLayout = (LinearLayout)convertView.findViewById(R.id.headerLinearLayout);
			holder.footerLinearLayout = (LinearLayout)convertView.findViewById(R.id.footerMainLinearLayout);
			holder.headerImageView = (ImageView)convertView.findViewById(R.id.headerImageView);
			// The cast requires wc_btmcurve to be a bitmap drawable. For example, a 600 px wide
			// bitmap with 30 dp converted to 60 px gives content 540 px wide.
			BitmapDrawable bd = (BitmapDrawable) context.getResources().getDrawable(R.drawable.wc_btmcurve);
			int widthinPx=Utils.dpToPx(30, context);
			int widthImage = bd.getBitmap().getWidth()-widthinPx;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthImage, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Page 0 uses the outer curve backgrounds; pages 1 to 3 use the inner ones.
			if(position==0){
				holder.headerLinearLayout.setBackgroundResource(R.drawable.wc_topcurve);
				holder.footerLinearLayout.setBackgroundResource(R.drawable.wc_btmcurve);
				holder.headerImageView.setImageResource(R.drawable.wc_whatsnew);
				View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.wc_whats_inside_layout, null);
				layout.setLayoutParams(layoutParams);
				holder.whatsInsideTextView1 = (TextView)layout.findViewById(R.id.whatsInsideTextView1);
				holder.whatsInsideTextView2= (TextView)layout.findViewById(R.id.whatsInsideTextView2);
				holder.footerLinearLayout.addView(layout);
			}
			else{
				holder.headerLinearLayout.setBackgroundResource(R.drawable.wc_top_curve_inner);
				holder.footerLinearLayout.setBackgroundResource(R.drawable.wc_btm_curve_inner);
				if(position==1){
					holder.headerImageView.setImageResource(R.drawable.wc_product_caps);
					View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.wc_products_layout, null);
					layout.setLayoutParams(layoutParams);
					holder.productsTextView1 = (TextView)layout.findViewById(R.id.productsTextView1);
					holder.productsTextView2 = (TextView)layout.findViewById(R.id.productsTextView2);
					holder.footerLinearLayout.addView(layout);
				}else if(position==2){
					holder.headerImageView.setImageResource(R.drawable.wc_trojan_library_caps);
					View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.wc_library_layout, null);
					layout.setLayoutParams(layoutParams);
					holder.libraryTextView1 = (TextView)layout.findViewById(R.id.libraryTextView1);
					holder.libraryTextView2 = (TextView)layout.findViewById(R.id.libraryTextView2);
					holder.libraryTextView3 = (TextView)layout.findViewById(R.id.libraryTextView3);
					holder.footerLinearLayout.addView(layout);
				}else if(position==3){
					holder.headerImageView.setImageResource(R.drawable.wc_facts_triva_caps);
					View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.wc_facts_and_trivia_layout, null);
					layout.setLayoutParams(layoutParams);
					holder.factsAndTriviaTextView1 = (TextView)layout.findViewById(R.id.factsAndTriviaTextView1);
					holder.factsAndTriviaTextView2 = (TextView)layout.findViewById(R.id.factsAndTriviaTextView2);
					holder.factsAndTriviaTextView3 = (TextView)layout.findViewById(R.id.factsAndTriviaTextView3);
					holder.footerLinearLayout.addView(layout);
				}
			}
			// The fragment's callback sets this status to true when page 0 is built and push
			// notifications are off, so later pages then stop calling back.
			if(!preferencesManager.isPushNotificationAlertDialogStatus()){
				welcomePositionCallaback.setPageChangedStatus(position);
			}
		
			convertView.setTag(holder);
			
		}else{
			ViewHolder holder=(ViewHolder)convertView.getTag();
		}
		// The field is overwritten on every getView call, so getPresentView returns the page
		// requested most recently, which need not be the one selected.
		view=convertView;
		return convertView;
	}
	
	public View getPresentView(){
		return view;
	}
}

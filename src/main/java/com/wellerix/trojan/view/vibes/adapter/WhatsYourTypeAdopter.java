package com.wellerix.trojan.view.vibes.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellerix.trojan.R;

/**
 * Pager adapter for six fixed pages, each a scrolling column of HTML text above an image chosen by
 * name at run time.
 */
public class WhatsYourTypeAdopter extends PagerAdapter{
	Context mContext;
	
	public WhatsYourTypeAdopter(Context context){
		mContext=context;
	}
	
	@Override
	public int getCount() {
		// Must match the length of both id arrays in instantiateItem; a larger count indexes past
		// them and throws.
		return 6;
	}

	/*
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from 
     * {@link #finishUpdate()}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		// Each page is built from scratch on every call; nothing is cached or reused between
		// positions.
		LinearLayout linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ScrollView scrollLayout = new ScrollView(mContext);
		scrollLayout.setLayoutParams(layoutParams);
		
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// Weight 1 has no effect here because the parent is a ScrollView, not a LinearLayout.
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		linearLayout.setLayoutParams(layoutParams1);
		
		TextView textView = new TextView(mContext);
		textView.setTextColor(mContext.getResources().getColor(R.color.torjan_vilot));
		textView.setTextSize(16f);
		// Index equals page position, so position 0 shows desc_1 and position 5 shows desc_6.
		int pagePosition[]={R.string.whats_your_type_desc_1, R.string.whats_your_type_desc_2, R.string.whats_your_type_desc_3,
				R.string.whats_your_type_desc_4, R.string.whats_your_type_desc_5,R.string.whats_your_type_desc_6};
		// The string resource is parsed as HTML, so markup in it is rendered rather than shown
		// literally.
		textView.setText(Html.fromHtml(mContext.getResources().getString(pagePosition[position])));
		linearLayout.addView(textView);
		
		// These are string ids holding drawable names, not drawable ids; the name is resolved
		// below.
		int descDrawableIdsForDifferentSizes[]={R.string.whats_your_type_image_1, R.string.whats_your_type_image_2, 
				R.string.whats_your_type_image_3, R.string.whats_your_type_image_4 , R.string.whats_your_type_image_5,
				R.string.whats_your_type_image_6};
		String packageName = mContext.getPackageName();
		// getIdentifier returns 0 when no drawable has that name, and setImageResource(0) leaves
		// the image empty rather than failing.
		int resourceID =mContext.getResources().getIdentifier(mContext.getResources().getString(descDrawableIdsForDifferentSizes[position]), "drawable", packageName);
		ImageView productImage = new ImageView(mContext);
		productImage.setImageResource(resourceID);
		linearLayout.addView(productImage);
		scrollLayout.addView(linearLayout);
		
		((ViewPager)container).addView(scrollLayout,0);
		
		// The returned ScrollView is the page key, which is why isViewFromObject compares it by
		// identity.
		return scrollLayout;
	}
	
	/*
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate()}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position The page position to be removed.
     * @param object The same object that was returned by 
     * {@link #instantiateItem(View, int)}.
     */

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/*
     * Determines whether a page View is associated with a specific key object 
     * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is 
     * required for a PagerAdapter to function properly.
     *
     * @param view Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity check only; holds because instantiateItem returns the very view it added.
		return view==((View)object);
	}

}

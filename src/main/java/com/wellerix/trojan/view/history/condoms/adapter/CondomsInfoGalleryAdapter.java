/*
 * Serves one gallery row per entry of a string list, each row being a frame holding an inner
 * layout and an image view. On every bind the frame and the inner layout are sized to the pixel
 * dimensions of two drawable bitmaps, the row's views are tagged with its position, and an
 * analytics screen view named for one of seven videos is sent. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.wellerix.trojan.view.history.condoms.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellerix.trojan.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

public class CondomsInfoGalleryAdapter extends BaseAdapter{
	private Context mContext;
	private final ArrayList<String> imageIds;
	private Tracker tracker;
	public CondomsInfoGalleryAdapter(Context c,ArrayList<String> imageIds) {
		mContext = c;
		EasyTracker.getInstance().setContext(mContext);
		tracker = EasyTracker.getTracker();
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		// Only the list's size is used; getView never reads the strings themselves.
		return imageIds.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		try {
			ViewHolder holder;
			// Inflates and wires a holder only for a new row; a recycled row supplies its holder
			// from the tag.
			if (convertView == null) {
				
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_info_condoms_video_row, null);
				holder = new ViewHolder();
				holder.infoCondomsVideoFrameLayout = (FrameLayout) convertView.findViewById(R.id.infoCondomsVideoFrameLayout);
				holder.infoCondomsVideoLayout= (LinearLayout) convertView.findViewById(R.id.infoCondomsVideoLayout);
				holder.infoCondomsVideoImageView = (ImageView) convertView.findViewById(R.id.infoCondomsVideoImageView);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			
			/** Set height and width for video frame*/
			BitmapDrawable bd= (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.infocondoms_card_transparent);
			// The frame takes the card drawable's bitmap size in pixels, so each row matches that
			// image whatever the list's own width.
			int height=bd.getBitmap().getHeight();
			int width = bd.getBitmap().getWidth();
			holder.infoCondomsVideoFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			
			
			BitmapDrawable bd1= (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.info_trojan_video_display_img);
			int height1=bd1.getBitmap().getHeight();
			int width1 = bd1.getBitmap().getWidth();
			// The inner layout takes the video display image's bitmap size, with FrameLayout
			// params because it sits inside the frame.
			holder.infoCondomsVideoLayout.setLayoutParams(new FrameLayout.LayoutParams(width1, height1));
			// Positions from the list are already below the size, so this leaves them unchanged,
			// e.g. 3 % 7 = 3; it only wraps a larger position passed in directly.
			position = position % imageIds.size();
			// The image view gets a zero-padded string tag such as "03" while the layout gets an
			// Integer tag such as 3, so code reading these tags must expect those two types.
			holder.infoCondomsVideoImageView.setTag("0"+position);
			holder.infoCondomsVideoLayout.setTag(position);
			// Positions 0 to 6 each send a screen view on every bind, so a row scrolled back into
			// view sends it again; higher positions send nothing.
			if(position==0){
				tracker.sendView("Condom Video 01: Condoms are inexpensive");
			}else if(position==1){
				tracker.sendView("Condom Video 02: 50% of all pregnancies");
			}else if(position==2){
				tracker.sendView("Condom Video 03: Condoms are 98 percent effective");
			}else if(position==3){
				tracker.sendView("Condom Video 04: Condoms are the only contraceptive method");
			}else if(position==4){
				tracker.sendView("Condom Video 05: Myths about condoms");
			}else if(position==5){
				tracker.sendView("Condom Video 06: Most common error is when couples");
			}else if(position==6){
				tracker.sendView("Condom Video 07: A how-to guide for getting it on");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	static class ViewHolder {
		FrameLayout infoCondomsVideoFrameLayout;
		LinearLayout infoCondomsVideoLayout;
		ImageView infoCondomsVideoImageView;
		
	}
}

/*
 * Binds a nine-step timeline of HTML-formatted strings to list rows, each with a timeline icon, a
 * background image and a text label. One row is marked selected through setPositionSelected, which
 * stores the index and forces a rebind. getView then draws that row with white text and the
 * selected icon, and every other row with dimmer text and the unselected icon. Drawing the
 * selected row also sends an analytics tap event labelled with its timeline step.
 */
package com.wellerix.trojan.view.history.condoms.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.utils.MyLogger;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class CondomsHistoryAdopter extends BaseAdapter{
	private Tracker tracker;
	MyLogger logger = new MyLogger(CondomsHistoryAdopter.class.getSimpleName());
	Context context;
	String[] condomsHistoryArray;
	int slectedPosition =0;
	/**
	 * Selected-state icons, indexed by row position: entries 1, 2, 3 and 6 share the dot image and
	 * the rest are lettered icons, nine entries in all.
	 */
	Integer[] selectedImage = {R.drawable.history_icon_a_selected,R.drawable.history_dot_seleted,R.drawable.history_dot_seleted,R.drawable.history_dot_seleted,R.drawable.history_icon_b_selected,R.drawable.history_icon_c_selected,R.drawable.history_dot_seleted,R.drawable.history_icon_d_selected,R.drawable.history_icon_e_selected};
	/**
	 * Indexed the same way as selectedImage, so a row past index 8 throws inside getView's try and
	 * is returned without its icon or colour set.
	 */
	Integer[] unSelectedImage = {R.drawable.history_icon_a_unselected,R.drawable.history_dot_unseleted,R.drawable.history_dot_unseleted,R.drawable.history_dot_unseleted,R.drawable.history_icon_b_unselected,R.drawable.history_icon_c_unselected,R.drawable.history_dot_unseleted,R.drawable.history_icon_d_unselected,R.drawable.history_icon_e_unselected};

	
	public CondomsHistoryAdopter(Context context, String[] condomsHistoryArray) {
		this.context = context;
		this.condomsHistoryArray = condomsHistoryArray;

		// The shared EasyTracker is given a context before the tracker is fetched; getView uses
		// that tracker for its tap events.
		EasyTracker.getInstance().setContext(context);
		tracker = EasyTracker.getTracker();
	}

	@Override
	public int getCount() {
		return condomsHistoryArray.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the string, so callers get only the index back.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

			try {

				// A new row is inflated on every call and convertView is never reused, so the
				// background image hidden below never carries over to another row.
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.condoms_history_date_row, null);
				ViewHolder holder = new ViewHolder();
				holder.historyTimeLines = (TextView) convertView.findViewById(R.id.historyTextView);
				holder.condomsHistoryTimeLine = (ImageView) convertView.findViewById(R.id.condomsHistoryTimeLine);
				holder.imagebackGroudview = (ImageView) convertView.findViewById(R.id.imagebackGroudview);
				convertView.setTag(holder);

				// Only the first and last rows hide the background image, e.g. rows 0 and 8 for
				// nine entries; an empty array gives a count of zero, so getView is never reached.
				if(position==0 || position ==condomsHistoryArray.length-1){
					holder.imagebackGroudview.setVisibility(convertView.GONE);
				}
				holder.historyTimeLines.setText(Html.fromHtml(condomsHistoryArray[position]));
				// Tracking runs whenever the selected row is bound, so any rebind from
				// notifyDataSetChanged or scrolling sends the same event again.
				if(position == slectedPosition){
					if(position==0){
						tracker.trackEvent("History Condoms:Timeline", "Tap", "History: Condoms (1/9) 1000 BC", 0l);
					}else if(position==1){
						tracker.trackEvent("History Condoms:Timeline", "Tap", "History: Condoms (2/9) 100 AD", 0l);
					}else if(position==2){
						tracker.trackEvent("History Condoms:Timeline", "Tap", "History: Condoms (3/9) 1500s", 0l);
					}else if(position==3){
						tracker.trackEvent("History Condoms:Timeline", "Tap", "History: Condoms (4/9) 1700s", 0l);
					}else if(position==4){
						tracker.trackEvent("History Condoms:Timeline", "Tap", "History: Condoms (5/9) 1839", 0l);
					}else if(position==5){
						tracker.trackEvent("History Condoms:Timeline", "Tap", "History: Condoms (6/9) 1873", 0l);
					}else if(position==6){
						tracker.trackEvent("History Condoms:Timeline", "Tap", "History: Condoms (7/9) 1900", 0l);
					}else if(position==7){
						tracker.trackEvent("History Condoms:Timeline", "Tap", "History: Condoms (8/9) 1975", 0l);
					}else if(position==8){
						tracker.trackEvent("History Condoms:Timeline", "Tap", "History: Condoms (9/9) 1980", 0l);
					}
					holder.historyTimeLines.setTextColor(context.getResources().getColor(R.color.white_background));
					Drawable resId = context.getResources().getDrawable(selectedImage[position]);
					holder.condomsHistoryTimeLine.setImageDrawable(resId);
				}else{
					holder.historyTimeLines.setTextColor(context.getResources().getColor(R.color.light_white_background));
					Drawable resId = context.getResources().getDrawable(unSelectedImage[position]);
					holder.condomsHistoryTimeLine.setImageDrawable(resId);
				}
			} catch (Exception e) {

				// Any exception is printed and the row, bound as far as it got, is still returned.
				e.printStackTrace();
			}
		return convertView;
	}
	
	static class ViewHolder {
		TextView historyTimeLines;
		ImageView condomsHistoryTimeLine,imagebackGroudview;
	}
	/**
	 * Stores the index without a bounds check and calls notifyDataSetChanged, so visible rows
	 * rebind with the new colours and icons.
	 */
	public void setPositionSelected(int position) {
		slectedPosition = position;
		notifyDataSetChanged();
	}
}

/*
 * Backs a three-row timeline list. The row count comes from the selected-icon array. Each getView
 * call inflates a fresh top, middle or bottom row layout, finds its views into a new ViewHolder,
 * sizes the icon frame and fills in the HTML title. The row whose position equals the stored
 * selected index gets the bright text color and the selected icon, and it sends an analytics tap
 * event; every other row gets the dim color and the unselected icon. setPositionSelected changes
 * that index and asks the list to redraw, which runs getView again for the visible rows.
 */
package com.wellerix.trojan.view.history.lubes.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.utils.MyLogger;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class LubesHistoryAdopter extends BaseAdapter {

	Context context;
	/**
	 * Titles are read by row position, so entries 0 to 2 must exist for every row to get its text.
	 */
	String lubesHistoryArray[];
	/**
	 * Starts at 0, so the first row is highlighted until setPositionSelected is called.
	 */
	int slectedPosition = 0;
	MyLogger logger = new MyLogger(LubesHistoryAdopter.class.getSimpleName());
	private Tracker tracker;
	/**
	 * Indexed by row position in parallel with unSelectedImage, and its length of three sets the
	 * row count.
	 */
	Integer[] selectedImage = { R.drawable.lubes_icon_formulation_selected,
			R.drawable.lubes_icon_unpacaging_selected,
			R.drawable.lubes_icon_qa_selected };

	Integer[] unSelectedImage = { R.drawable.lubes_icon_formulation_unselected,
			R.drawable.lubes_icon_unpacaging_unselected,
			R.drawable.lubes_icon_qa_unselected };

	public LubesHistoryAdopter(Context context,
			String[] lubesHistoryTitlesArray) {
		this.context = context;
		this.lubesHistoryArray = lubesHistoryTitlesArray;
		// The tracker context is set before getTracker is called, so the tracker returned below is
		// bound to this context.
		EasyTracker.getInstance().setContext(context);
		tracker = EasyTracker.getTracker();

	}

	@Override
	public int getCount() {
		// The count comes from the icon array rather than the title array, so the list always
		// shows three rows.
		return selectedImage.length;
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
			// Position 0 uses the top layout, position 2 the bottom one, and any other position
			// (here only 1) the plain middle row.
			if (position == 0) {
				convertView = LayoutInflater.from(
						parent.getContext()).inflate(
						R.layout.vibes_history_row_top, null);
			} else if (position == 2) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.vibes_history_row_bottom, null);
			} else {
				convertView = LayoutInflater.from(
						parent.getContext()).inflate(R.layout.vibes_history_row,
						null);
			}
			ViewHolder holder = new ViewHolder();
			/******************************************************
			 * Adding Views to Holder Objects
			 *******************************************************/

			holder.lubesHistoryTimeLine = (ImageView) convertView
					.findViewById(R.id.vibesHistoryTimeLine);
			holder.imagebackGroudview = (ImageView) convertView
					.findViewById(R.id.imagebackGroudview);
			holder.historyTextView = (TextView) convertView
					.findViewById(R.id.historyTextView);
			holder.lubesImageLayout = (FrameLayout) convertView
					.findViewById(R.id.vibesImageLayout);
			convertView.setTag(holder);
			DisplayMetrics displaymetrics = context.getResources()
					.getDisplayMetrics();
			// The frame is 60 pixels wide and one fifth of the screen height, for example 1920 / 5
			// = 384 pixels on a 1920-pixel-tall screen.
			int height = displaymetrics.heightPixels / 5;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					60, height);
			holder.lubesImageLayout.setLayoutParams(params);
			logger.d("---------------------->> " + holder.historyTextView
					+ "  1  " + lubesHistoryArray);
			logger.d("---------------------->> " + holder.historyTextView
					+ "  2  " + lubesHistoryArray.length);
			// Html.fromHtml lets titles carry markup such as line breaks or bold text.
			holder.historyTextView
					.setText(Html.fromHtml(lubesHistoryArray[position]));
			/**
			 * when user comes to click comparing the position with selected
			 * position
			 */
			if (position == slectedPosition) {
				// Tracker

				if (position == 0) {
					// The event is sent each time the selected row is bound, so every redraw of
					// that row sends it again.
					tracker.trackEvent("History Lubes:Timeline", "Tap",
							"History: Lubes (1/3) Formulation", 0L);
				} else if (position == 1) {
					tracker.trackEvent("History Lubes:Timeline", "Tap",
							"  History: Lubes (2/3) Packaging", 0L);
				} else if (position == 2) {
					tracker.trackEvent("History Lubes:Timeline", "Tap",
							"History: Lubes (3/3) Quality Assurance", 0L);
				}

				holder.historyTextView.setTextColor(context.getResources()
						.getColor(R.color.white_background));
				Drawable resId = context.getResources().getDrawable(
						selectedImage[position]);
				holder.lubesHistoryTimeLine.setImageDrawable(resId);
			} else {
				holder.historyTextView.setTextColor(context.getResources()
						.getColor(R.color.light_white_background));
				Drawable resId = context.getResources().getDrawable(
						unSelectedImage[position]);
				holder.lubesHistoryTimeLine.setImageDrawable(resId);
			}

		} catch (Exception e) {
			// Any exception thrown while binding is only printed, and the row is returned as far
			// as it was filled.
			e.printStackTrace();
		}

		return convertView;
	}

	static class ViewHolder {

		ImageView lubesHistoryTimeLine;
		ImageView imagebackGroudview;
		TextView historyTextView;
		FrameLayout lubesImageLayout;
	}

	/**
	 * No range check is made: a value outside 0 to 2 matches no row, so every row is drawn
	 * unselected.
	 */
	public void setPositionSelected(int position) {
		slectedPosition = position;
		notifyDataSetChanged();
	}

}

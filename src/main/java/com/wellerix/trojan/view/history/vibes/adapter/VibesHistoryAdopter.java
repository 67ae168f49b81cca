/*
 * Adapter for the timeline marker list. Each row shows a label from an HTML string array and a
 * marker drawable taken from one of two parallel arrays, depending on whether the row equals
 * slectedPosition. setPositionSelected stores a new position and redraws every row; the fragment
 * calls it from taps and scroll snaps. Whenever the selected row is bound, an analytics tap event
 * naming that row is sent.
 */
package com.wellerix.trojan.view.history.vibes.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class VibesHistoryAdopter extends BaseAdapter {

	Context context;
	String[] vibesHistoryArray;
	/**
	 * Shared by getView for every row; starting at 0 means the first row is highlighted before any
	 * tap.
	 */
	int slectedPosition = 0;
	private Tracker tracker;
	/**
	 * Ten entries: icon drawables at indexes 0, 3, 6 and 9 with dot drawables between them. This
	 * length sets getCount, and unSelectedImage must match it index for index.
	 */
	Integer[] selectedImage = { R.drawable.history_vib_icon_a_selected,
			R.drawable.history_dot_seleted, R.drawable.history_dot_seleted,
			R.drawable.history_vib_icon_b_selected,
			R.drawable.history_dot_seleted, R.drawable.history_dot_seleted,
			R.drawable.history_vib_icon_c_selected,
			R.drawable.history_dot_seleted, R.drawable.history_dot_seleted,
			R.drawable.history_vib_icon_d_selected };
	Integer[] unSelectedImage = { R.drawable.history_vib_icon_a_unselected,
			R.drawable.history_dot_unseleted, R.drawable.history_dot_unseleted,
			R.drawable.history_vib_icon_b_unselected,
			R.drawable.history_dot_unseleted, R.drawable.history_dot_unseleted,
			R.drawable.history_vib_icon_c_unselected,
			R.drawable.history_dot_unseleted, R.drawable.history_dot_unseleted,
			R.drawable.history_vib_icon_d_unselected };

	public VibesHistoryAdopter(Context context, String[] vibesHistoryArray) {

		this.context = context;
		this.vibesHistoryArray = vibesHistoryArray;
		EasyTracker.getInstance().setContext(context);
		tracker = EasyTracker.getTracker();
	}

	@Override
	public int getCount() {
		// The count comes from the image array rather than the text array, so vibesHistoryArray
		// needs at least ten entries for every row to bind.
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
			// convertView is ignored and a new row is inflated on each call, because three layouts
			// are in play: top for row 0, bottom for the last text index, and middle otherwise.
			// With ten texts, row 9 gets the bottom layout.
			if (position == 0) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.vibes_history_row_top, null);
			} else if (position == vibesHistoryArray.length - 1) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.vibes_history_row_bottom, null);
			} else {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.vibes_history_row, null);
			}

			ViewHolder holder = new ViewHolder();
			holder.vibesHistoryTimeLine = (ImageView) convertView
					.findViewById(R.id.vibesHistoryTimeLine);
			holder.imagebackGroudview = (ImageView) convertView
					.findViewById(R.id.imagebackGroudview);
			holder.historyTextView = (TextView) convertView
					.findViewById(R.id.historyTextView);

			holder.lubesImageLayout = (FrameLayout) convertView
					.findViewById(R.id.vibesImageLayout);
			convertView.setTag(holder);

			// The image frame is forced to 60 by 70 raw pixels on every bind, replacing whatever
			// size the layout declared.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					60, 70);
			holder.lubesImageLayout.setLayoutParams(layoutParams);
			holder.historyTextView.setText(Html
					.fromHtml(vibesHistoryArray[position]));

			// This branch runs each time the selected row is rebound, including redraws after
			// scroll snaps, so the matching event is sent on each such bind.
			if (position == slectedPosition) {

				if (position == 0) {
					tracker.trackEvent("History Vibes:Timeline", "Tap",
							"History: Vibes (1/10) 400 BC", 0L);

				} else if (position == 1) {
					tracker.trackEvent("History Vibes:Timeline", "Tap",
							"History: Vibes (2/10) 200 AD", 0L);

				} else if (position == 2) {
					tracker.trackEvent("History Vibes:Timeline", "Tap",
							"History: Vibes (3/10) The Middle Ages, Renaissance", 0L);

				} else if (position == 3) {
					tracker.trackEvent("History Vibes:Timeline", "Tap",
							"History: Vibes (4/10) Victorian Era", 0L);

				} else if (position == 4) {
					tracker.trackEvent("History Vibes:Timeline", "Tap",
							"History: Vibes (5/10) 1902", 0L);

				} else if (position == 5) {
					tracker.trackEvent("History Vibes:Timeline", "Tap",
							"History: Vibes (6/10) 1917", 0L);

				} else if (position == 6) {
					tracker.trackEvent("History Vibes:Timeline", "Tap",
							"History: Vibes (7/10) 1950s", 0L);

				} else if (position == 7) {
					tracker.trackEvent("History Vibes:Timeline", "Tap",
							"  History: Vibes (8/10) 1973", 0L);

				} else if (position == 8) {
					tracker.trackEvent("History Vibes:Timeline", "Tap",
							"History: Vibes (9/10) 1990s", 0L);

				} else if (position == 9) {
					tracker.trackEvent("History Vibes:Timeline", "Tap",
							"History: Vibes (10/10) Today", 0L);

				}

				// Text colour and drawable are both picked with the same index, so the text and
				// the marker change together.
				holder.historyTextView.setTextColor(context.getResources()
						.getColor(R.color.white_background));
				Drawable resId = context.getResources().getDrawable(
						selectedImage[position]);
				holder.vibesHistoryTimeLine.setImageDrawable(resId);
			} else {
				holder.historyTextView.setTextColor(context.getResources()
						.getColor(R.color.light_white_background));

				Drawable resId = context.getResources().getDrawable(
						unSelectedImage[position]);
				holder.vibesHistoryTimeLine.setImageDrawable(resId);
			}

		} catch (Exception e) {
			// A binding failure is printed, and whatever view was built so far is still returned.
			e.printStackTrace();
		}
		return convertView;
	}

	static class ViewHolder {

		ImageView vibesHistoryTimeLine;
		ImageView imagebackGroudview;
		FrameLayout lubesImageLayout;
		TextView historyTextView;
	}

	/**
	 * Stores the index without a range check and redraws every row so only the new position shows
	 * as selected.
	 */
	public void setPositionSelected(int i) {
		slectedPosition = i;
		notifyDataSetChanged();
	}

}

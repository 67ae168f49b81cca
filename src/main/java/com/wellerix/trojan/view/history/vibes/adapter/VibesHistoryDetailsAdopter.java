/*
 * Adapter for the details list. It shows one row per entry of an HTML string array, drawing the
 * row at slectedPosition in a brighter colour. Every row uses one layout, so recycled views and
 * their holder are reused instead of being inflated again.
 */
package com.wellerix.trojan.view.history.vibes.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellerix.trojan.R;

public class VibesHistoryDetailsAdopter extends BaseAdapter {

	Context context;
	String[] condomsHistoryArray;
	int slectedPosition = 0;

	public VibesHistoryDetailsAdopter(Context context, String[] condomsHistoryArray) {
		
		this.context = context;
		this.condomsHistoryArray = condomsHistoryArray;

	}

	@Override
	public int getCount() {
		// The row count follows the text array, unlike the marker adapter, which counts its
		// images.
		return condomsHistoryArray.length;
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

			ViewHolder holder = null;

			// New views are inflated only when there is nothing to recycle; otherwise the holder
			// stored in the tag avoids another findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.vibes_item_view, null);
				holder = new ViewHolder();

				holder.textView = (TextView) convertView
						.findViewById(R.id.historyTextView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.textView.setText(Html
					.fromHtml(condomsHistoryArray[position]));

			// Both branches set a colour because a recycled view keeps the colour from its
			// previous row.
			if (position == slectedPosition) {
				holder.textView.setTextColor(context.getResources().getColor(
						R.color.white_background));

			} else {
				holder.textView.setTextColor(context.getResources().getColor(
						R.color.light_white_background));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	static class ViewHolder {
		TextView textView;
	}

	/**
	 * Redraws all rows so the highlight moves to the new position.
	 */
	public void setPositionSelected(int i) {
		slectedPosition = i;
		notifyDataSetChanged();
	}
}

/*
 * Supplies one text row per title, and the row count is the length of the title array. Rows are
 * inflated only when the list gives no recycled view; otherwise their ViewHolder is taken back
 * from the view tag. The row at the stored selected index gets the bright text color, and
 * setPositionSelected changes that index and triggers a redraw.
 */
package com.wellerix.trojan.view.history.lubes.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellerix.trojan.R;

public class LubesHistoryDetailsAdopter extends BaseAdapter {

	Context context;
	String condomsHistoryArray[];
	int slectedPosition = 0;

	public LubesHistoryDetailsAdopter(Context context,
			String[] lubesHistoryTitlesArray) {
		this.context = context;
		this.condomsHistoryArray = lubesHistoryTitlesArray;
	}

	@Override
	public int getCount() {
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

			ViewHolder holder;
			// Recycled rows are reused, and this depends on every inflated row getting its holder
			// tag below.
			if (convertView == null) {

				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.lubes_item_view, null);
				holder = new ViewHolder();

				/******************************************************
				 * Adding Views to Holder Objects
				 *******************************************************/

				holder.textView = (TextView) convertView
						.findViewById(R.id.historyTextView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.textView
					.setText(Html.fromHtml(condomsHistoryArray[position]));
			// The color is set in both branches because a recycled row keeps whatever color it had
			// before.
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

	public void setPositionSelected(int position) {

		slectedPosition = position;
		notifyDataSetChanged();
		
	}

}

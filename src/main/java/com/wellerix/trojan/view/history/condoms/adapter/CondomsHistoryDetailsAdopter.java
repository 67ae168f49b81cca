/*
 * Binds HTML-formatted strings to single text rows, drawing one selected row in white and the rest
 * in a dimmer colour. Rows are recycled: a view is inflated only when convertView is null, and a
 * ViewHolder stored in the view's tag keeps its TextView for later binds. setPositionSelected
 * moves the highlight to another index and forces a rebind.
 */
package com.wellerix.trojan.view.history.condoms.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.utils.MyLogger;

public class CondomsHistoryDetailsAdopter extends BaseAdapter{

	MyLogger logger = new MyLogger(CondomsHistoryDetailsAdopter.class.getSimpleName());
	Context context;
	String[] condomsHistoryArray;
	int slectedPosition =0;
	public CondomsHistoryDetailsAdopter(Context context, String[] condomsHistoryArray) {
		this.context = context;
		this.condomsHistoryArray = condomsHistoryArray;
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
				// A recycled row already carries the tag set below, which is how the else branch
				// finds its TextView again.
				if (convertView == null) {

					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item_view, null);
					holder = new ViewHolder();
					holder.textView = (TextView) convertView.findViewById(R.id.historyTextView);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// Logs each bound position at debug level.
				logger.d("---------------------------------------->> position >> position >>"+position);
				holder.textView.setText(Html.fromHtml(condomsHistoryArray[position]));
				// Both branches set the colour because a recycled row may still show the highlight
				// from the position it was last bound to.
				if(position == slectedPosition){
					holder.textView.setTextColor(context.getResources().getColor(R.color.white_background));
				}else{
					holder.textView.setTextColor(context.getResources().getColor(R.color.light_white_background));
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

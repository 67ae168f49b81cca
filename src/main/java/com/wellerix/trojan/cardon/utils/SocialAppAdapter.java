package com.wellerix.trojan.cardon.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Share-target rows: each map holds one entry, app name to package name; the row shows the name.
 */
public class SocialAppAdapter extends BaseAdapter {

	private Context mContext;
	private LinkedList<HashMap<String, String>> mApps;

	public SocialAppAdapter(Context context, LinkedList<HashMap<String, String>> apps) {
		mContext = context;
		mApps = apps;
	}

	@Override
	public int getCount() {
		return mApps.size();
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return mApps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(mApps.get(position).keySet().iterator().next());
		return convertView;
	}
}

package com.wellerix.trojan.cardon.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.FriendsBean;

import java.util.List;

/**
 * The profile's horizontal strip of friends: picture and nickname per friend.
 */
public class ProfileYourFriendsAdapter extends ArrayAdapter<FriendsBean> {

	private int mResource;

	public ProfileYourFriendsAdapter(Context context, int resource, List<FriendsBean> objects) {
		super(context, resource, objects);
		mResource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
		}
		FriendsBean friendsBean = getItem(position);
		((TextView) convertView.findViewById(R.id.yourFriendName)).setText(friendsBean.title);
		CardonGameUtils.fillingGameUserImage(getContext(),
				(ImageView) convertView.findViewById(R.id.yourFriendImage), friendsBean.userId, -1);
		return convertView;
	}
}

package com.wellerix.trojan.cardon.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.FriendsBean;

import java.util.List;

/**
 * Rows of SearchUsersDialog. Opened from the lobby ("host_user_id") a row is a friend's game and
 * shows its player count; otherwise a row is a user with the hands won and an add icon (the whole
 * row is the tap target).
 */
public class SearchAdapter extends BaseAdapter {

	private Context mContext;
	private List<FriendsBean> mObjects;
	private String mComingFrom;

	public SearchAdapter(Context context, List<FriendsBean> objects, String comingFrom) {
		mContext = context;
		mObjects = objects;
		mComingFrom = comingFrom;
	}

	public List<FriendsBean> returnFriendsBeenList() {
		return mObjects;
	}

	@Override
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public FriendsBean getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_yourfriends, parent, false);
		}
		FriendsBean friendsBean = mObjects.get(position);
		((TextView) convertView.findViewById(R.id.yourFriendName)).setText(friendsBean.title);
		TextView gotPoints = (TextView) convertView.findViewById(R.id.yourFriendGotPoints);
		ImageView addIcon = (ImageView) convertView.findViewById(R.id.yourFriendaddIcon);
		if (mComingFrom.equalsIgnoreCase("host_user_id")) {
			gotPoints.setText(friendsBean.playerCount == null ? "" : friendsBean.playerCount);
			addIcon.setVisibility(View.GONE);
		} else {
			gotPoints.setText(String.valueOf(friendsBean.noofRounds));
			addIcon.setImageResource(R.drawable.plus_icon);
			addIcon.setVisibility(View.VISIBLE);
		}
		CardonGameUtils.fillingGameUserImage(mContext,
				(ImageView) convertView.findViewById(R.id.yourFriendImage), friendsBean.userId, -1);
		return convertView;
	}
}

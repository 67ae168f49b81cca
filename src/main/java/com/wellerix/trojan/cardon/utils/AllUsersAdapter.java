/*
 * Shows a list of FriendsBean rows, each with a title, a round count and a user image. Each row
 * also has an icon whose click passes the row position and the displayed list to a callback. Two
 * list references are kept: the one given to the constructor, which every search scans, and the
 * displayed one, which the filter replaces with its matches. getCount, getItem and getView all
 * read the displayed list, so positions always refer to the current filtered view.
 */
package com.wellerix.trojan.cardon.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.FriendsBean;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllUsersAdapter extends BaseAdapter implements Filterable {

	private Context mContext;
	private List<FriendsBean> mOriginalData = null;
	private List<FriendsBean> mObjects = null;
	HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();
	final int INVALID_ID = -1;
	private ItemFilter mFilter = new ItemFilter();
	private CallbackUtils.ProfileAllOnlineUsersOnClickCallBack mProfileAllOnlineUsersOnClickCallBack;
	private boolean mIsYourFriendsList;

	public AllUsersAdapter(Context context, int resource,
			List<FriendsBean> objects, boolean mIsYourFriendsList,
			CallbackUtils.ProfileAllOnlineUsersOnClickCallBack mProfileAllOnlineUsersOnClickCallBack) {
		mContext = context;
		mObjects = objects;
		// Both fields start as the same list; filtering later repoints only mObjects, so the
		// original stays the search source.
		mOriginalData = objects;
		this.mIsYourFriendsList = mIsYourFriendsList;
		this.mProfileAllOnlineUsersOnClickCallBack = mProfileAllOnlineUsersOnClickCallBack;
	}

	public List<FriendsBean> returnFriendsBeenList() {
		return mObjects;
	}

	class ViewHolder {
		ImageView yourFriendImage, yourFriendaddIcon;
		TextView yourFriendName, yourFriendGotPoints;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder mViewHolder = null;
			// Inflates and looks up the row views only for a new row; recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				LayoutInflater mLayoutInflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mLayoutInflater.inflate(
						R.layout.item_yourfriends, parent, false);

				mViewHolder = new ViewHolder();

				mViewHolder.yourFriendImage = (ImageView) convertView
						.findViewById(R.id.yourFriendImage);
				mViewHolder.yourFriendName = (TextView) convertView
						.findViewById(R.id.yourFriendName);
				mViewHolder.yourFriendGotPoints = (TextView) convertView
						.findViewById(R.id.yourFriendGotPoints);
				mViewHolder.yourFriendaddIcon = (ImageView) convertView
						.findViewById(R.id.yourFriendaddIcon);

				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}

			// The same icon view shows a close icon for a friends list and a plus icon otherwise;
			// the callback decides what a click does.
			if (mIsYourFriendsList) {
				mViewHolder.yourFriendaddIcon
						.setImageResource(R.drawable.close_icon);
			} else {
				mViewHolder.yourFriendaddIcon
						.setImageResource(R.drawable.plus_icon);
			}
			mViewHolder.yourFriendName.setText(mObjects.get(position).title);
			mViewHolder.yourFriendGotPoints.setText(String
					.valueOf(mObjects.get(position).noofRounds));
			CardonGameUtils.fillingGameUserImage(mContext,
					mViewHolder.yourFriendImage,
					mObjects.get(position).userId, -1);

			/**
			 * add / remove icon click action
			 * */
			mViewHolder.yourFriendaddIcon
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// position indexes the list as it is when clicked, so the callback
							// must read from the list passed with it, not the unfiltered one.
							mProfileAllOnlineUsersOnClickCallBack
									.profileAllOnlineUsersOnClick(position,
											returnFriendsBeenList());
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public Filter getFilter() {
		return mFilter;
	}

	@Override
	public int getCount() {

		return mObjects.size();

	}

	@Override
	public long getItemId(int position) {
		// Ids are positions in the displayed list, so they change whenever filtering changes that
		// list.
		return position;
	}

	@Override
	public FriendsBean getItem(int position) {
		return mObjects.get(position);
	}

	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Runs on Filter's worker thread. Matching is a case-insensitive substring test on
			// title: query "Jo" becomes "jo" and keeps "John" and "MAJOR", while a null title
			// never matches.
			constraint = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();

			// Always scans the constructor's list, so widening a query after narrowing it finds
			// the dropped entries again.
			List<FriendsBean> newList = mOriginalData;
			int count = newList.size();

			ArrayList<FriendsBean> nlist = new ArrayList<FriendsBean>(count);

			FriendsBean filteredSearch;
			String data;

			for (int i = 0; i < count; i++) {
				filteredSearch = newList.get(i);
				data = filteredSearch.title;
				if (data != null) {
					if (data.toLowerCase().contains(constraint)) {
						nlist.add(filteredSearch);
					}
				}
			}
			result.values = nlist;
			result.count = nlist.size();

			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			CardonDebugUtil.debugMessage("",
					"-----------resultsresultsresultsresults-----------"
							+ results);
			// Runs on the UI thread; replacing mObjects and notifying redraws the list with only
			// the matches.
			mObjects = (ArrayList<FriendsBean>) results.values;
			notifyDataSetChanged();
		}

	}

}

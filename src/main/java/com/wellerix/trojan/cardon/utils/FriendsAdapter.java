/*
 * Backs a filterable list of FriendsBean rows, each showing title, noofRounds and a user image,
 * plus an icon whose taps go to a callback. Two list references are kept. mOriginalData stays the
 * constructor's list, while mObjects is what getCount, getItem and getView read. ItemFilter
 * searches mOriginalData, and publishResults swaps mObjects for the matches and refreshes the
 * list. The callback receives the tapped position together with the list currently shown, which
 * may be the filtered one.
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

public class FriendsAdapter extends BaseAdapter implements Filterable {
	private Context mContext;
	private CallbackUtils.ProfileFriendsOnlineUsersOnClickCallBack mProfileFriendsOnlineUsersOnClickCallBack;
	private List<FriendsBean> mOriginalData = null;
	private List<FriendsBean> mObjects = null;
	private boolean mIsYourFriendsList;
	private ItemFilter mFilter = new ItemFilter();

	HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();
	final int INVALID_ID = -1;

	public FriendsAdapter(
			Context context,
			int resource,
			List<FriendsBean> objects,
			boolean isYourFriendsList,
			CallbackUtils.ProfileFriendsOnlineUsersOnClickCallBack profileFriendsOnlineUsersOnClickCallBack) {
		mContext = context;
		// Both references start on the same caller-owned list, so until the first filter runs, the
		// rows show that list as it is.
		mObjects = objects;
		mOriginalData = objects;
		mIsYourFriendsList = isYourFriendsList;
		mProfileFriendsOnlineUsersOnClickCallBack = profileFriendsOnlineUsersOnClickCallBack;
	}

	/**
	 * After a filter has run, this is the ArrayList built by the filter, not the list passed to
	 * the constructor.
	 */
	public List<FriendsBean> returnFriendsBeenList() {
		return mObjects;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		try {
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.item_yourfriends, parent,
						false);
				viewHolder = new ViewHolder();
				viewHolder.yourFriendImage = (ImageView) view
						.findViewById(R.id.yourFriendImage);
				viewHolder.yourFriendName = (TextView) view
						.findViewById(R.id.yourFriendName);
				viewHolder.yourFriendGotPoints = (TextView) view
						.findViewById(R.id.yourFriendGotPoints);
				viewHolder.yourFriendaddIcon = (ImageView) view
						.findViewById(R.id.yourFriendaddIcon);

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			// The same layout serves both modes: a close icon when the list is the user's own
			// friends, a plus icon otherwise.
			if (mIsYourFriendsList) {
				viewHolder.yourFriendaddIcon
						.setImageResource(R.drawable.close_icon);
			} else {
				viewHolder.yourFriendaddIcon
						.setImageResource(R.drawable.plus_icon);
			}

			viewHolder.yourFriendName.setText(mObjects.get(position).title);
			viewHolder.yourFriendGotPoints.setText(String
					.valueOf(mObjects.get(position).noofRounds));

			CardonGameUtils.fillingGameUserImage(mContext,
					viewHolder.yourFriendImage,
					mObjects.get(position).userId,
					-1);
			// A new listener is set on every bind so that a recycled row reports its current
			// position. The position is captured as final for the anonymous class.
			viewHolder.yourFriendaddIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mProfileFriendsOnlineUsersOnClickCallBack
							.profileOnlineUsersOnClick(position,
									returnFriendsBeenList());
				}
			});
			mObjects.get(position);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	class ViewHolder {
		ImageView yourFriendImage;
		TextView yourFriendName;
		TextView yourFriendGotPoints;
		ImageView yourFriendaddIcon;
	}

	@Override
	public Filter getFilter() {
		return mFilter;
	}

	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// Both sides are lower-cased, so matching ignores case. For example "ANN" matches the
			// title "Joanne". An empty constraint matches every entry whose title is not null.
			String filterString = constraint.toString().toLowerCase();

			FilterResults results = new FilterResults();

			// Filtering always starts from the full original list, so narrowing and then widening
			// the query brings entries back.
			final List<FriendsBean> list = mOriginalData;

			int count = list.size();
			final ArrayList<FriendsBean> nlist = new ArrayList<FriendsBean>(
					count);

			FriendsBean filteredSearch;

			for (int i = 0; i < count; i++) {
				filteredSearch = list.get(i);
				String data = filteredSearch.title;
				// Entries with a null title never match, even for an empty query.
				if (data != null) {
					if (data.toLowerCase().contains(filterString)) {
						nlist.add(filteredSearch);
					}
				}
			}

			results.values = nlist;
			results.count = nlist.size();

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			CardonDebugUtil.debugMessage("",
					"-----------resultsresultsresultsresults-----------"
							+ results);
			// Replaces the displayed list with the matches. getCount, getItem and the click
			// callback all read this list from now on.
			mObjects = (ArrayList<FriendsBean>) results.values;
			notifyDataSetChanged();
		}

	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public long getItemId(int arg0) {
		// The row position doubles as its id, so ids are not stable across filtering.
		return arg0;
	}

	@Override
	public FriendsBean getItem(int position) {
		return mObjects.get(position);
	}

}

/*
 * List adapter for the host-game friend rows, where each row shows a name and picture plus
 * indicators chosen by the friend's status string. Each getView call records the row's position
 * and layout under the user id, so callers can find a row by id through getPosition and
 * getView(String). Tapping a row's add icon hands the row's frame layout, its position and the
 * current list to the callback supplied at construction.
 */
package com.wellerix.trojan.cardon.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.FriendsBean;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;

import java.util.HashMap;
import java.util.List;

public class HostGameFriendsListAdapter extends BaseAdapter {

	private int myProgress;
	private Context mContext;
	private LayoutInflater layoutInflater;
	/**
	 * Both fields are set to the same list object passed in, and every method reads mObjects.
	 */
	private List<FriendsBean> mObjects, originalData;
	/**
	 * Maps user id to the position most recently rendered for it; filled only as rows are drawn.
	 */
	HashMap<String, Integer> hashMap;
	/**
	 * Maps user id to the row layout most recently bound to it; because rows are recycled, the
	 * same layout may later be bound to another id.
	 */
	HashMap<String, LinearLayout> hashMap2;

	private CallbackUtils.CardonHostGameFriendsOnlineUsersOnClickCallBack mGameFriendsOnlineUsersOnClickCallBack;

	public HostGameFriendsListAdapter(Context context, int resource,
			List<FriendsBean> objects,
			CallbackUtils.CardonHostGameFriendsOnlineUsersOnClickCallBack gameFriendsOnlineUsersOnClickCallBack) {

		this.mContext = context;
		this.mObjects = objects;
		this.originalData = objects;
		this.mGameFriendsOnlineUsersOnClickCallBack = gameFriendsOnlineUsersOnClickCallBack;
		layoutInflater = LayoutInflater.from(mContext);
		hashMap = new HashMap<String, Integer>();
		hashMap2 = new HashMap<String, LinearLayout>();

	}

	public List<FriendsBean> getFriendsOnlineUsersList() {
		return this.mObjects;
	}

	class ViewHolder {

		TextView playerName, game_in_progress;
		ImageView playerImage, addIcon;
		LinearLayout itemTopSelectedLayer, host_game_linearLayout;
		FrameLayout hostGameMainFramelayout;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		try {
			final ViewHolder holder;
			// Inflating with the parent and attachToRoot false keeps the layout params from the
			// XML without adding the row to the list twice.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.item_host_game_player_list, parent, false);

				holder = new ViewHolder();
				holder.playerName = (TextView) convertView
						.findViewById(R.id.playerName);

				holder.playerImage = (ImageView) convertView
						.findViewById(R.id.playerImage);
				holder.addIcon = (ImageView) convertView
						.findViewById(R.id.addIcon);

				holder.hostGameMainFramelayout = (FrameLayout) convertView
						.findViewById(R.id.host_game_main_framelayout);

				holder.itemTopSelectedLayer = (LinearLayout) convertView
						.findViewById(R.id.itemTopSelectedLayer);

				holder.host_game_linearLayout = (LinearLayout) convertView
						.findViewById(R.id.host_game_linearLayout);

				holder.game_in_progress = (TextView) convertView
						.findViewById(R.id.game_in_progress);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Both maps are updated on every bind, so the last bind for an id wins.
			hashMap2.put(mObjects.get(position).userId,
					holder.host_game_linearLayout);
			hashMap.put(mObjects.get(position).userId, position);

			holder.playerImage.setTag(mObjects.get(position).userId);

			holder.playerName.setText(mObjects.get(position).title);

			// Show the row according to the friend's game status
			FriendsBean friendsBean = mObjects.get(position);

			CardonDebugUtil
					.debugMessage(
							"",
							"-------------friendsBean.statusfriendsBean.status----------------"
									+ friendsBean.status);
			// Status "1" shows the progress area, the top layer and the accepted image, with the
			// name in blue.
			if (friendsBean.status.equals("1")) {
				holder.game_in_progress.setVisibility(View.GONE);
				holder.addIcon.setVisibility(View.GONE);

				convertView.findViewById(R.id.hostPlayerListProgress)
						.setVisibility(View.VISIBLE);
				holder.itemTopSelectedLayer.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.hostWaitingProgress)
						.setVisibility(View.GONE);
				convertView.findViewById(R.id.acceptedImage).setVisibility(
						View.VISIBLE);
				holder.playerName
						.setTextColor(mContext.getResources()
								.getColor(R.color.font_blue_color));

			} else if (friendsBean.status.equals("2")) {

				// Status "2" shows the progress area with the waiting indicator instead of the
				// accepted image, with the name in blue.
				holder.game_in_progress.setVisibility(View.GONE);
				holder.addIcon.setVisibility(View.GONE);

				convertView.findViewById(R.id.hostPlayerListProgress)
						.setVisibility(View.VISIBLE);
				holder.itemTopSelectedLayer.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.hostWaitingProgress)
						.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.acceptedImage).setVisibility(
						View.GONE);
				holder.playerName
						.setTextColor(mContext.getResources()
								.getColor(R.color.font_blue_color));

			} else if (friendsBean.status.equals("4")) {

				// Status "4" shows only the in-progress text; the later VISIBLE call on
				// game_in_progress wins, and the name is white.
				holder.game_in_progress.setVisibility(View.GONE);
				holder.addIcon.setVisibility(View.GONE);
				holder.game_in_progress.setVisibility(View.VISIBLE);

				holder.itemTopSelectedLayer.setVisibility(View.GONE);
				convertView.findViewById(R.id.hostWaitingProgress)
						.setVisibility(View.GONE);
				convertView.findViewById(R.id.acceptedImage).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.hostPlayerListProgress)
						.setVisibility(View.GONE);
				holder.playerName.setTextColor(mContext.getResources()
						.getColor(R.color.white_background));

			} else {
				
				// Any other status shows the add icon and the waiting indicator, with the name in
				// white; a null status throws into the catch below.
				holder.game_in_progress.setVisibility(View.GONE);
				holder.addIcon.setVisibility(View.VISIBLE);

				holder.itemTopSelectedLayer.setVisibility(View.GONE);
				convertView.findViewById(R.id.hostWaitingProgress)
						.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.acceptedImage).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.hostPlayerListProgress)
						.setVisibility(View.GONE);
				holder.playerName.setTextColor(mContext.getResources()
						.getColor(R.color.white_background));
			}

			// Add the player when the add icon is clicked
			holder.addIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					mGameFriendsOnlineUsersOnClickCallBack
							.gameFriendsOnlineUsersOnClick(
									holder.hostGameMainFramelayout, position,
									getFriendsOnlineUsersList());

				}
			});

			// The image URL is fetched here only for the log line below.
			String imageurl = CardonGameUtils.getImageUrl(mContext,
					mObjects.get(position).userId);
			CardonDebugUtil
					.debugMessage(
							"",
							"--------imageUrlimageUrlimageUrlimageUrlimageUrlimageUrl------------"
									+ imageurl);

			CardonGameUtils.fillingGameUserImage(mContext, holder.playerImage, mObjects.get(position).userId,-1);

			CardonDebugUtil
					.debugMessage(
							"",
							"----------------------->>>>>>>>HOST GAME LIST ADAPTER---USER ID>>>>>>>>>>>>"
									+ mObjects.get(position).userId);
		} catch (Exception e) {

			// Any failure while binding is printed, and the row is returned as far as it was
			// filled.
			e.printStackTrace();

		}

		return convertView;
	}

	/**
	 * Returns null for an id that getView has not rendered yet.
	 */
	public View getView(String id) {
		return hashMap2.get(id);
	}

	public int getPosition(String id) {

		// The id must have been rendered by getView; an unknown id unboxes null and throws
		// NullPointerException.
		int position = hashMap.get(id);
		return position;

	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the item id.
		return position;
	}

}

/*
 * Lists a game's players with name, image and hands won, all read from JSON. The array given at
 * construction holds user ids in display order. Names come from the application's game-users JSON
 * object keyed by those ids, and win counts come from the rounds object keyed the same way. The
 * user whose id matches the judge stored in preferences gets a prefix on the name. getItemId
 * returns the plain position, so row ids are not stable.
 */
package com.wellerix.trojan.cardon.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.httpconnect.utils.Constants;
import com.wellerix.trojan.common.utils.ApplicationInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardonGameOnlineUsersAdapter extends BaseAdapter {
	private JSONArray mObjects;
	private Context mContext;
	private LayoutInflater inflater;
	private JSONObject mRoundsJsonObject;
	private PreferencesManager mPreferencesManager;
	/**
	 * Fetched once at construction; names are read from this reference for the adapter's whole
	 * life.
	 */
	private JSONObject jsonObject;

	public CardonGameOnlineUsersAdapter(Context context,
			int resource, JSONArray roundsJsonArray, JSONObject roundsJsonOjbect) {
		super();
		mObjects = roundsJsonArray;
		mContext = context;
		mRoundsJsonObject = roundsJsonOjbect;
		mPreferencesManager = PreferencesManager.instance(mContext);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The application object must be an ApplicationInitializer, or this cast throws in the
		// constructor, outside any catch.
		jsonObject = ((ApplicationInitializer) mContext.getApplicationContext())
				.getGameUsersJson();
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		try {

			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.item_onlineusers, null);
				viewHolder = new ViewHolder();
				viewHolder.onlineUsersName = (TextView) convertView
						.findViewById(R.id.onlineUsersName);
				viewHolder.onlineUsersHandsWon = (TextView) convertView
						.findViewById(R.id.onlineUsersHandsWon);
				viewHolder.itemOnlineUsersImage = (ImageView) convertView
						.findViewById(R.id.itemOnlineUsersImage);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// getString throws when the id has no entry; the catch below then leaves a recycled
			// row's previous text in place.
			String userName = jsonObject.getString(String.valueOf(mObjects.get(position)));
			CardonDebugUtil.debugMessage("", "---------------mPreferencesManager.getCzar()-111111111111------>>>>>>>>>>>>>" + mPreferencesManager.getCzar() + "---->>>>" + mObjects.get(position) + "--->>>" + userName);
			// The round judge's name gets a prefix
			if(mPreferencesManager.getCzar() != null && (String.valueOf(mObjects.get(position))).equalsIgnoreCase(mPreferencesManager.getCzar())){
				viewHolder.onlineUsersName
				.setText(mContext.getResources().getString(R.string.round_judge) + userName);
			}else{
				viewHolder.onlineUsersName
				.setText(userName);
			}
			CardonGameUtils.fillingGameUserImage(mContext,
					viewHolder.itemOnlineUsersImage, mObjects
							.get(position).toString());

			// With rounds {"17":"3"} and id 17, the text is 3, then Constants.SPACE, then the
			// hands-won string.
			viewHolder.onlineUsersHandsWon.setText(mRoundsJsonObject.getString(mObjects
					.get(position).toString()) + Constants.SPACE + mContext.getResources().getString(R.string.hands_won));			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return mObjects.length();
	}

	@Override
	public Object getItem(int position) {
		// JSONArray.get throws for an index with no value, so an out-of-range position yields null
		// instead of an exception.
		Object jsonObject = null;
		try {
			jsonObject = mObjects.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows its slot, not the player.
		return position;
	}

	class ViewHolder {
		TextView onlineUsersName;
		TextView onlineUsersHandsWon;
		ImageView itemOnlineUsersImage;
	}
}

/*
 * Shows each user id in the list as a row with that user's name and image. The name is looked up
 * in the application's game-users JSON on every bind, and the image is loaded by the same id.
 * Failures while binding are logged and the row is returned as far as binding got.
 */
package com.wellerix.trojan.cardon.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.utils.ApplicationInitializer;

import java.util.List;

public class CardonGameWaitingOnlineUsersAdapter extends
		ArrayAdapter<String> {
	private List<String> mObjects;
	private LayoutInflater inflater;
	private Context mContext;

	public CardonGameWaitingOnlineUsersAdapter(Context context,
			int resource, List<String> objects) {
		super(context, resource, objects);

		mObjects = objects;
		mContext = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		try {

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_waititngonlineusers,
						null);
				viewHolder = new ViewHolder();
				viewHolder.waitingOnlineUsersName = (TextView) convertView
						.findViewById(R.id.waitingOnlineUsersName);
				viewHolder.itemWaitingOnlineUsersImage = (ImageView) convertView
						.findViewById(R.id.itemWaitingOnlineUsersImage);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The application object must be an ApplicationInitializer, and the id must be a key
			// in the users JSON. If not, the exception is caught below and a recycled row keeps
			// its previous name.
			viewHolder.waitingOnlineUsersName
					.setText(((ApplicationInitializer) mContext.getApplicationContext()).
							getGameUsersJson().getString(mObjects
									.get(position)));
			
			CardonDebugUtil.debugMessage("", "------------>>>>>>>>>>>>>>" +mObjects);
			
			CardonGameUtils.fillingGameUserImage(mContext,
					viewHolder.itemWaitingOnlineUsersImage, mObjects
							.get(position));

		} catch (Exception e) {
			// The catch also covers the image load.
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		TextView waitingOnlineUsersName;
		ImageView itemWaitingOnlineUsersImage;
	}
}

/*
 * Shows a list of notifications as rows, each with a user image, user name, message text and a
 * status icon. getView inflates a row layout only when no row is given to reuse, caches its four
 * child views in a ViewHolder stored as the row's tag, and refills them from the item at the
 * requested position. The list passed to the constructor is kept as a field and handed back
 * unchanged by returnNotificationList.
 */
package com.wellerix.trojan.cardon.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.NotificationBean;
import com.koushikdutta.ion.Ion;

import java.util.List;

public class ProfileNotificationAdapter extends ArrayAdapter<NotificationBean> {

	private LayoutInflater layoutInflater;
	private Context mContext ;
	private List<NotificationBean> mObjects ;
	public ProfileNotificationAdapter(Context context, int textViewResourceId,final List<NotificationBean> objects) { 
		super(context, textViewResourceId, objects); 
		mContext = context ;
		mObjects = objects ;
		layoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Returns the same list object given to the constructor, not a copy, so changes made through
	 * it show up in this adapter.
	 */
	public List<NotificationBean> returnNotificationList () {
		return mObjects ;
	}
	
	@Override
	public View getView(final int position, View currentrow, ViewGroup parent) { 
		try {
			ViewHolder holder;
			// Inflation and the findViewById lookups happen only for a new row; a recycled row
			// gets its views back from the tag set here.
			if (currentrow == null) {
				currentrow = layoutInflater.inflate(R.layout.item_game_profile_notification, null);			
				holder = new ViewHolder();
				holder.profile_notification_userimage = (ImageView) currentrow.findViewById(R.id.profile_notification_userimage);
				holder.profile_notification_username = (TextView) currentrow.findViewById(R.id.profile_notification_username);
				holder.profile_notification_text = (TextView) currentrow.findViewById(R.id.profile_notification_text);
				holder.profile_notification_closeicon = (ImageView) currentrow.findViewById(R.id.profile_notification_closeicon);
				currentrow.setTag(holder);
			} else {
				holder = (ViewHolder) currentrow.getTag();
			}
			// A null or empty imageId shows the default thumbnail directly; otherwise Ion loads
			// the image, using that thumbnail while loading and when loading fails.
			if(mObjects.get(position).imageId!= null && mObjects.get(position).imageId.length() > 0)
			Ion.with(holder.profile_notification_userimage).placeholder(R.drawable.trojan_icon_thumb).error(R.drawable.trojan_icon_thumb).load(mObjects.get(position).imageId);
			else
			holder.profile_notification_userimage.setImageResource(R.drawable.trojan_icon_thumb);
			holder.profile_notification_username.setText(mObjects.get(position).userName);
			// With a null message the text view is left untouched, so a recycled row keeps the
			// text of the item it showed before.
			if(mObjects.get(position).notificationMsg != null){
				holder.profile_notification_text.setText(mObjects.get(position).notificationMsg);
			}
			// Status 0 (an invitation to answer) shows the correct icon; any other status the close icon.
			if (mObjects.get(position).status == 0 ) {
				holder.profile_notification_closeicon.setImageResource(R.drawable.correcticon);
			} else {
				holder.profile_notification_closeicon.setImageResource(R.drawable.close_icon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return currentrow;
	}

	class ViewHolder {
		ImageView profile_notification_userimage ;
		TextView profile_notification_username ;
		TextView profile_notification_text ;
		ImageView profile_notification_closeicon;
	}
}

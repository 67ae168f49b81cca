/*
 * Binds a list of GameOnlineUsersItem entries to rows built from add_friends_row, and each row
 * shows a user image loaded by id and the user's name. Rows are recycled through a ViewHolder kept
 * in the view's tag. An optional infinite-loop flag changes only how getPosition maps a position
 * back into the list.
 */
package com.wellerix.trojan.cardon.host;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;

import java.util.ArrayList;

public class GameHostAdapter extends ArrayAdapter<GameOnlineUsersItem> {

	private static final String TAG = GameHostAdapter.class.getSimpleName();
	ArrayList<GameOnlineUsersItem> mAddFBFriendsItem;
	Animation spinAnimation, fadeInAnimation;
	private Context mContext;
	private LayoutInflater inflater;
	private Activity mActivity;
	private boolean isInfiniteLoop;
	private int size;

	public GameHostAdapter(Activity activity, Context context,
			ArrayList<GameOnlineUsersItem> addFBFriendsItem) {
		super(context, 0, addFBFriendsItem);
		this.mContext = context;
		this.mAddFBFriendsItem = addFBFriendsItem;
		this.size = mAddFBFriendsItem.size();
		mActivity = activity;
		isInfiniteLoop = false;
	}

	@Override
	public int getCount() {
		return mAddFBFriendsItem.size();
	}

	public int getPosition(int position) {
		// With the flag on and a size of 5, position 12 maps to 12 % 5 = 2; with it off, the
		// position comes back unchanged. The size used is the list length read in the constructor.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		/*
		 * Called when each item from ArrayList is displayed.
		 * 
		 * The adapter calls this method for each element in its data set. This
		 * method describes an item view with the views defined on
		 * add_friends_row.xml
		 */
		try {
			final ViewHolder holder;
			// A null view means there is nothing to recycle, so a row is inflated and its two
			// child views are cached in a holder on its tag; otherwise the cached holder is reused
			// and the lookups are skipped.
			if (v == null) {
				v = LayoutInflater.from(getContext()).inflate(
						R.layout.add_friends_row, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) v
						.findViewById(R.id.add_friends_fb_icon);
				holder.textView = (TextView) v
						.findViewById(R.id.add_friends_fb_text);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			CardonGameUtils.fillingGameUserImage(mContext, holder.imageView,
					mAddFBFriendsItem.get(position).id, -1);

			// The image view's id is replaced with the item's id parsed as an integer. A
			// non-numeric id throws NumberFormatException, which the catch below prints, and the
			// name text for that row is then left unset.
			holder.imageView.setId(Integer
					.parseInt(mAddFBFriendsItem.get(position).id));

			holder.textView.setText(mAddFBFriendsItem.get(position).name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public GameHostAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	private static class ViewHolder {
		ImageView imageView;
		TextView textView;
	}
}

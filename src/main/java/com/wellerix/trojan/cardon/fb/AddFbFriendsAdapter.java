/*
 * Turns a list of friend items into rows that show an image loaded asynchronously by Ion and the
 * friend's name as text. Each row view is inflated once and then reused through a ViewHolder kept
 * in the view's tag. An optional infinite-loop flag affects only getPosition, which wraps a
 * position by the list size captured at construction; getCount and getView ignore the flag.
 */
package com.wellerix.trojan.cardon.fb;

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
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.ArrayList;

public class AddFbFriendsAdapter extends ArrayAdapter<AddFBFriendsItem> {

	private static final String TAG = AddFbFriendsAdapter.class.getSimpleName();
	private Context mContext;
	/**
	 * Size of the list when the adapter was built; it is not refreshed if the list later grows or
	 * shrinks.
	 */
	private int size;
	private boolean isInfiniteLoop;
	private LayoutInflater inflater;
	ArrayList<AddFBFriendsItem> mAddFBFriendsItem;
	Animation spinAnimation, fadeInAnimation;
	private Activity mActivity;

	public AddFbFriendsAdapter(Activity activity, Context context,
			ArrayList<AddFBFriendsItem> addFBFriendsItem) {
		super(context, 0, addFBFriendsItem);
		this.mContext = context;
		this.mAddFBFriendsItem = addFBFriendsItem;
		this.size = mAddFBFriendsItem.size();
		this.mActivity = activity;
		this.isInfiniteLoop = false;
	}

	@Override
	public int getCount() {
		return mAddFBFriendsItem.size();
	}

	public AddFbFriendsAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	public int getPosition(int position) {
		// With looping on, the position wraps: position 7 with size 5 gives 2. Otherwise the
		// position is returned unchanged.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ViewHolder holder;
		try {

			// Only a fresh row is inflated and has its child views cached; a recycled row reuses
			// the holder from its tag.
			if (view == null) {
				view = LayoutInflater.from(getContext()).inflate(
						R.layout.add_friends_row, container, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) view
						.findViewById(R.id.add_friends_fb_icon);
				holder.textView = (TextView) view
						.findViewById(R.id.add_friends_fb_text);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Loads the item's URL into the row image, showing the thumb drawable while loading
			// and again if the load fails.
			Ion.with(mContext).load(mAddFBFriendsItem.get(position).url)
					.withBitmap().placeholder(R.drawable.trojan_icon_thumb)
					.error(R.drawable.trojan_icon_thumb)
					.animateLoad(spinAnimation).animateIn(fadeInAnimation)
					.intoImageView(holder.imageView);

			holder.textView.setText(mAddFBFriendsItem.get(position).name);
			// The item id must parse as an int; a longer id is caught below, after the name is set.
			holder.imageView.setId(Integer
					.parseInt(mAddFBFriendsItem.get(position).id));
		} catch (Exception e) {
			// Any failure while filling the row is logged, and the view is still returned in
			// whatever state it reached.
			e.printStackTrace();
		}

		return view;
	}

	private static class ViewHolder {
		ImageView imageView;
		TextView textView;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

}

/*
 * Supplies the pages of an info-screen carousel, each showing one heading and one body string. The
 * constructor picks the two string arrays and a pair of margins scaled from the device height,
 * based on the fromActivity key. getView inflates a page or recycles one through the ViewHolder in
 * its tag, applies the margins, then fills the text. With looping on, getCount reports
 * Integer.MAX_VALUE and getPosition wraps each position back into range.
 */
package com.wellerix.trojan.cardon.game;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.carousel.RecyclingPagerAdapter;
import com.wellerix.trojan.common.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/* Pages of tutorial headings and contents for the info screens */
public class CardonGameInfoTutorialAdapter extends RecyclingPagerAdapter {

	private static final String TAG = CardonGameInfoTutorialAdapter.class
			.getSimpleName();
	private Context mContext;

	private int size;
	private boolean isInfiniteLoop;
	private LayoutInflater inflater;
	private String[] tutorialsContentHeading;
	private String[] tutorialsContent;
	LinearLayout.LayoutParams layoutParams;
	int devicehalf, halfdevicehalf;

	Animation spinAnimation, fadeInAnimation;

	RectF rectF;

	// INSTANTIATING THE CardonGameInfoTutorialAdapter
	public CardonGameInfoTutorialAdapter(Context context,
			ArrayList<HashMap<View, Integer>> parentArraylist,
			String fromActivity) {
		this.mContext = context;
		// Only the list's length is used; its entries are never read.
		this.size = parentArraylist.size();
		isInfiniteLoop = false;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		int devHeight = Utils.getDeviceHeight(this.mContext);

		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// If fromActivity matches neither key, both arrays stay null and both margins stay 0.
		if ("game_entry_activity".equals(fromActivity)) {

			// SETTING COSTOMER MARGIN FOR GAME INFO SCREEN
			devicehalf = (int) (devHeight * 0.45f);
			// For a 1000-pixel-high device this gives a bottom margin of 450 and a top margin of
			// 300; the custom card branch gives 150 and 600.
			halfdevicehalf = (int) (devHeight * 0.30f);
			tutorialsContentHeading = mContext.getResources().getStringArray(
					R.array.game_info_tutorials_heading);
			tutorialsContent = mContext.getResources().getStringArray(
					R.array.game_info_tutorials_content);
		} else if ("custom_card_activity".equals(fromActivity)) {

			// SETTING COSTOMER MARGIN FOR CUSTOM CARD INFO SCREEN
			devicehalf = (int) (devHeight * 0.15f);
			halfdevicehalf = (int) (devHeight * 0.6f);
			tutorialsContentHeading = mContext.getResources().getStringArray(
					R.array.custom_card_info_tutorials_heading);
			tutorialsContent = mContext.getResources().getStringArray(
					R.array.custom_card_info_tutorials_content);

		}

	}

	@Override
	public int getCount() {

		return isInfiniteLoop ? Integer.MAX_VALUE : size;
	}

	/**
	 * get really position
	 */
	public int getPosition(int position) {
		// With looping on and size 4, position 9 maps to 9 % 4 = 1; with looping off the position
		// passes through unchanged.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ViewHolder viewHolder;

		try {
			// Only a new view pays for inflation and the three findViewById lookups; a recycled
			// one gets its views back from the tag.
			if (view == null) {

				view = inflater.inflate(R.layout.cardon_game_info_tutorials,
						null);

				viewHolder = new ViewHolder();
				viewHolder.cardonInfoTutorial_heading = (TextView) view
						.findViewById(R.id.cardonInfoTutorial_heading);
				viewHolder.cardonInfoTutorial_content = (TextView) view
						.findViewById(R.id.cardonInfoTutorial_content);
				viewHolder.cardonInfoTutorialLayout = (LinearLayout) view
						.findViewById(R.id.cardonInfoTutorialLayout);

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			// Every page shares one LayoutParams instance, and the margins are fixed after
			// construction, so all pages get the same values: halfdevicehalf on top, devicehalf at
			// the bottom.
			layoutParams.setMargins(20, halfdevicehalf, 20, devicehalf);
			viewHolder.cardonInfoTutorialLayout.setLayoutParams(layoutParams);
			// The position from getPosition indexes both arrays, so each must hold at least size entries.
			// An out-of-range index is caught below, and a recycled page keeps its old text.
			viewHolder.cardonInfoTutorial_heading
					.setText(tutorialsContentHeading[getPosition(position)]);
			viewHolder.cardonInfoTutorial_content
					.setText(tutorialsContent[getPosition(position)]);

		} catch (Exception e) {

			e.printStackTrace();

		}

		return view;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * Returns the adapter so this call can be chained onto the constructor.
	 */
	public CardonGameInfoTutorialAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	/**
	 * Holds the three child views of one inflated page.
	 */
	class ViewHolder {

		LinearLayout cardonInfoTutorialLayout;
		TextView cardonInfoTutorial_heading;
		TextView cardonInfoTutorial_content;

	}

}

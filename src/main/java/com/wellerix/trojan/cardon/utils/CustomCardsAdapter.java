/*
 * Supplies carousel pages for a list of CustomCardsBean entries. Each page shows the card's
 * cardName in upper case in the answer layout, with both correct-answer views hidden. getCount and
 * getPosition together give an optional wrap-around mode. After setInfiniteLoop(true) the pager
 * sees Integer.MAX_VALUE pages, and getView maps each page index back into the list with a modulo
 * by the size read at construction.
 */
package com.wellerix.trojan.cardon.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.CustomCardsBean;
import com.wellerix.trojan.common.carousel.RecyclingPagerAdapter;

import java.util.List;

public class CustomCardsAdapter extends RecyclingPagerAdapter {
	private static final String TAG = CustomCardsAdapter.class.getSimpleName();
	private Context mContext;
	private int size;
	private boolean isInfiniteLoop;
	Animation spinAnimation, fadeInAnimation;
	private List<CustomCardsBean> mCarouselSlidesList;
	private Activity mActivity;
	private LayoutInflater inflater;

	public CustomCardsAdapter(Activity activity, Context context,
			List<CustomCardsBean> imageIdList) {
		this.mContext = context;
		this.mCarouselSlidesList = imageIdList;
		// The size is read once here. getPosition keeps using this count even if the list is
		// changed later, while getCount without the loop reads the live size.
		this.size = mCarouselSlidesList.size();
		mActivity = activity;
		isInfiniteLoop = false;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return isInfiniteLoop ? Integer.MAX_VALUE : mCarouselSlidesList.size();
	}

	public int getPosition(int position) {
		// With the loop on, a list of 3 and page 7 gives 7 % 3 = 1, the second card. With the loop
		// off, the page index is used unchanged.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ViewHolder viewHolder;
		try {
			if (view == null) {
				view = inflater.inflate(R.layout.item_game_nonjudge_answers,
						null);
				viewHolder = new ViewHolder();
				viewHolder.game_non_judge_answer = (TextView) view
						.findViewById(R.id.game_non_judge_answer);
				viewHolder.game_judge_correctanswer1 = (TextView) view
						.findViewById(R.id.game_judge_correctanswer1);
				viewHolder.game_judge_correctanswer2 = (TextView) view
						.findViewById(R.id.game_judge_correctanswer2);

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			// Both views are hidden on every bind, not only on inflation, so a recycled view
			// always ends up in the same state.
			viewHolder.game_judge_correctanswer1.setVisibility(View.GONE);
			viewHolder.game_judge_correctanswer2.setVisibility(View.GONE);
			viewHolder.game_non_judge_answer
					.setText(mCarouselSlidesList.get(getPosition(position)).cardName.toUpperCase());
		} catch (Exception e) {
			e.printStackTrace();

		}
		return view;
	}

	class ViewHolder {
		TextView game_non_judge_answer, game_judge_correctanswer1,
				game_judge_correctanswer2;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * Returns the adapter itself so the setting can be chained onto the constructor call.
	 */
	public CustomCardsAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

}

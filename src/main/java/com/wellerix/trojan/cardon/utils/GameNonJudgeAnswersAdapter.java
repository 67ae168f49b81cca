/*
 * Pager adapter that shows one answer card per GameCardsBean, with its desc uppercased, and shows
 * two correct-answer views only for cards whose cardType is 1. With infinite loop on, it reports
 * Integer.MAX_VALUE pages and maps each page back into the list by taking the position modulo the
 * list size.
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
import com.wellerix.trojan.cardon.dto.GameCardsBean;
import com.wellerix.trojan.common.carousel.RecyclingPagerAdapter;

import java.util.List;

public class GameNonJudgeAnswersAdapter extends RecyclingPagerAdapter {

	private static final String TAG = GameNonJudgeAnswersAdapter.class.getSimpleName();
	private Context mContext;
	private Activity mActivity;
	private List<GameCardsBean> mCarouselSlidesList;
	private boolean isInfiniteLoop;
	/**
	 * Captured once in the constructor, so items added to or removed from the list later do not
	 * change the wrap size used by getPosition.
	 */
	private int size;

	Animation spinAnimation;
	Animation fadeInAnimation;
	private LayoutInflater inflater;

	public GameNonJudgeAnswersAdapter(Activity activity, Context context, List<GameCardsBean> arrayList) {
		this.mContext = context;
		this.mCarouselSlidesList = arrayList;
		this.size = mCarouselSlidesList.size();
		this.mActivity = activity;
		isInfiniteLoop = false;

		inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE lets the pager scroll in effect without end; getPosition folds each
		// page back into range.
		return isInfiniteLoop ? Integer.MAX_VALUE : mCarouselSlidesList.size();
	}

	@Override
	public int getItemPosition(Object obj) {
		return super.getItemPosition(obj);
	}

	/**
	 * get really position
	 * 
	 * @param position
	 * @return
	 */
	public int getPosition(int position) {
		// For example, with 5 cards and looping on, page 12 maps to card 2; with looping off the
		// position is used as is.
		return isInfiniteLoop ? position % size : position;
	}

	class ViewHolder {
		TextView game_non_judge_answer, game_judge_correctanswer,
				game_judge_correctanswer2;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		try {
			ViewHolder viewHolder = null;
			// A recycled page keeps its ViewHolder in its tag, so findViewById runs only when a
			// page is first inflated.
			if (view == null) {

				view = inflater.inflate(R.layout.item_game_nonjudge_answers,
						null);
				viewHolder = new ViewHolder();

				viewHolder.game_non_judge_answer = (TextView) view
						.findViewById(R.id.game_non_judge_answer);
				viewHolder.game_judge_correctanswer = (TextView) view
						.findViewById(R.id.game_judge_correctanswer1);
				viewHolder.game_judge_correctanswer2 = (TextView) view
						.findViewById(R.id.game_judge_correctanswer2);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();

			}

			// Visibility is set in both branches because a recycled page may still hold the state
			// of an earlier card.
			if (mCarouselSlidesList.get(getPosition(position)).cardType == 1) {
				viewHolder.game_judge_correctanswer.setVisibility(View.VISIBLE);
				viewHolder.game_judge_correctanswer2
						.setVisibility(View.VISIBLE);

			} else {
				viewHolder.game_judge_correctanswer.setVisibility(View.GONE);
				viewHolder.game_judge_correctanswer2.setVisibility(View.GONE);

			}

			CardonDebugUtil.debugMessage("",
					"------mCarouselSlidesList.get(getPosition(position)).desc---11111111111->>>>>>>>>" +mCarouselSlidesList.get(getPosition(position)).desc);

			viewHolder.game_non_judge_answer.setText(mCarouselSlidesList
					.get(getPosition(position)).desc.toUpperCase());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * Returns this so the setting can be chained right after construction.
	 */
	public GameNonJudgeAnswersAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

}

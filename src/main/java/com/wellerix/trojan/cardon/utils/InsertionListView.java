package com.wellerix.trojan.cardon.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.wellerix.trojan.cardon.dto.GameCardsBean;

import java.util.List;

/**
 * ListView that adds answer rows one at a time and animates each new row in. The data list given
 * to setData must be the list behind the adapter.
 */
public class InsertionListView extends ListView {

	private static final int ANIMATION_DURATION = 400;

	private List<GameCardsBean> mData;
	// the layout that holds this list; kept for the screens that hand it over
	private RelativeLayout mLayout;
	private OnRowAdditionAnimationListener mRowAdditionAnimationListener;

	public InsertionListView(Context context) {
		super(context);
	}

	public InsertionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InsertionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setData(List<GameCardsBean> data) {
		mData = data;
	}

	public void setLayout(RelativeLayout layout) {
		mLayout = layout;
	}

	public void setRowAdditionAnimationListener(OnRowAdditionAnimationListener listener) {
		mRowAdditionAnimationListener = listener;
	}

	/**
	 * Adds the row at the top (atTop, the judge's list) or at the bottom, then slides and fades it
	 * in.
	 */
	public void addRow(GameCardsBean bean, boolean atTop) {
		if (mRowAdditionAnimationListener != null) {
			mRowAdditionAnimationListener.onRowAdditionAnimationStart();
		}
		final int position = atTop ? 0 : mData.size();
		mData.add(position, bean);
		// give the new row its own stable id (both answer adapters keep them)
		if (getAdapter() instanceof CardonGameHostAnswerSubmittedAdapter) {
			((CardonGameHostAnswerSubmittedAdapter) getAdapter()).addStableIdForDataAtPosition(position);
		} else if (getAdapter() instanceof CardonGameHostWaitingAnswerAdapter) {
			((CardonGameHostWaitingAnswerAdapter) getAdapter()).addStableIdForDataAtPosition(position);
		}
		((BaseAdapter) getAdapter()).notifyDataSetChanged();
		post(new Runnable() {
			public void run() {
				View row = getChildAt(position - getFirstVisiblePosition());
				if (row == null) {
					rowAdded();
					return;
				}
				AnimationSet set = new AnimationSet(true);
				set.addAnimation(new AlphaAnimation(0f, 1f));
				set.addAnimation(new TranslateAnimation(0, 0, -row.getHeight(), 0));
				set.setDuration(ANIMATION_DURATION);
				set.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						rowAdded();
					}
				});
				row.startAnimation(set);
			}
		});
	}

	private void rowAdded() {
		if (mRowAdditionAnimationListener != null) {
			mRowAdditionAnimationListener.onRowAdditionAnimationEnd();
		}
	}
}

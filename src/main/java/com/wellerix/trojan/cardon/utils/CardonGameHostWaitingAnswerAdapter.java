/*
 * Renders the answers players have submitted while the host waits, each row showing the answer
 * text, an optional custom-card marker and the player's image. The progress layout appears only on
 * the first row, and only when the adapter was built for the initial launch. Every bind hands the
 * row's progress bar to the callback given at construction. beginYourTask drives a progress bar
 * upward once per second for the round time stored in preferences. Stable ids come from a map from
 * bean to counter value, as in the submitted-answers adapter.
 */
package com.wellerix.trojan.cardon.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.GameCardsBean;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;

import java.util.HashMap;
import java.util.List;

public class CardonGameHostWaitingAnswerAdapter extends
		ArrayAdapter<GameCardsBean> {
	private List<GameCardsBean> mUserSelectedAnswersList;
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Shared by every timer beginYourTask starts, so timers that overlap advance the same value.
	 */
	private int myProgress = 0;
	HashMap<GameCardsBean, Integer> mIdMap = new HashMap<GameCardsBean, Integer>();
	int mCounter;
	private PreferencesManager mPreferencesManager;
	CallbackUtils.CardonWaitingAdapterCallback mCardonWaitingAdapterCallback;
	private boolean mIsInitialLauch;
	private int mCountDownTime;

	public CardonGameHostWaitingAnswerAdapter(Context context,
			int resource, List<GameCardsBean> objects,
			PreferencesManager preferencesManager, int countDownTime,
			boolean isInitialLaunch,
			CallbackUtils.CardonWaitingAdapterCallback cardonCountDownTimerStartCallback) {
		super(context, resource, objects);

		mContext = context;
		mUserSelectedAnswersList = objects;
		mPreferencesManager = preferencesManager;
		mCountDownTime = countDownTime;
		mIsInitialLauch = isInitialLaunch;
		mCardonWaitingAdapterCallback = cardonCountDownTimerStartCallback;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Ids must exist before the list first asks for them, or getItemId returns -1.
		updateStableIds();
	}

	public long getItemId(int position) {
		GameCardsBean item = getItem(position);
		// Beans not registered in mIdMap get -1.
		return mIdMap.containsKey(item) ? mIdMap.get(item) : -1;
	}

	// Assigns consecutive ids to the current items so that list animations can track them
	public void updateStableIds() {
		mIdMap.clear();
		mCounter = 0;
		for (int i = 0; i < mUserSelectedAnswersList.size(); ++i) {
			mIdMap.put(mUserSelectedAnswersList.get(i), mCounter++);
		}
	}

	public void addStableIdForDataAtPosition(int position) {
		// Pre-increment skips one value after a rebuild: with three items the ids are 0 to 2 and
		// mCounter is 3, so the next added item gets 4.
		mIdMap.put(mUserSelectedAnswersList.get(position), ++mCounter);
	}

	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		try {

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_waiting_answer,
						null);
				viewHolder = new ViewHolder();
				viewHolder.waiting_answer_textview = (TextView) convertView
						.findViewById(R.id.waiting_answer_textview);
				viewHolder.default_answer_submitted_image = (ImageView) convertView
						.findViewById(R.id.default_answer_submitted_image);
				viewHolder.waiting_answer_image = (ImageView) convertView
						.findViewById(R.id.waiting_answer_image);
				viewHolder.waitingMyProgressBar = (ProgressBar) convertView
						.findViewById(R.id.waitingMyProgressBar);
				viewHolder.nonJudgeWaitingProgressLayout = (LinearLayout) convertView
						.findViewById(R.id.nonJudgeWaitingProgressLayout);
				viewHolder.waitingLayerLayout = (LinearLayout) convertView
						.findViewById(R.id.waitingLayerLayout);
				viewHolder.customCardImageView = (ImageView) convertView.findViewById(R.id.customCardImageView);
				convertView.setTag(viewHolder);
				
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// desc is shown as-is here, with no card lookup.
			viewHolder.waiting_answer_textview
					.setText(mUserSelectedAnswersList.get(position).desc);

			// The flag is fixed at construction, so at most one row ever shows the progress
			// layout.
			if (mIsInitialLauch) {
				if (position == 0) {
					viewHolder.nonJudgeWaitingProgressLayout
							.setVisibility(View.VISIBLE);
				} else {
					viewHolder.nonJudgeWaitingProgressLayout
							.setVisibility(View.GONE);
				}
			} else {
				viewHolder.nonJudgeWaitingProgressLayout
						.setVisibility(View.GONE);
			}
			CardonDebugUtil.debugMessage("", "mUserSelectedAnswersList.get(position).cardType--->>>>>>>>>>>" +
					mUserSelectedAnswersList.get(position).cardType);
			// cardType 1 marks a custom card and shows its marker image; any other value hides it,
			// which also clears the marker on a recycled view.
			if(mUserSelectedAnswersList.get(position).cardType == 1){
				viewHolder.customCardImageView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.customCardImageView.setVisibility(View.GONE);
			}
			CardonGameUtils.fillingGameUserImage(mContext,
					viewHolder.waiting_answer_image, mUserSelectedAnswersList
							.get(position).id);
			// Called on every bind, including rebinds of the same row, so the callback can receive
			// the same or a recycled progress bar many times. A null callback throws here and is
			// caught below.
			mCardonWaitingAdapterCallback.isCountDownTimerStart(
					viewHolder.waitingMyProgressBar);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Starts the bar at duration and adds one per tick against a maximum equal to the round time.
	 * For example, with a round time of 30 and a duration of 10, the maximum is 30 and progress
	 * starts at 10 and rises by one each second. ProgressBar clamps progress above its maximum.
	 */
	public void beginYourTask(final ProgressBar mProgressBar, final int duration) {
		myProgress = duration;
		// Progress is set before the maximum, so a duration above the bar's previous maximum is
		// clamped to that maximum.
		mProgressBar.setProgress(duration);
		mProgressBar.setMax(mPreferencesManager.getGameCardRoundTime());

		CountDownTimer mCountDownTimer = new CountDownTimer(
				mPreferencesManager.getGameCardRoundTime() * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				Log.d("Log_tag", "Tick of Progress" + myProgress
						+ "<<<<<------>>>>>>>" + millisUntilFinished);
				myProgress++;				
				mCountDownTime--;
				mProgressBar.setProgress(myProgress);
			}

			@Override
			public void onFinish() {
				myProgress++;
				mProgressBar.setProgress(myProgress);

				if (duration == 0) {

					Log.d("Log_tag",
							"onFinishonFinishonFinishonFinishonFinish"
									+ myProgress + "<<<<<------>>>>>>>"
									+ duration);

				}
			}
		};
		// The timer is not kept in a field, so it runs until it finishes.
		mCountDownTimer.start();

	}

	/**
	 * Caches one row's child views; it is stored as the row view's tag.
	 */
	class ViewHolder {
		TextView waiting_answer_textview;
		ImageView default_answer_submitted_image;
		ImageView waiting_answer_image;
		ImageView customCardImageView;
		ProgressBar waitingMyProgressBar;
		LinearLayout nonJudgeWaitingProgressLayout;
		LinearLayout waitingLayerLayout;
	}
}

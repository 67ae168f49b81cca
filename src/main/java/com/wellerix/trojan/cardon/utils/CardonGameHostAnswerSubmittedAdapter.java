/*
 * Renders submitted answer cards as list rows, each showing the card text, an optional custom-card
 * marker and the image of the user who played it. The selection flag and position passed at
 * construction decide every row's styling. The picked row turns blue and reveals its image at
 * once. Other rows stay black under a top layer and reveal their images after a delay. Stable ids
 * come from a map from each bean to a counter value, rebuilt by updateStableIds and extended by
 * addStableIdForDataAtPosition. Card text is either the bean's desc itself or a lookup of that
 * desc as a number in the supplied JSON array.
 */
package com.wellerix.trojan.cardon.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.GameCardsBean;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Adapter for submitted answers. Each row's selection styling is set when it is bound, from
 * whether an answer was picked and at which position.
 */
public class CardonGameHostAnswerSubmittedAdapter extends ArrayAdapter<GameCardsBean> {
	private List<GameCardsBean> mObjects;
	private Context mContext;
	/**
	 * Assigned only in the constructor, together with mClickedPosition, so changing the
	 * highlighted row means building a new adapter.
	 */
	private boolean mIsItemClicked;
	private int mClickedPosition;
	private LayoutInflater inflater;
	CallbackUtils.CardonWaitingAdapterCallback mCardonWaitingAdapterCallback;
	JSONArray mJsonArray;
	/**
	 * Keyed by the bean itself through HashMap, so two beans that compare equal share one id.
	 */
	HashMap<GameCardsBean, Integer> mIdMap = new HashMap<GameCardsBean, Integer>();
	/**
	 * Holds the next id after a rebuild and the last id handed out after an add.
	 */
	int mCounter;

	public CardonGameHostAnswerSubmittedAdapter(Context context,
			int resource, List<GameCardsBean> objects, boolean itemClicked,
			int selectedPosition, JSONArray jsonArray,
			CallbackUtils.CardonWaitingAdapterCallback cardonCountDownTimerStartCallback, int cardonTime) {
		super(context, resource, objects);
		mObjects = objects;
		mContext = context;
		mIsItemClicked = itemClicked;
		mClickedPosition = selectedPosition;
		mJsonArray = jsonArray;
		mCardonWaitingAdapterCallback = cardonCountDownTimerStartCallback;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Ids must exist before the list first asks for them, or getItemId returns -1 for every
		// row.
		updateStableIds();
	}

	public long getItemId(int position) {        
        GameCardsBean item = getItem(position);
        // A bean added to the list after the last id update, and not registered through
        // addStableIdForDataAtPosition, gets -1.
        return mIdMap.containsKey(item) ? mIdMap.get(item) : -1;
    }
	
	// Assigns consecutive ids to the current items so that list animations can track them
	public void updateStableIds() {
        mIdMap.clear();
        mCounter = 0;
        for (int i = 0; i < mObjects.size(); ++i) {
            mIdMap.put(mObjects.get(i), mCounter++);
        }
    }
	
	public void addStableIdForDataAtPosition(int position) {
        // Pre-increment skips one value after a rebuild: with three items the ids are 0, 1 and 2
        // and mCounter is 3, so the next added item gets 4. Ids stay distinct either way.
        mIdMap.put(mObjects.get(position), ++mCounter);
    }
	
	public boolean hasStableIds() {
        // Tells the list that getItemId is fixed per item, which holds only while mIdMap is kept
        // in step with mObjects.
        return true;
    }
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		try {

			// View lookups run once per inflated view; a recycled view reuses them through its
			// tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_answer_submitted, null);
				viewHolder = new ViewHolder();
				viewHolder.answer = (TextView) convertView
						.findViewById(R.id.answer);
				viewHolder.item_answer_submitted_layout = (LinearLayout) convertView
						.findViewById(R.id.item_answer_submitted_layout);
				viewHolder.item_answer_submitted_toplayer = convertView
						.findViewById(R.id.item_answer_submitted_toplayer);
				viewHolder.answer_submitted_image = (ImageView) convertView
						.findViewById(R.id.answer_submitted_image);
				viewHolder.answerSubmitted = (RadioButton) convertView
						.findViewById(R.id.answerSubmitted);
				viewHolder.item_answer_mainlayout = (FrameLayout) convertView
						.findViewById(R.id.item_answer_mainlayout);
				viewHolder.waiting_answers_layout = (LinearLayout) convertView
						.findViewById(R.id.waiting_answers_layout);
				viewHolder.waitingMyProgressBar = (ProgressBar) convertView
						.findViewById(R.id.waitingMyProgressBar);
				viewHolder.default_answer_submitted_image = (ImageView) convertView
						.findViewById(R.id.default_answer_submitted_image);
				viewHolder.customCardAnswerSubmitted = (ImageView) convertView.findViewById(R.id.customCardAnswerSubmitted);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// This runs for each bound position, so a recycled view takes the styling of the
			// position it now shows.
			if (mIsItemClicked) {
				// Once an answer is picked, every row hides its radio button, so the visibility
				// check further down always takes its else branch in this mode.
				viewHolder.default_answer_submitted_image
						.setImageResource(R.drawable.white_circle);
				viewHolder.answerSubmitted.setVisibility(View.GONE);
				if (mClickedPosition == position) {
					viewHolder.item_answer_mainlayout
							.setBackgroundColor(mContext.getResources()
									.getColor(R.color.font_blue_color));
					viewHolder.item_answer_submitted_toplayer
							.setVisibility(View.GONE);
					viewHolder.answer_submitted_image
							.setVisibility(View.VISIBLE);

					Animation swipeleftanimation = AnimationUtils
							.loadAnimation(mContext,
									R.anim.swipeleft);
					viewHolder.answer_submitted_image
							.startAnimation(swipeleftanimation);
					viewHolder.answer_submitted_image
							.setVisibility(View.VISIBLE);
				} else {
					viewHolder.item_answer_mainlayout
							.setBackgroundColor(Color.BLACK);
					viewHolder.item_answer_submitted_toplayer
							.setVisibility(View.VISIBLE);
					// Non-selected answers reveal their owner's image a second later
					Handler handler = new Handler();
					// The Handler binds to the thread running getView, so the runnable runs there
					// after 1000 ms. It acts on the captured holder, not the position, so it
					// affects whatever row that view shows by then.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							viewHolder.answer_submitted_image
									.setVisibility(View.VISIBLE);
							Animation swipeleftanimation = AnimationUtils
									.loadAnimation(mContext,
											R.anim.swipeleft);
							viewHolder.answer_submitted_image
									.startAnimation(swipeleftanimation);
						}
					}, 1000);

				}
			} else {
				// Before a pick, both the owner image and the top layer stay hidden.
				viewHolder.answer_submitted_image.setVisibility(View.GONE);
				viewHolder.item_answer_submitted_toplayer
						.setVisibility(View.GONE);
			}
			// The radio button can only be visible when nothing is picked; then only the first row
			// shows the waiting layout.
			if (viewHolder.answerSubmitted.getVisibility() == View.VISIBLE) {				
				if (position == 0) {
					viewHolder.waiting_answers_layout
							.setVisibility(View.VISIBLE);
				} else {
					viewHolder.waiting_answers_layout.setVisibility(View.GONE);
				}

			} else {
				viewHolder.waiting_answers_layout.setVisibility(View.GONE);
				
				if (!mIsItemClicked) {
					 Handler handler = new Handler();
					// Each bound row schedules its own image swap, all with the same delay taken
					// from the list size: with 4 rows, every swap waits 2000 ms.
					handler.postDelayed(new Runnable() {
	                    @Override
	                     public void run() {
	                    	viewHolder.default_answer_submitted_image
							.setImageResource(R.drawable.white_circle);
	                    }
					}, mObjects.size() * 500);
				}
			}
			
			// The user image is loaded by the bean's id, the id of the player who submitted the
			// card.
			CardonGameUtils.fillingGameUserImage(mContext,viewHolder.answer_submitted_image, mObjects.get(position).id);
			
			// For cardType 1, desc holds the custom card's text. Otherwise desc must parse as an
			// integer that getGameCard resolves against mJsonArray.
			if(mObjects.get(position).cardType == 1){
				viewHolder.answer.setText(mObjects.get(position).desc);
				viewHolder.customCardAnswerSubmitted.setVisibility(View.VISIBLE);
			}else{
				viewHolder.answer.setText(CardonGameUtils.getGameCard(Integer
						.parseInt(mObjects.get(position).desc), mJsonArray));
				viewHolder.customCardAnswerSubmitted.setVisibility(View.GONE);
			}
			
		}catch (Exception e) {
			// Any failure while binding, such as a non-numeric desc, is only logged, and the view
			// is returned as far as binding got.
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Caches one row's child views so that rebinding skips findViewById; it is stored as the row
	 * view's tag.
	 */
	class ViewHolder {
		TextView answer;
		RadioButton answerSubmitted;
		FrameLayout item_answer_mainlayout;
		ImageView answer_submitted_image;
		ImageView default_answer_submitted_image;
		ImageView customCardAnswerSubmitted;
		LinearLayout item_answer_submitted_layout;
		LinearLayout waiting_answers_layout;
		View item_answer_submitted_toplayer;
		ProgressBar waitingMyProgressBar;
	}
}

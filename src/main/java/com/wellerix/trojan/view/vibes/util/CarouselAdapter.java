package com.wellerix.trojan.view.vibes.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * AdapterView analogue: a ViewGroup holding one child per adapter item, with a selected item
 * reported to an {@link OnItemSelectedListener}.
 */
public abstract class CarouselAdapter<T extends Adapter> extends ViewGroup {

	public interface OnItemSelectedListener {
		void onItemSelected(CarouselAdapter<?> parent, View view, int position, long id);

		void onNothingSelected(CarouselAdapter<?> parent);
	}

	protected T mAdapter;
	protected int mSelectedPosition = -1;
	private OnItemSelectedListener mOnItemSelectedListener;

	public CarouselAdapter(Context context) {
		super(context);
	}

	public CarouselAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Replaces the children with one view per adapter item; nothing is selected afterwards. */
	public void setAdapter(T adapter) {
		mAdapter = adapter;
		removeAllViews();
		mSelectedPosition = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mOnItemSelectedListener = listener;
	}

	/** Records position as the selected item and reports it. */
	protected void setSelection(int position) {
		mSelectedPosition = position;
		if (mOnItemSelectedListener != null) {
			mOnItemSelectedListener.onItemSelected(this, getChildAt(position), position, mAdapter.getItemId(position));
		}
	}
}

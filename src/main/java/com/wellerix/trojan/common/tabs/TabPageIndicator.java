package com.wellerix.trojan.common.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.HistoryFragmentActionListener;

/**
 * Bottom tab bar of icon tabs. Choosing a tab (a click or setCurrentItem) marks it selected and
 * calls the host activity's setTopNavigationHeaders(index).
 */
public class TabPageIndicator extends LinearLayout {

	/** Index of the selected tab, -1 for none. */
	public int mSelectedTabIndex = 0;

	private final OnClickListener mTabClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			setCurrentItem((Integer) view.getTag());
		}
	};

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Rebuilds one tab per icon (selector drawables). When a tab index is preset in
	 * mSelectedTabIndex it is chosen as with setCurrentItem.
	 */
	public void notifyDataSetChanged(int[] iconResIds) {
		removeAllViews();
		for (int i = 0; i < iconResIds.length; i++) {
			ImageView tab = new ImageView(getContext());
			tab.setImageResource(iconResIds[i]);
			tab.setTag(i);
			tab.setFocusable(true);
			tab.setOnClickListener(mTabClickListener);
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		if (mSelectedTabIndex >= 0) {
			setCurrentItem(mSelectedTabIndex);
		} else {
			topNavigationSelected(-1);
		}
	}

	/** Selects the tab at item and tells the host; -1 (or any other index without a tab) selects none. */
	public void setCurrentItem(int item) {
		topNavigationSelected(item);
		if (item < 0 || item >= getChildCount()) {
			return;
		}
		Context context = getContext();
		if (context instanceof HistoryFragmentActionListener) {
			((HistoryFragmentActionListener) context).setTopNavigationHeaders(item);
		} else if (context instanceof FragmentActionListener) {
			((FragmentActionListener) context).setTopNavigationHeaders(item);
		}
	}

	/** Only marks the tab at item as selected; the host is not called. */
	public void topNavigationSelected(int item) {
		mSelectedTabIndex = item;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == item);
		}
	}
}

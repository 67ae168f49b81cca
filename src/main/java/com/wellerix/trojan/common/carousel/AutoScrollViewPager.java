package com.wellerix.trojan.common.carousel;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every interval while auto scroll is on; after the
 * last page of a finite adapter it goes back to the first.
 */
public class AutoScrollViewPager extends ViewPager {

	private long interval = 1500;
	private boolean isAutoScroll;
	private final Handler handler = new Handler();
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (!isAutoScroll) {
				return;
			}
			scrollOnce();
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Starts auto scroll; the first move happens after one interval. */
	public void startAutoScroll() {
		startAutoScroll((int) interval);
	}

	/** Starts auto scroll; the first move happens after delayTimeInMills. */
	public void startAutoScroll(int delayTimeInMills) {
		isAutoScroll = true;
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, delayTimeInMills);
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	/** Time between two moves, in milliseconds. */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		setCurrentItem(next < adapter.getCount() ? next : 0, true);
	}

	@Override
	protected void onDetachedFromWindow() {
		// a detached pager must not keep its screen alive through the pending task
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}

package com.wellerix.trojan.common.carousel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Dot indicator of the game tutorial pagers; page change events reach the listener set with
 * setOnPageChangeListener.
 */
public class TutorialCirclePageIndicator extends CirclePageIndicator {

	public TutorialCirclePageIndicator(Context context) {
		super(context);
	}

	public TutorialCirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

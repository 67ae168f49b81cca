package com.wellerix.trojan.common.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView set in HelveticaNeueMedium (assets/fonts/HelveticaNeueMedium.ttf).
 */
public class HelveticaNeueMediumTextView extends TextView {

	private static Typeface typeface;

	public HelveticaNeueMediumTextView(Context context) {
		this(context, null);
	}

	public HelveticaNeueMediumTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueMedium.ttf");
		}
		setTypeface(typeface);
	}
}

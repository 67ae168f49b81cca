package com.wellerix.trojan.common.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView set in HelveticaNeueMediumBold (assets/fonts/HelveticaNeueMediumBold.ttf).
 */
public class HelveticaNeueMediumBoldTextView extends TextView {

	private static Typeface typeface;

	public HelveticaNeueMediumBoldTextView(Context context) {
		this(context, null);
	}

	public HelveticaNeueMediumBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueMediumBold.ttf");
		}
		setTypeface(typeface);
	}
}

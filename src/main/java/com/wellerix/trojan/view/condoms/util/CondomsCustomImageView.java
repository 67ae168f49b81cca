/*
 * An ImageView that shrinks what it draws on low-density screens by scaling the canvas before the
 * normal image drawing runs. At density exactly 1.0 content is drawn at 51% size and at exactly
 * 1.5 at 75%. Every other density draws unscaled.
 */
package com.wellerix.trojan.view.condoms.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CondomsCustomImageView extends ImageView {
	Context mContext;

	public CondomsCustomImageView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
	

	public CondomsCustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public CondomsCustomImageView(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = mContext.getResources().getDisplayMetrics().density;
		if (density == 1.0) {
			canvas.scale(0.51f, 0.51f);
		} else if (density == 1.5) {
			canvas.scale(0.75f, 0.75f);
		}
		// Drawn after the scale, so the image itself is shrunk.
		super.onDraw(canvas);
	}
}

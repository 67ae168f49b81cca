// Plain stand-in for a page-curl renderer's page: a bitmap and a colour per side, drawn with Canvas.
package com.wellerix.trojan.view.history.lubes.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * One sheet of a CurlView. Sides: 1 = front, 2 = back (3 = both).
 */
public class CurlPage {

	public static final int SIDE_FRONT = 1;
	public static final int SIDE_BACK = 2;

	private Bitmap mTextureFront;
	private Bitmap mTextureBack;
	private int mColorFront = Color.WHITE;
	private int mColorBack = Color.WHITE;
	private final Paint mPaint = new Paint();
	private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public void setTexture(Bitmap texture, int side) {
		if ((side & SIDE_FRONT) != 0) {
			mTextureFront = texture;
		}
		if ((side & SIDE_BACK) != 0) {
			mTextureBack = texture;
		}
	}

	public void setColor(int color, int side) {
		if ((side & SIDE_FRONT) != 0) {
			mColorFront = color;
		}
		if ((side & SIDE_BACK) != 0) {
			mColorBack = color;
		}
	}

	/** Fills rect with the side's colour and draws its bitmap, if any, over it. */
	void draw(Canvas canvas, Rect rect, int side) {
		Bitmap texture = side == SIDE_FRONT ? mTextureFront : mTextureBack;
		mPaint.setColor(side == SIDE_FRONT ? mColorFront : mColorBack);
		canvas.drawRect(rect, mPaint);
		if (texture != null) {
			canvas.drawBitmap(texture, null, rect, mBitmapPaint);
		}
	}
}

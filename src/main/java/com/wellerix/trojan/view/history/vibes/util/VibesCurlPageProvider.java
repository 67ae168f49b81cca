package com.wellerix.trojan.view.history.vibes.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Vibrator handbook pages: page i is the drawable info_vibes_<i>, fitted and centred on a plain
 * background; the back of each page is a plain colour. The page count is the number of those
 * drawables, numbered from 0 without gaps.
 */
public class VibesCurlPageProvider implements CurlView.PageProvider {

	private Context mContext;
	private int pageCount;

	public VibesCurlPageProvider(Context context) {
		mContext = context;
		while (drawableId(pageCount) != 0) {
			pageCount++;
		}
	}

	private int drawableId(int index) {
		return mContext.getResources().getIdentifier("info_vibes_" + index, "drawable", mContext.getPackageName());
	}

	@Override
	public int getPageCount() {
		return pageCount;
	}

	@Override
	public void updatePage(CurlPage page, int width, int height, int index) {
		page.setTexture(loadBitmap(width, height, index), 1);
		page.setColor(Color.parseColor("#6b3672"), 2);
	}

	private Bitmap loadBitmap(int width, int height, int index) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.parseColor("#341757"));
		Drawable d = mContext.getResources().getDrawable(drawableId(index));

		// Scaled to the page width keeping its aspect ratio, or to the height if that is too tall.
		int imageWidth = width;
		int imageHeight = (imageWidth * d.getIntrinsicHeight()) / d.getIntrinsicWidth();
		if (imageHeight > height) {
			imageHeight = height;
			imageWidth = (imageHeight * d.getIntrinsicWidth()) / d.getIntrinsicHeight();
		}
		int left = (width - imageWidth) / 2;
		int top = (height - imageHeight) / 2;
		d.setBounds(new Rect(left, top, left + imageWidth, top + imageHeight));
		d.draw(new Canvas(b));
		return b;
	}
}

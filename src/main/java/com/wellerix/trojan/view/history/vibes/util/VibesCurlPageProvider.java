package com.wellerix.trojan.view.history.vibes.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Vibrator handbook pages, as in the lube flipbook: page i is the drawable info_vibes_<i>, fitted
 * and centred on a plain background; the back of each page is a plain colour.
 */
public class VibesCurlPageProvider implements CurlView.PageProvider {

	private Context mContext;

	public VibesCurlPageProvider(Context context) {
		mContext = context;
	}

	@Override
	public int getPageCount() {
		// Has to match the drawables info_vibes_0 to info_vibes_3.
		return 4;
	}

	@Override
	public void updatePage(CurlPage page, int width, int height, int index) {
		page.setTexture(loadBitmap(width, height, index), 1);
		page.setColor(Color.parseColor("#6b3672"), 2);
	}

	private Bitmap loadBitmap(int width, int height, int index) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.parseColor("#341757"));
		Drawable d = mContext.getResources().getDrawable(mContext.getResources().getIdentifier(
				"info_vibes_" + index, "drawable", mContext.getPackageName()));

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

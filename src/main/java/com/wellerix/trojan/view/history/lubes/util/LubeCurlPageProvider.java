/*
 * Supplies the pages of a page-curl view: a fixed count of 24, and for each index a bitmap on the
 * front side and a solid color on the back. loadBitmap fills a page-sized bitmap with a background
 * color and looks up the drawable whose resource name ends in the index. It scales that drawable
 * to fit the page while keeping its aspect ratio, centers it and draws it. It also sends an
 * analytics screen view named by the same index in the lubes_flipbook string array.
 */
package com.wellerix.trojan.view.history.lubes.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.wellerix.trojan.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class LubeCurlPageProvider implements CurlView.PageProvider {

	Context mContext;
	private Tracker tracker;

	WebView webview;

	public LubeCurlPageProvider(Context context) {
		mContext = context;
		EasyTracker.getInstance().setContext(mContext);

		tracker = EasyTracker.getTracker();
		webview = new WebView(mContext);

	}

	@Override
	public int getPageCount() {

		return 24;
	}

	@Override
	public void updatePage(CurlPage page, int width, int height, int index) {

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.condoms_history_lubes_info_view, null);

		Bitmap front = loadBitmap(width, height, index, view);
		// texture on the front side, plain color on the back side
		page.setTexture(front, 1);

		page.setColor(Color.parseColor("#6b3672"), 2);

	}

	@SuppressLint("SetJavaScriptEnabled")
	private Bitmap loadBitmap(int width, int height, int index, View view) {

		// The bitmap is filled first so any area the scaled image leaves uncovered shows the
		// background color.
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.parseColor("#341757"));

		Canvas c = new Canvas(b);

		// The resource name is built from the page index; for example, index 5 looks up
		// "info_lubes_5".
		int drawableID = mContext.getResources().getIdentifier(
				"info_lubes_" + index, "drawable", mContext.getPackageName());

		Drawable d = mContext.getResources().getDrawable(drawableID);

		int margin = 0;
		int border = 0;
		Rect r = new Rect(margin, margin, width - margin, height - margin);
		// This array is indexed by page index, so it needs an entry for every page that is
		// rendered.
		String lubesStrings[] = mContext.getResources().getStringArray(
				R.array.lubes_flipbook);

		// GoogleTrcaker
		tracker.sendView(lubesStrings[index]);
		int imageWidth = r.width() - (border * 2);
		// Fit by width first, then by height if the result is too tall. For a 600x800 page and a
		// 300x600 drawable, the height is 600*600/300 = 1200, which exceeds 800, so the height
		// becomes 800 and the width 800*300/600 = 400.
		int imageHeight = (imageWidth * d.getIntrinsicHeight())
				/ d.getIntrinsicWidth();
		if (imageHeight > r.height() - (border * 2)) {
			imageHeight = r.height() - (border * 2);
			imageWidth = (imageHeight * d.getIntrinsicWidth())
					/ d.getIntrinsicHeight();
		}

		// This centers the fitted size in the page. With the example above, left = (600-400)/2 =
		// 100 and right = 500, while top stays 0.
		r.left += ((r.width() - imageWidth) / 2) - border;
		r.right = r.left + imageWidth + border + border;
		r.top += ((r.height() - imageHeight) / 2) - border;
		r.bottom = r.top + imageHeight + border + border;

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.parseColor("#00000000"));

		c.drawRect(r, p);

		r.left += border;
		r.right -= border;
		r.top += border;
		r.bottom -= border;
		// The drawable is stretched into the centered rectangle, and with border at 0 the insets
		// above leave it unchanged.
		d.setBounds(r);
		d.draw(c);

		return b;
	}

}

// Plain stand-in for a page-curl renderer: the vibes handbook's twin of the lube flipbook's view.
package com.wellerix.trojan.view.history.vibes.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The lube flipbook's CurlView, with this package's page, provider and observer types.
 */
public class CurlView extends com.wellerix.trojan.view.history.lubes.util.CurlView {

	public interface PageProvider {
		int getPageCount();

		void updatePage(CurlPage page, int width, int height, int index);
	}

	public interface SizeChangedObserver {
		void onSizeChanged(int width, int height);
	}

	public CurlView(Context context) {
		super(context);
	}

	public CurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageProvider(final PageProvider pageProvider) {
		super.setPageProvider(new com.wellerix.trojan.view.history.lubes.util.CurlView.PageProvider() {
			public int getPageCount() {
				return pageProvider.getPageCount();
			}

			public void updatePage(com.wellerix.trojan.view.history.lubes.util.CurlPage page, int width,
					int height, int index) {
				pageProvider.updatePage((CurlPage) page, width, height, index);
			}
		});
	}

	public void setSizeChangedObserver(final SizeChangedObserver observer) {
		super.setSizeChangedObserver(new com.wellerix.trojan.view.history.lubes.util.CurlView.SizeChangedObserver() {
			public void onSizeChanged(int width, int height) {
				observer.onSizeChanged(width, height);
			}
		});
	}

	@Override
	protected CurlPage newPage() {
		return new CurlPage();
	}

	/** Counterpart of a GL view's resume: redraws, refilling pages as needed. */
	public void onResume() {
		invalidate();
	}

	/** Counterpart of a GL view's pause: releases the filled pages. */
	public void onPause() {
		resetPages();
	}
}

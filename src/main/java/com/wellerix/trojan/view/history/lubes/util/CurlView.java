// Plain stand-in for a page-curl renderer: a Canvas View that shows the pages and turns them on a drag, with no curl.
package com.wellerix.trojan.view.history.lubes.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the page at the current index, filled by a {@link PageProvider}. View mode 1 shows one
 * page; mode 2 shows two, the left one being the back of the previous page. Dragging slides the
 * page aside over the next (or the previous one in over it); letting go past a quarter of the
 * page width turns the page.
 */
public class CurlView extends View {

	public static final int SHOW_ONE_PAGE = 1;
	public static final int SHOW_TWO_PAGES = 2;

	public interface PageProvider {
		int getPageCount();

		void updatePage(CurlPage page, int width, int height, int index);
	}

	public interface SizeChangedObserver {
		void onSizeChanged(int width, int height);
	}

	private PageProvider mPageProvider;
	private SizeChangedObserver mSizeChangedObserver;
	private boolean mAllowLastPageCurl = true;
	private int mViewMode = SHOW_ONE_PAGE;
	private float mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;
	private int mCurrentIndex;
	/** Pages already filled by the provider, by index, for the current page size. */
	private final SparseArray<CurlPage> mPages = new SparseArray<CurlPage>();
	private float mDownX;
	private float mDragX;

	public CurlView(Context context) {
		super(context);
	}

	public CurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageProvider(PageProvider pageProvider) {
		mPageProvider = pageProvider;
		mCurrentIndex = 0;
		resetPages();
	}

	public void setSizeChangedObserver(SizeChangedObserver observer) {
		mSizeChangedObserver = observer;
	}

	/** Whether the last page can be turned to reveal an empty page. */
	public void setAllowLastPageCurl(boolean allowLastPageCurl) {
		mAllowLastPageCurl = allowLastPageCurl;
	}

	public int getCurrentIndex() {
		return mCurrentIndex;
	}

	public void setViewMode(int viewMode) {
		mViewMode = viewMode;
		resetPages();
	}

	/** Margins as fractions of the view's width and height. */
	public void setMargins(float left, float top, float right, float bottom) {
		mMarginLeft = left;
		mMarginTop = top;
		mMarginRight = right;
		mMarginBottom = bottom;
		resetPages();
	}

	/** Drops the filled pages, so the provider fills them again when drawn. */
	protected void resetPages() {
		mPages.clear();
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetPages();
		if (mSizeChangedObserver != null) {
			mSizeChangedObserver.onSizeChanged(w, h);
		}
	}

	/** Rect of the single page, or of the right page in two-page mode. */
	private Rect pageRect() {
		Rect r = new Rect((int) (getWidth() * mMarginLeft), (int) (getHeight() * mMarginTop),
				(int) (getWidth() * (1 - mMarginRight)), (int) (getHeight() * (1 - mMarginBottom)));
		if (mViewMode == SHOW_TWO_PAGES) {
			r.left = r.centerX();
		}
		return r;
	}

	private int lastIndex() {
		int count = mPageProvider == null ? 0 : mPageProvider.getPageCount();
		return mAllowLastPageCurl ? count : count - 1;
	}

	/** The page object the provider fills. */
	protected CurlPage newPage() {
		return new CurlPage();
	}

	private void drawPage(Canvas canvas, int index, Rect rect, int side) {
		if (mPageProvider == null || index < 0 || index >= mPageProvider.getPageCount()) {
			return;
		}
		CurlPage page = mPages.get(index);
		if (page == null) {
			page = newPage();
			mPageProvider.updatePage(page, rect.width(), rect.height(), index);
			mPages.put(index, page);
		}
		page.draw(canvas, rect, side);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect r = pageRect();
		if (r.isEmpty()) {
			return;
		}
		if (mViewMode == SHOW_TWO_PAGES) {
			Rect left = new Rect(r);
			left.offset(-r.width(), 0);
			drawPage(canvas, mCurrentIndex - 1, left, CurlPage.SIDE_BACK);
		}
		canvas.save();
		canvas.clipRect(r);
		if (mDragX < 0) {
			// the current page slides left off the next one
			drawPage(canvas, mCurrentIndex + 1, r, CurlPage.SIDE_FRONT);
			canvas.translate(mDragX, 0);
			drawPage(canvas, mCurrentIndex, r, CurlPage.SIDE_FRONT);
		} else {
			// the previous page slides in from the left over the current one
			drawPage(canvas, mCurrentIndex, r, CurlPage.SIDE_FRONT);
			if (mDragX > 0) {
				canvas.translate(mDragX - r.width(), 0);
				drawPage(canvas, mCurrentIndex - 1, r, CurlPage.SIDE_FRONT);
			}
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			mDragX = event.getX() - mDownX;
			if ((mDragX < 0 && mCurrentIndex >= lastIndex()) || (mDragX > 0 && mCurrentIndex <= 0)) {
				mDragX = 0;
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			if (Math.abs(mDragX) > pageRect().width() / 4) {
				mCurrentIndex += mDragX < 0 ? 1 : -1;
				dropFarPages();
			}
			mDragX = 0;
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			mDragX = 0;
			invalidate();
			return true;
		default:
			return true;
		}
	}

	/** Keeps only the pages next to the current one. */
	private void dropFarPages() {
		for (int i = mPages.size() - 1; i >= 0; i--) {
			if (Math.abs(mPages.keyAt(i) - mCurrentIndex) > 1) {
				mPages.removeAt(i);
			}
		}
	}
}

package com.wellerix.trojan.view.vibes.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wellerix.trojan.common.dto.ProductsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Products on a horizontal ring: the selected item is in front, the others smaller to its sides
 * and behind. Tapping an item or swiping rotates the ring; the first item is selected once the
 * carousel is shown. Going forward (swipe left) brings position n-1, then n-2, ... to the front.
 */
public class Carousel extends CarouselAdapter<BaseAdapter> {

	private static final float MIN_SCALE = 0.6f;

	private int mGravity = Gravity.CENTER;
	/** Ring rotation in items; equals the selected position once an animation ends. */
	private float mRotation;
	private ValueAnimator mAnimator;
	private Integer[] mDrawingOrder = new Integer[0];
	private float mDownX;
	private final int mTouchSlop;

	public Carousel(Context context, ArrayList<ProductsBean> products) {
		this(context, (AttributeSet) null);
		setAdapter(new ProductsAdapter(context, products));
	}

	public Carousel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setChildrenDrawingOrderEnabled(true);
	}

	public void setGravity(int gravity) {
		mGravity = gravity;
		requestLayout();
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
		for (int i = 0; i < getChildCount(); i++) {
			final int position = i;
			getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					rotateTo(position);
				}
			});
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// posted so a listener set right after addView() hears about the first item
		post(new Runnable() {
			@Override
			public void run() {
				if (mSelectedPosition == -1 && getChildCount() > 0) {
					setSelection(0);
				}
			}
		});
	}

	/** Selects position and turns the ring the short way round to bring it to the front. */
	private void rotateTo(int position) {
		if (position == mSelectedPosition) {
			return;
		}
		int count = getChildCount();
		float delta = position - mRotation;
		delta -= Math.round(delta / count) * count;
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		mAnimator = ValueAnimator.ofFloat(mRotation, mRotation + delta);
		mAnimator.setDuration(300);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mRotation = (Float) animation.getAnimatedValue();
				positionChildren();
			}
		});
		mAnimator.start();
		setSelection(position);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		// an item takes at most half the width, so its neighbours show beside it
		int childWidth = MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / 2, MeasureSpec.AT_MOST);
		int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Rect container = new Rect(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
		Rect box = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			Gravity.apply(mGravity, child.getMeasuredWidth(), child.getMeasuredHeight(), container, box);
			child.layout(box.left, box.top, box.right, box.bottom);
		}
		positionChildren();
	}

	/** Places each child on the ring by translation and scale, and orders them back to front. */
	private void positionChildren() {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		final float[] depth = new float[count];
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			double angle = -(i - mRotation) * 2 * Math.PI / count;
			float radius = (getWidth() - getPaddingLeft() - getPaddingRight() - child.getWidth()) / 2f;
			depth[i] = (float) Math.cos(angle);
			float scale = MIN_SCALE + (1 - MIN_SCALE) * (depth[i] + 1) / 2;
			child.setTranslationX((float) Math.sin(angle) * radius);
			child.setScaleX(scale);
			child.setScaleY(scale);
		}
		mDrawingOrder = new Integer[count];
		for (int i = 0; i < count; i++) {
			mDrawingOrder[i] = i;
		}
		Arrays.sort(mDrawingOrder, new Comparator<Integer>() {
			@Override
			public int compare(Integer a, Integer b) {
				return Float.compare(depth[a], depth[b]);
			}
		});
		invalidate();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		return mDrawingOrder.length == childCount ? mDrawingOrder[i] : i;
	}

	/** Takes over a horizontal swipe from the children. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - mDownX;
			int count = getChildCount();
			if (count > 0 && Math.abs(dx) > mTouchSlop) {
				// the item right of the front comes forward on a swipe left
				int step = dx < 0 ? -1 : 1;
				rotateTo(((mSelectedPosition + step) % count + count) % count);
			}
			return true;
		default:
			return true;
		}
	}

	/** One image per product, the drawable named by its product image. */
	private static class ProductsAdapter extends BaseAdapter {

		private final Context mContext;
		private final ArrayList<ProductsBean> mProducts;

		ProductsAdapter(Context context, ArrayList<ProductsBean> products) {
			mContext = context;
			mProducts = products;
		}

		@Override
		public int getCount() {
			return mProducts.size();
		}

		@Override
		public Object getItem(int position) {
			return mProducts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(mContext);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			imageView.setImageResource(mContext.getResources().getIdentifier(
					mProducts.get(position).getProductImage(), "drawable", mContext.getPackageName()));
			return imageView;
		}
	}
}

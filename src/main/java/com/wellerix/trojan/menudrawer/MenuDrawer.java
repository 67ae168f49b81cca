package com.wellerix.trojan.menudrawer;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Sliding menu drawer. It becomes the activity's content view and holds two containers: the
 * menu, laid out along one edge, and the content above it. Opening slides the content aside to
 * reveal the menu behind it.
 */
public class MenuDrawer extends ViewGroup {

    /** Where the menu sits relative to the content. */
    public enum Type {
        BEHIND
    }

    /** Views are moved with translation properties (API 11+). */
    static final boolean USE_TRANSLATIONS = true;

    private static final int MENU_SIZE_DP = 240;
    private static final int SHADOW_SIZE_DP = 6;
    private static final int ANIMATION_DURATION = 300;

    private final FrameLayout mMenuContainer;
    private final FrameLayout mContentContainer;
    private final GradientDrawable mDropShadow;
    private Position mPosition = Position.LEFT;
    private boolean mMenuVisible;
    private boolean mDropShadowEnabled;
    private int mMenuSize;
    private View mActiveView;

    public MenuDrawer(Context context) {
        this(context, null);
    }

    public MenuDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMenuContainer = new FrameLayout(context);
        mMenuContainer.setVisibility(View.INVISIBLE);
        mContentContainer = new FrameLayout(context);
        addView(mMenuContainer);
        addView(mContentContainer);
        mDropShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {0x00000000, 0x66000000});
        setWillNotDraw(false);
    }

    /** Creates a drawer and installs it as the activity's content view. */
    public static MenuDrawer attach(Activity activity, Type type, Position position) {
        MenuDrawer drawer = new MenuDrawer(activity);
        drawer.mPosition = position;
        activity.setContentView(drawer);
        return drawer;
    }

    /** Inflates the layout into the content container with the activity's inflater. */
    public void setContentView(int layoutResId) {
        mContentContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, mContentContainer, true);
    }

    public void setMenuView(View view) {
        mMenuContainer.removeAllViews();
        mMenuContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only 0 (no dragging) is used, and dragging is not implemented: the drawer opens and closes by calls. */
    public void setTouchMode(int mode) {
    }

    public void setDropShadowEnabled(boolean enabled) {
        mDropShadowEnabled = enabled;
        invalidate();
    }

    /** Marks the given menu view as the active (selected) one. */
    public void setActiveView(View v, int position) {
        if (mActiveView != null) {
            mActiveView.setSelected(false);
        }
        mActiveView = v;
        if (v != null) {
            v.setSelected(true);
        }
    }

    public void toggleMenu() {
        if (mMenuVisible) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    private void openMenu() {
        mMenuVisible = true;
        mMenuContainer.setVisibility(View.VISIBLE);
        animateContent(openOffset());
    }

    public void closeMenu() {
        mMenuVisible = false;
        animateContent(0);
    }

    /** Content offset that uncovers the whole menu. */
    private int openOffset() {
        return mPosition == Position.LEFT || mPosition == Position.TOP ? mMenuSize : -mMenuSize;
    }

    private boolean isHorizontal() {
        return mPosition == Position.LEFT || mPosition == Position.RIGHT;
    }

    private void animateContent(float offset) {
        mContentContainer.animate().cancel();
        mContentContainer.animate()
                .translationX(isHorizontal() ? offset : 0)
                .translationY(isHorizontal() ? 0 : offset)
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(new SmoothInterpolator())
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // redraws the drop shadow along the moving edge
                        invalidate();
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (!mMenuVisible) {
                            mMenuContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        boolean horizontal = isHorizontal();
        mMenuSize = Math.min((int) (MENU_SIZE_DP * getResources().getDisplayMetrics().density), horizontal ? width : height);
        mContentContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mMenuContainer.measure(MeasureSpec.makeMeasureSpec(horizontal ? mMenuSize : width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(horizontal ? height : mMenuSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mContentContainer.layout(0, 0, width, height);
        switch (mPosition) {
        case LEFT:
            mMenuContainer.layout(0, 0, mMenuSize, height);
            break;
        case RIGHT:
            mMenuContainer.layout(width - mMenuSize, 0, width, height);
            break;
        case TOP:
            mMenuContainer.layout(0, 0, width, mMenuSize);
            break;
        default:
            mMenuContainer.layout(0, height - mMenuSize, width, height);
            break;
        }
        if (changed && mMenuVisible) {
            // keep an open menu fully uncovered at the new size
            mContentContainer.animate().cancel();
            mContentContainer.setTranslationX(isHorizontal() ? openOffset() : 0);
            mContentContainer.setTranslationY(isHorizontal() ? 0 : openOffset());
        }
    }

    /** While open, a touch on the uncovered content closes the menu. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mMenuVisible && ev.getAction() == MotionEvent.ACTION_DOWN && !isOverMenu(ev.getX(), ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMenuVisible && ev.getAction() == MotionEvent.ACTION_DOWN && !isOverMenu(ev.getX(), ev.getY())) {
            closeMenu();
            return true;
        }
        return false;
    }

    private boolean isOverMenu(float x, float y) {
        return x >= mMenuContainer.getLeft() && x < mMenuContainer.getRight()
                && y >= mMenuContainer.getTop() && y < mMenuContainer.getBottom();
    }

    /** Draws a shadow along the content edge that faces the menu. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mDropShadowEnabled || mMenuContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        int shadow = (int) (SHADOW_SIZE_DP * getResources().getDisplayMetrics().density);
        int left = ViewHelper.getLeft(mContentContainer);
        int top = ViewHelper.getTop(mContentContainer);
        int right = ViewHelper.getRight(mContentContainer);
        int bottom = ViewHelper.getBottom(mContentContainer);
        switch (mPosition) {
        case LEFT:
            mDropShadow.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            mDropShadow.setBounds(left - shadow, top, left, bottom);
            break;
        case RIGHT:
            mDropShadow.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            mDropShadow.setBounds(right, top, right + shadow, bottom);
            break;
        case TOP:
            mDropShadow.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            mDropShadow.setBounds(left, top - shadow, right, top);
            break;
        default:
            mDropShadow.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
            mDropShadow.setBounds(left, bottom, right, bottom + shadow);
            break;
        }
        mDropShadow.draw(canvas);
    }
}

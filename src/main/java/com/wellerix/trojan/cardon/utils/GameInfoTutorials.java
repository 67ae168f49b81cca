/*
 * Draws a filled blue rounded box across the screen with a triangular pointer toward a target
 * view, and lays out heading and body text inside that box. The constructor reads the display size
 * and, from the caller label, sets the box's vertical band, with halfdevicehalf as its top and
 * devicehalf as its bottom. Create must run before the first draw: it stores the tutorial index
 * and builds the paint, the pointer path through Calculate and the box through drawRectF. onDraw
 * then paints both shapes and draws a text layout, built and measured on every call, moved into
 * the box.
 */
package com.wellerix.trojan.cardon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.fonts.widget.CustomFontTextView;

public class GameInfoTutorials extends LinearLayout {

	Context mContext;
	Canvas mCanvas;

	public GameInfoTutorials(Context context, String fromActivity) {
		super(context);

		mContext = context;

		// The context is cast to Activity to reach the window manager, so any other Context type
		// throws here; the size is in pixels.
		Display display = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		Point outSize = new Point();
		display.getSize(outSize);
		deviceWidth = outSize.x;
		deviceHeight = outSize.y;
		mFromActivity = fromActivity;

		// Calculate Devicehalf and HalfDevicehalf
		if (fromActivity == "game_entry_activity") {
			devicehalf = (int) (deviceHeight * 0.55F);
			halfdevicehalf = (int) (deviceHeight * 0.3F);
		} else if (fromActivity == "custom_card_activity") {
			devicehalf = (int) (deviceHeight * 0.85F);
			halfdevicehalf = (int) (deviceHeight * 0.6F);
		} else if (fromActivity == "game_non_judge_activity") {
			devicehalf = (int) (deviceHeight * 0.7F);
			halfdevicehalf = (int) (deviceHeight * 0.5F);
		}

	}

	static final String TAG = "Slice";

	Paint mPaint;
	Path mPath;
	RectF rectF;
	float scale;
	/**
	 * pos is the index into the tutorial heading and content arrays that onDraw reads.
	 */
	int deviceWidth = 0, deviceHeight = 0, devicehalf, halfdevicehalf, pos;
	String mFromActivity;

	/**
	 * view_x and view_y locate the target and rect gives its bounds; together they set the
	 * pointer's base point and its tip height.
	 */
	public void Create(Context context, CardonConstants.Direction direction,
			int view_x, int pos, int view_y, Rect rect) {

		Log.i(TAG, "Creating .@@@@@@@@@@@@@@@..");

		this.pos = pos;

		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);

		mPaint.setColor(Color.parseColor("#3FA2D9"));

		Point A = new Point();

		A.x = view_x;

		System.out.println("---------VIEWWWWWWWWWW-->>>>>>" + view_x
				+ "---VIEW1111111111->>>>>>" + rect.bottom + "-->>>"
				+ direction + "-->>>" + rect.top);

		// Each label picks where the pointer's base starts (A) and moves view_y, which becomes the
		// tip's y in Calculate.
		if (mFromActivity == "game_entry_activity") {
			if (direction == CardonConstants.Direction.SOUTH) {
				// On SOUTH the x is doubled, so view_x 100 puts the base at x 200 on the box's
				// bottom edge.
				A.x = view_x + view_x;
				A.y = devicehalf;
				view_y = view_y - (rect.bottom / 2);
			} else {
				A.y = halfdevicehalf;
				// For example, rect.right 200 and view_x 100 give A.x = 100 + 100 - 25 = 175 on
				// the box's top edge.
				A.x = ((rect.right) / 2) + view_x - 25;
				view_y = (view_y + rect.bottom) + rect.bottom;
			}
		} else if (mFromActivity == "custom_card_activity") {

			A.y = halfdevicehalf;

			A.x = (int) (deviceWidth * 0.45F);
			view_y = (view_y + rect.bottom) + rect.bottom;

		} else if (mFromActivity == "game_non_judge_activity") {
			A.y = devicehalf;
			A.x = view_x;
			view_y = view_y - 50;
		}

		// The pointer base is 10% of the screen width wide, e.g. 108 px on a 1080 px display.
		mPath = Calculate(A, (int) (deviceWidth * 0.1F), direction, view_y);

		rectF = drawRectF(A);

	}

	// Method for Draw the Rectancle (RoundRect)
	private RectF drawRectF(Point A) {

		// The box is inset 20 px from each side and fills the vertical band set in the
		// constructor.
		RectF roundRect = new RectF(20, halfdevicehalf, deviceWidth - 20,
				devicehalf);

		return roundRect;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Log.i(TAG, "Drawing ..@@@@@@@@@@@@@@@.");

		mCanvas = canvas;

		// Box and pointer use the same fill paint, so they read as one shape.
		canvas.drawRoundRect(rectF, 10, 10, mPaint);
		canvas.drawPath(mPath, mPaint);

		// Text Inforamtion
		LinearLayout mLLayout = new LinearLayout(mContext);
		mLLayout.setOrientation(LinearLayout.VERTICAL);
		mLLayout.setGravity(Gravity.CENTER);

		CustomFontTextView mTextView = new CustomFontTextView(mContext);
		CustomFontTextView mTextView_content = new CustomFontTextView(mContext);
		mTextView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
				"fonts/HelveticaNeueLTStd_Cn.otf"));
		mTextView.setPadding(20, 0, 20, 0);
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setTextColor(Color.WHITE);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);

		mTextView_content.setTypeface(Typeface.createFromAsset(
				mContext.getAssets(), "fonts/HelveticaNeueLTStd_Cn.otf"));
		mTextView_content.setPadding(20, 10, 20, 0);
		mTextView_content.setGravity(Gravity.CENTER);
		mTextView_content.setTextColor(Color.WHITE);
		mTextView_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		String[] tutorilas_Content = null;
		String[] tutorilas_Content1 = null;
		Resources r = getResources();

		// Text is set only for game_non_judge_activity, and pos must be a valid index into both
		// arrays; other labels draw empty text views.
		if (mFromActivity == "game_non_judge_activity") {
			tutorilas_Content1 = r
					.getStringArray(R.array.nonjudge_card_info_tutorials_heading);
			mTextView.setText(tutorilas_Content1[pos]);

			tutorilas_Content = r
					.getStringArray(R.array.nonjudge_card_info_tutorials_content);
			mTextView_content.setText(tutorilas_Content[pos]);
		}

		mLLayout.addView(mTextView, 0);
		mLLayout.addView(mTextView_content, 1);

		// Exact specs equal to the box size make the vertical, centred layout fill the box and
		// centre both text views in it.
		int widthSpec = MeasureSpec
				.makeMeasureSpec((int) rectF.width(), MeasureSpec.EXACTLY);
		int heigthSpec = MeasureSpec.makeMeasureSpec((int) rectF.height(),
				MeasureSpec.EXACTLY);
		// Measure the text layout
		mLLayout.measure(widthSpec, heigthSpec);

		// LinearLayout Measured Layout
		mLLayout.layout(20, halfdevicehalf, deviceWidth - 20, devicehalf);

		// Draw the Text View
		canvas.translate(rectF.left, rectF.top);
		mLLayout.draw(canvas);

	}

	// Method for Drawing the Path
	private Path Calculate(Point A, int size,
			CardonConstants.Direction isNorthtoSouth, int view_y) {

		Log.i(TAG, "Calculating ...");

		Point B = null;
		Point C = null;

		// Both directions build the same triangle: A and B share A's y, size apart, and the tip C
		// sits midway at view_y; e.g. A(175,576), size 108, view_y 400 gives B(283,576) and
		// C(229,400).
		if (isNorthtoSouth == CardonConstants.Direction.NORTH) {
			B = new Point(A.x + size, A.y);
			C = new Point(A.x + size / 2, view_y);

		} else if (isNorthtoSouth == CardonConstants.Direction.SOUTH) {
			B = new Point(A.x + size, A.y);
			C = new Point(A.x + size / 2, view_y);
		}

		Path path = new Path();
		// The path is left open, and the FILL paint fills it as a closed triangle.
		path.moveTo(A.x, A.y);
		path.lineTo(B.x, B.y);
		path.lineTo(C.x, C.y);

		return path;
	}

}

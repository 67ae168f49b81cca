package com.wellerix.trojan.common.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ViewAnimator;

/**
 * Card flip between the children of a ViewAnimator, built from FlipAnimation.
 */
public class AnimationFactory {

	/** Length of each half of a flip, in milliseconds. */
	private static final long FLIP_HALF_DURATION = 500;

	/** LEFT_RIGHT shows the next child, RIGHT_LEFT the previous one. */
	public enum FlipDirection {
		LEFT_RIGHT, RIGHT_LEFT
	}

	/**
	 * Flips the animator to its next (LEFT_RIGHT) or previous (RIGHT_LEFT) child at once; the
	 * outgoing child turns away over the first half and the incoming one turns in over the second.
	 * Unless isFirstFlip, the callback is told when the flip has ended.
	 */
	public static void flipTransition(final ViewAnimator viewAnimator, FlipDirection dir,
			GetAnimationCallBack getAnimationCallBack, boolean isFirstFlip) {
		float cx = viewAnimator.getWidth() / 2.0f;
		float cy = viewAnimator.getHeight() / 2.0f;
		float angle = dir == FlipDirection.LEFT_RIGHT ? 90 : -90;

		FlipAnimation outFlip = new FlipAnimation(0, angle, cx, cy, FlipAnimation.SCALE_DEFAULT,
				FlipAnimation.ScaleUpDownEnum.SCALE_DOWN, getAnimationCallBack, true);
		outFlip.setDuration(FLIP_HALF_DURATION);
		outFlip.setFillAfter(true);
		outFlip.setInterpolator(new AccelerateInterpolator());

		FlipAnimation inFlip = new FlipAnimation(-angle, 0, cx, cy, FlipAnimation.SCALE_DEFAULT,
				FlipAnimation.ScaleUpDownEnum.SCALE_UP, getAnimationCallBack, isFirstFlip);
		inFlip.setDuration(FLIP_HALF_DURATION);
		inFlip.setStartOffset(FLIP_HALF_DURATION);
		inFlip.setFillAfter(true);
		inFlip.setInterpolator(new AccelerateInterpolator());
		inFlip.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// FlipAnimation reports its end state to the callback when polled
				animation.hasEnded();
			}
		});

		// the children are switched plainly and each is given its half of the flip (a parent still
		// draws a gone child while it animates)
		View outgoing = viewAnimator.getCurrentView();
		if (dir == FlipDirection.LEFT_RIGHT) {
			viewAnimator.showNext();
		} else {
			viewAnimator.showPrevious();
		}
		outgoing.startAnimation(outFlip);
		viewAnimator.getCurrentView().startAnimation(inFlip);
	}
}

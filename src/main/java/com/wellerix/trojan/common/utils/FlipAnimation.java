package com.wellerix.trojan.common.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * @ClassName FlipAnimation
 * @@Description This class handles a flipping animation around the Y axis, with optional scaling.
 */
public class FlipAnimation extends Animation {
	private final float mFromDegrees;
	private final float mToDegrees;
	private final float mCenterX;
	private final float mCenterY;
	private float scale;
	private final ScaleUpDownEnum scaleType;
	private Camera mCamera;
	private GetAnimationCallBack animationCallBack;
	private boolean isFirstFlip;
	
	public static final float 	SCALE_DEFAULT 	= 0.75f; // default
	
	
	/**
	 * Rotates from fromDegrees to toDegrees around (centerX, centerY); a scale outside the open
	 * range (0,1) falls back to SCALE_DEFAULT and a null scaleType to SCALE_CYCLE.
	 */
	public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float scale, ScaleUpDownEnum scaleType,GetAnimationCallBack getAnimationCallBack,boolean isFirstFlip) {
		
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
		mCenterX = centerX;
		mCenterY = centerY;
		
		// holds scale in the range of (0,1)
		this.scale = (scale <= 0 || scale >= 1) ? SCALE_DEFAULT : scale;
		
		// scale type
		this.scaleType = (scaleType == null) ? ScaleUpDownEnum.SCALE_CYCLE : scaleType;
		
		this.animationCallBack = getAnimationCallBack;
		
		this.isFirstFlip = isFirstFlip;
	}
	@Override
	public boolean hasEnded() {
		// When isFirstFlip is false, every hasEnded poll reports the current end state to the
		// callback, so the callback must be non-null in that case.
		if(!isFirstFlip){
			animationCallBack.setAnimation(super.hasEnded());
		}
		return super.hasEnded();
	}
	
	
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The Camera is created here rather than in the constructor, so applyTransformation must
		// not run before initialize.
		mCamera = new Camera();
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = mFromDegrees;
		// Linear interpolation, e.g. 0 to 180 degrees at interpolatedTime 0.5 gives 90.
		float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);
		
		final float centerX = mCenterX;
		final float centerY = mCenterY;
		final Camera camera = mCamera;
		
		final Matrix matrix = t.getMatrix();
		
		// save/restore keeps the rotation from accumulating on the shared Camera across frames.
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		
		// Pre and post translation move the pivot from the view origin to the given center.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
		matrix.preScale(scaleType.getScale(scale, interpolatedTime),  scaleType.getScale(scale, interpolatedTime), centerX, centerY);
		
	}
	
	
	
	/** how the view is scaled during the flip **/
	public enum ScaleUpDownEnum {
		SCALE_UP, 		// scale up
		SCALE_DOWN, 	// scale down
		SCALE_CYCLE, 	// scale down, then scale up to the original size
		SCALE_NONE; 	// no scale 
		
		/**
		 * Gets the scale based on the original scale ratio.
		 * 
		 * @param original	the original ratio
		 * @param current	the current available ratio
		 * @return			the scale ratio
		 */
		public float getScale(float original, float current) {
			float retValue = 1.0f;
			// With original 0.75: CYCLE gives 1.0 at 0, 0.75 at 0.5 and 1.0 at 1; UP goes 0.75 to
			// 1; DOWN goes 1 to 0.75.
			switch(this){
			case SCALE_CYCLE:
				// scale down first, then scale up
				final boolean isScaleUp = (current > 0.5);
				if(isScaleUp)
					retValue = original + (1.0f - original) * (current - 0.5f) * 2 ;
				else
					retValue = 1 - (1.0f - original) * (2*current);
				break;
			case SCALE_UP:
				retValue = original + (1.0f - original) * current;
				break;
			case SCALE_DOWN:
				retValue = 1 - (1.0f - original) * current;
				break;
			default: retValue = 1.0f;
			}
			
			return retValue;
		}
	}
	
	
}

/*
 * Eases animations out by returning (t-1)^5+1, so output rises fast from 0 and flattens as it
 * reaches 1.
 */
package com.wellerix.trojan.menudrawer;

import android.view.animation.Interpolator;

class SmoothInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}

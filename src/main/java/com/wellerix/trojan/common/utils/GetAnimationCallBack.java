package com.wellerix.trojan.common.utils;

/**
 * Receives the end state of a FlipAnimation each time hasEnded is polled.
 */
public interface GetAnimationCallBack {

	public void setAnimation(boolean animation);
}

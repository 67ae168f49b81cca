/*
 * Declares one callback that receives an int index through setCurrentIndex.
 */
package com.wellerix.trojan.view.history.lubes;

public interface GetCurlViewAnimationCallBack {
	void setCurrentIndex(int i);
}

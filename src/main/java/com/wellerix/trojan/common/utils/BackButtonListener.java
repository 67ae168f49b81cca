package com.wellerix.trojan.common.utils;

/**
 * Listener that assists in handling only 'back button fragments'.
 */

public interface BackButtonListener {

	/**
	 * Called when the back button of a back-button fragment is clicked.
	 */
	public void handleBackBtnClicked();
}

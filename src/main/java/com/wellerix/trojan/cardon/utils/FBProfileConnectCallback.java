/*
 * Declares a single callback that hands its implementer a yes-or-no connection result.
 */
package com.wellerix.trojan.cardon.utils;

public interface FBProfileConnectCallback {
	public void isConnectFB(boolean yesOrNo);
}

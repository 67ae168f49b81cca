/*
 * Callback telling a listener whether the game was quit.
 */
package com.wellerix.trojan.cardon.utils;

public interface CardonGameQuitCallback {
	public void isGameQuit(boolean isQuit);
}

/*
 * Callback reporting whether a profile instance has been created.
 */
package com.wellerix.trojan.cardon.utils;

public interface CardonGameProfileCallback{
	void isProfileInstaceCreated(boolean isProfileInstanceCreated);
}

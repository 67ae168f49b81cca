package com.wellerix.trojan.cardon.utils;

/**
 * Told when InsertionListView starts and ends the animation of a newly added row.
 */
public interface OnRowAdditionAnimationListener {

	public void onRowAdditionAnimationStart();

	public void onRowAdditionAnimationEnd();
}

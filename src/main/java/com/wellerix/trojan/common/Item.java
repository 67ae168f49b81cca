/*
 * Holds a menu entry's title and icon resource id; the constructor is package-private, so only
 * classes in this package can create entries.
 */
package com.wellerix.trojan.common;

public class Item {
	public String mTitle;
	public int mIconRes;

	Item(String title, int iconRes) {
		mTitle = title;
		mIconRes = iconRes;
	}
}

package com.wellerix.trojan.common.utils;

import java.io.IOException;

/**
 * Host callbacks for the mansays section.
 */
public interface MansaysFragmentActionListener {

	void homeLaunch();
	
	void setTopNavigationHeaders(int navCase);

	/**
	 * Callers must handle the IOException thrown by copyWallpaper.
	 */
	void copyWallpaper(int mansaysCategoryIndex, String wallpaperFileName) throws IOException;

}

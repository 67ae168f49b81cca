package com.wellerix.trojan.common.utils;

import com.wellerix.trojan.common.topnav.TopHistoryNavigationFragment;

/**
 * Host callbacks for the history section.
 */
public interface HistoryFragmentActionListener {

	void homeLaunch();

	void onHistoryClicked();

	void setTopNavigationHeaders(int navCase);

	TopHistoryNavigationFragment getTopHistoryNavigationFragment();

	void onInfoClicked();

}

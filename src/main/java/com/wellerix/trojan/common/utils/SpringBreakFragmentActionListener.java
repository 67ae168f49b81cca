package com.wellerix.trojan.common.utils;

import com.wellerix.trojan.view.springbreak.TrojanSpringBreakNavigationFragment;

/**
 * Host callbacks for the spring break section.
 */
public interface SpringBreakFragmentActionListener {

	void homeLaunch();
	
	void setTopNavigationHeaders(int navCase);

	TrojanSpringBreakNavigationFragment getSpringBreakNavigationFragment();

}

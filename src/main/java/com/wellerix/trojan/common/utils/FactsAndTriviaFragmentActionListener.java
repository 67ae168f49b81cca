package com.wellerix.trojan.common.utils;

import com.wellerix.trojan.common.topnav.TopFactsAndTriviaNavigationFragment;

/**
 * Host callbacks for the facts and trivia section.
 */
public interface FactsAndTriviaFragmentActionListener {

	void homeLaunch();

	void setTopNavigationHeaders(int navCase);

	TopFactsAndTriviaNavigationFragment getTopFactsAndTriviaNavigationFragment();

}

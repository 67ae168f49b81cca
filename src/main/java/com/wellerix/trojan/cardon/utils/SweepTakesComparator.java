/*
 * Compares SweepTakesBean objects by sweepstakesId, using explicit less-than and greater-than
 * checks rather than subtraction. The result is -1, 0 or 1; for example, ids 3 and 7 give -1, and
 * equal ids give 0.
 */
package com.wellerix.trojan.cardon.utils;

import com.wellerix.trojan.cardon.dto.SweepTakesBean;

import java.util.Comparator;

public class SweepTakesComparator implements Comparator<SweepTakesBean> {
	
	// Orders beans by ascending sweepstakes id
	public int compare(SweepTakesBean mySweepBean1, SweepTakesBean mySweepBean2) {
		int returnValue = 0;
		if (mySweepBean1.sweepstakesId < mySweepBean2.sweepstakesId) {
		    returnValue = -1;
		} else if (mySweepBean1.sweepstakesId > mySweepBean2.sweepstakesId) {
			returnValue = 1;
		} else if (mySweepBean1.sweepstakesId == mySweepBean2.sweepstakesId) {
			returnValue = 0;
		}
		return returnValue;
	}
}

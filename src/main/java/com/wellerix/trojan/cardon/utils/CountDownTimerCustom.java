/*
 * A CountDownTimer that ignores ticks and raises a public flag on finishing, so callers can poll
 * for completion.
 */
package com.wellerix.trojan.cardon.utils;

import android.os.CountDownTimer;

public class CountDownTimerCustom extends CountDownTimer{
	/**
	 * Never reset, so it stays true after the first finish even if the timer is started again.
	 */
	public boolean hasfinished = false;
	public CountDownTimerCustom(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	@Override
	public void onFinish() {
		this.hasfinished =  true;
	}
	@Override
	public void onTick(long millisUntilFinished) {
	}
	
}

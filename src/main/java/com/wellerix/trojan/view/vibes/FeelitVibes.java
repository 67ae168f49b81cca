/*
 * Plays one of three fixed vibration rhythms picked by a pattern index, with gap lengths picked by
 * a speed index, and sends an analytics event for each request. One shared instance keeps the last
 * Vibrator, so cancelVibration stops a rhythm started by vibrateDevice and does nothing before the
 * first call.
 */
package com.wellerix.trojan.view.vibes;

import android.content.Context;
import android.os.Vibrator;

import com.wellerix.trojan.common.utils.MyLogger;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class FeelitVibes {

	private static final String TAG = FeelitVibes.class.getSimpleName();
	private static FeelitVibes sInstance = null;
	MyLogger logger = new MyLogger(TAG);
	Vibrator vibrator;
	private Tracker tracker;

	/**
	 * Lazily creates the single instance, so the vibrator field is shared by every caller of
	 * instance().
	 */
	public static FeelitVibes instance() {

		if (sInstance == null) {
			sInstance = new FeelitVibes();
		}

		return sInstance;
	}

	public void vibrateDevice(Context ctx,String speed1,String pattern1) {

		EasyTracker.getInstance().setContext(ctx);
		tracker = EasyTracker.getTracker();
		logger.d("-------------->> speed >> "+speed1+">> pattern >> "+pattern1);
		// Both strings must parse as integers or NumberFormatException is thrown; speed must be 0
		// to 4 to index v1 below.
		int speed = Integer.parseInt(speed1);
		int pattern = Integer.parseInt(pattern1);
		// Labels are one-based: speed "0" and pattern "1" are sent as "Speed 1 Pulse 2".
		tracker.trackEvent("Tap To Feel It", "Tap","Speed "+(speed+1)+" Pulse "+(pattern+1) , 0L);
		
		
		logger.d("-------------->> speed1 >> "+speed+">> pattern1 >> "+pattern);
		// vibration length per speed level
		long[] v1 = new long [] { 500, 300, 100, 50, 25 }; 
		// Vibrator patterns start with a wait and then alternate on and off, so the fixed
		// odd-index values are buzzes and v1[speed] sets the gaps; speed 2 gives {0, 200, 100, 50,
		// 100, 200, 100, 50, 100, 500}.
		long[] pAttern1=new long[10];
		pAttern1[0]=0;
		pAttern1[1]=200;
		pAttern1[2]=v1[speed];
		pAttern1[3]=50;
		pAttern1[4]=v1[speed];
		pAttern1[5]=200;
		pAttern1[6]=v1[speed];
		pAttern1[7]=50;
		pAttern1[8]=v1[speed];
		pAttern1[9]=500;
		

		
		long[] pAttern2=new long[16];
		pAttern2[0]=0;
		pAttern2[1]=1300;
		pAttern2[2]=v1[speed];
		pAttern2[3]=50;
		pAttern2[4]=v1[speed];
		pAttern2[5]=900;
		pAttern2[6]=v1[speed];
		pAttern2[7]=10;
		pAttern2[8]=v1[speed];
		pAttern2[9]=500;
		pAttern2[10]=v1[speed];
		pAttern2[11]=50;
		pAttern2[12]=v1[speed];
		pAttern2[13]=50;
		pAttern2[14]=v1[speed];
		pAttern2[15]=200;
		
		
		long[] pAttern3=new long[16];
		pAttern3[0]=0;
		pAttern3[1]=50;
		pAttern3[2]=v1[speed];
		pAttern3[3]=50;
		pAttern3[4]=v1[speed];
		pAttern3[5]=2000;
		pAttern3[6]=v1[speed];
		pAttern3[7]=1500;
		pAttern3[8]=v1[speed];
		pAttern3[9]=50;
		pAttern3[10]=v1[speed];
		pAttern3[11]=50;
		pAttern3[12]=v1[speed];
		pAttern3[13]=500;
		pAttern3[14]=v1[speed];
		pAttern3[15]=50;

				vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
    			
				// Repeat -1 plays the rhythm once; a pattern outside 0 to 2 plays nothing, though
				// the event is already sent.
				if(pattern==0) {
					vibrator.vibrate(pAttern1, -1);
				}
				if(pattern==1) {
					vibrator.vibrate(pAttern2, -1);
				}
				if(pattern==2) {
					vibrator.vibrate(pAttern3, -1);
				}

	}

	public void cancelVibration() {

		if (vibrator != null) {

			vibrator.cancel();
		}
	}
}

package com.wellerix.trojan.common.utils;

public class RadioGroup {

	private static final String TAG = RadioGroup.class.getSimpleName();
	
	private static final MyLogger logger = new MyLogger(TAG);
	/**
	 * Static, so every wrapper instance shares one previous id.
	 */
	public static int mPrevCheckedId ; 

	/**
	 * Forwards a check change only when the id differs from the last one seen, so repeated
	 * callbacks for the same button are dropped.
	 */
	public static class OnCheckedChangeListenerWrapper implements android.widget.RadioGroup.OnCheckedChangeListener {
		private android.widget.RadioGroup.OnCheckedChangeListener mListener ;
		
        public OnCheckedChangeListenerWrapper(android.widget.RadioGroup.OnCheckedChangeListener listener) {
                mListener = listener ;
        }

        @Override
        public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
        	logger.d(" onCheckedChanged wrapper :  group "+group.getBaselineAlignedChildIndex() + " checkedId " + checkedId + " mPrevCheckedId " + mPrevCheckedId);
        	if(mPrevCheckedId != checkedId){
	            mListener.onCheckedChanged(group, checkedId) ;
        	}
        	// Updated even when the call is suppressed, so the next event compares against this
        	// id.
        	mPrevCheckedId = checkedId;
        }
	}
}

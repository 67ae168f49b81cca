package com.wellerix.trojan.common.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.wellerix.trojan.R;

/**
 * Static helpers that wire back buttons and cast hosts to listener interfaces, turning a failed
 * cast into a ClassCastException naming the class.
 */
public class FragmentHelper {

	/**
	 * - retrieve the back button from the argument inflated layout
	 * - fire the back button handler if back button present
	 *
	 * @param inflatedLayout
	 * @param activity
	 * @param xxxFragment
	 */
	public static void setBackBtnListener(ViewGroup inflatedLayout, Activity activity, Fragment xxxFragment) {
		// A layout without R.id.back_btn gets no listener and no error.
		View backbtn = inflatedLayout.findViewById(R.id.back_btn);
		setBackBtnListener0(backbtn, activity, xxxFragment.getClass());
	}
	
	/**
	 * classActivity is not used inside this method.
	 */
	private static void setBackBtnListener0(View backbtn,final Activity activity,Class<?> classActivity) {
		if (backbtn != null) {
			backbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cast happens only on click, so a host that does not implement
					// BackButtonListener fails at the first click, not at setup.
					try {
						((BackButtonListener)activity).handleBackBtnClicked();
					} catch (ClassCastException e) {
						throw new ClassCastException("activity "+activity.getClass().getName()+" must implement FragmentActionListener");
					}
				}
			});
		}
	
	}


	public static void setBackBtnListener(Activity activity) {
		View backbtn = activity.findViewById(R.id.back_btn);
		setBackBtnListener0(backbtn, activity, activity.getClass());
	}	


	/**
	 * A null obj casts to null and is returned without error; these casts are meant for activities
	 * received in onAttach-style calls.
	 */
	public static FragmentActionListener castFragmentActionListener(Object obj) {
		try {
			return (FragmentActionListener) obj;
		} catch (ClassCastException e) {
			throw new ClassCastException(obj.getClass().getName()+" must implement FragmentActionListener");
		}
	}
	
	public static HistoryFragmentActionListener castHistoryFragmentActionListener(Object obj) {
		try {
			return (HistoryFragmentActionListener) obj;
		} catch (ClassCastException e) {
			// This message names FragmentActionListener even though the cast is to another
			// interface, as in the casts below.
			throw new ClassCastException(obj.getClass().getName()+" must implement FragmentActionListener");
		}
	}
	
	public static FactsAndTriviaFragmentActionListener castFactsAndTriviaFragmentActionListener(Object obj) {
		try {
			return (FactsAndTriviaFragmentActionListener) obj;
		} catch (ClassCastException e) {
			throw new ClassCastException(obj.getClass().getName()+" must implement FragmentActionListener");
		}
	}
	
	public static MansaysFragmentActionListener castMansaysFragmentActionListener(Object obj) {
		try {
			return (MansaysFragmentActionListener) obj;
		} catch (ClassCastException e) {
			throw new ClassCastException(obj.getClass().getName()+" must implement FragmentActionListener");
		}
	}

	public static SpringBreakFragmentActionListener castSpringBreakFragmentActionListener(Object obj) {
		try {
			return (SpringBreakFragmentActionListener) obj;
		} catch (ClassCastException e) {
			throw new ClassCastException(obj.getClass().getName()+" must implement FragmentActionListener");
		}		
	}

}

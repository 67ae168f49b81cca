/*
 * Top toolbar fragment for the spring-break screen. onCreateView inflates the toolbar and
 * registers its back button through FragmentHelper. onResume resolves the host activity as its
 * action listener and routes icon taps to homeLaunch.
 */
package com.wellerix.trojan.view.springbreak;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.utils.FragmentHelper;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.SpringBreakFragmentActionListener;
import com.wellerix.trojan.common.utils.Utils;

public class TrojanSpringBreakNavigationFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = TrojanSpringBreakNavigationFragment.class.getSimpleName();
	MyLogger logger = new MyLogger(TAG);
	private ViewGroup view;
	SpringBreakFragmentActionListener springBreakFragmentActionListener;
	ImageView trojanIconImageView;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			Log.d(TAG, " TopNavigationFragment ");

			view = (ViewGroup) inflater.inflate(R.layout.springbreak_top_navigation_toolbar, container, false);
			// Needs view to be assigned already, so it must stay after the inflate.
			setBackButtonClickListener();

			return view;

		}

		@Override
		public void onResume() {
			super.onResume();

			// The listener and the icon click handler are both set in onResume, so the icon cannot
			// call homeLaunch before the listener exists.
			springBreakFragmentActionListener = FragmentHelper.castSpringBreakFragmentActionListener(getActivity());

			trojanIconImageView = (ImageView) view.findViewById(R.id.trojan_icon);
			trojanIconImageView.setOnClickListener(this);

		}

		public ViewGroup getViewGroup() {
			return view;
		}

		public void setBackButtonClickListener() {
			FragmentHelper.setBackBtnListener(view, getActivity(), this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.trojan_icon:
				springBreakFragmentActionListener.homeLaunch();
				break;

			}
		}

		/**
		 * Returns 0 until the toolbar has been laid out.
		 */
		public int getHeight() {
			return view.getHeight();
	}

	@Override
	public void onDestroy() {
		// Unbinds image objects from memory.
		super.onDestroy();

		try {
			// Uses the view kept from onCreateView to find the toolbar root whose drawables are
			// released.
			Utils.unbindDrawables(view.findViewById(R.id.springBreakTopNavigationToolbarRootLinearLayout));
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

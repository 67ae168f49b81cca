/*
 * Hosts a page-curl flipbook. onCreateView inflates the layout and calls init, which gives the
 * CurlView a LubeCurlPageProvider for its pages and an observer that switches between one- and
 * two-page modes when the view's size changes. Curling past the last page is switched off, and
 * onDestroy unbinds the layout's drawables.
 */
package com.wellerix.trojan.view.history.lubes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.condoms.CondomsFragment;
import com.wellerix.trojan.view.history.lubes.util.CurlView;
import com.wellerix.trojan.view.history.lubes.util.LubeCurlPageProvider;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class LubesHistoryInfoFragment extends Fragment {
	private Tracker tracker;
	private View view;
	private PreferencesManager preferencesManager;
	MyLogger logger = new MyLogger(CondomsFragment.class.getSimpleName());
	private CurlView lubesPagecurlView;
	
	private boolean isPureEsctasyGameLaunch = false;
	private GetCurlViewAnimationCallBack getCurlViewAnimationCallBack;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.lubes_history_info_view, container, false);
		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();
		// init must follow the inflate because it looks up the curl view through the view field
		// set just above.
		init();
		return view;
	}

	@Override
	public void onResume() {
		// The screen view is sent on every resume, before the superclass call.
		tracker.sendView("Lubricants Flipbook");
		super.onResume();
	}

	private void init() {
		preferencesManager  = PreferencesManager.instance(getActivity());
		lubesPagecurlView =(CurlView)view.findViewById(R.id.lubesPagecurlView);
		lubesPagecurlView.setPageProvider(new LubeCurlPageProvider(getActivity()));
		lubesPagecurlView.setSizeChangedObserver(new SizeChangedObserver());
		//Here we set whether we want the last page to curl to reveal a blank page or not.
		lubesPagecurlView.setAllowLastPageCurl(false);
		@SuppressWarnings("unused")
		int index = lubesPagecurlView.getCurrentIndex();
	}

	

	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinds drawables under the root layout and then requests a collection; no try surrounds
		// these calls.
		Utils.unbindDrawables(view.findViewById(R.id.lubeHistoryInfoViewRootLinearLayout));
		System.gc();
	}
	
	/** Observer for SizeChanged events: two pages in landscape, one in portrait. */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			// Compares width with height, e.g. 1280x800 picks mode 2 with smaller second and
			// fourth margins and 800x1280 picks mode 1 with all margins at 0.1; a square view
			// takes the one-page branch.
			if (w > h) {
				lubesPagecurlView.setViewMode(2);
				lubesPagecurlView.setMargins(.1f, .05f, .1f, .05f);
			} else {
				lubesPagecurlView.setViewMode(1);
				lubesPagecurlView.setMargins(.1f, .1f, .1f, .1f);
			}
		}
	}
}

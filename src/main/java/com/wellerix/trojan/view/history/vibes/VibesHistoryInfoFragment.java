/*
 * Hosts a page-curl view whose pages come from VibesCurlPageProvider. init wires the provider, a
 * size observer and the last-page flag right after inflation. The fragment's resume and pause
 * calls are forwarded to the CurlView. The observer picks the view mode and margins from the
 * view's width and height whenever its size changes.
 */
package com.wellerix.trojan.view.history.vibes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.condoms.CondomsFragment;
import com.wellerix.trojan.view.history.vibes.util.CurlView;
import com.wellerix.trojan.view.history.vibes.util.VibesCurlPageProvider;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class VibesHistoryInfoFragment extends Fragment {

	private CurlView lubesPagecurlView;
	private View view;
	MyLogger logger = new MyLogger(CondomsFragment.class.getSimpleName());
	private Tracker tracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.vibes_history_info_view, container,
				false);
		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();
		// init must run before the view is returned, because onResume and onPause call
		// lubesPagecurlView directly.
		init();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		tracker.sendView("The Trojan Vibrator Handbook");
		lubesPagecurlView.onResume();
	}

	private void init() {
		lubesPagecurlView = (CurlView) view
				.findViewById(R.id.lubesPagecurlView);
		lubesPagecurlView.setPageProvider(new VibesCurlPageProvider(
				getActivity()));
		// The observer reads lubesPagecurlView, so that field must be assigned before the view
		// reports its first size.
		lubesPagecurlView.setSizeChangedObserver(new SizeChangedObserver());
		lubesPagecurlView.setAllowLastPageCurl(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		lubesPagecurlView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Frees drawables under the root layout; any failure is ignored so onDestroy finishes.
			Utils.unbindDrawables(view.findViewById(R.id.vibesHistoryInfoViewRootLinearLayout));
			System.gc();
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * CurlView size changed observer.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			// Width greater than height selects mode 2 with top and bottom margins halved. For
			// example, 1280x720 gives mode 2 with margins .1, .05, .1, .05, while 720x1280 gives
			// mode 1 with .1 on every side.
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

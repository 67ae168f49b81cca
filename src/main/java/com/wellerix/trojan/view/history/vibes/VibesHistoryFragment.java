/*
 * Shows a timeline screen made of two lists: a narrow list of timeline markers and a list of
 * detail texts, both filled from string-array resources. Both adapters share one selected
 * position. Tapping a row in either list pushes that position into both adapters and scrolls the
 * other list to match. When the details list goes idle or a drag begins, its top visible row
 * becomes the selection. Lists, adapters and listeners are rebuilt on every onResume, which relies
 * on onCreateView having already stored view and tracker.
 */
package com.wellerix.trojan.view.history.vibes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.parallaxscrollview.ParallaxScrollView;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.condoms.CondomsFragment;
import com.wellerix.trojan.view.history.vibes.adapter.VibesHistoryAdopter;
import com.wellerix.trojan.view.history.vibes.adapter.VibesHistoryDetailsAdopter;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class VibesHistoryFragment extends Fragment {

	private View view;
	ListView historyVibesListView, historyVibesDetailsListView;
	VibesHistoryAdopter vibesHistoryAdopter;
	VibesHistoryDetailsAdopter vibesHistoryDetailsAdopter;
	public int selectedId;
	boolean flinging;
	FragmentActionListener actionListener;
	MyLogger logger = new MyLogger(CondomsFragment.class.getSimpleName());
	private ParallaxScrollView mScrollView;

	private Tracker tracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.vibes_history_view, container, false);
		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();
		return view;
	}

	@Override
	public void onResume() {

		super.onResume();

		// A screen view is sent on every resume, not only when the fragment is first created.
		tracker.sendView("History: Vibrator");

		historyVibesListView = (ListView) view
				.findViewById(R.id.historyVibesListView);

		// The marker adapter takes its row count from its own image arrays, so this resource must
		// hold at least one entry per marker row.
		String[] condomsHistoryDatesArray = getResources().getStringArray(
				R.array.vibs_history_dates);
		vibesHistoryAdopter = new VibesHistoryAdopter(getActivity(),
				condomsHistoryDatesArray);
		historyVibesListView.setAdapter(vibesHistoryAdopter);

		historyVibesDetailsListView = (ListView) view
				.findViewById(R.id.historyVibesDetailsListView);

		String[] condomsHistoryArray = getResources().getStringArray(
				R.array.vibs_history);

		vibesHistoryDetailsAdopter = new VibesHistoryDetailsAdopter(
				getActivity(), condomsHistoryArray);
		historyVibesDetailsListView.setAdapter(vibesHistoryDetailsAdopter);

		historyVibesDetailsListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// A detail tap selects the row in both adapters, and each
						// setPositionSelected call redraws its list.
						vibesHistoryAdopter.setPositionSelected(position);
						vibesHistoryDetailsAdopter
								.setPositionSelected(position);

						// The marker list is scrolled to the tapped row first; then the tapped
						// detail row is pinned flush to the top with a zero offset.
						setSelectedListView(position);

						historyVibesDetailsListView.setSelectionFromTop(
								position, 0);
					}
				});

		historyVibesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				vibesHistoryAdopter.setPositionSelected(position);
				vibesHistoryDetailsAdopter.setPositionSelected(position);

				// A marker tap only scrolls the details list, but both adapters were updated above
				// so the text highlight matches the marker.
				setSelectedHistoryDetailsListView(position);

			}
		});

		// firstVisibleItem tracks the latest top row reported by onScroll; prevVisibleItem
		// remembers the row last snapped to.
		historyVibesDetailsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			int firstVisibleItem = 0;
			int prevVisibleItem = 0;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Nothing happens unless the list's current top row differs from the last snapped
				// row. For example, after snapping at row 3, stopping again on row 3 leaves the
				// selection untouched.
				if (prevVisibleItem != historyVibesDetailsListView
						.getFirstVisiblePosition()) {
					// When scrolling settles, the top row becomes the selection in both adapters
					// and is aligned flush with the top edge.
					if (scrollState == SCROLL_STATE_IDLE) {
						prevVisibleItem = firstVisibleItem;
						historyVibesDetailsListView
								.setSelection(firstVisibleItem);
						vibesHistoryAdopter
								.setPositionSelected(firstVisibleItem);
						vibesHistoryDetailsAdopter
								.setPositionSelected(firstVisibleItem);
						historyVibesDetailsListView.setSelectionFromTop(
								firstVisibleItem, 0);
						vibesHistoryAdopter.notifyDataSetChanged();
					}

					// The same steps run when a finger drag starts, using the top row recorded
					// before the drag moves the list.
					if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
						prevVisibleItem = firstVisibleItem;
						historyVibesDetailsListView
								.setSelection(firstVisibleItem);
						vibesHistoryAdopter
								.setPositionSelected(firstVisibleItem);
						vibesHistoryDetailsAdopter
								.setPositionSelected(firstVisibleItem);
						historyVibesDetailsListView.setSelectionFromTop(
								firstVisibleItem, 0);
						vibesHistoryAdopter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Stores the top row for onScrollStateChanged; the parameter shadows the field, so
				// this is needed.
				this.firstVisibleItem = firstVisibleItem;

			}
		});

	}

	/**
	 * Posting defers the work until after the list's pending layout. getChildAt counts only rows
	 * currently attached on screen, so it returns null when position exceeds that count, and focus
	 * is then skipped.
	 */
	public void setSelectedListView(final int position) {
		historyVibesListView.post(new Runnable() {
			@Override
			public void run() {
				historyVibesListView.setSelection(position);
				View v = historyVibesListView.getChildAt(position);
				if (v != null)
					v.requestFocus();
			}
		});
	}

	/**
	 * Same posted approach as setSelectedListView, applied to the details list.
	 */
	public void setSelectedHistoryDetailsListView(final int position) {
		historyVibesDetailsListView.post(new Runnable() {
			@Override
			public void run() {
				historyVibesDetailsListView.setSelection(position);
				View v = historyVibesDetailsListView.getChildAt(position);
				if (v != null)
					v.requestFocus();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Releases drawables under the root layout and requests a collection. Any exception is
			// swallowed so destruction always completes.
			Utils.unbindDrawables(view.findViewById(R.id.vibesHistoryViewRootLinearLayout));
			System.gc();
		} catch (Exception e) {
			e.getMessage();
		}
	}

}

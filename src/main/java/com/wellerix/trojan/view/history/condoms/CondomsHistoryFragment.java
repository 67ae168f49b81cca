/*
 * Shows two linked lists built from string-array resources, one of dates and one of history
 * details, and keeps their selected position in step. onCreateView inflates the layout and gets an
 * analytics tracker. onResume depends on both, because it looks up the lists, attaches new
 * adapters and installs click and scroll listeners. A click in either list, or the details list
 * settling on a new first visible row, marks the same index in both adapters and scrolls the other
 * list to it. onDestroy unbinds drawables from the root layout.
 */
package com.wellerix.trojan.view.history.condoms;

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
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.condoms.CondomsFragment;
import com.wellerix.trojan.view.history.condoms.adapter.CondomsHistoryAdopter;
import com.wellerix.trojan.view.history.condoms.adapter.CondomsHistoryDetailsAdopter;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class CondomsHistoryFragment extends Fragment {

	/**
	 * Tagged with CondomsFragment's name, so this fragment's log lines appear under that tag.
	 */
	MyLogger logger = new MyLogger(CondomsFragment.class.getSimpleName());
	private View view;
	private Tracker tracker;
	

	ListView historyCondomListView, historyCondomDetailsListView;

	CondomsHistoryAdopter condomsHistoryAdopter;
	CondomsHistoryDetailsAdopter historyDetailsAdopter;
	private ParallaxScrollView mScrollView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.condoms_history_view, container, false);
		 // Get an Analytics tracker.
	     EasyTracker.getInstance().setContext(getActivity());   
	     tracker = EasyTracker.getTracker();	     
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Send a screen view.
	    tracker.sendView("History: Condoms");
	    
		// Adapters and listeners are created again on every resume, replacing those from the
		// previous resume.
		historyCondomListView = (ListView) view.findViewById(R.id.historyCondomListView);

		String[] condomsHistoryDatesArray = getResources().getStringArray(
				R.array.condoms_history_dates);

		condomsHistoryAdopter = new CondomsHistoryAdopter(getActivity(),
				condomsHistoryDatesArray);
		historyCondomListView.setAdapter(condomsHistoryAdopter);

		historyCondomDetailsListView = (ListView) view
				.findViewById(R.id.historyCondomDetailsListView);

		String[] condomsHistoryArray = getResources().getStringArray(
				R.array.condoms_history);

		historyDetailsAdopter = new CondomsHistoryDetailsAdopter(
				getActivity(), condomsHistoryArray);
		historyCondomDetailsListView.setAdapter(historyDetailsAdopter);

		historyCondomDetailsListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// The same index is used in both lists. The clicked details row is also
						// pinned to the top of its own list with an offset of 0.
						condomsHistoryAdopter.setPositionSelected(position);
						historyDetailsAdopter.setPositionSelected(position);
						setSelectedListView(position);
						historyCondomDetailsListView.setSelectionFromTop(
								position, 0);
					}
				});

		historyCondomListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						condomsHistoryAdopter.setPositionSelected(position);
						historyDetailsAdopter.setPositionSelected(position);
						// setSelectedHistoryDetailsListView also sets the details adapter's
						// position again, directly rather than deferred.
						setSelectedHistoryDetailsListView(position);
					}
				});

		historyCondomDetailsListView
				.setOnScrollListener(new AbsListView.OnScrollListener() {
					// firstVisibleItem is refreshed by onScroll. prevVisibleItem is the row both
					// lists were last synced to. Both start at 0, so no sync happens until the
					// first visible row moves off row 0.
					int firstVisibleItem = 0;
					int prevVisibleItem = 0;

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						// Syncs only when the top row differs from the last synced one. Example:
						// the details list stops with row 3 on top, so 0 != 3 and both lists
						// select 3, and prevVisibleItem becomes 3. A later stop with row 3 still
						// on top does nothing.
						if (prevVisibleItem != historyCondomDetailsListView
								.getFirstVisiblePosition()) {
							if (scrollState == SCROLL_STATE_IDLE) {
								logger.d("---------------->> OnScrollListener.firstVisibleItemOnScrollListener.SCROLL_STATE_IDLE ");
								prevVisibleItem = firstVisibleItem;
								setSelectedListView(firstVisibleItem);
								condomsHistoryAdopter
										.setPositionSelected(firstVisibleItem);
								historyDetailsAdopter
										.setPositionSelected(firstVisibleItem);
								setSelectedHistoryDetailsListView(firstVisibleItem);
								condomsHistoryAdopter.notifyDataSetChanged();
							}
							// The touch-scroll branch repeats the idle branch. A fling state
							// matches neither branch, so syncing waits for the next idle or touch
							// state.
							if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
								logger.d("---------------->> OnScrollListener.firstVisibleItemOnScrollListener.SCROLL_STATE_TOUCH_SCROLL ");
								prevVisibleItem = firstVisibleItem;
								setSelectedListView(firstVisibleItem);
								condomsHistoryAdopter
										.setPositionSelected(firstVisibleItem);
								historyDetailsAdopter
										.setPositionSelected(firstVisibleItem);
								setSelectedHistoryDetailsListView(firstVisibleItem);
								condomsHistoryAdopter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						logger.d("---------------->> OnScrollListener.firstVisibleItemOnScrollListener.flinging "
								+ flinging);
						logger.d("---------------->> flinging " + flinging);
						logger.d("---------------->> firstVisibleItem "
								+ firstVisibleItem);
						// Writes the listener's own field, which the parameter of the same name
						// shadows.
						this.firstVisibleItem = firstVisibleItem;
					}
				});

	}

	boolean flinging;

	/**
	 * Posting defers the selection until the list processes its message queue, after layout work
	 * already queued. getChildAt indexes only the rows currently laid out, counting from the first
	 * visible one, and returns null past the last, hence the null check.
	 */
	public void setSelectedListView(final int position) {
		historyCondomListView.post(new Runnable() {
			@Override
			public void run() {
				historyCondomListView.setSelection(position);
				View v = historyCondomListView.getChildAt(position);
				if (v != null)
					v.requestFocus();
			}
		});
	}

	public void setSelectedHistoryDetailsListView(final int position) {
		historyCondomDetailsListView.post(new Runnable() {
			@Override
			public void run() {
				historyCondomDetailsListView.setSelection(position);
				View v = historyCondomDetailsListView.getChildAt(position);
				if (v != null)
					v.requestFocus();
			}
		});
		// Runs immediately, while the scroll in the posted Runnable happens later.
		historyDetailsAdopter.setPositionSelected(position);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Any exception raised while unbinding is caught and discarded, so destruction carries
			// on.
			Utils.unbindDrawables(view.findViewById(R.id.condomsHistoryViewRootLinearLayout));
			System.gc();
		} catch (Exception e) {
			e.getMessage();
		}
	}

}

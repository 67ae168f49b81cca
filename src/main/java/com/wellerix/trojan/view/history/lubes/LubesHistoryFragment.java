/*
 * Shows two linked lists on a lubricant history screen: a title list and a details list, each
 * backed by its own adapter. Tapping either list, or letting the details list settle after a
 * scroll, pushes the same index into both adapters' selection and moves the other list to it, so
 * the two stay in step. The lists and listeners are set up in onResume, after onCreateView has
 * inflated the layout they are looked up in. lubesIconsClickDetailsPosition maps an icon index
 * onto a detail index by subtracting an offset that grows in steps.
 */
package com.wellerix.trojan.view.history.lubes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.condoms.CondomsFragment;
import com.wellerix.trojan.view.history.lubes.adapter.LubesHistoryAdopter;
import com.wellerix.trojan.view.history.lubes.adapter.LubesHistoryDetailsAdopter;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class LubesHistoryFragment extends Fragment {
	private Tracker tracker;
	private View view;
	private PreferencesManager preferencesManager;
	MyLogger logger = new MyLogger(CondomsFragment.class.getSimpleName());
	FragmentActionListener actionListener;
	public int selectedId;
	LubesHistoryAdopter lubesHistoryAdopter;
	LubesHistoryDetailsAdopter historyDetailsAdopter;
	ListView historyLubesListView;
	ListView historyLubesDetailsListView;
	boolean flinging;
	ListView listView,listView2;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.lubes_history_view, container, false);
		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Adapters and listeners are rebuilt on every resume, replacing any set on an earlier
		// resume.
		tracker.sendView("History: Lubes");
		preferencesManager  = PreferencesManager.instance(getActivity());
		historyLubesListView = (ListView)view.findViewById(R.id.historyLubesListView);
		String []lubesHistoryTitlesArray = getResources().getStringArray(R.array.lubes_history_titles);
		lubesHistoryAdopter = new LubesHistoryAdopter(getActivity(),lubesHistoryTitlesArray );
		historyLubesListView.setAdapter(lubesHistoryAdopter);

		historyLubesDetailsListView = (ListView)view.findViewById(R.id.historyLubesDetailsListView);
		String []lubesHistoryArray = getResources().getStringArray(R.array.lubes_history);
		historyDetailsAdopter = new LubesHistoryDetailsAdopter(getActivity(),lubesHistoryArray );
		historyLubesDetailsListView.setAdapter(historyDetailsAdopter);

		historyLubesDetailsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// A detail tap selects the same index in both adapters, scrolls the title list to
				// it and pins the tapped detail row to the top.
				historyDetailsAdopter.setPositionSelected(position);
				lubesHistoryAdopter.setPositionSelected(position);
				setSelectedListView(position);
				historyLubesDetailsListView.setSelectionFromTop(position, 0);
			}

		});
		historyLubesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// A title tap mirrors this: both selections change and the details list is
				// scrolled to the same index.
				lubesHistoryAdopter.setPositionSelected(position);
				historyDetailsAdopter.setPositionSelected(position);
				setSelectedHistoryDetailsListView(position);
			}

		});
		historyLubesDetailsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			// firstVisibleItem is the latest top row reported by onScroll; prevVisibleItem is the
			// top row last synced, used to skip work when nothing has moved.
			private int firstVisibleItem = 0,prevVisibleItem=0;;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Acts only when the details list's top row differs from the last synced one, e.g.
				// after scrolling from row 2 to row 5; a state change without movement does
				// nothing.
				if(prevVisibleItem != historyLubesDetailsListView.getFirstVisiblePosition()){
					// Once the scroll settles, both lists snap to the row now on top and both
					// adapters select it.
					if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
						prevVisibleItem=firstVisibleItem;
						historyLubesListView.setSelection(firstVisibleItem);
						historyDetailsAdopter.setPositionSelected(firstVisibleItem);
						lubesHistoryAdopter.setPositionSelected(firstVisibleItem);
						historyLubesDetailsListView.setSelectionFromTop(firstVisibleItem, 0);
						historyDetailsAdopter.setPositionSelected(firstVisibleItem);
						historyDetailsAdopter.notifyDataSetChanged();
					}

					// On the start of a touch scroll the icon selection also goes through
					// lubesDetailsClickIconPosition.
					if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
						prevVisibleItem=firstVisibleItem;
						historyLubesListView.setSelection(firstVisibleItem);
						historyDetailsAdopter.setPositionSelected(firstVisibleItem);
						lubesHistoryAdopter.setPositionSelected(firstVisibleItem);
						historyLubesDetailsListView.setSelectionFromTop(firstVisibleItem, 0);
						lubesDetailsClickIconPosition(firstVisibleItem);
						historyDetailsAdopter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Stored in the listener's field, which this parameter shadows, so
				// onScrollStateChanged can read the latest value.
				this.firstVisibleItem =  firstVisibleItem;

			}


		});

	}

	public void setSelectedListView(int position){

		final	int finalPostion= position;
		// Deferred with post so the selection runs after the list has laid out its rows;
		// getChildAt counts only attached child views, so v is null when fewer rows are attached
		// than the position.
		historyLubesListView.post(new Runnable() {
			@Override
			public void run() {
				historyLubesListView.setSelection(finalPostion);
				View v = historyLubesListView.getChildAt(finalPostion);
				if (v != null) {
					v.requestFocus();
				}
			}
		});
	}
	/**
	 * One icon per detail row (three each): the icon at the same index is selected and the detail
	 * list scrolls to it.
	 */
	public void lubesDetailsClickIconPosition(int position) {
		lubesHistoryAdopter.setPositionSelected(position);
		historyLubesDetailsListView.setSelectionFromTop(position, 0);
		setSelectedListView(position);
	}

	public void lubesIconsClickDetailsPosition(int position) {
		// Icon index to detail index: up to 10 subtract 1 (0 stays 0, 5 becomes 4); 11 and 12 both
		// become 10 and 13 to 16 subtract 2 (13 becomes 11); 17 and 18 both become 15 and 19 or
		// more subtract 3 (19 becomes 16); a negative index takes the first branch and drops by
		// one.
		if(position<=10){
			if(position==0){
				position=0;
			}else{
				position=position-1;
			}
			historyDetailsAdopter.setPositionSelected(position);
		}else if(position>=11&&position<=16){
			if(position==11 ||position==12){
				position=10;
			}else{
				position=position-2;
			}
			historyDetailsAdopter.setPositionSelected(position);
			
		}else if(position>=17){
			if(position==17 ||position==18){
				position=15;
			}else{
				position=position-3;
			}
			historyDetailsAdopter.setPositionSelected(position);
		}
		// Scrolls to the converted index, which also selects it again in the details adapter.
		setSelectedHistoryDetailsListView(position);
	}


	public void setSelectedHistoryDetailsListView(int position){

		final	int finalPostion= position;
		// Posted like setSelectedListView, so the scroll waits for layout while the adapter
		// selection below takes effect at once.
		historyLubesDetailsListView.post(new Runnable() {
			@Override
			public void run() {
				historyLubesDetailsListView.setSelection(finalPostion);
				View v = historyLubesDetailsListView.getChildAt(finalPostion);
				if (v != null) {
					v.requestFocus();
				}
			}
		});
		historyDetailsAdopter.setPositionSelected(finalPostion);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Unbinds drawables from the whole root layout before requesting a collection; the try
			// keeps any failure here from leaving onDestroy.
			Utils.unbindDrawables(view.findViewById(R.id.lubesHistoryViewRootLinearLayout));
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

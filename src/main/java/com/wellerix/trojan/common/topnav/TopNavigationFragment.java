/*
 * Provides the main top toolbar, with a home, a drawer and a search icon. onCreateView inflates
 * the layout, binds the analytics tracker to the host activity and wires the back button. onResume
 * picks the listener that matches the host activity type and attaches click handling to the three
 * icons. The public visibility methods switch which of the drawer and search icons shows. onClick
 * forwards taps to the product-dashboard listener and records a screen view for the drawer.
 * Because the icons are looked up in onResume, the visibility methods rely on it having run, and
 * onDestroy clears the held references.
 */
package com.wellerix.trojan.common.topnav;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.TrojanHistoryDashBoardActivity;
import com.wellerix.trojan.common.TrojanProductsDashBoardActivity;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;
import com.wellerix.trojan.common.utils.HistoryFragmentActionListener;
import com.wellerix.trojan.common.utils.MyLogger;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class TopNavigationFragment extends Fragment implements View.OnClickListener
{

	private static final String TAG = TopNavigationFragment.class.getSimpleName();
	MyLogger logger = new MyLogger(TAG);
	public ImageView drawer_icon, search_icon;
	FragmentActionListener actionListener;
	HistoryFragmentActionListener historyFragmentActionListener;
	private ViewGroup view;
	private TextView homePagesTextView;
	private TextView restOfPagesTextView;
	private TextView trademarkTextView;
	private ImageView backImage;
	ImageView trojanIconImageView;
	private Tracker tracker;

	public TopNavigationFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, " TopNavigationFragment ");
		view = (ViewGroup) inflater.inflate(R.layout.topnavigation_toolbar, container, false);

		// The context is set first so that the tracker fetched on the next line is bound to the
		// host activity.
		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();
		setBackButtonClickListener();
		return view;
	}

	public void onResume()
	{
		super.onResume();
		// Debug output showing which dashboard type hosts the fragment.
		logger.d("----------->> 1 "+(getActivity() instanceof TrojanHistoryDashBoardActivity));
		logger.d("----------->> 2 "+(getActivity() instanceof TrojanProductsDashBoardActivity));
		// Only one listener is assigned, chosen by host type. With any other host, both listener
		// fields keep their previous values.
		if (getActivity() instanceof TrojanHistoryDashBoardActivity) {
			 historyFragmentActionListener = FragmentHelper
					.castHistoryFragmentActionListener(getActivity());
		} else if (getActivity() instanceof TrojanProductsDashBoardActivity) {
			actionListener = FragmentHelper.castFragmentActionListener(getActivity());
		}
		trojanIconImageView = (ImageView) view.findViewById(R.id.trojan_icon);
		trojanIconImageView.setOnClickListener(this);
		drawer_icon = (ImageView) view.findViewById(R.id.drawer_icon);
		
		drawer_icon.setOnClickListener(this);
		search_icon = (ImageView) view.findViewById(R.id.search_icon);
		// For ImageView.setAlpha(int), 255 is full opacity, so the icon is drawn undimmed.
		search_icon.setAlpha(255);
		
		search_icon.setOnClickListener(this);
		
		
		
	}
	
	public void textChange(String headerText, int color){
		restOfPagesTextView.setText(headerText);
        restOfPagesTextView.setTextColor(color);
	}
	/**
	 * The search and drawer icons share one slot: this method hides the drawer, and
	 * makeMenuVisible hides search.
	 */
	public void makeSearchVisible(){
		search_icon.setVisibility(View.VISIBLE);
		search_icon.setAlpha(255);
		search_icon.setImageResource(R.drawable.tapstate_searchicon);
		drawer_icon.setVisibility(View.GONE);
	}
	public void makeMenuVisible(){
		drawer_icon.setVisibility(View.VISIBLE);
		search_icon.setVisibility(View.GONE);
	}
	/**
	 * Hides both icons, leaving the toolbar with no drawer or search action.
	 */
	public void noVisible(){
		drawer_icon.setVisibility(View.GONE);
		search_icon.setVisibility(View.GONE);
	}
	public void textChange(String headerText){
		restOfPagesTextView.setText(headerText);
	}

	/**
	 * Get the view group of the current fragment
	 */
	public ViewGroup getViewGroup()
	{
		return view;
	}

	public void setBackButtonClickListener()
	{
		FragmentHelper.setBackBtnListener(view, getActivity(), this);
	}

	@Override
	public void onClick(View v)
	{
		// Each icon id maps to one listener call, and the drawer case sends the analytics screen
		// view before notifying the listener.
		switch (v.getId())
		{
			
			case R.id.trojan_icon:
				
					actionListener.homeLaunch();
				
				break;
			case R.id.drawer_icon:
				tracker.sendView("What's My Type - Menu Drawer");
				actionListener.onDrawerClicked(0);
				break;
			case R.id.search_icon:
				actionListener.onSearchClicked();
				break;

		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Clearing the view, widgets, listeners and tracker lets the destroyed fragment release
		// the activity and the view tree.
		view = null;
		restOfPagesTextView = null;
		homePagesTextView = null;
		backImage = null;
		drawer_icon = null;
		search_icon = null;
		trademarkTextView = null;
		actionListener = null;
		historyFragmentActionListener = null;
		trojanIconImageView = null;
		tracker = null;
	}

}

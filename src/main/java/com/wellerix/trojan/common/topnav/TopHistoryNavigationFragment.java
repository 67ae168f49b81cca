/*
 * Toolbar fragment for the history dashboard. onResume re-finds the home, info and history icons
 * and resolves the host as a HistoryFragmentActionListener. makeHisotryVisible and makeInfoVisible
 * flip which of the two icons is clickable and swap their on/off images. Clicks are forwarded to
 * that listener.
 */
package com.wellerix.trojan.common.topnav;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.TrojanHistoryDashBoardActivity;
import com.wellerix.trojan.common.TrojanProductsDashBoardActivity;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;
import com.wellerix.trojan.common.utils.HistoryFragmentActionListener;
import com.wellerix.trojan.common.utils.MyLogger;

public class TopHistoryNavigationFragment extends Fragment implements
		View.OnClickListener {
	private static final String TAG = TopHistoryNavigationFragment.class
			.getSimpleName();
	private ViewGroup view;

	HistoryFragmentActionListener historyFragmentActionListener;
	FragmentActionListener actionListener;

	ImageView trojanIconImageView;
	public ImageView history_icon, info_icon;
	MyLogger logger = new MyLogger(TAG);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, " TopNavigationFragment ");
		this.view = (ViewGroup) inflater.inflate(
				R.layout.top_history_navigation_toolbar, container, false);
		// getViewGroup and the toggle methods read this inflated view, so they return null or fail
		// before onCreateView has run.
		setBackButtonClickListener();
		return this.view;
	}

	@Override
	public void onResume() {
		super.onResume();
		logger.d("----------->> 1 "
				+ (getActivity() instanceof TrojanHistoryDashBoardActivity));
		logger.d("----------->> 2 "
				+ (getActivity() instanceof TrojanProductsDashBoardActivity));

		historyFragmentActionListener = FragmentHelper
				.castHistoryFragmentActionListener(getActivity());

		trojanIconImageView = (ImageView) view.findViewById(R.id.trojan_icon);
		trojanIconImageView.setOnClickListener(this);
		info_icon = (ImageView) view.findViewById(R.id.info_icon);
		history_icon = (ImageView) view.findViewById(R.id.history_icon);
		info_icon.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so clickable has to be turned off after it to
		// start with the info icon inert.
		info_icon.setClickable(false);
		history_icon.setOnClickListener(this);
	}

	/**
	 * Returns the root view's measured height, which is 0 until the view has been laid out.
	 */
	public int getHeight() {
		return view.getHeight();
	}

	/**
	 * History mode makes only the history icon clickable, showing timer_off, and shows the book
	 * icon on an info icon that cannot be clicked. The views are looked up again instead of
	 * relying on the fields from onResume.
	 */
	public void makeHisotryVisible() {
		history_icon = (ImageView) view.findViewById(R.id.history_icon);
		history_icon.setClickable(true);
		history_icon.setImageResource(R.drawable.timer_off);
		info_icon = (ImageView) view.findViewById(R.id.info_icon);
		info_icon.setImageResource(R.drawable.bookicon);
		info_icon.setClickable(false);
	}

	/**
	 * The mirror of makeHisotryVisible: only the info icon is clickable, showing bookicon_off,
	 * while the history icon shows timer and cannot be clicked.
	 */
	public void makeInfoVisible() {
		history_icon = (ImageView) view.findViewById(R.id.history_icon);
		history_icon.setClickable(false);
		history_icon.setImageResource(R.drawable.timer);
		info_icon = (ImageView) view.findViewById(R.id.info_icon);
		info_icon.setClickable(true);
		info_icon.setImageResource(R.drawable.bookicon_off);
	}

	public ViewGroup getViewGroup() {
		return this.view;
	}

	public void setBackButtonClickListener() {
		FragmentHelper.setBackBtnListener(view, getActivity(), this);
	}

	/**
	 * Because the toggles switch off clickability, only the icon that is currently clickable can
	 * reach its case here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trojan_icon:
			historyFragmentActionListener.homeLaunch();
			break;

		case R.id.info_icon:
			historyFragmentActionListener.onInfoClicked();
			break;

		case R.id.history_icon:
			historyFragmentActionListener.onHistoryClicked();
			break;

		default:
			break;
		}

	}

}

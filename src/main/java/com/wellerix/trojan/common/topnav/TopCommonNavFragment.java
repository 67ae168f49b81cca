/*
 * Top toolbar fragment that inflates its layout in onCreateView and re-finds its icons and
 * attaches click listeners in every onResume. Which listener it resolves depends on whether the
 * host is the history dashboard. The make*Visible methods switch the toolbar between mutually
 * exclusive modes by toggling up to five views, so they rely on onResume having assigned those
 * fields. Clicks are turned into calls on actionListener, some preceded by analytics hits, and
 * onDestroy drops most references.
 */
package com.wellerix.trojan.common.topnav;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class TopCommonNavFragment extends Fragment implements View.OnClickListener {
	private static final String TAG = TopCommonNavFragment.class.getSimpleName();
	private ViewGroup view;
	private TextView restOfPagesTextView;
	private TextView homePagesTextView;
	private TextView trademarkTextView;
	private ImageView backImage;
	FragmentActionListener actionListener;
	HistoryFragmentActionListener historyFragmentActionListener;

	ImageView trojanIconImageView, trojanStoreImageView;
	MyLogger logger = new MyLogger(TAG);
	private Tracker tracker;
	public ImageView drawer_icon, search_icon;
	public LinearLayout game_online_users, game_faq_users,cardon_game_info_tutorials;

	/**
	 * The tracker obtained here is what onClick later uses for the drawer and player-stats hits,
	 * so it must be set before any click.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, " TopNavigationFragment ");
		this.view = (ViewGroup) inflater.inflate(
				R.layout.top_common_nav_toolbar, container, false);

		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();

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
		// Only one of the two listeners is assigned per resume, and onClick always routes through
		// actionListener, which is set only when the host is not a TrojanHistoryDashBoardActivity.
		if (getActivity() instanceof TrojanHistoryDashBoardActivity) {
			historyFragmentActionListener = FragmentHelper
					.castHistoryFragmentActionListener(getActivity());
		} else {
			actionListener = FragmentHelper.castFragmentActionListener(
					getActivity());
		}

		// Views are looked up again and listeners reattached on every resume.
		trojanIconImageView = (ImageView) view.findViewById(R.id.trojan_icon);
		trojanIconImageView.setOnClickListener(this);
		drawer_icon = (ImageView) view.findViewById(R.id.drawer_icon);
		drawer_icon.setOnClickListener(this);
		search_icon = (ImageView) view.findViewById(R.id.search_icon);
		// 255 is full opacity on the 0–255 scale, which resets the search icon each time the
		// fragment resumes.
		search_icon.setAlpha(255);
		search_icon.setOnClickListener(this);

		game_online_users = (LinearLayout) view
				.findViewById(R.id.game_online_users);
		game_online_users.setOnClickListener(this);
		game_faq_users = (LinearLayout) view.findViewById(R.id.game_faq_users);
		game_faq_users.setOnClickListener(this);

		trojanStoreImageView = (ImageView) view
				.findViewById(R.id.store_icon_button);
		trojanStoreImageView.setOnClickListener(this);
		cardon_game_info_tutorials=(LinearLayout)view
				.findViewById(R.id.cardon_game_info_tutorials);
	}

	public void textChange(String headerText, int color) {
		restOfPagesTextView.setText(headerText);
		restOfPagesTextView.setTextColor(color);
	}

	/**
	 * Shows the search icon with its tap-state image and hides the drawer, online-users, FAQ and
	 * tutorials controls. The other make*Visible methods follow the same pattern, each showing one
	 * control and hiding the rest.
	 */
	public void makeSearchVisible() {
		cardon_game_info_tutorials.setVisibility(View.GONE);
		search_icon.setVisibility(View.VISIBLE);
		search_icon.setImageResource(R.drawable.tapstate_searchicon);
		drawer_icon.setVisibility(View.GONE);
		game_online_users.setVisibility(View.GONE);
		game_faq_users.setVisibility(View.GONE);
	}

	public void makeMenuVisible() {
		cardon_game_info_tutorials.setVisibility(View.GONE);
		drawer_icon.setVisibility(View.VISIBLE);
		search_icon.setVisibility(View.GONE);
		game_online_users.setVisibility(View.GONE);
		game_faq_users.setVisibility(View.GONE);
	}

	public void makeGameOnlineUsersVisible() {
		cardon_game_info_tutorials.setVisibility(View.GONE);
		game_online_users.setVisibility(View.VISIBLE);
		drawer_icon.setVisibility(View.GONE);
		search_icon.setVisibility(View.GONE);
		game_faq_users.setVisibility(View.GONE);
	}

	public void makeFAQUsersVisible() {
		cardon_game_info_tutorials.setVisibility(View.GONE);
		game_online_users.setVisibility(View.GONE);
		drawer_icon.setVisibility(View.GONE);
		search_icon.setVisibility(View.GONE);
		game_faq_users.setVisibility(View.VISIBLE);
	}
	
	public void makeCustomCardVisible()
	{
		cardon_game_info_tutorials.setVisibility(View.VISIBLE);
		game_online_users.setVisibility(View.GONE);
		drawer_icon.setVisibility(View.GONE);
		search_icon.setVisibility(View.GONE);
		game_faq_users.setVisibility(View.GONE);
	}
	
	/**
	 * Hides four controls but leaves cardon_game_info_tutorials in whatever state the last
	 * make*Visible call set.
	 */
	public void noVisible()
	{
		game_faq_users.setVisibility(View.GONE);
		drawer_icon.setVisibility(View.GONE);
		search_icon.setVisibility(View.GONE);
		game_online_users.setVisibility(View.GONE);
	}
	public void textChange(String headerText) {
		restOfPagesTextView.setText(headerText);
	}

	public ViewGroup getViewGroup() {
		return this.view;
	}

	public void setBackButtonClickListener() {
		FragmentHelper.setBackBtnListener(view, getActivity(), this);
	}

	/**
	 * Any id not listed falls through to default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trojan_icon:
			actionListener.homeLaunch();
			break;

		case R.id.store_icon_button:
			// A "back" drawable tag turns the store button into a back button
			if(((ImageView) view.findViewById(R.id.store_icon_button))
					.getTag() != null
					&& ((ImageView) view.findViewById(R.id.store_icon_button))
					.getTag().equals(R.drawable.back))
			{
			// Reached only when the tag equals the boxed R.drawable.back id. A null tag, or any
			// other tag, goes to launchStrorePage.
			actionListener.onBackPressed();
			}
			else actionListener.launchStrorePage();
			break;

		case R.id.drawer_icon:
			tracker.sendView("What's My Type - Menu Drawer");
			actionListener.onDrawerClicked(0);
			break;

		case R.id.search_icon:
			actionListener.onSearchClicked();
			break;

		case R.id.game_online_users:
			// The trailing 0l is the long event value required by sendEvent, sent as zero.
			tracker.sendEvent("Show Me Yours", "Game Play",
					"Game: View Player Stats", 0l);
			actionListener.onGameOnlineUsersClicked();
			break;

		case R.id.game_faq_users:
			actionListener.onFaqNav();
			break;

			
		default:
			break;
		}

	}

	/**
	 * Clears views, listeners and the tracker. game_online_users, game_faq_users and
	 * cardon_game_info_tutorials keep their references.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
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
		trojanStoreImageView = null;
		tracker = null;

	}
}

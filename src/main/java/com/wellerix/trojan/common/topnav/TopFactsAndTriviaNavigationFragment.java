/*
 * Toolbar fragment for the facts-and-trivia screens. It inflates its layout and wires the back
 * button in onCreateView, then on each resume re-finds the home icon and resolves the host as a
 * FactsAndTriviaFragmentActionListener. Its click handling acts only on the home icon.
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
import com.wellerix.trojan.common.utils.FactsAndTriviaFragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;
import com.wellerix.trojan.common.utils.MyLogger;

public class TopFactsAndTriviaNavigationFragment extends Fragment implements
		View.OnClickListener {
	private static final String TAG = TopFactsAndTriviaNavigationFragment.class
			.getSimpleName();
	private ViewGroup view;

	FactsAndTriviaFragmentActionListener factsAndTriviaFragmentActionListener;
	FragmentActionListener actionListener;

	ImageView trojanIconImageView;
	MyLogger logger = new MyLogger(TAG);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, " TopNavigationFragment ");
		this.view = (ViewGroup) inflater.inflate(
				R.layout.top_facts_trivia_navigation_toolbar, container, false);
		// Registration is delegated to FragmentHelper, which receives this fragment as the click
		// listener.
		setBackButtonClickListener();
		return this.view;
	}

	@Override
	public void onResume() {
		super.onResume();
		trojanIconImageView = (ImageView) view.findViewById(R.id.trojan_icon);
		trojanIconImageView.setOnClickListener(this);
		// The listener is re-resolved from the current Activity on every resume, so onClick uses
		// whichever host the fragment is attached to at that point.
		factsAndTriviaFragmentActionListener = FragmentHelper
				.castFactsAndTriviaFragmentActionListener(getActivity());
	}

	public ViewGroup getViewGroup() {
		return this.view;
	}

	public void setBackButtonClickListener() {
		FragmentHelper.setBackBtnListener(view, getActivity(), this);
	}

	/**
	 * Only trojan_icon is handled, calling homeLaunch on the listener resolved in onResume; every
	 * other id is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trojan_icon:
			factsAndTriviaFragmentActionListener.homeLaunch();
			break;

		default:
			break;
		}

	}
}

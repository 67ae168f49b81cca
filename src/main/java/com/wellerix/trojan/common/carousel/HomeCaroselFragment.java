/*
 * Drives the header bar of the home carousel screen. It inflates home_carosel, hands itself to
 * FragmentHelper as the bar's click handler, and forwards taps to the host activity. onResume
 * chooses the listener by the host's class: the history dashboard gets a
 * HistoryFragmentActionListener, and the products or main dashboard gets the
 * FragmentActionListener that onClick calls. Host code toggles the drawer and search icons through
 * the public visibility methods, and onDestroy drops every view, listener and tracker reference.
 */
package com.wellerix.trojan.common.carousel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.TrojanDashBoardActivity;
import com.wellerix.trojan.common.TrojanHistoryDashBoardActivity;
import com.wellerix.trojan.common.TrojanProductsDashBoardActivity;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;
import com.wellerix.trojan.common.utils.HistoryFragmentActionListener;
import com.wellerix.trojan.common.utils.MyLogger;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class HomeCaroselFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = TopCommonNavFragment.class.getSimpleName();
    private ViewGroup view;
    private TextView restOfPagesTextView, homePagesTextView;
    private ImageView backImage;
    public ImageView drawer_icon;
    public ImageView search_icon;
    private TextView trademarkTextView;
    ImageView trojanIconImageView;
    ImageView trojanStoreImageView;

    MyLogger logger = new MyLogger(TAG);

    /**
     * Set in onResume only when the host is the products or main dashboard. onClick calls it for
     * every button it handles.
     */
    FragmentActionListener actionListener;

    /**
     * Set in onResume only when the host is the history dashboard.
     */
    HistoryFragmentActionListener historyFragmentActionListener;
    private Tracker tracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, " TopNavigationFragment ");
        view = (ViewGroup) inflater.inflate(R.layout.home_carosel, container, false);

        // The analytics context must be set before getTracker; the tracker is used to log drawer
        // taps.
        EasyTracker.getInstance().setContext(getActivity());
        tracker = EasyTracker.getTracker();

        // Registration uses view, so it must come after inflation.
        setBackButtonClickListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.d("----------->> 1 " + (getActivity() instanceof TrojanHistoryDashBoardActivity));
        logger.d("----------->> 2 " + (getActivity() instanceof TrojanProductsDashBoardActivity));
        // This runs on every resume, so the listener is cast again each time the fragment returns.
        // A host of any other class gets neither listener.
        if (getActivity() instanceof TrojanHistoryDashBoardActivity) {
            historyFragmentActionListener = FragmentHelper.castHistoryFragmentActionListener(getActivity());
        } else if (getActivity() instanceof TrojanProductsDashBoardActivity) {
            actionListener = FragmentHelper.castFragmentActionListener(getActivity());
        }else if (getActivity() instanceof TrojanDashBoardActivity) {
            actionListener = FragmentHelper.castFragmentActionListener(getActivity());
        }
    }

    public void textChange(String headerText, int color) {
        restOfPagesTextView.setText(headerText);
        restOfPagesTextView.setTextColor(color);
    }

    /**
     * Search and drawer icons share one slot, so showing one hides the other. setAlpha(255) makes
     * the search icon fully opaque.
     */
    public void makeSearchVisible() {
        search_icon.setVisibility(View.VISIBLE);
        search_icon.setAlpha(255);
        search_icon.setImageResource(R.drawable.tapstate_searchicon);
        drawer_icon.setVisibility(View.GONE);
    }

    public void makeMenuVisible() {
        drawer_icon.setVisibility(View.VISIBLE);
        search_icon.setVisibility(View.GONE);
    }

    /**
     * Hides both icons, leaving the slot empty.
     */
    public void noVisible() {
        drawer_icon.setVisibility(View.GONE);
        search_icon.setVisibility(View.GONE);
    }

    public void textChange(String headerText) {
        restOfPagesTextView.setText(headerText);
    }

    public ViewGroup getViewGroup() {
        return view;
    }

    /**
     * Passes the root view, the host activity and this fragment, as the OnClickListener, to
     * FragmentHelper.
     */
    public void setBackButtonClickListener() {
        FragmentHelper.setBackBtnListener(view, getActivity(), this);
    }

    /**
     * Dispatches on the tapped view's id. A drawer tap is logged as an analytics view before
     * drawer index 0 is opened.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trojan_icon:
                actionListener.homeLaunch();
                break;

            case R.id.store_icon_button:
                actionListener.launchStrorePage();
                break;


            case R.id.drawer_icon:
                tracker.sendView(  "What's My Type - Menu Drawer" );
                actionListener.onDrawerClicked(0);
                break;
            case R.id.search_icon:
                actionListener.onSearchClicked();
            default:
                break;
        }
    }

    /**
     * After super.onDestroy, every view, listener and the tracker is nulled so that none is held
     * past the fragment's life.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
        restOfPagesTextView = null;
        homePagesTextView = null;
        backImage = null;;
        drawer_icon = null;
        search_icon = null;;
        trademarkTextView = null;
        actionListener = null;
        historyFragmentActionListener = null;
        trojanIconImageView = null;
        trojanStoreImageView = null;
        tracker = null;
    }
}

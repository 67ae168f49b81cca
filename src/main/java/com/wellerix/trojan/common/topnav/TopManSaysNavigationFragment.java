/*
 * Supplies a toolbar fragment whose only handled tap is the home icon, which it forwards to the
 * host activity's listener. onCreateView inflates the layout and passes it to FragmentHelper to
 * wire the back button. Each onResume fetches the listener and the icon again, so onClick depends
 * on onResume having run first. onDestroy clears the view, widget and listener fields.
 */
package com.wellerix.trojan.common.topnav;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;
import com.wellerix.trojan.common.utils.MansaysFragmentActionListener;
import com.wellerix.trojan.common.utils.MyLogger;

public class TopManSaysNavigationFragment extends Fragment implements View.OnClickListener
{

    private static final String TAG = TopManSaysNavigationFragment.class.getSimpleName();
    MyLogger logger = new MyLogger(TAG);
    public Button info_icon, history_icon;
    FragmentActionListener actionListener;
    MansaysFragmentActionListener mansaysFragmentActionListener;
    private ViewGroup view;
    ImageView trojanIconImageView;

    public TopManSaysNavigationFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d(TAG, " TopNavigationFragment ");
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the returned view itself.
        view = (ViewGroup) inflater.inflate(R.layout.top_mansays_navigation_toolbar, container, false);
        // Runs after inflation because FragmentHelper is given the inflated view.
        setBackButtonClickListener();
        return view;
    }

    public void onResume()
    {
        super.onResume();
        // Fetched again on every resume so it refers to the activity now hosting the fragment.
        mansaysFragmentActionListener = FragmentHelper.castMansaysFragmentActionListener(getActivity());
        // Looked up on each resume rather than once, and setting the click listener again replaces
        // the previous one.
        trojanIconImageView = (ImageView) view.findViewById(R.id.trojan_icon);
        trojanIconImageView.setOnClickListener(this);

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
        // Taps on any other view that uses this listener fall through the switch and do nothing.
        switch (v.getId())
        {
            case R.id.trojan_icon:
                mansaysFragmentActionListener.homeLaunch();
                break;


        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Dropping these references lets the destroyed fragment release its view hierarchy and the
        // activity-backed listener.
        view = null;
        info_icon = null;
        history_icon = null;

        actionListener = null;
        mansaysFragmentActionListener = null;
        trojanIconImageView = null;

    }

}

/*
 * Hosts a three-tab history screen in which the tab strip and the top navigation bar decide which
 * fragment fills R.id.content. onCreate wires up the tab indicator and the top bar fragment. It
 * then reads the launching intent's "launch_tag" and "target" extras to choose a starting tab, and
 * for targets that start with "tl" it opens the history list at once. The tabs and the top bar
 * call back through HistoryFragmentActionListener: setTopNavigationHeaders records the tab in
 * topNavigationTabid and shows that tab's info fragment, while onHistoryClicked and onInfoClicked
 * swap between list and info for the recorded tab. Every swap goes through afterBottomNavFragGet.
 */
package com.wellerix.trojan.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.tabs.TabPageIndicator;
import com.wellerix.trojan.common.topnav.TopHistoryNavigationFragment;
import com.wellerix.trojan.common.utils.BackButtonListener;
import com.wellerix.trojan.common.utils.HistoryFragmentActionListener;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.history.condoms.CondomsHistoryFragment;
import com.wellerix.trojan.view.history.condoms.CondomsHistoryInfoFragment;
import com.wellerix.trojan.view.history.lubes.LubesHistoryFragment;
import com.wellerix.trojan.view.history.lubes.LubesHistoryInfoFragment;
import com.wellerix.trojan.view.history.vibes.VibesHistoryFragment;
import com.wellerix.trojan.view.history.vibes.VibesHistoryInfoFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class TrojanHistoryDashBoardActivity extends BaseActivity implements HistoryFragmentActionListener, BackButtonListener {
    MyLogger logger = new MyLogger(TrojanHistoryDashBoardActivity.class.getSimpleName());
    private Activity mActivity;
    public TopHistoryNavigationFragment topHistoryNavigationFragment;
    private Context ctx;
    public TabPageIndicator indicator;
    /**
     * Index of the selected tab, from 0 to 2. Only setTopNavigationHeaders writes it, and
     * onHistoryClicked and onInfoClicked read it to choose which tab's fragments to show, so a
     * value outside 0 to 2 makes those two methods do nothing.
     */
    private int topNavigationTabid = 0;
    private Tracker tracker;
    /**
     * One drawable selector per tab, in tab order 0, 1, 2, handed to the indicator in onCreate. A
     * new tab needs an icon here and a case in each tab switch below.
     */
    private static final int[] ICONS = new int[]{
            R.drawable.toolbar_two_button_selector,
            R.drawable.toolbar_three_button_selector,
            R.drawable.toolbar_four_button_selector
    };

    /**
     * Paired with activityStop in onStop so the analytics library sees when this activity becomes
     * visible and when it stops.
     */
    @Override protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ctx = this;
        setContentView(R.layout.history_main);
        // The analytics context is set before getTracker is called, because the tracker is fetched
        // from that context.
        EasyTracker.getInstance().setContext(getApplicationContext());
        tracker = EasyTracker.getTracker();

        FragmentManager frgmtMgr = getSupportFragmentManager();
        getSupportFragmentManager().beginTransaction();
        // The top bar is declared in the layout, so it is found by id rather than created. Every
        // tab handler below calls into it, so it must be present in history_main.
        topHistoryNavigationFragment = (TopHistoryNavigationFragment) frgmtMgr.findFragmentById(R.id.topNavigationToolBar);

        indicator = (TabPageIndicator) findViewById(R.id.historyindicator);
        indicator.notifyDataSetChanged(ICONS);

        Intent intent = getIntent();
        // Any non-null "launch_tag" value opens tab 1. The "target" check below runs afterwards,
        // so a matching target overrides this choice.
        if (intent != null && intent.getStringExtra("launch_tag") != null) {
            indicator.setCurrentItem(1);
        }

        // A target is read as a prefix plus a suffix. The prefix "hi" only selects a tab, while
        // "tl" selects a tab and then opens its history list. The suffixes "cm", "lu" and "vb"
        // mean tabs 0, 1 and 2. For example, "tllu" selects tab 1 and calls onHistoryClicked, and
        // any other prefix or suffix leaves the tab as it was.
        if (intent != null && intent.getStringExtra("target") != null) {
            String target = intent.getStringExtra("target");
            logger.d("----------------------->> target >> " + target);
            if (target.startsWith("hi")) {
                if (target.endsWith("cm")) {
                    indicator.setCurrentItem(0);
                } else if (target.endsWith("lu")) {
                    indicator.setCurrentItem(1);
                } else if (target.endsWith("vb")) {
                    indicator.setCurrentItem(2);
                }

            } else if (target.startsWith("tl")) {
                if (target.endsWith("cm")) {
                    indicator.setCurrentItem(0);
                    // onHistoryClicked picks its fragment from topNavigationTabid, not from the
                    // target, so the list it shows is for whichever tab that field holds when it
                    // runs.
                    onHistoryClicked();
                } else if (target.endsWith("lu")) {
                    indicator.setCurrentItem(1);
                    onHistoryClicked();
                } else if (target.endsWith("vb")) {
                    indicator.setCurrentItem(2);
                    onHistoryClicked();
                }
            }
        }
    }// end of onCreate()

    /**
     * While fragment back-stack entries exist, the back button hides the keyboard and pops through
     * Utils. Only when the stack is empty does it finish the activity with a cross-fade.
     */
    @Override
    public void handleBackBtnClicked() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Utils.hideKeyboard(this);
            Utils.popBackStack(getSupportFragmentManager());
        } else {
            Utils.crossFadeAnimationFinish(mActivity);
        }

    }

    @Override
    public TopHistoryNavigationFragment getTopHistoryNavigationFragment() {
        return topHistoryNavigationFragment;
    }

    /**
     * Maps a tab index to that tab's info fragment and switches the top bar to offer the history
     * button. Any index outside 0 to 2 leaves frgmt null, so neither topNavigationTabid nor the
     * content changes.
     */
    @Override
    public void setTopNavigationHeaders(int target) {
        Fragment frgmt = null;
        switch (target) {
            case 0:
                topNavigationTabid = 0;
                frgmt = new CondomsHistoryInfoFragment();
                topHistoryNavigationFragment.makeHisotryVisible();
                break;
            case 1:
                topNavigationTabid = 1;
                frgmt = new LubesHistoryInfoFragment();
                topHistoryNavigationFragment.makeHisotryVisible();
                break;
            case 2:
                topNavigationTabid = 2;
                frgmt = new VibesHistoryInfoFragment();
                topHistoryNavigationFragment.makeHisotryVisible();
                break;
            default:
                break;
        }
        afterBottomNavFragGet(frgmt);
    }

    /**
     * A null fragment is ignored, which is how unknown tab indices end up as no-ops. Otherwise it
     * hides the keyboard, pops the back stack through Utils, and only then replaces R.id.content
     * in a fresh transaction that Utils commits.
     */
    private void afterBottomNavFragGet(Fragment frgmt) {
        if (frgmt != null) {
            Utils.hideKeyboard(this);
            Utils.popBackStackInclusive(getSupportFragmentManager());
            FragmentTransaction frgmtTxn = getSupportFragmentManager().beginTransaction();
            frgmtTxn = replaceContentFragment(frgmt, frgmtTxn);
            Utils.commit(frgmtTxn,getSupportFragmentManager());
        }
    }

    /**
     * Replaces with a null tag, so these content fragments cannot later be looked up by tag.
     */
    private FragmentTransaction replaceContentFragment(Fragment frgmtToAdd, FragmentTransaction trans) {
        return replaceContentFragment(frgmtToAdd, trans, null);
    }

    private FragmentTransaction replaceContentFragment(Fragment frgmtToAdd, FragmentTransaction trans, String tag) {
        trans.replace(R.id.content, frgmtToAdd, tag);
        return trans;
    }

    /**
     * Shows the current tab's history list and switches the top bar to offer the info button;
     * onInfoClicked does the reverse. If topNavigationTabid is outside 0 to 2, no fragment is made
     * and nothing changes.
     */
    @Override
    public void onHistoryClicked() {
        Fragment frgmt = null;
        logger.d("----------------->> onHistoryClicked >> ");
        logger.d("----------------->> onHistoryClicked >> topNavigationTabid >> " + topNavigationTabid);
        if (topNavigationTabid == 0) {
            frgmt = new CondomsHistoryFragment();
            topHistoryNavigationFragment.makeInfoVisible();
        } else if (topNavigationTabid == 1) {
            frgmt = new LubesHistoryFragment();
            topHistoryNavigationFragment.makeInfoVisible();
        } else if (topNavigationTabid == 2) {
            frgmt = new VibesHistoryFragment();
            topHistoryNavigationFragment.makeInfoVisible();
        }

        afterBottomNavFragGet(frgmt);
    }

    /**
     * Shows the current tab's info fragment and switches the top bar back to offering the history
     * button.
     */
    @Override
    public void onInfoClicked() {
        Fragment frgmt = null;
        logger.d("----------------->> onInfoClicked >> ");
        logger.d("----------------->> onInfoClicked >> topNavigationTabid >> " + topNavigationTabid);

        if (topNavigationTabid == 0) {
            frgmt = new CondomsHistoryInfoFragment();
            topHistoryNavigationFragment.makeHisotryVisible();
        } else if (topNavigationTabid == 1) {
            frgmt = new LubesHistoryInfoFragment();
            topHistoryNavigationFragment.makeHisotryVisible();
        } else if (topNavigationTabid == 2) {
            frgmt = new VibesHistoryInfoFragment();
            topHistoryNavigationFragment.makeHisotryVisible();
        }
        afterBottomNavFragGet(frgmt);
    }

    /**
     * Going home simply finishes this activity, without the cross-fade used on the back path.
     */
    @Override
    public void homeLaunch() {
        finish();
    }

    /**
     * Every step sits in one try block that catches Throwable, so a failure in super.onDestroy or
     * while unbinding drawables is only logged. super.onDestroy runs before the root view's
     * drawables are unbound.
     */
    @Override protected void onDestroy() {
        logger.d("--------------------------PURE ESCATASY ONDESTROY-----------------------------");

        try {
            tracker = null;
            super.onDestroy();
            Utils.unbindDrawables(findViewById(R.id.trojanHistoryDashBoardRootView));
            System.gc();
        } catch (Throwable e) {
            logger.d(e);
        }
    }
}

/*
 * Supplies the pages of the home screen carousel, each an image whose tap opens a section of the
 * app and logs a Kochava event. The constructor takes an array of drawable ids. getView binds the
 * slide at position % size and also stores that drawable id as the image view's id, which the
 * click handler switches on to choose the destination. With infinite looping on, getCount reports
 * Integer.MAX_VALUE and positions wrap over the array; looping starts off. The play slide reads
 * stored preferences to choose between an intro dialog, the login screen and the game entry
 * screen.
 */
package com.wellerix.trojan.common.carousel;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.game.TrojanGameEntryActivity;
import com.wellerix.trojan.cardon.login.TrojanLoginActivity;
import com.wellerix.trojan.cardon.utils.DialogGameEntry;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.TrojanFactsAndTriviaActivity;
import com.wellerix.trojan.common.TrojanHistoryDashBoardActivity;
import com.wellerix.trojan.common.TrojanProductsDashBoardActivity;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.utils.Utils;
import com.kochava.android.tracker.Feature;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private static final String TAG = ImagePagerAdapter.class.getSimpleName();

    private Context mContext;
    private int[] mCarouselSlidesList;
    private boolean isInfiniteLoop;
    private int size;
    private LayoutInflater inflater;
    private Activity mActivity;
    FragmentManager fragmentManager;
    Animation fadeInAnimation, spinAnimation;
    private Feature kTracker;
    private static String KOCHAVA_APP_ID = "YOUR_KOCHAVA_APP_ID";

    /**
     * size is fixed from the array's length here. The array is kept by reference rather than
     * copied. It must be non-empty before looping is turned on, because getPosition and getView
     * take positions modulo size.
     */
    public ImagePagerAdapter(Activity activity, Context context, int[] imageIdList, FragmentManager fraManager) {

        mContext = context;
        mCarouselSlidesList = imageIdList;
        size = mCarouselSlidesList.length;
        mActivity = activity;
        fragmentManager = fraManager;
        // One event tracker is built per adapter and shared by all slide click handlers.
        kTracker = new Feature(mContext, KOCHAVA_APP_ID);

        // Looping starts off; setInfiniteLoop turns it on and returns this so calls can be
        // chained.
        isInfiniteLoop = false;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * With looping on, MAX_VALUE pages let the pager scroll practically without end.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : mCarouselSlidesList.length;
    }

    /**
     * get really position
     *
     * @param position
     * @return
     */
    public int getPosition(int position) {
        // Worked example: with 4 slides and looping on, position 9 maps to 9 % 4 = 1. With looping
        // off, the position is returned unchanged.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {

        try {
            ViewHolder holder;

            // Recycled rows reuse the ViewHolder stored in their tag, so only new rows do the
            // findViewById lookup.
            if (view == null) {
                view = inflater.inflate(R.layout.homepagecarousel_row, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.carouselImageView);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Taking % size keeps large looping positions inside the array. With looping off,
            // position is already below size, so the result is unchanged.
            holder.imageView.setImageResource(mCarouselSlidesList[position % size]);
            // The drawable id doubles as the view id, which is how onClick below learns which
            // slide was tapped.
            holder.imageView.setId(mCarouselSlidesList[position % size]);

            // A new listener is attached on every bind, replacing the one left from the view's
            // previous position.
            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        // Show dashboard accordingly
                        switch (v.getId()) {
                            // The facts, library and products slides start their activity with
                            // false as the last argument, whereas every play slide branch passes
                            // true. Each slide logs a "Carousel" event after starting the
                            // transition.
                            case R.drawable.facts_trivia_bg: {
                                Utils.crossFadeAnimation(mActivity, TrojanFactsAndTriviaActivity.class, null, false);
                                kTracker.event("Carousel", "Facts & Trivia");
                                break;
                            }
                            case R.drawable.library_bg: {
                                Utils.crossFadeAnimation(mActivity, TrojanHistoryDashBoardActivity.class, null, false);
                                kTracker.event("Carousel", "Library");
                                break;
                            }
                            case R.drawable.showme_bg: {
                                PreferencesManager mPreferencesManager = new PreferencesManager(mContext);
                                String isValidUserId = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
                                // Branch order matters. An unseen game intro shows the entry
                                // dialog first. Otherwise an anonymous login type goes to login,
                                // and a logged-in user with a non-empty profile _id goes to game
                                // entry. Anything else also goes to login.
                                if (!mPreferencesManager.isGameLaunchedContentViewed()) {
                                    DialogGameEntry mDialogGameEntry = new DialogGameEntry(mActivity, mContext, mPreferencesManager);
                                    mDialogGameEntry.showDialog("play");
                                } else if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
                                    Utils.crossFadeAnimation(mActivity, TrojanLoginActivity.class, null, true);
                                } else if (mPreferencesManager.isLoggedIn() && !isValidUserId.isEmpty()) {
                                    Utils.crossFadeAnimation(mActivity, TrojanGameEntryActivity.class, null, true);
                                } else {
                                    Utils.crossFadeAnimation(mActivity, TrojanLoginActivity.class, null, true);
                                }
                                // Logged on every play tap, whichever branch ran.
                                kTracker.event("Carousel", "PlayNow");
                                break;
                            }
                            case R.drawable.products_bg: {
                                Utils.crossFadeAnimation(mActivity, TrojanProductsDashBoardActivity.class, null, false);
                                kTracker.event("Carousel", "Product");
                                break;
                            }
                            // Ids that match no known slide drawable are ignored.
                            default:
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {
            // A binding failure is printed, and the view is still returned as it stands.
            e.printStackTrace();
        }

        return view;
    }
    private static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }
}

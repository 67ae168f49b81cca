/*
 * Shows a dialog listing Facebook and Twitter. Tapping a row records analytics events (Google
 * Analytics, Kochava, Swrve), awards share-gift points through BaseActivity and Swrve, and then
 * hands off to BaseActivity's Facebook share flow or to a Twitter share intent. When the Twitter
 * app is missing, its store page opens instead. shareIt builds the dialog and its rows,
 * socialNavigation handles a tap, and getSwrveInstance lazily creates one Swrve instance shared by
 * every ShareUtil object. The activity passed in must be a BaseActivity.
 */
package com.wellerix.trojan.cardon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.BaseActivity;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.httpconnect.utils.DebugUtil;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.kochava.android.tracker.Feature;
import com.swrve.sdk.ISwrve;
import com.swrve.sdk.SwrveInstance;
import com.swrve.sdk.config.SwrveConfig;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShareUtil {

	private static final String TAG = ShareUtil.class.getSimpleName();

	/**
	 * Parallel arrays: index 0 is Facebook and index 1 is Twitter. The names are the row keys
	 * matched in socialNavigation. The package names identify the installed app and the store
	 * page.
	 */
	private static final String[] socialAppNames = new String[] { "Facebook",
			"Twitter" };
	private static final String[] socialPackageNames = new String[] {
			"com.facebook.katana", "com.twitter.android" };

	/**
	 * Static, so it is shared by all instances. Each shareIt call sets it and socialNavigation
	 * reads it.
	 */
	private static PreferencesManager mPreferencesManager;
	private static Context mCtx = null;
	private Tracker tracker;

	/**
	 * Reloaded from resources on every tap. The Twitter share text is the body and the URL joined
	 * with a space.
	 */
	private static String shareUrl = null;
	private static String facebookShareBody = null;
	private static String twitterShareBody = null;
	private static String shareTitle = null;

	private Feature kTracker;
	private static String KOCHAVA_APP_ID = "YOUR_KOCHAVA_APP_ID";
	/**
	 * Created on first use by getSwrveInstance and kept for the life of the process.
	 */
	private static ISwrve swrve = null;
	ApplicationInitializer applicationInitializer;

	/**
	 * Each call builds a fresh dialog. The rows are added Facebook first and Twitter second, so a
	 * tapped row's position matches the array indexes.
	 */
	public void shareIt(final Activity myActivity, final Context mContext) {
		final Dialog dialog = new Dialog(mContext, R.style.CustomDialog1);
		LayoutInflater.from(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.socialappview);
		applicationInitializer = (ApplicationInitializer) mContext
				.getApplicationContext();
		// Both the back key and a tap outside the window cancel the dialog.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// Each row is a map with a single name-to-package entry, and socialNavigation walks the
		// entry of the tapped row.
		final LinkedList<HashMap<String, String>> list = new LinkedList<HashMap<String, String>>();

		mPreferencesManager = PreferencesManager.instance(mContext);

		HashMap<String, String> faceBookNamesMap = new HashMap<String, String>();
		faceBookNamesMap.put(socialAppNames[0], socialPackageNames[0]);
		list.add(faceBookNamesMap);

		HashMap<String, String> twitterNamesMap = new HashMap<String, String>();
		twitterNamesMap.put(socialAppNames[1], socialPackageNames[1]);
		list.add(twitterNamesMap);

		// Tapping outside the content closes the dialog
		LinearLayout socialLinearLayout = (LinearLayout) dialog
				.findViewById(R.id.socialLinearLayout);
		socialLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Swallows taps on the content so they don't reach the outer layout
		LinearLayout socialChildLinearLayout = (LinearLayout) dialog
				.findViewById(R.id.socialChildLinearLayout);
		socialChildLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		final ListView socialAppListView = (ListView) dialog
				.findViewById(R.id.socialAppListView);
		SocialAppAdapter socialAppAdapter = new SocialAppAdapter(mContext, list);
		socialAppListView.setAdapter(socialAppAdapter);
		socialAppListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						socialNavigation(mContext, myActivity, socialAppListView,dialog, position, list);
					}
				});
		dialog.show();
	}

	/**
	 * Everything runs inside one try block. Any exception is logged through
	 * AppUtils.debugThrowable, and the rest of the tap's steps are skipped. For example, if the
	 * stored "points" value is not numeric, parseInt throws after the reward has been posted, so
	 * no analytics event is sent.
	 */
	private void socialNavigation(Context mContext, Activity myActivity,ListView socialAppListView, Dialog dialog, int position,LinkedList<HashMap<String, String>> list) {
		try {

			EasyTracker.getInstance().setContext(mContext.getApplicationContext());
			tracker = EasyTracker.getTracker();

			// A new Kochava Feature is created on every tap.
			kTracker = new Feature(mContext, KOCHAVA_APP_ID);

			facebookShareBody = mContext.getResources().getString(R.string.facebook_share);
			twitterShareBody = mContext.getResources().getString(R.string.twitter_share);
			shareUrl = mContext.getResources().getString(R.string.share_url);
			shareTitle = mContext.getResources().getString(R.string.facebook_share_title);

			// Each row has exactly one entry, so at most one of the two branches runs per tap.
			for (Map.Entry<String, String> entry : list.get(position).entrySet()) {
				if (entry.getKey().toString().equalsIgnoreCase(socialAppNames[0])) {
					// In the Facebook branch the Swrve event and dismiss come first, then the
					// share flow starts, and only after that are points awarded.
					getSwrveInstance(myActivity).event("social.share.facebook");
					if (dialog != null)
						dialog.dismiss();
					((BaseActivity) myActivity).onClickFBShareRequest();

					int points = mPreferencesManager.getShareGiftPoints();

					DebugUtil.debugMessage(TAG,"--------------SWRVE POINT---S IN Shareutil fb Activity->" + points);
					ISwrve swrveInstance = getSwrveInstance(myActivity);

					String givenCurrency = "points";
					double givenAmount = points;
					// Reports the gift to Swrve as an amount of currency named "points".
					swrveInstance.currencyGiven(givenCurrency, givenAmount);
					((BaseActivity) myActivity).postGiftRewardsPoints(points+ "", "facebook");

					String userPoints = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(),
							"points");
					DebugUtil.debugMessage(TAG,"--------------SWRVE POINT---S IN Shareutil fb Activity->"+ userPoints);

					// The balance is updated only when logged in, on Facebook and on Twitter.
					if (mPreferencesManager.isLoggedIn()) {
						// The new balance is the stored balance plus the gift. For example, "120"
						// plus 10 sends points_balance "130" to Swrve. The stored profile is not
						// changed here.
						int newPointsBalance = Integer.parseInt(userPoints) + points;
						Map<String, String> newPoints = new HashMap<>();
						newPoints.put("points_balance", String.valueOf(newPointsBalance));
						getSwrveInstance(myActivity).userUpdate(newPoints);
					}

					tracker.sendEvent("Show Me Yours", "Social","Game: Share Game via Facebook", 0L);
					DebugUtil.debugMessage(TAG,"--------------Kochava kTracker" + kTracker);
					kTracker.event("SocialShare", "Facebook");
				}

				if (entry.getKey().toString().equalsIgnoreCase(socialAppNames[1])) {

					// Unlike the Facebook branch, Twitter awards points and sends its events
					// before anything is dismissed or launched.
					int points = mPreferencesManager.getShareGiftPoints();

					String givenCurrency = "points";
					double givenAmount = points;
					getSwrveInstance(myActivity).currencyGiven(givenCurrency,givenAmount);
					((BaseActivity) myActivity).postGiftRewardsPoints(points+ "", "twitter");

					String userPoints = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(),"points");

					DebugUtil.debugMessage(TAG,"--------------SWRVE POINT---S IN Shareutil twitter Activity->"+ userPoints);
					if (mPreferencesManager.isLoggedIn()) {
						int newPointsBalance = Integer.parseInt(userPoints) + points;
						Map<String, String> newPoints = new HashMap<>();
						newPoints.put("points_balance", String.valueOf(newPointsBalance));
						getSwrveInstance(myActivity).userUpdate(newPoints);
					}

					tracker.sendEvent("Show Me Yours", "Social","Game: Share Game via Twitter", 0L);
					kTracker.event("SocialShare", "Twitter");
					getSwrveInstance(myActivity).event("social.share.twitter");

					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("image/*");
					PackageManager pm = mContext.getPackageManager();
					List<ResolveInfo> activityList = pm.queryIntentActivities(sharingIntent, 0);
					boolean isPkgAvailable = false;
					for (final ResolveInfo app : activityList) {
						String packageName = app.activityInfo.packageName;
						// contains() matches any package whose name includes the Twitter package
						// id. If several activities match, only the first one dismisses the
						// dialog and starts its activity.
						if (packageName.contains(socialPackageNames[1])) {
							isPkgAvailable = true;
							// ShareCompat builds an ACTION_SEND intent with the text and pins it
							// to the matched package, so the chooser is skipped.
							Intent shareIntent = ShareCompat.IntentBuilder.from(myActivity)
									.setText(twitterShareBody+ " "+ shareUrl).setType("image/jpeg")
									.getIntent().setPackage(packageName);
							if (dialog != null)
								dialog.dismiss();
							myActivity.startActivityForResult(shareIntent, 0);
							break;
						}
					}
					// Twitter app not installed: open its store page instead
					if (!isPkgAvailable) {
						// entry.getValue() is the Twitter package name, so the store page opened
						// is for that app.
						Intent storeIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+ entry.getValue()));

						if (dialog != null)
							dialog.dismiss();
						myActivity.startActivityForResult(storeIntent, 0);
					}
				}
			}

		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}

	}

	/**
	 * The first call creates the instance with the given activity and the literal id and keys.
	 * Every later call returns that same instance and ignores ctx.
	 */
	public static ISwrve getSwrveInstance(Activity ctx) {

		if (swrve == null) {
			swrve = SwrveInstance.getInstance()
					.onCreate(ctx, 2294,
							"YOUR_SWRVE_API_KEY",
							SwrveConfig.withPush("YOUR_GCM_SENDER_ID"));

		}
		return swrve;
	}

}

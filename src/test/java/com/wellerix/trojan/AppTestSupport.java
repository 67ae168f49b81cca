package com.wellerix.trojan;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;

/** What the tests share: starting screens as the app does, waiting, and the network switch. */
public final class AppTestSupport {
	private AppTestSupport() {
	}

	/** Starts the manifest's launcher activity with its launch intent, Application first. */
	public static Activity startLauncher() throws Exception {
		standin.StandIns.start();
		// the shared preferences instance is static: drop the one an earlier test's app left behind
		java.lang.reflect.Field prefs = com.wellerix.trojan.common.PreferencesManager.class.getDeclaredField("sInstance");
		prefs.setAccessible(true);
		prefs.set(null, null);
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		idle();
		return activity;
	}

	/** Starts the activity that from asked for last, as Android would. */
	public static Activity startNext(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, next).setup().get();
		idle();
		return activity;
	}

	/** Runs what is due on the main thread, and what the next second brings. */
	public static void idle() {
		ShadowLooper.idleMainLooper();
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
	}

	/** Waits (up to 5 s) until the app's HTTP requests, and those their answers start, have been answered. */
	public static void quiet() throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (!httpBusy()) {
				idle();
				if (!httpBusy()) {
					return;
				}
			}
			Thread.sleep(20);
		}
	}

	private static boolean httpBusy() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("HttpTask")) {
				return true;
			}
		}
		return false;
	}

	public static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** A Twitter app on the device, as the share picker looks for it. */
	public static void installTwitter(Activity screen) {
		ResolveInfo twitter = new ResolveInfo();
		twitter.activityInfo = new ActivityInfo();
		twitter.activityInfo.packageName = "com.twitter.android";
		twitter.activityInfo.name = "com.twitter.android.Composer";
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), twitter);
	}
}

/*
 * Groups static Android helpers used across screens: fragment commits and back-stack pops, one
 * shared progress dialog, keyboard hiding, bitmap loading from assets or a URL, date parsing and
 * time-window checks, display-size conversions, a set of device and user tag strings, delayed
 * activity transitions, and form-field validators that colour their errors red. Most methods stand
 * alone and keep no state. Shared state is limited to the single progress dialog, which
 * displayProgressDailog creates only when none is showing and hideProgressDialog dismisses and
 * clears, and to the lazily created instance needed by the four non-static methods. The
 * time-window checks chain through getPresentCalendar and getRequiredCalendar, which both cut
 * times to whole seconds with one format pattern. Transition helpers post their work to a Handler
 * on the calling thread, so that thread needs a Looper.
 */
package com.wellerix.trojan.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.dto.CategoryBean;
import com.wellerix.trojan.common.dto.MenuMasterBean;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.Years;

public class Utils {	

	/**
	 * Shared by all methods; hideProgressDialog and displayNameValidation write to it.
	 */
	static MyLogger logger = new MyLogger(Utils.class.getSimpleName());

	/**
	 * Created on the first call to instance() and then reused; getValidMail, getValidName,
	 * getValidZip and pxToDp are instance methods and need it.
	 */
	private static Utils sInstance;

	/**
	 * At most one dialog is tracked here; it is replaced only when the previous one is no longer
	 * showing and is reset to null by hideProgressDialog.
	 */
	private static ProgressDialog sProgressDialog;

	/**
	 * Prefixes that getDeviceAndAppInfo puts before each value so that the entries of its set stay
	 * distinguishable, e.g. "os:" followed by the release string.
	 */
	private static final String APP_VERSION_TAG = "app:";
	private static final String DEVICE_TAG = "dev:";
	private static final String OS_TAG = "os:";
	private static final String AGE = "age:";
	private static final String DEVICE_MAKE = "make:";
	private static final String TIMEZONE_NAME = "tz:";
	private static final String TIMEZONE_ID = "tzid:";
	private static final String LANGUAGE_ID = "lang:";
	private static final String COUNTRY_ID = "cn:";
	private static final String BORN = "BORN:";
	private static final String DOB = "DOB:";
	private static final String MOB = "MOB:";
	/**
	 * Lazy creation with no locking; the first caller creates the object.
	 */
	public static Utils instance() {
		if (sInstance == null) {
			sInstance = new Utils();
		}
		return sInstance;
	}
	
	

	/**
	 * Copies until read returns -1, in chunks of up to 1024 bytes; any exception ends the copy
	 * silently, and neither stream is closed here, so the caller owns both.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				// read may fill fewer than buffer_size bytes, so only count bytes are written on
				// the next line.
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Scales the whole bitmap by the fixed matrix factor in both axes, e.g. a 1000x500 source
	 * becomes 400x200; the result is a new bitmap and bm is left unchanged.
	 */
	public static Bitmap getResizedHalfBitmap(Bitmap bm, int newHeight,
			int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale((float) 0.4, (float) 0.4);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
		return resizedBitmap;
	}

	/**
	 * 
	 * @param frgmtTxn
	 * @param fragMgr
	 */
	public static void commit(FragmentTransaction frgmtTxn, FragmentManager fragMgr) {
		// A null transaction is a no-op; commitAllowingStateLoss lets the commit go through after
		// the activity saved its state, at the cost of the change being lost if that state is
		// restored.
		if (frgmtTxn != null) {
			try {
				frgmtTxn.commitAllowingStateLoss();

			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When no view has focus, getCurrentFocus returns null; the resulting NullPointerException is
	 * caught and the call does nothing.
	 */
	public static void hideKeyboard(Activity context) {
		try {
			InputMethodManager keyBoardHandle = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			keyBoardHandle.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (NullPointerException exception) {

		}
	}

	/**
	 * 
	 * @param fragMgr
	 */
	public static void popBackStackInclusive(FragmentManager fragMgr) {
		// A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack at once,
		// not just the top one; a null manager is a no-op.
		if (fragMgr != null) {
			try {
				fragMgr.popBackStackImmediate(null,
						FragmentManager.POP_BACK_STACK_INCLUSIVE);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * @param fragMgr
	 */
	public static void popBackStack(FragmentManager fragMgr) {
		if (fragMgr != null) {
			try {
				// Pops only the top entry, synchronously; an IllegalStateException, as after state
				// is saved, is printed and ignored.
				fragMgr.popBackStackImmediate();

			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Displays a progress dialog that finishes the activity when cancelled.
	 * 
	 * @param activity
	 */
	public static void displayProgressDailog(final Activity activity) {
		// Cancelling the dialog (e.g. with the back key, since it stays cancelable) closes the
		// whole activity.
		DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				activity.finish();
			}
		};
		displayProgressDailog(activity, listener);
	}

	/**
	 * Displays a progress dialog with the given cancel listener.
	 * 
	 * @param activity
	 */
	public static void displayProgressDailog(Activity activity, DialogInterface.OnCancelListener listener) {
		// A second call while a dialog is showing keeps the first dialog and its listener; a null
		// activity shows nothing.
		if ((sProgressDialog == null || !sProgressDialog.isShowing()) && activity != null) {
			sProgressDialog = new ProgressDialog(activity);
			sProgressDialog.setMessage(activity.getString(R.string.loading));
			sProgressDialog.setTitle(R.string.app_name);
			sProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			sProgressDialog.setOnCancelListener(listener);
			// Touches outside do not cancel, but the back key still does, which triggers the
			// listener.
			sProgressDialog.setCanceledOnTouchOutside(false);
            try {
                // show throws BadTokenException when the activity window is gone; sProgressDialog
                // then holds an unshown dialog, and the next call replaces it because isShowing is
                // false.
                sProgressDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
		}
	}

	/**
	 * Dismisses the progress dialog if it is showing.
	 */
	public static void hideProgressDialog() {
		// dismiss can throw IllegalArgumentException once the window is detached; the reference is
		// cleared either way so a fresh dialog can be shown later.
		if (sProgressDialog != null && sProgressDialog.isShowing()) {
			try{
				sProgressDialog.dismiss();
			} catch (IllegalArgumentException e){				
				logger.w(e.getMessage());
			}
			sProgressDialog = null;
		}
	}

	/**
	 * Counts full years between the given day at midnight and now, e.g. a birthday one day after
	 * today's day and month gives one year less than the plain year difference.
	 */
	public static int getAgeFromYear(Calendar date) {

		int year = date.get(Calendar.YEAR);
		int month = date.get(Calendar.MONTH);
		// Calendar months run from 0 while Joda months run from 1, so the value is shifted by one
		// before building the DateTime.
		month = month + 1;
		int day = date.get(Calendar.DATE);

		// Time of day is dropped here; the date is taken in Joda's default time zone.
		DateTime birthdate = new DateTime(year, month, day, 0, 0);
		DateTime now = new DateTime();
		Years age = Years.yearsBetween(birthdate, now);

		return age.getYears();
	}

	/**
	 * This method was used for date validation.
	 * 
	 * @return --boolean
	 */
	public static boolean validateDate() {
		// True only while now lies strictly between two fixed instants built from the current
		// calendar.
		Calendar date = Calendar.getInstance();

		Calendar startCalender = Calendar.getInstance();
		startCalender.set(Calendar.YEAR, 2013);
		startCalender.set(Calendar.DATE, 1);
		// Calendar.MONTH is zero-based, so the value set is one less than the month number;
		// milliseconds are not reset and keep the current value.
		startCalender.set(Calendar.MONTH, 10);
		startCalender.set(Calendar.HOUR_OF_DAY, 0);
		startCalender.set(Calendar.MINUTE, 0);
		startCalender.set(Calendar.SECOND, 0);

		Calendar endCalender = Calendar.getInstance();
		endCalender.set(Calendar.YEAR, 2014);
		endCalender.set(Calendar.DATE, 15);
		endCalender.set(Calendar.MONTH, 1);
		endCalender.set(Calendar.HOUR_OF_DAY, 0);
		endCalender.set(Calendar.MINUTE, 0);
		endCalender.set(Calendar.SECOND, 0);

		boolean status = false;
		// Both bounds are exclusive: an instant equal to either end returns false.
		if (date.after(startCalender) && date.before(endCalender)) {
			status = true;
		}

		return status;
	}

	public static boolean isProgressDialogRunning() {
		return sProgressDialog != null && sProgressDialog.isShowing();
	}
	
	private static ArrayList<MenuMasterBean> menuMasterList = null;
	

	/**
	 * Returns one slot per list entry, each decoded from the asset "<imageFolderName>/<n>.png",
	 * where n is the category image number of entry i modulo 31, e.g. index 33 loads the image of
	 * entry 2.
	 */
	public static Bitmap[] getBitmaps(Context c,ArrayList<CategoryBean> arrayList,String imageFolderName) throws IOException {
		
		Bitmap b;
        Bitmap[] result = new Bitmap[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            InputStream is = null;
            try {
            	int k=i%31;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;  // Disable Dithering mode
                options.inPurgeable = true; // Tell to gc that whether it needs free
                options.inInputShareable = true;
                // A 1024-byte scratch buffer is used while decoding; ARGB_8888 keeps full colour
                // and alpha at 4 bytes per pixel.
                options.inTempStorage = new byte[1024];

              options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                is = c.getAssets().open(String.format(imageFolderName+"/%d.png", arrayList.get(k).getCategoryImage()));
             // decodeStream returns null for data it cannot decode, and a missing asset throws
             // IOException; in both cases this slot stays null and the loop goes on.
             b = BitmapFactory.decodeStream(is, null,options);
                result[i] = b;
                
            }  catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    // The stream is closed even on failure; an IOException thrown by close escapes
                    // the method.
                    is.close();
                }
            }
        }
        return result;
    }
	
	/**
	 * 
	 * @param inStream
	 * @return String
	 * @throws IOException
	 */
	public static String getString(InputStream inStream) throws IOException {
		// Lines are joined with no separator, so "a\nb" comes back as "ab"; the platform default
		// charset is used and the stream is not closed.
		StringBuilder stringBuilder = new StringBuilder(65536);
		BufferedReader buffReader = new BufferedReader(
				new InputStreamReader(inStream), 8192);
		while (true) {
			String line = buffReader.readLine();
			if (line == null) {
				break;
			}
			stringBuilder.append(line);
		}
		return stringBuilder.toString();
	}

	public boolean getValidMail(String email) {
		boolean isValidMail = true;
		if (email == null || email.equals("") || email.length() < 0) {
			isValidMail = false;
		}
		if (email != null && email.length() > 0) {
			email.trim();
		}
		Pattern p = Pattern
				.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		Matcher m = p.matcher(email.trim());
		boolean matchFound = m.matches();

		if (!matchFound) {
			isValidMail = false;
		}
		return isValidMail;

	}

	/**
	 * 
	 * @param name
	 * @return
	 */
	public boolean getValidName(String name) {
		boolean isValideName = true;
		if (name == null || name.equals("") || name.length() < 3) {
			name.trim();
			isValideName = false;
		}
		Pattern p = Pattern.compile("\\d*");
		Matcher m = p.matcher(name);
		boolean matchFound = m.matches();
		if (matchFound) {
			isValideName = false;
		}
		return isValideName;
	}

	/**
	 * True only for an all-digit string whose length is from 5 up to length inclusive; with length
	 * 6, "12345" passes, "1234" and "1234567" fail on length and "12a45" fails on digits.
	 */
	public boolean getValidZip(String number, int length) {
		boolean isValidNumber = true;
		int minChars = 5;
		if (number == null || number.equals("")) {
			number.trim();
			isValidNumber = false;
		}

		if (number != null
				&& (number.length() > length || number.length() < minChars)) {
			number.trim();
			isValidNumber = false;
		}
		Pattern p = Pattern.compile("\\d*");
		Matcher m = p.matcher(number);
		boolean matchFound = m.matches();

		if (!matchFound) {
			isValidNumber = false;
		}
		return isValidNumber;
	}

	/**
	 * Parses an ISO style date string with milliseconds and zone; returns
	 * null if it cannot be parsed.
	 * 
	 * @param actualDate
	 */
	public static Date getConvertedISODate(String actualDate) {
		// Expects a space before the zone, e.g. a time ending ".123 +0530"; parsing uses the
		// default locale and is lenient, and any exception gives null.
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS ZZZZZ");
		Date convertedDate;
		try {
			convertedDate = df.parse(actualDate);
		} catch (Exception e) {
			e.printStackTrace();
			convertedDate = null;
		}
		return convertedDate;
	}

	/**
	 * This method is used to check internet availability.
	 * 
	 * @param mCtx
	 * @return
	 */
	public static Boolean isInternetAvailable(Context mCtx) {
		// The answer comes entirely from ConnectionDetector.isConnectingToInternet; a new detector
		// is built on each call.
		ConnectionDetector cd = new ConnectionDetector(mCtx);
		// variable to check
		// internet presence
		Boolean isInternetPresent = cd.isConnectingToInternet();
		return isInternetPresent;
	}

	/**
	 * Parses a date string of the form yyyy-MM-dd'T'HH:mm:ss; returns null if
	 * it cannot be parsed.
	 * 
	 * @param actualDate
	 */
	public static Date getConvertedSpringDate(String actualDate) {
		// With no zone in the pattern, the time is read in the device default zone; parse(String)
		// reads from the start and ignores trailing text such as ".000Z".
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date convertedDate;
		try {
			convertedDate = df.parse(actualDate);
		} catch (Exception e) {
			e.printStackTrace();
			convertedDate = null;
		}
		return convertedDate;
	}

	/**
	 * Returns true if now is after the start date and not after the end date.
	 * 
	 * @param startDate
	 * @param endDate
	 */
	public static boolean isSpringDatesActive(Date startDate, Date endDate) {
		// Both bounds and now are cut to whole seconds before comparing: with start 10:00:00 and
		// end 12:00:00, a now of 12:00:00.700 counts as 12:00:00 and is active, while 10:00:00.400
		// gives j = 0 and is not.
		boolean springCampaignRunningStatus = false;
		String FORMATDATE = "yyyy-MM-dd'T'HH:mm:ss";
		SimpleDateFormat formatDate = new SimpleDateFormat(FORMATDATE);
		String sDate = formatDate.format(startDate.getTime());
		String eDate = formatDate.format(endDate.getTime());
		int i = Utils.getPresentCalendar().compareTo(
				Utils.getRequiredCalendar(eDate));
		int j = Utils.getPresentCalendar().compareTo(
				Utils.getRequiredCalendar(sDate));

		// The non-short-circuit & gives the same result as && here because both values are already
		// computed.
		if ((i <= 0) & (j > 0))
			springCampaignRunningStatus = true;
		return springCampaignRunningStatus;
	}

	/**
	 * This will get the present calendar instances of today's actual date in
	 * calendar objects.
	 * 
	 * @return Calendar
	 */
	public static Calendar getPresentCalendar() {
		// Formatting and re-parsing now drops its milliseconds; if parsing fails, the full current
		// time is returned.
		Calendar calendar = Calendar.getInstance();
		String FORMATDATE = "yyyy-MM-dd'T'HH:mm:ss";
		SimpleDateFormat formatDate = new SimpleDateFormat(FORMATDATE);
		String sDate = formatDate.format(calendar.getTime());

		try {
			calendar.setTime(formatDate.parse(sDate));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return calendar;
	}

	/**
	 * This will get the required calendar instances of the particular date
	 * string in calendar objects.
	 * 
	 * @param date
	 * @return Calendar
	 */
	public static Calendar getRequiredCalendar(String date) {
		// If the string cannot be parsed, the calendar keeps the current time, so a bad bound
		// compares as now.
		Calendar calendar = Calendar.getInstance();
		try {
			String FORMATDATE = "yyyy-MM-dd'T'HH:mm:ss";
			SimpleDateFormat formatDate = new SimpleDateFormat(FORMATDATE);
			Date date2 = formatDate.parse(date);
			calendar.setTime(date2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return calendar;
	}

	/**
	 * This will return the device width.
	 * 
	 * @param mCtx
	 * @return int
	 */
	public static int getDeviceWidth(Context mCtx) {
		
		int devwidth = 0;
			// Pixel width of the current display metrics, which follows the current orientation.
			DisplayMetrics metrics = mCtx.getResources().getDisplayMetrics();
			devwidth = metrics.widthPixels;
		return devwidth;

	}

	/**
	 * This will return the device height.
	 * 
	 * @param mCtx
	 * @return int
	 */
	public static int getDeviceHeight(Context mCtx) {
		
		int devHeight = 0;
			DisplayMetrics metrics = mCtx.getResources().getDisplayMetrics();
			devHeight = metrics.heightPixels;
		return devHeight;

	}
	
	//convert real pixels to DP
	public int pxToDp(int px, Context context) {
	    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	    // Uses the physical horizontal density xdpi over the 160 baseline; with xdpi 320 the
	    // factor is 2 and 100 px gives 50.
	    int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	    return dp;
	}

	//convert dp to real pixels
	public static int dpToPx(int dp, Context context) {
	    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	    // Same xdpi-based factor in reverse: with xdpi 480, 10 dp gives 30 px.
	    int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));       
	    return px;
	}


	/**
	 * Always divides the shorter side by the longer, so 1920x1080 and 1080x1920 both give 0.5625;
	 * 0 and 0 give NaN.
	 */
	public static float getDeviceRatio(int width, int height) {
		if (width > height) {
			float ratio = (float) height / width;
			return ratio;
		} else {
			float ratio = (float) width / height;
			return ratio;
		}

	}
	
	/**
	 * This method will return the device and app details like app version,
	 * device, os, make, time zone, language, country, age and gender tags.
	 * @param context
	 * @return
	 */
	public static Set<String> getDeviceAndAppInfo(Context context) {
        // Builds an unordered set of tag strings; values that are null, blank or, for age, zero
        // are left out, and equal strings collapse into one entry.
        Set<String> set = new HashSet<String>();
        String deviceName = null;
        String appVersion = null;
        String osVersion = null;
        String deviceMake = null;
        String timezone = null;
        String timezone_id = null;
        String lang_id = null;
        String cn_id = null;
		
        PreferencesManager preferencesManager = PreferencesManager.instance(context);
        String gender = preferencesManager.getGender();
        int age = preferencesManager.getAge();
        String noResponse = preferencesManager.getUANoResponseTag();
		String born = preferencesManager.getUABornTag();
		String dob = preferencesManager.getUADOBTag();
		String mob = preferencesManager.getUAMOBTag();
		String qpeRequest = preferencesManager.getUAQPETag();

        // Steps run in order, so an exception leaves only the later fields null; getISO3Country
        // throws MissingResourceException when the locale has no three-letter country code, which
        // leaves cn_id null.
        try {
            osVersion = Build.VERSION.RELEASE;
            deviceName = Build.MANUFACTURER;
            deviceMake = Build.PRODUCT;
    		TimeZone tz = TimeZone.getDefault();
    		// Asks for the short standard-time name, so the same name is returned even while
    		// daylight time is in effect.
    		timezone = tz.getDisplayName(false, TimeZone.SHORT);
    		timezone_id = tz.getID();
        
    		lang_id = Locale.getDefault().getLanguage();
    		cn_id = Locale.getDefault().getISO3Country();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_META_DATA;
            packageManager = context.getPackageManager();
            // GET_META_DATA does not affect versionName; a null versionName simply leaves the app
            // tag out.
            PackageInfo PInfo = packageManager.getPackageInfo(packageName, flags);
            appVersion = PInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (appVersion != null) {
            set.add(APP_VERSION_TAG + appVersion);
        }
        if (deviceName != null) {
            set.add(DEVICE_TAG + deviceName);
        }
        if (osVersion != null) {
            set.add(OS_TAG + osVersion);
        }
        // Gender, like the no-response and QPE values below, is added as stored, with no prefix.
        if (gender != null) {
            set.add(gender);
        }
        // Zero is taken to mean no age is stored, so no age tag is added.
        if (age != 0) {
            set.add(AGE + age);
        }
        if (deviceMake != null) {
            set.add(DEVICE_MAKE + deviceMake);
        }
		if (timezone != null) {
			set.add(TIMEZONE_NAME + timezone);
        }
        if (timezone_id != null) {
            set.add(TIMEZONE_ID + timezone_id);
        }
        if (lang_id != null) {
            set.add(LANGUAGE_ID + lang_id);
        }
        if (cn_id != null) {
            set.add(COUNTRY_ID + cn_id);
        }
        // Blank preference values are skipped; values with text are added untrimmed.
        if(noResponse !=null && noResponse.trim().length()>0){
        	set.add(noResponse);
        }
        if(born !=null && born.trim().length()>0){
        	set.add(BORN+born);
        }
        if(dob !=null && dob.trim().length()>0){
        	set.add(DOB+dob);
        }
        if(mob !=null && mob.trim().length()>0){
        	set.add(MOB+mob);
        }
        if(qpeRequest !=null && qpeRequest.trim().length()>0){
        	set.add(qpeRequest);
        }
        
        
        return set;
    }
    
    /**
     * Detaches background drawable callbacks on the whole view tree, children first, then removes
     * the children of each group.
     */
    public static void unbindDrawables(View view) {
        try {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
            if (view instanceof ViewGroup) {
                // Recursion must come before removeAllViews, since that call empties the child
                // list being walked.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        } catch(Exception ex){}
        
    }
    
    /**
     * Callback through which a selected product id is passed to the implementer.
     */
    public interface GetPositionCallBack {
        void setVibesMenuDrawerProductId(String productId);
    }
    
    /**
     * Callback carrying a category id with a subtitle and a sub-category name to the implementer.
     */
    public interface GetCondomsFilteredPositionCallBack {
        void setCondomsFilteredCategoryId(String categoryId, String textViewSubTitle, String subCatName);
    }
    
    /**
    *
    * Callback that receives the current location.
    *
    */
    public interface GPSLocationCallBack {
    	/**
    	 * Receives the location as one preformatted string.
    	 */
    	void setCurrentLocation(String locationInfo);
    }
    
    
    
    /**
	 * Returns true if now is after the start date and not after the end date.
	 * 
	 * @param startDate
	 * @param endDate
	 */
	public static boolean isSpringCampaignAlive(Date startDate, Date endDate) {
		boolean springCampaignRunningStatus = false;
		String FORMATDATE = "yyyy-MM-dd'T'HH:mm:ss";
		SimpleDateFormat formatDate = new SimpleDateFormat(FORMATDATE);
		String sDate = formatDate.format(startDate.getTime());
		String eDate = formatDate.format(endDate.getTime());
		int i = Utils.getPresentCalendar().compareTo(
				Utils.getRequiredCalendar(eDate));
		int j = Utils.getPresentCalendar().compareTo(
				Utils.getRequiredCalendar(sDate));

		if ((i <= 0) & (j > 0))
			springCampaignRunningStatus = true;
		return springCampaignRunningStatus;
	}
    
	/**
	 * 
	 * This is function which has used to the cross fade animation.
	 * 
	 * @param fromActivity
	 * @param toActivityClass
	 */
	@SuppressWarnings("rawtypes")
	public static void crossFadeAnimation(final Activity fromActivity,
			final Class toActivityClass) {
		// Opens the target with no extras passed and finishes the caller unless it is the
		// dashboard activity.
		crossFadeAnimation(fromActivity, toActivityClass, 50, null, true, false);
	}

	/**
	 * 
	 * This is function which has used to the cross fade animation.
	 * 
	 * @param fromActivity
	 * @param toActivityClass
	 * @param b
	 * @param isPreviousActivityFinish
	 */
	@SuppressWarnings("rawtypes")
	public static void crossFadeAnimation(final Activity fromActivity,
			final Class toActivityClass, Bundle b, boolean isPreviousActivityFinish) {
		// A null bundle is allowed; an empty one is then attached.
		crossFadeAnimation(fromActivity, toActivityClass, 50, b, isPreviousActivityFinish, false);
	}

	/**
	 * 
	 * This is function which has used to the cross fade animation.
	 * 
	 * @param fromActivity
	 * @param toActivityClass
	 * @param b
	 * @param isPreviousActivityFinish
	 * @param isStackClear
	 */
	@SuppressWarnings("rawtypes")
	public static void crossFadeAnimation(final Activity fromActivity,
			final Class toActivityClass, Bundle b,
			boolean isPreviousActivityFinish, boolean isStackClear) {
		crossFadeAnimation(fromActivity, toActivityClass, 50, b,
				isPreviousActivityFinish, isStackClear);
	}

	/**
	 * This is function which has used to the cross fade animation.
	 * 
	 * @param fromActivity
	 * @param toActivityClass
	 * @param isPreviousActivityFinish
	 */
	@SuppressWarnings("rawtypes")
	public static void crossFadeAnimation(final Activity fromActivity,
			final Class toActivityClass, boolean isPreviousActivityFinish) {
		// Routes to the general version with no bundle and without clearing the task.
		crossFadeAnimation(fromActivity, toActivityClass, 50, null,
				isPreviousActivityFinish, false);
	}

	/**
	 * This is function which has used to the cross fade animation.
	 * 
	 * @param fromActivity
	 * @param toActivityClass
	 * @param millis
	 * @param b
	 * @param isPreviousActivityFinish
	 * @param isStackClear
	 */
	@SuppressWarnings("rawtypes")
	public static void crossFadeAnimation(final Activity fromActivity,
			final Class toActivityClass, int millis, final Bundle b,
			final boolean isPreviousActivityFinish, final boolean isStackClear) {
		// The Handler binds to the calling thread's Looper; the launch runs after a fixed 100 ms
		// delay.
		new Handler().postDelayed(new Runnable() {

			// using the postDelayed handler callback method

			public void run() {
				Intent mainIntent = new Intent(fromActivity, toActivityClass);
				if (b != null) {
					mainIntent.putExtras(b);
				} else {
					// The started activity always gets an extras bundle, which is empty when none
					// was passed.
					Bundle b = new Bundle();
					mainIntent.putExtras(b);
				}

				if (isStackClear) {
					// setFlags replaces any earlier flags; NEW_TASK with CLEAR_TASK removes the
					// existing task so the target becomes its root.
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				}
				fromActivity.startActivity(mainIntent);
				// getClass().toString() yields "class " plus the full name, so contains still
				// matches the dashboard class and that activity is never finished here.
				if (isPreviousActivityFinish && !fromActivity.getClass()
						.toString()
						.contains("com.wellerix.trojan.common.TrojanDashBoardActivity")) {
					fromActivity.finish();
				}
				// Called after startActivity and finish, so the zoom animations apply to this
				// transition.
				fromActivity.overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
			}

		}, 100); // millisecond delay

	}

	/**
	 * This is function which has used to the cross fade animation.
	 * 
	 * @param fromActivity
	 * @param toActivityClass
	 * @param isfinish
	 */
	public static void crossFadeAnimation(final Activity fromActivity,
			final String toActivityClass, final boolean isfinish,
			final boolean isFromLogin) {

		// Passes no bundle; nothing is attached when none is given.
		crossFadeAnimation(fromActivity, toActivityClass, null, isfinish,
				isFromLogin);
	}

	/**
	 * This is function which has used to the cross fade animation.
	 * 
	 * @param fromActivity
	 * @param toActivityClass
	 * @param bundle
	 * @param isfinish
	 */
	public static void crossFadeAnimation(final Activity fromActivity,
			final String toActivityClass, final Bundle bundle,
			final boolean isfinish, final boolean isFromLogin) {
		// The target is looked up by its full class name; if Class.forName fails, nothing starts
		// and no error is reported.
		new Handler().postDelayed(new Runnable() {

			// using the postDelayed handler callback method

			public void run() {

				try {

					Intent mainIntent = new Intent(fromActivity,
							Class.forName(toActivityClass));
					if (bundle != null) {
						mainIntent.putExtras(bundle);
					}

					fromActivity.startActivity(mainIntent);

					fromActivity.overridePendingTransition(R.anim.fadein,
							R.anim.fadeout);

				} catch (ClassNotFoundException e) {
				}

			}

		}, 100); // millisecond delay

		// Runs at once, before the posted launch, so the caller is already finishing when the
		// target starts about 100 ms later.
		if (isfinish) {
			fromActivity.finish();
		}
	}

	/**
	 * This is function which has used to the cross fade animation.
	 * 
	 * @param fromActivity
	 */
	public static void crossFadeAnimationFinish(final Activity fromActivity) {

		// Finishing is delayed by 100 ms, then fade animations are applied to the closing
		// transition.
		new Handler().postDelayed(new Runnable() {

			// using the postDelayed handler callback method

			public void run() {

				fromActivity.finish();

				fromActivity.overridePendingTransition(R.anim.fadein,
						R.anim.fadeout);
			}

		}, 100); // millisecond delay

	}
	
	/**
	 * Blocking download; on Android's main thread the network call is refused, so call it from a
	 * worker thread. Returns null for a malformed URL, an I/O error or undecodable data.
	 */
	public static Bitmap getImageBitmap(String url) { 
	    Bitmap bm = null;
	     try {
	            URL aURL = new URL(url);
	            URLConnection conn = aURL.openConnection();
	            conn.connect();
	            InputStream is = conn.getInputStream();
	            BufferedInputStream bis = new BufferedInputStream(is);
	            bm = BitmapFactory.decodeStream(bis);
	            bis.close();
	            is.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return bm;
	    }
	
	 /**
	  * Fails when AppUtils.isValidString rejects the trimmed text; the error view is shown and the
	  * text and hint are set to red. On success the error view is left as it was.
	  */
	 public static final boolean nameValidation(Context context,EditText editText,TextView displayError,String errMsg)
	 {
	boolean isValidation=true;
			
		 	if(!AppUtils.isValidString(editText.getText().toString().trim())){
		    
		    CardonDebugUtil.debugMessage("", "------------REGISTERFIRSTNAMEEDITVIEW->>>>>>>>>>>>>>");
		    displayError.setVisibility(View.VISIBLE);
			displayError.setText(errMsg);
			displayError.setTextColor(context.getResources().getColor(R.color.red_color));
			editText.setHintTextColor(context.getResources().getColor(R.color.red_color));
			
			isValidation=false;
			
		    }else{
		    	isValidation=true;
		    }
		 	
			return isValidation;
	 }
	 
	 
	 /**
	  * After the empty check, lowercases both texts and rejects the entry if it contains any list
	  * entry; each entry is read as regex syntax, not quoted.
	  */
	 public static final boolean displayNameValidation(Context context,EditText editText,TextView displayError,String errMsg,List<String> list)
	 {
	// With an empty list and non-empty text the loop never runs, so the result stays false.
	boolean isValidation=false;
			
		 	if(!AppUtils.isValidString(editText.getText().toString().trim())){
		    
		    CardonDebugUtil.debugMessage("", "------------REGISTERFIRSTNAMEEDITVIEW->>>>>>>>>>>>>>");
		    displayError.setVisibility(View.VISIBLE);
			displayError.setText(errMsg);
			displayError.setTextColor(context.getResources().getColor(R.color.red_color));
			editText.setHintTextColor(context.getResources().getColor(R.color.red_color));
			
			isValidation=false;
			
		    }else{
		    	
		    	for(int i=0;i<list.size();i++){
		    		
		    		logger.d("--------------VALID MESSAGE->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+list.get(i)+"--->>>>"+editText.getText().toString() );
		    		
		    		 String  abuseWord=list.get(i).toString().toLowerCase();
		    		 String   enterWord=editText.getText().toString().toLowerCase();
		    		 
		    		 
		    		 // Only logged; this reversed, quoted test does not affect the result.
		    		 logger.d("--------------VALID MESSAGE->>>>>>PATTERN MATCHES>>>>>>>>>"+abuseWord.matches("(.*)"+Pattern.quote(enterWord)+"()(.*)"));
		    		 
		    		if(enterWord.matches("(.*)"+abuseWord+"()(.*)")){
		    			
		    			logger.d("--------------VALID MESSAGE->>>>>>>>>>>>>1111111111111111111>>>>>>>>>>>>>>>>>>>>"+list.get(i)+"--->>>>"+editText.getText().toString() );
		    			displayError.setVisibility(View.VISIBLE);
		    			displayError.setText(context.getResources().getString(R.string.custom_card_rejected_message));
		    			displayError.setTextColor(context.getResources().getColor(R.color.red_color));
		    			
		    			
		    			
		    			isValidation=false;
		    			
		    			// Setting i to the size ends the loop after this match; e.g. with list
		    			// ["foo","bar"] and text "xbarx", index 0 sets true and index 1 sets false
		    			// and stops.
		    			i= list.size();
		    			
		    		}else{
		    			
		    			 isValidation=true;
	    	    	}
		    		
		    		
		    	}
		    	
		    }
		 	
			return isValidation;
	 }
	 
	 
	 
	 
	 public static final boolean emailValidation(Context context,EditText editText,TextView displayError)
	 {
		 boolean isValidation=true;
			
			if(!AppUtils.isValidString(editText.getText().toString().trim())){
				
				    displayError.setText(context.getResources().getString(R.string.emailValidation));
					displayError.setTextColor(context.getResources().getColor(R.color.red_color));
					// An empty field turns the hint red, while a malformed address turns the typed
					// text red.
					editText.setHintTextColor(context.getResources().getColor(R.color.red_color));
					isValidation=false;
			    }else if(!Pattern.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,5})$", editText.getText().toString().trim())){
			    	displayError.setText(context.getResources().getString(R.string.emailValidation));
					displayError.setTextColor(context.getResources().getColor(R.color.red_color));
					editText.setTextColor(context.getResources().getColor(R.color.red_color));
					isValidation=false;
			    }else{
			    	isValidation=true;
			    }
			
			
			
			return isValidation;
	 }
	 
	 /**
	  * This method ll is used for to set the validation errors
	  * @param context
	  * @param editText
	  * @param displayError
	  * @param errorMessage
	  */
    public static void inValidationServiceError(Context context,EditText editText,TextView displayError, String errorMessage){
   	    // editText may be null; then only the message is shown and focus is not moved.
   	    displayError.setText(errorMessage);
		displayError.setTextColor(context.getResources().getColor(R.color.red_color));
		if(editText!=null){
		editText.setTextColor(context.getResources().getColor(R.color.red_color));
		editText.requestFocus();
		}
	   }
    /**
	 * This method was used for password validation.
	 * @param context
	 * @param editText
	 * @return
	 */
	public static final boolean passwordValidation(Context context,EditText editText,TextView displayError)
	{
		boolean isValidation=true;
		// Checks run in order and the first failure sets the message: empty, then more than ten
		// characters after trimming, then no digit or no uppercase letter.
		if(!AppUtils.isValidString(editText.getText().toString().trim())){
			
			displayError.setText(context.getResources().getString(R.string.please_enter_valid_pwd));
			displayError.setTextColor(context.getResources().getColor(R.color.red_color));
			editText.setHintTextColor(context.getResources().getColor(R.color.red_color));
			isValidation=false;
		}else if(!Pattern.matches(("^.{0,10}$"), editText.getText().toString().trim())){
		    
			 displayError.setText(context.getResources().getString(R.string.passwordCharsLimitValidation));
			 displayError.setTextColor(context.getResources().getColor(R.color.red_color));
			 editText.setTextColor(context.getResources().getColor(R.color.red_color));
			 isValidation=false;
		}else if(!Pattern.matches(("^.*(?=.*\\d)(?=.*[A-Z])(?=.*[a-zA-Z]).*$"), editText.getText().toString().trim())){
			
			 displayError.setText(context.getResources().getString(R.string.passwordNormalValidation));
			 displayError.setTextColor(context.getResources().getColor(R.color.red_color));
			 editText.setTextColor(context.getResources().getColor(R.color.red_color));
			 isValidation=false;
		 }else{
			 isValidation=true;
			
		    }
		return isValidation;
 }
	/**
	 * This method is used for password confirmation.
	 * @param context
	 * @param editText
	 * @param pwdConfEdittext
	 * @return
	 */
	public static final boolean pwdConfirmValidation(Context context,EditText editText,EditText pwdConfEdittext,TextView displayError)
	{
		boolean isValidation=true;
		// Only the first field is checked for emptiness; an empty confirmation then fails the
		// equality test below.
		if(!AppUtils.isValidString(editText.getText().toString().trim())){
			
			   displayError.setText(context.getResources().getString(R.string.passwordConfirm));
			   displayError.setTextColor(context.getResources().getColor(R.color.red_color));
			   editText.setHintTextColor(context.getResources().getColor(R.color.red_color));
			   isValidation=false;
			
		    }else if(!pwdConfEdittext.getText().toString().trim().equals(editText.getText().toString().trim())){
			   
			   displayError.setText(context.getResources().getString(R.string.passwordConfirm));
			   displayError.setTextColor(context.getResources().getColor(R.color.red_color));
			   editText.setTextColor(context.getResources().getColor(R.color.red_color));
			   isValidation=false;
		    }else{
		    	isValidation=true;
		    }
	 
		 
		return isValidation;
	}
    
}

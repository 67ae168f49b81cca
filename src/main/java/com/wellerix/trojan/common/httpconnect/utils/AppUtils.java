/*
 * Static helpers shared by the app's screens. They classify HTTP status codes, check connectivity,
 * turn timestamp and date strings into hour differences, and pull error or message text out of
 * server JSON. They also reset login, game and Facebook-session preferences on login and logout,
 * scale pixel sizes by screen density, and build a sorted sweepstakes list from stored JSON. The
 * only mutable state kept here is the static progress-bar layout reference, which
 * displayProgressDailog swaps by hiding the previously shown layout before showing the new one.
 * onUserLoggedIn and onUserLoggedOut write through PreferencesManager and ApplicationInitializer
 * and call the clearing helpers below them.
 */
package com.wellerix.trojan.common.httpconnect.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.SweepTakesBean;
import com.wellerix.trojan.cardon.game.TrojanGameEntryActivity;
import com.wellerix.trojan.cardon.login.TrojanLoginActivity;
import com.wellerix.trojan.cardon.register.TrojanRegisterEntryDialog;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.GifMovieView;
import com.wellerix.trojan.cardon.utils.SweepTakesComparator;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.Utils;
import com.facebook.Session;
import com.google.analytics.tracking.android.Tracker;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppUtils {

	/**
	 * Log tag passed to debugThrowable by the methods of this class.
	 */
	private static String TAG = AppUtils.class.getSimpleName();

	
	
	/**
	 * Layout most recently shown by displayProgressDailog, held statically so the next call can
	 * hide it before showing another.
	 */
	private static LinearLayout dashboardProgressBarLayout;
	public static void overlayShowProgressBar(Context context) {
		
		// The context must be an Activity whose current layout contains this GIF view; otherwise
		// the cast throws, or findViewById returns null and the next line throws.
		GifMovieView gif1  = (GifMovieView)((Activity) context).findViewById(R.id.hostGameFinishGifView);
		gif1.setVisibility(View.VISIBLE);
	    gif1.setMovieResource(R.drawable.loading);
	
	}
	
	/**
	 * Reads the bytes line by line with the platform default charset and joins the lines with
	 * nothing between them, so line breaks are lost: the bytes of "a\nb" give "ab", and an empty
	 * array gives "".
	 */
	public static  String getString( byte[] myBytes) throws IOException	{
	   final int BUFFER_SIZE = 1024 * 64;
	   StringBuilder builder = new StringBuilder(BUFFER_SIZE);
	   String data;
	   
	    InputStream inStream = new ByteArrayInputStream( myBytes);
       BufferedReader buffReader = new BufferedReader(new InputStreamReader(inStream), 8192);
       while (true) {
    	   data = buffReader.readLine();
           if (data == null) {
               break;
           }
           builder.append(data);
       }
	    return builder.toString();
	}
	
	/* Check if response code shows failure */

	public static boolean isRequestFailure(int statusCode) {
		
		// Only 400, 403 and 404 count here; other client errors such as 401 or 402 return false.
		return statusCode == ResponseStatusCodes.BADREQUEST
				|| statusCode == ResponseStatusCodes.FORBIDDEN
				|| statusCode == ResponseStatusCodes.NOTFOUND;

	}

	/* Check if response code shows server failure */

	public static boolean isServerInvalidResponse(int statusCode) {

		// A status of 0 is grouped with 500; 501 and 503 are not included.
		return statusCode == 0
				|| statusCode == ResponseStatusCodes.INTERNALERROR;

	}

	
	/**
	 * Returns false when the connectivity service is missing or there is no active network;
	 * otherwise returns whether the active network reports itself connected.
	 */
	public static boolean isOnline(Context context) {

		boolean online = false;

		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connMgr != null) {

			NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
			if (netInfo != null) {
				online = netInfo.isConnected();
			}
		}

		return online;
	}

	private static ProgressDialog pd;
	

	/**
	 * Logs only the throwable's message, not its stack trace, and only while DEBUGGGABLE_MODE is
	 * true; a null throwable logs nothing.
	 */
	public static final void debugThrowable(String cls, Throwable t) {
		if (t != null == true) {
			if (Constants.DEBUGGGABLE_MODE) {

				Log.e(cls, "debugThrowable returned error---------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
						+ t.getMessage());
			}
		}
	}

	/**
	 * Same as the two-argument form, but prefixes the message with id so that different call sites
	 * can be told apart in the log.
	 */
	public static final void debugThrowable(String cls, Throwable t, int id) {
		if (t != null == true) {
			if (Constants.DEBUGGGABLE_MODE) {

				Log.e(cls, id + ": debugThrowable returned error---------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + t.getMessage());
			}
		}
	}
	/**
	 * Used for real time stamp
	 * @return the current time as a timestamp string
	 */
	public static String getCurrentTimeStamp() {
		// Timestamp.toString gives the JDBC escape form yyyy-mm-dd hh:mm:ss.fffffffff in the
		// default time zone, which is the form getTimeDiff parses back with Timestamp.valueOf.
		java.sql.Timestamp tsTemp = new Timestamp(System.currentTimeMillis());
		String ts = tsTemp.toString();
		return ts;
	}
	
	/**
	 * To get Timestamp difference in hours
	 * @param sTimeStamp StartTimeStamp
	 * @param eTimeStamp EndTimeStamp
	 * @return hoursDiff: difference of time in hours between start and end time.
	 */
	public static long getTimeDiff(String sTimeStamp, String eTimeStamp) {
		// -1 is the result for a null input, or for a string that Timestamp.valueOf rejects; the
		// IllegalArgumentException it throws is caught and logged.
		long hours = -1;

		java.sql.Timestamp startTime = null;
		java.sql.Timestamp endTime = null;
				
		try {
			if (sTimeStamp != null && sTimeStamp != Constants.EMPTY_VAL) {
				startTime = java.sql.Timestamp.valueOf(sTimeStamp);
			}
			if (eTimeStamp != null && eTimeStamp != Constants.EMPTY_VAL) {
				endTime = java.sql.Timestamp.valueOf(eTimeStamp);
			}
			if (startTime != null && endTime != null) {
				long timeDiff = endTime.getTime() - startTime.getTime();
				// toHours truncates toward zero: a 90-minute gap gives 1, and an end 90 minutes
				// before the start gives -1.
				hours = TimeUnit.MILLISECONDS.toHours(timeDiff);
			}
		} catch (Exception e) {
			debugThrowable(TAG, e);
		}

		return hours;
	}

	/**
	 * Formats the current time with the given pattern in the default locale and time zone; an
	 * invalid pattern throws IllegalArgumentException, which is not caught here.
	 */
	public static String getCurrentDate(String format) {
		DateFormat dateFormat = new SimpleDateFormat(format);
		Date date = new Date();
		return dateFormat.format(date);
	}

	// It returns the date 'Expiring soon' (48 hours from current date)
	public Date expiringSoonDate() {
		Calendar currentDate = Calendar.getInstance(); // Get the current date
		currentDate.add(Calendar.HOUR, 48); // add 48 hours to the current date
		return currentDate.getTime(); // return the result date.
	}
	// It returns the date 'New Offers' (48 hours before current date)
	public Date newOffersDate() {
		Calendar currentDate = Calendar.getInstance(); // Get the current date
		currentDate.add(Calendar.HOUR, -48); // subtracts 48 hours from the current date
		return currentDate.getTime(); // return the result date.
	}

	/**
	 * To get date difference in hours
	 * @param sDate: Date and time in string format. Ex: "2013-08-30 14:03:00"
	 * @param eDate:	 Date and time in string format. Ex: "2013-08-30 14:03:00"
	 * @param format: date format. Ex: "yyyy-MM-dd hh:mm:ss"
	 * @return hoursDiff: difference of time in hours between start and end time.
	 */
	public static long getDiffHours(String sDate, String eDate, String format) {
		// Both strings must follow the same pattern. Unlike getTimeDiff, an empty string is not
		// filtered out: it reaches parse, throws ParseException, is logged, and the result stays
		// -1.
		long hours = -1;
		Date startDate = null;
		Date endDate = null;
		try {
			DateFormat formatter = new SimpleDateFormat(format);
			if (sDate != null) {
				startDate = formatter.parse(sDate);
			}
			if (eDate != null) {
				endDate = formatter.parse(eDate);
			}

			if (startDate != null && endDate != null) {
				long timeDiff = endDate.getTime() - startDate.getTime();
				hours = TimeUnit.MILLISECONDS.toHours(timeDiff);
			}

		} catch (Exception e) {
			debugThrowable(TAG, e);
		}
		return hours;
	}
	

	/**
	 * Initializes a PBEWithMD5AndDES encrypt cipher with the key from getSecretKey and the
	 * device's ANDROID_ID bytes as salt, over 20 iterations. It then returns value as passed in.
	 * If the algorithm lookup, key generation or cipher init throws, the error is logged and "" is
	 * returned.
	 */
	public static String encrypt(String value, Context c) {
		try {
			byte[] data = null;
			if (value != null) {
				data = value.getBytes(Constants.UTF8);
			}

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(Constants.PBE_WITH_MD5_AND_DES);

		    SecretKey key = keyFactory.generateSecret(new PBEKeySpec(getSecretKey(c)));

		    Cipher pbeCipher = Cipher.getInstance(Constants.PBE_WITH_MD5_AND_DES);
		    pbeCipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes(Constants.UTF8), 20));
		} catch (Exception e) {
			value = "";
			AppUtils.debugThrowable(TAG, e);
		}
		return value;
	}

	/**
	 * Base64-decodes value and initializes the matching decrypt cipher with the same key and salt
	 * as encrypt, then returns value as passed in. Exceptions, including invalid Base64, are
	 * swallowed without logging, so a failure also returns the input.
	 */
	public static String decrypt(String value, Context c) {
		try {
			byte[] data = null;
			if (value != null) {
				data = Base64.decode(value,
						Base64.DEFAULT);
			}

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(Constants.PBE_WITH_MD5_AND_DES);

		    SecretKey key = keyFactory.generateSecret(new PBEKeySpec(getSecretKey(c)));
		    
		    Cipher pbeCipher = Cipher.getInstance(Constants.PBE_WITH_MD5_AND_DES);
		    pbeCipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes(Constants.UTF8), 20));
		    
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Builds the password as the package name, then HIPHEN, then part of ANDROID_ID inside square
	 * brackets. For an ID longer than 10 characters only indexes 2 to 9 are kept: "abcdefghijkl"
	 * becomes "cdefghij", giving "<package> - [cdefghij]". Shorter IDs are used whole.
	 */
	public static char[] getSecretKey(Context c) {
		StringBuilder builder = new StringBuilder(1024*64);
		builder.append(c.getPackageName());
		builder.append(Constants.HIPHEN);
		
		String appendToken = getDeviceTokenID(c);
		
		try {
			// Settings.Secure.getString may return null. The length call then throws, the
			// exception is caught and logged, and append writes the text "null" between the
			// brackets.
			if (appendToken.length() > 10) {
				appendToken = appendToken.substring(2, 10);
			}
		} catch (Exception e) {
			debugThrowable(TAG, e);
		}
		builder.append(Constants.LEFTSQUAREBRACKET);
		
		builder.append(appendToken);
		builder.append(Constants.RIGHTSQUAREBRACKET);
		
		return builder.toString().toCharArray();
	}

	/**
	 * Returns ANDROID_ID from secure settings, or "" if the lookup throws.
	 */
	public static String getDeviceTokenID(Context context) {
		String deviceId = "";
		try {
			deviceId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {

		}
		return deviceId;
	}

	public static void hideProgressDialog(Context context) {
		
		// Hides the GIF shown by overlayShowProgressBar under the same Activity and view-id
		// precondition; dashboardProgressBarLayout is not touched.
		GifMovieView gif1  = (GifMovieView)((Activity) context).findViewById(R.id.hostGameFinishGifView);
		gif1.setVisibility(View.GONE);
	}

	/**
	 * Whitespace-only input is invalid: "  " gives false, while " a " gives true.
	 */
	public static boolean isValidString(String field) {
		if (field != null && !field.trim().isEmpty()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Always hides the currently registered layout if it is visible. Only when activity is
	 * non-null does it register progressBarLayout and show it; with a null activity, the old
	 * layout stays registered but hidden.
	 */
	public static void displayProgressDailog(Activity activity, DialogInterface.OnCancelListener cancelListener, LinearLayout progressBarLayout) {
		
		if (dashboardProgressBarLayout != null && dashboardProgressBarLayout.getVisibility() == View.VISIBLE)
			dashboardProgressBarLayout.setVisibility(View.GONE);
			
		if (activity != null) {
			dashboardProgressBarLayout = progressBarLayout;
			
			try {
				if (dashboardProgressBarLayout != null)
					dashboardProgressBarLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				debugThrowable(TAG, e);
			}
			
		}
	}

	/**
	 * HTTP status codes grouped by outcome; isRequestFailure and isServerInvalidResponse each test
	 * against part of the failure group.
	 */
	public static class ResponseStatusCodes {

		/* FAILURE STATUS CODES */
		public static final int BADREQUEST = 400;
		public static final int FORBIDDEN = 403;
		public static final int INTERNALERROR = 500;
		public static final int NOTFOUND = 404;
		public static final int NOTIMPLEMENTED = 501;
		public static final int PAYMENTREQUIRED = 402;
		public static final int UNAUTHORIZED = 401;
		public static final int GATEWAYTIMEOUT = 503;

		/* SUCCESS AND REDIRECT STATUS CODES */
		public static final int ACCEPTED = 202;
		public static final int CREATED = 201;
		public static final int FOUND = 302;
		public static final int METHOD = 303;
		public static final int MOVED = 301;
		public static final int NOTMODIFIED = 304;
		public static final int OK = 200;
		public static final int PARTIALINFORMATION = 203;
		public static final int NORESPONSE = 204;

	}
	
	/**
	 * Returns data.errmsg only when status equals "Fail", ignoring case, and data is present:
	 * {"status":"fail","data":{"errmsg":"x"}} gives "x". Any other shape gives EMPTY_VAL. So does
	 * a missing errmsg, a data value that is not an object, or a null jsonObject, because each of
	 * these throws inside the try.
	 */
	public static String getErrorMessage(JSONObject jsonObject) {
    	try {
    		DebugUtil.debugMessage(TAG, "JSONNNNNNNNNNNNNNNNDIRECT Message " + jsonObject.toString());
    		if (!jsonObject.isNull("status")) {
    			if(jsonObject.getString("status").equalsIgnoreCase("Fail")) {
        			if(!jsonObject.isNull("data")) {
        				return jsonObject.getJSONObject("data").getString("errmsg");
        			}
        		}
    		}
    		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Constants.EMPTY_VAL;
    }
	
	/**
	 * Scans the messages array in order and returns the first non-blank text. For an object entry,
	 * that is the first non-blank string in its top array; for a string entry, it is the string
	 * itself. Example: [{"top":[""," "]},"Saved"] returns "Saved". The text is returned untrimmed;
	 * no match, or any exception, gives EMPTY_VAL.
	 */
	public static String getMessage(JSONObject jsonObject) {
    	try {
    		if (!jsonObject.isNull("messages")) {
    			JSONArray jsonArray = jsonObject.getJSONArray("messages");
    			
    			DebugUtil.debugMessage(TAG, "JSONNNNNNNNNNNNNNNNDIRECT Message " + jsonObject.toString());
    			
    			for (int i = 0; i < jsonArray.length(); i++) {
    				if (jsonArray.get(i) instanceof JSONObject) {
    					JSONObject errorJson = jsonArray.getJSONObject(i);
    					if(!errorJson.isNull("top")) {
    						DebugUtil.debugMessage(TAG, "JSONNNNNNNNNNNNNNNNTOPPPPP ERROR11111 " + errorJson.toString());
        					JSONArray jsonArrayInner = errorJson.getJSONArray("top");
        					
        					for (int k = 0; k < jsonArrayInner.length(); k++) {
        						// getString coerces non-string entries, so a number 5 inside top
        						// is returned as "5".
        						String jsonFinal = jsonArrayInner.getString(k);
        						DebugUtil.debugMessage(TAG, "JSONNNNNNNNNNNNNNNNTOPPPPP ERROR22222 " + jsonFinal.toString());
        						if (jsonFinal != null && jsonFinal.toString().trim().length() > 0) {
        							DebugUtil.debugMessage(TAG, "JSONNNNNNNNNNNNNNNNTOPPPPP ERROR333 " + jsonFinal.toString());
        							return jsonFinal.toString();
								}
        					}
						}
    					
    				} else if (jsonArray.get(i) instanceof String) {
    					
    					if (jsonArray.get(i) != null && jsonArray.get(i).toString().trim().length() > 0) {
    						DebugUtil.debugMessage(TAG, "JSONNNNNNNNNNNNNNNNDIRECT ERROR " + jsonArray.get(i).toString());
    						return jsonArray.get(i).toString();
						}
					}
				}
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return Constants.EMPTY_VAL;
    }
	
	/**
	 * Compresses to JPEG at quality 90 in memory; JPEG stores no alpha, so transparency is lost.
	 */
	public static byte[] getByteArray(Bitmap bitmap){
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG,90,bos);
		return bos.toByteArray();
	}
	
	
	public static void navigateToGame(Activity activity, PreferencesManager preferencesManager) {

		// getUserProfileData must not return null here, or isEmpty throws; game entry requires
		// both the login flag and a non-empty stored _id, otherwise the user is sent to login.
		String isValidUserId = ApiUtils.getUserProfileData(preferencesManager.getLoginProfileString(), "_id");
		if (preferencesManager.isLoggedIn()
				&& !isValidUserId.isEmpty()) {
			Utils.crossFadeAnimation(activity,
					TrojanGameEntryActivity.class, null, true);
		} else {
			Utils.crossFadeAnimation(activity,
					TrojanLoginActivity.class, null, true);
		}
	}
	
	public static void fillingDefaultProfileImage(PreferencesManager preferencesManager, ImageView imageView){
		try {
			// When there is a URL, Ion loads it into the view with the thumb icon as placeholder
			// and error image; without one the view is left as it is.
			String imageUrl = ApiUtils.getUserProfileData(preferencesManager.getLoginProfileString(), "profileimage");
			
			//Getting UserProfile Image
			if (imageUrl != null && imageUrl.length() > 0) {
			    Ion.with(imageView)
		        .placeholder(R.drawable.trojan_icon_thumb)
		        .error(R.drawable.trojan_icon_thumb)
		        .load(imageUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores the profile, login flag and login type, then clears cached game connection data so
	 * the new session starts without the previous hosts, ports, ids or sockets.
	 */
	public static void onUserLoggedIn(PreferencesManager preferencesManager, String userResponseString, String loginType, ApplicationInitializer applicationInitializer) {
		preferencesManager.setLoginProfileString(userResponseString);
		preferencesManager.setLoggedIn(true);
		preferencesManager.setLoginType(loginType);
		onClearGameData(preferencesManager, applicationInitializer);
	}
	
	/**
	 * Clears the login fields and Facebook session data, but not the game data that
	 * onClearGameData resets.
	 */
	public static void onUserLoggedOut(PreferencesManager preferencesManager, ApplicationInitializer applicationInitializer) {
		preferencesManager.setLoggedIn(false);
		preferencesManager.setLoginProfileString(Constants.EMPTY_VAL);
		preferencesManager.setLoginType(Constants.EMPTY_VAL);
		onClearFacebookData(preferencesManager);
	}
	
	public static void onClearFacebookData(PreferencesManager preferencesManager) {
		// When an id is stored, the active session must exist, since it is closed without a null
		// check; the stored token and id are cleared either way.
		if(preferencesManager.getFBID() != null && preferencesManager.getFBID().trim().length() > 0) {
			Session session = Session.getActiveSession();
			session.close();
			session.closeAndClearTokenInformation();
			Session.setActiveSession(null);
		}
		preferencesManager.setFBAcessToken(Constants.EMPTY_VAL);
		preferencesManager.setFBID(Constants.EMPTY_VAL);
	}
	
	/**
	 * Resets the clients, sockets, username and game id on the initializer, and the stored game
	 * and login hosts, ports (to 0) and board server id.
	 */
	public static void onClearGameData(PreferencesManager preferencesManager, ApplicationInitializer applicationInitializer) {
		applicationInitializer.setClient(null);
		applicationInitializer.setGameClient(null);
		preferencesManager.setCardonGameHost(Constants.EMPTY_VAL);
		preferencesManager.setCardonGamePort(0);
		preferencesManager.setCardonBoardServerID(Constants.EMPTY_VAL);
		preferencesManager.setCardonLoginHost(Constants.EMPTY_VAL);
		preferencesManager.setCardonLoginPort(0);
		applicationInitializer.setUsername(Constants.EMPTY_VAL);
		applicationInitializer.setGameId(Constants.EMPTY_VAL);
		applicationInitializer.setGameSocketInstance(null);
		applicationInitializer.setClientSocketInstance(null);
	}	
	
	public static void disconnectFacebook(PreferencesManager preferencesManager) {
		// Same session close and preference clearing as onClearFacebookData.
		if(preferencesManager.getFBID() != null && preferencesManager.getFBID().trim().length() > 0) {
			Session session = Session.getActiveSession();
			session.close();
			session.closeAndClearTokenInformation();
			Session.setActiveSession(null);
		}
		preferencesManager.setFBAcessToken(Constants.EMPTY_VAL);
		preferencesManager.setFBID(Constants.EMPTY_VAL);
	}
	/**
	 * Method to return density pixels according to the device configuration (mdpi/hdpi/xhdpi etc)
	 * @param c
	 * @param pixels
	 * @return pixels as per device configuration.
	 */
	public static int getDensityPixels(Context c, int pixels) {
		// Treats density 2.0 as the 1x base and scales by band: factors 2, 1.5, 1, 0.75 and 0.5.
		// Example: 100 at density 3.0 gives 100*3/2 = 150, and at 1.5 gives 75. Integer division
		// truncates, so 3 at 1.5 gives 9/4 = 2. Density 2.5 falls in the 2.0 band, and density
		// below 1.0 returns pixels unchanged.
		float density = c.getResources().getDisplayMetrics().density;	
		CardonDebugUtil.debugMessage("","--------------GET DENSITY PIXELS->>>>>>>>>>>>>>>>>>>>" + density);
		if (density >= 4.0) {
	      // 640dpi: xxxhdpi
	    	pixels *= 2;
	    } else if (density >= 3.0) {
	      // 480dpi: xxhdpi
	    	pixels = pixels * 3 / 2; 
	    } else if (density >= 2.0) {
	      // 320dpi: xhdpi
	      pixels = pixels * 1; 
	    } else if (density >= 1.5) {
	      // 240dpi: hdpi
	      pixels = pixels * 3 / 4; 
	    } else if (density >= 1.0) {
	      // 160dpi: mdpi
	      	pixels /= 2; 
	    }
		       
		return pixels;
	}
	
	/**
	 * @param myView
	 * @return the relative position of view on X Axis.
	 */
	
	public static int getRelativeLeft(View myView) {
	    // Adds getLeft values up the parent chain until the parent is the root view. Example: a
	    // view at left 10 inside a parent at left 30 under the root gives 40. Scroll offsets are
	    // not applied. The view must sit below an attached root; for the root itself or a detached
	    // view, the parent is not a View and the cast or recursion fails.
	    if (myView.getParent() == myView.getRootView())
	        return myView.getLeft();
	    else
	        return myView.getLeft() + getRelativeLeft((View) myView.getParent());
	}

	/**
	 * @param myView
	 * @return the relative position of view on Y Axis.
	 */
	public static int getRelativeTop(View myView) {
	    // Same walk as getRelativeLeft, summing getTop for the y axis.
	    if (myView.getParent() == myView.getRootView())
	        return myView.getTop();
	    else
	        return myView.getTop() + getRelativeTop((View) myView.getParent());
	}
	
	public static Dialog navigateToRegisterEntry(Context mContext, Tracker tracker ) {
		
		// Shows the registration dialog and returns its underlying Dialog, so the caller can
		// dismiss or watch it.
		TrojanRegisterEntryDialog dialog = new TrojanRegisterEntryDialog(mContext, tracker);
		dialog.showDialog();
		return dialog.getDialog();
		
	}
	
	public static  List<SweepTakesBean> getSweepTakesList(PreferencesManager preferencesManager) {
		
		// Each top-level key of the stored JSON maps to one entry object. Every field is required:
		// a missing field, a date not matching SWEEPSTAKES_GETTING_DF, or a non-integer
		// sweepstakesId throws, and the method returns null instead of a partial list. An empty
		// object gives an empty list.
		try {
			List<SweepTakesBean> sweepTakesArray=new ArrayList<SweepTakesBean>(); 
			JSONObject sweepStakesJsonObject = new JSONObject(preferencesManager.getSweepStakes());
			Iterator<String> iterator = sweepStakesJsonObject.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				SweepTakesBean sweepTakesBean= new SweepTakesBean();
				JSONObject sweepJson = sweepStakesJsonObject
						.getJSONObject(key);
				String sweepReqpoints = sweepJson
						.getString("pointsRequired");
				System.out.println("preferencesManager.getSweepStakes()preferencesManager.getSweepStakes()preferencesManager.getSweepStakes()"+key);
				String sweepStakesFromDate = sweepJson
						.getString("fromDate");
				String sweepStakesToDate = sweepJson
						.getString("toDate");
				Date fromDate = APIConstants.SWEEPSTAKES_GETTING_DF
						.parse(sweepStakesFromDate);
				Date	toDate =  APIConstants.SWEEPSTAKES_GETTING_DF.parse(sweepStakesToDate);
				sweepTakesBean.swrveTag=sweepJson.getString("swrveTag");
				sweepTakesBean.title=sweepJson.getString("title");
				sweepTakesBean.description=sweepJson.getString("description");
				sweepTakesBean.sweepstakesId=Integer.parseInt(sweepJson.getString("sweepstakesId"));
				// pointsRequired is kept as the string read from JSON.
				sweepTakesBean.pointsRequired=sweepReqpoints;
				sweepTakesBean.toDate=  toDate;
				sweepTakesBean.fromDate=fromDate;
				sweepTakesArray.add(sweepTakesBean);
	}
			
			// Sorting fixes the order, because the iteration order of JSONObject keys is not
			// meaningful.
			Collections.sort(sweepTakesArray, new SweepTakesComparator());
			
			return sweepTakesArray;
			
			
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}

}

/*
 * Finds the device's current location and passes it to a geocoding helper that reports a city name
 * through the callback given at construction. gettingLocationData checks network connectivity and
 * then the network location provider, and shows an OK-only alert when either is missing; otherwise
 * it starts the inner FetchCordinates task. onPreExecute reuses a network fix less than a minute
 * old, or else registers VeggsterLocationListener for network updates, and then shows a spinner
 * dialog. The first update that arrives goes to geoCoderLogic and the listener is then removed;
 * the outer class's own LocationListener methods do nothing.
 */
package com.wellerix.trojan.common.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SpringLocationUtils implements LocationListener {

    /**
     * Log tag; the static isConnected also uses it.
     */
    public static final String TAG = SpringLocationUtils.class.getSimpleName();

    public boolean isNewProperty;
    public AlertDialog.Builder adbNetworkAvailable1;
    public boolean isPressedGeolocationOkButton = false;
    public boolean isGeoLocation;
    public boolean isGeoLocationChecking;
    public Runnable r;
    public LocationManager mLocationManager;
    public FetchCordinates.VeggsterLocationListener mVeggsterLocationListener;
    /**
     * Static, so shared by every instance; holds the location most recently chosen by the inner
     * listener.
     */
    public static Location tempLoc;
    private WeakReference<Context> mCtx;
    private AlertDialog.Builder alertDialog;
    /**
     * Created lazily in onLocationChanged and cleared after each location is processed.
     */
    private ArrayList<Location> locBuffer;
    private static final int THRESHOLD = 1;
    /**
     * Number of buffered locations; the listener resets it to 0 once it reaches 1.
     */
    private int counter = 0;
    /**
     * True when onPreExecute found a recent last-known fix, which skips the update request; when
     * no last-known location exists it is left as is, so an earlier run's value carries over.
     */
    private boolean NETWORK_LAST_KNOWN_STATUS = false;
    private Boolean isGPS = false;
    /**
     * Reset to 0 on each geoCoderLogic call and raised to 1 once connectivity is confirmed.
     */
    int cheker = 0;
    boolean isrefresh = false;
    public ProgressDialog progDailog = null;
    /**
     * Handed to GeocoderHelper.fetchCityName, which reports the geocoding result through it.
     */
    Utils.GPSLocationCallBack gpsLocationCallBack;

    /**
     * Every dialog and system service here is built from this Context, so it must be able to show
     * windows, such as an Activity.
     */
    Context activity;

    /**
     * Only stores its arguments; no location work starts until gettingLocationData is called.
     */
    public SpringLocationUtils(Context context, Utils.GPSLocationCallBack callBack) {
        this.activity = context;
        gpsLocationCallBack = callBack;

    }

    /**
     * Builds a new builder on every call, so repeated calls show separate dialogs; the empty OK
     * handler lets the button's default dismissal close the dialog.
     */
    public void noNetworkPopoup(String msg) {
        adbNetworkAvailable1 = new AlertDialog.Builder(this.activity);
        adbNetworkAvailable1.setMessage(msg);
        adbNetworkAvailable1.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        adbNetworkAvailable1.show();
    }

    /**
     * The flag is not read here; gettingLocationData has already stored it in isrefresh. A new
     * task is created each time because an AsyncTask instance can only be executed once.
     */
    public void showCurrentLocation(boolean isrefresh) {
        FetchCordinates fetchCordinates = new FetchCordinates();
        fetchCordinates.execute();
    }

    /**
     * Connectivity is checked before the provider, so with no network the user sees the network
     * message even if location access is also off; both internet branches show the same text.
     */
    public void gettingLocationData(boolean isRefresh) {
        if (isConnected(activity)) {
            LocationManager mLoc = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            Log.d(TAG, "mLoc.isProviderEnabled>>>>>>>>>>>>>>>>>>" + mLoc.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
            if (mLoc.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Log.d(TAG, "----------------------------------------------------ISCONNECTED-------------------------------------------" + mLoc.isProviderEnabled(LocationManager.NETWORK_PROVIDER));

                // Stored before the task starts.
                isrefresh = isRefresh;
                showCurrentLocation(isRefresh);
            } else {
                noNetworkPopoup("Go to your device settings and enable the location access.");
            }
        } else {
            Log.d(TAG, "------------------------------------------------------------------------------");
            if (!Utils.isInternetAvailable(this.activity)) {
                noNetworkPopoup("You need a network connection to use this application. Please turn on mobile network or Wi-Fi in Settings");
            } else {
                noNetworkPopoup("You need a network connection to use this application. Please turn on mobile network or Wi-Fi in Settings");
            }

        }
    }

    /**
     * Reads the secure setting for the GPS provider; onPreExecute keeps the result in isGPS.
     */
    private Boolean displayGpsStatus() {
        ContentResolver contentResolver = activity.getContentResolver();
        boolean gpsStatus = Settings.Secure
                .isLocationProviderEnabled(contentResolver,
                        LocationManager.GPS_PROVIDER);
        return gpsStatus;
    }

    /**
     * AsyncTask whose real work runs on the UI thread in onPreExecute and the listener callbacks;
     * doInBackground only returns.
     */
    public class FetchCordinates extends AsyncTask<String, Integer, String> {

        public double lati = 0.0;
        public double longi = 0.0;
        /**
         * Set true by geoCoderLogic once a location is handled or an error popup is shown;
         * doInBackground and onPostExecute dismiss the spinner and reset it only when it is set.
         */
        private boolean isGettingdata=false;

        FetchCordinates fetchCordinates = this;

        public FetchCordinates() {
        }

        @Override
        protected void onPreExecute() {
            isGPS = displayGpsStatus();

            mVeggsterLocationListener = new VeggsterLocationListener();
            mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // Returns null when the provider has no cached fix, which skips the age check.
            Location loc1 = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (loc1 != null) {
                // Reuse the last known network location if it is less than a minute old
                if ((System.currentTimeMillis() - loc1.getTime()) < 60000) {
                    // Example: a fix stamped 100000 ms against a current time of 150000 ms is
                    // 50000 ms old, under 60000, so it is geocoded right away and no updates are
                    // requested.
                    geoCoderLogic(activity, loc1);
                    NETWORK_LAST_KNOWN_STATUS = true;
                } else {
                    NETWORK_LAST_KNOWN_STATUS = false;
                }
            }

            if (!NETWORK_LAST_KNOWN_STATUS) {
                // minTime and minDistance of 0 ask for updates as often as the provider sends
                // them; the listener removes itself after the first. onPreExecute runs on the main
                // thread, which supplies the Looper the callbacks need.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mVeggsterLocationListener);
            }

            // The dialog is created after geoCoderLogic may already have run for a recent fix, so
            // that call's dismissal cannot reach it; in that case doInBackground or onPostExecute
            // dismisses it through the isGettingdata check. setCancelable lets the back key close
            // it.
            progDailog = new ProgressDialog(activity);
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDailog.setIndeterminate(
                    true);
            progDailog.setCancelable(true);
            if (progDailog != null && !progDailog.isShowing()) {
                progDailog.show();
            }

        }

        @Override
        protected void onPostExecute(String result) {

            // If no location has been handled yet, the spinner stays up until onLocationChanged
            // dismisses it.
            if (isGettingdata) {
                if (progDailog != null && progDailog.isShowing())
                    progDailog.dismiss();
                this.isGettingdata=false;
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            try {
                // fetchCordinates refers to this task, so this cancels the same task again; any
                // exception is printed and ignored.
                fetchCordinates.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs on a worker thread and returns at once, so onPostExecute follows soon after
            // onPreExecute, usually before any location update arrives.
            if (isGettingdata) {
                if (progDailog != null && progDailog.isShowing())
                    progDailog.dismiss();
                this.isGettingdata=false;
            }
            return null;
        }


        /**
         * The first location sets nearest and temp; each later one replaces nearest when its
         * accuracy is smaller than temp, which holds the first element's accuracy. Example:
         * accuracies 20 then 10 return the second. An empty list returns null; the listener passes
         * a one-element list, so it returns that element.
         */
        public Location getBestLocationByAccuracy(ArrayList<Location> locations) {
            Location nearest = null;
            int counter = 0;
            float temp = 0;
            for (Location loc : locations) {
                if (counter == 0) {
                    counter++;
                    temp = loc.getAccuracy();
                    nearest = loc;
                } else {
                    boolean tempadi = true;
                    if (!(temp <= loc.getAccuracy())) {
                        tempadi = false;
                    }
                    if (tempadi) {
                        nearest = nearest;
                    } else {
                        nearest = loc;
                    }

                }
            }
            return nearest;
        }

        /**
         * When connected and loc is non-null it starts the city-name lookup, marks isGettingdata
         * and dismisses the spinner; a null loc or no connectivity marks isGettingdata and shows
         * the network popup. Every exception is printed and ignored.
         */
        private void geoCoderLogic(Context cont, Location loc) {
            cheker = 0;
            try {
                if (isConnected(activity.getApplicationContext())) {
                    cheker++;

                    if (loc != null) {
                        try {
                            Log.i(TAG, "loc.getLatitude()loc.getLatitude()loc.getLatitude()loc.getLatitude()" + loc.getLatitude());
                            Log.i(TAG, "loc.getLatitude()loc.lonmgngggggggg()loc.getLatitude()loc.getLatitude()" + loc.getLongitude());

                            // Converted to strings only for the log line below.
                            String latitude = "" + loc.getLatitude();
                            String longitude = "" + loc.getLongitude();

                            try {
                                GeocoderHelper geocoderHelper = new GeocoderHelper();
                                // Its own try block means a failed lookup still reaches the
                                // isGettingdata flag and the dismissal below.
                                geocoderHelper.fetchCityName(activity, loc, gpsLocationCallBack);

                            }catch (Exception e){
                                e.printStackTrace();

                            }



                            Log.i(TAG, longitude + "latLongJsonlatLongJsonlatLongJsonlatLongJsonlatLongJsonlatLongJsonlatLongJsonlatLongJsonlatLongJson" + latitude);
                            // Set after the lookup starts so the task's later callbacks know they
                            // may dismiss the spinner.
                            isGettingdata=true;
                            if (progDailog != null && progDailog.isShowing()
                                    && activity != null
                                    && activity.getApplicationContext() != null)

                            {
                                progDailog.dismiss();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {

                        this.isGettingdata=true;

                        noNetworkPopoup("You need a network connection to use this application. Please turn on mobile network or Wi-Fi in Settings");
                    }

                } else {
                    this.isGettingdata=true;
                    noNetworkPopoup("You need a network connection to use this application. Please turn on mobile network or Wi-Fi in Settings");
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        /**
         * Registered in onPreExecute; it handles one update, geocodes it, and then unregisters
         * itself.
         */
        public class VeggsterLocationListener implements LocationListener {

            public boolean isVeggsterLocationListenerCalled = false;

            @Override
            public void onLocationChanged(Location location) {
                /*-------->>>>>>> CheckThe Best Location from The List<<<<<<<<<-----------*/

                if (locBuffer == null) {
                    locBuffer = new ArrayList<Location>();
                }

                locBuffer.add(location);
                counter = counter + 1;
                // Each update is handled as it arrives: the buffer is empty, one location is
                // added, counter becomes 1, so the best of one is that location; counter and
                // buffer are then reset.
                if (counter == 1) {
                    tempLoc = getBestLocationByAccuracy(locBuffer);
                    geoCoderLogic(activity, tempLoc);
                    counter = 0;
                    locBuffer.clear();
                    if (progDailog != null && progDailog.isShowing()) {
                        progDailog.dismiss();
                    }
                    // Removes the listener held in the outer field, which onPreExecute set to this
                    // instance, so geocoding runs once per fetch.
                    mLocationManager.removeUpdates(mVeggsterLocationListener);
                }

            }

            @Override
            public void onProviderDisabled(String provider) {
                // Provider and status callbacks only log; they neither request nor remove updates.
                Log.i("OnProviderDisabled",
                        "OnProviderDisabled");

            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.i("onProviderEnabled",
                        "onProviderEnabled");

            }


            @Override
            public void onStatusChanged(String provider, int status,
                                        Bundle extras) {
                Log.i("onStatusChanged",
                        "onStatusChanged");
            }

        }
    }

    /**
     * Returns true if any network reports CONNECTED, with a separate check for WiMAX. Any
     * exception, including a null ConnectivityManager reaching the WiMAX check, results in false.
     */
    public static boolean isConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
                if (networkInfo != null) {
                    // Keeps scanning after a match; result only ever changes from false to true.
                    for (int i = 0; i < networkInfo.length; i++) {
                        if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            result = true;
                        }
                    }
                }
            }

            if (!result) {
                final NetworkInfo wiMaxInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
                if (wiMaxInfo == null || !wiMaxInfo.isConnected()) {
                    // Then result is false
                } else {
                    result = true;
                }
            }

        } catch (Exception e) {

            Log.e(TAG, e.getMessage());
        }
        return result;
    }


    /**
     * Empty; location updates in this class arrive through VeggsterLocationListener.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

}

/*
 * Requests device locations from LocationManager on a worker thread and hands latitude and
 * longitude to one LocationCallback held by a singleton. startLocationWithInterval posts a
 * runnable that requests a location and then reposts itself after the interval, so requests keep
 * repeating. While firstLocation is true, each request registers up to three temporary listeners
 * at once (best provider, GPS, network). The first result through callbackImpl clears that flag
 * and removes them, and later requests use one shared listener on a single provider. Each listener
 * reports through LocationResultCallback and unregisters itself after one non-null fix.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

public class LocationUtil {

    private static final String TAG = "LocationUtil";

    /**
     * Static, so it is shared by every instance. It is created from the context of the first
     * request that passes the permission check.
     */
    private static LocationManager locationManager;

    /**
     * Built once and keeps the result callback of the request that created it, so later requests
     * passing another callback still report to that first one.
     */
    private static LocationListener singleLocationListener;
    /**
     * These listeners serve the first fix only. removeTempListeners unregisters them and sets all
     * three to null.
     */
    private LocationListener gpsListener, networkListener, bestListener;

    private final static long DEFAULT_INTERVAL_MS = 15 * 1000; // default update interval 15s
    private final static long DEFAULT_MIN_DISTANCE_M = 1; // default minimum update distance 1m
    // 270000 ms (4.5 min)
    private final static long FIRST_FIX_WINDOW_MS = 270 * 1000;

    /**
     * Stays true until the first success or failure reaches callbackImpl. It chooses between the
     * multi-listener first-fix path and the single-listener path in requestLocationWithCallback.
     */
    private volatile boolean firstLocation = true;
    /**
     * The only consumer of coordinates. Each call to startLocationWithInterval or
     * getCurrentLocationLegacy replaces it; while it is null, fixes are logged but not delivered.
     */
    private LocationCallback callback;
    /**
     * Set once by the first startLocationWithInterval call; a non-null value also marks that
     * periodic requests have started.
     */
    private Runnable startLocationRunnable;

    public interface LocationResultCallback {
        void onFail(String s);
        void onSuccess(Location location);
    }

    public interface LocationCallback {
        void onLocation(double lat,double lng);
    }

    /**
     * Shared result handler passed to every request this class makes itself. It decides whether
     * temporary listeners or the shared listener are cleaned up after a result.
     */
    private final LocationResultCallback callbackImpl = new LocationResultCallback() {
        @Override
        public void onFail(String msg) {
            //The first result removes the temporary listeners, later ones stop the single listener
            if(firstLocation){
                // A failure on the first request, such as missing permission, also ends the
                // first-fix phase, so the next periodic request goes straight to the
                // single-provider path.
                firstLocation = false;
                cleanUpTempListeners(LocationUtil.this);
            } else {
                stopGetCurrentLocation();
            }
            AdapterCore.getLogHandler().info(TAG, "getCurrentLocation onFail:" + msg);

            // A failure stamps the time only when no fix or earlier failure has set it yet, so an
            // older time is never overwritten by a failure.
            if(lastLocationTime==0){
                lastLocationTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onSuccess(Location location) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            // Every success records the wall-clock time of delivery, not the time stored in the
            // Location itself.
            lastLocationTime = System.currentTimeMillis();
            AdapterCore.getLogHandler().info(TAG, "getCurrentLocation success: " + lat + "," + lng +
                    "," + lastLocationTime);
            if(firstLocation){
                firstLocation = false;

                AdapterCore.getLogHandler().debug(TAG, "first location use provider: " +
                        location.getProvider());
                // Removes every temporary listener, including the one that delivered this fix;
                // onLocationChanged removes that one again after this returns.
                cleanUpTempListeners(LocationUtil.this);
            } else {
                // Stops the shared listener so it delivers nothing more until the next periodic
                // request registers it again.
                stopGetCurrentLocation();
            }

            if(callback != null) {
                callback.onLocation(lat, lng);
            }
        }
    };

    public static class InstanceHolder {
        /**
         * Holder idiom: INSTANCE is built once, on the first access to InstanceHolder.
         */
        private static final LocationUtil INSTANCE = new LocationUtil();

        private InstanceHolder() {
        }

        public static LocationUtil getInstance() {
            return LocationUtil.InstanceHolder.INSTANCE;
        }
    }

    public static LocationUtil getInstance() {
        return LocationUtil.InstanceHolder.getInstance();
    }

    /**
     * Runs on the worker thread. After each request it reposts startLocationRunnable with
     * minTimeInterval as the delay, so with the 15 s default a new request is made every 15 s
     * whatever the previous outcome.
     */
    private void startLocationRequest(Context context, long minTimeInterval, float minDistance) {
        //request location
        requestLocationWithCallback(context, minTimeInterval, minDistance, callbackImpl);
        //repeat the request after the interval
        AppThreads.postWorkerDelayed(startLocationRunnable, minTimeInterval);
    }

    private long lastLocationTime = 0;

    /**
     * Needs locationManager to be set whenever any temporary listener is non-null. That holds
     * because the listeners are only created after the manager is assigned.
     */
    private void removeTempListeners(){

        if(gpsListener != null) {
            locationManager.removeUpdates(gpsListener);
            AdapterCore.getLogHandler().debug(TAG,
                    "remove tmp GpsLocationListener");
        }

        if(networkListener != null) {
            locationManager.removeUpdates(networkListener);
            AdapterCore.getLogHandler().debug(TAG,
                    "remove tmp NetworkLocationListener");
        }

        if(bestListener != null) {
            locationManager.removeUpdates(bestListener);
            AdapterCore.getLogHandler().debug(TAG,
                    "remove tmp BestLocationListener");
        }

        gpsListener = networkListener = bestListener = null;
        AdapterCore.getLogHandler().debug(TAG,
                "removeAllTempListeners");
    }

    /**
     * The runnable is created only once, so later calls replace the callback but keep the first
     * call's context, interval and distance. Only the first call runs the runnable immediately.
     */
    public synchronized void startLocationWithInterval(Context context, long minTimeInterval, float minDistance, LocationCallback locationCallback){
        callback = locationCallback;
        // Checked under the instance lock, so concurrent first calls still create and start a
        // single runnable.
        if(startLocationRunnable == null) {
            startLocationRunnable = () -> startLocationRequest(context, minTimeInterval, minDistance);
            AppThreads.runOnWorkerThread(startLocationRunnable);
        }
    }

    /**
     * Makes one request with zero interval and distance using the application context, with no
     * repeats scheduled. Results reach the new callback through callbackImpl.
     */
    @Deprecated
    public synchronized void getCurrentLocationLegacy(LocationCallback callback){
        this.callback = callback;
        AppThreads.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                getLocationOnce(AppProxy.getInstance().getContext(), callbackImpl);
            }
        });
    }

    /**
     * Uses 15 s and 1 m; if periodic requests are already running, only the callback changes.
     */
    public void getCurrentLocation(Context context, LocationCallback locationCallback){
        startLocationWithInterval(context, DEFAULT_INTERVAL_MS, DEFAULT_MIN_DISTANCE_M, locationCallback);
    }

    /**
     * Removes only the shared listener; temporary first-fix listeners are handled by
     * removeTempListeners. Before any request has created the manager and listener, it only logs a
     * warning.
     */
    public void stopGetCurrentLocation() {
        if (locationManager != null && singleLocationListener != null) {
            AdapterCore.getLogHandler().debug(TAG,
                    "stopGetCurrentLocation, remove location listener");
            locationManager.removeUpdates(singleLocationListener);
        } else {
            AdapterCore.getLogHandler().warn(TAG,
                    "location manager or listener not init");
        }
    }

    public void requestLocationWithCallback(Context context,long minTimeInterval, float minDistance, LocationResultCallback locationCallBack) {
        // A null callback returns at once with nothing requested; every other early exit reports
        // through onFail instead.
        if (locationCallBack == null) {
            return;
        }

        try {
            if (context == null) {
                locationCallBack.onFail("Context is null!");
                return;
            }

            // From Android 6.0, both coarse and fine location permission must be granted; if
            // either is missing, the request fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    locationCallBack.onFail("permission denied");
                    return;
                }
            }

            if (locationManager == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }

            if (singleLocationListener == null)
                singleLocationListener = new SingleLocationListener(locationManager, locationCallBack);

            // Asks for the best enabled provider at low power. The result may be null, which the
            // isEmpty checks below handle.
            Criteria criteria = new Criteria();
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            String bestProvider = locationManager.getBestProvider(criteria, true);
            if(firstLocation){
                //Only register temp listeners to get the first fix
                AdapterCore.getLogHandler().debug(TAG,
                        "getCurrentLocation, isFirstLocationObtaining");

                boolean useLocation = false;
                // Drops listeners left from an earlier first-fix attempt before making new ones,
                // so repeated requests before the first result do not pile up registrations.
                removeTempListeners();
                gpsListener = new SingleLocationListener(locationManager, locationCallBack);
                networkListener = new SingleLocationListener(locationManager, locationCallBack);
                bestListener = new SingleLocationListener(locationManager, locationCallBack);

                // The best provider is used only up to Android 11. GPS and network are registered
                // as well, so with both enabled up to three listeners race and the first fix to
                // arrive wins.
                if (!TextUtils.isEmpty(bestProvider) && locationManager.isProviderEnabled(bestProvider)
                        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    AdapterCore.getLogHandler().debug(TAG,
                            "getCurrentLocation, register temp BestLocationListener");
                    locationManager.requestLocationUpdates(bestProvider, minTimeInterval, minDistance, bestListener);
                    useLocation = true;
                }

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    AdapterCore.getLogHandler().debug(TAG,
                            "getCurrentLocation, register temp GpsLocationListener");
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeInterval,
                            minDistance, gpsListener);
                    useLocation = true;
                }

                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    //Use location if network provider is available
                    AdapterCore.getLogHandler().debug(TAG,
                            "getCurrentLocation, register temp NetworkLocationListener");
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            minTimeInterval, minDistance, networkListener);
                    useLocation = true;
                }

                // When the callback is callbackImpl, this failure also ends the first-fix phase.
                if(!useLocation){
                    AdapterCore.getLogHandler().debug(TAG,
                            "location is unusable, inform user open GPS");
                    locationCallBack.onFail("no available locating method, please open gps");
                }

            }else {
                // After the first fix only one provider is registered, tried in this order: best
                // provider (up to Android 11), then network, then GPS.
                if (!TextUtils.isEmpty(bestProvider) && locationManager.isProviderEnabled(bestProvider)
                        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    AdapterCore.getLogHandler().debug(TAG,
                            "bestProvider = " + bestProvider +" can be used");
                    // The shared listener is registered again on each periodic request. By then it
                    // has removed itself after its last fix or been removed by
                    // stopGetCurrentLocation.
                    locationManager.requestLocationUpdates(bestProvider, minTimeInterval, minDistance,
                            singleLocationListener);
                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    AdapterCore.getLogHandler().debug(TAG,
                            "network can be used");
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTimeInterval,
                            minDistance, singleLocationListener);
                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    AdapterCore.getLogHandler().debug(TAG,
                            "gps can be used");
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeInterval,
                            minDistance, singleLocationListener);
                } else {
                    AdapterCore.getLogHandler().debug(TAG,
                            "location is unusable, inform user open GPS");
                    locationCallBack.onFail("no available locating method, please open gps");
                }
            }
        } catch (Exception e) {
            // Any exception thrown above is logged only; the callback is not told.
            AdapterCore.getLogHandler().error(TAG, "getCurrentLocation failed", e);
        }
    }

    public void getLocationOnce(Context context, LocationResultCallback locationCallBack) {
        // Zero interval and distance ask for updates as often as the provider gives them, but the
        // listener still removes itself after the first non-null fix.
        requestLocationWithCallback(context,0,0,locationCallBack);
    }

    /**
     * The static accessors below read or write an instance's private state. setFirstLocation(true)
     * makes the next request take the multi-listener path again.
     */
    public static boolean isFirstLocation(LocationUtil locationUtil) {
        return locationUtil.firstLocation;
    }

    public static boolean setFirstLocation(LocationUtil locationUtil,boolean value) {
        return locationUtil.firstLocation = value;
    }

    public static void cleanUpTempListeners(LocationUtil locationUtil) {
        locationUtil.removeTempListeners();
    }

    public static LocationCallback getLocationCallback(LocationUtil locationUtil){
        return locationUtil.callback;
    }

    public static LocationResultCallback getCallbackImpl(LocationUtil locationUtil){
        return locationUtil.callbackImpl;
    }

    /**
     * Zero means that no fix or failure has been recorded yet.
     */
    public static long getLastLocationTime(LocationUtil locationUtil) {
        return locationUtil.lastLocationTime;
    }

    public static long setLastLocationTime(LocationUtil locationUtil,long time) {
        locationUtil.lastLocationTime = time;
        return time;
    }

    /**
     * Delivers one result. A non-null fix goes to onSuccess and then the listener unregisters
     * itself; a null location goes to onFail and the listener stays registered.
     */
    public static class SingleLocationListener implements LocationListener {

        private final LocationManager locationManager;
        private final LocationResultCallback locationCallBack;

        public SingleLocationListener(LocationManager locationManager, LocationResultCallback locationCallBack) {
            this.locationManager = locationManager;
            this.locationCallBack = locationCallBack;
        }

        /**
         * Provider status and enable/disable events are ignored; only onLocationChanged reports.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                if (locationCallBack != null) {
                    locationCallBack.onSuccess(location);
                }
                if (locationManager != null) {
                    locationManager.removeUpdates(this);
                }
            } else {
                if (locationCallBack != null) {
                    locationCallBack.onFail("location == null");
                }
            }
        }
    }
}

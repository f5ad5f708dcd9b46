/*
 * Obtains a one-off device location when constructed: getLocation asks the LocationManager which
 * of two providers are enabled, registers this object for updates and copies the last known fix
 * into lastLocation, latitude and longitude. onLocationChanged does nothing, so later updates
 * never refresh these fields, and getLatitude and getLongitude return the cached fix or 0.0. The
 * class extends Service but is created with new and a caller's context, and onBind returns null.
 */
package com.dalveren.livenesscheckaurora.core;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.dalveren.livenesscheckaurora.StringDecoder;

public class LocationTracker extends Service implements LocationListener {

    private final Context context;
    public boolean isGpsEnabled = false;
    public boolean isNetworkEnabled = false;
    /**
     * Becomes true when either provider is enabled, even if no last known fix is found, so callers
     * may then read 0.0 coordinates.
     */
    public boolean canGetLocation = false;
    public Location lastLocation;
    public double latitude;
    public double longitude;
    /**
     * Passed to requestLocationUpdates as the minimum distance in meters; MIN_TIME of 60,000 ms is
     * the minimum interval between updates.
     */
    private static final long MIN_DISTANCE = 10;
    private static final long MIN_TIME = 1000 * 60 * 1;
    public LocationManager locationManager;

    public LocationTracker(Context context) {
        this.context = context;
        getLocation();
    }

    /**
     * Lets the anonymous button listener in showSettingsAlert reach the context given to the
     * constructor.
     */
    public static Context getContext(LocationTracker tracker) {
        return tracker.context;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String arg0) {
    }

    @Override
    public void onProviderEnabled(String arg0) {
    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

    }

    /**
     * Needs a context that can show dialogs; the positive button starts an activity for the
     * decoded intent action, and the negative button only cancels.
     */
    public void showSettingsAlert(){
     AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        // Setting Dialog Title
        alertDialog.setTitle(StringDecoder.decodeString(""));
        // Setting Dialog Message
        alertDialog.setMessage(StringDecoder.decodeString(""));
        alertDialog.setPositiveButton(StringDecoder.decodeString(""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent(StringDecoder.decodeString(""));
                getContext(LocationTracker.this).startActivity(intent);
            }
        });
        // on pressing cancel button
        alertDialog.setNegativeButton(StringDecoder.decodeString(""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Removes every update registration made with this listener, and does nothing when the manager
     * was never obtained.
     */
    public void stopUsingGps(){
        if(locationManager != null){
            locationManager.removeUpdates(LocationTracker.this);
        }
    }
    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Re-reads lastLocation when present; otherwise returns the stored value, which stays 0.0 if
     * no fix was found.
     */
    public double getLatitude(){
        if(lastLocation != null){
            latitude = lastLocation.getLatitude();
        }

        // return latitude
        return latitude;
    }

    /**
     * Any exception, such as a missing permission or a calling thread without a Looper, is caught
     * and printed, leaving the fields as set so far.
     */
    public Location getLocation() {
        try {
            locationManager =
                    (LocationManager) context.getSystemService(StringDecoder.decodeString(""));

            isGpsEnabled = locationManager.isProviderEnabled(StringDecoder.decodeString(""));

            isNetworkEnabled = locationManager.isProviderEnabled(StringDecoder.decodeString(""));

            if (!isGpsEnabled && !isNetworkEnabled) {

            } else {
                this.canGetLocation = true;

                // This branch runs first, and a last known fix found here makes the later branch
                // skip its own registration.
                if (isNetworkEnabled) {
                    locationManager.requestLocationUpdates(
                            StringDecoder.decodeString(""),
                            MIN_TIME,
                            MIN_DISTANCE, this);
                    Log.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                    if (locationManager != null) {
                        lastLocation =
                                locationManager
                                        .getLastKnownLocation(StringDecoder.decodeString(""));

                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }

                if (isGpsEnabled) {
                    // The second provider is registered and read only when the first produced no
                    // fix.
                    if (lastLocation == null) {
                        locationManager.requestLocationUpdates(
                                StringDecoder.decodeString(""),
                                MIN_TIME,
                                MIN_DISTANCE, this);
                        Log.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                        if (locationManager != null) {
                            lastLocation =
                                    locationManager
                                            .getLastKnownLocation(StringDecoder.decodeString(""));
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastLocation;
    }

    /**
     * Mirrors getLatitude for the longitude field.
     */
    public double getLongitude(){
        if(lastLocation != null){
            longitude = lastLocation.getLongitude();
        }

        // return longitude
        return longitude;
    }
}

/*
 * Reads the device location once when the task runs and then every 15 seconds on a dedicated
 * background thread, writing each fix into the shared HTTP common parameters as a request header.
 * The same callback instance serves the first read and every timed read. startLocationUpdates
 * creates the thread before the handler because the handler needs its looper. Its null checks keep
 * a repeated run from starting a second thread or a second timer chain. The static accessors
 * expose the callback and the handler, and the handler is null until run has been called.
 */
package com.dalveren.bke.digitalbank.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.HttpCommonParams;
import com.dalveren.bke.lib.toolkit.util.LocationUtil;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.bke.pert.task.GraphTask;

/**
 * Keeps the location header of HTTP requests up to date.
 */
public class LocationTask extends GraphTask {
    public static final String NAME = "InitLocation";
    private static final String TAG = LocationTask.class.getSimpleName();

    private HandlerThread handlerThread;
    private Handler handler;
    private static final int MSG_LOCATION = 1;
    private static final long UPDATE_INTERVAL_MS = 15 * 1000L;

    private LocationUtil.LocationCallback locationCallback = (latitude, longitude) -> {
        // The header value is latitude and longitude joined by a comma, e.g. 1.5 and 103.8 give
        // "1.5,103.8".
        HttpCommonParams.getInstance().addHeader("shopee-banking-location", latitude + "," + longitude);
    };

    public LocationTask() {
        super(NAME, true);
    }

    @Override
    public void run(String s) {
        LocationUtil.getInstance().getCurrentLocationLegacy(locationCallback);
        startLocationUpdates();
    }

    private void startLocationUpdates() {
        if (handlerThread == null) {
            handlerThread = new ThreadUtil.NamedHandlerThread("location-thread");
            handlerThread.start();
        }

        if (handler == null) {
            handler = new ThreadUtil.UiHandler(handlerThread.getLooper()) {
                @Override
                public void dispatchMessage(@NonNull Message msg) {
                    SLog.verbose(getTag(), "handleMessage: get new location");
                    switch (msg.what) {
                        case MSG_LOCATION:
                            LocationUtil.getInstance().getCurrentLocationLegacy(locationCallback);
                            // Posting the next message from inside the handler keeps the 15-second
                            // loop going for as long as the thread lives. The first message is
                            // delayed too, so it does not repeat the immediate read done in run.
                            handler.sendEmptyMessageDelayed(MSG_LOCATION, UPDATE_INTERVAL_MS);
                            break;
                    }
                    super.dispatchMessage(msg);
                }
            };
            handler.sendEmptyMessageDelayed(MSG_LOCATION, UPDATE_INTERVAL_MS);
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static LocationUtil.LocationCallback getLocationCallback(LocationTask task) {
        return task.locationCallback;
    }

    public static Handler getHandler(LocationTask task) {
        return task.handler;
    }
}

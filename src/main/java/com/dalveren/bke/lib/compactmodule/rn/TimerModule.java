/*
 * Runs named repeating timers for React Native under the name GACountDownTimer. start parses JSON
 * options, and startTimer schedules a java.util.Timer that sends a countdown event carrying the
 * scene name to JS on each interval. The timers map, keyed by scene, holds each live Timer so
 * cancel and cancelAll can stop it, and starting a scene that is already running first cancels the
 * earlier timer. A timer cancels itself and drops its own map entry once elapsed time passes its
 * max time. The map is shared by bridge calls and each timer's own thread.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * React Native 的 Timer，以字符串区分不同的定时器，支持取消功能。
 */
@ReactModule(name = "GACountDownTimer")
public class TimerModule extends ReactContextBaseJavaModule {

    private static final String TAG = "TimerModule";
    private ReactApplicationContext reactApplicationContext;

    /**
     * Used both as the upper bound for the interval and as the fallback max time when
     * millisInFuture is out of range.
     */
    private static final int DEFAULT_MAX_TIME = 30000;

    // 保存计时器
    private final Map<String, Timer> timers = Collections.synchronizedMap(new HashMap<String, Timer>());

    public TimerModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.reactApplicationContext = reactApplicationContext;
    }

    /**
     * Any running timer for the same scene is cancelled before the new one is stored, keeping one
     * live timer per scene.
     */
    private void addTimer(final String scene, final Timer timer) {
        if (timers.containsKey(scene)) {
            removeTimer(scene);
        }
        timers.put(scene, timer);
    }

    /**
     * Returns false when the scene has no entry, e.g. it already expired on its own, and true
     * after cancelling and removing it.
     */
    private boolean removeTimer(final String scene) {
        if (!timers.containsKey(scene)) {
            AdapterCore.getLogHandler().info(TAG, "Can not remove this scene:" + scene);
            return false;
        }

        Timer timer = timers.get(scene);
        if (timer != null) {
            timer.cancel();
        }
        timers.remove(scene);
        return true;
    }

    private void startTimer(final String scene, final int maxTime, final int intervalTime) {
        // Each start creates its own Timer, and with it its own background thread.
        final Timer timer = new Timer();
        final long startTime = System.currentTimeMillis();
        AdapterCore.getLogHandler().info(TAG, "timer startTime:" + startTime);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // With maxTime 1000 and interval 300, ticks at about 300, 600 and 900 ms send
                // events; at 1200 ms elapsed exceeds 1000, so it cancels without sending.
                if (System.currentTimeMillis() - startTime > maxTime) {
                    AdapterCore.getLogHandler().info(TAG, "auto cancel timer:" + System.currentTimeMillis());
                    timer.cancel();
                    synchronized (timers) {
                        // Only drop the entry if it still belongs to this timer; a restart may have replaced it.
                        if (timers.get(scene) == timer) {
                            timers.remove(scene);
                        }
                    }
                } else {
                    SendSendReactEventImpl.sendTimeCountDownToRN(scene);
                }
            }
        };

        // The first run comes after one interval, not immediately, and later runs repeat at the
        // same interval.
        timer.schedule(task, intervalTime, intervalTime);
        addTimer(scene, timer);
    }

    @ReactMethod
    public void cancel(final String scene, final Promise promise) {
        AdapterCore.getLogHandler().info(TAG, "cancel timer:" + scene);
        if (TextUtils.isEmpty(scene)) {
            promise.resolve(false);
            return;
        }
        promise.resolve(removeTimer(scene));
    }

    @ReactMethod
    public void cancelAll(final Promise promise) {
        AdapterCore.getLogHandler().info(TAG, "cancel all timer");
        // Resolves false when nothing is registered, so false means either nothing to cancel or a
        // failed removal.
        if (timers.isEmpty()) {
            promise.resolve(false);
            return;
        }

        boolean cancelAllResult = true;
        // 遍历副本，removeTimer 会修改 timers
        for (String scene : new ArrayList<>(timers.keySet())) {
            if (!removeTimer(scene)) {
                cancelAllResult = false;
            }
        }

        promise.resolve(cancelAllResult);
    }

    @ReactMethod
    public void start(final String jsonOptions, final Promise promise) {
        AdapterCore.getLogHandler().info(TAG, "start timer");
        if (TextUtils.isEmpty(jsonOptions)) {
            AdapterCore.getLogHandler().warn(TAG, "Can not start timer because jsonOptions is empty");
            promise.resolve(false);
            return;
        }

        try {
            JSONObject optionObject = new JSONObject(jsonOptions);
            final String scene = optionObject.optString("scene");
            // optInt gives 0 for a missing or non-numeric value; a missing millisInFuture thus
            // gives max time 0, so the first tick cancels without sending an event.
            final int maxTime = optionObject.optInt("millisInFuture");
            final int intervalTime = optionObject.optInt("countDownInterval");
            // The scene must be non-empty and the interval between 100 and 30000 ms inclusive, or
            // nothing starts.
            if (TextUtils.isEmpty(scene) || intervalTime < 100 || intervalTime > DEFAULT_MAX_TIME) {
                AdapterCore.getLogHandler().warn(TAG, "Can not start timer:" + scene + "   " + intervalTime);
                promise.resolve(false);
                return;
            }
    
            int validMaxTime = DEFAULT_MAX_TIME;
            // Max times from 0 to 600000 ms (ten minutes) are kept; for example 900000 or -5 fall
            // back to 30000.
            if (maxTime >= 0 && maxTime <= 10 * 60 * 1000 ) {
                validMaxTime = maxTime;
            }
    
            startTimer(scene, validMaxTime, intervalTime);
    
            promise.resolve(true);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().warn(TAG, "" + Log.getStackTraceString(e));
            promise.resolve(false);
        }
    }

    @Nonnull
    @Override
    public String getName() {
        // Must match the name in the @ReactModule annotation for JS lookups to reach this module.
        return "GACountDownTimer";
    }

}

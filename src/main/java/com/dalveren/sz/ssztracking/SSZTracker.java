/*
 * Static entry point for tracking reports. Callers must first supply a context through
 * setApplicationContext or createRnModule; otherwise every report call logs a notice and drops its
 * input. The first report lazily builds one shared TrackingClient from TrackerFactory, using
 * double-checked locking on the class and the volatile tracker field. reportAt wraps a string
 * payload in an Event whose Header is rebuilt on each call from fresh ClientInfo, while
 * reportMessage and reportMessages forward prebuilt messages. Each of these methods catches and
 * logs exceptions rather than throwing.
 */
package com.dalveren.sz.ssztracking;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.ssztracking.rn.SSZRNTrackingEventModule;
import com.dalveren.sz.sztrackingkit.TrackingClient;
import com.dalveren.sz.sztrackingkit.entity.Event;
import com.dalveren.sz.sztrackingkit.entity.Header;
import com.dalveren.sz.sztrackingkit.util.NetworkUtils;
import com.squareup.wire.Message;

import java.util.List;

import okio.ByteString;

public class SSZTracker {
    /**
     * Created once and then reused, so a later context change does not rebuild it.
     */
    private static volatile TrackingClient tracker = null;
    private static Context appContext = null;

    /**
     * Passes timestamp 0, which buildHeader replaces with the current time.
     */
    public static void report(int sceneId, int id, String payload) {
        SSZTracker.reportAt(sceneId, id, 0, payload);
    }

    public static void reportMessage(Message message) {
        if (SSZTracker.appContext == null || message == null) {
            SzLog.logNotice("SSZTracker has not been init yet or message is null!");
            return;
        }

        SSZTracker.initTracker();
        try {
            SSZTracker.tracker.reportMessage(message);
        } catch (Exception e) {
            SzLog.logError(e, "report sz tracking failed.");
        }
    }

    /**
     * A null list is rejected, but an empty list is forwarded to the client as is.
     */
    public static void reportMessages(List<Message> messageList) {
        if (SSZTracker.appContext == null || messageList == null) {
            SzLog.logNotice("SSZTracker has not been init yet or messageList is null!");
            return;
        }

        SSZTracker.initTracker();
        try {
            SSZTracker.tracker.reportMessages(messageList);
        } catch (Exception e) {
            SzLog.logError(e, "report sz tracking messageList failed.");
        }
    }

    private static Header buildHeader(@NonNull ClientInfo clientInfo, int id, int sceneId, long timestampMillis) {
        // A zero or negative timestamp, such as the 0 passed by report, means now.
        if (timestampMillis <= 0) {
            timestampMillis = System.currentTimeMillis();
        }

        return new Header.Builder()
                .id(id)
                .scene_id(sceneId)
                .uid(clientInfo.getUid())
                .client_ip(clientInfo.getClientIp())
                .client_version(clientInfo.getClientVersion())
                .country(clientInfo.getCountry())
                .device_id(clientInfo.getDeviceId())
                .device_model(clientInfo.getDeviceModel())
                .os(clientInfo.getOs())
                .os_version(clientInfo.getOsVersion())
                .network(NetworkUtils.getNetworkType(SSZTracker.appContext))
                .sdk_version(clientInfo.getSdkVersion())
                .ua(clientInfo.getUserAgent())
                .timestamp(timestampMillis)
                .build();
    }

    /**
     * Used by the two forwarding methods, while reportAt repeats the same locking inline. The
     * second null check inside the lock stops two threads that both saw null from each building a
     * client.
     */
    private static void initTracker() {
        if (SSZTracker.tracker == null) {
            synchronized (SSZTracker.class) {
                if (SSZTracker.tracker == null) {
                    SSZTracker.tracker = new TrackerFactory().createTracker(SSZTracker.appContext);
                }
            }
        }
    }

    public static SSZRNTrackingEventModule createRnModule(@NonNull ReactApplicationContext reactContext) {
        SSZTracker.setApplicationContext(reactContext);
        return new SSZRNTrackingEventModule(reactContext);
    }

    /**
     * Keeps the application context rather than the one passed, so the static field does not hold
     * an activity alive. A null argument is ignored and leaves any earlier context in place.
     */
    public static void setApplicationContext(Context context) {
        if (context != null) {
            SSZTracker.appContext = context.getApplicationContext();
        }
    }

    public static void reportAt(int sceneId, int id, long timestampMillis, String payload) {
        if (SSZTracker.appContext == null) {
            SzLog.logNotice("SSZTracker has not been init yet!");
            return;
        }

        if (SSZTracker.tracker == null) {
            synchronized (SSZTracker.class) {
                if (SSZTracker.tracker == null) {
                    SSZTracker.tracker = new TrackerFactory().createTracker(SSZTracker.appContext);
                }
            }
        }

        // build and report event.
        try {
            // Built per event so the header carries the current SDK user. If SDK data is missing,
            // the header gets the builder defaults, uid 0 and empty strings. A non-numeric user id
            // throws and lands in the catch below.
            ClientInfo clientInfo = new ClientInfo.ClientInfoBuilder()
                    .populateFromAppSdk()
                    .build();
            Header header = SSZTracker.buildHeader(clientInfo, id, sceneId, timestampMillis);

            // The payload is encoded with the platform default charset, and a null payload throws
            // here and is logged by the catch.
            Event event = new Event.Builder()
                    .header(header)
                    .body(ByteString.of(payload.getBytes()))
                    .build();

            SSZTracker.tracker.reportMessage(event);
        } catch (Exception e) {
            SzLog.logError(e, "report sz tracking failed.");
        }
    }
}

/*
 * Static helpers that take a job's SSZMediaCallBack and business id, plus either error details
 * (type, fatal flag, message) or a track event.
 */
package com.dalveren.sz.mediasdk;

import com.dalveren.sz.mediasdk.external.event.SSZMediaBaseTrackEvent;

public final class MediaCallbackHelper {

    public static void reportError(final SSZMediaCallBack callBack, String businessId, int type, boolean isFatal, String msg) {
    }

    public static void sendTrackEvent(final SSZMediaCallBack callBack, int from, String businessId, final SSZMediaBaseTrackEvent event) {
    }
}

/*
 * Two static helpers report update events. One passes the event name to the update object's
 * Firebase reporter with an empty second argument. The other logs the event to the APM handler,
 * with an optional bundle name.
 */
package com.dalveren.bke.lib.react.update;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

public final class ReactUpdateEvents {

    public static void reportFirebaseEvent(IReactUpdate reactUpdate, String eventName) {
        reactUpdate.reportEventToFirebase(eventName, "");
    }

    public static void logBundleEvent(IReactUpdate reactUpdate, String eventName, String bundleName) {
        Bundle bundle = new Bundle();
        // A null or empty bundle name leaves the Bundle empty, so the event is logged with no
        // extra key.
        if (!TextUtils.isEmpty(bundleName)) {
            bundle.putString("bundleName", bundleName);
        }
        AdapterCore.getApmHandler().logEvent(eventName,
                bundle);
    }
}

// Stand-in for the AppsFlyer SDK (com.appsflyer.AppsFlyerLib): the SDK is not served. Events are
// written to logcat instead of being sent to the attribution service.
package com.appsflyer;

import android.content.Context;
import android.util.Log;
import java.util.Map;

/**
 * Attribution entry point: the one instance records in-app events.
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** Returns the shared instance. */
    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** Records an in-app event with its values. */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyerLib", "event " + eventName + " " + eventValues);
    }
}

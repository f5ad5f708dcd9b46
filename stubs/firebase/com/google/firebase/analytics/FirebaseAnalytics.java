// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): Firebase is not
// served. Events are logged to logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Logs analytics events.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        android.util.Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}

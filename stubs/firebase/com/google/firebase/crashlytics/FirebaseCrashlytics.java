// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): Firebase
// is not served. Reports are logged to logcat.
package com.google.firebase.crashlytics;

/**
 * Records non-fatal exceptions, breadcrumb messages and the user id.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        android.util.Log.w(TAG, "non-fatal [user " + userId + "]", throwable);
    }

    public void log(String message) {
        android.util.Log.i(TAG, message);
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }
}

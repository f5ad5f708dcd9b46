/*
 * Forwards non-null throwables to Firebase Crashlytics as non-fatal records, and prints and
 * swallows any Throwable from that call so reportException itself never throws.
 */
package com.dalveren.sz.log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {
    public void reportException(Throwable t) {
        if (t == null) {
            return;
        }
        try {
            FirebaseCrashlytics.getInstance().recordException(t);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}

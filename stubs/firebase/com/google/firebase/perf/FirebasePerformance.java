// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf.FirebasePerformance):
// Firebase is not served. Traces are kept in memory and logged when stopped.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

/**
 * Entry point that hands out named traces.
 */
public class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}

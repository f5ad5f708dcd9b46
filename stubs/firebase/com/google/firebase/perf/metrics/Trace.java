// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf.metrics.Trace): Firebase is
// not served. Keeps attributes and metrics and logs them to logcat when stopped.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

/**
 * A named timing with string attributes and long metrics.
 */
public class Trace {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startTime;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        android.util.Log.i("FirebasePerformance", "trace " + name + " "
                + (System.currentTimeMillis() - startTime) + "ms " + attributes + " " + metrics);
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public void incrementMetric(String metricName, long incrementBy) {
        metrics.put(metricName, getLongMetric(metricName) + incrementBy);
    }

    public long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0 : value;
    }
}

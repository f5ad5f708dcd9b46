package com.dalveren.shopeetracker;

import com.dalveren.monitor.network.PerformanceReporter;
import com.dalveren.monitor.network.PerformanceReporterImpl;

/**
 * Hands out the shared reporters.
 */
public class TrackerFactory {

    private static final PerformanceReporter PERFORMANCE = new PerformanceReporterImpl();

    public static PerformanceReporter getPerformance() {
        return PERFORMANCE;
    }
}

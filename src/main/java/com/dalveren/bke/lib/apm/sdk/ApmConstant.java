package com.dalveren.bke.lib.apm.sdk;

import com.dalveren.apm.base.api.config.TaskFlags;

/**
 * Constants of the APM SDK wrapper.
 */
public final class ApmConstant {

    private ApmConstant() {
    }

    /**
     * The monitors an app can enable; each maps to its task flag bit(s) in the SDK config.
     */
    public enum EnableTask {
        ALL_MONITORS(TaskFlags.ALL),
        RN_MONITOR(TaskFlags.REACT),
        OKHTTP_MONITOR(TaskFlags.OKHTTP),
        START_UP_MONITOR(TaskFlags.STARTUP),
        ACTIVITY_MONITOR(TaskFlags.ACTIVITY),
        REACT_PAGE_MONITOR(TaskFlags.REACT_PAGE),
        FPS_MONITOR(TaskFlags.FPS);

        private final long config;

        EnableTask(long config) {
            this.config = config;
        }

        public long getConfig() {
            return config;
        }
    }
}

/*
 * Holds one on/off switch, false until setUseLogAspect(true), that LogAspectImpl reads on each
 * intercepted log call. The nested holder class loads on the first getInstance call, so its single
 * instance is created lazily and once.
 */
package com.dalveren.bke.lib.log.aspect;

import android.annotation.SuppressLint;

/**
 * 配置类
 */
public class LogAspectConfig {
    private static final String TAG = "LogAspectConfig";

    public static LogAspectConfig getInstance() {
        return ConfigHolder.INSTANCE;
    }

    public static class ConfigHolder {
        @SuppressLint("StaticFieldLeak")
        public static final LogAspectConfig INSTANCE = new LogAspectConfig();

        private ConfigHolder() {
        }
    }

    private boolean useLogAspect = false;

    public boolean getUseLogAspect() {
        return useLogAspect;
    }

    public void setUseLogAspect(boolean isUseLogAspect) {
        this.useLogAspect = isUseLogAspect;
    }

    private LogAspectConfig() {}

}

package com.dalveren.bke.lib.toolkit.truetime;

import java.util.LinkedList;
import java.util.List;

/**
 * Settings for polling time servers. Builder setters that get a value out of range ignore it
 * silently and keep the previous value.
 */
public class TimeConfig {
    // Max timeout for polling time servers
    public int timeout;
    public int retryCount;
    public int retryTime;
    public List<String> hosts;
    public float rootDelayMax;
    public float rootDispersionMax;
    public float serverResponseDelayMax;

    public static class Builder {
        private String[] hosts;
        /**
         * Times in milliseconds: 30000 is 30 seconds and 60000 is 1 minute.
         */
        private int timeout = 30000;
        private int retryCount = 3;
        private int retryTime = 60000;
        private float rootDelayMax = 300f;
        private float rootDispersionMax = 100f;
        private float serverResponseDelayMax = 22500f;

        public static float getRootDispersionMax(Builder builder) {
            return builder.rootDispersionMax;
        }

        public static float getServerResponseDelayMax(Builder builder) {
            return builder.serverResponseDelayMax;
        }

        public static String[] getHosts(Builder builder) {
            return builder.hosts;
        }

        public static int getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static int getRetryTime(Builder builder) {
            return builder.retryTime;
        }

        public static float getRootDelayMax(Builder builder) {
            return builder.rootDelayMax;
        }

        public TimeConfig build() {
            return new TimeConfig(this);
        }

        /**
         * To set Max timeout for polling time servers
         * default is 30000 ms.
         *
         * @param timeout max timeout for polling time servers.
         */
        public Builder setTimeout(int timeout) {
            // Accepts 1 to 599999 ms, that is, under 10 minutes. Zero and negative values are
            // ignored.
            if (timeout > 0 && timeout < 600000) {
                this.timeout = timeout;
            }
            return this;
        }

        /**
         * To set Max retry count for polling time servers, default is 3
         *
         * @param retryCount max retry count for polling time servers
         */
        public Builder setRetryCount(int retryCount) {
            // Zero is accepted. Values of 100 or more are ignored.
            if (retryCount >= 0 && retryCount < 100) {
                this.retryCount = retryCount;
            }
            return this;
        }

        /**
         * To set Retry time for polling time servers, default is 1 minute
         *
         * @param retryTime Retry time for polling time servers
         */
        public Builder setRetryTime(int retryTime) {
            // Accepts 0 up to just under 3600000 ms, which is 1 hour.
            if (retryTime >= 0 && retryTime < 3600000) {
                this.retryTime = retryTime;
            }
            return this;
        }

        /**
         * To set Max server root delay. default is 300
         *
         * @param rootDelayMax Max server root delay
         */
        public Builder setRootDelayMax(float rootDelayMax) {
            // The upper bound is the timeout set so far, so call setTimeout first. With the
            // default 30000, setRootDelayMax(40000) is ignored unless setTimeout(50000) comes
            // before it.
            if (0f < rootDelayMax && rootDelayMax < timeout) {
                this.rootDelayMax = rootDelayMax;
            }
            return this;
        }

        /**
         * To set Max server root dispersion. default is 100
         *
         * @param rootDispersionMax max server root dispersion
         */
        public Builder setRootDispersionMax(float rootDispersionMax) {
            // Bounded by the current timeout, the same as setRootDelayMax, so setter order matters
            // here too.
            if (0f < rootDispersionMax && rootDispersionMax < timeout) {
                this.rootDispersionMax = rootDispersionMax;
            }
            return this;
        }

        /**
         * To set Max server response delay. default is 22500
         *
         * @param serverResponseDelayMax max server response delay
         */
        public Builder setServerResponseDelayMax(float serverResponseDelayMax) {
            // Bounded by the current timeout. The default 22500 stays under the default 30000, but
            // a smaller setTimeout does not lower it.
            if (0f < serverResponseDelayMax && serverResponseDelayMax < timeout) {
                this.serverResponseDelayMax = serverResponseDelayMax;
            }
            return this;
        }

        /**
         * To set hosts as time servers polling time from. already had default value
         *
         * @param hosts Time servers
         */
        public Builder setHosts(String[] hosts) {
            // Stored without checks. The TimeConfig constructor handles null, empty and duplicate
            // hosts.
            this.hosts = hosts;
            return this;
        }
    }

    public TimeConfig(Builder builder) {
        // The built-in hosts always come first. Caller hosts are added after them and skip exact
        // duplicates, so a null or empty array leaves only the defaults.
        hosts = new LinkedList<>();
        hosts.add("id.pool.ntp.org");
        hosts.add("sg.pool.ntp.org");
        hosts.add("cn.pool.ntp.org");
        hosts.add("time.android.com");
        hosts.add("time.windows.com");
        hosts.add("time.apple.com");

        if (Builder.getHosts(builder) != null && Builder.getHosts(builder).length > 0) {
            for (String host : Builder.getHosts(builder)) {
                if (!hosts.contains(host)) {
                    hosts.add(host);
                }
            }
        }
        timeout = Builder.getTimeout(builder);
        retryCount = Builder.getRetryCount(builder);
        retryTime = Builder.getRetryTime(builder);
        rootDelayMax = Builder.getRootDelayMax(builder);
        rootDispersionMax = Builder.getRootDispersionMax(builder);
        serverResponseDelayMax = Builder.getServerResponseDelayMax(builder);
    }

    @Override
    public String toString() {
        return "TimeConfig{" +
                "timeout=" + timeout +
                ", retryCount=" + retryCount +
                ", retryTime=" + retryTime +
                ", rootDelayMax=" + rootDelayMax +
                ", rootDispersionMax=" + rootDispersionMax +
                ", serverResponseDelayMax=" + serverResponseDelayMax +
                '}';
    }
}

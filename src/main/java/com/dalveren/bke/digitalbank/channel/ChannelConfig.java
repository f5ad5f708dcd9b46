/*
 * Holds a process-wide channel name in one static field, which starts as GOOGLE_CHANNEL until
 * setAppChannel replaces it.
 */
package com.dalveren.bke.digitalbank.channel;

public class ChannelConfig {

    public final static String GOOGLE_CHANNEL = "Google";
    public final static String HUAWEI_CHANNEL = "Huawei";
    private static String appChannel = GOOGLE_CHANNEL;

    public static String getAppChannel() {
        return appChannel;
    }

    public static void setAppChannel(String channel) {
        appChannel = channel;
    }
}

/*
 * Process-wide holder of the app's distribution channel name in one static field; it starts as the
 * Google value and setAppChannel replaces it for every later reader.
 */
package com.dalveren.bke.biz.user.user.spi;

public class AppChannel {

    public static final String APP_CHANNEL_GOOGLE = "Google";
    public static final String APP_CHANNEL_HUAWEI = "Huawei";

    private static String sAppChannel = APP_CHANNEL_GOOGLE;

    public static String getAppChannel() {
        return sAppChannel;
    }

    public static void setAppChannel(String appChannel) {
        sAppChannel = appChannel;
    }
}

/*
 * Mutable static tracking endpoints that default to the UrlConstants values; setTrackingUrls
 * replaces both for later readers.
 */
package com.dalveren.bke.biz.base.net;

public class TrackingConfig {

    public static String trackingUrl = UrlConstants.trackingUrl;

    public static String trackingUrlUat = UrlConstants.trackingUatUrl;

    public static void setTrackingUrls(String trackingUrl, String trackingUrlUat) {
        TrackingConfig.trackingUrl = trackingUrl;
        TrackingConfig.trackingUrlUat = trackingUrlUat;
    }

}

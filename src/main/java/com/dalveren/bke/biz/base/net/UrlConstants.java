/*
 * Constant base URLs, each with a UAT counterpart; the apm URLs end with a slash and the tracking
 * URLs do not.
 */
package com.dalveren.bke.biz.base.net;

public interface UrlConstants {

    String trackingUrl = "https://tracking.bank.example";

    String trackingUatUrl = "https://tracking-uat1.uat.bank.example";

    String apmUrl = "https://apm.bank.example/";

    String apmUatUrl = "https://apm-uat1.uat.bank.example/";

    interface AuroraConstants{
        String auroraUploadKey = "aurora_upload";
    }
}

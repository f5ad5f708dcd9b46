/*
 * Platform names mapped to the fully qualified client class names that PushClient loads by
 * reflection, plus region and app id strings.
 */
package com.dalveren.bke.lib.push.core.constants;

public interface PushConstants {

    String REGION_CODE = "HCM";
    String APP_ID_PRIMARY = "YOUR_HUAWEI_APP_ID_PRIMARY";
    String APP_ID_SECONDARY = "YOUR_HUAWEI_APP_ID_SECONDARY";
    String GOOGLE_PLATFORM = "Google";
    String HUAWEI_PLATFORM = "Huawei";

    String GOOGLE_CLIENT_CLASS = "com.dalveren.bke.lib.push.google.client.GooglePushClient";
    String HUAWEI_CLIENT_CLASS = "com.dalveren.bke.lib.push.huawei.client.HuaweiPushClient";
}

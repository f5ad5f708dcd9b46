/*
 * Returns the fixed info-used path and reports enabled for any provider; the provider argument is
 * not read.
 */
package com.dalveren.bke.biz.user.base.net;

public final class UsedInfoConfig {
    public static String getInfoUsedUrl(LinkageInfoProvider provider) {
        return LinkageApi.SHOPEE_INFO_USED_URL;
    }

    public static boolean isInfoUsedEnabled(LinkageInfoProvider provider) {
        return true;
    }
}

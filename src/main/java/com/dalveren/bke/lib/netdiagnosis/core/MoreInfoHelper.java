/*
 * Default text builders for the fallback provider. Both return an empty string and ignore the
 * provider passed in.
 */
package com.dalveren.bke.lib.netdiagnosis.core;

public final class MoreInfoHelper {

    public static String buildMoreInfo(CoreConfigInfo.MoreInfoProvider infoInf) {
        return "";
    }

    public static String buildExtraInfo(CoreConfigInfo.MoreInfoProvider infoInf) {
        return "";
    }
}

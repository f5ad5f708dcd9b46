/*
 * Gson target for the app version response, holding the current and upcoming minimum versions and
 * when the upcoming one takes effect, all as unparsed strings.
 */
package com.dalveren.bke.digitalbank.container.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

public class AppVersionResp {
    @SerializedName("currentMinVersion")
    public String currentMinVersion;

    @SerializedName("upcomingMinVersion")
    public String upcomingMinVersion;

    @SerializedName("upcomingEffectiveDate")
    public String upcomingEffectiveDate;

    /**
     * Wraps each field in single quotes, so an empty string shows as '' in logs.
     */
    @Override
    public String toString() {
        return "AppVersionResp{" +
                "currentMinVersion='" + currentMinVersion + '\'' +
                ", upcomingMinVersion='" + upcomingMinVersion + '\'' +
                ", upcomingEffectiveDate='" + upcomingEffectiveDate + '\'' +
                '}';
    }
}

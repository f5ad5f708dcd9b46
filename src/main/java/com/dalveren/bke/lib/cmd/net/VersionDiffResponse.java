/*
 * Gson model of version diffs for the Launch, Crash and Page categories; each carries a long
 * version, a list of strings to remove and ReportConfig entries to add.
 */
package com.dalveren.bke.lib.cmd.net;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.cmd.databean.ReportConfig;

import java.util.List;

public class VersionDiffResponse {

    @SerializedName("Launch")
    public VersionDiff launch;
    @SerializedName("Crash")
    public VersionDiff crash;
    @SerializedName("Page")
    public VersionDiff page;

    public static class VersionDiff {
        @SerializedName("version")
        public long version;

        @SerializedName("remove")
        public List<String> remove;

        @SerializedName("add")
        public List<ReportConfig> add;

    }


}

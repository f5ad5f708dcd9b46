/*
 * Gson request body carrying a uid and, for each of the Launch, Crash and Page categories, a
 * VersionInfo that wraps one long version.
 */
package com.dalveren.bke.lib.cmd.net;

import com.google.gson.annotations.SerializedName;

public class VersionRequest {
    @SerializedName("uid")
    public String uid;
    @SerializedName("Launch")
    public VersionInfo launch;
    @SerializedName("Crash")
    public VersionInfo crash;
    @SerializedName("Page")
    public VersionInfo page;

    public static class VersionInfo {
        @SerializedName("version")
        public long version;

        public VersionInfo(long version) {
            this.version = version;
        }
    }
}

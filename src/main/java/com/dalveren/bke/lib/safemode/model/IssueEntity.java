package com.dalveren.bke.lib.safemode.model;

import com.google.gson.annotations.SerializedName;

/**
 * A known crash issue from the dynamic config's safe-mode section: the fingerprint (md5) of the
 * crash and the kind of failure. A crash matching one is survived instead of counted.
 */
public class IssueEntity {
    @SerializedName("md5")
    public String md5;
    @SerializedName("errorType")
    public String errorType;
}

package com.dalveren.bke.digitalbank.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The multi-bundle React Native hot-update config: the release it belongs to and the update of
 * each bundle.
 */
public class AppUpdateConfig {

    @SerializedName("config")
    public ReleaseConfig config;

    @SerializedName("multi_bundle")
    public List<BundleConfig> multiBundle;

    @SerializedName("force_update")
    public boolean forceUpdate;

    /**
     * The release the bundles belong to.
     */
    public static class ReleaseConfig {
        @SerializedName("release_id")
        public String releaseId;
    }
}

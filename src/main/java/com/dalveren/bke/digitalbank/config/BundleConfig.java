package com.dalveren.bke.digitalbank.config;

import com.dalveren.bke.digitalbank.container.base.config.BundleInfo;
import com.google.gson.annotations.SerializedName;

/**
 * One bundle's entry in the hot-update config: its name and the update to apply (whose diff list
 * holds the patches).
 */
public class BundleConfig {

    @SerializedName("bundle_name")
    public String bundleName;

    @SerializedName("bundle_hot_update")
    public BundleInfo bundleHotUpdate;
}

/*
 * Gson model for one bundle release: environment, version, zip archives in three variants,
 * dependencies, tag, base and two flags. bundleZipDiff nests further BundleInfo entries, so diff
 * packages share the same shape as the release itself.
 */
package com.dalveren.bke.digitalbank.container.base.config;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.react.update.Manifest;

import java.util.ArrayList;
import java.util.List;

public class BundleInfo {
    @SerializedName("env")
    public String env;

    @SerializedName("version")
    public String version;

    @SerializedName("bundle_zip")
    public Manifest.DataBean.BundleZipBean bundleZip;

    @SerializedName("bundle_zip_2x")
    public Manifest.DataBean.BundleZipBean bundleZip2x;

    @SerializedName("bundle_zip_3x")
    public Manifest.DataBean.BundleZipBean bundleZip3x;

    /**
     * This recursive list has no initializer and is null when the key is absent.
     */
    @SerializedName("bundle_zip_diff")
    public ArrayList<BundleInfo> bundleZipDiff;

    @SerializedName("all_dependencies")
    public List<Manifest.DataBean.BundleDependencies> allDependencies;

    @SerializedName("tag")
    public String tag;

    /**
     * diffPatch and forceUpdate default to false when their keys are missing.
     */
    @SerializedName("diff_patch")
    public boolean diffPatch = false;

    @SerializedName("base")
    public String base;

    @SerializedName("forceUpdate")
    public boolean forceUpdate = false;
}

/*
 * Bundle name, version and an MD5 covering all files, mapped by Gson from snake_case JSON fields.
 */
package com.dalveren.bke.lib.react.data;

import com.google.gson.annotations.SerializedName;

public class BundleVersion {

    @SerializedName("bundle_name")
    public String bundleName;
    @SerializedName("version")
    public String version;
    @SerializedName("all_files_md5")
    public String allFilesMd5;
}

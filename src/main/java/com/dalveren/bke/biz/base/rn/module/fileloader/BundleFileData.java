/*
 * Holds the bundle and file names parsed from loadTextAsset's JSON argument.
 */
package com.dalveren.bke.biz.base.rn.module.fileloader;

import com.google.gson.annotations.SerializedName;

public class BundleFileData {

    @SerializedName("bundlename")
    public String bundleName;

    @SerializedName("filename")
    public String filename;

}

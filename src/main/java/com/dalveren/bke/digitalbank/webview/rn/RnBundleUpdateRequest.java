/*
 * Bridge request for updateRNBundle; Gson reads bundleVer from the "bundle_ver" key.
 */
package com.dalveren.bke.digitalbank.webview.rn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RnBundleUpdateRequest {

    @SerializedName("bundle_ver")
    @Expose
    public String bundleVer;
}

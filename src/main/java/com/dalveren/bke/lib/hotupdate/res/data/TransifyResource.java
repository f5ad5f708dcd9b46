/*
 * Gson model holding a resource id, a version and a two-level string map read from the JSON key
 * "transifyContent".
 */
package com.dalveren.bke.lib.hotupdate.res.data;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class TransifyResource {
    @SerializedName("resourceId")
    public int resourceId;
    @SerializedName("version")
    public String version;
    @SerializedName("transifyContent")
    public HashMap<String, HashMap<String,String>> transifyContent;
}

/*
 * Gson model of a response envelope: a "code" and "msg" string plus a "data" object whose
 * "resources" list holds groups, each carrying id, version, language and a "singleHotResources"
 * list of key and content string pairs.
 */
package com.dalveren.bke.lib.hotupdate.res.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResourceResponse {
    /**
     * The Java field names differ from the JSON keys; Gson matches on the SerializedName values,
     * so those strings fix the wire format.
     */
    @SerializedName("code")
    public String responseCode;
    @SerializedName("msg")
    public String responseMessage;
    @SerializedName("data")
    public ResourceResponseData responseData;


    public static class ResourceResponseData{
        @SerializedName("resources")
        public ArrayList<ResourceGroup> hotResources;
    }

    public static class ResourceGroup{
        @SerializedName("resourceId")
        public int resourceId;
        @SerializedName("version")
        public String version;
        @SerializedName("language")
        public String language;
        @SerializedName("singleHotResources")
        public ArrayList<ResourceEntry> singleResources;
    }

    public static class ResourceEntry{
        @SerializedName("key")
        public String entryKey;
        @SerializedName("content")
        public String entryContent;
    }
}

/*
 * Gson model pairing a resource id and version with a list of language entries, each mapping JSON
 * "name" to languageName and "fileName" to fileName.
 */
package com.dalveren.bke.lib.hotupdate.res.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResourceLanguageInfo {
    @SerializedName("resourceId")
    public int resourceId;
    @SerializedName("version")
    public String version;
    @SerializedName("languages")
    public ArrayList<LanguageFile> languages;

    public static class LanguageFile{
        @SerializedName("name")
        public String languageName;
        @SerializedName("fileName")
        public String fileName;
    }
}

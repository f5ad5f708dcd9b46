/*
 * Gson-mapped description of a route target, holding platform, type, path, options and bundle.
 * Because a no-argument constructor exists, Gson keeps these empty defaults for any field missing
 * from the JSON.
 */
package com.dalveren.bke.lib.superrouter.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@Keep
public class SuperRouterIdentifier {
    @SerializedName("platform")
    public String platform = "";
    @SerializedName("type")
    public String type = "";
    @SerializedName("path")
    public String path = "";
    @SerializedName("options")
    public SuperRouterOptions options = new SuperRouterOptions();
    @SerializedName("bundle")
    public String bundle = "";

    /**
     * Has no serialized name and no default, so it is null unless set. Gson still maps it under
     * its field name.
     */
    public Map<String, String> config;


    public SuperRouterIdentifier() {
    }

    /**
     * Assigns the arguments as given, so null arguments replace the empty defaults.
     */
    public SuperRouterIdentifier(String platform, String type, String path, SuperRouterOptions options, String bundle) {
        this.platform = platform;
        this.type = type;
        this.path = path;
        this.options = options;
        this.bundle = bundle;
    }

    @NonNull
    @Override
    public String toString() {
        // Of the options, only login and onboard appear, through SuperRouterOptions.toString.
        return "platform: " + platform +
                "\ntype: " + type +
                "\npath: " + path +
                "\noptions: {" + (options != null ? options.toString() : "") + "}" +
                "\nbundle: " + bundle;
    }
}

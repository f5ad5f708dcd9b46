/*
 * Gson-mapped per-route settings: login and onboard flags, plus string fields for external, web
 * config, transition type, pop count, np and back path. The flags default to false and the strings
 * to empty.
 */
package com.dalveren.bke.lib.superrouter.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Keep
public class SuperRouterOptions {
    @SerializedName("login")
    public boolean login = false;
    @SerializedName("onboard")
    public boolean onboard = false;
    @SerializedName("external")
    public String external = "";
    @SerializedName("webConfig")
    public String webConfig = "";
    @SerializedName("transitionType")
    public String transitionType = "";
    /**
     * Stored as text, so any numeric use needs parsing first.
     */
    @SerializedName("popCount")
    public String popCount = "";
    @SerializedName("np")
    public String np = "";
    @SerializedName("backPath")
    public String backPath = "";

    public SuperRouterOptions() {
    }

    /**
     * Assigns all eight values as given, so null strings replace the empty defaults.
     */
    public SuperRouterOptions(boolean login, boolean onboard, String external, String webConfig, String transitionType, String popCount, String np, String backPath) {
        this.login = login;
        this.onboard = onboard;
        this.external = external;
        this.webConfig = webConfig;
        this.transitionType = transitionType;
        this.popCount = popCount;
        this.np = np;
        this.backPath = backPath;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the two boolean flags and leaves out every string field.
        return "login: " + login +
                "\nonboard: " + onboard;
    }
}

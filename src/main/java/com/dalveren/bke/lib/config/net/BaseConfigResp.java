/*
 * Holds a nested Gson-mapped pair of string fields, configVersion and lastModify, which
 * ConfigParam sends once per config key.
 */
package com.dalveren.bke.lib.config.net;

import com.google.gson.annotations.SerializedName;

public class BaseConfigResp {

    public static class ConfigInfo {
        @SerializedName("configVersion")
        public String configVersion;
        @SerializedName("lastModify")
        public String lastModify;
    }

}

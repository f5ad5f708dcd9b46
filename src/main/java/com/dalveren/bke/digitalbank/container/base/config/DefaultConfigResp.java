/*
 * Gson model for the default banking config. The key defaultConfig holds moduleConfig, and both
 * levels are pre-built, so defaultConfig.moduleConfig is non-null when keys are missing.
 */
package com.dalveren.bke.digitalbank.container.base.config;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

/**
 * banking默认配置
 *
 */
public class DefaultConfigResp extends BaseConfigResp {

    @SerializedName("defaultConfig")
    public DefaultConfig defaultConfig = new DefaultConfig();

    public static class DefaultConfig {

        @SerializedName("moduleConfig")
        public ModuleConfig moduleConfig = new ModuleConfig();
    }

    public static class ModuleConfig {
        /**
         * Both flags default to false, and uid to null, when their keys are absent.
         */
        @SerializedName("biometrics")
        public boolean biometrics;

        @SerializedName("shopeeConnect")
        public boolean shopeeConnect;

        @SerializedName("uid")
        public String uid;
    }
}

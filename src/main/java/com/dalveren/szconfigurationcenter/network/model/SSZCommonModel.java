package com.dalveren.szconfigurationcenter.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * The common section of the sdk_config data: the video quality levels. Field names are the JSON
 * keys.
 */
public class SSZCommonModel implements Serializable {
    private List<SSZQualityConfig> quality_config;

    public List<SSZQualityConfig> getQualityConfig() {
        return quality_config;
    }
}

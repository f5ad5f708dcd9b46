package com.dalveren.szconfigurationcenter.network;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A config "UseInfo" object: switch name to int value.
 */
public class SSZCommonSwitchModel implements Serializable {

    public Map<String, Integer> useInfoMap = new HashMap<>();

    /**
     * The value stored under the decimal key of the given ConfigEventType code, 0 when absent.
     */
    public int getSwitchValue(int type) {
        Integer value = useInfoMap.get(String.valueOf(type));
        return value == null ? 0 : value;
    }
}

package com.dalveren.bke.lib.net.interfaces;

import android.content.Context;

import com.dalveren.bke.lib.net.NetConfig;

/**
 * <p> Interface to provide net config data</p>
 */
public interface NetConfigProvider {
    /**
     * Is this providerType Supported
     *
     * @param providerName the provider name
     * @param providerType the provider type
     * @param version the version
     * @return whether the given type/name is supported by this configProvider
     */
    boolean isSupported(String providerName, int providerType, int version);

    /**
     * load net config from given Context
     *
     * @param context the Context
     * @param providerType the provider type
     * @return the loaded NetConfig Object
     */
    NetConfig loadConfig(Context context, int providerType);

    /**
     * convert bytes to string
     *
     * @param bytes array bytes for convert to string
     * @return string from bytes
     */
    String bytesToString(byte[] bytes);

    /**
     * convert code integer to String
     *
     * @param code integer code
     * @return string code
     */
    String codeToString(int code);
}

/*
 * Holds shared constants for the media network layer: markers for whether a result came from the
 * network or the cache, a retry count, a version string, a push tag and a database file-name
 * format.
 */
package com.dalveren.sz.mediasdk.network;

/**
 * 网络常量
 */
public class MediaConstants {
    public static final String FROM_NETWORK = "from_network";
    public static final String FROM_CACHE = "from_cache";

    public static final int DEFAULT_RETRY_COUNT = 4;
    public static final String VERSION = "1.0.0";

    public static final String CONFIG_VALUE = "20_onefous@120";

    public static final String SIGN_PUSH_TAG = "signpush";

    /**
     * %1$s is filled by String.format, so the argument "42" gives "consult_message42.db".
     */
    public static final String CONSULT_DB_NAME_FORMAT = "consult_message%1$s.db";
}

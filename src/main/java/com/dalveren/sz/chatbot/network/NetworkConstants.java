/*
 * Holds the header names and relative paths for the chat endpoints, plus one process-wide mutable
 * region value.
 */
package com.dalveren.sz.chatbot.network;

public class NetworkConstants {
    /**
     * Static, so every caller in the process sees the same value. It reads null until setRegion is
     * called.
     */
    private static String region;
    public static String getRegion() {
        return region;
    }
    public static void setRegion(String region) {
        NetworkConstants.region = region;
    }
    public static final String SESSION_KEY_HEADER = "Session-Key";
    public static final String CHAT_ACCESS_TOKEN_HEADER = "chat-access-token";
    public static final String TOKEN_SUFFIX_HEADER = "token-suffix";
    private static final String CHAT_PATH_PREFIX = "chat/";
    private static final String VERSION_PATH_PREFIX = "v1/";

    /**
     * Resolves to "chat/v1/chat_message?from=native". The query string is part of the constant, so
     * any extra query parameters have to be added after it.
     */
    public static final String CHAT_MESSAGE_PATH = CHAT_PATH_PREFIX + VERSION_PATH_PREFIX + "chat_message?from=native";
    public static final String CHAT_END_PATH = CHAT_PATH_PREFIX  + VERSION_PATH_PREFIX + "chat_end";
    public static final String REGION_HEADER = "shopee-region";
    /**
     * Resolves to "chat/v1/user_session_for_native" and shares its prefixes with the other paths.
     */
    public static final String USER_SESSION_PATH = CHAT_PATH_PREFIX  + VERSION_PATH_PREFIX + "user_session_for_native";
}

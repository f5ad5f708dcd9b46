/*
 * Shared constants: country codes matched against the app channel, language codes, environment
 * names, a log tag format and three numeric codes.
 */
package com.dalveren.sz.chatbot.util;

public class ChatBotConstants {
    public static final String COUNTRY_MY = "MY";
    public static final String COUNTRY_TW = "TW";
    public static final String COUNTRY_TH = "TH";
    public static final String COUNTRY_VN = "VN";
    /**
     * This is not a country code. AvatarLoader returns it when app info is missing, so it falls
     * through to the generic avatars.
     */
    public static final String KEY_COUNTRY = "COUNTRY";
    /**
     * Also the fallback country in AppInfoUtils.getCountry when app info or its channel is
     * missing.
     */
    public static final String COUNTRY_ID = "ID";
    public static final String COUNTRY_SG = "SG";
    public static final String COUNTRY_PH = "PH";
    public static final String COUNTRY_IR = "IR";
    public static final String COUNTRY_HK = "HK";
    public static final String COUNTRY_MX = "MX";
    public static final String COUNTRY_BR = "BR";
    public static final String LANG_ZH = "zh";
    public static final String LANG_VI = "vi";
    public static final String LANG_TH = "th";
    public static final String LANG_IN = "in";
    public static final String LANG_EN = "en";
    public static final String LANG_EN_DEFAULT = "en";
    public static final int CODE_1011 = 1011;
    public static final int CODE_1012 = 1012;
    public static final int CODE_1013 = 1013;
    public static final String COUNTRY_MM = "MM";       //Myanmar

    public static final String ENV_TEST = "test";
    public static final String ENV_UAT = "uat";
    public static final String ENV_STAGING = "staging";
    public static final String ENV_MS = "ms";
    /**
     * Fallback environment in AppInfoUtils.getEnvironment.
     */
    public static final String ENV_LIVE = "live";

    /**
     * Format string with one %s placeholder; String.format(TAG_FORMAT, "x") gives "ChatBot: x".
     */
    public static final String TAG_FORMAT = "ChatBot: %s";
}

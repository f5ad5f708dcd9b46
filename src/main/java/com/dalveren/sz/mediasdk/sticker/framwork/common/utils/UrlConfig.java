/*
 * Builds sticker file URLs from the app's configured region: getEnvironment reads the region code,
 * getDomain maps it to a localized domain string resource, and resolveUrl prefixes relative paths
 * with the resulting file base URL. FILE_BASE_URL is computed once during class initialization, so
 * a later region change does not affect resolveUrl. The SDK configuration and string resources
 * must therefore be ready before this class is first used.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.common.utils;

import android.text.TextUtils;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.mediasdk.sticker.R;

public class UrlConfig {
    public static final String ENV_TEST = "test";
    public static final String ENV_STAGING = "staging";
    public static final String ENV_UAT = "uat";
    public static final String ENV_LIVE = "live";

    public static final String REGION_MM = "MM";
    public static final String REGION_ID = "ID";
    public static final String REGION_MY = "MY";
    public static final String REGION_SG = "SG";
    public static final String REGION_VN = "VN";
    public static final String REGION_PH = "PH";
    public static final String REGION_TW = "TW";
    public static final String REGION_TH = "TH";
    public static final String REGION_BR = "BR";
    public static final String REGION_IR = "IR";
    public static final String REGION_HK = "HK";

    /**
     * Despite the name, returns the region code from the SDK application info, which getDomain
     * compares against the REGION_ values.
     */
    public static String getEnvironment() {
        return Sdk.getConfig().getApplication().getApplicationInfo().getRegion();
    }

    public static String getFileBaseUrl() {
        return "https://cf." + getDomain() + "/file/";
    }

    /**
     * Regions without their own branch, such as BR, HK, an unknown code or null, fall through to
     * the SG domain, since equals on a constant never throws on null.
     */
    public static String getDomain() {
        String env = getEnvironment();
        if (REGION_SG.equals(env)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_sg);
        } else if (REGION_ID.equals(env)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_id);
        } else if (REGION_MY.equals(env)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_my);
        } else if (REGION_TW.equals(env)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_tw);
        } else if (REGION_TH.equals(env)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_th);
        } else if (REGION_VN.equals(env)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_vn);
        } else if (REGION_PH.equals(env)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_ph);
        } else if (REGION_IR.equals(env)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_ir);
        } else if (REGION_MM.equals(env)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_mm);
        } else {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_sg);
        }
    }

    /**
     * Static initializers run in textual order, so this runs after the constants above and calls
     * into the SDK config and resources as soon as the class loads.
     */
    public static final String FILE_BASE_URL = getFileBaseUrl();

    public static String resolveUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Any string starting with http, including https, is kept as absolute; e.g. "a/b.png"
            // becomes FILE_BASE_URL + "a/b.png".
            if (!url.startsWith("http")) {
                url = FILE_BASE_URL + url;
            }
        } else {
            // Null or empty input yields this fixed address, so callers never receive null or an
            // empty string.
            url = "http://xxxxxxx";
        }
        return url;
    }
}

/*
 * Builds backend and CDN base URLs from the region and environment in the SDK's application info.
 * The region picks a domain string resource, and the environment adds a label in front of the
 * feeds domain. The static final URLs are computed once, when the class is initialized. Changes to
 * region, environment or backendUrl after that do not reach IMAGE_URL, VIDEO_URL or CDN_BASE_URL.
 * resolveImageUrl turns server file ids into CDN URLs.
 */
package com.dalveren.sz.mediasdk.upload;

import android.text.TextUtils;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.util.KeyboardUtils;

import java.util.Locale;

public class MediaUrlConfig {

    public static final String COUNTRY_SG = "SG";
    public static final String COUNTRY_ID = "ID";
    public static final String COUNTRY_MY = "MY";
    public static final String COUNTRY_TW = "TW";
    public static final String COUNTRY_TH = "TH";
    public static final String COUNTRY_VN = "VN";
    public static final String COUNTRY_PH = "PH";
    public static final String COUNTRY_IR = "IR";
    public static final String COUNTRY_MM = "MM";
    public static final String COUNTRY_BR = "BR";
    public static final String COUNTRY_HK = "HK";

    public static final String ENV_LIVE = "live";
    public static final String ENV_STAGING = "staging";
    public static final String ENV_UAT = "uat";

    public static final String ENV_TEST_VALUE = "test";

    public static String getCountryCode() {
        return Sdk.getConfig().getApplication().getApplicationInfo().getRegion();
    }

    /**
     * Test, uat and staging map to localized labels. Live and any unrecognized value give an empty
     * string, so the live feeds host has no label.
     */
    public static String getEnvName() {
        String env = Sdk.getConfig().getApplication().getApplicationInfo().getEnvironment();
        if (ENV_TEST_VALUE.equals(env)) {
            return LocalizedResourceUtil.getString(R.string.env_test);
        } else if (ENV_UAT.equals(env)) {
            return LocalizedResourceUtil.getString(R.string.env_uat);
        } else if (ENV_STAGING.equals(env)) {
            return LocalizedResourceUtil.getString(R.string.env_staging);
        } else if (ENV_LIVE.equals(env)) {
            return "";
        }

        return "";
    }

    /**
     * The SG branch and the final fallback use the same resource. Regions without a branch,
     * including BR and HK despite their constants, fall back to the SG domain.
     */
    public static String getBaseDomain() {
        String country = getCountryCode();
        if(COUNTRY_SG.equals(country)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_sg);
        } else if(COUNTRY_ID.equals(country)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_id);
        } else if(COUNTRY_MY.equals(country)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_my);
        } else if(COUNTRY_TW.equals(country)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_tw);
        } else if(COUNTRY_TH.equals(country)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_th);
        } else if(COUNTRY_VN.equals(country)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_vn);
        } else if(COUNTRY_PH.equals(country)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_ph);
        } else if(COUNTRY_IR.equals(country)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_ir);
        } else if(COUNTRY_MM.equals(country)) {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_mm);
        } else {
            return LocalizedResourceUtil.getString(R.string.base_url_domain_live_sg);
        }
    }

    public static String getFeedsBaseUrl() {
        // The backend setting (RegionConfig.backendUrl), when given, stands for the feeds host.
        String backend = RegionConfig.backendUrl();
        if (backend != null) {
            return backend + "/";
        }
        String domain = getBaseDomain();
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        builder.append("feeds.");
        builder.append(getEnvName());
        builder.append(domain);
        builder.append("/");
        return builder.toString();
    }

    public static String getCdnBaseUrl() {
        String domain = getBaseDomain();
        StringBuilder builder = new StringBuilder();
        builder.append("https://");
        builder.append("cf.");
        builder.append(domain);
        builder.append("/");
        builder.append("file/");
        return builder.toString();
    }

    /**
     * Takes the language code of the default locale and logs it on every call.
     */
    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        SzLog.logDebug("MediaRequestApi", "language is " + language);
        return language;
    }

    /**
     * Static finals are set in textual order at class initialization, so IMAGE_URL and VIDEO_URL
     * see BIZ_PROXY_URL already built. A feeds base B gives B + "api/bizproxy/file/image" for
     * images.
     */
    public static final String BIZ_PROXY_URL = getFeedsBaseUrl() + "api/bizproxy";
    public static final String IMAGE_URL = BIZ_PROXY_URL + "/file/image";
    public static final String VIDEO_URL = BIZ_PROXY_URL + "/file/video";
    public static final String CDN_BASE_URL = getCdnBaseUrl();

    /**
     * If the file id is uploaded through the server, then you need to convert it to the real URL
     * @param coverUrl image field
     * @return real url
     */
    public static String resolveImageUrl(String coverUrl) {
        String url;
        // Ids starting with "http", including "https", are returned unchanged. Other ids are
        // appended to CDN_BASE_URL, so "abc" becomes CDN_BASE_URL + "abc". An id that
        // TextUtils.isEmpty reports as empty yields a fixed fallback string.
        if(!TextUtils.isEmpty(coverUrl)) {
            if(coverUrl.startsWith("http")) {
                url = coverUrl;
            } else {
                url = CDN_BASE_URL + coverUrl;
            }
        } else {
            url = "http://xxxxxxx";
        }
        return url;
    }

}

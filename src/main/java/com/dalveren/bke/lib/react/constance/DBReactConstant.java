/*
 * Maps React Native page names to the bundle directory that holds them and builds relative page
 * paths from that map. It also holds path fragments, bundle names, drawable density names and two
 * encoded key strings.
 */
package com.dalveren.bke.lib.react.constance;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public class DBReactConstant {
    public static final String HOST = "/rn/@shopee-rn/";
    public static final String LIVE_VERIFY_SHA256 =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjl6BK/EAWh8ZTLTHnrDELbg3Vc+VpnDJu8pcqHDHQe89yx1ZSq/mQ22jPtUyfVCJtRA4rPHcVnrGalD43dNqDVKPrg2VCbpUTP7WNha9xIZawNsGKTkTcUAmKamcL3redWRvyz4Kh4jzMQV/XuELhv7BEToOgrMyyyb+uOXpIyQ6IIr0pIarZqWlT7I/DxsVXNbNI9aRFu7oKkENR53yoqhfsS20ffBcmikVqlIefsx0+x8PJqtlHwhFPYELyKXH9sezpgUw+EjU6hCe8MEzSkf24HncTqViPh5NrQjbu+Bsm1cJp77JiB/5B0CY3aDFxNckZ7wtGZumC5sFibiCvwIDAQAB";
    public static final String NOT_LIVE_VERIFY_SHA256 =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDKmIrTA53Cg8eVbKWCSU4x+ujb\n"
            +
            "EcC18aRKZXY0z4z+DwnsfdBAXG2vMeVwlAczR8/DDieTzg+gNjuZA2PS4Bw96hGD\n"
            +
            "3gGeJ1qn8RSBiHXivmIJsMOUxVHY1/NNFKY96K2fstoiA5V00i5GMHHcvwVSDHtk\n"
            +
            "bzbmLCjdH50BXBF4CQIDAQAB";
    public static final String SHOPEE_HOST = "@shopee-rn/";
    public static final String RN = "/rn/";

    public static final String BUNDLE_EKYC = "ekyc";
    public static final String BUNDLE_CORE = "core";
    public static final String BUNDLE_COMMON = "common";
    public static final String BUNDLE_TABS = "tabs";
    public static final String BUNDLE_ME = "me";

    public static final String DRAWABLE_XXHDPI = "xxhdpi";
    public static final String DRAWABLE_XHDPI = "xhdpi";

    /**
     * Each page name maps to one bundle name. Any page missing from this map is treated as part of
     * the core bundle by getPageBundlePath.
     */
    public static final HashMap<String, String> RN_BUNDLE_PAGES = new HashMap<String, String>() {{
        put("EKYC-MAKE-APPOINTMENT", BUNDLE_EKYC);
        put("EKYC-IDENTITY-DETAILS", BUNDLE_EKYC);
        put("EKYC-ADDITIONAL-DETAILS", BUNDLE_EKYC);
        put("KYC-DONE", BUNDLE_EKYC);
        put("PRE-LAUNCH-INVITATION-INPUT", BUNDLE_COMMON);
        put("ME-PROFILE", BUNDLE_ME);
        put("HOME", BUNDLE_TABS);
        put("APP-VERSION-INFO", BUNDLE_ME);
        put("GENERAL-SETTING", BUNDLE_ME);
        put("LIVE-CHAT", BUNDLE_COMMON);
    }
    };

    /**
     * The result is the bundle directory joined to the page name with the platform separator. For
     * example, "HOME" maps to "tabs", giving "tabs/HOME". "FOO" is unmapped, so it gives
     * "core/FOO".
     */
    public static String getPageBundlePath(String page) {
        if (TextUtils.isEmpty(page)) {
            // A null or empty page name yields an empty string, not a path.
            return "";
        }
        String bundlePath = RN_BUNDLE_PAGES.get(page);
        // The check also catches a page mapped to an empty bundle name, which then falls back to
        // core.
        if (TextUtils.isEmpty(bundlePath)) {
            bundlePath = BUNDLE_CORE + File.separator + page;
        } else {
            bundlePath = bundlePath + File.separator + page;
        }
        return bundlePath;
    }
}

/*
 * Converts a Shopee phone number for non-release builds by swapping a leading SHOPEE_TEST_PREFIX
 * for the environment's country code from getCyCode.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

public class ShopeePhoneUtils {

    private static final String SHOPEE_TEST_PREFIX = "00";

    private static final String TAG = "ShopeePhoneUtils";

    public static String filterTestPrefix(String shopeePhone) {
        // Null or empty input is returned as is.
        if (TextUtils.isEmpty(shopeePhone)) {
            return shopeePhone;
        }
        String productPhone = shopeePhone;
        // In a release build the number is never changed. Otherwise, for "00812345" the first two
        // characters are dropped and the country code is put in front of "812345".
        if (!AppProxy.getInstance().isRelease()) {
            if (shopeePhone.startsWith(SHOPEE_TEST_PREFIX)) {
                productPhone = shopeePhone.substring(2);
                productPhone = AdapterCore.getAppEnvHandler().getCyCode() + productPhone;
            }
        }
        return productPhone;
    }
}

/*
 * Keeps one static Bundle that a later jump to an RN page carries. The facial flow in
 * ShopeeSceneLinkHelper fills it, and passing null clears it.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class ShopeeBundleData {

    private static final String TAG = "ShopeeBundleData";

    public static void setShopeeData(Bundle bundle) {
        // Only a non-null bundle is logged, but the field is assigned either way, so null resets
        // the stored data.
        if (bundle != null) {
            AdapterCore.getLogHandler().debug(TAG,"setShopeeBundle:" + bundle.toString());
        }
        ShopeeBundleData.shopeeData = bundle;
    }

    public static Bundle getShopeeData() {
        return shopeeData;
    }

    // 用来跳转到rn页面携带的bundle数据
    private static Bundle shopeeData;

}

/*
 * Starts the account-connect flow from an activity by passing it to the connect helper with a
 * fixed web route.
 */
package com.dalveren.bke.digitalbank.rn.util;

import android.app.Activity;
import android.content.Context;

import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.log.SLog;

public class LinkUtils {
    private static final String TAG = "LinkUtils";

    /**
     * connect with shopee
     */
    public static void connectWithShopee(Activity activity, Context applicatonContext) {
        // A null activity is a caller error and throws. A finishing activity, or one that is not a
        // BaseActivity, is ignored silently, because the helper takes a BaseActivity.
        if (activity == null) {
            throw new IllegalArgumentException("activity 不能为空");
        }
        SLog.verbose(TAG, "LinkUtils connectWithShopee:" + activity);
        // check if baseActivity
        if (activity.isFinishing() || !(activity instanceof BaseActivity)) {
            return;
        }
        ShopeeConnectHelper.jumpToShopee((BaseActivity) activity, "/web/webactivity");
    }

}

/*
 * Opens the market page for a package, forcing a jump to settings unless PushKitToken reports the
 * channel it checks.
 */
package com.dalveren.bke.digitalbank.container.user.util;

import com.dalveren.bke.digitalbank.push.PushKitToken;
import com.dalveren.bke.lib.toolkit.util.MarketUtils;

public class PushKitHelper {
    public static void applyPushSetting(String pkg) {
        boolean jump2Setting = !PushKitToken.isHuaweiChannel();
        MarketUtils.jumpToMarketForced(pkg, jump2Setting);
    }
}

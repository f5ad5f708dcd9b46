/*
 * Returns false only when the build's channel string equals the one compared below and the device
 * is also from that vendor; any other channel or device returns true.
 */
package com.dalveren.bke.digitalbank.util;

import com.dalveren.bke.biz.user.user.spi.AppChannel;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;

public class ChannelChecker {
    public static boolean isAllowedChannel() {
        String channel = AppChannel.getAppChannel();
        boolean isHuaweiChannel = "Huawei".equals(channel);
        return ! (isHuaweiChannel && DeviceUtils.isHuawei());
    }
}

package com.dalveren.bke.lib.push.core.interfaces;

import android.os.Bundle;

/**
 * Default behaviour for {@link IMsgCallback}: handlers do nothing, notifications are shown.
 */
public final class MsgCallbackDispatcher {
    public static void dispatchNewToken(IMsgCallback callBack, String newToken) {
    }

    public static void dispatchData(IMsgCallback callBack, Bundle data) {
    }

    public static void dispatchNotification(IMsgCallback callBack, Bundle notification) {
    }

    /**
     * callBack and data are never read, so even a null of either returns true.
     */
    public static boolean shouldShowNotification(IMsgCallback callBack, Bundle data) {
        return true;
    }
}

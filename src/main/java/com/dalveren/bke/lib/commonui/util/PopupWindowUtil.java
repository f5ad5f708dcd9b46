/*
 * Makes a PopupWindow's window secure by swapping its private mWindowManager field for a dynamic
 * proxy. The proxy forwards every WindowManager call to the original manager. On a two-argument
 * addView it first sets FLAG_SECURE on the layout params, so only windows added after the swap are
 * affected.
 */
package com.dalveren.bke.lib.commonui.util;

import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/**
 * @description ： 弹窗工具类
 */
public class PopupWindowUtil {

    private static final String TAG = "PopupWindowUtil";

    /**
     * hook住popupWindow的mWindowManager，在addView时为弹窗窗口添加FLAG_SECURE。
     */
    public static void hookWindowManager(PopupWindow popupWindow) {
        if (popupWindow == null) {
            return;
        }
        try {
            // If the private field is absent or inaccessible, the exception is logged below and
            // the popup keeps its own manager.
            Field mWindowManagerField = PopupWindow.class.getDeclaredField("mWindowManager");
            mWindowManagerField.setAccessible(true);
            Object mWindowManagerObj = mWindowManagerField.get(popupWindow);
            if (mWindowManagerObj == null) {
                return;
            }
            Object hookWmObj = Proxy.newProxyInstance(
                    Handler.class.getClassLoader(),
                    new Class[]{WindowManager.class},
                    (proxy, method, args) -> {
                        try {
                            // Only addView is intercepted; every other method passes straight
                            // through.
                            if (TextUtils.equals("addView", method.getName())) {
                                // addView有两个参数，第一个为view，第二个为params,取WindowManager.LayoutParams
                                if (args != null && args.length == 2) {
                                    setWindowFlags((WindowManager.LayoutParams) args[1], WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                                }
                            }
                        } catch (Exception e) {
                            // A params failure is logged but the real call still runs, so the
                            // popup still shows, only without the flag.
                            AdapterCore.getLogHandler().logException(TAG, "set Param failed", e);
                        }
                        return method.invoke(mWindowManagerObj, args);
                    });
            mWindowManagerField.set(popupWindow, hookWmObj);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            AdapterCore.getLogHandler().logException(TAG, "reflection failure:", e);
        }
    }

    /**
     * 设置window属性
     */
    private static void setWindowFlags(WindowManager.LayoutParams windowParams, int flags, int mask) {
        if (windowParams == null) {
            return;
        }
        try {
            // Replaces only the bits in mask with those from flags and keeps the rest; with flags
            // equal to mask, as here, it just ORs FLAG_SECURE into the existing flags.
            windowParams.flags = (flags & mask) | (windowParams.flags & ~mask);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logException(TAG, "set flag failed", e);
        }
    }
}

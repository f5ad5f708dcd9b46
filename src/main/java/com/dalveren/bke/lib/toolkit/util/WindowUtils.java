/*
 * Sets and clears FLAG_SECURE on windows through a single instance held by a nested holder class.
 * enableSecure sets the flag unless shouldSkipSecureFlag returns true, while disableSecure always
 * clears it. Skipping happens only in a non-external build where a debug helper class loads by
 * reflection and either reports that its file exists or the secureEnabled switch is off.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.view.Window;
import android.view.WindowManager;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WindowUtils {
    private static final String TAG = "WindowUtils";
    /**
     * Within the flag decision it is read only in shouldSkipSecureFlag, so turning it off affects
     * only non-external builds that have the debug helper class.
     */
    private boolean secureEnabled = true;

    public static class WindowUtilsHolder {
        private static final WindowUtils INSTANCE = new WindowUtils();

        private WindowUtilsHolder() {
        }

        public static WindowUtils getInstance() {
            return INSTANCE;
        }
    }

    public static WindowUtils getInstance() {
        return WindowUtilsHolder.getInstance();
    }

    // 非外部包中，若调试标记文件存在或安全开关关闭，则跳过 FLAG_SECURE
    private boolean shouldSkipSecureFlag() {
        if (AppProxy.getInstance().isExternal()) {
            return false;
        }
        boolean ifFileExists = false;
        Class<?> aClass = null;
        try {
            // Any reflection failure leaves ifFileExists false. If the class cannot be found,
            // aClass also stays null and the method returns false below.
            aClass = Class.forName("com.dalveren.bke.biz.debug.util.FileUtils");
            Method method = aClass.getMethod("ifFileExists");
            Object object = method.invoke(null);
            if (object != null) {
                ifFileExists = (boolean) object;
            }
            AdapterCore.getLogHandler().info(TAG,"ifFileExists: " + ifFileExists);
        } catch (ClassNotFoundException e) {
            AdapterCore.getLogHandler().exception(TAG,"ClassNotFoundException:" ,e);
        } catch (IllegalAccessException | InvocationTargetException
                | NoSuchMethodException e) {
            e.printStackTrace();
            AdapterCore.getLogHandler().exception(TAG,"IllegalAccessException | InvocationTargetException | NoSuchMethodException ", e);
        }
        if(null == aClass) {
            return false;
        }
        // Example: with the class found, the file flag false and secureEnabled false, this gives
        // true and the flag is skipped; with secureEnabled true, it gives false and the flag is
        // set.
        return !secureEnabled | ifFileExists;
    }

    /**
     * 禁止截屏
     */
    public void enableSecure(final Window window) {
        if (null != window) {
            if (!shouldSkipSecureFlag()) {
                window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }

        }
    }

    /**
     * 启用截屏
     */
    public void disableSecure(final Window window) {
        if (null != window) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

    }

    public boolean isSecurityEnabled() {
        return secureEnabled;
    }

    public void setSecurityEnabled(boolean secrity) {
        secureEnabled = secrity;
    }
}

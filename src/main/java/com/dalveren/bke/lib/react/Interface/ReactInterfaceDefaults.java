/*
 * Static fallback values for the default methods of ReactInterface. Every helper takes the
 * interface instance, yet none reads it. Each either returns a constant or null, or does nothing.
 */
package com.dalveren.bke.lib.react.Interface;

import com.facebook.react.bridge.JSIModulePackage;
import com.dalveren.bke.lib.react.constant.FallbackCause;

import java.util.ArrayList;

/**
 *
 * This is a proxy for the {@link ReactInterface} which insert default parameters
 * in case of the implementation does not override some methods with default parameters.
 */
public final class ReactInterfaceDefaults {

    public static boolean handleRnException(ReactInterface reactInterface, Exception throwable) {
        return false;
    }

    public static boolean cleanOldPackage(ReactInterface reactInterface) {
        return false;
    }

    public static void onBundleDownloadFailed(ReactInterface reactInterface, String bundleName, String errorMessage) {

    }

    public static long storageSizeRequiredForRnHotUpdate(ReactInterface reactInterface) {
        // 100 * 1000 * 1000L gives 100,000,000 bytes.
        return 100 * 1000 * 1000L;
    }

    public static int cacheMaxHotUpdatedVersionCount(ReactInterface reactInterface) {
        return 2;
    }

    /**
     * The return type is raw and the value is null. The interface method casts it unchecked to
     * ArrayList<String>.
     */
    public static ArrayList getExtraBundlesNeedPreload(ReactInterface reactInterface) {
        return null;
    }

    public static JSIModulePackage getJSIModulePackage(ReactInterface reactInterface) {
        return null;
    }

    public static long crashProtectionDuration(ReactInterface reactInterface) {
        // 10 * 1000L gives 10000.
        return 10 * 1000L;
    }


    public static void onBundleLoadFailed(ReactInterface reactInterface, String bundleName, FallbackCause exception) {

    }

    public static void onRNVersionFallback(ReactInterface reactInterface, FallbackCause rnVersion, String pageName) {

    }

    /**
     * The return type is a raw Class and the value is null. The interface narrows it with an
     * unchecked cast.
     */
    public static Class getReactActivity(ReactInterface reactInterface) {
        return null;
    }

}

/*
 * Resolves the location of a debug hot-update bundle. It does this from an MD5 stored in
 * MultiProcessStorage under a per-bundle key. When no MD5 is stored, both getBundlePath and
 * getAssetPath return null. The class is a lazily created singleton.
 */
package com.dalveren.bke.lib.react.debug;

import android.text.TextUtils;

import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.storage.MultiProcessStorage;

import java.io.File;

public class ReactDebugManager {

    private static volatile ReactDebugManager instance;

    private ReactDebugManager() {
    }

    public static ReactDebugManager get() {
        if (instance == null) {
            synchronized (ReactDebugManager.class) {
                if (instance == null) {
                    instance = new ReactDebugManager();
                }
            }
        }
        return instance;
    }

    public static final String DEBUG_STORAGE_PATH = "/hot_update_debug";
    public static final String REACT_DEBUG_PREFENCE_KEY = "react_debug_prefence_key";

    public String getAssetPath(String bundleName) {
        String bundlePath = getBundlePath(bundleName);
        if (!TextUtils.isEmpty(bundlePath)) {
            File file = new File(bundlePath);
            // The asset path is the bundle file's directory with a trailing separator. For
            // example, ".../sub/abc/core.android.jsbundle" gives ".../sub/abc/".
            return file.getParent() + File.separator;
        }
        return null;
    }

    /**
     * The path is the debug storage path, then the bundle's subdirectory, then the MD5, then
     * core.android.jsbundle. The MD5 serves as a version directory.
     */
    public String getBundlePath(String bundleName) {
        String key = MultiBundleUtils.getReactDebugUpdateKey(bundleName);
        String debugMd5 = MultiProcessStorage.getInstance().getString(key);
        if (!TextUtils.isEmpty(debugMd5)) {
            return ReactUpdateManager.get().getStoragePath(DEBUG_STORAGE_PATH) + File.separator + MultiBundleUtils.getBundleSubDir(bundleName)
                    + File.separator + debugMd5 + File.separator + ReactSDKConstant.MAIN_BUNDLE;
        }
        return null;
    }

}

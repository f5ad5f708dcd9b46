/*
 * Resolves where the main React Native bundle lives and which endpoint serves batch translation
 * resources. getBundleDir derives the bundle's directory from the package path and falls back to
 * the assets root. getBatchResourceUrl prefers the region backend and otherwise picks one of two
 * fixed URLs by environment.
 */
package com.dalveren.bke.digitalbank.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;

import java.io.File;

import static com.dalveren.bke.lib.react.constant.ReactSDKConstant.ASSETS_PATH;
import static com.dalveren.bke.lib.react.constant.ReactSDKConstant.MAIN_BUNDLE;

public class ReactBundleUtils {
    private static final String[] BATCH_RESOURCE_URLS = new String[]{
            "https://api.bank.example/transify/v1/hot/getBatchResource",
            "https://api-uat1.uat.bank.example/transify/v1/hot/getBatchResource"
    };

    public static String getBundleDir() {
        String bundleName = MultiBundleUtils.formatBundleName(MAIN_BUNDLE);
        String path = ReactSDKEnvironment.get().getPackagePath(bundleName);
        String parent;
        // Asset paths map to the assets root itself rather than taking a File parent.
        if (path.startsWith(ASSETS_PATH)) {
            parent = ASSETS_PATH;
        } else {
            parent = (new File(path)).getParent();
        }
        // File.getParent returns null for a name with no separator, so a bare file name also falls
        // back to the assets root.
        if (TextUtils.isEmpty(parent)) {
            parent = ASSETS_PATH;
        }
        return parent;
    }

    public static String getNewestVersion(){
        return ReactUpdateManager.get().getNewestDotVersion(MAIN_BUNDLE);
    }

    public static String getBatchResourceUrl() {
        // The backend setting, when given, names the translation service's host.
        if (RegionConfig.backendUrl() != null) {
            return RegionConfig.backendUrl() + "/transify/v1/hot/getBatchResource";
        }
        String url = "";
        // Env 0 selects the first URL; every other env value selects the second.
        if(AdapterCore.getAppEnvHandler().getEnv()==0){
            url = BATCH_RESOURCE_URLS[0];
        }else{
            url = BATCH_RESOURCE_URLS[1];
        }
        if(TextUtils.isEmpty(url)){
            url=BATCH_RESOURCE_URLS[0];
        }
        return url;
    }
}

/*
 * Builds the storage keys and relative paths for JS bundles named "<name>.android.jsbundle", and
 * checks whether such a bundle ships in the app assets. Most helpers go through getBundleSubDir,
 * which turns a full bundle file name into its directory name. They therefore expect a name that
 * already carries the suffix, which formatBundleName produces.
 */
package com.dalveren.bke.lib.react.multi;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.File;
import java.io.IOException;

public class MultiBundleUtils {
    private static final String TAG = "MultiBundleUtils";

    public static final String BUNDLE_SUFFIX = ".android.jsbundle";

    /**
     * Appends the suffix only when it is missing, so calling it twice is harmless: "home" and
     * "home.android.jsbundle" both give "home.android.jsbundle". Null or empty input is returned
     * unchanged.
     */
    public static String formatBundleName(String bundleName) {
        if(!TextUtils.isEmpty(bundleName)&&!bundleName.endsWith(BUNDLE_SUFFIX)){
            bundleName = bundleName+BUNDLE_SUFFIX;
        }
        return bundleName;
    }

    public static String getBundleSubDir(String bundleName) {
        String subDir = "";
        // Accepts only a bare file name that ends in the suffix. A name with a separator or
        // without the suffix gives an empty string and a log line. For example,
        // "home.android.jsbundle" gives "home".
        if(!TextUtils.isEmpty(bundleName)&&bundleName.endsWith(BUNDLE_SUFFIX)&&!bundleName.contains(File.separator)){
            subDir = bundleName.replace(BUNDLE_SUFFIX,"");
        }else{
            AdapterCore.getLogHandler().info(TAG,"getBundleSubDir bundleName is illegal, bundleName is: "+bundleName);
        }
        return subDir;
    }


    public static String getReactUpdateDependencyConfigKey(String version){
        return "react_updated_dependencies_"+version;
    }

    public static String getReactUpdateStorageKey(){
        return "react_update_version";
    }

    public static String getReactDebugUpdateKey(String bundleName){
        return "react_debug_prefence_key_"+MultiBundleUtils.getBundleSubDir(bundleName);
    }


    public static boolean bundleIsInAssets(@NonNull Context context, String bundleName){
        // The asset directory is the bundle's subdirectory, so a name without the suffix returns
        // false here before any asset lookup.
        if(TextUtils.isEmpty(bundleName)||TextUtils.isEmpty(getBundleSubDir(bundleName))) return false;
        AssetManager am = context.getAssets();
        try{
            // Lists the assets under, for example, "home/" and compares each entry with the
            // trimmed name. An IOException is logged and treated as not found.
            String fileList[] = am.list(getBundleSubDir(bundleName));
            if(fileList!=null&&fileList.length!=0){
                for (int i=0; i<fileList.length; i++) {
                    if (fileList[i].equals(bundleName.trim()))
                        return true;
                }
            }
        }catch (IOException th){
            AdapterCore.getLogHandler().error(TAG,"fileIsInAssets exception: ",th);
        }
        return false;
    }

    public static String getBundleUpdateConfigKey(String bundleName,String config){
        return "update_config_"+getBundleSubDir(bundleName)+"_"+config;
    }

    public static String getApkBundleDependencyConfigKey(@NonNull String apkVersion){
        return "app_bundle_dependencies_"+apkVersion;
    }

    public static String getApkBundleDependencyConfigSaveStatusKey(@NonNull String apkVersion){
        return "status_app_bundle_dependencies_"+apkVersion;
    }

    public static String getBundleWithPath(String bundleName){
        // For "home.android.jsbundle" this gives "home/home.android.jsbundle", the same layout
        // getBundleWithShortName builds from "home".
        return getBundleSubDir(bundleName)+ File.separator +bundleName;
    }

    public static String getBundleWithShortName(String bundleShortName){
        return bundleShortName+File.separator+bundleShortName+BUNDLE_SUFFIX;
    }
}

/*
 * Collects app and device details into an ApplicationData for the React Native bridge, and holds a
 * helper that packs a dotted version name into a single number.
 */
package com.dalveren.bke.lib.react;

import android.os.Build;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.react.sdk.bridge.modules.app.application.ApplicationData;

public class ApplicationUtil {

    private static final String TAG = "ApplicationUtil";
    
    /**
     * Packs up to three dotted parts as major*10000 + minor*100 + revision, so "1.2.3" gives 10203
     * and "2.15" gives 21500; any part after the third is ignored. A null version or a non-numeric
     * part is caught and logged, and the result is null.
     */
    private static String getAppVersionForReact() {
        String version = null;
        try {
            version = AppProxy.getInstance().getVersionName();
            String[] split = version.split("[.]");
            int major = 0;
            int minor = 0;
            int revision = 0;
            major = Integer.parseInt(split[0]);
            if (split.length > 1) minor = Integer.parseInt(split[1]);
            if (split.length > 2) revision = Integer.parseInt(split[2]);
            version = String.valueOf((major * 10000) + (minor * 100) + (revision));
        } catch (Throwable throwable) {
            AdapterCore.getLogHandler().errorThrowable(TAG,"getAppVersionForReact is throw:", throwable);
            version = null;
        }
        return version;
    }

    public static ApplicationData getApplicationData() {
        // Country is fixed to "id" and isInternalBuild to true. The device id fills both the id
        // and the fingerprint fields, and appVersion is the raw version name, not the packed
        // number.
        ApplicationData applicationData = new ApplicationData.Builder()
                .appLanguage(AdapterCore.getAppEnvHandler().getAppLanguage())
                .appCountry("id")
                .appOSVersion(Build.VERSION.RELEASE)
                .appVersion(AppProxy.getInstance().getVersionName())
                .appEnvironment(AdapterCore.getAppEnvHandler().getAppEnvironment())
                .isInternalBuild(true)
                .appDeviceID(ProviderHelper.getDeviceId())
                .appDeviceFingerprint(ProviderHelper.getDeviceId())
                .build();

        return applicationData;
    }


}

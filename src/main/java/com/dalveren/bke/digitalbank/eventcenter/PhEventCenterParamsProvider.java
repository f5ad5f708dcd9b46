/*
 * Supplies the app identity, device, user and bundle-version values that the APM event center
 * reads through ApmInfoProvider, plus the page-name set returned by getTags. Most getters return
 * constants. getDeviceId, getUserId and getRegion query other services on every call, and
 * getRegion falls back from a stored value to parsing the built-in JSON bundle list.
 */
package com.dalveren.bke.digitalbank.eventcenter;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.eventcenter.ApmInfoProvider;
import com.dalveren.bke.lib.react.data.BundleVersion;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.MultiProcessStorage;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.HashSet;

public class PhEventCenterParamsProvider implements ApmInfoProvider {

    private static final String logTag = "PhEventCenterParamsProvider";
    private static final String uatApmUrl = "https://apm-uat1.uat.finco.example/apms/";
    private static final String prodApmUrl = "https://apm.finco.example/apms/";
    /**
     * Page names returned by getTags. The first three are slash-stripped native routes, e.g.
     * "user/login"; the rest are bundle/page names written out directly. getTags hands back this
     * same mutable set, so a caller that changes it also changes every later result.
     */
    private static final HashSet<String> allowedPages = new HashSet<String>() {
        {
            add("/user/login".replaceFirst("/", ""));
            add("/user/register".replaceFirst("/", ""));
            add("/app/launcher".replaceFirst("/", ""));
            add("core/HOME");
            add("core/ME");
            add("core/TRANSFER");
            add("core/TRANSACTIONS");
            add("core/CARD");
            add("qr/QR-SCAN");
        }
    };

    @Override
    public String getAppId() {
        return "ph.finco.app";
    }

    @Override
    public String getBuildType() {
        return "ph.finco.app";
    }

    @Override
    public String getSessionId() {
        // Returns the production APM URL when the environment handler reports index 0 through
        // isDebug, and the UAT URL for every other index.
        return AdapterCore.getAppEnvHandler().isDebug() ? prodApmUrl : uatApmUrl;
    }

    @Override
    public String getAppVersion() {
        return "2.51.0";
    }

    @Override
    public String getDeviceId() {
        return DeviceUtils.getDeviceId(AppProxy.getInstance().getApplication());
    }

    @Override
    public String getUserId() {
        // The user manager is looked up in the registry on each call and is not cached here.
        IUserManager manager = ServiceRegistry.getInstance().get(IUserManager.class);
        return manager.getUserId();
    }

    @Override
    public String getRegion() {
        // A non-empty stored value under the React update key is returned as is. An empty value,
        // which is also the default when nothing is stored, sends the method to the built-in
        // bundle list.
        String bundleVersion = MultiProcessStorage.getInstance().getString(MultiBundleUtils.getReactUpdateStorageKey(), "");
        if (bundleVersion.isEmpty()) {
            String bundleVersions = AppProxy.getInstance().getRnBundleVersion();
            BundleVersion[] versions;
            try {
                // Expects a JSON array of BundleVersion objects; any parse exception is logged as
                // a warning and the method returns "".
                versions = GsonUtils.fromJson(bundleVersions, BundleVersion[].class);
            } catch (Exception e) {
                AdapterCore.getLogHandler().warn(logTag, "getAppBundleVersion JsonConvertException " + e);
                return "";
            }

            // A null result or an empty array also returns "". Otherwise only the first entry's
            // version is used; with two entries, the second is ignored.
            if (versions == null || versions.length == 0) {
                AdapterCore.getLogHandler().warn(logTag, "bundleVersions == null");
                return "";
            }

            String version = versions[0].version;
            bundleVersion = version;
        }

        return bundleVersion;
    }

    @Override
    public String getLanguage() {
        return "YOUR_APM_APP_ID";
    }

    @Override
    public HashSet<String> getTags() {
        return allowedPages;
    }
}

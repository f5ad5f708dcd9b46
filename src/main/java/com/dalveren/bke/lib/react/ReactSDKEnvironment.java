/*
 * Keeps process-wide React Native state in one lazily created instance: the navigator, the host's
 * ReactInterface and application, a cache of page names read from a bundle's config, and a sorted
 * set of bundle versions recorded as successful. init must run before the navigation, path and
 * update methods, because only init assigns mNavigator and reactInterface, which those methods
 * read. Path lookups try a debug bundle, then a hot-update bundle, and fall back to the APK
 * assets. The successful-version set is loaded from MMKV on first use and written back whole on
 * each addition. getLatestSuccessfulRnBundleVersion picks the greatest recorded version whose
 * bundle is built in or still present in hot-update storage.
 */
package com.dalveren.bke.lib.react;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.communication.ReactRemoteCommunicateManager;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.debug.ReactDebugManager;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.router.MainRouter;
import com.dalveren.bke.lib.react.update.IReactUpdate;
import com.dalveren.bke.lib.react.update.ReactUpdateFallbackManager;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.react.util.ProcessUtil;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.navigator.routing.RouteRegistry;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReactSDKEnvironment {
    private static final String TAG = "ReactSDKEnvironment";

    /**
     * Sorted in natural String order, so descendingIterator compares versions character by
     * character from the greatest, e.g. "9.0" is visited before "10.0". Null until first loaded
     * from MMKV.
     */
    private ConcurrentSkipListSet<String> mLatestSuccessfulRnBundleVersions;
    /**
     * Built in init from the shared RouteRegistry and null until then, so push and pop need init
     * to have run.
     */
    private Navigator mNavigator;
    private ReactInterface reactInterface;
    private Application context;
    /**
     * Set by resetConfig and cleared by isPageInBundle just before it rereads the config, forcing
     * one reload of bundlePages.
     */
    private volatile boolean needReloadConfig = false;
    /**
     * Page names from the config of bundlePagesName; null until a read yields a non-empty pages
     * array, and a failed or empty reread keeps the previous set.
     */
    private volatile HashSet<String> bundlePages;
    /**
     * The bundle whose config bundlePages was read for.
     */
    private volatile String bundlePagesName;
    /**
     * Volatile so the double-checked locking in get publishes a fully constructed object.
     */
    private static volatile ReactSDKEnvironment instance;

    private ReactSDKEnvironment() {

    }

    /**
     * Called in init before any field is assigned, so a rejected call leaves context, navigator
     * and reactInterface unset.
     */
    private void checkParams(Application context, ReactInterface reactInterface) {
        if (context == null || reactInterface == null) {
            throw new IllegalArgumentException("ReactSDKEnvironment : context and reactInterface can not be null");
        }
        if (TextUtils.isEmpty(reactInterface.getProcessName()) || reactInterface.getReactService() == null) {
            throw new IllegalArgumentException("ReactInterface: process name and ReactService can not be null");
        }
    }

    /**
     * Returns without navigating on a null activity or empty URI; otherwise records the URI with
     * the APM handler and pushes it with no params and a default PushOption.
     */
    public void push(Activity activity, String uris) {
        if (activity == null || TextUtils.isEmpty(uris))
            return;
        AdapterCore.getApmHandler().recordUrl(uris);
        NavigationPath navigationPath = NavigationPath.parse(uris);
        mNavigator.navigate(activity, navigationPath, null, new PushOption());
    }

    /**
     * Like the two-argument push, but the map is flattened by parseParamMap; a null map, or one
     * whose entries are all skipped, passes null params.
     */
    public void push(Activity activity, String uris, HashMap<String, ?> params) {
        if (activity == null || TextUtils.isEmpty(uris))
            return;
        AdapterCore.getApmHandler().recordUrl(uris);
        NavigationPath navigationPath = NavigationPath.parse(uris);
        JsonObject objects = parseParamMap(params);
        mNavigator.navigate(activity, navigationPath, objects, new PushOption());
    }

    /**
     * Lets the caller supply the PushOption instead of a new default one.
     */
    public void push(Activity activity, String uris, HashMap<String, ?> params, PushOption pushOption) {
        if (activity == null || TextUtils.isEmpty(uris))
            return;
        AdapterCore.getApmHandler().recordUrl(uris);
        NavigationPath navigationPath = NavigationPath.parse(uris);
        JsonObject objects = parseParamMap(params);
        mNavigator.navigate(activity, navigationPath, objects, pushOption);
    }

    public void pop(Activity activity, JsonObject params) {
        if (activity == null)
            return;
        mNavigator.pop(activity, params);
    }

    @Nullable
    private JsonObject parseParamMap(HashMap<String, ?> params) {
        if (params == null)
            return null;
        JsonObject jsonObject = null;
        for (Map.Entry<String, ?> m : params.entrySet()) {
            if (TextUtils.isEmpty(m.getKey()) || m.getValue() == null)
                continue;
            if (jsonObject == null) {
                jsonObject = new JsonObject();
            }
            if (m.getValue() instanceof Number) {
                jsonObject.addProperty(m.getKey(), (Number) m.getValue());
            } else if (m.getValue() instanceof Boolean) {
                jsonObject.addProperty(m.getKey(), (Boolean) m.getValue());
            } else if (m.getValue() instanceof Character) {
                jsonObject.addProperty(m.getKey(), (Character) m.getValue());
            } else if (m.getValue() instanceof String) {
                jsonObject.addProperty(m.getKey(), (String) m.getValue());
            } else {
                jsonObject.addProperty(m.getKey(), m.getValue().toString());
            }
        }
        return jsonObject;
    }

    /**
     * Delegates to the com.dalveren.react.sdk singleton; nothing is stored in this instance.
     */
    public void setNavigatorNullCallback(com.dalveren.react.sdk.ReactSDK.NavigatorNullCallback callback) {
        com.dalveren.react.sdk.ReactSDK.getInstance().setNavigatorNullCallback(callback);
    }

    private void initDownloader(Application application) {
        FileDownloader.setup(application);
    }

    /**
     * A set that is already loaded is kept. A missing MMKV key yields an empty set, and copying
     * into a ConcurrentSkipListSet sorts the versions and allows concurrent reads and adds.
     */
    private void preloadLatestSuccessfulRnBundleVersion() {
        AdapterCore.getLogHandler().logDebug(TAG, "preloadLatestSuccessfulRnBundleVersion");
        if (null != mLatestSuccessfulRnBundleVersions) {
            AdapterCore.getLogHandler().logDebug(TAG, "mLatestSuccessfulRnBundleVersions not null, no need to initialize it from mmkv");
            return;
        }

        Set<String> temp = StorageManager2.getInstance().getDefaultMMKV().
                        getStringSet("success_rn_versions_mmkv", new HashSet<>());
        mLatestSuccessfulRnBundleVersions = new ConcurrentSkipListSet<>(temp);
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads from both constructing one.
     */
    public static ReactSDKEnvironment get() {
        if (null == instance) {
            synchronized (ReactSDKEnvironment.class) {
                if (null == instance) {
                    instance = new ReactSDKEnvironment();
                }
            }
        }
        return instance;
    }

    public void init(Application context, ReactInterface reactInterface) {
        AdapterCore.getLogHandler().logDebug(TAG, "ReactSDKEnvironment init");
        // Runs before checkParams, so the version set is loaded even if the arguments are then
        // rejected.
        preloadLatestSuccessfulRnBundleVersion();
        checkParams(context, reactInterface);
        this.context = context;
        RouteRegistry routeRegistry = RouteRegistry.getInstance();
        // The MainRouter object is not kept; only its constructor is called with the registry.
        new MainRouter(routeRegistry);
        // The navigator is built from the argument's animator before reactInterface is stored.
        mNavigator = Navigator.create(routeRegistry, reactInterface.getNavigationAnimator(), null);

        this.reactInterface = reactInterface;
        initDownloader(context);
        // React SDK initialisation runs only in the React process, and preloading only in the main
        // process when the interface enables it; get() returns this same instance.
        if(ProcessUtil.isReactProcess()){
            ReactSDK.get().init();
        }
        if (ProcessUtil.isMainProcess() && get().reactInterface.isEnablePreload()) {
            AdapterCore.getLogHandler().logDebug(TAG, "ReactSDKEnvironment preload");
            get().preload();
        }
    }

    /**
     * Does nothing outside the main process, before init, or when hot update is disabled;
     * otherwise it sets the update callback from the interface again on each call, then starts the
     * check with the given callback, which may be null.
     */
    public void checkUpdate(IReactUpdate.Callback callback) {
        if (!ProcessUtil.isMainProcess())
            return;
        if (get().reactInterface == null || !get().reactInterface.isEnableHotUpdate())
            return;
        ReactUpdateManager.get().setReactUpdateCallback(get().reactInterface.provideReactUpdateCallback());
        ReactUpdateManager.get().checkUpdate(false, callback);
    }

    public void checkUpdate() {
        checkUpdate(null);
    }

    /**
     * Returns the debug bundle path when debug bundles are enabled and one exists, else the
     * hot-update path when hot update is enabled and it is non-empty, else null; null means the
     * bundle inside the APK is used, as isUseAPKBundle checks.
     */
    public String getBundlePath(String bundleName) {
        if (get().reactInterface.isEnableDebugBundle()) {
            String debugPath = ReactDebugManager.get().getBundlePath(bundleName);
            if (!TextUtils.isEmpty(debugPath)) {
                return debugPath;
            }
        }
        if (get().reactInterface.isEnableHotUpdate()) {
            String path = ReactUpdateManager.get().getBundlePath(bundleName);
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }
        return null;
    }

    public boolean isUseAPKBundle(String bundleName) {
        return TextUtils.isEmpty(ReactSDKEnvironment.get().getBundlePath(bundleName));
    }

    /**
     * Same order as getBundlePath, but the fallback is the bundle's APK assets directory ending in
     * a separator, so a file name can be appended; this method never returns null.
     */
    public String getPackagePath(String bundleName) {
        if (get().reactInterface.isEnableDebugBundle()) {
            String debugPath = ReactDebugManager.get().getAssetPath(bundleName);
            if (!TextUtils.isEmpty(debugPath)) {
                return debugPath;
            }
        }
        if (get().reactInterface.isEnableHotUpdate()) {
            String path = ReactUpdateManager.get().getAssetPath(bundleName);
            if (!TextUtils.isEmpty(path))
                return path;
        }

        return ReactSDKConstant.ASSETS_PATH + MultiBundleUtils.getBundleSubDir(bundleName) + File.separator;
    }

    public void openDebugActivity(Activity from) {}

    public void preload() {
        ReactRemoteCommunicateManager.get().preload();
    }

    public Application getContext() {
        return context;
    }

    public Navigator getNavigator() {
        return mNavigator;
    }

    public ReactInterface getReactInterface() {
        return reactInterface;
    }

    /**
     * Reads the pages list from the bundle's config file. A path under the assets prefix is read
     * from APK assets with the prefix removed, any other from the file system. Only a non-empty
     * array replaces bundlePages; an empty array, a missing key, bad JSON or a read error leaves
     * it as it was, and every Throwable is logged rather than thrown.
     */
    private void readConfig(String bundleName)
    {
        try {
            String configFileName = ReactSDKEnvironment.get().getPackagePath(bundleName) + ReactSDKConstant.PAGES_IN_BUNDLE;
            if (TextUtils.isEmpty(configFileName))
                return;
            String content;
            if (configFileName.startsWith(ReactSDKConstant.ASSETS_PATH)) {
                content = FileUtils2.readAssetToString(ReactSDKEnvironment.get().getContext(), configFileName.replace(ReactSDKConstant.ASSETS_PATH, ""));
            } else {
                content = FileUtils2.readFileToString(configFileName);
            }
            JSONObject config = new JSONObject(content);
            JSONArray pagesInBundle = config.getJSONArray(ReactSDKConstant.CONFIG_PAGES);
            if (pagesInBundle != null && pagesInBundle.length() > 0) {
                HashSet<String> pages = new HashSet<>();
                for (int i = 0; i < pagesInBundle.length(); ++ i) {
                    pages.add(pagesInBundle.getString(i));
                }
                bundlePages = pages;
            }
        } catch (Throwable t) {
            AdapterCore.getLogHandler().logError(TAG, "readConfig is throw: ", t);
        }
    }

    /**
     * Only sets a flag; the reread happens lazily on the next isPageInBundle call.
     */
    public void resetConfig() {
        needReloadConfig = true;
    }

    /**
     * Meant for worker threads because a cache miss reads the config file from assets or disk.
     */
    @WorkerThread
    public boolean isPageInBundle(String pageName, String bundleName) {
        try {
            pageName = URLDecoder.decode(pageName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AdapterCore.getLogHandler().logError(TAG, "isPageInBundle is throw: ", e);
        }
        // Drops a query string; pos > 0 keeps a name that starts with '?'. For example
        // "home%3Fid%3D1" decodes to "home?id=1" and becomes "home".
        int pos = pageName.indexOf("?");
        if (pos > 0) {
            pageName = pageName.substring(0, pos);
        }
        // Pages of another bundle say nothing about this one.
        if (!TextUtils.equals(bundleName, bundlePagesName)) {
            bundlePages = null;
            bundlePagesName = bundleName;
        }
        // The flag is cleared before the read, so a failed reread is not repeated unless
        // bundlePages is still null.
        if (bundlePages == null || needReloadConfig) {
            needReloadConfig = false;
            readConfig(bundleName);
        }
        // False when no pages could be read, so an unreadable config reports every page as outside
        // the bundle.
        if (bundlePages != null) {
            return bundlePages.contains(pageName);
        }
        return false;
    }

    /**
     * @return whether the given rn bundle version is recorded as successful.
     */
    public boolean isSuccessfulRnBundleVersion(String version) {
        AdapterCore.getLogHandler().logDebug(TAG, "isSuccessfulRnBundleVersion");
        // Loads from MMKV if the set has not been loaded yet, so callers need not run init first.
        if (null == mLatestSuccessfulRnBundleVersions) {
            AdapterCore.getLogHandler().logDebug(TAG, "isSuccessfulRnBundleVersion, mLatestSuccessfulRnBundleVersions is null, preload it again");
            preloadLatestSuccessfulRnBundleVersion();
        }

        return mLatestSuccessfulRnBundleVersions.contains(version);
    }

    /**
     * A version counts as present when it is not null, not marked invalid by the fallback manager,
     * and either equals the built-in main bundle version or names an entry directly under the
     * multi_hot_update storage directory. The invalid check comes first, so a built-in version
     * marked invalid is still rejected, and before init every version is rejected.
     */
    private boolean rnBundleExists(String version) {
        if (null == version) {
            AdapterCore.getLogHandler().logDebug(TAG, "rnBundleExists, version is null");
            return false;
        }

        if (ReactUpdateFallbackManager.get().isVersionInvalid(version)) {
            AdapterCore.getLogHandler().logDebug(TAG, "rnBundleExists, version is recorded as invalid, can not use");
            return false;
        }

        if (reactInterface == null) {
            AdapterCore.getLogHandler().logDebug(TAG, "rnBundleExists, reactInterface can not be null");
            return false;
        }

        // builtin rn bundle is stored in apk-source, rn bundle check should always return true.
        if (version.equals(reactInterface.getAppBundleVersion(ReactSDKConstant.MAIN_BUNDLE))) {
            AdapterCore.getLogHandler().logDebug(TAG, "rnBundleExists, builtin rn bundle must exist");
            return true;
        }

        File hotUpdateBundleBasePath = new File(ReactUpdateManager.get().getStoragePath("/multi_hot_update"));
        if (!hotUpdateBundleBasePath.exists() || !hotUpdateBundleBasePath.isDirectory()) {
            AdapterCore.getLogHandler().logDebug(TAG, "rnBundleExists, no hot update dir.");
            return false;
        }

        File[] hotUpdatedBundles = hotUpdateBundleBasePath.listFiles();
        if (null == hotUpdatedBundles) {
            AdapterCore.getLogHandler().logDebug(TAG, "rnBundleExists, no cache hot-update packages.");
            return false;
        }

        // Matched by exact entry name, whether file or directory, against the version string.
        for (File hotUpdatedBundle: hotUpdatedBundles) {
            String fileName = hotUpdatedBundle.getName();
            if (version.equals(fileName)) {
                AdapterCore.getLogHandler().logDebug(TAG, "rnBundleExists, version exists: " + fileName);
                return true;
            }
        }
        AdapterCore.getLogHandler().logDebug(TAG, "rnBundleExists, no matching version");
        return false;
    }

    /**
     * Walks the recorded versions from greatest to least and returns the first that rnBundleExists
     * accepts; if none is accepted, the app's built-in main bundle version, or an empty string
     * before init.
     */
    public String getLatestSuccessfulRnBundleVersion() {
        AdapterCore.getLogHandler().logDebug(TAG, "getLatestSuccessfulRnBundleVersion");
        if (null == mLatestSuccessfulRnBundleVersions) {
            AdapterCore.getLogHandler().logDebug(TAG, "getLatestSuccessfulRnBundleVersion, mLatestSuccessfulRnBundleVersions is null, preload it again");
            preloadLatestSuccessfulRnBundleVersion();
        }

        for (Iterator<String> iter = mLatestSuccessfulRnBundleVersions.descendingIterator(); iter.hasNext();) {
            String version = iter.next();
            if (rnBundleExists(version)) {
                AdapterCore.getLogHandler().logDebug(TAG, "getLatestSuccessfulRnBundleVersion, version is: " + version);
                return version;
            }
        }
        if (null != reactInterface) {
            return reactInterface.getAppBundleVersion(ReactSDKConstant.MAIN_BUNDLE);
        }
        return "";
    }

    /**
     * Adds the version and writes the whole set back under the same MMKV key so it survives
     * restarts; adding a version already present leaves the set unchanged but still rewrites it.
     */
    public void setLatestSuccessfulRnBundleVersion(String latestSuccessfulVersion) {
        if (null == mLatestSuccessfulRnBundleVersions) {
            AdapterCore.getLogHandler().logDebug(TAG, "setLatestSuccessfulRnBundleVersion, mLatestSuccessfulRnBundleVersions is null, preload it again");
            preloadLatestSuccessfulRnBundleVersion();
        }

        mLatestSuccessfulRnBundleVersions.add(latestSuccessfulVersion);

        StorageManager2.getInstance().getDefaultMMKV().putStringSet("success_rn_versions_mmkv", mLatestSuccessfulRnBundleVersions);
    }
}

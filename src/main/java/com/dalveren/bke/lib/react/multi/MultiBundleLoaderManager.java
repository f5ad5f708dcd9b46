/*
 * Loads React Native JS bundles into the running Catalyst instance on demand, loading a business
 * bundle's dependencies first and remembering which bundles are already loaded. loadMainBundle
 * starts the React context once and queues listeners until the instance event fires. That event
 * posts a delayed message to a worker-looper handler, which records the newest main-bundle version
 * as successful unless a later load failure cancels the message. Dependency config comes either
 * from assets/manifest.json, copied into key-value storage once per app bundle version, or from
 * multi-process storage for updated bundles, and is parsed lazily into an in-memory map. A missing
 * bundle triggers a fallback or a business callback, depending on whether the current main version
 * has already been recorded as successful.
 */
package com.dalveren.bke.lib.react.multi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.google.gson.reflect.TypeToken;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.FallbackCause;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.debug.ReactDebugManager;
import com.dalveren.bke.lib.react.update.Manifest;
import com.dalveren.bke.lib.react.update.ReactUpdateFallbackManager;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.storage.MultiProcessStorage;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.react.sdk.ReactSDK;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Lazily created singleton; many entry points synchronize on the instance, while the main-bundle
 * load flags are static volatile fields.
 */
public class MultiBundleLoaderManager {
    /**
     * Suffix appended to names derived from page names; isBundleExist rejects any name that does
     * not end with it.
     */
    private static final String        BUNDLE_END_NAME = ".android.jsbundle";
    private static final String        TAG             = "MultiBundleLoaderManager";
    public static final  int           STATUS_WAIT_LOAD   = 0;
    public static final  int           STATUS_HAVE_LOADED = 1;

    /**
     * The only message code the handler acts on; cancelDelayStoreSuccessfulLoadedRnBundleVersion
     * removes pending messages of this code.
     */
    private static final int MSG_RECORD_SUCCESSFUL_RN_BUNDLE_VERSION = 1000;

    private static volatile MultiBundleLoaderManager instance;
    /**
     * Set on the main thread once the React instance event fires; cleared by clearFlagsWhenReload.
     */
    private static volatile boolean                 hasLoadedBundle = false;
    /**
     * Set as soon as context creation starts, so repeated loadMainBundle calls only queue their
     * listeners.
     */
    private static volatile boolean                 hasStartLoadBundle = false;
    /**
     * Listeners stay in the list after notification and are notified again on every later instance
     * event.
     */
    private List<BundleLoaderListener> bundleLoaderListeners = new ArrayList<>();

    /**
     * Names recorded by recordLoadedBundle; checked to skip a second load and to skip
     * already-loaded dependencies during recursion.
     */
    private volatile HashSet<String>              bundlesLoaded        = new HashSet<>();//存放加载成功的Bundle
    /**
     * Formatted bundle name mapped to its formatted dependency names, with the main bundle
     * filtered out.
     */
    private HashMap<String, List<String>> mDependencies        = new HashMap<>();
    /**
     * Set after any parse attempt, including an empty or invalid config, so
     * preloadDependencyConfig does not retry on each lookup.
     */
    private volatile boolean              mIsDependenciesLoaded = false;

    /**
     * Runs on the worker looper, so markRNVersionLoadSuccess executes off the main thread once the
     * delay has passed.
     */
    private final Handler mHandler = new Handler(AppThreads.getWorkerLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_RECORD_SUCCESSFUL_RN_BUNDLE_VERSION) markRNVersionLoadSuccess();
        }
    };

    private MultiBundleLoaderManager() {
    }

    /**
     * The flag is keyed by app bundle version, so a new version reads false and the manifest in
     * assets is parsed again.
     */
    private boolean alreadyReadDependenciesFromAssetsFile(String actualBundleVersion) {
        return StorageManager2.getInstance().getDefaultMMKV().getBoolean(MultiBundleUtils.getApkBundleDependencyConfigSaveStatusKey(actualBundleVersion), false);
    }

    /**
     * Double-checked locking on the volatile field, so only one instance is ever published.
     */
    public static MultiBundleLoaderManager get() {
        if (instance == null) {
            synchronized (MultiBundleLoaderManager.class) {
                if (instance == null) {
                    instance = new MultiBundleLoaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the second path segment: "rn/home/index" splits into ["rn","home","index"] and gives
     * "home.android.jsbundle"; a name with no "/" gives null.
     */
    private String getBundleName(@NonNull String pageName) {
        String[] nameArray = pageName.split("[/]");
        if (nameArray != null && nameArray.length >= 2) {
            String bundleName = nameArray[1] + BUNDLE_END_NAME;
            return bundleName;
        } else {
            return null;
        }
    }

    private String getBundlePath(String bundleName) {
        // The bundle name is appended directly to the package path that the environment returns
        // for it.
        return ReactSDKEnvironment.get().getPackagePath(bundleName) + bundleName;
    }

    /**
     * Returns null when there is no manager or its React context has not been created yet;
     * loadBundleByBundleName treats that as a failure.
     */
    private CatalystInstance getCatalystInstance(ReactInstanceManager reactInstanceManager) {
        if (reactInstanceManager == null) {
            return null;
        }
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext == null) {
            return null;
        }
        CatalystInstance catalystInstance = reactContext.getCatalystInstance();
        return catalystInstance;
    }

    /**
     * An empty name yields an empty list, while a name with no entry in the map yields null;
     * safeLoadBundleByBundleName handles both cases alike.
     */
    private List<String> getDependencyBundles(String oldPackageName) {
        List<String> items = new ArrayList<>();
        if (TextUtils.isEmpty(oldPackageName)) {
            return items;
        }

        if (mDependencies.isEmpty()) {
            preloadDependencyConfig();
        }

        return mDependencies.get(oldPackageName);
    }

    private boolean isBundleExist(String bundleName) {
        if (TextUtils.isEmpty(bundleName) || !bundleName.endsWith(BUNDLE_END_NAME)) {
            return false;
        }
        // APK bundles are looked up in assets; all other bundles must exist as a file under their
        // package path.
        if (ReactSDKEnvironment.get().isUseAPKBundle(bundleName)) {
            return MultiBundleUtils.bundleIsInAssets(AppProxy.getInstance().getContext(), bundleName);
        }

        String bundlePath = getBundlePath(bundleName);

        return FileUtils2.exists(bundlePath);
    }

    private void loadBundleFromAsset(CatalystInstance catalystInstance, String bundleNameWithPath) {
        String finalBundleName = bundleNameWithPath.startsWith("assets://") ? bundleNameWithPath : "assets://" + bundleNameWithPath;
        catalystInstance.loadScriptFromAssets(ReactSDKEnvironment.get().getContext().getAssets(), finalBundleName, false);
    }

    private void loadBundleFromFile(CatalystInstance catalystInstance, String bundlePath) {
        // The file path also serves as the source URL.
        catalystInstance.loadScriptFromFile(bundlePath, bundlePath, false);
    }

    private void markDependenciesLoaded(String actualBundleVersion) {
        StorageManager2.getInstance().getDefaultMMKV().putBoolean(MultiBundleUtils.getApkBundleDependencyConfigSaveStatusKey(actualBundleVersion), true);
    }

    private void nofityLisener() {
        // Notification runs on whatever thread calls this, which is the main thread for the
        // instance-event path.
        if (bundleLoaderListeners != null) {
            for (BundleLoaderListener bundleLoaderListener : bundleLoaderListeners) {
                bundleLoaderListener.onLoadSuccess();
            }
        }
    }

    /**
     * Reads the JSON list from storage rather than from assets; in APK mode the key uses the app
     * bundle version that preloadDependencyConfigFromAssets wrote under, otherwise it uses the
     * newest updated main version.
     */
    private void preloadDependencyConfig() {
        if (!mDependencies.isEmpty() || mIsDependenciesLoaded) {
            return;
        }

        boolean isFromAppBundle = ReactSDKEnvironment.get().isUseAPKBundle(ReactSDKConstant.MAIN_BUNDLE);
        String jsonContent;
        if (isFromAppBundle) {
            String bundleVersion = ReactSDKEnvironment.get().getReactInterface().getAppBundleVersion(ReactSDKConstant.MAIN_BUNDLE);
            jsonContent = StorageManager2.getInstance().getDefaultMMKV().decodeString(MultiBundleUtils.getApkBundleDependencyConfigKey(bundleVersion));
        }else {
            jsonContent = MultiProcessStorage.getInstance()
                    .getString(MultiBundleUtils.getReactUpdateDependencyConfigKey(ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE)));
        }
        AdapterCore.getLogHandler().debugFormat(TAG, "read dependencyConfig %s ,is from appbundle?" + isFromAppBundle, jsonContent);

        if (TextUtils.isEmpty(jsonContent)) {
            AdapterCore.getLogHandler().warn(TAG, "bundle dependency is empty, is use apk bundle? " + isFromAppBundle);
            // The map stays empty, so later lookups call back here and return at once because of
            // the flag.
            mIsDependenciesLoaded = true;
            return;
        }

        Type listType = new TypeToken<ArrayList<Manifest.DataBean.BundleDependencies>>() {
        }.getType();
        List<Manifest.DataBean.BundleDependencies> items = null;
        // A parse failure leaves items null, which falls through to the warning branch below.
        try {
            items = GsonUtils.fromJsonType(jsonContent, listType);
        } catch (Exception e) {
            AdapterCore.getLogHandler().warnException(TAG, "dependencies json convert error", e);
        }
        if (items != null) {
            for (Manifest.DataBean.BundleDependencies item : items) {
                List<String> newNameDependencies = item.getDependencies();
                List<String> oldNameDependencies = new ArrayList<>();
                // An entry whose formatted dependencies are [MAIN_BUNDLE, A] is stored as [A]; the
                // main bundle is never treated as a dependency.
                for (String oldName : newNameDependencies) {
                    if (!TextUtils.equals(MultiBundleUtils.formatBundleName(oldName), ReactSDKConstant.MAIN_BUNDLE)) {
                        oldNameDependencies.add(MultiBundleUtils.formatBundleName(oldName));
                    }
                }
                // A later entry with the same formatted name overwrites an earlier one.
                mDependencies.put(MultiBundleUtils.formatBundleName(item.getBundle_name()), oldNameDependencies);
            }

            AdapterCore.getLogHandler().debugFormat(TAG, "preloadDependencyConfig into memory: %s", GsonUtils.toJson(mDependencies));
        } else {
            AdapterCore.getLogHandler().warn(TAG, "preloadDependencyConfig but config is wrong");
        }

        // Reached on both a successful parse and an invalid config.
        mIsDependenciesLoaded = true;
    }

    public void addListener(BundleLoaderListener listener) {
        // There is no duplicate check, so a listener added twice is notified twice.
        if (listener != null) {
            bundleLoaderListeners.add(listener);
        }
    }

    public synchronized void cancelDelayStoreSuccessfulLoadedRnBundleVersion() {
        // Called before each fallback so that a bundle failing within the protection window keeps
        // this version from being recorded as successful.
        mHandler.removeMessages(MSG_RECORD_SUCCESSFUL_RN_BUNDLE_VERSION);
    }

    /**
     * 加载需要预热的额外bundle，并回调每个bundle的加载结果。
     */
    public synchronized void checkExtraPreloadBundles(ExtraBundlePreloadListener listener) {
        // Keyed by the original names, true only for status 0; the listener receives an empty map
        // when there is no interface or nothing to preload.
        HashMap<String, Boolean> preloadResult = new HashMap<>();
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface == null) {
            AdapterCore.getLogHandler().error(TAG, "checkLoadPreloadBundles, reactInterface == null");
            if (listener != null) {
                listener.onExtraBundlesPreloadResult(preloadResult);
            }
            return;
        }
        ArrayList<String> extraBundlesNeedPreload = reactInterface.getExtraBundlesNeedPreload();//拿到需要提前预热bundle列表
        if (extraBundlesNeedPreload == null || extraBundlesNeedPreload.isEmpty()) {
            AdapterCore.getLogHandler().info(TAG, "no extra bundle need preload.");
            if (listener != null) {
                listener.onExtraBundlesPreloadResult(preloadResult);
            }
            return;
        }
        for (String oldBundleName : extraBundlesNeedPreload) {
            String newBundleName = MultiBundleUtils.formatBundleName(oldBundleName);
            // Names that format to empty are skipped and get no entry in the result.
            if (!TextUtils.isEmpty(newBundleName)) {
                AdapterCore.getLogHandler().info(TAG, "will preload bundle: " + newBundleName);

                if (isBundleExist(newBundleName)) {
                    // A fresh holder seeded with the bundle itself, so a dependency cycle leading
                    // back to it is cut.
                    HashSet<String> bundles = new HashSet<>();
                    bundles.add(newBundleName);
                    int loadBundleStatus = safeLoadBundleByBundleName(newBundleName, bundles);
                    if (loadBundleStatus == 0) {
                        preloadResult.put(oldBundleName, true);
                    } else {
                        preloadResult.put(oldBundleName, false);
                    }
                } else {
                    AdapterCore.getLogHandler().warnFormat(TAG, "preload bundle failed, bundle %s not exist! ", newBundleName);
                    preloadResult.put(oldBundleName, false);
                }
            }
        }
        if (listener != null) {
            listener.onExtraBundlesPreloadResult(preloadResult);
        }
    }

    public void clearFlagsWhenReload(){
        // bundlesLoaded and mDependencies are left intact; because preloadDependencyConfig also
        // returns early on a non-empty map, a reparse only happens while the map is still empty.
        hasStartLoadBundle = false;
        hasLoadedBundle = false;
        mIsDependenciesLoaded = false;
    }

    /**
     * 延迟记录此次加载成功的RN bundle版本，延迟时长取crashProtectionDuration，默认10秒
     */
    public synchronized void delayStoreSuccessfulLoadedRnBundleVersion() {
        AdapterCore.getLogHandler().info(TAG, "delayStoreSuccessfulLoadedRnBundleVersion");

        // Default of 10000 ms, used only when the interface is missing.
        long delayed = 10000L;
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface != null) {
            delayed = reactInterface.crashProtectionDuration();
        } else {
            AdapterCore.getLogHandler().warn(TAG, "delayStoreSuccessfulLoadedRnBundleVersion, reactInterface should not be null");
        }

        AdapterCore.getLogHandler().info(TAG, "delayStoreSuccessfulLoadedRnBundleVersion, delay = " + delayed);
        // Each call queues another message, and messages are not deduplicated.
        mHandler.sendEmptyMessageDelayed(MSG_RECORD_SUCCESSFUL_RN_BUNDLE_VERSION, delayed);
    }

    public synchronized boolean isBundleLoaded(String bundleName) {
        return bundlesLoaded.contains(bundleName);
    }

    public synchronized boolean isLoadMainBundleSucces() {
        return hasLoadedBundle;
    }

    public boolean isStartLoadMainBundleSucces(){

        return hasStartLoadBundle;

    }

    /**
     * Returns 0 for a load, for a bundle already loaded, or in local debug mode; any other value
     * is a failure code returned to callers unchanged.
     */
    public synchronized int loadBundleByBundleName(String bundleName) {
        if (AppProxy.getInstance().isRNLocalDebugMode()) {
            AdapterCore.getLogHandler().warn(TAG, "loadBundleByBundleName, is in RN local debug mode, return 0");
            return 0;
        }

        // An empty or null name is rejected before any lookup.
        if (TextUtils.isEmpty(bundleName)) return 1000010;
        if (isBundleLoaded(bundleName)) return 0;

        try {
            CatalystInstance catalystInstance = getCatalystInstance(ReactSDK.getInstance().reactInstanceManager());
            if (catalystInstance == null) {
                return 1000000;
            }

            // APK bundles load from assets and other bundles load from files; each branch ends the
            // same way when the bundle is missing.
            if (ReactSDKEnvironment.get().isUseAPKBundle(bundleName)) {
                boolean isInAssets = MultiBundleUtils.bundleIsInAssets(AppProxy.getInstance().getContext(), bundleName);
                if (isInAssets) {
                    String bundleNameWithPath = MultiBundleUtils.getBundleWithPath(bundleName);
                    loadBundleFromAsset(catalystInstance, bundleNameWithPath);
                } else {
                    //assets中不存bundle
                    cancelDelayStoreSuccessfulLoadedRnBundleVersion();
                    // The main bundle always triggers a fallback with true; a business bundle
                    // reports to the interface when the newest main version is already recorded as
                    // successful, otherwise it triggers a fallback with false.
                    if (bundleName.equals(ReactSDKConstant.MAIN_BUNDLE)) {
                        AdapterCore.getLogHandler().info(TAG, "main bundle not in assets, fallback");
                        ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(), FallbackCause.BUNDLE_NOT_EXIST, true);
                    } else if (ReactSDKEnvironment.get().isSuccessfulRnBundleVersion(ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE))) {
                        //业务bundle出错了，但版本是成功的，通知业务去处理
                        AdapterCore.getLogHandler().info(TAG, "is SuccessfulRnBundleVersion, business bundle not in assets process ERR_CODE_BUNDLE_NOT_EXIST by business");
                        ReactSDKEnvironment.get().getReactInterface().onBundleLoadFailed(bundleName, FallbackCause.BUNDLE_NOT_EXIST);
                    } else {
                        //业务bundle出错了，版本不是成功的，走默认回退
                        AdapterCore.getLogHandler().info(TAG, "is not SuccessfulRnBundleVersion, business bundle not in assets process ERR_CODE_BUNDLE_NOT_EXIST by default fallback");
                        ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(), FallbackCause.BUNDLE_NOT_EXIST, false);
                    }

                    // The same failure code is returned whichever missing-bundle case was taken.
                    return 1000014;
                }
            } else {
                // Mirrors the asset branch using the bundle's path on disk.
                String bundlePath = getBundlePath(bundleName);
                boolean isExist = FileUtils2.exists(bundlePath);
                if (isExist) {
                    loadBundleFromFile(catalystInstance, bundlePath);
                } else {
                    //文件不存在
                    cancelDelayStoreSuccessfulLoadedRnBundleVersion();
                    if (bundleName.equals(ReactSDKConstant.MAIN_BUNDLE)) {
                        AdapterCore.getLogHandler().info(TAG, "main bundle not found, fallback");
                        ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(), FallbackCause.BUNDLE_NOT_EXIST, true);
                    } else if (ReactSDKEnvironment.get().isSuccessfulRnBundleVersion(ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE))) {
                        //业务bundle出错了，但版本是成功的，通知业务去处理
                        AdapterCore.getLogHandler().info(TAG, "is SuccessfulRnBundleVersion, business bundle not found, process ERR_CODE_BUNDLE_NOT_EXIST by business");
                        ReactSDKEnvironment.get().getReactInterface().onBundleLoadFailed(bundleName, FallbackCause.BUNDLE_NOT_EXIST);
                    } else {
                        //业务bundle出错了，版本不是成功的，走默认回退
                        AdapterCore.getLogHandler().info(TAG, "is not SuccessfulRnBundleVersion, business bundle not found, process ERR_CODE_BUNDLE_NOT_EXIST by default fallback");
                        ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(), FallbackCause.BUNDLE_NOT_EXIST, false);
                    }

                    return 1000014;
                }
            }

            // An update check runs only when debug bundles are disabled or no debug path exists
            // for this bundle.
            boolean hasBundleDebugPath = ReactSDKEnvironment.get().getReactInterface().isEnableDebugBundle() && !TextUtils.isEmpty(ReactDebugManager.get().getBundlePath(bundleName));
            if (!hasBundleDebugPath) {
                //没有调试bundle路径时，才检查bundle更新
                ReactUpdateManager.get().checkBundle(bundleName);
            }

            AdapterCore.getLogHandler().debugFormat(TAG, "loadBundleByBundleName save to record: %s, thread is %s", bundleName, Thread.currentThread().getName());
            // The load calls above pass false for synchronous loading, so the name is recorded
            // once the script has been submitted.
            recordLoadedBundle(bundleName);
            return 0;
        } catch (Throwable t) {
            AdapterCore.getLogHandler().errorException(TAG, "loadBundleByName is throw: ", t);
        }
        return 1000000;
    }

    public boolean loadBundleByName(String pageName) {
        if (TextUtils.isEmpty(pageName)) return false;

        boolean isSuccess = false;
        // A page name without "/" yields null; safeLoadBundleByBundleName then finds no
        // dependencies, and loadBundleByBundleName rejects the empty name, so this returns false.
        String bundleName = getBundleName(pageName);
        HashSet<String> tempBundlesLoaded = new HashSet<>();
        // Seeds the recursion holder with the requested bundle.
        tempBundlesLoaded.add(bundleName);

        int loadBundleStatus = safeLoadBundleByBundleName(bundleName, tempBundlesLoaded);
        if (loadBundleStatus == 0) {
            isSuccess = true;
        }

        return isSuccess;
    }

    public synchronized void loadMainBundle(BundleLoaderListener listener) {

        // When already loaded, the listener is called at once on the caller's thread and is not
        // stored.
        if(hasLoadedBundle){
            if(null != listener){
                listener.onLoadSuccess();
            }
            return;
        }else {

            addListener(listener);

            // A load is already in progress; the queued listener is notified when it finishes.
            if(hasStartLoadBundle){
                return;
            }
        }

        ReactInstanceManager instanceManager = ReactSDK.getInstance().reactInstanceManager();

        // With no instance manager the start flag stays false, so a later call retries while
        // earlier listeners remain queued.
        if (instanceManager != null) {
            hasStartLoadBundle = true;
            instanceManager.createReactContextInBackground();
            // The listener is registered after creation starts; its callback hops to the main
            // thread to set the flag, schedule the success record and notify every queued
            // listener.
            instanceManager.addReactInstanceEventListener((reactContext) -> {
                AppThreads.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        hasLoadedBundle = true;

                        get().delayStoreSuccessfulLoadedRnBundleVersion();//延迟记录此次rn bundle加载成功状态
                        nofityLisener();
                    }
                });
            });
        }
    }

    public synchronized void markRNVersionLoadSuccess() {
        // Clears the exception countdown, disables RN crash handling and stores the newest main
        // version as the latest successful one, which the missing-bundle checks in
        // loadBundleByBundleName read.
        ReactUpdateFallbackManager.get().clearExceptionCountdownValue(AppProxy.getInstance().getContext());
        com.dalveren.bke.lib.react.ReactSDK.get().setEnableHandleRnCrash(false);//关闭RN crash处理
        String version = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
        ReactSDKEnvironment.get().setLatestSuccessfulRnBundleVersion(version);
    }

    public void preloadDependencyConfigFromAssets() {
        String actualBundleVersion = ReactSDKEnvironment.get().getReactInterface().getAppBundleVersion(ReactSDKConstant.MAIN_BUNDLE);

        // Skipped once the flag for this app bundle version is set, so the manifest is parsed once
        // per version.
        if (alreadyReadDependenciesFromAssetsFile(actualBundleVersion)) {
            AdapterCore.getLogHandler().info(TAG, "preloadDependencyConfigFromAssets, already handle save it in the first launch");
            return;
        }

        // Reads manifest.json from the main bundle's subdirectory in assets; the stream is closed
        // by try-with-resources.
        try (InputStream manifestStream = ReactSDKEnvironment.get().getContext().getAssets().open(MultiBundleUtils.getBundleSubDir(ReactSDKConstant.MAIN_BUNDLE) + File.separator  + "manifest.json")) {

            byte[] content = com.facebook.common.internal.ByteStreams.toByteArray(manifestStream);

            // Empty content returns without setting the flag, so the next call reads the file
            // again.
            if (content == null || content.length <= 0) {
                return;
            }

            String jsonContent = new String(content, StandardCharsets.UTF_8);

            Manifest.DataBean dataBean = null;
            try {
                dataBean = GsonUtils.fromJson(jsonContent, Manifest.DataBean.class);
            } catch (Exception e) {
                AdapterCore.getLogHandler().warnException(TAG, "dataBean json convert error", e);
            }
            // Invalid JSON still sets the flag, so a malformed manifest is not parsed again for
            // this version.
            if (dataBean == null) {
                markDependenciesLoaded(actualBundleVersion);
                AdapterCore.getLogHandler().warn(TAG, "preloadDependencyConfigFromAssets manifest file content format wrong:" + jsonContent);
                return;
            }
            List<Manifest.DataBean.BundleDependencies> allBundleDependencies = dataBean.getAll_dependencies();
            if (allBundleDependencies == null || allBundleDependencies.size() <= 0) {
                AdapterCore.getLogHandler().error(TAG, "not exist dependencies config:" + jsonContent);
            } else {
                // Written under the same version-keyed key that preloadDependencyConfig reads in
                // APK mode.
                StorageManager2.getInstance().getDefaultMMKV().putString(MultiBundleUtils.getApkBundleDependencyConfigKey(actualBundleVersion), GsonUtils.toJson(allBundleDependencies));
                AdapterCore.getLogHandler().info(TAG, "preloadDependencyConfigFromAssets, load it into mmkv, content:" + GsonUtils.toJson(allBundleDependencies));
            }

            // Set whether or not dependencies were found.
            markDependenciesLoaded(actualBundleVersion);

        } catch (IOException e) {
            AdapterCore.getLogHandler().warnFormat(TAG, "preloadDependencyConfigFromAssets exception happen %s", e.getMessage());
        }
    }

    public synchronized void recordLoadedBundle(String bundleName) {
        bundlesLoaded.add(bundleName);
    }

    public void removeListener(BundleLoaderListener listener) {
        if (listener != null) {
            // Removing a listener that is not in the list has no effect.
            bundleLoaderListeners.remove(listener);
        }
    }

    /**
     * 递归加载依赖的业务bundle，再加载自身
     */
    public synchronized int safeLoadBundleByBundleName(String bundleName, HashSet<String> holder) {
        // Dependencies load depth first, before the bundle itself. For example, if A depends on
        // [B,C] and B depends on [C], the loads run in the order C, B, A, and C is skipped the
        // second time because it is already in the holder.
        AdapterCore.getLogHandler().debugFormat(TAG, "safeLoadBundleByBundleName: %s, thread is: %s", bundleName, Thread.currentThread().getName());

        // The main bundle is loaded directly, with no dependency lookup.
        if (TextUtils.equals(bundleName, ReactSDKConstant.MAIN_BUNDLE)) {
            return loadBundleByBundleName(bundleName);
        }

        List<String> dependencyBundles = getDependencyBundles(bundleName);
        if (dependencyBundles == null || dependencyBundles.isEmpty()) {
            return loadBundleByBundleName(bundleName);
        }
        for (String dependencyBundle : dependencyBundles) {
            //防止递归死循环
            if (!holder.contains(dependencyBundle) && !bundlesLoaded.contains(dependencyBundle)) {
                holder.add(dependencyBundle);
                int loadBundleStatus = safeLoadBundleByBundleName(dependencyBundle, holder);
                if (loadBundleStatus != 0) {
                    // The first nonzero status stops the walk and is returned; the bundle itself
                    // is then not loaded.
                    return loadBundleStatus;
                }
            }
        }

        return loadBundleByBundleName(bundleName);
    }

    /**
     * Receives a map from each original bundle name to whether its preload returned status 0.
     */
    public interface ExtraBundlePreloadListener {

        void onExtraBundlesPreloadResult(HashMap<String, Boolean> preloadResult);

    }


    /**
     * Called on the main thread from the instance event, or on the caller's thread when the main
     * bundle is already loaded.
     */
    public interface BundleLoaderListener {
        void onLoadSuccess();
    }
}

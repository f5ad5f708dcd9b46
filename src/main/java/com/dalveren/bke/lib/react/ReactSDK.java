/*
 * Builds and holds the single React Native instance manager for the app. init reads dev mode from
 * the environment and builds a ReactInstanceManagerBuilder with Fresco executors, packages, a
 * bundle source and an exception handler. It then hands the manager to
 * com.dalveren.react.sdk.ReactSDK, may preload the main bundle, registers launch-crash fallback,
 * and starts bundle checks and cleanup. reload clears loader flags and cached dot versions, then
 * runs init again. Native module call exceptions go to mExceptionHandler, which either lets the
 * business side handle them or logs, reports, starts fallback and rethrows later.
 */
package com.dalveren.bke.lib.react;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.hermes.reactexecutor.HermesExecutorFactory;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.LaunchCrashListener;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.constant.FallbackCause;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.module.ModuleManager;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.update.ReactUpdateFallbackManager;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.Nonnull;

public class ReactSDK {

    private static final String TAG = "ReactSDK";

    /**
     * Volatile so the double-checked locking in get() never hands out a half-built instance to
     * another thread.
     */
    private static volatile ReactSDK instance = null;
    /**
     * Null until init runs; init, reload and setReactInstanceManager each replace it.
     */
    private ReactInstanceManager reactInstanceManager;
    /**
     * Set by init to "index.dev" in dev mode or "index" otherwise, and read by
     * initReactInstanceManager as the JS main module path, so init must set it before building.
     */
    private String INDEX_FILE;
    private boolean isDevMode;

    /**
     * Defaults to true; volatile so a change made through setEnableHandleRnCrash on one thread is
     * seen by the exception handler on another.
     */
    volatile boolean enableHandleRnCrash = true;

    private ReactSDK() {
    }

    private void adaptLauncherPhaseCrash() {
        AdapterCore.adaptCrashHandler(new LaunchCrashListener() {
            @Override
            public void onLaunchCrash(int crashTimes, int maxCrashTimes) {
                // Fires only on the crash right before the limit: with maxCrashTimes 3, crashTimes
                // 2 triggers fallback, while 0, 1 or 3 do nothing.
                if (crashTimes + 1 == maxCrashTimes) {
                    ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(),
                        FallbackCause.LAUNCH_CRASH, false, true);
                }
            }
        });
    }

    /**
     * Sends Fresco image pipeline work to the app's shared pools. Decode, background and thumbnail
     * work goes to the CPU executor, disk reads and writes go to the IO executor, and scheduled
     * tasks go to the scheduled executor. Because it is static, every init reuses the same
     * supplier.
     */
    private static ExecutorSupplier sSupplier = new ExecutorSupplier() {
        @Override
        public Executor forBackgroundTasks() {
            return AppThreads.getCpuExecutor();
        }

        @Override
        public Executor forDecode() {
            return AppThreads.getCpuExecutor();
        }

        @Override
        public Executor forLightweightBackgroundTasks() {
            return AppThreads.getCpuExecutor();
        }

        @Override
        public Executor forLocalStorageRead() {
            return AppThreads.getIoExecutor();
        }

        @Override
        public Executor forLocalStorageWrite() {
            return AppThreads.getIoExecutor();
        }

        @Nullable
        public ScheduledExecutorService scheduledExecutorServiceForBackgroundTasks() {
            return AppThreads.getScheduledExecutor();
        }

        public Executor forThumbnailProducer() {
            return AppThreads.getCpuExecutor();
        }
    };

    /**
     * 如果使用的是有热更的rn版本，必须逻辑上检测到文件存在
     */
    private void checkNeedUseUpdatePackage(@NonNull ReactInstanceManagerBuilder builder) {
        // Acts only when the environment gives a non-empty main bundle path; otherwise the builder
        // keeps the asset bundle name set earlier.
        String mainBundlePath = ReactSDKEnvironment.get().getBundlePath(ReactSDKConstant.MAIN_BUNDLE);
        if (!TextUtils.isEmpty(mainBundlePath)) {
            if (FileUtils2.exists(mainBundlePath)) {
                // This is called after setBundleAssetName, so the file path replaces the asset URL
                // as the bundle the manager loads.
                builder.setJSBundleFile(mainBundlePath);
            } else {
                AdapterCore.getLogHandler().w(TAG, "!!!!bundle path %s file is not exist, will use apk bundle instead.",
                    mainBundlePath);
                // A recorded path with no file means the stored hot-update version no longer
                // matches the disk, so that version info is cleared and the error is reported
                // while the APK bundle stays in use.
                ReactUpdateManager.get().clearHotUpdateVersionInfo();
                AdapterCore.getLogHandler().reportError("rn_main_bundle_not_found");
            }
        }
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from both creating one.
     */
    public static ReactSDK get() {
        if (instance == null) {
            synchronized (ReactSDK.class) {
                if (instance == null) {
                    instance = new ReactSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Wraps the modules and view managers registered in ModuleManager into a package, so each
     * React context the manager builds asks ModuleManager for them.
     */
    private ReactPackage getPackageByAnotation() {
        return new ReactPackage() {
            @Nonnull
            @Override
            public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
                return ModuleManager.get().getModules(reactContext);
            }

            @Nonnull
            @Override
            public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
                return ModuleManager.get().getViewManagers(reactContext);
            }
        };
    }

    /**
     * Reads the context, the JSI module package and the package list from ReactSDKEnvironment, so
     * the environment and its ReactInterface must be ready before init.
     */
    private ReactInstanceManager initReactInstanceManager() {

        ImagePipelineConfig frescoConfig = FrescoModule.getDefaultConfigBuilder(ReactSDKEnvironment.get().getContext())
            .setExecutorSupplier(sSupplier)
            .build();
        MainPackageConfig config = new MainPackageConfig.Builder()
            .setFrescoConfig(frescoConfig)
            .build();

        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder();
        builder.setApplication(ReactSDKEnvironment.get().getContext())
            .addPackage(new MainReactPackage(config))
            .setUseDeveloperSupport(isDevMode)
            .setBundleAssetName(MultiBundleUtils.getBundleWithPath(ReactSDKConstant.MAIN_BUNDLE))
            .setJSMainModulePath(INDEX_FILE)
            .setJSIModulesPackage(ReactSDKEnvironment.get().getReactInterface().getJSIModulePackage())
            .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
            .setNativeModuleCallExceptionHandler(mExceptionHandler);

        //主bundle记录为已加载
        MultiBundleLoaderManager.get().recordLoadedBundle(ReactSDKConstant.MAIN_BUNDLE);

        //非外部app才设置JS执行器
        if (!AppProxy.getInstance().isExternal()) {
            // Runs only for non-external apps. isStatus chooses the Hermes factory; otherwise a
            // null factory leaves the builder to choose its default executor.
            if (AppProxy.getInstance().isStatus()) {
                builder.setJavaScriptExecutorFactory(new HermesExecutorFactory());
            } else {
                builder.setJavaScriptExecutorFactory(null);
            }
        }

        List<ReactPackage> packages = ReactSDKEnvironment.get().getReactInterface().getReactPackages();

        ReactPackage moduleByAnnotationPackage = getPackageByAnotation();
        // A null or empty list adds nothing, and the annotation package is still added after it.
        if (packages != null && packages.size() > 0) {
            builder.addPackages(packages);
        }
        if (moduleByAnnotationPackage != null) {
            builder.addPackage(moduleByAnnotationPackage);
        }

        // Kept as the last builder change so that an existing hot-update file wins over the asset
        // bundle.
        checkNeedUseUpdatePackage(builder);

        return builder.build();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    /**
     * May be called again by reload; each call builds a new manager and replaces the one held here
     * and in the wrapper SDK.
     */
    public void init() {
        isDevMode = ReactSDKEnvironment.get().getReactInterface().isDevMode();
        INDEX_FILE = isDevMode ? "index.dev" : "index";

        reactInstanceManager = initReactInstanceManager();

        AdapterCore.getLogHandler()
            .i(TAG, "real ReactSDK init:" + reactInstanceManager + "   isDevMode:" + isDevMode);

        // The wrapper SDK gets the context and dev flag first, then the new manager, then the
        // navigator callback.
        com.dalveren.react.sdk.ReactSDK.init(ReactSDKEnvironment.get().getContext(), isDevMode);

        com.dalveren.react.sdk.ReactSDK.setReactInstanceManager(reactInstanceManager);

        com.dalveren.react.sdk.ReactSDK.getInstance().setNavigatorNullCallback(mNavigatorNullCallback);

        // startTime is taken before loading starts, so the success log shows the elapsed
        // milliseconds of the main bundle load.
        if (ReactSDKEnvironment.get().getReactInterface().isEnablePreload()) {
            long startTime = System.currentTimeMillis();
            AdapterCore.getLogHandler()
                .i(TAG, "start load main bundle:" + startTime + "   " + Thread.currentThread());
            MultiBundleLoaderManager.get().loadMainBundle(new MultiBundleLoaderManager.BundleLoaderListener() {
                @Override
                public void onLoadSuccess() {
                    AdapterCore.getLogHandler()
                        .i(TAG, "onLoadSuccess main bundle:" + (System.currentTimeMillis() - startTime));
                }
            });
        }

        adaptLauncherPhaseCrash();

        MultiBundleLoaderManager.get().preloadDependencyConfigFromAssets();

        // Checks the main bundle and then cleans packages. A ReactInterface whose cleanOldPackage
        // returns true has handled cleanup itself; otherwise hot-update packages below the
        // built-in version are removed.
        ReactUpdateManager.get().checkBundle(ReactSDKConstant.MAIN_BUNDLE);
        ReactInterface rInterface = ReactSDKEnvironment.get().getReactInterface();
        if (rInterface != null && rInterface.cleanOldPackage()) {
            AdapterCore.getLogHandler().d(TAG, "cleanOldPackage logic consumed by business side");
        } else {
            AdapterCore.getLogHandler().d(TAG, "use default cleanOldPackage logic");
            ReactUpdateManager.get().cleanOldRNHotUpdatePackageBelowBuiltinVersion();
        }
    }

    /**
     * Clears the loader flags and the newest dot versions first, so that init reads fresh bundle
     * state and does not reuse results from the previous manager.
     */
    public void reload() {
        MultiBundleLoaderManager.get().clearFlagsWhenReload();
        ReactUpdateManager.get().getNewestDotVersions().clear();
        init();
    }

    @SuppressWarnings("unused")
    public void setEnableHandleRnCrash(boolean enable) {
        this.enableHandleRnCrash = enable;
    }

    /**
     * A null navigator is ignored; errors the wrapper reports are logged under this class's tag.
     */
    private com.dalveren.react.sdk.ReactSDK.NavigatorNullCallback mNavigatorNullCallback = new com.dalveren.react.sdk.ReactSDK.NavigatorNullCallback() {
        @Override
        public void onNavigatorNullInNavigateHelper() {
        }

        @Override
        public void printErrorLog(String msg, Throwable tr) {
            AdapterCore.getLogHandler().e(TAG, msg, tr);
        }
    };

    /**
     * Updates both this holder and the wrapper SDK, so both always point to the same manager.
     */
    public void setReactInstanceManager(ReactInstanceManager reactInstanceManager) {
        this.reactInstanceManager = reactInstanceManager;
        com.dalveren.react.sdk.ReactSDK.setReactInstanceManager(reactInstanceManager);
    }

    private NativeModuleCallExceptionHandler mExceptionHandler = new NativeModuleCallExceptionHandler() {
        @Override
        public void handleException(Exception e) {
            // When handling is off, the exception is dropped here: it is not logged, reported or
            // rethrown.
            if (!enableHandleRnCrash) {
                return;
            }
            ReactInterface rInterface = ReactSDKEnvironment.get().getReactInterface();

            //rn bundle版本成功加载过时，交给业务方处理
            if (rInterface != null && ReactSDKEnvironment.get().isSuccessfulRnBundleVersion(
                    ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE)) && rInterface.handleRnException(e)) {
                AdapterCore.getLogHandler().i(TAG, "market handle rn exception by themselves");
                return;
            }

            AdapterCore.getLogHandler().e(TAG, "React Native NativeModuleCallException occurred!!", e);

            //上报自定义错误
            AdapterCore.getLogHandler().reportError("android_bundle_run_err");

            // Starts the fallback countdown, then cancels the delayed step that would record this
            // bundle version as loaded successfully.
            ReactUpdateFallbackManager.get().handleExceptionWithCountdown(ReactSDKEnvironment.get().getContext());

            MultiBundleLoaderManager.get().cancelDelayStoreSuccessfulLoadedRnBundleVersion();

            //把exception延迟3s抛出
            AppThreads.postMainDelayed(() -> rethrow(e), 3000L);

        }

        // Runs on the main thread through postMainDelayed after 3000 ms, so the crash appears
        // there as a RuntimeException that wraps the original exception, after the logging,
        // reporting and fallback steps above.
        private void rethrow(Exception e) {
            throw new RuntimeException(e);
        }
    };
}

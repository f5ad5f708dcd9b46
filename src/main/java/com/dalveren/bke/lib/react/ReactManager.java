/*
 * Singleton that supplies the React Native SDK with its host-side configuration and callbacks.
 * init wires a special-error filter, an OkHttp factory for React networking, the update switch and
 * a navigator-null callback into ReactSDKEnvironment, then marks hasInit. Most ReactInterface
 * methods answer SDK queries from app-wide state (environment handler, AppProxy, MMKV storage,
 * NetManager) rather than from fields kept here. The update callback turns update outcomes into
 * report events and, on finish or failure, relaunches or kills the process, while the three
 * fallback/clean decisions go to the optional ReactUpdateSwitch given to init.
 */
package com.dalveren.bke.lib.react;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.modules.network.ReactCookieJarContainer;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.rn.DBBaseReactActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.compactmodule.util.CompactNetUtils;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.net.interceptor.HttpRequestInterceptor;
import com.dalveren.bke.lib.net.interceptor.HttpResponseInterceptor;
import com.dalveren.sz.ssztracking.rn.SSZTrackingReactPackage;
import com.dalveren.sz.mediasdk.rn.SZMediaPickPackage;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.constance.DBReactConstant;
import com.dalveren.bke.lib.react.constant.FallbackCause;
import com.dalveren.bke.lib.react.data.BundleVersion;
import com.dalveren.bke.lib.react.forceupdate.ReactForceUpdateManager;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.report.ReactUpdateReportManager;
import com.dalveren.bke.lib.react.service.ReactService;
import com.dalveren.bke.lib.react.update.IReactUpdateCallback;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.rpc.RemoteService;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.TestCrawlerUtils;
import com.dalveren.bke.lib.toolkit.util.TlsUtils;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.animation.AnimationNavigator;
import com.dalveren.navigator.animation.PageAnimation;
import com.dalveren.navigator.animation.factory.AnimationFactory;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.sz.loguploader.LiveLogManager;
import com.tencent.mmkv.MMKV;

import io.invertase.firebase.app.ReactNativeFirebaseAppPackage;
import io.invertase.firebase.perf.ReactNativeFirebasePerfPackage;
import io.sentry.react.RNSentryPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class ReactManager implements ReactInterface {
    /**
     * Volatile so the double-checked locking in get() never hands another thread a reference to a
     * half-built instance.
     */
    private static volatile ReactManager instance = null;//single instance
    private static final String TAG = "ReactManager";
    public static final String SCENE_REACT_NAVIGATOR_NULL = "android_react_navgator_null";
    public static final String REGION = "region";
    
    /**
     * Computed once when the class loads, with no empty-URL fallback; getManifestUrl recomputes on
     * every call and does fall back.
     */
    public static final String MANIFEST_URL = AdapterCore.getAppEnvHandler().getRnManifestUrl(AdapterCore.getAppEnvHandler().getEnv());
    
    /**
     * Returned by isEnablePreload; nothing in this class assigns it, so preload stays on.
     */
    private static boolean ENABLE_PRELOAD = true;
    /**
     * Returned by isEnableHotUpdate only once the release or debug-flag check there passes.
     */
    private static boolean ENABLE_HOT_UPDATE = true;
    
    /**
     * Cache for getOkhttpClient; overwritten by NetManager's client whenever that one exists.
     */
    private OkHttpClient okHttpClient;
    /**
     * Set by init; while it is null, cleanOldPackage, handleFallbackStrategy and
     * handleFallbackCleanApp all return false.
     */
    @Nullable
    private ReactUpdateSwitch reactUpdateSwitch;
    
    /**
     * Handed to the SDK together with TABS_BUNDLE by getExtraBundlesNeedPreload.
     */
    public static String COMMON_BUNDLE = "common.android.jsbundle";
    public static String TABS_BUNDLE = "tabs.android.jsbundle";
    /**
     * Volatile so isHasInit called on another thread sees the write made as the last step of init.
     */
    private volatile boolean hasInit = false;
    
    /**
     * Animation keys registered in the navigator built by getAnimator.
     */
    public static final int DEFAULT_ANIMATION = 0;
    
    public static final int BOTTOM_UP_ANIMATION = 1;
    
    public static final int NO_ANIMATION = 2;
    
    public static final int NO_ANIMATION_TRANSPARENT = 3;
    
    public static final int FADE_ANIMATION = 5;
    
    /**
     * Single shared instance; provideReactUpdateCallback returns this same object on every call.
     */
    private IReactUpdateCallback reactUpdateCallback = new IReactUpdateCallback() // 更新结果回调
    {
        @Override
        public void finish() {
            SLog.verbose(TAG, "---update finish---");
            // rn 更新结束
            ReactUpdateReportManager.get().reportReactEvent(12);
            
            // rn 更新结束，重启app
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Without an Application the relaunch is skipped, but the process is still
                    // killed below.
                    Application application = AppProxy.getInstance().getApplication();
                    if (application != null) {
                        Intent intent =
                                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
                        // CLEAR_TASK with NEW_TASK replaces the existing task, so the launcher
                        // activity becomes the new root.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        application.startActivity(intent);
                    }
                    // Runs after startActivity has been issued, so the app comes back up in a
                    // fresh process instead of the current one.
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                }
            });
        }
        
        @Override
        public void forceUpdate() {
            SLog.info(TAG, "---forceUpdate---");
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both force-update flags are set before the dialog step, so they stay set
                    // even when no live activity is found.
                    AppProxy.getInstance().setForcedUpdate(true);
                    ReactForceUpdateManager.getInstance().setForceUpdate(true);
                    ReactForceUpdateManager.getInstance().registerLifecycle(AppProxy.getInstance().getApplication());
                    Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                    // With no live foreground activity nothing is shown and only a warning is
                    // logged.
                    if (ActivityUtils.isActivityAlive(currentActivity)) {
                        ReactForceUpdateManager.getInstance().showForceUpdateDialog(currentActivity);
                    } else {
                        SLog.warn(TAG, "activity is not active!!");
                    }
                }
            });
        }
        
        @Override
        public void onFail(String msg) {
            SLog.verboseFormat(TAG, "---update onFail---, msg is: %s", msg);
            // Event 8 is also reported by silentDownloadFail and onBundleDownloadFailed; here the
            // message travels with it.
            ReactUpdateReportManager.get().reportReactEvent(8, msg);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReactForceUpdateManager.getInstance().updateFail();
                    // updateFail runs first on the UI thread, and the process is killed 1500 ms
                    // later.
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Process.killProcess(Process.myPid());
                            System.exit(0);
                        }
                    }, 1500);
                }
            });
        }
        
        @Override
        public void progress(long currentSize, long totalSize) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Guards against division by zero; the long product is taken before dividing,
                    // e.g. 512 of 2048 gives 51200 / 2048 = 25 percent.
                    if (totalSize > 0) {
                        ReactForceUpdateManager.getInstance().setCurrentProgress((int) (currentSize * 100 / totalSize));
                    }
                }
            });
        }
        
        @Override
        public void silentDownloadFinish() {
            // 静默下载结束
            ReactUpdateReportManager.get().reportReactEvent(12);
        }
        
        @Override
        public void silentDownloadFail(String failMsg) {
            // 静默下载失败
            ReactUpdateReportManager.get().reportReactEvent(8, failMsg);
        }
    };
    
    /**
     * Double-checked locking: the unsynchronized check skips the lock once created, and the second
     * check stops two threads that both saw null from creating two instances.
     */
    public static ReactManager get() {
        if (instance == null) {
            synchronized (ReactManager.class) {
                if (instance == null) {
                    instance = new ReactManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * Builds a new navigator on each call; DEFAULT slides horizontally, BOTTOM_UP uses the dialog
     * animations, and a 0 resource id in overridePendingTransition leaves that side unanimated.
     */
    private AnimationNavigator getAnimator() {
        PageAnimation bottom = new PageAnimation() {
            @Override
            public void animatePop(Activity activity) {
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
            
            @Override
            public void animatePush(final Activity activity) {
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        };
    
        PageAnimation bottomUpAnimation = new PageAnimation() {
            @Override
            public void animatePop(Activity activity) {
                activity.overridePendingTransition(0, R.anim.dialog_exit_anim);
            }

            @Override
            public void animatePush(final Activity activity) {
                activity.overridePendingTransition(R.anim.dialog_show_anim, 0);
            }
        };
        
        return new AnimationNavigator.AnimationNavigatorBuilder()
                .addAnimation(DEFAULT_ANIMATION, bottom)
                .addAnimation(BOTTOM_UP_ANIMATION, bottomUpAnimation)
                .addAnimation(NO_ANIMATION, AnimationFactory.instant())
                .addAnimation(NO_ANIMATION_TRANSPARENT, AnimationFactory.instantTransparent())
                .addAnimation(FADE_ANIMATION, AnimationFactory.fadeRegular())
                .build();
    }
    
    /**
     * Parameters sent with update requests; values are strings except whatever getRegion and
     * getDeviceId return.
     */
    private HashMap<String, Object> getCommonParams() {
        AppProxy.getInstance().getContext().getResources();
        HashMap<String, Object> params = new HashMap<>();
        params.put(REGION, AdapterCore.getAppEnvHandler().getRegion());//国家码
        params.put("app_ver", AppProxy.getInstance().getVersionName());//app版本号
        params.put("business", "mitra");//业务名称
        params.put("platform", "android");//平台类型
        params.put("platform_ver", String.valueOf(Build.VERSION.SDK_INT));//平台版本
        params.put("bundle_type", "react-native");//bundle类型
        // Timestamp from TrueTimeController rather than the device clock, sent as a decimal
        // string.
        params.put("timestamp", String.valueOf(TrueTimeController.getTrueTimeMillis()));//当前时间戳
        params.put("deviceId", ProviderHelper.getDeviceId());//设备id
        String phone = ServiceRegistry.getInstance().get(IUserManager.class).getPhoneNo();
        // phoneNumber is left out entirely when empty or null, rather than sent as an empty value.
        if (!TextUtils.isEmpty(phone)) {
            params.put("phoneNumber", phone);
        }
        return params;
    }
    
    /**
     * Call once at startup before the SDK needs the manifest or update callbacks; hasInit becomes
     * true only if every earlier step returns without throwing.
     */
    public void init(Application application, ReactUpdateSwitch reactUpdateSwitch) {
        initInterceptSpecialErrors();
        initOkhttp();
        // Assigned before ReactSDKEnvironment.init, so the switch is already in place when init
        // receives this manager.
        this.reactUpdateSwitch = reactUpdateSwitch;
        ReactSDKEnvironment.get().init(application, ReactManager.get());
        ReactSDKEnvironment.get().setNavigatorNullCallback(new ReactSDK.NavigatorNullCallback() {
            @Override
            public void onNavigatorNullInNavigateHelper() {
                AdapterCore.getLogHandler().info(TAG, "onNavigatorNullInNavigateHelper");
                LiveLogManager.upload(ReactManager.SCENE_REACT_NAVIGATOR_NULL);
            }
    
            @Override
            public void printErrorLog(String msg, Throwable throwable) {
                AdapterCore.getLogHandler().error(TAG, msg, throwable);
            }
        });
        hasInit = true;
    }
    
    /**
     * Passes a one-element set of error codes to CompactNetUtils' interception list.
     */
    private void initInterceptSpecialErrors() {
        Set<String> interceptErrors = new HashSet<>();
        interceptErrors.add("4065000");
        CompactNetUtils.initInterceptSpecialErrors(interceptErrors);
    }
    
    private void initOkhttp() {
        // Installs a factory rather than a client: OkHttpClientProvider calls it when React
        // networking needs a client, and each call builds a new client with its own dispatcher.
        OkHttpClientProvider.setOkHttpClientFactory(() -> {
            // 网络请求设置
            Dispatcher dispatcher = new Dispatcher(AppThreads.getIoExecutor());
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // In OkHttp a zero timeout means no timeout, so connect, read and write wait
            // indefinitely.
            builder.connectTimeout(0, TimeUnit.MILLISECONDS)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .writeTimeout(0, TimeUnit.MILLISECONDS)
                    .dispatcher(dispatcher)
                    .cookieJar(new ReactCookieJarContainer());
            
            TlsUtils.enableTls(builder);
            return builder.build();
        });
    }
    
    /**
     * Reports event 3 and stores the id only when it is non-empty and differs from the stored one;
     * the first id ever set differs from the default "" and counts as a change.
     */
    public void setReleaseId(String releaseId) {
        MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();
        String oldId = mmkv.getString("CurrentReleaseid", "");
        if (!TextUtils.isEmpty(releaseId) && !releaseId.equals(oldId)) {
            ReactUpdateReportManager.get().reportReactEvent(3);
            mmkv.putString("CurrentReleaseid", releaseId);
        }
    }
    
    public boolean isHasInit() {
        return hasInit;
    }
    
    /**
     * pageTag and fallbackCause are not used; only event 32 is reported.
     */
    @Override
    public void onBundleLoadFailed(String pageTag, FallbackCause fallbackCause) {
        ReactUpdateReportManager.get().reportReactEvent(32);
    }
    
    @Override
    public void onRNVersionFallback(FallbackCause fallbackCause, String pageTag) {
        // Keeps the interface's default fallback handling, then adds a log line.
        ReactInterface.super.onRNVersionFallback(fallbackCause, pageTag);
        AdapterCore.getLogHandler().info(TAG, "onRNVersionFallback");
    }
    
    @Override
    public void onBundleDownloadFailed(String fallbackVersion, String pageTag) {
        ReactUpdateReportManager.get().reportReactEvent(8);
    }
    
    /**
     * Each answer becomes the result of one of the three methods at the end of ReactManager.
     */
    public interface ReactUpdateSwitch {
        boolean customizeCleanOldPackage();
        
        boolean customizeHandleFallbackCleanApp();
        
        boolean customizeHandleFallbackStrategy();
    }
    
    /**
     * Pops with no result payload.
     */
    public void pop(Activity activity) {
        pop(activity, null);
    }
    
    public void pop(Activity activity, JsonObject jsonObject) {
        ReactSDKEnvironment.get().pop(activity, jsonObject);
    }
    
    public Navigator getNavigator() {
        return ReactSDKEnvironment.get().getNavigator();
    }
    
    @Override
    public boolean isEnablePreload() {
        return ENABLE_PRELOAD;
    }
    
    @Override
    public boolean isEnableHotUpdate() {
        // Hot update is on in release builds, or in other builds when the MMKV flag
        // debug_enable_rn_hot_upgrade is true; otherwise it logs and returns false.
        if (AppProxy.getInstance().isRelease() || StorageManager2.getInstance().getDefaultMMKV().getBoolean("debug_enable_rn_hot_upgrade", false)) { //正式环境
            return ENABLE_HOT_UPDATE;
        }
        
        AdapterCore.getLogHandler().info(TAG, "rn hot upgrade is disabled");
        return false;
    }
    
    @Override
    public boolean isEnableDebugBundle() {
        return AppProxy.getInstance().isDebug();
    }
    
    @Override
    public boolean isDevMode() {
        // An installed test crawler forces dev mode off, ahead of the environment and debug
        // checks.
        if (TestCrawlerUtils.isTestCrawlerInstalled()) {
            return false;
        }
        // Otherwise dev mode is on in any non-live environment and in debug builds on live.
        return !AdapterCore.getAppEnvHandler().isLiveEnv() || AppProxy.getInstance().isDebug();
    }
    
    @Override
    public String getManifestUrl() {
        // Looked up per call, so a changed environment is picked up; an empty or null URL falls
        // back to the default manifest URL.
        String url = AdapterCore.getAppEnvHandler().getRnManifestUrl(AdapterCore.getAppEnvHandler().getEnv());
        if(TextUtils.isEmpty(url)){
            url = AdapterCore.getAppEnvHandler().getDefaultRnManifestUrl();
            SLog.verbose(TAG, "getManifestUrl 01:" + url);
        }
        return url;
    }
    
    @Override
    public Class<? extends Activity> getReactActivity() {
        return DBBaseReactActivity.class;
    }
    
    @Override
    public JSIModulePackage getJSIModulePackage() {
        return ReactInterface.super.getJSIModulePackage();
    }
    
    @Override
    public List<ReactPackage> getReactPackages() {
        // Built fresh on each call; ReactAppPackage comes first, then the third-party packages,
        // then the Firebase, Sentry, tracking and media-picker packages.
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new ReactAppPackage());
        packages.addAll(ThirdPartPackage.getPackage());
        packages.add(new ReactNativeFirebaseAppPackage());
        packages.add(new ReactNativeFirebasePerfPackage());
        packages.add(new RNSentryPackage());
        packages.add(new SSZTrackingReactPackage());
        packages.add(new SZMediaPickPackage());
        return packages;
    }
    
    @Override
    public String getProcessName() {
        return ReactHelper.getInstance().getReactProcess();
    }
    
    @Override
    public Class<? extends RemoteService> getReactService() {
        return ReactService.class;
    }
    
    @Override
    public boolean handleRnException(Exception e) {
        return ReactInterface.super.handleRnException(e);
    }
    
    @Override
    public OkHttpClient getOkhttpClient() {
        // NetManager's client wins on every call and replaces the cached one, even after a
        // fallback client was built.
        if (NetManager.getInstance().httpClient != null) {
            okHttpClient = NetManager.getInstance().httpClient;
        }
        if (okHttpClient != null) {
            return okHttpClient;
        }
        // Fallback client, built once and then reused from the cache, with the shared request and
        // response interceptors.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(HttpRequestInterceptor.getInstance());
        builder.addInterceptor(HttpResponseInterceptor.getInstance());
        // The custom SSL setup applies only when the socket context, trust manager and hostname
        // verifier are all present; otherwise OkHttp's defaults stay.
        if (NetManager.getInstance().globalConfig != null && NetManager.getInstance().globalConfig.sslContext != null
                && NetManager.getInstance().globalConfig.trustManager != null
                && NetManager.getInstance().globalConfig.hostnameVerifier != null) {
            builder.sslSocketFactory(NetManager.getInstance().globalConfig.sslContext.getSocketFactory(),
                    NetManager.getInstance().globalConfig.trustManager)
                    .hostnameVerifier(NetManager.getInstance().globalConfig.hostnameVerifier);
        }
        okHttpClient = builder.build();
        return okHttpClient;
    }
    
    @Override
    public String verifySha256() {
        String RNBundleVerifyKeyLive =
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDKmIrTA53Cg8eVbKWCSU4x+ujb\n" +
                        "EcC18aRKZXY0z4z+DwnsfdBAXG2vMeVwlAczR8/DDieTzg+gNjuZA2PS4Bw96hGD\n" +
                        "3gGeJ1qn8RSBiHXivmIJsMOUxVHY1/NNFKY96K2fstoiA5V00i5GMHHcvwVSDHtk\n" +
                        "bzbmLCjdH50BXBF4CQIDAQAB";
        String RNBundleVerifyKeyTest =
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjl6BK/EAWh8ZTLTHnrDE" +
                        "Lbg3Vc+VpnDJu8pcqHDHQe89yx1ZSq/mQ22jPtUyfVCJtRA4rPHcVnrGalD43dNq" +
                        "DVKPrg2VCbpUTP7WNha9xIZawNsGKTkTcUAmKamcL3redWRvyz4Kh4jzMQV/XuEL" +
                        "hv7BEToOgrMyyyb+uOXpIyQ6IIr0pIarZqWlT7I/DxsVXNbNI9aRFu7oKkENR53y" +
                        "oqhfsS20ffBcmikVqlIefsx0+x8PJqtlHwhFPYELyKXH9sezpgUw+EjU6hCe8MEz" +
                        "Skf24HncTqViPh5NrQjbu+Bsm1cJp77JiB/5B0CY3aDFxNckZ7wtGZumC5sFibiC" +
                        "vwIDAQAB";
        
        // The test-environment key is chosen only when isTestEnv is true; every other environment
        // gets the live key.
        if (AdapterCore.getAppEnvHandler().isTestEnv()) {
            
            return RNBundleVerifyKeyTest;
        } else {
            return RNBundleVerifyKeyLive;
        }
    }
    
    @Override
    public IReactUpdateCallback provideReactUpdateCallback() {
        return reactUpdateCallback;
    }
    
    @Override
    public ArrayList<String> getExtraBundlesNeedPreload() {
        // New mutable list on each call, so callers may change it without affecting later calls.
        return new ArrayList<>(Arrays.asList(COMMON_BUNDLE, TABS_BUNDLE));
    }
    
    public String adaptRnPath(String nextPagePath) {
        // Empty or null paths become "" rather than null.
        if (TextUtils.isEmpty(nextPagePath)) {
            return "";
        }
    
        // "rn/xxxx" 需要适配成 host + "xxxx"
        if (nextPagePath.startsWith("rn/")) {
            // Only the leading "rn/" is stripped, e.g. "rn/home" becomes getHost() + "home"; any
            // other path is returned as given.
            return getHost() + nextPagePath.substring(3);
        }
    
        return nextPagePath;
    }
    
    @Override
    public Context getApplicationContext() {
        return AppProxy.getInstance().getApplication();
    }
    
    @Override
    public Class getTransparentActivity() {
        return ReactInterface.super.getTransparentActivity();
    }
    
    @Override
    public String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
    
    @Override
    public String getAppVersionName() {
        return AppProxy.getInstance().getVersionName();
    }
    
    @Override
    public void showErrorMsg(String msg) {
        // Every message is shown with the failure style.
        ToastUtils.showToastData(new ToastData(msg, "failure"));
    }
    
    @Override
    public String getWholePagePath(String pageName) {
        // An empty or null page name yields just the host prefix.
        if (TextUtils.isEmpty(pageName)) {
            return getHost();
        }
        
        String hostPath = getHost();
        //组装新的pagePath
        String bundleName = DBReactConstant.RN_BUNDLE_PAGES.get(pageName);
        // A page missing from RN_BUNDLE_PAGES maps to getHost() + "core/" + pageName.
        if (TextUtils.isEmpty(bundleName)) {
            SLog.error(TAG, "cannot find which bundle the page is in, pageName is: " + pageName);
            return hostPath + "core/" + pageName;
        }
        hostPath = hostPath + bundleName + "/";
        return hostPath + pageName;
    }
    
    @Override
    public com.dalveren.navigator.animation.AnimationNavigator getNavigationAnimator() {
        return getAnimator();
    }
    
    @Override
    public HashMap<String, Object> getUpdateCommonParams() {
        return getCommonParams();
    }
    
    @Override
    public String getHost() {
        String hostPath;
        // Fixed prefix that adaptRnPath and getWholePagePath build page paths on.
        hostPath = "/rn/@shopee-rn/";
        return hostPath;
    }
    
    @Override
    public String getAppBundleVersion(String bundleName) {
        // Returns "" for an empty name, a JSON parse error, a null array (for example when the
        // stored JSON is null) and when no entry matches.
        if (TextUtils.isEmpty(bundleName)) {
            SLog.error(TAG, "getAppBundleVersion params err: " + bundleName);
            return "";
        }
        
        String bundleVersionJson = AppProxy.getInstance().getRnBundleVersion();
        BundleVersion[] bundleVersions;
        SLog.verbose(TAG, bundleVersionJson);
        try {
            // The stored version JSON is parsed again on every call; nothing is cached.
            bundleVersions = GsonUtils.fromJson(bundleVersionJson, BundleVersion[].class);
        } catch (Exception e) {
            SLog.error(TAG, "getAppBundleVersion JsonConvertException " + e);
            return "";
        }
        if (null == bundleVersions) {
            SLog.error(TAG, "bundleVersions == null");
            return "";
        }
        for (BundleVersion bundle : bundleVersions) {
            // Stored names are normalised with formatBundleName before comparing, and the first
            // matching entry wins.
            if (bundleName.equals(MultiBundleUtils.formatBundleName(bundle.bundleName))) {
                return bundle.version;
            }
        }
        return "";
    }
    
    @Override
    public String getAppBundleAllFilesMd5(String bundleName) {
        // Same lookup and same "" results as getAppBundleVersion, but returns the entry's
        // allFilesMd5.
        if (TextUtils.isEmpty(bundleName)) {
            SLog.error(TAG, "getAppBundleVersion params err: " + bundleName);
            return "";
        }
        String bundleVersionJson = AppProxy.getInstance().getRnBundleVersion();
        SLog.verbose(TAG, bundleVersionJson);
        BundleVersion[] bundleVersions;
        try {
            bundleVersions = GsonUtils.fromJson(bundleVersionJson, BundleVersion[].class);
        } catch (Exception e) {
            SLog.error(TAG, "getAppBundleAllFilesMd5 JsonConvertException " + e);
            return "";
        }
        if (null == bundleVersions) {
            SLog.error(TAG, "bundleVersions == null");
            return "";
        }
        // First entry whose formatted name matches wins; its allFilesMd5 is returned.
        for (BundleVersion bundle : bundleVersions) {
            if (bundleName.equals(MultiBundleUtils.formatBundleName(bundle.bundleName))) {
                return bundle.allFilesMd5;
            }
        }
        return "";
    }
    
    @Override
    public boolean cleanOldPackage() {
        // False until init has supplied a switch, so no old packages are cleaned before then.
        return reactUpdateSwitch != null && reactUpdateSwitch.customizeCleanOldPackage();
    }
    
    @Override
    public boolean handleFallbackStrategy(Context context, @NonNull String pageTag, FallbackCause fallbackCause) {
        // context, pageTag and fallbackCause are not passed on; the switch decides alone.
        return reactUpdateSwitch != null && reactUpdateSwitch.customizeHandleFallbackStrategy();
    }
    
    @Override
    public boolean handleFallbackCleanApp(Context context) {
        return reactUpdateSwitch != null && reactUpdateSwitch.customizeHandleFallbackCleanApp();
    }
}

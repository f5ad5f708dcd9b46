/*
 * Boots the application's shared services in a fixed order, then reacts to configuration
 * deliveries and EventBus events. initCommonLibrary sets up AppProxy, logging and crash handling,
 * and must run before init, because later steps read the version code and version name from
 * AppProxy. attachBaseContext stores the context and subscribes to EventBus; it must precede init,
 * because initSoLoader passes that stored context on. init then loads native libraries and starts
 * configuration, tracking, command handlers, networking, both routers and network diagnosis.
 * Configuration deliveries come back through onConfigUpdated into handleConfig, which adjusts
 * certificates, log level, biometrics and memory monitoring.
 */
package com.dalveren.bke.digitalbank.delegate;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.auth.videoauth.ekyc.AddressProofActivity;
import com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraActivity;
import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.base.event.EventCode;
import com.dalveren.bke.biz.base.rn.DBBaseReactActivity;
import com.dalveren.bke.biz.base.spi.PreferenceWriter;
import com.dalveren.bke.biz.user.ui.CustomerServiceBeginActivity;
import com.dalveren.bke.biz.user.ui.CustomerServiceCallActivity;
import com.dalveren.bke.biz.user.ui.FacialUserInfoActivity;
import com.dalveren.bke.biz.user.ui.FacialVerificationActivity;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.ui.OneTimePasswordActivity;
import com.dalveren.bke.biz.user.ui.OneTimePinActivity;
import com.dalveren.bke.biz.user.ui.PasswordActivity;
import com.dalveren.bke.biz.user.ui.PdfActivity;
import com.dalveren.bke.biz.user.ui.PhoneNumActivity;
import com.dalveren.bke.biz.user.ui.RegisterActivity;
import com.dalveren.bke.biz.user.ui.SetPinCodeActivity;
import com.dalveren.bke.biz.user.ui.SetPwdActivity;
import com.dalveren.bke.biz.user.ui.UpdatePwdActivity;
import com.dalveren.bke.biz.user.ui.VerifyCodeActivity;
import com.dalveren.bke.biz.user.ui.VerifyDobActivity;
import com.dalveren.bke.biz.user.ui.VerifyNikDobActivity;
import com.dalveren.bke.biz.user.ui.VerifyPinCodeActivity;
import com.dalveren.bke.biz.user.user.spi.AppChannel;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.command.CacheCommandInterfaceImpl;
import com.dalveren.bke.digitalbank.command.NetCommandInterfaceImpl;
import com.dalveren.bke.digitalbank.command.ReactUpdateCommandInterfaceImpl;
import com.dalveren.bke.digitalbank.command.ReportCommandInterfaceImpl;
import com.dalveren.bke.digitalbank.command.StrategyCommandInterfaceImpl;
import com.dalveren.bke.digitalbank.command.UserCommandInterfaceImpl;
import com.dalveren.bke.digitalbank.command.XLogCommandInterfaceImpl;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.container.base.config.DefaultConfigResp;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.eventcenter.EventCenterActivityLifecycleCallbacks;
import com.dalveren.bke.digitalbank.eventcenter.PhEventCenterParamsProvider;
import com.dalveren.bke.digitalbank.net.ErrorHandlerRegistrar;
import com.dalveren.bke.digitalbank.net.RetryInterceptor;
import com.dalveren.bke.digitalbank.rn.router.LinkInterceptor;
import com.dalveren.bke.digitalbank.rn.update.RnConfigUpdate;
import com.dalveren.bke.digitalbank.superrouter.WebPageInterceptor;
import com.dalveren.bke.digitalbank.superrouter.handler.RouterNavigator;
import com.dalveren.bke.digitalbank.superrouter.handler.SuperRouterHandler;
import com.dalveren.bke.digitalbank.superrouter.handler.deeplink.BindShopeeHandler;
import com.dalveren.bke.digitalbank.superrouter.handler.deeplink.CampaignReferralHandler;
import com.dalveren.bke.digitalbank.superrouter.handler.deeplink.DefaultDeeplinkHandler;
import com.dalveren.bke.digitalbank.superrouter.handler.deeplink.LinkShopeeHandler;
import com.dalveren.bke.digitalbank.superrouter.handler.deeplink.OpenAppDeeplinkHandler;
import com.dalveren.bke.digitalbank.superrouter.handler.deeplink.SdkShopeeHandler;
import com.dalveren.bke.digitalbank.superrouter.handler.pn.DefaultPnHandler;
import com.dalveren.bke.digitalbank.superrouter.handler.pn.LiveChatPnHandler;
import com.dalveren.bke.digitalbank.tracker.ApmConfigManager;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.digitalbank.upgrade.NetErrorUpgradeManager;
import com.dalveren.bke.digitalbank.util.CommonHeaders;
import com.dalveren.bke.digitalbank.util.NetConfigProvider;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.apm.eventcenter.EventCenterManager;
import com.dalveren.bke.lib.apm.monitor.memory.MemoryMonitorManager;
import com.dalveren.bke.lib.biometric.touchid.FingerprintUtil;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.handler.AlertCmdHandler;
import com.dalveren.bke.lib.cmd.handler.AppExitCmdHandler;
import com.dalveren.bke.lib.cmd.handler.AppRelaunchCmdHandler;
import com.dalveren.bke.lib.cmd.handler.AppResetCmdHandler;
import com.dalveren.bke.lib.cmd.handler.AppUpdateCmdHandler;
import com.dalveren.bke.lib.cmd.handler.DefaultLogUploadCmdHandler;
import com.dalveren.bke.lib.cmd.handler.DefaultLogoutCmdHandler;
import com.dalveren.bke.lib.cmd.handler.DefaultPopCmdHandler;
import com.dalveren.bke.lib.cmd.handler.DefaultPushCmdHandler;
import com.dalveren.bke.lib.cmd.handler.DefaultReportCmdHandler;
import com.dalveren.bke.lib.cmd.handler.DefaultToastCmdHandler;
import com.dalveren.bke.lib.cmd.handler.FileCmdHandler;
import com.dalveren.bke.lib.cmd.handler.DefaultJumpCmdHandler;
import com.dalveren.bke.lib.cmd.handler.cache.CacheCommandHandler;
import com.dalveren.bke.lib.cmd.handler.net.NetCommandHandler;
import com.dalveren.bke.lib.cmd.handler.rn.RNCommandHandler;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.interceptor.HttpRetryInterceptor;
import com.dalveren.bke.lib.netdiagnosis.core.CoreConfigInfo;
import com.dalveren.bke.lib.netdiagnosis.core.NetDiagnosis;
import com.dalveren.bke.lib.react.report.ReactUpdateReportManager;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.safemode.SafeModeManager;
import com.dalveren.bke.lib.safemode.catchs.JavaCrashCatcher;
import com.dalveren.bke.lib.so.systemload.SystemLoader;
import com.dalveren.bke.lib.so.systemload.callback.ILoadSoCallback;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.CerPathUtil;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;
import com.dalveren.shopeexlog.config.LogConfig;
import com.dalveren.sz.loguploader.LiveLogManager;
import com.dalveren.sz.loguploader.LogServerEnv;
import com.dalveren.szconfigurationcenter.network.CommonUtilsApi;
import com.tencent.mmkv.MMKV;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ph.seabank.seabank.R;

/**
 * Holds one instance field, the context from attachBaseContext; the rest of its effect is on
 * static singletons it configures.
 */
public class ApplicationDelegate {

    /**
     * Passed to Router.setDefaultScheme in registerRouterPages.
     */
    public static final String DEEPLINK_HOST = "bkebankph";

    /**
     * Passed to Router.setDefaultHost in registerRouterPages.
     */
    public static final String APP_ROUTE_KEY = "app";

    /**
     * Same text as the "page" action router registered in initSuperRouter, which uses the literal
     * rather than this constant.
     */
    public static final String PAGE_ROUTE_KEY = "page";

    public static final String URL_ROUTE = "url";

    /**
     * Same text as the "main" action router registered in initSuperRouter.
     */
    public static final String MAIN_ROUTE_KEY = "main";

    /**
     * The event names below are the identifiers that dealEventReport passes to
     * ApmManager.logEvent, so renaming one changes what is reported.
     */
    public static final String TRUE_TIME_FAILED_EVENT = "TrueTimeFailedEvent";

    public static final String TRUE_TIME_LONG_EVENT = "TrueTimeLongEvent";

    /**
     * The root, debug, hook, magisk and emulator names go through unregisterAndReport, so the
     * first of them stops this delegate from receiving further EventBus events.
     */
    public static final String SECURITY_RISK_ROOT_EVENT = "SecurityRiskRootEvent";

    public static final String SECURITY_RISK_DEBUG_EVENT = "SecurityRiskDebugEvent";

    public static final String SECURITY_RISK_HOOK_EVENT = "SecurityRiskHookEvent";

    public static final String SECURITY_EMPTY_DFP_EVENT = "SecurityEmptyDFPEvent";

    public static final String SECURITY_RISK_MAGISK_EVENT = "SecurityRiskMagiskEvent";

    public static final String SECURITY_RISK_EMULATOR_EVENT = "SecurityRiskEmulatorEvent";

    /**
     * The retry, force and SDK-failure names below are only logged; they do not unregister the
     * delegate.
     */
    public static final String SECURITY_RETRY_GET_VALID_DEVICE_DATA_EVENT = "SecurityRetryGetValidDeviceDataEvent";

    public static final String SECURITY_FORCE_GET_VALID_DEVICE_DATA = "SecurityForceGetValidDeviceData";

    public static final String SECURITY_SDK_INIT_FAILED = "SecuritySdkInitFailed";

    public static final String AURORA_DEBUG_UPLOAD_FAILED = "AuroraDebugUploadFailed";

    private static final String TAG = "BkeApplicationDelegate";

    /**
     * MMKV key holding the version code seen on the last launch; initSoLoader compares it with the
     * current one.
     */
    private static final String KEY_VERSION_CODE = "seabank_app_version_code";

    /**
     * MMKV key persisting that the unencrypted native library path was taken. initSoLoader reads
     * it into soLoadedNoEncrypt and resets it when the version changes.
     */
    private static final String KEY_HAS_LOAD_SO_NO_ENCRYPT = "seabank_app_has_load_so_no_encrypt";

    /**
     * Tag passed to LiveLogManager.upload the first time the unencrypted path is hit while PIN is
     * enabled.
     */
    private static final String SO_DECRYPT_FAIL_EVENT = "android_so_decrypt_fail";

    /**
     * Set by attachBaseContext. initSoLoader, logoutAndGoToLogin and initNetDiagnosis pass it on,
     * and interceptRoute falls back to the Application when it is null.
     */
    private Context context;

    /**
     * Static, so isSoLoadedNoEncrypt needs no instance. It is assigned only in initSoLoader, so a
     * true written by the callback during this run shows up here only on the next launch with the
     * same version code.
     */
    private static boolean soLoadedNoEncrypt;

    public static boolean isSoLoadedNoEncrypt() {
        return soLoadedNoEncrypt;
    }

    /**
     * Handed to SystemLoader in initSoLoader. Both methods return true on every path, and debug
     * builds skip all reporting.
     */
    private final ILoadSoCallback soLoadCallback = new ILoadSoCallback() {
        @Override
        public boolean onEncryptSoLoaded() {
            SLog.verbose(TAG, "~~onLoadEncryptSo~~");
            if (AppProxy.getInstance().isDebug()) return true;
            // Posted to the main handler, so the APM call runs on the main thread whatever thread
            // SystemLoader calls back on.
            ThreadUtil.mainHandler.post(() -> ApmManager.getInstance().logEvent("load_so_encrypt"));
            return true;
        }

        @Override
        public boolean onNoEncryptSoLoaded() {
            SLog.verbose(TAG, "~~onLoadNoEncryptSo~~");
            if (AppProxy.getInstance().isDebug()) return true;
            ThreadUtil.mainHandler.post(() -> ApmManager.getInstance().logEvent("load_so_no_encrypt"));
            // Runs only when the persisted flag was false at start and PIN is enabled. Example:
            // the first launch after an upgrade resets the flag to false, so the first unencrypted
            // load writes true and uploads the log; the next launch on the same version reads true
            // and skips this block.
            if (!soLoadedNoEncrypt && UserConfig.isPinEnabled()) {
                // The MMKV write and the upload both run on a worker thread, off the caller's
                // thread.
                AppThreads.runOnWorkerThread(() -> {
                    MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();
                    // If MMKV is unavailable the flag is not persisted, but the log upload still
                    // runs.
                    if (mmkv != null) {
                        mmkv.encode(KEY_HAS_LOAD_SO_NO_ENCRYPT, true);
                        mmkv.apply();
                    }
                    LiveLogManager.upload(SO_DECRYPT_FAIL_EVENT);
                });
            }
            return true;
        }
    };

    /**
     * Run by the "logout" command handler registered in initCommandHandlers. With no IUserManager
     * registered it only logs an error and opens nothing.
     */
    private void logoutAndGoToLogin() {
        if (ServiceRegistry.getInstance().get(IUserManager.class) != null) {
            ServiceRegistry.getInstance().get(IUserManager.class).logout();
            // Clears the stored needGoTOLogin flag; the bundle below carries the login request
            // instead.
            AppProxy.getInstance().putBoolean("needGoTOLogin", false);
            Bundle bundle = new Bundle();
            // Opens main on its home tab with key_goto_login set, the same bundle interceptRoute
            // builds when login is requested and no main activity is alive.
            bundle.putString("__tabid__", "home");
            bundle.putBoolean("key_goto_login", true);
            AdapterCore.getRouterAdapterHandler().openPage(context, "/app/main", bundle);
        } else {
            AdapterCore.getLogHandler().error(TAG, "empty IUserManager");
        }
    }

    /**
     * apmConfig must be non-null. Example: versionCode 25100 with memoryOpenVersionCode 25200 and env
     * type 0 writes false through PreferenceWriter, and the monitor config is not applied. Any
     * other env type, or a version at or above the minimum, applies its memoryConfig when present.
     */
    private void handleMemoryConfig(BankingConfigResp bankingConfigResp) {
        if (AppProxy.getInstance().getVersionCode() < bankingConfigResp.apmConfig.memoryOpenVersionCode
                && (AdapterCore.getAppEnvHandler().getEnvType() == 0)) {
            ServiceRegistry.getInstance().get(PreferenceWriter.class).putBoolean(false);
        } else {
            if (bankingConfigResp.apmConfig.memoryConfig != null) {
                MemoryMonitorManager.getInstance().applyConfig(bankingConfigResp.apmConfig.memoryConfig);
            }
        }
    }

    private void initNetworkAndErrorHandler() {
        // Replaces RxJava's global error handler. Without one, errors that cannot be delivered to
        // a subscriber are rethrown to the thread's uncaught-exception handler. Here they are only
        // logged at verbose level, a null throwable included.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) throws Exception {
                if (t != null) {
                    SLog.verbose(TAG, t.getMessage());
                } else {
                    SLog.verbose(TAG, "something error happened");
                }
            }
        });

        HttpRetryInterceptor.getInstance().setRetryStrategy(new RetryInterceptor());
        NetConfigProvider.getInstance().initNet(AppProxy.getInstance().getContext());
        ErrorHandlerRegistrar.registerErrorCodeHandlers();
    }

    /**
     * Registers the callback and reconciles the persisted flags with the version code before
     * anything is loaded.
     */
    private void initSoLoader() {
        SystemLoader.init(context, AppProxy.getInstance().getApplicationId());
        // Must be set before SystemLoader.loadSo at the end, or the load outcome would not reach
        // soLoadCallback.
        SystemLoader.getInstance().setCallback(soLoadCallback);
        MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();
        if (mmkv != null) {
            // A missing key reads as false.
            soLoadedNoEncrypt = mmkv.decodeBool(KEY_HAS_LOAD_SO_NO_ENCRYPT, false);
            int currentVersionCode = AppProxy.getInstance().getVersionCode();
            // Reads 0 when no version has been stored, so a first install always counts as a
            // version change. Example: stored 25000 and current 25100 differ, so the flag is reset
            // to false, 25100 is stored, and SystemLoader's cached data is cleared.
            int lastVersionCode = mmkv.decodeInt(KEY_VERSION_CODE, 0);
            SLog.verbose(TAG, "lastVersionCode= " + lastVersionCode + ", versionCode= " + currentVersionCode);
            if (currentVersionCode != lastVersionCode) {
                soLoadedNoEncrypt = false;
                mmkv.encode(KEY_VERSION_CODE, currentVersionCode);
                mmkv.encode(KEY_HAS_LOAD_SO_NO_ENCRYPT, soLoadedNoEncrypt);
                mmkv.apply();
                // 版本变化时清除so相关数据
                SystemLoader.clearMmkvOfSoData();
            }
        }
        // Runs even when MMKV is null; the flag then stays false and nothing is cleared.
        SystemLoader.loadSo();
    }

    private void initNetDiagnosis() {
        // Env type 0 selects the production APM host and any other type the test host; the event
        // path is appended in the builder below.
        String url = (AdapterCore.getAppEnvHandler().getEnvType() == 0) ? "https://apm.bank.example" :
                "https://apm-uat1.uat.bank.example";
        // Debug mode is on whenever AppProxy does not mark the build as external. The extra info
        // attached to uploads is the app version name and the current user id.
        NetDiagnosis.getInstance().init(context, new CoreConfigInfo.CoreConfigInfoBuilder()
                .withEnv(AdapterCore.getAppEnvHandler().getEnvName())
                .withDebug(!AppProxy.getInstance().isExternal())
                .withUploadUrl(url + "/apms/v1/event")
                .withOkHttpClient(AdapterCore.getNetAdapterHandler().getOkHttpClient())
                .withMoreInfoInf(new CoreConfigInfo.MoreInfoProvider() {
                    @Override
                    public String getMoreInfo() {
                        return AppProxy.getInstance().getVersionName();
                    }

                    @Override
                    public String getExtraInfo() {
                        return AdapterCore.getUserHandler().getUserId();
                    }
                }).build());

        // The cleanup runs on the CPU pool, so startup does not wait for it. Any exception is
        // caught and only logged, so a failure never reaches init.
        AppThreads.executeCpu(() -> {
            try {
                NetDiagnosis.getInstance().deleteOuterDays(7);
                AdapterCore.getLogHandler().debug(TAG, "DiagnosisCore cleanData success");
            } catch (Exception e) {
                AdapterCore.getLogHandler().debug(TAG, "DiagnosisCore cleanData failed " + e);
            }
        });
    }

    /**
     * Maps each path to an activity class name. These are also the keys the "jump" command looks
     * up through Router.getRouteTable.
     */
    private void registerRouterPages() {
        Router.registerRoute("/user/login", LoginActivity.class.getCanonicalName());
        Router.registerRoute("/user/register", RegisterActivity.class.getCanonicalName());
        Router.registerRoute("/user/verifycode", VerifyCodeActivity.class.getCanonicalName());
        Router.registerRoute("/user/entermobilenumber", PhoneNumActivity.class.getCanonicalName());
        Router.registerRoute("/user/verifypincode", VerifyPinCodeActivity.class.getCanonicalName());
        Router.registerRoute("/user/setpincode", SetPinCodeActivity.class.getCanonicalName());
        Router.registerRoute("/user/set_pwd", SetPwdActivity.class.getCanonicalName());
        Router.registerRoute("/user/update_pwd", UpdatePwdActivity.class.getCanonicalName());
        Router.registerRoute("/user/enter_pwd", PasswordActivity.class.getCanonicalName());
        Router.registerRoute("/user/verify_dob", VerifyDobActivity.class.getCanonicalName());
        Router.registerRoute("/user/nikdob", VerifyNikDobActivity.class.getCanonicalName());
        // 用户中心facial verification人脸识别等
        Router.registerRoute("/user/facialpage", CustomerServiceBeginActivity.class.getCanonicalName());
        Router.registerRoute("/user/facial_call", CustomerServiceCallActivity.class.getCanonicalName());
        Router.registerRoute("/user/facial_user_info", FacialUserInfoActivity.class.getCanonicalName());
        Router.registerRoute("/user/facial_verification", FacialVerificationActivity.class.getCanonicalName());
        Router.registerRoute("/user/onetimepassword", OneTimePasswordActivity.class.getCanonicalName());
        Router.registerRoute("/user/onetimepin", OneTimePinActivity.class.getCanonicalName());
        // PDF浏览
        Router.registerRoute("/user/pdfpreview", PdfActivity.class.getCanonicalName());
        Router.registerRoute("/user/pdfpreview", PdfActivity.class.getCanonicalName());
        // 基础业务
        Router.registerRoute("/app/main", MainActivity.class.getCanonicalName());
        Router.registerRoute("/react/base", DBBaseReactActivity.class.getCanonicalName());

        Router.registerRoute("/me/takecertificatephoto", KtpCameraActivity.class.getCanonicalName());
        Router.registerRoute("/me/address_proof", AddressProofActivity.class.getCanonicalName());

        // The scheme, host and login path for Router come from this class's constants; the login
        // path is the one interceptRoute special-cases.
        Router.setDefaultScheme(ApplicationDelegate.DEEPLINK_HOST);
        Router.setDefaultHost(ApplicationDelegate.APP_ROUTE_KEY);
        Router.setLoginPath("/user/login");
        // Priority 2 puts it ahead of the interceptors added at the default priority (0).
        Router.getGlobalInterceptors().insertByPriority(new LinkInterceptor(), 2);
        // Delegates to interceptRoute, which can end the chain by returning null.
        Router.addInterceptor(chain -> {
            return interceptRoute(chain);
        });
    }

    /**
     * Returning null stops the route, and chain.proceed lets it continue. There are three cases by
     * path: login, main, and every other path.
     */
    private RouteResult interceptRoute(InterceptorChain chain) {
        RouteRequest request = chain.getRequest();
        if (null != request) {
            // With no MainActivity alive, login is not opened directly. Main is opened on its home
            // tab with key_goto_login, and the original request is dropped.
            if ("/user/login".equals(request.getPath())) {
                if (null == AppManager.getInstance().findActivity(MainActivity.class)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("__tabid__", "home");
                    bundle.putBoolean("key_goto_login", true);
                    AdapterCore.getRouterAdapterHandler().openPage(null == context ? AppProxy.getInstance().getApplication() : context, "/app/main", bundle);
                    return null;
                } else {
                    SLog.verbose("OkRouter", "---is login path---, add flag");
                    // With main alive, the flags are replaced by SINGLE_TOP and CLEAR_TOP, so an
                    // existing instance of the target is reused and the activities above it are
                    // finished.
                    request.clearFlags();
                    request.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } else if ("/app/main".equals(request.getPath())) {
                // A request for main is dropped when Router.isLoaderLoaded reports true for the
                // current activity's class name.
                if (AppManager.getInstance().getCurrentActivity() != null && Router.isLoaderLoaded(AppManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                    SLog.verbose("OkRouter", "need to goto main page, but as some page in whiteList is current page, so don't to do that");
                    return null;
                }
            } else {
                // Any other path requested from such a current activity is dropped with a failure
                // toast, but only while the user is logged in; logged-out users proceed.
                if (AppManager.getInstance().getCurrentActivity() != null && Router.isLoaderLoaded(AppManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                    if (ServiceRegistry.getInstance().get(IUserManager.class).isLogin()) {
                        SLog.verbose("OkRouter", "current page is video call page, won't open some other page except main and login page when in login state");
                        ToastUtils.showToastData(new ToastData(R.string.bke_toast_not_goto_next_page, "failure"));
                        return null;
                    }
                }
            }
        }
        return chain.proceed();
    }

    private void initSuperRouter() {
        AdapterCore.getLogHandler().info(TAG, "initSuperRouter");
        // Builds the SuperRouter setup in one chain: the builtin table, default processors,
        // navigator and handler, a web page processor at priority 999, eight native action
        // handlers, then the routes. The first seven routes are native actions keyed by a name and
        // an optional sub-name. Each remaining route maps a path from registerRouterPages to the
        // native page of the same path.
        SuperRouterManager.getInstance()
                .loadBuiltinRouterTableAsync()
                .registerDefaultProcessors()
                .setNavigateHandler(new RouterNavigator())
                .setSuperRouterHandler(new SuperRouterHandler())
                .registerProcessor(new WebPageInterceptor(), 999)
                .registerNativeActionHandler(new DefaultPnHandler())
                .registerNativeActionHandler(new LiveChatPnHandler())
                .registerNativeActionHandler(new BindShopeeHandler())
                .registerNativeActionHandler(new CampaignReferralHandler())
                .registerNativeActionHandler(new LinkShopeeHandler())
                .registerNativeActionHandler(new SdkShopeeHandler())
                .registerNativeActionHandler(new DefaultDeeplinkHandler())
                .registerNativeActionHandler(new OpenAppDeeplinkHandler())
                .registerRouter(new SuperRouterModel("main", "",
                        new SuperRouterIdentifier("native", "action", "", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("page", "",
                        new SuperRouterIdentifier("native", "action", "", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("url", "",
                        new SuperRouterIdentifier("native", "action", "", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("link", "shopee",
                        new SuperRouterIdentifier("native", "action", "", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("bind", "shopee",
                        new SuperRouterIdentifier("native", "action", "", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("sdk", "shopee",
                        new SuperRouterIdentifier("native", "action", "", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("campaign", "referral",
                        new SuperRouterIdentifier("native", "action", "", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/login", "",
                        new SuperRouterIdentifier("native", "page", "/user/login", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/register", "",
                        new SuperRouterIdentifier("native", "page", "/user/register", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/verifycode", "",
                        new SuperRouterIdentifier("native", "page", "/user/verifycode", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/entermobilenumber", "",
                        new SuperRouterIdentifier("native", "page", "/user/entermobilenumber", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/verifypincode", "",
                        new SuperRouterIdentifier("native", "page", "/user/verifypincode", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/setpincode", "",
                        new SuperRouterIdentifier("native", "page", "/user/setpincode", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/set_pwd", "",
                        new SuperRouterIdentifier("native", "page", "/user/set_pwd", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/update_pwd", "",
                        new SuperRouterIdentifier("native", "page", "/user/update_pwd", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/enter_pwd", "",
                        new SuperRouterIdentifier("native", "page", "/user/enter_pwd", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/facialpage", "",
                        new SuperRouterIdentifier("native", "page", "/user/facialpage", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/facial_call", "",
                        new SuperRouterIdentifier("native", "page", "/user/facial_call", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/facial_user_info", "",
                        new SuperRouterIdentifier("native", "page", "/user/facial_user_info", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/facial_verification", "",
                        new SuperRouterIdentifier("native", "page", "/user/facial_verification", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/onetimepassword", "",
                        new SuperRouterIdentifier("native", "page", "/user/onetimepassword", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/onetimepin", "",
                        new SuperRouterIdentifier("native", "page", "/user/onetimepin", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/user/pdfpreview", "",
                        new SuperRouterIdentifier("native", "page", "/user/pdfpreview", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/app/main", "",
                        new SuperRouterIdentifier("native", "page", "/app/main", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/react/base", "",
                        new SuperRouterIdentifier("native", "page", "/react/base", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/me/takecertificatephoto", "",
                        new SuperRouterIdentifier("native", "page", "/me/takecertificatephoto", new SuperRouterOptions(), ""), ""))
                .registerRouter(new SuperRouterModel("/me/address_proof", "",
                        new SuperRouterIdentifier("native", "page", "/me/address_proof", new SuperRouterOptions(), ""), ""));
    }

    /**
     * Public and uses no instance state except through logoutAndGoToLogin, which reads context.
     * The common headers are built once here from the debug flag and handed to CommandManager
     * along with the report callback.
     */
    public void initCommandHandlers() {
        // The cast requires buildCommonHeaders to return a HashMap; any other Map type throws
        // ClassCastException here.
        HashMap<String, String> headers = (HashMap<String, String>) CommonHeaders.buildCommonHeaders(AppProxy.getInstance().isDebug());
        CommandManager.getInstance().setHeaders(headers);
        // Strategy outcomes are reported (failures to Sentry) by the report callback.
        CommandManager.getInstance().setReportCallback(new StrategyCommandInterfaceImpl());

        //push命令
        CommandManager.getInstance().registerCommand("push", new DefaultPushCmdHandler());
        //使用jump命令跳转到相应的页面
        CommandManager.getInstance().registerCommand("jump", new DefaultJumpCmdHandler(key -> {
            // The lookup runs when a jump command executes, not at registration. Routes that
            // registerRouterPages adds later in init are therefore found.
            return Router.getRouteTable().get(key);
        }));
        //关闭页面
        CommandManager.getInstance().registerCommand("pop", new DefaultPopCmdHandler());
        //退出app
        CommandManager.getInstance().registerCommand("exit", new AppExitCmdHandler());
        //app更新
        CommandManager.getInstance().registerCommand("update", new AppUpdateCmdHandler(new UserCommandInterfaceImpl()));
        //重置app
        CommandManager.getInstance().registerCommand("reset", new AppResetCmdHandler());
        //重启app
        CommandManager.getInstance().registerCommand("relaunch", new AppRelaunchCmdHandler());
        //登出app
        CommandManager.getInstance().registerCommand("logout", new DefaultLogoutCmdHandler(() -> logoutAndGoToLogin()));
        // 本地文件操作的命令
        CommandManager.getInstance().registerCommand("file", new FileCmdHandler());
        // 行为事件打点
        CommandManager.getInstance().registerCommand("report", new DefaultReportCmdHandler(new ReportCommandInterfaceImpl()));
        // 上传日志文件
        CommandManager.getInstance().registerCommand("xlog", new DefaultLogUploadCmdHandler(new XLogCommandInterfaceImpl()));
        //展示toast
        CommandManager.getInstance().registerCommand("toast", new DefaultToastCmdHandler());
        //alert的命令
        CommandManager.getInstance().registerCommand("alert", new AlertCmdHandler());

        // The three network commands share one handler type and differ only in the mode string
        // given to NetCommandInterfaceImpl.
        CommandManager.getInstance().registerCommand("fetch", new NetCommandHandler(new NetCommandInterfaceImpl("fetch")));
        CommandManager.getInstance().registerCommand("download", new NetCommandHandler(new NetCommandInterfaceImpl("download")));
        CommandManager.getInstance().registerCommand("upload", new NetCommandHandler(new NetCommandInterfaceImpl("upload")));
        //重置RN
        CommandManager.getInstance().registerCommand("resetRN", new RNCommandHandler(new ReactUpdateCommandInterfaceImpl()));
        //更新RN
        CommandManager.getInstance().registerCommand("updateRN", new RNCommandHandler(new ReactUpdateCommandInterfaceImpl()));
        //缓存命令
        CommandManager.getInstance().registerCommand("cache", new CacheCommandHandler(new CacheCommandInterfaceImpl()));
    }

    /**
     * Sets the config classes and adds the "APP" listener before the two initConfig calls, so any
     * delivery from those calls reaches onConfigUpdated.
     */
    private void initConfig() {
        SLog.verbose(TAG, "InitConfigTask");
        ConfigManager.getInstance().setConfigClasses(BankingConfigResp.class, DefaultConfigResp.class);
        // The config service identifies the app by its application id.
        ConfigManager.getInstance().setAppId(AppProxy.getInstance().getApplicationId());
        ReactUpdateManager.get().adaptReactUpdate(RnConfigUpdate.getInstance());
        // onConfigUpdated treats type 0 as the high config and type 1 as the default config, the
        // same numbers passed to initConfig below.
        ConfigManager.getInstance().addListener("APP", ApplicationDelegate.this::onConfigUpdated);
        //初始化动态配置
        ConfigManager.getInstance().initConfig(0);

        //初始化静态配置
        ConfigManager.getInstance().initConfig(1);
        // Initialized last, with the Application rather than the stored context.
        KeyStoreUtils.getInstance().init(AppProxy.getInstance().getApplication(), "shopee");
    }

    /**
     * getInstance is called only for its side effects; the returned manager is discarded.
     * PreferenceWriter must already be in ServiceRegistry, or the next line throws
     * NullPointerException.
     */
    private void initTracker() {
        ApmManager.getInstance();
        ServiceRegistry.getInstance().get(PreferenceWriter.class).putStringArray(new String[]{"MainActivity"});
        ApmConfigManager.getInstance().initEventTracker();
        ApmConfigManager.getInstance().initMdap();
    }

    private void initEventCenter() {
        // Reads whatever high config exists right after initConfig. When it is null or event
        // center is disabled, nothing is set up, and handleConfig never revisits this.
        // eventCenterConfig must be non-null whenever the response exists.
        BankingConfigResp bankingConfigResp = (BankingConfigResp) ConfigManager.getInstance().getHighConfig();
        if (bankingConfigResp != null && bankingConfigResp.eventCenterConfig.eventCenterEnable) {
            EventCenterManager eventCenterManager = EventCenterManager.getInstance();
            eventCenterManager.setInfoProvider(new PhEventCenterParamsProvider());
            // The lifecycle callbacks are registered only on the enabled path, once per call to
            // this method.
            AppProxy.getInstance().getApplication().registerActivityLifecycleCallbacks(new EventCenterActivityLifecycleCallbacks());
            BankingConfigResp.EventCenterConfig eventCenterConfig = bankingConfigResp.eventCenterConfig;
            eventCenterManager.setEnabled(eventCenterConfig.eventCenterEnable);
            eventCenterManager.setMaxCount(eventCenterConfig.reportCountLimit);
            eventCenterManager.setUploadInterval(eventCenterConfig.timeInterval);
            eventCenterManager.setBatchCount(eventCenterConfig.retryCount);
            eventCenterManager.setSessionTimeout(eventCenterConfig.retryDelay);
        }
    }

    /**
     * Runs on the main thread for each EventCode posted while registered. Codes 1–3 and 9–12 are
     * only logged; 5, 6, 7, 8 and 13 go through unregisterAndReport; 4 and any other code are
     * ignored. Example: after code 5, a later code 1 is never received, because the delegate is no
     * longer subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEventReport(EventCode code) {
        switch (code.getCode()) {
            case 1:
                ApmManager.getInstance().logEvent(TRUE_TIME_LONG_EVENT);
                break;
            case 2:
                ApmManager.getInstance().logEvent(TRUE_TIME_FAILED_EVENT);
                break;
            case 3:
                ApmManager.getInstance().logEvent(SECURITY_EMPTY_DFP_EVENT);
                break;

            case 5:
                unregisterAndReport(SECURITY_RISK_ROOT_EVENT);
                break;
            case 13:
                unregisterAndReport(SECURITY_RISK_MAGISK_EVENT);
                break;

            case 6:
                unregisterAndReport(SECURITY_RISK_EMULATOR_EVENT);
                break;
            case 7:
                unregisterAndReport(SECURITY_RISK_DEBUG_EVENT);
                break;
            case 8:
                unregisterAndReport(SECURITY_RISK_HOOK_EVENT);
                break;

            case 9:
                ApmManager.getInstance().logEvent(SECURITY_RETRY_GET_VALID_DEVICE_DATA_EVENT);
                break;
            case 10:
                ApmManager.getInstance().logEvent(SECURITY_FORCE_GET_VALID_DEVICE_DATA);
                break;
            case 11:
                ApmManager.getInstance().logEvent(SECURITY_SDK_INIT_FAILED);
                break;
            case 12:
                ApmManager.getInstance().logEvent(AURORA_DEBUG_UPLOAD_FAILED);
                break;
        }
    }

    /**
     * The isRegistered check means a run of risk events unregisters only once, while each call
     * still logs its event. Only attachBaseContext registers the delegate again.
     */
    public void unregisterAndReport(String eventId) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ApmManager.getInstance().logEvent(eventId);
    }

    /**
     * Type 0 passes the high config to handleConfig, which ignores null. Type 1 only logs the
     * default config's module switches, and other types are ignored. defaultConfig and
     * moduleConfig must be non-null whenever the default response exists.
     */
    private void onConfigUpdated(int type) {
        if (type == 0) {
            BankingConfigResp config = (BankingConfigResp) ConfigManager.getInstance().getHighConfig();
            handleConfig(config);
        } else if (type == 1) {
            DefaultConfigResp config = (DefaultConfigResp) ConfigManager.getInstance().getDefaultConfig();
            if (config != null) {
                SLog.verbose(TAG, "biometrics:" + config.defaultConfig.moduleConfig.biometrics);
                SLog.verbose(TAG, "shopeeConnect:" + config.defaultConfig.moduleConfig.shopeeConnect);
                SLog.verbose(TAG, "uid:" + config.defaultConfig.moduleConfig.uid);
            } else {
                SLog.warn(TAG, "There is no default config～");
            }
        }
    }

    /**
     * The version code 25100, version name and channel are fixed here. getVersionCode in
     * initSoLoader and handleMemoryConfig reads this value, so this must run before init.
     */
    public void initCommonLibrary(Application application) {
        CerPathUtil.setCerDir("/files/cer");
        AppProxy.getInstance().init(application, application.getPackageName(), true, 25100, "2.51.0", 0, false, "")
                .setChannelName(AppChannel.getAppChannel());
        LogServerEnv.setApmHosts("https://apm.bank.example", "https://apm-uat1.uat.bank.example");
        // The backend setting, when given, stands for the log hosts and the video config center
        // too (unset keeps theirs).
        LogServerEnv.setApmHosts(RegionConfig.backendUrl(), RegionConfig.backendUrl());
        CommonUtilsApi.setConfigBaseUrl(RegionConfig.backendUrl());
        // Logs go to a BKE folder under the app's files dir. Level 0 and console-off hold until
        // handleConfig applies a logLevel of 0 or more.
        LogConfig.getInstance().setLogDir(application.getFilesDir().getPath() + "/BKE");
        LogConfig.getInstance().setLogLevel(0);
        LogConfig.getInstance().setConsoleLogOpen(false);
        // Reads the console flag set just above, so setConsoleLogOpen must stay before this call.
        LiveLogManager.init(application, 1, LogConfig.getInstance().isOpenConsoleLog(), "BKE");
        LiveLogManager.setRegion("PH");
        SafeModeManager.getInstance().init(application, 1);
        // Gets the version name from AppProxy, so it must follow AppProxy.init.
        new JavaCrashCatcher().init(application, AppProxy.getInstance().getVersionName());
    }

    /**
     * Stores the context used by init's steps and subscribes to EventBus. A second call without
     * unregistering makes EventBus throw, because the subscriber is already registered.
     */
    public void attachBaseContext(Context base) {
        context = base;
        EventBus.getDefault().register(this);
    }

    /**
     * Synchronized so config deliveries run one at a time. A null resp is ignored. Otherwise
     * reactUpdateConfig, sslConfig, logConfig, authConfig, timeConfig and apmConfig must be
     * non-null, because they are dereferenced without checks.
     */
    public synchronized void handleConfig(BankingConfigResp resp) {
        SLog.verbose(TAG, "handleConfig:" + resp);
        if (resp == null) {
            return;
        }
        // quickFixConfig is the only section checked for null.
        if (resp.quickFixConfig != null) {
            SafeModeManager.getInstance().setIssueEntities(resp.quickFixConfig.issueEntities);
        }

        if (resp.reactUpdateConfig.config != null) {
            // The release id changes only when the react update section carries a config block.
            ReactUpdateReportManager.get().setReleaseId(resp.reactUpdateConfig.config.configVersion);
        }

        // Example: url "U" with lastModify "L" gives key "U-L". An unseen key reads true, so it
        // downloads. Verified success stores false, so later deliveries with the same url and
        // timestamp skip it. A failure leaves it true, so the next delivery retries. A new
        // lastModify on the same url forms a new key and downloads again.
        String cerUrl = resp.sslConfig.sslZipDownloadUrl;
        // 加上更新时间标记，url相同但cer文件不同时需要重新下载
        String key = cerUrl + "-" + (resp.sslConfig.config == null ? "" : resp.sslConfig.config.lastModify);
        boolean shouldDownloadCer = StorageManager2.getInstance().getDefaultMMKV().getBoolean(key, true);
        // An empty URL never downloads, whatever the stored flag says.
        if (!TextUtils.isEmpty(cerUrl) && shouldDownloadCer) {
            //事件上报
            NetErrorUpgradeManager.getInstance().reportCertEvent("DownloadCertBegin", NetErrorUpgradeManager.getInstance().createEventBundle());
            SLog.verboseFormat(TAG, "[dynamic_config_download] url is %s", cerUrl);
            CerManager.getInstance().downloadZipFromCDN(cerUrl, new CerManager.CerCallback() {
                @Override
                public void onZipVerified(boolean success) {
                    if (success) {
                        SLog.verbose(TAG, "[dynamic_config_download] download zip of high config success");
                        StorageManager2.getInstance().getDefaultMMKV().putBoolean(key, false);
                    } else {
                        SLog.verbose(TAG, "[dynamic_config_download] download zip of high config failed");
                    }
                }

                @Override
                public void onCertUpdated() {
                    SLog.verbose(TAG, "[dynamic_config_download] onCdnCertUpdated");
                    NetErrorUpgradeManager.getInstance().reportCertUpdated();
                }
            });
        }
        // 日志级别
        if (resp.logConfig.logLevel >= 0) {
            LogConfig.getInstance().setLogLevel(resp.logConfig.logLevel);
        }

        if (resp.authConfig.openBiometrics) {
            // Only status 1 enables touch ID. -2 and -1 only log, and any other result does
            // nothing, leaving the flag at its previous value.
            int checkResult = FingerprintUtil.checkFingerprintStatus(AppProxy.getInstance().getContext());
            if (-2 == checkResult) {
                SLog.warn(TAG, "当前设备不支持指纹功能");
            } else if (-1 == checkResult) {
                SLog.warn(TAG, "当前系统没有可用的指纹，需要去设置");
            } else if (1 == checkResult) {
                SLog.warn(TAG, "当前系统指纹功能可用 STATUS_USABLE");
                AppProxy.getInstance().setEnableTouchIDFun(true);
            }
        } else {
            // Turning biometrics off in config always disables touch ID, whatever the device
            // supports.
            SLog.verbose(TAG, "close touch id by config");
            AppProxy.getInstance().setEnableTouchIDFun(false);
        }

        //控制是否显示第三方入口
        SLog.verbose(TAG, "will call setNeedShowThirdEntrance(true) by isOpenShopeeConnect=" + resp.authConfig.openShopeeConnect);
        // The third-party entrance flag mirrors the auth config switch, and each delivery
        // overwrites it.
        if (resp.authConfig.openShopeeConnect) {
            AppProxy.getInstance().setNeedShowThirdEntrance(true);
        } else {
            AppProxy.getInstance().setNeedShowThirdEntrance(false);
        }
        // The flag passed here is the timeConfig switch from each config delivery.
        TrueTimeController.setConfigSwitch(resp.timeConfig.trueTimeEnabled);
        // Runs last; apmConfig must be non-null here.
        handleMemoryConfig(resp);
    }

    /**
     * The steps run in this order on the calling thread, apart from work some of them hand to
     * worker pools. initSoLoader comes first and uses the context from attachBaseContext, and
     * initConfig comes before initEventCenter, which reads the config it loads.
     */
    public void init() {
        //so加载
        initSoLoader();

        // Creates the main delegate now, so its EventBus subscribers hear app-wide events.
        MainDelegate.getInstance();

        //config处理
        initConfig();

        //EventCenter 注册
        initEventCenter();

        //Tracker
        initTracker();

        //命令
        initCommandHandlers();

        //网络和错误处理
        initNetworkAndErrorHandler();

        //注册路由
        registerRouterPages();

        //superRouter初始化
        initSuperRouter();

        //网络诊断
        initNetDiagnosis();
    }
}

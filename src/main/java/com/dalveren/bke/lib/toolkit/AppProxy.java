/*
 * Holds process-wide app state behind one lazily created instance. It keeps the Application and
 * Context, version and build identity, the external/debug flags, update and login flags,
 * listeners, and three string-keyed maps of ad hoc values. An init overload (or setApplication)
 * must run before getApplication, getContext, getAppName, setAppName, getCachedId or the
 * listener-less branch of notifyUnauthorized. Each of those throws IllegalAccessError while the
 * Application is null. The external and debug flags given to init decide isRelease and whether
 * setEnablePhoneNumRuleCheck honours its argument.
 */
package com.dalveren.bke.lib.toolkit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.HashMap;
import java.util.Map;

/**
 * description：Application代理类
 */

public final class AppProxy {
    private static final String TAG = "AppProxy";
    /**
     * Static, so it is shared by every AppProxy instance, unlike the other fields. Both init
     * overloads and setApplication write it, and getApplication and getContext read it as the
     * initialization check.
     */
    private static Application application;
    private String versionName;//应用版本信息
    /**
     * A strong reference kept until setMainActivity is called again, possibly with null.
     */
    private Activity mainActivity = null;
    private String appName;//app名字

    /**
     * applicationId, versionCode and rnBundleVersion are set only by the seven-argument init
     * overloads. After the Context-based init they stay null or 0.
     */
    private String applicationId;
    private int versionCode;
    private String rnBundleVersion;
    public interface UnauthorizedListener {
        void onUnauthorized(boolean notShowLoginPopup);
    }
    public interface Listener {
        void onEvent();
    }

    private Context context;
    private UnauthorizedListener unauthorizedListener = null;
    /**
     * Per-process key-value stores behind the put/get methods: plain HashMaps with no locking, and
     * nothing is persisted.
     */
    private final Map<String, Integer> intMap = new HashMap<>();
    private final Map<String, Boolean> booleanMap = new HashMap<>();
    private final Map<String, String> stringMap = new HashMap<>();
    private boolean runInBackground = false;
    /**
     * Empty until getCachedId first fills it from AppSignUtils.getCertificateSha1Fingerprint.
     */
    private String cachedId = "";
    /**
     * Both flags default to true until init runs, so isRelease returns false before init.
     */
    private boolean external = true;
    private boolean debug = true;

    private boolean enableResultToast = false;
    //手机号输入框格式校验
    private boolean enablePhoneNumRuleCheck = true;
    private boolean needShowThirdEntrance=true;
    private boolean enableTouchIDFun=true;
    private boolean status;
    private boolean needShopeeTestId = false;
    private String channelName;
    private int buildNumber = 0;
    private boolean forcedUpdate = false;//是否有强制更新信息
    private boolean adviceUpdate = false;//是否建议更新
    private boolean goToLogin;
    private boolean loggedIn;
    private boolean routerIntercepted;
    public boolean isGeneralLogin() {
        return generalLogin;
    }

    public void setGeneralLogin(boolean generalLogin) {
        this.generalLogin = generalLogin;
    }

    private boolean generalLogin = true;//用于指示进入哪个入口界面
    private Listener listener = null;
    public boolean isNeedShowThirdEntrance() {
        return needShowThirdEntrance;
    }
    /**
     * Calls the listener on the caller's thread. With none registered the event is dropped, not
     * replayed by a later setListener.
     */
    public void notifyReady(){
        if (listener != null) {
            listener.onEvent();
        }
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setNeedShowThirdEntrance(boolean needShowThirdEntrance) {
        AdapterCore.getLogHandler().i(TAG, "setNeedShowThirdEntrance:"+needShowThirdEntrance);
        this.needShowThirdEntrance = needShowThirdEntrance;
    }


    public int getBuildNumber() {
        return buildNumber;
    }

    public AppProxy setBuildNumber(int buildNumber) {
        this.buildNumber = buildNumber;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getRnBundleVersion() {
        return rnBundleVersion;
    }

    /**
     * Absent keys, and keys stored with a null value, read as an empty string.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public boolean isRunInBackground() {
        return runInBackground;
    }

    /**
     * Also reports the state to the trace-id handler: "background" when true, an empty string when
     * false.
     */
    public void setRunInBackground(boolean runInBackground) {
        this.runInBackground = runInBackground;
        AdapterCore.getTraceIdHandler().setAppState(runInBackground ? "background" : "");
    }

    /**
     * 内联单例模式
     */
    public static class InstanceHolder {
        private static final AppProxy INSTANCE = new AppProxy();

        private InstanceHolder() {
        }

        public static AppProxy getInstance() {
            return INSTANCE;
        }
    }

    public static AppProxy getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 初始化
     *
     * @param application     application
     * @param external        是否是外部版本
     * @param isDebug         是否是debug
     *
     */
    @Deprecated
    public AppProxy init(Application application, Context cxt,
                         boolean external, String versionName, int env, boolean isDebug) {
       // The env argument is dropped; the rest goes to the five-argument overload.
       return init(application, cxt, external, versionName, isDebug);
    }

    /**
     * 初始化
     *
     * @param application     application
     * @param external        是否是外部版本
     * @param isDebug         是否是debug
     *
     */
    public AppProxy init(Application application, Context cxt,
                         boolean external, String versionName, boolean isDebug) {

        // Checked before any field is written, so a failed call leaves the earlier state
        // untouched.
        if (application == null) {
            throw new IllegalArgumentException("init exception with null Application!");
        }

        this.external = external;
        this.debug = isDebug;
        // cxt may be null; getContext then falls back to the Application's own context.
        this.context = cxt;
        this.application = application;
        this.versionName = versionName;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Api to obtain application instance
     *
     */
    public Application getApplication() {
        // IllegalAccessError is an Error, so callers' catch (Exception) blocks do not catch it.
        if (application != null) {
            return application;
        } else {
            throw new IllegalAccessError("Please initialize the AppProxy first.");
        }
    }

    public String getApplicationId() {return applicationId;}

    /**
     * Whether a link or push is taking the user to the login page.
     */
    public void setGoToLogin(boolean goToLogin) {
        this.goToLogin = goToLogin;
    }

    /**
     * Whether the user has logged in during this run of the app.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Whether the router interceptor redirected the last route.
     */
    public void setRouterIntercepted(boolean routerIntercepted) {
        this.routerIntercepted = routerIntercepted;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(boolean value) {
        AdapterCore.getLogHandler().i(TAG, "--setForcedUpdate-- " + value);
        this.forcedUpdate = value;
    }

    public boolean isAdviceUpdate() {
        return adviceUpdate;
    }

    public void setAdviceUpdate(boolean value) {
        AdapterCore.getLogHandler().i(TAG, "--setAdviceUpdate-- " + value);
        this.adviceUpdate = value;
    }

    public boolean isNeedShopeeTestId() {
        return needShopeeTestId;
    }

    public AppProxy setNeedShopeeTestId(boolean needShopeeTestId) {
        this.needShopeeTestId = needShopeeTestId;
        return this;
    }

    /**
     * 全局维护一个Activity引用，解决Activity引用场景找不到合适的context的问题
     *
     * @param mainActivity 主Activity
     */
    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * 获取主Activity
     */
    public Activity getMainActivity() {
        return mainActivity;
    }

    /**
     * 设置application和context，getContext优先返回appCtx
     *
     * @param appCtx
     */
    public void setApplication(Application application, Context appCtx) {

        // Unlike init, this accepts a null application, after which getApplication and getContext
        // throw.
        this.context = appCtx;
        this.application = application;
    }

    /**
     * The Application must be set even when a Context was supplied. A supplied Context then wins
     * over application.getApplicationContext().
     */
    public Context getContext() {
        if (application == null) {
            throw new IllegalAccessError("Please initialize the AppProxy first.");
        }

        if (context != null) {
            return context;
        }

        return application.getApplicationContext();
    }

    public String getAppName() {
        // Resolved lazily from the package label and kept. If the lookup fails, appName stays
        // empty and the next call tries again; a name set by setAppName skips this.
        if (TextUtils.isEmpty(appName)) {
            PackageManager packageManager = getContext().getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(getApplication().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                AdapterCore.getLogHandler().e(TAG, "getAppName from packageManager.getApplicationInfo NameNotFoundException:", e);
            }
            if (applicationInfo != null) {
                appName = (String) packageManager.getApplicationLabel(applicationInfo);
            }
            AdapterCore.getLogHandler().i(TAG, "getAppName from PackageManager return:" + appName);
        }
        return appName;
    }

    /**
     * Reads the string through the Application's resources. An unknown id is logged in hex and
     * leaves appName unchanged, so getAppName can still fall back to the package label. Other
     * failures, such as an uninitialized proxy, propagate.
     */
    public AppProxy setAppName(@Nullable int appNameId) {
        try {
            appName = getApplication().getResources().getString(appNameId);
            AdapterCore.getLogHandler().i(TAG, "appName="+appName);
        } catch (Resources.NotFoundException e) {
            AdapterCore.getLogHandler().w(TAG, "setAppName(0x" + Integer.toHexString(appNameId) + ") NotFoundException:", e);
        }
        return this;
    }

    public AppProxy setStatus(boolean status) {
        this.status = status;
        return this;
    }

    public boolean isStatus() {
        return this.status;
    }

    public AppProxy setUnauthorizedListener(UnauthorizedListener listener) {
        this.unauthorizedListener = listener;
        return this;
    }

    /**
     * Dispatch order: the registered listener first. Otherwise the Application itself, if it
     * implements UnauthorizedListener. Otherwise only a warning is logged. The flag is passed
     * through unchanged.
     */
    public void notifyUnauthorized(boolean isNeedShowHomePage) {
        AdapterCore.getLogHandler().i(TAG, "call unAuthorized:" + isNeedShowHomePage);
        if (unauthorizedListener != null) {
            unauthorizedListener.onUnauthorized(isNeedShowHomePage);
        } else {
            if (getApplication() instanceof UnauthorizedListener) {
                ((UnauthorizedListener) getApplication()).onUnauthorized(isNeedShowHomePage);
            } else {
                AdapterCore.getLogHandler().w(TAG, "========= no object to dill unAuthorized ~~~~~~~~~~~~");
            }
        }
    }

    public AppProxy setEnableTouchIDFun(boolean status) {
        this.enableTouchIDFun = status;
        return this;
    }

    public boolean isEnableTouchIDFun() {
        return enableTouchIDFun;
    }
    public boolean isEnablePhoneNumRuleCheck() {
        return enablePhoneNumRuleCheck;
    }

    /**
     * The flags are read at call time. With external=true and debug=false the argument is ignored
     * and true is stored. With external=false or debug=true the argument is stored. Before init
     * both flags are true, so the argument is honoured.
     */
    public AppProxy setEnablePhoneNumRuleCheck(boolean enablePhoneNumRuleCheck) {
        if (external&&!debug){//正式外部版本始终开启电话rule check
            this.enablePhoneNumRuleCheck=true;
        }else {
            this.enablePhoneNumRuleCheck = enablePhoneNumRuleCheck;
        }
        return this;
    }

    public boolean isEnableResultToast() {
        return enableResultToast;
    }

    public void setEnableResultToast(boolean enableResultToast) {
        this.enableResultToast = enableResultToast;
    }

    public boolean isExternal() {
        return this.external;
    }

    public boolean isRelease(){
        return this.external && !this.debug;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public void putString(String key, String value) {
        stringMap.put(key, value);
    }

    public String getString(String key, String defValue) {
        final String value = stringMap.get(key);
        return value != null ? value : defValue;
    }

    public void putInt(String key, int value) {
        intMap.put(key, value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * The null check comes before unboxing, so an absent key returns defValue instead of throwing
     * NullPointerException.
     */
    public int getInt(String key, int defValue) {
        final Integer value = intMap.get(key);
        return value != null ? value : defValue;
    }

    public void putBoolean(String key, boolean value) {
        booleanMap.put(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        final Boolean value = booleanMap.get(key);
        return value != null ? value : defValue;
    }

    public boolean isRNLocalDebugMode() {
        return rnLocalDebugMode;
    }

    public void setRNLocalDebugMode(boolean rnLocalDebugMode) {
        this.rnLocalDebugMode = rnLocalDebugMode;
    }

    private boolean rnLocalDebugMode = false;

    /**
     * Computed on first use and kept. If the fingerprint comes back null or empty, the lookup runs
     * again on the next call. getContext makes this throw before init.
     */
    public String getCachedId() {
        if (TextUtils.isEmpty(cachedId))
            cachedId = com.dalveren.bke.lib.toolkit.util.AppSignUtils.getCertificateSha1Fingerprint(getContext());

        return cachedId;
    }

    public AppProxy setChannelName(String channelName){
        this.channelName=channelName;
        return this;
    }

    public String getChannelName(){
        return channelName;
    }

    /**
     * The env argument is dropped; the rest goes to the seven-argument overload.
     */
    @Deprecated
    public AppProxy init(Application application, String appId,
                         boolean external, int versionCode, String versionName, int env, boolean isDebug,
                         String rnBundleVersion) {
        return init(application,appId,external,versionCode,versionName,isDebug, rnBundleVersion);
    }

    /**
     * Leaves context untouched. getContext then returns whatever an earlier setApplication or
     * Context-based init stored, or else application.getApplicationContext().
     */
    public AppProxy init(Application application, String appId,
                         boolean external,  int versionCode,String versionName,boolean isDebug,
                         String rnBundleVersion){
        if (application == null) {
            throw new IllegalArgumentException("init exception with null Application!");
        }

        this.external = external;
        this.debug = isDebug;
        this.application = application;
        this.applicationId=appId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.rnBundleVersion = rnBundleVersion;
        return this;
    }
}

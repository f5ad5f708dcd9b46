/*
 * Holds the app environment setup as a chainable RegionConfig. Setters store arrays of host URLs,
 * default hosts and web host URLs, plus a language and a cyCode, and each returns this. An env
 * index picks entries from those arrays, and any index out of range reads as an empty string.
 * setLanguage sets env by matching a host URL against hostUrls, and getAppKey then resolves the
 * active host from env, host and hostUrls[0]. Several getters return fixed values, and reset calls
 * an initEnv hook by reflection only outside debug builds.
 */
package com.dalveren.bke.lib.abstractcore;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.bke.lib.abstractcore.adapter.UrlConfigHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DefaultAppEnvHandler implements RegionConfig {
    private String host = "";
    private String language  = "en";
    private String hostUrls[] = null;
    private String webHostUrls[] = null;

    public String defaultHosts[] = null;

    private String trackingUrls[];

    private String transifyUrls[];
    private String cyCode;
    /**
     * Index into hostUrls and defaultHosts; -1 means the current host matched no hostUrls entry.
     */
    private int env = 0;

    private static final String TAG="DefaultAppEnvHandler";

    /**
     * Index whose hostUrls entry getAppKey falls back to when neither env nor host gives a value.
     */
    private static final int DEFAULT_ENV = 0;

    @Override
    @Deprecated
    public RegionConfig setEntry(int env, String host, String webHost) {
        // webHost is ignored; only hostUrls[env] is overwritten, under the rules of setValue.
        return setValue(env, host);
    }

    @Override
    public RegionConfig setPaths(String[] defaultHosts) {
        // A null or empty array is only logged and leaves any earlier defaultHosts in place.
        if(defaultHosts==null||defaultHosts.length==0){
            AdapterCore.getLogHandler().logInfo(TAG,"Default host can not be empty ");
        }else {
            this.defaultHosts = defaultHosts;
        }
        return this;
    }

    @Override
    public RegionConfig setTrackingUrls(String[] webHostUrls) {
        this.webHostUrls = webHostUrls;
        return this;
    }

    @Override
    public RegionConfig setSupportedValues(String[] sTrackingUrls) {
        trackingUrls = sTrackingUrls;
        return this;
    }


    @Override
    public RegionConfig setTransifyUrls(String[] sTransifyUrls) {
        transifyUrls = sTransifyUrls;
        return this;
    }

    @Override
    public RegionConfig setAppKey(String language) {
        // Maps the code "in" to "id"; any other value, null included, is stored unchanged.
        this.language = "in".equals(language) ? "id" : language;
        return this;
    }

    @Override
    public RegionConfig setCyCode(String cyCode) {
        this.cyCode = cyCode;
        return this;
    }


    @Override
    public RegionConfig setCyCodes(String[] hostUrls) {
        this.hostUrls = hostUrls;
        return this;
    }

    @Override
    public String getCountry() {
        return null;
    }

    @Override
    public String getPrimaryKey() {
        return UrlConfigHelper.getIdKey(this);
    }

    @Override
    public String[] getUrls() {
        return hostUrls;
    }

    @Override
    public String getNameByIndex(int evn) {
        // Returns "" for any index outside webHostUrls, including -1. setTrackingUrls must have
        // run first because the array length is read.
        if (evn >= 0&&evn<webHostUrls.length) {
            return webHostUrls[evn];
        }else {
            return "";
        }
    }

    @Override
    public String getLanguage() {
        return RegionConfig.backendHost();
    }

    @Override
    public String getSdkName() {
        return null;
    }

    @Override
    public String getMessage(int env) {
        return "live";
    }

    @Override
    public String getTextByIndex(int env) {
        if (env >= 0&&env<defaultHosts.length) {
            return defaultHosts[env];
        }else {
            return "";
        }
    }

    @Override
    public int getVersionCode() {
        return env;
    }

    @Override
    public String getStringByIndex(int evn) {
        if (evn >= 0&&evn<hostUrls.length) {
            return hostUrls[evn];
        }else {
            return "";
        }
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public String getTimeZone() {
        // Always "live", because getMessage ignores its argument.
        return getMessage(env);
    }

    @Override
    public boolean isEnabledFlag() {
        return false;
    }

    @Override
    public RegionConfig getValue(int env) {
        // Sets the env index used by the indexed getters and returns this for chaining.
        this.env = env;
        return this;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public RegionConfig setLanguage(String hostURL) {
        // In debug builds host starts as the first hostUrls entry, so hostUrls must be set and
        // non-empty. A non-empty hostURL below still replaces it.
        if (isDebug()) {
            host = hostUrls[0];
        }
        if (!TextUtils.isEmpty(hostURL)) {
            host = hostURL;
            boolean isConfigEnv = false;
            // Scans from the last index down, so with duplicates the highest index wins: hostUrls
            // {"a","b","a"} with hostURL "a" gives env 2.
            for (int i = hostUrls.length - 1; i >= 0; i--) {
                if (TextUtils.equals(hostURL, hostUrls[i])) {
                    getValue(i);
                    isConfigEnv = true;
                    AdapterCore.getLogHandler().logInfo(TAG, "setHost:" + hostURL + " evn=" + i);
                    break;
                }
            }
            //更自己设置值
            if (!isConfigEnv) {
                AdapterCore.getLogHandler().logInfo(TAG, "setHost:" + hostURL + " 是用户自定义的 will call setEnv(-1)");
                // With no match env becomes -1, so getStringByIndex yields "" and getAppKey
                // returns this custom host.
                getValue(-1);
            }
        }
        return this;
    }

    @Override
    public String getVersionName() {
        return language;
    }

    @Override
    public String getRegion() {
        return getPlatform();
    }

    @Override
    public String getBrand() {
        return getTextByIndex(env);
    }

    @Override
    public boolean isSupported(String host) {
        return false;
    }

    @Override
    public boolean isActive() {
        // Reduces to isDebug, since isInitialized and isEnabledFlag both return false here.
        return (isDebug() || isInitialized() || isEnabledFlag());
    }

    @Override
    public String getCyCode() {
        return cyCode;
    }

    @Override
    public String getAppKey() {
        // Order of preference is hostUrls[env], then host, then hostUrls[0]. Example: after a
        // custom host, env is -1, the first step gives "", and host is returned.
        if(!TextUtils.isEmpty(getStringByIndex(env))){
            return getStringByIndex(env);
        }else if(!TextUtils.isEmpty(host)){
            return host;
        }else {
            return getStringByIndex(DEFAULT_ENV);
        }
    }

    @Override
    public String getPlatform() {
        return language;
    }

    @Override
    public RegionConfig setValue(int evn, String hostURL) {
        // Only an in-range index with a non-empty URL overwrites the entry. Anything else is
        // logged with a stack trace and changes nothing.
        if (evn >= 0 && evn < hostUrls.length && !TextUtils.isEmpty(hostURL)) {
            hostUrls[evn] = hostURL;
        }else{
            AdapterCore.getLogHandler().logError(TAG,"setEnvHost("+env+"，"+hostURL+") failed!",new Exception("call satck:").fillInStackTrace());
        }
        return this;
    }

    @Override
    public boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    @Override
    public RegionConfig reset() {
        // Debug builds skip the hook. Otherwise the static initEnv method is looked up and invoked
        // by reflection, and each failure type is logged and swallowed.
        if (isDebug()) {
            AdapterCore.getLogHandler().logInfo(TAG,"call initEnv() return by !isExternalRelease()");
        } else {
            try {
                Class<?> clazz = Class.forName("com.dalveren.bke.biz.debug.EnvironmentConfig");
                Method method = clazz.getMethod("initEnv");
                method.invoke(null);
                AdapterCore.getLogHandler().logDebug(TAG,"call initEnv() succeed");
            } catch (ClassNotFoundException e) {
                AdapterCore.getLogHandler().logInfoError(TAG,"call initEnv() failed by:",e);
            } catch (NoSuchMethodException e) {
                AdapterCore.getLogHandler().logInfoError(TAG,"call initEnv() failed by:",e);
            } catch (IllegalAccessException e) {
                AdapterCore.getLogHandler().logInfoError(TAG,"call initEnv() failed by:",e);
            } catch (InvocationTargetException e) {
                AdapterCore.getLogHandler().logInfoError(TAG,"call initEnv() failed by:",e);
            }
        }
        return this;
    }
}

/*
 * Holds per-environment host tables and picks the active environment by an index: 0 live, 1 uat1,
 * 2 sit1, 3 dev1, 4 sit2, 5 dev2, 6 uat2, 7 staging, as getMessage names them, or -1 for a host
 * that matches no table entry. setLanguage chooses the index through getValue from a host string,
 * or pins index 0 in release builds. getAppKey, getBrand, getSdkName, getCountry and getLanguage
 * derive the current API, default, Transify, tracking and chat hosts from that index. init caches
 * the saved language and, when a backend setting exists, fills the host tables with it.
 */
package com.dalveren.bke.digitalbank.implement;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.bke.lib.abstractcore.adapter.UrlConfigHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.LanguageHelper;
import com.dalveren.bke.lib.toolkit.util.NetworkUtils;
import com.dalveren.sz.loguploader.LiveLogManager;

import ph.seabank.seabank.R;

/**
 * 按环境索引管理 API、Web、Transify、Tracking 等地址配置。
 */
public class AppEnvHandler implements RegionConfig {

    public static final String logTag = "AppEnvHandler";
    /**
     * Default host per index, read by getTextByIndex and so by getBrand. It holds only indices 0
     * and 1, so getBrand returns "" for any other index unless setPaths supplies a longer list.
     */
    public String[] defaultApiHosts = new String[]{
            "https://api.finco.example",
            "https://api-uat1.uat.finco.example"};
    private final String[] hostSuffixes = {".finco.example"};
    private String language = "en";
    private String cyCode;
    /**
     * API host per environment index, in getMessage's order. setValue patches one slot, setCyCodes
     * swaps the whole array and setLanguage searches it.
     */
    private String[] apiHostUrls = new String[]{
            "https://api.finco.example",
            "https://api-uat1.uat.finco.example",
            "https://api-sit1.test-stable.finco.example",
            "https://api-dev1.test.finco.example",
            "https://api-sit2.test-stable.finco.example",
            "https://api-dev2.test.finco.example",
            "https://api-uat2.uat.finco.example",
            "https://api.staging.finco.example"};
    /**
     * App host per index, in the same order as the API table; getNameByIndex reads it and
     * setTrackingUrls replaces it.
     */
    private String[] appHostUrls = new String[]{
            "https://app.finco.example",
            "https://app-uat1.uat.finco.example",
            "https://app-sit1.test-stable.finco.example",
            "https://app-dev1.test.finco.example",
            "https://app-sit2.test-stable.finco.example",
            "https://app-dev2.test.finco.example",
            "https://app-uat2.uat.finco.example",
            "https://app.staging.finco.example"};

    // 环境索引
    private int envIndex = 0;
    /**
     * getAppKey falls back to this only when the current index has no API host, as with index -1.
     */
    private String customHost = ""; // 用户自定义输入的域名

    @Override
    public void init(Context context) {
        // The saved language is applied to the context and cached, so getPlatform and getRegion
        // return it until updateLanguage changes the cache.
        String platform = getVersionName();
        LanguageHelper.setLanguage(context, platform);
        language = platform;
        // The backend setting, when given, stands for every environment's API and app host.
        String backend = RegionConfig.backendUrl();
        if (backend != null) {
            // Arrays.fill writes into the arrays held right now, so all eight API slots, all eight
            // app slots and both default slots become the backend value. Arrays installed later
            // through setCyCodes, setTrackingUrls or setPaths are not filled.
            Arrays.fill(apiHostUrls, backend);
            Arrays.fill(appHostUrls, backend);
            Arrays.fill(defaultApiHosts, backend);
        }
    }

    @Override
    public boolean isSupported(String contentString) {
        if (TextUtils.isEmpty(contentString)) {
            return false;
        }

        for (String type : hostSuffixes) {

            if (contentString.contains(type)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public RegionConfig setValue(int entry, String value) {
        // Only an in-range index with non-empty text changes the table. Anything else, such as
        // index 8 or an empty host, logs an error with a stack trace and leaves the table as it
        // was. Either way the method returns this for chaining.
        if (entry >= 0 && entry < apiHostUrls.length && !TextUtils.isEmpty(value)) {
            apiHostUrls[entry] = value;
        } else {
            AdapterCore.getLogHandler().error(logTag, "setEnvHost(" + entry + "，" + value + ") failed!", new Exception("call satck:").fillInStackTrace());
        }
        return this;
    }

    /**
     * 当前是否为 uat 环境
     *
     * @return true or false
     */
    @Override
    public boolean isUAT() {
        // True for indices 1 and 6, whose API hosts are the uat1 and uat2 hosts.
        return envIndex == 1 || envIndex == 6;
    }

    /**
     * 当前是否为 live 环境
     *
     * @return true or false
     */
    @Override
    public boolean isDebug() {
        // True only for index 0; PhEventCenterParamsProvider.getSessionId uses this to choose the
        // production APM URL.
        return envIndex == 0;
    }

    @Override
    public boolean isActive() {
        // True for indices 0, 1, 6 and 7; false for 2 to 5 and for -1.
        return isDebug() || isUAT()  || isEnabledFlag();
    }

    /**
     * 当前是否为 staging 环境
     *
     * @return true or false
     */
    @Override
    public boolean isEnabledFlag() {
        return envIndex == 7;
    }

    @Override
    @Deprecated
    public RegionConfig setEntry(int entry, String url, String defaultHost) {
        return this;
    }

    @Override
    public String getTimeZone() {
        // Gives the environment name for the current index, e.g. index 3 gives "dev1".
        return getMessage(envIndex);
    }

    @Override
    public String getMessage(int env) {
        String configHost;

        switch (env) {
            case 0:
                configHost = "live";
                break;
            case 1:
                configHost = "uat1";
                break;
            case 2:
                configHost = "sit1";
                break;
            case 3:
                configHost = "dev1";
                break;
            case 4:
                configHost = "sit2";
                break;
            case 5:
                configHost = "dev2";
                break;
            case 6:
                configHost = "uat2";
                break;
            case 7:
                configHost = "staging";
                break;
            // Any other index, such as -1 after a custom host, derives the name from the API host
            // that AdapterCore's environment handler reports.
            default:
                configHost = NetworkUtils.getEnvName(AdapterCore.getAppEnvHandler().getAppKey());
                break;
        }
        return configHost;
    }

    @Override
    public String getTextByIndex(int i) {
        if (i >= 0 && i < defaultApiHosts.length) {
            return defaultApiHosts[i];
        } else {
            return "";
        }
    }

    /**
     * 获取当前环境的网址
     *
     * @return api url
     */
    @Override
    public String getAppKey() {
        // The host for the current index is used when it is non-empty. Index -1 finds none, so
        // customHost is returned, and if that is also empty, the index 0 host. For example,
        // envIndex 2 gives the sit1 entry.
        if (!TextUtils.isEmpty(getStringByIndex(envIndex))) {
            return getStringByIndex(envIndex);
        }

        if (!TextUtils.isEmpty(customHost)) {
            return customHost;
        }

        return getStringByIndex(0);
    }

    /**
     * 按环境索引获取 API 地址
     *
     * @return url
     */
    @Override
    public String getStringByIndex(int index) {
        if (index >= 0 && index < apiHostUrls.length) {
            return apiHostUrls[index];
        } else {
            return "";
        }
    }

    /**
     * 当前环境索引
     *
     * @return env index
     */
    @Override
    public int getVersionCode() {
        return envIndex;
    }

    @Override
    public RegionConfig setLanguage(String language) {
        // Release builds ignore the argument, pin index 0 and store that index's host as
        // customHost. In other builds an empty argument changes nothing.
        boolean isRelease = AppProxy.getInstance().isRelease();
        if (isRelease) {
            getValue(0);
            customHost = apiHostUrls[0];
        } else if (!TextUtils.isEmpty(language)) {
            customHost = language;
            boolean flag = false;
            // The search runs from the last index down, so the highest matching index wins. After
            // init has filled every slot with the backend value, passing that value selects index
            // 7, not 0. No match selects -1, which leaves getAppKey returning customHost.
            for (int i = apiHostUrls.length - 1; i >= 0; --i) {
                if (TextUtils.equals(language, apiHostUrls[i])) {
                    flag = true;
                    getValue(i);

                    AdapterCore.getLogHandler().info(logTag, "setHost:" + language + " evn=" + i);
                    break;
                }
            }
            if (!flag) {
                AdapterCore.getLogHandler().info(logTag, "setHost:" + language + " 是用户自定义的 will call setEnv(-1)");
                getValue(-1);
            }
        }
        return this;
    }

    /**
     * 返回已保存的语言
     *
     * @return language
     */
    @Override
    public String getVersionName() {
        Context context = AppProxy.getInstance().getContext();
        return LanguageHelper.getSavedLanguage(context);
    }

    @Override
    public RegionConfig getValue(int environment) {
        // 按是否为线上环境设置日志上报类型
        envIndex = environment;
        // The index is stored without a range check. The log uploader gets 1 for index 0 and 2 for
        // any other value, including -1.
        LiveLogManager.setEnv(environment == 0 ? 1 : 2);
        return this;
    }

    /**
     * 返回当前语言
     *
     * @return language
     */
    @Override
    public String getPlatform() {
        return language;
    }

    @Override
    public RegionConfig updateLanguage(String language) {
        // Only the cached value changes; LanguageHelper's saved setting stays as it is.
        this.language = language;
        return this;
    }

    /**
     * 返回所有的环境配置
     *
     * @return api url
     */
    @Override
    public String[] getUrls() {
        // Returns the table itself, not a copy, so a caller that writes into it changes the hosts
        // this class uses.
        return apiHostUrls;
    }

    @Override
    public RegionConfig setCyCode(String cyCode) {
        AdapterCore.getLogHandler().info(logTag, "cyCode " + cyCode);
        this.cyCode = cyCode;
        return this;
    }

    @Override
    public RegionConfig setCyCodes(String[] cyCodes) {
        // Replaces the whole API table with the given array, which may have a different length;
        // the bounds checks elsewhere follow the new length.
        apiHostUrls = cyCodes;
        return this;
    }

    @Override
    public RegionConfig setPaths(String[] paths) {
        // A null or empty list keeps the current defaults and only logs a message.
        if (paths != null && paths.length > 0) {
            defaultApiHosts = paths;
        } else {
            AdapterCore.getLogHandler().info(logTag, "Default host can not be empty ");
        }
        return this;
    }

    @Override
    public String getBrand() {
        return getTextByIndex(envIndex);
    }

    @Override
    public String getCyCode() {
        return cyCode;
    }

    @Override
    public String getRegion() {
        return getPlatform();
    }

    @Override
    public String getNameByIndex(int i) {
        if (i >= 0 && i < appHostUrls.length) {
            return appHostUrls[i];
        } else {
            return "";
        }
    }

    /**
     * 获取当前环境的 Transify 地址
     *
     * @return String
     */
    @Override
    public String getSdkName() {
        // Picks from the transify_urls resource by index group: slot 0 for index 0, slot 1 for
        // indices 2 to 5, and slot 2 for indices 1, 6 and 7. A missing slot, or any other index
        // such as -1, falls back to slot 0. For example, index 6 with a two-entry array ends at
        // urls[0].
        Context ctx = AppProxy.getInstance().getContext();
        final String[] urls = ctx.getResources().getStringArray(R.array.transify_urls);
        String ret = "";
        if (null != urls) {
            if (getVersionCode() == 0) {
                ret = urls.length > 0 ? urls[0] : "";
            }
            final int envIndex = getVersionCode();
            if (envIndex == 0) {
                // 正式
                ret = urls.length > 0 ? urls[0] : "";
            } else if (4 == envIndex
                    || 3 == envIndex
                    || 5 == envIndex
                    || 2 == envIndex
            ) {
                // 内测
                ret = urls.length > 1 ? urls[1] : "";
            } else if (7 == envIndex
                    || 1 == envIndex
                    || 6 == envIndex) {
                // 公测
                ret = urls.length > 2 ? urls[2] : "";
            }
        }
        if (TextUtils.isEmpty(ret)) {
            // 还是不存在，取第一个
            ret = null != urls && urls.length > 0 ? urls[0] : "";
        }
        return ret;
    }

    @Override
    public String getPrimaryKey() {
        return "ph";
    }

    @Override
    public String getLanguage() {
        // CSEnv
        if (getVersionCode() == 0) {
            // The chat host depends only on the index: 0, then 1 or 6, then every other index, which
            // takes the backend setting's host.
            return "cschat.finco.example";
        } else {
            if (getVersionCode() == 1 || getVersionCode() == 6) {
                return "cschat.uat.finco.example";
            }
            return RegionConfig.backendHost();
        }
    }

    @Override
    public RegionConfig setSupportedValues(String[] maps) {
        return UrlConfigHelper.setTrackingUrls(this, maps);
    }

    /**
     * 设置 app 域名列表
     *
     * @param maps app hosts
     */
    @Override
    public RegionConfig setTrackingUrls(String[] maps) {
        // Replaces the app host table by reference; getNameByIndex's bounds follow the new length.
        appHostUrls = maps;
        return this;
    }

    @Override
    public RegionConfig reset() {
        // Only logs a message; no table and no index is reset.
        AdapterCore.getLogHandler().debug(logTag, "initInternalEnv, do nothing~ initInternalEnv move to AppEnvHandler~");
        return this;
    }

    @Override
    public String getCountry() {
        // The backend setting, when given, stands for the tracking host too.
        if (RegionConfig.backendUrl() != null) {
            return RegionConfig.backendUrl();
        }
        Context ctx = AppProxy.getInstance().getContext();
        // With no backend setting, index 0 takes slot 0 of tracking_urls and every other index,
        // including -1, takes slot 1. A missing slot gives "".
        final String[] urls = ctx.getResources().getStringArray(R.array.tracking_urls);
        String ret = "";
        if (null != urls) {
            if (getVersionCode() == 0) {
                ret = urls.length > 0 ? urls[0] : "";
            } else {
                ret = urls.length > 1 ? urls[1] : "";
            }
        }
        return ret;
    }

    @Override
    public RegionConfig setTransifyUrls(String[] maps) {
        return UrlConfigHelper.setTransifyUrls(this, maps);
    }


}

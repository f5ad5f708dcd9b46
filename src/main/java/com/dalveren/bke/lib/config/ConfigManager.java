/*
 * Keeps two layers of remote configuration, high priority and default, each as merged JSON text
 * plus an object parsed into a class given by the caller, and persists the JSON through a
 * swappable key-value cache that defaults to MMKV. A fetch hops to a worker thread when called
 * from the main thread and goes through ConfigRequest. onResultReceived then runs mergeConfig on
 * an io thread, which merges, checks and caches the JSON. On the main thread onConfigLoaded parses
 * it, stores it and notifies listeners and the caller's callback. initConfig restores a layer from
 * the cache. Every parse uses the classes passed to setConfigClasses.
 */
package com.dalveren.bke.lib.config;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.cache.CacheInterface;
import com.dalveren.bke.lib.config.cache.MmkvCache;
import com.dalveren.bke.lib.config.listener.ConfigRefreshListener;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.config.net.ConfigRequest;
import com.dalveren.bke.lib.config.util.JsonUtil;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {

    private static final String TAG = "ConfigManager";

    /**
     * Volatile so that the double-checked locking in getInstance cannot hand another thread a
     * reference to a partly constructed instance.
     */
    private volatile static ConfigManager instance;

    // High Priority
    public static final int TYPE_HIGH = 0;
    private static final String HIGH_CONFIG_PREFIX = "config_high_";
    private String highConfigJson;

    /**
     * The high-priority key is the same for every user, while getDefaultCacheKey appends the user
     * id, so switching users keeps the cached high layer but reads a different default entry.
     */
    private String getHighConfigCacheKey() {
        return HIGH_CONFIG_PREFIX + "config";
    }

    // Default
    public static final int TYPE_DEFAULT = 1;
    private static final String DEFAULT_CONFIG_PREFIX = "config_default_";
    private String defaultConfigJson;

    private BaseConfigResp highConfig;
    private BaseConfigResp defaultConfig;

    private Class<?> highConfigRespClass;
    private Class<?> defaultConfigRespClass;

    /**
     * Created lazily by the first of readCache, writeCache or clearAllConfig and then reused. It
     * is held as Object because cacheInterface is used without type arguments.
     */
    private Object cacheHandle;

    /**
     * Replaced by setCacheInterface. If it is set to null, readCache returns "" and writes and
     * removals only log a warning.
     */
    private CacheInterface cacheInterface = new MmkvCache();

    //<Key, Listener>
    private final Map<String, ConfigRefreshListener> listeners = Collections.synchronizedMap(new HashMap<>());

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both URLs go to ConfigRequest's static setters, and returning this lets the call chain with
     * setAppId and setConfigClasses.
     */
    public ConfigManager setUrls(@NonNull String highUrl, @NonNull String defaultUrl) {
        ConfigRequest.setConfigUrls(highUrl, defaultUrl);
        return this;
    }

    public ConfigManager setAppId(@NonNull String appId) {
        ConfigRequest.setAppId(appId);
        return this;
    }

    /**
     * These classes are what initConfig, mergeConfig and onConfigLoaded pass to
     * GsonUtils.fromJson, and the results are cast to BaseConfigResp, so they are set before the
     * first load or fetch.
     */
    public ConfigManager setConfigClasses(Class<?> highConfigRespClass, Class<?> defaultConfigRespClass) {
        this.highConfigRespClass = highConfigRespClass;
        this.defaultConfigRespClass = defaultConfigRespClass;
        return this;
    }

    public void setRetryCount(int retryCount) {
        ConfigRequest.setRetryCount(retryCount);
    }

    /**
     * fetch config
     *
     * @param type 0:fetch high priority, 1:fetch default
     */
    public void fetchConfigSilently(int type) {
        fetchConfig(type, null);
    }

    /**
     * Uses ConfigRequest's post variants (isApp false), and fetchAppConfig differs only in using
     * the request variants. A call from the main thread is moved to a worker through AppThreads,
     * while other threads run it directly.
     */
    public void fetchConfig(int type, final ConfigCallback config) {
        if (AppThreads.isMainThread()) {
            //如果主线程执行则丢到线程池里面，避免阻塞主线程
            AppThreads.runOnWorkerThread(() ->
                    fetchConfig(type, config, false));
        } else {
            fetchConfig(type, config, false);
        }
    }

    /**
     * Any type other than TYPE_HIGH selects the default request and the "getDefaultConfig" log
     * label.
     */
    @WorkerThread
    private void fetchConfig(int type, ConfigCallback configCallback, boolean isApp) {
        final String name = type == TYPE_HIGH ? "getHighConfig" : "getDefaultConfig";
        BaseRespV2Observer<String> observer = new BaseRespV2Observer<String>() {
            @Override
            public void onSuccess(String response) {
                AdapterCore.getLogHandler().debug(TAG, name + " onSuccess:" + response);
                // Normalizes the type, so an unknown value such as 5 is merged and stored as the
                // default layer.
                onResultReceived(response, type == TYPE_HIGH ? TYPE_HIGH : TYPE_DEFAULT, configCallback);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                AdapterCore.getLogHandler().warn(TAG, name + " onError(" + errorCode + ", msg:" + errorMessage + ")");
                // Silent fetches pass a null callback, so a failed request is then only logged.
                if (configCallback != null) {
                    configCallback.onFailed();
                }
            }
        };
        if (isApp) {
            if (type == TYPE_HIGH) {
                ConfigRequest.requestHighConfig().subscribe(observer);
            } else {
                ConfigRequest.requestDefaultConfig().subscribe(observer);
            }
        } else {
            if (type == TYPE_HIGH) {
                ConfigRequest.postHighConfig().subscribe(observer);
            } else {
                ConfigRequest.postDefaultConfig().subscribe(observer);
            }
        }
    }

    public interface ConfigCallback {
        void onSuccess();

        void onFailed();
    }

    @SuppressLint("CheckResult")
    private void onResultReceived(String newConfig, final int type, final ConfigCallback configCallback) {
        // mergeConfig runs on the io scheduler and its result is delivered on the main thread, so
        // onConfigLoaded updates fields and calls listeners there. An error from mergeConfig
        // reaches the second consumer and reports onFailed.
        Single.just(newConfig)
                .flatMap(s -> mergeConfig(type, newConfig))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(finalConfig -> onConfigLoaded(type, configCallback, finalConfig), throwable -> {
                    AdapterCore.getLogHandler().warn(TAG, "config not applied:" + throwable);
                    if (configCallback != null) {
                        configCallback.onFailed();
                    }
                });
    }

    /**
     * update fields
     * notify listener
     */
    private void onConfigLoaded(int type, ConfigCallback configCallback, String finalConfig) throws Exception {
        // Stores the same merged string that mergeConfig already saved and parses the whole merged
        // document, not just the response. Listeners are notified only when that string is
        // non-empty, but the callback gets onSuccess either way.
        AdapterCore.getLogHandler().debug(TAG, String.format("type %s, the final result %s", type, finalConfig));

        if (type == TYPE_HIGH) {
            highConfigJson = finalConfig;
        } else if (type == TYPE_DEFAULT) {
            defaultConfigJson = finalConfig;
        }
        if (!TextUtils.isEmpty(finalConfig)) {
            if (type == TYPE_HIGH) {
                highConfig = (BaseConfigResp) GsonUtils.fromJson(finalConfig, highConfigRespClass);
            } else if (type == TYPE_DEFAULT) {
                defaultConfig = (BaseConfigResp) GsonUtils.fromJson(finalConfig, defaultConfigRespClass);
            }
            notifyListeners(type);
        }
        if (configCallback != null) {
            configCallback.onSuccess();
        }
    }

    /**
     * Synchronized so that two responses for the same layer cannot both start from the same stored
     * JSON and overwrite each other's merge.
     */
    private synchronized SingleSource<String> mergeConfig(int type, String newConfig) {
        AdapterCore.getLogHandler().debug(TAG, String.format("type %s new result onSuccess: %s", type, newConfig));
        String finalConfig = type == TYPE_HIGH ? highConfigJson : defaultConfigJson;
        try {
            // The response is combined with the JSON currently held for the layer, which before
            // any fetch is null or whatever initConfig read from the cache.
            finalConfig = JsonUtil.mergeJsonString(finalConfig, newConfig);
            if (type == TYPE_HIGH) {
                // The parse result is discarded. It only checks that the response alone fits the
                // class, and if it throws, the catch returns an error before writeCache, so the
                // cache and fields stay unchanged.
                GsonUtils.fromJson(newConfig, highConfigRespClass);
            } else if (type == TYPE_DEFAULT) {
                GsonUtils.fromJson(newConfig, defaultConfigRespClass);
            }
            AdapterCore.getLogHandler().debug(TAG, String.format("type %s, new result after: %s", type, finalConfig));
            // Written to the cache and then to the field, both inside the lock, so the next merge
            // starts from what was persisted.
            writeCache(type, finalConfig);
            if (type == TYPE_HIGH) {
                highConfigJson = finalConfig;
            } else {
                defaultConfigJson = finalConfig;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().errorFormat(TAG, "parsing json %s failed! not merged:" + e, newConfig);
            return Single.error(e);
        }
        return Single.just(finalConfig);
    }

    /**
     * 从app拉配置
     * type 0:fetch high priority, 1:fetch default
     */
    public void fetchAppConfigSilently(int type) {
        fetchAppConfig(type, null);
    }


    /**
     * Takes the same thread hop as fetchConfig but passes isApp true, which selects
     * ConfigRequest.requestHighConfig or requestDefaultConfig.
     */
    public void fetchAppConfig(int type, final ConfigCallback config) {
        if (AppThreads.isMainThread()) {
            //如果主线程执行则丢到线程池里面，避免阻塞主线程
            AppThreads.runOnWorkerThread(() ->
                    fetchConfig(type, config, true));
        } else {
            fetchConfig(type, config, true);
        }
    }

    public BaseConfigResp getDefaultConfig() {
        return defaultConfig;
    }

    public Class<?> getDefaultConfigClass() {
        return defaultConfigRespClass;
    }

    public String getDefaultConfigJson() {
        return defaultConfigJson;
    }

    public Class<?> getHighConfigClass() {
        return highConfigRespClass;
    }

    public String getHighConfigJson() {
        return highConfigJson;
    }

    public BaseConfigResp getHighConfig() {
        return highConfig;
    }

    /**
     * For example, user id "42" gives "config_default_42", so each user reads and writes a
     * separate default entry.
     */
    private String getDefaultCacheKey() {
        return DEFAULT_CONFIG_PREFIX + getUserId();
    }

    private String getUserId() {
        return AdapterCore.getUserHandler().getUserId();
    }

    public void addListener(String key, ConfigRefreshListener configListener) {
        if (configListener != null) {
            AdapterCore.getLogHandler().debug(TAG, "addListener:" + key);
            listeners.put(key, configListener);
        }
    }

    public void removeListener(String key) {
        AdapterCore.getLogHandler().debug(TAG, "removeListener:" + key);
        listeners.remove(key);
    }

    /**
     * Iterates over a copy of the keys so that a listener can add or remove listeners from its
     * callback. A key removed in the meantime yields null and is skipped.
     */
    public void notifyListeners(final int type) {
        if (!listeners.isEmpty()) {
            for (String key : new ArrayList<>(listeners.keySet())) {
                ConfigRefreshListener configRefresh = listeners.get(key);
                AdapterCore.getLogHandler().debug(TAG, "notifyListener:" + key + "   type:" + type);
                if (configRefresh != null) {
                    configRefresh.newConfigRefresh(type);
                }
            }
        }
    }

    /**
     * Any type other than TYPE_HIGH restores the default layer. A read or parse exception is only
     * logged, and unlike onConfigLoaded, listeners are notified in every case, even when nothing
     * was read.
     */
    public void initConfig(int type) {
        AdapterCore.getLogHandler().debug(TAG, "initConfig:" + type);
        try {
            if (type == TYPE_HIGH) {
                highConfigJson = readCache(TYPE_HIGH);
                if (!TextUtils.isEmpty(highConfigJson)) {
                    AdapterCore.getLogHandler().info(TAG, "getHighConfig:" + highConfigJson);
                    highConfig = (BaseConfigResp) GsonUtils.fromJson(highConfigJson, highConfigRespClass);
                }
            } else {
                defaultConfigJson = readCache(TYPE_DEFAULT);
                if (!TextUtils.isEmpty(defaultConfigJson)) {
                    AdapterCore.getLogHandler().info(TAG, "getDefaultConfig:" + defaultConfigJson);
                    defaultConfig = (BaseConfigResp) GsonUtils.fromJson(defaultConfigJson, defaultConfigRespClass);
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "initConfig error", e);
        }
        notifyListeners(type);
    }

    /**
     * The default entry removed is the one under the current user id, so the entries of other
     * users stay in the cache.
     */
    public void clearAllConfig() {
        AdapterCore.getLogHandler().info(TAG, "deleteConfig when change env");
        highConfig = null;
        defaultConfig = null;
        highConfigJson = null;
        defaultConfigJson = null;
        if (cacheInterface == null) {
            AdapterCore.getLogHandler().warn(TAG, "cacheInterface is null");
            return;
        }
        // No handle means readCache and writeCache never ran in this process, so one is created
        // here to remove entries persisted by earlier runs.
        if (cacheHandle == null) {
            cacheHandle = cacheInterface.createCache();
        }
        cacheInterface.removeContent(cacheHandle, getHighConfigCacheKey());
        cacheInterface.removeContent(cacheHandle, getDefaultCacheKey());
    }

    /**
     * Only the parsed object is cleared. defaultConfigJson and the cached entry remain, so the
     * next default merge still builds on the old JSON.
     */
    public void clearDefaultConfig() {
        if (defaultConfig != null) {
            AdapterCore.getLogHandler().info(TAG, "delete default config when logout");
            defaultConfig = null;
        }
    }

    public void writeCache(int type, String value) {
        if (cacheInterface == null) {
            AdapterCore.getLogHandler().warn(TAG, "cacheInterface is null");
            return;
        }

        if (cacheHandle == null) {
            cacheHandle = cacheInterface.createCache();
        }

        if (type == TYPE_HIGH) {
            AdapterCore.getLogHandler().debug(TAG, "TYPE_HIGH setconfig:" + getHighConfigCacheKey() + "   " + value);
            cacheInterface.putContent(cacheHandle, getHighConfigCacheKey(), value);
        } else {
            AdapterCore.getLogHandler().debug(TAG, "TYPE_DEFAULT setconfig:" + getDefaultCacheKey() + "   " + value);
            cacheInterface.putContent(cacheHandle, getDefaultCacheKey(), value);
        }
    }

    /**
     * A missing entry yields whatever the cache returns. MmkvCache returns "", which initConfig
     * treats as nothing to parse.
     */
    public String readCache(int type) {
        if (cacheInterface == null) {
            AdapterCore.getLogHandler().warn(TAG, "cacheInterface is null");
            return "";
        }
        if (cacheHandle == null) {
            cacheHandle = cacheInterface.createCache();
        }
        return type == TYPE_HIGH ? cacheInterface.getContent(cacheHandle, getHighConfigCacheKey())
                : cacheInterface.getContent(cacheHandle, getDefaultCacheKey());
    }

    /**
     * cacheHandle is not reset, so if the previous interface already created a handle, that handle
     * is the one passed to the new interface.
     */
    public <T, K> void setCacheInterface(CacheInterface<T, K> cacheInterface) {
        this.cacheInterface = cacheInterface;
    }
}

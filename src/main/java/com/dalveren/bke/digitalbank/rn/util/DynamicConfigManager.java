/*
 * Holds the dynamic-config keys that the React Native side depends on and answers single-key
 * lookups from ConfigManager's two cached configs. It also tells React Native when those keys
 * should be refreshed. The instance is created lazily through a holder class, and a static flag
 * records whether the latest dynamic data should be pulled.
 */
package com.dalveren.bke.digitalbank.rn.util;

import android.text.TextUtils;

import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.log.SLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicConfigManager {
    private static final String TAG = "DynamicConfigUtils";
    private ArrayList<String> configureKeys;
    /**
     * This flag is static, unlike configureKeys, so it lives on the class rather than on the
     * single instance.
     */
    private static boolean isPullDynamicConfig;

    /**
     * 静态内部类,创建一个单例对象,延迟加载，只有使用的时候才创建
     * 保证多线程和性能
     */
    public static class SingletonHolder {
        /**
         * 静态初始化器，由JVM来保证线程安全
         */
        private static final DynamicConfigManager instance = new DynamicConfigManager();

        private SingletonHolder() {
        }
    }

    /**
     * 构造方法
     */
    private DynamicConfigManager() {
        configureKeys = new ArrayList<>();
    }

    /**
     * 静态方式实现单例模式。只有在主动调用getInstance方法时才进行实例化
     *
     * @return 实例化成功的单例
     */
    public static DynamicConfigManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 根据key获取动态配置的值
     *
     * @param key 要查询的key
     * @return String 获得的值 或者返回空数据
     */
    public String getConfigureWithKey(String key) {
        // "{}" is returned for an empty key, for a key absent from both caches, or for cache JSON
        // that cannot be parsed.
        String result = "{}";
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        // Cache 0 is consulted before cache 1. Both are read up front, even when the first one
        // answers.
        String cacheBank = ConfigManager.getInstance().readCache(0);
        String cacheLs = ConfigManager.getInstance().readCache(1);
        try {
            if (!TextUtils.isEmpty(cacheBank)) {
                JSONObject jsonObject = new JSONObject(cacheBank);
                String tmp = jsonObject.optString(key);
                // optString gives an empty string for a missing key, so an empty value counts as
                // absent and the lookup falls through to cache 1.
                if (!TextUtils.isEmpty(tmp)) {
                    result = tmp;
                    return result;
                }
            }
            if (!TextUtils.isEmpty(cacheLs)) {
                JSONObject jsonObject = new JSONObject(cacheLs);
                String tmp = jsonObject.optString(key);
                if (!TextUtils.isEmpty(tmp)) {
                    result = tmp;
                }
            }
        } catch (JSONException e) {
            // A parse error in cache 0 also skips the cache 1 lookup, leaving "{}".
            SLog.warnThrowable(TAG, "getConfigureWithKey is throw : ", e);
        }
        return result;
    }

    /**
     * 获取是否需要拉取最新的动态静态数据
     */
    public boolean getIsPullDynamicConfig() {
        return isPullDynamicConfig;
    }

    /**
     * 发送更新的消息到rn
     */
    public void sendUpdateMessageToRn() {
        // Nothing is sent while no keys have been registered.
        if (!configureKeys.isEmpty()) {
            SLog.verbose(TAG, "sendUpdateMessageToRn ~");
            SendReactEvent.sendDynamicConfigUpdate(configureKeys);
        }
    }

    /**
     * 设置依赖的configure的keys
     */
    public void setConfigureKeys(ArrayList<String> configureKeys) {
        // The caller's list itself is stored, so later changes to that list change what is sent.
        this.configureKeys = configureKeys;
    }

    /**
     * 设置是否需要拉取最新的动态静态数据
     */
    public void setIsPullDynamicConfig(boolean pullDynamicConfig) {
        isPullDynamicConfig = pullDynamicConfig;
    }
}

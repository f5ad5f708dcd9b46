/*
 * Process-wide singleton that keeps in-memory magic effect data under keys from buildCacheKey: tab
 * lists per key, effect lists per key and group, download info per key, and one MagicEffectHelper
 * per key. It also holds one DownloadClient. The listener registered in the constructor pauses all
 * downloads when the app goes to the background and resumes them in the foreground. clear()
 * empties the caches, unregisters that listener and drops the singleton, so the next getInstance
 * builds a new instance and registers again.
 */
package com.dalveren.sz.mediasdk.magic;

import android.content.Context;
import android.util.Log;

import com.dalveren.sz.mediasdk.MediaSDKProcessLifecycleObserver;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagicEffectMemoryCache {
    private static String TAG = "MagicEffectMemoryCache";
    /**
     * volatile, so a thread that reads a non-null instance sees it fully constructed.
     */
    private static volatile MagicEffectMemoryCache instance = null;
    // 效果列表缓存：类型+媒体类型+分组名称 → 效果列表
    private Map<String, Map<String, List<SSZMediaMagicEffectEntity>>> effectCache;
    // 标签列表缓存：类型+媒体类型 → 标签列表
    private Map<String, List<SSZMediaMagicEffectTabEntity>> tabCache;
    // 下载信息缓存：类型+媒体类型 → 下载信息
    private Map<String, DownloadInfo2> downloadInfoCache;
    /**
     * Shared by the lifecycle listener. Until setDownloadClient is called, it stays null and the
     * foreground and background callbacks do nothing.
     */
    private DownloadClient downloadClient; // 下载客户端实例
    // 每个来源有自己的各种辅助类/对象
    private Map<String, MagicEffectHelper> magicPageCache = new HashMap<>();
    /**
     * Kept so that clear() can remove the same object that was registered.
     */
    private AppLifecycleListener lifecycleObserver;  // 保存观察者引用用于移除

    /**
     * 私有构造函数，防止外部实例化
     */
    private MagicEffectMemoryCache() {
        initCaches();
    }

    /**
     * 获取单例实例
     *
     * @return MagicEffectMemoryCache 单例实例
     */
    public static MagicEffectMemoryCache getInstance() {
        if (instance == null) {
            synchronized (MagicEffectMemoryCache.class) {
                // The second null check inside the lock keeps two threads that both saw null from
                // each constructing an instance.
                if (instance == null) {
                    instance = new MagicEffectMemoryCache();
                }
            }
        }
        return instance;
    }

    /**
     * Joins the type number with a media name. For example, (0, 1) gives "0photo" and (2, 2) gives
     * "2video", while every mediaType other than 1 or 2 gives "none", so (3, 7) and (3, 9) share
     * the key "3none".
     */
    public static String buildCacheKey(int type, int mediaType) {
        String mediaStr;
        if (mediaType == 1) {
            mediaStr = "photo";
        } else if (mediaType == 2) {
            mediaStr = "video";
        } else {
            mediaStr = "none";
        }

        Log.i(TAG, "Magic getMemoryCacheKey: " + type + mediaStr);
        return type + mediaStr;
    }

    /**
     * 初始化所有缓存
     */
    private void initCaches() {
        effectCache = new HashMap<>();
        tabCache = new HashMap<>();
        downloadInfoCache = new HashMap<>();
        // The listener is registered at construction, so it stays active until clear() is called.
        lifecycleObserver = new AppLifecycleListener();
        // 注册生命周期观察者
        MediaSDKProcessLifecycleObserver.getInstance().addListener(lifecycleObserver);
    }

    /**
     * 获取指定分组的效果列表
     *
     * @param type  类型
     * @param group 分组名称
     * @param tab   媒体类型
     * @return 效果列表
     */
    public List<SSZMediaMagicEffectEntity> getEffectList(int type,
                                                         String group, int tab) {
        // Returns null for an unknown group, but the key itself must already exist, because the
        // outer lookup is dereferenced directly. Check hasEffectList first.
        return effectCache.get(buildCacheKey(type, tab)).get(group);
    }

    /**
     * 缓存指定分组的效果列表
     *
     * @param type  类型
     * @param tab   媒体类型
     * @param group 分组名称
     * @param list  效果列表
     */
    public void putEffectList(int type, int tab, String group,
                              List<SSZMediaMagicEffectEntity> list) {

        // 确保外层Map中存在对应的键值
        String cacheKey = buildCacheKey(type, tab);
        // The first group stored under a key creates the inner map. Later groups are added to it,
        // and storing the same group again replaces its list.
        if (!effectCache.containsKey(cacheKey)) {
            Map<String, List<SSZMediaMagicEffectEntity>> effects = new HashMap<>();
            effects.put(group, list);
            effectCache.put(cacheKey, effects);
        } else {
            effectCache.get(cacheKey).put(group, list);
        }
    }

    /**
     * 检查是否存在指定分组的效果列表
     *
     * @param type  类型
     * @param tab   媒体类型
     * @param group 分组名称
     * @return 存在返回true，否则false
     */
    public boolean hasEffectList(int type, int tab,
                                 String group) {
        // Both levels are checked, so this returns true only when the key exists and the group
        // exists under it.
        return effectCache.containsKey(buildCacheKey(type, tab)) && effectCache.get(buildCacheKey(type, tab)).containsKey(group);
    }

    /**
     * 获取指定类型的标签列表
     *
     * @param type 类型
     * @param tab  媒体类型
     * @return 标签列表
     */
    public List<SSZMediaMagicEffectTabEntity> getTabList(int type, int tab) {
        return tabCache.get(buildCacheKey(type, tab));
    }

    /**
     * 缓存指定类型的标签列表
     *
     * @param type 类型
     * @param tab  媒体类型
     * @param list 标签列表
     */
    public void putTabList(int type, int tab,
                           List<SSZMediaMagicEffectTabEntity> list) {
        String cacheKey = buildCacheKey(type, tab);
        // Replaces any earlier list stored for the same key.
        tabCache.put(cacheKey, list);

    }

    /**
     * 检查是否存在指定类型的标签列表
     *
     * @param type 类型
     * @param tab  媒体类型
     * @return 存在返回true，否则false
     */
    public boolean hasTabList(int type, int tab) {
        return tabCache.containsKey(buildCacheKey(type, tab));
    }

    /**
     * 清除所有缓存
     */
    public void clear() {
        // The maps are emptied before their fields are set to null.
        if (tabCache != null) {
            tabCache.clear();
        }
        if (effectCache != null) {
            effectCache.clear();
        }
        if (magicPageCache != null) {
            magicPageCache.clear();
        }

        if (lifecycleObserver != null) {
            // 移除生命周期观察者
            MediaSDKProcessLifecycleObserver.getInstance().removeListener(lifecycleObserver);
        }
        // After clear, callers must call getInstance again instead of keeping the old reference,
        // because this object's effect, tab and page maps are now null.
        magicPageCache = null;
        effectCache = null;
        tabCache = null;
        // The next getInstance call builds a new instance with new maps and registers a new
        // lifecycle listener.
        instance = null;

    }

    public void setDownloadClient(DownloadClient downloadClient) {
        // Only the first non-null client is kept. Later calls are ignored, so the lifecycle
        // listener always controls that first client.
        if (this.downloadClient == null) {
            this.downloadClient = downloadClient;
        }
    }

    /**
     * 获取下载信息
     *
     * @param type 类型
     * @param tab  媒体类型
     * @return 下载信息
     */
    public DownloadInfo2 getDownloadInfo(int type, int tab) {
        String cacheKey = buildCacheKey(type, tab);
        return downloadInfoCache.get(cacheKey);
    }

    /**
     * 缓存指定type的下载信息
     *
     * @param type
     * @param tab
     * @param downloadInfo
     */

    public void putDownloadInfo(int type, int tab, DownloadInfo2 downloadInfo) {
        String cacheKey = buildCacheKey(type, tab);
        downloadInfoCache.put(cacheKey, downloadInfo);
    }

    /**
     * 移除指定type的下载信息
     *
     * @param type
     * @param tab
     */
    public void removeDownloadInfo(int type, int tab) {
        String cacheKey = buildCacheKey(type, tab);
        // Removing a key that is not present changes nothing.
        downloadInfoCache.remove(cacheKey);
    }

    /**
     * 更新内存缓存中指定效果的状态
     *
     * @param type      类型
     * @param tab       媒体类型
     * @param tabName   分组名称
     * @param magicUuid 效果uuid
     * @param newState  新的状态值
     */
    public void updateEffectState(int type, int tab, String tabName, String magicUuid, int newState) {
        String key = buildCacheKey(type, tab);
        // Does nothing if the key or group is not cached. Otherwise only the first entity whose
        // uuid matches is updated, because the loop breaks after that match.
        if (effectCache.containsKey(key) && effectCache.get(key).containsKey(tabName)) {
            List<SSZMediaMagicEffectEntity> effects = effectCache.get(key).get(tabName);
            for (SSZMediaMagicEffectEntity effect : effects) {
                if (effect.getUuid().equals(magicUuid)) {
                    effect.setState(newState);
                    break;
                }
            }
            // 更新内存缓存
            effectCache.get(key).put(tabName, effects);
        }
    }


    /**
     * 生命周期观察者类，监听应用前后台状态
     */
    public class AppLifecycleListener implements MediaSDKProcessLifecycleObserver.AppStateListener {
        /**
         * Inner, non-static class, so it reads the outer instance's downloadClient at the time of
         * each callback.
         */
        @Override
        public void onForeground() {
            // 应用回到前台时，重新开始下载
            if (downloadClient != null) {
                Log.d(TAG, "onAppChangeToForeground: 恢复下载");
                downloadClient.resume(); // 恢复所有下载
            }

        }

        @Override
        public void onBackground() {
            // 应用进入后台时，暂停所有下载
            if (downloadClient != null) {
                Log.d(TAG, "onAppChangeToBackground: 暂停全部下载");
                downloadClient.pauseAll();
            }
        }
    }

    //============================helper==========================

    // 为不同来源的Page页面创建helper实现
    public MagicEffectHelper getOrCreateMagicPage(int type, int tab, Context context) {
        String cacheKey = buildCacheKey(type, tab);

        // Type 0 helpers are built with the tab, while other types use the constructor without it.
        // Because the key still includes the tab, each (type, tab) pair gets its own helper either
        // way.
        if (type == 0) {
            if (magicPageCache.get(cacheKey) == null) {
                // Only the context passed on the first call for a key is used. Later calls return
                // the existing helper and ignore their context.
                magicPageCache.put(cacheKey, new MagicEffectHelper(context, type, tab));
            }
        }
        else {
            if (magicPageCache.get(cacheKey) == null) {
                magicPageCache.put(cacheKey, new MagicEffectHelper(context, type));
            }
        }
        return magicPageCache.get(cacheKey);
    }

    public DownloadClient getDownloadClient() {
        return downloadClient;
    }

    /**
     * Plain holder for a download's progress, total and file path. No value here is derived or
     * checked.
     */
    public static class DownloadInfo2 {
        private int progress;
        private int total;
        private String filePath;

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getProgress() {
            return progress;
        }

        public int getTotal() {
            return total;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}

/*
 * Fetches notices for each page from the notice service, caches them by page and answers which
 * cached notice is active at the current true time. startSync builds one handler on the worker
 * looper. Its MSG_SYNC message fires after each SYNC_INTERVAL_MS, calls syncNotice for every page
 * in pageTypes and then re-posts itself; stopSync and resumeSync remove or post that message.
 * fetchNotice builds a NoticeRequest from regionType and posts it to apiUrl. On success it
 * replaces the page's list in noticeMap, records the page in syncedScenes and calls that page's
 * listener. getCurrentNotice reads only what successful fetches have stored.
 */
package com.dalveren.bke.biz.base.service.notice;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NoticeHelper {
    private static final String TAG = "NoticeHelper";

    // 同步相关常量
    private static final int MSG_SYNC = 1;
    private static final long SYNC_INTERVAL_MS = 300000L; // 5分钟

    /**
     * Appended to the host in the constructor; it is not added to a URL passed to startSync.
     */
    private static final String PRE_LOGIN_PATH = "/appmanager/v1/list/latest-notice/pre-login";
    /**
     * Starts as host plus PRE_LOGIN_PATH and is replaced only when startSync gets a non-empty URL.
     */
    private String apiUrl;

    /**
     * A null value makes each timer tick sync no page at all.
     */
    private String[] pageTypes;// 需要Notice的页面标识

    // 核心数据
    private Handler handler;
    /**
     * Each page maps to the items with non-empty content, in response order, and each successful
     * fetch replaces the page's whole list. Iterating it from outside needs a lock on the map
     * itself, as with any Collections.synchronizedMap.
     */
    private final Map<String, List<NoticeResponse.NoticeItem>> noticeMap = Collections.synchronizedMap(new HashMap<String, List<NoticeResponse.NoticeItem>>());
    /**
     * Pages synced at least once; a set, so each page is kept once.
     */
    private final Set<String> syncedScenes = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Holds one listener per page, so adding a second listener for the same page replaces the
     * first.
     */
    private final ConcurrentHashMap<String, NoticeListener> listeners = new ConcurrentHashMap<>();

    /**
     * Stays 0 until startSyncForRegion sets it; with a value matching neither region type,
     * fetchNotice sends supportType 0, platform 0 and no entryPointId.
     */
    private int regionType = 0;

    /**
     * The host is resolved once, when the instance is built. A later NoticeConfig.setHosts call or
     * backend change reaches this instance only through a URL passed to startSync.
     */
    public NoticeHelper() {
        this.apiUrl = NoticeConfig.getHost() + PRE_LOGIN_PATH;
    }

    /**
     * Returns the holder's single instance; the constructor is public, so other instances, each
     * with its own cache, listeners and timer, can still be made.
     */
    public static NoticeHelper getInstance() {
        return NoticeHelperHolder.getInstance();
    }


    /**
     * Walks the page's list in order and returns the first item whose window holds now, with both
     * ends inclusive. For example, with items (100, 200) and (150, 300) and now = 160, it returns
     * the first. It gives null for an unsynced page, an empty list, or no active item.
     */
    public NoticeResponse.NoticeItem getCurrentNotice(String pageType) {
        long now = TrueTimeController.getTrueTimeMillis();

        if (noticeMap != null && noticeMap.containsKey(pageType)) {
            List<NoticeResponse.NoticeItem> noticeItems = noticeMap.get(pageType);
            if (noticeItems != null && noticeItems.size() > 0) {
                for (NoticeResponse.NoticeItem noticeItem : noticeItems) {
                    long startTime = noticeItem.startTime;
                    long endTime = noticeItem.endTime;
                    if (startTime <= now && now <= endTime) {
                        return noticeItem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the live synchronized map, not a copy, so callers see later fetches and can change
     * the cache.
     */
    public Map<String, List<NoticeResponse.NoticeItem>> getCachedNotices() {
        return noticeMap;
    }

    /**
     * 初始化Notice同步功能
     * 
     * @param apiUrl 通知服务接口地址，为空则使用默认地址
     * @param pageTypes 需要同步的页面标识
     */
    public void startSync(String apiUrl, String[] pageTypes) {
        // A null or empty URL keeps the current one.
        if (!TextUtils.isEmpty(apiUrl)) {
            this.apiUrl = apiUrl;
        }
        // The handler below reads this field at each sync, so later startSync calls change which
        // pages the timer syncs.
        this.pageTypes = pageTypes;
        // 初始化Handler用于定时同步
        if (handler == null) {
            // Messages run on the looper from AppThreads.getWorkerLooper().
            handler = new ThreadUtil.UiHandler(AppThreads.getWorkerLooper()) {
                // Overriding dispatchMessage rather than handleMessage logs every message and
                // syncs before any Runnable or handleMessage runs; the call to
                // super.dispatchMessage at the end keeps normal dispatch.
                @Override
                public void dispatchMessage(@NonNull Message msg) {
                    AdapterCore.getLogHandler().info(TAG, "handleMessage: sync new notice");
                    if (msg.what == MSG_SYNC) {
                        // 只同步传入的页面，未传入则不同步
                        String[] types = NoticeHelper.this.pageTypes;
                        if (types != null) {
                            for (int i = 0; i < types.length; i++) {
                                // Each call only starts an asynchronous request, so the next tick
                                // is scheduled without waiting for any response.
                                syncNotice(types[i]);
                            }
                        }

                        // 移除可能存在的旧消息，避免重复
                        if (handler.hasMessages(MSG_SYNC)) {
                            // For example, a resumeSync call made while a tick was pending leaves
                            // two queued messages; the first to fire drops the second, so a single
                            // timer remains.
                            handler.removeMessages(MSG_SYNC);
                        }
                        // 设置下次同步 - 5分钟
                        handler.sendEmptyMessageDelayed(MSG_SYNC, SYNC_INTERVAL_MS);
                    }
                    super.dispatchMessage(msg);
                }
            };
            // 首次同步在一个同步间隔后触发
            handler.sendEmptyMessageDelayed(MSG_SYNC, SYNC_INTERVAL_MS);
        }
    }


    /**
     * 检查特定场景的notice是否已同步
     *
     * @param scene 页面标识
     * @return true如果该场景的notice已同步
     */
    public boolean isSynced(String scene) {
        // A null scene gives false. A page counts as synced after its first response, success or
        // error, so true does not mean any notices are cached.
        return scene != null && syncedScenes.contains(scene);
    }

    /**
     * 移除notice监听器
     * @param scene 监听的场景
     */
    public void removeListener(String scene) {
        // An empty or null scene is only logged and removes nothing.
        if (!TextUtils.isEmpty(scene)) {
            listeners.remove(scene);
        } else {
            AdapterCore.getLogHandler().warn(TAG, "scene empty~~");
        }
    }

    /**
     * 停止自动同步
     */
    public void stopSync() {
        // Removes only the pending tick; requests already in flight still complete and update the
        // cache and listeners.
        if (handler != null && handler.hasMessages(MSG_SYNC)) {
            handler.removeMessages(MSG_SYNC);
        }
    }

    /**
     * 恢复自动同步
     */
    public void resumeSync() {
        // Posts a new tick without checking for a pending one, so repeated calls queue several
        // ticks, which collapse when the next one fires. It does nothing before startSync has
        // created the handler.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_SYNC, SYNC_INTERVAL_MS);
        }
    }


    /**
     * 同步notice数据
     * @param displayPage 页面标识
     */
    public synchronized void syncNotice(final String displayPage) {
        // With no entry point id, region TWO always gets platform TWO here.
        fetchNotice(displayPage, null);
    }

    /**
     * 同步notice数据
     * @param displayPage 页面标识
     * @param entryPointId 扩展点编号
     */
    public synchronized void fetchNotice(final String displayPage, final String entryPointId) {

        NoticeRequest r = new NoticeRequest();
        r.displayPage = displayPage;
        // The region constants are non-final ints, compared by value.
        if (regionType == NoticeConfig.RegionType.ONE) {
            r.supportType = 1;
            r.platform = NoticeConfig.PlatformType.ONE;
        } else if (regionType == NoticeConfig.RegionType.TWO) {
            r.supportType = 1;
            // For example, with regionType TWO and entryPointId "05", the request carries platform
            // 3 and entryPointId "05"; any other id, or null, gives platform 2.
            if (!TextUtils.isEmpty(entryPointId) && "05".equals(entryPointId)) {
                r.platform = NoticeConfig.PlatformType.THREE;
            } else {
                r.platform = NoticeConfig.PlatformType.TWO;
            }
            r.entryPointId = entryPointId;
        }

        // The request goes to whatever apiUrl holds at this moment, so a later startSync URL
        // change affects only later fetches.
        ApiGenerator.<NoticeResponse, Object>post(apiUrl, r).subscribe(new BaseRespV2Observer<NoticeResponse>() {
            @Override
            public void onSuccess(NoticeResponse noticeResp) {
                AdapterCore.getLogHandler().info(TAG, "onSuccess:" + noticeResp);
                // 将获取到的公告数据与匹配的场景进行绑定
                List<NoticeResponse.NoticeItem> list = new ArrayList<>();
                // A null or empty notices array leaves the list empty, and that empty list still
                // overwrites the page's earlier cache. Items with null or empty content are
                // dropped, so a response of three items with one empty content caches two.
                if (noticeResp != null && noticeResp.notices != null && noticeResp.notices != null && noticeResp.notices.length > 0) {
                    for (NoticeResponse.NoticeItem item : noticeResp.notices) {
                        AdapterCore.getLogHandler().info(TAG, "notice title:" + item.title);
                        AdapterCore.getLogHandler().info(TAG, "notice content:" + item.content);
                        AdapterCore.getLogHandler().info(TAG, "notice startTime:" + item.startTime);
                        AdapterCore.getLogHandler().info(TAG, "notice endTime:" + item.endTime);
                        if (!TextUtils.isEmpty(item.content)) {
                            list.add(item);
                        }
                    }
                }

                noticeMap.put(displayPage, list);
                // 标记该场景已同步
                syncedScenes.add(displayPage);
                // 通知监听器
                if (listeners.containsKey(displayPage)) {
                    NoticeListener noticeListener = listeners.get(displayPage);
                    if (noticeListener != null) {
                        noticeListener.onNoticeChanged();
                    }
                }
            }

            @Override
            public void onError(final String errno, String msg) {
                // 标记该场景已同步
                syncedScenes.add(displayPage);
                AdapterCore.getLogHandler().info(TAG, "onError:" + errno + "   msg:" + msg);
            }
        });
    }


    /**
     * 简单初始化方法，不需要传递参数，使用默认配置
     * 不指定页面，定时同步时不会同步任何页面的notice数据
     */
    public void startSyncWithDefaults() {
        // This also clears any pages set by an earlier startSync, so from then on the timer fires
        // but fetches nothing.
        startSync(null, null);
    }

    /**
     * 使用指定region初始化notice同步
     *
     * @param regionType region类型，参考NoticeConfig.RegionType
     * @param apiUrl     notice 通知服务接口地址，为空则选择默认地址
     */
    public void startSyncForRegion(int regionType, String apiUrl) {
        // Storing the region first makes every later fetch use it. Passing null pages here clears
        // any earlier page list.
        this.regionType = regionType;
        // 使用指定环境参数初始化
        startSync(apiUrl, null);
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which is the first
     * getInstance call.
     */
    public static class NoticeHelperHolder {
        private NoticeHelperHolder() {
        }

        public static NoticeHelper getInstance() {
            return INSTANCE;
        }

        private static final NoticeHelper INSTANCE = new NoticeHelper();
    }

    /**
     * 添加Notice监听器
     *
     * @param scene 页面标识
     * @param listener NoticeListener监听器
     */
    public void addListener(String scene, NoticeListener listener) {
        // A repeat scene replaces the earlier listener, and a rejected call is only logged.
        if (!TextUtils.isEmpty(scene) && listener != null) {
            listeners.put(scene, listener);
        } else {
            AdapterCore.getLogHandler().error(TAG, "scene empty or listener null~~");
        }
    }

    /**
     * It receives no data; the listener reads the new state through getCurrentNotice or
     * getCachedNotices.
     */
    public interface NoticeListener {
        void onNoticeChanged();
    }
}

/*
 * Loads magic effect tab lists and per-tab effect lists and hands them to a TabListener or to
 * EffectListeners registered per tab id. When the network is up the lists come from
 * MagicEffectDownloader; when it is not, they are read from SSZMediaCacheManager under
 * TAB_LIST_KEY keys. Each effect list gets a state for every entity, based on stored resources and
 * queued downloads, and is kept in the shared MagicEffectMemoryCache. applyEffect starts a
 * background ResourceUseTask, whose CheckerCallback either reports the effect ready or calls
 * downloadMagicEffect. The download callbacks become onStateChanged codes. Listener calls are
 * posted through dispatchRunnable, and release drops all listeners.
 */
package com.dalveren.sz.mediasdk.magic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.mediasdk.manager.MagicEffectDownloader;
import com.dalveren.sz.mediasdk.manager.ServerUrls;
import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.mediautils.cache.callback.ISSZMediaReadCallback;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadCall;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadCallback;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadClient;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadRequest;
import com.dalveren.sz.mediasdk.mediautils.utils.SafeRunnableWrapper;
import com.dalveren.sz.mediasdk.util.NetworkUtils;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import bolts.Task;

public class MagicEffectHelper {
    private static final String TAG = "MagicEffectHelper";

    /**
     * This is the thread count for the shared DownloadClient. It applies only when init finds no
     * client in the memory cache.
     */
    private static final int MAX_DOWNLOAD_THREADS = 5;
    private Context context;
    private MagicEffectMemoryCache downloadManager;
    /**
     * Listeners are keyed by tab id. release sets the map to null, which is why the callbacks test
     * it for null before use.
     */
    private Map<String, EffectListener> effectListeners;
    private int cameraType = 1;
    private int magicType;
    /**
     * The list processing in the load callbacks synchronizes on this object, so two finishing
     * loads do not handle their lists at the same time.
     */
    private Object lock = new Object();
    private MagicEffectHelper.TabListener tabListener;

    public MagicEffectHelper(Context context, int mediaType) {
        // Passes -1 as the camera type. That value is sent with downloader requests and is used in
        // memory-cache calls.
        this(context, mediaType, -1);
    }

    public MagicEffectHelper(Context context, int mediaType, int cameraType) {
        // Keeps the application context rather than the caller's, so the helper holds no reference
        // to an Activity.
        this.context = context.getApplicationContext();
        this.cameraType = cameraType;
        this.magicType = mediaType;
        init();
    }

    /**
     * These static accessors let CheckerCallback and ResourceUseTask, in the same package, reach
     * the helper's private members.
     */
    public static Context getContext(MagicEffectHelper helper) {
        return helper.context;
    }

    public static void postRunnable(MagicEffectHelper helper, Runnable runnable) {
        helper.dispatchRunnable(runnable);
    }

    public static void downloadEffectFor(MagicEffectHelper helper, SSZMediaMagicEffectEntity entity, int position) {
        helper.downloadMagicEffect(entity, position);
    }

    public static Map<String, EffectListener> getEffectListeners(MagicEffectHelper helper) {
        return helper.effectListeners;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void addEffectListener(String tabId, EffectListener listener) {
        // The first listener for a tab wins: a second add for the same tabId is ignored until
        // removeEffectListener runs. After release the map is null, so adds do nothing.
        if (effectListeners != null && !effectListeners.containsKey(tabId)) {
            effectListeners.put(tabId, listener);
        }
    }

    public void setTabListener(TabListener listener) {
        this.tabListener = listener;
    }

    public void removeEffectListener(String tabId) {
        if (effectListeners != null && effectListeners.containsKey(tabId)) {
            effectListeners.remove(tabId);
        }
    }

    private void init() {
        downloadManager = MagicEffectMemoryCache.getInstance();
        effectListeners = new HashMap<>();
        // MagicEffectMemoryCache is a singleton, so the first helper builds the download client.
        // Later helpers reuse that client along with its thread count.
        if (downloadManager.getDownloadClient() == null) {
            DownloadClient downloadClient = new DownloadClient(Sdk.getConfig().getNetwork().getHttpClient(), MAX_DOWNLOAD_THREADS);
            downloadClient.setDefaultWaitRequestIndex(4);
            downloadManager.setDownloadClient(downloadClient);
        }
    }

    public void applyEffect(SSZMediaMagicEffectEntity entity, int position) {
        // The resource check runs off the calling thread through Bolts. Its result comes back
        // through CheckerCallback.
        runInBackground(new ResourceUseTask(this, entity, position));
    }

    public void loadMagicList(final String tabId) {
        Log.i(TAG, "loadMagicList: " + tabId);
        // When online, the list is fetched and also saved under TAB_LIST_KEY plus the tab id. When
        // offline, that same key is read back from the cache manager.
        if (NetworkUtils.isNetworkAvailable()) {
            MagicEffectDownloader.downloadMagic(tabId, magicType, cameraType, new VideoUploadCallback() {
                @Override
                public void onError(final int statusCode, final String errorMsg) {
                    if (effectListeners != null && effectListeners.containsKey(tabId)) {
                        dispatchRunnable(new Runnable() {
                            @Override
                            public void run() {
                                effectListeners.get(tabId).onError(statusCode, errorMsg);
                            }
                        });
                    }
                }

                @Override
                public void onSuccess(Object entity, final String extraInfo) {
                    // An empty result, or one that is not an ArrayList, is dropped without any
                    // listener call.
                    if (entity instanceof ArrayList && ((ArrayList) entity).size() > 0) {
                        synchronized (lock) {
                            // The list is copied, and that copy is what gets stored, posted and
                            // saved. The entities inside it are the same objects.
                            final ArrayList<SSZMediaMagicEffectEntity> entityList = new ArrayList<>((ArrayList<SSZMediaMagicEffectEntity>) entity);
                            // States are set before the list is stored or posted, so listeners see
                            // the 4, 2 or 0 that getDownloadState computed.
                            updateEntityStates(entityList, tabId);
                            downloadManager.putEffectList(magicType, cameraType, tabId, entityList);
                            dispatchRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    notifyEffectListeners(entityList, extraInfo, tabId);
                                }
                            });
                            // The save runs on this thread right after the post, whether or not a
                            // listener for the tab is registered.
                            saveToCache(MagicEffectConfig.TAB_LIST_KEY + tabId, entityList);
                        }
                    }
                }
            });
        } else {
            SSZMediaCacheManager.getInstance(context.getApplicationContext()).getController().getResource(1002, "", MagicEffectConfig.TAB_LIST_KEY + tabId, new ISSZMediaReadCallback() {
                @Override
                public void onReadResult(final Object result) {
                    if (result instanceof ArrayList && ((ArrayList) result).size() > 0) {
                        synchronized (lock) {
                            // Unlike the online path, the cached list is used as it is, without a
                            // copy, and it is not saved again.
                            List<SSZMediaMagicEffectEntity> entityList = (List<SSZMediaMagicEffectEntity>) result;
                            updateEntityStates(entityList, tabId);
                            downloadManager.putEffectList(magicType, cameraType, tabId, entityList);
                            dispatchRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // The "from_cache" message marks lists that came from the
                                    // cache instead of the network.
                                    notifyEffectListeners(entityList, "from_cache", tabId);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onReadError(final String text) {
                    if (effectListeners != null && effectListeners.containsKey(tabId)) {
                        dispatchRunnable(new Runnable() {
                            @Override
                            public void run() {
                                effectListeners.get(tabId).onError(-1, text);
                            }
                        });
                    }
                }
            });
        }
    }

    private void downloadMagicEffect(final SSZMediaMagicEffectEntity entity, final int position) {
        int downloadState = entity.getState();
        // getDownloadState reports 2 for a call that is already running or waiting, so this check
        // keeps the same effect from being queued twice. It depends on the state that
        // updateEntityStates set.
        if (downloadState == 2) {
            return;
        }
        final String fileName = entity.getFileName();
        final String savePath = getResourceDirPath(entity);

        // Without a file name no request is built and no listener is called.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // With a base B and a zipUrl of z.zip, this gives B + "resources/z.zip", since
        // File.separator is "/" on Android.
        String downloadUrl = ServerUrls.getMagicUrl() + "resources" + File.separator + entity.getZipUrl();
        DownloadRequest request = new DownloadRequest.Builder().url(downloadUrl).fileName(fileName).
                startPosition(0).
                resourceType(102).
                uuid(entity.getUuid()).
                md5(entity.getZipMd5()).downloadDir(savePath).build();
        DownloadCall downloadCall = downloadManager.getDownloadClient().newDownloadCall(request);
        downloadManager.getDownloadClient().enqueueCall(downloadCall, new DownloadCallback() {
            @Override
            public void onStart(String requestUrl) {
                if (effectListeners != null && effectListeners.containsKey(entity.getTabId())) {
                    dispatchRunnable(new Runnable() {
                        @Override
                        public void run() {
                            handleStart(entity, position);
                        }
                    });
                }
            }

            @Override
            public void onProgress(String url, long offset, long length) {

            }

            @Override
            public void onError(String requestUrl, long finished, long total, Exception exception) {
                if (effectListeners != null && effectListeners.containsKey(entity.getTabId())) {
                    dispatchRunnable(new Runnable() {
                        @Override
                        public void run() {
                            handleError(entity, position);
                        }
                    });
                }
            }

            @Override
            public void onPause(String url, long transferred, long total) {
                // A pause reports the same state, 2, that onStart reports.
                if (effectListeners != null && effectListeners.containsKey(entity.getTabId())) {
                    dispatchRunnable(new Runnable() {
                        @Override
                        public void run() {
                            handlePause(entity, position);
                        }
                    });
                }
            }

            @Override
            public void onCancel(String requestUrl, long finished, long total) {
                if (effectListeners != null && effectListeners.containsKey(entity.getTabId())) {
                    dispatchRunnable(new Runnable() {
                        @Override
                        public void run() {
                            handleCancel(entity, position);
                        }
                    });
                }
            }

            @Override
            public void onCompleted(String requestUrl, long total) {
                android.util.Log.d(TAG, " onCompleted url = " + requestUrl);
                // The memory-cache state is updated before the listener check, so the stored list
                // shows 4 even when no listener for the tab is registered.
                downloadManager.updateEffectState(magicType, cameraType, entity.getTabId(), entity.getUuid(), 4);
                if (effectListeners != null && effectListeners.containsKey(entity.getTabId())) {
                    dispatchRunnable(new Runnable() {
                        @Override
                        public void run() {
                            handleCompleted(entity, position);
                        }
                    });
                }
            }

            private void handleCompleted(SSZMediaMagicEffectEntity entity, int position) {
                effectListeners.get(entity.getTabId()).onStateChanged(4, position);
                // Gets the stored path by uuid from the cache controller, then appends
                // MASK_VIDEO_NAME. For example, /c/u1 becomes /c/u1/maskvideo.mp4.
                String resourcePath = SSZMediaCacheManager.getInstance(context).getController().useResourcePath(102, entity.getUuid());
                effectListeners.get(entity.getTabId()).onEffectReady(resourcePath + File.separator + MagicEffectConfig.MASK_VIDEO_NAME, position, entity);
            }

            private void handleCancel(SSZMediaMagicEffectEntity entity, int position) {
                effectListeners.get(entity.getTabId()).onStateChanged(5, position);
            }

            private void handleStart(SSZMediaMagicEffectEntity entity, int position) {
                effectListeners.get(entity.getTabId()).onStateChanged(2, position);
            }

            private void handlePause(SSZMediaMagicEffectEntity entity, int position) {
                effectListeners.get(entity.getTabId()).onStateChanged(2, position);
            }

            private void handleError(SSZMediaMagicEffectEntity entity, int position) {
                effectListeners.get(entity.getTabId()).onStateChanged(6, position);
            }
        });
    }


    public boolean isResourceExist(String uuid, String md5, String tabId) {
        return SSZMediaCacheManager.getInstance(context).getController().isExistResource(102, uuid, md5);
    }

    private int getDownloadState(SSZMediaMagicEffectEntity entity, String tabId) {
        // Order matters here: a resource that is already stored reports 4 even if a call for it is
        // still queued.
        if (isResourceExist(entity.getUuid(), entity.getZipMd5(), tabId)) {
            return 4;
        }
        int state = 0;
        // The key joins the zip URL, resource dir, uuid and file name with nothing between them.
        // For example, "z.zip", "/d/", "u1" and "f" give "z.zip/d/u1f".
        String key = entity.getZipUrl() + getResourceDirPath(entity) + entity.getUuid() + entity.getFileName();
        if (downloadManager.getDownloadClient().existInRunningCalls(key)) {
            state = 2;
        }
        // Running and waiting both map to 2, so a call found in either list gives the same result.
        if (downloadManager.getDownloadClient().existInWaitingCalls(key)) {
            state = 2;
        }
        return state;
    }

    private String getResourceDirPath(SSZMediaMagicEffectEntity entity) {
        return SSZMediaCacheManager.getInstance(context).getController().resourceDirtyPath(102, entity.getUuid());
    }

    public void loadTabList() {
        // Uses the same online and offline split as loadMagicList, but the tab list is saved and
        // read under TAB_LIST_KEY alone.
        if (NetworkUtils.isNetworkAvailable()) {
            MagicEffectDownloader.downloadMagicTabs(magicType, cameraType, new VideoUploadCallback() {
                @Override
                public void onError(final int statusCode, final String errorMsg) {
                    if (tabListener != null) {
                        dispatchRunnable(new Runnable() {
                            @Override
                            public void run() {
                                tabListener.onTabError(statusCode, errorMsg);
                            }
                        });
                    }
                }

                @Override
                public void onSuccess(Object entity, final String extraInfo) {
                    if (entity instanceof ArrayList && ((ArrayList) entity).size() > 0) {
                        synchronized (lock) {
                            final ArrayList<SSZMediaMagicEffectTabEntity> entityList = new ArrayList<>((ArrayList<SSZMediaMagicEffectTabEntity>) entity);
                            // The memory cache gets the tab list only inside the posted runnable.
                            // If no tab listener is set at this point, the list is saved through
                            // saveToCache but not put in memory.
                            if (tabListener != null) {
                                dispatchRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadManager.putTabList(magicType, cameraType, entityList);
                                        tabListener.onTabListLoaded(entityList, extraInfo);
                                    }
                                });
                            }
                            saveToCache(MagicEffectConfig.TAB_LIST_KEY, entityList);
                        }
                    }
                }
            });

        } else {
            SSZMediaCacheManager.getInstance(context.getApplicationContext()).getController().getResource(1002, "", MagicEffectConfig.TAB_LIST_KEY, new ISSZMediaReadCallback() {
                @Override
                public void onReadResult(final Object result) {
                    if (tabListener != null) {
                        dispatchRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // The type check, the lock and a second tabListener check all run
                                // inside the posted runnable, because release may null the
                                // listener after the post.
                                if (result instanceof ArrayList && ((ArrayList) result).size() > 0) {
                                    synchronized (lock) {
                                        if (tabListener != null) {
                                            List<SSZMediaMagicEffectTabEntity> entityList = (List<SSZMediaMagicEffectTabEntity>) result;
                                            downloadManager.putTabList(magicType, cameraType, entityList);
                                            tabListener.onTabListLoaded(entityList, "from_cache");
                                        }
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onReadError(final String text) {
                    if (tabListener != null) {
                        dispatchRunnable(new Runnable() {
                            @Override
                            public void run() {
                                tabListener.onTabError(-1, text);
                            }
                        });

                    }
                }
            });
        }
    }

    private void notifyEffectListeners(List<SSZMediaMagicEffectEntity> entityList, String extraInfo, String tabId) {
        if (effectListeners != null && effectListeners.containsKey(tabId)) {
            // Sets each entity's location to its index, so a list of three gets 0, 1 and 2, just
            // before the listener receives it.
            for (int i = 0; i < entityList.size(); i++) {
                entityList.get(i).setLocation(i);
            }
            effectListeners.get(tabId).onListLoaded(entityList, extraInfo, tabId);
        }
    }

    public void updateEntityStates(List<SSZMediaMagicEffectEntity> entityList, String tabId) {
        for (SSZMediaMagicEffectEntity entity : entityList) {
            // The download state is computed from the stored resource and the queue keys, and then
            // the helper's magic and camera types are set on the entity.
            int state = getDownloadState(entity, tabId);
            entity.setMagicType(magicType);
            entity.setCameraType(cameraType);
            entity.setState(state);
        }
    }

    private String getResourceRootDir() {
        return String.valueOf(context.getCacheDir()) + File.separator + MagicEffectConfig.RESOURCE_DIR + File.separator;
    }

    private void saveToCache(String cacheKey, Serializable entity) {
        // Stores the object through addResource with an empty first string and a null callback, so
        // nothing here learns whether the save worked.
        SSZMediaCacheManager.getInstance(context.getApplicationContext()).getController().addResource(entity, "", cacheKey, null);
    }

    private void runInBackground(Runnable runnable) {
        // Bolts runs the callable on its background executor. The null return value is not used.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnableWrapper(runnable).run();
                return null;
            }
        });
    }

    private void dispatchRunnable(Runnable runnable) {
        // Every listener call is wrapped in SafeRunnableWrapper and posted to the shared
        // MainThreadExecutor instance, instead of running on the thread of the load or download
        // callback.
        MainThreadExecutor.getInstance().post(new SafeRunnableWrapper(runnable));
    }


    public void release() {
        // With the map null, later callbacks skip their listener calls and addEffectListener does
        // nothing. The helper does not rebuild the map.
        if (effectListeners != null) {
            effectListeners.clear();
            effectListeners = null;
        }

        if (tabListener != null) {
            tabListener = null;
        }
    }

    // Intentionally does nothing.
    public void setSelectedIndex(int index) {
    }

    /**
     * The state codes this code passes to onStateChanged are 2 for start or pause, 4 on completion
     * or a successful check, 5 on cancel and 6 on error.
     */
    public interface EffectListener {
        void onListLoaded(List<SSZMediaMagicEffectEntity> list, String message, String tabId);

        void onError(int statusCode, String errorMsg);

        void onEffectReady(String maskPath, int position, SSZMediaMagicEffectEntity entity);

        void onStateChanged(int state, int position);
    }

    /**
     * The message is the server's extra info for network loads or "from_cache" for cache loads.
     */
    public interface TabListener {
        void onTabListLoaded(List<SSZMediaMagicEffectTabEntity> list, String message);

        void onTabError(int statusCode, String errorMsg);
    }
}

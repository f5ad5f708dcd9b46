/*
 * Base view model that lazily creates, caches and releases model objects keyed by class name, and
 * relays navigation and UI requests to its observer through a lazily built LiveDataBus of
 * single-shot events. The observer obtains the bus with getLiveDataBus and calls each require
 * method it listens to; only after that do the matching post and start methods find their event
 * object. onCleared releases every cached model and drops the cache, after which getModel still
 * creates models but no longer keeps them. The lifecycle and register hooks are empty defaults for
 * subclasses to override.
 */
package com.dalveren.bke.biz.base.mvvm;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 只用于存储和路由在Activity和ViewModel之间的跳转、交互逻辑
 * @param <M> M 表示需要控制的Model
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements ResultPayload {

    private static final String TAG = "BaseViewModel";

    /**
     * Invoked by the lifecycle framework when this view model is cleared; cached models are
     * released through clearModels after the superclass cleanup.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        clearModels();
    }

    /**
     * @function 释放所有缓存的Model
     */
    private final void clearModels() {
        // Returns at once if the cache is already gone, so a second clear does nothing.
        if (null == modelCache) {
            return;
        }

        final Set<String> keys = modelCache.keySet();
        if (null == keys) {
            return;
        }

        final Iterator<String> iterator = keys.iterator();
        if (null == iterator) {
            return;
        }

        // Calls release on every non-null cached model before the map is emptied, so each cached
        // model frees its own resources.
        while (iterator.hasNext()) {
            final BaseModel current = modelCache.get(iterator.next());
            if (null != current) {
                current.release();
            }
        }

        modelCache.clear();
        // From here on, getModel skips the cache lookup.
        modelCache = null;
    }

    /**
     * RX4 的lifecycleProvider 方式传递
     */
    private WeakReference<com.trello.rxlifecycle4.LifecycleProvider> lifecycleProvider;
    private BaseViewModel<M>.LiveDataBus liveDataBus;

    /**
     * Requires setLifecycleProvider to have run first; the result is null once the weakly held
     * provider has been garbage collected.
     */
    public com.trello.rxlifecycle4.LifecycleProvider getLifecycleProvider() {
        return this.lifecycleProvider.get();
    }

    /**
     * 管理多个Model
     */
    private ArrayMap<String, BaseModel> modelCache = new ArrayMap<>();

    /**
     * @function 发起创建或者拿到指定的Model
     */
    public final M getModel(@Nullable Class<? extends BaseModel> modelClass) {

        // A null class is logged and yields null instead of throwing.
        if (null == modelClass) {
            AdapterCore.getLogHandler().e(TAG, "modelClass supposed to be nonnull");
            return null;
        }

        // The fully qualified class name is the cache key, so getModel(FooModel.class) called
        // twice returns the same instance while the cache exists.
        final String key = modelClass.getName();
        BaseModel m = null;
        if (null != modelCache) {
            m = modelCache.get(key);
        }

        // On a miss the model is built reflectively and cached only if creation succeeded and
        // clearModels has not yet run.
        if (null == m) {
            m = createModel(modelClass);
            if (null != m && null != modelCache) {
                modelCache.put(key, m);
            }
        }

        // Unchecked cast: a class that is not an M only surfaces as a ClassCastException where the
        // caller uses the result.
        return (M) m;
    }

    /**
     * Builds a fresh model through its accessible no-argument constructor without touching the
     * cache; access or instantiation failures are logged and give null.
     */
    public M createModel(@Nullable Class<? extends BaseModel> modelClass) {
        BaseModel m = null;
        try {
            if (null == modelClass) {
                AdapterCore.getLogHandler().e(TAG, "modelClass supposed be nonnull");
                return null;
            }
            m = modelClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            AdapterCore.getLogHandler().e(TAG,"" + Log.getStackTraceString(e));
        }
        return (M) m;
    }

    /**
     * @function 对外返回的Live Data
     *
     */
    public final class LiveDataBus extends SingleLiveEvent {
        /**
         * Each event slot stays null until its require method is called.
         */
        private SingleLiveEvent<Void> finishLiveData;
        private SingleLiveEvent<Map<String, Object>> startActivityLiveData;
        private SingleLiveEvent<Map<String, Object>> navigateByNameLiveData;
        private SingleLiveEvent<Void> backLiveData;
        private SingleLiveEvent<Void> dismissLiveData;
        private SingleLiveEvent<String> messageLiveData;

        /**
         * Returns the existing event or a new one; callers assign the result back to the field, so
         * later calls return the same instance.
         */
        private <T> SingleLiveEvent<T> ensureLiveData(SingleLiveEvent<T> x) {
            return null == x ? new SingleLiveEvent<>() : x;
        }

        @Override
        public void observe(LifecycleOwner owner, Observer observer) {
            super.observe(owner, observer);
        }

        /**
         * The require methods are the only place the slots get created, so the observer must call
         * them before the view model posts.
         */
        public SingleLiveEvent<Void> requireFinishLiveData() {
            return finishLiveData = ensureLiveData(finishLiveData);
        }

        public SingleLiveEvent<Void> requireDismissLiveData() {
            return dismissLiveData = ensureLiveData(dismissLiveData);
        }

        public SingleLiveEvent<Void> requireBackLiveData() {
            return backLiveData = ensureLiveData(backLiveData);
        }

        public SingleLiveEvent<String> requireMessageLiveData() {
            return messageLiveData = ensureLiveData(messageLiveData);
        }

        public SingleLiveEvent<Map<String, Object>> requireStartActivityLiveData() {
            return startActivityLiveData = ensureLiveData(startActivityLiveData);
        }

        public SingleLiveEvent<Map<String, Object>> requireNavigateByNameLiveData() {
            return navigateByNameLiveData = ensureLiveData(navigateByNameLiveData);
        }
    }

    /**
     * Takes the application from AppProxy, which must already hold one when a subclass is
     * instantiated.
     */
    public BaseViewModel() {
        super(AppProxy.getInstance().getApplication());
    }

    /**
     * Created lazily and kept for the life of this view model, so the observer and the post
     * methods share one bus.
     */
    public BaseViewModel<M>.LiveDataBus getLiveDataBus() {
        if (null == liveDataBus) {
            liveDataBus = new LiveDataBus();
        }
        return liveDataBus;
    }

    /**
     * Only a weak reference is kept, so this view model does not keep the provider alive.
     */
    public void setLifecycleProvider(com.trello.rxlifecycle4.LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = new WeakReference<>(lifecycleProvider);
    }

    /**
     * @function 通知Activity需要Back
     */
    public void postBack() {
        // Reads the slot directly rather than through requireBackLiveData, so getLiveDataBus and
        // requireBackLiveData must have been called first or this throws NullPointerException.
        liveDataBus.backLiveData.call();
    }

    /**
     * @function 通知Activity需要弹出Message
     */
    public void postMessage() {
        // Same precondition as postBack, with requireMessageLiveData; no message text is passed
        // along.
        liveDataBus.messageLiveData.call();
    }

    /**
     * 跳转数据Map中使用的Key
     */
    public static final class ExtraKeys {
        /**
         * Keys shared by the posting methods below and the observer that reads the posted map.
         */
        public static String classKey = "CLASS";
        public static String canonicalNameKey = "CANONICAL_NAME";
        public static String bundleKey = "BUNDLE";
    }

    public void startActivity(Class<?> clz) {
        startActivityWithBundle(clz, null);
    }

    /**
     * Posts a map holding the target class under CLASS and the bundle under BUNDLE only when it is
     * non-null, so the observer treats a missing BUNDLE as no extras; requireStartActivityLiveData
     * must have been called first.
     */
    public void startActivityWithBundle(Class<?> clz, Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        map.put(ExtraKeys.classKey, clz);
        if (null != bundle) {
            map.put(ExtraKeys.bundleKey, bundle);
        }
        liveDataBus.startActivityLiveData.postValue(map);
    }

    public void startActivityByName(String canonicalName) {
        startActivityByNameWithBundle(canonicalName, null);
    }

    /**
     * Same shape as startActivityWithBundle, but the target is a name under CANONICAL_NAME sent on
     * the navigate-by-name event, which requireNavigateByNameLiveData must have created.
     */
    public void startActivityByNameWithBundle(String canonicalName, Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        map.put(ExtraKeys.canonicalNameKey, canonicalName);
        if (null != bundle) {
            map.put(ExtraKeys.bundleKey, bundle);
        }
        liveDataBus.navigateByNameLiveData.postValue(map);
    }

    /**
     * Register, unregister and the lifecycle callbacks below are empty defaults for subclasses to
     * override.
     */
    @Override
    public void unregister() {

    }

    @Override
    public void register() {

    }

    /**
     * @function 通知Activity需要关闭
     */
    public void postDismiss() {
        // Requires requireDismissLiveData to have run, as with postBack.
        liveDataBus.dismissLiveData.call();
    }

    /**
     * @function 通知Activity需要Finish
     */
    public void postFinish() {
        // Requires requireFinishLiveData to have run, as with postBack.
        liveDataBus.finishLiveData.call();
    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

}

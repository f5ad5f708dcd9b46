/*
 * Keeps the pending cancellable tasks of one lifecycle owner in a map by key and cancels them all
 * when the owner is destroyed. attach creates the delegate and registers it as an observer. add
 * and its addWithKey/addWithLoading wrappers store tasks, while cancelByKey and cancelLast cancel
 * single ones. Adding under a key already in use cancels the earlier task, so only the newest task
 * per key stays live.
 */
package com.dalveren.bke.lib.net.cancel;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dalveren.bke.lib.net.interfaces.LoadingController;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 用于存放取消任务
 *
 * @deprecated
 */
@Deprecated
public class CancelableDelegate implements LifecycleObserver {

    /**
     * Key to the latest task added under it.
     */
    private final Map<String, Cancelable> cancelables = new HashMap<>();

    /**
     * Last LoadingCancelable passed to add, consumed by cancelLast.
     */
    private Cancelable currentCancelable;

    /**
     * A fixed seed gives every delegate the same key sequence, since keys only need to differ
     * within one map.
     */
    private Random random = new Random(47);

    private String nextKey() {
        return "" + random.nextInt();
    }

    private CancelableDelegate() {

    }

    public static CancelableDelegate attach(@NonNull LifecycleOwner lifecycle) {
        if (lifecycle == null) {
            throw new IllegalArgumentException("lifecycle can not be null");
        }
        CancelableDelegate delegate = new CancelableDelegate();
        lifecycle.getLifecycle().addObserver(delegate);
        return delegate;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Each stored task is cancelled before the map is emptied.
        for (Cancelable cancelable : cancelables.values()) {
            cancelable.cancel();
        }
        cancelables.clear();
    }

    public void cancelByKey(String key) {
        Cancelable cancelable = cancelables.get(key);
        if (cancelable != null) {
            cancelable.cancel();
        }

        cancelables.remove(key);
    }

    public boolean cancelLast() {
        if (currentCancelable == null) {
            return false;
        }

        // Stays true for a task without a loading view; for a LoadingCancelable it records whether
        // loading was showing, read before cancel hides it.
        boolean needShow = true;
        if (currentCancelable instanceof LoadingCancelable) {
            needShow = ((LoadingCancelable) currentCancelable).isLoading();
        }

        currentCancelable.cancel();
        if (currentCancelable instanceof KeyedCancelable) {
            cancelables.remove(((KeyedCancelable) currentCancelable).getKey());
        }
        currentCancelable = null;
        return needShow;
    }

    public String add(Cancelable cancelable) {
        // A null task stores nothing and returns an empty key.
        if (cancelable == null) {
            return "";
        }

        LoadingCancelable loadingCancelable = null;
        if (cancelable instanceof LoadingCancelable) {
            currentCancelable = cancelable;
            loadingCancelable = ((LoadingCancelable) cancelable);
        }

        String key;
        if (cancelable instanceof KeyedCancelable) {
            key = ((KeyedCancelable) cancelable).getKey();
        } else {
            key = nextKey();
        }

        // Captured before the earlier task is cancelled, since that cancel may hide the loading
        // view; if loading was showing, the new task shows it again.
        boolean loadingShown = false;
        if (loadingCancelable != null && loadingCancelable.isLoadingShown()) {
            loadingShown = true;
        }

        Cancelable firstOne = cancelables.get(key);
        if (firstOne != null) {
            firstOne.cancel();
            if (loadingShown) {
                loadingCancelable.showLoading();
            }
        }
        cancelables.put(key, cancelable);

        return key;
    }

    public String addWithKey(String key, Cancelable cancelable) {
        return this.add(new KeyedCancelable(key, cancelable));
    }

    public String addWithLoading(String key, Cancelable cancelable, LoadingController loadingView) {
        return this.add(new LoadingCancelable(key, cancelable, loadingView));
    }
}

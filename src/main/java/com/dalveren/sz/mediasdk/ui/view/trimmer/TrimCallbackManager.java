/*
 * Keeps a process-wide registry that maps each request code to an ordered list of trim callbacks.
 * addListener builds the lists and removeListener and clearListeners shrink them. dispatch offers
 * a result to each callback in registration order and stops at the first one that claims it. The
 * map and lists are plain collections with no locking around any call.
 */
package com.dalveren.sz.mediasdk.ui.view.trimmer;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TrimCallbackManager {
    private HashMap<Integer, List<TrimCallback>> listeners = new HashMap<>();
    private static volatile TrimCallbackManager instance;

    private TrimCallbackManager() {
    }

    /**
     * Double-checked locking: the volatile field lets a thread that skips the synchronized block
     * still see a fully constructed instance. The lock is taken only while instance is null.
     */
    public static TrimCallbackManager getInstance() {
        if (instance == null) {
            synchronized (TrimCallbackManager.class) {
                if (instance == null) {
                    instance = new TrimCallbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * A new list is stored only when the code is unknown. Adding the same callback twice under one
     * code keeps a single entry, because contains compares with equals.
     */
    public void addListener(Integer requestCode, TrimCallback trimCallback) {
        List<TrimCallback> list = new ArrayList<>();
        if (listeners.containsKey(requestCode)) {
            list = listeners.get(requestCode);
        } else {
            listeners.put(requestCode, list);
        }

        if (!list.contains(trimCallback)) {
            list.add(trimCallback);
        }
    }

    /**
     * An unknown code does nothing. Otherwise handle is called in registration order. For
     * callbacks A, B and C where B returns true, A and B run and C is never called.
     */
    public void dispatch(Integer requestCode, FragmentActivity activity, TrimVideoParams params, Object data) {
        if (listeners.containsKey(requestCode)) {
            List<TrimCallback> list = listeners.get(requestCode);
            if (list == null) {
                return;
            }
            Iterator<TrimCallback> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().handle(activity, params, data)) {
                    break;
                }
            }
        }
    }

    /**
     * Removes every callback for the code, so a later addListener for it starts a fresh list.
     */
    public void clearListeners(Integer requestCode) {
        if (listeners.containsKey(requestCode)) {
            listeners.get(requestCode).clear();
            listeners.remove(requestCode);
        }
    }

    public void removeListener(Integer requestCode, TrimCallback trimCallback) {
        if (listeners.containsKey(requestCode)) {
            List<TrimCallback> list = listeners.get(requestCode);
            if (list == null) {
                return;
            }
            list.remove(trimCallback);
        }
    }

    public interface TrimCallback {


        /**
         * @param activity 当前页面
         * @param params   请求参数
         * @param data     回调的参数
         * @return true 拦截数据 false 不拦截数据，分发到其他监听器
         */
        boolean handle(FragmentActivity activity, TrimVideoParams params, Object data);
    }
}

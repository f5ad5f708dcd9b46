/*
 * LiveData for one-shot events. setValue raises a pending flag, and each wrapped observer delivers
 * only if it can switch the flag from true to false. A value set once therefore reaches one
 * observer once, and an observer attached later, for example after a rotation, does not get it
 * again.
 */
package com.dalveren.bke.biz.base.mvvm.bus.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 事件通知类
 */
public class SingleLiveEvent<T> extends MutableLiveData<T>{

    private static final String TAG = "SingleLiveEvent";
    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * 用该事件通知感兴趣的订阅者订阅逻辑时，observer永远只能观察到一次改变
     */
    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // With several observers, the first to run after setValue clears the flag and the rest see
        // false. That case is logged, not refused.
        if (hasActiveObservers()) {
            AdapterCore.getLogHandler().e(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        //Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                //CAS比较赋值操作  如果原子数据和期望数据一致就将false赋值给原子数据
                //若不一致返回false（值并未改变）
                //CAS操作主要是确保修改值操作的原子性
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        pending.set(true);
        super.setValue(t);
    }

    @MainThread
    public void call() {
        // Fires an event with no payload; the observer receives null.
        setValue(null);
    }
}

/*
 * Base observer for bus events: subclasses implement onEvent, and onNext wraps it so a thrown
 * Exception is logged here instead of leaving onNext. Errors are printed and completion is
 * ignored.
 */
package com.dalveren.bke.biz.base.mvvm.bus;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import io.reactivex.observers.DisposableObserver;

public abstract class BusSubscriber<T> extends DisposableObserver<T> {
    private static final String TAG = "RxBusSubscriber";

    public abstract void onEvent(T t);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "Exception:" + e);
        }
    }
}

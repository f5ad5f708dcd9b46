/*
 * Discards every value it receives and passes completion and errors to ObserverHelper; one shared
 * instance serves as the no-op observer, which ObserverFactory also exposes as EMPTY_OBSERVER.
 */
package com.dalveren.live.functions;

import androidx.annotation.Nullable;

import com.dalveren.live.ObserverHelper;
import com.dalveren.live.StreamObserver;

/**
 * 空的Observer.
 *
 * {@link StreamObserver#onChanged(Object)}结果将被忽略
 */
public final class EmptyObserver implements StreamObserver<Object> {
    public final static EmptyObserver INSTANCE = new EmptyObserver();

    @Override
    public final void onChanged(@Nullable Object o) {
        ObserverFactory.ignore(o);
    }

    @Override
    public void onComplete() {
        ObserverHelper.complete(this);
    }


    @Override
    public void onError(Throwable e) {
        ObserverHelper.error(this, e);
    }

}

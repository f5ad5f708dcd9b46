/*
 * Wraps each subscriber in a GuardedObserver, registers it on a LiveDataPublisher, and stores it
 * in the inherited observer field so that ManagedObservable.unsubscribe can later remove it from
 * the source.
 */
package com.dalveren.live.internal.observables;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.dalveren.live.LiveDataPublisher;
import com.dalveren.live.StreamObserver;
import com.dalveren.live.internal.observers.GuardedObserver;

public class CallbackObservable<T> extends ManagedObservable<T> {

    public CallbackObservable(@NonNull LiveDataPublisher<? extends T> liveData) {
        super(liveData);
    }

    @Override
    public void onSubscribe(@NonNull LifecycleOwner owner, @NonNull StreamObserver<? super T> observer) {
        // Each call overwrites the field, so unsubscribe removes only the wrapper from the latest
        // subscription.
        this.observer = new GuardedObserver<T>(observer){
            @Override
            public void onComplete() {
                super.onComplete();
            }
        };
        source.observe(owner, this.observer);
    }

}

/*
 * Subscribes a guarded wrapper to a LiveDataPublisher for each subscriber; when the stream
 * completes, the wrapper first removes itself from the source and then lets GuardedObserver
 * finish.
 */
package com.dalveren.live.internal.observables;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.dalveren.live.LiveDataPublisher;
import com.dalveren.live.StreamObserver;
import com.dalveren.live.internal.observers.GuardedObserver;

public class AutoRemoveObservable<T> extends ManagedObservable<T> {

    public AutoRemoveObservable(@NonNull LiveDataPublisher<? extends T> liveData) {
        super(liveData);
    }

    @Override
    public void onSubscribe(@NonNull LifecycleOwner owner, @NonNull StreamObserver<? super T> observer) {
        source.observe(owner, new GuardedObserver<T>(observer) {
            @Override
            public void onComplete() {
                // Detaching comes before super.onComplete, so the wrapper is already off the
                // source when downstream completion runs.
                source.removeObserver(this);
                super.onComplete();
            }
        });
    }

}

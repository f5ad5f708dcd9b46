/*
 * Base for observables backed by a LiveDataPublisher: it holds the non-null source and an observer
 * field that subclasses may fill with the wrapper they register, which unsubscribe then removes
 * from the source.
 */
package com.dalveren.live.internal.observables;

import static com.dalveren.live.internal.util.ObjectUtils.requireNonNull;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.dalveren.live.LiveData;
import com.dalveren.live.LiveDataPublisher;
import com.dalveren.live.StreamObserver;

public abstract class ManagedObservable<T> extends LiveData<T> {

    public final LiveDataPublisher<? extends T> source;
    public StreamObserver<T> observer;

    public ManagedObservable(@NonNull LiveDataPublisher<? extends T> liveData) {
        this.source = requireNonNull(liveData);
    }

    @Override
    public void unsubscribe(@NonNull Observer<? super T> observer) {
        // The argument is ignored; the stored wrapper is removed and cleared, so a second call
        // does nothing.
        if (this.observer != null) {
            source.removeObserver(this.observer);
            this.observer = null;
        }
    }

}

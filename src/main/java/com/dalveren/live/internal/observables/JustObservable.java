/*
 * Holds one non-null value; each subscription delivers it and then completes synchronously, and
 * implementing Callable lets FlatMapScalarObservable read the value directly instead of
 * subscribing.
 */
package com.dalveren.live.internal.observables;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.dalveren.live.LiveData;
import com.dalveren.live.StreamObserver;
import com.dalveren.live.functions.Callable;

public class JustObservable<T> extends LiveData<T> implements Callable<T> {

    @NonNull
    private final T value;

    public JustObservable(@NonNull T item) {
        value = item;
    }

    @NonNull
    @Override
    public T call() {
        return value;
    }

    @Override
    public void onSubscribe(@NonNull LifecycleOwner owner, @NonNull StreamObserver<? super T> observer) {
        // Runs on every subscribe and ignores the owner, so each subscriber gets the value once.
        observer.onChanged(value);
        observer.onComplete();
    }
}

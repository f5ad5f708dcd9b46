/*
 * Passes each subscription straight to the wrapped Observable with the same owner and observer and
 * adds no wrapper, so the result behaves as the upstream while typed as a LiveData.
 */
package com.dalveren.live.internal.observables;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.dalveren.live.LiveData;
import com.dalveren.live.Observable;
import com.dalveren.live.StreamObserver;

public class DelegateObservable<T> extends LiveData<T> {

    private final Observable<T> source;


    public DelegateObservable(@NonNull Observable<T> upstream) {
        source = upstream;
    }

    @Override
    public void onSubscribe(@NonNull LifecycleOwner owner, @NonNull StreamObserver<? super T> observer) {
        source.subscribe(owner, observer);
    }


}

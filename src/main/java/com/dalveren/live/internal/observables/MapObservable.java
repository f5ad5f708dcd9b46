/*
 * Maps each upstream value through the mapper and forwards the result downstream, leaving
 * completion and errors to the inherited GuardedDownstreamObserver behaviour.
 */
package com.dalveren.live.internal.observables;

import static com.dalveren.live.internal.util.ObjectUtils.requireNonNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dalveren.live.LiveData;
import com.dalveren.live.Observable;
import com.dalveren.live.StreamObserver;
import com.dalveren.live.functions.Mapper;
import com.dalveren.live.internal.observers.GuardedDownstreamObserver;

public class MapObservable<T, U> extends LiveData<U> {

    private final Observable<T> source;
    private final Mapper<? super T, ? extends U> mapper;

    public MapObservable(@NonNull Observable<T> upstream, @NonNull Mapper<? super T, ? extends U> mapFunction) {
        this.source = upstream;
        this.mapper = mapFunction;
    }

    @Override
    public void onSubscribe(@NonNull LifecycleOwner owner, @NonNull StreamObserver<? super U> observer) {
        source.subscribe(owner, new GuardedDownstreamObserver<T, U>(observer) {
            @Override
            public void onChanged(@Nullable T t) {
                // Values that arrive after the wrapper terminated are dropped.
                if (isTerminated()) {
                    return;
                }
                // Null skips the mapper and reaches downstream as null, so a null upstream value
                // never causes an error here.
                if (t == null) {
                    observer.onChanged(null);
                    return;
                }
                U mapped;
                try {
                    // A mapper exception or a null result goes to onError and nothing is emitted;
                    // with a mapper x -> x * 2, upstream 3 emits 6.
                    mapped = requireNonNull(mapper.apply(t));
                } catch (Exception e) {
                    onError(e);
                    return;
                }
                observer.onChanged(mapped);
            }
        });
    }

}

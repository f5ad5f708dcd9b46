/*
 * Subscribes a GuardedDownstreamObserver to upstream that maps each non-null value to an inner
 * Observable. A Callable inner yields its value synchronously and sets the shared emitted flag.
 * Any other inner is subscribed with the downstream observer itself, so its values and signals
 * reach downstream without passing through this wrapper.
 */
package com.dalveren.live.internal.observables;

import static com.dalveren.live.internal.util.ObjectUtils.requireNonNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dalveren.live.LiveData;
import com.dalveren.live.Observable;
import com.dalveren.live.StreamObserver;
import com.dalveren.live.functions.Callable;
import com.dalveren.live.functions.Mapper;
import com.dalveren.live.internal.observers.GuardedDownstreamObserver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps each upstream value to an inner Observable. Inner sources implementing Callable, like
 * JustObservable, are read directly instead of subscribed. Upstream completion is forwarded only
 * after such a value was emitted.
 */
public class FlatMapScalarObservable<T, U> extends LiveData<U> {

    private final Observable<T> source;
    private final Mapper<? super T, ? extends Observable<? extends U>> mapper;

    /**
     * Lives on the observable, not on each subscription, so once any Callable value was emitted it
     * stays set for later subscribers of this instance.
     */
    private AtomicBoolean emitted = new AtomicBoolean(false);


    public FlatMapScalarObservable(@NonNull Observable<T> upstream, @NonNull Mapper<? super T, ? extends Observable<? extends U>> mapFunction) {
        this.source = upstream;
        this.mapper = mapFunction;
    }

    @Override
    public void onSubscribe(@NonNull LifecycleOwner owner, @NonNull StreamObserver<? super U> observer) {
        source.subscribe(owner, new GuardedDownstreamObserver<T, U>(observer) {

            private void subscribeInner(@NonNull Observable<? extends U> observable2, @NonNull LifecycleOwner owner, @NonNull StreamObserver<? super U> observer) {
                if (observable2 instanceof Callable) {
                    U value;
                    try {
                        // Catching Throwable also routes the requireNonNull failure for a null
                        // call result to onError, and nothing is emitted.
                        value = requireNonNull(((Callable<U>) observable2).call(), "call return null.");
                    } catch (Throwable e) {
                        onError(e);
                        return;
                    }
                    observer.onChanged(value);
                    emitted.set(true);
                } else {
                    // Values from a non-Callable inner do not set emitted, so they alone never let
                    // upstream completion pass.
                    observable2.subscribe(owner, observer);
                }
            }

            @Override
            public void onChanged(@Nullable T t) {
                if (isTerminated()) {
                    return;
                }
                // A null upstream value is passed on as null without calling the mapper.
                if (t == null) {
                    observer.onChanged(null);
                    return;
                }
                Observable<? extends U> observable2;
                try {
                    observable2 = requireNonNull(mapper.apply(t));
                } catch (Exception e) {
                    onError(e);
                    return;
                }
                subscribeInner(observable2, owner, observer);
            }

            @Override
            public void onComplete() {
                // Otherwise completion is dropped: if upstream maps only to non-Callable inners,
                // upstream completion never completes downstream.
                if (emitted.get()) {
                    super.onComplete();
                }
            }
        });
    }

}

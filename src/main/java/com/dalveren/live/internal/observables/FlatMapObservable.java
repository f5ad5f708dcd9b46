/*
 * Subscribes a FlatMapObserver to upstream. It keeps the last value, and on upstream completion it
 * hands that value to the mapper and subscribes a FlatMapInnerObserver to the result, which
 * forwards inner signals to the original downstream.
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
import com.dalveren.live.internal.observers.GuardedObserver;

/**
 * Holds the latest upstream value. When upstream completes, it maps that value to an inner
 * Observable. Each inner emission re-emits the held upstream value, not the inner one. Downstream
 * completes when the inner source completes.
 */
public class FlatMapObservable<T, U> extends LiveData<T> {

    private final Observable<T> source;
    private final Mapper<? super T, ? extends Observable<? extends U>> mapper;

    public FlatMapObservable(@NonNull Observable<T> upstream, @NonNull Mapper<? super T, ? extends Observable<? extends U>> mapFunction) {
        this.source = upstream;
        this.mapper = mapFunction;
    }

    @Override
    public void onSubscribe(@NonNull LifecycleOwner owner, @NonNull StreamObserver<? super T> observer) {
        source.subscribe(owner, new FlatMapObserver(observer, owner));
    }

    /**
     * Raw types let the held value travel as Object; it is cast back to T only when passed to the
     * mapper.
     */
    public class FlatMapObserver extends GuardedObserver {

        private final LifecycleOwner owner;
        private final StreamObserver downstream;

        public FlatMapObserver(StreamObserver downstream, LifecycleOwner owner) {
            super(downstream);
            this.owner = owner;
            this.downstream = downstream;
        }

        /**
         * Overwritten on every upstream emission and never forwarded directly; for upstream 1 then
         * 2, only 2 is mapped and re-emitted.
         */
        private Object value;

        @Override
        public void onChanged(@Nullable Object o) {
            value = o;
        }

        @Override
        public void onComplete() {
            Observable observable2;
            try {
                observable2 = requireNonNull(mapper.apply((T) value));
            } catch (Exception e) {
                // A mapper exception, or a null result caught by requireNonNull, goes to this
                // observer's own error path, and no inner source is subscribed.
                onError(e);
                return;
            }
            // Uses the owner given at subscription, so the inner source follows the same lifecycle
            // as the outer one.
            observable2.subscribe(owner, new FlatMapInnerObserver(this));
        }

    }

    public static class FlatMapInnerObserver implements StreamObserver {

        private final FlatMapObservable.FlatMapObserver parent;

        public FlatMapInnerObserver(FlatMapObservable.FlatMapObserver flatMapObserver) {
            this.parent = flatMapObserver;
        }

        // Forwards the upstream value held by the parent once the inner source emits.
        @Override
        public void onChanged(@Nullable Object o) {
            // For inner emissions x then y after upstream 2, downstream receives 2 and then 2; the
            // inner values themselves are dropped.
            parent.downstream.onChanged(parent.value);
        }

        @Override
        public void onComplete() {
            // Completion and errors from the inner source go straight to downstream and bypass the
            // parent's GuardedObserver.
            parent.downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            parent.downstream.onError(e);
        }
    }


}

/*
 * Forwards a single upstream value: the first count values are dropped, and the next one is
 * emitted after the wrapper marks itself terminated and unsubscribes from upstream.
 */
package com.dalveren.live.internal.observables;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dalveren.live.LiveData;
import com.dalveren.live.Observable;
import com.dalveren.live.StreamObserver;
import com.dalveren.live.internal.observers.GuardedObserver;

public class SkipObservable<T> extends LiveData<T> {

    private final Observable<T> source;
    private final int count;
    private final boolean delayError;

    public SkipObservable(@NonNull Observable<T> upstream, int count, boolean delayError) {
        this.source = upstream;
        // Negative counts become 0, so in that case the first value is forwarded.
        this.count = Math.max(count, 0);
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(@NonNull LifecycleOwner owner, @NonNull StreamObserver<? super T> observer) {

        source.subscribe(owner, new GuardedObserver<T>(observer) {
            private int seen;

            @Override
            public void onChanged(@Nullable T t) {
                if (isTerminated()) {
                    return;
                }
                // With count 2, values a and b are dropped and c is emitted; the terminated check
                // drops anything after c.
                if (seen != count) {
                    seen++;
                    return;
                }
                // Marking terminated before unsubscribing and emitting means any value that
                // re-enters during those calls is dropped.
                markTerminated();
                source.unsubscribe(this);
                observer.onChanged(t);
            }

            @Override
            public void onError(Throwable e) {
                // When delayError is set, the error goes straight to downstream and skips
                // GuardedObserver's error handling.
                if (delayError) {
                    observer.onError(e);
                    return;
                }
                super.onError(e);
            }
        });
    }


}

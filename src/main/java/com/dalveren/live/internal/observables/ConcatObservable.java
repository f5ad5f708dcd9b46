/*
 * Subscribes to a list of Observables one after another, all feeding one downstream observer. An
 * AtomicInteger walks the list and skips null entries. A source's completion or error moves on to
 * the next source, and running past the end completes downstream. The subscribing flag keeps a
 * single source active at a time, and terminated stops the chain.
 */
package com.dalveren.live.internal.observables;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dalveren.live.LiveData;
import com.dalveren.live.Observable;
import com.dalveren.live.StreamObserver;
import com.dalveren.live.internal.observers.GuardedObserver;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ConcatObservable<T> extends LiveData<T> {

    private volatile boolean terminated;
    private volatile boolean subscribing;
    private final AtomicInteger index = new AtomicInteger(0);
    private final List<Observable<? extends T>> sources;

    public ConcatObservable(@NonNull List<Observable<? extends T>> list) {
        this.sources = list;
    }

    private void subscribeNext(@NonNull final LifecycleOwner owner, @NonNull final StreamObserver<? super T> observer) {
        // While a source is active, or after the chain ended or was unsubscribed, a further call
        // returns without subscribing anything.
        if (subscribing || terminated) {
            return;
        }
        final Observable<? extends T> next = nextSource();
        if (next == null) {
            terminated = true;
            observer.onComplete();
            return;
        }
        subscribing = true;
        next.subscribe(owner, new GuardedObserver<T>(observer) {
            private void continueSubscription() {
                // The flag is cleared before recursing, so a source that completes synchronously
                // during subscribe, such as JustObservable, still hands over to the next one.
                subscribing = false;
                subscribeNext(owner, observer);
            }

            @Override
            public void onComplete() {
                super.markTerminated();
                continueSubscription();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                continueSubscription();
            }
        });
    }

    /**
     * Null entries are skipped recursively: for [a, null, b], successive calls return a, then b
     * (index 1 skips to 2), then null once index 3 reaches the size.
     */
    private Observable<? extends T> nextSource() {
        int nextInt = index.getAndIncrement();
        if (nextInt >= sources.size()) {
            return null;
        }
        Observable<? extends T> get = sources.get(nextInt);
        if (get == null) {
            return nextSource();
        }
        return get;
    }


    @Override
    public void unsubscribe(@NonNull Observer<? super T> observer) {
        // Stops only the subscription of further sources; the source already subscribed is not
        // touched here.
        terminated = true;
    }

    @Override
    public void onSubscribe(@NonNull LifecycleOwner owner, @NonNull StreamObserver<? super T> observer) {
        // An empty list completes at once.
        if (sources.isEmpty()) {
            terminated = true;
            observer.onComplete();
            return;
        }
        subscribeNext(owner, observer);
    }

}

/*
 * Collects static helpers for observers and lifecycles: a shared empty observer, a LifecycleOwner
 * whose lifecycle stays INITIALIZED and ignores registrations, a check for that lifecycle, and an
 * adapter that turns an androidx Observer into a StreamObserver.
 */
package com.dalveren.live.functions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dalveren.live.ObserverHelper;
import com.dalveren.live.StreamObserver;

/**
 * @see StreamObserver
 * @see LifecycleObserver
 */
public final class ObserverFactory {
    public final static StreamObserver<Object> EMPTY_OBSERVER = EmptyObserver.INSTANCE;
    /**
     * The lambda reads EMPTY_LIFECYCLE only when getLifecycle is called, so using the field
     * declared below is fine during static initialization.
     */
    public final static LifecycleOwner OWNER = () -> ObserverFactory.EMPTY_LIFECYCLE;
    /**
     * Reports INITIALIZED forever and drops added observers, so nothing registered here receives
     * lifecycle events.
     */
    private final static Lifecycle EMPTY_LIFECYCLE = new Lifecycle() {
        @NonNull
        @Override
        public State getCurrentState() {
            return State.INITIALIZED;
        }

        @Override
        public void addObserver(@NonNull LifecycleObserver observer) {

        }

        @Override
        public void removeObserver(@NonNull LifecycleObserver observer) {

        }
    };

    @NonNull
    public static <T> StreamObserver<? super T> wrap(@NonNull Observer<? super T> observer) {
        return new ObserverAdapter<>(observer);
    }


    public static boolean isEmptyLifecycle(@NonNull Lifecycle lifecycle){
        // The anonymous class does not override equals, so this compares identity against the
        // single instance.
        return EMPTY_LIFECYCLE.equals(lifecycle);
    }



    public static void ignore(Object o) {
    }


    /**
     * Adapt {@link Observer <T>} to {@link StreamObserver}
     *
     * @param <T> class type
     */
    public final static class ObserverAdapter<T> implements StreamObserver<T> {
        @NonNull
        private final Observer<? super T> delegate;

        /**
         * @param observer the Observer to be adapted
         */
        public ObserverAdapter(@NonNull Observer<? super T> observer) {
            delegate = observer;
        }

        /**
         * @param t the new value
         */
        @Override
        public void onChanged(@Nullable T t) {
            delegate.onChanged(t);
        }

        @Override
        public void onError(Throwable e) {
            // Errors reach the wrapped Observer as a null value, because Observer has no error
            // callback.
            delegate.onChanged(null);
        }

        @Override
        public void onComplete() {
            ObserverHelper.complete(this);
        }

    }
}

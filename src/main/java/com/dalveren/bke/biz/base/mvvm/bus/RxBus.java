/*
 * Process-wide event bus. post pushes any object into one serialized PublishSubject, and
 * subscribers filter it by class. postSticky also stores the event under its runtime class, so
 * toObservableSticky can replay the last stored event to a new subscriber, merged with live posts.
 * Stored events stay until they are removed.
 */
package com.dalveren.bke.biz.base.mvvm.bus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {
    /**
     * Serialized so post may be called from several threads; subscribers only see events posted
     * after they subscribe.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    private static volatile RxBus instance = null;

    /**
     * Double-checked lazy creation; the volatile field makes the fully built bus visible to other
     * threads.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    /**
     * Only the static reference is dropped: the next getInstance builds a new bus, and subscribers
     * of this one stay on the old subject.
     */
    public void reset() {
        instance = null;
    }


    public <T> T getStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also matches subclasses, so toObservable(Object.class) receives every posted
        // event.
        return subject.ofType(eventType);
    }

    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        synchronized (stickyEvents) {
            Observable<T> observable = subject.ofType(eventType);
            // The lookup uses the exact class, so a stored event of a subclass is not replayed
            // here.
            final Object event = stickyEvents.get(eventType);
            if (event != null) {
                return Observable.merge(observable, Observable.create(new ObservableOnSubscribe<T>() {
                    @Override
                    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                        emitter.onNext(eventType.cast(event));
                    }
                }));
            } else {
                return observable;
            }
        }
    }

    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            // Keyed by the runtime class, so a second sticky event of the same class replaces the
            // first.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }
}

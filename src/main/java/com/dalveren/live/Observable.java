package com.dalveren.live;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * Observable<?>, publish/subscribe pattern.
 *
 * @param <T> Result data type.
 */
public interface Observable<T> {

  /**
   * The observable instance will subscribed by the default
   * {@link com.dalveren.live.functions.ObserverFactory#OWNER} owner.
   */
  @MainThread
  void subscribe();

  /**
   * Subscribes the given observer, bound to the given owner.
   *
   * @param owner    {@link LifecycleOwner} the lifecycle changed notify.
   * @param observer StreamObserver<? super T> subscriber.
   */
  @MainThread
  void subscribe(@NonNull LifecycleOwner owner, @NonNull StreamObserver<? super T> observer);

  /**
   * Observes this instance with a plain {@link Observer}.
   *
   * @param observer LiveData.Observer instance.
   */
  @MainThread
  void observe(@NonNull Observer<? super T> observer);

  /**
   * The observable instance will subscribed by the default
   * {@link com.dalveren.live.functions.ObserverFactory#OWNER} owner.
   *
   * @param observer StreamObserver<? super T> subscriber.
   * @see #subscribe(LifecycleOwner, StreamObserver)
   */
  @MainThread
  void subscribe(@NonNull StreamObserver<? super T> observer);

  /**
   * Subscribes with the given owner and no observer callbacks.
   *
   * @param owner {@link LifecycleOwner} the lifecycle changed notify.
   * @see #subscribe(LifecycleOwner, StreamObserver)
   */
  @MainThread
  void subscribe(@NonNull LifecycleOwner owner);

  /**
   * Detaches the given observer from this source.
   *
   * @param observer the observer to remove.
   */
  @MainThread
  void unsubscribe(@NonNull Observer<? super T> observer);

}

package com.dalveren.live;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dalveren.live.functions.ObserverFactory;
import com.dalveren.live.internal.util.ObjectUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Accepts a single observer at a time. Terminal events clear it, and only after that can a new
 * subscribe succeed.
 */
public abstract class LiveDataPublisher<T> extends LiveData<T> {

  private final boolean synchronous;

  private StreamObserver<? super T> observer = null;
  private boolean lifecycleActive = false;

  private final AtomicBoolean checking = new AtomicBoolean(false);

  public LiveDataPublisher() {
    this(false);
  }

  public LiveDataPublisher(boolean synchronous) {
    this.synchronous = synchronous;
  }

  /**
   * Called when this instance becomes active. Returning true defers completion until
   * {@link #setValueAndFinish(Object)}; returning false completes at once.
   */
  public abstract boolean shouldComplete() throws Exception;

  /**
   * When {@link LifecycleOwner} attach on this {@link LiveData} instance, we should check whether
   * current {@link LiveData} already finished, if it was already finished, should {@link
   * #notifyComplete()} to notify 'Downstream' observers.
   */
  @Override
  @MainThread
  public final void onActive() {
    // In synchronous mode shouldComplete runs on the calling (main) thread. Otherwise it runs on
    // the shared pool and must not touch main-thread-only state.
    if (synchronous) {
      checkAndComplete();
    } else {
      ExecutorService executor = ExecutorHolder.getExecutor();
      executor.submit(this::checkAndComplete);
    }
  }

  /**
   * When there are no longer any observers, we should notify to stop emitting events.
   */
  @Override
  @MainThread
  public abstract void onInactive();

  @Override
  public void postValue(T value) {
    // Unless the owner has the empty lifecycle, delivery goes through androidx LiveData.
    if (!lifecycleActive) {
      super.postValue(value);
      return;
    }
    if (observer == null) {
      return;
    }
    // The observer is read again on the main thread, because a terminal event may clear it before
    // the hop runs.
    ObjectUtils.runOnMainThread(() -> dispatchValue(value));
  }

  private void dispatchValue(Object value) {
    StreamObserver<? super T> observer = this.observer;
    if (observer == null) {
      return;
    }
    observer.onChanged((T) value);
  }

  @Override
  public void setValue(T value) {
    setValueInternal(value);
  }

  /**
   * 切换到主线程，然后执行完成方法用于回调 {@link StreamObserver#onComplete()}
   */
  public void notifyComplete() {
    ObjectUtils.runOnMainThread(this::dispatchComplete);
  }

  private void checkAndComplete() {
    try {
      // The stored result tells postValueSafely and setValueAndFinish whether completion is
      // waiting on a final value.
      checking.set(shouldComplete());
      if (checking.get()) {
        //  should emit new data to observer.
        return;
      }
    } catch (Throwable throwable) {
      // Any exception, including one thrown by shouldComplete, ends the stream with onError
      // instead of completion.
      notifyError(throwable);
      return;
    }
    notifyComplete();
  }

  private void dispatchComplete() {
    StreamObserver<? super T> observer = this.observer;
    if (observer == null) {
      return;
    }
    observer.onComplete();
    // Clearing the observer after onComplete drops later values and terminal events, and allows a
    // new subscribe.
    removeObserver(observer);
    this.observer = null;
  }

  private void setValueInternal(T value) {
    if (!lifecycleActive) {
      super.setValue(value);
      return;
    }
    StreamObserver<? super T> observer = this.observer;
    if (observer == null) {
      return;
    }
    observer.onChanged(value);
  }

  private void setValueOnMain(Object value) {
    setValueAndFinish((T) value);
  }

  /**
   * Dispatch notify data on main thread.
   *
   * @param throwable Throwable.
   */
  public void notifyError(Throwable throwable) {
    ObjectUtils.runOnMainThread(() -> dispatchError(throwable));
  }

  private void dispatchError(Throwable throwable) {
    StreamObserver<? super T> observer = this.observer;
    if (observer == null) {
      return;
    }
    observer.onError(throwable);
    // This also detaches the observer from androidx LiveData if it was registered there.
    removeObserver(this.observer);
    this.observer = null;
  }

  public void postValueSafely(T value) {
    if (!checking.get()) {
      postValue(value);
      return;
    }
    // While completion is deferred, the value goes through setValueAndFinish on the main thread,
    // which then completes the stream.
    ObjectUtils.runOnMainThread(() -> setValueOnMain(value));
  }

  /**
   * 通知新数据，然后终止数据分发过程
   */
  public void setValueAndFinish(T value) {
    setValueInternal(value);
    // When completion is not deferred, the value is delivered and the stream stays open.
    if (!checking.get()) {
      return;
    }
    notifyComplete();
  }

  @Deprecated
  @Override
  public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
    subscribe(owner, ObserverFactory.wrap(observer));
  }

  public void subscribe(@NonNull LifecycleOwner owner, @NonNull StreamObserver<? super T> observer) {
    // A second observer is told through its own onError and is never stored.
    if (this.observer != null) {
      observer.onError(
          new IllegalArgumentException(
              "the LiveDataPublisher can't be observed, cause already be observed."));
      return;
    }
    this.observer = ObjectUtils.requireNonNull(observer);
    // For an empty-lifecycle owner androidx never calls onActive, so it is called directly below.
    lifecycleActive = ObserverFactory.isEmptyLifecycle(owner.getLifecycle());
    if (!lifecycleActive) {
      super.observe(owner, this.observer);
    } else {
      onActive();
    }
  }

  public static final class ExecutorHolder {

    /**
     * Threads are created on demand and reused, and this pool is shared by every LiveDataPublisher
     * instance.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private ExecutorHolder() {
    }

    public static ExecutorService getExecutor() {
      return executor;
    }

  }

}

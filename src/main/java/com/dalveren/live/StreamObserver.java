package com.dalveren.live;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

/**
 * LiveDataPublisher delivers at most one of onComplete or onError, then drops the observer.
 */
public interface StreamObserver<T> extends Observer<T> {

  /**
   * Data onChanged callback.
   *
   * @param t New data.
   */
  @Override
  void onChanged(@Nullable T t);

  /**
   * Call when we have nothing more to emit in onChanged().
   */
  void onComplete();

  /**
   * Execution fail callback.
   *
   * @param error {@link Throwable} instance.
   */
  void onError(Throwable error);

}

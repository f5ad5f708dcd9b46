/*
 * Observer wrapper that forwards values until a terminal event and passes at most one completion
 * or error downstream, using OnceGuard's flag; a null downstream makes it a sink that only tracks
 * termination.
 */
package com.dalveren.live.internal.observers;

import androidx.annotation.Nullable;

import com.dalveren.live.StreamObserver;

public class GuardedObserver<T> extends OnceGuard implements StreamObserver<T> {

  @Nullable
  private final StreamObserver<? super T> downstream;

  public GuardedObserver(@Nullable StreamObserver<? super T> downstream) {
    this.downstream = downstream;
  }

  @Override
  public void onChanged(@Nullable T t) {
    // Only reads the flag, so values after a terminal event are dropped without ending anything.
    if(isTerminated()){
      return;
    }
    if(downstream != null){
      downstream.onChanged(t);
    }
  }

  @Override
  public void onComplete() {
    if(markTerminated()){
      return;
    }
    if(downstream != null){
      downstream.onComplete();
    }
  }

  @Override
  public void onError(Throwable throwable) {
    if(markTerminated()){
      return;
    }
    if(downstream != null){
      downstream.onError(throwable);
    }
  }
}

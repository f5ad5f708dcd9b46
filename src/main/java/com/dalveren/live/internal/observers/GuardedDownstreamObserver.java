package com.dalveren.live.internal.observers;

import androidx.annotation.NonNull;

import com.dalveren.live.Observer2;

/**
 * Subclasses supply onChanged and map T to U. Completion or error reaches downstream at most once,
 * whichever comes first.
 */
public abstract class GuardedDownstreamObserver<T, U> extends OnceGuard implements Observer2<T> {

  @NonNull
  private final Observer2<? super U> downstream;

  public GuardedDownstreamObserver(@NonNull Observer2<? super U> downstream) {
    this.downstream = downstream;
  }

  @Override
  public void onComplete() {
    if(markTerminated()){
      return;
    }
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable throwable) {
    if(markTerminated()){
      return;
    }
    downstream.onError(throwable);
  }
}

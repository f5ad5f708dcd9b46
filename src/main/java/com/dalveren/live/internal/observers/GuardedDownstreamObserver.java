/*
 * Abstract base that lets completion or error reach a downstream of element type U at most once,
 * using the inherited OnceGuard flag; subclasses supply onChanged to turn T values into U.
 */
package com.dalveren.live.internal.observers;

import androidx.annotation.NonNull;

import com.dalveren.live.StreamObserver;

public abstract class GuardedDownstreamObserver<T, U> extends OnceGuard implements StreamObserver<T> {

  @NonNull
  private final StreamObserver<? super U> downstream;

  public GuardedDownstreamObserver(@NonNull StreamObserver<? super U> downstream) {
    this.downstream = downstream;
  }

  @Override
  public void onComplete() {
    // markTerminated returns the earlier state, so a repeated terminal call is ignored.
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

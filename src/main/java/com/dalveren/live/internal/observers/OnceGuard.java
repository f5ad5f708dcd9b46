/*
 * One-way terminated flag shared by the observer wrappers; nothing here ever clears it.
 */
package com.dalveren.live.internal.observers;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class OnceGuard {

  @NonNull
  private final AtomicBoolean terminated = new AtomicBoolean(false);

  public boolean markTerminated(){
    // Returns the previous value, so only the first caller sees false, even across threads.
    return terminated.getAndSet(true);
  }

  public boolean isTerminated(){
    return terminated.get();
  }
}

/*
 * Holds the static observe entry point that LiveData.observe forwards to.
 */
package com.dalveren.live;

import androidx.annotation.MainThread;
import androidx.lifecycle.Observer;

public final class LiveDataObservers {

  @MainThread
  public static void observe(Observable publisher, Observer observer) {

  }

}

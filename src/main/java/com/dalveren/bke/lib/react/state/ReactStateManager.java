/*
 * Keeps a process-wide count of open React pages in a lazily created singleton and tells
 * registered listeners when the count moves between zero-or-below and positive. Pages call
 * increaseReactPageNumber and decreaseReactPageNumber as they open and close. Listener adds,
 * removes and notifications are each posted through AppThreads.runOnMainThread, so the listener
 * list is only touched inside those posted tasks.
 */
package com.dalveren.bke.lib.react.state;

import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.util.ArrayList;
import java.util.List;

public class ReactStateManager {
  private int currentReactPageNumber;
  private static volatile ReactStateManager instance;
  private List<OnReactStateChangeListener> ReactStateListeners = new ArrayList<>(2);

  private ReactStateManager() {
  }

  public static ReactStateManager get() {
    if (instance == null) {
      synchronized (ReactStateManager.class) {
        if (instance == null) {
          instance = new ReactStateManager();
        }
      }
    }
    return instance;
  }

  public interface OnReactStateChangeListener {
    void onReactStateChanged(boolean hasLivingReactPage);
  }

  private void nofity(boolean hasLivingReactPage) {
    AppThreads.runOnMainThread(() -> {
      for (OnReactStateChangeListener listener : ReactStateListeners) {
        listener.onReactStateChanged(hasLivingReactPage);
      }
    });
  }

  public void addOnReactStateChangeListener(final OnReactStateChangeListener onReactStateChangeListener) {

    AppThreads.runOnMainThread(() -> {
      if (onReactStateChangeListener != null) {
        ReactStateListeners.add(onReactStateChangeListener);
      }
    });

  }

  /**
   * Notifies false whenever the count ends at zero or below: 1 to 0 notifies, and a further 0 to
   * -1 notifies again.
   */
  public void decreaseReactPageNumber() {
    currentReactPageNumber--;
    if (currentReactPageNumber <= 0) {
      nofity(false);
    }
  }

  public int getCurrentReactPageNumber() {
    return currentReactPageNumber;
  }

  public boolean hasLivingReactPage() {
    return currentReactPageNumber > 0;
  }

  /**
   * Checks before incrementing, so only a step up from zero or below notifies true: 0 to 1
   * notifies, 1 to 2 does not.
   */
  public void increaseReactPageNumber() {
    if (currentReactPageNumber <= 0) {
      nofity(true);
    }
    currentReactPageNumber++;
  }

  public void removeOnReactStateChangeListener(final OnReactStateChangeListener onReactStateChangeListener) {
    AppThreads.runOnMainThread(() -> ReactStateListeners.remove(onReactStateChangeListener));
  }
}

/*
 * Tracks whether the app has any started activity and tells registered listeners when it moves to
 * the foreground or background. The lifecycle callbacks count activity starts and stops. When that
 * count moves from 0 to 1, or drops back to 0, onVisibilityChanged posts a dispatch through
 * TaskExecutor.postToMain. Listener registration and removal go through the same postToMain path,
 * so the listener list is only touched from posted tasks. init must be called before any
 * transition is detected.
 */
package com.dalveren.state;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalveren.task.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class AppStateMonitor {

  /**
   * Starts true. It is passed as onForeground's init argument and cleared right after it is handed
   * to a listener, so init is true for just one onForeground call.
   */
  private boolean foreground = true;

  private List<StateListener> listeners = new ArrayList<>();

  /**
   * Only called from a posted task. unregister is the public entry point.
   */
  private void removeListener(StateListener listener) {
    listeners.remove(listener);
  }

  private static volatile AppStateMonitor instance;

  public static AppStateMonitor getInstance() {
    if (instance == null) {
      synchronized (AppStateMonitor.class) {
        if (instance == null) {
          instance = new AppStateMonitor();
        }
      }
    }
    return instance;
  }

  /**
   * The parameter shadows the field: the parameter chooses onForeground or onBack, and the field
   * supplies the init value.
   */
  private void dispatchForeground(boolean foreground) {
    for (StateListener listener : listeners) {
      if (foreground) {
        listener.onForeground(this.foreground);
        this.foreground = false;
      } else {
        listener.onBack();
      }
    }
  }

  private void addListener(StateListener listener) {
    listeners.add(listener);
  }

  public interface StateListener {
    void onForeground(boolean init);

    void onBack();
  }

  public void unregister(StateListener listener) {
    if (listener != null) {
      TaskExecutor.postToMain(() -> removeListener(listener));
    }
  }

  public void init(Application application) {
    if (application == null) {
      throw new IllegalArgumentException("application can not be null");
    }
    // Registering twice would add the same callbacks twice, so each start and stop would be
    // counted twice.
    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

  }

  private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
    private int activityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
      // Clamping a negative count to 0 makes sure the next start counts as the first visible
      // activity.
      activityCount = activityCount < 0 ? 0 : activityCount;
      activityCount++;
      // Trace: start A gives 1 and a foreground dispatch, start B gives 2, stop A gives 1, and
      // stop B gives 0 and a background dispatch.
      if (activityCount == 1) {
        onVisibilityChanged(true);
      }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
      // Clamping to at least 1 before decrementing keeps the count from going below 0. A stop seen
      // at count 0 therefore still ends at 0 and reports background again.
      activityCount = activityCount < 1 ? 1 : activityCount;
      activityCount--;
      if (activityCount == 0) {
        onVisibilityChanged(false);
      }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
  };

  /**
   * Only the dispatch is posted. The count itself changes synchronously in the callback.
   */
  public void onVisibilityChanged(boolean foreground) {
    TaskExecutor.postToMain(() -> dispatchForeground(foreground));
  }

  public void register(StateListener listener) {
    if (listener != null) {
      TaskExecutor.postToMain(() -> addListener(listener));
    }
  }

}

/*
 * Registers once as the app's activity lifecycle callback, forwards every callback to its
 * ActivityObserver listeners, and derives foreground state and a page state machine from them. A
 * started-activity counter decides foreground and background, and a second counter keeps
 * configuration-change restarts out of it. Page state changes update state at once and notify
 * PageStateListener instances later on the main handler. init must run before callbacks arrive,
 * and release unregisters this object and clears the observers.
 */
package com.dalveren.apm.base.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.thread.ApmDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

object LifecycleManager : ActivityObserver {
  private const val TAG = "LifecycleManager"
  /**
   * Counts activities started and not yet stopped; isInForeground and the FOREGROUND/BACKGROUND
   * transitions read it.
   */
  private var startedCount = 0
  /**
   * Goes negative when an activity stops for a configuration change, so the matching restart is
   * counted here instead of in startedCount.
   */
  private var configChanges = 0
  /**
   * Copy-on-write lists let listeners be added or removed during a dispatch loop without a
   * ConcurrentModificationException.
   */
  private val lifecycleListeners = CopyOnWriteArrayList<ActivityObserver>()
  private val pageStateListeners = CopyOnWriteArrayList<PageStateListener>()
  private val initialized = AtomicBoolean(false)

  fun init(app: Application) {
    // compareAndSet turns a repeated init into a logged no-op instead of a second registration.
    if (!initialized.compareAndSet(false, true)) {
      if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
        ApmLog.debug(TAG, "[init] already, cancel this time")
      }
    } else {
      app.registerActivityLifecycleCallbacks(this)
    }
  }

  var pausedPage = ""

  /** snapshot of current page name, empty when no page is current. */
  var currentPage = ""

  /** snapshot of current page class name, empty when no page is current. */
  var currentPageClass = ""

  /** the global Page state machine. */
  var state: PageState = PageState.SETTLED

  fun isInForeground(): Boolean = startedCount > 0

  fun release(app: Application) {
    if (initialized.get()) {
      lifecycleListeners.clear()
      app.unregisterActivityLifecycleCallbacks(this)
    }
  }

  fun removeListener(lifecycleInterface: ActivityObserver) {
    lifecycleListeners.remove(lifecycleInterface)
  }

  fun removePageStateListener(listener: PageStateListener) {
    pageStateListeners.remove(listener)
  }

  fun addListener(lifecycleInterface: ActivityObserver) {
    lifecycleListeners.add(lifecycleInterface)
  }

  fun addPageStateListener(listener: PageStateListener) {
    pageStateListeners.add(listener)
  }

  private fun dispatchStateChange(targetState: PageState) {
    // origin is captured before the launch, so listeners receive the pair as of this call even if
    // state changes again before they run.
    val origin = state
    if (origin == targetState) return
    state = targetState
    GlobalScope.launch(ApmDispatchers.mainHandler) {
      pageStateListeners.forEach { it.onPageStateChanged(origin, targetState) }
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    lifecycleListeners.forEach { it.onActivityCreated(activity, savedInstanceState) }
  }

  override fun onActivityDestroyed(activity: Activity) {
    lifecycleListeners.forEach { it.onActivityDestroyed(activity) }
  }

  override fun onActivityPaused(activity: Activity) {
    pausedPage = activity.javaClass.simpleName
    // Cleared here; the next onActivityResumed fills them in again.
    currentPage = ""
    currentPageClass = ""
    dispatchStateChange(PageState.TRANSITING)
    lifecycleListeners.forEach { it.onActivityPaused(activity) }
  }

  override fun onActivityPostPaused(activity: Activity) {
    lifecycleListeners.forEach { it.onActivityPostPaused(activity) }
  }

  override fun onActivityPrePaused(activity: Activity) {
    lifecycleListeners.forEach { it.onActivityPrePaused(activity) }
  }

  override fun onActivityResumed(activity: Activity) {
    currentPage = activity.javaClass.simpleName
    currentPageClass = activity.javaClass.name
    dispatchStateChange(PageState.SETTLED)
    lifecycleListeners.forEach { it.onActivityResumed(activity) }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    lifecycleListeners.forEach { it.onActivitySaveInstanceState(activity, outState) }
  }

  override fun onActivityStarted(activity: Activity) {
    dispatchStateChange(PageState.TRANSITING)
    lifecycleListeners.forEach { it.onActivityStarted(activity) }
    // The check comes before the increment, so the first start sees 0 and fires FOREGROUND; after
    // a rotation, startedCount is still 1 and configChanges is -1, so no FOREGROUND fires and
    // configChanges returns to 0.
    if (startedCount <= 0) {
      dispatchStateChange(PageState.FOREGROUND)
      lifecycleListeners.forEach { it.onForeground(activity) }
    }
    if (configChanges < 0) {
      ++configChanges
    } else {
      ++startedCount
    }
  }

  override fun onActivityStopped(activity: Activity) {
    lifecycleListeners.forEach { it.onActivityStopped(activity) }
    // A configuration-change stop leaves startedCount untouched, so a rotation is not reported as
    // going to the background.
    if (activity.isChangingConfigurations) {
      --configChanges
    } else {
      --startedCount
      if (startedCount <= 0) {
        dispatchStateChange(PageState.BACKGROUND)
        lifecycleListeners.forEach { it.onBackground(activity) }
      }
    }
  }

  /**
   * Empty here, because LifecycleManager only fans these hooks out to its listeners.
   */
  override fun onForeground(activity: Activity) {}
  override fun onBackground(activity: Activity) {}
}

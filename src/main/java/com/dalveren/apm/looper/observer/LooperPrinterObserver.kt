/*
 * Keeps one observer per looper thread in a thread-local and runs listener adds and removes on
 * that looper's own thread, so each lookup reads the right slot. When the companion first loads,
 * it chooses an implementation. V1 is used below Pie, or when the reflective observer hook can't
 * be found. Otherwise V2 is used, after a one-time proxy install. The observer is created on the
 * first add and released once its listener set is empty after a remove.
 */
package com.dalveren.apm.looper.observer

import android.os.Handler
import android.os.Looper
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.SdkVersion
import com.dalveren.apm.looper.LooperReflector
import com.dalveren.apm.looper.observer.api.LooperListener
import com.dalveren.apm.looper.observer.v1.LooperPrinterObserverV1
import com.dalveren.apm.looper.observer.v2.LooperPrinterObserverV2
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

abstract class LooperPrinterObserver(var looper: Looper?) {
  val listeners = CopyOnWriteArraySet<LooperListener>()

  companion object {
    const val TAG = "LooperPrinterObserver"
    // Each thread sees only the observer that the runnables created while running on that thread.
    val observers = ThreadLocal<LooperPrinterObserver>()

    @Volatile
    var initByLooperPrinter: Boolean = false

    // Guards installObserverProxy so it runs at most once per process, even when several looper
    // threads create V2 observers.
    var initLooperObserver: AtomicBoolean = AtomicBoolean(false)


    init {
      if (SdkVersion.isAtLeastPie()) {
        try {
          LooperReflector.getSetObserverMethod()
          ApmLog.debug(TAG, "Install LooperProxy success")
        } catch (t: Throwable) {
          initByLooperPrinter = true
          ApmLog.logDetails(TAG, "Install LooperProxy failed", t)
        }
      } else {
        initByLooperPrinter = true
        ApmLog.debug(TAG, "Will use LooperPrinter")
      }
    }

    private fun tryReplaceOriginObserver() {
      // Only the first caller wins the compareAndSet; the flag stays true even if the install
      // throws, so a failed install is never retried.
      if (initLooperObserver.compareAndSet(false, true)) {
        try {
          val origin = LooperReflector.installObserverProxy()
          ApmLog
            .warn(TAG, "maybe observer $origin was replace origin observer!")
        } catch (e: Exception) {
          ApmLog.logDetails(TAG, "[initLooperObserver] %s", e)
        }
      }
    }

    /**
     * 给指定Looper添加一个监听
     *
     * @param looper   looper
     * @param listener listener
     */
    fun addListenerToLooper(looper: Looper = Looper.getMainLooper(), listener: LooperListener) {
      val runnable = AddListenerRunnable(listener, looper)
      // On the target thread the runnable runs at once; otherwise posting moves it onto that
      // looper's thread so observers.get() reads that thread's slot.
      if (Looper.myLooper() == looper) {
        runnable.run()
      } else {
        Handler(looper).post(runnable)
      }
    }

    /**
     * 从指定Looper移除一个监听
     *
     * @param looper   looper
     * @param listener listener
     */
    fun removeListenerFromLooper(looper: Looper = Looper.getMainLooper(), listener: LooperListener) {
      // The looper only picks the thread to run on; the runnable finds the observer through the
      // thread-local.
      val runnable = RemoveListenerRunnable(listener)
      if (Looper.myLooper() == looper) {
        runnable.run()
      } else {
        Handler(looper).post(runnable)
      }
    }

    internal class AddListenerRunnable(val listener: LooperListener, val looper: Looper) :
      Runnable {

      override fun run() {
        var observer = observers.get()
        if (observer != null) {
          observer.addListener(listener)
        } else {
          // initByLooperPrinter is set only when the platform is below Pie or the reflective hook
          // lookup throws.
          observer = if (initByLooperPrinter) {
            LooperPrinterObserverV1(looper)
          } else {
            tryReplaceOriginObserver()
            LooperPrinterObserverV2(looper)
          }
          observer.addListener(listener)
          observers.set(observer)
        }
      }

    }

    internal class RemoveListenerRunnable(val listener: LooperListener) :
      Runnable {

      override fun run() {
        // If this thread never got an observer, removing does nothing.
        val looper = observers.get() ?: return
        looper.removeListener(listener)
        // 没有使用者了，释放资源
        if (looper.listeners.size <= 0) {
          looper.onRelease()
          observers.remove()
        }
      }

    }
  }

  fun addListener(listener: LooperListener) {
    listeners.add(listener)
  }

  fun removeListener(listener: LooperListener) {
    listeners.remove(listener)
  }


  /**
   * 当没人监听它时，应当释放Looper的监听
   */
  abstract fun onRelease()

}

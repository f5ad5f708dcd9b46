package com.dalveren.apm.filecache.service

import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.filecache.service.clean.CleanStrategy
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.common.CacheFileObserver
import com.dalveren.apm.filecache.service.path.PathResolver
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each CacheDir manages one directory.
 */
internal data class CacheDir(
    private val key: String,
    private val persist: Boolean,
    private val pathProvider: PathResolver,
    private val cleanStrategy: CleanStrategy
) : CacheLocation {
  private var observer: CacheFileObserver? = null

  override val directory: File
    get() = File(path)

  /**
   * Resolved once at construction; directory builds a new File from it on each read.
   */
  override val path: String = pathProvider.resolvePath(key, persist)

  init {
    // Observer setup runs asynchronously on the IO dispatcher, so it is not in place when the
    // constructor returns.
    GlobalScope.launch(ApmDispatchers.ioDispatcher) { initObserver() }
  }

  /**
   * Compact cache data.
   */
  fun compact() {
    GlobalScope.launch(ApmDispatchers.ioDispatcher) { cleanStrategy.compact(path, persist) }
  }

  /**
   * Release resources.
   */
  fun onExit() {
    // The observer is cleared on the IO dispatcher, the same dispatcher that sets it.
    GlobalScope.launch(ApmDispatchers.ioDispatcher) {
      observer?.clearRegister()
      observer = null
    }
  }

  /**
   * To check if cache needs cleaning before using it.
   */
  fun onFetch() {
    GlobalScope.launch(ApmDispatchers.ioDispatcher) { clean(TriggerType.FETCH) }
  }

  /**
   * Clean its own cached data.
   *
   * @param type The cleaning trigger type.
   */
  private fun clean(type: TriggerType) {
    // Only the strategy's own trigger cleans, so onFetch does nothing for an OBSERVE strategy, and
    // observer events never reach a FETCH one.
    if (cleanStrategy.triggerType == type) {
      GlobalScope.launch(ApmDispatchers.ioDispatcher) { cleanStrategy.cleanNow(path, persist) }
    }
  }

  /**
   * Clean this cache manager according to the strategy.
   */
  suspend fun cleanNow() {
    cleanStrategy.cleanNow(path, persist)
  }

  suspend fun initObserver() {
    // Only OBSERVE strategies watch the directory; for any other trigger the observer stays null.
    if (cleanStrategy.triggerType != TriggerType.OBSERVE) {
      return
    }
    // mask with FileObserver.CREATE
    val mask = 0x00000100
    // Each event launches its own clean, so a burst of creations schedules several cleans.
    observer =
        CacheFileObserver(File(path), mask).register { _, _ ->
          GlobalScope.launch(ApmDispatchers.ioDispatcher) { clean(TriggerType.OBSERVE) }
        }
  }
}

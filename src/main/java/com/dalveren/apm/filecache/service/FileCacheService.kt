package com.dalveren.apm.filecache.service

import android.app.Application
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.log.ApmErrorReporter
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogPrinter
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.filecache.service.clean.CleanStrategies
import com.dalveren.apm.filecache.service.clean.CleanStrategy
import com.dalveren.apm.filecache.service.path.PathProviders
import com.dalveren.apm.filecache.service.path.PathResolver
import java.util.concurrent.ConcurrentHashMap

/**
 * A simple file cache service.
 *
 * This service manages cache directory according to their keys, through request it creates file
 * cache managers or returns file cache managers that are already created. Its file cache manager
 * could be used to access directory path.
 *
 * Cleaning is triggered either on FETCH or on OBSERVE, depending on the clean strategy.
 *
 * You **MUST** call init function before you use any file apis.
 */
object FileCacheService {

  private const val TAG = "FileCacheService"

  /**
   * Volatile so that init on one thread is seen by calls made on other threads.
   */
  @Volatile var isInitialized: Boolean = false
    private set

  private val cache: ConcurrentHashMap<String, CacheDir> by lazy { ConcurrentHashMap() }

  /**
   * Only reports the error; the calling API still proceeds when uninitialized.
   */
  private fun checkInitialized() {
    if (!isInitialized) {
      ApmErrorReporter.reportRuntime("Please init FileCacheService first!")
    }
  }

  /**
   * Initialize necessary components, every api called before this one reports an error.
   */
  fun init(app: Application) {
    // Repeat calls keep the first application and only log at debug level.
    if (isInitialized) {
      if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
        ApmLog.debug(TAG, "Init multiple times by ${Thread.currentThread().name}")
      }
      return
    }
    ApmGlobal.application = app
    isInitialized = true
  }

  /**
   * Compact all caches for all [CacheDir]s.
   */
  fun compactAll() {
    checkInitialized()
    // Each compact is launched asynchronously, so this returns before compaction finishes.
    for (i in cache) {
      i.value.compact()
    }
  }

  /**
   * Release resources.
   */
  fun releaseAll() {
    checkInitialized()
    for (i in cache) {
      i.value.onExit()
    }
    // Cleanup launched by onExit may still be running after the map is emptied.
    cache.clear()
  }

  /**
   * Get or create a FileCache by its key.
   *
   * @param key The key to identify which cache to retrieve.
   * @param persist Whether cache is persisted.
   * @param pathProvider The path resolver.
   * @param cleanStrategy The cache clean strategy.
   *
   * @return Could be used to access its cached directory path.
   */
  fun getOrCreate(
      key: String,
      persist: Boolean = false,
      pathProvider: PathResolver = PathProviders.DEFAULT,
      cleanStrategy: CleanStrategy = CleanStrategies.TEN_MB
  ): CacheLocation {
    checkInitialized()
    // The first CacheDir stored for a key is kept, so persist, pathProvider and cleanStrategy in
    // later calls with that key are ignored.
    val cached =
        cache.getOrPut(key) {
          CacheDir(
              key = key,
              persist = persist,
              pathProvider = pathProvider,
              cleanStrategy = cleanStrategy)
        }
    // Runs on every call, including cache hits, so a FETCH strategy checks the cache on each
    // access.
    cached.onFetch()
    return cached
  }

  /**
   * Hook apm logger.
   *
   * @param logger The logger to hook apm log.
   */
  fun setLogger(logger: ApmLogPrinter) {
    ApmLog.logger = logger
  }
}

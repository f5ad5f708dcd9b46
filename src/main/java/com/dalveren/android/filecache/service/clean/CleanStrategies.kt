/*
 * Holds shared strategies, each built lazily on first use and all triggered on fetch: one that
 * does nothing, and ones that keep files under three days old, the first ten files, or at most ten
 * megabytes.
 */
package com.dalveren.android.filecache.service.clean

import java.util.concurrent.TimeUnit

object CleanStrategies {

  @JvmStatic
  val NOT_CLEAN: CleanStrategy by lazy {
    // Both methods are empty, so nothing is ever deleted under this strategy.
    object : CleanStrategy(TriggerType.FETCH) {
      override suspend fun clean(
        path: String,
        persist: Boolean
      ) {

      }

      override suspend fun compact(
        path: String,
        persist: Boolean
      ) {

      }

    }
  }

  @JvmStatic
  val THREE_DAY by lazy {
    CleanStrategyBuilder.buildByInterval(TriggerType.FETCH, TimeUnit.DAYS.toMillis(3))
  }

  @JvmStatic
  val LAST_TEN by lazy {
    CleanStrategyBuilder.buildByCount(TriggerType.FETCH, 10)
  }

  @JvmStatic
  val TEN_MB by lazy {
    CleanStrategyBuilder.buildByMaxSize(TriggerType.FETCH, 10L * 1024 * 1024)
  }
}

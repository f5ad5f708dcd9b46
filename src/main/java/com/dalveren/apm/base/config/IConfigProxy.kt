/*
 * Contract the config manager uses through the Spear registry: cache load and store run on worker
 * threads, while state text and remote fetch can be called from any thread.
 */
package com.dalveren.apm.base.config

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.config.UserConfig

@SpearService
interface IConfigProxy {

  @WorkerThread
  fun loadFromCache(): Pair<Boolean, UserConfig?>

  @WorkerThread
  fun storeToCache(config: UserConfig)

  @AnyThread
  fun currentState(): String

  @AnyThread
  fun fetchFromRemote(isUserChange: Boolean)
}

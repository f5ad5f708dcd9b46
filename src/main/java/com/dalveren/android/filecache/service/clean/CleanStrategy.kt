/*
 * Base for cache cleaning policies, each bound to a trigger type.
 */
package com.dalveren.android.filecache.service.clean

abstract class CleanStrategy(val triggerType: TriggerType) {

  // 以目录的维度执行
  abstract suspend fun clean(path: String, persist: Boolean)

  abstract suspend fun compact(path: String, persist: Boolean)
}

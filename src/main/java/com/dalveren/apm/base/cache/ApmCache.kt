/*
 * Places APM files under a shared Apm/ folder and writes task results there. Each root is the
 * default provider's root plus "Apm/", chosen as the persistent or cache root by the persist flag,
 * and each key gets its own subfolder. save() opens the cache for the task name, gets a txt file
 * and appends a pretty-printed JSON record holding a timestamp, build fields of the device and the
 * task content.
 */
package com.dalveren.apm.base.cache

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.WorkerThread
import com.google.gson.JsonObject
import com.dalveren.apm.base.api.info.TaskInfo
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.gson.addString
import com.dalveren.apm.base.gson.toJsonObject
import com.dalveren.apm.filecache.service.CacheLocation
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.filecache.service.clean.CleanStrategies
import com.dalveren.apm.filecache.service.clean.CleanStrategy
import com.dalveren.apm.filecache.service.common.ThreadLocalDateFormat
import com.dalveren.apm.filecache.service.extension.appendTextSafely
import com.dalveren.apm.filecache.service.extension.getSimpleFileSafely
import com.dalveren.apm.filecache.service.path.PathProviders
import com.dalveren.apm.filecache.service.path.PathResolver

object ApmCache {

  object TimestampFormat {
    val formatter = ThreadLocalDateFormat("yyyy-MM-dd_HH-mm-ss-SSS")
  }

  /**
   * Resolved lazily on first use; an empty key yields the provider's cache root, and "Apm/" is
   * appended to it.
   */
  val ROOT_CACHE_PATH by fastLazy {
    PathProviders.DEFAULT.resolvePath("", false) + "Apm/"
  }

  val ROOT_DATA_PATH by fastLazy {
    PathProviders.DEFAULT.resolvePath("", true) + "Apm/"
  }

  /**
   * Default resolver for openCache; for example, key "trace" with persist false maps to
   * ROOT_CACHE_PATH + "trace/".
   */
  private val cachePathProvider = object : PathResolver {
    override fun resolvePath(key: String, persist: Boolean): String {
      return "${if (persist) ROOT_DATA_PATH else ROOT_CACHE_PATH}$key/"
    }
  }

  @SuppressLint("HardwareIds")
  private fun buildDeviceInfo(): JsonObject {
    return JsonObject()
        .addString("time", TimestampFormat.formatter.formatNow())
        .apply {
          add("deviceInfo", JsonObject()
              .addString("os", Build.VERSION.RELEASE)
              .addString("model", Build.MODEL)
              .addString("brand", Build.BRAND)
              .addString("manufacturer", Build.MANUFACTURER)
              .addString("device", Build.DEVICE))
        }
  }

  /**
   * Annotated for a worker thread; if getSimpleFileSafely returns null, nothing is written.
   */
  @WorkerThread
  fun save(info: TaskInfo) {
    val fileName = info.taskName
    openCache(fileName).getSimpleFileSafely(
        prefix = fileName,
        ext = "txt"
    )?.appendTextSafely { writer ->
      val json = buildDeviceInfo().apply {
        add("content", info.toJsonObject())
      }

      writer.append(GsonHolder.prettyGson.toJson(json))
    }
  }

  /**
   * Delegates to FileCacheService.getOrCreate, defaulting to the Apm resolver, non-persistent
   * storage and the three-day clean strategy.
   */
  fun openCache(
    key: String,
    persist: Boolean = false,
    pathProvider: PathResolver = cachePathProvider,
    cleanStrategy: CleanStrategy = CleanStrategies.THREE_DAY
  ): CacheLocation {
    return FileCacheService.getOrCreate(key, persist, pathProvider, cleanStrategy)
  }
}

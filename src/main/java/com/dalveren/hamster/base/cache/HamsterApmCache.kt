/*
 * Writes diagnostic reports to text files in a file cache, each starting with a JSON snapshot of
 * the device and the current time. Both CacheWriter methods go through writeToCache, which moves
 * the work onto the I/O pool, fetches a location for the key from HamsterBase.fileCache, creates a
 * txt file there and appends to it. Locations come from CachePathResolver, which nests each key
 * under one of two lazily computed HamsterApm roots. Callers return before anything is written.
 */
package com.dalveren.hamster.base.cache

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.google.gson.JsonObject
import com.dalveren.android.filecache.service.CacheLocation
import com.dalveren.android.filecache.service.CacheManager
import com.dalveren.android.filecache.service.clean.CleanStrategies
import com.dalveren.android.filecache.service.clean.CleanStrategy
import com.dalveren.android.filecache.service.common.ThreadLocalDateFormat
import com.dalveren.android.filecache.service.extension.appendWriter
import com.dalveren.android.filecache.service.extension.safeCreateFile
import com.dalveren.android.filecache.service.path.PathProvider
import com.dalveren.android.filecache.service.path.PathProviders
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.apm.info.IInfo
import com.dalveren.hamster.base.gson.GsonProvider
import com.dalveren.hamster.base.gson.addNumber
import com.dalveren.hamster.base.gson.addString
import com.dalveren.hamster.base.gson.toJsonElement
import com.dalveren.hamster.base.thread.ThreadDispatchers
import java.io.BufferedWriter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object HamsterApmCache : CacheWriter {

    /**
     * Computed once, on first use, from PathProviders.provider with an empty key and persist
     * false; CachePathResolver uses it when persist is false.
     */
    val ROOT_CACHE_PATH: String by lazy {
        PathProviders.provider.resolvePath("", false) + "HamsterApm/"
    }

    /**
     * Persistent counterpart, resolved with persist true.
     */
    val ROOT_DATA_PATH: String by lazy {
        PathProviders.provider.resolvePath("", true) + "HamsterApm/"
    }

    /**
     * A new resolver and the last clean strategy are built for every fetch.
     */
    private fun getCacheFile(cacheManager: CacheManager, key: String): CacheLocation {
        return cacheManager.fetch(
            key,
            false,
            createPathProvider(),
            getCleanStrategy()
        )
    }

    private fun getCleanStrategy(): CleanStrategy {
        return CleanStrategies.last()
    }

    private fun createPathProvider(): CachePathResolver {
        return CachePathResolver()
    }

    private fun writeToCache(key: String, block: BufferedWriter.() -> Unit) {
        // The caller does not wait, and nothing here orders writes from separate calls with the
        // same key.
        GlobalScope.launch(ThreadDispatchers.ioPool) {
            val cache = HamsterBase.fileCache
            val cacheLocation = getCacheFile(cache, key)
            val reportFile = cacheLocation.safeCreateFile(key, "txt", true)
            // When safeCreateFile returns null, the block never runs and the report is dropped
            // without notice.
            reportFile?.appendWriter {
                it.block()
            }
        }
    }

    override fun saveText(module: String, str: String) {
        writeToCache(module) {
            // The file receives pretty-printed device JSON, a blank line, then the raw text.
            append(GsonProvider.prettyGson.toJson(buildDeviceInfo()))
            newLine()
            newLine()
            append(str)
        }
    }

    override fun saveInfo(info: IInfo) {
        // The task name is both the folder key and the file name, so reports for one task land in
        // the same file.
        writeToCache(info.taskName) {
            // The info sits under content beside time and deviceInfo, so the entry is one JSON
            // object with no trailing newline.
            val content = buildDeviceInfo().apply {
                add("content", info.toJsonElement())
            }
            append(GsonProvider.prettyGson.toJson(content))
        }
    }

    @SuppressLint("HardwareIds")
    fun buildDeviceInfo(): JsonObject {
        val deviceInfo = JsonObject().apply {
            // Because this runs inside the coroutine, the stamp records when the report is built,
            // not when saveText or saveInfo was called.
            addString("time", TimestampFormat.formatter.formatNow())
            add(
                "deviceInfo", JsonObject().apply {
                    addString("os", Build.VERSION.RELEASE)
                    addString("model", Build.MODEL)
                    addString("brand", Build.BRAND)
                    addString("manufacturer", Build.MANUFACTURER)
                    addString("device", Build.DEVICE)

                    addString(
                        "aid",
                        Settings.Secure.getString(
                            HamsterBase.appContext.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )

                    // Sizes in pixels, taken from the app context's resources.
                    addNumber(
                        "displayHeight",
                        HamsterBase.appContext.resources.displayMetrics.heightPixels
                    )
                    addNumber(
                        "displayWidth",
                        HamsterBase.appContext.resources.displayMetrics.widthPixels
                    )
                }
            )
        }
        return deviceInfo
    }

    object TimestampFormat {
        /**
         * Hyphens separate the date fields and the time fields, an underscore joins date and time,
         * and milliseconds come last.
         */
        val formatter = ThreadLocalDateFormat("yyyy-MM-dd_HH-mm-ss-SSS")
    }

    // Places each key in its own folder under the persistent or the cache root.
    class CachePathResolver : PathProvider {
        /**
         * For key net, persist true gives ROOT_DATA_PATH followed by net/, and false gives
         * ROOT_CACHE_PATH followed by net/.
         */
        override fun resolvePath(key: String, persist: Boolean): String {
            return if (persist) {
                "$ROOT_DATA_PATH$key/"
            } else {
                "$ROOT_CACHE_PATH$key/"
            }
        }
    }
}

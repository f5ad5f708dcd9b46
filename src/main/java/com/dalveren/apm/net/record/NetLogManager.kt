/*
 * Saves failed network process records as files, one cache location per task name under the ApmNet
 * directory, and reads them back. save writes each record as JSON followed by a line holding
 * END_MARKER, and todayLogs reads the same file and splits it on that marker to rebuild
 * NetProcessInfo objects. cacheMap gets one CacheLocation per task name the first time either
 * method asks for it. getAllLogs walks only the keys of that map, so a task not saved or read
 * since this object was loaded is missing from its result.
 */
package com.dalveren.apm.net.record

import androidx.annotation.WorkerThread
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.gson.safeFromJsonStringClass
import com.dalveren.apm.base.gson.toJsonStringOrSelf
import com.dalveren.apm.base.string.StringBuilderPool
import com.dalveren.apm.filecache.service.CacheLocation
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.appendTextSafely
import com.dalveren.apm.filecache.service.extension.getSimpleFile
import com.dalveren.apm.filecache.service.extension.useReaderSafely
import com.dalveren.apm.net.process.NetProcessInfo
import java.io.File

internal object NetLogManager {

    private const val CACHE_DIR = "ApmNet"

    private const val END_MARKER = "#EndRequest#"

    private val cacheMap: MutableMap<String, CacheLocation> = HashMap()

    /**
     * Each task gets its own directory, ApmNet/<taskName>, with a count-based clean strategy of 3
     * that runs on fetch.
     */
    private fun createCache(taskName: String) = FileCacheService.getOrCreate(
        "$CACHE_DIR/$taskName",
        true,
        cleanStrategy = CleanStrategyBuilder.buildByCount(
            triggerType = TriggerType.FETCH,
            3
        )
    )

    @WorkerThread
    private fun getCacheFile(taskName: String): File = cacheMap.getOrPut(taskName) {
        createCache(taskName)
    }.getSimpleFile("ApmNet-")

    @WorkerThread
    fun save(process: NetProcessInfo) {
        val netRequest = process.netInfo
        // 只缓存失败的请求
        if (netRequest.isRecordable()) {
            // isRecordable is true only when errorCode is 0, statusCode is 0 or below or in
            // 200..399, and returnCode is blank or "0"; such requests end here, so only the rest
            // are written.
            return
        }
        getCacheFile(netRequest.taskName).appendTextSafely {
            it.append(process.toJsonStringOrSelf())
            it.newLine()
            // The marker sits on its own line so the reader can find where a record ends, even if
            // the JSON text spans several lines.
            it.append(END_MARKER)
            it.newLine()
        }
    }

    @WorkerThread
    fun todayLogs(taskName: String): List<NetProcessInfo> = mutableListOf<NetProcessInfo>().also { ret ->
        getCacheFile(taskName).useReaderSafely {
            val buffer = StringBuilderPool(256).obtainBuilder()
            // Lines before a marker are joined with no separator and parsed as one record when the
            // marker line arrives; the buffer is cleared at every marker, so a record that fails to
            // parse is skipped.
            it.lineSequence().forEach { line ->
                if (line.contains(END_MARKER)) {
                    GsonHolder.gson.safeFromJsonStringClass(buffer.toString(), NetProcessInfo::class.java)?.also { info ->
                        ret.add(info)
                    }
                    buffer.clear()
                } else {
                    buffer.append(line)
                }
            }
        }
    }

    @WorkerThread
    fun getAllLogs(): Map<String, List<NetProcessInfo>> = HashMap<String, List<NetProcessInfo>>().also { map ->
        cacheMap.keys.forEach { k ->
            map[k] = todayLogs(k)
        }
    }
}

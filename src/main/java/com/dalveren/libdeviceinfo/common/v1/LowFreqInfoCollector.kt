package com.dalveren.libdeviceinfo.common.v1

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.dalveren.libdeviceinfo.common.JsonSerializable
import org.json.JSONObject

/**
 * Low-frequency device values (total storage and memory, screen size), read once at construction.
 */
class LowFreqInfoCollector(context: Context) : JsonSerializable {

    /**
     * Total bytes of the data partition, -1 when it cannot be read.
     */
    val totalStorageSize: Long = try {
        StatFs(Environment.getDataDirectory().path).totalBytes
    } catch (e: Exception) {
        -1L
    }

    val screenWidth: Int = context.resources.displayMetrics.widthPixels

    val screenHeight: Int = context.resources.displayMetrics.heightPixels

    /**
     * Total memory in bytes, -1 without an ActivityManager.
     */
    val totalMemory: Long = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
        ?.let { ActivityManager.MemoryInfo().apply { it.getMemoryInfo(this) }.totalMem } ?: -1L

    override fun toJSON(): JSONObject {
        val obj = JSONObject()
        try {
            obj.put("total_storage_size", totalStorageSize)
            obj.put("screen_width", screenWidth)
            obj.put("screen_height", screenHeight)
            obj.put("total_memory", totalMemory)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return obj
    }
}

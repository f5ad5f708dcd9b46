package com.dalveren.libdeviceinfo.kernel

import android.os.Build
import org.json.JSONObject
import java.io.File

/**
 * CPU facts: supported ABIs, core count and the hardware line of /proc/cpuinfo, read at
 * construction.
 */
class CpuInfo {

    val abis: String = Build.SUPPORTED_ABIS.joinToString(",")

    val cores: Int = Runtime.getRuntime().availableProcessors()

    /**
     * The "Hardware" value of /proc/cpuinfo, or an empty string when absent or unreadable.
     */
    val hardware: String = try {
        File("/proc/cpuinfo").readLines()
            .firstOrNull { it.startsWith("Hardware") }
            ?.substringAfter(":")?.trim() ?: ""
    } catch (e: Exception) {
        ""
    }

    fun toJson() = JSONObject().apply {
        try {
            this.put("abis", abis)
            this.put("cores", cores)
            this.put("hardware", hardware)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Collects CPU details and serializes them to JSON. getCpuInfoJson walks /proc/cpuinfo line by
 * line, holding the current core's fields in locals and turning them into a SingleCpuCoreParam
 * when the next numbered processor line starts and once more after the loop. Each built core also
 * gets its max and min frequency from that core's sysfs cpufreq files. These combine with a sysfs
 * core count and a comma-joined ABI list into CpuParamsInfo.
 */
package com.dalveren.hamster.base.hardware

import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.annotation.IntRange
import com.dalveren.hamster.base.gson.toJson
import com.dalveren.hamster.base.log.HamsterLog
import com.dalveren.hamster.base.utils.IoUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileReader
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

object CpuHardwareInfoUtils {
    private const val TAG = "CpuHardwareInfoUtils"

    /**
     * Gets the max CPU frequency.
     *
     * @param coreIndex CPU core index.
     * @return Frequency text as read from sysfs, or "N/A" if it can't be read.
     */
    fun getMaxFreq(@IntRange(from = 0) coreIndex: Int): String? {
        try {
            val cmd = "/sys/devices/system/cpu/cpu$coreIndex/cpufreq/cpuinfo_max_freq"
            // The file is read through a /system/bin/cat child process; an IOException comes only
            // from starting it or reading its output, so if cat prints nothing the result is an
            // empty string, not N/A.
            val process = ProcessBuilder("/system/bin/cat", cmd).start()
            val `is` = process.inputStream
            val bs = ByteArray(24)
            var sf = ""
            while (`is`.read(bs) != -1) {
                // Each pass decodes the whole 24-byte buffer with the platform default charset.
                sf += String(bs)
            }
            IoUtils.closeQuietly(`is`)
            process.destroy()
            // Strips every character at or below a space from both ends, which drops the trailing
            // newline and any zero bytes.
            return sf.trim { it <= ' ' }
        } catch (ioe: IOException) {
            Log.i(TAG, ioe.toString())
        }
        return NOT_AVAILABLE
    }

    /**
     * Gets the min CPU frequency.
     *
     * @param coreIndex CPU core index.
     * @return Frequency text as read from sysfs, or "N/A" if it can't be read.
     */
    fun getMinFreq(@IntRange(from = 0) coreIndex: Int): String? {
        try {
            val cmd = "/sys/devices/system/cpu/cpu$coreIndex/cpufreq/cpuinfo_min_freq"
            val process = ProcessBuilder("/system/bin/cat", cmd).start()
            val `is` = process.inputStream
            val bs = ByteArray(24)
            var sf = ""
            while (`is`.read(bs) != -1) {
                sf += String(bs)
            }
            // Here the stream is closed directly inside the try, so an IOException from close also
            // leads to N/A.
            `is`.close()
            process.destroy()
            return sf.trim { it <= ' ' }
        } catch (ioe: IOException) {
            Log.i(TAG, ioe.toString())
        }
        return NOT_AVAILABLE
    }


    fun getCoreCount(): Int {
        return try {
            // Counts entries whose whole name is cpu plus one digit: cpu0 to cpu7 gives 8, while
            // cpufreq and cpuidle are skipped and two-digit names such as cpu10 do not match. A
            // null listing gives 0.
            File("/sys/devices/system/cpu/").listFiles(CpuDirFilter)?.size ?: 0
        } catch (e: SecurityException) {
            0
        }
    }

    private fun buildCoreInfo(
        index: Int,
        moduleName: String, cpuPart: String, bogomips: String, features: String,
        cpuImplementer: String, cpuArchitecture: String, cpuVariant: String
    ): SingleCpuCoreParam {
        // Starts two child processes per core and appends KHZ as text, so 1804800 becomes
        // 1804800KHZ and an unreadable value becomes N/AKHZ.
        return SingleCpuCoreParam(
            index, moduleName, cpuPart, bogomips, features, cpuImplementer,
            cpuArchitecture, cpuVariant, getMaxFreq(index) + "KHZ", getMinFreq(index) + "KHZ"
        )
    }

    private fun getCpuAbis(): String? {
        val abis: Array<String?> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Build.SUPPORTED_ABIS
        } else {
            arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
        }
        val sb = StringBuilder()
        for (abi in abis) {
            sb.append(abi).append(",")
        }
        // Drops the trailing comma, so arm64-v8a and armeabi-v7a give arm64-v8a,armeabi-v7a; with
        // no ABIs the substring end is -1, which throws and yields null.
        return try {
            val tmp = sb.toString()
            tmp.substring(0, tmp.length - 1)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            null
        }
    }


    fun getCpuInfoJson(): String? {
        // The reader is opened outside the try, so a missing or unreadable /proc/cpuinfo throws to
        // the caller.
        val reader = BufferedReader(FileReader("/proc/cpuinfo"))
        var line: String?
        val processors = getCoreCount()
        val cpuInfoList = ArrayList<SingleCpuCoreParam>()
        var cpuName = "N/A"
        var hardware = "N/A"
        var moduleName = "N/A"
        var cpuPart = "N/A"
        var bogomips = "N/A"
        var features = "N/A"
        var cpuImplementer = "N/A"
        var cpuArchitecture = "N/A"
        var cpuVariant = "N/A"
        // -1 means no numbered processor line has been seen, so nothing is flushed at the first
        // one.
        var coreIndex = -1

        try {
            while (reader.readLine().also { line = it } != null) {
                // Lowercasing happens before matching, so stored values are lowercase too (0xD05
                // becomes 0xd05), and only the text between the first and second colon is kept.
                val pairs = line?.lowercase(Locale.ROOT)?.split(":")
                pairs?.let {
                    if (pairs.size > 1) {
                        if ((pairs[0]).startsWith("processor")) {
                            //new processor info
                            if (TextUtils.isDigitsOnly(pairs[1].trim { it <= ' ' })) {
                                if (coreIndex != -1) {
                                    cpuInfoList.add(
                                        buildCoreInfo(
                                            coreIndex, moduleName, cpuPart, bogomips, features,
                                            cpuImplementer, cpuArchitecture, cpuVariant
                                        )
                                    )
                                }
                                coreIndex = pairs[1].trim { it <= ' ' }.toInt()
                                moduleName = NOT_AVAILABLE
                                cpuPart = NOT_AVAILABLE
                                bogomips = NOT_AVAILABLE
                                features = NOT_AVAILABLE
                                cpuImplementer = NOT_AVAILABLE
                                cpuArchitecture = NOT_AVAILABLE
                                cpuVariant = NOT_AVAILABLE
                            } else {
                                hardware = pairs[1].trim { it <= ' ' }
                            }
                        } else {
                            run {
                                when {
                                    pairs[0].startsWith("model name") -> {
                                        moduleName = pairs[1].trim { it <= ' ' }
                                    }
                                    pairs[0].startsWith("cpu part") -> {
                                        cpuPart = pairs[1].trim { it <= ' ' }
                                    }
                                    pairs[0].startsWith("hardware") -> {
                                        // The hardware key feeds cpuName, not the hardware
                                        // variable.
                                        cpuName = pairs[1].trim { it <= ' ' }
                                    }
                                    pairs[0].startsWith("bogomips") -> {
                                        bogomips = pairs[1].trim { it <= ' ' }
                                    }
                                    pairs[0].startsWith("features") -> {
                                        features = pairs[1].trim { it <= ' ' }
                                    }
                                    pairs[0].startsWith("cpu implementer") -> {
                                        cpuImplementer = pairs[1].trim { it <= ' ' }
                                    }
                                    pairs[0].startsWith("cpu architecture") -> {
                                        cpuArchitecture = pairs[1].trim { it <= ' ' }
                                    }
                                    pairs[0].startsWith("cpu variant") -> {
                                        cpuVariant = pairs[1].trim { it <= ' ' }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (ioe: IOException) {
            HamsterLog.error(TAG, ioe)
        } finally {
            IoUtils.closeQuietly(reader)
        }

        // The last core is flushed only here. For processor: 0, bogomips: 38.40, processor: 1,
        // core 0 is built at the second processor line and core 1 is added here. With no numbered
        // processor line, a core with index -1 is added.
        if (cpuInfoList.find { core -> core.index == coreIndex } == null) {
            //last one should be added
            cpuInfoList.add(
                buildCoreInfo(
                    coreIndex, moduleName, cpuPart, bogomips, features,
                    cpuImplementer, cpuArchitecture, cpuVariant
                )
            )
        }

        // coreNum comes from the sysfs directory count, not from the processor entries parsed.
        return CpuParamsInfo(processors, cpuName, hardware, getCpuAbis(), cpuInfoList).toJson()
    }

    private object CpuDirFilter : FileFilter {
        override fun accept(pathname: File?): Boolean {
            return Pattern.matches("cpu[0-9]", pathname?.name)
        }
    }

}

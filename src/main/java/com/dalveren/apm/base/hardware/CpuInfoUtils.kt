/*
 * Collects CPU details for a device report and returns them as one JSON string. getCpuInfo reads
 * /proc/cpuinfo line by line, groups per-core keys under each numeric processor entry, and keeps
 * file-wide values apart. For each finished core, buildCoreInfo adds its minimum and maximum
 * frequency, which readCoreFreq gets by running cat on the sysfs cpufreq files. The core count
 * comes from listing sysfs core directories and the ABI list from Build. Nothing is shared between
 * calls; each call rereads the files.
 */
package com.dalveren.apm.base.hardware

import android.os.Build
import android.text.TextUtils
import androidx.annotation.IntRange
import com.dalveren.apm.base.gson.toPrettyJson
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.string.StringBuilderPool
import com.dalveren.apm.base.utils.IoUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileReader
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

object CpuInfoUtils {
    private const val LOG_TAG = "CpuHardwareInfoUtils"

    private fun getSupportedAbis(): String? {
        val abiArrays: Array<String>? = if (Build.VERSION.SDK_INT >= 21) {
            Build.SUPPORTED_ABIS
        } else {
            arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
        }

        val sb = StringBuilderPool(512).obtainBuilder()
        for (abi in abiArrays!!) {
            sb.append(abi).append(",")
        }
        // The loop leaves a trailing comma that the substring drops, so [arm64-v8a, armeabi-v7a]
        // gives arm64-v8a,armeabi-v7a. With an empty array the end index is -1, the substring
        // throws, and the error is logged and null returned.
        return try {
            sb.toString().substring(0, sb.toString().length - 1)
        } catch (e: Exception) {
            ApmLog.error(LOG_TAG, e.toString())
            null
        }
    }

    fun getCoreCount(): Int {
        var coreCount = 0
        try {
            val dir = File("/sys/devices/system/cpu/")
            // Only entries accepted by CoreDirFilter are counted; a null listing or a
            // SecurityException leaves the count at 0.
            val files = dir.listFiles(CoreDirFilter())

            if (files != null) {
                coreCount = files.size
            }
        } catch (e: SecurityException) {
            // Directory not accessible; no cores are counted.
        }
        return coreCount
    }

    /**
     * Gets the CPU info:CPU core,Hardware,CPU model,CPU part,CPU variant,CPU architecture,Processor,CPU implementer,bogomips,features,clock.
     *
     * @return The CPU info as JSON.
     */
    fun getCpuInfo(): String? {
        // The reader is opened before the try, so if /proc/cpuinfo cannot be opened the exception
        // is not caught here and reaches the caller.
        val fileReader = FileReader("/proc/cpuinfo")
        val br = BufferedReader(fileReader)
        // -1 means no numeric processor line has been seen yet, so there is no core to store.
        var currentCore = -1
        val cpuCoreList: MutableList<SingleCpuCoreParam> = ArrayList()
        // processorInfo and hardwareInfo describe the whole file and are never reset; the fields
        // below belong to the current core and are cleared at each new core.
        var processorInfo = CpuConstants.NOT_AVAILABLE
        var hardwareInfo = CpuConstants.NOT_AVAILABLE
        var modelInfo = CpuConstants.NOT_AVAILABLE
        var partInfo = CpuConstants.NOT_AVAILABLE
        var bogomipsInfo = CpuConstants.NOT_AVAILABLE
        var featuresInfo = CpuConstants.NOT_AVAILABLE
        var cpuImplementerInfo = CpuConstants.NOT_AVAILABLE
        var cpuArchitectureInfo = CpuConstants.NOT_AVAILABLE
        var cpuVariantInfo = CpuConstants.NOT_AVAILABLE
        try {
            var line: String?
            var array: List<String>
            while (br.readLine().also { line = it } != null) {
                // Keys and values are lowercased and split on every colon, so only the text
                // between the first and second colon becomes the value; lines with no colon are
                // skipped.
                array = line!!.lowercase(Locale.ROOT).split(":")
                if (array.size <= 1) {
                    continue
                }

                when {
                    // startsWith is used because keys in /proc/cpuinfo are padded with tabs before
                    // the colon.
                    array[0].startsWith("processor") -> {
                        // A numeric value, as in "processor : 3", starts core 3: the fields
                        // gathered so far are stored as the previous core, then cleared so nothing
                        // carries over. A non-numeric value is kept as the file-wide processor
                        // text.
                        if (TextUtils.isDigitsOnly(array[1].trim())) {
                            if (currentCore != -1) {
                                cpuCoreList.add(
                                    buildCoreInfo(
                                        currentCore, modelInfo, partInfo, bogomipsInfo,
                                        featuresInfo, cpuImplementerInfo, cpuArchitectureInfo,
                                        cpuVariantInfo
                                    )
                                )
                            }
                            currentCore = array[1].trim().toInt()
                            modelInfo = CpuConstants.NOT_AVAILABLE
                            partInfo = CpuConstants.NOT_AVAILABLE
                            bogomipsInfo = CpuConstants.NOT_AVAILABLE
                            featuresInfo = CpuConstants.NOT_AVAILABLE
                            cpuImplementerInfo = CpuConstants.NOT_AVAILABLE
                            cpuArchitectureInfo = CpuConstants.NOT_AVAILABLE
                            cpuVariantInfo = CpuConstants.NOT_AVAILABLE
                        } else {
                            processorInfo = array[1].trim()
                        }
                    }
                    array[0].startsWith("model name") -> {
                        modelInfo = array[1].trim()
                    }
                    array[0].startsWith("cpu part") -> {
                        partInfo = array[1].trim()
                    }
                    array[0].startsWith("hardware") -> {
                        hardwareInfo = array[1].trim()
                    }
                    array[0].startsWith("bogomips") -> {
                        bogomipsInfo = array[1].trim()
                    }
                    array[0].startsWith("features") -> {
                        featuresInfo = array[1].trim()
                    }
                    array[0].startsWith("cpu implementer") -> {
                        cpuImplementerInfo = array[1].trim()
                    }
                    array[0].startsWith("cpu architecture") -> {
                        cpuArchitectureInfo = array[1].trim()
                    }
                    array[0].startsWith("cpu variant") -> {
                        cpuVariantInfo = array[1].trim()
                    }
                }
            }
        } catch (ioE: IOException) {
            // A read error stops parsing; whatever was gathered up to that point is still
            // reported.
            ApmLog.errorWithThrowable(LOG_TAG, ioE)
        } finally {
            IoUtils.close(br)
        }

        // A core is only stored when the next numeric processor line arrives, so the last one is
        // still pending here; the check keeps it from being added twice.
        if (!cpuCoreList.any { it.index == currentCore }) {
            cpuCoreList.add(
                buildCoreInfo(
                    currentCore, modelInfo, partInfo, bogomipsInfo,
                    featuresInfo, cpuImplementerInfo, cpuArchitectureInfo, cpuVariantInfo
                )
            )
        }

        // coreNum comes from the sysfs directory count, not from the number of parsed cores, so
        // the two can differ.
        return CpuParamsInfo(
            coreNum = getCoreCount(),
            hardware = processorInfo,
            cpuName = hardwareInfo,
            cpuAbi = getSupportedAbis(),
            singleCoreInfo = cpuCoreList
        ).toPrettyJson()
    }

    private fun buildCoreInfo(
        currentCore: Int,
        modelInfo: String?,
        partInfo: String?,
        bogomipsInfo: String?,
        featuresInfo: String?,
        cpuImplementerInfo: String?,
        cpuArchitectureInfo: String?,
        cpuVariantInfo: String?
    ): SingleCpuCoreParam {
        // Both frequencies are read here once per core and get the KHZ suffix as text: 1804800
        // becomes 1804800KHZ, while an unreadable value gives N/AKHZ.
        return SingleCpuCoreParam(
            index = currentCore,
            moduleName = modelInfo,
            cpuPart = partInfo,
            bogomips = bogomipsInfo,
            features = featuresInfo,
            cpuImplementer = cpuImplementerInfo,
            cpuArchitecture = cpuArchitectureInfo,
            cpuVariant = cpuVariantInfo,
            maxFrequency = getMaxCoreFreq(currentCore) + "KHZ",
            minFrequency = getMinCoreFreq(currentCore) + "KHZ"
        )
    }

    /**
     * Accepts the per-core directories named cpu0 to cpu9.
     */
    private class CoreDirFilter : FileFilter {
        override fun accept(file: File): Boolean {
            return Pattern.matches("cpu[0-9]", file.name)
        }
    }

    /**
     * Get maximum core frequency.
     *
     * @param coreIndex index of the core
     * @return the frequency read from cpufreq, or N/A if it cannot be read
     */
    fun getMaxCoreFreq(@IntRange(from = 0) coreIndex: Int): String? =
        readCoreFreq(coreIndex, "cpuinfo_max_freq")

    /**
     * Get minimum core frequency.
     *
     * @param coreIndex index of the core
     * @return the frequency read from cpufreq, or N/A if it cannot be read
     */
    fun getMinCoreFreq(@IntRange(from = 0) coreIndex: Int): String? =
        readCoreFreq(coreIndex, "cpuinfo_min_freq")

    /** Reads the core's cpufreq file through cat; the process and its streams are always released. */
    private fun readCoreFreq(coreIndex: Int, fileName: String): String? {
        // Stays N/A only when starting the process or reading throws IOException; once reading
        // begins the value is rebuilt from an empty string.
        var result: String? = CpuConstants.NOT_AVAILABLE
        try {
            val cmd = arrayOf(
                "/system/bin/cat",
                "/sys/devices/system/cpu/cpu$coreIndex/cpufreq/$fileName"
            )
            val process = ProcessBuilder(*cmd)
                .start()
            val `is` = process.inputStream
            try {
                val data = ByteArray(24)
                result = ""
                // If the process starts but writes nothing to stdout, the loop never runs and the
                // method returns an empty string rather than N/A.
                while (`is`.read(data) != -1) {
                    // The whole 24-byte buffer is decoded, so a short read leaves NUL padding after
                    // the digits; the final trim removes it.
                    result += String(data, Charsets.UTF_8)
                }
            } finally {
                IoUtils.close(`is`)
                // The unused stdin and stderr streams are closed and the process destroyed, so no
                // pipe or child process outlives the call even when reading throws.
                IoUtils.close(process.outputStream)
                IoUtils.close(process.errorStream)
                process.destroy()
            }
        } catch (e: IOException) {
            ApmLog.info(LOG_TAG, e.toString())
            result = CpuConstants.NOT_AVAILABLE
        }
        // Besides the NUL padding, this trim drops cat's trailing newline, spaces and other
        // control characters at both ends.
        return result?.trim { it <= ' ' }
    }
}

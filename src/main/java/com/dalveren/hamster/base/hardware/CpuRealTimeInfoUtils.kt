/*
 * Reads Linux proc and sysfs files to report device-wide and own-process CPU usage percentages, a
 * thermal zone reading and a core's current frequency. getRealTimeCpuInfo launches a coroutine
 * that, under a mutex, calls sample twice 300 ms apart. Each sample reads the first line of
 * /proc/stat and of this process's stat file and passes them to parseStatLines, which subtracts
 * the counters stored in the object's prev fields and then overwrites them. A call with no stored
 * total only records counters, so the second sample yields the percentages handed to the callback.
 */
package com.dalveren.hamster.base.hardware

import android.text.TextUtils
import android.util.Log
import androidx.annotation.IntRange
import com.dalveren.hamster.base.thread.ThreadDispatchers
import com.dalveren.hamster.base.utils.IoUtils
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CpuRealTimeInfoUtils {

    private const val TAG = "CpuRealTimeInfoUtils"
    private const val START_SAMPLE = 1
    private const val END_SAMPLE = 2
    private const val SAMPLE_INTERVAL_MS = 300L

    /**
     * Counters from the last parsed sample, shared by every caller; getRealTimeCpuInfo's mutex
     * orders its own sample pairs.
     */
    private var prevUserTime: Long = 0
    private var prevSystemTime: Long = 0
    private var prevIdleTime: Long = 0
    private var prevIoWaitTime: Long = 0
    private var prevTotalTime: Long = 0
    private var prevAppTime: Long = 0
    /**
     * Zero means the pid has not been looked up yet; sample fills it once.
     */
    private var cachedPid = 0
    private var bufferSize = 1000
    private val sampleMutex = Mutex()

    private fun parseStatLines(cpuRate: String, pidCpuRate: String): CpuRealtimeInfo {

        var result = CpuRealtimeInfo()
        // On API 26 and later this returns an empty result without touching the stored counters.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return result
        }

        // The aggregate line starts with "cpu" and two spaces, so index 1 is empty and user time
        // sits at index 2.
        val cpuInfos = cpuRate.split(" ")
        if (cpuInfos.size < 9) {
            return result
        }

        val utime = cpuInfos[2].toLong()
        val ntime = cpuInfos[3].toLong()
        val stime = cpuInfos[4].toLong()
        val idletime = cpuInfos[5].toLong()
        val iowaitTime = cpuInfos[6].toLong()
        val irqTime = cpuInfos[7].toLong()
        val softirqTime = cpuInfos[8].toLong()

        // 总时间：cpu 行第 2 到第 8 列之和
        val cpuTime = utime + ntime + stime + idletime + iowaitTime + irqTime + softirqTime

        val pids = pidCpuRate.split(" ")
        if (pids.size < 17) {
            return result
        }

        // Indexes 13 to 16 are the process's user, system and waited-for children's user and
        // system ticks.
        val appCpuTime = pids[13].toLong() + pids[14].toLong() + pids[15].toLong() + pids[16].toLong()
        // A zero stored total means no earlier sample, so only the counters are saved. Example:
        // total grew by 1000 ticks and idle by 700, giving 300 busy ticks and "30%".
        if (prevTotalTime != 0L) {
            val cpuUsage = (cpuTime - prevTotalTime) - (idletime - prevIdleTime)
            val cpuUsagePc = 100 * cpuUsage / (cpuTime - prevTotalTime)
            val processCpuUsage = appCpuTime - prevAppTime
            val processCpuUsagePC = (100 * processCpuUsage / (cpuTime - prevTotalTime))
            val userCpuUsage = utime - prevUserTime
            val userCpuUsagePC = (100 * userCpuUsage / (cpuTime - prevTotalTime))
            val systemCpuUsage = stime - prevSystemTime
            val systemCpuUsagePC = (100 * systemCpuUsage / (cpuTime - prevTotalTime))
            val iowaitCpuUsage = iowaitTime - prevIoWaitTime
            val iowaitCpuUsagePC = (100 * iowaitCpuUsage / (cpuTime - prevTotalTime))
            // Integer division truncates each percentage before it is turned into text with a
            // percent sign.
            result = CpuRealtimeInfo(timeStamp = System.currentTimeMillis(), cpuUsagePc = "$cpuUsagePc%", appUsagePc = "$processCpuUsagePC%", userPc = "$userCpuUsagePC%", systemPc = "$systemCpuUsagePC%", ioWaitionPc = "$iowaitCpuUsagePC%")
        }
        prevUserTime = utime
        prevSystemTime = stime
        prevIdleTime = idletime
        prevIoWaitTime = iowaitTime
        prevTotalTime = cpuTime
        prevAppTime = appCpuTime
        return result
    }



    private fun resetSamples() {
        prevUserTime = 0
        prevSystemTime = 0
        prevIdleTime = 0
        prevIoWaitTime = 0
        prevTotalTime = 0
        prevAppTime = 0
    }

    /**
     * Any throwable is logged and an empty info is returned; both readers are closed in finally,
     * whether they were opened or not.
     */
    private fun sample(): CpuRealtimeInfo {
        var cpuReader: BufferedReader? = null
        var pidReader: BufferedReader? = null

        try {
            cpuReader = BufferedReader(InputStreamReader(FileInputStream("/proc/stat")), bufferSize)
            val cpuString = cpuReader.readLine() ?: ""
            if (cachedPid == 0) {
                cachedPid = android.os.Process.myPid()
            }
            pidReader = BufferedReader(InputStreamReader(FileInputStream("/proc/$cachedPid/stat")), bufferSize)
            val pidString = pidReader.readLine() ?: ""
            return parseStatLines(cpuString, pidString)
        } catch (e: Throwable) {
            Log.e(TAG, "doSample: ", e)
        } finally {
            IoUtils.closeQuietly(cpuReader)
            IoUtils.closeQuietly(pidReader)
        }
        return CpuRealtimeInfo()
    }

    /**
     * Readings of five or more digits are divided by 1000 and four-digit ones by 100, so "45000"
     * and "4500" both give "45"; shorter text is returned unchanged. Returns null when the file
     * cannot be read or is empty.
     */
    fun getCpuTemperature(): String? {
        val temperature: String? = null
        var line: String? = null
        try {
            val reader = BufferedReader(FileReader("/sys/class/thermal/thermal_zone9/subsystem/thermal_zone9/temp"))
            line = reader.readLine()
            IoUtils.closeQuietly(reader)
        } catch (ex: IOException) {
            Log.e(TAG, ex.toString())
        }
        var result: String? = null
        if (!TextUtils.isEmpty(line)) {
            result = when {
                line!!.length >= 5 -> {
                    "${line.toInt() / 1000}"
                }
                line.length >= 4 -> {
                    "${line.toInt() / 100}"
                }
                else -> {
                    line
                }
            }
            return result
        }
        return temperature
    }
    /**
     * Returns the trimmed text of the core's scaling_cur_freq file, or "N/A" when the file is
     * missing or reading it fails.
     */
    fun getCoreFrequency(@IntRange(from = 0) core: Int): String? {
        var coreFrequency: String? = null
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/sys/devices/system/cpu/cpu$core/cpufreq/scaling_cur_freq"))
            coreFrequency = reader.readLine().trim { it <= ' ' }
        } catch (ex: FileNotFoundException) {
            Log.e(TAG, ex.toString())
        } catch (ex: IOException) {
        } finally {
            IoUtils.closeQuietly(reader)
        }
        return if (coreFrequency == null) "N/A" else coreFrequency
    }

    /**
     * The callback runs on a cpuPool coroutine, not on the caller's thread, about 300 ms after the
     * call. The mutex stops two requests from interleaving their sample pairs on the shared
     * counters.
     */
    fun getRealTimeCpuInfo(iCpuRealTimeInfo: CpuInfoCallback) {
        GlobalScope.launch(ThreadDispatchers.cpuPool) {
            val info = sampleMutex.withLock {
                sample()
                delay(SAMPLE_INTERVAL_MS)
                sample()
            }
            iCpuRealTimeInfo.onCpuInfo(info)
        }
    }


    /**
     * Receives the result of the second sample in getRealTimeCpuInfo.
     */
    interface CpuInfoCallback {
        fun onCpuInfo(cpuRealTimeInfo: CpuRealtimeInfo)
    }


}

/*
 * Samples the first line of /proc/stat and this process's /proc/<pid>/stat, and turns the
 * difference between two consecutive samples into whole-number CPU percentages; it also reads a
 * thermal-zone temperature and a core's current frequency from sysfs. getRealTimeCpuInfo opens
 * both stat files and passes their first lines to calculateCpuUsage, which keeps the previous
 * counters in this object's fields. Results therefore depend on call order: the first call only
 * sets a baseline. Read and parse failures in the usage path return a default CpuRealtimeInfo
 * instead of throwing.
 */
package com.dalveren.apm.base.hardware

import android.os.Build
import android.os.Process
import android.text.TextUtils
import androidx.annotation.IntRange
import androidx.annotation.WorkerThread
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.IoUtils
import com.dalveren.apm.base.utils.TimeUtil
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader

object CpuRealTimeInfoUtils {

    private const val TAG = "CpuRealTimeInfoUtils"
    //上一次采样的整体 CPU 各项时间
    private var lastUser: Long = 0
    /**
     * With lastUser above, these last* fields hold the previous sample's tick counters; a
     * lastTotal of zero means there is no baseline yet.
     */
    private var lastSystem: Long = 0
    private var lastIdle: Long = 0
    private var lastIoWait: Long = 0

    //整个 CPU 时间
    private var lastTotal: Long = 0
    //目标 App 占用 CPU 时间
    private var lastAppTotal: Long = 0
    /**
     * Zero until the first read sets it from Process.myPid(), then reused.
     */
    private var pid = 0

    private const val BUFFER_SIZE = 1000

    /**
     * 根据 /proc/stat 和 /proc/[pid]/stat 的内容，计算整体 CPU 及当前进程的占比
     */
    @Synchronized
    private fun calculateCpuUsage(
        cpuRate: String,
        pidCpuRate: String
    ): CpuRealtimeInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return CpuRealtimeInfo()
        }
        // Split on single spaces: the kernel writes two spaces after the "cpu" label, so index 1
        // is empty and user time starts at index 2.
        val cpuInfo = cpuRate.split(" ").toTypedArray()
        if (cpuInfo.size < 9) {
            return CpuRealtimeInfo()
        }
        val user = cpuInfo[2].toLong()
        val nice = cpuInfo[3].toLong()
        val system = cpuInfo[4].toLong()
        val idle = cpuInfo[5].toLong()
        val ioWait = cpuInfo[6].toLong()
        val cpu5 = cpuInfo[7].toLong()
        val cpu6 = cpuInfo[8].toLong()
        // Only these seven counters form the total; any later fields on the line are left out.
        val total = user + nice + system + idle + ioWait + cpu5 + cpu6
        val cpuPid = pidCpuRate.split(" ").toTypedArray()
        if (cpuPid.size < 17) {
            return CpuRealtimeInfo()
        }
        // appcpu 时间=utime+stime+cutime+cstime
        val appTime = cpuPid[13].toLong() + cpuPid[14].toLong() + cpuPid[15].toLong() + cpuPid[16].toLong()
        var cpuRateInfo = CpuRealtimeInfo()
        // Only with a baseline. For example, if total grew by 200 ticks and idle by 150,
        // cpuUsagePc is (200-150)*100/200 = 25. Long division truncates, so 99.5 becomes 99. Equal
        // totals give a zero divisor, and the ArithmeticException reaches getRealTimeCpuInfo
        // before the baseline is updated.
        if (lastTotal != 0L) {
            val idleCpuTime = idle - lastIdle
            val totalCpuTime = total - lastTotal

            val cpuUsagePc = ((totalCpuTime - idleCpuTime) * 100L / totalCpuTime).toString()
            val appUsagePc = ((appTime - lastAppTotal) * 100L / totalCpuTime).toString()
            val userPc = ((user - lastUser) * 100L / totalCpuTime).toString()
            val systemPc = ((system - lastSystem) * 100L / totalCpuTime).toString()
            val ioWaitionPc = ((ioWait - lastIoWait) * 100L / totalCpuTime).toString()

            cpuRateInfo = CpuRealtimeInfo(
                timeStamp = TimeUtil.serverTime,
                cpuUsagePc = cpuUsagePc,
                appUsagePc = appUsagePc,
                userPc = userPc,
                systemPc = systemPc,
                ioWaitionPc = ioWaitionPc,
            )

        }
        // The baseline is stored on the first call too, so the second call reports the interval
        // since the first.
        lastUser = user
        lastSystem = system
        lastIdle = idle
        lastIoWait = ioWait
        lastTotal = total
        lastAppTotal = appTime
        return cpuRateInfo
    }

    /**
     * Clears the baseline, so the next calculateCpuUsage call only re-seeds and returns defaults.
     */
    private fun resetLastSamples() {
        lastUser = 0
        lastSystem = 0
        lastIdle = 0
        lastIoWait = 0
        lastTotal = 0
        lastAppTotal = 0
    }

    /**
     * 获取更新时间间隔之内的 CPU 占比信息（整体 CPU + 当前进程）
     */
    @WorkerThread
    fun getRealTimeCpuInfo(): CpuRealtimeInfo {
        var ins: BufferedReader? = null
        var ins2: BufferedReader? = null
        try {
            ins = BufferedReader(InputStreamReader(FileInputStream("/proc/stat")), BUFFER_SIZE)
            // A missing line becomes "", which splits into one token and yields a default result.
            val cpuRate = ins.readLine() ?: ""
            if (pid == 0) {
                pid = Process.myPid()
            }
            ins2 =
                BufferedReader(InputStreamReader(FileInputStream("/proc/$pid/stat")), BUFFER_SIZE)
            val pidCpuRate = ins2.readLine() ?: ""
            return calculateCpuUsage(cpuRate, pidCpuRate)
        } catch (e: Throwable) {
            ApmLog.error(TAG, "[getRealTimeCpuInfo] fail: ${e.message}")
        } finally {
            IoUtils.close(ins)
            IoUtils.close(ins2)
        }
        return CpuRealtimeInfo()
    }

    /**
     * 获取CPU当前温度
     */
    fun getCpuTemperature(): String? {
        var tempr: String? = null
        var br: BufferedReader? = null
        try {
            val fr = FileReader("/sys/class/thermal/thermal_zone9/subsystem/thermal_zone9/temp")
            br = BufferedReader(fr)
            tempr = br.readLine()
        } catch (e: IOException) {
            ApmLog.error(TAG, e.toString())
        } finally {
            IoUtils.close(br)
        }
        var result: String? = null
        if (!TextUtils.isEmpty(tempr)) {
            // Scales by text length: "45000" becomes "45", "4500" becomes "45", and shorter values
            // pass through unchanged; null is returned when nothing was read.
            result = if (tempr!!.length >= 5) {
                "" + tempr.toInt() / 1000
            } else if (tempr.length >= 4) {
                "" + tempr.toInt() / 100
            } else {
                tempr
            }
        }
        return result
    }

    /**
     * 读取 CPU 指定核实时频率
     */
    fun getCoreFrequency(@IntRange(from = 0) coreIndex: Int): String? {
        var br: BufferedReader? = null
        try {
            val frData = "/sys/devices/system/cpu/cpu$coreIndex/cpufreq/scaling_cur_freq"
            val fr = FileReader(frData)
            br = BufferedReader(fr)
            val text = br.readLine()
            // Trims characters at or below ' ' from both ends: start first advances to the first
            // non-blank, then end moves back. For example, " 1800000\n" yields "1800000", and an
            // all-blank line yields "".
            var start = 0
            var end = text.length - 1
            var currentChar = ' '
            var foundEffectiveChar = false
            while (start <= end) {
                currentChar = if (!foundEffectiveChar) text[start] else text[end]
                val isBlankSpace = currentChar <= ' '
                // 去除首尾空白字符
                if (!foundEffectiveChar) {
                    if (!isBlankSpace) {
                        foundEffectiveChar = true
                    } else {
                        start++
                    }
                } else {
                    if (!isBlankSpace) {
                        break
                    }
                    end--
                }
            }

            return text.subSequence(start, end + 1).toString()
        } catch (e: FileNotFoundException) {
            ApmLog.error(TAG, e.toString())
        } catch (e: IOException) {
        } finally {
            IoUtils.close(br)
        }
        // Reached after a missing file, which is logged, or an IOException, which is ignored.
        return "N/A"
    }

}

/*
 * Tracks request outcomes globally, per target IP and per host, to judge whether the network as a
 * whole looks unusable. Each recordResult updates the global RequestStats, then the IP and host
 * buckets, then a consecutive-failure counter. Failures attributed to an IP or host that looks
 * banned do not feed that counter, so isAvailable turns false only after 10 unexplained failures
 * in a row. The maps are guarded by synchronizing on themselves, while each RequestStats
 * synchronizes its own updates.
 */
package com.dalveren.apm.netquality.request

import androidx.annotation.AnyThread
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import java.net.URL
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

class NetRequestRecorder {
    companion object {
        private const val MAX_CONSECUTIVE_FAILURES = 10
        private const val MIN_REQUESTS = 5
    }

    private val stats = RequestStats()
    private val ipStats = hashMapOf<String, RequestStats>()
    private val hostStats = hashMapOf<String, RequestStats>()
    private val consecutiveFailures = AtomicInteger(0)

    /**
     * A target counts as banned only while no global outage is seen (at least one success
     * anywhere), it has never succeeded, and it has failed at least 5 times in a row.
     */
    private fun isBanned(requestStats: RequestStats): Boolean {
        return !isGlobalFailing() && requestStats.success == 0 && requestStats.consecutiveFail >= MIN_REQUESTS
    }

    private fun formatStats(stats: HashMap<String, RequestStats>): String {
        val sb = StringBuilder()
        synchronized(stats) {
            for (entry in stats) {
                sb.append(entry.key).append(" --- ").append(entry.value).append("\n")
            }
        }
        return sb.toString()
    }

    override fun toString(): String {
        return """
            Total:
            $stats
            weightConsecutiveFail:$consecutiveFailures
            ip:[
            ${formatStats(ipStats)}]
            host:[
            ${formatStats(hostStats)}]
        """.trimIndent()
    }

    /**
     * 重置检测数据
     */
    @AnyThread
    fun reset() {
        stats.reset()
        consecutiveFailures.set(0)
        synchronized(ipStats) {
            ipStats.clear()
        }
        synchronized(hostStats) {
            hostStats.clear()
        }
    }

    /**
     * 全网皆挂
     */
    @AnyThread
    fun isGlobalFailing(): Boolean = stats.success == 0

    @AnyThread
    fun isAvailable(): Boolean {
        return consecutiveFailures.get() < MAX_CONSECUTIVE_FAILURES
    }

    @AnyThread
    fun recordResult(url: String?, targetIp: String?, succeed: Boolean) {
        // Recorded first so the isBanned checks below already see this outcome in the global
        // success count.
        stats.record(succeed)

        var ipBaned = false
        var hostBaned = false

        // ip 直捣皆挂
        targetIp?.takeIf { it.isNotEmpty() }?.let {
            // The lock only covers lookup and insertion; the record call runs outside it on the
            // bucket's own lock.
            val ip = synchronized(ipStats) {
                ipStats.getOrPut(it) { RequestStats() }
            }
            ip.record(succeed)
            ipBaned = isBanned(ip)
        }

        var host = url
        // host 连连翻车
        url?.takeIf { it.isNotEmpty() }?.let {
            // 尝试去掉path
            try {
                // Reduces the URL to its host so requests to different paths of one host share a
                // bucket; an unparsable string stays as the key unchanged.
                URL(it).host?.let { parsedHost -> host = parsedHost }
            } catch (e: Exception) {
                // 解析URL失败, 则当成普通字符串处理
            }

            val hostRecord = synchronized(hostStats) {
                hostStats.getOrPut(host ?: "") { RequestStats() }
            }
            hostRecord.record(succeed)
            hostBaned = isBanned(hostRecord)
        }

        // 连接失败， 且ip没有被单独标fail
        if (succeed) {
            consecutiveFailures.set(0)
        } else if (!ipBaned && !hostBaned) {
            consecutiveFailures.incrementAndGet()
        } else {
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug("NetRequestRecorder", "[feedback] $host|$targetIp was baned")
            }
        }
    }
}

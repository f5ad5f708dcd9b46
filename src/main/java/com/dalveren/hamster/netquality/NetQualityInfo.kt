/*
 * Snapshot of network readings that turns three 1 to 5 subscores into a weighted score and then a
 * NetQuality level. The subscores cover the speed class, the network type and the downstream
 * bandwidth. NetQualityManager2.getNetQualityInfo builds it.
 */
package com.dalveren.hamster.netquality

import android.annotation.SuppressLint
import android.net.LinkProperties
import android.net.NetworkCapabilities
import com.facebook.network.connectionclass.ConnectionQuality
import com.dalveren.hamster.netquality.status.NetType

data class NetQualityInfo(
    val speedQuality: ConnectionQuality,
    val netSpeed: Double,
    val netType: NetType,
    val capabilities: NetworkCapabilities?,
    val linkProperties: LinkProperties?,
    val blocked: Boolean
) {
    // Weighted average of (score pair weight) entries
    @SuppressLint("NewApi")
    val qualityScore: Double = weightedAverage(
        connectionQualityScore(speedQuality) pair SCORE_SPEED_WEIGHT,
        netTypeScore(netType) pair SCORE_TYPE_WEIGHT,
        bandwidthScore(capabilities?.linkDownstreamBandwidthKbps) pair SCORE_BANDWIDTH_WEIGHT
    )

    /**
     * Ranges are inclusive and tested top-down, so a boundary value goes to the higher level: 3.0
     * is GOOD and 4.0 is EXCELLENT. A score of 2.9 is MODERATE, and anything under 2 is POOR.
     */
    val quality: NetQuality = when {
        qualityScore in NetQuality.EXCELLENT.minScore.toDouble()..Double.MAX_VALUE -> NetQuality.EXCELLENT
        qualityScore in NetQuality.GOOD.minScore.toDouble()..NetQuality.EXCELLENT.minScore.toDouble() -> NetQuality.GOOD
        qualityScore in NetQuality.MODERATE.minScore.toDouble()..NetQuality.GOOD.minScore.toDouble() -> NetQuality.MODERATE
        else -> NetQuality.POOR
    }
}

private fun connectionQualityScore(connectionQuality: ConnectionQuality): Int {
    return when (connectionQuality) {
        ConnectionQuality.EXCELLENT -> 5
        ConnectionQuality.GOOD -> 4
        ConnectionQuality.MODERATE -> 3
        else -> 1
    }
}

private fun netTypeScore(type: NetType): Int {
    return when (type) {
        NetType.WIFI, NetType.M_4G, NetType.M_5G -> 5
        NetType.M_3G -> 4
        NetType.M_2G -> 3
        else -> 1
    }
}

private infix fun Int.pair(n: Int): Pair<Int, Int> {
    return Pair(this, n)
}

private fun bandwidthScore(kbps: Int?): Int {
    // Branch order matters here. 8192 hits the score 2 branch before 0..8192 is tried. Values from
    // 27430 to 1048575, negatives and null all fall to 3.
    return when (kbps) {
        in (1024 * 1024)..Int.MAX_VALUE -> 5
        in 8192..27429 -> 2
        in 0..8192 -> 1
        else -> 3
    }
}

private fun speedScore(speed: Double): Int {
    return when (speed) {
        in 750.0..Double.MAX_VALUE -> 5
        in 450.0..Double.MAX_VALUE -> 4
        in 200.0..Double.MAX_VALUE -> 3
        in 100.0..Double.MAX_VALUE -> 2
        else -> 1
    }
}

/**
 * Integer sum of score times weight, divided by the total weight; with no pairs the division is
 * 0.0/0, giving NaN.
 */
private fun weightedAverage(vararg pairs: Pair<Int, Int>): Double {
    var sum = 0
    var weight = 0
    for ((e, w) in pairs) {
        sum += e * w
        weight += w
    }
    return sum.toDouble() / weight
}

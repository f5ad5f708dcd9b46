/*
 * Turns a NetQualityInfo into a 0 to 100 weighted average plus a readable formula. Factors with a
 * null or negative score are dropped, and the rest give sum(score * weight) / sum(weight), which
 * toQuality then maps to a NetQuality.
 */
package com.dalveren.apm.netquality

import android.annotation.SuppressLint
import com.facebook.network.connectionclass.ConnectionQuality
import com.dalveren.apm.netquality.status.NetType

@SuppressLint("NewApi")
internal fun NetQualityInfo.computeScore(
): NetScore {

    val logBuffer = StringBuilder("(")
    val startLength = logBuffer.length
    // Example: netSpeed 500 gives 80*5, WIFI gives 100*1 and signalLevel 2 gives 50*3, with no
    // Wi-Fi level or bandwidth. That makes 650 / 9 ≈ 72.2, logged as "(80 * 5 + 100 * 1 + 50 * 3)
    // / 9".
    val score = sequenceOf<Pair<Int, Int>?>(
        // 带宽速率
        netSpeed.speedScore() pairOf 5,
        //网络类型
        netType.netTypeScore() pairOf 1,
        //网络信号强度
        signalLevel.signalScore() pairOf 3,
        //Wifi信号强度
        wifiInfo?.level?.signalScore() pairOf 3,
        // 下行带宽
        capabilities?.linkDownstreamBandwidthKbps?.bandwidthTier() pairOf 1,
    ).fold(
        Pair(0, 0) to logBuffer
    ) { x, pair ->
        val (scoreWeightSum, qualityWeightSum) = x.first
        pair?.let {
            val (scoreProduct, weight) = it
            val qualitySum = scoreWeightSum + (scoreProduct * weight)
            val weightSum = qualityWeightSum + weight
            x.second
                .append(scoreProduct)
                .append(" * ")
                .append(weight)
                .append(" + ")
            Pair(qualitySum, weightSum)
        }?.let {
            it to x.second
        } ?: x
    }

    val (total, calc) = score.let {
        // Strips the trailing " + " left by the last factor. netTypeScore is never null, so the
        // divisor is at least 1.
        it.second.apply { if (length != startLength) delete(length - 3, length) }
            .append(")")
            .append(" / ")
            .append(it.first.second)
        (it.first.first * 1.0 / it.first.second.coerceAtLeast(1)) to it.second
    }

    return NetScore(total, calc.toString(), total.toQuality())
}

/**
 * A null or negative score gives null, which makes the fold skip that factor.
 */
private infix fun Int?.pairOf(that: Int) = this?.takeIf {
    it >= 0
}?.let {
    it to that
}

private fun Double.speedScore() = when (this) {
    in 750.0..Double.MAX_VALUE -> 100
    in 450.0..Double.MAX_VALUE -> 80
    in 200.0..Double.MAX_VALUE -> 60
    in 100.0..Double.MAX_VALUE -> 40
    in 0.0..Double.MAX_VALUE -> 20
    else -> null
}

/**
 * Levels 0 to 4 map to scores 0 to 100.
 */
private fun Int.signalScore() = takeIf { it >= 0 }?.times(25)

// Scores the downstream bandwidth in Kbps
private fun Int.bandwidthTier() = when (this) {
    in 1024 * 1024..Int.MAX_VALUE -> 100
    in 8192..27429 -> 40
    in 0..8192 -> 20
    else -> 60
}

private fun NetType.netTypeScore() = when (this) {
    NetType.WIFI -> 100
    NetType.M_5G -> 100
    NetType.M_4G -> 100
    NetType.M_3G -> 60
    NetType.M_2G -> 40
    else -> 20
}

private fun ConnectionQuality.toScore() = when (this) {
    ConnectionQuality.EXCELLENT -> 100
    ConnectionQuality.GOOD -> 80
    ConnectionQuality.MODERATE -> 60
    ConnectionQuality.POOR -> 20
    ConnectionQuality.UNKNOWN -> null
}

/**
 * The ranges overlap at 80 and the first match wins, so 80.0 is EXCELLENT and anything below 40 is
 * POOR.
 */
private fun Double.toQuality() = when (this) {
    in 80.0..Double.MAX_VALUE -> NetQuality.EXCELLENT
    in 60.0..80.0 -> NetQuality.GOOD
    in 40.0..60.0 -> NetQuality.MODERATE
    else -> NetQuality.POOR
}

/*
 * The score weights sum to 10, and each level's minScore is the lower bound of its band in
 * NetQualityInfo.quality.
 */
package com.dalveren.hamster.netquality

internal const val SCORE_TYPE_WEIGHT = 1
internal const val SCORE_BANDWIDTH_WEIGHT = 2
internal const val SCORE_SPEED_WEIGHT = 7

enum class NetQuality(
    val info: String,
    val minScore: Int
) {
    /** 较差 */
    POOR("poor", 0),
    /** 中等 */
    MODERATE("moderate", 2),
    /** 良好 */
    GOOD("good", 3),
    /** 优秀 */
    EXCELLENT("excellent", 4),
}

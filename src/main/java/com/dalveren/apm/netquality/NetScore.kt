/*
 * Mutable holder pairing a network score with its formula text and quality level.
 */
package com.dalveren.apm.netquality

data class NetScore(var score: Double, var scoreFormula: String, var level: NetQuality)

/*
 * One history entry; every field, amounts included, is a nullable string with no default.
 */
package com.dalveren.web.sdk.bridge.protocol.brizzi

data class BrizziHistory(
    val merchantID: String?,
    val terminalID: String?,
    val transDate: String?,
    val transTime: String?,
    val transType: String?,
    val transAmount: String?,
    val balanceBefore: String?,
    val balanceAfter: String?
)

/*
 * Holds a card's number, status, balances and history as nullable fields; since every property has
 * a default, Kotlin also emits a no-argument constructor, and subclassing DownloadResult fits it
 * into DownloadResult-typed replies.
 */
package com.dalveren.web.sdk.bridge.protocol.brizzi

import com.dalveren.navigator.DownloadResult

data class BrizziCard(
        val cardNumber: String? = null,
        val perso: String? = null,
        val issuerCode: String? = null,
        val status: String? = null,
        val lastTrxDate: String? = null,
        val sumDebit: String? = null,
        val balance: String? = null,
        val pendingBalance: String? = null,
        val extra: Any? = null,
        val history: List<BrizziHistory>? = null
): DownloadResult()

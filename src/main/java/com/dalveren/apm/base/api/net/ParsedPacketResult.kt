/*
 * Pairs a parsed packet's content with its command; either may be null.
 */
package com.dalveren.apm.base.api.net

data class ParsedPacketResult(
    val content: String?,

    val command: String?
)

/*
 * Callback invoked with a block time and a nullable stack string.
 */
package com.dalveren.apm.base.api.block

interface BlockObserver {
    fun onBlock(blockTime: Long, stack: String?)
}

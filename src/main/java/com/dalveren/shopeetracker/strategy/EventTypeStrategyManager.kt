/*
 * Fixed batching settings keyed by event type id, plus two byte-size constants: 200 KiB and 10
 * MiB.
 */
package com.dalveren.shopeetracker.strategy

object EventTypeStrategyManager {
    val dic: Map<Int, EventTypeStrategy> = mapOf(
        2 to EventTypeStrategy(batchNumber = 30),
        4 to EventTypeStrategy(batchNumber = 1)
    )
    
    val legacyIds: List<Int> = listOf(0, 1)

    /**
     * Builds a new list of dic's keys on each access, giving 2 then 4.
     */
    val sendIds: List<Int>
        get() {
            return dic.keys.toMutableList()
        }

    const val singMaxByte = 200 * 1024
    const val totalMaxBytes = 10 * 1024 * 1024
}

/*
 * Holds one process-wide flag; @Volatile makes a write on one thread visible to reads on others.
 */
package com.dalveren.bke.lib.apm.rn

object RnSwitch {
    // 默认开关开着
    @Volatile
    var isEnabled = true
}

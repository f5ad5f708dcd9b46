/*
 * Holds the placeholder text reported for any CPU value that cannot be read.
 */
package com.dalveren.apm.base.hardware

object CpuConstants {
    const val NOT_AVAILABLE = "N/A"
}

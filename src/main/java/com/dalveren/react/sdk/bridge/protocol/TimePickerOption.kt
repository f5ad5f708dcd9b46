/*
 * Time picker options; timestamp is initialTime times 1000, so 5 gives 5000.
 */
package com.dalveren.react.sdk.bridge.protocol

data class TimePickerOption(
    val initialTime: Long,
    val minuteInterval: Int,
    val timeFormat: Int
) {
    val timestamp: Long
        get() = initialTime * 1000
}

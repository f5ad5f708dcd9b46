package com.dalveren.react.sdk.bridge.protocol

/**
 * Options of the date picker; dates are in seconds, 0 meaning none.
 */
data class DatePickerOption(
    val initialDate: Long = 0,
    val minDate: Long = 0,
    val maxDate: Long = 0
)

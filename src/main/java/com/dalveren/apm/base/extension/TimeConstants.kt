/*
 * Unit factors used by the time wrappers; MILLIS_PER_MINUTE works out to 60,000.
 */
package com.dalveren.apm.base.extension

const val MILLIS_PER_SECOND = 1000
const val NANOS_PER_MILLI = 1000_000
const val MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60

/*
 * Nanosecond wrapper; toMilliseconds truncates, so 1,999,999 ns becomes 1 ms.
 */
package com.dalveren.apm.base.extension

@JvmInline
value class Nanoseconds(override val value: Long) : TimeValue {

  fun toMilliseconds(): Milliseconds {
    return Milliseconds(value / NANOS_PER_MILLI)
  }
}

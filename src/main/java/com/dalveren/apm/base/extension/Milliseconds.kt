/*
 * Millisecond wrapper; toNanoseconds multiplies by 1,000,000, e.g. 3 ms becomes 3,000,000 ns.
 */
package com.dalveren.apm.base.extension

@JvmInline
value class Milliseconds(override val value: Long) : TimeValue {

  fun toNanoseconds(): Nanoseconds {
    return Nanoseconds(value * NANOS_PER_MILLI)
  }
}

/*
 * Second wrapper; toMilliseconds multiplies by 1000, so 5 s becomes 5000 ms.
 */
package com.dalveren.apm.base.extension

@JvmInline
value class Seconds(override val value: Long) : TimeValue {

  fun toMilliseconds(): Milliseconds {
    return Milliseconds(value * MILLIS_PER_SECOND)
  }
}

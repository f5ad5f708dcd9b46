/*
 * The shared Long value behind the Seconds, Milliseconds and Nanoseconds wrappers.
 */
package com.dalveren.apm.base.extension

interface TimeValue {
  val value: Long
}

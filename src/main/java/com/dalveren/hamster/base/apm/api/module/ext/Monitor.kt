/*
 * Exposes enabled and running flags, both true unless overridden, plus a timestamp that every
 * implementer must supply.
 */
package com.dalveren.hamster.base.apm.api.module.ext

interface Monitor {

  val isEnabled: Boolean
    get() = true

  val isRunning: Boolean
    get() = true

  val timestamp: Long
}

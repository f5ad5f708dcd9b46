/*
 * Declares one cancel operation that takes no arguments and returns nothing.
 */
package com.dalveren.hamster.base.apm.api.module.ext

interface Cancelable {
  fun cancel()
}

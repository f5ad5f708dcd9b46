/*
 * Sentinel that FastLazyImpl compares by identity, telling an unset value apart from null.
 */
package com.dalveren.apm.base.extension

object UninitializedValue {
  override fun toString(): String = "Lazy value not initialized yet."
}

/*
 * An already-computed Lazy: isInitialized is always true, and toString shows the value.
 */
package com.dalveren.apm.base.extension

import java.io.Serializable

class FastInitializedLazyImpl<out T>(override val value: T) : Lazy<T>, Serializable {
  override fun isInitialized(): Boolean = true

  override fun toString(): String = value.toString()
}

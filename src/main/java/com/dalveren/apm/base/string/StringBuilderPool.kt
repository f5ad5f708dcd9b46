/*
 * Hands each thread its own StringBuilder, made with initSize capacity on first use and cleared,
 * not replaced, on every obtainBuilder call.
 */
package com.dalveren.apm.base.string

class StringBuilderPool(initSize: Int) {

  private class BuilderThreadLocal(private val initSize: Int): ThreadLocal<StringBuilder>() {
    override fun initialValue(): StringBuilder {
      return StringBuilder(initSize)
    }
  }

  private val builders: ThreadLocal<StringBuilder> = BuilderThreadLocal(initSize)

  fun obtainBuilder(): StringBuilder {
    return builders.get().apply {
      setLength(0)
    }
  }
}

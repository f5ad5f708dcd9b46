/*
 * Single-method interface: dumpStack returns a stack string; reset defaults to doing nothing.
 */
package com.dalveren.apm.looper.meta

fun interface StackSampler {
    fun dumpStack(): String

    fun reset() {}
}

/*
 * Turns a thread's current stack or a throwable into a string through StackTrace.getStack.
 */
package com.dalveren.apm.base.extension

import com.dalveren.apm.base.utils.StackTrace

fun Thread.threadToStackString(): String {
  return StackTrace.getStack(this.stackTrace)
}

fun Throwable.toStackString(): String {
  return StackTrace.getStack(this)
}

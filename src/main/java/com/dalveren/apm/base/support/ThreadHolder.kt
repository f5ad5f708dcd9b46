/*
 * Holds two SuspendGate instances, created once on first access to this object.
 */
package com.dalveren.apm.base.support

import com.dalveren.apm.base.thread.SuspendGate

object ThreadHolder {
    val primaryThread = SuspendGate()
    val secondaryThread = SuspendGate()
}

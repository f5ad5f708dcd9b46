/*
 * Holds two suspend gates; task reporting awaits the secondary one.
 */
package com.dalveren.hamster.base.apm.support

import com.dalveren.hamster.base.thread.SuspendGate

class DualThreadHolder {

    val primaryThread = SuspendGate()
    val secondaryThread = SuspendGate()
}

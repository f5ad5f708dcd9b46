/*
 * Pairs two listener holders, one for pending and one for active listeners.
 */
package com.dalveren.hamster.base.observer

import com.dalveren.hamster.base.observer.holder.ObserverHolder

interface ObserverHolders {
    val pendingHolder: ObserverHolder

    val activeHolder: ObserverHolder
}

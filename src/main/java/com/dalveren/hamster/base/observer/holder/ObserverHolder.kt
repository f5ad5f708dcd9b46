/*
 * Contract for a set of no-argument callbacks that are fired together.
 */
package com.dalveren.hamster.base.observer.holder

interface ObserverHolder {

    fun removeListener(listener: () -> Unit)

    fun addListener(listener: () -> Unit)

    fun notifyListeners()
}

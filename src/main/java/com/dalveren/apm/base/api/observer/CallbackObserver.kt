package com.dalveren.apm.base.api.observer

import java.util.concurrent.CopyOnWriteArrayList

open class CallbackObserver<Listener> {

    /**
     * A copy-on-write list lets listeners register or unregister while forEachListener iterates a
     * snapshot.
     */
    private val listeners: CopyOnWriteArrayList<Listener> by lazy {
        CopyOnWriteArrayList()
    }

    fun register(listener: Listener) {
        // Duplicates are ignored, so registering the same listener twice still gives one callback.
        listeners.addIfAbsent(listener)
    }


    fun forEachListener(block: Listener.() -> Unit) {
        listeners.forEach(block)
    }

    fun unregister(listener: Listener) {
        listeners.remove(listener)
    }
}

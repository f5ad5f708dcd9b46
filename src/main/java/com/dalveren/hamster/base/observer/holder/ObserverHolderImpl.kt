/*
 * A copy-on-write list lets notifyListeners iterate a snapshot while other threads add or remove
 * callbacks.
 */
package com.dalveren.hamster.base.observer.holder

import java.util.concurrent.CopyOnWriteArrayList

class ObserverHolderImpl: ObserverHolder {

    private val listeners :CopyOnWriteArrayList<() -> Unit> by lazy {
        CopyOnWriteArrayList<() -> Unit>()
    }

    override fun removeListener(listener: () -> Unit) {
        // Matching is by equality, so the same lambda instance that was added must be passed.
        listeners.remove(listener)
    }

    override fun addListener(listener: () -> Unit) {
        // Duplicates are kept, so adding one lambda twice makes it fire twice.
        listeners.add(listener)
    }

    override fun notifyListeners() {
        listeners.forEach {
            it.invoke()
        }
    }
}

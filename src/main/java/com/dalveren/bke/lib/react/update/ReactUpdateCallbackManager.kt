/*
 * Sends React update events to every registered listener. The singleton implements the callback
 * interface itself, so code that reports update progress can be handed this object, and finish,
 * failure, force-update and progress events are then replayed to each listener in registration
 * order.
 */
package com.dalveren.bke.lib.react.update

import java.util.concurrent.CopyOnWriteArrayList

object ReactUpdateCallbackManager : IReactUpdateCallback {
    /**
     * The copy-on-write list means forEach walks a snapshot, so a listener can add or remove
     * listeners during a dispatch without a ConcurrentModificationException. A listener added
     * twice is called twice, and remove drops one occurrence.
     */
    private val callbacks = CopyOnWriteArrayList<IReactUpdateCallback>()

    fun addReactUpdateCallback(callback: IReactUpdateCallback) {
        callbacks.add(callback)
    }

    fun removeReactUpdateCallback(callback: IReactUpdateCallback) {
        callbacks.remove(callback)
    }

    fun removeAllReactUpdateCallback() {
        callbacks.clear()
    }

    override fun finish() {
        callbacks.forEach { it.finish() }
    }

    override fun onFail(msg: String?) {
        callbacks.forEach { it.onFail(msg) }
    }

    override fun forceUpdate() {
        callbacks.forEach { it.forceUpdate() }
    }

    override fun progress(currentSize: Long, totalSize: Long) {
        callbacks.forEach { it.progress(currentSize, totalSize) }
    }

    /**
     * Silent-download results do not go to the registered list; they are passed to
     * ReactUpdateCallbacks with this manager as the target.
     */
    override fun silentDownloadFinish() {
        ReactUpdateCallbacks.notifyCallback(this)
    }

    override fun silentDownloadFail(s: String) {
        ReactUpdateCallbacks.notifyFailure(this, s)
    }
}

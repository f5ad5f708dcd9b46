/*
 * Tracks the SDK lifecycle as one atomic state and notifies registered listeners of each change.
 * dispatchEvent moves the state along UNINITIALIZED, INITIALIZING, INITIALIZED, RUNNING, each step
 * only from its expected predecessor, while EXIT jumps to EXITED from any state. A listener
 * receives the current state when it is added, then each state set afterwards.
 */
package com.dalveren.apm.core.workflow

import com.dalveren.apm.base.api.state.ApmRunningState
import com.dalveren.apm.base.log.ApmErrorReporter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

object ApmRunningStateManager {

    private val currentState = AtomicReference(ApmRunningState.UNINITIALIZED)
    /**
     * Copy-on-write lets listeners be added or removed while a notification loop is iterating,
     * without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<(ApmRunningState) -> Unit>()

    private fun transitionState(oldState: ApmRunningState, newState: ApmRunningState) {
        // compareAndSet applies the step only if the state still equals oldState, so when two
        // threads both dispatch INIT_START, only one wins and notifies.
        if (currentState.compareAndSet(oldState, newState)) {
            // 状态转换成功，通知监听者
            listeners.forEach { it(newState) }
        } else {
            // An out-of-order event, such as RUN while INITIALIZING, leaves the state unchanged
            // and is only reported.
            ApmErrorReporter.reportIllegalState(
                "[ApmRunningState] can't convert state from[$oldState] to[$newState]"
            )
        }
    }

    private fun forceState(newState: ApmRunningState) {
        currentState.set(newState)
        listeners.forEach { it(newState) }
    }

    fun addListener(listener: (ApmRunningState) -> Unit) {
        listener(currentState.get()) // 立即回调一次当前状态
        listeners.add(listener)
    }

    fun removeListener(listener: (ApmRunningState) -> Unit) {
        listeners.remove(listener)
    }

    fun getCurrentState(): ApmRunningState {
        return currentState.get()
    }

    fun dispatchEvent(event: ApmRunningEvent) {
        when (event) {
            ApmRunningEvent.INIT_START -> {
                transitionState(ApmRunningState.UNINITIALIZED, ApmRunningState.INITIALIZING)
            }
            ApmRunningEvent.INIT_FINISH -> {
                transitionState(ApmRunningState.INITIALIZING, ApmRunningState.INITIALIZED)
            }
            ApmRunningEvent.RUN -> {
                transitionState(ApmRunningState.INITIALIZED, ApmRunningState.RUNNING)
            }
            ApmRunningEvent.EXIT -> {
                forceState(ApmRunningState.EXITED)
            }
            else -> {}
        }
    }
}

/*
 * MutableLiveData that wraps each observer so that exceptions thrown from onChanged are logged
 * instead of propagating. It reads LiveData's internal observer map through reflection to find the
 * wrapper already registered for an observer. That lets observe skip duplicates and lets
 * removeObserver remove a wrapper the caller never saw. observe must run on the main thread, and
 * postValue always delivers on the main thread.
 */
package com.dalveren.sz.library.livechat.view.base

import android.os.Handler
import android.os.Looper
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.react_lib.core.isMainThread
import com.dalveren.sz.library.livechat.utils.ReflectUtils

private const val TAG = "SafeLiveData"

open class SafeLiveData<T> : MutableLiveData<T>() {
    /**
     * Read once at construction by field name; its keys are the registered observers, which for
     * observe calls are the wrappers.
     */
    val observers = ReflectUtils.getFieldValue(this, "mObservers") as SafeIterableMap<*, *>

    private val mainHandler = Handler(Looper.getMainLooper())


    private fun checkMainThread() {
        if (!isMainThread()) {
            throw java.lang.IllegalArgumentException("observe not in mainThread")
        }
    }

    /**
     * Scans the registered observers in a line and matches a wrapper whose delegate equals the
     * given observer.
     */
    private fun findExistObserver(observer: Observer<in T>): ObserverCatchCrashWrapper<T>? {
        return observers.asSequence().filter {
            it.key is ObserverCatchCrashWrapper<*>
        }.firstOrNull { (key, _) ->
            key as ObserverCatchCrashWrapper<*>
            key.delegate == observer
        }?.run {
            this.key as? ObserverCatchCrashWrapper<T>
        }
    }

    private fun wrapObserver(observer: Observer<in T>): ObserverCatchCrashWrapper<T> {
        return ObserverCatchCrashWrapper(observer)
    }

    open class ObserverCatchCrashWrapper<T>(var delegate: Observer<in T>?) :
        Observer<T> {
        override fun onChanged(t: T) {
            try {
                delegate?.onChanged(t)
            } catch (e: Exception) {
                LogProvider.getLogger().error(TAG, "catch error", e)
            }
        }
    }

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        checkMainThread()
        try {
            // 不observe destroyed 对象
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return
            }
            // Registering the same observer again, even with a different owner, is ignored instead
            // of adding a second wrapper.
            val existWrapper = findExistObserver(observer)
            if (existWrapper != null) {
                LogProvider.getLogger().debug("NoStickySafeLiveData", "observe success")
                return
            }
            super.observe(owner, wrapObserver(observer))
        } catch (e: Exception) {
            LogProvider.getLogger().error("SafeLiveData", "SafeLiveData observe error ", e)
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Falls back to the raw observer so that observers registered unwrapped, for example
        // through the inherited observeForever, can still be removed.
        val existWrapper: Observer<in T> = findExistObserver(observer) ?: observer
        super.removeObserver(existWrapper)
    }

    override fun postValue(value: T) {
        // On the main thread the value is set at once; from other threads each call posts its own
        // setValue, so no posted value is merged into a later one.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            setValue(value)
        } else {
            mainHandler.post {
                setValue(value)
            }
        }
    }
}

package com.dalveren.apm.base.extension

import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

class FastLazyImpl<T>(private val initializer: () -> T) : Lazy<T>, Serializable {
    /**
     * Volatile so threads spinning below see the value written by the initializing thread.
     */
    @Volatile
    private var _value: Any? = UninitializedValue
    private val hasInit = AtomicBoolean(false)

    override val value: T
        get() {
            // The check is by identity against the sentinel, so a null result still counts as
            // initialized.
            if (_value !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _value as T
            }

            // Only the first caller runs the initializer
            if (hasInit.compareAndSet(false, true)) {
                // Only the thread that wins the CAS runs this. The others wait in the loop below
                // until it writes the result or the initializer throws.
                try {
                    _value = initializer()
                } catch (e: Throwable) {
                    hasInit.set(false)
                    throw e
                }
            }
            
            // Busy-wait for the result (Spin-lock)
            while (_value === UninitializedValue) {
                // If the initializing thread failed, try to initialize again
                if (!hasInit.get()) return value
            }
            
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean {
        return _value !== UninitializedValue
    }

    /**
     * Unlike the standard lazy, this forces initialization.
     */
    override fun toString(): String {
        return value.toString()
    }
    
    /**
     * Forces initialization so the serialized form carries the value rather than the initializer.
     */
    fun writeReplace(): Any = FastInitializedLazyImpl(value)
}

/*
 * A Lazy that already holds its value, so isInitialized always returns true and nothing is
 * deferred.
 */
package com.dalveren.android.foody.kit.common

import java.io.Serializable

internal class FastInitializedLazyImpl<out T>(private val v: T) : Lazy<T>, Serializable {
    override val value: T
        get() = v

    override fun isInitialized(): Boolean = true

    override fun toString(): String = v.toString()
}

/*
 * Wraps an initializer in FastLazyImpl, usable with by delegation like lazy.
 */
package com.dalveren.apm.base.extension

fun <T> fastLazy(initializer: () -> T): Lazy<T> =
    FastLazyImpl(initializer)

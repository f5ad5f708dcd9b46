/*
 * Sends lazy calls in this package to FastLazyImpl instead of the standard library's lazy.
 */
package com.dalveren.android.foody.kit.common

import com.dalveren.apm.base.extension.FastLazyImpl

fun <T> lazy(initializer: () -> T): Lazy<T> = FastLazyImpl(initializer)

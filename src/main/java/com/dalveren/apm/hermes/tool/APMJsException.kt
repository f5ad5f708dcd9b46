/*
 * Defines the base unchecked exception for JavaScript evaluation errors raised from native code.
 */
package com.dalveren.apm.hermes.tool

import androidx.annotation.Keep

@Keep
open class APMJsException(msg: String) : RuntimeException(msg)

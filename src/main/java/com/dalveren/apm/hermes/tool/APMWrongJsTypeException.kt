/*
 * Marks a JavaScript evaluation whose result had an unexpected type.
 */
package com.dalveren.apm.hermes.tool

import androidx.annotation.Keep

@Keep
class APMWrongJsTypeException(msg: String) : APMJsException(msg)

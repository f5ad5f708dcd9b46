/*
 * One-method callback that hands a single string message to its implementer.
 */
package com.dalveren.apm.base.api.ext

interface MessageListener {
    fun onMessage(msg: String)
}

/*
 * Reports whether a contact load or sync finished, with a possibly null message on error.
 */
package com.dalveren.sdk.modules.app.contact

interface ContactCallback {
    fun onSuccess()

    fun onError(message: String?)
}

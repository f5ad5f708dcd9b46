/*
 * Lets a file preview report either success or an error message.
 */
package com.dalveren.sz.livechat.addon.filepreview.proto

interface PreviewFileCallback {
    fun onSuccess()
    fun onError(errorMessage: String)
}

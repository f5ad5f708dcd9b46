/*
 * Receives a pick's outcome: onFilesSelected with the chosen files, or onError with one of the
 * four codes below plus a message.
 */
package com.dalveren.sz.livechatcontainer.manager.webviewfilepicker

internal interface FilePickerCallback {
    /**
     * Error codes returned by [FilePickerCallback.onError].
     */
    companion object {

        const val ERROR_CANCELLED = 1

        const val ERROR_INVALID_TYPE = 2

        const val ERROR_IO = 3

        const val ERROR_UNKNOWN = 4
    }

    fun onError(@ErrorCode errorCode: Int, message: String)

    fun onFilesSelected(files: List<FileData?>)

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ErrorCode
}

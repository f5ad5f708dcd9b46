/*
 * Opens a picker for the given MIME types or extensions from an activity on the UI thread; the
 * host forwards activity results to onActivityResult so the pick can be completed.
 */
package com.dalveren.sz.livechatcontainer.manager.webviewfilepicker

import android.app.Activity
import android.content.Intent
import androidx.annotation.UiThread

internal interface FilePicker {
    @UiThread
    fun openPicker(
        activity: Activity,
        fileTypes: List<String>,
        multipleSelection: Boolean,
        callback: FilePickerCallback
    )

    fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )
}

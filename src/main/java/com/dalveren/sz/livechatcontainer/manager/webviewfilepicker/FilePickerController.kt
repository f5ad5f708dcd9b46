/*
 * Connects WebView file-chooser requests to a WebViewFilePicker. openFileChooser and
 * openFileChooserMulti store the single-Uri or Uri-array WebView callback, can ask an
 * IPermissionProvider for "storage" first, and then start the picker with this controller as its
 * FilePickerCallback. Results come back three ways: onFilesSelected delivers only the first file,
 * onError answers with null, and handleResult serves activity results. Each pending callback is
 * nulled after it gets a value, so it is answered at most once. The picker works in a file_picker
 * folder under the app's files directory, which is created with a .nomedia marker while the
 * controller is built.
 */
package com.dalveren.sz.livechatcontainer.manager.webviewfilepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.widget.Toast
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.livechatcontainer.MainThreadDispatcher
import com.dalveren.sz.livechatcontainer.R
import java.io.File
import java.io.IOException
import java.util.Collections

/**
 * Handles WebView file upload requests and uses [WebViewFilePicker] to launch the file picker.
 */
class FilePickerController(private val mActivity: Activity) : FilePickerCallback {
    private val logTag = "WebViewFilePicker"
    private var permissionProvider: IPermissionProvider? = null
    /**
     * Built during construction, so the file_picker folder is created as soon as the controller
     * is, and mActivity must already have its application.
     */
    internal val picker: WebViewFilePicker =
        WebViewFilePicker(
            File(getFilePickerDirPath())
        )
    /**
     * Pending callback for the single-Uri path, set by openFileChooser. Any completion answers
     * whichever of the two callbacks is non-null.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending callback for the Uri-array path, set by openFileChooserMulti, and nulled once
     * answered.
     */
    private var mUploadMessageForAndroid5: ValueCallback<Array<Uri>>? = null

    private val filesDirPath: String
        get() {
            val filePath = mActivity.application.filesDir.path
            return filePath
        }

    /**
     * Passes this controller as the callback, so the picker reports back through onFilesSelected
     * or onError.
     */
    private fun startPicker(types: List<String>) = picker.openPicker(mActivity, types, false, this)

    /**
     * Each pending callback receives null on the UI thread, which completes the WebView request so
     * that a later one can start. The field is cleared inside the posted block.
     */
    override fun onError(errorCode: Int, message: String) {
        if (mUploadMessageForAndroid5 != null) {
            mActivity.runOnUiThread { cancelUploadForAndroid5() }
        }
        if (mUploadMessage != null) {
            mActivity.runOnUiThread { cancelUploadMessage() }
        }

        // Only code 2 shows the unsupported-file-type toast, posted through MainThreadDispatcher;
        // if its instance is null, no toast appears.
        if (errorCode == 2) {
            MainThreadDispatcher.instance?.post { showFileTypeUnsupportedToast() }
        }
    }

    private fun cancelUploadMessage() {
        try {
            // If the field was cleared before this block runs, the !! throws and the exception is
            // only logged.
            mUploadMessage!!.onReceiveValue(null)
            mUploadMessage = null
        } catch (e: Exception) {
            LogProvider.getLogger().info(logTag, "onError mUploadMessage Exception: $e")
        }
    }

    private fun cancelUploadForAndroid5() {
        try {
            mUploadMessageForAndroid5!!.onReceiveValue(null)
            mUploadMessageForAndroid5 = null
        } catch (e: Exception) {
            LogProvider.getLogger().info(logTag, "onError mUploadMessageForAndroid5 Exception: $e")
        }
    }

    private fun showFileTypeUnsupportedToast() {
        // Prefers the holder's custom display, passing the resolved message text; otherwise it
        // falls back to a standard short Toast.
        if (ToastDisplayHolder.toastDisplay != null) {
            ToastDisplayHolder.toastDisplay
                ?.showToast(
                    mActivity,
                    mActivity.resources.getString(R.string.sp_label_file_type_unsupported),
                    Toast.LENGTH_SHORT,
                    ""
                )
        } else {
            Toast.makeText(
                mActivity,
                R.string.sp_label_file_type_unsupported,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Picker results may arrive off the UI thread, so delivery to the WebView is posted there.
     */
    override fun onFilesSelected(files: List<FileData?>) {
        mActivity.runOnUiThread { deliverFirstFile(files) }
    }

    /**
     * Takes activity results as URI strings. On RESULT_OK with at least one entry, only the first
     * entry is parsed and passed to the pending callbacks. Any other result, such as a cancel or
     * an empty list, answers them with null.
     */
    fun handleResult(resultCode: Int, uriList: List<String>) {
        if (resultCode == Activity.RESULT_OK && uriList.isNotEmpty()) {
            val resultUri: Uri = Uri.parse(uriList[0])

            // Announces the chosen file to the media scanner before the WebView receives it.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri)
            mActivity.sendBroadcast(intent)
            if (mUploadMessage != null) {
                mUploadMessage!!.onReceiveValue(resultUri)
                mUploadMessage = null
            }
            if (mUploadMessageForAndroid5 != null) {
                mUploadMessageForAndroid5!!.onReceiveValue(arrayOf(resultUri))
                mUploadMessageForAndroid5 = null
            }
        } else {
            if (mUploadMessageForAndroid5 != null) {
                mUploadMessageForAndroid5!!.onReceiveValue(null)
                mUploadMessageForAndroid5 = null
            }

            if (mUploadMessage != null) {
                mUploadMessage!!.onReceiveValue(null)
                mUploadMessage = null
            }
        }
    }

    /**
     * Only files[0] is delivered, even to the multi-select callback. If the list is empty or its
     * first entry is null, the exception is logged and any callback not yet reached stays as it
     * was.
     */
    private fun deliverFirstFile(files: List<FileData?>) {
        try {
            if (mUploadMessage != null) {
                mUploadMessage!!.onReceiveValue(Uri.parse(files[0]!!.uri))
            }
            mUploadMessage = null
            if (mUploadMessageForAndroid5 != null) {
                mUploadMessageForAndroid5!!.onReceiveValue(
                    arrayOf(
                        Uri.parse(
                            files[0]!!.uri
                        )
                    )
                )
            }
            mUploadMessageForAndroid5 = null
        } catch (e: Exception) {
            LogProvider.getLogger().info(logTag, "onSuccess Exception: $e")
        }
    }

    /**
     * The callback is stored before any permission request so the picker result can find it. With
     * a provider, the picker starts in onResult whatever the results say.
     */
    fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String) {
        mUploadMessage = uploadMsg
        if (permissionProvider == null) {
            startPicker(Collections.singletonList(acceptType))
        } else {
            permissionProvider!!.requestPermissions(
                mActivity,
                Collections.singletonList("storage"),
                object : IPermissionProvider.PermissionResultListener {
                    override fun onResult(
                        permissionResults: List<Boolean>?,
                        authorizationStatuses: List<Int>?,
                        popupTapAction: IPermissionProvider.PopupTapAction
                    ) {
                        startPicker(Collections.singletonList(acceptType))
                    }
                }
            )
        }
    }

    fun openFileChooserMulti(uploadMsg: ValueCallback<Array<Uri>>?, acceptTypes: Array<String>) {
        mUploadMessageForAndroid5 = uploadMsg
        val acceptTypeList = listOf(*acceptTypes)
        if (permissionProvider == null) {
            startPicker(acceptTypeList)
        } else {
            permissionProvider!!.requestPermissions(
                mActivity,
                Collections.singletonList("storage"),
                object : IPermissionProvider.PermissionResultListener {
                    override fun onResult(
                        permissionResults: List<Boolean>?,
                        authorizationStatuses: List<Int>?,
                        popupTapAction: IPermissionProvider.PopupTapAction
                    ) {
                        startPicker(acceptTypeList)
                    }
                }
            )
        }
    }

    /**
     * Must be set before the open calls for them to request "storage" first; the setter takes no
     * null, so it can't be unset.
     */
    fun setPermissionProvider(permissionProvider: IPermissionProvider) {
        this.permissionProvider = permissionProvider
    }

    /**
     * Resolves <filesDir>/file_picker and makes sure it exists; it runs once while the picker
     * field is initialized.
     */
    private fun getFilePickerDirPath(): String {
        val path = File(filesDirPath, "file_picker").path
        ensureNoMediaFolder(path)
        return path
    }

    /** Creates the folder with a .nomedia marker file if it isn't a directory yet. */
    private fun ensureNoMediaFolder(strFolder: String) {
        val destination = File(strFolder)
        // An existing directory is left alone, and its .nomedia marker is not rechecked.
        if (destination.isDirectory && destination.exists()) {
            return
        }
        // If mkdirs returns false, no marker file is written.
        if (destination.mkdirs()) {
            try {
                // A .nomedia file tells Android media scanners to skip this folder's contents.
                val noMedia = File(destination.path + File.separator + ".nomedia")
                if (!noMedia.exists()) {
                    noMedia.createNewFile()
                }
            } catch (e: IOException) {
                // Ignored: the folder itself is already created.
            }
        }
    }
}

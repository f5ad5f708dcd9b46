package com.dalveren.sz.livechatcontainer.manager.webviewfilepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.annotation.UiThread
import androidx.core.content.MimeTypeFilter
import com.dalveren.sz.livechatcontainer.DelayedExecutor
import com.dalveren.sz.livechatcontainer.manager.FilePathResolver
import java.io.File

/**
 * Opens the system content picker, then either references each picked file by path or copies it
 * into cacheDirectory. State from the last openPicker call is kept in fields, so only one pick is
 * handled at a time.
 */
internal class WebViewFilePicker(private val cacheDirectory: File) : FilePicker {

    private companion object {
        @Deprecated("no need to provide")
        const val REQUEST_CODE_FILE_PICKER = 139

        @Deprecated("")
        const val MIME_ANY = "*/*"

        @Deprecated("processed from extension list")
        val MIME_OVERRIDES: Map<String, String> = mapOf(
            "xlsm" to MIME_ANY // Not supported by MimeTypeMap
        )
    }

    /**
     * Replaced on every openPicker call. A second open before the first result arrives sends that
     * result to the new callback.
     */
    private var callback: FilePickerCallback? = null
    private var acceptTypes = emptyArray<String>()
    /**
     * mimeFilters holds only types given explicitly or recognised by MimeTypeMap. extensionFilters
     * is the fallback check applied after selection.
     */
    private var mimeFilters = emptyArray<String>()
    private var extensionFilters = emptyArray<String>()

    @UiThread
    override fun openPicker(
        activity: Activity,
        fileTypes: List<String>,
        multipleSelection: Boolean,
        callback: FilePickerCallback
    ) {

        // Always leaves acceptTypes non-empty, so acceptTypes[0] below always exists.
        parseAcceptTypes(fileTypes)

        val intent = Intent(Intent.ACTION_GET_CONTENT)

        if (SDK_INT >= Build.VERSION_CODES.KITKAT && acceptTypes.size > 1) {
            // API 19+ and at least two acceptTypes; use these to filter the picker
            intent.type = MIME_ANY
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
        } else if (acceptTypes.size > 1) {
            // If only supporting pre-V19 and attempting to specify multiple file types,
            // use the ACCEPT_ANY type with file extension validation after selection
            intent.type = MIME_ANY
        } else {
            // Only supporting one file type
            intent.type = acceptTypes[0]
        }

        if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && multipleSelection) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }

        this.callback = callback

        try {
            activity.startActivityForResult(
                Intent.createChooser(intent, ""),
                REQUEST_CODE_FILE_PICKER
            )
        } catch (e: Exception) {
            // Reached, for example, when no app can handle GET_CONTENT. The callback stays
            // assigned.
            callback.onError(FilePickerCallback.ERROR_UNKNOWN, "Failed to start file picker")
        }
    }

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Without an activity there is no context to read files from, so the result is dropped and
        // the callback is not invoked.
        if (activity == null) {
            return
        }
        if (requestCode == REQUEST_CODE_FILE_PICKER) {
            onFilesPicked(activity, requestCode, resultCode, data)
        }
    }

    /**
     * Parses out useful accept types, which may be explicit MIME types but
     * file extensions too
     *
     * @param fileTypes a list of file types, including MIME types and extensions
     */
    private fun parseAcceptTypes(fileTypes: List<String>) {
        // If there are no accept types, accept any type.
        if (fileTypes.isEmpty()) {
            // An empty list means no restriction: the picker shows everything, and every reported
            // MIME type passes the check after selection.
            acceptTypes = arrayOf(MIME_ANY)
            mimeFilters = arrayOf(MIME_ANY)
            extensionFilters = emptyArray()
            return
        }

        val acceptTypes = HashSet<String>()
        val filterTypes = HashSet<String>()
        val extensionTypes = HashSet<String>()

        // Pre-proccess the accept types that were given to us
        for (fileType in fileTypes) {
            // If any type is `*/*` or empty, accept any type
            if (fileType == MIME_ANY || fileType.isEmpty()) {
                // A wildcard anywhere overrides every entry, including ones already processed, and
                // the rest of the list is skipped.
                acceptTypes.clear()
                filterTypes.clear()
                acceptTypes.add(MIME_ANY)
                filterTypes.add(MIME_ANY)
                extensionTypes.clear()
                break
            }

            // If a MIME type contains a "/", directly use it as a filter and add it
            if (fileType.contains("/")) {
                acceptTypes.add(fileType)
                filterTypes.add(fileType)

                // Add the file extension
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType)
                // For example, image/png also adds png, so a file whose provider reports another
                // type can still pass by extension.
                if (extension != null) {
                    extensionTypes.add(extension)
                }

                continue
            }

            // Remove preceding dots for extensions before matching. The lack of preceding dots
            // is handled by how file extensions are parsed after selection.
            val extension = fileType.trimStart('.')

            // Find/validate the MIME type
            val mimeType =
                MimeTypeMap
                    .getSingleton()
                    .getMimeTypeFromExtension(extension)

            // If the extension was recognized, use its MIME type and filter the picker
            // by that.
            if (mimeType != null) {
                acceptTypes.add(mimeType)
                filterTypes.add(mimeType)
                extensionTypes.add(extension)
                continue
            }
            // Allow obscure MIME types that are not supported by the framework.
            val override = MIME_OVERRIDES[extension]
            acceptTypes.add(override ?: MIME_ANY)
            extensionTypes.add(extension)
        }

        // Every filter type is also an accept type
        acceptTypes.addAll(filterTypes)
        this.acceptTypes = acceptTypes.toTypedArray()
        mimeFilters = filterTypes.toTypedArray()
        extensionFilters = extensionTypes.toTypedArray()
    }

    /**
     * A helper method to deal the resulting [Uri] from a file selection intent.
     *
     * @param requestCode An integer which should be checked against the one set by
     * [startActivityForResult].
     * @param intent The [Intent] delivered by [onActivityResult].
     */
    private fun onFilesPicked(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        // Just in case, there are some checks.
        if (requestCode == REQUEST_CODE_FILE_PICKER &&
            resultCode == Activity.RESULT_OK &&
            intent != null
        ) {
            try {
                val uris = ArrayList<Uri>()

                // A single pick arrives in data, and multiple picks arrive in clipData. When both
                // are set, data wins.
                if (intent.data != null) {
                    // If there's a single-file result, then use it.
                    uris.add(intent.data!!)
                } else {
                    // Otherwise, check if there's a ClipData result.
                    intent.clipData?.let { clipData ->
                        // Iterate through the ClipData items matching what intent.data is set to
                        for (i in 0 until clipData.itemCount) {
                            clipData.getItemAt(i)?.uri?.let { uris.add(it) }
                        }
                    }
                }

                // A successful result that carries no URIs is reported as a cancellation.
                if (uris.isEmpty()) {
                    callback?.onError(FilePickerCallback.ERROR_CANCELLED, "Cancelled by user")
                    return
                }

                // The callback is captured here, so an openPicker call during the copy does not
                // redirect this batch.
                callback?.let { callback ->
                    DelayedExecutor.post(
                        Runnable {
                            copyUrisToCache(activity.applicationContext, uris, callback)
                        }
                    )
                }
            } catch (e: Exception) {
                callback?.onError(
                    FilePickerCallback.ERROR_UNKNOWN,
                    "Error while getting result: ${e.message ?: ""}"
                )
            }
        } else {
            callback?.onError(FilePickerCallback.ERROR_CANCELLED, "Cancelled by user")
        }
    }

    /**
     * Returns null when the provider has no row or the query throws, so the caller falls back to
     * the URI.
     */
    private fun resolveDisplayName(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)) else null
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Each URI is admitted if its reported MIME type matches mimeFilters or its extension is in
     * extensionFilters. A readable local file is referenced in place; anything else is copied into
     * cacheDirectory. Rejected files are skipped silently.
     */
    private fun copyUrisToCache(context: Context, uriList: List<Uri>, callback: FilePickerCallback) {
        val files = ArrayList<FileData>()
        for (uri in uriList) {
            // getType may return null for an unknown type. Then only the extension check can admit
            // the file.
            val isInAcceptTypes = MimeTypeFilter.matches(context.contentResolver.getType(uri), mimeFilters) != null
            try {
                // Any failure on the path route falls through to copying the content instead of
                // rejecting the file.
                val filePath = FilePathResolver.resolvePath(uri, context)
                if (filePath != null) {
                    val file = File(filePath)
                    val canRead = try {
                        file.canRead()
                    } catch (_: Exception) {
                        false
                    }
                    if (file.isFile && canRead) {
                        if (!isInAcceptTypes) {
                            // file.extension has no dot, matching the trimmed entries in
                            // extensionFilters.
                            if (!extensionFilters.contains(file.extension)) {
                                continue
                            }
                        }
                        val fileLength = file.length()
                        val fileUri = Uri.fromFile(file).toString()
                        files.add(FileData(fileUri, fileLength))
                        continue
                    }
                }
            } catch (_: Exception) { }

            try {
                val displayName = resolveDisplayName(context, uri)
                    ?: uri.lastPathSegment
                    ?: System.currentTimeMillis().toString()
                val extension = displayName.substringAfterLast('.', "")
                if (!isInAcceptTypes) {
                    if (!extensionFilters.contains(extension)) {
                        continue // Try next file
                    }
                }
                // Characters not allowed in file names become "-", so a:b/c.pdf becomes a-b-c.pdf.
                val safeDisplayName = displayName.replace(
                    """[\\/:*?"<>|]""".toRegex(),
                    "-"
                )
                val inputStream = context.contentResolver.openInputStream(
                    uri
                ) ?: run {
                    // A provider that returns no stream aborts the batch, and files already
                    // gathered are not delivered.
                    callback.onError(FilePickerCallback.ERROR_IO, "Could not open file: $uri")
                    return
                }
                val cacheFile = File(cacheDirectory, safeDisplayName)
                val outputStream = try {
                    cacheFile.outputStream()
                } catch (e: Exception) {
                    inputStream.close()
                    throw e
                }
                try {
                    inputStream.copyTo(outputStream)
                    val cacheFileUri = Uri.fromFile(cacheFile).toString()
                    files.add(FileData(cacheFileUri, cacheFile.length()))
                } catch (e: Exception) {
                    callback.onError(FilePickerCallback.ERROR_IO, "Failed to copy file: $uri: ${e.message ?: ""}")
                    return
                } finally {
                    inputStream.close()
                    outputStream.close()
                }
            } catch (e: Exception) {
                callback.onError(FilePickerCallback.ERROR_IO, "Failed to copy file: $uri: ${e.message ?: ""}")
                return
            }
        }
        // Every file rejected by type ends up here as
        // ERROR_INVALID_TYPE.
        if (files.isEmpty()) {
            callback.onError(FilePickerCallback.ERROR_INVALID_TYPE, "Invalid file type selected")
        } else {
            callback.onFilesSelected(files)
        }
    }
}

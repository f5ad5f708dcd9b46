/*
 * Contract for previewing a file by URL, with an optional name and callback; a nested factory
 * builds instances from a Context.
 */
package com.dalveren.sz.livechat.addon.filepreview

import android.content.Context
import com.dalveren.sz.livechat.addon.filepreview.proto.PreviewFileCallback

interface FilePreviewProvider {

    fun previewFile(url: String, fileName: String? = null, callback : PreviewFileCallback? = null)

    interface FilePreviewProviderFactory {
        fun init(context: Context): FilePreviewProvider
    }
}

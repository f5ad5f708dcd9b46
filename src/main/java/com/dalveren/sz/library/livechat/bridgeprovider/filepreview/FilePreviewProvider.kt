/*
 * Opens FilePreviewActivity with the URL and optional name as FILE_URL and FILE_NAME extras,
 * started from the FragmentActivity found for the context. If none is found, nothing opens; the
 * callback is never called.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.filepreview

import android.content.Context
import android.content.Intent
import com.dalveren.sz.library.livechat.utils.findFragmentActivity
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewActivity

class FilePreviewProvider(private val context: Context) :
  com.dalveren.sz.livechat.addon.filepreview.FilePreviewProvider {

  override fun previewFile(
    url: String,
    fileName: String?,
    callback: com.dalveren.sz.livechat.addon.filepreview.proto.PreviewFileCallback?
  ) {
    val intent = Intent()
    intent.setClass(context, FilePreviewActivity::class.java)
    intent.putExtra("FILE_URL", url)
    intent.putExtra("FILE_NAME", fileName)
    context.findFragmentActivity()?.startActivity(intent)
  }
}

/*
 * Picks a preview View for a URI string and opens files or URIs in other apps. createPreview sorts
 * local paths by extension: PDF on API 21 or later, txt/csv/tsv as text, and anything else,
 * including non-local URIs, goes to UnsupportedPreviewView, which is handed this factory. openFile
 * turns a File into a content URI through the FileProvider authority and passes it to openUri,
 * which shows a chooser with read permission granted.
 */
package com.dalveren.filepreview

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import com.dalveren.filepreview.pdf.PdfPreviewView
import com.dalveren.filepreview.text.TextPreviewView
import com.dalveren.filepreview.unsupported.UnsupportedPreviewView
import java.io.File

class FilePreviewFactory(
  private val providerAuthority: String

) {
  @Suppress("MemberVisibilityCanBePrivate")
  fun createPreview(context: Context, lifecycle: Lifecycle, uriString: String): View {
    val uri = Uri.parse(uriString)
    val isLocalFile = uri.scheme.isNullOrEmpty() && uri.isHierarchical || uri.scheme == ContentResolver.SCHEME_FILE
    if (isLocalFile) {
      val file = File(uri.path!!)
      when (file.extension) {
        "pdf" -> {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return PdfPreviewView(context, lifecycle, file)
          }
        }
        "txt", "csv", "tsv" -> {
          return TextPreviewView(context, lifecycle, file)
        }
      }
      return UnsupportedPreviewView(context, this, file.path, true)
    }
    return UnsupportedPreviewView(context, this, uriString, false)
  }

  fun openUri(context: Context, uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    try {
      context.startActivity(
        Intent.createChooser(intent, "")
      )
    } catch (exception: Exception) {
      // Failure to open the Uri is ignored
    }
  }

  fun openFile(context: Context, file: File) {
    val uri = FileProvider.getUriForFile(context, providerAuthority, file)
    openUri(context, uri)
  }
}

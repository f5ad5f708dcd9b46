/*
 * A centered vertical panel for a path that has no preview: it inflates its layout into itself,
 * fills in the name and, for a local file, the formatted size, and routes the open button to the
 * controller's openFile or openUri. findCachedView memoizes findViewById lookups in a lazily
 * created map, and clearViewCache empties that map.
 */
package com.dalveren.filepreview.unsupported

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dalveren.filepreview.FilePreviewFactory
import com.dalveren.filepreview.R
import com.dalveren.filepreview.databinding.UnsupportedPreviewBinding
import java.io.File
import java.util.HashMap

@SuppressLint("ViewConstructor")
internal class UnsupportedPreviewView(
    context: Context,
    private val controller: FilePreviewFactory,
    private val path: String,
    isFile: Boolean
) : LinearLayout(context) {

  private var viewCache: HashMap<Int, View?>? = null
  /**
   * Inflating with this as the parent attaches the layout's views to this LinearLayout, so init
   * can fill them at once.
   */
  private val binding = UnsupportedPreviewBinding.inflate(LayoutInflater.from(context), this)

  init {
    this.gravity = Gravity.CENTER_HORIZONTAL
    this.orientation = VERTICAL
    // Padding goes on the left, right and bottom only; the top stays zero.
    context.resources.getDimensionPixelSize(R.dimen.screen_padding_large).let {
      setPadding(it, 0, it, it)
    }

    if (isFile) {
      File(path).let { file ->
        binding.fileName.text = file.name
        // File.length() gives 0 for a missing file, so a missing file shows a zero size rather
        // than failing.
        binding.fileSize.text = Formatter.formatFileSize(context, file.length())
        binding.fileOpenButton.setOnClickListener { controller.openFile(context, file) }
      }
    } else {
      binding.fileName.text = path
      // No size is looked up for a URI, so the size row is removed instead of showing a blank.
      binding.fileSize.visibility = View.GONE
      binding.fileOpenButton.setOnClickListener {
        controller.openUri(context, Uri.parse(path))
      }
    }
  }

  fun clearViewCache() {
    viewCache?.clear()
  }

  fun findCachedView(id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap()
    }
    // getOrPut stores only non-null results here, so an id that findViewById cannot find is looked
    // up again on every call.
    return viewCache!!.getOrPut(id) {
      findViewById(id)
    }
  }
}

/*
 * Shows each page of a PDF as a row in a RecyclerView, taking the page count, aspect ratios and
 * bitmaps from a PdfPageRenderer. A row first gets the page's aspect ratio so it can be sized
 * before its bitmap arrives. The bitmap comes back later through a callback and is shown only if
 * the holder still shows that position, waiting until the view is attached if needed. Recycled
 * rows are cleared so an old page does not show when the row is reused.
 */
package com.dalveren.filepreview.pdf

import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.filepreview.R
import com.dalveren.filepreview.databinding.ItemPdfPageBinding

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class PdfAdapter(private val controller: PdfPageRenderer) : RecyclerView.Adapter<PdfAdapter.PageViewHolder>() {
    /**
     * Pixel width passed to the renderer for each page bitmap; it stays 0 until the adapter is
     * attached to a RecyclerView.
     */
    private var itemWidth: Int = 0

    override fun getItemCount(): Int {
        return controller.pageCount
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // List width minus small spacing on both sides, e.g. 1080 px with 16 px spacing gives
        // 1048. It is computed once here, so later size changes do not update it.
        itemWidth = recyclerView.width - 2 * recyclerView.context.resources.getDimensionPixelSize(R.dimen.stack_spacing_small)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = ItemPdfPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bindAspectRatio(controller.getAspectRatio(position))

        controller.getPageBitmap(position, itemWidth) { bitmap ->
            if (bitmap == null) {
                return@getPageBitmap
            }

            val itemView = holder.itemView
            if (itemView.isAttachedToWindow) {
                // The holder may have been rebound to another page while the bitmap loaded, so the
                // bitmap is shown only if the position still matches.
                if (holder.adapterPosition == position) {
                    holder.showBitmap(bitmap)
                }
            } else {
                // A detached view waits until it is attached again; the listener removes itself on
                // the first attach, so it runs once.
                itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        itemView.removeOnAttachStateChangeListener(this)
                        // check current if still equals
                        if (holder.adapterPosition == position) {
                            holder.showBitmap(bitmap)
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }
        }
    }

    override fun onViewRecycled(holder: PageViewHolder) {
        super.onViewRecycled(holder)
        // Clears the image so a reused holder does not briefly show the previous page.
        holder.showBitmap(null)
    }

    class PageViewHolder(private val binding: ItemPdfPageBinding) : RecyclerView.ViewHolder(binding.root) {
        private val pageView: AspectRatioImageView = binding.page

        fun bindAspectRatio(ratio: Float?) {
            ratio?.let {
                pageView.post { pageView.aspectRatio = ratio }
            }
        }

        fun showBitmap(bitmap: Bitmap?) {
            // completely replace bitmap and ratio in ui thread
            pageView.post {
                if (bitmap != null) {
                    // The bitmap's own ratio replaces the one from bindAspectRatio, e.g. 1200x1600
                    // gives 0.75.
                    pageView.aspectRatio = bitmap.width.toFloat() / bitmap.height
                }
                pageView.setImageBitmap(bitmap)
            }
        }
    }
}

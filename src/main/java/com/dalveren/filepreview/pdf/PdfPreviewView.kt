/*
 * Builds a PDF preview that shows a progress bar while a PdfPageRenderer loads the file, then
 * swaps in a RecyclerView of pages with a page indicator. Loading starts in the constructor, and
 * its result is handled on the main thread. Once the pages are shown, scrolling updates the
 * indicator with the current page and the page count, and hides it 1.5 seconds after the last
 * scroll. An ON_DESTROY observer then cancels any pending hide and closes the renderer.
 */
package com.dalveren.filepreview.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.filepreview.R
import com.dalveren.filepreview.databinding.PdfPreviewBinding
import java.io.File

@SuppressLint("ViewConstructor")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class PdfPreviewView(context: Context, private val lifecycle: Lifecycle, file: File) : FrameLayout(context), LifecycleObserver {
    private val binding: PdfPreviewBinding = PdfPreviewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * prepare for file decoding
     */
    init {
        val controller = PdfPageRenderer(file)
        // If loading fails, the renderer is closed and the progress bar stays visible.
        controller.loadDocument { success ->
            // The main-thread handler runs this on the UI thread, whichever thread the callback uses.
            Handler(Looper.getMainLooper()).post {
                // The destroy observer is only added in showPreview, so a renderer that finishes
                // loading after destroy must be closed here rather than shown.
                if (success && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    showPreview(controller)
                } else {
                    controller.close()
                }
            }
        }
    }

    /**
     * showing the decoded pdf result
     */
    private fun showPreview(controller: PdfPageRenderer) {
        binding.progressBar.visibility = View.GONE
        // The adapter keeps using the renderer for page bitmaps until it is closed on destroy.
        binding.recyclerView.adapter = PdfAdapter(controller)
        binding.pageIndicator.visibility = View.VISIBLE
        // Shows page 1 before any scroll event arrives.
        binding.pageIndicator.text = context.getString(R.string.sp_preview_page_indicator, 1, controller.pageCount)

        val handler = Handler(Looper.getMainLooper())
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

                binding.pageIndicator.visibility = View.VISIBLE
                // The last fully visible row counts as the current page. If no row is fully
                // visible, such as a page taller than the screen, the last partly visible row is
                // used instead.
                var position = layoutManager.findLastCompletelyVisibleItemPosition()
                if (position == -1) { // if not found, try again
                    position = layoutManager.findLastVisibleItemPosition()
                }
                // Both lookups give -1 when no row is visible, and then the indicator text is left
                // unchanged.
                if (position != -1) {
                    binding.pageIndicator.text = context.getString(R.string.sp_preview_page_indicator, position + 1, controller.pageCount)
                    // Cancels the previous hide so the indicator stays visible until 1500 ms after
                    // the last scroll; this handler holds only these hide callbacks.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        binding.pageIndicator.visibility = View.INVISIBLE
                    }, 1500)
                }
            }
        })

        // Cancelling the pending hide before closing the renderer stops the callback from touching
        // the view after teardown.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                handler.removeCallbacksAndMessages(null)
                controller.close()
            }
        })
    }
}

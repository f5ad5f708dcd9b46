/*
 * Shows a loading indicator while a file is being fetched, then swaps it for a preview view built
 * by a FilePreviewFactory. Every constructor inflates the layout and starts an indeterminate
 * loader. setProgress and setLoading drive the loader. showPreview builds the preview against the
 * host activity's lifecycle and adds it now if the view is attached, or later through
 * AttachStateListener.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.dalveren.filepreview.FilePreviewFactory
import com.dalveren.filepreview.unsupported.UnsupportedPreviewView
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.library.livechat.utils.findFragmentActivity
import com.dalveren.sz.library.livechat.view.base.LoadingProgress

class FilePreviewView : FrameLayout {

    /**
     * Property initializers run before the constructor bodies, so initLoading can use this. The
     * cast means the view must be created with an Activity context.
     */
    private val loadingProgress = LoadingProgress(context as Activity)

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_file_preview, this)
        initLoading()
    }

    private fun initLoading() {
        // Starts non-linear, so the first loader is indeterminate until a percentage arrives.
        loadingProgress.linear = false
        loadingProgress.show(type = LoadingProgress.PageType.FILE_PAGE)

    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate(context, R.layout.view_file_preview, this)
        initLoading()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        inflate(context, R.layout.view_file_preview, this)
        initLoading()
    }

    fun setProgress(progress: Int) {
        // Values 0..99 show a linear bar at that percent, for example 42. Any other value, such as
        // 100 or -1, switches to the indeterminate loader with the loading label.
        if (progress in 0..99) {
            loadingProgress.show(type = LoadingProgress.PageType.FILE_PAGE)
            loadingProgress.linear = true
            loadingProgress.setProgress(progress)
        } else {
            loadingProgress.apply {
                val oldIsLinear = this.linear
                this.linear = false
                // The loader is hidden only when leaving linear mode, so the bar is taken down
                // before it is shown again in the other style.
                if (oldIsLinear) {
                    loadingProgress.hide()
                }
                loadingProgress.show(
                    resources.getString(R.string.sp_label_loading),
                    LoadingProgress.PageType.FILE_PAGE
                )
            }
        }
    }

    fun showPreview(controller: FilePreviewFactory, uriString: String) {
        loadingProgress.hide()
        // If no fragment activity is found, no preview is built, but the loader is still hidden.
        findFragmentActivity()?.let { activity ->
            val lifecycle = activity.lifecycle

            val preview = controller.createPreview(
                activity,
                lifecycle,
                uriString = uriString
            )
            if (ViewCompat.isAttachedToWindow(this)) {
                // This also removes the inflated layout, so the preview is the only child.
                removeAllViews()
                addView(preview, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                val isUnSupport: Boolean = preview is UnsupportedPreviewView
            } else {
                // Until the view is attached, the preview is held by the listener, which
                // unregisters itself on the first attach so the preview is added once.
                addOnAttachStateChangeListener(AttachStateListener(this, this, preview))
            }
        }
    }

    /**
     * It adds the preview to container once host is attached. showPreview passes the same view as
     * both.
     */
    class AttachStateListener(
        private val host: View,
        private val container: FilePreviewView,
        private val preview: View
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            host.removeOnAttachStateChangeListener(this)
            container.removeAllViews()
            container.addView(preview, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            val isUnSupport: Boolean = preview is UnsupportedPreviewView
        }

        override fun onViewDetachedFromWindow(v: View) = Unit
    }

    /**
     * This leaves the linear flag unchanged, so the loader keeps the style that was last set.
     */
    fun setLoading(isShowLoading: Boolean) {
        if (isShowLoading) {
            loadingProgress.show(type = LoadingProgress.PageType.FILE_PAGE)
        } else {
            loadingProgress.hide();
        }
    }
}

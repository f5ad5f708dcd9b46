/*
 * Glide target that checks the aspect ratio of a loaded image and picks how to show it. Bitmaps
 * within a 3.5:1 ratio are set directly. Very tall or very wide bitmaps cause a second load
 * through ImageHelper at a new size into a SimpleImageTarget. GIFs use their first frame only to
 * pick a size, then Glide loads the path again as a GIF straight into the view's inner image view.
 */
package com.dalveren.sz.library.livechat.view.fullscreen.util

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView
import com.dalveren.sz.livechat.addon.util.ScreenUtils
import java.lang.ref.WeakReference

class RatioAwareImageTarget(
    view: GTouchImageLoadingView,
    private val path: String
) : CustomViewTarget<GTouchImageLoadingView, Drawable>(view) {

    /**
     * The view is held weakly, so a result that arrives after the view is collected is dropped.
     */
    private val viewRef = WeakReference(view)

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (resource is BitmapDrawable) {
            val bitmap = resource.bitmap
            val view = viewRef.get() ?: return

            // Ratio example: a 400x1500 bitmap has 1500 > 400 * 3.5 = 1400, so it is tall; a
            // 1500x400 bitmap is wide by the mirrored check.
            val isTall = bitmap.height > bitmap.width * 3.5f
            val isWide = bitmap.width > bitmap.height * 3.5f

            if (isTall) {
                // 高比例
                val width = ScreenUtils.getScreenWidth()
                // The reload uses SimpleImageTarget, which does no ratio check, so the second
                // result is shown as it comes and does not trigger a further reload.
                val height = 0
                ImageHelper.loadImageAsync(
                    view.context,
                    view,
                    path,
                    SimpleImageTarget(view),
                    width,
                    height
                )
            } else if (isWide) {
                // 宽比例
                val width = 0
                // Example: on a 2000-pixel-high screen the wide reload is capped at a height of
                // 1000.
                val height = ScreenUtils.getScreenHeight() / 2
                ImageHelper.loadImageAsync(
                    view.context,
                    view,
                    path,
                    SimpleImageTarget(view),
                    width,
                    height
                )
            } else {
                // 普通比例
                view.setImageBitmap(bitmap)
            }

        } else if (resource is GifDrawable) {
            // Only the wide check is made for GIFs, so a tall GIF gets the default size. The width
            // is maxWidth in both branches.
            try {
                val bitmap = resource.firstFrame
                val maxWidth = (1.5 * ScreenUtils.getScreenWidth()).toInt()
                val maxHeight = ScreenUtils.getScreenHeight()

                val finalWidth: Int
                val finalHeight: Int
                if (bitmap.width > bitmap.height * 3.5f) {
                    // 宽比例
                    finalWidth = maxWidth
                    finalHeight = ScreenUtils.getScreenHeight() / 2
                } else {
                    finalWidth = maxWidth
                    finalHeight = maxHeight
                }

                // Loading is hidden before the GIF request starts, because the GIF goes into the
                // inner image view and not through this target.
                viewRef.get()?.hideLoading()
                val imageview = viewRef.get()?.actualImageView ?: return

                viewRef.get()?.context?.let { ctx ->
                    Glide.with(ctx)
                        .asGif()
                        .load(path)
                        .override(finalWidth, finalHeight)
                        .fitCenter()
                        .skipMemoryCache(true)
                        .into(imageview)
                }
            } catch (e: Throwable) {

            }
        }
    }

    /**
     * A failed load leaves the view as it is, loading state included.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {

    }

    override fun onResourceCleared(placeholder: Drawable?) {

    }
}

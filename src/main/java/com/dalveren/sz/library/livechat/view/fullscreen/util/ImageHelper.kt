/*
 * Loads an image from a path into a touch image view through Glide, capped at 1.5 times the screen
 * width by the screen height. bindImage chooses the target that will receive the result. Data
 * URIs, and calls that disable the ratio limit, get a plain target. Other paths get a ratio-aware
 * target that may start a second load at a different size. The load itself is posted to the
 * main-thread executor. There, loadIntoTarget stores the target on the view, shows the loading
 * state and starts Glide with the memory cache skipped.
 */
package com.dalveren.sz.library.livechat.view.fullscreen.util

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.ixtefen.android.appkit.thread.MainThreadExecutor
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.livechat.addon.util.ScreenUtils
import java.io.File

object ImageHelper {

    @JvmOverloads
    @JvmStatic
    fun bindImage(
        context: Context,
        image: GTouchImageLoadingView,
        path: String?,
        disableRatioLimit: Boolean = false
    ) {
        LogProvider.getLogger().info("imageHelper", "onBindImage path: $path")
        // A null or blank path returns before the view is touched, so no loading state is shown
        // and the previous image stays.
        if (path == null || path.isBlank()) {
            return
        }

        // Width cap example: on a 1080-pixel-wide screen, maxWidth is (1.5 * 1080).toInt() = 1620,
        // while maxHeight is the full screen height.
        val maxWidth = (1.5 * ScreenUtils.getScreenWidth()).toInt()
        val maxHeight = ScreenUtils.getScreenHeight()

        // Data URIs always get the plain target, whatever disableRatioLimit is; only other paths
        // with the limit enabled get the ratio check.
        val target: CustomViewTarget<GTouchImageLoadingView, Drawable> = when {
           path.startsWith("data:image") -> {
               SimpleImageTarget(image)
           }
            else -> {
                if(disableRatioLimit) {
                    SimpleImageTarget(image)
                } else {
                    RatioAwareImageTarget(image, path)
                }
            }
        }

        image.setDisableRatioLimit(disableRatioLimit)
        loadImageAsync(context, image, path, target, maxWidth, maxHeight)
    }

    private fun loadIntoTarget(
        image: GTouchImageLoadingView,
        target: CustomViewTarget<GTouchImageLoadingView, Drawable>,
        path: String,
        context: Context,
        maxWidth: Int,
        maxHeight: Int
    ) {
        // The view's tag holds the target of the latest load started for it.
        image.tag = target
        image.showLoading()

        val file = File(path)
        LogProvider.getLogger().info("imageHelper", "onBindImage exists: ${file.exists()}")

        // An existing local file is loaded as a File. Anything else, data URIs included, goes to
        // Glide as a string.
        if (file.exists()) {
            Glide.with(context)
                .load(file)
                .override(maxWidth, maxHeight)
                .fitCenter()
                .skipMemoryCache(true)
                .into(target)
        } else {
            Glide.with(context)
                .load(path)
                .override(maxWidth, maxHeight)
                .fitCenter()
                .skipMemoryCache(true)
                .into(target)
        }
    }

    @JvmStatic
    fun loadImageAsync(
        context: Context,
        image: GTouchImageLoadingView,
        path: String,
        target: CustomViewTarget<GTouchImageLoadingView, Drawable>,
        maxWidth: Int,
        maxHeight: Int
    ) {
        // loadIntoTarget changes the view and calls Glide's into, so it is posted to the main
        // thread. RatioAwareImageTarget reuses this path for its second load.
        MainThreadExecutor.getInstance().post {
            loadIntoTarget(image, target, path, context, maxWidth, maxHeight)
        }
    }
}

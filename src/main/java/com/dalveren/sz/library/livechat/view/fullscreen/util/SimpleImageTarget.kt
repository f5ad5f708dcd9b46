/*
 * Plain Glide target that logs each callback and sets the bitmap of a BitmapDrawable result on the
 * view, held weakly. It makes no ratio checks, so ImageHelper and RatioAwareImageTarget use it
 * where the result should be shown as it comes.
 */
package com.dalveren.sz.library.livechat.view.fullscreen.util

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView
import com.dalveren.bke.lib.livechatbase.LogProvider
import java.lang.ref.WeakReference

class SimpleImageTarget(
    image:GTouchImageLoadingView ) : CustomViewTarget<GTouchImageLoadingView, Drawable>(image) {
    private val viewRef = WeakReference(image)

    override fun onLoadFailed(errorDrawable: Drawable?){
        LogProvider.getLogger().error("imageHelper", "LoadingDetect onBitmapFailed")
    }

    override fun onResourceCleared(placeholder: Drawable?){
        LogProvider.getLogger().info("imageHelper", "LoadingDetect onResourceCleared")
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?){
        LogProvider.getLogger().info("imageHelper", "LoadingDetect onResourceReady")
        // Results that are not BitmapDrawable, such as GIFs, are only logged and leave the view
        // unchanged.
        if (resource is BitmapDrawable) {
            val bitmap = resource.bitmap
            viewRef.get()?.setImageBitmap(bitmap)
        }
    }
}

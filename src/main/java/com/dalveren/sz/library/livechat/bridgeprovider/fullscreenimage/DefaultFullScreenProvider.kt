/*
 * Shows images or videos full screen for a live chat request. Whenever LiveChatSdk has a
 * full-image provider, that provider takes the request. Otherwise the request becomes a MediaData
 * list, and ImageBrowserActivity is started for a result under REQUEST_CODE_FULL_SCREEN;
 * onActivityResult ignores that result.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.fullscreenimage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.library.livechat.LiveChatSdk
import com.dalveren.sz.library.livechat.utils.findFragmentActivity
import com.dalveren.sz.library.livechat.view.fullscreen.ImageBrowserActivity
import com.dalveren.sz.library.livechat.view.fullscreen.data.MediaData
import com.dalveren.sz.livechat.addon.fullscreenimage.FullScreenImageProvider
import com.dalveren.sz.livechat.addon.fullscreenimage.proto.FullscreenImageMessage

class DefaultFullScreenProvider(private val context: Context) : FullScreenImageProvider {

  companion object {
    const val REQUEST_CODE_FULL_SCREEN = 490
  }

  override fun onActivityResult(
    activity: Activity?,
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {

  }

  override fun handleRequest(request: FullscreenImageMessage) {

    if (LiveChatSdk.getFullImageProvider() != null) {
      LiveChatSdk.getFullImageProvider()?.showFullImage(context, request)
    } else {

      LogProvider.getLogger().info("FullScreenProvider", "showFullScreen req: $request")

      // medias wins when it is non-empty: each video is mapped with a start value of 0 and its
      // current time, and each other entry is mapped as an image. Otherwise every imageUrl becomes
      // an image, and if both are null the list is null.
      val mediaDataList = if (request.medias != null && request.medias?.isEmpty() != true) {
        request.medias?.mapNotNull { media ->
          if (media.isVideo) {
            MediaData.ofVideoDefault(media.imageUrl, media.mediaUrl, 0, media.curTime)
          } else {
            MediaData.ofImage(media.imageUrl)
          }
        }
      } else {
        request.imageUrls?.mapNotNull { MediaData.ofImage(it) }
      }

      context?.findFragmentActivity()?.let {
        val intent = Intent(context, ImageBrowserActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("curIndex", request.currentIndex)
        // With no media list, the bundle carries only curIndex.
        mediaDataList?.let {
          bundle.putParcelableArrayList("media", ArrayList(mediaDataList))
        }
        intent.putExtras(bundle)
        it.startActivityForResult(intent, REQUEST_CODE_FULL_SCREEN)
      }
    }
  }
}

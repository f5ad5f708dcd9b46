package com.dalveren.sz.library.livechat.view.fullscreen.util

import android.net.Uri
import com.google.android.exoplayer2.util.Util

/**
 * Tells the player which stream type a video URL holds, in the codes PlayerView.initPlayer takes:
 * 0 DASH, 1 SmoothStreaming, 2 HLS, 3 anything else (progressive).
 */
object UrlHelper {

    @JvmStatic
    fun getVideoType(url: String): Int {
        // ExoPlayer infers the type from the URL; RTSP and other types both count as progressive.
        return Util.inferContentType(Uri.parse(url)).coerceAtMost(3)
    }
}

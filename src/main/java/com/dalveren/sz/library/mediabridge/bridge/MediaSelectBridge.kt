/*
 * Turns a media-selection request into a media SDK job and opens the album picker for it.
 * handleRequest posts to the main thread, where startMediaJob builds a global config through the
 * shared MediaBridgeLauncher and copies the request into its general, album and camera sections.
 * It then registers the job with SSZMediaManager and opens the album with a callback handler bound
 * to this bridge. The companion's upload maps are shared by every bridge instance;
 * MediaStartUploadBridge reads finishedUploadIds.
 */
package com.dalveren.sz.library.mediabridge.bridge

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest
import com.dalveren.sz.library.mediabridge.media.MediaBridgeLauncher
import com.dalveren.sz.mediasdk.SSZMediaManager

class MediaSelectBridge(mContext: Activity) :
    BaseMediaBridge<MediaSelectRequest>(mContext, MediaSelectRequest::class.java) {

    companion object {
        val uploadTimestamps = HashMap<String, Long>()
        /**
         * Ids in this set make MediaStartUploadBridge reply with actionResult 1 instead of looking
         * up the database.
         */
        val finishedUploadIds = HashSet<String>()

        /**
         * A single launcher shared by all bridges, used both to build the config and to open the
         * album.
         */
        private var mediaJobHelper = MediaBridgeLauncher()
        private fun startMediaJob(bridge: MediaSelectBridge, request: MediaSelectRequest) {
            val config = mediaJobHelper.createGlobalConfig(bridge.activity)

            config.generalConfig.integrationType = request.source
            config.generalConfig.businessId = request.bizIdForMediaSDK
            // The folder name is per business id, so two requests with the same bizIdForMediaSDK
            // share one folder.
            config.generalConfig.mediaFolderName = "media_select_addon_" + request.bizIdForMediaSDK


            config.albumConfig.mediaType = request.mediaType
            config.albumConfig.maxCount = request.maxSelectCount
            // The request durations are scaled by 1000, so a value of 60 becomes 60000.
            config.albumConfig.minDuration = request.videoMiniDuration * 1000
            config.albumConfig.maxDuration = request.videoMaxDuration * 1000
            config.albumConfig.videoMaxSize = request.videoMaxSize

            if (request.mediaType == 0) {// media type 0 uses camera type 3
                config.cameraConfig.cameraType = 3
            } else {
                config.cameraConfig.cameraType = request.mediaType
            }
            config.cameraConfig.minDuration = request.videoMiniDuration * 1000
            config.cameraConfig.maxDuration = request.videoMaxDuration * 1000

            // The job id links the config to the album launch, so the job must be created before
            // openAlbum.
            val jobId = SSZMediaManager.getInstance().createMediaJob(config)

            mediaJobHelper.openAlbum(
                bridge.activity,
                jobId,
                MediaBridgeLauncher.MediaCallbackHandler(bridge)
            )
        }
    }

    override fun handleRequest(request: MediaSelectRequest) {
        // Both config creation and the album launch run on the main thread, whatever thread called
        // handleRequest.
        Handler(Looper.getMainLooper()).post {
            startMediaJob(this, request)
        }
    }

    override fun getModuleName(): String {
        return "mediaSelect"
    }

}

/*
 * Turns a media SDK's selection, compression and event callbacks into one response for
 * MediaSelectBridge, and builds the SDK's global configuration. openAlbum registers a callback
 * under a job id and opens the picker. When a selection arrives, mediaDidCompleteFromPage writes
 * video results straight into a JSON array indexed by source position and marks each image id as
 * pending. Each mediaDidCompleteCompress call then fills in one image or stores a compressed video
 * in the SQL table, and removes finished ids from the pending list. When that list is empty,
 * notifyIfAllDone sends the code, message and array once; ids only match if the selection callback
 * runs before the compression callbacks, since both use the job timestamp shared on
 * MediaSelectBridge.
 */
package com.dalveren.sz.library.mediabridge.media

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.library.mediabridge.bridge.MediaSelectBridge
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.sql.MediaInfoEntity
import com.dalveren.sz.library.mediabridge.sql.SqlHelper
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary
import com.dalveren.sz.mediasdk.SSZMediaCallBack
import com.dalveren.sz.mediasdk.SSZMediaComposeModel
import com.dalveren.sz.mediasdk.SSZMediaManager
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig
import com.dalveren.sz.mediasdk.config.SSZMediaCameraConfig
import com.dalveren.sz.mediasdk.config.SSZMediaEditConfig
import com.dalveren.sz.mediasdk.config.SSZMediaExportConfig
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig
import com.dalveren.sz.mediasdk.data.SSZMediaResult
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile
import com.dalveren.sz.mediasdk.external.event.SSZMediaBaseTrackEvent

class MediaBridgeLauncher {
    /**
     * The results array, resultCode and message are only ever appended to or overwritten, never
     * cleared, so they build up over the life of the instance.
     */
    class MediaCallbackHandler(var bridge: MediaSelectBridge) : SSZMediaCallBack {
        /**
         * Starts at 0 and every failure path sets it to 1; nothing resets it, so one failed file
         * makes the final response report 1.
         */
        private var resultCode = 0

        // Ids of selected images still waiting for their compression result
        private var pendingJobIds: ArrayList<String>? = null
        /**
         * Has one slot per selected file, addressed by the SDK's sourceIndex; slots start as empty
         * strings and are replaced by JSON objects as results arrive.
         */
        private val results = JsonArray()
        /**
         * Only the latest failure text survives, because each failure path overwrites it.
         */
        private var message = ""

        override fun mediaDidCompleteFromPage(jobId: String?, mediaResult: SSZMediaResult?) {
            try {
                LogProvider.getLogger().info("MediaBridge", "mediaDidCompleteFromPage $jobId")
                // Without both values nothing can be indexed, so no response is sent and
                // pendingJobIds keeps whatever it held.
                if (mediaResult == null || jobId == null) {
                    return
                }
                val timestamp = System.currentTimeMillis()
                val videoFileResults = mediaResult.files

                // Pre-fills the array because results.set(sourceIndex, ...) can only overwrite an
                // existing slot; Gson's set throws for an index past the end.
                for (i in 0 until videoFileResults.size) {
                    results.add("")
                }
                // A fresh list replaces any earlier one and starts a new round of waiting for
                // images.
                pendingJobIds = ArrayList()

                for (mediaSelectResult in videoFileResults) {
                    LogProvider.getLogger().info("MediaBridge", "mediaSelectResult ${mediaSelectResult.sourceIndex} isVideo ${mediaSelectResult.isVideo}")
                    // Every file of the job stores the same timestamp; mediaDidCompleteCompress
                    // reads it back to rebuild the same ids.
                    MediaSelectBridge.uploadTimestamps.put(jobId, timestamp)
                    // With timestamp 5000, jobId "j" and sourceIndex 3 the id is "5000j3";
                    // mediaDidCompleteCompress concatenates the same parts, so both callbacks
                    // agree on it.
                    val id = "$timestamp$jobId${mediaSelectResult.sourceIndex}"
                    // Videos are answered at once from the original file, while images wait for
                    // their compressed output.
                    if (mediaSelectResult.isVideo) {
                        val videoMetaData = MediaMetadataRetriever()
                        val originalUri = mediaSelectResult.originalUri
                        val videoPath: String = Uri.parse(originalUri).path ?: ""
                        videoMetaData.setDataSource(videoPath)
                        val videoCoverOriginalUri = mediaSelectResult.videoCoverOriginalUri
                        val videoCoverFilePath: String = Uri.parse(videoCoverOriginalUri).path ?: ""
                        // Each key falls back to 0 when the retriever has no value; a non-numeric
                        // value would throw in toInt, which sends control to the catch block and
                        // skips the rest of this call.
                        val width = videoMetaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
                        val height = videoMetaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
                        val duration = videoMetaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
                        videoMetaData.release()
                        val resultMap = JsonObject()
                        resultMap.addProperty("id", id)
                        // Type 2 marks a video and status 2 a finished entry; images use type 1,
                        // and failed compressions use status 3.
                        resultMap.addProperty("type", 2)
                        resultMap.addProperty("status", 2)
                        resultMap.addProperty("width", width)
                        resultMap.addProperty("height", height)
                        // The cover is inlined as a JPEG data URL, so it travels inside the
                        // response itself.
                        resultMap.addProperty("videoCover", "data:image/jpeg;base64,${bridge.encodeFileToBase64(videoCoverFilePath)}")
                        resultMap.addProperty("videoDuration", duration)
                        LogProvider.getLogger().info("MediaBridge", "mediaSelectResult set ${mediaSelectResult.sourceIndex} id $id , size ${results.size()}")
                        this.results.set(mediaSelectResult.sourceIndex, resultMap)
                        // The id is recorded on MediaSelectBridge; mediaDidCompleteCompress
                        // removes it again after it saves the compressed video.
                        MediaSelectBridge.finishedUploadIds.add(id)
                    } else {
                        // pendingJobIds was assigned just above, so this add always runs.
                        pendingJobIds?.add(id)
                    }
                }

                // If no images were selected the list is empty and the response goes out now;
                // otherwise compression callbacks complete it.
                notifyIfAllDone()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Called once per compressed file. It rebuilds the file's id from the job timestamp, then
         * either saves video info to SQL or fills the image's slot, and sends the response once no
         * image is pending.
         */
        override fun mediaDidCompleteCompress(jobId: String?, mediaCompressFile: SSZMediaResultFile?, errorCode: Int) {
            val resultMap = JsonObject()
            var pendingId: String? = null
            try {
                // A null jobId sets the failure code but sends nothing, because no pending id can
                // be removed.
                if (jobId == null) {
                    resultCode = 1
                    message = "jobId null"
                    LogProvider.getLogger().info("MediaBridge", message)
                } else {
                    // Read before the null check so the success branch can use it; it is null when
                    // mediaCompressFile is null.
                    val compressedUri = mediaCompressFile?.compressedUri
                    if (mediaCompressFile == null) {
                        resultCode = 1
                        message = "mediaCompressFile null"
                        LogProvider.getLogger().info("MediaBridge", message)
                        // These early returns leave pendingJobIds unchanged and send nothing.
                        return
                    }
                    // mediaDidReceiveEvent removes the timestamp on event_compress_completed, so a
                    // compression result that arrives after that event is dropped here.
                    if (!MediaSelectBridge.uploadTimestamps.containsKey(jobId)) {
                        LogProvider.getLogger().info("MediaBridge", "mediaDidCompleteCompress not containsKey $jobId")
                        resultCode = 1
                        message = "compress not exist compress job"
                        LogProvider.getLogger().info("MediaBridge", message)
                        return
                    }
                    val timestamp = MediaSelectBridge.uploadTimestamps[jobId]!!
                    val id = "$timestamp$jobId${mediaCompressFile.sourceIndex}"
                    pendingId = id
                    if (errorCode == 0) {
                        LogProvider.getLogger().info("MediaBridge", "CompleteCompress success $id")
                        // A null compressedUri throws here; the catch block then records the
                        // error, removes the pending id set just above and notifies.
                        if (compressedUri!!.isEmpty()) {
                            resultCode = 1
                            message = "compressedUri is empty"
                            LogProvider.getLogger().info("MediaBridge", message)
                            // An empty output still counts as done for this image, so the
                            // remaining images can still complete the response.
                            pendingJobIds?.remove(id)
                            notifyIfAllDone()
                            return
                        }
                        val compressedFilePath: String = Uri.parse(compressedUri).path ?: ""
                        // Compressed videos go to the SQL table, not the results array, because
                        // their slot was already filled in mediaDidCompleteFromPage.
                        if (mediaCompressFile.isVideo) {
                            val videoMetaData = MediaMetadataRetriever()
                            videoMetaData.setDataSource(compressedFilePath)
                            val compressedVideoCoverUri = mediaCompressFile.compressedVideoCoverUri
                            // A missing cover URI is parsed as an empty string instead of passing
                            // null to Uri.parse.
                            val compressedVideoCover: String = Uri.parse(compressedVideoCoverUri ?: "").path ?: ""
                            val width = videoMetaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
                            val height = videoMetaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
                            val duration = videoMetaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
                            videoMetaData.release()
                            val media = MediaInfoEntity(
                                id = id,
                                type = 2,
                                width = width,
                                height = height,
                                videoCoverFilePath = compressedVideoCover,
                                videoFilePath = compressedFilePath,
                                videoDuration = duration,
                                status = 2,
                                lastUpdateTime = timestamp
                            )
                            // The row is stored with the selection timestamp as lastUpdateTime, so
                            // it shares its id and time with the earlier video result.
                            SqlHelper.instance.insert(media)
                            // Once the compressed file is saved, the id is taken off
                            // MediaSelectBridge's finished list.
                            if (MediaSelectBridge.finishedUploadIds.contains(id)) {
                                MediaSelectBridge.finishedUploadIds.remove(id)
                            }
                        } else {
                            val options = BitmapFactory.Options()
                            // Reads only the file header, filling outWidth and outHeight without
                            // allocating a bitmap; decodeFile returns null in this mode.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(compressedFilePath, options)
                            val outHeight = options.outHeight
                            val outWidth = options.outWidth
                            resultMap.addProperty("id", id)
                            resultMap.addProperty("type", 1)
                            resultMap.addProperty("status", 2)
                            resultMap.addProperty("width", outWidth)
                            resultMap.addProperty("height", outHeight)
                            // Images carry both the inlined JPEG data and the file path of the
                            // compressed output.
                            resultMap.addProperty("image", "data:image/jpeg;base64,${bridge.encodeFileToBase64(compressedFilePath)}")
                            resultMap.addProperty("imageFilePath", compressedFilePath)
                            LogProvider.getLogger().info("MediaBridge", "mediaDidCompleteCompress set ${mediaCompressFile.sourceIndex} id $id , size ${results.size()}")
                            this.results.set(mediaCompressFile.sourceIndex, resultMap)
                            pendingJobIds?.remove(id)
                        }
                    } else {
                        LogProvider.getLogger().info("MediaBridge", "CompleteCompress failed $id")
                        resultMap.addProperty("id", id)
                        resultMap.addProperty("type", if (mediaCompressFile.isVideo) 2 else 1)
                        resultMap.addProperty("status", 3)
                        resultCode = 1
                        message = "compress failed errorCode $errorCode"
                        LogProvider.getLogger().info("MediaBridge", message)
                        // A failed video already has a status 2 slot from
                        // mediaDidCompleteFromPage. The failure is therefore sent as a separate
                        // progress event instead of overwriting that slot, and because videos were
                        // never pending, nothing is removed.
                        if (mediaCompressFile.isVideo) {
                            LogProvider.getLogger().info("MediaBridge", "video compress failed $id")
                            val obj = JsonObject()
                            obj.addProperty("id", id)
                            obj.addProperty("status", 3)
                            bridge.sendEvent(
                                "MEDIA_SELECT_UPLOAD_PROGRESS_EVENT",
                                obj
                            )
                        } else {
                            this.results.set(mediaCompressFile.sourceIndex, resultMap)
                            pendingJobIds?.remove(id)
                        }
                    }
                    // Runs after every branch, including the video branches, which leave the list
                    // as it was; once the response has gone, pendingJobIds is null and this check
                    // is false.
                    if (pendingJobIds?.isEmpty() == true) {
                        notifyIfAllDone()
                    }
                }
            } catch (e: java.lang.Exception) {
                resultCode = 1
                message = "compress error $e"
                LogProvider.getLogger().info("MediaBridge", message)
                // pendingId is set only after the timestamp lookup succeeds, so an exception
                // before that point removes nothing.
                pendingId?.let { pendingJobIds?.remove(it) }
                notifyIfAllDone()
            }
        }

        /**
         * Upload callbacks are left empty; results come only from the page and compress callbacks.
         */
        override fun mediaDidCompleteUpload(jobId: String?, model: SSZMediaComposeModel?) {

        }

        override fun mediaDidReceivePageTrackEvent(
            pageType: Int,
            pageName: String?,
            event: SSZMediaBaseTrackEvent?
        ) {
            super.mediaDidReceivePageTrackEvent(
                pageType,
                pageName,
                event
            )
        }

        override fun mediaDidReceiveEvent(jobId: String?, eventName: String?, params: Any?) {
            try {
                when (eventName) {
                    "event_compress_completed" -> {
                        // Removing the job's entry keeps finished jobs out of the shared
                        // uploadTimestamps map.
                        jobId?.let { MediaSelectBridge.uploadTimestamps.remove(it) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun mediaDidReceiveUploadProcess(
            jobId: String?,
            filePath: String?,
            progress: Float
        ) {

        }

        override fun mediaDidCompressFirstFrame(
            jobId: String?,
            sourceIndex: Int,
            isCompressedSuccess: Boolean,
            imagePath: String?
        ) {
            super.mediaDidCompressFirstFrame(
                jobId,
                sourceIndex,
                isCompressedSuccess,
                imagePath
            )
        }

        // Sends the collected results once no image is left waiting for compression
        private fun notifyIfAllDone() {
            // Setting pendingJobIds to null after sending makes the response go out at most once
            // per mediaDidCompleteFromPage round; calls before the first round find null and do
            // nothing.
            pendingJobIds?.let {
                if (it.isEmpty()) {
                    bridge.sendResponse(MediaResponse(resultCode, message, results))
                    pendingJobIds = null
                }
            }
        }
    }

    fun openAlbum(activity: Activity, jobId: String, callBack: SSZMediaCallBack) {
        LogProvider.getLogger().info("MediaBridge", "callAlbum new jobId=$jobId")
        // The observer is registered before the page opens, so callbacks for this jobId reach
        // callBack.
        SSZMediaManager.getInstance().registerObserver(jobId, callBack)
        SSZMediaManager.getInstance().openMediaWithJobId(activity, jobId)
    }

    fun createGlobalConfig(context: Context): SSZMediaGlobalConfig {
        // The SDK library is initialized with the context before any config object is created.
        MediaSDKSupportLibrary.initWith(context)
        val builder = SSZMediaGlobalConfig.Builder()
        val generalConfig = SSZMediaGeneralConfig()
        generalConfig.integrationType = 0
        builder.setGeneralConfig(generalConfig)
        val cameraConfig = SSZMediaCameraConfig()
        cameraConfig.cameraType = 3
        cameraConfig.videoMode = 0
        cameraConfig.cameraSelectedMode = 0
        // The camera and album use the same 1 to 180 s duration range, in milliseconds.
        cameraConfig.minDuration = 1000
        cameraConfig.maxDuration = 180000
        builder.setCameraConfig(cameraConfig)
        val albumConfig = SSZMediaAlbumConfig()
        albumConfig.mediaType = 3
        // Album selection is limited to 9 files.
        albumConfig.maxCount = 9
        albumConfig.minDuration = 1000
        albumConfig.maxDuration = 180000
        albumConfig.videoMaxSize = 30
        builder.setAlbumConfig(albumConfig)
        val editConfig = SSZMediaEditConfig()
        editConfig.videoMenus = intArrayOf(1)
        builder.setEditConfig(editConfig)
        val exportConfig = SSZMediaExportConfig()
        exportConfig.pictureMaxWidth = 1080
        exportConfig.pictureQuality = 80
        exportConfig.videoMaxWidth = 640
        exportConfig.videoFPS = 24
        exportConfig.videoBitrate = 1500
        exportConfig.videoBiz = 103
        builder.setExportConfig(exportConfig)
        return builder.build()
    }
}

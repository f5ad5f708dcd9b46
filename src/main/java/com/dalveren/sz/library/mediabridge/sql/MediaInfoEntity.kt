/*
 * Describes one media item through its local file paths, remote URLs, dimensions, processing
 * status and timing, with column-name constants that match the property names one to one. Its type
 * field uses the TYPE codes for image or video, and its status field uses one of seven STATUS
 * codes covering compression and upload.
 */
package com.dalveren.sz.library.mediabridge.sql

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class. The defaults of 0 for type and
 * status match none of the TYPE or STATUS codes below.
 */
@Keep
data class MediaInfoEntity(
    val id: String,
    val type: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val imageFilePath: String = "",
    val videoCoverFilePath: String = "",
    val videoFilePath: String = "",
    val imageUrl: String = "",
    val videoCoverUrl: String = "",
    val videoUrl: String = "",
    val videoDuration: Int = 0,
    val status: Int = 0,
    val lastUpdateTime: Long = 0L,
    val uploadCostTime: Long = 0L
) {
    companion object {
        const val COLUMN_ID = "id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_WIDTH = "width"
        const val COLUMN_HEIGHT = "height"
        const val COLUMN_IMAGE_PATH = "imageFilePath"
        const val COLUMN_VIDEO_COVER_PATH = "videoCoverFilePath"
        const val COLUMN_VIDEO_PATH = "videoFilePath"
        const val COLUMN_IMAGE_URL = "imageUrl"
        const val COLUMN_VIDEO_COVER_URL = "videoCoverUrl"
        const val COLUMN_VIDEO_URL = "videoUrl"
        const val COLUMN_VIDEO_DURATION = "videoDuration"
        const val COLUMN_STATUS = "status"
        const val COLUMN_LAST_UPDATE_TIME = "lastUpdateTime"
        const val COLUMN_UPLOAD_COST_TIME = "uploadCostTime"


        const val TYPE_IMAGE = 0x0001
        const val TYPE_VIDEO = 0x0002

        const val STATUS_COMPRESSING = 0x0001
        const val STATUS_COMPRESSION_SUCCESS = 0x0002
        const val STATUS_COMPRESSION_FAIL = 0x0003
        const val STATUS_UPLOADING = 0x0004
        const val STATUS_UPLOAD_SUCCESS = 0x0005
        const val STATUS_UPLOAD_FAIL = 0x0006
        const val STATUS_UPLOAD_CANCEL = 0x0007

    }
}

/*
 * Holds the event keys for the video call part of EKYC tracking; each value starts with ekyc_ and
 * is lower case, unlike the trace step names.
 */
package com.dalveren.bke.biz.auth.videoauth.tracker;

public class VideoAuthTracker {
    /**
     * 视频通话事件
     */
    public interface VideoAuthTrackEvent {

        /**
         * 拨号音
         */
        String VIDEO_CALL_DIAL = "ekyc_vc_dududu";

        /**
         * 点击上传准备
         */
        String UPLOAD_ID_CAMERA = "ekyc_upload_id_camera";

        /**
         * 视频通话接通
         */
        String VIDEO_CALL_CONNECTED = "ekyc_vc_connected";

    }

}

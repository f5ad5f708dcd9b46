/*
 * Builds camera publishers and their recording settings. Both create methods construct an
 * SSZMediaPublisher, set its device id to a log folder path under the base path for the given
 * action id, and give it a RecordConfig from createCameraConfig. The default variant passes null,
 * which leaves stabilization off.
 */
package com.dalveren.sz.mediasdk.ui.util;

import android.content.Context;

import com.dalveren.sz.mediacamera.apis.SSZMediaPublisher;
import com.dalveren.sz.mediacamera.config.RecordConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaCameraConfig;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;

public class CameraApiFactory {

    public static RecordConfig createCameraConfig(SSZMediaCameraConfig mediaCameraConfig) {
        RecordConfig config = new RecordConfig();
        config.setRotation(1);
        if (null != mediaCameraConfig) {
            // Stabilization is on only when the camera facing value equals 1. Any other facing, or
            // a null config, leaves it off.
            config.setStabilized(mediaCameraConfig.getCameraFacing() == 1);
        } else {
            config.setStabilized(false);
        }
        config.setMirrored(true);
        config.setAudioEnabled(true);
        config.setVideoBitrate(2000);
        config.setFrameRate(25);
        config.setKeyFrameInterval(25);
        config.setAudioMode(2);
        return config;
    }

    public static SSZMediaPublisher createDefaultCameraApi(Context context, String actionId) {
        SSZMediaPublisher api = new SSZMediaPublisher(context);
        // The device id is built as a path: the base path for this action id followed by
        // /SSZVideoPush/log.
        api.setDeviceId(MediaSDKFileUtils.getBasePath(context, actionId) + "/SSZVideoPush/log");
        api.setConfig(createCameraConfig(null));
        return api;
    }

    public static SSZMediaPublisher createCameraApi(Context context, String actionId, SSZMediaCameraConfig mediaCameraConfig) {
        SSZMediaPublisher api = new SSZMediaPublisher(context);
        api.setDeviceId(MediaSDKFileUtils.getBasePath(context, actionId) + "/SSZVideoPush/log");
        api.setConfig(createCameraConfig(mediaCameraConfig));
        return api;
    }
}

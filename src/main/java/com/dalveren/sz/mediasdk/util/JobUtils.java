package com.dalveren.sz.mediasdk.util;

import com.dalveren.sz.mediasdk.MediaEditPageCallBack;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.SSZMediaCallBack;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaEditConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaExportConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaMusicConfig;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;

/**
 * Reads a media job's settings and callbacks by job id. A job that is gone reads as a default
 * config and null callbacks.
 */
public final class JobUtils {
    private static final int DEFAULT_PICTURE_MAX_SIDE = 1080;
    private static final int DEFAULT_PICTURE_QUALITY = 80;
    private static final int DEFAULT_VIDEO_MAX_SIDE = 640;
    private static final int DEFAULT_VIDEO_FPS = 24;
    private static final int DEFAULT_VIDEO_BITRATE = 1500;

    private JobUtils() {
    }

    public static SSZMediaJob getJob(String jobId) {
        return jobId == null ? null : SSZMediaManager.getInstance().getJob(jobId);
    }

    private static SSZMediaGlobalConfig getGlobalConfig(String jobId) {
        SSZMediaJob job = getJob(jobId);
        SSZMediaGlobalConfig config = job == null ? null : job.getGlobalConfig();
        if (config == null) {
            config = new SSZMediaGlobalConfig();
        }
        config.checkParams();
        return config;
    }

    public static SSZMediaGeneralConfig getGeneralConfig(String jobId) {
        return getGlobalConfig(jobId).getGeneralConfig();
    }

    public static SSZMediaAlbumConfig getAlbumConfig(String jobId) {
        return getGlobalConfig(jobId).getAlbumConfig();
    }

    public static SSZMediaEditConfig getEditConfig(String jobId) {
        return getGlobalConfig(jobId).getEditConfig();
    }

    public static SSZMediaExportConfig getExportConfig(String jobId) {
        return getGlobalConfig(jobId).getExportConfig();
    }

    public static SSZMediaMusicConfig getMusicConfig(String jobId) {
        return getGlobalConfig(jobId).getMusicConfig();
    }

    public static SSZMediaCallBack getMediaCallback(String jobId) {
        SSZMediaJob job = getJob(jobId);
        return job == null ? null : job.getMediaCallBack();
    }

    public static MediaEditPageCallBack getPageCallback(String jobId) {
        SSZMediaJob job = getJob(jobId);
        return job == null ? null : job.getMediaEditPageCallBack();
    }

    public static String getBusinessId(String jobId) {
        return getGeneralConfig(jobId).getBusinessId();
    }

    /**
     * Key of settings kept per business, such as whether a notice was shown.
     */
    public static String getJobKey(String jobId) {
        return String.valueOf(getBusinessId(jobId));
    }

    /**
     * The edit menu types of the job, in bar order: its menu list, or else its video menus (all a
     * host such as the web bridge sets); each menu still shows only for the media kinds listing it.
     */
    public static int[] getJobIds(String jobId) {
        SSZMediaEditConfig edit = getEditConfig(jobId);
        return edit.getMenuArrays() != null ? edit.getMenuArrays() : edit.getVideoMenus();
    }

    public static String getJobUploadText(String jobId) {
        return getGeneralConfig(jobId).getUploadText();
    }

    public static boolean isLongVideoJob(String jobId) {
        return getAlbumConfig(jobId).isLongVideo();
    }

    public static String getComposeId(String jobId) {
        return jobId;
    }

    public static String getSubDirName(String jobId) {
        return jobId;
    }

    /**
     * The business folder of the job (media folder name, else business id).
     */
    public static String getBasePath(String jobId) {
        SSZMediaGeneralConfig general = getGeneralConfig(jobId);
        String folder = general.getMediaFolderName() != null ? general.getMediaFolderName() : general.getBusinessId();
        return MediaSDKFileUtils.getBusinessPath(MediaSDKSupportLibrary.get().getApplicationContext(), folder);
    }

    public static String getJobDir(String jobId) {
        return MediaSDKFileUtils.getJobDir(MediaSDKSupportLibrary.get().getApplicationContext(), jobId);
    }

    public static int getMaxSide(String jobId) {
        int side = getExportConfig(jobId).getPictureMaxWidth();
        return side > 0 ? side : DEFAULT_PICTURE_MAX_SIDE;
    }

    public static int getQuality(String jobId) {
        int quality = getExportConfig(jobId).getPictureQuality();
        return quality > 0 ? quality : DEFAULT_PICTURE_QUALITY;
    }

    public static int getMaxResolution(String jobId) {
        int side = getExportConfig(jobId).getVideoMaxWidth();
        return side > 0 ? side : DEFAULT_VIDEO_MAX_SIDE;
    }

    public static int getVideoFps(String jobId) {
        int fps = getExportConfig(jobId).getVideoFPS();
        return fps > 0 ? fps : DEFAULT_VIDEO_FPS;
    }

    /**
     * Target video bitrate in kbps; the same for every duration.
     */
    public static int getVideoBitrate(String jobId, long duration) {
        int bitrate = getExportConfig(jobId).getVideoBitrate();
        return bitrate > 0 ? bitrate : DEFAULT_VIDEO_BITRATE;
    }

    public static int getVideoBiz(String jobId) {
        return getExportConfig(jobId).getVideoBiz();
    }
}

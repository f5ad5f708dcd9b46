/*
 * Static fallback bodies for KtpCameraCallback; an implementation can delegate a method to the
 * matching helper, passing itself as callback. Most return fixed values (false, true, 500, null or
 * a KtpUploadApi path) without reading their arguments. forwardIdentifyResult and resolveTitle
 * call back into the callback, and onCaptureFinished takes no action.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc;

import android.app.Activity;

import com.dalveren.bke.biz.auth.videoauth.api.KtpUploadApi;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;

import java.util.HashMap;

// Default implementations for KtpCameraCallback
public final class KtpCameraHelper {

    public static boolean isCaptureBlocked(KtpCameraCallback callback,KtpCameraActivity activity) {
        return false;
    }

    public static boolean isCameraLocked(KtpCameraCallback callback){
        return false;
    }

    public static boolean isFlashDisabled(KtpCameraCallback callback) {
        return false;
    }

    public static int getMaxCaptureCount(KtpCameraCallback callback) {
        // Constant 500; the callback is not consulted.
        return 500;
    }

    public static boolean shouldShowGuide(KtpCameraCallback callback,KtpCameraActivity activity) {
        return true;
    }

    /**
     * The v2 OCR path constant from KtpUploadApi.
     */
    public static String getOcrUploadPath(KtpCameraCallback callback) {
        return KtpUploadApi.OCR_IDENTITY_PHOTO_PATH;
    }

    public static boolean shouldRetryOnError(KtpCameraCallback callback,KtpCameraActivity activity,int index, String errorCode) {
        return false;
    }

    /**
     * Raw HashMap, returned as null; KtpRequestService.getUploadHeaders replaces a null map with
     * its one-entry default.
     */
    public static HashMap getUploadHeaders(KtpCameraCallback callback) {
        return null;
    }

    /**
     * Drops cameraTitle and tip and hands only the activity and data to callback.navigateToResult.
     */
    public static void forwardIdentifyResult(KtpCameraCallback callback,Activity activity, KtpIdentifyResp data, String cameraTitle, String tip) {
        callback.navigateToResult(activity, data);
    }

    public static boolean onUploadRetry(KtpCameraCallback callback,KtpCameraActivity activity,int index, String code) {
        return false;
    }

    public static boolean onUploadError(KtpCameraCallback callback,KtpCameraActivity activity,String code, String msg, String cameraTitle) {
        return false;
    }

    /**
     * isNewTicket has no effect; the title always comes from callback.getCameraTitle.
     */
    public static String resolveTitle(KtpCameraCallback callback,boolean isNewTicket) {
        return callback.getCameraTitle();
    }

    public static void onCaptureFinished(KtpCameraCallback callback,Activity activity, KtpIdentifyResp data) {
    }

    public static String getIdBackUploadPath(KtpCameraCallback callback) {
        return KtpUploadApi.ID_PHOTO_BACK_UPLOAD_PATH;
    }

    public static boolean isAutoCapture(KtpCameraCallback callback) {
        return false;
    }


}

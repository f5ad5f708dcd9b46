/*
 * Service contract for the ID-card camera flow. KtpRequestService fetches it from ServiceRegistry,
 * and KtpCameraHelper holds fallback bodies for many of its methods.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc;

import android.app.Activity;

import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleCallback;

import java.util.HashMap;

public interface KtpCameraCallback extends ActivityLifecycleCallback {

    void onIdentifySuccess(Activity activity, KtpIdentifyResp data, String cameraTitle, String tip);

    void navigateToResult(Activity activity, KtpIdentifyResp data);

    void onCameraStarted(Activity activity);

    boolean onOcrError(KtpCameraActivity activity, int index, String errorCode);

    boolean onCameraError(KtpCameraActivity activity, int index, String errorCode);

    boolean onUploadFailed(KtpCameraActivity activity, String errorCode, String msg, String cameraTitle);

    String getOcrPathForScene(boolean isPrScene);

    boolean isAutoCaptureEnabled();

    int getOcrCount();

    boolean isFlashOn();

    boolean isCaptureAllowed(KtpCameraActivity kc);

    boolean isCaptureEnabled();

    int getMaxRetryCount();

    /**
     * The interface keeps no state, so the implementation stores the count that getRetryCount and
     * setRetryCount read and write.
     */
    int getRetryCount();

    void setRetryCount(int count);

    String getCameraTitle();

    boolean shouldShowGuide(KtpCameraActivity activity);

    String getOcrUploadPath();

    /**
     * May return null; KtpRequestService then sends a fresh map with the single header tinteger =
     * 60000.
     */
    HashMap<String, String> getUploadHeaders();

    String getPageTitle();
}

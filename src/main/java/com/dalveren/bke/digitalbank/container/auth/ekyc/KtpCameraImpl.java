/*
 * Camera-side callback for KTP ID capture. It forwards lifecycle events to
 * ActivityLifecycleDispatcher, supplies settings such as the OCR retake limit and endpoint paths,
 * and decides what the camera screen does after an upload. A successful identify routes to a React
 * Native page with the photo response and extra params. A failed upload is sorted by its error
 * code into accepting the photo, a logout dialog, a retake dialog, a tip or a toast. Two counters
 * live on the one shared instance: retryCount, which only grows within this class, and photoSeq,
 * which only setRetryCount writes.
 */
package com.dalveren.bke.digitalbank.container.auth.ekyc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraActivity;
import com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraCallback;
import com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraHelper;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.auth.api.AuthApi;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.ReactManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.HashMap;

import ph.seabank.seabank.R;

public class KtpCameraImpl implements KtpCameraCallback {

    /**
     * Tag used when logging a failed parse of the extra params.
     */
    public static final String TAG = "KtpCameraActivityImpl";
    /**
     * Retake limit used when no high config is loaded or it has no eKYC section.
     */
    private static final int DEFAULT_OCR_COUNT = 20;
    /**
     * Number of retake dialogs shown for OCR-quality errors; once it reaches getOcrCount(),
     * onUploadFailed accepts the photo instead of asking again.
     */
    private int retryCount;
    /**
     * Written by setRetryCount and read by getRetryCount; AuthModule sets it to 0 when the user
     * becomes unauthorized.
     */
    private int photoSeq;

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Lifecycle overrides hand each event straight to ActivityLifecycleDispatcher with this
        // callback as the source.
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, permissions, requestCode);
    }

    @Override
    public void onCreatePersistent(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, outState);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnRestart(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onCreate(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, outState, outPersistentState);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent ev, boolean result) {
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, ev, result);
    }

    @Override
    public int getOcrCount() {
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (highConfig == null)
            return DEFAULT_OCR_COUNT;
        // The cast requires any non-null high config to be a BankingConfigResp; any other type
        // throws ClassCastException.
        BankingConfigResp configResp = (BankingConfigResp) highConfig;
        BankingConfigResp.EkycConfig ekycConfig = configResp.ekycConfig;
        // A present ekycConfig's maxOcrRetakeLimit is used as is, so a limit of 0 makes the first
        // quality error accept the photo (retryCount 0 >= 0).
        return ekycConfig == null ? DEFAULT_OCR_COUNT : ekycConfig.maxOcrRetakeLimit;
    }

    @Override
    public String getOcrUploadPath() {
        return KtpCameraHelper.getIdBackUploadPath(this);
    }

    @Override
    public String getOcrPathForScene(boolean isPrScene) {
        // The PR scene uses the PR OCR path; every other scene uses the identity-photo OCR path.
        return isPrScene ? AuthApi.prOcrPath : AuthApi.ocrIdentityPhotoPath;
    }

    @Override
    public int getRetryCount() {
        // Returns photoSeq, not the retryCount field that onUploadFailed compares against the
        // limit.
        return photoSeq;
    }

    @Override
    public void onIdentifySuccess(Activity activity, KtpIdentifyResp resp, String nextPagePath, String extraParams) {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        // photoInfo holds the response serialized to a JSON string, nested as text inside the
        // params object.
        jsonObject.addProperty("photoInfo", GsonUtils.toJson(resp));
        try {
            // A null extraParams is stored as JSON null. Text that is not valid JSON, or not a
            // JSON object, throws. In that case the failure is logged, the key is left out, and
            // navigation still goes ahead.
            jsonObject.add("extraParams",
                    extraParams == null ? null : JsonParser.parseString(extraParams).getAsJsonObject());
        } catch (Exception e) {
            SLog.verbose(TAG, "JsonParser.parseString exception " + e);
        }
        bundle.putString("params", jsonObject.toString());
        // Adds a key_interceptor list with one entry, interceptor_rn, next to params in the
        // extras.
        bundle.putStringArray("key_interceptor", new String[]{"interceptor_rn"});
        AdapterCore.getRouterAdapterHandler().navigateWithParams(activity, ReactManager.get().adaptRnPath(nextPagePath), bundle);
    }

    @Override
    public String getCameraTitle() {
        return KtpCameraHelper.getOcrUploadPath(this);
    }

    @Override
    public int getMaxRetryCount() {
        return KtpCameraHelper.getMaxCaptureCount(this);
    }

    @Override
    public void onCameraStarted(Activity activity) {
        AdapterCore.getRouterAdapterHandler().navigate(activity, "/app/main");
    }

    @Override
    public boolean isCaptureEnabled() {
        // Fixed answers: capture, guide, auto-capture and flash are on, and isCaptureAllowed
        // answers false.
        return true;
    }

    @Override
    public boolean shouldShowGuide(KtpCameraActivity ktpCameraActivity) {
        return true;
    }

    @Override
    public boolean isCaptureAllowed(KtpCameraActivity activity) {
        return false;
    }

    @Override
    public boolean isAutoCaptureEnabled() {
        return true;
    }

    @Override
    public boolean isFlashOn() {
        return true;
    }

    @Override
    public HashMap getUploadHeaders() {
        // Upload headers come from KtpCameraHelper.
        return KtpCameraHelper.getUploadHeaders(this);
    }

    @Override
    public boolean onUploadFailed(KtpCameraActivity ktpCameraActivity, String photoUrl, String code, String msg) {
        // Looked up once here because two branches relabel this button to "use photo".
        TextView usePhoto = ktpCameraActivity.findViewById(R.id.usePhoto);
        // Codes are compared as decimal strings, so "4051102" matches here. A null or unknown code
        // matches no branch and ends in the toast. This branch builds a response that carries only
        // the photo URL and hands it to the activity as an identify result.
        if (String.valueOf(4051102).equals(code)) {
            KtpIdentifyResp resp = new KtpIdentifyResp();
            resp.idPhotoUrl = photoUrl;
            ktpCameraActivity.onIdentifyResult(resp);
        } else if (String.valueOf(KtpIdentifyResp.CODE_SECURITY_ERROR).equals(code)) {
            // A security error opens the dialog whose positive button logs the user out.
            onOcrError(ktpCameraActivity, R.string.bke_title_antifraud_ocr, msg);

        } else if (String.valueOf(KtpIdentifyResp.CODE_OCR_ERROR_2).equals(code)) {
            // This code shows a retake dialog without touching retryCount.
            onCameraError(ktpCameraActivity, R.string.bke_title_ocr_failed, msg);

        } else if (String.valueOf(4051106).equals(code)) {
            // The photo URL is kept, the button becomes "use photo", and the server message is
            // shown as a tip instead of a dialog.
            ktpCameraActivity.setPhotoUrl(photoUrl);
            usePhoto.setText(R.string.bke_bt_use_photo);
            ktpCameraActivity.showTipsMessage(msg);

        } else if (String.valueOf(KtpIdentifyResp.CODE_OCR_ERROR).equals(code)
                || String.valueOf(4051105).equals(code)//证件不够清晰
                || String.valueOf(4051104).equals(code)) {//证件图像反光

            // With the default limit of 20, the first 20 quality errors raise retryCount from 0 to
            // 20 and each shows a retake dialog. The 21st finds 20 >= 20, accepts the photo with a
            // fixed tip and posts a tracking event.
            if (retryCount >= getOcrCount()) {
                ktpCameraActivity.setPhotoUrl(photoUrl);
                usePhoto.setText(R.string.bke_bt_use_photo);
                ktpCameraActivity.showTipsMessage(ktpCameraActivity.getString(R.string.bke_ekyc_error_image_fail_qc));
                // The activity's tracking params get an extra status marking the text as not
                // extracted.
                HashMap<String, Object> map = ktpCameraActivity.buildTrackingParams();
                map.put("ocr_extract_status", "UNABLE_TO_EXTRACT");
                ShopeeTrackingSDK.postCustom("ekyc_upload_id_camera", "photo_taken_error", "", "view", map);

            } else {
                // The counter is raised before the dialog opens, so every retake dialog shown
                // counts toward the limit.
                retryCount++;
                if (String.valueOf(4051105).equals(code)) {//证件不够清晰
                    onCameraError(ktpCameraActivity, R.string.bke_popup_title_photo_unclear, msg);

                } else if (String.valueOf(4051104).equals(code)) {//证件图像反光
                    onCameraError(ktpCameraActivity, R.string.bke_popup_title_photo_glare, msg);

                } else {
                    // The remaining quality code, CODE_OCR_ERROR, reuses the unclear-photo title.
                    onCameraError(ktpCameraActivity, R.string.bke_popup_title_photo_unclear, msg);
                }
            }
        } else {
            // Any other code shows a failure toast with the server message, or a generic
            // server-error text when the message is null or empty.
            ToastUtils.showToastData(new ToastData(TextUtils.isEmpty(msg) ? ktpCameraActivity.getString(R.string.bke_toast_http_server_error_msg) : msg,
                    "failure"));
        }
        // Returns true for every code, since each one is handled here.
        return true;
    }

    @Override
    public String getPageTitle() {
        return AuthApi.idPhotoUploadPath;
    }

    @Override
    public void navigateToResult(Activity activity, KtpIdentifyResp resp) {
        // Finishing the capture is handed to KtpCameraHelper with this callback, the activity and
        // the response.
        KtpCameraHelper.onCaptureFinished(this, activity, resp);
    }

    @Override
    public void setRetryCount(int photoSeq) {
        // Stores the value in photoSeq; retryCount is left unchanged.
        this.photoSeq = photoSeq;
    }

    @Override
    public boolean onOcrError(KtpCameraActivity activity, int titleId, String errorMsg) {
        // Any open dialog is closed first, and the new one is stored in activity.confirmDialog, so
        // the activity holds at most one such dialog at a time.
        activity.cancelDialog();
        CommonDialog dialog = activity.confirmDialog =
                new CommonDialog.Builder(activity).setTitleId(titleId)
                        .setMsg(errorMsg).setPositiveId(R.string.bke_bt_log_out).setNegativeId(R.string.bke_bt_cancel).build();
        dialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                activity.cancelDialog();
            }

            @Override
            public void positiveButtonClick() {
                // Logs out, clears the card number, notifies RN, opens /app/main at tab "0" with
                // key_goto_login set, then finishes the camera screen.
                activity.cancelDialog();
                ServiceRegistry.getInstance().get(IUserManager.class).logout();
                CardNumber.setCardNum("");
                SendReactEvent.sendLogoutSuccessToRN();
                Bundle bundle = new Bundle();
                bundle.putString("__tabindex__", "0");
                bundle.putBoolean("key_goto_login", true);
                AdapterCore.getRouterAdapterHandler().navigateWithParams(activity, "/app/main",
                        bundle);
                activity.finish();
            }
        });
        activity.showConfirmDialog();
        return true;
    }

    @Override
    public boolean onCameraError(KtpCameraActivity activity, int titleId, String errorMsg) {
        // The dialog is built the same way as in onOcrError, but its buttons retake the photo or
        // leave to choose another ID.
        activity.cancelDialog();
        CommonDialog dialog = activity.confirmDialog =
                new CommonDialog.Builder(activity).setTitleId(titleId)
                        .setMsg(errorMsg).setPositiveId(R.string.bke_bt_retake)
                        .setNegativeId(R.string.bke_bt_choose_another_id)
                        .build();
        dialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);

        // A message containing a line break gets a custom view built by the activity; a
        // single-line message stays as the plain dialog text.
        if (errorMsg != null && errorMsg.contains("\n")) {
            activity.confirmDialog.setView(activity.buildErrorView(activity, errorMsg));
        }

        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                // Choosing another ID closes the dialog and finishes the camera screen.
                activity.cancelDialog();
                activity.finish();
            }

            @Override
            public void positiveButtonClick() {
                activity.cancelDialog();
                // Retake closes the dialog and resets the camera, keeping the same screen.
                activity.resetCamera();
            }
        });
        activity.showConfirmDialog();
        return true;
    }
}

/*
 * Runs a camera-based liveness check inside a verification screen and reports the outcome through
 * DBFacialVerifyView.Callback. The constructor resolves the activity, raises screen brightness and
 * registers on EventBus. initCameraView then wires the CameraView, installs FrameProcessorDelegate
 * and starts the permission flow. Each preview frame goes to LivenessCheckProcessor, whose
 * listener drives the tips, outline and flash colours, collects captured images and debug files,
 * and on a final result calls postFile to upload the images before sending FacialData. Error
 * events from EventBus become dialogs, most of which finish the activity when confirmed, and
 * mCurrentDialog tracks the dialog meant to be on screen.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.uimanager.ThemedReactContext;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.dalveren.bke.biz.base.event.TypedPayload;
import com.dalveren.bke.biz.user.base.net.FacialUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.ImageUrlsResp;
import com.dalveren.bke.biz.user.config.AuroraConfig;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.biz.user.liveness.constant.LivenessConstants;
import com.dalveren.bke.biz.user.liveness.model.AuroraModelLoader;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.biz.user.ui.IFacialVerificationActivity;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.util.StorageUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.livenesscheckaurora.LivenessCheckListener;
import com.dalveren.livenesscheckaurora.core.FrameBank;
import com.dalveren.livenesscheckaurora.core.LivenessCheckProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class DBFacialVerifyHelper {

    /**
     * Scene key passed to triggerScene in two cases: when uploadDebugLog first sees a non-zero
     * result, and when the liveness processor cannot be built.
     */
    public static final String SCENE_FACIAL_VERIFY_ERROR = "android_facial_verify_error";
    private static final String TAG = "DBFacialVerifyHelper";
    /**
     * Result code placed in the ErrorResponse that only onUnexpectedError sends.
     */
    private static final int UNEXPECTED_ERROR_CODE = -100001;
    /**
     * Request code passed to PermissionAwareActivity.requestPermissions. The listener returns
     * false, and does nothing, for results carrying any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1000;
    /**
     * Static, so it is shared by every helper in the process. Once uploadDebugLog sets it, later
     * failed attempts no longer trigger the error scene until the process restarts.
     */
    private static volatile boolean sHasTriggerScene;

    private final Activity mActivity;
    private final DBFacialVerifyView mView;

    /**
     * The dialog meant to be on screen now. The paths that replace it cancel it first, and
     * showVerificationInProcess compares against it to tell the loading dialog from an error
     * dialog.
     */
    private CommonDialog mCurrentDialog;
    @NonNull
    private final CommonDialog loadingDialog;
    private DBFacialVerifyView.Callback mCallback;

    private CameraView cameraView;
    private FrameProcessor frameProcessor;
    /**
     * Capture images added by onSaveCaptureImage in arrival order. postFile uploads this list, and
     * cleanLocalFile later deletes the files on disk.
     */
    private final List<File> files = new ArrayList<>();
    private final Application application = AppProxy.getInstance().getApplication();
    /**
     * Optional service looked up once, and every use is null-checked. When it is absent,
     * isShowPermissionDialog is false and the too-many-errors and permission-denied hand-offs are
     * skipped.
     */
    private final IFacialVerificationActivity iFacialVerificationActivity
            = ServiceRegistry.getInstance().get(IFacialVerificationActivity.class);
    /**
     * Only logs camera events and reports facial_camera_error. It neither closes the screen nor
     * informs the callback.
     */
    private final CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            AdapterCore.getLogHandler().d(TAG, "--onCameraOpened--");
        }

        @Override
        public void onCameraError(@NonNull CameraException exception) {
            AdapterCore.getLogHandler().e(TAG, "--onCameraError--", exception);
            AdapterCore.getLogHandler().reportEvent("facial_camera_error");
        }

        @Override
        public void onCameraClosed() {
            AdapterCore.getLogHandler().d(TAG, "--onCameraClosed--");
        }
    };
    /**
     * Receives the debug file and the transaction id from the listener. uploadDebugLog then
     * decides whether to upload it or delete its zip.
     */
    private final FacialDebugUploader debugUploader = new FacialDebugUploader();
    // 是否显示自定义授权弹窗
    private boolean needShowCustomPopup = false;

    private String applicationId = "";
    private String attemptId;

    @Nullable
    private IFacailVerify facailVerifyImpl = ServiceRegistry.getInstance().get(IFacailVerify.class);

    public DBFacialVerifyHelper(@NonNull DBFacialVerifyView view) {
        mView = view;
        attemptId = UUID.randomUUID().toString();

        // The activity is resolved in order: the React context's current activity, then the one
        // from facailVerifyImpl, then the app's current activity. It may still be null, which
        // later methods check; the loading dialog is then built on the view's context.
        Activity activity;
        if (view.getContext() instanceof ThemedReactContext) {
            activity = ((ThemedReactContext) view.getContext()).getCurrentActivity();
        } else if (facailVerifyImpl != null && facailVerifyImpl.getCurrentActivity() != null) {
            activity = facailVerifyImpl.getCurrentActivity();
        } else {
            activity = AppManager.getInstance().getCurrentActivity();
        }
        mActivity = activity;
        AdapterCore.getLogHandler().d(TAG, "DBFacialVerifyHelper activity is: " + mActivity);
        // Brightness is forced to full as soon as the helper exists. Only onResult sets it back to
        // the system value.
        setBrightness(true);

        Context dialogContext = mActivity != null ? mActivity : view.getContext();
        loadingDialog = new CommonDialog.Builder(dialogContext).build();
        loadingDialog.setContentView(LayoutInflater.from(dialogContext).inflate(R.layout.bke_dialog_fical_verification_loading, null));

        // Registers rnToFacialEvent. onDestroy unregisters it, and until then EventBus keeps a
        // reference to this helper.
        EventBus.getDefault().register(this);
    }

    /**
     * 检查采集的图片文件，有缺失时上报事件
     */
    private void autoReport() {
        // Reports facial_save_image_failed at most once per call if any collected entry is null or
        // missing on disk. An empty list reports nothing. Example: with three files where the
        // second was deleted, success drops to 0 at the second file and scanning stops.
        int success = 1;
        if (files.size() > 0) {
            for (File file : files) {
                if (file == null || !file.exists()) {
                    success = 0;
                    break;
                }
            }
            if (success == 0) {
                AdapterCore.getLogHandler().reportEvent("facial_save_image_failed");
            }
        }
    }

    /**
     * 上传请求之后在后台线程清理本地保存的facial图片文件
     */
    public static void cleanLocalFile(final List<File> files) {
        AdapterCore.getLogHandler().v(TAG, "cleanLocalFile after upload request");
        // Deletion runs on a worker thread so a main-thread caller does not wait on disk I/O. A
        // null list or null entries are skipped, and each file is handled on its own, so an
        // exception on one file is logged and the loop goes on.
        AppThreads.runOnWorkerThread(() -> {
            if (files != null) {
                for (File file : files) {
                    if (file != null) {
                        try {
                            if (file.exists()) {
                                AdapterCore.getLogHandler().v(TAG, "file.delete() " + file.delete() + " " + file.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            AdapterCore.getLogHandler().v(TAG, "delete file exception: " + e);
                        }
                    }
                }
            }
        });
    }

    private void closeActivity() {
        // Finishes only a live activity. A null or finishing activity is only logged, so several
        // close paths firing in turn do nothing more than log.
        if (ActivityUtils.isActivityAlive(mActivity)) {
            mActivity.finish();
        } else {
            AdapterCore.getLogHandler().w(TAG, "mActivity is null or isFinishing:" + mActivity);
        }
    }

    private void closeCameraView() {
        // Detaches the frame processor before closing so no further frames reach the liveness
        // processor. It does nothing before initCameraView has set cameraView.
        if (cameraView != null) {
            cameraView.removeFrameProcessor(frameProcessor);
            cameraView.close();
        }
    }

    private int getColorInt(int colorId) {
        // Resolves a color resource through the application's resources. If the application or its
        // resources are unavailable, it returns the resource id unchanged.
        if (AppProxy.getInstance().getApplication() == null
                || AppProxy.getInstance().getApplication().getResources() == null) {
            AdapterCore.getLogHandler().d(TAG, "getColorInt null");
            return colorId;
        }
        return AppProxy.getInstance().getApplication().getResources().getColor(colorId);
    }

    private void hideVerificationInProcess() {
        // Posted to the main thread so it may be called from any thread. A mismatch between
        // mCurrentDialog and loadingDialog is only logged. The loading dialog is cancelled
        // whenever it is showing, and mCurrentDialog is left as it is.
        AppThreads.runOnMainThread(() -> {
            if (mCurrentDialog != loadingDialog) {
                AdapterCore.getLogHandler().w(TAG, "--hideVerificationInProcess-- loadingDialog is not current confirmDialog: " + mCurrentDialog);
            }
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        });
    }

    private void onFacialDAError(final String errorCode, String errorMsg) {
        // Builds a body-style alert whose text is the unable-to-detect title joined to errorMsg by
        // a <br> tag. Confirming it finishes the activity.
        String title = mView.getResources().getString(R.string.bke_title_facial_unable_detect);

        String msg = title + "<br>"
                + errorMsg;

        AppThreads.runOnMainThread(() -> {
            cancelCurrentDialog();
            mCurrentDialog = DialogUtils.createBodyAlertDialog(mActivity, msg);
            DialogUtils.attachConfirmAndShow(mActivity, mCurrentDialog, (View v) -> closeActivity());
        });
    }

    private void onFacialFailedTooMuckError(final String errorMsg) {
        // Builds and shows the dialog directly on the calling thread; its caller rnToFacialEvent
        // is delivered on the main thread. With no activity it only logs.
        if (mActivity == null) {
            AdapterCore.getLogHandler().e(TAG, "mActivity is null");
            return;
        }

        // During a forced or advised app update no dialog is shown and nothing closes the
        // activity.
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            AdapterCore.getLogHandler().w(TAG, "It is can not show too much error dialog because of " +
                    "force or advice upgrade status.");
            return;
        }
        Context context = mView.getContext();
        //自定义弹窗
        final CommonDialog confirmDialog = new CommonDialog.Builder(mActivity)
                .setMsg(errorMsg)
                .setPositiveId(R.string.bke_btn_unable_facial_verification)
                .build();
        // Adjusts the builder's default layout: the title is hidden, and the message is centred
        // with 16dp side padding, 28dp top padding and the primary text color.
        Button btn = confirmDialog.findViewById(R.id.btn_dialog_confirm);
        TextView title = confirmDialog.findViewById(R.id.dialog_title);
        title.setVisibility(View.GONE);
        TextView dialogContent = confirmDialog.findViewById(R.id.dialog_desc);
        dialogContent.setGravity(Gravity.CENTER);
        dialogContent.setPadding(DisplayUtils.dp2px(context, 16), DisplayUtils.dp2px(context, 28), DisplayUtils.dp2px(context, 16), 0);
        dialogContent.setTextColor(context.getResources().getColor(R.color.bke_type_primary));
        // The confirm button is routed through the dialog's click callback set below, so a tap
        // runs positiveButtonClick.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.CommonDialogClickCallback callback = confirmDialog.getCommonDialogClickCallback();
                if (callback != null) {
                    callback.positiveButtonClick();
                }
            }
        });
        confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                // Lets the service move to its next step for the too-many-errors case, then the
                // verification activity is finished.
                if (iFacialVerificationActivity != null) {
                    iFacialVerificationActivity.tooMuchErrorToNextStep(mActivity);
                }
                closeActivity();
            }

            @Override
            public void negativeButtonClick() {

            }
        });
        // The previous dialog is cancelled only after the new one is fully built, then the new one
        // becomes current and is shown.
        cancelCurrentDialog();
        mCurrentDialog = confirmDialog;
        confirmDialog.show();
    }

    private void onFacialSAError(String errorCode, String errorMsg) {
        // Single-button alert with errorMsg, used for SA results and for categories
        // handleErrorCode does not recognize. Confirming finishes the activity.
        AppThreads.runOnMainThread(() -> {
            cancelCurrentDialog();
            mCurrentDialog = DialogUtils.createSingleAlertDialog(mActivity, errorMsg);
            DialogUtils.attachConfirmAndShow(mActivity, mCurrentDialog, (View v) -> closeActivity());
        });
    }

    private void onFacialShowAlert(String errorCode, String title, String errorMsg) {
        // Titled alert used by handleErrorCode for 4020050 and the 4020052 to 4020055 codes. With
        // no activity it only logs and shows nothing.
        if (mActivity == null) {
            AdapterCore.getLogHandler().e(TAG, "mActivity is null");
            return;
        }
        AppThreads.runOnMainThread(() -> {
            cancelCurrentDialog();
            mCurrentDialog = DialogUtils.createAlertDialog(mActivity, title, errorMsg);
            DialogUtils.attachConfirmAndShow(mActivity, mCurrentDialog, (View v) -> closeActivity());
        });
    }

    private void onFacialTMAError(String errorCode, String errorMsg) {
        // Body dialog for TMA results. Confirming finishes the activity.
        AppThreads.runOnMainThread(() -> {
            cancelCurrentDialog();
            mCurrentDialog = DialogUtils.createBodyDialog(mActivity, errorMsg);
            DialogUtils.attachConfirmAndShow(mActivity, mCurrentDialog, (View v) -> closeActivity());
        });
    }

    private void onUnexpectedError(String errorMsg) {
        // Sends FacialData whose livenessCheckResult is the JSON of an ErrorResponse with
        // UNEXPECTED_ERROR_CODE and errorMsg, without setting photoReference, lcType or uuid. It
        // then finishes the activity whether or not a callback is attached.
        AdapterCore.getLogHandler().e(TAG, "--onUnexpectedError--: " + errorMsg);
        FacialData facialData = new FacialData();
        LivenessConstants.ErrorResponse errorResponse = new LivenessConstants.ErrorResponse(UNEXPECTED_ERROR_CODE, errorMsg);
        facialData.livenessCheckResult = GsonUtils.toJson(errorResponse);
        if (mCallback != null) {
            mCallback.onNext(mView, facialData);
        }
        closeActivity();
    }

    private void postFile(int resultCode, String resultMessage, String uuid) {
        // Called from onResult with the mapped event code. The work is posted to the main handler,
        // where the loading dialog is requested before anything is uploaded.
        AdapterCore.getLogHandler().d(TAG, "resultCode:" + resultCode + ", resultMessage:" + resultMessage);
        final int finalResultCode = resultCode;
        final String finalResultMessage = resultMessage;
        ThreadUtil.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showVerificationInProcess();
                // Built before the upload so that the success path and the no-file path both send
                // the processor's own code and message.
                final LivenessConstants.ErrorResponse result = new LivenessConstants.ErrorResponse(finalResultCode, finalResultMessage);
                // With no captured files there is nothing to upload. The result goes out at once
                // with an empty photo reference array.
                if (files.size() > 0) {
                    // The upload outcome decides the payload. On success, the returned image URLs
                    // go out with the original result. On error, the result becomes code 21 with
                    // the server's message and no URLs. In both cases the debug log is handled and
                    // the local files are deleted.
                    FacialUserBiz.uploadFacialImages(files)
                            .subscribe(new BaseRespV2Observer<ImageUrlsResp>() {
                                @Override
                                public void onSuccess(ImageUrlsResp resp) {
                                    AdapterCore.getLogHandler().d(TAG, "facialUploadSuccess: " + GsonUtils.toJson(resp));
                                    uploadDebugLog(finalResultCode, finalResultMessage);
                                    cleanLocalFile(files);
                                    LivenessConstants.ErrorResponse result0 = result;
                                    // When this debug switch is on, a successful upload still
                                    // reports code 21 while keeping the returned URLs.
                                    if (LivenessConstants.isDebugFacialUploadFail()) {
                                        AdapterCore.getLogHandler().d(TAG, "debug facial upload fail");
                                        result0 = new LivenessConstants.ErrorResponse(21, "debug facial upload fail");
                                    }
                                    sendFacialResultToRn(resp.imageUrls, GsonUtils.toJson(result0), uuid);
                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    AdapterCore.getLogHandler().e(TAG, "postFile errorCode:" + errorCode + " errorMsg:" + errorMsg);
                                    uploadDebugLog(finalResultCode, finalResultMessage);
                                    cleanLocalFile(files);
                                    LivenessConstants.ErrorResponse errorResponse = new LivenessConstants.ErrorResponse(21, errorMsg);
                                    sendFacialResultToRn(null, GsonUtils.toJson(errorResponse), uuid);
                                }

                                @Override
                                public boolean intercept(String errorCode, String errorMsg, @Nullable ConfigProvider iBizDataProvider) {
                                    return false;
                                }
                            });
                    // Runs right after subscribe returns and checks that each captured file still
                    // exists on disk.
                    autoReport();
                } else {
                    // The debug log is still uploaded or discarded even when no image was
                    // captured.
                    uploadDebugLog(finalResultCode, finalResultMessage);
                    sendFacialResultToRn(null, GsonUtils.toJson(result), uuid);
                }
            }
        });
    }

    private void sendFacialResultToRn(String[] photoReference, String checkResult, String uuid) {
        // A null photoReference becomes an empty array, so the receiver always gets an array.
        // lcType is fixed to aurora_lc. Nothing is sent when no callback is set.
        String[] references = photoReference == null ? new String[]{} : photoReference;
        FacialData facialData = new FacialData();
        facialData.photoReference = references;
        facialData.livenessCheckResult = checkResult;
        facialData.lcType = "aurora_lc";
        facialData.uuid = uuid;
        if (mCallback != null) {
            mCallback.onNext(mView, facialData);
        }
    }

    private void setBrightness(boolean fullBrightness) {
        // Overrides this window's brightness only. A value of 1 is full brightness, and -1 returns
        // control to the system setting. With no activity or window it only logs.
        if (mActivity != null) {
            Window window = mActivity.getWindow();
            if (window != null) {
                final WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.screenBrightness = fullBrightness ? 1 : -1;
                window.setAttributes(attributes);
                return;
            }
        }
        AdapterCore.getLogHandler().e(TAG, "mActivity or getWindow() is null");
    }

    private void setTipsDesc(String description) {
        mView.setTipsDesc(description);
    }

    private void setTipsImage(Drawable imageDrawable) {
        mView.setTipsImage(imageDrawable);
    }

    private void setTipsTitle(String title) {
        mView.setTipsTitle(title);
    }

    private void setTipsTitleColor(@ColorInt int color) {
        mView.setTipsTitleColor(color);
    }

    private void showVerificationInProcess() {
        // Called from postFile and from state 11, so the dialog work is posted to the main thread.
        // Nothing is shown when the activity is gone or an app update is pending.
        if (mActivity == null) {
            AdapterCore.getLogHandler().w(TAG, "--showVerificationInProcess-- mActivity is null");
            return;
        }
        AppThreads.runOnMainThread(() -> {
            if (ActivityUtils.isActivityAlive(mActivity)
                    && !AppProxy.getInstance().isForcedUpdate()
                    && !AppProxy.getInstance().isAdviceUpdate()) {
                // If another dialog is showing, this call cancels it and returns without showing
                // the loading dialog. Example: an error alert is visible when state 11 arrives, so
                // it is dismissed. When postFile calls again, mCurrentDialog is no longer showing
                // and the loading dialog appears.
                if (mCurrentDialog != null && mCurrentDialog.isShowing() && mCurrentDialog != loadingDialog) {
                    mCurrentDialog.cancel();
                    AdapterCore.getLogHandler().d(TAG, "mCurrentDialog:" + mCurrentDialog);
                    AdapterCore.getLogHandler().d(TAG, "loadingDialog:" + loadingDialog);
                    return;
                }
                mCurrentDialog = loadingDialog;
                mCurrentDialog.show();
            } else {
                AdapterCore.getLogHandler().w(TAG, "--showVerificationInProcess-- not show " +
                        "for isFinishing:" + mActivity.isFinishing()
                        + ", forcedUpdate:" + AppProxy.getInstance().isForcedUpdate()
                        + ", adviceUpdate:" + AppProxy.getInstance().isAdviceUpdate());
            }
        });
    }

    private void surePermission() {
        // Attempts run in this order. If the permission is already held, onPermissionGranted runs.
        // Otherwise facailVerifyImpl may take over the request by returning true. Otherwise a
        // PermissionAwareActivity asks through React Native's permission flow. Any other activity
        // is treated as a denial.
        if (checkFacialPermission()) {
            onPermissionGranted();
            return;
        }
        // 优先交给外部实现请求权限
        if (facailVerifyImpl != null && facailVerifyImpl.requestPermissions(mActivity, PermissionUtils.CAMERA_PERMISSIONS, this)) {
            return;
        }
        if (mActivity instanceof PermissionAwareActivity) {
            // RN活动的公用权限弹窗处理
            PermissionAwareActivity ra = (PermissionAwareActivity) mActivity;
            ra.requestPermissions(PermissionUtils.CAMERA_PERMISSIONS, PERMISSION_REQUEST_CODE, new PermissionListener() {

                @Override
                public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    if (PERMISSION_REQUEST_CODE != requestCode) {
                        return false;
                    }
                    // Any single denied entry counts as a denial. An empty grantResults array
                    // counts as granted.
                    boolean deny = false;
                    for (int result : grantResults) {
                        if (PackageManager.PERMISSION_DENIED == result) {
                            deny = true;
                            break;
                        }
                    }
                    // On denial, the callback first gets the code-20 result from
                    // onPermissionDenied. Then comes either the settings dialog, when the service
                    // asks for it and needShowCustomPopup records this, or the plain denied alert.
                    if (deny) {
                        onPermissionDenied();
                        if (isShowPermissionDialog()) {
                            needShowCustomPopup = true;
                            showFacialVerifyPermissionDialog();
                        } else {
                            showPermissionDeniedDialog();
                        }
                    } else {
                        needShowCustomPopup = false;
                        onPermissionGranted();
                    }
                    return true;
                }
            });
        } else {
            AdapterCore.getLogHandler().d(TAG, "mActivity is not PermissionAwareActivity: " + mActivity);
            onPermissionDenied();
            showPermissionDeniedDialog();
        }
    }

    private void updateBackgroundUI(final @ColorInt int color) {
        // Color.WHITE, which onColorChange keeps for unknown indexes, stops the loading animation
        // and flashes the outline. Any other color keeps the outline stable and, in the new UI,
        // starts loading. Every color is forwarded to the callback's onFlashScene.
        ThreadUtil.mainHandler.post(() -> {
            if (color == Color.WHITE) {
                mView.stopLoading();
                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
            } else {
                if (needShowNewUI()) {
                    mView.startLoading();
                }
                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.STABLE);
            }
            AdapterCore.getLogHandler().d(TAG, "updateBackgroundUI:" + color);
            if (mCallback != null) {
                mCallback.onFlashScene(mView, color);
            }
        });
    }

    private void updateTipsUI(final String title, final String description, final Drawable image, final boolean needWarning) {
        // Warning tips use the bke_error color and the others use bke_black_opacity_87. The old UI
        // shows the tip image. The new UI ignores the image and turns the outline to ERROR on
        // warnings.
        ThreadUtil.mainHandler.post(() -> {
            AdapterCore.getLogHandler().d(TAG, "updateTextUI:" + title);
            int color = needWarning ? application.getResources().getColor(R.color.bke_error) : application.getResources().getColor(R.color.bke_black_opacity_87);
            setTipsTitle(title);
            setTipsTitleColor(color);
            setTipsDesc(description);
            if (!needShowNewUI()) {
                setTipsImage(image);
            } else if (needWarning) {
                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.ERROR);
            }
        });
    }

    private boolean needShowNewUI() {
        // The new UI is used only when the service exists and reports facialType 2. Otherwise the
        // tips-with-image UI is used.
        return facailVerifyImpl != null && facailVerifyImpl.facialType() == 2;
    }

    private void uploadDebugLog(int resultCode, String resultMessage) {
        // The result message is always recorded. A non-zero code uploads the debug file and
        // triggers the error scene once per process. Code 0 uploads only when the service reports
        // isUploadAuroraZipSuccess, and otherwise deletes the zip. Example: a first non-zero code
        // uploads and triggers; a later non-zero code in the same process uploads but does not
        // trigger again.
        debugUploader.setResult(resultMessage);
        if (resultCode != 0) {
            debugUploader.upload();

            if (!sHasTriggerScene) {
                sHasTriggerScene = true;
                AdapterCore.getLogHandler().d(TAG, "triggeredScene SCENE_FACIAL_VERIFY_ERROR");
                String message = "checkResult:" + resultCode
                        + ", checkResultMsg:" + resultMessage;
                AdapterCore.getLogHandler().triggerScene(SCENE_FACIAL_VERIFY_ERROR, message);
            }
        } else {
            if (facailVerifyImpl != null && facailVerifyImpl.isUploadAuroraZipSuccess()) {
                debugUploader.upload();
            } else {
                debugUploader.cleanZipFile();
            }
        }
    }

    public void cancelCurrentDialog() {
        // Cancels only a dialog that is showing. mCurrentDialog still points at it afterwards.
        if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
            mCurrentDialog.cancel();
        }
    }

    public boolean checkFacialPermission() {
        // False whenever there is no activity. In that case surePermission goes on to the request
        // paths, which end in denial unless facailVerifyImpl handles the request.
        boolean isPermission = false;
        if (mActivity != null) {
            isPermission = PermissionUtils.hasCameraPermission(mActivity);
        }
        return isPermission;
    }

    public void dismissLoading() {
        hideVerificationInProcess();
    }

    public void handleErrorCode(String errorCode, String errorMsg) {
        // Specific codes are checked first, in this order. Only unmatched codes use the category
        // AuthCenterErrorFlowHandler resolves from getBizScene and getBizAction. Example: 4020053
        // shows the unable-to-detect alert whatever its category is.
        String bizScene = getBizScene();
        String bizAction = getBizAction();
        String result = AuthCenterErrorFlowHandler.resolveErrorMessage(errorCode, bizScene, bizAction);
        AdapterCore.getLogHandler().d(TAG, "code:" + errorCode + "   msg:" + errorMsg + "   result:" + result);
        // When the custom permission popup is enabled and already shown, 4020090 only closes the
        // camera and leaves the popup up. Otherwise it falls through to the category switch.
        if ("4020090".equals(errorCode) && isShowPermissionDialog() && needShowCustomPopup) {
            closeCameraView();
        } else if ("4020050".equals(errorCode)) {
            closeCameraView();
            onFacialShowAlert(errorCode, application.getString(R.string.bke_system_error_title), errorMsg);
        } else if ("4020053".equals(errorCode) || "4020052".equals(errorCode)
                || "4020054".equals(errorCode) || "4020055".equals(errorCode)) {
            closeCameraView();
            onFacialShowAlert(errorCode, application.getString(R.string.bke_title_facial_unable_detect), errorMsg);
        } else {
            switch (result) {
                // TP shows a failure toast and closes the activity, with no dialog and without
                // closing the camera first.
                case "TP":
                    ToastUtils.showToastData(new ToastData(errorMsg, "failure"));
                    closeActivity();
                    break;
                case "TMA":
                    closeCameraView();
                    onFacialTMAError(errorCode, errorMsg);
                    break;
                case "SA":
                    closeCameraView();
                    onFacialSAError(errorCode, errorMsg);
                    break;
                case "DA":
                    closeCameraView();
                    onFacialDAError(errorCode, errorMsg);
                    break;
                // Any other category shows the same single-button alert as SA, without closing the
                // camera.
                default:
                    onFacialSAError(errorCode, errorMsg);
                    break;
            }
        }
    }

    public void initCameraView(CameraView cameraView) {
        // Sets up the preview, installs the liveness processor and attaches the lifecycle.
        // Starting the permission flow is the last step.
        this.cameraView = cameraView;
        // Clips the preview to the view's outline shape.
        this.cameraView.setClipToOutline(true);
        this.cameraView.invalidateOutline();
        this.cameraView.addCameraListener(cameraListener);
        // Offers only preview sizes up to 700 on both sides, largest area first. Example: from
        // 1280x720, 640x480 and 320x240, it keeps 640x480 (area 307200) and then 320x240 (area
        // 76800).
        this.cameraView.setPreviewStreamSize(new SizeSelector() {
            @NonNull
            @Override
            public List<Size> select(@NonNull final List<Size> source) {
                final List<Size> list = new ArrayList<>();
                for (Size size : source) {
                    if (size.getWidth() <= 700 && size.getHeight() <= 700) {
                        list.add(size);
                    }
                }
                // if empty list, the size is bigger then 700
                Collections.sort(list, new Comparator<Size>() {
                    @Override
                    public int compare(Size o1, Size o2) {
                        // The arguments are swapped so that larger areas sort first.
                        return Integer.compare(o2.getWidth() * o2.getHeight(), o1.getWidth() * o1.getHeight());
                    }
                });
                return list;
            }
        });
        // Building the delegate builds the liveness processor at once. If that fails, the delegate
        // has already shown a toast and finished the activity, but it is still attached and drops
        // every frame.
        frameProcessor = new FrameProcessorDelegate(application);
        this.cameraView.addFrameProcessor(frameProcessor);

        // With a LifecycleOwner activity, CameraView opens and closes the camera along with that
        // lifecycle. Nothing else here opens it.
        if (mActivity instanceof LifecycleOwner) {
            this.cameraView.setLifecycleOwner((LifecycleOwner) mActivity);
        } else {
            AdapterCore.getLogHandler().w(TAG, "mActivity is not LifecycleOwner: " + mActivity);
        }

        surePermission();
    }

    public boolean isNeedShowCustomPopup() {
        return needShowCustomPopup;
    }

    public boolean isShowPermissionDialog() {
        // False when the service is absent.
        return iFacialVerificationActivity != null && iFacialVerificationActivity.isShowPermissionDialog();
    }

    public void onDestroy() {
        // Undoes initCameraView's camera wiring and the constructor's EventBus registration. The
        // isRegistered check lets it run more than once.
        closeCameraView();

        if (cameraView != null) {
            cameraView.removeCameraListener(cameraListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            AdapterCore.getLogHandler().d(TAG, "unregister facial verification eventbus");
            EventBus.getDefault().unregister(this);
        }

    }

    public void onPermissionDenied() {
        // Closes the camera, then reports code 20 with an empty message and a null uuid to the
        // callback. Callers show the denial dialog themselves.
        AdapterCore.getLogHandler().d(TAG, "onPermissionDenied");
        closeCameraView();
        LivenessConstants.ErrorResponse errorResponse = new LivenessConstants.ErrorResponse(20, "");
        sendFacialResultToRn(null, GsonUtils.toJson(errorResponse), null);
    }

    public void onPermissionGranted() {
        // Only turns off audio capture. Opening the camera is left to CameraView's lifecycle
        // binding.
        AdapterCore.getLogHandler().d(TAG, "onPermissionGranted");
        if (cameraView != null) {
            cameraView.setAudio(Audio.OFF);
        }
    }

    /**
     * Delivered on the main thread, which the dialog built directly in onFacialFailedTooMuckError
     * relies on. Type 2 closes the screen, type 1 carries a JSON error with code and message, and
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rnToFacialEvent(TypedPayload event) {
        switch (event.type) {
            case 2:
                // 关闭
                closeActivity();
                break;
            case 1:
                // 错误
                String data = event.data;
                closeCameraView();
                try {
                    JSONObject object = new JSONObject(data);
                    // optString returns an empty string rather than null for a missing key, so the
                    // comparisons below never see null.
                    String code = object.optString("code");
                    String message = object.optString("message");
                    AdapterCore.getLogHandler().d(TAG, "RNToFacialEvent.TYPE_ERROR: " + data);
                    // 4020064 gets the dedicated hand-off dialog, and every other code goes
                    // through handleErrorCode.
                    if ("4020064".equals(code)) {
                        onFacialFailedTooMuckError(message);
                    } else {
                        handleErrorCode(code, message);
                    }
                } catch (JSONException e) {
                    // Data that cannot be parsed closes the screen without any dialog; the camera
                    // was already closed above.
                    AdapterCore.getLogHandler().w(TAG, "RNToFacialEvent.TYPE_ERROR:" + Log.getStackTraceString(e));
                    closeActivity();
                }
                break;
            default:
                break;
        }
    }

    public void setCallback(DBFacialVerifyView.Callback callback) {
        mCallback = callback;
    }

    public void showFacialVerifyPermissionDialog() {
        // Does nothing without an activity. Confirm opens this app's system settings page in a new
        // task and finishes the verification activity. The other button hands the denial to the
        // service and also finishes.
        if (mActivity != null) {
            AppThreads.runOnMainThread(() -> {
                cancelCurrentDialog();
                CommonDialog dialog = new CommonDialog.Builder(mActivity)
                        .setTitleId(R.string.bke_title_authen_liveness_no_camera_permission)
                        .setMsg(mActivity.getResources().getString(R.string.bke_subtitle_authen_liveness_no_camera_permission))
                        .setPositiveId(R.string.bke_btn_open_settings)
                        .setNegativeId(R.string.bke_btn_learn_more)
                        .verticalBtn(true)
                        .build();

                dialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
                mCurrentDialog = dialog;
                DialogUtils.attachVerifyButtonsAndShow(mActivity, mCurrentDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof Button) {
                            if (v.getId() == com.dalveren.bke.lib.commonui.R.id.btn_dialog_confirm) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", mActivity.getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mActivity.startActivity(intent);
                                closeActivity();
                            } else if (v.getId() == com.dalveren.bke.lib.commonui.R.id.btn_dialog_cancel) {
                                if (iFacialVerificationActivity != null) {
                                    iFacialVerificationActivity.handlePermissionDenied(mActivity);
                                }
                                closeActivity();
                            }
                        }
                    }
                });
            });
        }
    }

    public void showPermissionDeniedDialog() {
        // Single-button alert with the camera-permission text. Confirming finishes the activity.
        String deniedDesc = application.getString(R.string.bke_desc_tilte_camera_permissions);
        AppThreads.runOnMainThread(() -> {
            cancelCurrentDialog();
            mCurrentDialog = DialogUtils.createSingleAlertDialog(mActivity, deniedDesc);
            DialogUtils.attachConfirmAndShow(mActivity, mCurrentDialog, (View v) -> closeActivity());
        });
    }

    public String getBizScene() {
        // Both values feed AuthCenterErrorFlowHandler in handleErrorCode. Because the methods are
        // public and the class is not final, a subclass can override them to change how codes are
        // categorized.
        return "";
    }

    public String getBizAction() {
        return "FACIAL_VERIFICATION";
    }

    /**
     * An inner class, so listener callbacks can reach the helper's view, files, dialogs and debug
     * uploader directly.
     */
    public class FrameProcessorDelegate implements FrameProcessor {
        private final FrameBank frameBank = new FrameBank(null);
        private final LivenessCheckProcessor livenessCheckProcessor;

        public FrameProcessorDelegate(Context context) {
            // Builds the liveness processor eagerly, so a failure surfaces while initCameraView
            // runs.
            livenessCheckProcessor = getProcessor();

            StorageUtils.logStorageInfo();
        }

        private LivenessCheckProcessor getProcessor() {
            // Chooses the config. When the service asks for a model update, it uses the JSON from
            // AuroraModelLoader with maximumNotOneFaceTimes set to 3. If that JSON cannot be
            // parsed, the loaded text is used as it is. When no config was loaded, it falls back
            // to the SDK default from AuroraConfig.
            AdapterCore.getLogHandler().d(TAG, "isUpdateModel:" + (facailVerifyImpl != null && facailVerifyImpl.isUpdateFacialModel()));

            String rnConfig = null;
            if (facailVerifyImpl != null && facailVerifyImpl.isUpdateFacialModel()) {
                String letUsPassLcConfig = AuroraModelLoader.getInstance().loadModelJson();
                rnConfig = letUsPassLcConfig;
                if (!TextUtils.isEmpty(letUsPassLcConfig)) {
                    try {
                        JSONObject jsonObject = new JSONObject(letUsPassLcConfig);
                        // 加入多人脸次数上限
                        jsonObject.put("maximumNotOneFaceTimes", 3);
                        rnConfig = jsonObject.toString();
                    } catch (JSONException e) {
                        AdapterCore.getLogHandler().logException(TAG, "getProcessor: ", e);
                    }
                }
            }

            AdapterCore.getLogHandler().d(TAG, "rnConfig: " + rnConfig);

            if (null == rnConfig) {
                rnConfig = AuroraConfig.generateDefaultConfigForAuroraSDK();
            }

            LivenessCheckProcessor auroraLivenessCheckProcessor = null;
            try {
                auroraLivenessCheckProcessor =
                        new LivenessCheckProcessor(rnConfig, frameBank, application);
            } catch (JSONException e) {
                AdapterCore.getLogHandler().e(TAG, "new LivenessCheckProcessor error: " + e.getMessage());
            }
            // A failed build shows a toast, triggers the error scene, hides loading and closes the
            // camera. It then sends UNEXPECTED_ERROR_CODE and finishes. Returning null makes
            // process drop every frame.
            if (null == auroraLivenessCheckProcessor) {
                ToastUtils.showShortToast(application.getString(R.string.bke_toast_auth_system_errror));
                AdapterCore.getLogHandler().triggerScene(SCENE_FACIAL_VERIFY_ERROR, "new LivenessCheckProcessor error");
                hideVerificationInProcess();
                closeCameraView();
                onUnexpectedError("new LivenessCheckProcessor error");
                return auroraLivenessCheckProcessor;
            }

            auroraLivenessCheckProcessor.setCheckListener(new LivenessCheckListener() {

                @Override
                public void onNativeLog(@NonNull final String logInfo) {
                    AdapterCore.getLogHandler().w(TAG, logInfo);
                }

                @Override
                public void onResult(int checkResult, @NotNull final String uuid) {
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onResult:" + checkResult + "   uuid:" + uuid);
                    String checkResultMsg = null;
                    switch (checkResult) {
                        case 0:
                            checkResultMsg = "success";
                            break;
                        case 1:
                            checkResultMsg = "spoof";
                            break;
                        case 2:
                            checkResultMsg = "tooBrightFail";
                            break;
                        case 3:
                            checkResultMsg = "timeExpired";
                            break;
                        case 4:
                            checkResultMsg = "timeExpiredBlur";
                            break;
                        case 5:
                            checkResultMsg = "timeExpiredBlock";
                            break;
                        case 6:
                            checkResultMsg = "timeExpiredBright";
                            break;
                        case 7:
                            checkResultMsg = "timeExpiredDark";
                            break;
                        case 8:
                            checkResultMsg = "allRetriesFailed";
                            break;
                        case 9:
                            checkResultMsg = "fraud";
                            break;
                        case 10:
                            checkResultMsg = "captureImageFailed";
                            break;
                        case 11:
                            checkResultMsg = "modelInitFailed";
                            break;
                        case 12:
                            checkResultMsg = "deviceNotSupported";
                            break;
                        case 13:
                            checkResultMsg = "modelDownloadFailed";
                            break;
                        case 14:
                            checkResultMsg = "imageSignatureFailed";
                            break;
                        case 15:
                            checkResultMsg = "timeExpiredEyeInvalid";
                            break;
                        // Unknown results still go ahead with a generic message, and their code
                        // goes through mapResultCode like any other.
                        default:
                            checkResultMsg = "Unknown check result";
                            AdapterCore.getLogHandler().e(TAG, checkResultMsg);
                            break;
                    }
                    closeCameraView();
                    int eventCode = LivenessConstants.mapResultCode(checkResult);
                    StorageUtils.logStorageInfo();
                    postFile(eventCode, checkResultMsg, uuid);
                    ThreadUtil.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setBrightness(false);
                        }
                    });
                }

                @Override
                public void onStateChanged(int state) {
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onStateChanged(" + state + ")");
                    String msg = "";
                    boolean needWarning = true;
                    Drawable drawable = null;
                    switch (state) {
                        case 0:
                            msg = application.getString(R.string.bke_field_put_head_in_frame);
                            String desc = application.getString(R.string.bke_field_please_make_sure_face);
                            if (needShowNewUI()) {
                                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
                            }
                            updateTipsUI(msg, desc, drawable, false);
                            return;
                        case 1:
                            msg = application.getString(R.string.bke_field_put_head_in_frame);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_front_warn);
                            break;
                        case 3:
                            msg = application.getString(R.string.bke_liveness_facial_too_close_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_too_close_warn);
                            break;
                        case 2:
                            msg = application.getString(R.string.bke_liveness_facial_too_far_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_too_far_warn);
                            break;
                        case 5:
                            msg = application.getString(R.string.bke_liveness_block_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_mask_warn);
                            break;
                        case 4:
                            msg = application.getString(R.string.bke_liveness_blur_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_front_warn);
                            break;
                        case 6:
                            msg = application.getString(R.string.bke_liveness_toobright_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_bright_warn);
                            break;
                        case 7:
                            msg = application.getString(R.string.bke_liveness_toodark_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_dark_warn);
                            break;
                        case 8:
                            msg = application.getString(R.string.bke_liveness_facial_not_steady_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_not_steady_warn);
                            break;
                        case 9:
                            msg = application.getString(R.string.bke_liveness_facial_not_centered_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_not_centered_warn);
                            break;
                        case 10:
                            msg = application.getString(R.string.bke_liveness_checking_aurora_desc);
                            if (needShowNewUI()) {
                                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.STABLE);
                            }
                            needWarning = false;
                            break;
                        case 11:
                            // State 11 closes the camera, clears the tip title without a warning
                            // and requests the loading dialog.
                            closeCameraView();
                            if (needShowNewUI()) {
                                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
                            }
                            msg = "";
                            needWarning = false;
                            showVerificationInProcess();
                            break;
                        case 12:
                            // State 12 sets the FLASH outline even in the old UI, unlike states 0,
                            // 10 and 11.
                            msg = application.getString(R.string.bke_liveness_restart_aurora_desc);
                            mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
                            needWarning = false;
                            break;
                        case 13:
                            // States 13 and 14 keep needWarning true and show no image.
                            msg = application.getString(R.string.bke_liveness_multiple_faces_aurora_desc);
                            break;
                        case 14:
                            msg = application.getString(R.string.bke_liveness_facial_eyes_invalid_desc);
                            break;
                        default:
                            // Unknown states clear the title without a warning.
                            msg = "";
                            needWarning = false;
                            AdapterCore.getLogHandler().e(TAG, "Unknown check state");
                            break;
                    }
                    updateTipsUI(msg, "", drawable, needWarning);
                }

                @Override
                public void onColorChange(int color) {
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onColorChange(" + color + ")");
                    // Maps the processor's color index to resources: 0 red, 1 green, 2 blue, 3
                    // yellow. Any other index leaves Color.WHITE.
                    int updateColor = Color.WHITE;
                    switch (color) {
                        case 2:
                            updateColor = getColorInt(R.color.bke_aurora_blue);
                            break;
                        case 1:
                            updateColor = getColorInt(R.color.bke_aurora_green);
                            break;
                        case 0:
                            updateColor = getColorInt(R.color.bke_aurora_red);
                            break;
                        case 3:
                            updateColor = getColorInt(R.color.bke_aurora_yellow);
                            break;
                        default:
                            break;
                    }
                    updateBackgroundUI(updateColor);
                }

                @Override
                public void onSaveCaptureImage(@NonNull File file) {
                    // Every saved capture is kept for postFile's upload. cleanLocalFile deletes
                    // the file later.
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onSaveCaptureImage:" + file.getAbsolutePath());
                    files.add(file);
                }

                @Override
                public void onSaveDebugFile(@NonNull File file, @NonNull String nativeStorageDir) {
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onSaveDebugFile:" + file.getAbsolutePath());
                    debugUploader.setDebugFile(file, nativeStorageDir);
                }

                @Override
                public void onGeneratedUUID(@NonNull final String uniqueID) {
                    // The processor's id becomes the debug upload's transaction id, while the uuid
                    // given to onResult is the one sent to the callback.
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onGeneratedUUID:" + uniqueID);
                    debugUploader.setTransactionId(uniqueID);
                }
            });
            return auroraLivenessCheckProcessor;
        }

        @Override
        public void process(@NonNull final Frame frame) {
            // CameraView calls this for each preview frame until closeCameraView removes the
            // processor. Raw frame data goes to the processor with its width, height, rotation and
            // timestamp, or is dropped when the processor failed to build.
            if (null != livenessCheckProcessor) {
                livenessCheckProcessor.receiveFrames(
                        frame.getData(),
                        frame.getSize().getWidth(), frame.getSize().getHeight(),
                        frame.getRotation(), frame.getTime());
            }
        }
    }
}

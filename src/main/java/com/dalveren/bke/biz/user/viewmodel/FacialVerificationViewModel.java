/*
 * Runs one face liveness check and reports its outcome. startCamera configures a CameraView and
 * attaches a LivenessFrameProcessor, which passes every preview frame to a LivenessCheckProcessor.
 * The processor's listener callbacks become tips, colours and status values that are posted to the
 * main thread through ObservableFields and SingleLiveEvents. A final result goes to
 * PendingResultTask and possibly UploadObserver, which either submit it to the backend (type 1) or
 * post it over EventBus (other types); backend errors are routed through handleError into dialogs,
 * retries or flows. setBundle must run before startCamera, because the frame processor's
 * constructor reads idNumber, which only setBundle assigns.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.dalveren.bke.biz.base.event.TypedMessage;
import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.FacialUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.config.AuroraConfig;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.biz.user.liveness.constant.LivenessConstants;
import com.dalveren.bke.biz.user.liveness.model.AuroraModelLoader;
import com.dalveren.bke.biz.user.manager.FaceVerifyManager;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.FacialDebugUploader;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.util.StorageUtils;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;
import com.dalveren.livenesscheckaurora.LivenessCheckListener;
import com.dalveren.livenesscheckaurora.core.FrameBank;
import com.dalveren.livenesscheckaurora.core.LivenessCheckProcessor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the camera, frame processor, captured image files and debug uploader for one verification
 * screen, and exposes public static bridges so that PendingResultTask and UploadObserver in this
 * package can reach its private members.
 */
public class FacialVerificationViewModel extends SofttokenViewModel<BaseModel> {
    private static final String TAG = "FacialVerificationViewModel";
    /**
     * Sent as the ErrorResponse code by onUnexpectedError when a type-2 verification has to be
     * aborted.
     */
    private static final int UNEXPECTED_ERROR_CODE = -100001;

    private FrameProcessor frameProcessor;
    private CameraView cameraView;
    private String applicationId;
    /**
     * Both collaborators are looked up once, when the view model is constructed, and are not
     * refreshed later.
     */
    private IFacailVerify facialVerify = ServiceRegistry.getInstance().get(IFacailVerify.class);
    private FacialVerifyContract facialManager = ServiceRegistry.getInstance().get(FacialVerifyContract.class);
    /**
     * Read once at construction; a value of 2 makes the tips UI post flash-status events instead
     * of showing warning images and changing the outline radius.
     */
    public int facialType = facialVerify.facialType();
    private String idNumber;
    /**
     * How long the completed status stays on screen after a successful submit before
     * handleFacialResult runs.
     */
    private static final long RESULT_DELAY_MS = 2000;
    /**
     * Static, so once it is set the failure scene in handleResultUpload is triggered at most once
     * per process, across all instances of this view model; this class never resets it.
     */
    private static volatile boolean sceneErrorTriggered = false;

    /**
     * Only logs camera lifecycle events, and also reports an event on errors; startCamera
     * registers it and releaseCamera removes it.
     */
    private final CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            AdapterCore.getLogHandler().info(TAG, "--onCameraOpened--");
        }

        @Override
        public void onCameraClosed() {
            AdapterCore.getLogHandler().info(TAG, "--onCameraClosed--");
        }

        @Override
        public void onCameraError(@NonNull CameraException exception) {
            AdapterCore.getLogHandler().error(TAG, "--onCameraError--", exception);
            AdapterCore.getLogHandler().reportEvent("facial_camera_error");
        }
    };


    /**
     * Collects the id number, transaction id, debug file and result text during a check;
     * handleResultUpload then decides whether it uploads or discards its zip.
     */
    private final FacialDebugUploader debugUploader = new FacialDebugUploader();


    /**
     * Filled by onSaveCaptureImage as the processor saves images, then read by PendingResultTask
     * and UploadObserver through getCapturedFiles, which returns this same list rather than a
     * copy.
     */
    private List<File> capturedFiles = new ArrayList<>();


    public ObservableField<Drawable> tipsImage = new ObservableField<>();
    public ObservableField<String> tipsText = new ObservableField<>(getApplication().getString(R.string.bke_field_put_head_in_frame));
    public ObservableField<Integer> tipsTextColor = new ObservableField<>(getApplication().getResources().getColor(R.color.bke_black_opacity_87));
    public ObservableField<String> tipsHint = new ObservableField<>(getApplication().getString(R.string.bke_field_please_make_sure_face));
    public UiEvents uiEvents = new UiEvents();
    /**
     * updateTipsUI sets this to 56 when no warning image is shown and to 20 when one is, for
     * non-type-2 layouts.
     */
    public SingleLiveEvent<Integer> outlineRadius = new SingleLiveEvent<>();
    /**
     * Once the view has a size, clips it to a square 64% of the screen width with a corner radius
     * of half that side, which makes a circle; before layout it uses the measured size with a
     * radius of half the measured width.
     */
    public ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                // Example: a screen width of 1080 gives 1080 * 0.64 = 691.2, truncated to 691.
                int size = Double.valueOf(DisplayUtils.getScreenWidth(getApplication()) * 0.64).intValue();
                // size / 2 is integer division that happens before Double.valueOf, so 691 gives a
                // radius of 345.
                int r = Double.valueOf(size / 2).intValue();
                outline.setRoundRect(new Rect(0, 0, size, size), r);
            } else {
                outline.setRoundRect(new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()), view.getMeasuredWidth() / 2);
            }
        }
    };

    /**
     * Non-static inner class, so its listener can update the outer view model's UI fields,
     * captured files and debug uploader directly.
     */
    public class LivenessFrameProcessor implements FrameProcessor {
        private final LivenessCheckProcessor processor;
        private final FrameBank frameBank = new FrameBank(null);
        /**
         * Held weakly so that a pending check does not keep the screen alive; onResult reports
         * nothing if the activity has already been collected.
         */
        private WeakReference<Activity> mActivity;

        public LivenessFrameProcessor(Activity activity) {
            mActivity = new WeakReference<>(activity);
            // idNumber comes from setBundle; if setBundle has not run yet, this passes null.
            debugUploader.setIdNumber(getIdNumber(FacialVerificationViewModel.this));
            // May be null if creation failed; process then drops every frame.
            processor = createProcessor(activity);
            StorageUtils.logStorageInfo();
        }

        /**
         * Builds the processor config, then the processor. When facialVerify asks for an updated
         * model, the loaded model JSON is used with maximumNotOneFaceTimes forced to 3; otherwise,
         * or when loading returns null, the default config is used. If construction fails, the
         * method cleans up, aborts the verification and returns null.
         */
        private LivenessCheckProcessor createProcessor(Activity activity) {
            AdapterCore.getLogHandler().info(TAG, "isUpdateModel:" + (facialVerify != null && facialVerify.isUpdateFacialModel()));
            String rnConfig = facialVerify != null && facialVerify.isUpdateFacialModel() ? AuroraModelLoader.getInstance().loadModelJson() : null;
            // Only non-empty JSON is patched; an empty string skips patching but is non-null, so
            // the fallback below does not replace it with the default config.
            if (!TextUtils.isEmpty(rnConfig) && rnConfig != null) {
                try {
                    JSONObject jo = new JSONObject(rnConfig);
                    jo.put("maximumNotOneFaceTimes", 3);
                    rnConfig = jo.toString();
                } catch (JSONException ee) {
                    AdapterCore.getLogHandler().logException(TAG, "getProcessor: ", ee);
                }
            }
            AdapterCore.getLogHandler().info(TAG, "rnConfig: " + rnConfig);
            final String CONFIG_AURORA = rnConfig != null ? rnConfig : AuroraConfig.generateDefaultConfigForAuroraSDK();

            LivenessCheckProcessor processor = null;
            try {
                processor = new LivenessCheckProcessor(
                        CONFIG_AURORA,
                        frameBank,
                        getApplication()
                );
            } catch (JSONException e) {
                AdapterCore.getLogHandler().warn(TAG, "new LivenessCheckProcessor error: " + e.getMessage());
                processor = null;
            }
            // Failure path: the status is hidden and the camera stopped before onUnexpectedError
            // posts the type-2 error and finishes the screen.
            if (processor == null) {
                ToastUtils.showShortToast(getApplication().getString(R.string.bke_toast_auth_system_errror));
                AdapterCore.getLogHandler().triggerScene("android_facial_verify_error", "new LivenessCheckProcessor error");
                hideStatus();
                stopCamera();
                onUnexpectedError(activity, "new LivenessCheckProcessor error");
                return null;
            }

            // The callbacks never set UI state directly on their own thread; they go through
            // postTipsUI, postValue or mainHandler.post, because setValue is only called on the
            // main thread.
            processor.setCheckListener(new LivenessCheckListener() {

                private void clearText() {
                    // Uses setValue, so this only runs through the mainHandler.post in onResult.
                    uiEvents.clearTextEvent.setValue("");
                }

                // Maps the processor's state number to tip text. States 0, 10, 11 and 12 are
                // neutral (isWarn false). States 1 to 9 also carry a warning icon, and states 13
                // and 14 warn with text only. For example, state 3 shows the too-close text and
                // icon in the error colour; for type 2 the icon is ignored and updateTipsUI posts
                // ERROR instead.
                @Override
                public void onStateChanged(final int checkState) {
                    AdapterCore.getLogHandler().info(TAG, "LivenessCheckListener onStateChanged(" + checkState + ")");
                    switch (checkState) {
                        case 0:
                            if (isFacialTypeTwo()) {
                                uiEvents.flashStatusEvent.postValue(FacialFlashStatus.FLASH);
                            }
                            postTipsUI(getApplication().getString(R.string.bke_field_put_head_in_frame), getApplication().getString(R.string.bke_field_please_make_sure_face),
                                    null, false);
                            return;
                        // State 10 is the only state that sets the type-2 flash status to STABLE;
                        // states 0, 11 and 12 set it to FLASH.
                        case 10:
                            if (isFacialTypeTwo()) {
                                uiEvents.flashStatusEvent.postValue(FacialFlashStatus.STABLE);
                            }
                            postTipsUI(getApplication().getString(R.string.bke_liveness_checking_aurora_desc), "", null,
                                    false);
                            return;
                        case 11:
                            // The camera is stopped first, so no more frames are fed in after this
                            // state. The processing overlay is then shown on the main thread,
                            // because notifyProcessing uses setValue.
                            stopCamera();
                            if (isFacialTypeTwo()) {
                                uiEvents.flashStatusEvent.postValue(FacialFlashStatus.FLASH);
                            }
                            ThreadUtil.mainHandler.post(() -> notifyProcessing());
                            postTipsUI("", "", null, false);
                            return;
                        case 12:
                            if (isFacialTypeTwo()) {
                                uiEvents.flashStatusEvent.postValue(FacialFlashStatus.FLASH);
                            }
                            postTipsUI(getApplication().getString(R.string.bke_liveness_restart_aurora_desc), "", null,
                                    false);
                            return;
                        case 13:
                            postTipsUI(getApplication().getString(R.string.bke_liveness_multiple_faces_aurora_desc), "", null,
                                    true);
                            return;
                        case 14:
                            postTipsUI(getApplication().getString(R.string.bke_liveness_facial_eyes_invalid_desc), "", null,
                                    true);
                            return;
                        case 1:
                            postTipsUI(getApplication().getString(R.string.bke_field_put_head_in_frame), "",
                                    ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_front_warn),
                                    true);
                            return;
                        case 2:
                            postTipsUI(getApplication().getString(R.string.bke_liveness_facial_too_far_desc), "",
                                    ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_too_far_warn),
                                    true);
                            return;
                        case 3:
                            postTipsUI(getApplication().getString(R.string.bke_liveness_facial_too_close_desc), "",
                                    ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_too_close_warn),
                                    true);
                            return;
                        case 4:
                            postTipsUI(getApplication().getString(R.string.bke_liveness_blur_desc), "",
                                    ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_front_warn),
                                    true);
                            return;
                        case 5:
                            postTipsUI(getApplication().getString(R.string.bke_liveness_block_desc), "",
                                    ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_mask_warn),
                                    true);
                            return;
                        case 6:
                            postTipsUI(getApplication().getString(R.string.bke_liveness_toobright_desc), "",
                                    ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_bright_warn),
                                    true);
                            return;
                        case 7:
                            postTipsUI(getApplication().getString(R.string.bke_liveness_toodark_desc), "",
                                    ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_dark_warn),
                                    true);
                            return;
                        case 8:
                            postTipsUI(getApplication().getString(R.string.bke_liveness_facial_not_steady_desc), "",
                                    ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_not_steady_warn),
                                    true);
                            return;
                        case 9:
                            postTipsUI(getApplication().getString(R.string.bke_liveness_facial_not_centered_desc), "",
                                    ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_not_centered_warn),
                                    true);
                            return;
                        default:
                            // An unrecognised state blanks all tip text rather than leaving a
                            // stale warning on screen.
                            AdapterCore.getLogHandler().warn(TAG, "Unknown check state");
                            postTipsUI("", "", null, false);
                            return;
                    }
                }

                @Override
                public void onGeneratedUUID(@NonNull String uniqueID) {
                    AdapterCore.getLogHandler().info(TAG, "LivenessCheckListener onGeneratedUUID:" + uniqueID);
                    // The generated id becomes the debug uploader's transaction id, which ties
                    // uploaded debug data to this check.
                    debugUploader.setTransactionId(uniqueID);
                }

                @Override
                public void onNativeLog(@NonNull String logMessage) {
                    AdapterCore.getLogHandler().debug(TAG, logMessage);
                }

                @Override
                public void onSaveDebugFile(@NonNull File file, @NonNull String fileName) {
                    AdapterCore.getLogHandler().info(TAG, "LivenessCheckListener onSaveDebugFile:" + file.getAbsolutePath());
                    debugUploader.setDebugFile(file, fileName);
                }

                @Override
                public void onSaveCaptureImage(@NonNull File file) {
                    AdapterCore.getLogHandler().info(TAG, "LivenessCheckListener onSaveCaptureImage:" + file.getAbsolutePath());
                    // Files are only collected here; PendingResultTask later decides, from whether
                    // this list is empty, whether images are uploaded.
                    capturedFiles.add(file);
                }

                // Colours 0 to 3 map to red, green, blue and yellow resources, and any other value
                // leaves -1. For type 2, -1 disables the flash and sets FLASH, while a real colour
                // enables it and sets STABLE. -1 is still forwarded to backgroundColorEvent.
                @Override
                public void onColorChange(int checkColor) {
                    AdapterCore.getLogHandler().info(TAG, "LivenessCheckListener onColorChange(" + checkColor + ")");
                    int newColor = -1;
                    switch (checkColor) {
                        case 0:
                            newColor = getApplication().getResources().getColor(R.color.bke_aurora_red);
                            break;
                        case 1:
                            newColor = getApplication().getResources().getColor(R.color.bke_aurora_green);
                            break;
                        case 2:
                            newColor = getApplication().getResources().getColor(R.color.bke_aurora_blue);
                            break;
                        case 3:
                            newColor = getApplication().getResources().getColor(R.color.bke_aurora_yellow);
                            break;
                        default:
                            break;
                    }
                    if (isFacialTypeTwo()) {
                        if (newColor == -1) {
                            uiEvents.flashEnabledEvent.postValue(false);
                            uiEvents.flashStatusEvent.postValue(FacialFlashStatus.FLASH);
                        } else {
                            uiEvents.flashEnabledEvent.postValue(true);
                            uiEvents.flashStatusEvent.postValue(FacialFlashStatus.STABLE);
                        }
                    }
                    notifyBackgroundColor(newColor);
                }

                // Turns the result number into a description used for logging and the debug
                // upload, stops the camera, maps the number through
                // LivenessConstants.mapResultCode and reports the mapped code. The text is then
                // cleared on the main thread.
                @Override
                public void onResult(final int checkResult, final String uuid) {
                    AdapterCore.getLogHandler().info(TAG, "LivenessCheckListener onResult:" + checkResult + "   uuid:" + uuid);
                    String desc;
                    switch (checkResult) {
                        case 0:
                            desc = "success";
                            break;
                        case 1:
                            desc = "spoof";
                            break;
                        case 2:
                            desc = "tooBrightFail";
                            break;
                        case 3:
                            desc = "timeExpired";
                            break;
                        case 4:
                            desc = "timeExpiredBlur";
                            break;
                        case 5:
                            desc = "timeExpiredBlock";
                            break;
                        case 6:
                            desc = "timeExpiredBright";
                            break;
                        case 7:
                            desc = "timeExpiredDark";
                            break;
                        case 8:
                            desc = "allRetriesFailed";
                            break;
                        case 9:
                            desc = "fraud";
                            break;
                        case 10:
                            desc = "captureImageFailed";
                            break;
                        case 11:
                            desc = "modelInitFailed";
                            break;
                        case 12:
                            desc = "deviceNotSupported";
                            break;
                        case 13:
                            desc = "modelDownloadFailed";
                            break;
                        case 14:
                            desc = "imageSignatureFailed";
                            break;
                        case 15:
                            desc = "timeExpiredEyeInvalid";
                            break;
                        default:
                            // An unknown result also starts the liveness-failed error flow with
                            // code "-1", yet the code below still reports the result.
                            ThreadUtil.mainHandler.post(() -> notifyLivenessFailed(activity, "-1"));
                            desc = "Unknown check result";
                            break;
                    }
                    stopCamera();
                    // From here on, the mapped code, not checkResult, is what travels to
                    // PendingResultTask and into the ErrorResponse.
                    int code = LivenessConstants.mapResultCode(checkResult);
                    StorageUtils.logStorageInfo();

                    // If the activity has been collected, nothing is reported; the camera has
                    // still been stopped above.
                    if (mActivity != null && mActivity.get() != null) {
                        // data.getType() chooses the delivery path later on: type 1 submits to the
                        // backend, and any other type posts over EventBus.
                        reportResult(LivenessFrameProcessor.this.getOuterViewModel(), mActivity.get(), data.getType(), code, desc, uuid);
                    }
                    ThreadUtil.mainHandler.post(() -> clearText());
                }

            });
            return processor;
        }

        /**
         * Needed inside the anonymous listener, where this refers to the listener rather than to
         * the frame processor.
         */
        final FacialVerificationViewModel getOuterViewModel() {
            return FacialVerificationViewModel.this;
        }

        @Override
        public void process(@NonNull Frame frame) {
            // Frames arriving after a failed createProcessor are ignored.
            if (processor != null) {
                processor.receiveFrames(
                        (byte[]) frame.getData(),
                        frame.getSize().getWidth(),
                        frame.getSize().getHeight(),
                        frame.getRotation(),
                        frame.getTime()
                );
            }
        }
    }

    /**
     * Sends the given code through handleError with the generic liveness-failed message, so the
     * code decides which dialog or flow appears.
     */
    private void notifyLivenessFailed(Activity activity, String errorCode) {
        handleError(activity, errorCode, getApplication().getString(R.string.bke_field_liveness_check_failed_desc));
    }

    /**
     * Called both by state 11 and by PendingResultTask.run; the check keeps the second call from
     * emitting SHOW_PROCESS again. It must run on the main thread because it uses setValue.
     */
    private void notifyProcessing() {
        if (uiEvents.statusEvent.getValue() != VerifyStatus.SHOW_PROCESS) {
            uiEvents.statusEvent.setValue(VerifyStatus.SHOW_PROCESS);
        }
    }

    /**
     * Processor callbacks can arrive off the main thread, so the setValue in updateBackgroundUI is
     * posted to the main handler.
     */
    private void notifyBackgroundColor(final int color) {
        ThreadUtil.mainHandler.post(() -> updateBackgroundUI(color));

    }

    private void updateBackgroundUI(int color) {
        AdapterCore.getLogHandler().info(TAG, "updateBackgroundUI:" + color);
        uiEvents.backgroundColorEvent.setValue(color);

    }

    /**
     * Hops to the main thread; note that isWarn moves from last to second position in the
     * updateTipsUI call.
     */
    private void postTipsUI(final String tips, final String hint, final Drawable image, boolean isWarn) {
        ThreadUtil.mainHandler.post(() -> updateTipsUI(tips, isWarn, hint, image));
    }

    /**
     * Warnings use the error colour and everything else the default text colour. Non-type-2
     * layouts show the image and shrink the outline radius when an image is present; type 2
     * ignores the image and posts ERROR only for warnings.
     */
    private void updateTipsUI(String tips, boolean isWarn, String hint, Drawable image) {
        AdapterCore.getLogHandler().info(TAG, "updateTipsUI:" + tips);
        int textColor = isWarn ? getApplication().getResources().getColor(R.color.bke_error) : getApplication().getResources().getColor(R.color.bke_black_opacity_87);
        tipsText.set(tips);
        tipsTextColor.set(textColor);
        tipsHint.set(hint);
        if (!isFacialTypeTwo()) {
            tipsImage.set(image);
            if (image == null) {
                outlineRadius.setValue(56);
            } else {
                outlineRadius.setValue(20);
            }
        } else if (isWarn) {
            uiEvents.flashStatusEvent.postValue(FacialFlashStatus.ERROR);
        }

    }

    /**
     * For type 2, posts a TypedMessage with tag 2 whose FacialData carries an ErrorResponse with
     * UNEXPECTED_ERROR_CODE and the reason. Every type then goes through finishWithResult, which
     * restarts the flow for type 1 before finishing.
     */
    private void onUnexpectedError(Activity activity, String reason) {
        AdapterCore.getLogHandler().warn(TAG, "--onUnexpectedError--: " + reason);
        if (data.getType() == 2) {
            FacialData facialData = new FacialData();
            LivenessConstants.ErrorResponse response = new LivenessConstants.ErrorResponse(UNEXPECTED_ERROR_CODE, reason);
            facialData.livenessCheckResult = GsonUtils.toJson(response);
            EventBus.getDefault().post(new TypedMessage(
                    2, GsonUtils.toJson(facialData)));
        }
        finishWithResult(activity);
    }

    private void hideStatus() {
        uiEvents.statusEvent.setValue(VerifyStatus.HIDE);
    }

    private void showComplete() {
        uiEvents.statusEvent.setValue(VerifyStatus.SHOW_COMPLETE);
    }

    /**
     * Defers the result handling to the main thread as a PendingResultTask, which carries
     * everything needed to upload images and deliver the result.
     */
    private void postResultToHandler(Activity activity, int type, int code, String desc, String uuid) {
        AdapterCore.getLogHandler().info(TAG, "type:" + type + "   resultCode:" + code + "   resultMessage:" + desc);
        ThreadUtil.mainHandler.post(new PendingResultTask(this, code, desc, activity, type, uuid));
    }

    /**
     * Stores the result text in the debug uploader. A non-zero code always uploads the debug data
     * and triggers the error scene on the first failure in the process only. A zero code uploads
     * only when facialManager reports that the zip upload succeeded, and otherwise deletes the
     * zip.
     */
    private void handleResultUpload(int code, String result) {
        debugUploader.setResult(result);
        if (code != 0) {
            debugUploader.upload();
            if (!sceneErrorTriggered) {
                sceneErrorTriggered = true;
                AdapterCore.getLogHandler().info(TAG, "triggeredScene SCENE_FACIAL_VERIFY_ERROR");
                String msg = "checkResult:" + code + ", checkResultMsg:" + result;
                AdapterCore.getLogHandler().triggerScene("android_facial_verify_error", msg);
            }
        } else {
            if (facialManager != null && facialManager.isUploadAuroraZipSuccess()) {
                debugUploader.upload();
            } else {
                debugUploader.cleanZipFile();
            }
        }
    }

    /**
     * Hides the status first. In the help-center scene the screen finishes either way: either the
     * result is intercepted by FaceVerifyManager, or the user is navigated to /user/facial_call
     * with the scene. Other scenes call postMessage and handleBaseInfo.
     */
    private void handleFacialResult(Activity activity, VerifyResp verifyResp) {
        hideStatus();
        if ("HELPCENTER_FACIALVERIFICATION".equals(data.getScene())) {
            if (FaceVerifyManager.getInstance().interceptFvResult(true)) {
                AdapterCore.getLogHandler().info(TAG, "interceptFVResult and finish current activity");
                postFinish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("scene", data.getScene());
                AdapterCore.getRouterAdapterHandler().navigate(getApplication(), "/user/facial_call", bundle);
                postFinish();
            }
        } else {
            postMessage();
            handleBaseInfo(activity, verifyResp);
        }
    }

    /**
     * Static bridge through which PendingResultTask and UploadObserver reach the private submit
     * method.
     */
    public static void callSubmitFacialResult(FacialVerificationViewModel vm, Activity activity, String[] photoReference, String livenessCheckResult, String uuid) {
        vm.submitFacialResult(activity, photoReference, livenessCheckResult, uuid);
    }

    /**
     * A null photo array becomes an empty one. An empty request tag returns without any UI change,
     * so a processing overlay stays as it is. If no request could be built, the verification is
     * aborted through onUnexpectedError.
     */
    private void submitFacialResult(Activity activity, String[] photoReference, String livenessCheckResult, String uuid) {
        if (photoReference == null) {
            photoReference = new String[0];
        }
        String facialResultUrl = facialManager.getFacialRequestTag(data);
        if (TextUtils.isEmpty(facialResultUrl)) {
            AdapterCore.getLogHandler().info(TAG, "getFacialResultUrl is null");
            return;
        }
        SuperSingle<VerifyResp> single = FacialUserBiz.postFacialVerificationWithImages(photoReference, livenessCheckResult, uuid, data, facialResultUrl, facialManager.buildFacialParams(data));
        if (single != null) {
            single.subscribe(new BaseRespV2Observer<VerifyResp>() {
                @Override
                public void onSuccess(VerifyResp verifyResp) {
                    AdapterCore.getLogHandler().info(TAG, "facialResultSuccess");
                    showComplete();
                    // The completed status is shown right away, and navigation or finishing waits
                    // RESULT_DELAY_MS (2000 ms) so that it stays visible.
                    ThreadUtil.mainHandler.postDelayed(() -> handleFacialResult(activity, verifyResp), RESULT_DELAY_MS);

                }

                @Override
                public void onSpecialError(String errorCode, String errorMsg) {
                    super.onSpecialError(errorCode, errorMsg);
                    // Hidden after the superclass has handled the special error, so the overlay
                    // does not stay over whatever the superclass showed.
                    hideStatus();
                    stopCamera();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    AdapterCore.getLogHandler().info(TAG, "facialResult errorCode:" + errorCode + " errorMsg:" + errorMsg);
                    hideStatus();
                    stopCamera();
                    // This one code only shows the server message through textEvent; every other
                    // code goes through handleError's dialogs and flows.
                    if ("4020064".equals(errorCode)) {
                        uiEvents.textEvent.setValue(errorMsg);
                    } else {
                        handleError(activity, errorCode, errorMsg);
                    }
                }
            });
        } else {
            final String errorMsg = "facialResult scene:" + data.getScene() + " return null";
            AdapterCore.getLogHandler().warn("UserBize", errorMsg);
            hideStatus();
            stopCamera();
            onUnexpectedError(activity, errorMsg);
        }
    }

    /**
     * applicationId is null when the bundle had no applicationId, and is then tracked as null.
     */
    private HashMap buildTrackParams() {
        HashMap params = UserInfoUtil.userParams();
        params.put("application_id", applicationId);
        return params;
    }

    /**
     * Posts a TypedMessage with tag 1 whose JSON payload has the image references, the liveness
     * result, a fixed lcType of aurora_lc, and the uuid; a null photo array becomes an empty one.
     */
    private void postFacialEvent(String[] photoReference, String livenessCheckResult, String uuid) {
        if (photoReference == null) {
            photoReference = new String[0];
        }
        FacialData facialData = new FacialData();
        facialData.photoReference = photoReference;
        facialData.livenessCheckResult = livenessCheckResult;
        facialData.lcType = "aurora_lc";
        facialData.uuid = uuid;

        EventBus.getDefault().post(new TypedMessage(
                1,
                GsonUtils.toJson(facialData)));
    }

    public static void handleUnexpectedError(FacialVerificationViewModel model, Activity activity, String msg) {
        model.onUnexpectedError(activity, msg);
    }


    /**
     * Stores the view, clips it to outlineProvider's circle, registers cameraListener, restricts
     * the preview size, and then creates and attaches the frame processor. It must follow
     * setBundle, because the processor's constructor reads idNumber.
     */
    public void startCamera(Activity activity, CameraView cameraView) {
        this.cameraView = cameraView;
        cameraView.setClipToOutline(true);
        cameraView.invalidateOutline();
        cameraView.addCameraListener(cameraListener);
        // Keeps only sizes whose width and height are both at most 700 and sorts them by area,
        // largest first. For example, 640x480 (307200) comes before 352x288 (101376), and 1280x720
        // is dropped.
        cameraView.setPreviewStreamSize(new SizeSelector() {
            @NonNull
            @Override
            public List<Size> select(@NonNull List<Size> source) {
                List<Size> listBefore = new ArrayList<>();
                for (Size size : source) {
                    if (size.getWidth() <= 700 && size.getHeight() <= 700) {
                        listBefore.add(size);
                    }
                }
                Collections.sort(listBefore, new Comparator<Size>() {
                    @Override
                    public int compare(Size o1, Size o2) {
                        int s1 = o1.getWidth() * o1.getHeight();
                        int s2 = o2.getWidth() * o2.getHeight();
                        return Integer.compare(s2, s1);
                    }
                });
                return listBefore;
            }
        });
        frameProcessor = new LivenessFrameProcessor(activity);
        cameraView.addFrameProcessor(frameProcessor);
    }

    public static String getIdNumber(FacialVerificationViewModel model) {
        return model.idNumber;
    }

    public void startFacialVerify(Activity activity) {
        // arguments is inherited from the superclass and passed unchanged to the manager that
        // starts verification.
        facialManager.onFacialStart(activity, arguments);
    }

    /**
     * Stops the camera and also unregisters the listener; stopCamera alone leaves cameraListener
     * attached.
     */
    public void releaseCamera() {
        stopCamera();
        if (cameraView != null) {
            cameraView.removeCameraListener(cameraListener);
        }
    }

    public void onPermissionGranted() {
        AdapterCore.getLogHandler().info(TAG, "onPermissionGranted");
        if (cameraView != null) {
            cameraView.setAudio(Audio.OFF);
        }
    }

    /**
     * True only in the help-center scene when the user is not logged in; UploadObserver uses it to
     * finish instead of submitting.
     */
    private boolean isHelpCenterNotLoggedIn() {
        return "HELPCENTER_FACIALVERIFICATION".equals(data.getScene())
                && !ServiceRegistry.getInstance().get(IUserManager.class).isLogin();
    }

    /**
     * Stops the camera. If a verification is in progress, submits an ErrorResponse with code 20,
     * an empty message, no images and an empty uuid, so the backend learns the camera was refused.
     * The response is only logged, and the UI is left unchanged.
     */
    public void onPermissionDenied() {
        AdapterCore.getLogHandler().info(TAG, "onPermissionDenied");
        stopCamera();
        if (!facialManager.isFacialInProgress()) {
            return;
        }
        String[] photoReference = new String[0];
        LivenessConstants.ErrorResponse errorResponse = new LivenessConstants.ErrorResponse(20, "");
        String facialResultUrl = facialManager.getFacialRequestTag(data);
        if (TextUtils.isEmpty(facialResultUrl)) {
            AdapterCore.getLogHandler().warn(TAG, "getFacialResultUrl is null");
            return;
        }
        SuperSingle<VerifyResp> single = FacialUserBiz.postFacialVerificationWithImages(photoReference, GsonUtils.toJson(errorResponse), "", data, facialResultUrl, facialManager.buildFacialParams(data));
        if (single != null) {
            single.subscribe(new BaseRespV2Observer<VerifyResp>() {
                @Override
                public void onSuccess(VerifyResp verifyResp) {
                    AdapterCore.getLogHandler().info(TAG, "facialResult success");
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    AdapterCore.getLogHandler().info(TAG, "facialResult -- errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                }
            });
        } else {
            AdapterCore.getLogHandler().info(TAG, "onPermissionDenied -- single null");
        }

    }

    /**
     * For type 1, restarts verification through facialManager before finishing; other types just
     * finish.
     */
    public void finishWithResult(Activity activity) {
        if (data.getType() == 1) {
            startFacialVerify(activity);
        }
        postFinish();
    }

    /**
     * Called from many paths and may run more than once. Without a cameraView it does nothing;
     * otherwise the frame processor is detached before the camera is closed, so no frame reaches
     * it during the close.
     */
    public void stopCamera() {
        if (cameraView != null) {
            cameraView.removeFrameProcessor(frameProcessor);
            cameraView.close();
        }
    }

    public String getScene() {
        return data.getScene();
    }

    /**
     * initData runs first because the log line below reads data. A missing niknumber becomes an
     * empty string, but a missing applicationId stays null. Each call also records a show event.
     */
    public void setBundle(Bundle bundle) {
        initData(bundle);

        idNumber = bundle.getString("niknumber", "");
        applicationId = bundle.getString("applicationId");

        AdapterCore.getLogHandler().info(TAG, "facial verification setBundle type:" + data.getType());
        AdapterCore.getTrackingHandler().track("ekyc_verify_facial", "", "", "action_show_face", buildTrackParams());
    }

    /**
     * Checks in order: 4065000 shows the start dialog on the current activity. Next, an error flow
     * consumed by ErrorFlowHelper is handed to a live BaseActivity, and the method returns even
     * when that activity is no longer alive. Then the system-error and unable-detect codes open
     * dialogs. Finally the resolved result name picks the retry, flow, toast or error event. If
     * the lifecycle provider is not a BaseActivity, a consumed flow falls through to the later
     * checks.
     */
    public void handleError(Activity activity, String code, String msg) {
        if ("4065000".equals(code)) {
            DialogUtils.showFacialStartDialog(AppManager.getInstance().getCurrentActivity(), msg);
            return;
        }
        String result = AuthCenterErrorFlowHandler.resolveErrorMessage(code, getScene(), getFlowName());
        AdapterCore.getLogHandler().info(TAG, "code:" + code + "   msg:" + msg + "   result:" + result);
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("msg", msg);

        if (ErrorFlowHelper.consume(result)) {
            bundle.putString("error_flow_name", result);
            com.trello.rxlifecycle4.LifecycleProvider lifecycleProvider = getLifecycleProvider();
            if (lifecycleProvider instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) lifecycleProvider;
                if (ActivityUtils.isActivityAlive(baseActivity)) {
                    ErrorFlowHelper.onErrorFlow(baseActivity,
                            bundle, new ErrorFlowHelper.ErrorFlowCallBack() {
                                @Override
                                public void closeCallBack(String errorFlowName, String resultMessage) {
                                    // When the error flow closes, the screen finishes, and for
                                    // type 1 verification is restarted first.
                                    finishWithResult(activity);
                                }
                            });
                }
                return;
            }
        }

        if ("4020050".equals(code)) {
            stopCamera();
            bundle.putString("title", getApplication().getString(R.string.bke_system_error_title));
            uiEvents.dialogEvent.setValue(bundle);
            return;
        }

        // Example: code 4020053 that is not consumed as an error flow stops the camera and opens a
        // dialog titled with the unable-detect string, carrying the code and message.
        if ("4020053".equals(code) || "4020052".equals(code)
                || "4020054".equals(code) || "4020055".equals(code)) {
            stopCamera();
            bundle.putString("title", getApplication().getString(R.string.bke_title_facial_unable_detect));
            uiEvents.dialogEvent.setValue(bundle);
            return;
        }

        // result must be non-null here, because switching on a null String throws
        // NullPointerException.
        switch (result) {
            case "TMA":
                stopCamera();
                uiEvents.retryEvent.setValue(bundle);
                break;
            case "SA":
                stopCamera();
                uiEvents.flowEvent.setValue(bundle);
                break;
            case "TP":
                // TP is the only named case that keeps the camera untouched here and finishes at
                // once, after a failure toast.
                ToastUtils.showToastData(new ToastData(msg, "failure"));
                finishWithResult(activity);
                break;
            case "DA":
                stopCamera();
                uiEvents.errorEvent.setValue(bundle);
                break;
            case "UI":
            // UI and unknown results are handled by type: type 1 toasts and finishes, and other
            // types raise flowEvent with the code and message.
            default:
                if (data.getType() == 1) {
                    ToastUtils.showToastData(new ToastData(msg, "failure"));
                    finishWithResult(activity);
                } else {
                    uiEvents.flowEvent.setValue(bundle);
                }
        }

    }

    public void trackCameraView() {
        AdapterCore.getTrackingHandler().track("fv_camera", "", "", "view"
                , UserInfoUtil.userParams());
    }

    /**
     * Drives the processing and completed overlays through statusEvent; HIDE clears either one.
     */
    public enum VerifyStatus {
        SHOW_PROCESS, SHOW_COMPLETE, HIDE
    }

    /**
     * Only posted when facialType is 2.
     */
    public enum FacialFlashStatus {
        STABLE,
        FLASH,
        ERROR
    }

    public String getFlowName() {
        return "FACIAL_VERIFICATION";
    }

    /**
     * One-shot events for the screen. Code already on the main thread uses setValue, and processor
     * callbacks use postValue.
     */
    public class UiEvents {
        public SingleLiveEvent<VerifyStatus> statusEvent = new SingleLiveEvent<>();// the ui of processing and completed
        public SingleLiveEvent<String> textEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> errorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> flowEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> retryEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> dialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> backgroundColorEvent = new SingleLiveEvent<>();//the color of background
        public SingleLiveEvent<String> clearTextEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> flashEnabledEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<FacialFlashStatus> flashStatusEvent = new SingleLiveEvent<>();
    }

    public static IFacailVerify getFacialVerify(FacialVerificationViewModel model) {
        return model.facialVerify;
    }

    public static boolean isHelpCenterBeforeLogin(FacialVerificationViewModel model) {
        return model.isHelpCenterNotLoggedIn();
    }

    /**
     * Returns the live list, so a caller sees files added later and any changes it makes are
     * shared.
     */
    public static List getCapturedFiles(FacialVerificationViewModel model) {
        return model.capturedFiles;
    }

    public static void checkCaptureFiles(FacialVerificationViewModel model) {
        model.checkCaptureFiles();
    }


    /**
     * Reports facial_save_image_failed at most once per call, as soon as one entry is null or no
     * longer exists on disk; an empty list reports nothing.
     */
    private void checkCaptureFiles() {
        if (capturedFiles.size() > 0) {
            for (File file : capturedFiles) {
                if (file == null || !file.exists()) {
                    AdapterCore.getLogHandler().reportEvent("facial_save_image_failed");
                    break;
                }
            }
        }
    }

    public static FacialVerifyContract getFacialManager(FacialVerificationViewModel model) {
        return model.facialManager;
    }

    public static void handleCheckResult(FacialVerificationViewModel model, int code, String desc) {
        model.handleResultUpload(code, desc);
    }

    public static void postFacialData(FacialVerificationViewModel model, String[] photoReference, String livenessCheckResult, String uuid) {
        model.postFacialEvent(photoReference, livenessCheckResult, uuid);
    }

    public static void postTipsUI(FacialVerificationViewModel model, String tips, String hint, Drawable image, boolean isWarn) {
        model.postTipsUI(tips, hint, image, isWarn);
    }

    public static void handleFacialResultOf(FacialVerificationViewModel model, Activity activity, VerifyResp verifyResp) {
        model.handleFacialResult(activity, verifyResp);
    }

    public static void hideProgress(FacialVerificationViewModel model) {
        model.hideStatus();
    }

    public static void showComplete(FacialVerificationViewModel model) {
        model.showComplete();
    }

    public static FacialDebugUploader getDebugUploader(FacialVerificationViewModel model) {
        return model.debugUploader;
    }

    public static void notifyLivenessFailed(FacialVerificationViewModel model, Activity activity, String code) {
        model.notifyLivenessFailed(activity, code);
    }

    public static void notifyProcessing(FacialVerificationViewModel model) {
        model.notifyProcessing();
    }

    /**
     * Entry point used by onResult; it posts a PendingResultTask to the main handler rather than
     * handling the result inline.
     */
    public static void reportResult(FacialVerificationViewModel vm, Activity activity, int type, int code, String desc, String uuid) {
        vm.postResultToHandler(activity, type, code, desc, uuid);
    }

    public static void notifyBackgroundColor(FacialVerificationViewModel model, int color) {
        model.notifyBackgroundColor(color);
    }

    private boolean isFacialTypeTwo() {
        return facialType == 2;
    }

    public static boolean isTypeTwo(FacialVerificationViewModel model) {
        return model.isFacialTypeTwo();
    }
}

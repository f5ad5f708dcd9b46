/*
 * Runs the capture screen: a camera preview with photo capture and segmented video recording, the
 * tool panels, the permission flow and the merged result. Each recorded segment is a CameraData
 * entry in dataManager. CameraController reports back through CameraEventCallback: onTick updates
 * the current segment's duration, and onSegmentProgress finalises the segment and calls
 * mergeSegments while the recording flag is set. mergeSegments hands a single file straight to the
 * MediaSelectListener, or joins several files with VideoCombiner first. The flags recording,
 * stopped, hasPermission and mergeEnabled are shared by the lifecycle methods, the permission
 * handlers and the camera callbacks. onCreate must run initConfig before onCreateView calls
 * setupViews, because the view setup reads globalConfig and tracker.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devspark.robototextview.widget.RobotoTextView;
import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.JsonObject;
import com.dalveren.autotracker.AutoTracker;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ui.dialog.DialogInfo;
import com.dalveren.sdk.util.ResultCallback;
import com.dalveren.sz.mediacamera.apis.SSZMediaCameraView;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaCallBack;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;
import com.dalveren.sz.mediasdk.camera.CameraController;
import com.dalveren.sz.mediasdk.camera.CameraEventCallback;
import com.dalveren.sz.mediasdk.camera.VideoCombiner;
import com.dalveren.sz.mediasdk.config.SSZMediaCameraConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.config.SSZSameMusicConfig;
import com.dalveren.sz.mediasdk.config.SaveConfig;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.BeautyInfo;
import com.dalveren.sz.mediasdk.data.CameraData;
import com.dalveren.sz.mediasdk.data.CameraDataManager;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.event.MusicTrimEvent;
import com.dalveren.sz.mediasdk.magic.MagicEffectMemoryCache;
import com.dalveren.sz.mediasdk.magic.MagicEffectSelectView;
import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectEntity;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.utils.SafeRunnableWrapper;
import com.dalveren.sz.mediasdk.music.SSZMusicChooseActivity;
import com.dalveren.sz.mediasdk.permission.PermissionManager;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.inter.MediaSelectListener;
import com.dalveren.sz.mediasdk.ui.view.CameraButtonController;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaTakePhotoBottomView;
import com.dalveren.sz.mediasdk.ui.view.dialog.ExitConfirmDialog;
import com.dalveren.sz.mediasdk.ui.view.dialog.LoadingDialog;
import com.dalveren.sz.mediasdk.ui.view.tool.SSZCameraToolView;
import com.dalveren.sz.mediasdk.util.AudioDurationUtil;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;
import com.dalveren.sz.mediasdk.util.ScreenUtil;
import com.dalveren.sz.mediasdk.util.ViewLayoutUtils;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;
import com.dalveren.sz.mediasdk.util.track.TrackUtils;
import com.dalveren.sz.mediasdk.widget.SSZBeautyView;
import com.dalveren.sz.mediasdk.widget.SSZDisableMultiFingerView;
import com.dalveren.sz.mediasdk.widget.SSZMediaCountDownTextView;
import java.util.concurrent.TimeUnit;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Camera recording processing page, including photo button, video button,
 * shooting button animation, mid-shooting segment management, etc.
 */
public class SSZMediaTakeFragment extends BaseUploadFragment {
    public static final String TAG = "SSZMediaTakeFragment";
    public static final int INVALID_ID = -1;
    public static final int DEFAULT_ID = 0;
    /**
     * Preview surface handed to CameraController in setupViews. It is made INVISIBLE, not GONE,
     * while permissions are missing, and visible again once the permission path shows the camera
     * UI.
     */
    @BindView(R.id.camera_view)
    public SSZMediaCameraView cameraView;

    // Top back button
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    // Flash button
    @BindView(R.id.ctv_flash)
    public SSZCameraToolView ctvFlash;

    /**
     * Effect panel that slides in and out by translationY in showMagicPanel and hideMagicPanel.
     * Its VISIBLE state is the test for "magic panel open" in isMagicPanelVisible, closeToolPanel
     * and isToolPanelOpen.
     */
    @BindView(R.id.magic_select_view)
    public MagicEffectSelectView magicEffectSelectView;

    // Permissions tip layout
    @BindView(R.id.ll_record_permission)
    public LinearLayout llRecordPermission;

    // Permission copy
    @BindView(R.id.tv_permission_title)
    public RobotoTextView tvPermissionTitle;
    /**
     * Body text of the permission tip, refreshed by updatePermissionTips whenever permissions are
     * requested or found missing.
     */
    @BindView(R.id.tv_permission_content)
    public RobotoTextView tvPermissionContent;
    /**
     * Button in the permission tip. Its label changes with the mode and the missing grants, and a
     * tap re-requests permissions with rationale.
     */
    @BindView(R.id.tv_permission_open)
    public RobotoTextView tvPermissionOpen;

    // Photo/capture/countdown area
    @BindView(R.id.take_photo_bottom_view)
    public MediaTakePhotoBottomView takePhotoBottomView;

    // Delete segment
    @BindView(R.id.ll_delete)
    public LinearLayout llDelete;
    /**
     * Label inside llDelete. setupViews sets its text, and taps on the whole llDelete row open the
     * delete-last-segment dialog.
     */
    @BindView(R.id.tv_delete)
    public RobotoTextView tvDelete;

    /**
     * Countdown shown when the timer tool is on. Its finish callback hides the cover and resets
     * the bottom bar, and while it is visible handleBackPress swallows back presses.
     */
    @BindView(R.id.tv_count_down)
    public SSZMediaCountDownTextView tvCountDown;

    // Top toast
    @BindView(R.id.toast_layout)
    public View toastLayout;
    /**
     * Icon in the top toast, hidden when showTopToast is called with withIcon false.
     */
    @BindView(R.id.toast_icon)
    public ImageView toastIconView;
    /**
     * Text of the top toast. The view is hidden again by hideToastRunnable three seconds after the
     * last message.
     */
    @BindView(R.id.toast_message)
    public RobotoTextView toastTextView;

    // Record area mask
    @BindView(R.id.v_global_cover)
    public View vGlobalCover;

    /**
     * Panel whose value callback is wired to cameraManager.setZoom. Its VISIBLE state counts as an
     * open tool panel, like the effect panel.
     */
    @BindView(R.id.beauty_view)
    public SSZBeautyView beautyView;

    /**
     * Shadow under the bottom area. It is hidden while a tool panel is open and shown again in
     * showCaptureControls.
     */
    @BindView(R.id.type_page_bottom_shadow)
    public View bottomShadowView;

    /**
     * Tap catcher that is visible only while a tool panel is fully open. A click closes that
     * panel, and handleBackPress uses its visibility to close the panel instead of leaving.
     */
    @BindView(R.id.v_cover)
    public SSZDisableMultiFingerView vCover;

    /**
     * Short message above the bottom bar, hidden 1.5 seconds after showBottomToast posts it.
     */
    @BindView(R.id.toast_text_view_above_bottom_view)
    public RobotoTextView bottomToastTextView;

    /**
     * Page position set by setIndex. onResume skips camera resume, the bottom-bar hiding and the
     * permission re-request when it is -1. It stays 0 if setIndex is never called.
     */
    private int index;

    // Camera management
    private CameraController cameraManager;
    // Camera data management
    private CameraDataManager dataManager = new CameraDataManager();
    // Configuration
    private SSZMediaGlobalConfig globalConfig;
    private SaveConfig saveConfig;

    /**
     * Background track for recording, or null for none. onMusicResultEvent sets it (including the
     * preset that applySameMusic posts as an event), and clearMusic resets it. Tracking getters
     * read it for music fields.
     */
    private MusicInfo musicInfo;
    // Whether the camera is ready
    private boolean cameraReady = true;
    // Whether the camera has been set up after permissions were granted
    private boolean permissionRequested;
    // Whether there's permission
    private boolean hasPermission;
    /**
     * Set when a stop should be followed by a merge (onRecordReleased, or onRecordingStopped with
     * mergeAfterStop). While true, onSegmentProgress merges and enableCameraIfReady leaves the
     * button disabled. showCaptureUi clears it.
     */
    private boolean recording;
    // Set in onStop, cleared once the camera state is handled again
    private boolean stopped;
    // Whether timer is used
    private boolean timerUsed;
    /**
     * Torch state mirrored into the flash icon and saveConfig. Only toggleFlash and resetFlash
     * change it.
     */
    private boolean flashOn;
    /**
     * Host listener for the photo path, the final video path and album cancel. When null, results
     * and album clicks are ignored.
     */
    private MediaSelectListener mediaCallback;
    /**
     * Confirmation for deleting the last segment, built once in setupViews and shown through the
     * SDK dialog service.
     */
    private DialogInfo deleteDialog;
    /**
     * Uuid of the active effect, empty when none. addCameraData copies it into each new segment,
     * and tracking reports it as the current entry.
     */
    private String magicId = "";
    // Job output directory
    private String jobDir;
    // Tracking reporter
    private TrackReporter tracker;
    // Prevent duplicate merging
    private boolean mergeEnabled = true;
    // Resources destroyed
    private boolean released = false;
    // Report tool exposure again when returning from music selection
    private boolean pendingReport = false;
    // Pending tool exposure report for photo mode
    private boolean pendingCameraTrack = true;
    // Pending tool exposure report for video mode
    private boolean pendingBackTrack = true;
    /**
     * Loading dialog shown only while more than one segment is being combined. It is hidden by the
     * combine's onComplete or on the single-segment path.
     */
    private LoadingDialog mergeDialog;
    /**
     * Exit confirmation shown by handleBackPress in segment mode when at least one segment exists.
     */
    private ExitConfirmDialog discardDialog;
    // The parent tab listener is added once per fragment instance
    private boolean tabListenerAdded;

    /**
     * The config travels in the arguments bundle under "media_sdk_param", so it survives fragment
     * recreation. initConfig reads the same key back.
     */
    public static SSZMediaTakeFragment newInstance(SSZMediaGlobalConfig globalConfig) {
        SSZMediaTakeFragment fragment = new SSZMediaTakeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("media_sdk_param", globalConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Nothing to preload: state comes from the arguments and from camera and event callbacks.
     */
    @Override
    public void loadData() {

    }

    /**
     * Binds views and wires them before registering with EventBus. The isRegistered check avoids a
     * second registration when the view is recreated for the same instance, since onDestroy
     * unregisters only once.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.media_sdk_fragment_record_media, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * On a pick, the effect file is applied to the camera as a watermark and its uuid is kept for
     * the next segment. Slot 1 of the bottom bar shows its cover. Tracking fires only when
     * fromUser is true, so programmatic restores are not counted.
     */
    private void setupMagicEffect() {
        magicEffectSelectView.setJobId(globalConfig.getJobId());
        magicEffectSelectView.setMagicEffectSelectCallback(new MagicEffectSelectView.MagicEffectSelectCallback() {
            @Override
            public void onEffectSelected(SSZMediaMagicEffectEntity effectInfo, boolean fromUser) {
                cameraManager.setWatermark(effectInfo.getMagicPath(), true);
                magicId = effectInfo.getUuid();
                takePhotoBottomView.setToolCover(1, effectInfo.getCoverImageLoadUrl());
                if (fromUser) {
                    tracker.trackMagicSelect(globalConfig.getJobId(), getCameraMode(),
                            TrackUtils.getInteractionType(globalConfig, getCameraMode()),
                            effectInfo.getUuid(), effectInfo.getTabName(),effectInfo.getLocation(),getSegmentIndex());
                }
            }

            @Override
            public void onEffectCleared() {
                // Clearing empties magicId and the camera watermark, then returns slot 1 to its
                // plain selected look.
                magicId = "";
                cameraManager.setWatermark(null, true);
                takePhotoBottomView.setToolSelected(1);
            }
        });
    }

    /**
     * Configures the bottom bar from the camera config (max and min duration, modes, tools,
     * facing) and registers its listeners. The album entry is disabled when the integration type
     * is 1, and setIsFront gets true when the configured facing is 1.
     */
    private void setupBottomView() {
        SSZMediaCameraConfig cameraConfig = globalConfig.getCameraConfig();
        takePhotoBottomView.setMaxProgress(cameraConfig.getMaxDuration());
        takePhotoBottomView.setGalleryText(globalConfig.getCameraConfig().getAlbumFolderName());
        takePhotoBottomView.setMinDuration(globalConfig.getCameraConfig().getMinDuration());
        takePhotoBottomView.initCameraModes(cameraConfig.getCameraType(), cameraConfig.getCameraSelectedMode(),
                cameraConfig.getVideoMode());
        takePhotoBottomView.setIsFront(globalConfig.getCameraConfig().getCameraFacing() == 1);
        boolean enableAlbum = globalConfig.getGeneralConfig().getIntegrationType() != 1;
        takePhotoBottomView.setEnableAlbum(enableAlbum);
        takePhotoBottomView.setTools(cameraConfig.getToolArrays(), cameraConfig.getToolsSupportModes());
        takePhotoBottomView.setLeftTool(cameraConfig.getLeftToolType(), cameraConfig.getLeftToolSupportMode());
        Fragment parentFragment = getParentFragment();
        // setupBottomView runs on every onCreateView, and the flag keeps the parent from
        // collecting duplicate tab listeners for this fragment.
        if (parentFragment instanceof SSZCameraFragment && !tabListenerAdded) {
            tabListenerAdded = true;
            ((SSZCameraFragment) parentFragment).addSelectListener(new SSZCameraFragment.OnCameraTabSelectedListener() {
                @Override
                public void onTabChanged(int mode, boolean selected, boolean byUser) {
                    // Permissions are re-requested on each tab switch because requestPermissions
                    // asks for camera plus audio in video mode but only camera in photo mode.
                    // Clearing stopped first keeps the cancel handler from resuming the camera
                    // again.
                    stopped = false;
                    requestPermissions(false);
                    takePhotoBottomView.setMode(mode);
                    beautyView.setMode(mode, takePhotoBottomView.isModeEnabled(mode, 2));
                    magicEffectSelectView.restoreSelectedEntity(mode);
                    // Mode 1 is photo, anything else is video
                    if (mode == 1) {
                        // pendingCameraTrack and pendingBackTrack make each mode's tool-exposure
                        // report fire at most once per fragment instance, on the first switch to
                        // that mode.
                        if (pendingCameraTrack) {
                            reportCaptureEvents();
                            pendingCameraTrack = false;
                        }
                        cameraManager.switchToPhotoMode();
                    } else {
                        if (pendingBackTrack) {
                            reportCaptureEvents();
                            pendingBackTrack = false;
                        }
                        cameraManager.switchToVideoMode();
                    }
                }
            });
        }
        takePhotoBottomView.setiTakePhotoTool(new MediaTakePhotoBottomView.Listener() {
            private void trackNextMusicWhileRecording() {
                tracker.trackMusicAction(globalConfig.getJobId(), "video", "next_click",
                        getMusicId(), getMusicTitle(), getMusicFilePath(), buildMusicInfoJson());
            }

            private void trackNextMusic() {
                tracker.trackMusicAction(globalConfig.getJobId(), "video", "next_click",
                        getMusicId(), getMusicTitle(), getMusicFilePath(), buildMusicInfoJson());
            }

            private void trackMusicToolClick() {
                tracker.trackMusicClick(globalConfig.getJobId(), getCameraMode(),
                        TrackUtils.getInteractionType(globalConfig, "video"), isMusicSet(),
                        getMusicId(), getMusicTitle(), getMusicDuration(), getMusicFilePath());
            }

            // Asks for the final result now. mergeSegments returns at once if there are no
            // segments or a merge already started since the last onResume, so repeated presses do
            // not merge twice.
            @Override
            public void onRecordPressed() {
                mergeSegments();
                tracker.trackBeautyAction(globalConfig.getJobId(), "video", "next_click", getSegmentSize(),
                        getBeautyPctList());
                runInBackground(() -> trackNextMusic());
                tracker.trackMagicAction(globalConfig.getJobId(), "video", getMagicIdsWithCurrent(), "next_click",
                        getSegmentSize());
                tracker.trackNextClick(globalConfig.getJobId(), TrackUtils.getInteractionType(globalConfig, "video"),
                        false, getSegmentSize(), dataManager.getTotalDuration(), 1);
            }

            // The front camera turns the torch off and disables the flash button. The rear camera
            // re-enables it and shows it unless a tool panel covers the screen. saveConfig keeps
            // facing and flash so that onComplete and restoreCaptureState can restore them.
            @Override
            public void onFacingChanged(boolean front) {
                if (front) {
                    resetFlash();
                    ctvFlash.setEnabled(false);
                    saveConfig.setFrontCamera(true);
                } else {
                    if (!isToolPanelOpen()) {
                        ctvFlash.setVisibility(View.VISIBLE);
                    }
                    ctvFlash.setEnabled(true);
                    saveConfig.setFrontCamera(false);
                }
                saveConfig.setFlashOn(flashOn);
                cameraManager.switchCamera();
                String type = isVideoMode() ? "video" : "photo";
                tracker.trackCameraSwitch(globalConfig.getJobId(), type,
                        TrackUtils.getInteractionType(globalConfig, type), getSegmentSize(),
                        isMagicPanelVisible(), isBeautyPanelVisible());
                // The host job callback, if any, hears about the switch with the new facing as its
                // value.
                SSZMediaCallBack callBack = JobUtils.getMediaCallback(globalConfig.getJobId());
                if (callBack != null) {
                    callBack.mediaDidReceiveEvent(globalConfig.getJobId(), "event_camera_change", front);
                }
            }

            // Setting recording before prepareCapture matters. enableCameraIfReady then keeps the
            // button disabled after the stop, and the next onSegmentProgress sees the flag and
            // merges once the last file is final.
            @Override
            public void onRecordReleased() {
                tracker.trackBeautyAction(globalConfig.getJobId(), "video", "next_click", getSegmentSize(),
                        getBeautyPctList());
                runInBackground(() -> trackNextMusicWhileRecording());
                tracker.trackMagicAction(globalConfig.getJobId(), "video", getMagicIdsWithCurrent(), "next_click",
                        getSegmentSize());
                takePhotoBottomView.resetRecordButton();
                recording = true;
                tracker.trackNextClick(globalConfig.getJobId(), TrackUtils.getInteractionType(globalConfig, "video"),
                        true, getSegmentSize(), dataManager.getTotalDuration(), 1);
                prepareCapture();
            }

            // Shows the minimum length in whole seconds through integer division, so a min of 3000
            // shows 3 and a min of 2500 shows 2.
            @Override
            public void onShutterClick() {
                showToast(LocalizedResourceUtil.getFormattedString(R.string.media_sdk_toast_video_shorttime,
                        globalConfig.getCameraConfig().getMinDuration() / 1000));
            }

            // Album clicks do nothing without a host listener. Otherwise the click is tracked for
            // the current mode and the host's onCancel takes over.
            @Override
            public void onAlbumClick() {
                if (mediaCallback != null) {
                    String type;
                    if (isVideoMode()) {
                        type = "video";
                    } else {
                        type = "photo";
                    }
                    tracker.trackGalleryClick(globalConfig.getJobId(), type,
                            TrackUtils.getInteractionType(globalConfig, type));
                    mediaCallback.onCancel();
                }
            }

            // Music sets pendingReport so that onResume repeats the exposure report after the
            // chooser returns. The timer tool flips timerUsed, and each later segment records that
            // value.
            @Override
            public void onToolClick(int tool) {
                // 1: magic, 2: beauty, 3: music, 4: timer
                if (tool == 1) {
                    showMagicPanel();
                } else if (tool == 2) {
                    setBottomBarVisible(true);
                    tracker.trackBeautyClick(globalConfig.getJobId(), getCameraMode(),
                            TrackUtils.getInteractionType(globalConfig, "video"), getSegmentIndex());
                    tracker.trackBeautyPanelShow(globalConfig.getJobId(), getCameraMode(),
                            TrackUtils.getInteractionType(globalConfig, "video"), getSegmentIndex());
                    beautyView.showBeautyPanel();
                } else if (tool == 3) {
                    runInBackground(() -> trackMusicToolClick());
                    pendingReport = true;
                    SSZMusicChooseActivity.startForResult(SSZMediaTakeFragment.this, globalConfig, musicInfo, 1);
                } else if (tool == 4) {
                    timerUsed = !timerUsed;
                    updateTimerState(tool, timerUsed);
                }
            }
        });
        takePhotoBottomView.setCameraCallback(new CameraButtonController.ProgressCallback() {
            @Override
            public void onRecordingStopped(boolean interrupted, boolean mergeAfterStop, boolean clearIfTooShort) {
                takePhotoBottomView.refreshAfterReset();
                if (interrupted) {
                    showCaptureUi(true);
                }
                if (!interrupted && takePhotoBottomView.getProgress() < cameraConfig.getMinDuration()) {
                    showToast(LocalizedResourceUtil.getFormattedString(R.string.media_sdk_toast_video_shorttime,
                            globalConfig.getCameraConfig().getMinDuration() / 1000));
                    checkCurrentDuration();
                    if (clearIfTooShort) {
                        stopCameraAndHide();
                        dataManager.clear(true);
                        restoreCaptureState();
                        takePhotoBottomView.resetState(true);
                        setBottomBarVisible(false);
                    }
                } else {
                    recording = mergeAfterStop;
                    if (mergeAfterStop) {
                        takePhotoBottomView.setCameraEnable(false);
                    }
                    if (!interrupted) {
                        // The 100 ms delay resets the record button after the current stop
                        // handling has run on the UI thread.
                        takePhotoBottomView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                takePhotoBottomView.resetRecordButton();
                            }
                        }, 100L);
                    }
                    prepareCapture();
                }
            }

            // Starts the next segment. The audio start passed to the camera is the music trim
            // start plus the audio already recorded. dataManager.getSize() is the count before
            // restoreCameraUi adds this segment, so the first segment gets 0.
            @Override
            public void onRecordingPaused(boolean handsFree, boolean segment) {
                cameraManager.startRecording((int) (dataManager.getAudioStartDuration()
                        + dataManager.getAudioTotalDuration()), dataManager.getSize());
                takePhotoBottomView.prepareIdle();
                setBottomBarVisible(true);
                hideTopControls();
                llDelete.setVisibility(View.GONE);
                restoreCameraUi();
                String type = isVideoMode() ? "video" : "photo";
                CameraData current = dataManager.getCurrent();
                // Without a current segment, no capture mode is tagged and no start event is
                // tracked.
                if (current == null) {
                    return;
                }
                // The tag combines hands-free versus long press with whether segment recording is
                // on, giving one of four fixed strings for tracking.
                if (segment) {
                    if (handsFree) {
                        current.setCaptureMode("handsfree_segment");
                    } else {
                        current.setCaptureMode("long_press_segment");
                    }
                } else if (handsFree) {
                    current.setCaptureMode("handsfree");
                } else {
                    current.setCaptureMode("long_press");
                }
                tracker.trackCaptureStart(globalConfig.getJobId(), type, current.getCaptureMode(),
                        getSegmentSize(), "");
            }

            // A result of -1 is the only value handled, and it triggers a photo capture.
            @Override
            public void onModeChanged(int result) {
                if (result == -1) {
                    takePhoto();
                    tracker.trackCaptureStart(globalConfig.getJobId(), "photo",
                            TrackUtils.getInteractionType(globalConfig, "photo"), getSegmentSize(), "");
                }
            }

            // Cancelled capture restores the idle UI with delete allowed and stops any camera
            // recording.
            @Override
            public void onCancel() {
                showCaptureUi(true);
                prepareCapture();
            }

            // Returns whether capture may start now. A missing music file clears the recording and
            // the music. With the timer on, the countdown starts and false is returned, and the
            // countdown's finish callback later calls onIdleReset. Only a true result hides the
            // parent tabs.
            @Override
            public boolean shouldBlock(int mode) {
                boolean canStart;
                if (musicInfo != null && !new File(musicInfo.musicPath).exists()) {
                    showToast(LocalizedResourceUtil.getString(R.string.media_sdk_music_doc_invalid));
                    discardShortRecording();
                    clearMusic();
                    canStart = false;
                } else if (!timerUsed || takePhotoBottomView.isCountDownFinished()) {
                    canStart = true;
                } else {
                    tvCountDown.startWithSound(R.raw.media_sdk_camera_count_down);
                    startCountDownUi();
                    canStart = false;
                }
                if (canStart) {
                    updateParentCameraUi(false);
                }
                return canStart;
            }

            // The maximum duration was reached, so this is tracked and the user is told the video
            // is full.
            @Override
            public void onComplete() {
                tracker.trackMaxDuration(globalConfig.getJobId(), TrackUtils.getInteractionType(globalConfig, "video"));
                showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_video_full));
            }
        });
        // The flash button starts with the off icon, matching flashOn false.
        ctvFlash.setup(R.drawable.media_sdk_ic_flash_off, R.string.media_sdk_btn_flashligh);
    }

    /**
     * Builds the bottom bar, the dialogs, the delete row, the effect panel, the camera controller
     * and the panel and countdown callbacks. cameraManager is created here, so camera calls from
     * these listeners must not run before setupViews.
     */
    private void setupViews() {
        setupBottomView();
        deleteDialog = new DialogInfo.Builder()
                .positiveText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_confirm))
                .negativeText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_cancel))
                .cancelable(true)
                .message(LocalizedResourceUtil.getString(R.string.media_sdk_toast_video_delete))
                .build();

        // Exit confirmation. Start over stops any recording in progress and wipes all segments.
        // Discard tracks the click and leaves the screen through exitCapture.
        discardDialog = new ExitConfirmDialog(getActivity());
        discardDialog.setListener(new ExitConfirmDialog.ExitListener() {
            @Override
            public void onStartOver(Dialog dialog) {
                tracker.trackBeautyAction(globalConfig.getJobId(), "video", "start_over_click", getSegmentSize(), getBeautyPctList());
                runInBackground(() -> trackStartOver());
                tracker.trackMagicAction(globalConfig.getJobId(), "video", getMagicIdsWithCurrent(),
                        "start_over_click", getSegmentSize());
                // prepareCapture runs only when there is recording progress, so an idle camera is
                // not asked to stop.
                if (takePhotoBottomView.hasRecordedProgress()) {
                    prepareCapture();
                }
                tracker.trackStartOverClick(globalConfig.getJobId(), TrackUtils.getInteractionType(globalConfig, "video")
                        , getSegmentSize());
                discardShortRecording();
                dialog.dismiss();
            }

            @Override
            public void onDiscard(Dialog dialog) {
                tracker.trackBeautyAction(globalConfig.getJobId(), "video", "discard_click", getSegmentSize(), getBeautyPctList());
                runInBackground(() -> trackDiscard());
                tracker.trackMagicAction(globalConfig.getJobId(), "video", getMagicIdsWithCurrent(),
                        "discard_click", getSegmentSize());
                dialog.dismiss();
                tracker.trackDiscardClick(globalConfig.getJobId(), TrackUtils.getInteractionType(globalConfig, "video")
                        , getSegmentSize());
                exitCapture();
            }


            private void trackStartOver() {
                tracker.trackMusicAction(globalConfig.getJobId(), "video", "start_over_click",
                        getMusicId(),
                        getMusicTitle(),
                        getMusicFilePath(),
                        buildMusicInfoJson());
            }

            private void trackDiscard() {
                tracker.trackMusicAction(globalConfig.getJobId(), "video", "discard_click",
                        getMusicId(),
                        getMusicTitle(),
                        getMusicFilePath(),
                        buildMusicInfoJson());

            }


            @Override
            public void onCancel(Dialog dialog, boolean outside) {
                tracker.trackDiscardCancel(globalConfig.getJobId(), TrackUtils.getInteractionType(globalConfig, "video")
                        , getSegmentSize());
                // The dialog is dismissed here only when the cancel was not an outside tap.
                if (!outside) {
                    dialog.dismiss();
                }
            }
        });

        tvDelete.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_delete));
        llDelete.setOnClickListener(this::onDeleteClick);

        setupMagicEffect();

        // Needs the activity, the bound preview view and the camera config, so it must follow
        // initConfig and ButterKnife.bind.
        cameraManager = new CameraController(getActivity(), cameraView, globalConfig.getCameraConfig());

        beautyView.setOnBeautyAnimCallback(new SSZBeautyView.BeautyAnimListener() {

            // When the panel starts to show, the same capture-mode chrome hiding runs as for the
            // effect panel. The tap catcher appears only after the panel is fully shown.
            @Override
            public void onBeautyShowing() {
                beautyView.setVisibility(View.VISIBLE);
                setupCaptureMode();
            }

            @Override
            public void onBeautyShown() {
                vCover.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBeautyValueChanged(float beautyValue) {
                cameraManager.setZoom(beautyValue);
            }

            // Hiding makes the panel INVISIBLE and restores the capture controls at once. The tap
            // catcher goes only when hiding finishes.
            @Override
            public void onBeautyHiding() {
                beautyView.setVisibility(View.INVISIBLE);
                showCaptureControls();
            }

            @Override
            public void onBeautyHidden() {
                vCover.setVisibility(View.GONE);
            }
        });

        tvCountDown.setOnCountDownCallback(new SSZMediaCountDownTextView.CountDownCallback() {
            @Override
            public void onCountDownFinish() {
                // When the countdown ends, the cover that blocked taps comes off and the bottom
                // bar resets to idle.
                hideGlobalCover();
                takePhotoBottomView.onIdleReset();
            }

            @Override
            public void onCountDownTick(int value) {
            }
        });
    }

    /**
     * Chrome for an open tool panel: the bottom bar is on and back, delete, shadow and parent tabs
     * are hidden.
     */
    private void setupCaptureMode() {
        setBottomBarVisible(true);
        takePhotoBottomView.showRecordingStopped();
        ivBack.setVisibility(View.GONE);
        llDelete.setVisibility(View.GONE);
        bottomShadowView.setVisibility(View.GONE);
        updateParentCameraUi(false);
    }

    private boolean isBeautyPanelVisible() {
        return beautyView.getVisibility() == View.VISIBLE;
    }

    /**
     * trim_start is the selection start in whole seconds (2500 ms gives 2), or 0 when untrimmed.
     * trim_end carries musicInfo.duration. With no music, only has_music false is written.
     */
    private JsonObject buildMusicInfoJson() {
        JsonObject object = new JsonObject();
        if (musicInfo != null) {
            TrimAudioParams params = musicInfo.trimAudioParams;
            object.addProperty("is_trimmed", params != null);
            long trimStart = params != null ? params.getSelectionStart() / 1000L : 0L;
            object.addProperty("trim_start", trimStart);
            int duration = musicInfo.duration;
            object.addProperty("trim_end", duration);
        }
        object.addProperty("has_music", musicInfo != null);
        return object;
    }

    private boolean isMagicPanelVisible() {
        return magicEffectSelectView.getVisibility() == View.VISIBLE;
    }

    /**
     * Either panel counts, and updateParentCameraUi and onFacingChanged use the result to keep
     * chrome hidden.
     */
    private boolean isToolPanelOpen() {
        return isMagicPanelVisible() || isBeautyPanelVisible();
    }

    /**
     * Slides the panel up from its own height to 0 over 300 ms. At the start it becomes visible,
     * hides the capture chrome and loads effects for camera type 2 in video mode or 1 in photo
     * mode. At the end the tap catcher appears so an outside tap closes it.
     */
    private void showMagicPanel() {
        tracker.trackMagicClick(globalConfig.getJobId(), getCameraMode()
                , isVideoMode() ? "mixed_interaction" : "single_capture"
                , getSegmentIndex());
        tracker.trackMagicPanelShow(globalConfig.getJobId(), getCameraMode()
                , !isVideoMode() ? "single_capture" : "mixed_interaction"
                , getSegmentIndex());
        RelativeLayout view = magicEffectSelectView;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                magicEffectSelectView.setVisibility(View.VISIBLE);
                setupCaptureMode();
                int cameraType = isVideoMode() ? 2 : 1;
                magicEffectSelectView.initMagicEffects(0, cameraType, getSegmentIndex());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                vCover.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Reverse slide over 300 ms. The tap catcher is removed at the start so it cannot fire again
     * mid-animation. INVISIBLE rather than GONE at the end keeps the panel laid out, so its height
     * is still there as the next slide distance.
     */
    private void hideMagicPanel() {
        tracker.trackMagicPanelHide(globalConfig.getJobId(), getCameraMode()
                , isVideoMode() ? "mixed_interaction" : "single_capture"
                , getSegmentIndex());
        magicEffectSelectView.resume();
        RelativeLayout view = magicEffectSelectView;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                vCover.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                magicEffectSelectView.setVisibility(View.INVISIBLE);
                showCaptureControls();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(300);
        animator.start();
    }


    /**
     * Apply the music preset in the same-music config
     */
    private void applySameMusic() {
        // Only a non-empty preset path creates music. musicStart is in seconds, so a 30000 ms
        // track with start 5.0 gives a selection start of 5000 and a trim duration of 25000. The
        // posted event comes back to onMusicResultEvent, where the min and max checks apply as for
        // a chosen track.
        SSZSameMusicConfig sameMusicConfig = globalConfig.getMusicConfig().getSameMusicConfig();
        if (sameMusicConfig != null && !TextUtils.isEmpty(sameMusicConfig.getMusicPath())) {
            musicInfo = new MusicInfo();
            musicInfo.musicPath = sameMusicConfig.getMusicPath();
            musicInfo.musicId = sameMusicConfig.getMusicId();
            musicInfo.title = sameMusicConfig.getMusicName();
            musicInfo.duration = (int) AudioDurationUtil.getDuration(sameMusicConfig.getMusicPath());
            musicInfo.type = sameMusicConfig.getMusicType();
            musicInfo.cover = sameMusicConfig.getMusicCover();
            musicInfo.url = sameMusicConfig.getMusicUrl();
            musicInfo.authorName = sameMusicConfig.getAuthorName();
            TrimAudioParams params = new TrimAudioParams.TrimAudioParamsBuilder()
                    .setPath(musicInfo.musicPath)
                    .setMusicId(musicInfo.musicId)
                    .setTotalDuration(AudioDurationUtil.getDuration(sameMusicConfig.getMusicPath()))
                    .setTrimDuration((long) (AudioDurationUtil.getDuration(sameMusicConfig.getMusicPath()) - sameMusicConfig.getMusicStart() * 1000.0))
                    .setSelectionStart((long) (sameMusicConfig.getMusicStart() * 1000.0))
                    .build();
            musicInfo.trimAudioParams = params;
            EventBus.getDefault().post(new MusicTrimEvent(musicInfo, 1));
            takePhotoBottomView.refreshModeUi(getCameraType(), 3);
        }
    }


    /**
     * Falls back to a default config when the arguments are missing. jobDir ends with a separator
     * so file names can be appended directly. tracker is built from the final config.
     */
    private void initConfig() {
        if (getArguments() != null) {
            globalConfig = (SSZMediaGlobalConfig) getArguments().getParcelable("media_sdk_param");
        }
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }
        saveConfig = new SaveConfig();
        jobDir = MediaSDKFileUtils.getJobDir(getContext(), globalConfig.getJobId()) + File.separator;
        tracker = TrackReporterFactory.createWithConfig(globalConfig, getActivity());
    }


    /**
     * Runs before onCreateView, so setupViews can rely on globalConfig, saveConfig, jobDir and
     * tracker.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initConfig();
        mergeDialog = new LoadingDialog(getActivity());
    }

    /**
     * Does nothing when detached. The cancel handler is the path that shows the camera: on its
     * first call it runs setupCamera, and later calls resume the camera only if onStop happened
     * since. The settings handler shows the no-permission UI. The result listeners only track
     * outcomes.
     */
    private void requestPermissions(boolean showRationale) {
        if (getActivity() == null) {
            return;
        }
        String[] permissions = isVideoMode() ? PermissionManager.CAMERA_AUDIO_PERMISSIONS : PermissionManager
                .CAMERA_PERMISSIONS;
        updatePermissionTips();
        PermissionManager.createRequest(getActivity())
                .withPermissions(permissions)
                .withRationale(showRationale)
                .setCancelHandler(new PermissionManager.CancelHandler() {
                    @Override
                    public void onCancel() {
                        takePhotoBottomView.setVisibility(View.VISIBLE);
                        showPermissionUi();
                        if (!permissionRequested) {
                            setupCamera();
                            permissionRequested = true;
                        } else if (stopped) {
                            cameraManager.resumeCamera();
                        }
                        stopped = false;
                    }
                })
                .setSettingsHandler(new PermissionManager.SettingsHandler() {
                    @Override
                    public void onSettingsResult(boolean isOpenPermission) {
                        showNoPermissionUi();
                        stopped = false;
                    }
                })
                .setResultListener(new PermissionManager.PermissionResultListener() {
                    @Override
                    public void onPermissionsReady(LinkedHashMap<String, Boolean> results) {
                        if (results != null && results.size() > 0) {
                            for (String per : results.keySet()) {
                                if (per.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                                    tracker.trackPermission("camera", AutoTracker.getPageName(SSZMediaTakeFragment.this), "");
                                } else if (per.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                                    tracker.trackPermission("record_audio", AutoTracker.getPageName(SSZMediaTakeFragment.this), "");
                                }
                            }
                        }
                    }

                    @Override
                    public void onPermissionsResult(int resultCode, LinkedHashMap<String, Boolean> results, List<String> deniedList) {
                        // Result code 3 reports "2" for every permission. Other codes report "10"
                        // (code 1) or "11" for denied permissions and "2" for the rest. Only
                        // CAMERA and RECORD_AUDIO are reported.
                        if (results != null && results.size() > 0) {
                            if (resultCode == 3) {
                                for (String per : results.keySet()) {
                                    if (per.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                                        tracker.trackPermission("camera", AutoTracker.getPageName(SSZMediaTakeFragment.this), "2");
                                    } else if (per.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                                        tracker.trackPermission("record_audio", AutoTracker.getPageName(SSZMediaTakeFragment.this), "2");
                                    }
                                }
                            } else {
                                String result = resultCode == 1 ? "10" : "11";
                                for (String per : results.keySet()) {
                                    if (deniedList != null && deniedList.contains(per)) {
                                        if (per.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                                            tracker.trackPermission("camera", AutoTracker.getPageName(SSZMediaTakeFragment.this), result);
                                        } else if (per.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                                            tracker.trackPermission("record_audio", AutoTracker.getPageName(SSZMediaTakeFragment.this), result);
                                        }
                                    } else {
                                        if (per.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                                            tracker.trackPermission("camera", AutoTracker.getPageName(SSZMediaTakeFragment.this), "2");
                                        } else if (per.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                                            tracker.trackPermission("record_audio", AutoTracker.getPageName(SSZMediaTakeFragment.this), "2");
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                .start();

    }

    /**
     * Picks the button text from the mode and the current grants. In video mode, missing both
     * gives the camera-and-microphone text, missing only the camera gives the camera text, and
     * every other case gives the microphone text. In photo mode the text changes only when the
     * camera is missing.
     */
    private void updatePermissionTips() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        boolean hasCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean hasAudio = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        String buttonText = LocalizedResourceUtil.getString(R.string.media_sdk_camera_no_permission_title);
        if (isVideoMode()) {
            if (!hasCamera && !hasAudio) {
                buttonText = LocalizedResourceUtil.getString(R.string.media_sdk_enable_camera_microphone_access);
            } else if (!hasCamera) {
                buttonText = LocalizedResourceUtil.getString(R.string.media_sdk_enable_camera_access);
            } else {
                buttonText = LocalizedResourceUtil.getString(R.string.media_sdk_enable_microphone_access);
            }
        } else if (!hasCamera) {
            buttonText = LocalizedResourceUtil.getString(R.string.media_sdk_enable_camera_access);
        }
        tvPermissionTitle.setText(LocalizedResourceUtil.getString(R.string.media_sdk_camera_no_permission_title));
        tvPermissionContent.setText(LocalizedResourceUtil.getString(R.string.media_sdk_camera_no_permission_desc));
        tvPermissionOpen.setText(buttonText);
    }

    /**
     * Sets the output base path and applies any preset music before wiring callbacks. The preview
     * starts only after the callback is in place, so no camera event is missed.
     */
    private void setupCamera() {
        String basePath = globalConfig != null ? JobUtils.getBasePath(globalConfig.getJobId()) : "";
        cameraManager.setBasePath(basePath);
        // Restore music
        applySameMusic();
        cameraManager.setEventCallback(new CameraEventCallback() {
            @Override
            public void onSegmentProgress(String path, long duration, long audioDuration) {
                CameraData data = dataManager.getCurrent();
                if (data != null) {
                    if (!data.isRecordCompleted()) {
                        data.setDuration(duration);
                        data.setAudioDuration(audioDuration);
                    }
                    data.setRecordCompleted(true);
                }

                // In segment mode each finished segment updates the total, shows the segment
                // actions and re-enables the button.
                if (globalConfig.getCameraConfig().isSegmentMode()) {
                    refreshDurationUi();
                    takePhotoBottomView.finishSegment();
                    takePhotoBottomView.setCameraEnable(true);
                }

                // This flag is set by onRecordingStopped (when merging after stop) and by
                // onRecordReleased. Merging waits for this callback so the last segment's
                // file and duration are final before being combined.
                if (recording) {
                    if (!globalConfig.getCameraConfig().isSegmentMode()) {
                        takePhotoBottomView.finish();
                    }
                    mergeSegments();
                }
            }

            // The saved torch state is reapplied only when the rear camera is active now and was
            // saved as active, and recovery is allowed. cameraReady true re-arms one retry in
            // onConnectFailed.
            @Override
            public void onComplete() {
                if (!takePhotoBottomView.isFrontCamera() && saveConfig.isNeedRecover() && !saveConfig.isFrontCamera()) {
                    boolean flash = saveConfig.isFlashOn();
                    if (flash) {
                        toggleFlash();
                    }
                }
                cameraReady = true;
                saveConfig.setNeedRecover(true);
                stopped = false;
            }

            // Only a segment still recording gets updates. The bar shows the total of all
            // segments, and the below-minimum state is recomputed on each tick.
            @Override
            public void onTick(long duration) {
                CameraData data = dataManager.getCurrent();
                if (data == null) {
                    return;
                } else if (data.isRecordCompleted()) {
                    return;
                }

                data.setDuration(duration);
                takePhotoBottomView.setDuration(dataManager.getTotalDuration());
                takePhotoBottomView.updateDurationState(dataManager.getTotalDuration(), dataManager.getTotalDuration() < globalConfig.getCameraConfig().getMinDuration());
            }

            // Retries the camera once. cameraReady stays false until onComplete, so a second
            // failure before a successful start does not retry again.
            @Override
            public void onConnectFailed() {
                if (cameraReady) {
                    cameraReady = false;
                    cameraManager.resumeCamera();
                }
                stopped = false;
            }
        });
        cameraManager.startPreview();
    }

    /**
     * The flag and icon change only while attached, but the camera is told the current flashOn
     * either way.
     */
    public void resetFlash() {
        if (getContext() != null) {
            flashOn = false;
            ctvFlash.setIcon(R.drawable.media_sdk_ic_flash_off);
        }
        cameraManager.setFlash(flashOn);
    }

    /**
     * Wipes every segment, resets the button and duration state, hides delete and shows tool slot
     * 3 again.
     */
    private void discardShortRecording() {
        clearAllSegments();
        takePhotoBottomView.resetRecordButton();
        takePhotoBottomView.updateDurationState(dataManager.getTotalDuration(), true);
        llDelete.setVisibility(View.GONE);
        takePhotoBottomView.setModeShown(getCameraType(), 3, true);
    }

    /**
     * Runs at most once per onResume through mergeEnabled. One segment skips combining: its file
     * goes to the host with true when segment mode is off. Several files are combined into jobDir,
     * and the host gets the new path with true.
     */
    private void mergeSegments() {
        if (dataManager.getVideos().isEmpty()) {
            return;
        } else if (!mergeEnabled) {
            return;
        }
        mergeEnabled = false;

        discardDialog.hide(getActivity());
        if (dataManager.getVideos().size() == 1) {
            String path = dataManager.getCurrent().getFilePath();
            trackVideoSubmit();
            mergeDialog.hide();
            if (mediaCallback != null && dataManager.getCurrent() != null) {
                mediaCallback.onResult(path, !globalConfig.getCameraConfig().isSegmentMode());
            }
            return;
        }
        mergeDialog.show();
        ArrayList<String> paths = new ArrayList<>();
        for (CameraData data : dataManager.getVideos()) {
            paths.add(data.getFilePath());
        }
        VideoCombiner.combineVideos(getActivity(), jobDir, paths, new VideoCombiner.CombineCallback() {
            @Override
            public void onSuccess(String path) {
                if (mediaCallback != null) {
                    mediaCallback.onResult(path, true);
                }
                trackVideoSubmit();
            }

            @Override
            public void onComplete() {
                mergeDialog.hide();
            }

            @Override
            public void onFailed() {
                showToast(LocalizedResourceUtil.getString(R.string.media_sdk_merge_failed));
            }
        });
    }

    /**
     * The button is disabled and the UI hidden during capture. On failure both are restored. On
     * success the host gets the file path and the photo is tracked with the single current effect
     * id.
     */
    private void takePhoto() {
        takePhotoBottomView.setCameraEnable(false);
        hideCaptureUi();
        cameraManager.takePicture(jobDir, new CameraController.TakePictureCallback() {
            @Override
            public void onFailed() {
                takePhotoBottomView.setCameraEnable(true);
                showTakeControls();
            }

            @Override
            public void onPictureTaken(String path) {
                if (mediaCallback != null) {
                    mediaCallback.onPathSelected(path);
                }
                tracker.trackCaptureComplete(globalConfig.getJobId(), "photo",
                        TrackUtils.getInteractionType(globalConfig, "photo"), 0, 0, -1,
                        new String[]{magicId}, getCaptureModes(), getBeautyInfos(), new Boolean[0],
                        "", "", -1, "", 1);
            }
        });
    }

    /**
     * Does nothing when detached. Otherwise it clears the segment data, removes the job from the
     * manager, empties the effect cache and finishes the activity.
     */
    private void exitCapture() {
        if (getActivity() != null) {
            if (dataManager != null) {
                dataManager.clear(true);
            }
            SSZMediaManager.getInstance().removeJob(globalConfig.getJobId());
            MagicEffectMemoryCache.getInstance().clear();
            getActivity().finish();
        }
    }

    private String getMusicFilePath() {
        // Empty when no music. Otherwise the path goes through MediaSDKFileUtils.toSafePath before
        // being tracked.
        return musicInfo != null ? com.dalveren.sz.mediasdk.file.MediaSDKFileUtils.toSafePath(musicInfo.musicPath) : "";
    }

    private String getMusicTitle() {
        // Empty when no music, and "unknown" when the title is empty.
        return musicInfo != null ? (TextUtils.isEmpty(musicInfo.title) ? "unknown" : musicInfo.title) : "";
    }

    private String getMusicId() {
        return musicInfo != null ? musicInfo.musicId : "";
    }

    private boolean isMusicSet() {
        return musicInfo != null;
    }

    /**
     * A trimmed track gives its trim length in whole seconds (25000 becomes 25). An untrimmed one
     * returns musicInfo.duration unchanged, and no music gives 0.
     */
    private int getMusicDuration() {
        if (musicInfo == null) {
            return 0;
        }
        int musicDuration = musicInfo.duration;
        TrimAudioParams params = musicInfo.trimAudioParams;
        if (params != null) {
            musicDuration = (int) params.getTrimDuration() / 1000;
        }

        return musicDuration;
    }

    /**
     * The granted state: it shows the bottom bar, flash and preview and hides the permission tip.
     * Flash stays disabled on the front camera.
     */
    private void showPermissionUi() {
        hasPermission = true;
        takePhotoBottomView.setHasPermission(true);
        takePhotoBottomView.setVisibility(View.VISIBLE);

        ctvFlash.setVisibility(View.VISIBLE);
        ctvFlash.setEnabled(!takePhotoBottomView.isFrontCamera());

        cameraView.setVisibility(View.VISIBLE);
        llRecordPermission.setVisibility(View.GONE);
    }

    /**
     * The opposite of showPermissionUi. It hides capture controls and preview and shows the tip
     * with refreshed texts.
     */
    private void showNoPermissionUi() {
        hasPermission = false;
        takePhotoBottomView.setHasPermission(false);
        takePhotoBottomView.setVisibility(View.GONE);

        ctvFlash.setVisibility(View.GONE);

        cameraView.setVisibility(View.INVISIBLE);
        llRecordPermission.setVisibility(View.VISIBLE);
        updatePermissionTips();
    }

    /**
     * Turns keep-screen-on off and disables the button before stopping. The button returns only
     * after the stop has run.
     */
    private void prepareCapture() {
        setActivityToolbarVisible(false);
        if (takePhotoBottomView != null) {
            takePhotoBottomView.setCameraEnable(false);
        }
        // Recording stops on the camera thread, so the button returns only after the stop has run.
        cameraManager.stopRecording(() -> enableCameraIfReady());
    }

    private void enableCameraIfReady() {
        // Leaves the button disabled while a merge is pending, so the user cannot start another
        // segment during the merge.
        if (takePhotoBottomView != null && !recording) {
            takePhotoBottomView.setCameraEnable(true);
        }
    }

    /**
     * Turns the torch off. Without recovery, a front camera is switched back to the rear one.
     * Delete is hidden and tool slot 3 shown again only when no segments remain.
     */
    private void restoreCaptureState() {
        resetFlash();
        if (takePhotoBottomView.isFrontCamera() && !saveConfig.isNeedRecover()) {
            takePhotoBottomView.setIsFront(false);
            cameraManager.switchCamera();
        }
        ctvFlash.setVisibility(View.VISIBLE);
        ctvFlash.setEnabled(!takePhotoBottomView.isFrontCamera());
        ivBack.setVisibility(View.VISIBLE);
        if (dataManager.getVideos().isEmpty()) {
            llDelete.setVisibility(View.GONE);
            takePhotoBottomView.setModeShown(getCameraType(), 3, true);
        }
        updateParentCameraUi(true);
    }

    /**
     * Runs after a tool panel hides. Parent tabs come back when there are no segments or recording
     * is in progress, and otherwise the delete row shows. The bottom bar is hidden only when no
     * data exists.
     */
    private void showCaptureControls() {
        takePhotoBottomView.prepareNewRecording();
        ivBack.setVisibility(View.VISIBLE);
        if (dataManager.getVideos().isEmpty() || takePhotoBottomView.hasRecordedProgress()) {
            updateParentCameraUi(true);
        } else {
            llDelete.setVisibility(View.VISIBLE);
        }
        bottomShadowView.setVisibility(View.VISIBLE);

        if (dataManager.isEmpty()) {
            setBottomBarVisible(false);
        }

        takePhotoBottomView.refreshModeUi(getCameraType(), 3);
    }

    /**
     * Records flash and facing before the capture UI is restored, so onComplete can put them back
     * later.
     */
    private void saveCaptureState() {
        saveConfig.setFlashOn(flashOn);
        saveConfig.setFrontCamera(takePhotoBottomView.isFrontCamera());
        restoreCaptureState();
    }

    /**
     * Syncs the bar with the total duration and below-minimum state, then shows the per-segment
     * actions.
     */
    private void refreshDurationUi() {
        takePhotoBottomView.setDuration(dataManager.getTotalDuration());
        takePhotoBottomView.updateDurationState(dataManager.getTotalDuration(),
                dataManager.getTotalDuration() < globalConfig.getCameraConfig().getMinDuration());
        takePhotoBottomView.refreshAfterReset();
        takePhotoBottomView.showSegmentActions();
    }

    /**
     * Re-arms merging for this visit. With a valid index it resumes the camera, and it re-requests
     * permissions only if they were missing and onStop ran. Parent tabs return for an empty
     * video-only config, and a pending exposure report from the music chooser is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        mergeEnabled = true;
        if (index != -1) {
            if (cameraManager != null) {
                cameraManager.resumeCamera();
            }
            if (dataManager.isEmpty() && !isToolPanelOpen()) {
                setBottomBarVisible(false);
            }
            if (!hasPermission) {
                if (stopped) {
                    requestPermissions(false);
                }
            }
        }

        if (hasPermission) {
            if (takePhotoBottomView != null) {
                takePhotoBottomView.setCameraEnable(true);
            }
        }

        if (takePhotoBottomView != null && index != -1) {
            if (dataManager.getSize() == 0
                    && MediaTypeUtils.isVideoSupported(globalConfig.getCameraConfig().getCameraType())
                    && !MediaTypeUtils.isPhoto(globalConfig.getCameraConfig().getCameraType())) {
                updateParentCameraUi(true);
            }
        }

        if (takePhotoBottomView != null) {
            takePhotoBottomView.refreshModeUi(getCameraType(), 3);
        }

        if (pendingReport) {
            reportCaptureEvents();
        }
    }

    /**
     * stopped is read by the permission handlers and onResume to tell a return from background
     * apart from a first start.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Returns early while any required view or config is missing. An active recording or countdown
     * is reset. Without segment mode a partial recording is discarded, and in segment mode its
     * segments are kept and the bar refreshed. The camera is released only when the activity is
     * finishing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (cameraView == null || takePhotoBottomView == null || tvCountDown == null || globalConfig == null) {
            return;
        }
        if (takePhotoBottomView.isRecordingActive() || tvCountDown.isRunning()) {
            resetCaptureState();
        }

        if (takePhotoBottomView.hasRecordedProgress() && !globalConfig.getCameraConfig().isSegmentMode()) {
            stopCameraAndHide();
            dataManager.clear(true);
        } else if (takePhotoBottomView.hasRecordedProgress() && globalConfig.getCameraConfig().isSegmentMode()) {
            prepareCapture();
            showCaptureUi(false);
            refreshDurationUi();
        }
        if (hasPermission) {
            saveCaptureState();
            if (!globalConfig.getCameraConfig().isSegmentMode()) {
                takePhotoBottomView.clearSegments();
                takePhotoBottomView.resetRecordButton();
                dataManager.deleteLastDataOnlyMemory();
            }
        }

        if (cameraManager != null) {
            cameraManager.stopFocusLoop();
        }

        if (getActivity() != null && getActivity().isFinishing()) {
            releaseCamera();
        }
    }

    /**
     * Turns keep-screen-on off and pauses the camera in the background without releasing it.
     */
    private void stopCameraAndHide() {
        setActivityToolbarVisible(false);
        cameraManager.pauseCameraInBackground();
    }

    /**
     * Leaves recording mode: back, flash and the bottom bar return and recording is cleared. A
     * current segment that never got any duration is deleted first, so an empty file does not
     * count as a segment. The bottom bar stays shown only while segments remain.
     */
    private void showCaptureUi(boolean canDelete) {
        ivBack.setVisibility(View.VISIBLE);
        takePhotoBottomView.restoreBottomBar();
        ctvFlash.setVisibility(View.VISIBLE);
        updateParentCameraUi(false);
        recording = false;

        CameraData current = dataManager.getCurrent();
        if (current != null && current.getDuration() <= 0L) {
            dataManager.deleteLastData();
        }

        boolean videoList = dataManager.getVideos().isEmpty();
        if (videoList) {
            restoreCaptureState();
            llDelete.setVisibility(View.GONE);
            takePhotoBottomView.resetState(canDelete);
        } else {
            llDelete.setVisibility(View.VISIBLE);
            takePhotoBottomView.finishWithState(canDelete);
            takePhotoBottomView.setModeShown(getCameraType(), 3, false);
        }

        setBottomBarVisible(!videoList);
    }

    /**
     * Dismisses the countdown and cover and resets the button. Segment actions and delete return
     * only when segments exist in segment mode.
     */
    private void resetCaptureState() {
        tvCountDown.dismiss();
        takePhotoBottomView.clearProgress();
        vGlobalCover.setVisibility(View.GONE);
        takePhotoBottomView.reset();

        if (!dataManager.isEmpty() && isSegmentMode()) {
            takePhotoBottomView.showSegmentActions();
            takePhotoBottomView.showDeleteControl();
            llDelete.setVisibility(View.VISIBLE);
        } else {
            takePhotoBottomView.showRecordActions();
        }
    }

    private void hideGlobalCover() {
        takePhotoBottomView.clearProgress();
        takePhotoBottomView.showDeleteControl();
        vGlobalCover.setVisibility(View.GONE);
    }

    /**
     * Hides the top controls and parent tabs and switches the bar into its recording layout.
     */
    private void hideTopControls() {
        ctvFlash.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        updateParentCameraUi(false);
        takePhotoBottomView.enterRecordingMode();
    }

    /**
     * The countdown state shows the cover, which blocks taps through its empty click handler, and
     * hides tabs, side tools and delete.
     */
    private void startCountDownUi() {
        takePhotoBottomView.showCountDownState();
        setBottomBarVisible(true);
        hideTopControls();
        llDelete.setVisibility(View.GONE);
        takePhotoBottomView.hideModeTabs();
        takePhotoBottomView.hideSideTools();
        vGlobalCover.setVisibility(View.VISIBLE);
    }

    private void setBottomBarVisible(boolean visible) {
        // Only an SSZMediaActivity host has a bottom bar to toggle, and other hosts are ignored.
        FragmentActivity activity = getActivity();
        if (activity instanceof SSZMediaActivity) {
            ((SSZMediaActivity) activity).setBottomBarVisible(visible);
        }
    }

    /**
     * Clears both the data and the bar's segment marks, then shows parent tabs and hides the
     * bottom bar.
     */
    private void clearAllSegments() {
        dataManager.clear(true);
        takePhotoBottomView.clearSegments();
        updateParentCameraUi(true);
        setBottomBarVisible(false);
    }

    /**
     * Exits only when handleBackPress did not consume the press.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        String type = isVideoMode() ? "video" : "photo";
        tracker.trackBackClick(globalConfig.getJobId(), type
                , TrackUtils.getInteractionType(globalConfig, type)
                , getSegmentSize(), "");
        if (!handleBackPress()) {
            exitCapture();
        }
    }

    /**
     * Closes whichever panel is visible, the effect panel first.
     */
    @OnClick(R.id.v_cover)
    public void closeToolPanel() {
        if (magicEffectSelectView.getVisibility() == View.VISIBLE) {
            hideMagicPanel();
        } else if (beautyView.getVisibility() == View.VISIBLE) {
            beautyView.hideBeautyPanel();
        }
    }

    /**
     * The tracked value is flashOn after the toggle, and it is unchanged when there is no
     * permission.
     */
    @OnClick(R.id.ctv_flash)
    public void flashClick() {
        toggleFlash();
        String type = isVideoMode() ? "video" : "photo";
        tracker.trackFlashClick(globalConfig.getJobId(), type
                , flashOn, TrackUtils.getInteractionType(globalConfig, type), getSegmentSize());
    }

    /**
     * Re-requests permissions with rationale so the user is asked again.
     */
    @OnClick(R.id.tv_permission_open)
    public void openPermission() {
        if (getContext() != null) {
            requestPermissions(true);
        }
    }

    /**
     * Empty on purpose: a click listener makes the cover consume taps while the countdown runs.
     */
    @OnClick(R.id.v_global_cover)
    public void globalCover() {
    }

    /**
     * Ignored before the view exists. The bottom bar and back button follow the region. The delete
     * row takes the remaining height as its bottom margin and the function height as its height,
     * and the camera gets the UI size.
     */
    public void applyAdaptRegion(AdaptRegion region) {
        if (getActivity() == null || takePhotoBottomView == null) {
            return;
        }
        takePhotoBottomView.applyAdaptRegion(region);
        ViewLayoutUtils.setViewTopMargin(region.getMarginTop(), ivBack);
        if (llDelete != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llDelete.getLayoutParams();
            layoutParams.bottomMargin = region.getRemainHeight();
            layoutParams.height = region.getFunctionBottomHeight();
        }
        if (cameraManager != null) {
            cameraManager.setViewSize(region.getUiWidth(), region.getUiHeight());
        }
    }

    /**
     * Segment count in segment mode and -1 otherwise, so tracking can tell the two apart.
     */
    public int getSegmentSize() {
        return globalConfig != null && globalConfig.getCameraConfig().isSegmentMode() ? dataManager.getSize() : -1;
    }

    /**
     * In video mode, the 1-based number of the next segment: two recorded segments give 3. It is
     * -1 in photo mode or without config.
     */
    public int getSegmentIndex() {
        return globalConfig != null && isVideoMode() ? dataManager.getSize() + 1 : -1;
    }

    public void setIndex(int page) {
        index = page;
    }

    public void setGalleryMedia(SSZLocalMedia selectedMedia) {
        if (takePhotoBottomView != null) {
            takePhotoBottomView.setGalleryPath(selectedMedia);
        }
    }

    /**
     * Ignored without permission. Otherwise it flips the torch and keeps the icon, camera and
     * saved state in step.
     */
    public void toggleFlash() {
        if (hasPermission) {
            flashOn = !flashOn;
            ctvFlash.setIcon(flashOn ? R.drawable.media_sdk_ic_flash_on : R.drawable.media_sdk_ic_flash_off);
            cameraManager.setFlash(flashOn);
            saveConfig.setFlashOn(flashOn);
        }
    }

    /**
     * Despite the name, this only sets keep-screen-on on an SSZMediaActivity host.
     */
    public void setActivityToolbarVisible(boolean visible) {
        if (getActivity() instanceof SSZMediaActivity) {
            ((SSZMediaActivity) getActivity()).setKeepScreenOn(visible);
        }
    }

    /**
     * Add the data of a new segment
     */
    public void addCameraData() {
        // Each segment records the effect, beauty offset and timer state at the moment it starts,
        // and these later feed the per-segment tracking arrays.
        SSZMediaCameraConfig config = globalConfig.getCameraConfig();
        CameraData data = new CameraData(cameraManager.buildVideoPath(jobDir), config.getMinDuration(), config.getMaxDuration());
        data.setMagicId(magicId);
        data.setBeautyPct(getBeautyOffset());
        data.setBeautyType("");
        data.setTimerUsed(timerUsed);
        dataManager.addData(data);
    }

    /**
     * Keeps the screen on, adds the new segment and points the recorder at that segment's file.
     */
    public void restoreCameraUi() {
        setActivityToolbarVisible(true);
        addCameraData();
        if (cameraManager != null) {
            CameraData current = dataManager.getCurrent();
            if (current != null) {
                cameraManager.finishRecordingTo(current.getFilePath());
            }
        }
    }

    public void setMediaCallback(MediaSelectListener listener) {
        this.mediaCallback = listener;
    }

    /**
     * Segment data is cleared only when more than one segment exists. The effect download entries
     * for both camera types are dropped, and the camera is released after super.onDestroy through
     * the guarded releaseCamera.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (dataManager != null) {
            if (dataManager.getVideos().size() > 1) {
                dataManager.clear(true);
            }
        }
        MagicEffectMemoryCache.getInstance().removeDownloadInfo(0, 1);
        MagicEffectMemoryCache.getInstance().removeDownloadInfo(0, 2);
        super.onDestroy();
        releaseCamera();
    }

    /**
     * Only events for position 1 apply. The length is rounded down to whole seconds (25600 becomes
     * 25000), and music below the minimum is cleared. The bar's maximum becomes the shorter of the
     * music and the configured max. With min 3000, max 60000 and tip 15, a 12000 track suggests 12
     * seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicResultEvent(MusicTrimEvent event) {
        if (event.position != 1) {
            return;
        }
        MusicInfo info = event.music;
        dataManager.setAudioStartDuration(0L);
        if (info != null) {
            long duration = AudioDurationUtil.getDuration(info.musicPath);
            int min = globalConfig.getCameraConfig().getMinDuration();
            int max = globalConfig.getCameraConfig().getMaxDuration();
            int tip = globalConfig.getMusicConfig().getTipDuration() * 1000;
            TrimAudioParams params = info.trimAudioParams;
            if (params != null) {
                duration = params.getTrimDuration();
            }
            duration = (int) (duration / 1000L) * 1000;
            if (duration < min) {
                clearMusic();
                return;
            }

            musicInfo = info;
            cameraManager.setOutputDir(info.musicPath);
            takePhotoBottomView.setModeIcon(getCameraType(), 3, R.drawable.media_sdk_ic_music_selected, info.getMusicTitle());

            params = info.trimAudioParams;
            if (params != null) {
                // The trim selection start is kept in milliseconds but stored here in
                // microseconds, so 2500 ms becomes 2,500,000. onRecordingPaused adds it to the
                // audio already recorded when it starts the next segment.
                dataManager.setAudioStartDuration(TimeUnit.MILLISECONDS.toMicros(params.getSelectionStart()));
            }
            if (duration < max) {
                takePhotoBottomView.setMaxProgress((int) duration);
            } else {
                takePhotoBottomView.setMaxProgress(globalConfig.getCameraConfig().getMaxDuration());
            }
            if (tip >= min && tip <= max) {
                if (duration <= tip) {
                    takePhotoBottomView.setSuggestedDuration((int) (duration / 1000L));
                }
            }
        } else {
            clearMusic();
        }
    }

    /**
     * Also resets the output dir to empty, the slot 3 icon and label, and the bar's maximum to the
     * configured max.
     */
    private void clearMusic() {
        musicInfo = null;
        cameraManager.setOutputDir("");
        takePhotoBottomView.setModeIcon(getCameraType(), 3
                , R.drawable.media_sdk_ic_music_unselected, LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_add_music));
        takePhotoBottomView.setMaxProgress(globalConfig.getCameraConfig().getMaxDuration());
    }

    private void checkCurrentDuration() {
        if (dataManager.getCurrent() == null) {
            return;
        }
        int duration = globalConfig.getCameraConfig().getMaxDuration();

    }

    /**
     * Parent tabs show only when isMuxing is true, no tool panel is open and no segment exists.
     * Every other case hides them.
     */
    public void updateParentCameraUi(boolean isMuxing) {
        Fragment fragment = getParentFragment();
        boolean isError = !isToolPanelOpen() && dataManager.getSize() == 0;
        if (fragment instanceof SSZCameraFragment) {
            ((SSZCameraFragment) fragment).setTabLayoutVisible(isMuxing && isError);
        }
    }

    /**
     * Guarded so that onPause (when finishing) and onDestroy release the camera only once.
     */
    private void releaseCamera() {
        if (released) {
            return;
        }
        if (cameraManager != null) {
            cameraManager.releaseCamera();
        }
        released = true;
    }

    /**
     * Reports the whole video: total duration, max, segment count and the per-segment effect,
     * capture mode, beauty and timer arrays, with music fields.
     */
    private void trackVideoSubmit() {
        int max = globalConfig.getCameraConfig().getMaxDuration();
        tracker.trackCaptureComplete(globalConfig.getJobId()
                , "video"
                , TrackUtils.getInteractionType(globalConfig, "video")
                , dataManager.getTotalDuration(), max
                , getSegmentSize()
                , getMagicIds(), getCaptureModes()
                , getBeautyInfos(), getTimerFlags(), getMusicId(), getMusicTitle(), getMusicDuration(), "", 1);
    }

    private void trackStartOverPopup() {
        tracker.trackMusicAction(globalConfig.getJobId(), "video", "start_over_popup_impression"
                , getMusicId(), getMusicTitle(), getMusicFilePath(), buildMusicInfoJson());
    }

    private void trackCloseClick() {
        tracker.trackMusicAction(globalConfig.getJobId(), "video", "close_click",
                getMusicId(),
                getMusicTitle(), getMusicFilePath(), buildMusicInfoJson());
    }

    /**
     * Music tool exposure with the current track. reportCaptureEvents runs it through
     * runOnThreadPool.
     */
    private void trackRecordSession() {
        tracker.trackMusicExposure(globalConfig.getJobId()
                , getCameraMode()
                , TrackUtils.getInteractionType(globalConfig, "video"), isMusicSet()
                , getMusicId(), getMusicTitle(), getMusicDuration(), getMusicFilePath());
    }


    /**
     * One entry per recorded segment, in recording order.
     */
    private ArrayList<BeautyInfo> getBeautyInfos() {
        ArrayList<BeautyInfo> list = new ArrayList<>();
        for (CameraData data : dataManager.getVideos()) {
            list.add(new BeautyInfo(data.getBeautyType(), data.getBeautyPct()));
        }
        return list;
    }

    /**
     * Per-segment values plus the current offset as the last entry, so two segments give three
     * numbers.
     */
    public Integer[] getBeautyPctList() {
        ArrayList<Integer> list = new ArrayList<>();
        for (CameraData data : dataManager.getVideos()) {
            list.add(data.getBeautyPct());
        }
        list.add(getBeautyOffset());
        return list.toArray(new Integer[0]);
    }

    /**
     * Same as getBeautyPctList without the trailing current value.
     */
    public Integer[] getBeautyPctArray() {
        ArrayList<Integer> list = new ArrayList<>();
        for (CameraData data : dataManager.getVideos()) {
            list.add(data.getBeautyPct());
        }
        return list.toArray(new Integer[0]);
    }

    public String[] getMagicIds() {
        ArrayList<String> list = new ArrayList<>();
        for (CameraData data : dataManager.getVideos()) {
            list.add(data.getMagicId());
        }
        return list.toArray(new String[0]);
    }

    /**
     * Recorded ids followed by the active one, so ["a","b"] with no effect active gives
     * ["a","b",""].
     */
    public String[] getMagicIdsWithCurrent() {
        String[] ids = getMagicIds();
        String[] result = new String[ids.length + 1];
        if (ids.length > 0) {
            System.arraycopy(ids, 0, result, 0, ids.length);
        }
        result[result.length - 1] = magicId;
        return result;
    }

    private String[] getCaptureModes() {
        ArrayList<String> list = new ArrayList<>();
        for (CameraData data : dataManager.getVideos()) {
            list.add(data.getCaptureMode());
        }
        return list.toArray(new String[0]);
    }

    private Boolean[] getTimerFlags() {
        ArrayList<Boolean> list = new ArrayList<>();
        for (CameraData data : dataManager.getVideos()) {
            list.add(data.isTimerUsed());
        }
        return list.toArray(new Boolean[0]);
    }

    /**
     * Only tool 4 is handled. It swaps the icon, shows a toast without icon and tracks the new
     * state.
     */
    private void updateTimerState(int tabType, boolean enabled) {
        if (tabType == 4) {
            if (enabled) {
                takePhotoBottomView.setModeIcon(getCameraType(), 4
                        , R.drawable.media_sdk_ic_timer_selected, LocalizedResourceUtil.getString(R.string.media_sdk_btn_timer));
                showTopToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_timer_on), false);
            } else {
                takePhotoBottomView.setModeIcon(getCameraType(), 4
                        , R.drawable.media_sdk_ic_timer_unselect, LocalizedResourceUtil.getString(R.string.media_sdk_btn_timer));
                showTopToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_timer_off), false);
            }

            tracker.trackTimerClick(globalConfig.getJobId(), getCameraMode(), TrackUtils.getInteractionType(globalConfig, getCameraMode()), getSegmentSize(), enabled);
        }
    }


    /**
     * Mode id used in bottom-bar calls: 2 for video and 1 for photo.
     */
    private int getCameraType() {
        return isVideoMode() ? 2 : 1;
    }

    /**
     * The beauty bar offset applies only when tool 2 is enabled for mode 2, and is 0 otherwise.
     */
    public int getBeautyOffset() {
        return takePhotoBottomView.isModeEnabled(2, 2) ? ScreenUtil.getBeautyBarOffset(getActivity()) : 0;
    }

    public int getLeftToolWidth() {
        return takePhotoBottomView.isModeEnabled(1, 2)
                ? ScreenUtil.getLeftToolOffset(getActivity()) : 0;
    }

    /**
     * The parent's media type, or empty when not hosted in SSZCameraFragment.
     */
    public String getCameraMode() {
        Fragment parentFragment = getParentFragment();
        return parentFragment instanceof SSZCameraFragment ? ((SSZCameraFragment) parentFragment).getMediaType() : "";
    }

    public boolean isSegmentMode() {
        return globalConfig != null && globalConfig.getCameraConfig().isSegmentMode();
    }

    /**
     * False when there is no SSZCameraFragment parent.
     */
    public boolean isVideoMode() {
        Fragment parentFragment = getParentFragment();
        return parentFragment instanceof SSZCameraFragment && ((SSZCameraFragment) parentFragment).isVideoSelected();
    }

    /**
     * Runs only when the camera mode is "photo" or "video" and the bottom bar exists. Each tool
     * slot enabled for the current type gets its exposure event. pendingReport is cleared only on
     * this path.
     */
    public void reportCaptureEvents() {
        if (getCameraMode().equals("photo") || getCameraMode().equals("video")) {
            if (takePhotoBottomView != null) {
                if (takePhotoBottomView.isModeEnabled(getCameraType(), 1)) {
                    tracker.trackMagicExposure(globalConfig.getJobId()
                            , getCameraMode()
                            , TrackUtils.getInteractionType(globalConfig, getCameraMode()), getSegmentIndex());
                }
                if (takePhotoBottomView.isModeEnabled(getCameraType(), 2)) {
                    tracker.trackSegmentEvent(globalConfig.getJobId()
                            , getCameraMode(), TrackUtils.getInteractionType(globalConfig, getCameraMode())
                            , getSegmentIndex());
                }

                if (takePhotoBottomView.isModeEnabled(getCameraType(), 4)) {
                    tracker.trackTimerExposure(globalConfig.getJobId(), getCameraMode()
                            , TrackUtils.getInteractionType(globalConfig, getCameraMode()), getSegmentSize()
                            , timerUsed);
                }

                if (takePhotoBottomView.isModeEnabled(getCameraType(), 3)) {
                    runOnThreadPool(() -> trackRecordSession());
                }

                pendingReport = false;
            }
        }
    }

    /**
     * Returns true when the press is consumed: recording progress, an open panel (which it closes)
     * and a visible countdown all block leaving. In segment mode with segments it shows the exit
     * dialog instead. Tracked counts never go below 0.
     */
    public boolean handleBackPress() {
        if (takePhotoBottomView.hasRecordedProgress()) {
            return true;
        }
        if (vCover.getVisibility() == View.VISIBLE) {
            closeToolPanel();
            return true;
        }
        if (tvCountDown.getVisibility() == View.VISIBLE) {
            return true;
        }

        if (isVideoMode()) {
            tracker.trackBeautyAction(globalConfig.getJobId(), getCameraMode(), "close_click",
                    Math.max(getSegmentSize(), 0), getBeautyPctList());
            runInBackground(() -> trackCloseClick());
        }

        tracker.trackMagicAction(globalConfig.getJobId(), getCameraMode(), getMagicIdsWithCurrent()
                , "close_click", Math.max(getSegmentSize(), 0));

        if (isSegmentMode() && dataManager.getCurrent() != null) {
            discardDialog.show(getActivity());
            tracker.trackExitDialogShow(globalConfig.getJobId(), TrackUtils.getInteractionType(globalConfig, "video"));
            tracker.trackBeautyAction(globalConfig.getJobId(), getCameraMode(), "start_over_popup_impression"
                    , Math.max(getSegmentSize(), 0)
                    , getBeautyPctList());
            runInBackground(() -> trackStartOverPopup());
            tracker.trackMagicAction(globalConfig.getJobId(), getCameraMode(), getMagicIdsWithCurrent(),
                    "start_over_popup_impression", Math.max(getSegmentSize(), 0));
            return true;
        }

        return false;
    }

    /**
     * Tracks the click and the dialog display around showing the dialog.
     */
    private void onDeleteClick(View v) {
        tracker.trackDeleteClick(globalConfig.getJobId(), TrackUtils.getInteractionType(globalConfig, "video"), getSegmentSize());
        showDeleteDialog();
        tracker.trackDeleteDialogShow(globalConfig.getJobId(), TrackUtils.getInteractionType(globalConfig, "video"));
    }

    /**
     * Case 1 removes the last segment and updates the total and below-minimum state. When none
     * remain, state is saved and all segment UI cleared. Cases 0 and 2 only track, and failures
     * are ignored.
     */
    private void showDeleteDialog() {
        Sdk.getConfig().getDialog().showDialog(requireActivity(), deleteDialog, new ResultCallback<Integer>() {
            @Override
            public void onSelected(Integer integer) {
                int which = integer;
                switch (which) {
                    // Confirm
                    case 1:
                        takePhotoBottomView.refreshTerminal();
                        dataManager.deleteLastData();
                        boolean showToast = dataManager.getTotalDuration() < globalConfig.getCameraConfig().getMinDuration();
                        takePhotoBottomView.updateDurationState(dataManager.getTotalDuration(), showToast);
                        takePhotoBottomView.setDuration(dataManager.getTotalDuration());
                        if (dataManager.getCurrent() == null) {
                            saveCaptureState();
                            clearAllSegments();
                        }
                        tracker.trackDeleteConfirm(globalConfig.getJobId(), TrackUtils.getInteractionType(globalConfig, "video"));
                        break;
                    // Cancel or dismissed
                    case 0:
                    case 2:
                        tracker.trackBeautyAction(globalConfig.getJobId(), "video", "delete_cancel", getSegmentSize(), getBeautyPctList());
                        runInBackground(() -> trackDeleteCancel());
                        tracker.trackMagicAction(globalConfig.getJobId(), "video", getMagicIdsWithCurrent(),
                                "delete_cancel", getSegmentSize());
                        tracker.trackDeleteCancel(globalConfig.getJobId(), TrackUtils.getInteractionType(globalConfig, "video"));
                        break;
                }
            }

            @Override
            public void onFailure(int code, @Nullable String message) {

            }

            private void trackDeleteCancel() {
                tracker.trackMusicAction(globalConfig.getJobId(), "video", "delete_cancel",
                        getMusicId(),
                        getMusicTitle(),
                        getMusicFilePath(),
                        buildMusicInfoJson());
            }
        });

    }

    /**
     * Hides back, flash and the bottom bar during photo capture.
     */
    public void hideCaptureUi() {
        ivBack.setVisibility(View.GONE);
        ctvFlash.setVisibility(View.GONE);
        takePhotoBottomView.setVisibility(View.GONE);
        updateParentCameraUi(false);
    }

    public void showTakeControls() {
        ivBack.setVisibility(View.VISIBLE);
        takePhotoBottomView.setVisibility(View.VISIBLE);
        updateParentCameraUi(true);
    }

    /**
     * Show top toast with icon.
     */
    private void showToast(String message) {
        showTopToast(message, true);
    }

    /**
     * Show top toast.
     */
    private void showTopToast(String message, boolean withIcon) {
        // Removing the pending hide first gives each new message the full three seconds.
        toastLayout.setVisibility(View.VISIBLE);
        toastLayout.removeCallbacks(hideToastRunnable);
        if (withIcon) {
            toastIconView.setVisibility(View.VISIBLE);
        } else {
            toastIconView.setVisibility(View.GONE);
        }
        toastTextView.setText(message);
        toastLayout.postDelayed(hideToastRunnable, 3000L);
    }

    /**
     * Same restart logic as the top toast, with a 1.5 second lifetime.
     */
    private void showBottomToast(String message) {
        bottomToastTextView.setText(message);
        bottomToastTextView.setVisibility(View.VISIBLE);
        bottomToastTextView.removeCallbacks(hideBottomToastRunnable);
        bottomToastTextView.postDelayed(hideBottomToastRunnable, 1500L);
    }

    /**
     * Created with the fragment, so showTopToast can remove and repost the same instance.
     */
    private Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            toastLayout.setVisibility(View.GONE);
        }
    };

    private Runnable hideBottomToastRunnable = new Runnable() {
        @Override
        public void run() {
            bottomToastTextView.setVisibility(View.GONE);
        }
    };

    /**
     * Despite the name, this posts to MainThreadExecutor wrapped in SafeRunnableWrapper.
     */
    private void runOnThreadPool(@NonNull Runnable runnable) {
        MainThreadExecutor.getInstance().post(new SafeRunnableWrapper(runnable));
    }

    /**
     * Runs the work on the Bolts background executor. The returned task is not kept, so callers
     * get no completion signal.
     */
    private void runInBackground(@NonNull Runnable runnable) {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnableWrapper(runnable).run();
                return null;
            }
        });
    }

}

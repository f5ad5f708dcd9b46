/*
 * Runs the ID-document camera screen. It frames the card chosen by the idType extra, takes the
 * photo, uploads it, sends the uploaded URL for recognition and hands the result to the registered
 * KtpCameraCallback. A front photo goes through onPhotoSaved, the uploadIdPhoto request,
 * identifyIdCard and onIdentifyResult. For the two types that also need a back side,
 * onIdentifyResult switches the frame to the back, and the next saved photo goes through
 * uploadBackPhoto before onIdentifyResult runs again and passes both URLs on. The fields photoUrl,
 * backPhotoUrl, isBackSideCaptured, ocrFailed and antifraudTriggered carry state between these
 * asynchronous callbacks and the retake and use-photo buttons. Each user step is also reported as
 * a tracking event whose parameters come from buildTrackingParams.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.auth.auth_ktp.R;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadPhotoResp;
import com.dalveren.bke.biz.auth.videoauth.ekyc.fragment.AutoCaptureFragment;
import com.dalveren.bke.biz.auth.videoauth.network.KtpRequestService;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.hotupdate.res.utils.FileUtils2;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.fragment.Camera2Fragment;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.media.widget.RectView;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import java.io.File;
import java.util.HashMap;

/**
 * Reached through this router path; onCreate calls the router handler's inject on this activity
 * before the superclass setup or any intent read.
 */
@Route(path = "/me/takecertificatephoto")
public class KtpCameraActivity
    extends CameraActivity implements SeabankClickListener
{

    /**
     * Log tag used by every debug, warn and error line written in this class.
     */
    public static final String TAG3 = "KtpCameraActivity";
    public static final int MODE_PREVIEW = 0;
    public static final int MODE_CAPTURE = 1;

    private static final int ID_TYPE_DRIVER_LICENSE_ALT = 2;

    /**
     * Intent extra keys read by readIntentExtras; showFragment also checks EXTRA_ID_TYPE to keep
     * typed IDs on the manual camera.
     */
    private static final String EXTRA_ID_TYPE = "idType";
    private static final String EXTRA_ID_SUB_CATEGORY = "idSubCategory";
    private static final String EXTRA_TICKET_ID = "ticketId";
    private static final String PAGE_CAMERA = "camera";
    /**
     * Key for the photo counter in tracking parameters; buildTrackingParams always sets it, and
     * setCaptureEnabled sets it again on its own map.
     */
    private static final String KEY_PHOTO_SEQ = "photo_seq";
    /**
     * Added to tracking parameters whenever tipsLayout is visible when the event fires, marking
     * that the last photo ended with an error tip.
     */
    public static final String KEY_OCR_EXTRACT_STATUS = "ocr_extract_status";
    public static final String OCR_STATUS_UNABLE_TO_EXTRACT = "UNABLE_TO_EXTRACT";
    private static final String STATUS_PHOTO_TAKEN = "photo_taken";
    /**
     * Resolves to "photo_taken_error"; used in place of STATUS_PHOTO_TAKEN for back and retake
     * events sent while an error tip is on screen.
     */
    public static final String STATUS_PHOTO_TAKEN_ERROR = STATUS_PHOTO_TAKEN + "_error";
    /**
     * Numeric ID types; their decimal strings are compared with the idType extra and used as keys
     * in idTypeNames. Value 5 has no constant, so an idType of "5" gets no frame ratio, no hint
     * box and the tracking name "unknown".
     */
    private static final int ID_TYPE_UMID = 1;
    private static final int ID_TYPE_DRIVER_LICENSE = 2;
    private static final int ID_TYPE_PASSPORT = 3;
    private static final int ID_TYPE_PHILSYS = 4;
    private static final int ID_TYPE_POSTAL = 6;
    private static final int ID_TYPE_PRC = 7;
    private static final int ID_TYPE_SSS = 8;
    /**
     * ocrSuccess and ocrFailed hold the last recognition outcome for the retake, use-photo and
     * back tracking events; setCaptureEnabled clears ocrFailed on every capture-state change.
     */
    private boolean ocrSuccess = false;
    private boolean ocrFailed = false;
    /**
     * Set only by the security-error branch of identifyIdCard and cleared by setCaptureEnabled; it
     * adds the anti-fraud variant to the retake, use-photo and back events.
     */
    private boolean antifraudTriggered = false;
    /**
     * Error and hint area inside photoActionLayout. Several tracking calls read its visibility as
     * the sign that the last photo failed, so hiding or showing it at a different time changes
     * what those events report.
     */
    private View tipsLayout;
    /**
     * Raw string from the intent. It becomes null if the extras bundle lacks the key;
     * Integer.parseInt then throws NumberFormatException, and the name lookup falls back to
     * "unknown".
     */
    private String idType = "";
    private String idSubCategory = "";
    private String applicationId = "";
    private String ticketId = "";
    /**
     * Set by onIdentifyResult when a two-sided ID moves to its back side. From then on, saved
     * photos go to uploadBackPhoto, use-photo always takes a new photo, and createRectConfig
     * returns the back hint box.
     */
    private boolean isBackSideCaptured = false;
    /**
     * URL returned by the back-side upload; onIdentifyResult copies it into the response it passes
     * on. setCaptureEnabled(false) clears it while the back side is being captured.
     */
    private String backPhotoUrl = "";
    /**
     * Maps idType strings to the id_type tracking names. It is filled only in initPageState when
     * the callback enables capture; otherwise every event reports "unknown".
     */
    private HashMap<String, String> idTypeNames = new HashMap<>();

    /**
     * Front-side recognition result kept while the back side is captured; a successful back upload
     * passes it back into onIdentifyResult. It stays null for one-sided IDs.
     */
    @Nullable
    private KtpIdentifyResp identifyResult = null;
    /**
     * Front photo URL after a recognition attempt, set on success and on a failure the callback
     * does not take over. A non-empty value while isBackSideCaptured is false makes use-photo
     * continue with this URL instead of taking a new photo.
     */
    private String photoUrl;
    /**
     * 点击拍摄照片后的布局
     **/
    private View photoActionLayout;

    /**
     * 打开相机的重拍和使用按钮
     **/
    private View btnContainer;
    /**
     * The three layout methods below rearrange these two buttons; use-photo's label switches
     * between confirm and the manual-fill text.
     */
    private TextView retakeButton;
    private TextView usePhotoButton;
    /**
     * Created lazily on the first showLoading call.
     */
    private LoadingDialog loadingDialog;

    /**
     * True only when the ocrURLScene extra is exactly "2"; it picks the recognition path through
     * presenter.getOcrPathForScene.
     */
    private boolean isPrScene;
    /**
     * Both values are forwarded unchanged to presenter.onIdentifySuccess when the flow completes.
     */
    private String nextPageUrl;
    private String nextPageExtraParams;
    /**
     * Looked up in the instance initializer, so it exists before onCreate and every lifecycle
     * override. Retry and failure limits, request paths and the capture switches are read from it.
     */
    private KtpCameraCallback presenter;
    /**
     * 已拍摄的照片次数
     **/
    private int photoSeq;
    /**
     * Set once auto capture has given up and the user chose to take the photo by hand.
     */
    private boolean manualCapture = false;
    /**
     * The auto-capture session that took the photo, sent with the tracking events.
     */
    @Nullable
    private String autoCaptureUuid;

    {
        // Runs during construction, before onCreate. photoSeq starts from the callback's stored
        // retry count, so numbering continues from the last value written through setRetryCount.
        presenter = ServiceRegistry.getInstance().get(KtpCameraCallback.class);
        photoSeq = presenter.getRetryCount();
    }

    @Override
    public void onRestart() {
        // Each lifecycle override places the super call between the manager's begin and end
        // markers, so the markers surround only the superclass work.
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume()
    {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        // tipsLayout is assigned in onCreate, so it is non-null by the time onResume runs.
        AdapterCore.getLogHandler().debugFormat(TAG3, "the result of tipsLayout %s", tipsLayout.getVisibility());
        ActivityLifecycleManager.resumeEnd(this);
    }



    /**
     * Shows both buttons, with retake pinned to the container's left edge and use-photo to its
     * right. The opposite side constraint is set to UNSET on each, because centerUsePhotoButton
     * and showRetakeOnly pin both sides, which would otherwise leave that button centered.
     */
    private void layoutButtonsSideBySide()
    {
        photoActionLayout.setVisibility(View.VISIBLE);
        usePhotoButton.setVisibility(View.VISIBLE);
        retakeButton.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) retakeButton.getLayoutParams();
        params.leftToLeft = R.id.btnContainerLayout;
        params.topToTop = R.id.btnContainerLayout;
        params.bottomToBottom = R.id.btnContainerLayout;

        params.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        retakeButton.setLayoutParams(params);

        ConstraintLayout.LayoutParams usePhotoParams = (ConstraintLayout.LayoutParams) usePhotoButton.getLayoutParams();
        usePhotoParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        usePhotoParams.rightToRight = R.id.btnContainerLayout;
        usePhotoParams.topToTop = R.id.btnContainerLayout;
        usePhotoParams.bottomToBottom = R.id.btnContainerLayout;
        usePhotoButton.setLayoutParams(usePhotoParams);
    }

    /**
     * Leaves use-photo as the only button, centered by pinning it to all four container edges. The
     * anti-fraud branch uses this once the stored failure count passes the limit, with the button
     * relabeled for manual filling.
     */
    private void centerUsePhotoButton()
    {
        photoActionLayout.setVisibility(View.VISIBLE);
        usePhotoButton.setVisibility(View.VISIBLE);

        retakeButton.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) usePhotoButton.getLayoutParams();

        params.leftToLeft = R.id.btnContainerLayout;
        params.rightToRight = R.id.btnContainerLayout;
        params.topToTop = R.id.btnContainerLayout;
        params.bottomToBottom = R.id.btnContainerLayout;
        usePhotoButton.setLayoutParams(params);
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        ActivityLifecycleManager.createBegin(this);
        AdapterCore.getRouterAdapterHandler().inject(this);
        // Set before super.onCreate, like the compression extra below, so both are in place when
        // the superclass's onCreate runs.
        this.flashEnabled = true;
        if (getIntent() != null) {
            //传入图片压缩参数
            getIntent().putExtra("extra_compress_photo_size", presenter.getMaxRetryCount());
        }
        super.onCreate(savedInstanceState);
        FrameLayout flContent = findViewById(android.R.id.content);

        // The overlay is inflated without a parent and added last to the content frame, so the
        // buttons and tips draw above the camera. It starts hidden until setCaptureEnabled(true)
        // shows it.
        photoActionLayout = LayoutInflater.from(this).inflate(R.layout.bke_layout_ktp_use_or_retake_img, null, false);
        btnContainer = photoActionLayout.findViewById(R.id.btnContainerLayout);
        tipsLayout = photoActionLayout.findViewById(R.id.tipsLayout);

        flContent.addView(photoActionLayout);
        // The retake view gets the listener here and is then kept in retakeButton; both buttons
        // send their clicks to the click handler below.
        photoActionLayout.findViewById(R.id.retake).setOnClickListener(this);
        retakeButton = photoActionLayout.findViewById(R.id.retake);
        usePhotoButton = photoActionLayout.findViewById(R.id.usePhoto);
        usePhotoButton.setText(R.string.bke_bt_confirm);
        usePhotoButton.setOnClickListener(this);
        photoActionLayout.setVisibility(View.GONE);
        // Only the manual Camera2Fragment reports the camera view event at creation.
        if (currentFragment instanceof Camera2Fragment)
        {
            AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "", "",
                "view", buildTrackingParams());
        }
        // initPageState runs after super.onCreate, so the frame extras it writes reach the intent
        // after the base setup. presenter.onRestoreInstanceState runs last and receives the saved
        // bundle, which may be null.
        initPageState();
        presenter.onRestoreInstanceState(this, savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    private void initPageState()
    {
        // A missing ocrURLScene extra compares unequal, giving false.
        isPrScene = Integer.toString(2).equals(getIntent().getStringExtra("ocrURLScene"));
        nextPageUrl = getIntent().getStringExtra("nextPageUrl");
        nextPageExtraParams = getIntent().getStringExtra("nextPageExtraParams");
        AdapterCore.getLogHandler().debugFormat(TAG3, "isPrScene: %s, nextPageUrl: %s, extraParams: %s", isPrScene,
            nextPageUrl, nextPageExtraParams);
        // When the callback disables capture, the ID extras, frame config and idTypeNames are
        // skipped. idType stays empty and tracking reports "unknown".
        if (!presenter.isCaptureEnabled())
        {
            return;
        }
        readIntentExtras();
        idTypeNames.put("1", "UMID");
        idTypeNames.put("2", "DRIVER_LICENSE");
        idTypeNames.put("3", "PASSPORT");
        idTypeNames.put("4", "PHILSYS_ID");
        idTypeNames.put("6", "POSTAL_ID");
        idTypeNames.put("7", "PRC_ID");
        idTypeNames.put("8", "SSS_ID");
        AdapterCore.getTrackingHandler().track("ekyc_upload_id_camera", PAGE_CAMERA, "", "view", buildTrackingParams());
    }

    /**
     * Returns the frame's width and height ratio for the ID type, or null for a non-numeric or
     * unmapped idType. For example, idType "3" yields {295, 200}, which readIntentExtras copies
     * into ratioWidth and ratioHeight; for "5" the config keeps its defaults.
     */
    private int[] getRectSize()
    {
        int type = 0;
        try
        {
            type = Integer.parseInt(idType);
        }
        catch (NumberFormatException e)
        {
            AdapterCore.getLogHandler().error(TAG3, "NumberFormatException: " + e);
            return null;
        }
        switch (type)
        {
            case ID_TYPE_UMID:
                return new int[] {285, 179};
            case ID_TYPE_DRIVER_LICENSE:
                return new int[] {285, 184};
            case ID_TYPE_PASSPORT:
                return new int[] {295, 200};
            case ID_TYPE_PHILSYS:
                return new int[] {285, 181};
            case ID_TYPE_POSTAL:
                return new int[] {285, 180};
            case ID_TYPE_PRC:
                return new int[] {285, 179};
            case ID_TYPE_SSS:
                return new int[] {285, 181};
            default:
                AdapterCore.getLogHandler().debug(TAG3, "unsupported type for size");
                return null;
        }
    }

    /**
     * True for the two types captured front then back, PHILSYS and DRIVER_LICENSE. The comparison
     * is on strings, so a null idType yields false.
     */
    private boolean isBackSide()
    {
        return Integer.toString(ID_TYPE_PHILSYS).equals(idType) || Integer.toString(ID_TYPE_DRIVER_LICENSE).equals(idType);
    }

    /**
     * Reads the ID fields and stores the frame config as JSON under extra_rect_data, with
     * extra_use_round_rect taken from presenter.isFlashOn. getExtras returns a copy, so the bundle
     * is written back with putExtras and setIntent; without that the added keys would be lost.
     * With no extras, the fields keep their empty defaults and only a warning is logged.
     */
    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // getString returns null for a missing key, which replaces the empty-string defaults.
            idType = bundle.getString(EXTRA_ID_TYPE);
            idSubCategory = bundle.getString(EXTRA_ID_SUB_CATEGORY);
            ticketId = bundle.getString(EXTRA_TICKET_ID);
            applicationId = bundle.getString("applicationId");
            AdapterCore.getLogHandler().debug(TAG3, "idType: " + idType);
            AdapterCore.getLogHandler().debug(TAG3, "idSubCategory: " + idSubCategory);

            //获取RectConfig对象
            ExpandedRectView.RectConfig rectConfig = new ExpandedRectView.RectConfig();
            // Two-sided IDs get a front-of-card title, and passports get their own hint text;
            // other types get an empty title and the generic card hint.
            rectConfig.hintTitle = isBackSide() ? getString(R.string.bke_title_front_of_card) : "";
            rectConfig.hintText =
                String.valueOf(ID_TYPE_PASSPORT).equals(idType) ? getString(R.string.bke_desc_put_passport_in_frame)
                    : getString(R.string.bke_desc_put_card_in_frame);
            // isBackSideCaptured is still false here, so the front hint box is chosen.
            rectConfig.hintBox = createRectConfig();

            //设置Rect比例
            int[] size = getRectSize();
            // A null size leaves the config's own ratio untouched.
            if (size != null && size.length == 2)
            {
                rectConfig.ratioWidth = size[0];
                rectConfig.ratioHeight = size[1];
            }

            bundle.putString("extra_rect_data", GsonUtils.toJson(rectConfig));
            bundle.putBoolean("extra_use_round_rect", presenter.isFlashOn());
            Intent intent = getIntent();
            intent.putExtras(bundle);
            setIntent(intent);
        }
        else
        {
            AdapterCore.getLogHandler().warn(TAG3, "---oh~ no bundle for ktp camera activity---");
        }
    }

    /**
     * Places tipsLayout just below the camera frame: top margin = crop top + preview height +
     * 20dp. For example, crop top 300 px, preview height 600 px and 20dp at density 3.0 (60 px)
     * give 960 px. If the frame view is not found, the tip is not shown at all.
     */
    public void showTipsMessage(String message)
    {
        RectView rectView = (RectView) findViewById(getFocusViewId());
        if (rectView != null)
        {
            int marginTop = rectView.getPreviewCropTop()
                + rectView.getPreviewHeight() + DisplayUtils.dp2px(this, 20.0F);
            ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) tipsLayout.getLayoutParams();
            layoutParams.topMargin = marginTop;
            tipsLayout.setLayoutParams(layoutParams);
            tipsLayout.setVisibility(View.VISIBLE);

            TextView errorTips = tipsLayout.findViewById(R.id.errorTips);
            if (errorTips != null)
            {
                errorTips.setText(message);
            }
        }
    }

    /**
     * Picks the outline image and its HintBox numbers for the ID type and side. The driver license
     * and PHILSYS switch to back images once isBackSideCaptured is set, and PHILSYS sub-category
     * "401" uses the same image on both sides. Returns null for an unmapped or non-numeric idType.
     */
    private ExpandedRectView.HintBox createRectConfig()
    {
        try
        {
            switch (Integer.parseInt(idType))
            {
                case ID_TYPE_UMID:
                    return new ExpandedRectView.HintBox(84, 111, 6, 52,
                        R.mipmap.bke_ic_umid);
                case ID_TYPE_DRIVER_LICENSE:
                    if (!isBackSideCaptured)
                    {
                        return new ExpandedRectView.HintBox(80, 104, 17, 43,
                            R.mipmap.bke_ic_driver);
                    }
                    else
                    {
                        return new ExpandedRectView.HintBox(198, 84, 73, 90,
                            R.mipmap.bke_ic_back_driver);
                    }
                case ID_TYPE_PASSPORT:
                    return new ExpandedRectView.HintBox(75, 98, 23, 36,
                        R.mipmap.bke_ic_driver);
                case ID_TYPE_PHILSYS:
                    if ("401".equals(idSubCategory))
                    {
                        if (!isBackSideCaptured)
                        {
                            return new ExpandedRectView.HintBox(214, 133, 46, 11,
                                R.mipmap.bke_ic_printed_phil);
                        }
                        else
                        {
                            return new ExpandedRectView.HintBox(0, 0, 0, 0,
                                R.mipmap.bke_ic_printed_phil);
                        }
                    }
                    if (!isBackSideCaptured)
                    {
                        return new ExpandedRectView.HintBox(60, 69, 17, 71,
                            R.mipmap.bke_ic_phil);
                    }
                    else
                    {
                        return new ExpandedRectView.HintBox(136, 136, 139, 10,
                            R.mipmap.bke_ic_back_phil);
                    }
                case ID_TYPE_POSTAL:
                    return new ExpandedRectView.HintBox(71, 95, 11, 46,
                        R.mipmap.bke_ic_postal);
                case ID_TYPE_PRC:
                    return new ExpandedRectView.HintBox(71, 71, 197, 59,
                        R.mipmap.bke_ic_prcid);
                case ID_TYPE_SSS:
                    return new ExpandedRectView.HintBox(64, 83, 15, 45,
                        R.mipmap.bke_ic_sssid);
                default:
                    AdapterCore.getLogHandler().debug(TAG3, "unsupported type");
                    break;
            }
        }
        catch (NumberFormatException e)
        {
            AdapterCore.getLogHandler().error(TAG3, "NumberFormatException: " + e);
        }
        return null;
    }

    /**
     * Limit on recognition failures that still offer only a retake; identifyIdCard compares it
     * with the count stored through IUserManager.
     */
    private int getOcrCount()
    {
        return presenter.getOcrCount();
    }

    /**
     * Called after a front recognition succeeds, after a back upload succeeds, and when the user
     * keeps a photo whose recognition failed. On the first call for a two-sided ID it only stores
     * the front result and switches the frame to the back through onRestoreState. Any other call
     * attaches backPhotoUrl, hands the result to the callback and resets the camera.
     */
    public void onIdentifyResult(KtpIdentifyResp respData)
    {
        if (!isBackSideCaptured && isBackSide())
        {
            //触发反面验证
            isBackSideCaptured = true;
            identifyResult = respData;
            Bundle bundle = new Bundle();

            ExpandedRectView.RectConfig rectConfig = new ExpandedRectView.RectConfig();
            rectConfig.hintText = getString(R.string.bke_desc_put_card_in_frame);
            rectConfig.hintTitle = getString(R.string.bke_title_back_of_card);
            rectConfig.hintBox = createRectConfig();
            bundle.putString("extra_rect_data", GsonUtils.toJson(rectConfig));
            // extra_back_arrow follows isShowingPreview, which reports whether auto capture is
            // enabled.
            bundle.putBoolean("extra_back_arrow", isShowingPreview());
            onRestoreState(bundle);
            return;
        }

        // For one-sided IDs this stays the initial empty string, because backPhotoUrl is only
        // written while isBackSideCaptured is true.
        respData.idBackPhotoUrl = backPhotoUrl;
        presenter.onIdentifySuccess(this, respData, nextPageUrl, nextPageExtraParams);

        resetCamera();
    }

    /**
     * With true, it counts a new photo: photoSeq rises by one (for example 2 to 3), is stored
     * through presenter.setRetryCount and goes into the photo_taken event. With false, it clears
     * the URL of the side being captured. Both paths hide the tip, show or hide the button
     * overlay, and clear ocrFailed and antifraudTriggered.
     */
    @Override
    public void setCaptureEnabled(boolean isCapturing) {
        super.setCaptureEnabled(false);
        // With no ID type, the front URL is dropped on both paths.
        if (TextUtils.isEmpty(idType))
        {
            photoUrl = null;
        }
        if (!isCapturing)
        {
            if (isBackSideCaptured)
            {
                backPhotoUrl = null;
            }
            else
            {
                photoUrl = null;
            }
        }
        else
        {
            photoSeq += 1;
            presenter.setRetryCount(photoSeq);
            HashMap<String, Object> params = buildTrackingParams();
            params.put(KEY_PHOTO_SEQ, photoSeq);
            // This check runs before tipsLayout is hidden below, so the event records whether the
            // previous photo ended with an error tip.
            if (tipsLayout.getVisibility() == View.VISIBLE)
            {
                params.put(KEY_OCR_EXTRACT_STATUS, OCR_STATUS_UNABLE_TO_EXTRACT);
            }
            AdapterCore.getTrackingHandler()
                .track("ekyc_verify_id_camera", "", "shutter_btn", "click",
                    buildTrackingParams());
            AdapterCore.getTrackingHandler().track("ekyc_upload_id_camera", STATUS_PHOTO_TAKEN, "",
                "view", params);
            AdapterCore.getLogHandler().debugFormat(TAG3, "has take %s photos", photoSeq);
        }
        usePhotoButton.setText(R.string.bke_bt_confirm);
        tipsLayout.setVisibility(View.GONE);
        photoActionLayout.setVisibility(isCapturing ? View.VISIBLE : View.GONE);
        // The buttons are laid out side by side here only when the callback disables capture;
        // otherwise they keep their previous constraints.
        if (isCapturing && !presenter.isCaptureEnabled())
        {
            layoutButtonsSideBySide();
        }
        btnContainer.setVisibility(isCapturing ? View.VISIBLE : View.GONE);
        ocrFailed = false;
        antifraudTriggered = false;
    }

    @Override
    public boolean isShowingPreview()
    {
        return presenter.isAutoCaptureEnabled();
    }

    /**
     * When the callback refuses capture, the activity sends a back event if a taken photo is
     * showing, finishes with RESULT_CANCELED and returns true. Otherwise the superclass decides.
     */
    @Override
    public boolean isBusy()
    {
        if (presenter.isCaptureAllowed(this))
        {
            return super.isBusy();
        }

        if (currentFragment instanceof Camera2Fragment && ((Camera2Fragment)currentFragment).isPreviewShowing()) {
            HashMap<String, Object> params = buildTrackingParams();
            if (tipsLayout.getVisibility() == View.VISIBLE)
            {
                params.put(KEY_OCR_EXTRACT_STATUS, OCR_STATUS_UNABLE_TO_EXTRACT);
                AdapterCore.getTrackingHandler()
                    .track("ekyc_upload_id_camera", STATUS_PHOTO_TAKEN_ERROR, "back_btn",
                        "click", params);
            }
            else
            {
                AdapterCore.getTrackingHandler()
                    .track("ekyc_upload_id_camera", STATUS_PHOTO_TAKEN, "back_btn",
                        "click", params);
            }
        }
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    /**
     * The isShowing check avoids showing the same dialog twice when loading is requested again
     * during a request chain.
     */
    @Override
    public void showLoading()
    {
        super.showLoading();
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading()
    {
        super.hideLoading();
        // The null check covers the case where hideLoading runs before any showLoading call, as
        // the error callbacks may do.
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dimiss();
        }
    }

    /**
     * Entry point after the camera writes a photo. A null file ends with a toast, and a logged-out
     * user is handed to presenter.onCameraStarted without uploading. Otherwise the photo goes to
     * uploadBackPhoto during the back-side phase, or to the front upload. After a successful front
     * upload, loading stays visible until identifyIdCard's callbacks hide it.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onPhotoSaved(final File photoFile)
    {
        super.onPhotoSaved(photoFile);

        if (photoFile == null)
        {
            hideLoading();
            ToastUtils.showToastData(new ToastData("image file not exits", "failure"));
            return;
        }

        if (!AdapterCore.getUserHandler().isLogin())
        {
            presenter.onCameraStarted(this);
            return;
        }
        HashMap<String, Object> paramsMap = buildTrackingParams();
        if (tipsLayout.getVisibility() == View.VISIBLE)
        {
            paramsMap.put(KEY_OCR_EXTRACT_STATUS, OCR_STATUS_UNABLE_TO_EXTRACT);
        }
        AdapterCore.getTrackingHandler()
            .track("ekyc_upload_id_camera", "", "", "action_upload_photo", paramsMap);

        // During the back-side phase, the front upload and recognition are skipped entirely.
        if (isBackSideCaptured)
        {
            uploadBackPhoto(photoFile);
            return;
        }

        // up load photo
        String url = UrlBuilder.build(presenter.getPageTitle());
        KtpRequestService
            .uploadIdPhoto(photoFile, AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint(), url)
            .subscribe(new BaseRespV2Observer<KtpUploadPhotoResp>()
            {
                @Override
                public void onError(String code, String msg)
                {
                    super.onError(code, msg);
                    hideLoading();
                    // Cached camera files are removed after both error and success responses.
                    deleteCameraCacheFiles();

                    // A security code shows the server message, or a default, as a tip under the
                    // frame and hides the buttons, unless presenter.onOcrError takes over by
                    // returning true.
                    if (String.valueOf(KtpIdentifyResp.CODE_SECURITY_ERROR).equals(code))
                    {
                        // 反欺诈报错
                        AdapterCore.getTraceIdHandler().record("UPLOAD_KTP_ANTIFRAUD");
                        if (presenter.onOcrError(KtpCameraActivity.this, R.string.bke_title_antifraud_photo_upload, msg))
                        {
                            return;
                        }
                        showTipsMessage(TextUtils.isEmpty(msg)
                            ? getString(R.string.bke_AF_U0102_ERROR_MESSAGE) : msg);
                        if (btnContainer != null)
                        {
                            btnContainer.setVisibility(View.GONE);
                        }
                        AdapterCore.getTrackingHandler()
                            .track("ekyc_verify_id_camera", "upload_antifraud_check", "",
                                "impression", buildTrackingParams());
                    }
                    else
                    {
                        // Other codes go to presenter.onCameraError first; a false return leaves
                        // the taken photo on screen with a server-error toast.
                        if (presenter.onCameraError(KtpCameraActivity.this, R.string.bke_title_photo_upload_failed, msg))
                        {
                            return;
                        }
                        AdapterCore.getTraceIdHandler().record("UPLOAD_KTP_FAIL");
                        usePhotoButton.setText(R.string.bke_bt_confirm);
                        ToastUtils.showToastData(new ToastData(
                            getString(R.string.bke_toast_http_server_error_msg),
                            "failure"));
                    }
                }

                @Override
                public void onSpecialError(String code, String message)
                {
                    super.onSpecialError(code, message);
                    hideLoading();
                }

                @Override
                public void onSuccess(KtpUploadPhotoResp respData)
                {
                    super.onSuccess(respData);
                    deleteCameraCacheFiles();
                    AdapterCore.getLogHandler().debugFormat(TAG3, "upload result is %s", GsonUtils.toJson(respData));
                    // Only a non-empty idPhotoUrl moves on to recognition; loading stays visible
                    // for that request.
                    if (respData != null && !TextUtils.isEmpty(respData.idPhotoUrl))
                    {
                        AdapterCore.getTraceIdHandler().record("UPLOAD_KTP_SUCCESS");
                        identifyIdCard(respData.idPhotoUrl);
                        return;
                    }
                    AdapterCore.getTraceIdHandler().record("UPLOAD_KTP_FAIL");
                    ToastUtils.showToastData(new ToastData(getString(R.string.bke_toast_http_server_error_msg),
                        "failure"));
                    hideLoading();
                }
            });
    }

    /**
     * Uploads the back photo with idType and applicationId to the callback's OCR upload path. On
     * success with a non-empty idBackPhotoUrl, it stores the URL and calls onIdentifyResult again
     * with the saved front result, which now completes the flow. An empty URL only hides loading.
     * Server errors open a retake-or-other-ID dialog, and a thrown error shows a toast.
     */
    private void uploadBackPhoto(File photoFile)
    {
        AdapterCore.getLogHandler().debug(TAG3, "---uploadBackPhoto---");
        String url = UrlBuilder.build(presenter.getOcrUploadPath());

        KtpRequestService
            .uploadKtpPhoto(photoFile, AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint(),
                idType, applicationId, url)
            .subscribe(new BaseRespV2Observer<KtpUploadPhotoResp>()
            {
                @Override
                public void onError(String code, String msg)
                {
                    super.onError(code, msg);
                    hideLoading();
                    showErrorDialog(R.string.bke_title_photo_upload_failed, msg);
                }

                @Override
                public void onSpecialError(String code, String message)
                {
                    super.onSpecialError(code, message);
                    hideLoading();
                }

                @Override
                public void onSuccess(KtpUploadPhotoResp respData)
                {
                    super.onSuccess(respData);
                    hideLoading();
                    AdapterCore.getLogHandler().debugFormat(TAG3, "upload back photo result is %s",
                        GsonUtils.toJson(respData));
                    if (!TextUtils.isEmpty(respData.idBackPhotoUrl))
                    {
                        backPhotoUrl = respData.idBackPhotoUrl;
                        onIdentifyResult(identifyResult);
                    }
                }

                @Override
                public void onError(Throwable tr)
                {
                    hideLoading();
                    usePhotoButton.setText(R.string.bke_bt_confirm);
                    ToastUtils.showToastData(new ToastData(
                        getString(R.string.bke_toast_http_server_error_msg),
                        "failure"));
                }
            });
    }

    /**
     * Sends the uploaded front URL for recognition on the path chosen by isPrScene. Success
     * records photoUrl and calls onIdentifyResult. A failure the callback does not take over also
     * records photoUrl, so use-photo can later continue without recognition. It then moves
     * tipsLayout below the frame and chooses the buttons by error code.
     */
    @SuppressLint("CheckResult")
    private void identifyIdCard(final String photoUrl)
    {
        String url = UrlBuilder.build(presenter.getOcrPathForScene(isPrScene));
        KtpRequestService
            .identifyKtp(photoUrl, AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint(), idType,
                ticketId, url)
            .subscribe(new BaseRespV2Observer<KtpIdentifyResp>()
            {
                @Override
                public void onError(String code, String msg)
                {
                    super.onError(code, msg);
                    hideLoading();
                    if (presenter.onUploadFailed(KtpCameraActivity.this, photoUrl, code, msg))
                    {
                        return;
                    }
                    KtpCameraActivity.this.photoUrl = photoUrl;
                    AdapterCore.getTraceIdHandler().record("IDENTIFY_KTP_FAIL");
                    AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_failed",
                        "confirm_btn", "impression", buildTrackingParams());
                    ocrSuccess = false;
                    ocrFailed = true;
                    RectView rectView = (RectView) findViewById(getFocusViewId());
                    if (rectView != null)
                    {
                        int marginTop = rectView.getPreviewCropTop()
                            + rectView.getPreviewHeight() + DisplayUtils.dp2px(KtpCameraActivity.this, 20.0F);
                        ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) tipsLayout.getLayoutParams();
                        layoutParams.topMargin = marginTop;
                        tipsLayout.setLayoutParams(layoutParams);
                    }
                    // For an unreadable photo, the stored failure count grows by one each time.
                    // While count ≤ limit, only retake is offered; past the limit, use-photo
                    // becomes a manual-fill button beside retake. For example, with limit 2, the
                    // first and second failures give retake only, and the third adds the manual
                    // option.
                    if (String.valueOf(KtpIdentifyResp.CODE_OCR_ERROR).equals(code) || String
                        .valueOf(KtpIdentifyResp.CODE_OCR_ERROR_2).equals(code))
                    {
                        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
                        final int count = userManager.getOcrCount() + 1;
                        AdapterCore.getLogHandler().debugFormat(TAG3, "ocr not clear count %s", count);

                        // 保存识别失败次数
                        userManager.setOcrCount(count);

                        //只要有识别失败就显示图片不清晰的tips
                        tipsLayout.setVisibility(View.VISIBLE);
                        TextView errorTips = tipsLayout.findViewById(R.id.errorTips);
                        if (count <= getOcrCount())
                        {
                            showRetakeOnly();
                            if (errorTips != null)
                            {
                                errorTips.setText(R.string.bke_ekyc_photo_bad_quality_error_msg);
                            }
                        }
                        else
                        {
                            usePhotoButton.setText(R.string.bke_ekyc_btn_fill_in_manually);
                            layoutButtonsSideBySide();
                            if (errorTips != null)
                            {
                                errorTips.setText(getString(R.string.bke_ekyc_identity_photo_error_msg));
                            }
                        }
                    }
                    else if (String.valueOf(KtpIdentifyResp.CODE_SECURITY_ERROR).equals(code))
                    {
                        AdapterCore.getTraceIdHandler().record("IDENTIFY_KTP_ANTIFRAUD");
                        tipsLayout.setVisibility(View.VISIBLE);
                        TextView errorTips = tipsLayout.findViewById(R.id.errorTips);
                        if (errorTips != null)
                        {
                            errorTips.setText(TextUtils.isEmpty(msg)
                                ? getString(R.string.bke_AF_U0011_ERROR_MESSAGE) : msg);
                        }
                        antifraudTriggered = true;
                        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
                        AdapterCore.getLogHandler()
                            .debug(TAG3, "now ocr count is " + userManager.getOcrCount());
                        if (userManager.getOcrCount() <= getOcrCount())
                        {
                            if (btnContainer != null)
                            {
                                btnContainer.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            usePhotoButton.setText(R.string.bke_ekyc_btn_fill_in_manually);
                            centerUsePhotoButton();
                        }
                    }
                    else
                    {
                        // Any other code keeps both buttons and shows the server message, or a
                        // default, in a toast.
                        layoutButtonsSideBySide();
                        ToastUtils.showToastData(new ToastData(
                            TextUtils.isEmpty(msg) ? getString(R.string.bke_toast_http_server_error_msg)
                                : msg, "failure"));
                    }
                }

                @Override
                public void onSpecialError(String code, String message)
                {
                    super.onSpecialError(code, message);
                    hideLoading();
                }

                @Override
                public void onSuccess(KtpIdentifyResp respData)
                {
                    hideLoading();
                    AdapterCore.getLogHandler()
                        .debugFormat(TAG3, "ktp identify result is %s", GsonUtils.toJson(respData));
                    AdapterCore.getTraceIdHandler().record("IDENTIFY_KTP_SUCCESS");
                    // A success clears ocrFailed, so later retake and back events no longer report
                    // the failed variant.
                    ocrSuccess = true;
                    ocrFailed = false;
                    KtpCameraActivity.this.photoUrl = photoUrl;
                    onIdentifyResult(respData);
                }
            });
    }

    /**
     * Replaces any open dialog with a retake or choose-another-ID dialog. A multi-line message is
     * shown as one row per line through buildErrorView. Retake resets the camera, and the other
     * button finishes the activity.
     */
    private void showErrorDialog(int title, String msg)
    {
        cancelDialog();
        confirmDialog = new CommonDialog.Builder(KtpCameraActivity.this).setTitleId(title)
            .setMsg(msg).setPositiveId(R.string.bke_bt_retake)
            .setNegativeId(R.string.bke_bt_choose_another_id).build();
        confirmDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
        if (msg.contains("\n"))
        {
            confirmDialog.setView(buildErrorView(KtpCameraActivity.this, msg));
        }
        confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback()
        {
            @Override
            public void negativeButtonClick()
            {
                cancelDialog();
                finish();
            }

            @Override
            public void positiveButtonClick()
            {
                cancelDialog();
                resetCamera();
            }
        });
        this.showConfirmDialog();
    }

    /**
     * Hides use-photo and centers retake by pinning it to all container edges;
     * layoutButtonsSideBySide removes the right pin when both buttons return.
     */
    private void showRetakeOnly()
    {
        photoActionLayout.setVisibility(View.VISIBLE);
        usePhotoButton.setVisibility(View.GONE);
        retakeButton.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) retakeButton.getLayoutParams();

        params.leftToLeft = R.id.btnContainerLayout;
        params.rightToRight = R.id.btnContainerLayout;
        params.topToTop = R.id.btnContainerLayout;
        params.bottomToBottom = R.id.btnContainerLayout;
        retakeButton.setLayoutParams(params);
    }

    /**
     * Retake sends tracking for the state it leaves (before recognition, after a failed one, after
     * an anti-fraud check), resets the camera, then reports whether an error tip is showing.
     * Use-photo takes a new photo during the back-side phase or when no front URL is known;
     * otherwise it continues with the stored photoUrl as if recognition had passed.
     */
    @Override
    public void onSeabankClick(View view)
    {
        if (view.getId() == R.id.retake)
        {
            AdapterCore.getTraceIdHandler().record("RETAKE_KTP");
            //点了重拍
            AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "", "", "view", buildTrackingParams());
            HashMap<String, Object> paramsMap = buildTrackingParams();
            // A null photoUrl with visible buttons means the shown photo has not been through
            // recognition yet.
            if (photoUrl == null && btnContainer.getVisibility() == View.VISIBLE)
            {
                paramsMap.put("is_ocr_success", ocrSuccess);
                AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "before_ocr", "retake_btn", "click", paramsMap);
            }
            if (ocrFailed)
            {
                paramsMap.put("is_ocr_success", false);
                AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_failed", "retake_btn", "click", paramsMap);
            }
            if (antifraudTriggered)
            {
                AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_antifraud_check", "retake_btn", "click", buildTrackingParams());
            }
            this.resetCamera();
            // This is read after resetCamera, so the event reflects the tip state left after the
            // reset.
            if (tipsLayout.getVisibility() == View.VISIBLE)
            {
                paramsMap.put(KEY_OCR_EXTRACT_STATUS, OCR_STATUS_UNABLE_TO_EXTRACT);
                AdapterCore.getTrackingHandler()
                    .track("ekyc_upload_id_camera", STATUS_PHOTO_TAKEN_ERROR, "retake_btn",
                        "click", paramsMap);
            }
            else
            {
                AdapterCore.getTrackingHandler()
                    .track("ekyc_upload_id_camera", STATUS_PHOTO_TAKEN, "retake_btn", "click", paramsMap);
            }
            return;
        }
        if (view.getId() == R.id.usePhoto)
        {
            if (isBackSideCaptured || TextUtils.isEmpty(photoUrl))
            {
                showLoading();
                this.takePhoto(false);
                if (photoUrl == null && btnContainer.getVisibility() == View.VISIBLE)
                {
                    HashMap<String, Object> paramsMap = buildTrackingParams();
                    paramsMap.put("is_ocr_success", ocrSuccess);
                    AdapterCore.getTrackingHandler()
                        .track("ekyc_verify_id_camera", "before_ocr", "confirm_btn", "click", paramsMap);
                }
                AdapterCore.getTrackingHandler()
                    .track("ekyc_upload_id_camera", STATUS_PHOTO_TAKEN, "confirm_btn", "click", buildTrackingParams());
            }
            else
            {
                if (ocrFailed)
                {
                    AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_failed", "use_photo_btn", "click", buildTrackingParams());
                }
                if (antifraudTriggered)
                {
                    AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_antifraud_check", "use_photo_btn", "click", buildTrackingParams());
                }
                // This response carries only the front URL. For a two-sided ID, this call moves to
                // the back side instead of finishing.
                KtpIdentifyResp resp = new KtpIdentifyResp();
                resp.idPhotoUrl = photoUrl;
                onIdentifyResult(resp);
                if (tipsLayout.getVisibility() == View.VISIBLE)
                {
                    HashMap<String, Object> paramsMap = buildTrackingParams();
                    paramsMap.put(KEY_OCR_EXTRACT_STATUS, OCR_STATUS_UNABLE_TO_EXTRACT);
                    AdapterCore.getTrackingHandler()
                        .track("ekyc_upload_id_camera", STATUS_PHOTO_TAKEN_ERROR,
                            "use_photo_btn", "click", paramsMap);
                }
            }
            return;
        }
        // Clicks on any other view go to the superclass handler.
        super.onSeabankClick(view);
    }

    /**
     * Lets outside code set the front URL; a non-empty value makes use-photo skip taking a new
     * photo.
     */
    public void setPhotoUrl(String url)
    {
        photoUrl = url;
    }

    /**
     * The e-KTP flow (no idType extra) captures by itself when the presenter enables auto capture;
     * typed IDs, with their own frames and back sides, keep the manual camera, as does the e-KTP
     * flow once auto capture has given up.
     */
    @Override
    public void showFragment(boolean needPermissionFragment)
    {
        super.showFragment(needPermissionFragment);
        // pupUpToManualCapture sets manualCapture before calling back here, so that call returns
        // early and keeps the fragment the superclass just showed.
        if (needPermissionFragment || manualCapture || !presenter.isAutoCaptureEnabled()
            || !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_ID_TYPE)))
        {
            return;
        }
        currentFragment = new AutoCaptureFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, currentFragment).commit();
    }

    /**
     * Stored for buildTrackingParams, which adds it as auto_capture_uuid; null leaves the key out
     * of later events.
     */
    public void setAutoCaptureUUid(@Nullable String uuid)
    {
        autoCaptureUuid = uuid;
    }

    /**
     * Shows the auto-capture hint: a label (empty for none) above its description.
     */
    public void showTips(boolean isSuccess, String label, String description)
    {
        // For example, label "Hold still" with description "Align the card" shows both on two
        // lines, while an empty or null label shows only the description.
        TextView errorTips = tipsLayout.findViewById(R.id.errorTips);
        errorTips.setText(TextUtils.isEmpty(label) ? description : label + "\n" + description);
        tipsLayout.setVisibility(View.VISIBLE);
    }

    public void hideTips()
    {
        tipsLayout.setVisibility(View.GONE);
    }

    /**
     * Auto capture gave up: the user either takes the photo by hand or leaves the camera.
     */
    public void pupUpToManualCapture(String title, String subtitle)
    {
        cancelDialog();
        confirmDialog = new CommonDialog.Builder(this).setTitleMsg(title).setMsg(subtitle)
            .setPositiveId(R.string.bke_bt_confirm).setNegativeId(R.string.bke_bt_choose_another_id).build();
        confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback()
        {
            @Override
            public void negativeButtonClick()
            {
                cancelDialog();
                finish();
            }

            @Override
            public void positiveButtonClick()
            {
                cancelDialog();
                // The flag is set before showFragment so its auto-capture check returns early and
                // the manual camera stays.
                manualCapture = true;
                showFragment(false);
            }
        });
        showConfirmDialog();
    }

    @Override
    public boolean isPreviewing()
    {
        // Unlike isShowingPreview, which follows the auto-capture switch, this follows the
        // capture-enabled switch.
        return presenter.isCaptureEnabled();
    }

    /**
     * Builds a new map on each call, so callers can add keys without affecting other events. For
     * example, idType "2" with photoSeq 3 gives id_type DRIVER_LICENSE and photo_seq 3; idType
     * "5", or an unfilled name map, gives id_type "unknown".
     */
    public HashMap<String, Object> buildTrackingParams()
    {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", AdapterCore.getUserHandler().getUserId());
        paramsMap.put(KEY_PHOTO_SEQ, photoSeq);
        paramsMap.put("application_id", applicationId);
        if (autoCaptureUuid != null)
        {
            paramsMap.put("auto_capture_uuid", autoCaptureUuid);
        }
        if (idTypeNames.containsKey(idType))
        {
            paramsMap.put("id_type", idTypeNames.get(idType));
        }
        else
        {
            paramsMap.put("id_type", "unknown");
        }
        return paramsMap;
    }

    /**
     * Deletes the camera folder under the app's external Pictures directory on a CPU worker
     * thread, so the caller is not blocked. It is called after each front upload response and in
     * onDestroy; a missing folder only produces a log line.
     */
    private void deleteCameraCacheFiles()
    {
        AdapterCore.getLogHandler().debug(TAG3, "[deleteCameraCacheFiles]");
        AppThreads.executeCpu(new Runnable()
        {
            @Override
            public void run()
            {
                File pictureFolder =
                    new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/camera/");
                if (FileUtils2.exists(pictureFolder) && FileUtils2.deleteFile(pictureFolder))
                {
                    AdapterCore.getLogHandler().debug(TAG3, "[deleteCameraCacheFiles] delete success");
                }
                else
                {
                    AdapterCore.getLogHandler().debug(TAG3,
                        "[deleteCameraCacheFiles] file doesn't exist or delete failed");
                }
            }
        });
    }

    /**
     * Splits the message on newline characters and adds one inflated item row per piece to a
     * vertical layout, each with the sans-serif typeface from resources. For example, "a\nb" gives
     * two rows; an empty piece between two newlines still gets a row, while split drops trailing
     * empty pieces.
     */
    public View buildErrorView(Context context, String desContent)
    {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        String[] descItemsList = desContent.split("\\n");
        for (String desc : descItemsList)
        {
            View itemLayout = LayoutInflater.from(context)
                .inflate(R.layout.bke_common_iv_with_tv_item, null);
            ((TextView) itemLayout.findViewById(R.id.item_view_des)).setText(desc);
            ((TextView) itemLayout.findViewById(R.id.item_view_des)).setTypeface(
                Typeface.create(context.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));
            linearLayout.addView(itemLayout);
        }
        return linearLayout;
    }

    /**
     * When the callback asks for the guide, the superclass handles back directly. With a taken
     * photo on screen, back returns to the live camera through resetCamera instead of leaving;
     * otherwise it tracks the back click and leaves through the superclass.
     */
    @Override
    public void onBackPressed()
    {
        if (presenter.shouldShowGuide(this)) {
            super.onBackPressed();
            return;
        }
        AdapterCore.getLogHandler().debug(TAG3, "onBackPressed");
        if (currentFragment instanceof Camera2Fragment && ((Camera2Fragment) currentFragment).isPreviewShowing())
        {
            AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "", "",
                "view", buildTrackingParams());
            //预览状态下，返回，关闭预览
            if (photoUrl == null && btnContainer.getVisibility() == View.VISIBLE)
            {
                AdapterCore.getTrackingHandler()
                    .track("ekyc_verify_id_camera", "before_ocr", "back_btn", "click",
                        buildTrackingParams());
                if (ocrFailed)
                {
                    AdapterCore.getTrackingHandler()
                        .track("ekyc_verify_id_camera", "ocr_failed", "back_btn",
                            "click", buildTrackingParams());
                }

                if (antifraudTriggered)
                {
                    AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_antifraud_check", "back_btn", "click", buildTrackingParams());
                }
            }

            this.resetCamera();
            return;
        }
        if (currentFragment instanceof Camera2Fragment)
        {
            AdapterCore.getTrackingHandler()
                .track("ekyc_verify_id_camera", "", "back_btn",
                    "click", buildTrackingParams());
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Runs after the superclass teardown; the deletion itself happens later on a worker
        // thread.
        deleteCameraCacheFiles();
    }
}

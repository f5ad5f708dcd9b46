/*
 * Shows a full-screen camera preview under a framing overlay, takes a picture and routes the
 * result. onCreateView inflates the layout. onActivityCreated reads the host intent's extras and
 * an optional JSON frame config, sets up the ExpandedRectView, and waits for the first global
 * layout to measure activityHeight. It then creates the CameraHelper, whose picture callback
 * drives each capture. A capture either shows an in-fragment preview, appends a cropped bitmap to
 * the hosting CameraActivity's list, or writes a cropped JPEG on a CPU thread and hands the file
 * back on the main thread. resumeCamera is the shared point that reopens the camera once
 * activityHeight is known and switches the frame between its capture and preview layouts.
 */
package com.dalveren.bke.lib.media.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarHelper;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.camera.CameraHelper;
import com.dalveren.bke.lib.media.loader.GlideImageLoader;
import com.dalveren.bke.lib.media.service.ImageDataSource;
import com.dalveren.bke.lib.media.util.BitmapUtils;
import com.dalveren.bke.lib.media.util.CameraUtils;

import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Raw clicks reach onClick, which passes them through ClickDebouncer on their way to
 * onSeabankClick. The ImagesLoadedListener side receives the gallery scan that fills the gallery
 * thumbnail.
 */
public class Camera2Fragment extends Fragment  implements SeabankClickListener,
        ImageDataSource.ImagesLoadedListener {
    public static final String TAG = "Camera2Fragment";

    /**
     * 是否直接拍照
     */
    public static final String EXTRA_TAKE_PHOTO_ONLY = "extra_take_photo_only";

    /**
     * 拍照界面是否显示图库入口
     */
    public static final String EXTRA_GALLERY_ENTRY = "extra_gallery_entry";

    /**
     * 是否使用前置摄像头
     */
    public static final String EXTRA_USING_FRONT_CAMERA = "extra_using_front_camera";

    /**
     * 图片压缩到指定大小
     */
    public static final String EXTRA_COMPRESS_PHOTO_SIZE = "extra_compress_photo_size";

    /**
     * 过滤选择图片类型
     */
    public static final String EXTRA_SELECT_IMAGE_TYPE = "extra_select_image_type";

    /**
     * 边框差异化数据
     */
    public static final String EXTRA_RECT_DATA = "extra_rect_data";

    /**
     * 拍照结果预览界面是否显示返回按钮
     */
    public static final String EXTRA_BACK_ARROW = "extra_back_arrow";

    /**
     * 拍照框使用圆角边框
     */
    public static final String EXTRA_USE_ROUND_RECT = "extra_use_round_rect";

    /**
     * 使用扩展取景框 ExpandedRectView
     */
    public static final String EXTRA_USE_EXPAND_RECTVIEW = "extra_use_expand_reactview";

    /**
     * Compared with Build.MODEL in onSeabankClick. When they are equal, the shutter calls
     * CameraHelper.takeSpecialPicture instead of takePicture.
     */
    private static final String VIVO_1818_MODEL = "vivo 1818";
    /**
     * Used for the corners of frames that are not round-rect, and for the colour of the hint text
     * and the hint title.
     */
    private static final int COLOR_WHITE = -1;
    /**
     * Corner colour used only when EXTRA_USE_ROUND_RECT is true.
     */
    private static final int HIGHLIGHT_CORNER_COLOR = -3881788;
    /**
     * Request code for the gallery screen, which is started on the activity so the result goes
     * there. onResume also uses it as the request code for the runtime CAMERA and storage
     * permission request.
     */
    public static final int REQUEST_CODE_GALLERY = 1000;
    /**
     * Request code used when the crop screen is started in take-photo-only mode.
     */
    public static final int REQUEST_CODE_CROP = 1001;

    /**
     * Passed with ICON_OFFSET_Y to setOverlayImage, but only when the CameraActivity host is not
     * previewing.
     */
    private static int ICON_OFFSET_X = 64;
    private static int ICON_OFFSET_Y = 83;

    /**
     * From EXTRA_TAKE_PHOTO_ONLY. When true, the frame is hidden, the camera switch and flash are
     * offered, captures are cropped to the whole visible window, and the file goes to a crop
     * screen.
     */
    private boolean takePhotoOnly = false;
    private boolean galleryEntry = false;
    private boolean usingFrontCamera = false;
    /**
     * Set when the first gallery scan starts and never reset, so each fragment instance scans at
     * most once.
     */
    private boolean imageLoadStarted = false;

    /**
     * Supplied by the constructor or setPermissionRequestHandler. If it is still null at the first
     * gallery tap, a PermissionResultHandler is created.
     */
    private PermissionUtils.PermissionResultCallback permissionRequestHandler;

    /**
     * Camera preview container
     */
    private FrameLayout cameraContainer;
    private TextureView textureView;
    /**
     * Toggled by the flash icon and reset to false on a camera switch. The flash is enabled only
     * when takePhotoOnly is also true.
     */
    private boolean flashOn = false;
    /**
     * Created at the end of onActivityCreated and null before that, which is why onStop, onDestroy
     * and resumeCamera check it.
     */
    private CameraHelper cameraManager;

    /**
     * Whether the taken photo is previewed
     */
    public boolean needPreview = false;

    /**
     * Taken photo preview
     */
    private ImageView previewImg;
    /**
     * Set on the main thread once processPreview finishes. It stays null if building the preview
     * bitmap threw.
     */
    public Bitmap previewBitmap;
    /**
     * From "extra_key_multiple_choices". When no in-fragment preview is wanted, each capture
     * becomes a bitmap added to CameraActivity.getBitmaps().
     */
    public boolean multipleChoices = false;
    /**
     * When non-empty, the gallery screen is told not to crop or compress. A non-preview capture is
     * then routed to this target, minus its first character, if the target starts with "n".
     */
    private String previewTarget;
    private String extend;
    private RoundedImageView takenPhotosImage;
    private TextView counterText;

    /**
     * 扩展取景框View
     */
    public ExpandedRectView rectView;

    /**
     * Default aspect ratio of the crop box
     */
    private static int DEFAULT_RECT_RATIO_WIDTH = 284;
    private static int DEFAULT_RECT_RATIO_HEIGHT = 179;
    /**
     * 图片压缩
     */
    public int compressPhotoSize;

    /**
     * Image camera takes
     */
    private byte[] pictureData;

    /**
     * Select image type
     */
    private String[] selectImageTypes;

    /**
     * Take a picture
     */
    private ImageView takePhotoButton;

    /**
     * The width of the screen
     */
    private int screenWidth;

    /**
     * The bottom of the visible display frame of the activity window
     */
    private int activityHeight;

    /**
     * Its top margin is set to the status bar height so it sits below the status bar.
     */
    private View topLayout;

    /**
     * Gallery entry thumbnail
     */
    private RoundedImageView gridImage;

    /**
     * The root view
     */
    private View rootView;
    /**
     * Hint sizes are in dp and go through dp2px each time they are applied.
     */
    private final int hintTextSize = 13;
    private final int hintTitleSize = 18;
    /**
     * Starts as an empty list owned by this fragment. onActivityCreated replaces it with
     * CameraActivity.getBitmaps() so the counter and thumbnail read the host's list.
     */
    private ArrayList<Bitmap> selectedBitmaps = new ArrayList<>();

    /**
     * The crop ratio starts at 284:179. Only positive values from the rect config replace it, in
     * onActivityCreated.
     */
    private int rectRatioWidth = DEFAULT_RECT_RATIO_WIDTH;
    private int rectRatioHeight = DEFAULT_RECT_RATIO_HEIGHT;
    /**
     * True while the frame is in the all-black square preview layout set by resumeCamera. The next
     * resume that reaches the camera path clears it and restores the mask colour, ratio and
     * margin.
     */
    private boolean maskPending = false;
    /**
     * Stored in pixels: 45dp by default, or rectConfig.marginDp when that is positive.
     */
    private int rectMargin;
    /**
     * Read from EXTRA_BACK_ARROW in updateRectData. When true, the back arrow is shown again after
     * the preview mask is undone.
     */
    private boolean backArrowEnabled = false;

    /**
     * box hint
     */
    private String rectHintText;

    /**
     * box title
     */
    private String rectHintTitle;

    /**
     * Whether the four corners of the box are displayed
     */
    public boolean showCornerLine = true;
    /**
     * Comes only from a rect config. When set, its resId, width, height, topMargin and leftMargin
     * go to the frame whenever the CameraActivity host is previewing.
     */
    private ExpandedRectView.HintBox hintBox;

    /**
     * Passed to BitmapUtils.compressBitmapToSize for multiple-choice captures.
     * "extra_image_size_limit" overrides it, with the same default.
     */
    public int imageSizeLimit = 5 * 1024;

    /**
     * Hidden at start. Its visibility is recomputed from takePhotoOnly and flash availability
     * after the flash callback, a camera switch and every camera resume.
     */
    private ImageView flashIcon;

    /**
     * Leaves permissionRequestHandler null, so the first gallery tap creates a
     * PermissionResultHandler.
     */
    public Camera2Fragment() {
    }

    /**
     * The given callback receives the storage permission result when the gallery thumbnail is
     * tapped in permission-in-advance mode.
     */
    public Camera2Fragment(PermissionUtils.PermissionResultCallback permissionRequestHandler) {
        this.permissionRequestHandler = permissionRequestHandler;
    }

    /**
     * An inner class, so it reads previewTarget, extend and selectImageTypes from the fragment at
     * the moment a result arrives. Its private constructor lets only this fragment create it.
     */
    public class PermissionResultHandler implements PermissionUtils.PermissionResultCallback{
        private PermissionResultHandler() {
        }

        @Override
        public void onGranted() {
            // The grid screen's result is delivered to the activity, not to this fragment, because
            // startActivityForResult is called on requireActivity().
            Intent allImagesIntent = new Intent(requireActivity(), ImageGridActivity.class);

            // A preview target turns off cropping and compression in the grid screen and passes
            // the target and extend data through.
            if (!TextUtils.isEmpty(previewTarget)) {
                allImagesIntent.putExtra("extra_key_need_crop", false);
                allImagesIntent.putExtra("extra_preview_target", previewTarget);
                allImagesIntent.putExtra("extra_extend", extend);
                allImagesIntent.putExtra("extra_key_need_compress", false);
            }

            allImagesIntent.putExtra(EXTRA_SELECT_IMAGE_TYPE, selectImageTypes);

            // Forwards the host's custom crop activity name. An empty string is sent when the host
            // intent is null.
            allImagesIntent.putExtra(
                    "extra_crop_activity_name",
                    requireActivity().getIntent() != null ? requireActivity().getIntent()
                            .getStringExtra("extra_crop_activity_name") : ""
            );
            requireActivity().startActivityForResult(allImagesIntent, REQUEST_CODE_GALLERY);
        }

        @Override
        public void onDeniedWithSystemPopup() {  // Permission denied: offer to open the app settings

            FragmentActivity activity = requireActivity();
            // Only BaseActivity hosts get the dialog. For any other host a denial shows nothing.
            // The dialog is kept in baseActivity.confirmDialog so showConfirmDialog and
            // cancelDialog can act on it.
            if (activity instanceof BaseActivity) {
                final BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity)
                        .setTitleId(R.string.bke_popup_title_no_photo_album_access)
                        .setMsgId(R.string.bke_popup_desc_no_photo_album_access)
                        .setPositiveId(R.string.bke_btn_open_settings)
                        .setNegativeId(R.string.bke_btn_cancel)
                        .build();
                baseActivity.confirmDialog
                        .setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                            @Override
                            public void positiveButtonClick() {
                                // Opens this app's details page in system settings by building a
                                // "package:" URI from the host's package name.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", baseActivity.getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                baseActivity.startActivity(intent);
                            }

                            @Override
                            public void negativeButtonClick() {
                                baseActivity.cancelDialog();
                            }
                        });
                baseActivity.showConfirmDialog();
            }
        }

        /**
         * Left empty, so a denial without a system popup leaves the screen as it was.
         */
        @Override
        public void onDeniedWithoutSystemPopup() {
        }
    }

    /**
     * camera take picture callback
     */
    private CameraHelper.TakePictureCallback pictureCallback = new CameraHelper.TakePictureCallback() {
        // Keeps the raw JPEG bytes in pictureData and releases the camera, then takes one of three
        // paths. If not takePhotoOnly and needPreview is set, it shows an in-fragment preview.
        // Otherwise, if multipleChoices, it adds a cropped bitmap to the host. Otherwise it saves
        // a file and inserts it into the gallery.
        @Override
        public void onPictureTaken(final byte[] data) {
            AdapterCore.getLogHandler().i(
                    TAG,
                    "---onPictureTaken---%s", Thread.currentThread().getName()
            );
            // Later steps on worker threads, in processPreview and saveCapturedImage, read this
            // field rather than the callback argument.
            pictureData = data;
            //Stop the camera preview
            cameraManager.releaseCamera();
            // previewImg becomes visible before resumeCamera runs. This makes isPreviewShowing
            // true, so resumeCamera switches the frame to its preview layout and does not reopen
            // the camera.
            if ((!takePhotoOnly) && needPreview) {
                //Display preview
                previewImg.setVisibility(View.VISIBLE);
                resumeCamera();

                if (getActivity() != null && getActivity() instanceof CameraActivity) {
                    ((CameraActivity) getActivity()).setCaptureEnabled(true);
                }
                processPreview();
            } else if (multipleChoices) {
                if (getActivity() != null && getActivity() instanceof CameraActivity) {
                    Bitmap bitmap;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory
                            .decodeByteArray(data, 0, data.length, options);

                    //Rotate landscape pictures by 90 degrees
                    if ((bitmap != null) && (bitmap.getWidth() > bitmap.getHeight())) {
                        // Rotates about the bitmap centre. createBitmap with a 90-degree matrix
                        // swaps the dimensions, so a 4000x3000 capture becomes 3000x4000.
                        Matrix matrix = new Matrix();
                        matrix.setRotate(90, ((float) bitmap.getWidth() / 2), ((float) bitmap.getHeight() / 2));
                        try {
                            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                    bitmap.getHeight(),
                                    matrix, true);
                            // createBitmap can return its source, so the original is recycled only
                            // when a new bitmap came back. On OutOfMemoryError the unrotated
                            // bitmap is kept.
                            if (rotatedBitmap != bitmap) {
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            }
                            bitmap = rotatedBitmap;
                        } catch (OutOfMemoryError e) {
                            AdapterCore.getLogHandler().e(TAG, "OutOfMemoryError %s", e.getMessage());
                        }
                    }

                    //cropping
                    CropRect cropRect = ((CameraActivity)getActivity()).getCameraCallback();
                    if (cropRect != null) {
                        // cropRect is in screen pixels. Its top is recentred in the visible
                        // window, and the ratio scales screen pixels to bitmap pixels by height.
                        // For example, with activityHeight 2000, a bitmap height of 4000 and a
                        // crop height of 600: top becomes 700, ratio becomes 2, and a texture view
                        // at top 0 gives a crop that starts at y=1400 and is 1200 pixels tall.
                        cropRect.top = (activityHeight - cropRect.height) / 2;
                        double ratio;
                        // activityHeight is 0 until the first layout pass is measured. A ratio of
                        // 1 avoids dividing by zero.
                        if (activityHeight != 0) {
                            ratio = (double) bitmap.getHeight() / (double) activityHeight;
                        } else {
                            ratio = 1;
                        }
                        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, (int)((cropRect.left - textureView.getLeft()) * ratio),
                                (int)((cropRect.top - textureView.getTop()) * ratio),
                                (int)(cropRect.width * ratio), (int)(cropRect.height * ratio),
                                new Matrix(), false);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        bitmap = croppedBitmap;
                    }

                    // Compressed to imageSizeLimit before it joins the host's list, after which
                    // the shutter is enabled again.
                    bitmap = BitmapUtils.compressBitmapToSize(bitmap, imageSizeLimit);
                    ((CameraActivity) getActivity()).getBitmaps().add(bitmap);
                    ((CameraActivity) getActivity()).setCaptureEnabled(true);
                }
                resumeCamera();
            } else {
                // Neither preview nor multiple choice applies, so the bytes are written to a file
                // off the main thread and later inserted into the gallery.
                saveCapturedImageDefault();
            }
        }

        @Override
        public void onFlashAvailable(boolean flashAvailable) {
            // The flash icon is offered only in take-photo-only mode, and only when the camera
            // reports a flash.
            flashIcon.setVisibility(takePhotoOnly && flashAvailable ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Depends on rootView from onCreateView for every view lookup. It copies the intent extras
     * into fields, applies the rect config, binds views and listeners, and registers a one-shot
     * layout listener. It finishes by creating the CameraHelper, so the helper exists before the
     * first onResume.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof CameraActivity) {
            selectedBitmaps = ((CameraActivity)getActivity()).getBitmaps();
        }

        String rectData = "";
        // Defaults that a rect config may override: a 45dp margin and the standard "put card in
        // frame" hint.
        rectMargin =  DisplayUtils.dp2px(getContext(), 45);
        rectHintText = getString(R.string.bke_desc_put_card_in_frame);
        boolean useRoundRect = false;
        ExpandedRectView.RectConfig rectConfig = null;
        // With no host intent, every extra keeps its field default.
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        if (intent != null) {
            takePhotoOnly = getActivity().getIntent().getBooleanExtra(EXTRA_TAKE_PHOTO_ONLY, false);
            galleryEntry = getActivity().getIntent().getBooleanExtra(EXTRA_GALLERY_ENTRY, false);
            usingFrontCamera = getActivity().getIntent().getBooleanExtra(EXTRA_USING_FRONT_CAMERA, false);
            compressPhotoSize = getActivity().getIntent().getIntExtra(EXTRA_COMPRESS_PHOTO_SIZE, 0);
            selectImageTypes = getActivity().getIntent().getStringArrayExtra(EXTRA_SELECT_IMAGE_TYPE);
            previewTarget = intent.getStringExtra("extra_preview_target");
            multipleChoices = intent.getBooleanExtra("extra_key_multiple_choices", false);
            imageSizeLimit = intent.getIntExtra("extra_image_size_limit", 5 * 1024);
            extend = intent.getStringExtra("extra_extend");
            showCornerLine = intent.getBooleanExtra("extra_show_corner_line", true);
            useRoundRect = intent.getBooleanExtra(EXTRA_USE_ROUND_RECT, false);


            // A parse failure is logged and a new RectConfig is used in place of the parse result,
            // so the field checks below still run.
            rectData = intent.getStringExtra(EXTRA_RECT_DATA);
            if (!TextUtils.isEmpty(rectData)) {
                try {
                    rectConfig = GsonUtils.fromJson(rectData, ExpandedRectView.RectConfig.class);
                } catch (Exception e) {
                    rectConfig = new ExpandedRectView.RectConfig();
                    AdapterCore.getLogHandler().e(TAG, "onActivityCreated rectData json convert error", e);
                }

                // Only positive ratios and margins, and non-null strings and hint box, override
                // the defaults. Zero or negative numbers leave them as they are.
                if (rectConfig.ratioHeight > 0) {
                    rectRatioHeight = rectConfig.ratioHeight;
                }

                if (rectConfig.ratioWidth > 0) {
                    rectRatioWidth = rectConfig.ratioWidth;
                }

                if (rectConfig.marginDp > 0) {
                    rectMargin = DisplayUtils.dp2px(getContext(), rectConfig.marginDp);
                }

                if (rectConfig.hintText != null) {
                    rectHintText = rectConfig.hintText;
                }

                if (rectConfig.hintTitle != null) {
                    rectHintTitle = rectConfig.hintTitle;
                }

                if (rectConfig.hintBox != null) {
                    hintBox = rectConfig.hintBox;
                }
            }
        }

        AdapterCore.getLogHandler().d(TAG,
                "rectRatioWidth:"
                        + rectRatioWidth
                        + ", rectRatioHeight:"
                        + rectRatioHeight
                        + ", rectMargin:"
                        + rectMargin
                        + ", rectHintText:"
                        + rectHintText
                        + ", rectHintTitle:"
                        + rectHintTitle
        );

        AdapterCore.getLogHandler().d(TAG, "hintBox: "+hintBox);

        previewImg = ((ImageView) rootView.findViewById(R.id.previewImg));

        takePhotoButton = ((ImageView) rootView.findViewById(R.id.iv_take));
        takePhotoButton.setOnClickListener(this);
        cameraContainer = rootView.findViewById(R.id.camera);
        textureView = rootView.findViewById(R.id.textureView);
        flashIcon = rootView.findViewById(R.id.iv_flash);
        flashIcon.setVisibility(View.GONE);
        rectView = rootView.findViewById(R.id.rect);
        rectView.setMaskColor(getResources().getColor(R.color.bke_black_alpha_big));

        // Corner colour, crop size and hint are set here from the values settled above. With the
        // defaults, this is a 284:179 box inset by 45dp.
        rectView.setCornerColor(useRoundRect ? HIGHLIGHT_CORNER_COLOR : COLOR_WHITE);
        rectView.setTopOffset(0);
        rectView.setCropSize(rectRatioWidth, rectRatioHeight, rectMargin);
        rectView.setHint(rectHintText, DisplayUtils.dp2px(getContext(), hintTextSize), COLOR_WHITE);
        rectView.setUseRoundRect(useRoundRect);
        rectView.setShowCornerLine(showCornerLine);
        // rectConfig is non-null only when rect data was supplied. Radius and border width are
        // converted from dp and applied only when positive. The border mode is always applied.
        if (rectConfig != null) {
            if (rectConfig.rectRadiusDp > 0) {
                rectView.setRectRadius(DisplayUtils.dp2px(rectConfig.rectRadiusDp));
            }

            if (rectConfig.rectBorderWidthDp > 0) {
                rectView.setRectBorderWidth(DisplayUtils.dp2px(rectConfig.rectBorderWidthDp));
            }

            rectView.setRectBorderMode(rectConfig.rectBorderMode);
        }

        // A previewing host gets the hint title and hint box. Any other CameraActivity host gets
        // the fixed overlay image instead.
        if (getActivity() instanceof CameraActivity) {
            if (((CameraActivity)getActivity()).isPreviewing()) {
                rectView.setHintTitle(rectHintTitle, DisplayUtils.dp2px(getContext(), hintTitleSize), COLOR_WHITE);
                if (hintBox != null) {
                    rectView.setHintBoxMargins(hintBox.resId, hintBox.width, hintBox.height, hintBox.topMargin, hintBox.leftMargin);
                }
            } else {
                rectView.setOverlayImage(R.mipmap.bke_ic_ktp_head_frame, ICON_OFFSET_X, ICON_OFFSET_Y, 35, 16);
            }
        }

        //Swallow clicks on the frame view
        rectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });

        // With the frame hidden, saveCapturedImage crops to the whole visible window instead of
        // the frame.
        if (takePhotoOnly) {
            rectView.setVisibility(View.GONE);
        }

        gridImage = ((RoundedImageView) rootView.findViewById(R.id.gridImage));
        // The gallery thumbnail appears only with EXTRA_GALLERY_ENTRY. Its picture is filled in
        // later by onImagesLoaded.
        if (galleryEntry) {
            gridImage.setBorderWidth(R.dimen.bke_dime_boder_width);
            gridImage.setBorderColor(Color.parseColor("#ffffffff"));
            gridImage.setCornerRadius(DisplayUtils.dp2px(rootView.getContext(), 4));
            gridImage.setVisibility(View.VISIBLE);
        }

        takenPhotosImage = ((RoundedImageView) rootView.findViewById(R.id.takenPhotos));
        counterText =  ((TextView) rootView.findViewById(R.id.tv_counter));

        // Shown only in multiple-choice mode once the host holds at least one bitmap. It displays
        // the last bitmap in the list and the count of bitmaps.
        if (getActivity() instanceof CameraActivity && multipleChoices && selectedBitmaps.size() >= 1) {
            takenPhotosImage.setBorderWidth(R.dimen.bke_dime_boder_width);
            takenPhotosImage.setBorderColor(Color.parseColor("#ffffffff"));
            takenPhotosImage.setCornerRadius(DisplayUtils.dp2px(rootView.getContext(), 4));
            takenPhotosImage.setVisibility(View.VISIBLE);
            takenPhotosImage.setOnClickListener(view -> onTakenPhotoClick(view));

            counterText.setSelected(true);
            counterText.setVisibility(View.VISIBLE);
            counterText.setText(String.valueOf(selectedBitmaps.size()));

            takenPhotosImage.setImageBitmap(selectedBitmaps.get(selectedBitmaps.size() - 1));
        }

        View cameraSwitcher = rootView.findViewById(R.id.camera_switch);
        cameraSwitcher.setOnClickListener(this);

        // Switching cameras is offered only in take-photo-only mode.
        if (!takePhotoOnly) {
            cameraSwitcher.setVisibility(View.GONE);
        }
        gridImage.setOnClickListener(this);

        flashIcon.setOnClickListener(this);
        topLayout = rootView.findViewById(R.id.topLayout);
        // The status bar height becomes topLayout's top margin so its controls sit below the
        // status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.topMargin = ImmersionBarHelper.getStatusBarHeight(rootView.getContext());

        //Measure the visible window height once laid out, then restart the camera
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if ((getActivity() != null) &&
                                    (getActivity().getWindow() != null)) {
                                // The listener removes itself on its first call, so it measures
                                // only once. activityHeight takes the bottom of the visible frame,
                                // for example 2200. If getWindowVisibleDisplayFrame throws, the
                                // Rect stays zero, activityHeight stays 0 and resumeCamera will
                                // not open the camera.
                                getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Rect react = new Rect();
                                try {
                                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(react);
                                } catch (ClassCastException classCastException) {
                                    AdapterCore.getLogHandler().w(TAG, "onActivityCreated is throw :", classCastException);
                                }


                                activityHeight = react.bottom;
                                AdapterCore.getLogHandler().i(TAG, "activityHeight height %s", activityHeight);
                                resumeCamera();
                            }
                        }
                    });
        }

        // The helper draws into textureView inside cameraContainer. setEnforceOpened gets the
        // opposite of takePhotoOnly, and the picture callback is registered before any capture can
        // happen.
        cameraManager = new CameraHelper(getActivity(), cameraContainer, textureView);
        cameraManager.setEnforceOpened(!takePhotoOnly);
        cameraManager.setTakePictureCallback(pictureCallback);
        if (usingFrontCamera) {
            cameraManager.setCameraFacing(CameraCharacteristics.LENS_FACING_FRONT);
        }

        // flashOn starts false, so the flash starts disabled in every mode.
        cameraManager.setFlashEnabled(takePhotoOnly && flashOn);
    }

    /**
     * Records screenWidth, which later serves as the camera container width and as the width for
     * full-window crops.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.bke_fragment_camera2, container, false);
        screenWidth = DisplayUtils.getScreenWidth(rootView.getContext());
        return rootView;
    }

    /**
     * onStop only releases the camera. The helper's thread is released here, once the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraManager != null) {
            cameraManager.releaseThread();
        }
    }

    /**
     * Loads a thumbnail of the first image in the first folder into the gallery entry, through
     * ThreadUtils.executeAsync. A null or empty folder list, or a first folder with no images, is
     * only logged.
     */
    @Override
    public void onImagesLoaded(final List<ImageFolder> imageFolders) {
        AdapterCore.getLogHandler().d(TAG, "---onImagesLoaded---");

        ThreadUtils.executeAsync(new Runnable() {
            @Override
            public void run() {
                GlideImageLoader imageLoader = new GlideImageLoader();
                if (getActivity() != null && imageFolders != null && imageFolders.size() > 0 && imageFolders.get(0).images != null &&
                        imageFolders.get(0).images.size() > 0
                ) {
                    AdapterCore.getLogHandler().i(TAG, "---onImagesLoaded--- size is %s",imageFolders.size());
                    imageLoader.loadThumbnail(getActivity(), imageFolders.get(0).images.get(0).path, gridImage, -1, -1);
                } else {
                    AdapterCore.getLogHandler().d(TAG, "---onImagesLoaded not get any --- size is 0");
                }
            }
        });
    }

    /**
     * On API 23 and above the camera is resumed only when both CAMERA and storage are granted, or
     * when the host asked for permissions in advance. Otherwise both permissions are requested
     * with REQUEST_CODE_GALLERY. Below API 23 the camera is always resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    getActivity().checkSelfPermission(PermissionUtils.getStoragePermission()) == PackageManager.PERMISSION_GRANTED) {
                resumeCamera();
            } else {
                // With this extra, permissions are requested elsewhere (the gallery path asks
                // through PermissionUtils). The camera is resumed without asking here.
                if (requireActivity().getIntent().getBooleanExtra("extra_request_permission_in_advance", false)) {
                    resumeCamera();
                } else {
                    //Apply for permission
                    requestPermissions(new String[]{Manifest.permission.CAMERA, PermissionUtils.getStoragePermission()}, REQUEST_CODE_GALLERY);
                }
            }
        } else {
            resumeCamera();
        }

        if (galleryEntry) {
            // Storage is not checked below API 23. imageLoadStarted keeps repeated onResume
            // calls from starting more than one load per fragment.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getActivity().checkSelfPermission(PermissionUtils.getStoragePermission()) == PackageManager.PERMISSION_GRANTED) {
                if (!imageLoadStarted) {
                    imageLoadStarted = true;
                    // The ImageDataSource is not kept. This fragment is passed to it as the
                    // listener that receives onImagesLoaded.
                    new ImageDataSource(getActivity(), null, this, false, selectImageTypes);
                }
            }
        }

    }


    /**
     * Receives clicks that ClickDebouncer let through and dispatches them by view id: shutter,
     * gallery thumbnail, camera switch and flash.
     */
    @Override
    public void onSeabankClick(View v) {
        if (v.getId() == R.id.iv_take) {
            AdapterCore.getLogHandler()
                    .i(TAG, "---onClick take photo flash is %s---", flashOn);
            //Special capture path for this vivo model
            if(VIVO_1818_MODEL.equals(Build.MODEL)) {
                cameraManager.takeSpecialPicture();
            } else {
                cameraManager.takePicture();
            }

            // The capture result arrives later through pictureCallback. The host is told at once
            // that the camera has stopped.
            if (getActivity() instanceof CameraActivity) {
                ((CameraActivity)getActivity()).onCameraStopped();
            }
        } else if (v.getId() == R.id.gridImage) {
            // In permission-in-advance mode, storage is requested through PermissionUtils with
            // code 999 and handled by permissionRequestHandler. Otherwise access is assumed and
            // onGranted opens the gallery directly.
            if (permissionRequestHandler == null) {
                permissionRequestHandler = new PermissionResultHandler();
            }

            if (requireActivity().getIntent().getBooleanExtra("extra_request_permission_in_advance", false)) {
                PermissionUtils.requestPermissions(requireActivity(), 999,
                        new String[] {PermissionUtils.getStoragePermission()},
                        permissionRequestHandler);
            } else {
                permissionRequestHandler.onGranted();
            }
        } else if (v.getId() == R.id.camera_switch) {
            AdapterCore.getLogHandler().d(TAG, "---camera_switch---");
            cameraManager.switchCamera();
            // After a switch the flash is forced off. Its icon is shown again only in
            // take-photo-only mode and only if the new camera has a flash.
            flashOn = false;
            cameraManager.setFlashEnabled(false);
            flashIcon.setImageResource(R.mipmap.bke_ic_flash_off);
            flashIcon.setVisibility(takePhotoOnly && cameraManager.isFlashAvailable() ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.iv_flash) {
            AdapterCore.getLogHandler().i(TAG, "---flash_switch---%s", flashOn);
            // The icon shows the state being switched to: flash-on when turning it on. The flash
            // itself is enabled only in take-photo-only mode.
            if (flashOn) {
                flashIcon.setImageResource(R.mipmap.bke_ic_flash_off);
            } else {
                flashIcon.setImageResource(R.mipmap.bke_ic_flash_on);
            }
            flashOn = !flashOn;

            cameraManager.setFlashEnabled(takePhotoOnly && flashOn);
        }
    }

    @Override
    public void onClick(View view) {
        // ClickDebouncer decides whether this click reaches onSeabankClick.
        ClickDebouncer.handleClick(this, view);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cameraManager != null) {
            // Frees the camera while the fragment is not visible. The next onResume reopens it
            // through resumeCamera.
            cameraManager.releaseCamera();
        }
    }
    private void onTakenPhotoClick(View v) {
        // Tapping the taken-photos thumbnail only re-enables capture on a CameraActivity host.
        if (getActivity() != null && getActivity() instanceof CameraActivity) {
            ((CameraActivity)getActivity()).setCaptureEnabled(true);
        }
    }
    /**
     * Whether the preview is displayed
     */
    public boolean isPreviewShowing() {
        // The visibility of previewImg is the preview state that resumeCamera and the host read.
        // It is false before the views are bound.
        return previewImg != null && previewImg.getVisibility() == View.VISIBLE;
    }

    /**
     * Save the captured image and insert it into the gallery
     */
    public void saveCapturedImageDefault() {
        // Used by the capture callback's default path, which always inserts the file into the
        // gallery.
        saveCapturedImageAsync(true);
    }

    /**
     * Save the photo asynchronously
     * @param insertGallery Whether to insert into the gallery
     */
    public void saveCapturedImageAsync(final boolean insertGallery) {
        // The JPEG is written on the CPU pool. The result returns to the main thread through
        // handleImageResultAsync.
        AppThreads.executeCpu(() -> saveCapturedImage(insertGallery));
    }

    /**
     * Save pictures
     *
     * @param insertGallery Whether to insert into the album
     */
    private void saveCapturedImage(final boolean insertGallery) {
        // A detached fragment saves nothing and posts no result.
        if (getActivity() == null) {
            return;
        }
        // Reads the most recent capture. A new capture before this runs would replace the bytes
        // read here.
        final byte[] data = pictureData;
        final String fileName = "image-" + UUID.randomUUID().toString();
        // Files go to a "camera" folder under the app's external pictures directory, which is
        // created if missing.
        final File path = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                + "/" + "camera" + "/");
        AdapterCore.getLogHandler().i(TAG, "---path is %s---", path);
        if (!(path.exists()) && !(path.isDirectory())) {
            path.mkdirs();
        }

        File temp = null;
        try {
            // createTempFile gives a unique name and creates the file. It is deleted so
            // cropAndSaveImage writes a fresh file, and the parent directory is recreated if
            // needed. Any failure here posts a null file, which handleImageResult ignores.
            temp = File.createTempFile(fileName, ".jpg", path);

            if (temp.exists()) {
                temp.delete();
            }
            if (!temp.getParentFile().exists()) {
                temp.getParentFile().mkdirs();
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().i(TAG, "useBitmap %s", e.getMessage());
            handleImageResultAsync(null, insertGallery);
            return;
        }

        try {
            Matrix matrix = new Matrix();

            // Mirror pictures from the front camera
            if (cameraManager.getCameraFacing() == CameraCharacteristics.LENS_FACING_FRONT) {
                matrix.postScale(-1f, 1f);
            }
            // In take-photo-only mode the crop is the whole visible window, from 0,0 to
            // screenWidth by activityHeight. Otherwise it is the frame's crop rectangle.
            // compressPhotoSize comes from EXTRA_COMPRESS_PHOTO_SIZE, defaulting to 0.
            BitmapUtils.cropAndSaveImage(
                    false,
                    textureView,
                    screenWidth,
                    temp.getAbsolutePath(),
                    data,
                    takePhotoOnly ? 0 : rectView.getCropLeft(),
                    takePhotoOnly ? 0 : rectView.getCropTop(),
                    takePhotoOnly ? screenWidth : rectView.getCropWidth(),
                    takePhotoOnly ? activityHeight : rectView.getCropHeight(),
                    true,
                    matrix,
                    compressPhotoSize
            );

            handleImageResultAsync(temp, insertGallery);
        } catch (Exception e) {
            AdapterCore.getLogHandler().i(TAG, "save bitmap %s", e.getMessage());
            // The file is handed on even after an exception. handleImageResult drops it if it is
            // missing or empty.
            handleImageResultAsync(temp, insertGallery);
        }
    }

    /**
     * Process resultant images
     * @param file Image file
     * @param insertGallery Whether to insert into the album
     */
    private void handleImageResult(File file, boolean insertGallery) {
        // Ignore a missing or empty file
        if (file == null) {
            AdapterCore.getLogHandler().d(TAG, "image is null");
            return;
        }
        if (!file.exists()) {
            AdapterCore.getLogHandler().d(TAG, "image is not exists");
            return;
        }
        if (file.length() <= 0) {
            AdapterCore.getLogHandler().d(TAG, "image is empty");
            return;
        }

        // Take-photo-only sends the file to a crop screen. Otherwise, if no preview is wanted, it
        // goes to the router target or back as the activity result. With a preview wanted, a
        // CameraActivity host receives it through onPhotoSaved.
        if (takePhotoOnly || !needPreview) {
            if (getActivity() != null) {
                if (takePhotoOnly) {
                    // Defaults to ImageCropActivity. The host may name another class in
                    // "extra_crop_activity_name", which is loaded by name. If that class is not
                    // found, the error is logged and the default is kept.
                    Intent intent = new Intent(getActivity(), ImageCropActivity.class);
                    if (getActivity().getIntent() != null
                            && !TextUtils.isEmpty(getActivity().getIntent().getStringExtra("extra_crop_activity_name"))) {
                        try {
                            Class<?> useBitMapActivity = Class.forName(
                                    getActivity().getIntent().getStringExtra("extra_crop_activity_name")
                            );
                            intent = new Intent(getActivity(), useBitMapActivity);
                        } catch (ClassNotFoundException e) {
                            AdapterCore.getLogHandler().w(TAG, "useBitmap is throw :", e);
                        }
                    }
                    // These extra keys, including "key_iamge_rotation" as spelled, must match the
                    // keys the receiving crop activity reads.
                    intent.putExtra("key_image_path", file.getAbsolutePath());
                    intent.putExtra("key_iamge_rotation", true);
                    getActivity().startActivityForResult(intent, REQUEST_CODE_CROP);
                } else {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = file.getAbsolutePath();
                    if (!TextUtils.isEmpty(previewTarget)) {
                        AdapterCore.getLogHandler().d(TAG, "previewTarget: "+previewTarget);
                        Bundle bundle = new Bundle();
                        bundle.putInt("extra_from_type", 0);
                        bundle.putParcelable("extra_result_items", imageItem);
                        bundle.putString("extra_extend", extend);
                        // Only targets starting with "n" are routed, with the first character
                        // removed and request code 1002. For example, "n/a/b" navigates to "/a/b".
                        // Other targets are logged, and in neither case is the activity finished
                        // here.
                        if (previewTarget.startsWith("n")) {
                            AdapterCore.getRouterAdapterHandler().navigate(getContext(), previewTarget.substring(1), 1002, bundle);
                        } else {
                            AdapterCore.getLogHandler().w(TAG, "Not support target:"+previewTarget);
                        }
                    } else {
                        // With no target, the item is returned as RESULT_OK and the host activity
                        // finishes.
                        Intent intent = new Intent();
                        intent.putExtra("extra_result_items", imageItem);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            }
        } else {
            // 外部预览界面
            if (getActivity() instanceof CameraActivity) {
                ((CameraActivity) getActivity()).onPhotoSaved(file);
            }
        }

        //If you need to insert into the album
        if (insertGallery) {
            AdapterCore.getLogHandler().d(TAG, "saveBmpSuccess, insert into gallery");
            // Runs after the routing above for every file that passed the checks, whenever the
            // caller asked for gallery insertion.
            insertIntoGallery(file);
        }
    }

    /**
     * Insert the gallery
     *
     * @param file Image file
     */
    public void insertIntoGallery(File file) {
        try {
            // Copies the image into MediaStore, then broadcasts a media-scan request for the file.
            // Any exception, including one from a null activity, is logged and swallowed.
            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            Uri pictureUri = Uri.fromFile(file);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, pictureUri);
            getActivity().sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            AdapterCore.getLogHandler().i(TAG, "insertIntoGallery execption %s", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Set up the preview
     *
     * @param isNeedPreview Whether preview is required
     */
    public void setNeedPreview(boolean isNeedPreview) {
        // Read when a picture arrives, so it applies to the next capture, not to one already in
        // progress.
        needPreview = isNeedPreview;
    }

    /**
     * Remove the preview
     */
    public void clearPreview() {
        if (previewImg != null) {
            // The preview is hidden before resumeCamera runs, so isPreviewShowing is false and the
            // camera is reopened. Any error state on the frame is cleared.
            previewImg.setImageBitmap(null);
            previewImg.setVisibility(View.GONE);
        }
        resumeCamera();
        if (rectView != null) {
            rectView.setShowError(false);
        }
    }

    /**
     * Build the preview bitmap from the captured data off the main thread and show it
     */
    private void processPreview() {
        // Builds the preview bitmap on the CPU pool from pictureData, cropped to the whole visible
        // window. For the front camera the image is rotated by (360 - rotation) % 360 and then
        // mirrored, so a rotation of 90 gives 270. The back camera uses an identity matrix.
        AppThreads.executeCpu(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().d(TAG, "---processPreview---");
                byte[] data = pictureData;
                Matrix matrix = new Matrix();
                int rotation = CameraUtils.computeRotation(getActivity(), cameraManager.getCameraFacing(), cameraManager.getSensorOrientation());
                if (cameraManager.getCameraFacing() == CameraCharacteristics.LENS_FACING_FRONT) {
                    matrix.setRotate((360 - rotation) % 360);
                    matrix.postScale(-1f, 1f);
                }

                Bitmap bitmap = null;
                try {
                    bitmap = BitmapUtils.cropBitmap(
                            false,
                            textureView,
                            screenWidth,
                            null,
                            data,
                            0,
                            0,
                            screenWidth,
                            activityHeight,
                            true,
                            matrix
                    );
                } catch (Exception e) {
                    // A failed crop leaves the bitmap null, and null is still posted and shown.
                    AdapterCore.getLogHandler().i(TAG, "create bitmap %s", e.getMessage());
                }

                Bitmap finalBitmap = bitmap;
                // previewImg and previewBitmap are view state, so they are set on the main thread.
                AppThreads.runOnMainThread(() -> showBitmap(finalBitmap));
            }

            private void showBitmap(Bitmap bitmap) {
                previewBitmap = bitmap;
                AdapterCore.getLogHandler().i(TAG, "--create bitmap %s", previewBitmap);
                previewImg.setVisibility(View.VISIBLE);
                if (previewImg != null) {
                    previewImg.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Handle the saved image on the main thread
     *
     */
    private void handleImageResultAsync(final File file, final boolean insertGallery) {
        AppThreads.runOnMainThread(() -> handleImageResult(file, insertGallery));
    }

    /**
     * Restart the camera, or refresh the frame while the preview is shown
     */
    private void resumeCamera() {
        // With the preview showing, it switches the frame to preview hints and may apply the black
        // square mask, then returns without touching the camera. Otherwise it restores the
        // shutter, reopens the camera, undoes the mask and restores the configured hints.
        AdapterCore.getLogHandler().d(TAG, "---resumeCamera---");

        rectView.setIsPreView(isPreviewShowing());
        if (isPreviewShowing()) {
            if (takePhotoButton != null) {
                takePhotoButton.setVisibility(View.INVISIBLE);
            }

            if (getActivity() instanceof CameraActivity) {
                maskPending = ((CameraActivity) getActivity()).isShowingPreview();
                if (((CameraActivity)getActivity()).isPreviewing()) {
                    // A previewing host supplies its own hint text, while the title and hint box
                    // stay as configured.
                    rectView.setHint(((CameraActivity) getActivity()).getHintText(),DisplayUtils.dp2px(getContext(), hintTextSize), COLOR_WHITE);
                    rectView.setHintTitle(rectHintTitle, DisplayUtils.dp2px(getContext(), hintTitleSize), COLOR_WHITE);
                    if (hintBox != null) {
                        rectView.setHintBoxMargins(hintBox.resId, hintBox.width, hintBox.height, hintBox.topMargin, hintBox.leftMargin);
                    }
                    // When the host shows its preview, the frame becomes an opaque black square,
                    // screenWidth by screenWidth with a 37dp margin, and the back arrow is hidden.
                    // maskPending records that this has to be undone.
                    if (maskPending) {
                        rectView.setMaskColor(getResources().getColor(R.color.bke_black));
                        rectView.setCropSize(screenWidth, screenWidth, DisplayUtils.dp2px(getContext(), 37));
                        rectView.setShowBackArrow(false);
                    }
                }
            }
            return;
        } else if (takePhotoButton != null) {
            takePhotoButton.setVisibility(View.VISIBLE);
        }

        AdapterCore.getLogHandler().d(TAG, "---not in preview resumeCamera---");
        // Skipped until onGlobalLayout has set a positive activityHeight. The layout listener then
        // calls this again. The camera is released before initCameraInfo so a reopen does not
        // stack on an open session, and init failures are only logged.
        if ((cameraManager != null) && (activityHeight > 0)) {
            cameraManager.setContainerSize(screenWidth, activityHeight);
            cameraManager.releaseCamera();
            try {
                cameraManager.initCameraInfo();
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "--resumeCamera--%s", e.getMessage());
                e.printStackTrace();
            }
        }

        // This undoes the preview mask. It restores the configured ratio with the configured
        // margin, and the back arrow if updateRectData enabled it.
        if (maskPending) {
            maskPending = false;
            rectView.setMaskColor(getResources().getColor(R.color.bke_black_alpha_big));
            rectView.setCropSize(rectRatioWidth, rectRatioHeight, rectMargin);
            if (backArrowEnabled) {
                rectView.setShowBackArrow(true);
            }
        }

        if (getActivity() instanceof CameraActivity) {
            // Restores the configured hint, title and hint box after a preview, which may have
            // shown the host's hint text.
            if (((CameraActivity)getActivity()).isPreviewing()) {
                rectView.setHint(rectHintText, DisplayUtils.dp2px(getContext(), hintTextSize), COLOR_WHITE);
                rectView.setHintTitle(rectHintTitle, DisplayUtils.dp2px(getContext(), hintTitleSize), COLOR_WHITE);
                if (hintBox != null) {
                    rectView.setHintBoxMargins(hintBox.resId, hintBox.width, hintBox.height, hintBox.topMargin, hintBox.leftMargin);
                }
            }
        }

        flashIcon.setVisibility(takePhotoOnly && cameraManager.isFlashAvailable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Set the handler for storage permission results
     *
     */
    public void setPermissionRequestHandler(PermissionUtils.PermissionResultCallback permissionRequestHandler) {
        // Replaces the callback used for later gallery taps. A null value makes the next tap
        // create a PermissionResultHandler.
        this.permissionRequestHandler = permissionRequestHandler;
    }

    /**
     * Update the hint text, title and hint box of the frame
     *
     */
    public void updateRectData(Bundle bundle) {
        // A null bundle changes nothing. Only the hint text, title and hint box are taken from the
        // rect data; ratio, margin and corners stay as they are. The new hints appear the next
        // time resumeCamera applies them.
        if (bundle == null) {
            return;
        }
        String rectData  = bundle.getString(EXTRA_RECT_DATA);
        if (!TextUtils.isEmpty(rectData)) {
            ExpandedRectView.RectConfig rectConfig = null;
            try {
                rectConfig = GsonUtils.fromJson(rectData, ExpandedRectView.RectConfig.class);
            } catch (Exception e) {
                rectConfig = new ExpandedRectView.RectConfig();
                AdapterCore.getLogHandler().e(TAG, "updateTextTitleBox rectData json convert error", e);
            }

            if (rectConfig.hintText != null) {
                rectHintText = rectConfig.hintText;
            }

            if (rectConfig.hintTitle != null) {
                rectHintTitle = rectConfig.hintTitle;
            }

            if (rectConfig.hintBox != null) {
                hintBox = rectConfig.hintBox;
            }
        }

       // The stored flag controls whether the arrow returns after the preview mask. A false value
       // does not hide an arrow already shown.
       backArrowEnabled = bundle.getBoolean(EXTRA_BACK_ARROW, false);
        if (backArrowEnabled) {
            rectView.setShowBackArrow(true);
        }
    }

    /**
     * rect移动到图片坐标系下的裁切框
     */
    public static class CropRect {
        /**
         * Values are in screen pixels. onPictureTaken overwrites top to centre the box vertically
         * before scaling it to bitmap pixels.
         */
        public CropRect(double left, double top, double width, double height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
        public double left;
        public double top;
        public double width;
        public double height;
    }
}

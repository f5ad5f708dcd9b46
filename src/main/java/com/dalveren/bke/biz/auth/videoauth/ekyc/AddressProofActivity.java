/*
 * Lets the user supply address-proof images from the camera, from album images passed in the
 * launching intent, or as a file path, then compresses them into files, uploads them and returns a
 * result to the caller. onCreate copies intent extras into fields (source type, Extend data, file
 * path, size limit, endpoint choice, selected images) that the later steps read. setCaptureEnabled
 * swaps between a camera fragment and an image preview fragment, reusing instances held weakly in
 * fragmentCache. onCameraClosed writes images to files on a background task before uploadFiles
 * sends them; every upload outcome deletes the temporary image folders.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.auth.auth_ktp.R;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.biz.auth.videoauth.network.KtpRequestService;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.hotupdate.res.utils.FileUtils2;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.fragment.Camera2Fragment;
import com.dalveren.bke.lib.media.fragment.FilePreviewFragment;
import com.dalveren.bke.lib.media.fragment.ImagesPreviewFragment;
import com.dalveren.bke.lib.media.util.BitmapUtils;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.media.util.MediaUtils;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Takes or picks address proof images (or a file) and uploads them.
 */
@Route(path = "/me/address_proof")
public class AddressProofActivity extends CameraActivity implements SeabankClickListener {
    private static final String TAG2 = AddressProofActivity.class.getSimpleName();
    /**
     * Request values sent with the upload; mapFromType turns the intent's source type into one of
     * these.
     */
    private static final int MODE_CAMERA = 1, MODE_ALBUM = 2;
    /**
     * Looked up once in onCreate and used to wrap every result intent together with a numeric
     * result code.
     */
    private AddressProofCallback resultRouter;
    /**
     * Built on first use by showUploadFailedDialog and reused afterwards, so its buttons and
     * callback are set only once.
     */
    private CommonDialog errorDialog;
    private LoadingDialog loadingDialog;
    /**
     * Never null after parseIntent has run with a non-null intent, because an empty Extend
     * replaces a missing or unparsable value.
     */
    private Extend extend;
    /**
     * Read from the intent, with a default of 5120; used both as the compression target and as the
     * limit in checkFileValidFor.
     */
    private int fileSizeLimit;

    // 0 means the images were taken with the camera
    private int fromType2;
    /**
     * True only when Extend.urlScene is 2; it picks the v1 upload endpoint over the v2 one.
     */
    private boolean isV1Url;

    /**
     * Only sent back to the caller when the current fragment is a FilePreviewFragment.
     */
    private String filePath;

    /**
     * super.onBackPressed is never called, so back only leaves the screen through one of the
     * branches in isBusy.
     */
    @Override
    public void onBackPressed() {
        AdapterCore.getLogHandler().logInfo(TAG2, "onBackPressed");
        isBusy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        resultRouter = ServiceRegistry.getInstance().get(AddressProofCallback.class);
        AdapterCore.getRouterAdapterHandler().registerActivity(this);
        // parseIntent runs after super.onCreate, so the fields it fills still hold their defaults
        // while the superclass is being created.
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The deletion runs asynchronously on the CPU executor, so it may finish after the
        // activity is gone.
        deleteCameraCacheFiles();
    }

    /**
     * Ends the screen as cancelled with result code 1004; buildResultIntent adds the file path
     * only when a file preview is showing.
     */
    @Override
    public void onCameraReady() {
        AdapterCore.getLogHandler().logInfo(TAG2, "backToPrevious");
        setResult(Activity.RESULT_CANCELED,
                resultRouter.getResultIntent(buildResultIntent(), 1004));
        finish();
    }

    @Override
    public Camera2Fragment.CropRect getCameraCallback() {
        // Works out the crop frame: full screen height, a width set by the aspect ratio, and
        // centred horizontally.
        double cropRatio;
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("extra_rect_data");
            ExpandedRectView.RectConfig config = null;
            try {
                config = GsonUtils.fromJson(data, ExpandedRectView.RectConfig.class);
            } catch (Exception e) {
                AdapterCore.getLogHandler().logTrace(TAG2, "parse error " + data);
            }
            if (config != null) {
                // The cast makes this a floating-point division; a zero ratioHeight gives Infinity
                // or NaN rather than an exception.
                cropRatio = (double) config.ratioWidth / config.ratioHeight;
            } else {
                // Fallback ratio used when the extra is missing or cannot be parsed.
                cropRatio = 0.746606334841629;
            }
        } else {
            cropRatio = 0.746606334841629;
        }
        float width = DisplayUtils.getScreenWidth(AddressProofActivity.this);
        float height = DisplayUtils.getScreenHeight(AddressProofActivity.this);
        double cropHeight = height;
        // cropWidth is the screen height multiplied by the width/height ratio from the config. For
        // example, a 3x4 config gives 0.75. On a 600-high screen that makes cropWidth 450, and
        // with a 1080-wide screen left is (1080 - 450) / 2 = 315.
        double cropWidth = cropHeight * cropRatio;
        double left = (width - cropWidth) / 2.0;
        double top = 0.0;
        return new Camera2Fragment.CropRect(top, left, cropHeight, cropWidth);
    }

    /**
     * Returns a listener used only for tracking clicks on the preview screen; it does not change
     * which images are kept.
     */
    @Nullable
    @Override
    public ImagesPreviewFragment.ImagesPreviewListener getPreviewCallback() {
        return new ImagesPreviewFragment.ImagesPreviewListener() {
            @Override
            public void onViewClick(ImagesPreviewFragment fragment, View view) {
                if (view == null) {
                    return;
                }

                int id = view.getId();
                if (R.id.tv_upload == id) {
                    // Upload and delete clicks are tracked only for camera-taken images, where
                    // fromType2 is 0.
                    if (fromType2 == 0) {
                        AdapterCore.getTrackingHandler()
                                .trackEvent(TrackingKeys.EKYC_TAKE_PHOTO_PREVIEW,
                                        "",
                                        TrackingKeys.UPLOAD_BUTTON, "click",
                                        buildTrackingParams());
                    }
                } else if (R.id.iv_delete == id) {
                    if (fromType2 == 0) {
                        AdapterCore.getTrackingHandler()
                                .trackEvent(TrackingKeys.EKYC_TAKE_PHOTO_PREVIEW,
                                        "",
                                        TrackingKeys.DELETE_BUTTON, "click",
                                        buildTrackingParams());
                    }
                }
            }

            @Override
            public void onItemSelected(ImagesPreviewFragment fragment, View view, boolean isThumbNail) {
                // Tracked for any source type, unlike the upload and delete clicks above.
                if (!isThumbNail) { // add button
                    AdapterCore.getTrackingHandler()
                            .trackEvent(TrackingKeys.EKYC_TAKE_PHOTO_PREVIEW, "",
                                    TrackingKeys.ADD_BUTTON, "click", buildTrackingParams());
                }
            }
        };
    }

    @Override
    public void onCameraStopped() {
        super.onCameraStopped();
        // Each stop of the camera is tracked as one shutter-button click.
        trackShutterClick();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The dialog is created lazily and shown only if it is not already visible, so repeated
        // calls do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(AddressProofActivity.this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Safe to call before showLoading has ever run, because a null dialog is skipped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dimiss();
        }
    }

    /**
     * uid is always present; application_id is added only when extend is set.
     */
    public HashMap<String, Object> buildTrackingParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", AdapterCore.getUserHandler().getUserId());
        if (extend != null) {
            map.put("application_id", extend.applicationId);
        }
        return map;
    }

    /**
     * Handles back and returns true when it ended or guarded the screen. The branches, in order:
     * album preview returns the selected images with code 1002; camera preview, or the camera with
     * captured bitmaps, asks for confirmation; file preview or an empty camera finishes with
     * RESULT_OK and code 1004.
     */
    @Override
    public boolean isBusy() {
        AdapterCore.getLogHandler().logInfo(TAG2, "handleBack~~");
        trackBackOnPreview();
        // The current selection is sent back so the caller can restore it when the user returns to
        // the album.
        if (currentFragment instanceof ImagesPreviewFragment &&
                ((ImagesPreviewFragment) currentFragment).isFromAlbum()) {
            //goBackToAlbum
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("extra_selected_images", imageItems);
            setResult(RESULT_CANCELED, resultRouter.getResultIntent(intent, 1002));
            finish();
            return true;
        } else if ((currentFragment instanceof ImagesPreviewFragment &&
                !((ImagesPreviewFragment) currentFragment).isFromAlbum())
                || (currentFragment instanceof Camera2Fragment && bitmaps.size() != 0)) {
            // Any earlier confirmation dialog is cancelled before the new one replaces it in
            // confirmDialog.
            cancelDialog();
            confirmDialog = new CommonDialog.Builder(this)
                    .setTitleId(R.string.bke_popup_title_leave_pora_upload)
                    .setMsg(getResources().getString(R.string.bke_popup_desc_leave_pora_upload))
                    .setPositiveId(R.string.bke_btn_stay_pora_upload)
                    .setNegativeId(R.string.bke_btn_leave_pora_upload)
                    .build();
            confirmDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
            confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    cancelDialog();
                    // Leaving finishes without a result intent, so the caller gets neither a
                    // result code nor a file path.
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }

                @Override
                public void positiveButtonClick() {
                    // Staying only closes the dialog, and the captured images are kept.
                    cancelDialog();
                }
            });
            showConfirmDialog();
            return true;
        } else if (currentFragment instanceof FilePreviewFragment || currentFragment instanceof Camera2Fragment) {
            // For a file preview the result intent also carries filePath.
            setResult(Activity.RESULT_OK,
                    resultRouter.getResultIntent(buildResultIntent(), 1004));
            finish();
            return true;
        } else {
            // Returns false so the caller knows the back press was not handled.
            AdapterCore.getLogHandler().logTrace(TAG2, "impossible cases");
            return false;
        }
    }

    /**
     * Builds an empty intent except for the file path, which is added only when a file preview is
     * showing.
     */
    private Intent buildResultIntent() {
        Intent intent = new Intent();
        if (currentFragment instanceof FilePreviewFragment) {
            intent.putExtra("extra_file_path", filePath);
        }
        return intent;
    }

    private void deleteCameraCacheFiles() {
        AdapterCore.getLogHandler().logInfo(TAG2, "[deleteCameraCacheFiles]");
        AppThreads.executeCpu(new Runnable() {
            @Override
            public void run() {
                // Removes the bitmap folder under the app's external Pictures directory; failure
                // and absence are both only logged.
                File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/bitmap/");
                if (FileUtils2.exists(dir) && FileUtils2.delete(dir)) {
                    AdapterCore.getLogHandler().logInfo(TAG2, "[deleteCameraCacheFiles] delete success");
                } else {
                    AdapterCore.getLogHandler().logInfo(TAG2,
                            "[deleteCameraCacheFiles] file doesn't exist or delete failed");
                }
            }
        });
    }

    /**
     * The view event is tracked only when previewing is false.
     */
    @Override
    public void showFragment(boolean previewing) {
        super.showFragment(previewing);
        if (!previewing) {
            trackFragmentView(currentFragment);
        }
    }

    /**
     * true shows the image preview and false returns to the camera, and both reuse a cached
     * instance if its weak reference has not been cleared. For an album preview, false hands
     * control to isBusy and returns before the transaction is committed.
     */
    @Override
    public void setCaptureEnabled(boolean enabled) {
        AdapterCore.getLogHandler().logInfo(TAG2, "showPreviewFragment: " + enabled);
        super.setCaptureEnabled(enabled);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (enabled) {
            String previewFragment = ImagesPreviewFragment.class.getSimpleName();
            // The cache is keyed by the fragment's simple class name, so at most one instance of
            // each type is reused.
            if (fragmentCache.get(previewFragment) != null && (fragmentCache.get(previewFragment).get())!= null) {
                currentFragment = fragmentCache.get(previewFragment).get();
            } else {
                currentFragment = new ImagesPreviewFragment();
                fragmentCache.put(ImagesPreviewFragment.class.getSimpleName(), new WeakReference<>(currentFragment));
            }
            trackFragmentView(currentFragment);
        } else if (currentFragment instanceof ImagesPreviewFragment &&
                ((ImagesPreviewFragment) currentFragment).isFromAlbum()) {
            // With album images, going back means returning to the album and not to the camera.
            isBusy();
            return;
        } else {
            String cameraFragment = Camera2Fragment.class.getSimpleName();
            if (fragmentCache.get(cameraFragment) != null && (fragmentCache.get(cameraFragment).get()) != null) {
                currentFragment = fragmentCache.get(cameraFragment).get();
            } else {
                currentFragment = new Camera2Fragment();
                fragmentCache.put(Camera2Fragment.class.getSimpleName(), new WeakReference<>(currentFragment));
            }
        }
        // currentFragment is updated before this replace, so the tracking call above and later
        // instanceof checks see the new fragment.
        transaction.replace(R.id.content, currentFragment);
        transaction.commit();
    }

    /**
     * Uploads a single saved photo straight away as a one-element list.
     */
    @Override
    public void onPhotoSaved(File destFile) {
        ArrayList<File> list = new ArrayList<>();
        list.add(destFile);
        uploadFiles(list);
    }

    /**
     * Always reports true, whatever the current fragment.
     */
    @Override
    public boolean isPreviewing() {
        return true;
    }

    /**
     * Writes the images to files on a background task and uploads them in onSuccess. Captured
     * bitmaps take priority; if there are none and the album preview is shown, its cached bitmaps
     * are used. Otherwise the result is an empty list, which is still uploaded.
     */
    @Override
    public void onCameraClosed() {
        ThreadUtils.execute(new ThreadUtils.Task<ArrayList<File>>() {
            @Override
            public void onCancel() {
                AdapterCore.getLogHandler().logTrace(TAG, "onCancel");
            }

            @Override
            public void onFail(Throwable t) {
                AdapterCore.getTrackingHandler().trackEvent("poraSavePicFailed");
                AdapterCore.getLogHandler().logTrace(TAG, "onFail" + t);
                ToastUtils.showToastData(new ToastData(
                        getResources().getString(R.string.bke_toast_error_save_photo_failed),
                        "failure"));
            }

            @Override
            public ArrayList<File> doInBackground() throws Throwable {

                ArrayList<File> fileIndexList = new ArrayList<>();
                if (bitmaps.size() != 0) {
                    long timeBegin = System.currentTimeMillis();
                    for (Bitmap bmp : bitmaps) {
                        File mImageFile = BitmapUtils.createImageFile(AddressProofActivity.this);
                        // Returning null here makes onSuccess skip the upload after the failure
                        // has been reported.
                        if (mImageFile == null) {
                            AdapterCore.getLogHandler().logTrace(TAG,
                                    "save bitmap to pictures failed! - createImageFile null");
                            onFail(new IOException());
                            return null;
                        }
                        BitmapUtils.compressBitmapToFile(bmp, mImageFile, fileSizeLimit);
                        fileIndexList.add(mImageFile);
                        // A file over fileSizeLimit stops the whole batch; checkFileValidFor has
                        // already queued the error dialog on the UI thread.
                        if (!checkFileValidFor(mImageFile)) {
                            return null;
                        }
                        // Only camera images are added to the gallery; album images already come
                        // from the device.
                        insertIntoGallery(mImageFile);
                    }
                    AdapterCore.getLogHandler().logFormatted(TAG, "save bitmap to pictures finished. cost %d s",
                            (System.currentTimeMillis() - timeBegin) / 1000L);
                } else if (currentFragment instanceof ImagesPreviewFragment) {
                    // Album images are written to the internal poraimages folder, which
                    // deletePoraImages clears after each upload outcome.
                    String destDir = getPoraImageDir();
                    HashMap<String, Bitmap> cache = ((ImagesPreviewFragment) currentFragment).getBitmapCache();
                    ArrayList<ImageItem> tempList = imageItems;
                    for (ImageItem imageItem : tempList) {
                        // Bitmaps are looked up in the preview fragment's cache by the item's
                        // path, so only images the fragment has loaded are available.
                        Bitmap photo = cache.get(imageItem.path);
                        String fileName = "image-" + UUID.randomUUID().toString();
                        File dest;
                        try {
                            // The UUID prefix plus createTempFile's own random suffix keeps each
                            // name unique within the folder.
                            dest = File.createTempFile(fileName, ".jpg", new File(destDir));
                            BitmapUtils.compressBitmapToFile(photo,
                                    dest, fileSizeLimit);
                            fileIndexList.add(dest);
                            if (!checkFileValidFor(dest)) {
                                return null;
                            }
                        } catch (IOException e) {
                            AdapterCore.getLogHandler()
                                    .logDebugArgs(TAG, "upload %s fail for IOException %s", fileName, e);
                            onFail(e);
                            return null;
                        }
                    }
                }
                return fileIndexList;
            }

            @Override
            public void onSuccess(ArrayList<File> result) {
                // A null result means saving failed or a file was too large, and in both cases the
                // failure has already been shown.
                if (result != null) {
                    uploadFiles(result);
                }
            }
        });
    }

    /**
     * Returns false if the file exceeds fileSizeLimit, after tracking the event and showing the
     * error dialog. It runs on the background task, which is why the dialog is posted with
     * runOnUiThread.
     */
    private boolean checkFileValidFor(File file) {
        if (!MediaUtils.isFileSizeValid(file.getAbsolutePath(), fileSizeLimit)) {
            AdapterCore.getTrackingHandler().trackEvent("poraImageExceed5MB");
            AdapterCore.getLogHandler().logTrace(TAG2, "checkFileSizeValid failed");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadFailedDialog();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Deletes each entry directly inside the internal poraimages folder, leaving the folder itself
     * in place. It is static, so it depends only on the application context from AppProxy.
     */
    public static void deletePoraImages() {
        String dirPath = AppProxy.getInstance().getContext().getFilesDir() + "/poraimages";
        File dir = new File(dirPath);
        if (dir.isDirectory() && dir.listFiles() != null) {
            for (File file : dir.listFiles()) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Creates the poraimages folder if needed and returns its path as a string.
     */
    public static String getPoraImageDir() {
        String dirPath = AppProxy.getInstance().getContext().getFilesDir() + "/poraimages";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Sends the files with the application id, address type, device fingerprint and mapped source
     * type. On success, special error or error, the temporary folders are deleted and the loading
     * dialog is hidden; only success goes on to onUploadSucceeded, and only onError shows a toast
     * with the server message. extend must already be set by parseIntent.
     */
    public void uploadFiles(ArrayList<File> files) {
        String token = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint();
        showLoading();
        // isV1Url, set from urlScene 2, chooses the v1 path; any other urlScene uses the v2 path.
        String url = UrlBuilder.build(isV1Url
                ? "/ekyc/v1/pr/address-proof" : "/ekyc/v2/application/address-proof");
        KtpRequestService.uploadAddressProof(url, files, extend.applicationId,
                extend.addressType, token, mapFromType(fromType2))
                .subscribe(new BaseRespV2Observer<AddressProofResp>() {
                    @Override
                    public void onSuccess(AddressProofResp addressProofResp) {
                        super.onSuccess(addressProofResp);
                        deletePoraImages();
                        deleteCameraCacheFiles();
                        AddressProofActivity.this.hideLoading();
                        onUploadSucceeded(addressProofResp);
                    }

                    @Override
                    public void onSpecialError(String code, String msg) {
                        super.onSpecialError(code, msg);
                        deletePoraImages();
                        deleteCameraCacheFiles();
                        AddressProofActivity.this.hideLoading();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        AdapterCore.getLogHandler().logInfo(TAG2, "code:" + code + ", msg:" + msg);
                        deletePoraImages();
                        deleteCameraCacheFiles();
                        AddressProofActivity.this.hideLoading();
                        ToastUtils.showToastData(new ToastData(msg, "failure"));
                    }
                });
    }

    /**
     * The parameter hides the field of the same name. 3 becomes MODE_ALBUM (2), 1 becomes
     * MODE_CAMERA (1), and 0 or any other value is returned unchanged, so a 2 already set by
     * parseIntent stays 2.
     */
    private int mapFromType(int fromType2) {
        if (fromType2 == 3) {
            fromType2 = MODE_ALBUM;
        } else if (fromType2 == 1) {
            fromType2 = MODE_CAMERA;
        } else if (fromType2 == 0) {
            fromType2 = 0;
        }
        return fromType2;
    }

    private void trackShutterClick() {
        AdapterCore.getTrackingHandler()
                .trackEvent(TrackingKeys.EKYC_TAKE_PHOTO, "",
                        TrackingKeys.SHUTTER_BUTTON, "click", buildTrackingParams());
    }

    /**
     * Tracked only while the preview shows camera-taken images.
     */
    private void trackBackOnPreview() {
        if (currentFragment instanceof ImagesPreviewFragment && fromType2 == 0) {
            AdapterCore.getTrackingHandler().trackEvent(TrackingKeys.EKYC_TAKE_PHOTO_PREVIEW,
                    "", TrackingKeys.BACK_BUTTON_PREVIEW, "click", buildTrackingParams());
        }
    }

    /**
     * Camera views are tracked for every source type; preview views only for camera images, where
     * fromType2 is 0.
     */
    private void trackFragmentView(Fragment fragment) {
        if (fragment instanceof Camera2Fragment) {
            AdapterCore.getTrackingHandler().trackEvent(TrackingKeys.EKYC_TAKE_PHOTO,
                    "", "", "view", buildTrackingParams());
        } else if (fragment instanceof ImagesPreviewFragment && fromType2 == 0) {
            AdapterCore.getTrackingHandler().trackEvent(TrackingKeys.EKYC_TAKE_PHOTO_PREVIEW,
                    "", "", "view", buildTrackingParams());
        }
    }

    /**
     * Adds the file to MediaStore and broadcasts a media-scan request for it; any exception is
     * logged and the upload goes on.
     */
    public void insertIntoGallery(File file) {
        try {
            MediaStore.Images.Media.insertImage(this.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
            Uri contentUri = Uri.fromFile(file);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logDebugError(TAG2, "insertIntoGallery execption %s", e);
        }
    }

    private void showUploadFailedDialog() {
        int resIdCancel = R.string.bke_bt_cancel;
        // The confirm label reads retake for camera images and reselect for any other source.
        int resIdConfirm = fromType2 == 0 ? R.string.bke_bt_retake : R.string.bke_bt_reselect;
        if (errorDialog == null) {
            errorDialog = new CommonDialog.Builder(this).setTitleId(R.string.bke_alert_upload_failed_title)
                    .setMsgId(R.string.bke_toast_error_file_limit_size)
                    .setNegativeId(resIdCancel)
                    .setPositiveId(resIdConfirm)
                    .build();
            errorDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                // The negative callback does nothing in this class.
                @Override
                public void negativeButtonClick() {

                }

                // Clears every captured and selected image and calls setCaptureEnabled(false). For
                // an album preview that leads to isBusy, which returns the now-empty selection
                // with code 1002; otherwise the camera fragment is shown again.
                @Override
                public void positiveButtonClick() {
                    errorDialog.cancel();
                    bitmaps.clear();
                    imageItems.clear();
                    AddressProofActivity.this.setCaptureEnabled(false);
                }
            });
        }

        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    /**
     * Notifies the callback with the next-page data from Extend, then finishes with RESULT_OK. The
     * result code follows the current fragment: 1004 for a file preview, 1002 for an album preview
     * and 1003 otherwise, as after a camera upload.
     */
    private void onUploadSucceeded(AddressProofResp resp) {
        // A fresh registry lookup is used here rather than resultRouter.
        ServiceRegistry.getInstance().get(AddressProofCallback.class)
                .onAddressProofUploaded(this, resp, extend.nextPageUrl, extend.nextPageExtraParams);
        AdapterCore.getLogHandler().logInfo(TAG2, "success: " + resp.info);

        int resultCode;
        if (currentFragment instanceof FilePreviewFragment) {
            resultCode = 1004;
        } else if (currentFragment instanceof ImagesPreviewFragment &&
                ((ImagesPreviewFragment) currentFragment).isFromAlbum()) {
            resultCode = 1002;
        } else {
            resultCode = 1003;
        }

        setResult(Activity.RESULT_OK, resultRouter.getResultIntent(buildResultIntent(), resultCode));
        finish();
    }

    /**
     * Fills the fields from the launch intent. A null intent leaves them at their defaults, and
     * extend then stays null.
     */
    private void parseIntent(Intent intent) {
        if (intent == null) {
            AdapterCore.getLogHandler().logTrace(TAG2, "intent null");
            return;
        }
        fromType2 = intent.getIntExtra("extra_from_type", 0);
        // A source type of 3 is stored as 2, so later checks only see the stored value.
        if (fromType2 == 3) {
            fromType2 = 2;
        }
        try {
            extend = GsonUtils.fromJson(intent.getStringExtra("extra_extend"), Extend.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logTrace(TAG2, "parse error " + intent.getStringExtra("extra_extend"));
        }
        // An empty Extend keeps later field reads from failing; its urlScene of 0 selects the v2
        // endpoint.
        if (extend == null) {
            extend = new Extend();
        }
        filePath = intent.getStringExtra("extra_file_path");
        // Defaults to 5120 when the extra is absent.
        fileSizeLimit = intent.getIntExtra("extra_file_size_limit", 5120);
        isV1Url = extend.urlScene == 2;
        AdapterCore.getLogHandler().logFormatted(TAG2, "fromType: %d, mExtend: %s, mFileSrcPath: %s",
                fromType2, extend, filePath);
        if (intent.getParcelableArrayListExtra("extra_selected_images") != null) {
            ArrayList<ImageItem> selectedImages = intent.getParcelableArrayListExtra("extra_selected_images");
            // Only a non-empty list replaces imageItems; otherwise the inherited value is
            // kept.
            if (selectedImages != null && selectedImages.size() != 0) {
                imageItems = selectedImages;
            }
            AdapterCore.getLogHandler().logInfo(TAG2, "albumPhotoList size: " + imageItems.size());
        }
    }

    /**
     * Each lifecycle override wraps its super call between the begin and end markers of
     * ActivityLifecycleManager.
     */
    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    public static class Extend {

        @SerializedName("applicationId")
        public String applicationId;

        @SerializedName("addressType")
        public int addressType;

        @SerializedName("urlScene")
        public int urlScene;

        @SerializedName("nextPageUrl")
        public String nextPageUrl;

        @SerializedName("nextPageExtraParams")
        public JsonObject nextPageExtraParams;

        /**
         * The private constructor still lets Gson create the object and parseIntent use it as an
         * empty fallback.
         */
        private Extend() {
        }

        /**
         * Used in the log line written by parseIntent.
         */
        @Override
        public String toString() {
            return "Extend{" +
                    "applicationId='" + applicationId + '\'' +
                    ", addressType='" + addressType + '\'' +
                    ",urlScene='" + urlScene + '\'' +
                    ",nextPageUrl='" + nextPageUrl + '\'' +
                    ",nextPageExtraParams='" + nextPageExtraParams + '\'' +
                    '}';
        }
    }

    /**
     * Event and button names passed to the tracking handler.
     */
    public interface TrackingKeys {
        String EKYC_TAKE_PHOTO_PREVIEW = "ekyc_take_photo_preview";
        String EKYC_TAKE_PHOTO = "ekyc_take_photo";
        String SHUTTER_BUTTON = "shutter_button";
        String DELETE_BUTTON = "delete_button";
        String BACK_BUTTON_PREVIEW = "back_button_on_take_photo_preview_screen";
        String UPLOAD_BUTTON = "upload_button";
        String ADD_BUTTON = "add_button";
    }
}

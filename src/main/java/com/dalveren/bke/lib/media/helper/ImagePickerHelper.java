/*
 * Starts gallery picking, system camera capture or in-app certificate capture for an activity, and
 * answers the outcome through a PromiseResolver, a PickImageResult callback, or both. pickImage
 * and pickImageWithCallback store the activity, picker data and answer targets in fields, get the
 * camera permissions through requestPermissionsThen, and then launch an activity for result. The
 * host must forward its results to onActivityResult, which routes them by request code to
 * cropping, compression or result building. A camera capture writes to a file created here; its
 * Uri is kept in photoUri and its path in currentImagePath for the later steps. getRecentImage
 * separately queries the media store for the newest recent image.
 */
package com.dalveren.bke.lib.media.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.DBImagePickerData;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.util.BitmapUtils;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;
import com.dalveren.bke.lib.toolkit.util.PreferencesUtils;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.GetRecentImageRequest;
import com.dalveren.react.sdk.bridge.protocol.GetRecentImageResponse;
import com.dalveren.react.sdk.bridge.protocol.ImageData;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Picks images from the gallery or the camera
 */
@Deprecated
public class ImagePickerHelper extends ReactBaseModuleHelper {

    private static final String LOG_TAG                = "DBImagePickerHelper";
    /**
     * These request codes are passed to startActivityForResult, and onActivityResult routes on
     * them, so the host must forward results with the codes unchanged.
     */
    public static final  int    REQUEST_TAKE_PHOTO     = 1000;
    public static final  int    REQUEST_PICK_GRID      = 1001;
    public static final  int    REQUEST_CROP           = 1002;
    public static final  int    REQUEST_CAMERA         = 1003;
    private      IReactHost     reactHost;

    /**
     * Current photo path
     */
    private String           currentImagePath;
    /**
     * Set by each pick call; onActivityResult ignores every result while it is null and reads
     * isAllowCrop from it after a photo.
     */
    private DBImagePickerData pickerData;
    /**
     * Promise for requesting image
     */
    public  PromiseResolver<ImagePickerResult> promiseResolver;
    /**
     * The activity of the latest pick; the crop, compression and file steps run against it, and
     * getHostActivity hands it to the permission callbacks.
     */
    private Activity                           activity;
    /**
     * Only set by pickImageWithCallback.
     */
    private PickImageResult                    resultCallback;
    /**
     * Passed to the gallery grid as it stands; it must be set through setSelectImageTypes before a
     * pick, otherwise the extra carries null.
     */
    private String[]                           selectImageTypes;
    /**
     * The camera is told to write its photo here, and handleCameraResult compresses from this same
     * Uri after the camera returns.
     */
    private Uri                                photoUri;

    public ImagePickerHelper() {
    }

    public ImagePickerHelper(IReactHost reactHost) {
        this.reactHost = reactHost;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pickerData == null) {
            return;
        }

        if (requestCode == REQUEST_TAKE_PHOTO) {
            // Notifies the event handler on return, matching the notice sent just before the
            // camera opened.
            AdapterCore.getEventHandler().notifyExternalActivity();
            if (pickerData.isAllowCrop()) {
                startCrop(resultCode, data);
            } else {
                handleCameraResult(resultCode, data);
            }
        } else if (requestCode == REQUEST_CROP) {
            cropResult(resultCode, data);
        } else if (requestCode == REQUEST_PICK_GRID) {
            cropResult(resultCode, data);
        } else if (requestCode == REQUEST_CAMERA) {
            cropResult(resultCode, data);
        }
    }

    /**
     * Start pick image
     *
     * @param activity      current react activity.
     * @param takePhoto     take photo (true) or not.
     * @param pickImageData picker details.
     * @param promise       promise.
     */
    public void pickImage(Activity activity, boolean takePhoto, DBImagePickerData pickImageData,
                          PromiseResolver<ImagePickerResult> promise) {
        // Each pick overwrites the shared fields, so later results are answered against the latest
        // pick's activity and targets.
        this.pickerData = pickImageData;
        this.activity = activity;
        this.promiseResolver = promise;

        if (takePhoto) {
            gotoTakePhoto(activity, pickImageData, promise);
        } else {
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("extra_key_multiple_choices", pickImageData.isAllowMultiple());
            intent.putExtra("extra_select_image_type", selectImageTypes);
            activity.startActivityForResult(intent, REQUEST_PICK_GRID);
        }
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setSelectImageTypes(String[] selectImageTypes) {
        this.selectImageTypes = selectImageTypes;
    }

    public String[] getSelectImageTypes() {
        return selectImageTypes;
    }

    public void pickImageWithCallback(Activity activity, boolean takePhoto, DBImagePickerData pickImageData,
                                      PickImageResult callback) {
        this.pickerData = pickImageData;
        this.activity = activity;
        this.resultCallback = callback;
        if (takePhoto) {
            takePhoto(activity, pickImageData);
        } else {
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("extra_key_multiple_choices", pickImageData.isAllowMultiple());
            intent.putExtra("extra_select_image_type", selectImageTypes);
            activity.startActivityForResult(intent, REQUEST_PICK_GRID);
        }
    }

    /**
     * Answers the newest image in the device's media store taken within the request's maxAge
     * seconds (its path and size), once the storage permission has been asked for; with none that
     * recent, or when the store can't be read, the answer is DataResponse.error(), as the module
     * answers a request it can't serve.
     */
    public void getRecentImage(final Activity activity, final GetRecentImageRequest request,
                               final PromiseResolver<DataResponse<GetRecentImageResponse>> promise) {
        // The query runs once the permission request comes back, or at once if storage access is
        // already held.
        requestPermissionsThen(activity, Collections.singletonList(PermissionUtils.getStoragePermission()), () -> {
            promise.resolve(queryRecentImage(activity, request.getMaxAge()));
            return null;
        });
    }

    private static DataResponse<GetRecentImageResponse> queryRecentImage(Activity activity, long maxAgeSeconds) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        // maxAge is in seconds while DATE_TAKEN holds epoch milliseconds, hence the factor of
        // 1000: maxAge 60 at now = 500,000 ms gives a lower bound of 440,000.
        String[] since = {String.valueOf(System.currentTimeMillis() - maxAgeSeconds * 1000)};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Images.Media.DATE_TAKEN + " >= ?", since, MediaStore.Images.Media.DATE_TAKEN + " DESC")) {
            // Sorting DESC puts the newest match first, so only the first row is read; indexes 0,
            // 1 and 2 follow the columns array: path, width, height.
            if (cursor != null && cursor.moveToFirst()) {
                return DataResponse.success(new GetRecentImageResponse(
                        new ImageData(cursor.getString(0), cursor.getInt(1), cursor.getInt(2))));
            }
        } catch (RuntimeException e) {
            // A RuntimeException from the resolver, such as a SecurityException without storage
            // access, is logged and becomes the error answer below.
            AdapterCore.getLogHandler().logException(LOG_TAG, "recent image query failed: ", e);
        }
        return DataResponse.error();
    }

    /**
     * A preference flag that defaults to true; requestPermissionsThen writes false the first time
     * it has to ask for any permission.
     */
    private static final String KEY_FIRST_IN_EKYC  = "key_first_in_ekyc";

    /**
     * error codes
     */
    private static final String CODE_PERMISSION_MISSING      = "E_PERMISSION_MISSING";
    private static final String CODE_CALLBACK_ERROR          = "E_CALLBACK_ERROR";

    /**
     * <p>
     * 拍照
     */
    private void gotoTakePhoto(final Activity activity, final DBImagePickerData imagePickerData,
                               final PromiseResolver<ImagePickerResult> promise) {
        // A null activity or a device with no camera answers the promise with null instead of
        // leaving it pending.
        if (activity == null) {
            promise.resolve(null);
            return;
        }

        if (!hasCamera(activity)) {
            promise.resolve(null);
            return;
        }

        final List<String> permissions = Arrays.asList(Manifest.permission.CAMERA, PermissionUtils.getStoragePermission());

        requestPermissionsThen(activity, permissions, new Callable<Void>() {
            @Override
            public Void call() {
                // Certificate captures use the in-app CameraActivity under REQUEST_CAMERA, whose
                // result comes back as an ImageItem through cropResult; other captures go to the
                // system camera under REQUEST_TAKE_PHOTO.
                if (imagePickerData.isCertificate()) {
                    Intent intent = new Intent(getHostActivity(ImagePickerHelper.this), CameraActivity.class);
                    getHostActivity(ImagePickerHelper.this).startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    startCamera(ImagePickerHelper.this, activity);
                }
                return null;
            }
        });
    }

    /**
     * The callback counterpart of gotoTakePhoto; on a null activity or a device with no camera it
     * returns without calling resultCallback.
     */
    private void takePhoto(final Activity activity, final DBImagePickerData imagePickerData) {
        if (activity == null) {
            return;
        }

        if (!hasCamera(activity)) {
            return;
        }
        final List<String> permissions = Arrays.asList(Manifest.permission.CAMERA, PermissionUtils.getStoragePermission());

        requestPermissionsThen(activity, permissions, new Callable<Void>() {
            @Override
            public Void call() {
                if (imagePickerData.isCertificate()) {
                    Intent intent = new Intent(getHostActivity(ImagePickerHelper.this), CameraActivity.class);
                    getHostActivity(ImagePickerHelper.this).startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    startCamera(ImagePickerHelper.this, activity);
                }
                return null;
            }
        });
    }

    /**
     * <p>
     * start camera to take photo
     */
    @SuppressLint({"ObsoleteSdkInt", "QueryPermissionsNeeded"})
    private void launchCamera(final Activity activity) {
        try {
            // createImageFile also sets currentImagePath, which startCrop later hands to the crop
            // screen.
            File imageFile = createImageFile();

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Below Lollipop a plain file Uri is used. From Lollipop on, the file goes through the
            // FileProvider with authority "<package>.provider", which the manifest has to declare.
            // Every camera app that can answer the intent is granted read and write access to that
            // Uri so it can store the photo.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                photoUri = Uri.fromFile(imageFile);
            } else {
                photoUri = FileProvider.getUriForFile(activity, activity.getApplicationContext()
                        .getPackageName() + ".provider", imageFile);
                List<ResolveInfo> resInfoList = activity.getPackageManager()
                        .queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, photoUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            // EXTRA_OUTPUT makes the camera write the full image to photoUri instead of returning
            // a thumbnail in the result data.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            if (cameraIntent.resolveActivity(activity.getPackageManager()) == null) {
                PromiseResolver<ImagePickerResult> promiseResolver = this.promiseResolver;
                if (promiseResolver != null) {
                    promiseResolver.resolve(null);
                }
            }
            AdapterCore.getLogHandler().logInfo(LOG_TAG, "take photo with camera");
            AdapterCore.getEventHandler().notifyExternalActivity();
            activity.startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            // Any failure here, such as the image file not being created, is logged and the camera
            // does not open.
            AdapterCore.getLogHandler().logError("", e.toString());
        }
    }

    @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
    private boolean hasCamera(Activity activity) {
        // FEATURE_CAMERA covers a back-facing camera and FEATURE_CAMERA_ANY covers any camera, so
        // a device with only a front camera still passes.
        return activity.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)
                || activity.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_ANY);
    }

    private void handleCameraResult(final int resultCode, Intent data) {
        // A cancelled capture returns without answering either target.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        int    maxSize  = 300;
        // Reads the photo the camera wrote to photoUri and gets back the path of a compressed
        // copy, whose size is read next.
        String filePath = BitmapUtils.compressImageFromUri(activity, photoUri, maxSize);

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // inJustDecodeBounds decodes only the header, filling outWidth and outHeight without
        // allocating pixels; these sizes go into the result.
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bitmapOptions);

        List<ImageData> imageDatalList = new ArrayList<>();
        imageDatalList.add(new ImageData(filePath, bitmapOptions.outWidth, bitmapOptions.outHeight));
        ImagePickerResult result = new ImagePickerResult(null, imageDatalList, 0);
        // Which targets are set depends on the pick method that started the flow, and each one
        // present gets the same result.
        if (promiseResolver != null) {
            promiseResolver.resolve(result);
        }
        if (resultCallback != null) {
            resultCallback.onImagePicked(result);
        }
    }

    private void startCrop(final int resultCode, Intent data) {
        // On a cancel only the promise is answered, with ImagePickerResult(0). Any other result
        // opens the crop screen on the file the camera just wrote, passing the "file:" path from
        // currentImagePath.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (promiseResolver != null) {
                promiseResolver.resolve(new ImagePickerResult(0));
            }
        } else {
            Intent intent = new Intent(activity, ImageCropActivity.class);
            intent.putExtra("key_image_path", currentImagePath);
            intent.putExtra("key_uri", true);
            activity.startActivityForResult(intent, REQUEST_CROP);
        }
    }

    private void cropResult(final int resultCode, Intent data) {
        // The picked or cropped image arrives as one ImageItem under "extra_result_items", and its
        // size is reported as a fixed 800 by 800 rather than measured. A missing item gives an
        // empty list. Any other result code, or no data, sends ImagePickerResult(0) to both
        // targets.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ImageItem       item           = data.getParcelableExtra("extra_result_items");
            List<ImageData> imageDatalList = new ArrayList<>();
            if (item != null) {
                AdapterCore.getLogHandler().logFormat(LOG_TAG, "crop result image path %s", item.path);
                imageDatalList.add(new ImageData(item.path, 800, 800));
            }

            ImagePickerResult result = new ImagePickerResult(null, imageDatalList, 0);
            if (promiseResolver != null) {
                promiseResolver.resolve(result);
            }
            if (resultCallback != null) {
                resultCallback.onImagePicked(result);
            }
        } else {
            ImagePickerResult result = new ImagePickerResult(0);
            if (promiseResolver != null) {
                promiseResolver.resolve(result);
            }
            if (resultCallback != null) {
                resultCallback.onImagePicked(result);
            }
        }
    }

    /**
     * <p>
     * 创建照片路径
     */
    private File createImageFile() throws IOException {
        // The random UUID keeps names unique, and createTempFile also adds its own digits before
        // the ".jpg" suffix.
        String uuid      = UUID.randomUUID().toString();
        String imageName = "image-" + uuid;
        File   imageFile = null;

        if (activity == null) {
            AdapterCore.getLogHandler().logWarn(LOG_TAG, "current activity can not be null");
            return null;
        } else {
            // Photos go under the app's external pictures directory in image_picker/, which is
            // created on first use.
            File picFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/image_picker/");
            if (!picFile.exists() && !picFile.isDirectory()) {
                picFile.mkdirs();
            }
            imageFile = File.createTempFile(imageName, ".jpg", picFile);
            // The "file:" prefix makes currentImagePath a Uri-style string, unlike the plain
            // absolute path of imageFile.
            currentImagePath = "file:" + imageFile.getAbsolutePath();
        }

        return imageFile;
    }

    /**
     * used for get the current activity.
     *
     * @return current hosted activity.
     */
    public static Activity getHostActivity(ImagePickerHelper helper) {
        // The permission callbacks reach the stored activity through this, so they start
        // CameraActivity from the latest pick's activity.
        return helper.activity;
    }

    /**
     * start camera and take photo
     *
     * @param helper   ImagePickerHelper object
     * @param activity current activity.
     */
    public static void startCamera(ImagePickerHelper helper, Activity activity) {
        helper.launchCamera(activity);
    }

    /**
     * <p>
     * given permissions and check if has been granted and request permissions
     *
     * @param activity        the current activity
     * @param requestCallback permissions callback
     */
    private void requestPermissionsThen(final Activity activity, final List<String> permissions,
                                        final Callable<Void> requestCallback) {
        // Only permissions not yet granted are requested; when all are already held, the callback
        // runs at once on the caller's thread.
        List<String> checkPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                checkPermissions.add(permission);
            }
        }
        if (!checkPermissions.isEmpty()) {
            // clear the first-time flag
            if (PreferencesUtils.getInstance().getBoolean(KEY_FIRST_IN_EKYC, true)) {
                PreferencesUtils.getInstance().put(KEY_FIRST_IN_EKYC, Boolean.FALSE);
            }

            ((PermissionAwareActivity) activity).requestPermissions(checkPermissions.toArray(new String[checkPermissions.size()]),
                    1, new PermissionListener() {
                        @Override
                        public boolean onRequestPermissionsResult(int requestCode, String[] permissionStrings,
                                                                  int[] grantResults) {
                            // Request code 1 is fixed, and grantResults are not read, so the
                            // callback runs whether access was given or not and has to cope with
                            // either.
                            if (requestCode == 1) {
                                try {
                                    requestCallback.call();
                                } catch (Exception err) {
                                    AdapterCore.getLogHandler().logException(LOG_TAG, "permissionsCheck is throw: ", err);
                                }
                            }
                            // Returning true tells the PermissionAwareActivity that the result was
                            // handled, so it can drop this listener.
                            return true;
                        }
                    });
        } else {
            try {
                // Exceptions from the callback are logged and not rethrown to the caller.
                requestCallback.call();
            } catch (Exception err) {
                AdapterCore.getLogHandler().logException(LOG_TAG, "permissionsCheck is throw: ", err);
            }
        }
    }

    /**
     * it is a callback for the picked image result.
     */
    public interface PickImageResult {
        /**
         * @param imagePickerResult: the selected image item.
         */
        void onImagePicked(ImagePickerResult imagePickerResult);
    }
}

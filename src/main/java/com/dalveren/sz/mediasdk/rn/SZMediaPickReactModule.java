/*
 * Bridges JavaScript calls to the media SDK: select opens the album and camera picker, saveImage
 * downloads an image URL into a JPEG and asks the media scanner to index it, upload passes a
 * parsed request to MediaUploader, needVideoSignature answers that no signature is needed, and
 * clear empties the SDK cache. A pick result comes back in two steps: onActivityResult stores the
 * result code and intent, and onHostResume hands them to onMediaPickResult, which resolves the
 * pending select promise and clears it. Both steps rely on the listener registration done in the
 * constructor.
 */
package com.dalveren.sz.mediasdk.rn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Task;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.sdk.util.GsonHolder;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaCameraConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.SSZMediaResult;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.rn.data.MediaSelectParam;
import com.dalveren.sz.mediasdk.rn.data.MediaSelectRnResult;
import com.dalveren.sz.mediasdk.rn.data.MediaSupportSignatureParam;
import com.dalveren.sz.mediasdk.rn.data.SaveImageRnResult;
import com.dalveren.sz.mediasdk.rn.data.UploadVideoResult;
import com.dalveren.sz.mediasdk.rn.data.VideoUploadParam;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.ui.uti.permissions.PermissionRequester;
import com.dalveren.sz.mediasdk.upload.MediaUploader;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import javax.annotation.Nonnull;

@ReactModule(name = SZMediaPickReactModule.NAME)
public class SZMediaPickReactModule extends ReactContextBaseJavaModule
    implements LifecycleEventListener, ActivityEventListener {
  public static final String NAME = "SSZMediaSDKPick";
  /**
   * Only activity results carrying this request code are captured by onActivityResult; all others
   * are ignored. It is the code the Sdk navigator opens the picker with.
   */
  private static final int REQUEST_CODE_MEDIA_PICK = 1021;
  // marks that no media pick result is pending
  private static final int NONE_RESULT_CODE = -99;
  /**
   * Intent stored by onActivityResult for a pick, kept until onHostResume delivers it and then set
   * to null.
   */
  private Intent mPassedData;
  /**
   * Holds the pick result code between onActivityResult and onHostResume; any value other than
   * NONE_RESULT_CODE means a result awaits delivery.
   */
  private int mResultCode = NONE_RESULT_CODE;

  private PermissionRequester mPermissions;

  /**
   * Promise of the current select; pickMedia sets it, a later select replaces it, and
   * onMediaPickResult resolves it once and nulls it.
   */
  private PromiseResolver<MediaSelectRnResult> mPromise;

  public SZMediaPickReactModule(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);
    // The SDK is initialised with the app context before any job is built, as the web path does.
    MediaSDKSupportLibrary.initWith(reactContext.getApplicationContext());
    reactContext.addLifecycleEventListener(this);
    reactContext.addActivityEventListener(this);
  }

  /**
   * Every outcome resolves rather than rejects: SaveImageRnResult(0) after the JPEG is written and
   * a scan requested, and the no-argument SaveImageRnResult when there is no activity, the
   * permission is refused or errors, or the load or write throws.
   */
  private void doSaveImage(String url,
      final PromiseResolver<SaveImageRnResult> resolver) {
    Activity activity = getCurrentActivity();
    if (activity == null) {
      resolver.resolve(new SaveImageRnResult());
      return;
    }
    // The requester is created once per host activity and reused, bound to the activity current
    // when it is created.
    if (mPermissions == null) {
      mPermissions = new PermissionRequester(getCurrentActivity());
    }

    mPermissions.request("android.permission.READ_EXTERNAL_STORAGE")
        .subscribe(new Observer<Boolean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Boolean granted) {
            if (granted) {
              // The download and write run on a bolts background thread so the UI thread is not
              // blocked; the resolver is then called from that background thread.
              Task.callInBackground(() -> {
                Bitmap bitmap = null;
                FileOutputStream fos = null;
                try {
                  bitmap = SSZMediaPicasso.with(activity)
                      .load(url)
                      .get();
                  // A random UUID name lets repeated saves of the same URL land in separate files.
                  File file = new File(MediaSDKFileUtils.getSaveDir(),
                      UUID.randomUUID().toString() + ".jpg");
                  fos = new FileOutputStream(file);
                  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                  fos.flush();
                  fos.getFD().sync();
                  // Closed before the scan so the file is complete; the finally block repeats the
                  // close for paths where an exception skipped this line.
                  MediaSDKFileUtils.closeQuietly(fos);
                  // Adds the file to the system media index so galleries can list it; the null
                  // listener means no completion callback is wanted.
                  MediaScannerConnection.scanFile(MediaSDKSupportLibrary.get()
                          .getApplicationContext(), new String[] {
                          file.getAbsolutePath()
                      }, new String[] {
                          "image/jpeg"
                      }, null
                  );
                  resolver.resolve(new SaveImageRnResult(0));
                } catch (IOException | RuntimeException e) {
                  // RuntimeException is caught beside IOException, so a failure in load, compress
                  // or scan still settles the promise instead of escaping the task.
                  resolver.resolve(new SaveImageRnResult());
                } finally {
                  MediaSDKFileUtils.closeQuietly(fos);
                }
                return null;
              });
            } else {
              resolver.resolve(new SaveImageRnResult());
            }
          }

          @Override
          public void onError(Throwable e) {
            resolver.resolve(new SaveImageRnResult());
          }

          @Override
          public void onComplete() {

          }
        });
  }

  // album media type: 1 for "photo", 2 for "video", otherwise the default type
  private int mapRnType(String type) {
    // For example "video" maps to 2, while null or "gif" falls to MediaTypeUtils.getDefaultType();
    // calling equals on the literal keeps a null type from throwing.
    return ("photo".equals(type) ? 1
        : ("video".equals(type) ? 2
            : MediaTypeUtils.getDefaultType()));
  }

  /**
   * With RESULT_OK the JSON in the "media_select_result_data" extra is parsed into an
   * SSZMediaResult; any other code, such as RESULT_CANCELED, resolves error 1 with "user
   * canceled".
   */
  private void onMediaPickResult(int resultCode, Intent data) {
    // A result with no pending select, such as one already delivered, is dropped.
    if (mPromise == null) {
      return;
    }
    if (resultCode == Activity.RESULT_OK) {
      String result = data.getStringExtra("media_select_result_data");
      SSZMediaResult materialList = GsonHolder.gson.fromJson(result, SSZMediaResult.class);
      mPromise.resolve(new MediaSelectRnResult(materialList));
    } else {
      mPromise.resolve(new MediaSelectRnResult(1, "user canceled"));
    }
    mPromise = null;
  }

  /**
   * Runs on the UI thread from select; stores the promise first, then combines general, album and
   * camera configs into one SSZMediaGlobalConfig and opens it as a media job.
   */
  private void pickMedia(MediaSelectParam param,
      PromiseResolver<MediaSelectRnResult> promise) {
    this.mPromise = promise;
    SSZMediaGeneralConfig SSZMediaGeneralConfig = new SSZMediaGeneralConfig();
    SSZMediaGeneralConfig.setBusinessId(param.businessId);
    SSZMediaAlbumConfig SSZMediaAlbumConfig = new SSZMediaAlbumConfig();
    SSZMediaAlbumConfig.setMaxCount(param.limit);
    SSZMediaAlbumConfig.setMediaType(mapRnType(param.type));
    // Both durations are multiplied by 1000 before being set, so a minDuration of 3 becomes 3000.
    // The camera page takes the same limits (with none, a take ends as soon as it starts).
    SSZMediaAlbumConfig.setMinDuration(param.minDuration * 1000);
    SSZMediaAlbumConfig.setMaxDuration(param.maxDuration * 1000);
    SSZMediaCameraConfig cameraConfig = new SSZMediaCameraConfig();
    cameraConfig.setMinDuration(param.minDuration * 1000);
    cameraConfig.setMaxDuration(param.maxDuration * 1000);

    SSZMediaGlobalConfig config = new SSZMediaGlobalConfig.Builder()
        .setGeneralConfig(SSZMediaGeneralConfig)
        .setAlbumConfig(SSZMediaAlbumConfig)
        .setCameraConfig(cameraConfig)
        .build();

    // With no current activity nothing opens, and mPromise stays set until a later pick result
    // arrives.
    Activity currentActivity = getCurrentActivity();
    if (currentActivity != null) {
      // createMediaJob registers the config and returns the id that openMediaWithJobId opens on
      // the current activity.
      String id = SSZMediaManager.getInstance()
          .createMediaJob(config);
      SSZMediaManager.getInstance()
          .openMediaWithJobId(currentActivity, id);
    }
  }

  /**
   * Turns malformed JSON into null instead of a JsonSyntaxException, so callers test for null;
   * other runtime exceptions still propagate.
   */
  @Nullable
  private <T> T safeFromJson(String data, Class<T> classOfT) {
    try {
      return GsonHolder.gson.fromJson(data, classOfT);
    } catch (JsonSyntaxException e) {
      return null;
    }
  }

  @ReactMethod
  public void clear() {
    Activity currentActivity = getCurrentActivity();
    if (currentActivity != null) {
      MediaSDKFileUtils.clearCache(currentActivity);
    }
  }

  /**
   * The param string is not read; the promise always resolves to a JSON string with error 0, an
   * empty message and needSignature false.
   */
  @ReactMethod
  public void needVideoSignature(String param,
      @NonNull Promise promise) {
    // SignatureParam is an inner class, so it needs an enclosing MediaSupportSignatureParam; the
    // one created here serves only as that outer instance and is not the object resolved.
    MediaSupportSignatureParam.SignatureParam signatureParam = new MediaSupportSignatureParam().new SignatureParam();
    signatureParam.setNeedSignature(false);
    MediaSupportSignatureParam mediaSupportSignatureParam = new MediaSupportSignatureParam();
    mediaSupportSignatureParam.setData(signatureParam);
    mediaSupportSignatureParam.setError(0);
    mediaSupportSignatureParam.setErrorMessage("");
    promise.resolve(new Gson().toJson(mediaSupportSignatureParam));
  }

  /**
   * Only stores the result; delivery waits for onHostResume, which runs once the host activity is
   * back in front.
   */
  @Override
  public void onActivityResult(Activity activity, int requestCode,
      int resultCode, Intent data) {
    if (requestCode == REQUEST_CODE_MEDIA_PICK) {
      mResultCode = resultCode;
      mPassedData = data;
    }
  }

  /**
   * For example a cancelled pick stores RESULT_CANCELED (0), which differs from NONE_RESULT_CODE,
   * so the next resume resolves the select as cancelled.
   */
  @Override
  public void onHostResume() {
    if (mResultCode != NONE_RESULT_CODE) {
      onMediaPickResult(mResultCode, mPassedData);
      // Reset after delivery so a later resume does not deliver the same result again.
      mResultCode = NONE_RESULT_CODE;
      mPassedData = null;
    }
  }

  @Override
  public void onHostPause() {

  }

  /**
   * React methods run on the native modules thread, so the work moves to the UI thread, where the
   * permission request is started.
   */
  @ReactMethod
  public void saveImage(String url, Promise promise) {
    UiThreadUtil.runOnUiThread(() ->
        doSaveImage(url, new PromiseResolver<>(promise)));
  }

  @ReactMethod
  public void select(String param, @NonNull Promise promise) {
    MediaSelectParam mediaSelectParam = safeFromJson(param, MediaSelectParam.class);
    // On unparseable JSON the promise is rejected.
    if (mediaSelectParam == null) {
      promise.reject("E_INVALID_PARAM", "invalid select param");
      return;
    }
    UiThreadUtil.runOnUiThread(
        () -> pickMedia(mediaSelectParam, new PromiseResolver<>(promise)));
  }

  /**
   * Dropping the requester lets the next saveImage build one for the then-current activity instead
   * of reusing one bound to the destroyed activity.
   */
  @Override
  public void onHostDestroy() {
    mPermissions = null;
  }

  @Override
  public void onNewIntent(Intent intent) {

  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * Both callback paths resolve rather than reject, so JavaScript reads the error field of
   * UploadVideoResult to tell success from failure.
   */
  @ReactMethod
  public void upload(String param, @NonNull Promise promise) {
    PromiseResolver<UploadVideoResult> resultPromiseResolver = new PromiseResolver<>(
        promise);
    VideoUploadParam requestParam = safeFromJson(param, VideoUploadParam.class);
    MediaUploader.uploadVideo(requestParam, new VideoUploadCallback() {
      @Override
      public void onError(int code, String message) {
        resultPromiseResolver.resolve(new UploadVideoResult(code, message));
      }

      @Override
      public void onSuccess(Object o, String path) {
        // A success whose payload is not an UploadVideoResult is reported as error -1.
        if (o != null && o instanceof UploadVideoResult) {
          resultPromiseResolver.resolve((UploadVideoResult) o);
        } else {
          resultPromiseResolver.resolve(new UploadVideoResult(-1, "upload video id failure!"));
        }

      }
    });
  }
}

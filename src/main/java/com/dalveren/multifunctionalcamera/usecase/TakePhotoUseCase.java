/*
 * Takes one still picture per start and saves it with a thumbnail. onStart sets the taking flag,
 * starts a five second timeout and asks the CameraView for a picture. The camera listener cancels
 * the timeout when the picture arrives and decodes, scales and writes both files on a worker
 * thread, then reports through photoCallback, which clears the flag and forwards to the function's
 * listener. If the timeout fires first it raises a picture-failed error through the same
 * onCameraError path. The taking flag blocks overlapping captures and makes late results after a
 * timeout be ignored.
 */
package com.dalveren.multifunctionalcamera.usecase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.internal.WorkerHandler;
import com.otaliastudios.cameraview.size.Size;
import com.dalveren.multifunctionalcamera.function.TakePhotoFunction;
import com.dalveren.multifunctionalcamera.state.TakingState;
import com.dalveren.multifunctionalcamera.utils.BitmapUtils;
import com.dalveren.multifunctionalcamera.utils.FileUtils;
import com.dalveren.multifunctionalcamera.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class TakePhotoUseCase extends UseCase<TakePhotoFunction> implements TakingState {

  @NonNull private CameraListener cameraListener = new TakePhotoListener();
  @NonNull private AtomicBoolean taking = new AtomicBoolean(false);

  @NonNull
  private CountDownTimer timeoutTimer =
      new CountDownTimer(5000, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {}

        @Override
        public void onFinish() {
          cameraListener.onCameraError(new CameraException(CameraException.REASON_PICTURE_FAILED));
        }
      };

  public TakePhotoUseCase(@NonNull TakePhotoFunction function) {
    super(function);
  }

  private void updateTaking(boolean value, String where) {
    Log.d("multifunctionalcamera", "takingAction = " + value + ", from " + where);
    taking.set(value);
  }

  @Override
  public void onBind(@NonNull CameraView cameraView) {
    super.onBind(cameraView);
    cameraView.addCameraListener(cameraListener);
    // A new binding starts with no capture in progress.
    updateTaking(false, "onBind");
  }

  @Override
  public void onUnbind() {
    if (cameraView != null) {
      cameraView.removeCameraListener(cameraListener);
    }
    updateTaking(false, "onUnBind");
    // Cancelled so a pending timeout cannot report an error after unbinding.
    timeoutTimer.cancel();
    super.onUnbind();
  }

  @Override
  public boolean isTaking() {
    return taking.get();
  }

  @Override
  public void onStart() {
    // Ignored unless bound, the camera is open and no capture is in progress.
    if (cameraView != null && cameraView.isOpened() && !isTaking()) {
      updateTaking(true, "takeAction");
      timeoutTimer.start();
      cameraView.takePicture();
    }
  }

  public class TakePhotoListener extends CameraListener {
    @Nullable
    public TakePhotoFunction.PhotoListener photoListener = function.getListener();

    /**
     * Clears the taking flag before forwarding, so the listener may start another capture from
     * inside its callback.
     */
    private TakePhotoFunction.PhotoListener photoCallback =
        new TakePhotoFunction.PhotoListener() {
          @Override
          public void onPhotoError(@NonNull CameraException exception) {
            updateTaking(false, "onPhotoError");
            if (photoListener != null) {
              photoListener.onPhotoError(exception);
            }
          }

          @Override
          public void onPhotoTaken(@NonNull File photoFile, @Nullable File thumbnail) {
            updateTaking(false, "onPhotoTaken");
            if (photoListener != null) {
              photoListener.onPhotoTaken(photoFile, thumbnail);
            }
          }
        };

    private TakePhotoListener() {}

    /**
     * Picks the orientation value passed to the bitmap decoder from the picture's rotation, size
     * and preferred orientation, or -1. Examples: rotation 90 and LANDSCAPE gives 0; rotation 180
     * and PORTRAIT gives 90; rotation 0 with a 1080x1920 size and LANDSCAPE gives 270. At rotation
     * 0 a square size falls through to the default and gives -1.
     */
    private int computeRotation(TakePhotoFunction.PreferOrientation preference, PictureResult result) {
      Size size = result.getSize();
      switch (result.getRotation()) {
        case 90:
        case 270:
          return preference == TakePhotoFunction.PreferOrientation.LANDSCAPE ? 0 : -1;
        case 180:
          return preference == TakePhotoFunction.PreferOrientation.PORTRAIT ? 90 : -1;
        case 0:
          if (size.getWidth() < size.getHeight()) {
            return preference == TakePhotoFunction.PreferOrientation.LANDSCAPE ? 270 : -1;
          } else if (size.getWidth() > size.getHeight()) {
            return preference == TakePhotoFunction.PreferOrientation.PORTRAIT ? 90 : -1;
          }
        default:
          return -1;
      }
    }

    private void savePicture(Context context, final PictureResult result) {
      // The files are created on the calling thread; decoding and writing happen on the worker.
      final File photoFile = FileUtils.createTempFile(context, function.outputDir);
      final File thumbnailFile = FileUtils.createThumbnailFile(photoFile);

      WorkerHandler.execute(
          new Runnable() {
            @Override
            public void run() {
              final int orientation = computeRotation(function.preferOrientation, result);
              // Falls back from thumbnailWidth to maxWidth to no limit; e.g. thumbnailWidth 0 and
              // maxWidth 1280 gives 1280, and both 0 gives Integer.MAX_VALUE.
              final int thumbnailWidth =
                  function.thumbnailWidth > 0
                      ? function.thumbnailWidth
                      : function.maxWidth > 0 ? function.maxWidth : Integer.MAX_VALUE;
              final int thumbnailHeight =
                  function.thumbnailHeight > 0
                      ? function.thumbnailHeight
                      : function.maxHeight > 0 ? function.maxHeight : Integer.MAX_VALUE;
              // Quality falls back from thumbnailQuality to quality to 100.
              final int thumbnailQuality =
                  function.thumbnailQuality > 0
                      ? function.thumbnailQuality
                      : function.quality > 0 ? function.quality : 100;
              final int width = function.maxWidth > 0 ? function.maxWidth : Integer.MAX_VALUE;
              final int height = function.maxHeight > 0 ? function.maxHeight : Integer.MAX_VALUE;
              final int quality = function.quality > 0 ? function.quality : 100;

              final File thumbnail =
                  saveToFile(
                      thumbnailWidth, thumbnailHeight, thumbnailQuality, result, thumbnailFile, orientation);
              final File photo = saveToFile(width, height, quality, result, photoFile, orientation);
              // Only the full photo decides success; a failed thumbnail is passed on as null.
              if (photo != null) {
                photoCallback.onPhotoTaken(photo, thumbnail);
              } else {
                photoCallback.onPhotoError(
                    new CameraException(CameraException.REASON_PICTURE_FAILED));
              }
            }
          });
    }

    /**
     * Returns file on success and null if decoding yields no bitmap or any step throws; the stream
     * is closed in every case.
     */
    private File saveToFile(
        int maxWidth, int maxHeight, int quality, PictureResult result, File file, int orientation) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      FileOutputStream stream = null;
      try {
        Bitmap bitmap =
            BitmapUtils.decodeSampledBitmap(result.getData(), maxWidth, maxHeight, options, orientation);
        if (bitmap == null) {
          return null;
        }
        Bitmap finalBitmap = BitmapUtils.scaleToFit(bitmap, maxWidth, maxHeight);
        // scaleToFit may return the same bitmap, which must then not be recycled before
        // compressing.
        if (finalBitmap != bitmap) {
          bitmap.recycle();
        }
        stream = new FileOutputStream(file);
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        finalBitmap.recycle();
      } catch (Exception ex) {
        return null;
      } finally {
        StreamUtils.close(stream);
      }
      return file;
    }

    @Override
    public void onCameraOpened(@NonNull CameraOptions options) {
      // Reopening the camera resets the taking flag.
      updateTaking(false, "onCameraOpen");
    }

    @Override
    public void onCameraClosed() {
      // Cancels only the timeout; the taking flag is reset by onCameraOpened or unbind.
      timeoutTimer.cancel();
    }

    @Override
    public void onCameraError(@NonNull CameraException exception) {
      exception.printStackTrace();
      // Errors matter only while bound and taking, and only a picture-failed reason, including the
      // timeout's own, ends the capture.
      if (cameraView != null && taking.get()) {
        if (exception.getReason() == CameraException.REASON_PICTURE_FAILED) {
          timeoutTimer.cancel();
          photoCallback.onPhotoError(exception);
        }
      }
    }

    @Override
    public void onPictureTaken(@NonNull final PictureResult result) {
      // A picture arriving after the timeout already reported an error finds taking false and is
      // dropped.
      if (cameraView != null && taking.get()) {
        timeoutTimer.cancel();
        Context context = cameraView.getContext();
        savePicture(context.getApplicationContext(), result);
      }
    }
  }
}

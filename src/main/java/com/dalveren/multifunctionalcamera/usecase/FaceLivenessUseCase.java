/*
 * Runs face liveness checks on camera preview frames while the use case is started. Binding builds
 * a FaceFrameProcessor that turns each NV21 preview frame into a vision Frame and feeds it to a
 * face detector whose processor is a LivenessChecker. If the detector is not operational, the
 * processor is released at once and a library error is posted to the main thread. onStart and
 * onStop only flip the running flag, which the frame callback checks so frames are dropped until
 * started. FaceLivenessListener translates the checker's callbacks and posts them to the main
 * thread for the function's TakePhotoListener.
 */
package com.dalveren.multifunctionalcamera.usecase;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.FaceDetector;
import com.otaliastudios.cameraview.CameraView;
import com.dalveren.livenesscheck.LivenessCallback;
import com.dalveren.livenesscheck.core.FrameHolder;
import com.dalveren.livenesscheck.core.LivenessChecker;
import com.dalveren.livenesscheck.data.Config;
import com.dalveren.multifunctionalcamera.frameprocessor.FrameData;
import com.dalveren.multifunctionalcamera.frameprocessor.FrameProcessorBase;
import com.dalveren.multifunctionalcamera.function.CaptureFunction;
import com.dalveren.multifunctionalcamera.state.RunningState;
import com.dalveren.multifunctionalcamera.utils.JsonUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/** 面部活体检测用例 */
public class FaceLivenessUseCase extends UseCase<CaptureFunction>
    implements RunningState {
  /**
   * Shared between the frame callback, which reads it per frame, and onStart/onStop, which write
   * it, hence atomic.
   */
  @NonNull private AtomicBoolean running = new AtomicBoolean(false);

  @Nullable private FaceFrameProcessor faceProcessor;

  @NonNull private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Read once when the use case is constructed, after the superclass has stored function;
   * postToListener delivers to this copy, while postLibraryError re-reads the function's listener
   * on each call.
   */
  @Nullable private CaptureFunction.TakePhotoListener listener = function.getListener();

  public FaceLivenessUseCase(@NonNull CaptureFunction func) {
    super(func);
  }

  @Override
  public void onBind(@NonNull CameraView cameraView) {
    super.onBind(cameraView);
    // A fresh detector and checker are built on every bind and torn down in onUnbind.
    faceProcessor = new FaceFrameProcessor(cameraView.getContext());
    // A non-operational detector is released and the field set to null so onUnbind skips it; the
    // failure is reported asynchronously instead of thrown.
    if (!faceProcessor.operational) {
      faceProcessor.release();
      faceProcessor = null;
      postLibraryError();
    } else {
      cameraView.addFrameProcessor(faceProcessor);
    }
  }

  @Override
  public void onUnbind() {
    if (cameraView != null) {
      cameraView.removeFrameProcessor(faceProcessor);
    }

    // Releasing clears the frame held for the checker and frees the native detector.
    if (faceProcessor != null) {
      faceProcessor.release();
      faceProcessor = null;
    }
    super.onUnbind();
  }

  @Override
  public boolean isRunning() {
    return running.get();
  }

  @Override
  public void onStart() {
    // Has an effect only while bound; a repeated start while running changes nothing.
    if (cameraView != null && !running.get()) {
      running.set(true);
    }
  }

  @Override
  public void onStop() {
    if (cameraView != null && running.get()) {
      running.set(false);
    }
  }

  private void postLibraryError() {
    // The listener is read when the runnable runs on the main thread, so an unbind in between
    // suppresses the error.
    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            CaptureFunction.TakePhotoListener listener = function.getListener();
            if (cameraView != null && listener != null) {
              listener.onLibraryError();
            }
          }
        });
  }

  /**
   * Bridges CameraView preview frames to the face detector; frames are handled only while running
   * is set and the detector reported itself operational.
   */
  public class FaceFrameProcessor extends FrameProcessorBase {
    @NonNull private final FaceDetector detector;
    /**
     * Holds the frame currently being detected so the LivenessChecker can read the image behind
     * each detection result.
     */
    @NonNull private final FrameHolder tracker = new FrameHolder(null);
    /**
     * Fixed at construction from the detector; when false onFrameAvailable ignores every frame.
     */
    private boolean operational = false;

    /**
     * Incremented before each frame is built, so the first processed frame gets id 1.
     */
    private int frameId = 0;

    public FaceFrameProcessor(@NonNull Context context) {
      detector =
          new FaceDetector.Builder(context)
              .setMode(FaceDetector.FAST_MODE)
              .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)
              .setLandmarkType(FaceDetector.ALL_LANDMARKS)
              .build();
      // The processor is attached before isOperational is queried, so the checker exists even when
      // the detector is unusable.
      detector.setProcessor(createProcessor(context));
      operational = detector.isOperational();
    }

    @NonNull
    private LivenessChecker createProcessor(@NonNull Context context) {
      // The checker shares tracker with processFrame and writes snapshots under the app cache
      // directory.
      LivenessChecker processor = new LivenessChecker(loadConfig(), tracker, context);
      processor.setSnapshotDir(context.getCacheDir());
      processor.setListener(new FaceLivenessListener());
      return processor;
    }

    /**
     * Parses function.uuid as JSON into a Config; a parse exception or a null result, which Gson
     * returns for null input, falls back to a default Config.
     */
    private Config loadConfig() {
      Config config;
      try {
        config = JsonUtils.gson.fromJson(function.uuid, Config.class);
      } catch (Exception e) {
        config = new Config();
      }
      if (config == null) {
        config = new Config();
      }
      return config;
    }

    private void processFrame(@NonNull FrameData frameData) {
      frameId++;
      // The byte array is wrapped, not copied; rotation is given in quarter turns, so 270 degrees
      // becomes 270 / 90 = 3.
      Frame frame =
          new Frame.Builder()
              .setImageData(
                  ByteBuffer.wrap(frameData.data),
                  frameData.size.getWidth(),
                  frameData.size.getHeight(),
                  ImageFormat.NV21)
              .setId(frameId)
              .setTimestampMillis(frameData.timestamp)
              .setRotation(frameData.rotation / 90)
              .build();
      // The frame is stored before receiveFrame so the checker sees the same frame the detections
      // came from.
      tracker.setFrame(frame);
      detector.receiveFrame(frame);
    }

    public void release() {
      tracker.setFrame(null);
      detector.release();
    }

    @Override
    public void onFrameAvailable(@NonNull FrameData frameData) {
      if (!running.get() || !operational) {
        return;
      }
      // Any failure on a single frame is swallowed so later frames still reach the detector.
      try {
        processFrame(frameData);
      } catch (Exception e) {
        // just ignore
      }
    }
  }

  /**
   * Each checker callback is wrapped in a ListenerAction and posted to the main thread rather than
   * called directly.
   */
  public class FaceLivenessListener implements LivenessCallback {
    @Override
    public void onStateChanged(final int state, final int flash, final int error) {
      postToListener(
          new ListenerAction() {
            @Override
            public void call(@NonNull CaptureFunction.TakePhotoListener listener) {
              listener.onStateChanged(toState(state), toFlash(flash), error);
            }
          });
    }

    @Override
    public void onSaveCaptureImage(@NonNull final File file) {
      postToListener(
          new ListenerAction() {
            @Override
            public void call(@NonNull CaptureFunction.TakePhotoListener listener) {
              listener.onSaveCapturedImage(file);
            }
          });
    }

    @Override
    public void onResult(final int result, final String error) {
      postToListener(
          new ListenerAction() {
            @Override
            public void call(@NonNull CaptureFunction.TakePhotoListener listener) {
              listener.onResult(toResult(result), error);
            }
          });
    }

    @Override
    public void onGeneratedUUID(@NonNull final String uuid) {
      postToListener(
          new ListenerAction() {
            @Override
            public void call(@NonNull CaptureFunction.TakePhotoListener listener) {
              listener.onGeneratedUUID(uuid);
            }
          });
    }

    private void postToListener(@NonNull final ListenerAction action) {
      mainHandler.post(
          new Runnable() {
            @Override
            public void run() {
              // Checked on the main thread at run time, so callbacks arriving after unbind or
              // without a listener are dropped.
              if (cameraView != null && listener != null) {
                action.call(listener);
              }
            }
          });
    }

    private int toResult(int result) {
      // Codes 0 to 8 pass through unchanged; anything else, such as 9, becomes -1.
      switch (result) {
        case 0:
          return 0;
        case 1:
          return 1;
        case 2:
          return 2;
        case 3:
          return 3;
        case 4:
          return 4;
        case 5:
          return 5;
        case 6:
          return 6;
        case 7:
          return 7;
        case 8:
          return 8;
        default:
          return -1;
      }
    }

    private int toState(int state) {
      // Codes 0 to 7 pass through unchanged; anything else, such as 8, becomes -1.
      switch (state) {
        case 0:
          return 0;
        case 1:
          return 1;
        case 2:
          return 2;
        case 3:
          return 3;
        case 4:
          return 4;
        case 5:
          return 5;
        case 6:
          return 6;
        case 7:
          return 7;
        default:
          return -1;
      }
    }

    // maps the checker's codes onto the function's codes in reverse order
    private int toFlash(int flash) {
      // For example checker -1 gives 0, 0 gives 4 and 3 gives 1; any other code, such as 4, gives
      // -1.
      switch (flash) {
        case -1:
          return 0;
        case 0:
          return 4;
        case 1:
          return 3;
        case 2:
          return 2;
        case 3:
          return 1;
        default:
          return -1;
      }
    }
  }

  /**
   * A single listener call, run on the main thread by postToListener with a non-null listener.
   */
  public interface ListenerAction {
    @UiThread
    void call(CaptureFunction.TakePhotoListener listener);
  }
}

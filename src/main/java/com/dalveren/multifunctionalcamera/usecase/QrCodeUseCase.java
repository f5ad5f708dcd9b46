/*
 * Scans camera preview frames for barcodes with ZBar while the use case is started. Binding adds a
 * QrFrameProcessor to the CameraView; each frame's NV21 bytes are handed to the scanner as a Y800
 * grayscale image, which uses only the leading luma plane. The first frame that yields any symbol
 * with data clears the scanning flag and posts the decoded strings to the main thread, QR code
 * data as results and other symbol types as errors. After a successful decode, onStart must be
 * called again before the next scan.
 */
package com.dalveren.multifunctionalcamera.usecase;

import android.graphics.ImageFormat;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.dalveren.multifunctionalcamera.frameprocessor.FrameData;
import com.dalveren.multifunctionalcamera.frameprocessor.FrameProcessorBase;
import com.dalveren.multifunctionalcamera.function.DecodeFunction;
import com.dalveren.multifunctionalcamera.state.RunningState;
import com.yanzhenjie.zbar.Image;
import com.yanzhenjie.zbar.ImageScanner;
import com.yanzhenjie.zbar.Symbol;
import com.yanzhenjie.zbar.SymbolSet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class QrCodeUseCase extends UseCase<DecodeFunction> implements RunningState {

  /**
   * Set by onStart, cleared by onStop and by a successful decode in scanFrame.
   */
  private AtomicBoolean scanning = new AtomicBoolean(false);

  @NonNull private FrameProcessor frameProcessor = new QrFrameProcessor();

  @NonNull private ImageScanner scanner = new ImageScanner();

  public QrCodeUseCase(@NonNull DecodeFunction func) {
    super(func);
    // scan density along x and y
    scanner.setConfig(0, 256, 3);
    scanner.setConfig(0, 257, 3);
  }

  @Override
  public void onBind(@NonNull CameraView cameraView) {
    super.onBind(cameraView);
    cameraView.addFrameProcessor(frameProcessor);
  }

  @Override
  public void onUnbind() {
    if (cameraView != null) {
      cameraView.removeFrameProcessor(frameProcessor);
    }
    super.onUnbind();
  }

  @Override
  public boolean isRunning() {
    return scanning.get();
  }

  @Override
  public void onStart() {
    if (cameraView != null && !scanning.get()) {
      scanning.set(true);
    }
  }

  @Override
  public void onStop() {
    if (cameraView != null && scanning.get()) {
      scanning.set(false);
    }
  }

  public class QrFrameProcessor extends FrameProcessorBase {
    /**
     * Captured once, when the use case builds its frame processor during construction.
     */
    @Nullable private DecodeFunction.DecodeListener listener = function.getListener();
    private Handler handler = new Handler(Looper.getMainLooper());

    private QrFrameProcessor() {}

    private void notifyResults(final List<String> results, final List<String> errors) {
      handler.post(
          new Runnable() {
            @Override
            public void run() {
              // Rechecked on the main thread, so a decode posted just before unbind is not
              // delivered.
              if (cameraView != null && listener != null) {
                listener.onDecodeSucceeded(results, errors);
              }
            }
          });
    }

    private void scanFrame(@NonNull FrameData frameData) {
      // The YuvImage only carries the dimensions and the byte array; no conversion happens here.
      YuvImage frame =
          new YuvImage(
              frameData.data,
              ImageFormat.NV21,
              frameData.size.getWidth(),
              frameData.size.getHeight(),
              null);
      Image barcode = new Image(frame.getWidth(), frame.getHeight(), "Y800");
      barcode.setData(frame.getYuvData());

      // Returns the number of symbols found; 0 means this frame had nothing and scanning
      // continues.
      int result = scanner.scanImage(barcode);

      if (result == 0) {
        return;
      }

      SymbolSet syms = scanner.getResults();
      List<String> results = new ArrayList<>();
      List<String> errors = new ArrayList<>();
      for (Symbol sym : syms) {
        String data = sym.getData();
        // Symbols without data are skipped and do not count toward stopping the scan.
        if (data == null) {
          continue;
        }
        if (sym.getType() != Symbol.QRCODE) {
          errors.add(data);
        } else {
          results.add(data);
        }
      }

      // Scanning stops before the post, so frames arriving meanwhile are ignored and results are
      // delivered once.
      if (results.size() != 0 || errors.size() != 0) {
        scanning.set(false);
        notifyResults(results, errors);
      }
    }

    @Override
    public void onFrameAvailable(@NonNull FrameData frameData) {
      if (!scanning.get()) {
        return;
      }
      try {
        // A failing frame is logged and skipped; scanning stays on, so the next frame is tried.
        scanFrame(frameData);
      } catch (Exception e) {
        e.printStackTrace(); // just ignore
      }
    }
  }
}

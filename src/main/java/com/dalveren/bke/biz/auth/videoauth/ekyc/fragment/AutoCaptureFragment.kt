/*
 * Shows a camera preview under a card-shaped guide overlay and captures an identity card image
 * automatically once the card sits inside the guide. onCreateView inflates the binding and fetches
 * the optional config from ServiceRegistry. onActivityCreated then styles the overlay, ties camera
 * open, close and destroy to the view lifecycle, and installs a one-shot calibration processor.
 * That processor measures the first frame, computes the preview size, removes itself and calls
 * startAutoCapture. startAutoCapture maps the guide into the SDK's 480-wide coordinate space and
 * installs an AutoCaptureFrameProcessor. SDK results arrive in onResult. Success rotates, crops
 * and compresses the SDK image and hands it to KtpCameraActivity, while other codes show tips or a
 * manual-capture fallback. The autoCaptureStopped flag is shared by both processors and the
 * lifecycle observer.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor
import com.dalveren.bke.biz.auth.auth_ktp.R
import com.dalveren.bke.biz.auth.auth_ktp.databinding.BkeFragmentAutoCaptureBinding
import com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraActivity
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.toast.ToastData
import com.dalveren.bke.lib.commonui.util.ToastUtils
import com.dalveren.bke.lib.media.util.BitmapUtils
import com.dalveren.bke.lib.media.util.MediaUtils
import com.dalveren.bke.lib.spi.ServiceRegistry
import com.dalveren.bke.lib.toolkit.executor.AppThreads
import com.dalveren.bke.lib.toolkit.util.DisplayUtils
import com.dalveren.iv.icautocapture.AutoCaptureListener
import com.dalveren.iv.icautocapture.AutoCaptureProcessor
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Auto Capture Fragment
 * desc: This Fragment will be open the camera preview for user to capture the photo
 * 相机自动拍照Fragment, 当用户将证件放入对应区域时, 自动拍照
 */
class AutoCaptureFragment : Fragment() {
  /**
   * Memo of findViewById results used by findViewCached. onDestroyView clears it so views from a
   * destroyed layout are not handed out.
   */
  private val viewCache: MutableMap<Int, View?> = mutableMapOf()
  /**
   * Filled in two steps: onResult sets bizId for every result code, and uploadDebugZip sets the id
   * and zip file just before uploading.
   */
  private val debugUploader = AutoCaptureDebugUploader()

  /**
   * Looked up in onCreateView. When it is null, startAutoCapture uses the DEFAULT_* constants and
   * getImage treats needDebugPhoto as false.
   */
  private var config: IAutoCaptureFragment? = null
  private var binding: BkeFragmentAutoCaptureBinding? = null
  /**
   * Replaced on every startAutoCapture call. After a result, its uuid, imagePath and zipFilePath
   * are read by submitCapturedImage, getImage and uploadDebugZip.
   */
  private var processor: AutoCaptureFrameProcessor? = null
  /**
   * Set to true only by closeCamera on the success path. While it is true, the pause and resume
   * callbacks leave the camera untouched, and only openCamera reopens it.
   */
  private var cameraClosed = false
  /**
   * Written once, from the first preview frame. startAutoCapture returns early while it is still
   * null.
   */
  private var cameraWidthAndHeight: Pair<Int, Int>? = null
  /**
   * Replaced from the intent only when extra_rect_data is non-empty. cropAndCompressImage swaps
   * any value below 1 for DEFAULT_COMPRESS_SIZE.
   */
  private var compressPhotoSize: Int = DEFAULT_COMPRESS_SIZE
  /**
   * Set to true on pause and to false on resume. Both frame processors drop frames while it is
   * true.
   */
  private val autoCaptureStopped = AtomicBoolean(false)
  private val cameraListener: CameraListener = CameraStateLogger()

  private val activityWidth: Int by lazy {
    MediaUtils.getActivityWidth(this.activity)
  }

  /**
   * Uses the bottom of the visible display frame and falls back to MediaUtils when that bottom is
   * not positive. Being lazy, the value is fixed at its first read.
   */
  private val activityHeight: Int by lazy {
    val outRect = Rect()
    activity?.window?.decorView?.getWindowVisibleDisplayFrame(outRect)
    AdapterCore.getLogHandler().info(TAG, "outRect.bottom: ${outRect.bottom}")
    if (outRect.bottom <= 0) {
      MediaUtils.getActivityHeight(this.activity)
    } else {
      outRect.bottom
    }
  }

  /**
   * Its value is used as the alpha of white corners, so alpha pulses between 0 and 178 (255 × 0.7
   * = 178.5, truncated).
   */
  private val cornerAnimator = ValueAnimator.ofFloat(0f, 0.7f)

  /**
   * Removed again after the first frame it accepts. See CalibrationFrameProcessor.
   */
  private val calibrationProcessor = CalibrationFrameProcessor()

  /**
   * Relies on onCreateView having already set binding; the binding?. calls do nothing if it is
   * null.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val instructionText = getString(R.string.bke_text_auto_capture_ektp_instruction)
    val overlayTopYOffset = DisplayUtils.dp2px(this.context, guideTopOffsetDp)
    activity?.apply {
      intent?.run {
        // The compress size extra is honoured only when a non-empty extra_rect_data string is
        // present as well.
        if (!TextUtils.isEmpty(getStringExtra("extra_rect_data"))) {
          compressPhotoSize = getIntExtra(
            "extra_compress_photo_size",
            DEFAULT_COMPRESS_SIZE
          )
        }
      }
    }
    binding?.rect?.apply {
      setMaskColor(this@AutoCaptureFragment.resources.getColor(R.color.bke_black_alpha_big))
      setCornerColor(defaultCornerColor)
      setTopOffset(0)
      setCropSize(
        guideWidth,
        guideHeight,
        overlayTopYOffset
      )
      setHint(
        instructionText, DisplayUtils.dp2px(
          this@AutoCaptureFragment.context, tipTextSize.toFloat()
        ), noValue
      )
      setUseRoundRect(true)
      setShowCornerLine(true)
      setOverlayImage(R.mipmap.bke_ic_ktp_head_frame, headFrameWidth, headFrameHeight, headFrameOffsetX, headFrameOffsetY)
      setRectBorderWidth(DisplayUtils.dp2px(rectBorderWidth.toFloat()).toFloat())
      setRectRadius(DisplayUtils.dp2px(rectRadius.toFloat()).toFloat())
    }
    binding?.cv?.apply {
      addCameraListener(cameraListener)
      // Bound to the view lifecycle rather than the fragment lifecycle, so the camera is destroyed
      // together with the view.
      viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
          this@apply.destroy()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
          // Stops frame processing before the camera is closed.
          autoCaptureStopped.compareAndSet(false, true)
          // After a successful capture the camera stays closed on purpose, so pausing must not
          // touch it again.
          if (cameraClosed) {
            AdapterCore.getLogHandler().info(TAG, "onPause: camera freeze")
          } else {
            this@apply.close()
          }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
          // Re-enables frame processing. The camera reopens below only if closeCamera has not run.
          autoCaptureStopped.compareAndSet(true, false)
          if (cameraClosed) {
            AdapterCore.getLogHandler().info(TAG, "onResume: camera freeze")
          } else {
            this@apply.open()
          }
        }
      })
      // Only the calibration processor is attached here. The auto-capture processor is added
      // later, after calibration has computed the preview size.
      addFrameProcessor(calibrationProcessor)
    }
    setupCornerAnimator()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    val binding = BkeFragmentAutoCaptureBinding.inflate(inflater, container, false)
    this.binding = binding
    config = ServiceRegistry.getInstance().get(IAutoCaptureFragment::class.java)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stops the animator so its update listener no longer redraws an overlay whose binding is
    // being released.
    cornerAnimator.cancel()
    binding = null
    clearViewCache()
  }

  /**
   * Auto capture frame processor
   * desc: Feeds the camera frames into the AutoCaptureProcessor
   * 处理器具体实现, 依赖AutoCaptureProcessor
   */
  class AutoCaptureFrameProcessor(
    rnConfig: String,
    context: Context,
    autoCaptureListener: AutoCaptureListener,
    isStop: AtomicBoolean
  ) : FrameProcessor {
    /**
     * Receives the JSON config built in startAutoCapture and reports results through the listener.
     */
    private val processor = AutoCaptureProcessor(rnConfig, context, autoCaptureListener)
    /**
     * The same AtomicBoolean instance as the fragment's autoCaptureStopped, so pausing the
     * fragment silences this processor.
     */
    private val stopFlag: AtomicBoolean = isStop
    val imagePath: String
      get() = processor.imagePath

    val zipFilePath: String
      get() = processor.zipFilePath

    val uuid: String
      get() = processor.uuid

    override fun process(frame: Frame) {
      // compareAndSet(true, true) acts as a read here: it succeeds only when the flag is true and
      // leaves the flag unchanged.
      if (stopFlag.compareAndSet(true, true)) {
        AdapterCore.getLogHandler().error(TAG, "FrameProcessorDelegate has been destory")
        return
      }
      // Hands over the raw frame bytes together with size, rotation and timestamp. Results come
      // back asynchronously through the AutoCaptureListener.
      processor.receiveFrames(
        frame.getData<ByteArray>(),
        frame.size.width,
        frame.size.height,
        frame.rotation,
        frame.time
      )
    }
  }

  /**
   * A temporary processor that reads the size of the first camera frame and, together with the
   * activity size, computes the cameraWidth and cameraHeight shown on the UI.
   * It is removed once the first frame comes in, and then the auto capture is started.
   *
   * 该frameProcessor只处理第一帧，处理后会被移除，是一个临时的frameProcessor
   */
  private inner class CalibrationFrameProcessor : FrameProcessor {
    /**
     * Lets exactly one frame through. Removal is only posted to the UI thread, so later frames can
     * still arrive here and must be rejected.
     */
    private val frameGate = AtomicBoolean(true)
    override fun process(frame: Frame) {
      if (autoCaptureStopped.compareAndSet(true, true)) {
        AdapterCore.getLogHandler().error(TAG, "calCameraWidthAndHeightProcessor has been destory")
        return
      }

      if (!frameGate.compareAndSet(true, false)) {
        return
      }
      val frameHeight = frame.size.height
      val frameWidth = frame.size.width

      // Short side over long side, computed in float: a 1280×720 frame gives 720 / 1280 = 0.5625.
      val frameRatio: Float = (Math.min(frameWidth, frameHeight) / Math.max(
        frameWidth,
        frameHeight
      ).toFloat())

      // View.post runs the calibration on the UI thread, where the binding, the frame processor
      // list and startAutoCapture are touched.
      binding?.cv?.post(
        binding?.cv?.let {
          object : Runnable {
            override fun run() {
              fun calibrateCameraSize(
                fragment: AutoCaptureFragment,
                processor: CalibrationFrameProcessor,
                f1: Float
              ) {
                fragment.binding?.cv?.removeFrameProcessor(processor)
                // Guards against a second calibration ever overwriting the size already computed.
                if (fragment.cameraWidthAndHeight != null) {
                  AdapterCore.getLogHandler().warn(
                    TAG,
                    "cameraWidthAndHeight is initialized when first frame"
                  )
                } else {
                  var cameraWidth: Int = fragment.activityWidth
                  var cameraHeight: Int = fragment.activityHeight
                  // Expands one side so the preview keeps the frame ratio and covers the activity.
                  // Example: activity 1080×2200 has ratio 0.491 < 0.5625, so width = 2200 × 0.5625
                  // = 1237. Activity 1080×1800 has ratio 0.6, so height = 1080 / 0.5625 = 1920.
                  if (fragment.activityHeight != 0) {
                    if (f1 > fragment.activityWidth.toFloat()/ fragment.activityHeight) {
                        cameraWidth = (fragment.activityHeight * f1).toInt()
                    } else {
                        cameraHeight = (fragment.activityWidth/ f1).toInt()
                    }
                  }
                  AdapterCore.getLogHandler().info(
                    TAG, "cameraWidth: $cameraWidth, cameraHeight: $cameraHeight"
                  )
                  fragment.cameraWidthAndHeight = Pair(cameraWidth, cameraHeight)
                  // Calibration is the only caller here. Auto capture cannot start before
                  // cameraWidthAndHeight exists.
                  fragment.startAutoCapture()
                }
              }
              calibrateCameraSize(this@AutoCaptureFragment, this@CalibrationFrameProcessor, frameRatio)
            }
          }
        }
      )
    }
  }
  /**
   * Does nothing without a processor or when the zip file is missing. The upload itself runs on an
   * IO thread.
   */
  private fun uploadDebugZip() {
    processor?.let {
      val zipFile = File(it.zipFilePath)
      debugUploader.apply {
        verifyId = it.uuid
        file = zipFile
        fileName = zipFile.name
      }
      AdapterCore.getLogHandler().info(TAG, "uploadDebugZip: ${zipFile.exists()}")
      if (zipFile.exists()) {
        AppThreads.executeIo {
          debugUploader.upload()
        }
      }
    }

  }

  @UiThread
  private fun openCamera() {
    if (cameraClosed) {
      binding?.cv?.open()
      cameraClosed = false
    }
  }

  @UiThread
  private fun closeCamera() {
    binding?.cv?.close()
    cameraClosed = true
  }

  /**
   * Preconditions: the overlay must have computed leftRect and rightRect, and calibration must
   * have set cameraWidthAndHeight. Otherwise the method logs and returns.
   */
  fun startAutoCapture() {
    binding?.run {
      if (rect.leftRect == null || rect.rightRect == null) {
        AdapterCore.getLogHandler().warn(TAG, "startAutoCapture: return")
        return
      }
      val camera = cameraWidthAndHeight ?: run {
        AdapterCore.getLogHandler().error(TAG, "startAutoCapture: cameraWidthAndHeight not initialized")
        return
      }

      // The SDK works on frames scaled to a width of 480, so the guide finder is mapped
      // into that coordinate space.

      val timeoutDuration = config?.getTimeoutDuration() ?: AutoCaptureFragment.DEFAULT_TIMEOUT_DURATION
      val processingDuration = config?.getProcessingDuration() ?: AutoCaptureFragment.DEFAULT_PROCESSING_DURATION
      val resultInterval = config?.getResultInterval() ?: AutoCaptureFragment.DEFAULT_RESULT_INTERVAL

      val resizedImageWidth: Int
      // Scales the camera width to 480. Example: for 1237×2200, ratio = 480 / 1237 ≈ 0.388, so the
      // resized height is 2200 × 0.388 ≈ 853. A non-positive width keeps ratio 1.
      val scaleRatio: Float = if (camera.first <= 0f) {
        resizedImageWidth = camera.first
        1f
      } else {
        resizedImageWidth = 480
        480.toFloat()/camera.first
      }
      val resizedImageHeight: Int = (camera.second * scaleRatio).toInt()

      val previewWidth = rect.previewWidth
      val previewHeight = rect.previewHeight
      val previewScaleWidth: Int = (previewWidth * scaleRatio).toInt()
      val previewScaleHeight: Int = (previewHeight * scaleRatio).toInt()

      val previewCropTop = rect.previewCropTop
      val previewCropLeft = rect.previewCropLeft

      // The preview is centred over the activity, so half of the overflow is added before scaling.
      // Example: cropLeft 100, camera 1237, activity 1080 gives (100 + 78) × 0.388 ≈ 69 (the
      // overflow halves with integer division).
      val realPreviewCropLeft = ((previewCropLeft + (camera.first - activityWidth)/2) * scaleRatio).toInt()
      val realPreviewCropTop = ((previewCropTop + (camera.second - activityHeight)/2) * scaleRatio).toInt()

      // Key names and values are the contract read by AutoCaptureProcessor. The field QC
      // thresholds are fixed here, not taken from config.
      val jsonConfig = JSONObject()
      jsonConfig.put("resizedImageWidth", resizedImageWidth)
      jsonConfig.put("resizedImageHeight", resizedImageHeight)
      jsonConfig.put("guideFinderWidth", previewScaleWidth)
      jsonConfig.put("guideFinderHeight", previewScaleHeight)
      jsonConfig.put("guideFinderX", realPreviewCropLeft)
      jsonConfig.put("guideFinderY", realPreviewCropTop)
      jsonConfig.put("timeoutDuration", timeoutDuration)
      jsonConfig.put("processingDuration", processingDuration)
      jsonConfig.put("resultInterval", resultInterval)
      jsonConfig.put("region", config?.getRegion() ?: AutoCaptureFragment.DEFAULT_REGION)
      jsonConfig.put("fieldQCThresholdNikOk", 0)
      jsonConfig.put("fieldQCThresholdNikGlare", 1)
      jsonConfig.put("fieldQCThresholdNikBlur", 1)
      jsonConfig.put("fieldQCThresholdNikBlock", 1)
      jsonConfig.put("fieldQCThresholdFaceOk", 0)
      jsonConfig.put("fieldQCThresholdFaceGlare", 1)
      jsonConfig.put("fieldQCThresholdFaceBlur", 1)
      jsonConfig.put("fieldQCThresholdFaceBlock", 1)
      jsonConfig.put("cardTypeCodes", config?.getCardTypeCodes() ?: AutoCaptureFragment.DEFAULT_CARD_TYPE_CODES)

      AdapterCore.getLogHandler().info(TAG, "jsonConfig: $jsonConfig")
      // Detaches any earlier processor so only the newly built one feeds the SDK.
      cv.removeFrameProcessor(processor)
      // Shares autoCaptureStopped, so lifecycle pauses also stop this new processor.
      processor = AutoCaptureFrameProcessor(jsonConfig.toString(),
        rect.context,
        createAutoCaptureListener(),
        autoCaptureStopped)
      cv.addFrameProcessor(processor)
      // Only has an effect after a success path has closed the camera.
      openCamera()
      cornerAnimator.start()
    } ?: AdapterCore.getLogHandler().warn(TAG, "startAutoCapture: return")
  }


  /**
   * Every callback except onResult only logs. The helpers that onResult calls switch to the UI
   * thread themselves where they touch views.
   */
  private fun createAutoCaptureListener(): AutoCaptureListener {
    return object : AutoCaptureListener {
      override fun onCornerChange(corners: IntArray) {
        AdapterCore.getLogHandler().info(TAG, "onCornerChange: $corners")
      }

      override fun onPreviewImageChange(bitmap: Bitmap) {
        AdapterCore.getLogHandler().info(TAG, "onPreviewImageChange: $bitmap")
      }

      override fun onInfo(uniqueID: String) {
        AdapterCore.getLogHandler().info(TAG, "onInfo: $uniqueID")
      }

      override fun onFlashStateChange(flashState: Boolean) {
        AdapterCore.getLogHandler().info(TAG, "onFlashStateChange: $flashState")
      }

      override fun onResult(result: Int) {
        AdapterCore.getLogHandler().info(TAG, "onResult: $result")
        // Runs before the switch, so each result, including failures, labels the next debug
        // upload.
        debugUploader.bizId = AutoCaptureProcessor.resultToText(result)
        when (result) {
          // Success path: upload the debug zip, show the success tip, then build and deliver the
          // cropped image.
          1 -> {
            uploadDebugZip()
            showDescriptionTips(getString(R.string.bke_text_auto_capture_ektp_success))
            submitCapturedImage()
          }
          11 -> {
            showErrorTips(
              getString(R.string.bke_label_ektp_auto_capture_error_too_dark),
              getString(R.string.bke_desc_ektp_auto_capture_error_too_dark)
            )
          }
          12 -> {
            showErrorTips(
              getString(R.string.bke_label_ektp_auto_capture_error_too_bright),
              getString(R.string.bke_desc_ektp_auto_capture_error_too_bright)
            )
          }
          // These codes clear the tip and restart the corner blinking.
          2, 13, 17 -> {
            hideTips()
          }
          // Shows a toast and closes the whole activity.
          5 -> {
            ToastUtils.showToastData(ToastData(getString(R.string.bke_toast_icac_sdk_fail), "success"))
            activity?.finish()
          }
          14 -> {
            showErrorTips(
              getString(R.string.bke_label_ektp_auto_capture_error_not_ktp_card),
              getString(R.string.bke_desc_ektp_auto_capture_error_not_ktp_card)
            )
          }
          15 -> {
            showErrorTips(
              getString(R.string.bke_label_ektp_auto_capture_error_card_rotated),
              getString(R.string.bke_desc_ektp_auto_capture_error_card_rotated)
            )
          }
          16 -> {
            showErrorTips(
              getString(R.string.bke_label_ektp_auto_capture_error_card_flipped),
              getString(R.string.bke_desc_ektp_auto_capture_error_card_flipped)
            )
          }
          18 -> {
            showErrorTips(
              getString(R.string.bke_label_ektp_auto_capture_error_card_blur),
              getString(R.string.bke_desc_ektp_auto_capture_error_card_blur)
            )
          }
          19 -> {
            showErrorTips(
              getString(R.string.bke_label_ektp_auto_capture_error_card_glare),
              getString(R.string.bke_desc_ektp_auto_capture_error_card_glare)
            )
          }
          20 -> {
            showErrorTips(
              getString(R.string.bke_label_ektp_auto_capture_error_card_blocked),
              getString(R.string.bke_desc_ektp_auto_capture_error_card_blocked)
            )
          }
          21 -> {
            showErrorTips(
              getString(R.string.bke_label_ektp_auto_capture_error_card_far),
              getString(R.string.bke_desc_ektp_auto_capture_error_card_far)
            )
          }
          22 -> {
            showErrorTips(
              getString(R.string.bke_label_ektp_auto_capture_error_card_close),
              getString(R.string.bke_desc_ektp_auto_capture_error_card_close)
            )
          }
          23 -> {
            showErrorTips(
              getString(R.string.bke_label_ektp_auto_capture_error_card_tilted),
              getString(R.string.bke_desc_ektp_auto_capture_error_card_tilted)
            )
          }
          else -> {
            // Any code not listed above, including 3, ends in the manual-capture fallback. Only
            // code 3 also uploads the debug zip.
            if (result == 3) {
              uploadDebugZip()
            }
            activity?.runOnUiThread {
              showManualCaptureFallback()
            }
          }
        }
      }
    }
  }

  /**
   * Each half-cycle lasts 500 ms and the animation reverses forever. Once binding is null, the
   * update listener does nothing.
   */
  private fun setupCornerAnimator() {
    cornerAnimator.apply {
      duration = 500L
      repeatCount = ValueAnimator.INFINITE
      repeatMode = ValueAnimator.REVERSE
      addUpdateListener { animation ->
        val opacityValue = (255 * (animation.animatedValue as Float)).toInt()
        val newColor = Color.argb(
          opacityValue,
          255,
          255,
          255
        )
        binding?.rect?.setCornerColor(newColor)
        binding?.rect?.invalidate()
      }
    }
  }

  /**
   * Works only with KtpCameraActivity. The camera is closed on the UI thread, and getImage runs on
   * the calling thread. The resulting file, which may be null, is then delivered on the UI thread
   * together with the processor uuid.
   */
  private fun submitCapturedImage() {
    activity?.let { activity ->
      if (activity is KtpCameraActivity) {
        activity.runOnUiThread {
          activity.showLoading()
          closeCamera()
        }
        val file = getImage(activity)
        AdapterCore.getLogHandler().debug(TAG, "file exist: ${file?.exists()}")
        activity.runOnUiThread {
          activity.setAutoCaptureUUid(processor?.uuid)
          activity.onPhotoSaved(file)
        }
      } else {
        AdapterCore.getLogHandler().warn(TAG, activity.toString() + " is not KtpCameraActivity")
      }
    }
  }

  /**
   * Writes a rotated, square-cropped, compressed JPEG under the app's external Pictures directory.
   * Returns null when the SDK path is empty, the directory is unavailable, the bitmap cannot be
   * read, or any exception occurs.
   */
  private fun getImage(context: Context): File? {
    // Gallery insertion is best effort; exceptions are only logged.
    fun insertIntoGallery(file: File) {
      try {
        MediaStore.Images.Media.insertImage(
          activity?.contentResolver,
          file.absolutePath,
          file.name,
          null
        )
        val contentUri = Uri.fromFile(file)
        activity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri))
      } catch (e: Exception) {
        AdapterCore.getLogHandler().error(TAG, "insertIntoGallery exception: $e")
      }
    }
    val sdkImagePath = processor?.imagePath
    if (TextUtils.isEmpty(sdkImagePath)) {
      AdapterCore.getLogHandler().warn(TAG, "getImage: sdkImagePath is empty")
      return null
    }
    val imageName = "image-${UUID.randomUUID()}"
    val path: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    try {
      AdapterCore.getLogHandler().debugFormat(
        "Camera2Fragment",
        "---path is %s---",
        path
      )
      if (path == null) {
        return null
      }
      if (!path.exists()
        && !path.isDirectory
      ) {
        path.mkdirs()
      }
      // createTempFile supplies a unique name. The empty file is deleted, so only its path is kept
      // for cropAndCompressImage to write to.
      val outputFile = File.createTempFile(imageName, ".jpg", path)
      if (outputFile.exists()) {
        outputFile.delete()
      }
      val bitmap = sdkImagePath?.let { BitmapUtils.getBitmapFromFile(context.resources.displayMetrics, it) }
        ?: return null
      val compressFile = cropAndCompressImage(
        outputFile.absolutePath,
        bitmap,
        compressPhotoSize
      )

      // Copies both the SDK original and the processed output into the gallery, but only when
      // config explicitly enables debug photos.
      if (config?.needDebugPhoto() == true) {
        insertIntoGallery(File(sdkImagePath))
        insertIntoGallery(outputFile)
      }
      return compressFile
    } catch (e: Exception) {
      AdapterCore.getLogHandler().errorFormat(
        "Camera2Fragment",
        "getImage exception %s",
        e.message
      )
    }
    return null
  }

  /**
   * Rotates the image upright, cuts a centred square of getCropSize pixels, and compresses it into
   * filePath. Returns null if the crop size is not positive.
   */
  private fun cropAndCompressImage(filePath: String,
                                   primitiveBitmap: Bitmap,
                                   compressPhotoSize: Int): File? {
    val bitmapFile = File(filePath)
    val bitmap = rotateBackCameraPhoto(primitiveBitmap) ?: return null
    val bitmapWidth = bitmap.width
    val bitmapHeight = bitmap.height
    val cropSize = getCropSize(
      bitmapWidth,
      bitmapHeight,
      activityWidth,
      activityHeight
    )
    if (cropSize <= 0) {
      AdapterCore.getLogHandler().warn(TAG, "cropAndCompressImage: invalid crop size")
      return null
    }

    // Centres the square. Both offsets are non-negative because cropSize never exceeds the shorter
    // bitmap side.
    val left = (bitmapWidth - cropSize)/2
    val top = (bitmapHeight - cropSize)/2

    val croppedBitmap: Bitmap = Bitmap.createBitmap(bitmap, left, top, cropSize, cropSize, Matrix(), false)
    val compress = if (compressPhotoSize < 1) DEFAULT_COMPRESS_SIZE else compressPhotoSize
    BitmapUtils.compressBitmapToFile(croppedBitmap,
      bitmapFile,
      compress
    )
    return bitmapFile
  }

  /**
   * Maps the screen's shorter side into bitmap pixels along the dimension that limits the fit.
   * Example: bitmap 1080×1920 with screen 1080×2200 gives 1920 / 2200 × 1080 ≈ 942. Screen
   * 1080×1800 gives 1080. Any non-positive input returns 0.
   */
  private fun getCropSize(bitmapWidth: Int,
                          bitmapHeight: Int,
                          screenWidth: Int,
                          screenHeight: Int): Int {
    if (bitmapWidth <= 0 || bitmapHeight <= 0 || screenWidth <= 0 || screenHeight <= 0) {
      AdapterCore.getLogHandler().warn(TAG, "getCropSize: invalid input")
      return 0
    }
    val bitmapRatio = bitmapWidth.toFloat()/bitmapHeight.toFloat()
    val screenRatio = screenWidth.toFloat()/screenHeight.toFloat()

    // Scale the shorter screen side into bitmap space along the limiting dimension
    val scaledSize = if (bitmapRatio > screenRatio) {
      bitmapHeight.toFloat()/screenHeight.toFloat() * Math.min(screenWidth, screenHeight)
    } else {
      bitmapWidth.toFloat()/screenWidth.toFloat() * Math.min(screenWidth, screenHeight)
    }
    // Caps the result at the shorter bitmap side so the crop always fits inside the bitmap.
    val cropSize = Math.min(
      scaledSize,
      Math.min(bitmapWidth, bitmapHeight).toFloat()
    ).toInt()
    return cropSize
  }

  private fun bitmapToPngBytes(bitmap: Bitmap): ByteArray {
    // The stream starts with a capacity of one byte per pixel and grows if needed.
    val stream = ByteArrayOutputStream(bitmap.width * bitmap.height)
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
    return stream.toByteArray()
  }

  /**
   * Landscape and square photos are rotated 90 degrees, which swaps width and height, and the
   * source is recycled when a new bitmap comes back. Portrait photos, and photos that hit
   * OutOfMemoryError, are returned unchanged.
   */
  private fun rotateBackCameraPhoto(photo: Bitmap): Bitmap? {
    AdapterCore.getLogHandler().info(TAG, "rotateBackCameraPhoto: photo width: ${photo.width}, height: ${photo.height}")
    if (photo.width >= photo.height) {
      val supportMatrix = Matrix()
      supportMatrix.setRotate(
        90f,
        photo.width/2.toFloat(),
        photo.height/2.toFloat()
      )
      try {
        val rotatedBitmap = Bitmap.createBitmap(
          photo,
          0,
          0,
          photo.width,
          photo.height,
          supportMatrix,
          true
        )
        if (rotatedBitmap != photo
          && !photo.isRecycled
        ) {
          photo.recycle()
        }
        return rotatedBitmap
      } catch (e: OutOfMemoryError) {
        AdapterCore.getLogHandler().error(
          "Camera2Fragment",
          "OutOfMemoryError $e"
        )
      }
    }
    return photo
  }

  /**
   * Restarts the blinking only if it is not already running, then clears the activity's tip.
   */
  private fun hideTips() {
    activity?.runOnUiThread {
      if (!cornerAnimator.isRunning) {
        cornerAnimator.start()
      }
      if (activity is KtpCameraActivity) {
        (activity as KtpCameraActivity)?.hideTips()
      }
    }
  }

  /**
   * Only ever called with false in this class, which restores defaultCornerColor.
   */
  private fun applyRectTransparency(isTransparent: Boolean) {
    binding?.let { viewBinding ->
      val context = context ?: return
      val colorToUse =
        if (isTransparent) context.resources.getColor(R.color.bke_transparent) else defaultCornerColor
      viewBinding.rect.setCornerColor(colorToUse)
      viewBinding.rect.invalidate()
    } ?: return
  }

  /**
   * Stops the blinking, paints the corners in the error colour, and shows the tip with false. If
   * binding or context is null, the whole block returns early and no tip is shown.
   */
  private fun showErrorTips(label: String, description: String) {
    activity?.run {
      runOnUiThread {
        cornerAnimator.cancel()
        binding?.let { viewBinding ->
          viewBinding.rect.setCornerColor(
            context?.resources?.getColor(R.color.bke_error) ?: return@runOnUiThread)
          viewBinding.rect.invalidate()
        } ?: return@runOnUiThread
        if (activity is KtpCameraActivity) {
          (activity as KtpCameraActivity)?.showTips(false, label, description)
        }
      }
    }
  }

  /**
   * Touches views directly, so it must run on the UI thread. onResult calls it through
   * runOnUiThread.
   */
  private fun showManualCaptureFallback() {
    cornerAnimator.cancel()
    applyRectTransparency(false)
    if (activity is KtpCameraActivity) {
      (activity as KtpCameraActivity)?.pupUpToManualCapture(
        getString(R.string.bke_title_auto_capture_fail),
        getString(R.string.bke_subtitle_auto_capture_fail)
      )
    }
  }

  /**
   * Used on the success path. It stops the blinking, sets the corners to errorCornerColor, and
   * shows the tip with true and an empty label.
   */
  private fun showDescriptionTips(description: String) {
    activity?.run {
      runOnUiThread {
        cornerAnimator.cancel()
        binding?.let {
          it.rect.setCornerColor(errorCornerColor)
          it.rect.invalidate()
        } ?: return@runOnUiThread

        if (activity is KtpCameraActivity) {
          (activity as KtpCameraActivity).showTips(true, "",  description)
        }
      }
    }
  }
  /**
   * Overlay sizes, colours and offsets used in onActivityCreated, plus the DEFAULT_* fallbacks
   * used when config is absent.
   */
  companion object {
    const val rectRadius = 18
    const val rectBorderWidth = 2
    private const val TAG = "AutoCaptureFragment"
    private const val guideWidth = 284
    private const val guideHeight = 179
    private const val headFrameWidth = 64
    private const val headFrameHeight = 83
    private const val tipTextSize = 13
    private const val noValue = -1
    private const val defaultCornerColor = 0xFFC4C4C4.toInt()
    private const val errorCornerColor = 0xFF26AA43.toInt()
    private const val guideTopOffsetDp = 45F
    private const val headFrameOffsetX = 35
    private const val headFrameOffsetY = 16
    private const val DEFAULT_COMPRESS_SIZE = 500
    const val DEFAULT_TIMEOUT_DURATION = 60000L
    const val DEFAULT_PROCESSING_DURATION = 1000L
    const val DEFAULT_RESULT_INTERVAL = 1000L
    const val DEFAULT_REGION = "ID"
    const val DEFAULT_CARD_TYPE_CODES = "ID-IC"
  }

  fun clearViewCache() {
    viewCache.clear()
  }

  /**
   * A miss is cached only when the view is found. Without a view, or for an unknown id, it returns
   * null and stores nothing.
   */
  fun findViewCached(id: Int): View? {
    var view = viewCache[id]
    if (view == null) {
      view = this.view?.findViewById<View>(id) ?: return null
      viewCache[id] = view
    }
    return view
  }
}

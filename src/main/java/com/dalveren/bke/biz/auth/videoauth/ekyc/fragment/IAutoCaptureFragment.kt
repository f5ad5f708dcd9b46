package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment

/**
 * Settings of the ID-card auto capture, looked up through ServiceRegistry by AutoCaptureFragment
 * and AutoCaptureDebugUploader. Nothing has to register it: without one, both use their defaults.
 */
interface IAutoCaptureFragment {
  /** Region code handed to the capture SDK and the log upload, e.g. "ID". */
  fun getRegion(): String?

  /** Card type codes the SDK accepts, e.g. "ID-IC". */
  fun getCardTypeCodes(): String?

  /** Milliseconds the SDK may spend on one frame. */
  fun getProcessingDuration(): Long

  /** Milliseconds between two results the SDK reports. */
  fun getResultInterval(): Long

  /** Milliseconds after which the SDK gives up and manual capture takes over. */
  fun getTimeoutDuration(): Long

  /** Whether the SDK image and the cropped photo are also copied to the gallery. */
  fun needDebugPhoto(): Boolean

  val logUploadConnectTimeoutMillis: Int

  val logUploadReadTimeoutMillis: Int

  val logUploadWriteTimeoutMillis: Int
}

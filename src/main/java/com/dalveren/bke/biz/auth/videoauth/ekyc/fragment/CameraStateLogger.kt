/*
 * Logs camera opened, closed and error events under the AutoCaptureFragment tag.
 * AutoCaptureFragment registers it as its camera listener, and it does not change any camera
 * state.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.dalveren.bke.lib.abstractcore.AdapterCore

internal class CameraStateLogger : CameraListener() {
  override fun onCameraClosed() {
    AdapterCore.getLogHandler().info("AutoCaptureFragment", "--onCameraClosed--")
  }

  override fun onCameraError(exception: CameraException) {
    AdapterCore.getLogHandler().error("AutoCaptureFragment", "--onCameraError--", exception)
  }

  override fun onCameraOpened(options: CameraOptions) {
    AdapterCore.getLogHandler().info("AutoCaptureFragment", "--onCameraOpened--")
  }
}

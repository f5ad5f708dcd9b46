/*
 * Base for camera use cases tied to a CameraFunction. bind stores the view before calling onBind,
 * and unbind calls onUnbind before clearing it, so both hooks see cameraView set; onStart and
 * onStop are empty hooks for subclasses to override.
 */
package com.dalveren.multifunctionalcamera.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraView;
import com.dalveren.multifunctionalcamera.function.CameraFunction;

/** 用例基类 */
public abstract class UseCase<Func extends CameraFunction> {

  @Nullable public CameraView cameraView;
  @NonNull public Func function;

  public UseCase(@NonNull Func function) {
    this.function = function;
  }

  @NonNull
  public Func getFunction() {
    return function;
  }

  public final void bind(@NonNull CameraView cameraView) {
    this.cameraView = cameraView;
    onBind(cameraView);
  }

  public final void unbind() {
    onUnbind();
    this.cameraView = null;
  }

  public void onBind(@NonNull CameraView cameraView) {}

  public void onUnbind() {}

  /** 激活用例，具体激活逻辑由子类实现 */
  public void onStart() {}

  /** 非激活用例，具体非激活逻辑由子类实现 */
  public void onStop() {}
}

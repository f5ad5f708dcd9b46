/*
 * Resets the process-wide animator duration scale to 1 by calling ValueAnimator's hidden
 * setDurationScale through reflection, and logs any failure instead of throwing it.
 */
package com.dalveren.sz.mediasdk.util;

import android.animation.ValueAnimator;

import com.dalveren.sz.log.SzLog;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class AnimatorScaleUtils {
  @NonNull
  private static Method getSetDurationScaleMethod() throws NoSuchMethodException {
    final Method method =
        ValueAnimator.class.getDeclaredMethod("setDurationScale", float.class);
    method.setAccessible(true);
    return method;
  }

  public static void resetAnimatorDurationScale() {
    try {
      Method method = AnimatorScaleUtils.getSetDurationScaleMethod();
      // The null receiver works only because the method is static; 1.0 makes animators run at
      // their declared durations.
      method.invoke(null, 1.0f);
    } catch (Exception e) {
      SzLog.logWithOptions(e, "", true, false);
    }
  }
}

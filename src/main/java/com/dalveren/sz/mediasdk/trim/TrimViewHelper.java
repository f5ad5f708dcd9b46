package com.dalveren.sz.mediasdk.trim;

/**
 * Stateless static helpers with no fields to share: they tell a trim view's action listener about
 * drags and range changes, doing nothing without a listener.
 */
public final class TrimViewHelper {
   public static void notifyDragEnded(SSZMediaTrimView.MediaTrimViewAction listener) {
      if (listener != null) {
         listener.onDragEnded();
      }
   }

   public static void notifyTrimRangeChanged(SSZMediaTrimView.MediaTrimViewAction listener, int startMs, int endMs, int type) {
      if (listener != null) {
         listener.onTrimRangeChanged(startMs, endMs, type);
      }
   }
}

package com.dalveren.sz.mediasdk.trim;

/**
 * Stateless static helpers with no fields to share.
 */
public final class TrimViewHelper {
   public static void notifyDragEnded(SSZMediaTrimView.TrimViewListener listener) {}

   public static void notifyTrimRangeChanged(SSZMediaTrimView.TrimViewListener listener, int startMs, int endMs, int type) {}
}

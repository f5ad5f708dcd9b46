/*
 * Holds the capture-mode labels and small helpers that turn creation source and mode values into
 * tracking strings.
 */
package com.dalveren.sz.mediasdk.util.track;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;

public class TrackUtils {
  public static final int INVALID_MODE = -1;

  public static final String SINGLE_CAPTURE_MODE = "single_capture";
  public static final String HANDSFREE_MODE = "handsfree";
  public static final String LONG_PRESS_MODE = "long_press";
  public static final String HANDSFREE_SEGMENT_MODE = "handsfree_segment";
  public static final String LONG_PRESS_SEGMENT_MODE = "long_press_segment";
  /**
   * For example, "photo" gives single_capture, "video" gives mixed_interaction, and a null or
   * empty source gives an empty label.
   */
  public static String getInteractionType(SSZMediaGlobalConfig globalConfig, String creationSrc) {
    String interactionType;
    if (creationSrc != null && !creationSrc.isEmpty()) {
      if ("photo".equals(creationSrc)) {
        interactionType = SINGLE_CAPTURE_MODE;
      } else {
        interactionType = "mixed_interaction";
      }
    } else {
      interactionType = "";
    }
    return interactionType;
  }

  public static int normalizeMode(int captureFrom) {
    // If MediaTypeUtils.shouldUseDefault accepts the value it becomes 0; otherwise it passes
    // through unchanged.
    return (MediaTypeUtils.shouldUseDefault(captureFrom) ? 0 : captureFrom);
  }
  public static String getCreateTag(int mode) {
    // For example, mode 2 gives an empty tag and any other mode, such as 0, gives "media_create".
    return (mode == 2) ? "" : "media_create";
  }
}

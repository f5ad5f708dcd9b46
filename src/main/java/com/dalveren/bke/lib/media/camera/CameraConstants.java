/*
 * Shared constants: a result code for no result and the intent extra key for an image path.
 */
package com.dalveren.bke.lib.media.camera;

public class CameraConstants {
    public static final int NO_RESULT_CODE = -1;
    public static final String IMAGE_PATH_EXTRA = "IMAGE_PATH";
}

package com.dalveren.sz.mediacamera.cameras;

import android.hardware.Camera;

import com.dalveren.sz.mediacamera.contracts.PreviewConfig;
import com.dalveren.sz.mediacamera.contracts.Resolution;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the camera's supported sizes and fps ranges into the pipeline's own types.
 */
final class CameraFormatConverter {

    private CameraFormatConverter() {
    }

    /**
     * Each entry is {min, max} in frames per second times 1000, as Camera.Parameters reports it.
     */
    static List<PreviewConfig.FpsRange> toFpsRangeList(List<int[]> ranges) {
        List<PreviewConfig.FpsRange> result = new ArrayList<>();
        if (ranges != null) {
            for (int[] range : ranges) {
                result.add(new PreviewConfig.FpsRange(range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                        range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]));
            }
        }
        return result;
    }

    static List<Resolution> toSizeList(List<Camera.Size> sizes) {
        List<Resolution> result = new ArrayList<>();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                result.add(new Resolution(size.width, size.height));
            }
        }
        return result;
    }
}

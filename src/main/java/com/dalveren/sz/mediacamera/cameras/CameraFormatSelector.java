package com.dalveren.sz.mediacamera.cameras;

import com.dalveren.sz.mediacamera.contracts.PreviewConfig;
import com.dalveren.sz.mediacamera.contracts.Resolution;

import java.util.List;

/**
 * Picks the supported preview size and fps range nearest to what the recording asks for.
 */
final class CameraFormatSelector {

    private CameraFormatSelector() {
    }

    /**
     * Among the ranges that reach the frame rate (ranges are in fps times 1000), the one whose
     * maximum is nearest, then the one with the lowest minimum; with none reaching it, the range
     * with the highest maximum.
     */
    static PreviewConfig.FpsRange chooseFpsRange(List<PreviewConfig.FpsRange> ranges, int frameRate) {
        int target = frameRate * 1000;
        PreviewConfig.FpsRange best = null;
        PreviewConfig.FpsRange highest = null;
        for (PreviewConfig.FpsRange range : ranges) {
            if (highest == null || range.maxFps > highest.maxFps) {
                highest = range;
            }
            if (range.maxFps >= target && (best == null || range.maxFps < best.maxFps
                    || (range.maxFps == best.maxFps && range.minFps < best.minFps))) {
                best = range;
            }
        }
        if (best == null) {
            best = highest != null ? highest : new PreviewConfig.FpsRange(target, target);
        }
        return best;
    }

    /**
     * The size with the least difference in width plus height; the request itself when the list
     * is empty.
     */
    static Resolution chooseSize(List<Resolution> sizes, int width, int height) {
        Resolution best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Resolution size : sizes) {
            int diff = Math.abs(size.width - width) + Math.abs(size.height - height);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best != null ? best : new Resolution(width, height);
    }
}

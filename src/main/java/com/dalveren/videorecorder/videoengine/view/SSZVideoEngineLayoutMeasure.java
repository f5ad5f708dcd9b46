/*
 * Picks a measured view size for a video frame within Android measure specs. measure chooses the
 * scaling type by whether the frame and display aspect flags match. scaleSize turns that type into
 * a factor, and fitSize bounds the size by it. Any dimension whose spec is EXACTLY then overrides
 * the computed value.
 */
package com.dalveren.videorecorder.videoengine.view;

import android.graphics.Point;
import android.view.View;

public class SSZVideoEngineLayoutMeasure {
    private static float balancedAspect = 0.5625f;
    private ScalingType alternateScalingType = ScalingType.SCALE_ASPECT_BALANCED;
    private ScalingType scalingType = alternateScalingType;

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED,
    }

    /**
     * FIT gives 1 and BALANCED gives 0.5625. FILL gives 0, which makes fitSize return the full
     * maximum size.
     */
    private static float scaleFactor(ScalingType scalingType) {
        switch (scalingType) {
            case SCALE_ASPECT_FIT:
                return 1.0f;
            case SCALE_ASPECT_FILL:
                return 0.0f;
            case SCALE_ASPECT_BALANCED:
                return balancedAspect;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Example: factor 0.5625, video 1.78, max 1080x1920: width = min(1080,
     * round(1920/0.5625*1.78)) = 1080 and height = min(1920, round(1080/0.5625/1.78)) = 1080,
     * giving 1080x1080.
     */
    private static Point fitSize(
            float aspectRatio, float videoAspectRatio, int maxWidth, int maxHeight) {
        if (aspectRatio == 0 || videoAspectRatio == 0) {
            return new Point(maxWidth, maxHeight);
        }
        int width = Math.min(maxWidth, Math.round(maxHeight / aspectRatio * videoAspectRatio));
        int height = Math.min(maxHeight, Math.round(maxWidth / aspectRatio / videoAspectRatio));
        return new Point(width, height);
    }

    public static Point scaleSize(ScalingType scaling, float aspectRatioTo, int maxWidth, int maxHeight) {
        float scale = scaleFactor(scaling);
        return fitSize(scale, aspectRatioTo, maxWidth, maxHeight);
    }

    public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
        // For an UNSPECIFIED spec this yields Integer.MAX_VALUE; for AT_MOST and EXACTLY it yields
        // the spec's size.
        int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
        int maxHeight = View.getDefaultSize(java.lang.Integer.MAX_VALUE, heightSpec);
        // If any size is zero, the maximum size is returned unscaled.
        if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0) {
            return new Point(maxWidth, maxHeight);
        }

        float frameAspectRatio = frameWidth / (float) frameHeight;
        float displayAspectRatio = maxWidth / (float) maxHeight;

        ScalingType scaleType;
        final boolean isPortraitVideo = frameAspectRatio > 1;
        final boolean isPortraitDisplay = displayAspectRatio > 1;
        // Both flags compare an aspect ratio with 1. When they match, scalingType is used;
        // otherwise alternateScalingType is used.
        if (isPortraitVideo == isPortraitDisplay) {
            scaleType = scalingType;
        } else {
            scaleType = alternateScalingType;
        }

        Point size = scaleSize(scaleType, frameAspectRatio, maxWidth, maxHeight);

        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
            size.x = maxWidth;
        }
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            size.y = maxHeight;
        }
        return size;
    }

    public void setScalingTypes(ScalingType scalingTypeMatchOrientation, ScalingType scalingTypeMismatchOrientation) {
        scalingType = scalingTypeMatchOrientation;
        alternateScalingType = scalingTypeMismatchOrientation;
    }

    /**
     * Uses the same type whether or not the two aspect flags match.
     */
    public void setScalingType(ScalingType scalingType) {
        this.scalingType = scalingType;
        alternateScalingType = scalingType;
    }
}

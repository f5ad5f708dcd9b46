package com.dalveren.sz.mediasdk.sticker.framwork.common;

import android.graphics.PointF;

/**
 * A 2D vector between two touch points, with the signed angle between two vectors.
 */
public class Vector2D extends PointF {

    public Vector2D() {
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }

    /**
     * Angle in degrees (-180 to 180) that turns vector1 onto vector2.
     */
    public static float getAngle(Vector2D vector1, Vector2D vector2) {
        vector1.normalize();
        vector2.normalize();
        double degrees = (180.0 / Math.PI) * (Math.atan2(vector2.y, vector2.x) - Math.atan2(vector1.y, vector1.x));
        if (degrees > 180) {
            degrees -= 360;
        } else if (degrees < -180) {
            degrees += 360;
        }
        return (float) degrees;
    }

    /**
     * Scales to length 1; a zero vector stays zero.
     */
    public void normalize() {
        float length = (float) Math.sqrt(x * x + y * y);
        if (length > 0) {
            x /= length;
            y /= length;
        }
    }
}

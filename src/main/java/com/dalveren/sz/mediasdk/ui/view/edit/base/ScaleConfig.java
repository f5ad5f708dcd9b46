/*
 * Holds fixed float scale factors as public constants with no behavior; DEFAULT_SCALE_HIGH,
 * SCALE_MIN, MIN_SCALE_B, SCALE_C and SCALE_D all equal 2.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.base;

public class ScaleConfig {
    public static final float DEFAULT_SCALE_HIGH = 2f;
    public static final float SCALE_MIN = 2f;

    /**
     * Set 0.01 above the value 2 that several other constants share.
     */
    public static final float SCALE_THRESHOLD = 2.01f;

    public static final float MAX_SCALE_A = 3f;
    public static final float UNIT_SCALE_A = 1f;

    public static final float MAX_SCALE_B = 3f;
    public static final float MIN_SCALE_B = 2f;
    public static final float UNIT_SCALE_B = 1f;

    public static final float MAX_SCALE_WIDE = 4f;

    public static final float SCALE_C = 2f;
    public static final float SCALE_D = 2f;
    public static final float SCALE_E_LOW = 1.25f;
    public static final float SCALE_E_HIGH = 1.35f;
    public static final float SCALE_F = 2.2f;
    public static final float SCALE_G = 2.5f;
    public static final float SCALE_H = 1.5f;
}

package com.dalveren.sz.mediasdk.ui.util;

import android.content.Context;

/**
 * Sizes of edited items against a 375dp-wide reference screen, as the sticker framework keeps them.
 */
public final class ViewScaleUtil {

    private static final float REFERENCE_WIDTH_DP = 375f;

    private ViewScaleUtil() {
    }

    /** The scale against the reference width, e.g. 1.0 on a 750px screen at density 1 gives 0.5. */
    public static float getFixScale(Context context, float scale) {
        return scale * REFERENCE_WIDTH_DP * context.getResources().getDisplayMetrics().density
                / DensityUtils.getScreenWidth(context);
    }

    /** True when the screen is taller than 16:9, so the edited media is centred in it. */
    public static boolean shouldCenter(Context context) {
        return DensityUtils.getScreenHeight(context) * 9 > DensityUtils.getScreenWidth(context) * 16;
    }
}

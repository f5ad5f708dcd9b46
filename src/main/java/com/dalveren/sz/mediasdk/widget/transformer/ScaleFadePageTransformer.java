/*
 * Fades and shrinks ViewPager pages by their offset from centre. The centred page is fully opaque
 * and full size, and pages one width away or more sit at the minimum alpha and scale.
 */
package com.dalveren.sz.mediasdk.widget.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

/**
 * 滑动缩放和透明度变换
 */
public class ScaleFadePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NotNull View page, float position) {
        // Pages further than one width away are off screen, so they are pinned at the minimums,
        // which match the values reached at exactly ±1.
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else {
            // 改变透明度：从MIN_ALPHA到1
            if (position <= 0) {
                // 居中、左向：1 -> MIN_ALPHA
                page.setAlpha(MIN_ALPHA + (1 + position) * (1 - MIN_ALPHA));
            } else {
                // 居中、右向：1 -> MIN_ALPHA
                page.setAlpha(MIN_ALPHA + (1 - position) * (1 - MIN_ALPHA));
            }
            // 改变缩放：从MIN_SCALE到1
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Scale reaches its 0.9 floor once |position| is 0.1, while alpha falls linearly all
            // the way; at position 0.5, alpha is 0.5 + 0.5 × 0.5 = 0.75 and scale is 0.9.
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}

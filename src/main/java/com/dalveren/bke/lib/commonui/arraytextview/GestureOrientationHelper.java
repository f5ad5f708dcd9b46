/*
 * Classifies a touch gesture as horizontal or vertical once the finger moves farther than the
 * system touch slop from where it went down. Each ACTION_DOWN resets the start point and the
 * result. The horizontal test runs first, so with a slop of 16 a move of 20 px across and 40 px
 * down counts as HORIZONTAL.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 用于判断手势本意是横向操作还是竖向操作
 */
public class GestureOrientationHelper {
    /**
     * Scaled touch slop in pixels, from ViewConfiguration.
     */
    private final float touchSlop;
    private float downX = 0;
    private float downY = 0;
    @Nullable
    private OrientationEnum orientation = null;
    /**
     * Set after the orientation has been returned once in consuming mode; until the next down,
     * calls then return null.
     */
    private boolean consumed = false;

    public GestureOrientationHelper(@NonNull Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public enum OrientationEnum {
        HORIZONTAL,
        VERTICAL,
    }

    /**
     * 使用本方法的控件不能消费MotionEvent.Move事件，否则将导致无法找到手势的orientation.
     */
    @Nullable
    public OrientationEnum getOrientation(MotionEvent event) {
        return detectOrientation(event, true);
    }

    /**
     * Returns null on down and until either axis exceeds the slop. With consume true the result is
     * returned only once per gesture; with false it is returned on every later event.
     */
    @Nullable
    public OrientationEnum detectOrientation(MotionEvent event, boolean consume) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            orientation = null;
            consumed = false;
            return null;
        }
        if (consumed) {
            return null;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (orientation == null) {
                if (Math.abs(downX - event.getX()) > touchSlop) {
                    orientation = OrientationEnum.HORIZONTAL;
                } else if (Math.abs(downY - event.getY()) > touchSlop) {
                    orientation = OrientationEnum.VERTICAL;
                }
            }
        }
        if (orientation != null) {
            if (consume) {
                consumed = true;
            }
            return orientation;
        }
        return null;
    }
}

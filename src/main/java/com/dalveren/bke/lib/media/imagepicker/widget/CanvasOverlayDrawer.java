/*
 * Contract for drawing an overlay onto a Canvas, with bounds given as a RectF.
 */
package com.dalveren.bke.lib.media.imagepicker.widget;

import android.graphics.Canvas;
import android.graphics.RectF;

@Deprecated
public interface CanvasOverlayDrawer {
    void updateBounds(RectF bounds);
    void drawOverlay(Canvas canvas);
}

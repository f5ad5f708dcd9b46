/*
 * Contract for views whose highlight color and radius can be set, plus shadow constants shared by
 * the highlight views.
 */
package com.dalveren.sz.mediasdk.widget.highlight;

import android.graphics.Canvas;

public interface Highlightable {
    int DEFAULT_SHADOW_RADIUS = 6;
    int SHADOW_COLOR = 0x40000000;
    int SHADOW_RADIUS = 6;

    void draw(Canvas canvas);

    void setHighlightBgColor(int i);

    void setRadius(float f);

}

package com.dalveren.sz.mediasdk.editor;

import com.dalveren.sz.mediasdk.ui.view.edit.base.BaseItemInfo;

/**
 * One edited item (text, sticker or drawing) with its pivot (as fractions of its size), scale,
 * reference scale and angle on the media.
 */
public class ItemInfo extends BaseItemInfo {

    private float pivotXpos;
    private float pivotYpos;
    private float scale = 1f;
    private float fix_scale;
    private int angle;

    public float getPivotXpos() {
        return pivotXpos;
    }

    public void setPivotXpos(float pivotXpos) {
        this.pivotXpos = pivotXpos;
    }

    public float getPivotYpos() {
        return pivotYpos;
    }

    public void setPivotYpos(float pivotYpos) {
        this.pivotYpos = pivotYpos;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getFix_scale() {
        return fix_scale;
    }

    public void setFix_scale(float fix_scale) {
        this.fix_scale = fix_scale;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }
}

/*
 * Holds a font size and a font-scaling flag and turns them into a whole pixel size. A size that
 * was never set stays NaN, and 14 is used in its place.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import com.facebook.react.uimanager.PixelUtil;

public class FontSizeConfig {
    private boolean allowFontScaling = true;
    private float fontSize = Float.NaN;

    public int getPixelFontSize() {
        float mFontSize;
        if (!Float.isNaN(fontSize)) {
            mFontSize = fontSize;
        } else {
            mFontSize = 14f;
        }
        // With scaling on, the size is treated as scaled pixels and follows the user's font scale;
        // otherwise it is treated as density pixels. Rounding up means 14.2 px becomes 15.
        return allowFontScaling ? (int) Math.ceil(PixelUtil.toPixelFromSP(mFontSize)) : (int)Math.ceil(PixelUtil.toPixelFromDIP(mFontSize));
    }

    public float getFontSize() {
        return fontSize;
    }

    public boolean isAllowFontScaling() {
        return allowFontScaling;
    }

    public void setAllowFontScaling(boolean allowFontScaling) {
        this.allowFontScaling = allowFontScaling;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }
}

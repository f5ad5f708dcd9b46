package com.ixtefen.android.appkit.tools.helper;

import android.content.res.Resources;

/**
 * Spacing sizes of the UI kit.
 */
public class DimenHelper
{
    /**
     * Spacings in pixels for the screen's density.
     */
    public static class Dimens
    {
        public static final int SPACING = Math.round(8 * Resources.getSystem().getDisplayMetrics().density);
    }
}

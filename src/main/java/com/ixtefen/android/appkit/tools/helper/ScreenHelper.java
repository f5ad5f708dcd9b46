package com.ixtefen.android.appkit.tools.helper;

import android.content.res.Resources;

/**
 * Screen sizes of the UI kit.
 */
public class ScreenHelper
{
    /**
     * Common spacings in pixels for the screen's density.
     */
    public static class Dimens
    {
        private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

        public static final int ITEM_PADDING = Math.round(12 * DENSITY);
        public static final int ICON_HALF_SIZE = Math.round(10 * DENSITY);
    }
}

/*
 * Holds the fixed, ordered set of color resource ids that the color picker offers.
 */
package com.dalveren.sz.mediasdk.ui.view.colorpicker;

import com.dalveren.sz.mediasdk.R;

public class ColorPalette {
    /**
     * The order sets the layout: the picker cuts this array into pages of nine, so entry i sits on
     * page i / 9. The 27 entries fill exactly three pages, and these same ids are what selection
     * callbacks report.
     */
    public static final int[] colors = {
            R.color.white,
            R.color.media_sdk_0F0D0B,
            R.color.media_sdk_4A90E2,
            R.color.media_sdk_50E2C2,
            R.color.media_sdk_F8E71C,
            R.color.media_sdk_F5A623,
            R.color.media_sdk_D0021B,
            R.color.media_sdk_EE4D2D,
            R.color.media_sdk_BD10E0,
            R.color.media_sdk_262626,
            R.color.media_sdk_363636,
            R.color.media_sdk_555555,
            R.color.media_sdk_737373,
            R.color.media_sdk_999999,
            R.color.media_sdk_B2B2B2,
            R.color.media_sdk_C7C7C7,
            R.color.media_sdk_DBDBDB,
            R.color.media_sdk_EFEFEF,
            R.color.media_sdk_DA2E28,
            R.color.media_sdk_DF8A90,
            R.color.media_sdk_F8D5D5,
            R.color.media_sdk_F9DCB8,
            R.color.media_sdk_F6C58C,
            R.color.media_sdk_C99253,
            R.color.media_sdk_926641,
            R.color.media_sdk_3F2425,
            R.color.media_sdk_28482B
    };
}

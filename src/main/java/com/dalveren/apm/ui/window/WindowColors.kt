package com.dalveren.apm.ui.window

import android.graphics.Color

/**
 * Colours and sizes of the debug float window; paddings in dp, text sizes in sp.
 */
object WindowColors {
    /** Background of the big window. */
    val SCRIM_COLOR = Color.argb(0xCC, 0, 0, 0)

    const val OUTER_PADDING = 8f

    /** Colour of message titles. */
    val SHADOW_COLOR = Color.rgb(0x29, 0xA6, 0x00)

    /** Text size of the message rows. */
    const val INNER_PADDING = 10f

    /** Colour of message bodies. */
    const val UNSET_VALUE = Color.WHITE
}

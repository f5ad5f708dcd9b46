/*
 * Draws a horizontal row of small circle dots, one per page. The active page's dot uses the white
 * background and all others use grey.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.livechat.addon.util.ScreenUtils

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each dot is 6dp square with a 4dp margin on every side, so it occupies 14dp along the row.
     */
    private val dotSize = ScreenUtils.dpToPx(6f)
    private val dotMargin = ScreenUtils.dpToPx(4f)
    private val dots = mutableListOf<View>()

    /**
     * Appends num grey dots to any dots already added. A num of 0 or less adds none because 1..num
     * is empty.
     */
    fun setIndicators(num: Int) {
        for (i in 1..num) {
            val diode = View(context)
            diode.setBackgroundResource(R.drawable.grey_circle_bg)
            val params = LayoutParams(dotSize, dotSize).apply {
                leftMargin = dotMargin
                rightMargin = dotMargin
                topMargin = dotMargin
                bottomMargin = dotMargin
            }

            addView(diode, params)
            dots.add(diode)
        }
    }

    /**
     * Out-of-range indices are ignored. Only one dot changes per call, so the previous page must
     * be deactivated separately, as ImageBrowserView does in onItemHidden.
     */
    fun setPageActive(index: Int, active: Boolean) {
        if (index < 0 || index >= dots.size) return

        val view = dots[index]

        if (active) {
            view.setBackgroundResource(R.drawable.white_circle_bg)
        } else {
            view.setBackgroundResource(R.drawable.grey_circle_bg)
        }
    }
}

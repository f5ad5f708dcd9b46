/*
 * Converts sizes and reads screen dimensions from the system display metrics rather than from any
 * app or activity resources.
 */
package com.dalveren.sz.livechat.addon.util

import android.content.res.Resources
import android.util.TypedValue

object ScreenUtils {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dpToPx(dpValue: Float): Int {
        // toInt drops any fraction: at density 1.5, 7 dp gives 10.5, which becomes 10 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().displayMetrics).toInt()
    }

    /**
     * 获得屏幕高度
     */
    fun getScreenHeight(): Int {
        val dm = Resources.getSystem().displayMetrics
        return dm.heightPixels
    }

    /**
     * 获得屏幕宽度
     */
    fun getScreenWidth(): Int {
        val dm = Resources.getSystem().displayMetrics
        return dm.widthPixels
    }

    fun normalizePx(pxValue: Float): Int {
        // COMPLEX_UNIT_PX keeps the value as it is, so this only drops the fraction, for example
        // 3.9 becomes 3.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, pxValue, Resources.getSystem().displayMetrics).toInt()
    }
}

package com.dalveren.apm.base.utils

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

object SdkVersion {
    /**
     * Check SDK version about ICE_CREAM_SANDWICH and higher
     *
     * @return true if it is ICE_CREAM_SANDWICH
     *
     * @see android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    fun isAtLeastIceCreamSandwich(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
    }

    /**
     * Check SDK version about JELLY_BEAN and higher
     *
     * @return true if it is JELLY_BEAN
     *
     * @see android.os.Build.VERSION_CODES.JELLY_BEAN
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.JELLY_BEAN)
    fun isAtLeastJellyBean(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
    }

    /**
     * Check SDK version about JELLY_BEAN_MR1 and higher
     *
     * @return true if it is JELLY_BEAN_MR1
     *
     * @see android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun isAtLeastJellyBeanMr1(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
    }

    /**
     * Check SDK version about KITKAT and higher
     *
     * @return true if it is KITKAT
     *
     * @see android.os.Build.VERSION_CODES.KITKAT
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.KITKAT)
    fun isAtLeastKitKat(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }

    /**
     * Check SDK version about KITKAT WATCH and higher
     *
     * @return true if it is KITKAT WATCH
     *
     * @see Build.VERSION_CODES.KITKAT_WATCH
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.KITKAT_WATCH)
    fun isAtLeastKitKatWatch(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH
    }

    /**
     * Check SDK version about LOLLIPOP and higher
     *
     * @return true if it is LOLLIPOP
     *
     * @see Build.VERSION_CODES.LOLLIPOP
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.LOLLIPOP)
    fun isAtLeastLollipop(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    /**
     * Check SDK version about Marshmallow and higher
     *
     * @return true if it is Marshmallow
     *
     * @see Build.VERSION_CODES.M
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.M)
    fun isAtLeastMarshmallow(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * Check SDK version about Nougat and higher
     *
     * @return true if it is Nougat
     *
     * @see Build.VERSION_CODES.N
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N)
    fun isAtLeastNougat(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    /**
     * Check SDK version about Oreo and higher
     *
     * @return true if it is Oreo
     *
     * @see Build.VERSION_CODES.O
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
    fun isAtLeastOreo(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /**
     * Check SDK version about Pie and higher
     *
     * @return true if it is Pie
     *
     * @see Build.VERSION_CODES.P
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.P)
    fun isAtLeastPie(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    /**
     * Check SDK version about Q and higher
     *
     * @return true if it Q
     *
     * @see Build.VERSION_CODES.Q
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
    fun isAtLeastQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * True on R and on every later level.
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R)
    fun isAtLeastR(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    /**
     * Strict comparison, so this returns false on R itself and true only from the next level up.
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R)
    fun isAboveR(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R
    }
}

/*
 * Two static helpers that ignore their HotResUpdateInterface argument and always return an empty
 * string.
 */
package com.dalveren.bke.lib.hotupdate.res.manager;

import android.annotation.SuppressLint;

public final class HotResStubHelper {

    @SuppressLint("NewApi")
    public static String getEmptyTag(HotResUpdateInterface hotResUpdateInterface) {
        return "";
    }

    public static String getEmptyName(HotResUpdateInterface hotResUpdateInterface) {
        return "";
    }
}

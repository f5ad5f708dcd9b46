package com.dalveren.bke.lib.hotupdate.res.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in the theme a view's attributes name, as AppCompat's inflater does.
 */
public class ThemeContextHelper {

    /**
     * Returns context wrapped in the android:theme (when useAndroidTheme) or app:theme (when
     * useAppTheme) set in attrs; the context itself when none is set or it already has that theme.
     */
    public static Context themifyContext(Context context, AttributeSet attrs,
                                         boolean useAndroidTheme, boolean useAppTheme) {
        TypedArray a = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.View, 0, 0);
        int themeId = 0;
        if (useAndroidTheme) {
            themeId = a.getResourceId(androidx.appcompat.R.styleable.View_android_theme, 0);
        }
        if (useAppTheme && themeId == 0) {
            themeId = a.getResourceId(androidx.appcompat.R.styleable.View_theme, 0);
        }
        a.recycle();
        if (themeId != 0 && (!(context instanceof ContextThemeWrapper)
                || ((ContextThemeWrapper) context).getThemeResId() != themeId)) {
            context = new ContextThemeWrapper(context, themeId);
        }
        return context;
    }
}

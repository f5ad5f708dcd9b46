package com.dalveren.bke.bizbase.basecommon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of biz_toolbar, the toolbar that the bound screens include.
 */
public final class BizToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private BizToolbarBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BizToolbarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BizToolbarBinding(rootView);
    }
}

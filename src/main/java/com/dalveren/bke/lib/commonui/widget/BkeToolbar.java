package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar, set as the action bar by BaseActivity (layouts name it with id toolbar).
 */
public class BkeToolbar extends Toolbar {

    public BkeToolbar(@NonNull Context context) {
        super(context);
    }

    public BkeToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BkeToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

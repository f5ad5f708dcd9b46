package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The face outline over the camera preview on the facial verification screens.
 */
public class InvincibleImageView extends AppCompatImageView {

    public InvincibleImageView(Context context) {
        super(context);
    }

    public InvincibleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InvincibleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A FrameLayout subclass that adds no behaviour of its own; its three constructors pass straight
 * to FrameLayout's, so it can be built in code or inflated from XML.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomBlankView extends FrameLayout {


    public BottomBlankView(@NonNull Context context) {
        super(context);
    }

    public BottomBlankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBlankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}

/*
 * A RelativeLayout whose only job is to inflate the trimmer's video layout into itself when it is
 * constructed; it adds no behaviour of its own.
 */
package com.dalveren.sz.mediasdk.trim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MediaTrimVideoView extends RelativeLayout {
    private View rootView;

    /**
     * Called from the constructor. attachToRoot is true, so the layout's views become children
     * here and rootView refers to this view.
     */
    public void initView(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_view_trimer_video, this, true);
    }

    public MediaTrimVideoView(@NonNull Context context) {
        this(context, null);
    }

    public MediaTrimVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTrimVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }
}

package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * The camera's beauty panel: a slider that slides in from the bottom. It tells its listener when
 * it starts and ends showing or hiding, and each value the user picks (0 to 1).
 */
public class SSZBeautyView extends FrameLayout {

    private static final int MAX = 100;
    private static final long ANIM_MS = 200;

    private final SeekBar seekBar;
    private BeautyAnimListener listener;
    private int mode;
    private boolean enabled;

    public SSZBeautyView(Context context) {
        this(context, null);
    }

    public SSZBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onBeautyValueChanged(progress / (float) MAX);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnBeautyAnimCallback(BeautyAnimListener listener) {
        this.listener = listener;
    }

    /** The capture mode (1 photo, 2 video) and whether beauty is offered in it. */
    public void setMode(int mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }

    public void showBeautyPanel() {
        if (listener != null) {
            listener.onBeautyShowing();
        }
        setTranslationY(getHeight());
        animate().translationY(0).setDuration(ANIM_MS).withEndAction(() -> {
            if (listener != null) {
                listener.onBeautyShown();
            }
        }).start();
    }

    public void hideBeautyPanel() {
        animate().translationY(getHeight()).setDuration(ANIM_MS).withEndAction(() -> {
            if (listener != null) {
                listener.onBeautyHiding();
                listener.onBeautyHidden();
            }
        }).start();
    }

    /**
     * Told of the panel's show and hide steps and of the chosen value.
     */
    public interface BeautyAnimListener {
        void onBeautyShowing();

        void onBeautyShown();

        void onBeautyValueChanged(float beautyValue);

        void onBeautyHiding();

        void onBeautyHidden();
    }
}

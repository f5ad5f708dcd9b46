/*
 * Animates three dots in a staggered vertical wave and lets callers lift them by a drag fraction.
 * init inflates the dot layout and creates one translationY animator per dot. setUpAnimation then
 * gives each animator the same period, linear timing, endless repeats and growing start delays,
 * and chains them in set3 behind an empty set. showAnimate starts that chain, and stopAnimate
 * cancels the three animators directly.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

public class DialogDotView extends LinearLayout {

    /**
     * Peak offset of each dot; one wave goes 0, up by this much, 0, down by this much, 0.
     */
    private static final int AMPLITUDE = DisplayUtils.dp2px(3);
    /**
     * Milliseconds per full wave; with linear timing a dot reaches its top a quarter of the way
     * in, so on the first pass dot 1 peaks at 50 + 100 = 150 ms, dot 2 at 250 ms and dot 3 at 350
     * ms.
     */
    private static final int WAVE_PERIOD = 400;

    private ImageView mDot1;
    private ImageView mDot2;
    private ImageView mDot3;

    private ObjectAnimator mDotsWaveAnimator1;
    private ObjectAnimator mDotsWaveAnimator2;
    private ObjectAnimator mDotsWaveAnimator3;

    private AnimatorSet set3;
    private AnimatorSet set2;
    private AnimatorSet set;
    private LinearInterpolator linearInterpolator;

    public DialogDotView(Context context) {
        super(context);
        init();
    }

    public DialogDotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DialogDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the chain only if set3 is null; init has already built it, so this is normally a
     * plain return.
     */
    private AnimatorSet getDotsAnimation() {
        if (set3 == null) {
            setUpAnimation();
        }
        return set3;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.bke_lib_ui_layout_dots, this);
        mDot1 = findViewById(R.id.iv_dot1);
        mDot2 = findViewById(R.id.iv_dot2);
        mDot3 = findViewById(R.id.iv_dot3);

        mDotsWaveAnimator1 = ObjectAnimator
                .ofFloat(mDot1, View.TRANSLATION_Y, 0, -AMPLITUDE, 0, AMPLITUDE, 0);
        mDotsWaveAnimator2 = ObjectAnimator
                .ofFloat(mDot2, View.TRANSLATION_Y, 0, -AMPLITUDE, 0, AMPLITUDE, 0);
        mDotsWaveAnimator3 = ObjectAnimator
                .ofFloat(mDot3, View.TRANSLATION_Y, 0, -AMPLITUDE, 0, AMPLITUDE, 0);
        linearInterpolator = new LinearInterpolator();

        setUpAnimation();
    }

    /**
     * The three animators play together in set2, and set3 runs set2 after the empty set; existing
     * sets are reused rather than created again.
     */
    private void setUpAnimation() {
        if (set == null) {
            set = new AnimatorSet();
        }
        mDotsWaveAnimator1.setDuration(WAVE_PERIOD).setStartDelay(50);
        mDotsWaveAnimator2.setDuration(WAVE_PERIOD).setStartDelay(150);
        mDotsWaveAnimator3.setDuration(WAVE_PERIOD).setStartDelay(250);

        mDotsWaveAnimator1.setInterpolator(linearInterpolator);
        mDotsWaveAnimator2.setInterpolator(linearInterpolator);
        mDotsWaveAnimator3.setInterpolator(linearInterpolator);

        mDotsWaveAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        mDotsWaveAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        mDotsWaveAnimator3.setRepeatCount(ValueAnimator.INFINITE);

        if (set2 == null) {
            set2 = new AnimatorSet();
        }
        set2.playTogether(mDotsWaveAnimator1, mDotsWaveAnimator2, mDotsWaveAnimator3);

        if (set3 == null) {
            set3 = new AnimatorSet();
        }
        set3.playSequentially(
                set,
                set2);
    }


    /**
     * y scales the lift. offset is half of (measured height − 8 dp); dot 2 rises offset/2·y, dot 3
     * rises offset·y, and dot 1 stays put. With a 48 px height and 8 dp = 16 px, offset is 16, so
     * y = 1 lifts dot 2 by 8 px and dot 3 by 16 px.
     */
    public void onDrag(float y) {
        float offset = getMeasuredHeight() - DisplayUtils.dp2px(8);
        offset /= 2f;
        mDot2.setTranslationY(-offset / 2 * y);
        mDot3.setTranslationY(-offset * y);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    public void showAnimate() {
        getDotsAnimation().start();
    }

    /**
     * Cancelling leaves each dot where its wave stopped; setY(0) then sets translationY to minus
     * the dot's top, which places the dot at this layout's top edge.
     */
    public void stopAnimate() {
        mDotsWaveAnimator1.cancel();
        mDotsWaveAnimator2.cancel();
        mDotsWaveAnimator3.cancel();

        mDot1.setY(0);
        mDot2.setY(0);
        mDot3.setY(0);
    }
}

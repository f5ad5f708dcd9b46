/*
 * Draws a floating hint over a single ArrayEditText child, using Material's CollapsingTextHelper
 * to move and resize the hint between an expanded position inside the field and a collapsed
 * position near its top. On the first layout, child 0 is bound as the edit text and given a focus
 * listener. Each layout then measures that child's bounds, passes expanded and collapsed
 * rectangles to the helper, and animates toward the state that matches the current focus and text.
 * The hint text, colour and collapsed size come from XML attributes in the constructor, and the
 * expanded size follows the edit text's own text size.
 */
package com.dalveren.bke.lib.commonui.widget.textinput;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.internal.DescendantOffsetUtils;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

@SuppressLint("RestrictedApi")
public class ArrayTextInputLayout extends LinearLayout {

    /**
     * Length of the hint transition in milliseconds.
     */
    private static final int ANIMATION_DURATION = 167;
    /**
     * Converted to pixels once, when the class loads; it pushes the collapsed hint's top edge down
     * by this amount from the edit text's top.
     */
    private static final int HINT_PADDING = DisplayUtils.dp2px(10);

    /**
     * Holds the hint text, colours, sizes, bounds and the current expansion fraction; draw()
     * renders it on top of the children.
     */
    public final CollapsingTextHelper collapsingTextHelper = new CollapsingTextHelper(this);
    /**
     * Reused on every layout to receive the edit text's rectangle without allocating.
     */
    private final Rect bounds = new Rect();
    /**
     * Shared scratch rectangle returned by both getCollapsedBounds and getExpandedBounds, so each
     * result must be handed to the helper before the other method is called.
     */
    private final Rect tmpRect = new Rect();
    private ValueAnimator hintAnimator;
    private ArrayEditText editText;

    public ArrayTextInputLayout(Context context) {
        this(context, null);
    }

    public ArrayTextInputLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrayTextInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrayTextInputLayout);
        String hint = typedArray.getString(
                R.styleable.ArrayTextInputLayout_android_hint);
        // Gray is used when no hint colour attribute is set, and the same colour is used for both
        // collapsed and expanded hints.
        int hintTextColor = typedArray.getColor(R.styleable.ArrayTextInputLayout_bke_hintTextColor, Color.GRAY);

        // Default collapsed hint size is 12sp converted through spToPx.
        float collapsedTextSize = typedArray.getDimension(R.styleable.ArrayTextInputLayout_bke_collapsedTextSize, spToPx(12));

        typedArray.recycle();
        setHintTextColor(hintTextColor);
        setHintInternal(hint);
        setCollapsedTextSize(collapsedTextSize);

    }

    /**
     * Uses the system-wide scaledDensity rather than this view's context; with a scaledDensity of
     * 2.0, 12sp becomes 24px.
     */
    public float spToPx(final float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return spValue * fontScale;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Binding waits until layout so that the child inflated from XML exists; it happens only
        // once, while editText is still null.
        if (null == editText) {
            bindEditText();
        }

        final Rect rect = bounds;
        // Fills rect with the edit text's bounds expressed in this layout's coordinates.
        DescendantOffsetUtils.getDescendantRect(this, editText, rect);

        collapsingTextHelper.setExpandedTextGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        collapsingTextHelper.setCollapsedTextGravity(Gravity.TOP | Gravity.LEFT);

        // Collapsed state
        collapsingTextHelper.setCollapsedBounds(getCollapsedBounds(rect));

        // Expanded
        collapsingTextHelper.setExpandedBounds(getExpandedBounds(rect));

        // Bounds and gravities must all be set before recalculate so the helper positions the hint
        // from the new values.
        collapsingTextHelper.recalculate();
        // Runs on every layout so the hint matches the current focus and text; animateToFraction
        // returns early when the fraction already matches, so repeated layouts do not restart the
        // animation.
        onFocusChanged(editText, editText.hasFocus());
    }

    private void setCollapsedTextSize(float collapsedTextSize) {
        collapsingTextHelper.setCollapsedTextSize(collapsedTextSize);
    }

    private void setHintInternal(CharSequence hint) {
        collapsingTextHelper.setText(hint);
    }

    private void setHintTextColor(@ColorInt int textColor) {
        ColorStateList colorStateList = ColorStateList.valueOf(textColor);
        collapsingTextHelper.setCollapsedTextColor(colorStateList);
        collapsingTextHelper.setExpandedTextColor(colorStateList);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        collapsingTextHelper.draw(canvas);
    }

    private void onFocusChanged(View view, boolean focused) {
        // Fraction 0 (hint expanded inside the field) only when the field is unfocused and empty;
        // focus or any text gives fraction 1 (collapsed).
        if (!focused && 0 >= editText.getTextLength()) {
            animateToFraction(0F);
        } else {
            animateToFraction(1F);
        }
    }

    private void applyAnimatedFraction(ValueAnimator animation) {
        float animatedFraction = (float) animation.getAnimatedValue();
        collapsingTextHelper.setExpansionFraction(animatedFraction);
    }

    private void animateToFraction(final float fraction) {
        // Exact float comparison is enough here because the fraction only ever targets 0 or 1 and
        // the animator ends on those values.
        if (collapsingTextHelper.getExpansionFraction() == fraction) {
            return;
        }
        if (null == hintAnimator) {
            initHintAnimator();
        }

        // Starting from the helper's current fraction lets a reversal mid-animation continue
        // smoothly from where the hint is.
        hintAnimator.setFloatValues(collapsingTextHelper.getExpansionFraction(), fraction);
        hintAnimator.start();
    }

    private void bindEditText(){
        if (null != hintAnimator) {
            // Throws once the hint animator exists; the animator is created by the first
            // animateToFraction, which runs after the first bind.
            throw new IllegalStateException("please do not bind ArrayEditText again");
        }

        // Child 0 must be an ArrayEditText, otherwise the cast throws.
        editText = (ArrayEditText) getChildAt(0);
        // Setting this replaces any focus listener already on the child, since a view holds only
        // one.
        editText.setOnFocusChangeListener((view, focused) -> {
            onFocusChanged(view, focused);
        });

        float textSize = editText.getTextSize();
        // The expanded hint takes the edit text's own text size, so it sits inside the field like
        // its text would.
        collapsingTextHelper.setExpandedTextSize(textSize);
    }

    @NonNull
    private Rect getCollapsedBounds(@NonNull Rect bounds) {
        Rect rect = tmpRect;
        // The collapsed hint shares the edit text's left, right and bottom edges and only its top
        // moves down by HINT_PADDING.
        rect.top = bounds.top + HINT_PADDING;
        rect.bottom = bounds.bottom;
        rect.left = bounds.left;
        rect.right = bounds.right;
        return rect;
    }

    @NonNull
    private Rect getExpandedBounds(@NonNull Rect bounds) {
        Rect rect = tmpRect;
        // The expanded hint fills the edit text's full rectangle unchanged.
        rect.top = bounds.top;
        rect.bottom = bounds.bottom;
        rect.left = bounds.left;
        rect.right = bounds.right;
        return rect;
    }

    private void initHintAnimator() {
        if (null != hintAnimator) {
            throw new IllegalStateException("please do not init animate again");
        }

        hintAnimator = new ValueAnimator();
        hintAnimator.setInterpolator(com.google.android.material.animation.AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        hintAnimator.setDuration(ANIMATION_DURATION);
        // Each animation frame copies the animated value into the helper as the new expansion
        // fraction.
        hintAnimator.addUpdateListener(animation -> applyAnimatedFraction(animation));
    }
}

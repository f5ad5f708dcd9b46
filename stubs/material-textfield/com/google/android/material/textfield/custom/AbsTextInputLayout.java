// Stand-in for the text-field fork of Material Components the project used (not served): a text
// input layout around any entry view type, with an outlined box, an error line and an end icon
// (password toggle or clear text). Only the members the project's subclasses use.
package com.google.android.material.textfield.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Text input layout over an entry view of type T; subclasses tell how to read and change T.
 */
public abstract class AbsTextInputLayout<T extends View> extends LinearLayout {

    public static final int END_ICON_NONE = 0;
    public static final int END_ICON_PASSWORD_TOGGLE = 1;
    public static final int END_ICON_CLEAR_TEXT = 2;
    public static final int BOX_BACKGROUND_NONE = 0;
    public static final int BOX_BACKGROUND_OUTLINE = 2;

    /**
     * Whether the entry has focus, as the subclass last recorded it.
     */
    protected boolean entryFocused;
    private final FrameLayout box;
    private final ImageButton endIcon;
    private final TextView errorView;
    private final GradientDrawable boxBackground = new GradientDrawable();
    private T entry;
    private int boxBackgroundMode = BOX_BACKGROUND_OUTLINE;
    private int boxStrokeWidth;
    private int boxStrokeWidthFocused;
    private int endIconMode = END_ICON_NONE;
    private boolean errorEnabled;
    private boolean defaultPasswordInputConfig = true;
    private Drawable errorIconDrawable;

    public AbsTextInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public AbsTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        boxStrokeWidth = Math.round(density);
        boxStrokeWidthFocused = Math.round(2 * density);
        box = new FrameLayout(context);
        endIcon = new ImageButton(context);
        endIcon.setBackground(null);
        endIcon.setVisibility(GONE);
        box.addView(endIcon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        errorView = new TextView(context);
        errorView.setVisibility(GONE);
        super.addView(box, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateBox();
    }

    // The entry accessors a subclass implements for its entry type.

    public abstract Class getEntryClass();

    public abstract void setEntryMaxWidth(T entry, int maxPixels);

    public abstract void setEntryMinWidth(T entry, int minPixels);

    public abstract void setEntryCompoundDrawables(T entry, Drawable left, Drawable top, Drawable right, Drawable bottom);

    public abstract Drawable[] getEntryCompoundDrawables(T entry);

    public abstract void setEntryHint(T entry, CharSequence hint);

    public abstract CharSequence getEntryHint(T entry);

    public abstract ColorStateList getEntryHintTextColors(T entry);

    public abstract void setEntryTransformationMethod(T entry, TransformationMethod method);

    public abstract TransformationMethod getEntryTransformationMethod(T entry);

    public abstract int getEntryLineCount(T entry);

    public abstract void addEntryTextWatcher(T entry, AdaptTextWatcher watcher);

    public abstract void removeEntryTextWatcher(T entry, AdaptTextWatcher watcher);

    public abstract void clearEntryText(T entry);

    public abstract int getEntrySelectionEnd(T entry);

    public abstract void setEntrySelection(T entry, int index);

    public abstract int getEntryPaddingLeft(T entry);

    public abstract int getEntryPaddingTop(T entry);

    public abstract int getEntryPaddingRight(T entry);

    public abstract int getEntryPaddingBottom(T entry);

    public abstract int getEntryGravity(T entry);

    public abstract int getEntryInputType(T entry);

    public abstract int getEntryTextLength(T entry);

    public abstract float getEntryTextSize(T entry);

    public abstract Typeface getEntryTypeface(T entry);

    /**
     * The entry view, once added.
     */
    @Nullable
    public T getEditText() {
        return entry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (entry == null && getEntryClass().isInstance(child)) {
            entry = (T) child;
            box.addView(child, 0, new FrameLayout.LayoutParams(params));
            addEntryTextWatcher(entry, new AdaptTextWatcher() {
                @Override
                public void beforeTextChanged() {
                }

                @Override
                public void onTextChanged(int length) {
                    if (endIconMode == END_ICON_CLEAR_TEXT) {
                        setClearIconVisibility(entryFocused && length > 0 ? VISIBLE : GONE);
                    }
                }
            });
            if (defaultPasswordInputConfig && endIconMode == END_ICON_NONE
                    && isPasswordInputType(getEntryInputType(entry))) {
                setEndIconMode(END_ICON_PASSWORD_TOGGLE);
            }
        } else {
            super.addView(child, index, params);
        }
    }

    /**
     * Password text, number password and web password input types.
     */
    protected boolean isPasswordInputType(int inputType) {
        int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public void setDefaultPasswordInputConfig(boolean enabled) {
        defaultPasswordInputConfig = enabled;
    }

    public int getBoxBackgroundMode() {
        return boxBackgroundMode;
    }

    public void setBoxBackgroundMode(int boxBackgroundMode) {
        this.boxBackgroundMode = boxBackgroundMode;
        updateBox();
    }

    public void setBoxStrokeWidth(int width) {
        boxStrokeWidth = width;
        updateBox();
    }

    public void setBoxStrokeWidthFocused(int width) {
        boxStrokeWidthFocused = width;
        updateBox();
    }

    private void updateBox() {
        if (boxBackgroundMode == BOX_BACKGROUND_NONE) {
            box.setBackground(null);
            return;
        }
        int width = entryFocused ? boxStrokeWidthFocused : boxStrokeWidth;
        boxBackground.setStroke(width, errorView.getVisibility() == VISIBLE ? 0xFFE53935 : 0xFF9E9E9E);
        box.setBackground(boxBackground);
    }

    /**
     * Shows the error line with the text (and the error colour on the box); empty text hides it.
     */
    public void setError(@Nullable CharSequence errorText) {
        boolean show = errorText != null && errorText.length() > 0;
        if (show && !errorEnabled) {
            setErrorEnabled(true);
        }
        errorView.setText(errorText);
        errorView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, show ? errorIconDrawable : null, null);
        errorView.setVisibility(show ? VISIBLE : GONE);
        updateBox();
    }

    @Nullable
    public CharSequence getError() {
        return errorView.getVisibility() == VISIBLE ? errorView.getText() : null;
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) {
            errorView.setText(null);
            errorView.setVisibility(GONE);
            updateBox();
        }
    }

    public void setErrorIconDrawable(@Nullable Drawable drawable) {
        errorIconDrawable = drawable;
    }

    public int getEndIconMode() {
        return endIconMode;
    }

    /**
     * Password toggle switches the entry between masked and plain; clear text empties it.
     */
    public void setEndIconMode(int mode) {
        endIconMode = mode;
        endIcon.setOnClickListener(mode == END_ICON_NONE ? null : v -> {
            if (entry == null) {
                return;
            }
            if (endIconMode == END_ICON_CLEAR_TEXT) {
                clearEntryText(entry);
            } else if (endIconMode == END_ICON_PASSWORD_TOGGLE) {
                int selection = getEntrySelectionEnd(entry);
                boolean masked = getEntryTransformationMethod(entry) != null;
                setEntryTransformationMethod(entry, masked ? null
                        : android.text.method.PasswordTransformationMethod.getInstance());
                if (selection >= 0) {
                    setEntrySelection(entry, selection);
                }
                refreshEndIconDrawableState();
            }
        });
        endIcon.setVisibility(mode == END_ICON_PASSWORD_TOGGLE ? VISIBLE : GONE);
    }

    public void setEndIconDrawable(@DrawableRes int resId) {
        endIcon.setImageResource(resId);
    }

    public void setEndIconOnClickListener(@Nullable View.OnClickListener listener) {
        endIcon.setOnClickListener(listener);
    }

    /**
     * Shows the clear icon (in clear-text mode) when visibility is VISIBLE.
     */
    public void setClearIconVisibility(int visibility) {
        if (endIconMode == END_ICON_CLEAR_TEXT) {
            endIcon.setVisibility(visibility);
        }
    }

    /**
     * Marks the end icon checked while the entry shows plain text.
     */
    public void refreshEndIconDrawableState() {
        boolean plain = entry != null && getEntryTransformationMethod(entry) == null;
        endIcon.setActivated(plain);
        endIcon.refreshDrawableState();
    }
}

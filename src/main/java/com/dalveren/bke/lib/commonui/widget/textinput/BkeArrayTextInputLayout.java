/*
 * Extends the ArrayEditText-backed input layout with an error indicator, a password visibility
 * toggle and pluggable focus and end-icon callbacks. A LinearLayout child is treated as the
 * indicator area: setting a non-empty error shows it with a background colour and a box stroke,
 * while clearing the error or disabling errors hides it and zeroes the stroke. When a
 * password-type ArrayEditText is added and the end icon mode is 1, the end icon switches the text
 * between masked and plain. A FocusChangeDelegate receives focus events once
 * setOnEditTextFocusChangeDelegate has been called, and the same events also control the clear
 * icon.
 */
package com.dalveren.bke.lib.commonui.widget.textinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;

import java.lang.reflect.Field;

public class BkeArrayTextInputLayout extends AdaptTextInputLayout {
    private final String tag = "BkeArrayTextInputLayout";
    private View indicatorArea = null;
    /**
     * A unique marker object set as the tag of the indicator view when it is added through
     * addView(child, width, height).
     */
    private final Object indicatorTag = new Object();
    /**
     * Created lazily and then reused, so every edit text attached through the delegate setter gets
     * the same listener instance.
     */
    private View.OnFocusChangeListener focusChangeListener = null;
    public BkeArrayTextInputLayout.FocusChangeDelegate focusChangeDelegate;
    private BkeArrayTextInputLayout.EndIconClickListener endIconClickListener;
    /**
     * Box stroke width applied while an error is shown; it defaults to 1dp.
     */
    public final int strokeWidth;
    public final int indicatorBackgroundColor;

    public interface FocusChangeDelegate {
        void onFocusChange(View view, boolean hasFocus);
    }

    public BkeArrayTextInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public BkeArrayTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.textInputStyle);
    }

    /**
     * Reads this layout's attributes with the given default style, so theme-provided values apply
     * when XML leaves them unset.
     */
    public BkeArrayTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BkeTextInputLayout, defStyleAttr, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.BkeTextInputLayout_bke_strokeWidth, DisplayUtils.dp2px(context, 1));
        indicatorBackgroundColor = a.getColor(R.styleable.BkeTextInputLayout_bke_indicatorBackgroundColor,
                Color.parseColor("#FFF4F4"));
        boolean showErrorIcon = a.getBoolean(R.styleable.BkeTextInputLayout_bke_showErrorIconEnabled, true);
        // A false attribute removes the error icon by clearing its drawable; true leaves the base
        // layout's icon as it is.
        if (!showErrorIcon) {
            setErrorIconDrawable(null);
        }
        boolean defaultPasswordInputConfig = a.getBoolean(R.styleable.BkeTextInputLayout_bke_defaultPasswordInputConfig, true);
        setDefaultPasswordInputConfig(defaultPasswordInputConfig);
        a.recycle();
    }

    /**
     * Static accessor used from the end icon's anonymous click listener to read the optional
     * external callback.
     */
    public static BkeArrayTextInputLayout.EndIconClickListener getEndIconClickListener(BkeArrayTextInputLayout bkeTextInputLayout) {
        return bkeTextInputLayout.endIconClickListener;
    }

    private void hideIndicatorArea() {
        // Both stroke widths drop to 0 so no box outline is drawn while there is no error.
        setBoxStrokeWidth(0);
        setBoxStrokeWidthFocused(0);
        findIndicatorArea();
        if (null != indicatorArea) {
            indicatorArea.setVisibility(View.GONE);
        }
    }

    private static boolean isPasswordInputType(EditText editText) {
        // Treats both masked and visible password input types as passwords; a null view is never
        // one.
        return editText != null && (BkeEditText.isPasswordInputType(editText.getInputType())
                || BkeEditText.isVisiblePasswordInputType(editText.getInputType()));
    }

    private void onEditTextFocusChange(View v, boolean hasFocus) {
        AdapterCore.getLogHandler().d(tag, "onFocusChange EditText");
        // Updates the base layout's focus flag before the clear icon and delegate run, so both see
        // the new state.
        entryFocused = hasFocus;
        // The clear icon shows only when the field is focused and holds at least one character;
        // the edit text is assumed present here.
        setClearIconVisibility(hasFocus && getEditText().getTextLength() > 0 ? VISIBLE : GONE);
        if (null != focusChangeDelegate) {
            focusChangeDelegate.onFocusChange(v, hasFocus);
        }
    }

    private void showIndicatorArea() {
        AdapterCore.getLogHandler().d(tag, "showIndicatorArea");
        setBoxStrokeWidth(strokeWidth);
        setBoxStrokeWidthFocused(strokeWidth);
        findIndicatorArea();
        if (null != indicatorArea) {
            AdapterCore.getLogHandler().d(tag, "null != indicatorArea");
            indicatorArea.setVisibility(View.VISIBLE);

            // The background colour is reapplied every time the area is shown.
            indicatorArea.setBackgroundColor(indicatorBackgroundColor);
        }
    }

    private void ensureFocusListener() {
        if (null == focusChangeListener) {
            focusChangeListener = (v, hasFocus) -> onEditTextFocusChange(v, hasFocus);
        }
    }

    private void findIndicatorArea() {
        // An area already found is kept; otherwise the first LinearLayout child becomes the
        // indicator area.
        if (indicatorArea != null) {

        } else {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof LinearLayout) {
                    indicatorArea = getChildAt(i);
                    break;
                }
            }
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        // Any LinearLayout added this way becomes the indicator area, replacing one found earlier,
        // and is marked with indicatorTag.
        if (child instanceof LinearLayout) {
            indicatorArea = child;
            indicatorArea.setTag(indicatorTag);
        }
        super.addView(child, width, height);
    }

    @Override
    public void setBoxBackgroundMode(int boxBackgroundMode) {
        AdapterCore.getLogHandler().d(tag, "setBoxBackgroundMode current = " + getBoxBackgroundMode() + " new = " + boxBackgroundMode);
        super.setBoxBackgroundMode(boxBackgroundMode);
    }

    @Override
    public void setError(@Nullable CharSequence errorText) {
        AdapterCore.getLogHandler().d(tag, "setError:" + errorText);
        // Null and empty text both count as no error and hide the indicator; the indicator is
        // updated before the base layout handles the error.
        if (TextUtils.isEmpty(errorText)) {
            hideIndicatorArea();
        } else {
            showIndicatorArea();
        }
        super.setError(errorText);
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        // Hiding runs after the base layout disables errors, so the zero stroke width is what
        // stays in place.
        if (!enabled) {
            hideIndicatorArea();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        if (child instanceof LinearLayout) {
            indicatorArea = child;
        }
        super.addView(child, index, params);

        // The password toggle is wired only for an ArrayEditText with a password input type while
        // the end icon mode is 1.
        if (child instanceof ArrayEditText && isPasswordInputType(((ArrayEditText) child).getInputType()) && 1 == getEndIconMode()) {
            setEndIconDrawable(R.drawable.bke_password_eye);
            setEndIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayEditText editText = getEditText();
                    if (null != editText) {
                        // The cursor position is read before the transformation changes so it can
                        // be restored afterward; -1 means there is no position to restore.
                        int cursorIndex = getEntrySelectionEnd(editText);
                        TransformationMethod method = editText.getTransformationMethod();
                        // Any transformation other than the password mask, including none, is
                        // replaced by the mask, so each click alternates between masked and plain.
                        if (method instanceof PasswordMaskTransformation) {
                            editText.setTransformationMethod(null);
                        } else {
                            editText.setTransformationMethod(PasswordMaskTransformation.getInstance());
                        }

                        if (cursorIndex >= 0) {
                            setEntrySelection(editText, cursorIndex);
                        }
                        // Refreshes the icon so its drawable state reflects the new masking.
                        refreshEndIconDrawableState();
                    }
                    // The external callback runs after the masking has already been toggled.
                    if (getEndIconClickListener(BkeArrayTextInputLayout.this) != null) {
                        getEndIconClickListener(BkeArrayTextInputLayout.this).onEndIconClick();
                    }
                }
            });

            ArrayTextView editText = (ArrayTextView) getEditText();

            if (null != editText) {
                // A newly added password field starts out masked.
                editText.setTransformationMethod(PasswordMaskTransformation.getInstance());
            }
        }
    }

    public void setOnEditTextFocusChangeDelegate(BkeArrayTextInputLayout.FocusChangeDelegate focusChangeDelegate) {
        this.focusChangeDelegate = focusChangeDelegate;
        ensureFocusListener();
        // If no edit text exists yet, the delegate is stored but no listener is attached and only
        // a warning is logged.
        if (null != getEditText()) {
            getEditText().setOnFocusChangeListener(focusChangeListener);
        } else {
            AdapterCore.getLogHandler().w(tag, "getEditText() is null~, please check it!");
        }
    }

    public interface EndIconClickListener {
        void onEndIconClick();
    }

    public void setOnEndIconClickListener(BkeArrayTextInputLayout.EndIconClickListener endIconClickListener) {
        this.endIconClickListener = endIconClickListener;
    }

    public Object getSuperFieldValue(Object obj, String feild) {
        Object valueObj = null;
        try {
            // Looks only at the fields declared on the immediate superclass of obj's runtime
            // class, not on obj's own class or higher ancestors; any failure, such as a missing
            // field, leaves the result null.
            Field fieldInfo = obj.getClass().getSuperclass().getDeclaredField(feild);
            fieldInfo.setAccessible(true);
            valueObj = fieldInfo.get(obj);

        } catch (Exception e) {
        }
        return valueObj;
    }
}

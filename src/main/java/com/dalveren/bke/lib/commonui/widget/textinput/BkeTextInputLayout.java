/*
 * A TextInputLayout that ties its error display to a child LinearLayout used as an indicator area
 * and to the box stroke. A non-empty error shows the area with its background color and a stroke
 * of strokeWidth; an empty error, or disabling errors, hides the area and sets the stroke to 0. It
 * can route the edit text's focus changes to a delegate, showing the clear-text end icon only
 * while the field is focused and holds text. When a hidden-password EditText is added and no end
 * icon was configured, it installs a toggle that swaps PasswordMaskTransformation on and off and
 * then notifies an optional EndIconClickListener.
 */
package com.dalveren.bke.lib.commonui.widget.textinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.textfield.TextInputLayout;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.lang.reflect.Field;

public class BkeTextInputLayout extends TextInputLayout {
    public final String TAG = "BkeTextInputLayout";
    /**
     * Stroke width in px used while an error shows: bke_strokeWidth, or 1 dp by default.
     */
    public final int strokeWidth;

    /**
     * Receives the edit text's focus changes after this layout has updated the clear icon.
     */
    static public interface FocusChangeDelegate {
        void onFocusChange(View view, boolean hasFocus);
    }

    /**
     * Called after each tap on the password toggle installed in addView(View, int,
     * ViewGroup.LayoutParams), once the mask has been switched.
     */
    static public interface EndIconClickListener {
        void onEndIconClick();
    }

    private EndIconClickListener endIconClickListener;

    public final int indicatorBackgroundColor;
    /**
     * The first LinearLayout child, set when such a child is added or found by findIndicatorArea;
     * it is null until then.
     */
    private View indicatorArea = null;
    private final Object tagKey = new Object();
    /**
     * Created once by ensureFocusListener and reused each time a delegate is set.
     */
    private View.OnFocusChangeListener focusListener = null;
    /**
     * Whether the edit text has focus, as last reported to onEditTextFocusChange.
     */
    private boolean onFocus;
    /**
     * Whether a password edit text added to this layout gets the password toggle end icon.
     */
    private boolean defaultPasswordInputConfig = true;
    public BkeTextInputLayout.FocusChangeDelegate focusChangeDelegate;

    public BkeTextInputLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public BkeTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.textInputStyle);
    }

    public BkeTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BkeTextInputLayout, defStyleAttr, 0);
        // Read with defStyleAttr, so the layout's style can supply these values.
        this.strokeWidth = a.getDimensionPixelSize(R.styleable.BkeTextInputLayout_bke_strokeWidth, DisplayUtils.dp2px(context,1f));
        this.indicatorBackgroundColor = a.getColor(R.styleable.BkeTextInputLayout_bke_indicatorBackgroundColor, Color.parseColor("#FFF4F4"));
        // When bke_showErrorIconEnabled is false, the error icon drawable is cleared.
        if (!a.getBoolean(R.styleable.BkeTextInputLayout_bke_showErrorIconEnabled, true)) {
            setErrorIconDrawable(null);
        }
        setDefaultPasswordInputConfig(a.getBoolean(R.styleable.BkeTextInputLayout_bke_defaultPasswordInputConfig, true));
        a.recycle();
    }

    public void setDefaultPasswordInputConfig(boolean enabled) {
        this.defaultPasswordInputConfig = enabled;
    }

    /**
     * Shows or hides the end icon when it is the clear-text icon.
     */
    private void setClearIconVisibility(int visibility) {
        // In any other end icon mode this does nothing, so focus changes never hide a password
        // toggle.
        if (getEndIconMode() == END_ICON_CLEAR_TEXT) {
            setEndIconVisible(visibility == View.VISIBLE);
        }
    }

    private void onEditTextFocusChange(View view, boolean hasFocus) {
        AdapterCore.getLogHandler().debug(TAG, "onFocusChange EditText");
        onFocus = hasFocus;
        // The clear icon is visible only while the edit text has focus and holds text. getEditText
        // is non-null here because setOnEditTextFocusChangeDelegate attaches this listener only to
        // an existing edit text.
        setClearIconVisibility(hasFocus && !TextUtils.isEmpty(getEditText().getText()) ? View.VISIBLE : View.GONE);
        if (null != this.focusChangeDelegate) {
            focusChangeDelegate.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        // A LinearLayout child becomes the indicator area and is tagged with this layout's private
        // key.
        if (child instanceof LinearLayout) {
            indicatorArea = child;
            child.setTag(tagKey);
        }
        super.addView(child, width, height);
    }

    @Override
    public void setBoxBackgroundMode(int boxBackgroundMode) {
        AdapterCore.getLogHandler().debug(TAG, "setBoxBackgroundMode current = " + getBoxBackgroundMode() + " new = " + boxBackgroundMode);
        super.setBoxBackgroundMode(boxBackgroundMode);
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        AdapterCore.getLogHandler().debug(TAG, "setError:" + error);
        // Null and empty errors both hide the area, and the area is switched before super.setError
        // runs.
        if (TextUtils.isEmpty(error)) {
            hideIndicatorArea();
        } else {
            showIndicatorArea();
        }
        super.setError(error);
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        // Only disabling hides the area; enabling leaves it as it is until an error is set.
        if (!enabled) {
            hideIndicatorArea();
        }
    }

    private void showIndicatorArea() {
        AdapterCore.getLogHandler().debug(TAG, "showIndicatorArea");
        // The normal and focused strokes both take strokeWidth, so the box outline is drawn only
        // while an error shows; hideIndicatorArea sets both back to 0.
        setBoxStrokeWidth(strokeWidth);
        setBoxStrokeWidthFocused(strokeWidth);
        findIndicatorArea();
        if (null != indicatorArea) {
            AdapterCore.getLogHandler().debug(TAG, "null != indicatorArea");
            indicatorArea.setVisibility(View.VISIBLE);
            indicatorArea.setBackgroundColor(indicatorBackgroundColor);
        }
    }

    private void hideIndicatorArea() {
        setBoxStrokeWidth(0);
        setBoxStrokeWidthFocused(0);
        findIndicatorArea();
        if (null != indicatorArea) {
            indicatorArea.setVisibility(View.GONE);
        }
    }

    private void ensureFocusListener() {
        if (null == focusListener) {
            focusListener = (view, hasFocus) -> onEditTextFocusChange(view, hasFocus);
        }
    }

    /**
     * Replaces any focus listener already on the edit text. The edit text must already be
     * attached; otherwise only the delegate is stored and a warning is logged.
     */
    public void setOnEditTextFocusChangeDelegate(BkeTextInputLayout.FocusChangeDelegate delegate) {
        this.focusChangeDelegate = delegate;
        ensureFocusListener();
        if (null != getEditText()) {
            getEditText().setOnFocusChangeListener(focusListener);
        } else {
            AdapterCore.getLogHandler().warn(TAG, "getEditText() is null~, please check it!");
        }

    }

    public void setOnEndIconClickListener(BkeTextInputLayout.EndIconClickListener listener) {
        this.endIconClickListener = listener;
    }

    /**
     * Same precondition as the focus delegate: without an attached edit text, the watcher is
     * dropped and a warning is logged.
     */
    public void addEditTextWatcher(TextWatcher watcher) {
        if (null != getEditText()) {
            getEditText().addTextChangedListener(watcher);
        } else {
            AdapterCore.getLogHandler().warn(TAG, "getEditText() is null~, please check it!");
        }
    }

    private void findIndicatorArea() {
        // Cached after the first hit. The scan covers direct children only and takes the first
        // LinearLayout.
        if (null != indicatorArea) {
            return;
        }

        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof LinearLayout) {
                indicatorArea = child;
                break;
            }
        }
    }

    /**
     * Looks the field up only on the immediate superclass of the object's runtime class, which is
     * TextInputLayout for a BkeTextInputLayout. Any failure, such as a missing field, is logged
     * and yields null.
     */
    public Object readSuperclassField(Object object, String fieldName) {
        Object field = null;
        try {
            Class<?> clas = object.getClass();
            Field tempField = clas.getSuperclass().getDeclaredField(fieldName);
            tempField.setAccessible(true);
            field = tempField.get(object);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "getReflectField is throw: ", e);
        }
        return field;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        if (child instanceof LinearLayout) {
            indicatorArea = child;
        }
        // Read before super.addView, so the later checks see the mode configured before the
        // EditText is attached rather than anything set during attachment.
        final int paramsEndIconMode = getEndIconMode();
        super.addView(child, index, params);
        // 设置PasswordEyeIcon
        if (child instanceof EditText) {
            // 看是否配置了默认处理
            if (defaultPasswordInputConfig && BkeEditText.isPasswordInputType(((EditText) child).getInputType())) {
                // The toggle is installed only when defaultPasswordInputConfig is on, the child's
                // type is a hidden password per BkeEditText.isPasswordInputType, and no end icon
                // was configured; a layout with its own end icon keeps it.
                if (paramsEndIconMode == END_ICON_NONE) {
                    setEndIconMode(END_ICON_PASSWORD_TOGGLE);
                }
                if (paramsEndIconMode == END_ICON_NONE && 1 == getEndIconMode()) {
                    setEndIconDrawable(R.drawable.bke_password_eye);
                    // This listener replaces the library's own toggle handling. A
                    // PasswordMaskTransformation means the text is masked, so a tap removes it;
                    // any other method, including none, gets the mask back.
                    setEndIconOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EditText editText = getEditText();
                            if (editText != null) {
                                int selection = editText.getSelectionEnd();
                                if (editText.getTransformationMethod() instanceof PasswordMaskTransformation) {
                                    editText.setTransformationMethod(null);
                                } else {
                                    editText.setTransformationMethod(PasswordMaskTransformation.getInstance());
                                }
                                // Changing the transformation can move the caret, so the previous
                                // selection end is restored when there was one.
                                if (selection >= 0) {
                                    editText.setSelection(selection);
                                }
                                refreshEndIconDrawableState();
                            }
                            if (endIconClickListener != null) {
                                endIconClickListener.onEndIconClick();
                            }
                        }
                    });
                    EditText editText = getEditText();
                    if (editText != null) {
                        // The text starts masked, so the first tap reveals it.
                        editText.setTransformationMethod(PasswordMaskTransformation.getInstance());
                    }
                }
            }
        }

    }

    private static boolean isPasswordEditText(EditText editText) {
        return editText != null && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
    }


}

/*
 * Adapts the entry operations that AbsTextInputLayout expects onto an ArrayEditText, so the base
 * layout can drive a custom array-based text view instead of a platform EditText. Most getters
 * forward to the ArrayEditText and fall back to a fixed default when it is null. Compound
 * drawables are kept in a local four-slot array rather than applied to the view. Text watchers
 * from the base layout are bridged into ArrayTextView.TextChangeListener instances, and
 * callbackMap remembers each bridge so that removal can find the same listener later.
 */
package com.dalveren.bke.lib.commonui.widget.textinput;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.custom.AbsTextInputLayout;
import com.google.android.material.textfield.custom.AdaptTextWatcher;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;

import java.util.HashMap;
import java.util.Map;

public class AdaptTextInputLayout extends AbsTextInputLayout<ArrayEditText> {

    /**
     * Holds the listener built for each watcher so that removeEntryTextWatcher can pass the same instance to
     * removeTextChangeListener. If a watcher is registered twice, only its latest listener is
     * kept.
     */
    private Map<AdaptTextWatcher, ArrayTextView.TextChangeListener> callbackMap = new HashMap<>();
    /**
     * Always four slots, in the order left, top, right, bottom. getEntryCompoundDrawables hands out this same array, so
     * callers see later updates.
     */
    private Drawable[] compoundDrawables = new Drawable[]{null, null, null, null};

    public AdaptTextInputLayout(@NonNull Context context) {
        super(context);
    }

    public AdaptTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEntryMaxWidth(ArrayEditText editText, int maxPixels) {
    }

    @Override
    public void setEntryMinWidth(ArrayEditText editText, int minPixels) {
    }

    /**
     * The base layout uses this as the concrete type of its entry view.
     */
    @Override
    public Class getEntryClass() {
        return ArrayEditText.class;
    }

    @Override
    public void setEntryCompoundDrawables(ArrayEditText arrayEditText, Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom) {
        // The drawables are only recorded in compoundDrawables; the ArrayEditText is not given
        // them, so what the base layout reads back through getEntryCompoundDrawables is exactly
        // what was last stored here.
        if (null != compoundDrawables && compoundDrawables.length >= 4) {
            compoundDrawables[0] = drawableLeft;
            compoundDrawables[1] = drawableTop;
            compoundDrawables[2] = drawableRight;
            compoundDrawables[3] = drawableBottom;
        }
    }

    @Override
    public void setEntryHint(ArrayEditText arrayEditText, CharSequence hint) {
        if (null != arrayEditText) {
            arrayEditText.setHint(hint);
        }
    }

    @Override
    public void setEntryTransformationMethod(ArrayEditText arrayEditText, TransformationMethod passwordTransformationMethod) {
        if (null != arrayEditText) {
            arrayEditText.setTransformationMethod(passwordTransformationMethod);
        }
    }

    /**
     * The entry is always reported as one line, whatever text it holds, so the base layout lays it
     * out as a single line.
     */
    @Override
    public int getEntryLineCount(ArrayEditText arrayEditText) {
        return 1;
    }

    @Override
    public void addEntryTextWatcher(ArrayEditText arrayEditText, AdaptTextWatcher adaptTextWatcher) {
        if (null != arrayEditText) {

            // Bridges the two callback styles: the ArrayTextView callbacks carry at most the
            // current text, and the watcher is told only before a change and the new length
            // afterwards.
            ArrayTextView.TextChangeListener listener = new ArrayTextView.TextChangeListener() {

                @Override
                public void onBeforeTextChanged() {
                    adaptTextWatcher.beforeTextChanged();
                }

                @Override
                public void onTextChanged(@NonNull CharSequence s) {
                    // Only the length is passed on; for text "abc" the watcher receives 3.
                    adaptTextWatcher.onTextChanged(s.length());
                }
            };

            arrayEditText.addTextChangeListener(listener);

            // Registering the mapping after adding the listener means a watcher passed with a null
            // view is neither attached nor remembered.
            callbackMap.put(adaptTextWatcher, listener);
        }
    }

    @Override
    public void clearEntryText(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            arrayEditText.clear();
        }
    }

    @Override
    public Drawable[] getEntryCompoundDrawables(ArrayEditText arrayEditText) {
        return compoundDrawables;
    }

    @Override
    public int getEntrySelectionEnd(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            // The cursor index stands in for the selection end; -1 signals that there is no view,
            // and callers check for a value of 0 or more before using it.
            return arrayEditText.getCursorPositionIndex();
        }
        return -1;
    }

    @Override
    public void setEntrySelection(ArrayEditText arrayEditText, int deleteIndex) {

    }

    @Override
    public int getEntryPaddingBottom(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            return arrayEditText.getPaddingBottom();
        }
        return 0;
    }

    @Override
    public int getEntryPaddingLeft(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            return arrayEditText.getPaddingLeft();
        }
        return 0;
    }

    @Override
    public int getEntryPaddingRight(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            return arrayEditText.getPaddingRight();
        }
        return 0;
    }

    @Override
    public int getEntryPaddingTop(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            return arrayEditText.getPaddingTop();
        }
        return 0;
    }

    @Override
    public int getEntryGravity(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            return arrayEditText.getGravity();
        }
        // With no view, the default is top-start, the same gravity a fresh multi-line field would
        // start from.
        return Gravity.TOP | Gravity.START;
    }

    @Override
    public CharSequence getEntryHint(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            return arrayEditText.getHint();
        }
        // An empty hint rather than null is returned when there is no view.
        return "";
    }

    @Override
    public ColorStateList getEntryHintTextColors(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            // The single hint colour is wrapped so that every view state maps to that same colour.
            return ColorStateList.valueOf(arrayEditText.getHintTextColor());
        }
        return null;
    }

    @Override
    public int getEntryInputType(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            return arrayEditText.getInputType();

        }
        return 0;
    }

    @Override
    public int getEntryTextLength(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            return arrayEditText.getTextLength();
        }
        return 0;
    }

    @Override
    public float getEntryTextSize(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            return arrayEditText.getTextSize();
        }
        return 0;
    }

    @Override
    public TransformationMethod getEntryTransformationMethod(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            return arrayEditText.getTransformationMethod();
        }
        return null;
    }

    @Override
    public Typeface getEntryTypeface(ArrayEditText arrayEditText) {
        if (null != arrayEditText) {
            return arrayEditText.getTypeface();
        }
        // Falls back to the platform default typeface when there is no view.
        return Typeface.DEFAULT;
    }

    @Override
    public void removeEntryTextWatcher(ArrayEditText arrayEditText, AdaptTextWatcher adaptTextWatcher) {
        if (null != arrayEditText) {
            // The watcher's entry leaves the map only when a view is passed; with a null view the
            // mapping is kept.
            arrayEditText.removeTextChangeListener(callbackMap.remove(adaptTextWatcher));
        }
    }
}

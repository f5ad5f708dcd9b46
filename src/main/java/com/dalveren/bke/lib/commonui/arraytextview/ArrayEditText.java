/*
 * Makes ArrayTextView editable. The view takes focus on touch, blinks a cursor, opens or hides the
 * soft keyboard on focus changes, hands the keyboard an ArrayInputConnection, and tells an
 * optional EditTextListener about focus and text changes. Gaining focus starts the blink loop and
 * the optional select-all; losing it drops every pending handler message and clears the selection.
 * Touches move the cursor, but a drag does so only after a short hold, and a
 * GestureOrientationHelper lets a vertical swipe pass to the parent. Before each draw the view
 * scrolls horizontally to keep the cursor or the dragged handle visible.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.arraytextview.filter.InputTypeFilterFactory;
import com.dalveren.bke.lib.commonui.arraytextview.filter.SingleLineFilterFactory;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.lang.reflect.Method;

/**
 * 可编辑的 ArrayTextView
 */
public class ArrayEditText extends ArrayTextView implements ArrayTextInput, ViewTreeObserver.OnPreDrawListener {
    /**
     * Half-period of the cursor blink, in milliseconds.
     */
    private static final int CURSOR_BLINK_INTERVAL = 500; // 0.5s
    /**
     * A drag moves the cursor only after the finger has been down longer than this.
     */
    private static final int TOUCH_HOLD_MS = 200;

    private static final int DEFAULT_SPACING = DisplayUtils.sp2px(30.0F);

    private static final String TAG = "ArrayEditText";

    private int imeOptions = EditorInfo.IME_NULL;
    private long downTime = 0;

    private boolean showSoftInputOnFocus = true;
    private final GestureOrientationHelper gestureHelper;
    /**
     * Together with lastLineCount, which holds the text length, records the state at the last
     * scroll in onPreDraw; a new scroll happens only when one of them changes.
     */
    private int lastCursorX = 0;
    private int lastLineCount = 0;
    @Nullable
    private EditTextListener editTextListener = null;
    private boolean selectAllOnFocus = false;
    public Handler handler = new Handler();
    // 光标闪烁
    public Runnable cursorBlinkRunnable = new Runnable() {
        @Override
        public void run() {
            cursorActive ^= true;
            invalidate();
            handler.postDelayed(this, CURSOR_BLINK_INTERVAL);
        }
    };

    public ArrayEditText(Context context) {
        this(context, null);
    }

    public ArrayEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ArrayEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads android:inputType (default 0) and bke_mSingleLine (default false) before the
        // TypedArray is recycled; both are applied below through the same setters used at runtime.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArrayEditText);
        int inputType = array.getInt(R.styleable.ArrayEditText_android_inputType, 0);
        boolean single = array.getBoolean(R.styleable.ArrayEditText_bke_mSingleLine, false);
        array.recycle();
        linePaint.setColor(Color.BLUE);
        linePaint.setStrokeWidth(5);

        // Focusable in touch mode, so a tap can give this view focus.
        setFocusableInTouchMode(true);
        setFocusable(true);
        setClickable(true);
        setInputType(inputType);
        setSingleLine(single);
        gestureHelper = new GestureOrientationHelper(context);
    }

    /**
     * Selects the whole text and moves both handles to the new ends; empty text leaves the
     * selection unchanged.
     */
    private void selectAllOnFocusIfNeeded() {
        if (selectAllOnFocus && textLayout.getTextLength() != 0) {
            setSelectionStart(0);
            setSelectionEnd(textLayout.getTextLength());
            startHandle.updatePosition();
            endHandle.updatePosition();
        }
    }

    // 滚动视图, 使得 光标处于正确的位置
    private void scrollToCursor(int cursorPositionX) {
        // Only horizontal scroll changes; vertical scroll is always set to 0. The caret is kept at
        // least xOffset from each edge. The scroll is then pulled back so the line's right end
        // leaves no empty space, and it never goes left of the line's left edge.
        final Layout layout = textLayout.getLayout();
        final int caretStartX = (int) layout.getPrimaryHorizontal(cursorPositionX);
        final int line = layout.getLineForOffset(cursorPositionX);
        final int lineStartY = layout.getLineTop(line);
        final int lineEndY = layout.getLineTop(line + 1);
        final int currentVisibleWidth = getWidth() - paddingLeft - paddingRight;
        final int uiLineLeft = (int) Math.floor(layout.getLineLeft(line));
        final int uiLineRight = (int) Math.ceil(layout.getLineRight(line));
        final int lineHeight = lineEndY - lineStartY;
        int scrollX = getScrollX();
        // Visible width 400 and line height 60 give xOffset 30. A caret at 500 with scroll 0
        // exceeds 370, so scroll becomes 130. The line's right end at 520 gives 520 - 130 = 390 <
        // 400, so scroll becomes 120 and the caret sits at 380.
        int xOffset = Math.min((lineHeight / 2), currentVisibleWidth / 4);
        if (caretStartX - scrollX < xOffset) {
            scrollX = caretStartX - xOffset;
        }
        if (caretStartX - scrollX > currentVisibleWidth - xOffset) {
            scrollX = caretStartX - (currentVisibleWidth - xOffset);
        }
        if (uiLineRight - scrollX < currentVisibleWidth) {
            scrollX = uiLineRight - currentVisibleWidth;
        }
        int scrollTo = Math.max(uiLineLeft, scrollX);
        if (scrollTo != getScrollX()) {
            scrollTo(scrollTo, 0);
        }
    }

    /**
     * Calls View's non-public clearFocusInternal(View, boolean, boolean) through reflection with
     * (null, true, false). If the lookup or the call throws, it logs and falls back to the
     * standard clearFocus.
     */
    private void clearFocusCompat() {
        try {
            Method clearFocusInternal = View.class.getDeclaredMethod("clearFocusInternal", View.class, boolean.class, boolean.class);
            clearFocusInternal.setAccessible(true);
            clearFocusInternal.invoke(this, null, true, false);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "call clearFocusInternal failed: " + e);
            // 回退到sdk实现
            super.clearFocus();
        }
    }

    /**
     * Uses this view's window token; if the service is null, nothing happens.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, 0);
    }

    /**
     * Reports the cleared text to the listener as a text change.
     */
    @Override
    public void clear() {
        super.clear();
        if (editTextListener != null) {
            editTextListener.onChangeText();
        }
    }

    @Override
    public void clearFocus() {
        // Below API 28 the reflective path is used; from 28 on, the standard clearFocus.
        if (Build.VERSION.SDK_INT < 28) {
            clearFocusCompat();
        } else {
            super.clearFocus();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
        // Removing before posting keeps a single blink loop when the view reattaches while
        // focused.
        if (isFocused()) {
            handler.removeCallbacks(cursorBlinkRunnable);
            handler.post(cursorBlinkRunnable);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every input type reported to the keyboard carries the visible-password variation on top
        // of the configured type.
        outAttrs.inputType = inputType
                    | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        outAttrs.imeOptions = imeOptions;
        return new ArrayInputConnection(this, false);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the blink loop, so the handler no longer redraws a detached view.
        getViewTreeObserver().removeOnPreDrawListener(this);
        handler.removeCallbacks(cursorBlinkRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean isSelectionEnabled() {
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            handler.postDelayed(cursorBlinkRunnable, 0);
            selectAllOnFocusIfNeeded();
            if (showSoftInputOnFocus) {
                showSoftInput();
            }
        } else {
            // Drops every pending message on this handler, not just the blink runnable, then
            // leaves the cursor hidden.
            handler.removeCallbacksAndMessages(null);
            cursorActive = false;
            hideSoftInput();
            clearSelection();
        }
        // The listener is told only after the view's own focus work is done.
        if (editTextListener != null) {
            if (focused) {
                editTextListener.onFocus();
            } else {
                editTextListener.onBlur();
            }
        }
    }

    @Override
    public boolean onPreDraw() {
        // Always returns true so drawing goes on. Scrolling is skipped until the layout exists and
        // the view has a width, since a zero width would give a negative visible width.
        if (!textLayout.isLayoutReady()) {
            return true;
        }
        if (getWidth() <= 0) {
            AdapterCore.getLogHandler().debug(TAG, "skip while width is 0");
            return true;
        }
        int cursorPositionX = cursorPosition;
        // use currentHandle to calculate cursor x when there is one
        if (currentHandle != null) {
            cursorPositionX = currentHandle.getOffset();
        }
        // Scrolls once per change of cursor offset or text length rather than on every frame.
        if (lastCursorX != cursorPositionX || lastLineCount != textLayout.getTextLength()) {
            lastCursorX = cursorPositionX;
            lastLineCount = textLayout.getTextLength();
            scrollToCursor(cursorPositionX);
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is not editable, the event is still consumed after the superclass handles
        // it.
        super.onTouchEvent(event);
        if (!editable) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            cursorHighlight = false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down on an unfocused view takes focus, and downTime starts the hold timer.
            if (isFocusable() && !isFocused()) {
                requestFocus();
            }
            cursorHighlight = true;
            downTime = System.currentTimeMillis();
        }
        // A vertical result lets the parent intercept to scroll. A horizontal result, or a null
        // one (undetermined, or already reported once by the helper), keeps the parent from
        // intercepting.
        if (gestureHelper.getOrientation(event) == GestureOrientationHelper.OrientationEnum.VERTICAL) {
            // 将事件传递给上层为止，使得列表能够滚动。
            getParent().requestDisallowInterceptTouchEvent(false);
            cursorHighlight = false;
        } else {
            // 列表不再接收事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Converts the touch point into text-layout coordinates by removing padding and adding the
        // horizontal scroll.
        float positionX = event.getX() - paddingLeft + getScrollX();
        float positionY = event.getY() - paddingTop;
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            // 按下超过 200ms 后，移动事件才会移动光标
            final boolean isHolding = System.currentTimeMillis() - downTime > TOUCH_HOLD_MS;
            // Up, cancel and other non-move events set the cursor at once, so a tap places it on
            // release; moves do so only after the hold time.
            if (event.getAction() != MotionEvent.ACTION_MOVE || isHolding) {
                setCursorAt(positionX, positionY);
            }
        }
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        // Shows the keyboard on every click, including when the view already had focus and
        // onFocusChanged did not fire.
        if (showSoftInputOnFocus) {
            showSoftInput();
        }
        return super.performClick();
    }

    public void setEditTextListener(@Nullable EditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }

    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
    }

    @Override
    public void setInputType(@NonNull int inputType) {
        super.setInputType(inputType);
        // Number-class types add a filter built from the signed and decimal flags:
        // TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL gives unsigned decimal input.
        if ((inputType & EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_CLASS_NUMBER) {
            addTextFilter(InputTypeFilterFactory.create((inputType & EditorInfo.TYPE_NUMBER_FLAG_SIGNED) != 0, (inputType & EditorInfo.TYPE_NUMBER_FLAG_DECIMAL) != 0));
        }
        updateCursorPosition();
        requestLayout();
        invalidate();
    }

    public void setKeyBoardCallBack(ArrayTextView.KeyEnterListener keyBoardCallBack) {
        // Stores the listener into the superclass keyEnterListener field.
        this.keyEnterListener = keyBoardCallBack;
    }

    public final void setShowSoftInputOnFocus(boolean showSoftInputOnFocus) {
        this.showSoftInputOnFocus = showSoftInputOnFocus;
    }

    public void setSelectAllOnFocus(boolean selectAllOnFocus) {
        this.selectAllOnFocus = selectAllOnFocus;
    }

    public void setSingleLine(boolean singleLine) {
        // Besides adding or removing the filter, this also switches the text layout's single-line
        // mode.
        if (singleLine) {
            addTextFilter(SingleLineFilterFactory.create());
        } else {
            removeTextFilter(SingleLineFilterFactory.create());
        }
        textLayout.setSingleLine(singleLine);

        requestLayout();
        invalidate();
    }

    @Override
    public void setTextSize(@Dimension(unit = Dimension.DP) float size) {
        float sizeInPx = DisplayUtils.getScaledPx(size);
        textLayout.setTextSize(sizeInPx);
        updateCursorPosition();
        requestLayout();
    }

    @Override
    public void onTextDeleted() {
        super.onTextDeleted();
        if (editTextListener != null) {
            editTextListener.onChangeText();
        }
    }

    @Override
    public void onCharInput(char charactor) {
        super.onCharInput(charactor);
        // delete selection if there is one
        deleteSelection();
        if (editTextListener != null) {
            editTextListener.onChangeText();
        }
    }

    @Override
    public void insertText(@NonNull CharSequence text) {
        super.insertText(text);
        if (editTextListener != null) {
            editTextListener.onChangeText();
        }
    }

    @Override
    public boolean isHandleDisabled() {
        return hintLayout.getTextLength() > 0 && textLayout.getTextLength() == 0;
    }

    /**
     * Callbacks for focus gain and loss, and for text changes made through typing, deletion,
     * insertion or clear.
     */
    public interface EditTextListener {
        void onBlur();

        void onChangeText();

        void onFocus();

        void onSubmitEditing();
    }
}

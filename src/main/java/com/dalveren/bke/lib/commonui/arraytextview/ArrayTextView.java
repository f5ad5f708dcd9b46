/*
 * A custom Android view that lays out, draws and edits text by itself, holding the text in a
 * `StringWrapper` char buffer and exposing it as a char array or through
 * `NativeEncryptUtilsWrapper`. Every text change ends in `setTextInternal`: it runs the registered
 * filters, picks the new cursor index, applies any `TransformationMethod`, hands the display text
 * to `textLayout` and then notifies the change listeners. Key events and the `ArrayTextInput`
 * callbacks edit the wrapper in place and then call `setTextInternal` again. Touches go through a
 * `GestureDetector`, and two `HandleView`s drive the selection, with a floating action window
 * offering copy, cut and paste. Measuring and drawing use the view's own padding fields plus a
 * gravity offset, and setters in the style of React Native props feed font, shadow and border
 * settings to `textLayout` and `ReactViewBackgroundManager`.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.views.text.ReactTypefaceUtils;
import com.facebook.react.views.view.ReactViewBackgroundManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.arraytextview.filter.TextFilter;
import com.dalveren.bke.lib.jni.utils.NativeEncryptUtilsWrapper;
import com.dalveren.bke.lib.toolkit.util.ClipboardUtils;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses change behaviour through the hook methods near the end: `isSelectionEnabled`, which
 * defaults to false so the base view never selects, `isHandleDisabled` and
 * `canSelectTextInternal`. The view also acts as the listener for both of its own handles.
 */
public class ArrayTextView extends View implements ArrayTextInput, HandleView.SelectionHandleListener {
    /**
     * 库本身日志名称
     */
    private static final String TAG = "ArrayTextView";
    /**
     * Upper bound on the text length that `onCharInput` and `insertText` allow, unless it is
     * replaced by the `android:maxLength` attribute or by `setMaxLength`.
     */
    private static final int DEFAULT_MAX_LENGTH = 5000;
    /**
     * An ARGB value, black with alpha 0x55. It is used as the initial `shadowColor`.
     */
    public static final int DEFAULT_HIGHLIGHT_COLOR = 0x55000000;
    /**
     * 阴影宽度
     */
    public static final String KEY_WIDTH = "width";
    /**
     * 阴影高度
     */
    public static final String KEY_HEIGHT = "height";
    /**
     * 补足 10sp
     */
    private static final int CLIP_PADDING = DisplayUtils.sp2px(10.0F);

    /**
     * Padding is kept in these fields instead of View's own padding. The `getPadding*` overrides
     * return these fields, so measuring, drawing and touch mapping all read them.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    private int hintTextColor;

    /**
     * 密码文本
     */
    private TransformationMethod transformationMethod;
    /**
     * 输入文本以及默认焦点位置
     */
    public int cursorPosition;
    /**
     * Cursor geometry in layout coordinates, before the padding and gravity translation.
     * `updateCursorPosition` and `setCursorAt` recompute these values, and `drawCursor` draws a
     * vertical line from them.
     */
    public float cursorX;
    public float cursorTop;
    public float cursorBottom;
    public boolean forceRedraw;
    /**
     * 监听回车按键
     */
    public KeyEnterListener keyEnterListener;
    /**
     * Receives the span text found under a single tap; see `onSpanTap`.
     */
    private SpanClickListener spanClickListener;
    /**
     * 记录当前文字layout
     */
    public final TextLayout textLayout = new TextLayout();
    /**
     * 占位字符
     */
    public final TextLayout hintLayout = new TextLayout();
    /**
     * Copy, cut and paste popup. It is shown after a selection is made or a handle drag ends, and
     * hidden while a handle moves or when the selection is cleared.
     */
    private final ActionFloatWindow actionFloatWindow = new ActionFloatWindow();
    /**
     * Handle being dragged right now. `onHandleMove` sets it, while `clearSelection` and a
     * consumed gesture reset it to null. `onTouchEvent` uses it to decide whether to hide or show
     * the action window.
     */
    @Nullable
    public HandleView currentHandle = null;
    /**
     * Always holds both a horizontal and a vertical part after `setGravity`, because any missing
     * part is filled with START or TOP.
     */
    private int gravity = Gravity.TOP | Gravity.START;
    @NonNull
    private final Context context;

    /**
     * 用户输入文本
     */
    public CharSequence text = new StringWrapper(new char[0]);
    /**
     * 经过 TransformationMethod 转换后用于显示的文本
     */
    public CharSequence displayText = new StringWrapper(new char[0]);
    /**
     * Placeholder text, laid out in `hintLayout`.
     */
    public CharSequence hint = new StringWrapper(new char[0]);
    /**
     * 最大行数
     */
    private int maxLines = Integer.MAX_VALUE;
    /**
     * Checked against `textLayout`'s length, that is, the length after filters and transformation.
     */
    public int maxLength = DEFAULT_MAX_LENGTH;

    /**
     * Stored and returned only; nothing in this view reads it for editing.
     */
    public int inputType = InputType.TYPE_NULL;
    /**
     * Created on the first `addTextChangeListener` call. Each notify method returns early while it
     * is null.
     */
    @Nullable
    private List<TextChangeListener> textChangeListeners = null;
    private boolean shouldNotifyOnTextLayout;
    /**
     * Applied in insertion order, so each filter receives the output of the one before it.
     */
    private List<TextFilter> textFilters = new ArrayList<>();

    /**
     * Paint for the cursor line only.
     */
    public final Paint linePaint = new Paint();
    /**
     * The cursor is drawn when either of these flags is true, provided `editable` and
     * `cursorVisible` also allow it.
     */
    public boolean cursorActive = false;
    public boolean cursorHighlight = false;
    public boolean cursorVisible = true;
    public boolean editable = true;
    private ReactViewBackgroundManager backgroundHelper;
    /**
     * Set by the font family, style and weight setters. The typeface is rebuilt only when
     * `applyPendingFont` runs afterwards.
     */
    private boolean fontDirty = false;
    @Nullable
    private String fontFamily = null;
    /**
     * -1 means no weight or style has been parsed yet, so the first setter call always counts as a
     * change.
     */
    private int fontWeight = -1;
    private int fontStyle = -1;
    @Nullable
    private String fontVariant = null;
    public float shadowDx = 0;
    public float shadowDy = 0;
    public float shadowRadius = 0;
    /**
     * The shadow fields cache the last values passed to `applyTextShadow`, so that each shadow
     * setter can change one part and reapply all four.
     */
    public int shadowColor = DEFAULT_HIGHLIGHT_COLOR;

    /**
     * Assigned at the end of the constructor. Setters that run earlier in the constructor reach
     * `requestLayout` while these are still null.
     */
    public final HandleView startHandle;
    public final HandleView endHandle;
    /**
     * 调用后就是长按
     */
    public boolean longPressed = false;
    /**
     * Receives every touch event from `onTouchEvent`. Double tap and long press start a full-text
     * selection, and a single tap clears any selection and reports tapped spans.
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Returning true marks the gesture as consumed, and `onTouchEvent` then returns true
            // for the event as well.
            if (isSelectionEnabled()) {
                dispatchSelectTouch(ArrayTextView.this, e);
                return true;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The flag makes `onTouchEvent` treat the rest of this gesture as consumed, until the
            // next ACTION_DOWN resets it.
            if (isSelectionEnabled()) {
                dispatchSelectTouch(ArrayTextView.this, e);
                longPressed = true;
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (isSelectionEnabled()) {
                clearSelection();
            }
            // Runs whether or not selection is enabled. Returning false leaves `onTouchEvent`'s
            // consumed state to the other checks.
            notifySpanTap(ArrayTextView.this, e);
            return false;
        }
    });

    public ArrayTextView(Context context) {
        this(context, null);
    }

    public ArrayTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This private overload is picked when the argument is typed as a `CharSequence`, as in
     * `setTransformationMethod`. A String argument resolves to the public `setText(String)`
     * instead.
     */
    private void setText(@Nullable CharSequence text) {
        if (null == text) {
            return;
        }
        setTextInternal(text);
    }

    /**
     * Reads the XML attributes into locals, recycles the `TypedArray`, applies them through the
     * public setters and creates the handles last. Because of this order, handle code reached from
     * the setters finds the handles null.
     */
    public ArrayTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        backgroundHelper = new ReactViewBackgroundManager(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrayTextView);
        String text = typedArray.getString(R.styleable.ArrayTextView_android_text);
        // Both text size and hint size default to 15 scaled to pixels by `DisplayUtils`. They are
        // stored as pixels and later passed to `setTextSizeInPx`.
        float textSize = typedArray.getDimension(R.styleable.ArrayTextView_android_textSize, DisplayUtils.getScaledPx(15.0F));
        int textColor = typedArray.getColor(R.styleable.ArrayTextView_android_textColor, Color.BLACK);
        int padding = typedArray.getDimensionPixelSize(R.styleable.ArrayTextView_android_padding, 0);
        // A side given on its own overrides the shared `android:padding`. For example, padding 8
        // with paddingLeft 20 gives left 20 and the other three sides 8.
        paddingLeft = typedArray.getDimensionPixelSize(R.styleable.ArrayTextView_android_paddingLeft, padding);
        paddingRight = typedArray.getDimensionPixelSize(R.styleable.ArrayTextView_android_paddingRight, padding);
        paddingTop = typedArray.getDimensionPixelSize(R.styleable.ArrayTextView_android_paddingTop, padding);
        paddingBottom = typedArray.getDimensionPixelSize(R.styleable.ArrayTextView_android_paddingBottom, padding);

        int gravity = typedArray.getInt(R.styleable.ArrayTextView_bke_mGravity, Gravity.TOP | Gravity.START);
        int maxLength = typedArray.getInt(R.styleable.ArrayTextView_android_maxLength, DEFAULT_MAX_LENGTH);
        String hint = typedArray.getString(R.styleable.ArrayTextView_bke_mHint);
        int hintColor = typedArray.getColor(R.styleable.ArrayTextView_bke_mHintColor, Color.GRAY);
        float hintSize = typedArray.getDimension(R.styleable.ArrayTextView_bke_mHintSize, DisplayUtils.getScaledPx(15.0F));
        typedArray.recycle();

        // `setText` does nothing when the attribute is absent. The empty initial `StringWrapper`
        // is kept in that case.
        setText(text);
        setTextColor(textColor);
        setTextSizeInPx(textSize);
        setGravity(gravity);
        setMaxLength(maxLength);
        if (null != hint) {
            setHint(hint);
        }
        setHintTextColor(hintColor);
        setHintTextSize(hintSize);

        startHandle = new HandleView(context, this);
        endHandle = new HandleView(context, this);

        startHandle.setListener(this);
        endHandle.setListener(this);
    }

    /**
     * 文本高度可能小于理论高度， 所以需要算出真实需要往下偏移的值
     */
    private int getBottomVerticalOffset() {
        int gravity = this.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) {
            return 0;
        }
        int boxHeight = getBoxHeight();
        int textHeight = textLayout.getHeight();
        float offset = 0;
        if (textHeight >= boxHeight) {
            return 0;
        } else {
            if (gravity == Gravity.TOP) {
                offset = boxHeight - textHeight;
            } else {
                offset = (boxHeight - textHeight) >> 1;
            }
            return (int) offset;
        }
    }

    /**
     * 算出内部的高度
     */
    private int getBoxHeight() {
        // Uses `getMeasuredHeight`, so during `onMeasure` the result comes from the previous
        // measure pass.
        int boxHeight;
        int padding = getPaddingTop() + getPaddingBottom();
        boxHeight = getMeasuredHeight() - padding;
        return boxHeight;
    }

    // -------------------------------------
    // Action 浮窗（复制 / 剪切 / 粘贴 / 全选）
    // -------------------------------------

    private void onFloatWindowAction(ActionFloatWindow.ActionCallBack.Action action) {
        // Forwarded straight to `performAction`.
        performAction(action);
    }

    private void showFloatWindow() {
        // The callback is set again each time the window is shown.
        actionFloatWindow.show(context, this, startHandle, endHandle);
        actionFloatWindow.setActionCallBack(this::onFloatWindowAction);
    }

    /**
     * 重置手柄的起始位置
     */
    public static void dispatchSelectTouch(ArrayTextView textView, MotionEvent motionEvent) {
        // Static entry point so that the gesture listener can reach the private `selectAtTouch`.
        textView.selectAtTouch(motionEvent);
    }

    /**
     * 长按选中文字
     */
    private void selectAtTouch(MotionEvent e) {
        // Converts the touch into layout coordinates by removing the left padding and the
        // padding-plus-gravity offset, and by adding the horizontal scroll.
        float x = e.getX() - paddingLeft + getScrollX();
        float y = e.getY() - getTotalPaddingTop();
        // With `init` true the touch position is ignored: the start goes to offset 0 and the end
        // to the text length. For example, with 8 characters the selection becomes 0..8.
        selectRange(x, y, true, true);
        selectRange(x, y, false, true);
        // The handles re-read their placement only after both offsets are set.
        startHandle.updatePosition();
        endHandle.updatePosition();
        invalidate();
        showFloatWindow(); // 显示 Action 浮窗（复制/剪切/粘贴/全选）
    }

    private void hideFloatWindow() {
        actionFloatWindow.hide(); // 收起 Action 浮窗（复制/剪切/粘贴/全选）
    }

    // -------------------------------------
    // 光标（cursor）
    // -------------------------------------

    private void drawCursor(Canvas canvas) {
        // The checks run in order `editable`, then `cursorVisible`, then the active or highlight
        // flags. Any false check skips drawing.
        if (!editable) {
            return;
        }
        if (!cursorVisible) {
            return;
        }
        if (cursorActive || cursorHighlight) {
            canvas.drawLine(cursorX, cursorTop, cursorX, cursorBottom, linePaint);
        }
    }

    /**
     * Static bridge from the gesture listener to the private `onSpanTap`.
     */
    public static void notifySpanTap(ArrayTextView view, MotionEvent event) {
        view.onSpanTap(event);
    }

    /**
     * Copies the handles' offsets back into the layout selection. The handles are read and written
     * again through `setSelectionStart` and `setSelectionEnd`, so their positions follow the
     * current layout.
     */
    private void syncHandles() {
        if (startHandle == null || endHandle == null) {
            return;
        }
        int startOffset = startHandle.getOffset();
        int endOffset = endHandle.getOffset();

        setSelectionStart(startOffset);
        setSelectionEnd(endOffset);

    }

    @Override
    public void clear() {
        // With a visible selection only the selected range is deleted. Otherwise the whole text is
        // replaced by a new empty wrapper, and nothing happens when it is already empty.
        if (isSelectionActive()) {
            deleteSelection();
        } else {
            // With no selection and no text, there is nothing to clear.
            if (text.length() <= 0) {
                return;
            }
            StringWrapper emptyText = new StringWrapper(new char[0]);
            text = emptyText;
            cursorPosition = 0;
            setTextInternal(emptyText);
        }
        updateCursorPosition();
    }

    @NonNull
    public TextLayout getCurrentLayout() {
        // In the base class this always returns `textLayout`. Subclasses that return true from
        // `isHandleDisabled` make measuring, drawing and cursor placement use the hint layout
        // instead.
        if (isHandleDisabled()) {
            return hintLayout;
        } else {
            return textLayout;
        }
    }

    public int getCursorPositionIndex() {
        return cursorPosition;
    }

    /**
     * Returns "" for an empty text, for text that is not a `StringWrapper` (because `getText` then
     * yields an empty array) and when encryption throws.
     */
    @NonNull
    public String getEncryptString() {
        char[] chars = getText();
        if (chars.length == 0) {
            return "";
        }
        try {
            return NativeEncryptUtilsWrapper.encryptChars(chars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public int getGravity() {
        return gravity;
    }

    public CharSequence getHint() {
        return hint;
    }

    public int getHintTextColor() {
        return hintTextColor;
    }

    public int getInputType() {
        return inputType;
    }

    public int getMaxLines() {
        return maxLines;
    }

    /**
     * The overrides return the view's own padding fields, so View code that calls these getters
     * sees the same values that this class uses.
     */
    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    public boolean getShouldNotifyOnTextLayout() {
        return shouldNotifyOnTextLayout;
    }

    public char[] getText() {
        // Only wrapper-backed text is returned. Rich text set through `setRichText` or the span
        // setters yields an empty array.
        if (text instanceof StringWrapper) {
            return ((StringWrapper) text).toCharArray();
        }
        return new char[0];
    }

    public TextLayout getTextLayout() {
        return textLayout;
    }

    public int getTextLength() {
        return textLayout.getTextLength();
    }

    public float getTextSize() {
        return textLayout.getTextSize();
    }

    /**
     * Top padding plus the gravity offset. Drawing and touch mapping both use this as the y origin
     * of the text.
     */
    public int getTotalPaddingTop() {
        return getPaddingTop() + getVerticalOffset();
    }

    public final TransformationMethod getTransformationMethod() {
        return transformationMethod;
    }

    public Typeface getTypeface() {
        return textLayout.getTypeface();
    }

    /**
     * Offset that pushes short text down inside the box. For example, a box height of 100 with
     * text height 40 gives 30 for centered gravity and 60 for BOTTOM. When the text is as tall as
     * the box or taller, the offset is 0.
     */
    public int getVerticalOffset() {
        int verticalOffset = 0;
        int gravity = this.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.TOP) {
            return 0;
        }
        int boxHeight = getBoxHeight();
        int textHeight = textLayout.getHeight();
        if (textHeight >= boxHeight) {
            return 0;
        } else {
            if (gravity == Gravity.BOTTOM) {
                verticalOffset = boxHeight - textHeight;
            } else {
                verticalOffset = (boxHeight - textHeight) >> 1;
            }
        }
        return verticalOffset;
    }

    /**
     * 绘制文本
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Everything below is drawn in layout coordinates: x starts after the left padding and y
        // after the top padding plus gravity offset.
        canvas.translate(paddingLeft, getTotalPaddingTop());
        // clip scroll X
        float scrollX = getScrollX();
        // 1. 裁剪水平范围，避免溢出，补 10sp
        float left = scrollX;
        float right = scrollX + getWidth() - paddingLeft - paddingRight;
        // The first clip widens the visible scroll range by `CLIP_PADDING` on each side, so a
        // cursor at the very edge of the text is still drawn.
        canvas.clipRect(left - CLIP_PADDING, 0, right + CLIP_PADDING, getHeight());
        // 2. 绘制光标
        if (!isSelectionActive()) {
            // The cursor is drawn before the tighter clip below, and only while no selection is
            // visible.
            drawCursor(canvas); // 光标
        }
        // 3. 绘制文字
        canvas.clipRect(left, 0, right, getHeight());
        // The text itself is clipped to exactly the scrolled inner width.
        getCurrentLayout().draw(canvas);
        // Reverses the opening translate by calling `getTotalPaddingTop` again.
        canvas.translate(-paddingLeft, -getTotalPaddingTop());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter keys call the listener and then continue to the character check below. Delete
        // removes text and returns straight away without that check.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // 键盘回车
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                // 小键盘回车
                if (keyEnterListener != null) {
                    keyEnterListener.submitKeyEnter();
                }
                break;
            case KeyEvent.KEYCODE_DEL:
                onTextDeleted();
                return super.onKeyDown(keyCode, event);

        }
        // 一般来说是字符, 多个unicode过来会乱
        int c = event.getUnicodeChar();
        // Only a single non-control character is inserted, through `insertText`. Control values
        // are logged instead.
        if (!Character.isISOControl(c)) {
            insertText(String.valueOf(((char) c)));
        } else {
            AdapterCore.getLogHandler().log(TAG, "onKeyDown, invalid character");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (event != null) {
            // ACTION_MULTIPLE events with `KEYCODE_UNKNOWN` carry a whole string in
            // `getCharacters`, which is inserted at once.
            if (keyCode == KeyEvent.KEYCODE_UNKNOWN && (event.getAction() == KeyEvent.ACTION_MULTIPLE)) {
                String string = event.getCharacters();
                if (!TextUtils.isEmpty(string)) {
                    insertText(string);
                }
            }
        }
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return super.onKeyShortcut(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 测量宽高
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is decided first and handed to the layout, so the layout can reflow before its
        // height is read for the height pass.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize;
        int height = heightSize;

        TextLayout textLayout = getCurrentLayout();

        // Compute width
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                // The view takes the layout width plus padding, capped by the parent. For example,
                // with a limit of 300, a layout width of 200 and padding 10 on each side, the
                // width is 220.
                width = Math.min(widthSize, textLayout.getWidth() + paddingLeft + paddingRight);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                width = textLayout.getWidth() + paddingLeft + paddingRight;
                break;
        }
        // This inner width becomes the layout width that text wraps or ellipsizes against.
        int innerWidth = width - paddingLeft - paddingRight;
        textLayout.setLayoutWidth(innerWidth);

        // Compute height
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                // The plain top padding is used, because the gravity offset reads
                // getMeasuredHeight, which still holds the previous pass's value at this point.
                height = Math.min(textLayout.getHeight() + paddingBottom + paddingTop, heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                height = textLayout.getHeight() + paddingBottom + paddingTop;
                break;
        }
        // `getTotalPaddingTop` here includes a gravity offset computed from the previous measured
        // height, because `setMeasuredDimension` has not run yet.
        int innerHeight = height - getTotalPaddingTop() - paddingBottom;
        textLayout.setReserved(innerHeight);

        setMeasuredDimension(width, height);

        // The handles measure themselves after this view's size is set.
        startHandle.measure();
        endHandle.measure();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view ignores touches completely, and the gesture detector does not see them.
        if (!isEnabled()) {
            return false;
        }
        boolean result = super.onTouchEvent(event);
        // The detector is fed every event, including events that arrive while selection is
        // disabled.
        boolean gestureResult = gestureDetector.onTouchEvent(event);
        boolean eventConsumed = gestureResult;

        // With selection off, any selection is dropped and the result from View's `onTouchEvent`
        // is returned.
        if (!isSelectionEnabled()) {
            clearSelection();
            return result;
        }

        // A new gesture clears the long-press latch left over from the previous gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            longPressed = false;
        }

        // Once a double tap or long press is detected, `longPressed` stays true, so the remaining
        // events of the gesture return true early and skip the handle logic.
        eventConsumed |= longPressed; // 长按优先级最高
        if (eventConsumed) {
            longPressed = true;
            currentHandle = null;
            return true;
        }

        // This point is reached only when no gesture consumed the event. Here the action window
        // follows the handle drag: hidden while a handle moves, shown again on release or cancel.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (currentHandle != null) {
                    hideFloatWindow(); // 收起 Action 浮窗（复制/剪切/粘贴/全选）
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentHandle != null) {
                    showFloatWindow(); // 显示 Action 浮窗（复制/剪切/粘贴/全选）
                }
                break;
            default:
                break;
        }

        invalidate();
        return eventConsumed;
    }

    @Override
    public void requestLayout() {
        // The null check matters because setters call this method during construction, before the
        // handles exist. When both handles are visible, the selection is resynchronised to the
        // current layout.
        super.requestLayout();
        if (startHandle != null && startHandle.isVisible() && endHandle.isVisible()) {
            syncHandles(); // 自动同步手柄位置 → 文本选区
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundHelper.setBackgroundColor(color);
    }

    public void setBorderRadius(float borderRadius) {
        backgroundHelper.setBorderRadius(borderRadius);
    }

    public void setBorderStyle(@Nullable String style) {
        backgroundHelper.setBorderStyle(style);
    }

    /**
     * 隐藏光标
     */
    public void setCursorVisible(boolean visible) {
        this.cursorVisible = visible;
    }

    /**
     * 省略符
     */
    public void setDisplayEllipsizeType(@Nullable TextUtils.TruncateAt textUtilsTruncateAt) {
        // A null value is passed through to `textLayout`.
        textLayout.setEllipsize(textUtilsTruncateAt);
        this.requestLayout();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * 密文setText
     */
    public void setEncryptedText(@Nullable String text) {
        // Null or empty input clears the text. If decryption throws, the stack trace is printed
        // and the current text is kept.
        if (TextUtils.isEmpty(text)) {
            setTextInternal(new StringWrapper());
            return;
        }
        try {
            char[] chars = NativeEncryptUtilsWrapper.decryptToChars(text);
            StringWrapper stringWrapper = new StringWrapper(chars);
            setTextInternal(stringWrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFontFamily(String familyName) {
        // These three setters only record the change. `applyPendingFont` must run afterwards to
        // build and apply the typeface.
        if (!TextUtils.equals(fontFamily, familyName)) {
            fontFamily = familyName;
            fontDirty = true;
        }
    }

    public void setFontStyle(String fontStyleString) {
        int fontStyle = ReactTypefaceUtils.parseFontStyle(fontStyleString);
        if (fontStyle != this.fontStyle) {
            this.fontStyle = fontStyle;
            fontDirty = true;
        }
    }

    public void setFontVariant(@Nullable ReadableArray fontVariant) {
        String fontStr = ReactTypefaceUtils.parseFontVariant(fontVariant);
        if (!TextUtils.equals(fontStr, this.fontVariant)) {
            this.fontVariant = fontStr;
            // Below API 26 the parsed variant is stored but not applied to the layout.
            if (Build.VERSION.SDK_INT >= 26) {
                textLayout.setFontFeatureSettings(fontStr);
                this.requestLayout();
                invalidate();
            }
        }
    }

    public void setFontWeight(String fontWeightString) {
        int fontWeight = ReactTypefaceUtils.parseFontWeight(fontWeightString);
        if (fontWeight != this.fontWeight) {
            this.fontWeight = fontWeight;
            fontDirty = true;
        }
    }

    public void setGravity(int gravity) {
        // Only set the horizontal gravity if the param is not 0.START就是左
        if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
            // A gravity without a horizontal part, for example CENTER_VERTICAL on its own, gets
            // START added. The vertical check below adds TOP in the same way.
            gravity |= Gravity.START;
        }

        // Only set the vertical gravity if the param is not 0.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.TOP;
        }

        // A redraw is requested only on change, but the layout always receives the gravity.
        if (gravity != this.gravity) {
            invalidate();
        }
        this.gravity = gravity;
        textLayout.setGravity(gravity);
    }

    public void setGravityHorizontal(int gravityHorizontal) {
        // Clears both the absolute and the relative horizontal bits before applying the new
        // horizontal gravity, so that LEFT and START cannot combine.
        setGravity((getGravity() & ~Gravity.HORIZONTAL_GRAVITY_MASK & ~Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) | gravityHorizontal);
    }

    public void setGravityVertical(int gravityVertical) {
        setGravity((getGravity() & ~Gravity.VERTICAL_GRAVITY_MASK) | gravityVertical);
    }

    public void setHint(@Nullable CharSequence hint) {
        // Null is stored as an empty hint so the hint layout always gets text.
        if (null == hint) {
            hint = "";
        }
        this.hint = hint;
        hintLayout.setText(hint);
    }

    public void setHintTextColor(@ColorInt int hintTextColor) {
        this.hintTextColor = hintTextColor;
        hintLayout.setTextColor(hintTextColor);
    }

    public void setHintTextSize(@Dimension(unit = Dimension.PX) float hintTextSize) {
        hintLayout.setTextSize(hintTextSize);
        this.requestLayout();
    }

    /**
     * 行高增加
     */
    public void setIncludeFontPadding(boolean includeFontPadding) {
        // These layout setters return whether the value changed, and relayout and redraw happen
        // only in that case.
        if (textLayout.setIncludePad(includeFontPadding)) {
            this.requestLayout();
            invalidate();
        }
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setLetterSpacing(float letterSpacing) {
        if (textLayout.setLetterSpacing(letterSpacing)) {
            this.requestLayout();
            invalidate();
        }
    }

    public void setLineHeight(float lightHeightPx) {
        textLayout.setLineHeight(lightHeightPx);
        requestLayout();
    }

    /**
     * Text that is already longer is kept. Only later insertions are limited.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxLine(int maxLine) {
        maxLines = maxLine;
        textLayout.setMaxLines(maxLine);
        requestLayout();
    }

    /**
     * 自定义padding
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Unlike the single-side setters below, this one requests a layout. After those setters a
        // later layout or redraw is needed before the new padding shows.
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        requestLayout();
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setRichText(@Nullable String richText) {
        RichText richTextSp = SpannedParseHelper.fromRichText(richText);
        // Any `ClickSpan` makes the view clickable. The view is never set back to non-clickable
        // here.
        ClickSpan[] spans = richTextSp.getSpans(0, richTextSp.length(), ClickSpan.class);
        if (spans.length > 0) {
            setClickable(true);
        }
        setTextInternal(richTextSp);
    }

    public void setRichTextCallBack(SpanClickListener callBack) {
        spanClickListener = callBack;
    }

    public void setShouldNotifyOnTextLayout(boolean onTextLayout) {
        shouldNotifyOnTextLayout = onTextLayout;
    }

    public void setStrikeThruText(boolean strike) {
        if (textLayout.setStrikeThruText(strike)) {
            this.requestLayout();
            invalidate();
        }
    }

    public void setText(@Nullable String text) {
        if (null == text) {
            return;
        }
        setTextInternal(new StringWrapper(text.toCharArray()));
    }

    public void setTextColor(@ColorInt int color) {
        textLayout.setTextColor(color);
    }

    /**
     * 完成特殊字符转换,设置layout的text
     */
    public synchronized void setTextInternal(CharSequence text) {
        // 执行所有的过滤器
        for (TextFilter filter : textFilters) {
            CharSequence result = filter.apply(text);
            // A filter that returns null leaves the text as it was for the next filter.
            if (result != null) {
                text = result;
            }
        }
        // The cursor index is chosen by comparing the layout's old length with the new length.
        // Equal lengths keep the cursor, one more moves it right by one, one fewer moves it left
        // by one, and any other change puts it at the end. For example, going from 4 to 10
        // characters puts the cursor at 10.
        int oldLength = textLayout.getTextLength();
        int newLength = text.length();
        int cursorPos;
        if (oldLength == newLength) {
            cursorPos = getCursorPositionIndex();
        } else if (oldLength + 1 == newLength) {
            cursorPos = getCursorPositionIndex() + 1;
        } else if (oldLength - 1 == newLength) {
            cursorPos = getCursorPositionIndex() - 1;
        } else {
            cursorPos = newLength;
        }
        // Listeners are called before `text`, `displayText` or the layout change.
        notifyBeforeTextChanged();

        this.text = text;
        // `displayText` is what gets laid out and drawn. With a `PasswordTransformationMethod` it
        // is the masked form, while `text` keeps the typed characters.
        if (transformationMethod == null) {
            displayText = text;
        } else {
            displayText = transformationMethod.getTransformation(text, this);
        }

        // The layout must hold the new text before `setCursorIndex` clamps against its length.
        textLayout.setText(displayText);
        setCursorIndex(cursorPos);
        // Listeners receive whatever the layout returns from `getText` after `displayText` was set
        // on it.
        notifyTextChanged();
    }

    public void setTextShadowColor(int shadowColor) {
        // Reapplies the whole shadow only when the colour actually changes.
        if (this.shadowColor != shadowColor) {
            this.shadowColor = shadowColor;
            applyTextShadow(this.shadowRadius, shadowDx, shadowDy, shadowColor);
        }
    }

    public void setTextShadowOffset(ReadableMap positionMap) {
        float positionDx = 0;
        float positionDy = 0;
        if (positionMap != null) {
            // Width and height are given in dp and converted to pixels. A missing or null key
            // counts as 0.
            if (positionMap.hasKey(KEY_WIDTH) && !positionMap.isNull(KEY_WIDTH)) {
                positionDx = PixelUtil.toPixelFromDIP(positionMap.getDouble(KEY_WIDTH));
            }
            if (positionMap.hasKey(KEY_HEIGHT) && !positionMap.isNull(KEY_HEIGHT)) {
                positionDy = PixelUtil.toPixelFromDIP(positionMap.getDouble(KEY_HEIGHT));
            }
        }
        // Compared after conversion, so a map that gives the same pixel offsets does not trigger a
        // relayout.
        if (positionDx != shadowDx || positionDy != shadowDy) {
            shadowDx = positionDx;
            shadowDy = positionDy;
            applyTextShadow(this.shadowRadius, shadowDx, shadowDy, this.shadowColor);
        }
    }

    public void setTextShadowRadius(float radius) {
        if (this.shadowRadius != radius) {
            this.shadowRadius = radius;
            applyTextShadow(this.shadowRadius, shadowDx, shadowDy, this.shadowColor);
        }
    }

    /**
     * 传入是sp， 需要转成像素
     */
    public void setTextSize(@Dimension(unit = Dimension.SP) float textSize) {
        // Converts the sp value with `DisplayUtils.getScaledPx`, while `setTextSizeInPx` stores
        // pixels unchanged.
        float value = DisplayUtils.getScaledPx(textSize);
        textLayout.setTextSize(value);
        this.requestLayout();
    }

    /**
     * InPx代表textsize用px像素写法
     */
    public void setTextSizeInPx(@Dimension(unit = Dimension.PX) float textSize) {
        textLayout.setTextSize(textSize);
        this.requestLayout();
    }

    public void setTextSpannedIndex(@Nullable String spanIndex) {
        RichText richTextSp = SpannedParseHelper.fromIndexJson(spanIndex);
        setTextInternal(richTextSp);
    }

    public void setTextSpannedList(@Nullable String spanList) {
        RichText richTextSp = SpannedParseHelper.fromListJson(spanList);
        setTextInternal(richTextSp);
    }

    public void setTransformationMethod(TransformationMethod transformationMethod) {
        this.transformationMethod = transformationMethod;
        // Re-runs the current text through the private overload so that filters, `displayText` and
        // the layout pick up the new transformation.
        setText(this.text);
        this.requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textLayout.setTypeface(typeface);
        this.requestLayout();
        invalidate();
    }

    public void setUnderlineText(boolean underline) {
        if (textLayout.setUnderlineText(underline)) {
            this.requestLayout();
            invalidate();
        }
    }

    public void setBorderWidthAt(int index, float mBorderWidth) {
        backgroundHelper.setBorderWidth(index, mBorderWidth);
    }

    /**
     * 定义文本的阴影效果
     *
     * @param radius    阴影半径
     * @param dx        阴影在X轴上的偏移
     * @param dy        阴影在Y轴上的偏移
     * @param fillColor 阴影颜色
     */
    public void applyTextShadow(float radius, float dx, float dy, int fillColor) {
        textLayout.setShadowLayer(radius, dx, dy, fillColor);
        this.requestLayout();
        invalidate();
    }

    public void addTextFilter(TextFilter filter) {
        // Duplicates are detected with `contains`, that is, by `equals`. Listeners, in contrast,
        // may be added twice.
        if (!textFilters.contains(filter)) {
            textFilters.add(filter);
        }
    }

    public void addTextChangeListener(@NonNull ArrayTextView.TextChangeListener textChangeListener) {
        if (textChangeListeners == null) {
            textChangeListeners = new ArrayList<>();
        }
        textChangeListeners.add(textChangeListener);
    }

    public void setCursorAt(float x, float y) {
        // In hint mode only the index is reset, and the cursor coordinates keep their old values.
        // Otherwise the point is mapped to an offset and a line, and the index is capped at the
        // text length.
        if (isHandleDisabled()) {
            cursorPosition = 0;
        } else {
            int offset = textLayout.getOffsetForPosition(x, y);
            int line = textLayout.getLineForVertical(y);
            cursorX = textLayout.getPrimaryHorizontal(offset); // 更新光标坐标 cursorPositionLeft
            cursorTop = textLayout.getLineTop(line);
            cursorBottom = textLayout.getLineBottom(line);
            cursorPosition = Math.min(offset, textLayout.getTextLength()); // 若光标在范围之外则移动到最后面, 更新光标索引 cursorPosition
        }
    }

    public boolean isPlainTextVisible() {
        return !isPasswordMode();
    }

    /**
     * 移除文本选区所对应的文本内容
     */
    public void deleteSelection() {
        if (!isSelectionActive()) {
            return;
        }
        // The offsets are read before `clearSelection`, which hides the handles and resets the
        // layout selection.
        int selectionStart = startHandle.getOffset();
        int selectionEnd = endHandle.getOffset();
        clearSelection();
        // A start handle dragged past the end handle gives reversed offsets, and `min` and `abs`
        // put them back in order. For example, start 7 and end 3 remove the range from 3 to 7.
        int removeFrom = Math.min(selectionStart, selectionEnd);
        int removeCount = Math.abs(selectionEnd - selectionStart);
        // Text can be cut in place only when it is a `StringWrapper`. Rich text stays unchanged,
        // and the cursor still moves to the lower offset.
        if (text instanceof StringWrapper && removeCount > 0) {
            ((StringWrapper) text).removeRange(removeFrom, removeFrom + removeCount);
            setTextInternal(text);
        }
        setCursorIndex(Math.min(selectionStart, selectionEnd));
    }

    /**
     * 光标左侧删除, 前一个字符
     */
    @Override
    public void onTextDeleted() {
        // A visible selection is deleted as a whole. Otherwise one character before the cursor is
        // removed.
        if (isSelectionActive()) { // 如果选中了一段字符， 那么直接删除这一段字符
            deleteSelection();
        } else {
            // At the start of the text there is nothing to the left to remove.
            if (cursorPosition <= 0) {
                return;
            }
            if (text instanceof StringWrapper) {
                ((StringWrapper) text).removeCharAt(cursorPosition - 1);
            }
            cursorPosition = cursorPosition - 1; // 光标向后移动一个字符
            setTextInternal(text);
        }
        updateCursorPosition();
    }

    /**
     * 光标所在位置前端插入字符
     */
    @Override
    public void onCharInput(char ch) {
        // Typing replaces any selected text first.
        deleteSelection();
        // The character is dropped when the laid-out length has already reached `maxLength`. With
        // 5000, a length of 4999 still accepts one character and 5000 does not.
        if (textLayout.getTextLength() > this.maxLength - 1) {
            return;
        }
        if (text instanceof StringWrapper) {
            ((StringWrapper) text).insertChar(ch, cursorPosition);
        }
        setTextInternal(text);
        cursorPosition = cursorPosition + 1;
        updateCursorPosition();
    }

    public void clearSelection() {
        // Hides both handles, which makes `isSelectionActive` false. It also marks the layout
        // selection as empty with -1 and closes the action window.
        startHandle.hide();
        endHandle.hide();
        textLayout.setSelectionStart(-1);
        textLayout.setSelectionEnd(-1);
        currentHandle = null; // 确保下一次 handle 是 null
        invalidate();
        hideFloatWindow();
    }

    public void performAction(ActionFloatWindow.ActionCallBack.Action action) {
        // Copy and cut take the layout's selected text. Paste first removes any selection and then
        // inserts the clipboard text at the cursor. Any other action value does nothing here.
        switch (action) {
            case COPY:
                ClipboardUtils.copyText(textLayout.getSelectedText());
                clearSelection(); // 复制之后清楚选中状态
                break;
            case CUT:
                ClipboardUtils.copyText(textLayout.getSelectedText());
                deleteSelection(); // 删除选中的字符串
                break;
            case PASTE:
                deleteSelection(); // 替换选中的字符串
                insertText(ClipboardUtils.getClipText()); // 在游标位置插入字符串
                break;
            default:
                break;
        }
    }

    public void setCursorIndex(int pos) {
        // Values above the text length are capped, and the cursor geometry is refreshed before
        // relayout and redraw.
        cursorPosition = Math.min(pos, textLayout.getTextLength());
        updateCursorPosition();
        this.requestLayout();
        invalidate();
    }

    public boolean isTextUnmasked() {
        return !isPasswordMode();
    }

    public int getLayoutLength() {
        return textLayout.getTextLength();
    }

    /**
     * Runs only after a font setter changed something. It combines the pending style, weight and
     * family with the current typeface through `ReactTypefaceUtils`.
     */
    public void applyPendingFont() {
        if (!fontDirty) {
            return;
        }
        fontDirty = false;
        setTypeface(ReactTypefaceUtils.applyStyles(getTypeface(), fontStyle, fontWeight, fontFamily, getContext().getAssets()));
    }

    public void updateCursorPosition() {
        // Caps the index at the layout length and takes the cursor's x from the primary horizontal
        // position. Top and bottom come from the line that contains that offset.
        cursorPosition = Math.min(cursorPosition, textLayout.getTextLength());
        cursorX = textLayout.getPrimaryHorizontal(cursorPosition); // 更新光标坐标 cursorPositionLeft
        int line = textLayout.getLineForOffset(cursorPosition);
        cursorTop = textLayout.getLineTop(line);
        cursorBottom = textLayout.getLineBottom(line);
    }

    public void setSelectionEnd(int pos) {
        placeHandle(endHandle, pos);
        textLayout.setSelectionEnd(pos);
    }

    public boolean isPasswordMode() {
        // Only `PasswordTransformationMethod` and its subclasses count as password mode. Other
        // transformations leave the text reported as plain.
        return transformationMethod != null && transformationMethod instanceof PasswordTransformationMethod;
    }

    public void insertText(@NonNull CharSequence string) {
        int maxLength = textLayout.getTextLength();
        // `diff` is the room left before `maxLength` is reached. It is negative only when the text
        // is already longer, for example after `maxLength` was lowered, and then nothing is
        // inserted.
        int diff = this.maxLength - maxLength;
        if (diff < 0) {
            return;
        }
        deleteSelection();
        // Input longer than the room left is cut to fit. For example, with `maxLength` 10 and 8
        // characters present, pasting "abcd" inserts only "ab".
        if (diff < string.length()) {
            string = string.subSequence(0, diff);
            if (text instanceof StringWrapper) {
                ((StringWrapper) text).insertText(string, cursorPosition);
            }

            setTextInternal(text);
            cursorPosition += diff;
        } else {
            //在当前光标插入新的字符串
            if (text instanceof StringWrapper) {
                ((StringWrapper) text).insertText(string, cursorPosition);
            }
            setTextInternal(text);
            cursorPosition += string.length();
        }

        updateCursorPosition();
    }

    public void setSelectionStart(int pos) {
        placeHandle(startHandle, pos);
        textLayout.setSelectionStart(pos);
    }

    public void removeTextFilter(TextFilter filter) {
        textFilters.remove(filter);
    }

    public void removeTextChangeListener(@NonNull ArrayTextView.TextChangeListener textChangeListener) {
        if (textChangeListeners == null) {
            return;
        }
        // Removes only the first registration of a listener that was added more than once.
        int position = textChangeListeners.indexOf(textChangeListener);
        if (position >= 0) {
            textChangeListeners.remove(position);
        }
    }

    public boolean isSelectionActive() {
        // The selection counts as active exactly when both handles are visible.
        return startHandle.isVisible() && endHandle.isVisible();
    }

    public void setBorderColorRange(int position, float color, float alpha) {
        backgroundHelper.setBorderColor(position, color, alpha);
    }

    public void setCornerRadiusAt(float borderRadius, int cornerIndex) {
        backgroundHelper.setBorderRadius(borderRadius, cornerIndex);
    }

    public void setText(@Nullable char[] chars) {
        if (null == chars) {
            return;
        }
        setTextInternal(new StringWrapper(chars));
    }

    /**
     * 默认可选中文字，子类可覆写
     */
    public boolean canSelectTextInternal() {
        // Not called in this view; subclasses may override it.
        return true;
    }

    /**
     * 默认不开启文本选择，子类可覆写
     */
    public boolean isSelectionEnabled() {
        // Returning false keeps double tap, long press and handle dragging from ever selecting
        // text in the base view.
        return false;
    }

    /**
     * 为 true 时使用占位文字的 layout，子类可覆写
     */
    public boolean isHandleDisabled() {
        // When this returns true, the hint layout is used by `getCurrentLayout`, `setCursorAt`
        // resets to 0 and `selectRange` puts both handles at the hint's origin.
        return false;
    }

    private void notifyBeforeTextChanged() {
        if (textChangeListeners == null) {
            return;
        }
        for (TextChangeListener l : textChangeListeners) {
            l.onBeforeTextChanged();
        }
    }

    private void notifyTextChanged() {
        if (textChangeListeners == null) {
            return;
        }
        // The text is read once and the same value goes to every listener.
        CharSequence text = textLayout.getText();
        for (TextChangeListener l : textChangeListeners) {
            l.onTextChanged(text);
        }
    }

    private void onSpanTap(MotionEvent event) {
        // Passes the view-local tap position to `TouchSpanLocator`, and the listener is called
        // only when a span text is found.
        String span = TouchSpanLocator.getSpanTextAt(this, event.getX(), event.getY());
        if (span != null && spanClickListener != null) {
            spanClickListener.onSpanClick(span);
        }
    }

    /**
     * 放置手柄 Handle
     */
    private void placeHandle(HandleView handle, int cursorPosition) {
        // A handle sits at the offset's horizontal position and spans the full height of the line
        // containing that offset.
        int line = textLayout.getLineForOffset(cursorPosition);
        handle.setX(textLayout.getPrimaryHorizontal(cursorPosition));
        handle.setTop(textLayout.getLineTop(line));
        handle.setBottom(textLayout.getLineBottom(line));
        handle.setOffset(cursorPosition);
    }

    /**
     * 重置选中范围
     */
    private void resetHandles() {
        // Both handles collapse to offset 0 at the start of the first hint line.
        startHandle.setX(hintLayout.getPrimaryHorizontal(0));
        startHandle.setTop(hintLayout.getLineTop(0));
        startHandle.setBottom(hintLayout.getLineBottom(0));
        endHandle.setX(hintLayout.getPrimaryHorizontal(0));
        endHandle.setTop(hintLayout.getLineTop(0));
        endHandle.setBottom(hintLayout.getLineBottom(0));
        startHandle.setOffset(0);
        endHandle.setOffset(0);
    }

    private void selectRange(float x, float y, boolean onStartHandle, boolean init) {
        // In hint mode the handles are reset instead of placed.
        if (isHandleDisabled()) {
            resetHandles();
            return;
        }
        float selectLineHeight = textLayout.getFirstLineHeight();
        // The touch y is raised by half the first line's height before the offset lookup.
        int offset = textLayout.getOffsetForPosition(x, y - selectLineHeight / 2f);
        int textLength = textLayout.getTextLength();
        // `init` replaces the looked-up offset with 0 for the start handle or the full length for
        // the end handle, which gives a select-all.
        if (init) {
            offset = onStartHandle ? 0 : textLength;
        }
        // The offset is clamped to the range from 0 to the text length before a handle is placed.
        offset = Math.max(0, offset);
        if (offset > this.textLayout.getTextLength()) {
            offset = this.textLayout.getTextLength();
        }
        if (onStartHandle) {
            setSelectionStart(offset);
        } else {
            setSelectionEnd(offset);
        }
        invalidate();
    }

    /**
     * 文本内容变化监听
     */
    public interface TextChangeListener {

        /**
         * 输入文本后, 插入文本前的监听回调
         */
        default void onBeforeTextChanged() {
        }

        /**
         * 输入文本插入后的监听回调
         */
        void onTextChanged(@NonNull CharSequence s);
    }

    /**
     * 监听键盘完成事件
     */
    public interface KeyEnterListener {
        void submitKeyEnter();
    }

    public interface SpanClickListener {
        /**
         * Called with the text of the tapped span.
         */
        void onSpanClick(String span);
    }

    @Override
    public void onHandleMove(@Nullable HandleView handle, float rawX, float rawY) {
        // A null handle ends a drag: the action window comes back and the selection stays as it
        // is.
        if (handle == null) {
            showFloatWindow(); // 显示 Action 浮窗（复制/剪切/粘贴/全选）
            return;
        }
        hideFloatWindow(); // 收起 Action 浮窗（复制/剪切/粘贴/全选）
        int[] loc = new int[2];
        getLocationInWindow(loc);
        int viewX = loc[0];
        int viewY = loc[1];
        // Turns the raw pointer position into layout coordinates by removing this view's window
        // position, the left padding and the padding-plus-gravity offset, and by adding the
        // horizontal scroll.
        float localX = rawX - viewX - paddingLeft + getScrollX();
        float localY = rawY - viewY - getTotalPaddingTop();
        // Moves only the dragged handle. Which handle that is comes from comparing its identity
        // with `startHandle`.
        selectRange(localX, localY, handle == startHandle, false);
        currentHandle = handle;
    }
}

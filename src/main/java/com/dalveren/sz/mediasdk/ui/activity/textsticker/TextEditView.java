/*
 * Runs a full-screen overlay for typing a text sticker over video, or for re-editing one, with
 * colors, highlight and sizing driven by a color picker and the soft keyboard. show() loads a
 * TextEditInfo, applies its colors, opens the keyboard and sets up a SoftKeyboardPopup. The
 * popup's height reports size the edit container and lift the picker. When text already exists,
 * the text is animated from its pose on the video to the editing spot. Done, or a tap on the
 * background, runs exitEditing(), which either finishes at once or animates the text back,
 * reporting to Callback. The static keyboardHeight is shared by all instances, and the static
 * forwarders let anonymous listeners reach private members.
 */
package com.dalveren.sz.mediasdk.ui.activity.textsticker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.devspark.robototextview.widget.RobotoTextView;
import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.callbackframework.CallbackKey;
import com.dalveren.sz.mediasdk.ui.util.KeyboardUtils;
import com.dalveren.sz.mediasdk.ui.view.colorpicker.ColorPalette;
import com.dalveren.sz.mediasdk.ui.view.colorpicker.ColorPickerContainerView;
import com.dalveren.sz.mediasdk.util.ClickListener;
import com.dalveren.sz.mediasdk.util.ColorUtils;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;
import com.dalveren.sz.mediasdk.widget.KeyboardLayout;
import com.dalveren.sz.mediasdk.widget.highlight.EmojiAwareLengthFilter;
import com.dalveren.sz.mediasdk.widget.highlight.HighlightEditTextView;

/**
 * The layout is inflated in the constructor, and getContext() is cast to Activity in several
 * places, so the view must be created with an Activity context.
 */
public class TextEditView extends RelativeLayout {

    private static final String TAG = "TextEditView";

    /**
     * A new popup is built on every show() and is dismissed, released and nulled by
     * finishEditing(false), so each session owns its own helper.
     */
    private SoftKeyboardPopup keyboardHelper;
    private FrameLayout colorPickerFrame;

    private RelativeLayout container;
    private Callback callback;
    private HighlightEditTextView editText;
    private ColorPickerContainerView colorPicker;
    private RobotoTextView doneView;
    private TrackReporter tracker;
    private String jobId;
    /**
     * Holds the index passed to show() plus one, and is sent with both tracking events.
     */
    private int showIndex;

    private TextEditInfo editInfo;
    /**
     * The info handed to the Callback; finishEditing may keep the previous value between the
     * confirm call and the dismiss call of one exit.
     */
    private TextEditInfo lastEditInfo;

    private RelativeLayout editContainer;

    private KeyboardLayout keyboardLayout;

    public static final String EDIT_INFO_KEY = "edit_info";

    /**
     * Static, so a height measured in one session is reused by later ones; it stays -1 until the
     * popup first reports a shown keyboard.
     */
    private static float keyboardHeight = -1; // 视频页键盘高度

    /**
     * Resource id of the text color actually drawn; in highlight mode it is derived from the
     * background, not taken from the picker.
     */
    public int textColorId;
    /**
     * Resource id of the highlight background; setTextColor sets it to 0 to mark plain-text mode.
     */
    public int backgroundColorId;
    /**
     * Starts true and is set to false on each keyboard-shown event.
     */
    private boolean isLayoutPending = true;

    /**
     * The picker's selected swatch; it acts as the text color or the background color depending on
     * the highlight check.
     */
    private int colorId;
    /**
     * The colorId captured in applyEditInfo, compared with colorId when tracking to report
     * is_color_changed.
     */
    private int pickerInitColorId;
    private boolean isDirty = false;

    /**
     * Enforced through the EmojiAwareLengthFilter installed in bindViews.
     */
    private static final int MAX_TEXT_LENGTH = 250;
    /**
     * Shared by the enter and exit animations; each run assigns a fresh animator.
     */
    private ValueAnimator animator;
    private static final long ANIMATION_DURATION = 350;

    public TextEditView(Context context) {
        this(context, null);
    }

    public TextEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Once a gesture moves, the parent is asked not to intercept, so an intercepting ancestor
     * cannot take the rest of the gesture; the event is still dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setTextEditViewCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback extends CallbackKey {
        void onStart();

        void onEditReset();

        /**
         * Called from this class only at the start of the exit animation; editShow is always
         * passed true here, and textEmpty describes the text of the info given to show(), not the
         * current input.
         */
        void onEditConfirmed(final TextEditInfo textEditInfo, final boolean editShow, final boolean textEmpty);

        /**
         * Called at the end of the exit animation, or straight away when the original or current
         * text is empty; the view is hidden right after.
         */
        void onEditDismissed(final TextEditInfo textEditInfo, final boolean editShow, final boolean textEmpty);

        void onEditHidden();

        void onEditShown();

        void onStop();

        void onTextColorChanged(final int colorId); // 文字颜色改变

        void onHighlightChanged(); // 文背景颜色改变

        void onPageChanged(final int index); // 颜色picker的page

        void onTextEmptyChanged(boolean empty);
    }

    /**
     * Order matters: the input is cleared and colors are applied first, a restore animation is
     * queued only when text exists, and then the keyboard popup and keyboard are started and the
     * show is tracked.
     */
    public void show(TextEditInfo info, int showIndex) {
        setVisibility(VISIBLE);
        // For example, passing 0 stores 1.
        this.showIndex = showIndex + 1;
        // Clears any text from an earlier session, so the cursor placed by applyEditInfo lands at
        // 0.
        editText.setText("");

        this.editInfo = info;
        if (info == null) {
            Log.d(TAG, "show: null = textEditInfo");
            editInfo = new TextEditInfo(); // 不可能为空的，增加一道保险
        }

        Log.d(TAG, "show: textEditInfo size = " + editInfo.getTextSize());

        applyEditInfo();
        if (!TextUtils.isEmpty(editInfo.getText())) {
            // Posting defers the work until after a layout pass, so keyboardLayout reports real
            // width and height instead of 0.
            keyboardLayout.post(new Runnable() {
                @Override
                public void run() {
                    int displayWidth = keyboardLayout.getWidth();
                    int displayHeight = keyboardLayout.getHeight();

                    applyEditTextState(TextEditView.this, displayWidth, displayHeight);
                }
            });
        }
        initKeyboardHelper();
        setKeyBoardVisibleState(true);
        trackEditTextShow();
    }

    /**
     * Height of the window's visible frame, for example a frame from 0 to 1600 gives 1600.
     */
    private int getDisplayHeight() {
        Rect outRect = new Rect();
        editContainer.getWindowVisibleDisplayFrame(outRect);

        return (outRect.bottom - outRect.top);
    }

    // 键盘的显示和隐藏
    private void setKeyBoardVisibleState(boolean shouldShow) {
        // To show, the edit text is made focusable and focused, and the keyboard is requested 100
        // ms later on the main thread; to hide, the keyboard is closed at once.
        if (shouldShow) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            MainThreadExecutor.getInstance()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showKeyboard((Activity) getContext(), editText);
                        }
                    }, 100);
        } else {
            KeyboardUtils.hideKeyboard((Activity) getContext(), editText);
        }
        // Runs in both branches, after the edit text has been focused when showing.
        editContainer.requestFocus();
    }

    /**
     * Plain mode: the text uses the chosen color over a transparent highlight, the cursor is made
     * visible and backgroundColorId becomes 0.
     */
    private void setTextColor(final int color) {
        textColorId = color;
        backgroundColorId = 0;

        editText.setHighlightColors(LocalizedResourceUtil.getColor(color), LocalizedResourceUtil.getColor(R.color.transparent));
        editText.setCursorVisible(true);
    }

    /**
     * Highlight mode: the swatch becomes the background and a contrasting text color is picked.
     * White gives black text, the three listed light tints give media_sdk_CC000000, and every
     * other swatch gives white text.
     */
    private void setTextHighLight(final int color) {
        if (color == R.color.white) {
            textColorId = R.color.black;
        } else if (color == R.color.media_sdk_F8D5D5
                || color == R.color.media_sdk_F9DCB8
                || color == R.color.media_sdk_EFEFEF) {
            textColorId = R.color.media_sdk_CC000000;
        } else {
            textColorId = R.color.white;
        }

        backgroundColorId = color;
        editText.setHighlightColors(LocalizedResourceUtil.getColor(textColorId), LocalizedResourceUtil.getColor(backgroundColorId));
    }

    /**
     * State 1 stores the keyboard height, enables autosize, resizes the container and lifts the
     * picker above the keyboard. State 0 disables autosize and drops the picker back. Any other
     * state is ignored.
     */
    private void initKeyboardHelper() {
        keyboardHelper = new SoftKeyboardPopup((Activity) getContext()).show()
                .setKeyboardListener(new SoftKeyboardPopup.KeyboardListener() {
                    @Override
                    public void onKeyboardChanged(int height, int state) {
                        Log.d(TAG, "onHeightChanged: height = " + height);
                        // 0 hide 1 show
                        if (state == 1) {
                            editText.setAutoSizeEnabled(true);
                            keyboardHeight = height;

                            int displayHeight = getKeyboardLayout(TextEditView.this).getHeight();

                            // For example, a 2000 px layout, an 800 px keyboard, a 200 px picker
                            // and a 100 px Done bar leave a 900 px container.
                            setEditContainerSize(getKeyboardHeight(), displayHeight);

                            setLayoutPending(TextEditView.this, false);
                            isLayoutPendingOf(TextEditView.this);
                            // 设置初始位置
                            if (getEditInfo(TextEditView.this) == null
                                    || TextUtils.isEmpty(getEditInfo(TextEditView.this).getText())) {
                                // 只有当初始文字为空的时候，才初始化默认位置
                                Log.d(TAG, "onGlobalLayout: 设置et初始位置");
                                setEditTextDefaultPosOf(TextEditView.this, getKeyboardHeight(),
                                        displayHeight);
                            }

                            // A negative offset equal to the keyboard height moves the picker up
                            // so it sits on top of the keyboard.
                            getColorPickerFrame(TextEditView.this).setTranslationY(-getKeyboardHeight());
                        } else if (state == 0) {
                            editText.setAutoSizeEnabled(false);
                            getColorPickerFrame(TextEditView.this).setTranslationY(0);
                        }
                    }
                });
    }

    /**
     * Built in code and added at full width and wrap-content height; it must exist before
     * setupListeners attaches its callback.
     */
    private void initColorPicker() {
        colorPicker = new ColorPickerContainerView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        colorPickerFrame.addView(colorPicker, params);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates into this view with attachToRoot true; bindViews needs the inflated children
        // and setupListeners needs the color picker bindViews creates, hence this order.
        View inflate = inflater.inflate(R.layout.media_sdk_fragment_text_edit, this, true);
        bindViews(inflate);
        setupListeners();
    }

    private void bindViews(View inflate) {
        container = inflate.findViewById(R.id.rl_container);
        editText = (HighlightEditTextView) inflate.findViewById(R.id.et_add_text);
        colorPickerFrame = (FrameLayout) inflate.findViewById(R.id.rl_color_picker_container);
        keyboardLayout = inflate.findViewById(R.id.rl_edit_window_view);
        editContainer = inflate.findViewById(R.id.rl_edit_container);
        doneView = inflate.findViewById(R.id.tv_add_done);
        EmojiAwareLengthFilter inputFilter = new EmojiAwareLengthFilter(MAX_TEXT_LENGTH);
        // Setting a new filter array replaces any filters declared in the layout.
        editText.setFilters(new InputFilter[]{inputFilter});
        // Autosize stays off until the keyboard reports it is shown.
        editText.setAutoSizeEnabled(false);
        editText.setScrollContainer(false);

        initColorPicker();
    }

    private void setupListeners() {
        // Done and a tap on the background layout both lead to the same exit path.
        doneView.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                exitEditingOf(TextEditView.this);
            }
        });

        keyboardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                exitEditingOf(TextEditView.this);
            }
        });

        // After every layout change, the autosize bounds are the container size minus padding on
        // both sides; for example, a 1000 px tall container with 20 px vertical padding allows 960
        // px.
        keyboardLayout
                .addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right,
                            int bottom, int oldLeft, int oldTop, int oldRight,
                            int oldBottom) {

                        int textEditPadding = LocalizedResourceUtil.getDimensionPixelSize(R.dimen.media_sdk_text_editor_text_padding_vertical) * 2;
                        Log.d(TAG, "onLayoutChange: ");
                        getEditText(TextEditView.this).setAutoSizeMaxHeight(
                                getEditContainer(TextEditView.this).getMeasuredHeight() - textEditPadding);
                        getEditText(TextEditView.this).setAutoSizeMaxWidth(
                                getEditContainer(TextEditView.this).getMeasuredWidth()
                                        - LocalizedResourceUtil.getDimensionPixelSize(R.dimen.media_sdk_text_editor_text_padding_horizontal) * 2);
                    }
                });

        colorPicker.setColorPickerCallback(
                new ColorPickerContainerView.ColorContainerListener() {
                    @Override
                    public void onColorChange(int color) {
                        setColorIdFromPicker(TextEditView.this, color);
                        if (getCallback(TextEditView.this) != null) {
                            getCallback(TextEditView.this)
                                    .onPageChanged(getColorPicker(TextEditView.this).getCurrentPageIndex());
                        }
                    }

                    @Override
                    public void onHighLightChanged(boolean isCheck) {
                        updateHighlightStateOf(TextEditView.this, isCheck);
                    }
                });

        keyboardLayout.setOnKeyBoardStateListener(new KeyboardLayout.KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // State 3 turns autosize on and every other state turns it off.
                if (state == 3) {
                    getEditText(TextEditView.this).setAutoSizeEnabled(true);
                } else {
                    getEditText(TextEditView.this).setAutoSizeEnabled(false);
                }
            }
        });

        keyboardLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                    }
                });
    }

    /**
     * These static forwarders give anonymous listeners access to private fields and methods; each
     * one only reads, writes or delegates.
     */
    private static void setColorIdFromPicker(TextEditView textEditView, int color) {
        textEditView.applyColorId(color);
    }

    private static void exitEditingOf(TextEditView textEditView) {
        textEditView.exitEditing();
    }

    private static boolean isLayoutPendingOf(TextEditView textEditView) {
        return textEditView.isLayoutPending;
    }

    private static ColorPickerContainerView getColorPicker(TextEditView textEditView) {
        return textEditView.colorPicker;
    }

    private static HighlightEditTextView getEditText(TextEditView textEditView) {
        return textEditView.editText;
    }

    private static RobotoTextView getDoneView(TextEditView textEditView) {
        return textEditView.doneView;
    }

    private static void applyEditTextState(TextEditView textEditView, int displayWidth,
        int displayHeight) {
        textEditView.setEditTextState(displayWidth, displayHeight);
    }

    private static boolean setLayoutPending(TextEditView textEditView, boolean layoutPending) {
        textEditView.isLayoutPending = layoutPending;
        return textEditView.isLayoutPending;
    }

    private static KeyboardLayout getKeyboardLayout(TextEditView textEditView) {
        return textEditView.keyboardLayout;
    }

    private static void applyEditContainerSize(TextEditView textEditView, float keyBoardH,
        int displayHeight) {
        textEditView.setEditContainerSize(keyBoardH, displayHeight);
    }

    private static void setEditTextDefaultPosOf(TextEditView textEditView, float keyBoardH,
        int displayHeight) {
        textEditView.setEditTextDefaultPos(keyBoardH, displayHeight);
    }

    private static RelativeLayout getEditContainer(TextEditView textEditView) {
        return textEditView.editContainer;
    }

    private static TextEditInfo getEditInfo(TextEditView textEditView) {
        return textEditView.editInfo;
    }

    private static Callback getCallback(TextEditView textEditView) {
        return textEditView.callback;
    }

    private static float getKeyboardHeight() {
        return TextEditView.keyboardHeight;
    }

    private static float setKeyboardHeight(float keyboardHeight) {
        TextEditView.keyboardHeight = keyboardHeight;
        return TextEditView.keyboardHeight;
    }

    private static FrameLayout getColorPickerFrame(TextEditView textEditView) {
        return textEditView.colorPickerFrame;
    }

    /**
     * Public entry point that switches the given view between highlight and plain mode.
     */
    public static void updateHighlightStateOf(TextEditView textEditView, boolean isHighLight) {
        textEditView.updateHighlightState(isHighLight);
    }

    private static void finishEditingOf(TextEditView textEditView, boolean confirmed) {
        textEditView.finishEditing(confirmed);
    }

    /**
     * Keeps the chosen swatch but swaps its role: for example, a red swatch becomes red text when
     * unchecked and a red background with white text when checked.
     */
    private void updateHighlightState(boolean isHighLight) {
        if (isHighLight) {
            setTextHighLight(colorId);
        } else {
            setTextColor(colorId);
        }

        if (callback != null) {
            callback.onHighlightChanged();
        }
    }

    /**
     * Works out where the text sits on the video and how far that is from this view's center. The
     * pivot fractions times the container size give a center, half the UI size is added, and the
     * layout center is subtracted. For example, pivot X 0.5, container width 1080, half width 200
     * and layout width 1080 give 540, then 740, then an offset of 200.
     */
    private void exitEditing() {
        float etPivotX = editInfo.getPivotXPos();
        float etPivotY = editInfo.getPivotYPos();
        // 当初是编辑模式进来，text为空时，是原点
        if (TextUtils.isEmpty(editInfo.getText())) {
            // With no original text there is no placed sticker, so the center of the container is
            // used.
            etPivotX = 0.5f;
            etPivotY = 0.5f;
        }

        Log.d(TAG, "exit: etPivotX = " + etPivotX);
        Log.d(TAG, "exit: etPivotY = " + etPivotY);
        // 控件距离底部的位置和距离左边的位置
        float etCenterY = etPivotY * editInfo.getContainerHeight();

        float etCenterX = etPivotX * editInfo.getContainerWidth();
        Log.d(TAG, "exit: containerH = " + editInfo.getContainerHeight());
        Log.d(TAG, "exit: containerW = " + editInfo.getContainerWidth());
        Log.d(TAG, "exit: etCenterX = " + etCenterX);
        Log.d(TAG, "exit: etCenterY = " + etCenterY);

        float currentEtCenterXPos = keyboardLayout.getWidth() / 2f;
        float currentEtCenterYPos = keyboardLayout.getHeight() / 2f;
        Log.d(TAG, "exit: currentEtCenterXPos = " + currentEtCenterXPos);
        Log.d(TAG, "exit: currentEtCenterYPos = " + currentEtCenterYPos);
        float etXPos = etCenterX + editInfo.getHalfUiWidth();
        float etYPos = etCenterY + editInfo.getHalfUiHeight();
        Log.d(TAG, "exit: etXPos = " + etXPos);
        Log.d(TAG, "exit: etYPos = " + etYPos);

        float xOffset = 0;
        float yOffset = 0;
        // 现在的文字为空跟一开始的文字为空，效果是一样的
        if (!TextUtils.isEmpty(editInfo.getText())) {
            xOffset = etXPos - currentEtCenterXPos;
            yOffset = etYPos - currentEtCenterYPos;
        }
        Log.d(TAG, "exit: xOffset = " + xOffset);
        Log.d(TAG, "exit: yOffset = " + yOffset);

        // The keyboard is closed before the text is finished or animated back.
        setKeyBoardVisibleState(false);

        // If either the original or the current text is empty, no exit animation runs and
        // onEditConfirmed is never sent; the info goes straight to onEditDismissed.
        if (TextUtils.isEmpty(editText.getText().toString())
                || TextUtils.isEmpty(editInfo.getText())) {
            finishEditing(false);
        } else {
            animateExit(xOffset, yOffset);
        }
    }

    /**
     * Called with true at the start of the exit animation and with false at its end or on the
     * direct path.
     */
    private void finishEditing(boolean confirmed) {
        final boolean textEmpty = TextUtils.isEmpty(editInfo.getText());
        final String newText = editText.getText().toString();
        final boolean newHighlight = colorPicker.isHighLightChecked();
        final int size = editText.getIntTextSize();

        // Tracking happens only on the non-confirmed call, so each exit is tracked once.
        if (!confirmed) {
            trackEditTextConfirm(newText, newHighlight, size);
        }

        // Building the info, the Callback calls, releasing the keyboard popup and hiding the view
        // all happen only when a callback is set.
        if (callback != null) {
            // A new info is built when the original or current text is empty or this is the
            // confirmed call. Otherwise lastEditInfo keeps the value built earlier, so the dismiss
            // after the animation reports the info captured at its start.
            if (textEmpty || confirmed || TextUtils.isEmpty(newText)) {
                // 用最新的文字、颜色、背景状态和尺寸生成新的编辑信息
                TextEditInfo newEditInfo = new TextEditInfo(editInfo);
                newEditInfo.setText(newText);
                newEditInfo.setHighLight(newHighlight);
                newEditInfo.setFontColorId(textColorId);
                newEditInfo.setBackgroundColorId(backgroundColorId);
                newEditInfo.setTextSize(size);
                // Measured size is taken without the view's scale or rotation, so the size is not
                // affected by the exit animation.
                newEditInfo.setWidth(editText.getMeasuredWidth());
                newEditInfo.setHeight(editText.getMeasuredHeight());

                lastEditInfo = newEditInfo;
            }
            if (confirmed) {
                callback.onEditConfirmed(lastEditInfo, true, textEmpty);
            } else {
                callback.onEditDismissed(lastEditInfo, true, textEmpty);

                // The popup is released here and rebuilt by the next show().
                keyboardHelper.dismiss();
                keyboardHelper.release();
                keyboardHelper = null;

                setVisibility(GONE);
            }
        }
    }

    private void trackEditTextConfirm(String newText, boolean isHighlight, int textSize) {
        // The reported color comes from colorId, which in highlight mode is the background swatch
        // rather than the text color.
        final String hexColorStr = ColorUtils
                .intToHexString(getContext().getResources().getColor(colorId));
        Log.d(TAG, "trackEditTextConfirm: hexColorStr = " + hexColorStr);
        // is_edited compares the current input with the text given to show(), so retyping the same
        // text counts as not edited.
        boolean edited = !(newText.equals(editInfo.getText()));
        boolean changeColor = !(pickerInitColorId == colorId);
        Log.d(TAG,
                "trackEditTextConfirm: pickerInitColorId = " + pickerInitColorId + " mColorId = "
                        + colorId);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("is_highlighted", isHighlight);
        jsonObject.addProperty("text_color", hexColorStr);
        jsonObject.addProperty("is_color_changed", changeColor);
        jsonObject.addProperty("is_edited", edited);

        // Uses the tracker fetched in trackEditTextShow, so show() must have run before an exit.
        tracker.trackObjectDetail(jobId, jsonObject, "video", newText, showIndex);
    }

    private void trackEditTextShow() {
        // The tracker is fetched once and reused for later shows and confirms.
        if (tracker == null) {
            tracker = TrackReporterFactory.getInstance(getContext());
        }
        tracker.trackTextEditShow(jobId, "video", true, showIndex);
    }

    /**
     * Reverses the enter animation: rotation goes from 0 to the stored angle, scale from 1 to the
     * stored scale, and translation moves to the sticker position, starting Y from the current
     * lifted offset.
     */
    private void animateExit(float xOffset, float yOffset) {
        editText.clearAnimation();
        PropertyValuesHolder rotation =
                PropertyValuesHolder.ofFloat("rotation", 0, editInfo.getAngle() > 180 ? editInfo.getAngle() - 360 : editInfo.getAngle());

        PropertyValuesHolder scaleX = PropertyValuesHolder
                .ofFloat("ScaleX", 1, editInfo.getScale());

        PropertyValuesHolder scaleY = PropertyValuesHolder
                .ofFloat("ScaleY", 1, editInfo.getScale());

        PropertyValuesHolder propertyValuesHolderX =
                PropertyValuesHolder.ofFloat("translationX",
                        0,
                        xOffset);
        PropertyValuesHolder propertyValuesHolderY =
                PropertyValuesHolder.ofFloat("translationY", editText.getTranslationY(), yOffset);

        animator = ObjectAnimator.ofPropertyValuesHolder(editText, rotation, scaleX, scaleY,
                propertyValuesHolderX,
                propertyValuesHolderY);

        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Both exit triggers are made unclickable while the animation runs, so a second
                // exit cannot start.
                getDoneView(TextEditView.this).setClickable(false);
                getKeyboardLayout(TextEditView.this).setClickable(false);
                // The host gets the final info when the animation starts. The end callback then
                // dismisses with the same lastEditInfo, because finishEditing does not rebuild it
                // when both texts are non-empty.
                finishEditingOf(TextEditView.this, true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getDoneView(TextEditView.this).setClickable(true);
                getKeyboardLayout(TextEditView.this).setClickable(true);
                finishEditingOf(TextEditView.this, false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Restores an existing sticker for editing: the text, size, scale and rotation are applied at
     * once, so the first frame matches the sticker on the video, and the text is then animated to
     * the editing spot.
     */
    private void setEditTextState(int displayWidth, int displayHeight) {
        int colorFlH = colorPickerFrame.getHeight();
        int doneH = doneView.getHeight();

        // Before the popup first reports a height, keyboardHeight is -1, so this subtraction adds
        // one pixel.
        Log.d(TAG, "setEditTextDefaultPos: displayH = " + (displayHeight - keyboardHeight));

        // 当前view的中心点的位置
        float currentEtCenterXPos = displayWidth / 2f;
        // The vertical center leaves out the Done bar height.
        float currentEtCenterYPos = (displayHeight - doneView.getHeight()) / 2f;

        float etPivotX = editInfo.getPivotXPos();
        float etPivotY = editInfo.getPivotYPos();

        // 控件距离底部的位置和距离左边的位置
        float etCenterY = etPivotY * editInfo.getContainerHeight();

        float etCenterX = etPivotX * editInfo.getContainerWidth();

        Log.d(TAG, "setEditTextState: etCenterY = " + etCenterY);
        Log.d(TAG, "setEditTextState: etCenterX = " + etCenterX);

        int etUiH = editInfo.getHalfUiHeight();
        int etUiW = editInfo.getHalfUiWidth();

        float etYPos = etCenterY + etUiH;
        float etXPos = etCenterX + etUiW;

        Log.d(TAG, "setEditTextState: etXPos = " + etXPos);
        Log.d(TAG, "setEditTextState: etYPos = " + etYPos);

        float xOffset = etXPos - currentEtCenterXPos;
        float yOffset = etYPos - currentEtCenterYPos;

        float displayH = (displayHeight - keyboardHeight - colorFlH);

        float translationY = (displayH - doneH);
        // Uses the same formula as setEditTextDefaultPos; for example, 2000 display, 800 keyboard,
        // 200 picker and 100 Done give 1000, then 900, then (2000 - 900) / 2 - 100 = 450, so the
        // text ends at a Y offset of -450.
        float endTranslationY = (displayHeight - translationY) / 2f - doneH;

        Log.d(TAG, "setEditTextState: endTranslationY = " + endTranslationY);
        editText.setIntTextSize(editInfo.getTextSize());
        editText.setScaleY(editInfo.getScale());
        editText.setScaleX(editInfo.getScale());
        editText.setRotation(editInfo.getAngle());
        editText.setText(editInfo.getText());
        // Places the cursor after the restored text.
        editText.setSelection(editText.getText().toString().length());

        Log.d(TAG, "setEditTextState: textSize = " + (editInfo.getTextSize()));

        animateEnter(xOffset, yOffset, 0, endTranslationY);
    }

    /**
     * Animates from the sticker pose to an upright, unscaled pose at -endTranslationY; the
     * starting rotation maps angles above 180 to negative values, as in the exit animation.
     */
    private void animateEnter(float xOffset, float yOffset, float startTranslationY,
            float endTranslationY) {
        PropertyValuesHolder rotation =
                PropertyValuesHolder.ofFloat("rotation", editInfo.getAngle() > 180 ? editInfo.getAngle() - 360 : editInfo.getAngle(), 0);

        PropertyValuesHolder scaleX = PropertyValuesHolder
                .ofFloat("ScaleX", editInfo.getScale(), 1);

        PropertyValuesHolder scaleY = PropertyValuesHolder
                .ofFloat("ScaleY", editInfo.getScale(), 1);

        PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder
                .ofFloat("translationX", xOffset, 0);

        PropertyValuesHolder propertyValuesHolderY =
                PropertyValuesHolder.ofFloat("translationY", yOffset, -endTranslationY);

        animator = ObjectAnimator.ofPropertyValuesHolder(editText, rotation, scaleX, scaleY,
                propertyValuesHolderX,
                propertyValuesHolderY);

        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                getDoneView(TextEditView.this).setClickable(false);
                getKeyboardLayout(TextEditView.this).setClickable(false);

                // At animation start the host is told whether the loaded info's text is empty.
                if (getCallback(TextEditView.this) != null) {
                    if (getEditInfo(TextEditView.this) != null) {
                        getCallback(TextEditView.this).onTextEmptyChanged(
                                TextUtils.isEmpty(getEditInfo(TextEditView.this).getText()));
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clicks are restored only when the animation ends.
                getDoneView(TextEditView.this).setClickable(true);
                getKeyboardLayout(TextEditView.this).setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Chooses the initial swatch from the info, syncs the picker's check state and selection,
     * applies the colors and moves the cursor to the end.
     */
    private void applyEditInfo() {
        if (editInfo.isHighLight()) {
            colorId = editInfo.getBackgroundColorId();
        } else {
            // A font color id of 0 or below falls back to the first palette color, for example for
            // a fresh TextEditInfo with no color set.
            colorId =
                    editInfo.getFontColorId() <= 0 ? ColorPalette.colors[0]
                            : editInfo.getFontColorId();
        }

        pickerInitColorId = colorId;

        colorPicker.setHighLightCheckState(editInfo.isHighLight());
        colorPicker.setColorItemSelect(colorId);

        if (editInfo.isHighLight()) {
            setTextHighLight(colorId);
        } else {
            setTextColor(colorId);
        }

        // Because show() clears the input first, this is 0 on that path.
        int selection =
                editText.getText() != null ? editText.getText().toString().length() : 0;
        editText.setSelection(selection);
    }

    /**
     * Stores the swatch from the picker and applies it in whichever mode the highlight check
     * currently selects.
     */
    private void applyColorId(int color) {
        colorId = color;
        if (colorPicker.isHighLightChecked()) {
            setTextHighLight(colorId);
        } else {
            setTextColor(colorId);
        }
    }

    /**
     * The container gets the height left over after the keyboard, picker and Done bar; for
     * example, 2000 - 800 - 200 - 100 gives 900. The edit text is capped to the same height.
     */
    private void setEditContainerSize(float keyBoardH, int displayHeight) {
        float displayH = (displayHeight - keyBoardH);

        RelativeLayout.LayoutParams layoutParams =
                (LayoutParams) editContainer.getLayoutParams();
        int colorFlH = colorPickerFrame.getHeight();
        int doneH = doneView.getHeight();
        int etContainerH = (int) (displayH - colorFlH - doneH);

        Log.d(TAG, "setEtContainerSize: displayH = " + (int) displayH);
        Log.d(TAG, "setEtContainerSize: colorFlH = " + colorFlH);
        Log.d(TAG, "setEtContainerSize: doneH = " + doneH);
        layoutParams.height = etContainerH;

        Log.d(TAG, "setEtContainerSize: etContainerH = " + etContainerH);
        editContainer.setLayoutParams(layoutParams);
        editText.setMaxHeight(etContainerH);
    }

    /**
     * Default pose for new text: the transform is reset and the text is lifted to the same spot
     * animateEnter ends at.
     */
    private void setEditTextDefaultPos(float keyBoardH, int displayHeight) {
        int colorFlH = colorPickerFrame.getHeight();
        int doneH = doneView.getHeight();

        float displayH = (displayHeight - keyBoardH - colorFlH);

        float translationY =
                displayH - doneH;
        float endTranslationY = (displayHeight - translationY) / 2f - doneH;

        editText.setScaleY(1);
        editText.setScaleX(1);
        editText.setRotation(0);
        editText.setTranslationX(0);
        editText.setTranslationY(-endTranslationY);

        // New text starts at a fixed size of 28 through setTextSize, while restored text uses
        // setIntTextSize with the stored size.
        editText.setTextSize(28);
    }
}

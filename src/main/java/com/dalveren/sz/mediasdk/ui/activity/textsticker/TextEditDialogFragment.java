/*
 * Runs a full-screen dialog for editing a text sticker's text and color, then hands the result
 * back through a registered TextEditListener. showFragment stores the session id, starts tracking,
 * puts the TextEditInfo into the arguments, registers the callback and adds the dialog by
 * transaction. onCreateView wires the views, loads the info and its starting colors, binds
 * listeners and, when there is existing text, animates the edit text from the sticker's spot to
 * the center. A global layout listener estimates the keyboard height from the visible display
 * frame, sizes the edit container once and lifts the color picker above the keyboard. Confirming
 * copies the edited text, colors, size and measured bounds into a new TextEditInfo, reports a
 * tracking event, calls the listener and dismisses.
 */
package com.dalveren.sz.mediasdk.ui.activity.textsticker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.devspark.robototextview.widget.RobotoTextView;
import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.callbackframework.BaseDialogFragment;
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

public class TextEditDialogFragment extends BaseDialogFragment {

  private static final String TAG = "TextEditDialogFragment";
  public static final String EXTRA_EDIT_INFO = "edit_info";
  /**
   * Duration in milliseconds of the entry animation started for existing text.
   */
  private static final long ANIMATION_DURATION = 350L;
  /**
   * Limit handed to EmojiAwareLengthFilter, which becomes the edit text's only input filter.
   */
  private static final int MAX_TEXT_LENGTH = 250;

  private RelativeLayout containerLayout;
  private HighlightEditTextView editText;
  private FrameLayout colorPickerContainer;
  private RelativeLayout editWindowView;
  private KeyboardLayout editContainer;
  private ColorPickerContainerView colorPicker;
  private RobotoTextView doneText;

  private TrackReporter tracker;
  private String sessionId;

  /**
   * Last palette color picked; it is used as the background in highlight mode and as the font
   * color otherwise.
   */
  @ColorRes private int selectedColorId;
  /**
   * fontColorId and backgroundColorId are the values written into the confirmed TextEditInfo;
   * backgroundColorId is 0 in plain mode.
   */
  @ColorRes public int fontColorId;

  @ColorRes public int backgroundColorId;
  private TextEditInfo editInfo;

  private ValueAnimator animator;

  /**
   * Static, so one value is shared by every instance and kept after dismissal; it starts at -1 and
   * is overwritten on each global layout pass, then used as a fallback when no keyboard gap is
   * measured and by positionEditText.
   */
  private static float keyboardHeight = -1;
  /**
   * Snapshot of the starting color, compared at confirm time to fill the is_color_changed tracking
   * flag.
   */
  @ColorRes private int originalColorId;

  /**
   * Lets the edit container be resized only on the first layout pass where the visible display is
   * shorter than the window.
   */
  private boolean needsDefaultPosition = true;
  /**
   * Makes the keyboard show and hide branches run once per transition instead of on every layout
   * pass.
   */
  private boolean keyboardVisible = false;

  /**
   * In highlight mode the start color is the background id; otherwise it is the font id, or the
   * first palette entry when that id is 0 or negative, as for a fresh TextEditInfo. Needs
   * colorPicker and editText to exist, so it is reached only through loadEditInfo.
   */
  private void initColors() {
    selectedColorId =
        editInfo.isHighLight()
            ? editInfo.getBackgroundColorId()
            : (editInfo.getFontColorId() <= 0
                ? ColorPalette.colors[0]
                : editInfo.getFontColorId());
    // Kept unchanged from here on so trackEdit can tell whether the user picked another color.
    originalColorId = selectedColorId;
    colorPicker.setHighLightCheckState(editInfo.isHighLight());
    colorPicker.setColorItemSelect(selectedColorId);
    if (editInfo.isHighLight()) {
      applyHighlightColor(selectedColorId);
    } else {
      applyPlainColor(selectedColorId);
    }
    // Puts the caret after the last character, or at 0 when there is no text.
    int selection = editText.getText() != null ? editText.getText().toString().length() : 0;
    editText.setSelection(selection);
  }

  /**
   * Hooks every view callback; it reads editInfo, so it must run after loadEditInfo.
   */
  private void bindListeners() {
    // Tapping done and tapping the outer window (below) both confirm the edit.
    doneText.setOnClickListener(
        new ClickListener() {
          @Override
          public void onSingleClick(View v) {
            onDoneClicked();
          }
        });

    editWindowView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onDoneClicked();
          }
        });
    // On each layout change the autosize limits become the container's measured size minus padding
    // on both sides, e.g. a 1000 px tall container with 40 px vertical padding allows 920 px.
    editWindowView.addOnLayoutChangeListener(
        new View.OnLayoutChangeListener() {
          @Override
          public void onLayoutChange(
              View v,
              int left,
              int top,
              int right,
              int bottom,
              int oldLeft,
              int oldTop,
              int oldRight,
              int oldBottom) {
            editText.setAutoSizeMaxHeight(
                editContainer.getMeasuredHeight()
                    - LocalizedResourceUtil.getDimensionPixelSize(
                            R.dimen.media_sdk_text_editor_text_padding_vertical)
                        * 2);
            editText.setAutoSizeMaxWidth(
                editContainer.getMeasuredWidth()
                    - LocalizedResourceUtil.getDimensionPixelSize(
                            R.dimen.media_sdk_text_editor_text_padding_horizontal)
                        * 2);
          }
        });
    colorPicker.setColorPickerCallback(
        new ColorPickerContainerView.ColorContainerListener() {
          @Override
          public void onColorChange(int color) {
            // After applying the color, the listener is told which palette page is showing.
            applyColor(color);
            TextEditListener listener = findCallback(TextEditListener.class);
            if (listener != null) {
              listener.onPageChanged(colorPicker.getCurrentPageIndex());
            }
          }

          @Override
          public void onHighLightChanged(boolean isHighLight) {
            applyHighlightMode(isHighLight);
          }
        });
    editContainer.setOnKeyBoardStateListener(
        new KeyboardLayout.KeyboardStateListener() {
          @Override
          public void onKeyboardStateChanged(int keyboardState) {
            // Autosize is enabled only for keyboard state 3 and disabled for any other state.
            if (keyboardState == 3) {
              editText.setAutoSizeEnabled(true);
            } else {
              editText.setAutoSizeEnabled(false);
            }
          }
        });

    editWindowView
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // Keyboard height is the window view height minus the visible display height, e.g.
                // 2000 - 1200 = 800; if that difference is 0 or less, the last stored static
                // height is used.
                final int displayH = getVisibleDisplayHeight();
                Log.v(TAG, "displayHeight:" + displayH);
                final int parentHeight = editWindowView.getHeight();
                Log.v(TAG, "parentHeight:" + parentHeight);
                float keyboardH =
                    parentHeight - displayH <= 0
                        ? keyboardHeight
                        : (parentHeight - displayH);
                Log.d(TAG, "onGlobalLayout: keyboardHeight = " + keyboardH);
                final float finalKeyboardH = keyboardH;
                // Resizes the container once, the first time the visible area is shorter than the
                // window.
                if (needsDefaultPosition && displayH < parentHeight) {
                  resizeEditContainer(finalKeyboardH, parentHeight);
                  needsDefaultPosition = false;
                }

                // A second check compares the root view height with the visible frame bottom,
                // treating a gap over 100 px as the keyboard being shown.
                Rect r = new Rect();
                editWindowView.getWindowVisibleDisplayFrame(r);
                int heightDiff = editWindowView.getRootView().getHeight() - r.bottom;
                if (heightDiff > 100 && !keyboardVisible) {
                  keyboardVisible = true;
                  Log.d(TAG, "onGlobalLayout: 键盘弹出");
                  // Only new stickers with no starting text get the default position; existing
                  // text is placed by the entry animation.
                  if (TextUtils.isEmpty(editInfo.getText())) {
                    Log.d(TAG, "onGlobalLayout: 设置et初始位置");
                    setDefaultEditTextPosition(finalKeyboardH, parentHeight);
                  }
                  // Lifts the color picker by the keyboard height so it sits just above the
                  // keyboard.
                  colorPickerContainer.setTranslationY(-finalKeyboardH);
                }
                if (heightDiff < 100 && keyboardVisible) {
                  keyboardVisible = false;
                  Log.d(TAG, "onGlobalLayout: 键盘隐藏");
                  colorPickerContainer.setTranslationY(0);
                }
                // Stores the estimate on every pass, including when it came from the fallback.
                setKeyboardHeight(finalKeyboardH);
              }
            });
  }

  /**
   * The picker's highlight checkbox decides whether the chosen color becomes the background or the
   * font.
   */
  private void applyColor(@ColorRes int color) {
    selectedColorId = color;
    if (colorPicker.isHighLightChecked()) {
      applyHighlightColor(selectedColorId);
    } else {
      applyPlainColor(selectedColorId);
    }
  }

  /**
   * Shared target of the done button and the outer window tap.
   */
  private void onDoneClicked() {
    confirmEdit();
  }

  /**
   * Plain mode uses the picked color as font, clears backgroundColorId to 0 and draws a
   * transparent highlight.
   */
  private void applyPlainColor(@ColorRes int color) {
    fontColorId = color;
    backgroundColorId = 0;
    editText.setHighlightColors(
        LocalizedResourceUtil.getColor(fontColorId), LocalizedResourceUtil.getColor(R.color.transparent));
    editText.setCursorVisible(true);
  }

  /**
   * Sets the container's layout height to the current visible display height and caps the edit
   * text's max height at the same value.
   */
  private void applyEditContainerSize(float keyboardH, int parentHeight) {
    int displayH = getVisibleDisplayHeight();
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) editContainer.getLayoutParams();
    int colorFlH = colorPickerContainer.getHeight();
    int doneH = doneText.getHeight();
    Log.d(TAG, "setEtContainerSize: displayH = " + displayH);
    Log.d(TAG, "setEtContainerSize: colorFlH = " + colorFlH);
    Log.d(TAG, "setEtContainerSize: doneH = " + doneH);
    layoutParams.height = displayH;
    int etContainerH = (int) (parentHeight - colorFlH - keyboardH - doneH);
    Log.d(TAG, "setEtContainerSize: etContainerH = " + etContainerH);
    editContainer.setLayoutParams(layoutParams);
    editText.setMaxHeight(displayH);
  }

  /**
   * Chooses a readable font color for the background: white gets black text, the three listed
   * light tints get media_sdk_CC000000, and every other color gets white text.
   */
  private void applyHighlightColor(@ColorRes int color) {
    if (color == R.color.white) {
      fontColorId = R.color.black;
    } else if (color == R.color.media_sdk_F8D5D5
        || color == R.color.media_sdk_F9DCB8
        || color == R.color.media_sdk_EFEFEF) {
      fontColorId = R.color.media_sdk_CC000000;
    } else {
      fontColorId = R.color.white;
    }
    backgroundColorId = color;
    editText.setHighlightColors(
        LocalizedResourceUtil.getColor(fontColorId), LocalizedResourceUtil.getColor(backgroundColorId));
  }

  /**
   * Reapplies the current color in the new mode before notifying the listener.
   */
  private void applyHighlightMode(boolean isHighlight) {
    if (isHighlight) {
      applyHighlightColor(selectedColorId);
    } else {
      applyPlainColor(selectedColorId);
    }
    final TextEditListener listener = findCallback(TextEditListener.class);
    if (listener != null) {
      listener.onHighlightChanged();
    }
  }

  /**
   * Hides the keyboard first, then reads the text, highlight state and size once so tracking and
   * the result use the same values.
   */
  private void confirmEdit() {
    setEditTextFocus(false);
    String text = editText.getText().toString();
    boolean isHighlighted = colorPicker.isHighLightChecked();
    int fontSize = editText.getIntTextSize();
    trackEdit(text, isHighlighted, fontSize);

    if (findCallback(TextEditListener.class) != null) {
      // Builds a new TextEditInfo from the incoming info and overrides only the fields set below.
      TextEditInfo textEditInfo = new TextEditInfo(editInfo);
      textEditInfo.setText(text);
      textEditInfo.setHighLight(isHighlighted);
      textEditInfo.setFontColorId(fontColorId);
      textEditInfo.setBackgroundColorId(backgroundColorId);
      textEditInfo.setTextSize(fontSize);
      // Measured width and height are taken as laid out at confirm time.
      textEditInfo.setWidth(editText.getMeasuredWidth());
      textEditInfo.setHeight(editText.getMeasuredHeight());
      // The changed flag passed here is always true.
      findCallback(TextEditListener.class)
          .onEditConfirmed(textEditInfo, true);
    }
    // Dismisses whether or not a listener was found.
    dismissAllowingStateLoss();
  }

  private void trackEdit(String text, boolean isHighlighted, int fontSize) {
    // Color is reported as selectedColorId run through ColorUtils.intToHexString; is_edited
    // compares against the starting text.
    final String textColor = ColorUtils.intToHexString(selectedColorId);
    boolean isEdited = !text.equals(editInfo.getText());
    boolean isColorChanged = originalColorId != selectedColorId;
    final JsonObject object = new JsonObject();
    object.addProperty("is_highlighted", isHighlighted);
    object.addProperty("text_color", textColor);
    object.addProperty("is_color_changed", isColorChanged);
    object.addProperty("is_edited", isEdited);
    tracker.trackObjectDetail(sessionId, object, "video", text, 0);
  }

  @Override
  public void dismissAllowingStateLoss() {
    super.dismissAllowingStateLoss();
    TextEditListener listener = findCallback(TextEditListener.class);
    if (listener != null) {
      listener.onDismissed();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Uses a full-screen theme without a title bar; onStart then makes the window background
    // transparent.
    setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
  }

  @Override
  @Nullable
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // Inflates without a parent; the order below matters, since initColors needs colorPicker and
    // the listeners and the text check need a non-null editInfo.
    final View rootView = inflater.inflate(R.layout.media_sdk_fragment_text_edit, null, false);
    containerLayout = rootView.findViewById(R.id.rl_container);
    editText = rootView.findViewById(R.id.et_add_text);
    colorPickerContainer = rootView.findViewById(R.id.rl_color_picker_container);
    editWindowView = rootView.findViewById(R.id.rl_edit_window_view);
    editContainer = rootView.findViewById(R.id.rl_edit_container);
    doneText = rootView.findViewById(R.id.tv_add_done);

    InputFilter lengthFilter = new EmojiAwareLengthFilter(MAX_TEXT_LENGTH);
    editText.setFilters(new InputFilter[] {lengthFilter});
    // Autosize starts off and is switched on later by the keyboard state listener.
    editText.setAutoSizeEnabled(false);
    editText.setScrollContainer(false);
    setupColorPicker();
    loadEditInfo();
    bindListeners();

    // Posting defers the animation until the window view has been measured, so its width and
    // height are real values.
    if (!TextUtils.isEmpty(editInfo.getText())) {
      editWindowView.post(
          new Runnable() {
            @Override
            public void run() {
              int left = editWindowView.getWidth();
              int top = editWindowView.getHeight();
              startEditTextAnimation(left, top);
            }
          });
    }
    return rootView;
  }

  private void setupColorPicker() {
    // The picker is created in code and added at full width inside its container.
    colorPicker = new ColorPickerContainerView(getContext());
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    colorPickerContainer.addView(colorPicker, layoutParams);
  }

  /**
   * A missing argument or a null value falls back to an empty TextEditInfo, so editInfo is never
   * null afterward.
   */
  private void loadEditInfo() {
    if (getArguments() != null && getArguments().containsKey(EXTRA_EDIT_INFO)) {
      editInfo = ((TextEditInfo) getArguments().getSerializable(EXTRA_EDIT_INFO));
    }
    if (editInfo == null) {
      editInfo = new TextEditInfo();
    }
    initColors();
  }

  @Override
  public void onDestroyView() {
    // Cancels a running entry animation so it stops driving a view that is being torn down.
    if (animator != null) {
      if (animator.isRunning()) {
        animator.cancel();
      }
      animator = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    setEditTextFocus(false);
    super.onDismiss(dialog);
  }

  /**
   * Showing requests focus and posts the keyboard call 100 ms later on the main thread; hiding
   * happens at once. onStart and onResume show it; onPause, onStop, onDismiss and confirmEdit hide
   * it.
   */
  private void setEditTextFocus(boolean focus) {
    if (focus) {
      editText.setFocusable(true);
      editText.setFocusableInTouchMode(true);
      editText.requestFocus();
      MainThreadExecutor.getInstance()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  KeyboardUtils.showKeyboard(getActivity(), editText);
                }
              },
              100);

    } else {
      KeyboardUtils.hideKeyboard(getActivity(), editText);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    setEditTextFocus(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    setEditTextFocus(true);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Clears the window background so only the layout's own drawing is visible.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setEditTextFocus(true);
    TextEditListener listener = findCallback(TextEditListener.class);
    if (listener != null) {
      listener.onStart();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    setEditTextFocus(false);
    TextEditListener listener = findCallback(TextEditListener.class);
    if (listener != null) {
      listener.onStop();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Shortcut that passes a new instance to showFragment.
   */
  public static TextEditDialogFragment showEditor(
      @NonNull final FragmentActivity activity,
      @NonNull TextEditInfo editInfo,
      final Class<?> listenerClazz,
      String callbackId,
      String sessionId) {
    return showFragment(
        activity,
        editInfo,
        new TextEditDialogFragment(),
        listenerClazz,
        callbackId,
        sessionId);
  }

  /**
   * Writes the static height shared by all instances and returns the same value.
   */
  private static float setKeyboardHeight(float keyboardHeight) {
    TextEditDialogFragment.keyboardHeight = keyboardHeight;
    return keyboardHeight;
  }

  /**
   * Height of the visible window frame, e.g. top 80 and bottom 1280 gives 1200.
   */
  private int getVisibleDisplayHeight() {
    Rect rect = new Rect();
    editWindowView.getWindowVisibleDisplayFrame(rect);
    return rect.bottom - rect.top;
  }

  /**
   * Sets the session id and tracker, puts the TextEditInfo into the arguments and registers the
   * listener class and id so findCallback can resolve it. The dialog is added under its simple
   * class name with commitAllowingStateLoss, which schedules the transaction; the instance is
   * returned straight away.
   */
  public static TextEditDialogFragment showFragment(
      @NonNull final FragmentActivity activity,
      @NonNull TextEditInfo editInfo,
      @NonNull TextEditDialogFragment dialog,
      Class<?> listenerClazz,
      String callbackId,
      String sessionId) {
    dialog.setSessionId(sessionId);
    dialog.initTracker();
    final FragmentManager fm = activity.getSupportFragmentManager();
    final FragmentTransaction ft = fm.beginTransaction();
    final Bundle args = new Bundle();
    args.putSerializable(EXTRA_EDIT_INFO, editInfo);
    dialog.setArguments(args);
    dialog.registerCallback(listenerClazz, callbackId);
    ft.add(dialog, dialog.getClass().getSimpleName());
    ft.commitAllowingStateLoss();
    return dialog;
  }

  private void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  /**
   * Creates the reporter only once, but every call records a boolean event for the session.
   */
  private void initTracker() {
    if (tracker == null) {
      tracker = TrackReporterFactory.create(this.getContext());
    }
    tracker.trackBoolEvent(sessionId, "video", true, 0);
  }

  /**
   * Delegates directly; the width and height are those of the window view.
   */
  private void startEditTextAnimation(int width, int height) {
    positionEditText(width, height);
  }

  /**
   * Works out where the sticker's text sits on screen: half the difference between UI size and
   * container size is added to the sticker view's translation. E.g. UI width 300, container width
   * 260 gives margin 20, and a translationX of 100 gives 120.
   */
  private void positionEditText(int width, int height) {
    int stickerH = editInfo.getUiHeight();
    int stickerW = editInfo.getUiWidth();
    int stickerWidth = editInfo.getContainerWidth();
    int stickerHeight = editInfo.getContainerHeight();

    int marginX = (stickerW - stickerWidth) / 2;
    float translationX = editInfo.getStickerView().getTranslationX();
    int marginY = (stickerH - stickerHeight) / 2;
    float translationY = editInfo.getStickerView().getTranslationY();
    int endEditTextX = (int) (translationX + marginX);
    int endEditTextY = (int) (translationY + marginY);
    Log.d(
        TAG,
        "setEditTextState: translationX = "
            + endEditTextX
            + " translationY = "
            + endEditTextY);
    int left = editText.getLeft();
    float top = editText.getTop();
    // Start offsets are measured from the window center, since the edit text is laid out centered:
    // start = end - window/2 + editText/2.
    float startEditTextX =
        endEditTextX - editWindowView.getWidth() / 2f + editText.getWidth() / 2f;
    float startEditTextY =
        endEditTextY - editWindowView.getHeight() / 2f + editText.getHeight() / 2f;
    // Applies the sticker's scale, rotation and text before animating, so the first frame matches
    // the sticker.
    editText.setTranslationY(startEditTextY);
    editText.setScaleY(editInfo.getScale());
    editText.setScaleX(editInfo.getScale());
    editText.setRotation(editInfo.getAngle());
    editText.setText(editInfo.getText());
    editText.setSelection(editText.getText().toString().length());
    int etWidth = editText.getWidth();
    int etHeight = editText.getHeight();
    float destEditTextX = (width - etWidth) / 2f;
    // 键盘弹出后除去颜色选择区的rootView高度
    float rootHeightAfterKeyboard =
        editWindowView.getHeight() - keyboardHeight - colorPickerContainer.getHeight();
    float destEditTextY = rootHeightAfterKeyboard;
    destEditTextY /= 2f;
    float destEditTextTranslationY = destEditTextY - (rootHeightAfterKeyboard - top);
    Log.d(
        TAG,
        "run: endX = " + destEditTextX + " endY = " + destEditTextTranslationY);
    animateEditTextToPosition(
        startEditTextX, startEditTextY, destEditTextX, destEditTextTranslationY);
  }

  /**
   * Rotation starts from the sticker angle, with angles over 180 mapped to negatives so it turns
   * the short way to 0 (270 becomes -90). Scale goes to 1, translationX to 0 and translationY to
   * the negated destination, over 350 ms with accelerate-decelerate easing.
   */
  private void animateEditTextToPosition(
      float startEditTextX,
      float startEditTextY,
      float destEditTextX,
      float destEditTextTranslationY) {
    PropertyValuesHolder rotationProperty =
        PropertyValuesHolder.ofFloat(
            "rotation", (editInfo.getAngle() > 180) ? (editInfo.getAngle() - 360) : editInfo.getAngle(), 0f);
    PropertyValuesHolder sProperty1 =
        PropertyValuesHolder.ofFloat("ScaleX", editInfo.getScale(), 1f);
    PropertyValuesHolder sProperty2 =
        PropertyValuesHolder.ofFloat("ScaleY", editInfo.getScale(), 1f);
    PropertyValuesHolder translationXProperty =
        PropertyValuesHolder.ofFloat("translationX", startEditTextX, 0);
    PropertyValuesHolder translationYProperty =
        PropertyValuesHolder.ofFloat(
            "translationY", startEditTextY, -destEditTextTranslationY);
    animator =
        ObjectAnimator.ofPropertyValuesHolder(
            editText,
            rotationProperty,
            sProperty1,
            sProperty2,
            translationXProperty,
            translationYProperty);
    animator.setDuration(ANIMATION_DURATION);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.addListener(
        new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animator) {
            // Only the start of the animation is reported; the end, cancel and repeat callbacks do
            // nothing.
            if (findCallback(TextEditListener.class) != null) {
              findCallback(TextEditListener.class).onAnimationStarted();
            }
          }

          @Override
          public void onAnimationEnd(Animator animator) {}

          @Override
          public void onAnimationCancel(Animator animator) {}

          @Override
          public void onAnimationRepeat(Animator animator) {}
        });
    animator.start();
  }

  /**
   * Callback contract resolved through findCallback from the id registered in showFragment; each
   * call site skips it when no listener is registered.
   */
  public interface TextEditListener extends CallbackKey {

    void onStart();

    void onStop();

    void onEditStarted();

    void onDismissed();

    void onPageChanged(int index);

    void onHighlightChanged();

    void onTextColorChanged(int color);

    void onEditConfirmed(TextEditInfo editInfo, boolean changed);

    void onAnimationStarted();

    void onEditCancelled();
  }

  /**
   * Centers the edit text in the visible area above the done text, relative to the window half
   * minus the keyboard. E.g. display 1200 and done 100 give 550; window 2000 and keyboard 800 give
   * 1000 - 800 = 200; 550 - 200 = 350, so translationY becomes -350.
   */
  private void setDefaultEditTextPosition(float keyboardH, int parentHeight) {
    Log.d(TAG, "setEditTextDefaultPos: done height = " + doneText.getHeight());
    Log.d(TAG, "setEditTextDefaultPos: keyboardH = " + keyboardH);
    Log.d(TAG, "setEditTextDefaultPos: rootH = " + parentHeight);
    Log.d(TAG, "setEditTextDefaultPos: displayH = " + getVisibleDisplayHeight());
    float etTranslationY = (getVisibleDisplayHeight() - doneText.getHeight()) / 2f;
    float rootTranslationY = parentHeight / 2f - keyboardH;
    etTranslationY -= rootTranslationY;
    Log.d(TAG, "setEditTextDefaultPos: etTranslationY = " + etTranslationY);
    editText.setTranslationY(-etTranslationY);
  }

  /**
   * Delegates to applyEditContainerSize; it is called only once, guarded by needsDefaultPosition.
   */
  private void resizeEditContainer(float keyboardH, int parentHeight) {
    applyEditContainerSize(keyboardH, parentHeight);
  }
}

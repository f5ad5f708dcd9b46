/*
 * Abstract base for an in-app keyboard view: subclasses fill keyContainer in initKeys, usually
 * building keys with createKeyView, styling them with the style methods and wrapping them with
 * wrapKeyView. Key presses flow from each wrapper's click listener through commitKey to the
 * KeyCallback, passing through SecurityCryptoInterface first when one is set. Normal keys also get
 * a touch listener that shows a magnified PopupWindow above the key and handles sliding from one
 * key to another. A delete key given longPressTouchListener repeats deletion through
 * KeyboardHandler while it is held. The confirm button's enabled state follows a
 * RegulationInterface, which by default checks whether the bound input view has content, and is
 * refreshed on text changes, in setInputView and in setVisibility.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.bke.lib.commonui.util.PopupWindowUtil;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义键盘基类
 */
public abstract class KeyboardBaseView extends FrameLayout {
    private static final String TAG = "KeyboardBaseView";

    /**
     * Decides whether the confirm button is enabled; it is asked after each text change of the
     * bound input, in setInputView and in setVisibility.
     */
    public interface RegulationInterface {
        boolean canConfirm();
    }

    public static final int TYPE_NUMBER = 0;
    public static final int TYPE_DECIMAL = 1;
    public static final int TYPE_PHONE = 2;
    public static final int TYPE_ID_CARD = 3;

    /**
     * Codes accepted by setImeOptions(int), each selecting a confirm-key label string; any other
     * value keeps the current label but still rebuilds the keys.
     */
    public static final int IME_CONFIRM = 0; // confirm
    public static final int IME_NEXT = 1; // next
    public static final int IME_DONE = 2; // done
    public static final int IME_SEND = 3; // send
    public static final int IME_SEARCH = 4; // search


    public static final int DEFAULT_COLUMNS = 3;

    public static final float KEY_HEIGHT_SMALL = 55;
    public static final float KEY_HEIGHT = 56;
    public static final float KEY_HEIGHT_LARGE = 115;

    private static final String CONTAINER_ID_NAME = "container";

    public Context context;
    public String idPrefix = "view_keyboard_";

    public int keySpacing = 0; // 按键之间的间距
    public int rowSpacing = 0; // 每一行之间的间距

    /**
     * Starting enabled state that styleConfirmKey gives the confirm key; it stays false unless
     * setConfirmKeyEnable(true) runs before the key is styled.
     */
    public boolean confirmKeyEnabled = false;

    public int screenWidth = 0;


    public int keyLeftMargin = 0;
    public FrameLayout keyContainer; // 按键的容器

    public String imeLabel;  // 确认键的文本内容，默认“确定”
    public List<String> topRowKeys; // 顶排的按键
    public List<String> bottomRowKeys; // 底排的按键

    /**
     * Keys listed here count as not normal in isNormalKey, so they get the special background
     * selector, no touch listener in wrapKeyView and no magnified popup.
     */
    public List<String> specialKeys; // 需要特殊样式的按键
    /**
     * showPopup checks this list before rightEdgeKeys and middleKeys, so a key in several lists
     * uses the first match.
     */
    public List<String> leftEdgeKeys; // 放大提示使用左侧背景的按键
    public List<String> rightEdgeKeys; // 放大提示使用右侧背景的按键
    public List<String> middleKeys; // 放大提示使用中间背景的按键

    public View.OnClickListener keyClickListener;
    public View.OnClickListener itemClickListener;
    public View.OnTouchListener longPressTouchListener;
    public View.OnTouchListener itemTouchListener;



    public int rowCount = 0;
    public int rowIndex;
    public int columnCount = 0;

    public int paddingTop;
    public int paddingBottom;

    /**
     * Key most recently emitted by replaceKeyContent, in encrypted form when encryption is on;
     * commitKey drops one click whose key equals it and then clears it.
     */
    public String lastKey;
    public KeyCallback keyCallback;
    /**
     * Never assigned in this class; until it is set, confirmClick does nothing and the regulation
     * checks have no button to update.
     */
    public TextView confirmButton;

    /**
     * 放大按键的PopupWindow
     */
    private PopupWindow popupWindow;

    /**
     * 按下时的触摸坐标
     */
    private float touchDownX;
    private float touchDownY;

    /**
     * Set once the finger moves more than one key width or height from the touch-down point; stops
     * further distance checks until the next ACTION_DOWN.
     */
    private boolean longPressCancelled = false;
    /**
     * Content view of popupWindow; stays null when both layouts fail to inflate, which turns the
     * magnified popup off.
     */
    private View popupLayout;

    @Nullable
    private View inputView;
    public boolean autoHide = true;
    private TextWatcher textWatcher;
    private ArrayTextView.TextChangeListener arrayTextListener;
    private RegulationInterface regulationInterface;
    /**
     * What code of the repeating delete message; it is the only code KeyboardHandler acts on.
     */
    public static final int MSG_LONG_CLICK = 1000;
    /**
     * True once the repeat handler has deleted at least once during the current press, so the
     * release does not delete a second time.
     */
    private boolean longPressing = false;
    /**
     * Created in the field initializer, so it exists before the constructor body runs; the
     * implicit no-arg Handler constructor binds it to the Looper of the thread building the view.
     */
    private KeyboardHandler keyHandler  = new KeyboardHandler(this);
    @SuppressLint("HandlerLeak")
    public class KeyboardHandler extends Handler {
        private WeakReference<KeyboardBaseView> viewRef;

        public KeyboardHandler(KeyboardBaseView keyboardBaseView) {
            this.viewRef = new WeakReference<>(keyboardBaseView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            KeyboardBaseView baseView = viewRef.get();
            if (msg.what == MSG_LONG_CLICK && baseView != null && baseView.keyCallback!=null) {
                AdapterCore.getLogHandler().debug(TAG,"---handleMessage---MSG_LONG_CLICK");
                // Marks the current press as a long press, so the ACTION_UP branch of
                // longPressTouchListener skips its single delete.
                longPressing = true;
                baseView.keyCallback.onKeyDelete();
                sendEmptyMessageDelayed(MSG_LONG_CLICK,100);
            }
        }
    }

    /**
     * Order matters: listeners are built first so styleConfirmKey can bind keyClickListener during
     * initKeys, and keyContainer and the key lists exist before initKeys fills them. initKeys runs
     * from this constructor, before any subclass field initializer or constructor body.
     */
    public KeyboardBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
        this.context = context;
        imeLabel = context.getString(R.string.bke_bt_keyboard_confirm);

        keyContainer = new FrameLayout(this.context);
        keyContainer.setBackgroundResource(R.color.bke_grey_background_keyboard);
        // getBizPreKey returns an empty string in this class, so the container only gets a
        // resource id when a subclass overrides it.
        if (!TextUtils.isEmpty(getBizPreKey()))  {
            setContainerId(keyContainer, CONTAINER_ID_NAME);
        }
        topRowKeys = new ArrayList<>();
        bottomRowKeys = new ArrayList<>();
        specialKeys = new ArrayList<>();
        leftEdgeKeys = new ArrayList<>();
        rightEdgeKeys = new ArrayList<>();
        middleKeys = new ArrayList<>();
        // screenWidth is read once here from the default display; nothing in this class updates it
        // afterwards.
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = display.getWidth();

        // Inflated once up front; showPopup reuses this one layout for every key.
        inflatePopupLayout();

        initKeys();
        // resetKeyboard runs after initKeys: it sets rowIndex to 0, reloads both paddings from
        // dimensions and removes all views from keyContainer.
        resetKeyboard();

        // Shared by every EditText passed to setInputView; after each edit it asks the current
        // check through getRegulationInterface, which returns null after setConfirmKeyEnable, and
        // then leaves the button alone.
        textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (confirmButton != null) {
                    if (getRegulationInterface(KeyboardBaseView.this) != null) {
                        confirmButton.setEnabled(getRegulationInterface(KeyboardBaseView.this).canConfirm());
                    }
                }
            }
        };

        // Same role as textWatcher for ArrayEditText inputs, which report changes through their
        // own listener type.
        arrayTextListener = new ArrayTextView.TextChangeListener() {
            @Override
            public void onTextChanged(@NonNull CharSequence content) {
                if (confirmButton != null && getRegulationInterface(KeyboardBaseView.this) != null) {
                    confirmButton.setEnabled(getRegulationInterface(KeyboardBaseView.this).canConfirm());
                }
            }
        };
        // Default check: confirm is allowed only while the bound input view has content; replaced
        // by setDefaultRegulationInterface and cleared by setConfirmKeyEnable.
        regulationInterface = () -> hasInput();
    }



    /**
     * 普通按键的触摸处理，控制放大提示PopupWindow的显示与隐藏
     *
     * @param view {@link View}
     */
    private boolean onItemTouch(View view, MotionEvent event) {
        // Every branch ends in returning false, so the touch is not consumed and the wrapper's
        // click listener still runs commitKey afterwards.
        AdapterCore.getLogHandler().verbose(TAG, "---onTouch---%s", event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: the popup still shows 5 when a press lands on 6; 5 is emitted through
                // replaceKeyContent, lastKey becomes 5, and the popup then switches to 6.
                if (popupWindow != null && popupWindow.isShowing()) {
                    // 按住X按键，左右滑动过Y键的情况，循环执行此逻辑
                    // 保存上一次放大的数字，便于替换成第二次放大的数字
                    String lastKey = ((TextView) popupWindow.getContentView()
                            .findViewById(R.id.tv_pop_keyboard_str)).getText().toString();
                    // 输入的类型
                    String inputType = (String) view.getTag();
                    replaceKeyContent(lastKey, inputType);
                }
                dismissPopup();
                showPopup(view);
                // Coordinates are relative to the touched key and serve as the origin for the
                // ACTION_MOVE distance check.
                touchDownX = event.getX();
                touchDownY = event.getY();
                longPressCancelled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!longPressCancelled) {
                    float deltaX = Math.abs(event.getX() - touchDownX);
                    float deltaY = Math.abs(event.getY() - touchDownY);
                    // Example: key 100 px wide, touch-down at x 40; a move to x 150 gives deltaX
                    // 110, which exceeds 100, so the popup closes and no further checks run for
                    // this press.
                    if (deltaX > view.getWidth() || deltaY > view.getHeight()) {
                        dismissPopup();
                        longPressCancelled = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 抬起或取消时隐藏该按键的放大提示
                String inputType = (String) view.getTag();
                // Dismisses only if the popup still shows this key, so releasing one key does not
                // close a popup already switched to another key.
                hidePopup(inputType);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 替换按键的内容，完成滑动数字的替换逻辑
     */
    private void replaceKeyContent(String rKey, String inputType) {
        // Emits nothing when either key is empty or both are equal, so a new press on the key
        // already shown adds no extra character.
        if (!(TextUtils.isEmpty(rKey) || TextUtils.isEmpty(inputType))
                && !TextUtils.equals(rKey, inputType)) {
            if (keyCallback != null) {
                if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
                    rKey = cryptoInterface.encrypt(rKey);
                }
                // Stored after encryption so commitKey, which also encrypts first, compares values
                // in the same form.
                lastKey = rKey;
                keyCallback.onKeyAdd(rKey);
            }
        }
    }

    private String buildIdName(String name) {
        // Example: a subclass whose getBizPreKey returns pay gets view_keyboard_pay_container for
        // the name container.
        return idPrefix + getBizPreKey()+"_" + name;

    }

    /**
     * 获取配置的检测器
     *
     * @param keyBoard {@link KeyboardBaseView}
     * @return 当前的 {@link RegulationInterface}，可能为 null
     */
    public static RegulationInterface getRegulationInterface(KeyboardBaseView keyBoard) {
        // Reads the field directly; it is null after setConfirmKeyEnable, and the callers in this
        // class check for that before use.
        return keyBoard.regulationInterface;
    }

    /**
     * Binds the view that drives the confirm check: an EditText gets textWatcher, an ArrayEditText
     * gets arrayTextListener, and the confirm button is refreshed at once. Nothing here detaches
     * listeners from a previously bound view; passing null only clears the reference.
     */
    public void setInputView(@Nullable View editText) {
        inputView = editText;
        if (inputView != null) {
            if (inputView instanceof EditText) {
                ((EditText) inputView).addTextChangedListener(textWatcher);
            }
            if (inputView instanceof ArrayEditText) {
                ((ArrayEditText) inputView).addTextChangeListener(arrayTextListener);

            }
            if (confirmButton != null && regulationInterface != null) {
                confirmButton.setEnabled(regulationInterface.canConfirm());
            }
        }
    }

    /**
     * Returns false when no view is bound or the view is neither an EditText nor an ArrayEditText;
     * the EditText test runs first.
     */
    private boolean hasInput() {
        if (inputView == null) {
            return false;
        }
        if (inputView instanceof EditText) {
            return ((EditText) inputView).length() > 0;
        }
        if (inputView instanceof ArrayEditText) {
            return ((ArrayEditText) inputView).getLayoutLength() > 0;
        }
        return false;
    }

    /**
     * Subclass hook that builds the keys into keyContainer and the key lists; called from the
     * constructor and from both setImeOptions overloads, each time followed by resetKeyboard.
     */
    public abstract void initKeys();

    public void onConfirmClick(View view) {
        confirmClick(view);
    }

    /**
     * Prefix used by buildIdName; the empty value here also makes the constructor skip
     * setContainerId.
     */
    public String getBizPreKey() {
        return "";
    }

    //region keyClick && confirmClick && commitKey
    /**
     * 确认键的点击逻辑
     */
    private void confirmClick(View view) {
        // Fires onKeyConfirm only when a callback is set and confirmButton exists and is enabled;
        // a disabled button swallows the click.
        if (keyCallback != null) {
            if (confirmButton == null) {
                return;
            }

            if (confirmButton.isEnabled()) {
                keyCallback.onKeyConfirm();
            }
        }
    }

    /**
     * 按键点击处理
     */
    private void commitKey(View view) {
        // Clicks arrive on the wrapper FrameLayout built by wrapKeyView, so its first child is
        // unwrapped to read the key text.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) != null) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        if (view instanceof TextView && keyCallback != null) {
            TextView tv = (TextView) view;
            if (tv.getText() == null) {
                // 无效按键
                return;
            }
            String key = tv.getText().toString();
            // Encryption happens before the lastKey comparison, matching the form
            // replaceKeyContent stores.
            if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
                key = cryptoInterface.encrypt(key);
            }
            // Example: lastKey is 5; a click on 6 is added and leaves lastKey at 5, while a later
            // click on 5 is dropped and lastKey is cleared, so the next 5 counts again.
            if (TextUtils.equals(key,lastKey)) {
                lastKey = null;
                return;
            }
            keyCallback.onKeyAdd(key);
        }
    }
    //endregion

    private void showPopup(View view) {
        // Only views with a String tag get a popup; wrapKeyView copies the tag from createKeyView,
        // where it equals the key text.
        Object tag = view.getTag();
        if (!(tag instanceof String)) {
            return;
        }
        if (popupLayout == null) { // 布局加载失败时不显示放大提示
            return;
        }
        // Position and width are taken from the inner key view, not from the wrapper.
        if (view instanceof ViewGroup) {
            if (((ViewGroup) view).getChildAt(0) != null) {
                view = ((ViewGroup) view).getChildAt(0);
            }
        }

        String key = (String) tag;
        if (!isNormalKey(key)) {
            return;
        }
        int bg = R.drawable.bke_ic_pop_keyboard_bg;
        int popupWidth = 0;
        int popupHeight = 0;
        int lateralOffset = (int) (getResources().getDimension(R.dimen.bke_bc_keyboard_popup_x_offset));
        int shadowOffset = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_popup_shadow_x_offset);
        // Default horizontal shift is half the lateral offset plus the shadow offset; example:
        // lateral 20 and shadow 4 give 10 + 4 = 14.
        int xOffset = lateralOffset / 2 + shadowOffset;
        // Created once and reused for every key; later calls only change its size, background and
        // text.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getContext());
            PopupWindowUtil.hookWindowManager(popupWindow);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setContentView(popupLayout);
        }
        // Width is the larger of the minimum width and the key width, plus the lateral offset and
        // one shadow offset per side. Example: minimum 60, key 100, lateral 20, shadow 4 give 100
        // + 20 + 8 = 128, and the next line gives a height of (int) 267.6 = 267.
        popupWidth = (int) (Math.max(getResources().getDimension(R.dimen.bke_bc_keyboard_popup_min_bottom_width), view.getWidth()) + lateralOffset + shadowOffset * 2);
        // 弹框高度按宽度的固定比例计算
        popupHeight = (int) (2.090909F * popupWidth);
        // Height was already computed from the default width, so the edge widths recomputed below
        // leave it unchanged.
        if (leftEdgeKeys.contains(key)) {
            bg = R.drawable.bke_ic_pop_keyboard_left_bg;
            // Example with lateral 20 and middle offset 6: left keys get width 100 + 20 + 6 = 126
            // and xOffset 6; right keys get the same width and xOffset 20 - 6 = 14.
            xOffset = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_popup_shadow_x_offset_middle);
            popupWidth = (int) (Math.max(getResources().getDimension(R.dimen.bke_bc_keyboard_popup_min_bottom_width), view.getWidth()) + lateralOffset + xOffset);
        } else if (rightEdgeKeys.contains(key)) {
            bg = R.drawable.bke_ic_pop_keyboard_right_bg;
            int rightOffset = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_popup_shadow_x_offset_middle);
            popupWidth = (int) (Math.max(getResources().getDimension(R.dimen.bke_bc_keyboard_popup_min_bottom_width), view.getWidth()) + lateralOffset + rightOffset);
            xOffset = lateralOffset - rightOffset;
        } else if (middleKeys.contains(key)) {
            // Middle keys keep the default width but use a smaller height ratio: width 128 gives
            // (int) 262.86 = 262.
            popupHeight = (int) (popupWidth * 2.0535715F);
            bg = R.drawable.bke_ic_pop_keyboard_middile_bg;
        }

        popupWindow.setWidth(popupWidth);
        popupWindow.getContentView().setBackgroundResource(bg);
        popupWindow.setHeight(popupHeight);

        TextView showPopTV = (TextView) popupWindow.getContentView().findViewById(R.id.tv_pop_keyboard_str);
        showPopTV.setText(key);

        int result[] = new int[2];
        view.getLocationInWindow(result);
        // The popup's left edge is the key's window x minus xOffset, and its bottom sits one
        // normal key height plus the shadow offset below the key's top. Example: key top 800,
        // popup height 267, item height 112, shadow 10 give startY 800 - 267 + 112 + 10 = 655.
        int startX = result[0] - xOffset;
        int startY = (int) (result[1] - popupHeight + getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_height) +
                getResources().getDimension(R.dimen.bke_bc_keyboard_popup_shadow_offset));
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, startX, startY);
    }

    /**
     * 加载放大提示的布局，失败时尝试备用布局
     */
    private void inflatePopupLayout() {
        // A layout already loaded is kept, so repeated calls inflate nothing.
        if (popupLayout != null) {
            return;
        }
        try {
            popupLayout = LayoutInflater.from(getContext()).inflate(R.layout.bke_pop_keyboard_str, null, false);
        }  catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "inflate popupWindow layout failed!:" + e);
        }

        // The backup layout is tried only when the first one failed; if both fail, popupLayout
        // stays null and showPopup returns early.
        if (popupLayout == null) {
            try {
                popupLayout = LayoutInflater.from(getContext()).inflate(R.layout.bke_pop_keyboard_str_backup, null, false);
            }  catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "inflate popupWindow backup layout failed!not show popupwindow:" + e);
            }
        }

    }

    public FrameLayout getKeyContainer() {
        return keyContainer;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    /**
     * 设置确定按钮背景
     *
     * @param id 背景资源ID
     */
    public void setConfirmKeyBackground(int id) {
        if (confirmButton != null) {
            confirmButton.setBackgroundResource(id);
        }

    }

    /**
     * Restyles the keys of keyContainer with the theme. Each key sits in a FrameLayout wrapper, so
     * the TextView inside it is restyled; children at pressedIndices get the pressed background,
     * all others the normal one. newDrawable() gives each key its own drawable.
     */
    protected void applyKeyTheme(ButtonTheme theme, int... pressedIndices) {
        for (int i = 0; i < keyContainer.getChildCount(); i++) {
            View child = keyContainer.getChildAt(i);
            if (child instanceof FrameLayout && ((FrameLayout) child).getChildCount() > 0) {
                child = ((FrameLayout) child).getChildAt(0);
            }
            if (child instanceof TextView) {
                if (theme.textColor != null) {
                    ((TextView) child).setTextColor(theme.textColor);
                }
                boolean pressed = false;
                // Example: pressedIndices 0 and 2 mark children 0 and 2; with no indices every key
                // takes the normal background. A pressed key without pressedBackground also falls
                // back to normalBackground, and with neither set its background is left as is.
                for (int index : pressedIndices) {
                    pressed |= index == i;
                }
                if (pressed && theme.pressedBackground != null) {
                    child.setBackground(theme.pressedBackground.getConstantState().newDrawable());
                } else if (theme.normalBackground != null) {
                    child.setBackground(theme.normalBackground.getConstantState().newDrawable());
                }
            }
        }
    }

    public void setConfirmKeyEnable(boolean enable) {
        // Drops the regulation check, so later text changes and setVisibility no longer change the
        // confirm button's state. confirmKeyEnabled is always stored, applied to an existing
        // button at once, and applied by styleConfirmKey to a later one.
        this.regulationInterface = null;
        this.confirmKeyEnabled = enable;
        if (confirmButton != null) {
            confirmButton.setEnabled(enable);
        }
    }

    /**
     * 设置确定按钮文本的颜色
     *
     * @param resId 文本颜色
     */
    public void setConfirmKeyTextColor(ColorStateList resId) {
        if (confirmButton != null) {
            confirmButton.setTextColor(resId);
        }
    }

    /**
     * 设置键盘的确认键的字体
     */
    public void setConfirmKeyTypeface(Typeface typeface) {
        if (confirmButton != null) {
            confirmButton.setTypeface(typeface);
        }
    }

    /**
     * 设置键盘的汇总检测函数
     * 用于设置confirm键 是否可以点击
     */
    public void setDefaultRegulationInterface(RegulationInterface regulationInterface) {
        // Replaces the confirm check; it takes effect at the next text change, setInputView or
        // setVisibility, not at once.
        this.regulationInterface = regulationInterface;
    }

    /**
     * 设置按键的回调
     */
    public void setKeyClickCallBack(KeyCallback callBack) {
        keyCallback = callBack;
    }

    /**
     * When set and needEncrypt returns true, every key from commitKey and replaceKeyContent passes
     * through encrypt before reaching onKeyAdd.
     */
    public SecurityCryptoInterface cryptoInterface;

    public void setSecurityCryptoInterface(SecurityCryptoInterface securityCryptoInterface) {
        this.cryptoInterface = securityCryptoInterface;
    }

    @Override
    public void setVisibility(int visibility) {
        // Showing or hiding the keyboard refreshes the confirm button, but only when an input
        // view, a confirm button and a check are all present.
        super.setVisibility(visibility);
        if (inputView != null && confirmButton != null) {
            if (regulationInterface != null) {
                confirmButton.setEnabled(regulationInterface.canConfirm());
            }
        }
    }

    public void setKeyBoardType(int type) {
    }

    /**
     * The tag is the key text; wrapKeyView, showPopup, onItemTouch and hidePopup all identify keys
     * by this tag.
     */
    public TextView createKeyView(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(getResources().getColor(R.color.bke_black));
        tv.setTypeface(Typeface.SANS_SERIF);
        tv.setTag(text);
        int dp3 = DisplayUtils.dp2px(tv.getContext(), 3f);
        tv.setPadding(0, 0, 0, dp3);
        return tv;
    }

    /**
     * With a key, dismisses only if the popup currently shows that key; with null, dismisses
     * whatever is shown. Does nothing when no popup is showing.
     */
    public void hidePopup(String inputType) {
        if (popupWindow != null && popupWindow.isShowing()) {
            String lastKey = ((TextView) popupWindow.getContentView().findViewById(R.id.tv_pop_keyboard_str)).getText().toString();
            if (inputType != null) {
                if (TextUtils.equals(inputType, lastKey)) {
                    popupWindow.dismiss();
                }
            } else {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 普通KEY输入区域切图
     */
    public void styleNormalKey(TextView itemTV) {
        itemTV.setGravity(Gravity.CENTER);
        itemTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bke_bc_keyboard_key_normal_size));
        // Normal keys get the fixed mipmap image and keys in specialKeys the selector; the check
        // reads the current text, so the text must be set before styling.
        if (isNormalKey(itemTV.getText().toString())) {
            itemTV.setBackgroundResource(R.mipmap.bke_bc_keyboard_key_normal);
        } else {
            itemTV.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_btn);
        }
    }

    /**
     * 特殊按键切图
     */
    public void styleSpecialKey(TextView itemTV) {
        itemTV.setGravity(Gravity.CENTER);
        itemTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bke_bc_keyboard_key_special_size));
        itemTV.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_special_btn);
    }

    /**
     * 确定按钮切图
     */
    public void styleConfirmKey(TextView itemTV) {
        itemTV.setGravity(Gravity.CENTER);

        itemTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bke_bc_keyboard_key_other_size));
        itemTV.setBackgroundResource(R.drawable.bke_bc_selector_confirm_btn);
        itemTV.setTextColor(getResources().getColorStateList(R.color.bke_selector_keyboard_confirm_key_text_color));
        // Confirm clicks go through keyClickListener rather than itemClickListener, and the
        // starting state comes from confirmKeyEnabled, false by default.
        itemTV.setOnClickListener(keyClickListener);
        itemTV.setEnabled(confirmKeyEnabled);
    }

    public void initListeners() {
        // Runs from the constructor before the context field is assigned, so nothing built here
        // may read that field at creation time.
        keyClickListener = new KeyboardClickListener(this);
        itemClickListener = (v) -> commitKey(v);
        // 删除键的触摸事件，长按时连续删除
        longPressTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AdapterCore.getLogHandler().verbose(TAG, "---onTouch---%s", event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Example: holding for 450 ms deletes at 200, 300 and 400 ms and not on
                        // release; a 100 ms tap deletes once, on release.
                        longPressing = false;
                        keyHandler.removeMessages(MSG_LONG_CLICK);
                        // Pending messages are removed first so a new press never runs two repeat
                        // chains at once.
                        keyHandler.sendEmptyMessageDelayed(MSG_LONG_CLICK, 200);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!longPressing && keyCallback != null) {
                            AdapterCore.getLogHandler().debug(TAG,"---has message---MSG_LONG_CLICK");
                            keyCallback.onKeyDelete();
                        }
                        // Removing pending messages ends the repeat chain; without it deletion
                        // would continue after the finger lifts.
                        keyHandler.removeMessages(MSG_LONG_CLICK);
                        break;
                    default:
                        break;
                }
                return false;
            }
        };
        itemTouchListener = (v, event) -> onItemTouch(v, event);
    }



    /**
     * Removes every view from keyContainer, so keys added before this call are gone afterwards.
     */
    public void resetKeyboard() {
        rowIndex = 0;
        paddingTop = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_padding_top_padding);
        paddingBottom = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_padding_bottom_padding);
        keyContainer.removeAllViews();
    }

    public void dismissKeyboard() {
        dismissPopup();
    }

    public void dismissPopup() {
        hidePopup(null);
    }

    /**
     * Example: rowCount 56, rowSpacing 2, paddingTop 10 and paddingBottom 12 give 224 + 6 + 22 =
     * 252.
     */
    public int getKeyboardHeight() {
        return rowCount * 4 + rowSpacing * 3 + paddingTop + paddingBottom;
    }

    /**
     * 判断是否为普通按键（不在特殊样式按键列表中）
     *
     * @param targetStr 按键内容
     * @return boolean 是否为普通按键
     */
    public boolean isNormalKey(String targetStr) {
        // Null counts as not normal, so untagged views get no touch listener and no popup.
        return targetStr != null && !specialKeys.contains(targetStr);
    }

    /**
     * 设置容器ID
     *
     * @param view   {@link View} 放置容器
     * @param idName 容器的id 名称
     */
    public void setContainerId(View view, String idName) {
        String id = buildIdName(idName);
        // getIdentifier returns 0 when no id resource has this name, and that 0 is then set as the
        // view id.
        int id2 = this.context.getResources().getIdentifier(id, "id", this.context.getPackageName());
        view.setId(id2);
    }

    /**
     * 清除绑定的输入框
     */
    public void clearInputView() {
        // Only drops the reference: afterwards the default check reports no input and
        // setVisibility no longer refreshes the confirm button.
        inputView = null;
    }

    public void onViewReady() {

    }

    /**
     * 将按键View包装到FrameLayout中，并设置点击与触摸监听
     * @param keyVew {@link View} 键盘实体VIew
     * @param width 键宽度
     * @param height 键高度
     *
     * @return {@link FrameLayout}
     */
    public View wrapKeyView(View keyVew, int width, int height) {
        FrameLayout flKeyContainer = new FrameLayout(context);
        LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Width and height overwrite the WRAP_CONTENT values, so the key view takes exactly the
        // given size, centered in its wrapper.
        params.width = width;
        params.height = height;
        flKeyContainer.addView(keyVew, params);
        flKeyContainer.setOnClickListener(itemClickListener);
        // The wrapper carries the key's tag because onItemTouch and showPopup read the tag from
        // the touched view.
        flKeyContainer.setTag(keyVew.getTag());
        // Special keys and untagged views get only the click listener, so they show no popup.
        if (isNormalKey((String) keyVew.getTag())) {
            flKeyContainer.setOnTouchListener(itemTouchListener);
        }
        return flKeyContainer;
    }

    /**
     * Picks the confirm label, then rebuilds: the top and bottom row lists and keyContainer are
     * cleared before initKeys, while specialKeys and the edge lists are not cleared here.
     */
    public void setImeOptions(int imeOptions) {
        switch (imeOptions) {
            case IME_CONFIRM:
                imeLabel = context.getString(R.string.bke_bt_keyboard_confirm);
                break;
            case IME_NEXT:
                imeLabel = context.getString(R.string.bke_bt_keyboard_next);
                break;
            case IME_DONE:
                imeLabel = context.getString(R.string.bke_bt_keyboard_done);
                break;
            case IME_SEND:
                imeLabel = context.getString(R.string.bke_bt_keyboard_send);
                break;
            case IME_SEARCH:
                imeLabel = context.getString(R.string.bke_bt_keyboard_search);
                break;
            default:
                break;
        }

        if (topRowKeys != null) {
            topRowKeys.clear();
        }
        if (bottomRowKeys != null) {
            bottomRowKeys.clear();
        }
        if (keyContainer != null) {
            keyContainer.removeAllViews();
        }

        initKeys();
        resetKeyboard();
    }

    /**
     * Same rebuild as the int overload, using the label given by the caller; null is stored as is.
     */
    public void setImeOptions(String imeLabel) {
        this.imeLabel = imeLabel;

        if (topRowKeys != null) {
            topRowKeys.clear();
        }
        if (bottomRowKeys != null) {
            bottomRowKeys.clear();
        }
        if (keyContainer != null) {
            keyContainer.removeAllViews();
        }

        initKeys();
        resetKeyboard();
    }

    /**
     * Each default hands the callback itself to a KeyboardKeyHelper method; implementers override
     * the events they handle.
     */
    public interface KeyCallback {
        default void onKeyAdd(String key) {
            KeyboardKeyHelper.setKeyText(this, key);
        }

        default void onKeyDelete() {
            KeyboardKeyHelper.releaseKey(this);
        }

        default void onKeyClear() {
            KeyboardKeyHelper.resetKey(this);
        }

        default void onKeyConfirm() {
            KeyboardKeyHelper.pressKey(this);
        }

        default void onKeyPreview() {
            KeyboardKeyHelper.highlightKey(this);
        }

        default void onKeyHide() {
            KeyboardKeyHelper.clearKey(this);
        }
    }

    /**
     * encrypt runs only while needEncrypt returns true, and its result replaces the key text
     * before onKeyAdd.
     */
    public interface SecurityCryptoInterface {

        boolean needEncrypt();

        String encrypt(String source);

    }

    public static class BaseTheme {
        /**
         * Sentinel for unset int fields, checked in KeyTheme.merge.
         */
        public static final int NONE = -1;
    }

    public static class ButtonTheme extends BaseTheme {
        public static final int KEY_STYLE_NORMAL = 10;
        public static final int KEY_STYLE_SPECIAL = 11;
        public static final int KEY_STYLE_CONFIRM = 12;

        public ColorStateList textColor = null;
        public Drawable normalBackground = null;
        public Drawable pressedBackground = null;
        public Drawable disabledBackground = null;
        public Drawable specialBackground = null;
        public Drawable confirmBackground = null;

        /**
         * Copies each non-null field of the argument onto this theme and returns this, so merges
         * chain; a null argument or null fields leave values unchanged. Drawable references are
         * shared between the two themes, not duplicated.
         */
        public ButtonTheme merge(ButtonTheme theme) {
            if (theme == null) {
                return this;
            }
            if (theme.textColor != null) {
                this.textColor = theme.textColor;
            }
            if (theme.normalBackground != null) {
                this.normalBackground = theme.normalBackground;
            }
            if (theme.pressedBackground != null) {
                this.pressedBackground = theme.pressedBackground;
            }
            if (theme.disabledBackground != null) {
                this.disabledBackground = theme.disabledBackground;
            }
            if (theme.specialBackground != null) {
                this.specialBackground = theme.specialBackground;
            }
            if (theme.confirmBackground != null) {
                this.confirmBackground = theme.confirmBackground;
            }
            return this;
        }
    }

    public static class CompatTheme extends BaseTheme {
        public static final int API_MIN = Build.VERSION_CODES.LOLLIPOP;
        public static final int API_LOLLIPOP = Build.VERSION_CODES.LOLLIPOP;
        public static final int API_LOLLIPOP_MR1 = Build.VERSION_CODES.LOLLIPOP_MR1;
        public static final int API_MARSHMALLOW = Build.VERSION_CODES.M;
        public static final int API_NOUGAT = Build.VERSION_CODES.N;

        public int apiLevel = API_MIN;
        public ColorStateList tintColor = null;
        public Drawable background = null;
        public Drawable foreground = null;
        public boolean useMaterial = false;

        /**
         * Only values differing from the defaults override: an apiLevel equal to API_MIN and a
         * false useMaterial are ignored, so a merge can never set useMaterial back to false or
         * apiLevel back to API_MIN.
         */
        public CompatTheme merge(CompatTheme theme) {
            if (theme == null) {
                return this;
            }
            if (theme.apiLevel != API_MIN) {
                this.apiLevel = theme.apiLevel;
            }
            if (theme.tintColor != null) {
                this.tintColor = theme.tintColor;
            }
            if (theme.background != null) {
                this.background = theme.background;
            }
            if (theme.foreground != null) {
                this.foreground = theme.foreground;
            }
            if (theme.useMaterial) {
                this.useMaterial = theme.useMaterial;
            }
            return this;
        }
    }

    public static class KeyTheme extends BaseTheme {

        public int keyBackgroundId = -1;
        public int keyTextColorId = -1;
        public Drawable keyBackground = null;
        public Drawable keyPressedBackground = null;
        public String fontFamily = null;
        public ColorStateList textColor = null;
        public int textSize = -1;
        public boolean boldText = false;

        public ColorStateList confirmTextColor = null;
        public Drawable confirmBackground = null;
        public String confirmLabel = null;

        public ColorStateList specialTextColor = null;
        public int specialTextSize = -1;

        /**
         * Int fields override only when not NONE (-1), references only when non-null, and boldText
         * only when true. Example: merging a theme with textSize 40 and textColor null sets
         * textSize to 40 and keeps the current text color.
         */
        public KeyTheme merge(KeyTheme theme) {
            if (theme == null) {
                return this;
            }
            if (theme.keyBackgroundId != NONE) {
                this.keyBackgroundId = theme.keyBackgroundId;
            }
            if (theme.keyTextColorId != NONE) {
                this.keyTextColorId = theme.keyTextColorId;
            }
            if (theme.keyBackground != null) {
                this.keyBackground = theme.keyBackground;
            }
            if (theme.keyPressedBackground != null) {
                this.keyPressedBackground = theme.keyPressedBackground;
            }
            if (theme.textColor != null) {
                this.textColor = theme.textColor;
            }
            if (theme.fontFamily != null) {
                this.fontFamily = theme.fontFamily;
            }
            if (theme.textSize != NONE) {
                this.textSize = theme.textSize;
            }
            if (theme.boldText) {
                this.boldText = theme.boldText;
            }

            if (theme.confirmTextColor != null) {
                this.confirmTextColor = theme.confirmTextColor;
            }
            if (theme.confirmBackground != null) {
                this.confirmBackground = theme.confirmBackground;
            }
            if (theme.confirmLabel != null) {
                this.confirmLabel = theme.confirmLabel;
            }

            if (theme.specialTextColor != null) {
                this.specialTextColor = theme.specialTextColor;
            }
            if (theme.specialTextSize != NONE) {
                this.specialTextSize = theme.specialTextSize;
            }

            return this;
        }
    }
}

/*
 * An AppCompatEditText that draws one trailing icon chosen from its password state and whether it
 * holds text, and acts on taps over that icon by swapping the input type between hidden and
 * visible password, clearing the text, or both. The password state lives in passwordMode, which
 * loadIcons and the setInputType override derive from the input type. refreshClearIcon combines
 * passwordMode with the text length and showClearAction into iconIndex, and onTouchEvent reads
 * iconIndex to pick its tap zones. Every input type change flows back through refreshClearIcon,
 * which redraws the icon, moves the caret to the end and resets the typeface. It can also hide the
 * soft keyboard after each touch.
 */
package com.dalveren.bke.lib.commonui.widget.textinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

public class BkeEditText extends AppCompatEditText {

    private static final String TAG = "BkeEditText";
    private Drawable[] icons = null;
    /**
     * -1 for a non-password type, 0 for a hidden password, 1 for a visible password; it also
     * serves as the icons index of the matching eye icon.
     */
    private int passwordMode = -1;
    private boolean showClearAction;
    /**
     * Index into icons of the icon now drawn, or -1 for none; any value outside the array means no
     * icon and no tap handling.
     */
    private int iconIndex = -1;
    /**
     * Width of one tap zone in dp; onTouchEvent converts it to px with density, which stays 0
     * until the constructor sets it.
     */
    private int iconTouchDp = 30;
    private int iconSize;
    private float density = 0;
    /**
     * 是否使用系统键盘
     */
    private boolean usingSystemBkd = true;
    public Context context;

    /**
     * Stored and returned as given; it is -1 until setMaxLength is called.
     */
    private int maxLength = -1;

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Masks off the flag bits so only class and variation are compared, so TYPE_CLASS_TEXT |
     * TYPE_TEXT_VARIATION_PASSWORD | TYPE_TEXT_FLAG_NO_SUGGESTIONS still counts as a hidden
     * password. Visible passwords do not match here and are tested by isVisiblePasswordInputType.
     */
    static boolean isPasswordInputType(int inputType) {
        int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    static boolean isVisiblePasswordInputType(int inputType) {
        final int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

    }

    public BkeEditText(Context context) {
        this(context, null);
    }

    public BkeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public BkeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Only bke_showClear is read here, with defStyle supplying its style default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BkeEditText, defStyle, 0);
        showClearAction = a.getBoolean(R.styleable.BkeEditText_bke_showClear, false);
        a.recycle();

        density = DisplayUtils.getDensity(context);

        // iconSize must be set before loadIcons, which sizes every drawable from it.
        iconSize = (int) getResources().getDimension(R.dimen.bke_editText_icon_bounds_size);
        loadIcons(context);
    }

    public void loadIcons(Context context) {
        // 加载图标
        Drawable eyeClosedIcon = context.getResources().getDrawable(R.mipmap.bke_ic_eye_close);
        eyeClosedIcon.setBounds(0, 0, iconSize, iconSize);
        Drawable eyeOpenIcon = context.getResources().getDrawable(R.mipmap.bke_ic_eye_open);
        eyeOpenIcon.setBounds(0, 0, iconSize, iconSize);
        Drawable clearIcon = context.getResources().getDrawable(R.mipmap.bke_ic_clear_del_holo_light);
        clearIcon.setBounds(0, 0, iconSize, iconSize);
        Drawable clearIconHpsd = context.getResources().getDrawable(R.mipmap.bke_ic_clear_del_hpsd_holo_light);
        // The two combined password-and-clear drawables get twice the bounds of the single icons,
        // matching the two zones onTouchEvent checks for indices 3 and 4.
        clearIconHpsd.setBounds(0, 0, iconSize * 2, iconSize * 2);
        Drawable clearIconVpsd = context.getResources().getDrawable(R.mipmap.bke_ic_clear_del_vpsd_holo_light);
        clearIconVpsd.setBounds(0, 0, iconSize * 2, iconSize * 2);

        // 初始化各种状态
        icons = new Drawable[]{
                eyeClosedIcon, // 0: 不可见密码
                eyeOpenIcon,   // 1: 可见密码
                clearIcon,      // 2: 清除
                clearIconHpsd,   // 3: 不可见密码清除
                clearIconVpsd    // 4: 可见密码清除
        };

        // 初始化 passwordMode
        int type = getInputType();
        // Derives passwordMode from the type already on the view, so the first icon drawn matches
        // it.
        if (isPasswordInputType(type)) {
            passwordMode = 0; // 不可见密码
        } else if (isVisiblePasswordInputType(type)) {
            passwordMode = 1; // 可见密码
        } else {
            passwordMode = -1; // 非密码
        }
        refreshClearIcon();
    }

    /**
     * Empty text shows only the eye icon, or nothing when passwordMode is -1. Non-empty text with
     * showClearAction adds 3, so -1 becomes 2 (clear only), 0 becomes 3 and 1 becomes 4.
     */
    public void refreshClearIcon() {
        // 根据当前状态设置图标
        if (null == getText() || getText().length() < 1) {
            // 文本为空，不显示清除按钮
            iconIndex = passwordMode;
        } else {
            // 文本不为空
            if (showClearAction) {
                // 允许显示清除按钮
                iconIndex = passwordMode + 3; // 2: 清除，3: 不可见密码清除，4: 可见密码清除
            } else {
                // 不允许显示清除按钮，仅显示眼睛图标
                iconIndex = passwordMode;
            }
        }
        // hasValidIconState turns index -1 into no drawable; it also covers calls made while icons
        // is still null.
        setCompoundDrawables(null, null, hasValidIconState() ? icons[iconIndex] : null, null);
        Editable et = getText();
        if (et != null) {
            // Moves the caret to the end after every refresh, including after a visibility toggle
            // or a clear.
            setSelection(getText().length());
        }
        // Switching to a password input type can give TextView a monospace face; this restores the
        // default face on every refresh.
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void setInputType(int type) {
        // The new type is applied first, so refreshClearIcon and the caret move see it. Every type
        // change, including the toggles in onTouchEvent, updates the icon this way.
        super.setInputType(type);

        if (isPasswordInputType(type)) {
            passwordMode = 0; // 不可见模式
        } else if (isVisiblePasswordInputType(type)) {
            passwordMode = 1; // 可见模式
        } else {
            passwordMode = -1; // 非密码模式
        }

        refreshClearIcon();
    }

    /**
     * Refreshes only when the value actually changes.
     */
    public void setNeedShowClearAction(boolean show) {
        if (showClearAction != show) {
            showClearAction = show;
            refreshClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tap zones are checked only on ACTION_UP and only while an icon is shown. The event still
        // goes to super.onTouchEvent afterwards, so focus and caret handling run as usual.
        if (hasValidIconState()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The touch in window coordinates, the frame of getGlobalVisibleRect. Raw screen
                // coordinates differ from them in a window that is not at the screen's origin.
                int[] location = new int[2];
                getLocationInWindow(location);
                int x = location[0] + (int) event.getX();
                int y = location[1] + (int) event.getY();

                Rect rect = new Rect();
                getGlobalVisibleRect(rect);

                // The first zone is the rightmost iconTouchDp dp of the visible rect. With density
                // 3, (int) density * 30 gives 90 px, so with rect.right at 1000 the zone runs from
                // 910 to 1000.
                int rightBound = rect.right - (int) density * iconTouchDp;
                rect.left = rightBound;

                // Indices 0 and 1 only toggle visibility, 2 only clears, and 3 and 4 toggle in the
                // first zone and clear in the second.
                switch (iconIndex) {
                    case 0: // 不可见密码
                        if (rect.left <= x && x <= rect.right) {
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        }
                        break;
                    case 1: // 可见密码
                        if (rect.left <= x && x <= rect.right) {
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                        break;
                    case 2: // 无密码清除
                        if (rect.left <= x && x <= rect.right) {
                            // setText goes through the override below as an editable buffer.
                            // refreshClearIcon then drops the clear icon because the text is
                            // empty.
                            setText("");
                            refreshClearIcon();
                        }
                        break;
                    case 3: // 不可见密码清除
                        if (rect.left <= x && x <= rect.right) {
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        } else {
                            // A tap left of the eye zone is tested against a zone twice as wide,
                            // measured from the same right edge. With density 3 and rect.right at
                            // 1000 that zone is 820 to 1000, and 910 to 1000 was already handled
                            // as the eye, so clearing takes 820 to 909.
                            rect.left = rect.right - iconTouchDp * 2 * (int) density;
                            if (rect.left <= x && x <= rect.right) {
                                setText("");
                                refreshClearIcon();
                            }
                        }
                        break;
                    case 4: // 可见密码清除
                        if (rect.left <= x && x <= rect.right) {
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        } else {
                            rect.left = rect.right - iconTouchDp * 2 * (int) density;
                            if (rect.left <= x && x <= rect.right) {
                                setText("");
                                refreshClearIcon();
                            }
                        }
                        break;
                }
            }
        }
        // super runs after the icon handling, so a toggle has already changed the input type when
        // the base class handles the release.
        boolean tag = super.onTouchEvent(event);
        // With usingSystemBkd false, the soft keyboard is hidden after every touch, after super
        // may have shown it. A failure here is logged, and the touch result is still returned.
        if (!usingSystemBkd) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "onTouchEvent is throw: ", e);
            }

        }
        return tag;
    }

    private boolean hasValidIconState() {
        // True only when icons is loaded and iconIndex points into it; -1 and any out-of-range
        // index count as no icon.
        return icons != null && iconIndex >= 0 && iconIndex < icons.length;
    }

    @Override
    public boolean getDefaultEditable() {
        return true;
    }

    @Override
    public MovementMethod getDefaultMovementMethod() {
        return ArrowKeyMovementMethod.getInstance();
    }

    @Override
    public Editable getText() {
        return super.getText();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Any requested buffer type is replaced by EDITABLE, so getText returns an Editable the
        // Selection calls below can act on.
        super.setText(text, TextView.BufferType.EDITABLE);
    }

    @Override
    public void setSelection(int start, int stop) {
        // The selection is set directly on the text buffer.
        Selection.setSelection(getText(), start, stop);
    }

    @Override
    public void setSelection(int index) {
        Selection.setSelection(getText(), index);
    }

    @Override
    public void selectAll() {
        Selection.selectAll(getText());
    }

    @Override
    public void extendSelection(int index) {
        Selection.extendSelection(getText(), index);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class name to accessibility services in place of the base class name.
        event.setClassName(BkeEditText.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(BkeEditText.class.getName());
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt ellipsis) {
        // Marquee is rejected for an editable field; other modes pass through to super.
        if (ellipsis == TextUtils.TruncateAt.MARQUEE) {
            throw new IllegalArgumentException("EditText cannot use the ellipsize mode " + "TextUtils.TruncateAt.MARQUEE");
        }
        super.setEllipsize(ellipsis);
    }

    /**
     * onTouchEvent reads this on every touch; true, the default, leaves the soft keyboard alone.
     */
    public void setUsingSystemBkd(boolean flag) {
        this.usingSystemBkd = flag;
    }

}

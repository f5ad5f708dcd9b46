/*
 * Hosts a custom on-screen keyboard built from five key panels inflated from one layout, keeps
 * exactly one of them visible according to the theme's keyboard type, and turns key presses into
 * edits of an attached input view. A theme is read from XML attributes at construction, can be
 * laid over a default or primary base and merged with caller settings, and applyTheme then pushes
 * it onto the toolbar and the panels. Each panel callback first notifies the shared keyCallback,
 * when one is set, and then edits editableView, which must be set through setInputView before any
 * key press changes text. Showing and hiding switch between VISIBLE and INVISIBLE with the push-in
 * and push-out animations.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextInput;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;

/**
 * The five panel fields and the toolbar widgets are assigned only by bindViews during
 * construction, so every later method that touches them relies on the inflated layout containing
 * those ids.
 */
public class KeyboardView extends KeyboardBaseView {

    /**
     * The live theme; mergeTheme changes it in place, so successive calls to setKeyBoardTheme add
     * up rather than replacing one another.
     */
    private KeyboardTheme theme;
    /**
     * Target of insertText and deleteLastChar; while it is null, key presses still reach
     * keyCallback but edit nothing.
     */
    private View editableView;
    private Context context2;

    /**
     * applyTheme leaves exactly one panel VISIBLE; afterwards the panel callbacks switch among
     * normalView, specialView and specialNumView. specialNumView is reached only through those
     * callbacks, never through the keyboard type.
     */
    private KeyboardSpecialNumView specialNumView;
    private KeyboardNormalView normalView;
    private KeyboardSpecialView specialView;
    private KeyboardDigitalNumView digitalNumView;
    private KeyboardNumView numView;

    /**
     * The toolbar is shown only when applyTheme finds a height, a title item or a right-side item
     * in the theme; otherwise it is GONE.
     */
    public RelativeLayout toolbar;
    public LinearLayout titleLayout;
    public ImageView titleIcon;
    public TextView titleText;
    public LinearLayout rightLayout;
    public View split;
    public ImageView rightIcon;
    public TextView rightText;

    /**
     * These sit in titleView, apart from the toolbar; their setters null-check them, so a layout
     * without these ids is tolerated.
     */
    public TextView keywordTitleText;
    public ImageView hideIcon;

    public LinearLayout keyboardRoot;
    public View titleView;

    /**
     * Loaded once and reused for every show and hide, and handed out unchanged by the static
     * getters.
     */
    private Animation pushInAnim, pushOutAnim;

    /**
     * Passes null attributes, so the theme comes entirely from attribute defaults, and the push-in
     * animation is posted if the view starts visible.
     */
    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    /**
     * Runs the attribute-based constructor first, so applyTheme runs twice here. The caller's
     * theme is laid over a fresh base picked by its themeType, then merged into this.theme.
     * Example: a theme with themeType THEME_PRIMARY and only background set keeps the primary
     * white toolbar text and black key drawables, plus its own background. Any other themeType
     * starts from a plain new KeyboardTheme.
     */
    public KeyboardView(Context context, AttributeSet attrs, KeyboardTheme theme) {
        this(context, attrs);
        if (theme != null) {
            KeyboardTheme newtheme = new KeyboardTheme();
            //根据默认主题景色对齐设置系统默认色彩
            switch (theme.themeType) {
                case KeyboardTheme.THEME_DEFAULT:
                    newtheme = createDefaultTheme(context);
                    break;
                case KeyboardTheme.THEME_PRIMARY:
                    newtheme = createPrimaryTheme(context);
                    break;
            }
            //默认主题景色为基础，合并用户配置的主题景色属性覆盖
            newtheme.mergeTheme(theme);
            //合并到默认视图，并应用
            this.theme.mergeTheme(newtheme);
            applyTheme();
        }
    }

    /**
     * The order matters: the theme must exist and the views must be bound before applyTheme and
     * keyboardEvent, since both dereference the panels and toolbar. valid only decides whether the
     * first push-in animation is posted.
     */
    public KeyboardView(Context context, AttributeSet attrs, boolean valid) {
        super(context, attrs);
        context2 = context;
        theme = createThemeFromAttrs(context, attrs);
        initAnimations();
        // Inflated without a parent and attached by the following addView, so the layout's root is
        // the only direct child this class adds.
        View view = View.inflate(context, R.layout.bke_bc_keyboard, null);
        bindViews(view);
        addView(view);

        applyTheme();

        keyboardEvent();

        //初次进来默认执行展示动画
        if (getVisibility() == View.VISIBLE && valid) {
            // Deferred through the view's message queue instead of starting inside the
            // constructor, so the animation begins only after construction has returned.
            post(new Runnable() {
                @Override
                public void run() {
                    startAnimation(pushInAnim);
                }
            });
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Runs before inflation and uses getContext(), so both animations are ready before
     * keyboardEvent installs listeners that start them.
     */
    private void initAnimations() {
        pushInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bke_bc_keyborad_push_bottom_in);
        pushOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bke_bc_keyborad_push_bottom_out);
    }

    /**
     * Carries only KeyboardTheme's field defaults, so its null drawables and colors leave the
     * layout's own resources untouched when applied.
     */
    private static KeyboardTheme createDefaultTheme(Context context) {
        KeyboardTheme theme = new KeyboardTheme();

        return theme;
    }

    /**
     * Every value set here is non-null, so applyTheme overrides the layout's toolbar background,
     * title and right text colors, and key drawables with white text and black key variants.
     */
    private static KeyboardTheme createPrimaryTheme(Context context) {
        KeyboardTheme theme = new KeyboardTheme();

        theme.background = context.getResources().getDrawable(R.color.bke_type_primary);

        theme.toolbarStyle.keyBackground = context.getResources().getDrawable(R.color.bke_type_primary);
        theme.toolbarStyle.textColor = ColorStateList.valueOf(context.getResources().getColor(R.color.bke_white));
        theme.toolbarStyle.specialTextColor = ColorStateList.valueOf(context.getResources().getColor(R.color.bke_white));

        theme.normalKeyStyle.textColor = ColorStateList.valueOf(context.getResources().getColor(R.color.bke_white));
        theme.normalKeyStyle.disabledBackground = context.getResources().getDrawable(R.drawable.bke_bc_selector_key_del_black);
        theme.normalKeyStyle.specialBackground = context.getResources().getDrawable(R.mipmap.bke_ic_capital_normal_black);
        theme.normalKeyStyle.confirmBackground = context.getResources().getDrawable(R.mipmap.bke_ic_capital_press_black);
        theme.normalKeyStyle.normalBackground = context.getResources().getDrawable(R.drawable.bke_bc_selector_keyboard_btn_black);
        theme.normalKeyStyle.pressedBackground = context.getResources().getDrawable(R.drawable.bke_bc_selector_key_special_black);

        theme.numKeyStyle.tintColor = ColorStateList.valueOf(context.getResources().getColor(R.color.bke_white));
        theme.numKeyStyle.foreground = context.getResources().getDrawable(R.drawable.bke_bc_selector_key_del_black);
        theme.numKeyStyle.background = context.getResources().getDrawable(R.drawable.bke_bc_selector_keyboard_btn_num_black);

        return theme;
    }

    /**
     * The base theme is chosen from bke_keyboardTheme before any other attribute is read, because
     * creating it replaces the object. Drawable and color attributes override the base only when
     * present. The icon, text, size and flag attributes are assigned every time, with null or -1
     * meaning absent. With null attrs every lookup returns its default.
     */
    public static KeyboardTheme createThemeFromAttrs(Context context, AttributeSet attrs) {
        KeyboardTheme theme = new KeyboardTheme();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KeyboardTheme);

        // A themeType other than THEME_DEFAULT or THEME_PRIMARY falls through the switch and keeps
        // the blank theme created just above.
        theme.themeType = ta.getInt(R.styleable.KeyboardTheme_bke_keyboardTheme, KeyboardTheme.THEME_DEFAULT);
        switch(theme.themeType) {
            //默认主题景色对齐设置系统默认色彩
            case KeyboardTheme.THEME_DEFAULT:
                theme = createDefaultTheme(context);
                break;
            case KeyboardTheme.THEME_PRIMARY:
                theme = createPrimaryTheme(context);
                break;
        }

        theme.password = ta.getBoolean(R.styleable.KeyboardTheme_bke_kb_password, false);
        // The default 10 selects normalView in applyTheme.
        theme.keyboardType = ta.getInt(R.styleable.KeyboardTheme_bke_keyboardType, 10);
        if (ta.getDrawable(R.styleable.KeyboardTheme_bke_keyboardBG) != null) {
            theme.background = ta.getDrawable(R.styleable.KeyboardTheme_bke_keyboardBG);
        }

        // The toolbar height in pixels is stored in keyBackgroundId; -1 means absent, and
        // applyTheme then keeps the layout's height.
        theme.toolbarStyle.keyBackgroundId = ta.getDimensionPixelOffset(R.styleable.KeyboardTheme_bke_kb_toolbarHeight, -1);
        if (ta.getDrawable(R.styleable.KeyboardTheme_bke_kb_toolbarBG) != null) {
            theme.toolbarStyle.keyBackground = ta.getDrawable(R.styleable.KeyboardTheme_bke_kb_toolbarBG);
        }
        // The left and right toolbar padding is stored in keyTextColorId, again with -1 for
        // absent.
        theme.toolbarStyle.keyTextColorId = ta.getDimensionPixelOffset(R.styleable.KeyboardTheme_bke_kb_toolbarPaddingLeftRight, -1);
        // The title icon and title text go to keyPressedBackground and fontFamily. When both are
        // absent, applyTheme does not show the title layout.
        theme.toolbarStyle.keyPressedBackground = ta.getDrawable(R.styleable.KeyboardTheme_bke_kb_titleIcon);
        theme.toolbarStyle.fontFamily = ta.getString(R.styleable.KeyboardTheme_bke_kb_titleText);
        if (ta.getColorStateList(R.styleable.KeyboardTheme_bke_kb_titleColor) != null) {
            theme.toolbarStyle.textColor = ta.getColorStateList(R.styleable.KeyboardTheme_bke_kb_titleColor);
        }
        // The split line color is kept in confirmTextColor; applyTheme uses only its default
        // color.
        if (ta.getColorStateList(R.styleable.KeyboardTheme_bke_kb_splitColor) != null) {
            theme.toolbarStyle.confirmTextColor = ta.getColorStateList(R.styleable.KeyboardTheme_bke_kb_splitColor);
        }
        theme.toolbarStyle.textSize = ta.getDimensionPixelSize(R.styleable.KeyboardTheme_bke_kb_titleSize, -1);
        // bke_kb_titleToLeft is stored in boldText, which applyTheme turns into an
        // ALIGN_PARENT_LEFT rule on the title layout.
        theme.toolbarStyle.boldText = ta.getBoolean(R.styleable.KeyboardTheme_bke_kb_titleToLeft, false);
        // The right icon and right text go to confirmBackground and confirmLabel; either one makes
        // the right layout and the toolbar visible.
        theme.toolbarStyle.confirmBackground = ta.getDrawable(R.styleable.KeyboardTheme_bke_kb_rightIcon);
        theme.toolbarStyle.confirmLabel = ta.getString(R.styleable.KeyboardTheme_bke_kb_rightText);
        if (ta.getColorStateList(R.styleable.KeyboardTheme_bke_kb_rightColor) != null) {
            theme.toolbarStyle.specialTextColor = ta.getColorStateList(R.styleable.KeyboardTheme_bke_kb_rightColor);
        }
        theme.toolbarStyle.specialTextSize = ta.getDimensionPixelSize(R.styleable.KeyboardTheme_bke_kb_rightSize, -1);

        if (ta.getDrawable(R.styleable.KeyboardTheme_bke_keyNumberItemBG) != null) {
            theme.numKeyStyle.background = ta.getDrawable(R.styleable.KeyboardTheme_bke_keyNumberItemBG);
        }
        if (ta.getDrawable(R.styleable.KeyboardTheme_bke_keyNumberDeleteIcon) != null) {
            theme.numKeyStyle.foreground = ta.getDrawable(R.styleable.KeyboardTheme_bke_keyNumberDeleteIcon);
        }
        // bke_keyNumberRandom is stored in numKeyStyle.useMaterial.
        theme.numKeyStyle.useMaterial = ta.getBoolean(R.styleable.KeyboardTheme_bke_keyNumberRandom, false);

        if (ta.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalItemBG) != null) {
            theme.normalKeyStyle.normalBackground = ta.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalItemBG);
        }
        if (ta.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalDeleteIcon) != null) {
            theme.normalKeyStyle.disabledBackground = ta.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalDeleteIcon);
        }
        if (ta.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalShiftIcon) != null) {
            theme.normalKeyStyle.specialBackground = ta.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalShiftIcon);
        }
        if (ta.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalSpecialBG) != null) {
            theme.normalKeyStyle.pressedBackground = ta.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalSpecialBG);
        }
        // One item text color feeds both the number-key tint and the normal-key text color.
        if (ta.getColorStateList(R.styleable.KeyboardTheme_bke_kb_itemTextColor) != null) {
            theme.numKeyStyle.tintColor = ta.getColorStateList(R.styleable.KeyboardTheme_bke_kb_itemTextColor);
            theme.normalKeyStyle.textColor = ta.getColorStateList(R.styleable.KeyboardTheme_bke_kb_itemTextColor);
        }
        // Recycled after the last lookup; ta must not be read after this.
        ta.recycle();

        return theme;
    }

    /**
     * Reapplies the whole theme, which also resets normalView to lower case when the type is 10,
     * 11 or 3.
     */
    @Override
    public void setKeyBoardType(int type) {
        if (theme != null) {
            theme.keyboardType = type;
            applyTheme();
        }
    }

    /**
     * A freshly built KeyboardTheme carries keyboardType 10, so merging it switches to normalView
     * unless its keyboardType is set to TYPE_UNSET first.
     */
    public void setKeyBoardTheme(KeyboardTheme theme) {
        if (this.theme != null) {
            this.theme.mergeTheme(theme);
            applyTheme();
        }
    }

    public void setPassword(boolean password) {
        if (theme != null) {
            theme.password = password;
            applyTheme();
        }
    }

    /**
     * The hide icon dismisses the keyboard only while autoHide is true, which is read at click
     * time rather than when the listener is installed.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.bc_keyword_title_rv);
        keywordTitleText = view.findViewById(R.id.bc_keyword_title_tv);
        hideIcon = view.findViewById(R.id.bc_keyword_hide_rv);
        if (hideIcon != null) {
            hideIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoHide) {
                        dismissKeyboard();
                    }
                }
            });
        }
        keyboardRoot = view.findViewById(R.id.bc_keyboard_root);
        toolbar = view.findViewById(R.id.bc_keyboard_toolbar);
        titleLayout = view.findViewById(R.id.bc_keyboard_title_ll);
        titleIcon = view.findViewById(R.id.bc_keyboard_title_iv);
        titleText = view.findViewById(R.id.bc_keyboard_title_tv);
        rightLayout = view.findViewById(R.id.bc_keyboard_right_ll);
        rightIcon = view.findViewById(R.id.bc_keyboard_right_iv);
        rightText = view.findViewById(R.id.bc_keyboard_right_tv);
        split = view.findViewById(R.id.bc_keyboard_split);
        specialNumView = view.findViewById(R.id.bc_keyboard_kb_special_num_view);
        normalView = view.findViewById(R.id.bc_keyboard_kb_normal_view);
        specialView = view.findViewById(R.id.bc_keyboard_kb_special_view);
        digitalNumView = view.findViewById(R.id.bc_keyboard_kb_digital_num_view);
        numView = view.findViewById(R.id.bc_keyboard_kb_num_view);
    }

    /**
     * Walks the toolbar settings first and then the panels. useToolbar becomes true if any of the
     * height, title or right-side item is configured. This method only ever sets the title and
     * right layouts to VISIBLE and only ever adds the align-left rule, so reapplying a theme
     * without them does not undo earlier calls.
     */
    private void applyTheme() {
        if (this.theme == null) {
            return;
        }

        if (this.theme.background != null) {
            keyboardRoot.setBackground(this.theme.background);
        }

        // Example: a theme with only a toolbar height of 120 pixels makes the toolbar 120 pixels
        // tall and visible, with the title and right layouts left as the layout declares them.
        boolean useToolbar = false;
        if (this.theme.toolbarStyle.keyBackgroundId != -1) {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            params.height = this.theme.toolbarStyle.keyBackgroundId;
            toolbar.setLayoutParams(params);
            useToolbar = true;
        }
        if (this.theme.toolbarStyle.keyBackground != null) {
            toolbar.setBackground(this.theme.toolbarStyle.keyBackground);
        }
        if (this.theme.toolbarStyle.keyTextColorId != -1) {
            titleLayout.setPadding(this.theme.toolbarStyle.keyTextColorId, 0, this.theme.toolbarStyle.keyTextColorId, 0);
            rightLayout.setPadding(this.theme.toolbarStyle.keyTextColorId, 0, this.theme.toolbarStyle.keyTextColorId, 0);
        }
        // Either an icon or a text is enough to reveal the title layout; a missing half keeps
        // whatever the layout already shows.
        if (this.theme.toolbarStyle.keyPressedBackground != null || !TextUtils.isEmpty(this.theme.toolbarStyle.fontFamily)) {
            if (this.theme.toolbarStyle.keyPressedBackground != null) {
                titleIcon.setImageDrawable(this.theme.toolbarStyle.keyPressedBackground);
            }
            if (!TextUtils.isEmpty(this.theme.toolbarStyle.fontFamily)) {
                titleText.setText(this.theme.toolbarStyle.fontFamily);
            }
            titleLayout.setVisibility(View.VISIBLE);
            useToolbar = true;
        }
        if (this.theme.toolbarStyle.textColor != null) {
            titleText.setTextColor(this.theme.toolbarStyle.textColor);
        }
        if (this.theme.toolbarStyle.textSize != -1) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.theme.toolbarStyle.textSize);
        }
        if (this.theme.toolbarStyle.boldText) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleLayout.setLayoutParams(params);
        }

        if (this.theme.toolbarStyle.confirmBackground != null || !TextUtils.isEmpty(this.theme.toolbarStyle.confirmLabel)) {
            if (this.theme.toolbarStyle.confirmBackground != null) {
                rightIcon.setImageDrawable(this.theme.toolbarStyle.confirmBackground);
            }
            if (!TextUtils.isEmpty(this.theme.toolbarStyle.confirmLabel)) {
                rightText.setText(this.theme.toolbarStyle.confirmLabel);
            }
            rightLayout.setVisibility(View.VISIBLE);
            useToolbar = true;
        }
        if (this.theme.toolbarStyle.specialTextColor != null) {
            rightText.setTextColor(this.theme.toolbarStyle.specialTextColor);
        }
        if (this.theme.toolbarStyle.specialTextSize != -1) {
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.theme.toolbarStyle.specialTextSize);
        }

        if (this.theme.toolbarStyle.confirmTextColor != null) {
            split.setBackgroundColor(this.theme.toolbarStyle.confirmTextColor.getDefaultColor());
        }

        if (useToolbar) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        // specialView shares the normal key style. specialNumView, digitalNumView and numView
        // receive no style from this method.
        normalView.applyTheme(this.theme.normalKeyStyle);
        specialView.applyTheme(this.theme.normalKeyStyle);

        //以后出现新键盘样式，在此处添加一下即可
        this.theme.numKeyStyle.apiLevel = this.theme.keyboardType;
        // Type to panel: 10, 11 and 3 show normalView in lower case; 12 shows specialView;
        // TYPE_DIGITAL (0) shows digitalNumView; any other value, such as 1, 2, 5 or TYPE_UNSET,
        // shows numView. New types need a case here.
        switch (this.theme.keyboardType) {
            case 10:
            case 11:
            case 3:
                normalView.setVisibility(View.VISIBLE);
                specialView.setVisibility(View.GONE);
                specialNumView.setVisibility(View.GONE);
                digitalNumView.setVisibility(View.GONE);
                numView.setVisibility(View.GONE);
                normalView.setUpperCaseMode(false);
                break;
            case 12:
                specialView.setVisibility(View.VISIBLE);
                normalView.setVisibility(View.GONE);
                specialNumView.setVisibility(View.GONE);
                digitalNumView.setVisibility(View.GONE);
                numView.setVisibility(View.GONE);
                break;
            case KeyboardTheme.TYPE_DIGITAL:
                specialView.setVisibility(View.GONE);
                normalView.setVisibility(View.GONE);
                specialNumView.setVisibility(View.GONE);
                digitalNumView.setVisibility(View.VISIBLE);
                numView.setVisibility(View.GONE);
                break;
            default:
                specialView.setVisibility(View.GONE);
                normalView.setVisibility(View.GONE);
                specialNumView.setVisibility(View.GONE);
                digitalNumView.setVisibility(View.GONE);
                numView.setVisibility(View.VISIBLE);
                break;
        }
    }


    public void setHideImageRes(int drawable) {
        if (hideIcon != null) {
            hideIcon.setImageResource(drawable);
        }
    }

    public void setHideIconVisible(boolean show) {
        if (hideIcon != null) {
            hideIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only the three text panels get the regulation callback; digitalNumView and numView are not
     * given it.
     */
    @Override
    public void setDefaultRegulationInterface(RegulationInterface callback) {
        normalView.setDefaultRegulationInterface(callback);
        specialView.setDefaultRegulationInterface(callback);
        specialNumView.setDefaultRegulationInterface(callback);
    }

    /**
     * The base class keeps its own reference as well as the three text panels.
     */
    @Override
    public void setSecurityCryptoInterface(SecurityCryptoInterface securityCryptoInterface) {
        super.setSecurityCryptoInterface(securityCryptoInterface);
        normalView.setSecurityCryptoInterface(securityCryptoInterface);
        specialView.setSecurityCryptoInterface(securityCryptoInterface);
        specialNumView.setSecurityCryptoInterface(securityCryptoInterface);
    }

    @Override
    public void setImeOptions(int type) {
        normalView.setImeOptions(type);
        specialView.setImeOptions(type);
        specialNumView.setImeOptions(type);
        digitalNumView.setImeOptions(type);
        numView.setImeOptions(type);
    }

    @Override
    public void setImeOptions(String label) {
        normalView.setImeOptions(label);
        specialView.setImeOptions(label);
        specialNumView.setImeOptions(label);
        digitalNumView.setImeOptions(label);
        numView.setImeOptions(label);
    }

    /**
     * Like setImeOptions and the other confirm-key setters, this reaches all five panels, so the
     * setting survives later panel switches.
     */
    @Override
    public void setConfirmKeyBackground(int resId) {
        normalView.setConfirmKeyBackground(resId);
        specialNumView.setConfirmKeyBackground(resId);
        specialView.setConfirmKeyBackground(resId);
        digitalNumView.setConfirmKeyBackground(resId);
        numView.setConfirmKeyBackground(resId);
    }

    @Override
    public void setConfirmKeyTextColor(ColorStateList color) {
        normalView.setConfirmKeyTextColor(color);
        specialNumView.setConfirmKeyTextColor(color);
        specialView.setConfirmKeyTextColor(color);
        digitalNumView.setConfirmKeyTextColor(color);
        numView.setConfirmKeyTextColor(color);
    }

    @Override
    public void setConfirmKeyTypeface(Typeface typeface) {
        normalView.setConfirmKeyTypeface(typeface);
        specialNumView.setConfirmKeyTypeface(typeface);
        specialView.setConfirmKeyTypeface(typeface);
        digitalNumView.setConfirmKeyTypeface(typeface);
        numView.setConfirmKeyTypeface(typeface);
    }

    @Override
    public void setConfirmKeyEnable(boolean isEnable) {
        specialNumView.setConfirmKeyEnable(isEnable);
        specialView.setConfirmKeyEnable(isEnable);
        normalView.setConfirmKeyEnable(isEnable);
        digitalNumView.setConfirmKeyEnable(isEnable);
        numView.setConfirmKeyEnable(isEnable);
    }

    @Override
    public void initKeys() {

    }

    /**
     * Acts only from INVISIBLE; a GONE keyboard is left as it is. Focusability is enabled before
     * the view becomes visible again.
     */
    @Override
    public void onViewReady() {
        if (getVisibility() == View.INVISIBLE) {
            setFocusable(true);
            setFocusableInTouchMode(true);
            startAnimation(pushInAnim);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE shows the keyboard. Otherwise it hides only with autoHide set, and dismissKeyboard
     * itself ignores a GONE view, so GONE stays GONE.
     */
    public void toggleKeyboard() {
        if (getVisibility() == View.INVISIBLE) {
            onViewReady();
        } else if (autoHide) {
            dismissKeyboard();
        }
    }

    /**
     * The argument is passed to setBackgroundColor, so it is a color value rather than a resource
     * id.
     */
    public void setTitleViewBg(int id){
        if (titleView != null) {
            titleView.setBackgroundColor(id);
        }
    }

    public void setTitleViewVisible(boolean isVisible){
        if (titleView != null) {
            titleView.setVisibility(isVisible?View.VISIBLE:View.GONE);
        }
    }

    /**
     * The three text panels get their own dismissKeyboard first. INVISIBLE rather than GONE keeps
     * the layout space and is the state that onViewReady and toggleKeyboard check for.
     */
    @Override
    public void dismissKeyboard() {
        if (getVisibility() == View.VISIBLE) {

            normalView.dismissKeyboard();
            specialView.dismissKeyboard();
            specialNumView.dismissKeyboard();

            startAnimation(pushOutAnim);
            setVisibility(View.INVISIBLE);
        }
    }


    public void setTitle(String title) {
        if (keywordTitleText != null) {
            keywordTitleText.setText(title);
        }
    }


    /**
     * titleLayout is not null-checked, so the layout must contain bc_keyboard_title_ll.
     */
    public void setTitleOnclickListener(OnClickListener listener){
        titleLayout.setOnClickListener(listener);
    }

    /**
     * setOnClickListener replaces the listener from keyboardEvent, so after this call tapping the
     * right item no longer hides the keyboard.
     */
    public void setRightOnclickListener(OnClickListener listener){
        rightLayout.setOnClickListener(listener);
    }

    /**
     * Uses the edit text's window token, so that view must be attached to a window;
     * HIDE_NOT_ALWAYS leaves a soft keyboard that was explicitly forced open.
     */
    public void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Settings bundle passed between attributes, the base themes and callers. keyboardType chooses
     * the panel, and the three nested styles hold toolbar, normal-key and number-key settings.
     */
    public static class KeyboardTheme extends BaseTheme {
        public static final int THEME_DEFAULT = 0;
        public static final int THEME_PRIMARY = 1;
        // marks a keyboard type that should not override the merged one
        public static final int TYPE_UNSET = 24;
        public static final int TYPE_DIGITAL = 0;//数字键盘

        public int keyboardType = 10;
        public int themeType = THEME_DEFAULT;
        public Drawable background = null;
        public boolean password = false;
        public KeyTheme toolbarStyle = new KeyTheme();
        public ButtonTheme normalKeyStyle = new ButtonTheme();
        public CompatTheme numKeyStyle = new CompatTheme();

        /**
         * Copies the argument's values over this one: keyboardType unless TYPE_UNSET, themeType
         * unless 0, background unless null, and password only when true, so a merge can never
         * clear password. The nested styles use their own merge and are reassigned. Returns this
         * for chaining; null changes nothing.
         */
        public KeyboardTheme mergeTheme(KeyboardTheme theme) {
            if (theme == null) {
                return this;
            }
            if (theme.keyboardType != TYPE_UNSET) {
                this.keyboardType = theme.keyboardType;
            }
            if (theme.themeType != 0) {
                this.themeType = theme.themeType;
            }
            if (theme.background != null) {
                this.background = theme.background;
            }
            if (theme.password != false) {
                this.password = theme.password;
            }
            toolbarStyle = toolbarStyle.merge(theme.toolbarStyle);
            normalKeyStyle = normalKeyStyle.merge(theme.normalKeyStyle);
            numKeyStyle = numKeyStyle.merge(theme.numKeyStyle);
            return this;
        }
    }

    public interface KeyListener {
        void onKeyAdd(String key);

        void onKeyDelete();

        void onKeyClear();
    }

    /**
     * Stored here for insertText and deleteLastChar and handed to every panel, so all of them
     * target the same view.
     */
    @Override
    public void setInputView(@Nullable View inputView) {
        this.editableView = inputView;
        normalView.setInputView(inputView);
        specialView.setInputView(inputView);
        specialNumView.setInputView(inputView);
        digitalNumView.setInputView(inputView);
        numView.setInputView(inputView);
    }

    /**
     * Afterwards insertText and deleteLastChar return at once until setInputView is called again.
     */
    @Override
    public void clearInputView() {
        this.editableView = null;
        normalView.clearInputView();
        specialView.clearInputView();
        specialNumView.clearInputView();
        digitalNumView.clearInputView();
        numView.clearInputView();
    }

    public static Animation getPushInAnim(KeyboardView keyboardView) {
        return keyboardView.pushInAnim;
    }

    public static Animation getPushOutAnim(KeyboardView keyboardView) {
        return keyboardView.pushOutAnim;
    }

    /**
     * Types 0, 1 and 2 report numView's height; every other type, including the default 10, uses
     * KeyboardBaseView's height.
     */
    @Override
    public int getKeyboardHeight() {
        if (theme != null) {
            if (theme.keyboardType == 0 || theme.keyboardType == 1
                    || theme.keyboardType == 2) {
                return numView.getKeyboardHeight();
            }
        }
        return super.getKeyboardHeight();
    }

    public static KeyboardSpecialView getSpecialView(KeyboardView keyboardView) {
        return keyboardView.specialView;
    }

    public static KeyboardNormalView getNormalView(KeyboardView keyboardView){
        return keyboardView.normalView;
    }

    public static KeyboardSpecialNumView getSpecialNumView(KeyboardView keyboardView){
        return keyboardView.specialNumView;
    }

    /**
     * Static bridges that let the anonymous callbacks in keyboardEvent reach the private editing
     * methods.
     */
    public static void deleteChar(KeyboardView keyboardView){
        keyboardView.deleteLastChar();
    }

    public static void inputText(KeyboardView keyboardView, String text){
        keyboardView.insertText(text);
    }

    /**
     * Must run after bindViews. The right item hides the keyboard with no autoHide check. In each
     * text panel onKeyAdd and onKeyDelete notify keyCallback before editing, so a listener sees
     * the key before the text changes. onKeyConfirm hides the keyboard when autoHide is set and
     * the panel's imeLabel differs from the next-key string, then forwards the confirm.
     */
    public void keyboardEvent(){
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startAnimation(pushOutAnim);
                setVisibility(View.INVISIBLE);
            }
        });

        // From normalView, onKeyClear switches to specialView and onKeyPreview switches to
        // specialNumView.
        normalView.setKeyClickCallBack(new KeyCallback() {
            @Override
            public void onKeyAdd(String code) {
                if (keyCallback != null) {
                    keyCallback.onKeyAdd(code);
                }
                inputText(KeyboardView.this, code);
            }

            @Override
            public void onKeyDelete() {
                if (keyCallback != null) {
                    keyCallback.onKeyDelete();
                }
                deleteChar(KeyboardView.this);
            }

            @Override
            public void onKeyConfirm() {
                // equals is called on the resource string, so a null imeLabel counts as different
                // and the keyboard is hidden when autoHide is set.
                if (!context.getString(R.string.bke_bt_keyboard_next).equals(getNormalView(KeyboardView.this).imeLabel)) {
                    if (autoHide) {
                        dismissKeyboard();
                    }
                }
                if (keyCallback != null) {
                    keyCallback.onKeyConfirm();
                }
            }

            @Override
            public void onKeyHide() {
                KeyboardKeyHelper.highlightKey(this);
            }

            @Override
            public void onKeyClear() {
                getSpecialView(KeyboardView.this).setVisibility(View.VISIBLE);
                getNormalView(KeyboardView.this).setVisibility(View.GONE);
                getSpecialNumView(KeyboardView.this).setVisibility(View.GONE);
            }

            @Override
            public void onKeyPreview() {
                getSpecialNumView(KeyboardView.this).setVisibility(View.VISIBLE);
                getNormalView(KeyboardView.this).setVisibility(View.GONE);
                getSpecialView(KeyboardView.this).setVisibility(View.GONE);
            }
        });

        // From specialView, onKeyHide returns to normalView and onKeyPreview switches to
        // specialNumView.
        specialView.setKeyClickCallBack(new KeyCallback() {
            @Override
            public void onKeyAdd(String code) {
                if (keyCallback != null) {
                    keyCallback.onKeyAdd(code);
                }
                inputText(KeyboardView.this, code);
            }

            @Override
            public void onKeyDelete() {
                if (keyCallback != null) {
                    keyCallback.onKeyDelete();
                }
                deleteChar(KeyboardView.this);
            }

            @Override
            public void onKeyConfirm() {
                if (!context.getString(R.string.bke_bt_keyboard_next).equals(getSpecialView(KeyboardView.this).imeLabel)) {
                    if (autoHide) {
                        dismissKeyboard();
                    }
                }
                if (keyCallback != null) {
                    keyCallback.onKeyConfirm();
                }
            }

            @Override
            public void onKeyHide() {
                getNormalView(KeyboardView.this).setVisibility(View.VISIBLE);
                getSpecialView(KeyboardView.this).setVisibility(View.GONE);
                getSpecialNumView(KeyboardView.this).setVisibility(View.GONE);
            }

            @Override
            public void onKeyClear() {
                KeyboardKeyHelper.resetKey(this);
            }

            @Override
            public void onKeyPreview() {
                getSpecialNumView(KeyboardView.this).setVisibility(View.VISIBLE);
                getSpecialView(KeyboardView.this).setVisibility(View.GONE);
                getNormalView(KeyboardView.this).setVisibility(View.GONE);
            }
        });

        // From specialNumView, onKeyHide returns to normalView and onKeyClear switches to
        // specialView.
        specialNumView.setKeyClickCallBack(new KeyCallback() {
            @Override
            public void onKeyAdd(String code) {
                if (keyCallback != null) {
                    keyCallback.onKeyAdd(code);
                }
                inputText(KeyboardView.this, code);
            }

            @Override
            public void onKeyDelete() {
                if (keyCallback != null) {
                    keyCallback.onKeyDelete();
                }
                deleteChar(KeyboardView.this);
            }

            @Override
            public void onKeyConfirm() {
                if (!context.getString(R.string.bke_bt_keyboard_next).equals(getSpecialNumView(KeyboardView.this).imeLabel)) {
                    if (autoHide) {
                        dismissKeyboard();
                    }
                }
                if (keyCallback != null) {
                    keyCallback.onKeyConfirm();
                }
            }

            @Override
            public void onKeyHide() {
                getNormalView(KeyboardView.this).setVisibility(View.VISIBLE);
                getSpecialNumView(KeyboardView.this).setVisibility(View.GONE);
                getSpecialView(KeyboardView.this).setVisibility(View.GONE);
            }

            @Override
            public void onKeyClear() {
                getSpecialView(KeyboardView.this).setVisibility(View.VISIBLE);
                getSpecialNumView(KeyboardView.this).setVisibility(View.GONE);
                getNormalView(KeyboardView.this).setVisibility(View.GONE);
            }

            @Override
            public void onKeyPreview() {
                KeyboardKeyHelper.clearKey(this);
            }
        });

        // digitalNumView's confirm goes to KeyboardKeyHelper instead of hiding the keyboard or
        // reaching keyCallback.
        digitalNumView.setKeyClickCallBack(new KeyCallback() {
            @Override
            public void onKeyAdd(String code) {
                if (keyCallback != null) {
                    keyCallback.onKeyAdd(code);
                }
                inputText(KeyboardView.this, code);
            }

            @Override
            public void onKeyConfirm() {
                KeyboardKeyHelper.pressKey(this);
            }

            @Override
            public void onKeyDelete() {
                if (keyCallback != null) {
                    keyCallback.onKeyDelete();
                }
                deleteChar(KeyboardView.this);
            }

            @Override
            public void onKeyHide() {
                KeyboardKeyHelper.highlightKey(this);
            }

            @Override
            public void onKeyClear() {
                KeyboardKeyHelper.resetKey(this);
            }

            @Override
            public void onKeyPreview() {
                KeyboardKeyHelper.clearKey(this);
            }
        });

        numView.setKeyClickCallBack(new KeyCallback() {
            @Override
            public void onKeyAdd(String code) {
                if (keyCallback != null) {
                    keyCallback.onKeyAdd(code);
                }
                inputText(KeyboardView.this, code);
            }

            @Override
            public void onKeyDelete() {
                if (keyCallback != null) {
                    keyCallback.onKeyDelete();
                }
                deleteChar(KeyboardView.this);
            }

            @Override
            public void onKeyConfirm() {
                if (!context.getString(R.string.bke_bt_keyboard_next).equals(getSpecialView(KeyboardView.this).imeLabel)) {
                    if (autoHide) {
                        dismissKeyboard();
                    }
                }
                if (keyCallback != null) {
                    keyCallback.onKeyConfirm();
                }
            }

            @Override
            public void onKeyHide() {
                KeyboardKeyHelper.highlightKey(this);
            }

            @Override
            public void onKeyClear() {
                KeyboardKeyHelper.resetKey(this);
            }

            @Override
            public void onKeyPreview() {
                KeyboardKeyHelper.clearKey(this);
            }
        });
    }

    public void inputNumText(String text){
        numView.setDotKey(text);
    }

    /**
     * For DBTextInputEditText: a full field with no selection ignores the press; a selection is
     * deleted first; pressed is cut to the remaining room; the text goes in at start with the
     * cursor after it. Example: maxLength 6, text "123456", selection 2 to 4, pressed "ab" gives
     * "1256", then "12ab56" with the cursor at 4. An ArrayTextInput gets each character in order.
     */
    private void insertText(@Nullable String pressed) {
        if (TextUtils.isEmpty(pressed) || pressed == null || editableView == null) {
            return;
        }

        if (editableView instanceof DBTextInputEditText) {
            DBTextInputEditText edit = (DBTextInputEditText) editableView;

            int start = edit.getSelectionStart();
            int selection = edit.getSelectionEnd();
            if (edit.getMaxLength() > 0 && edit.getText() != null && edit.getText().length() >= edit.getMaxLength()) {
                if (start == selection) {
                    return;
                }
            }

            if (edit.getText() != null) {
                if (start > -1 && selection > -1 && start != selection) {
                    edit.getText().replace(start, selection, "");
                }
                // Example: maxLength 6, text "1234", pressed "567": 3 + 4 > 6, so only "56" is
                // kept.
                if (edit.getMaxLength() != -1 && pressed.length() + edit.getText().length() > edit.getMaxLength()) {
                    pressed = pressed.substring(0, edit.getMaxLength() - edit.getText().length());
                }
                // A start of -1, meaning no cursor, skips the insert even after a selected range
                // was removed.
                if (start > -1) {
                    edit.getEditableText().insert(start, pressed);
                    edit.setSelection(start + pressed.length());
                }
            }
        }
        //数组输入框
        if (editableView instanceof ArrayTextInput) {
            ArrayTextInput arrayTextView = (ArrayTextInput) editableView;
            char[] chars = pressed.toCharArray();
            for (char charData: chars) {
                arrayTextView.onCharInput(charData);
            }
        }
    }

    /**
     * For DBTextInputEditText: a selected range is removed by rebuilding the text and leaving the
     * cursor at start; otherwise one character before the cursor is deleted. Example: "abcd" with
     * the cursor at 2 becomes "acd" with the cursor at 1; a cursor at 0 deletes nothing. An
     * ArrayTextInput is told of one deletion.
     */
    private void deleteLastChar() {
        if (editableView == null) {
            return;
        }

        if (editableView instanceof DBTextInputEditText) {
            DBTextInputEditText edit = (DBTextInputEditText) editableView;

            int start = edit.getSelectionStart();
            int selection = edit.getSelectionEnd();
            if (edit.getText() != null) {
                if (selection > start) {
                    edit.setText(new StringBuilder().append(edit.getText().subSequence(0, start)).append(edit.getText().subSequence(selection, edit.getText().length())));
                    edit.setSelection(start);
                } else if (start > 0) {
                    edit.getText().delete(start - 1, start);
                    edit.setSelection(start - 1);
                }

            }
        }
        //数组输入框
        if (editableView instanceof ArrayTextInput) {
            ArrayTextInput arrayTextView = (ArrayTextInput) editableView;
            arrayTextView.onTextDeleted();
        }
    }
}

/*
 * Builds and drives a four-row letter keyboard. initKeys appends 31 labels to topRowKeys in
 * on-screen order, resetKeyboard derives key width, height and side slack from screenWidth, and
 * layoutKeys places one positioned wrapper per label inside keyContainer. Letter, space and number
 * taps go through itemClickListener to keyCallback, with characters optionally passed through
 * cryptoInterface first; shift, delete and confirm get their own listeners. Case is shared state
 * across these listeners: upperCase decides what is sent and shown, capsLock decides whether it
 * survives the next character, and applyUpperCaseKeys and applyLowerCaseKeys rewrite every
 * letter's text and tag to match. layoutKeys relies on topRowKeys holding exactly the index order
 * initKeys produces.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.R;

public class KeyboardNormalView extends KeyboardBaseView {

    public static final int KEYS_PER_ROW = 10;

    private static final String KEY_ID_SHIFT = "shift";
    private static final String KEY_ID_DELETE = "del";
    private static final String KEY_ID_NUMBER = "123";
    private static final String KEY_ID_SYMBOL = "#+=";

    /**
     * Maximum gap in milliseconds between two shift taps for the second to count as a double tap;
     * compared against differences of System.currentTimeMillis.
     */
    private static final int DOUBLE_TAP_INTERVAL = 200;

    /**
     * Key height-to-width ratio: resetKeyboard sets the key height to width * 48 / 33 with integer
     * division, so a 94 px wide key is 136 px tall.
     */
    public static final int KEY_ASPECT_HEIGHT = 48;
    public static final int KEY_ASPECT_WIDTH = 33;

    private static final String SP_KEY_SOFT = "normal";

    /**
     * True while letters are shown and sent in upper case; after a letter or space tap it falls
     * back to false unless capsLock is set.
     */
    private boolean upperCase = false;
    private LinearLayout shiftLayout;
    /**
     * Time of the previous shift tap in milliseconds; 0 means no tap since construction or the
     * last setUpperCaseMode.
     */
    private long lastShiftTime = 0;
    /**
     * Shift taps counted toward a double tap; reaching 2 within DOUBLE_TAP_INTERVAL turns on caps
     * lock and resets it to 0.
     */
    private int shiftClickCount = 0;
    private ImageView shiftIcon;
    private LinearLayout deleteLayout;
    private ImageView deleteIcon;
    private View.OnClickListener shiftClickListener;
    private View.OnClickListener deleteClickListener;
    /**
     * Set only by a shift double tap; keeps upperCase on after letters and spaces until the next
     * shift tap or setUpperCaseMode.
     */
    private boolean capsLock = false;
    /**
     * Optional button theme; when set, its drawables replace the default shift icon in both case
     * states, and null falls back to the built-in mipmaps.
     */
    private ButtonTheme theme;

    public KeyboardNormalView(Context context) {
        super(context, null);
    }

    private static final String TAG = "KeyboardNormalView";

    public KeyboardNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getBizPreKey() {
        return SP_KEY_SOFT;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Appends labels in the order layoutKeys reads them by index: 0-9 top row, 10-18 second row,
     * 19 shift, 20-26 third-row letters, 27 delete, then 28 number key, 29 space label and 30
     * imeLabel. The space label comes from a string resource, so the click listener and the case
     * loops must look up the same resource to recognise it.
     */
    @Override
    public void initKeys() {
        topRowKeys.add("q");
        topRowKeys.add("w");
        topRowKeys.add("e");
        topRowKeys.add("r");
        topRowKeys.add("t");
        topRowKeys.add("y");
        topRowKeys.add("u");
        topRowKeys.add("i");
        topRowKeys.add("o");
        topRowKeys.add("p");

        topRowKeys.add("a");
        topRowKeys.add("s");
        topRowKeys.add("d");
        topRowKeys.add("f");
        topRowKeys.add("g");
        topRowKeys.add("h");
        topRowKeys.add("j");
        topRowKeys.add("k");
        topRowKeys.add("l");

        // shift and del only hold their index slots; layoutKeys builds those two keys from icons,
        // not from these labels.
        topRowKeys.add("shift");
        topRowKeys.add("z");
        topRowKeys.add("x");
        topRowKeys.add("c");
        topRowKeys.add("v");
        topRowKeys.add("b");
        topRowKeys.add("n");
        topRowKeys.add("m");
        topRowKeys.add("del");

        topRowKeys.add(KEY_ID_NUMBER);
        String spaceTag = context.getResources().getString(R.string.bke_bt_keyboard_space);
        topRowKeys.add(spaceTag);
        topRowKeys.add(imeLabel);

        // specialKeys lists the non-letter entries appended above: shift, delete, number, space
        // and imeLabel.
        specialKeys.add(KEY_ID_SHIFT);
        specialKeys.add(KEY_ID_DELETE);
        specialKeys.add(KEY_ID_NUMBER);
        specialKeys.add(spaceTag);
        specialKeys.add(imeLabel);

        // The first and last labels of the top row, q and p, are registered as edge keys.
        leftEdgeKeys.add(topRowKeys.get(0));
        rightEdgeKeys.add(topRowKeys.get(9));
    }

    /**
     * Creates the shift and item listeners after the base listeners, replacing itemClickListener
     * with this layout's version.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        // A single tap toggles upperCase without locking. Trace from lower case: a tap at t=1000
        // gives count 1 and upper case; a tap at t=1150 gives count 2 with 150 ms elapsed, so
        // capsLock turns on and the count returns to 0; a third tap at t=1300 gives count 1, takes
        // the else branch and turns both upperCase and capsLock off.
        shiftClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                shiftClickCount++;
                // A tap arriving more than DOUBLE_TAP_INTERVAL after the previous one restarts the
                // count at 1, so slow taps never lock; the lastShiftTime > 0 guard skips this on
                // the first tap after a reset, where the count is already 1.
                if (lastShiftTime > 0 && System.currentTimeMillis() - lastShiftTime > DOUBLE_TAP_INTERVAL) {
                    shiftClickCount = 1;
                }
                // A second tap within the interval locks upper case
                if (System.currentTimeMillis() - lastShiftTime <= DOUBLE_TAP_INTERVAL && shiftClickCount == 2) {
                    shiftClickCount = 0;
                    upperCase = true;
                    capsLock = true;
                    applyUpperCaseKeys();
                    lastShiftTime = System.currentTimeMillis();
                } else {
                    // Every tap records its time, including a toggling one, so the next tap's
                    // interval is measured from here.
                    lastShiftTime = System.currentTimeMillis();
                    if (upperCase) {
                        upperCase = false;
                        capsLock = false;
                        applyLowerCaseKeys();
                    } else {
                        upperCase = true;
                        capsLock = false;
                        applyUpperCaseKeys();
                    }
                }
            }
        };
        deleteClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyCallback != null) {
                    keyCallback.onKeyDelete();
                }
            }
        };
        // Handles taps whose view tag is a String label; anything else, or any tap while
        // keyCallback is null, is ignored.
        itemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                if (!(obj instanceof String)) {
                    return;
                }
                String key = (String) obj;
                if (keyCallback == null) {
                    return;
                }
                // The number key only asks keyCallback to hide the keyboard.
                if (KEY_ID_NUMBER.equals(key)) {
                    keyCallback.onKeyHide();
                } else if (KEY_ID_SYMBOL.equals(key)) {
                    keyCallback.onKeyClear();
                } else if (context.getResources().getString(R.string.bke_bt_keyboard_space).equals(key)) {
                    // Without encryption a plain space is sent; afterwards upper case drops back
                    // to lower unless capsLock is on, just as after a letter.
                    String addKey = (cryptoInterface != null && cryptoInterface.needEncrypt()) ? cryptoInterface.encrypt(" ") : " ";
                    keyCallback.onKeyAdd(addKey);

                    if (!capsLock) {
                        upperCase = false;
                        applyLowerCaseKeys();
                    }
                } else {
                    if (upperCase) {
                        key = key.toUpperCase();
                    }
                    // Upper-casing happens before encryption, so the cipher input is the character
                    // as shown; toUpperCase leaves an already upper-case tag unchanged.
                    if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
                        key = cryptoInterface.encrypt(key);
                    }
                    // If the outgoing value, after case change and encryption, equals lastKey, the
                    // tap is swallowed and lastKey is cleared, so only the next matching tap is
                    // sent. Space and the number key bypass this check.
                    if (TextUtils.equals(key, lastKey)) {
                        lastKey = null;
                        return;
                    }
                    keyCallback.onKeyAdd(key);

                    // One-shot shift: without capsLock, each sent letter returns the keyboard to
                    // lower case.
                    if (!capsLock) {
                        upperCase = false;
                        applyLowerCaseKeys();
                    }
                }
            }
        };
    }

    /**
     * Recomputes key geometry from screenWidth and rebuilds the layout. removeAllViews lets
     * layoutKeys add keyContainer to this view again, because Android's addView throws when the
     * child still has a parent.
     */
    @Override
    public void resetKeyboard() {
        super.resetKeyboard();
        removeAllViews();
        keySpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_spacing);
        rowSpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_vertical_spacing);
        // keyLeftMargin is used as the key width: screen width minus rowIndex on each side and 11
        // gaps, split over 10 keys. Example: screenWidth 1080, rowIndex 12, keySpacing 10 gives
        // (1080 - 24 - 110) / 10 = 94, and rowCount = 94 * 48 / 33 = 136 becomes the key height.
        keyLeftMargin = (screenWidth - 2 * rowIndex - 11 * keySpacing) / 10;
        rowCount = keyLeftMargin * KEY_ASPECT_HEIGHT / KEY_ASPECT_WIDTH;
        // columnCount collects the width lost to integer division plus one keySpacing; layoutKeys
        // adds half of it to every row start so rows sit centred. With the numbers above, 1080 -
        // (940 + 110 + 24) = 6, plus 10 gives 16, so the top row starts at 12 + 8 = 20 and ends at
        // 20 + 10 * 104 = 1060, leaving 20 px on each side.
        columnCount = (screenWidth - (10 * keyLeftMargin + 11 * keySpacing + 2 * rowIndex));
        columnCount = columnCount + keySpacing;
        layoutKeys();
    }

    /**
     * Places each label by its index using FrameLayout margins. Each slot is one key plus
     * keySpacing wide and one key plus rowSpacing tall, with half of each spacing as padding on
     * every side, so neighbouring keys are about one spacing apart. In slot units of key plus
     * spacing the rows are: 10 letters; 9 letters offset by half a slot; shift 1.5, seven letters,
     * delete 1.5; number 1.5, space 4, confirm 4.5.
     */
    private void layoutKeys() {
        int topRowKeysSize = topRowKeys.size();
        int singleKeysCount = 10;
        int left = 0;
        int top = 0;

        for (int i = 0; i < topRowKeysSize; i++) {
            // Indices 0-9 form the top row, with slot i starting i full slots after the row's left
            // edge.
            if (i < singleKeysCount) {
                left = rowIndex + columnCount / 2 + i * (keyLeftMargin + keySpacing);
                top = paddingTop;
                TextView item = createKeyView(topRowKeys.get(i));
                styleNormalKey(item);

                View layout = wrapKeyView(item, keyLeftMargin, rowCount);
                setContainerId(layout, topRowKeys.get(i));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(keyLeftMargin + keySpacing, rowCount + rowSpacing);
                layout.setPadding(keySpacing/2, rowSpacing/2, keySpacing/2, rowSpacing/2);
                lp.leftMargin = left;
                lp.topMargin = top;
                keyContainer.addView(layout, lp);
            } else if (i < 2 * singleKeysCount - 1) {
                // Indices 10-18 form the second row, shifted right by half a slot; i % 10 gives
                // columns 0-8.
                left = keyLeftMargin / 2 + keySpacing / 2 + rowIndex +
                        columnCount / 2 + (i % singleKeysCount) * (keyLeftMargin + keySpacing);
                top = paddingTop + rowCount + rowSpacing;
                TextView item = createKeyView(topRowKeys.get(i));
                styleNormalKey(item);

                View layout = wrapKeyView(item, keyLeftMargin, rowCount);
                setContainerId(layout, topRowKeys.get(i));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(keyLeftMargin + keySpacing, rowCount + rowSpacing);
                layout.setPadding(keySpacing/2, rowSpacing/2, keySpacing/2, rowSpacing/2);
                lp.leftMargin = left;
                lp.topMargin = top;
                keyContainer.addView(layout, lp);
            } else if (i < 3 * singleKeysCount - 2) {
                // Indices 19-27 form the third row, two key heights and two rowSpacings below
                // paddingTop.
                top = paddingTop + 2 * rowCount + 2 * rowSpacing;
                // Index 19 is shift: an icon inside a LinearLayout, 1.5 slots wide at the row's
                // left edge, wired to shiftClickListener.
                if (i == 2 * singleKeysCount - 1) {
                    shiftLayout = new LinearLayout(context);
                    shiftLayout.setBackgroundResource(R.mipmap.bke_bc_keyboard_special_normal);
                    shiftIcon = new ImageView(context);
                    shiftIcon.setImageResource(R.mipmap.bke_ic_keyboard_cap_normal);
                    shiftLayout.setGravity(Gravity.CENTER);
                    int width = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_cap_with);
                    int height = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_cap_height);
                    shiftLayout.addView(shiftIcon, width, height);
                    View layout = wrapKeyView(shiftLayout, keyLeftMargin + keyLeftMargin / 2 + keySpacing / 2, rowCount);
                    layout.setOnClickListener(shiftClickListener);
                    layout.setId(R.id.view_keyboard_normal_shift);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((keyLeftMargin + keySpacing) * 3 / 2, rowCount + rowSpacing);
                    layout.setPadding(keySpacing/2, rowSpacing/2, keySpacing/2, rowSpacing/2);
                    lp.leftMargin = rowIndex + columnCount / 2;
                    lp.topMargin = top;
                    keyContainer.addView(layout, lp);
                } else if (i == singleKeysCount + 2 * singleKeysCount - 3) {
                    // Index 27 (10 + 20 - 3) is delete. Its position reuses left from index 26,
                    // the letter m, placing it one slot to the right, so it must be laid out right
                    // after m. Taps reach it only through longPressTouchListener because its click
                    // listener is cleared.
                    deleteLayout = new LinearLayout(context);
                    deleteLayout.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_special_btn);
                    deleteIcon = new ImageView(context);
                    deleteIcon.setImageResource(R.mipmap.bke_ic_new_delete);
                    deleteLayout.setGravity(Gravity.CENTER);
                    int width = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_with);
                    int height = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_height);
                    deleteLayout.addView(deleteIcon, width, height);
                    View layout = wrapKeyView(deleteLayout, keyLeftMargin + keyLeftMargin / 2 + keySpacing / 2, rowCount);
                    layout.setOnClickListener(null);
                    layout.setOnTouchListener(longPressTouchListener);
                    layout.setId(R.id.view_keyboard_normal_del);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((keyLeftMargin + keySpacing) * 3 / 2, rowCount + rowSpacing);
                    layout.setPadding(keySpacing/2, rowSpacing/2, keySpacing/2, rowSpacing/2);
                    lp.leftMargin = left + keyLeftMargin + keySpacing;
                    lp.topMargin = top;
                    keyContainer.addView(layout, lp);
                } else {
                    // Indices 20-26, the letters z to m, start after the 1.5-slot shift key, with
                    // i % 20 giving columns 0-6. Example with the numbers above: z sits at 47 + 94
                    // + 10 + 5 + 12 + 8 = 176, the row start of 20 plus 1.5 slots of 104.
                    left = keyLeftMargin / 2 + keyLeftMargin + keySpacing + keySpacing / 2 + rowIndex +
                            columnCount / 2 + (i % (2 * singleKeysCount)) * (keyLeftMargin + keySpacing);
                    TextView item = createKeyView(topRowKeys.get(i));
                    styleNormalKey(item);

                    View layout = wrapKeyView(item, keyLeftMargin, rowCount);
                    setContainerId(layout, topRowKeys.get(i));
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(keyLeftMargin + keySpacing, rowCount + rowSpacing);
                    layout.setPadding(keySpacing/2, rowSpacing/2, keySpacing/2, rowSpacing/2);
                    lp.leftMargin = left;
                    lp.topMargin = top;
                    keyContainer.addView(layout, lp);
                }
            } else {
                // Index 28, the number key, starts the bottom row at the left edge; bottom-row
                // slots are half a rowSpacing taller than the rest.
                if (i == 3 * singleKeysCount - 2) {
                    left = rowIndex + columnCount / 2;
                    top = 3 * rowCount + 3 * rowSpacing + paddingTop;
                    TextView item = createKeyView(topRowKeys.get(i));
                    styleSpecialKey(item);

                    View layout = wrapKeyView(item, keyLeftMargin + keyLeftMargin / 2 + keySpacing / 2, rowCount);
                    layout.setId(R.id.view_keyboard_normal_num);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((keyLeftMargin + keySpacing) * 3 / 2, rowCount + rowSpacing * 3 / 2);
                    layout.setPadding(keySpacing/2, rowSpacing/2, keySpacing/2, rowSpacing/2);
                    lp.leftMargin = left;
                    lp.topMargin = top;
                    keyContainer.addView(layout, lp);
                } else if (i == 3 * singleKeysCount - 1) {
                    // Index 29, space, continues 1.5 slots to the right of the number key's left
                    // edge and is 4 slots wide, with its own background and text size.
                    left = left + keyLeftMargin * 3 / 2 + keySpacing * 3 / 2;
                    top = 3 * rowCount + 3 * rowSpacing + paddingTop;
                    TextView item = createKeyView(topRowKeys.get(i));
                    styleSpecialKey(item);

                    item.setBackgroundResource(R.drawable.bke_bc_selector_space_btn);
                    item.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.bke_bc_keyboard_key_other_size));

                    // The inner space view is 4 slots minus one keySpacing, which the half-spacing
                    // padding on each side takes up.
                    View layout = wrapKeyView(item, 4 * keyLeftMargin + 4 * keySpacing - keySpacing, rowCount);
                    layout.setId(R.id.view_keyboard_normal_space);
                    layout.setPadding(keySpacing/2, rowSpacing/2, keySpacing/2, rowSpacing/2);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(4 * keyLeftMargin + 4 * keySpacing, rowCount + rowSpacing * 3 / 2);
                    lp.leftMargin = left;
                    lp.topMargin = top;
                    keyContainer.addView(layout, lp);
                } else if (i == 3 * singleKeysCount) {
                    // Index 30, imeLabel, sits 4 slots after space and is 4.5 slots wide, so the
                    // bottom row totals 1.5 + 4 + 4.5 = 10 slots like the top row. It is held in
                    // confirmButton, which both case loops skip, and uses keyClickListener.
                    left = left + 4 * keyLeftMargin + 4 * keySpacing;
                    top = 3 * rowCount + 3 * rowSpacing + paddingTop;
                    confirmButton = createKeyView(topRowKeys.get(i));
                    styleConfirmKey(confirmButton);

                    View layout = wrapKeyView(confirmButton, keyLeftMargin * 9 / 2 + 9 * keySpacing / 2 - keySpacing, rowCount);
                    layout.setOnClickListener(keyClickListener);
                    layout.setId(R.id.view_keyboard_normal_confirm);
                    layout.setPadding(keySpacing/2, rowSpacing/2, keySpacing/2, rowSpacing/2);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(keyLeftMargin * 9 / 2 + 9 * keySpacing / 2 - keySpacing + keySpacing, rowCount + rowSpacing * 3 / 2);
                    lp.leftMargin = left;
                    lp.topMargin = top;
                    keyContainer.addView(layout, lp);
                }
            }
        }

        // keyContainer spans the full screen width and wraps its height, so its height follows the
        // four rows placed above.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(keyContainer, lp);
    }


    private void styleSpecialKeyWithButtonSelector(TextView itemTV) {
        itemTV.setGravity(Gravity.CENTER);
        itemTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bke_bc_keyboard_key_special_size));
        itemTV.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_btn);
    }

    /**
     * Upper-cases every key whose wrapper is a FrameLayout with a TextView first child, except
     * confirm and space, changing both the shown text and the wrapper's tag. Shift and delete wrap
     * a LinearLayout, so the TextView check skips them. Expects layoutKeys to have created
     * shiftIcon and shiftLayout already.
     */
    private void applyUpperCaseKeys() {
        for (int i = 0; i < keyContainer.getChildCount(); i++) {
            if (keyContainer.getChildAt(i) instanceof FrameLayout) {

                FrameLayout frameLayout = (FrameLayout) keyContainer.getChildAt(i);
                if (frameLayout.getChildCount() > 0 && frameLayout.getChildAt(0) instanceof TextView) {
                    String keyTag = ((TextView)frameLayout.getChildAt(0)).getText().toString();
                    if (frameLayout.getChildAt(0) != confirmButton &&
                            !context.getResources().getString(R.string.bke_bt_keyboard_space).equalsIgnoreCase(keyTag)) {
                        ((TextView)frameLayout.getChildAt(0)).setText(keyTag.toUpperCase());
                        frameLayout.setTag(keyTag.toUpperCase());
                    }
                }
            }
        }

        // A theme's confirmBackground replaces the shift icon in both upper-case states, so a
        // themed keyboard shows no separate caps-lock icon.
        if (theme != null && theme.confirmBackground != null) {
            shiftIcon.setImageDrawable(theme.confirmBackground);
        } else if (capsLock) {
            shiftIcon.setImageResource(R.mipmap.bke_ic_keyboard_cap_normal_locked);
        } else {
            shiftIcon.setImageResource(R.mipmap.bke_ic_keyboard_cap_upcase);
        }
        shiftLayout.setBackgroundResource(R.mipmap.bke_bc_keyboard_special_pressed_shift);
    }

    /**
     * Mirrors applyUpperCaseKeys for lower case, then restores the shift icon (themed through
     * specialBackground when present) and sets the normal shift background in both branches.
     */
    private void applyLowerCaseKeys() {
        for (int i = 0; i < keyContainer.getChildCount(); i++) {
            if (keyContainer.getChildAt(i) instanceof FrameLayout) {

                FrameLayout frameLayout = (FrameLayout) keyContainer.getChildAt(i);
                if (frameLayout.getChildCount() > 0 && frameLayout.getChildAt(0) instanceof TextView) {
                    String keyTag = ((TextView)frameLayout.getChildAt(0)).getText().toString();
                    if (frameLayout.getChildAt(0) != confirmButton &&
                            !context.getResources().getString(R.string.bke_bt_keyboard_space).equalsIgnoreCase(keyTag)) {
                        ((TextView)frameLayout.getChildAt(0)).setText(keyTag.toLowerCase());
                        frameLayout.setTag(keyTag.toLowerCase());
                    }
                }
            }
        }

        if (theme != null && theme.specialBackground != null) {
            shiftIcon.setImageDrawable(theme.specialBackground);
            shiftLayout.setBackgroundResource(R.mipmap.bke_bc_keyboard_special_normal);
        } else {
            shiftIcon.setImageResource(R.mipmap.bke_ic_keyboard_cap_normal);
            shiftLayout.setBackgroundResource(R.mipmap.bke_bc_keyboard_special_normal);
        }
    }

    /**
     * Stores the theme before checking keyContainer, so a theme set before layout still drives the
     * shift icon in later case switches; a null theme is stored too, sending those switches back
     * to the default icons. Shift and delete each get a fresh Drawable from pressedBackground's
     * constant state, because one Drawable instance shared by two views would share bounds and
     * state.
     */
    public void applyTheme(ButtonTheme theme) {
        this.theme = theme;
        if (keyContainer == null) {
            return;
        }
        if (theme == null) {
            return;
        }
        // Indices 28 and 30 are where the number key and imeLabel sit in topRowKeys.
        applyKeyTheme(this.theme, 28, 30);

        if (shiftLayout != null) {
            if (theme.pressedBackground != null) {
                shiftLayout.setBackground(theme.pressedBackground.getConstantState().newDrawable());
            }
        }
        if (deleteLayout != null) {
            if (theme.pressedBackground != null) {
                deleteLayout.setBackground(theme.pressedBackground.getConstantState().newDrawable());
            }
        }
        // The shift icon follows the current upperCase value, using the same theme drawables that
        // the case methods pick.
        if (shiftIcon != null) {
            if (upperCase) {
                if (theme.confirmBackground != null) {
                    shiftIcon.setImageDrawable(theme.confirmBackground);
                }
            } else {
                if (theme.specialBackground != null) {
                    shiftIcon.setImageDrawable(theme.specialBackground);
                }
            }
        }
        // The delete icon changes only when the theme supplies disabledBackground; otherwise the
        // default icon stays.
        if (deleteIcon != null) {
            if (theme.disabledBackground != null) {
                deleteIcon.setImageDrawable(theme.disabledBackground);
            }
        }
    }

    /**
     * Every dismissal leaves the keyboard in lower case, with caps lock and the double-tap state
     * cleared.
     */
    @Override
    public void dismissKeyboard() {
        super.dismissKeyboard();
        setUpperCaseMode(false);
    }

    /**
     * Sets case directly and clears lastShiftTime, capsLock and shiftClickCount, so the next shift
     * tap counts as a first tap and toggles rather than locks; this method never turns caps lock
     * on.
     */
    public void setUpperCaseMode(boolean isUpperCase) {
        this.upperCase = isUpperCase;
        this.lastShiftTime = 0;
        this.capsLock = false;
        this.shiftClickCount = 0;
        if (isUpperCase) {
            applyUpperCaseKeys();
        } else {
            applyLowerCaseKeys();
        }
    }
}

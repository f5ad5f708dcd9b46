/*
 * Lays out a 3-column numeric keypad of absolutely positioned views inside keyContainer: digits 1
 * to 9 in three rows, then a fourth row with 0 in the middle and a delete key on the right.
 * initKeys fills topRowKeys and shuffles the digits when the theme's useMaterial flag is set.
 * resetKeyboard then computes key size from the screen width, and addKeysToLayout places each key
 * by margins. Changing the keyboard type, or setting a theme with a different apiLevel, rebuilds
 * both keys and layout.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.R;

import java.security.SecureRandom;

public class KeyboardDigitalNumView extends KeyboardBaseView {
    private static final String DEL_KEY = "del";
    /**
     * Key height is key width times 49/116.
     */
    public static final int KEY_HEIGHT_RATIO_NUM = 49;
    public static final int KEY_HEIGHT_RATIO_DENOM = 116;
    public static final int COLUMNS = 3;

    private static final String BIZ_PREFIX = "dignum";

    private CompatTheme theme = new CompatTheme();

    private int keySpacing2 = 0;
    private int rowSpacing2 = 0;
    private LinearLayout deleteContainer;
    private ImageView deleteIcon;
    private View.OnClickListener deleteClickListener;

    public KeyboardDigitalNumView(Context context) {
        this(context, null);
    }

    public KeyboardDigitalNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the type in theme.apiLevel and rebuilds only when it changes; with no theme nothing
     * happens.
     */
    public void setKeyboardType(int keyboardType) {
        if (theme == null) {
            return;
        }
        if (theme.apiLevel == keyboardType) {
            return;
        }
        theme.apiLevel = keyboardType;
        rebuildKeys();
    }

    /**
     * Keys are refilled before resetKeyboard lays them out, since the layout reads topRowKeys.
     */
    private void rebuildKeys() {
        topRowKeys.clear();
        if (bottomRowKeys != null) {
            bottomRowKeys.clear();
        }

        initKeys();
        resetKeyboard();
        invalidate();
    }

    /**
     * A null theme, or one with the same apiLevel as the current theme, is ignored even if its
     * other fields differ.
     */
    public void setTheme(CompatTheme theme) {
        if (null == theme) {
            return;
        }
        if (this.theme != null) {
            if (this.theme.apiLevel == theme.apiLevel) {
                return;
            }
        }
        this.theme = theme;
        rebuildKeys();
    }

    @Override
    public void initKeys() {
        topRowKeys.add("1");
        topRowKeys.add("2");
        topRowKeys.add("3");
        topRowKeys.add("4");
        topRowKeys.add("5");
        topRowKeys.add("6");
        topRowKeys.add("7");
        topRowKeys.add("8");
        topRowKeys.add("9");
        topRowKeys.add("0");
        topRowKeys.add(DEL_KEY);

        specialKeys.add(DEL_KEY);

        // Makes 12 draws in 0 to 11. Draws of 0, 9, 10 and 11 are skipped (11 lies past the
        // 11-entry list), and any other draw swaps that index with index 0. So only positions 0 to
        // 8, the digits 1 to 9, move, and 0 and delete stay put; a draw of 4 swaps "1" and "5".
        if (theme != null && theme.useMaterial) {
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 12; i++) {
                int randIndex = random.nextInt(12);
                if (randIndex == 9) {
                    continue;
                }
                // index 10 is the delete key
                if (randIndex == 10) {
                    continue;
                }
                if (randIndex == 11) {
                    continue;
                }
                if (randIndex == 0) {
                    continue;
                }

                String temp = topRowKeys.get(0);

                topRowKeys.set(0, topRowKeys.get(randIndex));
                topRowKeys.set(randIndex, temp);
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        deleteClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (keyCallback != null) {
                    keyCallback.onKeyDelete();
                }
            }
        };
    }

    @Override
    public void styleNormalKey(TextView itemTV) {
        // Base styling first, then the digit-key background selector on top.
        super.styleNormalKey(itemTV);

        itemTV.setBackgroundResource(R.drawable.bke_bc_selector_digtal_number_btn);
    }

    @Override
    public void resetKeyboard() {
        super.resetKeyboard();
        // keyContainer is added back at the end of addKeysToLayout, and a view that still has a
        // parent cannot be added again.
        removeAllViews();

        keySpacing2 = (int) (context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_spacing));
        rowSpacing2 = (int) (context.getResources().getDimension(R.dimen.bke_bc_keyboard_num_item_vertical_spacing));
        // keyLeftMargin becomes the key width: screen width minus rowIndex on each side and four
        // spacings, split three ways. Example: 1080px with rowIndex 0 and spacing 12 gives (1080 -
        // 48) / 3 = 344. rowCount, the key height, is then 344 * 49 / 116 = 145.
        keyLeftMargin = (screenWidth - (rowIndex * 2) - keySpacing2 * (COLUMNS + 1)) / COLUMNS;
        rowCount = keyLeftMargin * KEY_HEIGHT_RATIO_NUM / KEY_HEIGHT_RATIO_DENOM;
        addKeysToLayout();
    }

    /**
     * Four rows of key height, three rowSpacing2 gaps, plus top and bottom padding.
     */
    @Override
    public int getKeyboardHeight() {
        return rowCount * 4
                + rowSpacing2 * (4 - 1)
                + paddingTop
                + paddingBottom;
    }

    /**
     * x is key width times column, plus one spacing per column boundary, plus rowIndex. y adds one
     * key height and one rowSpacing2 per row. Relies on "0" at index 9 and delete at index 10.
     */
    private void addKeysToLayout() {
        int columsnCount = topRowKeys.size();
        int left = 0;
        int top;
        FrameLayout.LayoutParams lp;
        TextView item;
        for (int i = 0; i < columsnCount; i++) {
            if (i < 3) {
                left = keyLeftMargin * i + (i + 1) * keySpacing2 + rowIndex;
                top = paddingTop;

                item = createKeyView(topRowKeys.get(i));
                styleNormalKey(item);
                item.setOnClickListener(itemClickListener);
                setContainerId(item, topRowKeys.get(i));

                lp = new FrameLayout.LayoutParams(keyLeftMargin, rowCount);
                lp.leftMargin = left;
                lp.topMargin = top;
                keyContainer.addView(item, lp);
            } else if (i < 6) {
                //second row
                left = keyLeftMargin * (i % 3) + (i % 3 + 1) * keySpacing2 + rowIndex;
                top = paddingTop + rowCount + rowSpacing2;

                item = createKeyView(topRowKeys.get(i));
                styleNormalKey(item);
                item.setOnClickListener(itemClickListener);
                setContainerId(item, topRowKeys.get(i));

                lp = new FrameLayout.LayoutParams(keyLeftMargin, rowCount);
                lp.leftMargin = left;
                lp.topMargin = top;
                keyContainer.addView(item, lp);
            } else if (i < 9) {
                //third row
                left = keyLeftMargin * (i % 6) + (i % 6 + 1) * keySpacing2 + rowIndex;
                top = paddingTop + rowCount * 2 + rowSpacing2 * 2;

                item = createKeyView(topRowKeys.get(i));
                styleNormalKey(item);
                item.setOnClickListener(itemClickListener);
                setContainerId(item, topRowKeys.get(i));

                lp = new FrameLayout.LayoutParams(keyLeftMargin, rowCount);
                lp.leftMargin = left;
                lp.topMargin = top;
                keyContainer.addView(item, lp);
            } else if (i == 9) {
                //0
                left = keyLeftMargin + 2 * keySpacing2 + rowIndex;
                top = paddingTop + rowCount * 3 + rowSpacing2 * 3;
                item = createKeyView(topRowKeys.get(i));
                styleNormalKey(item);
                item.setOnClickListener(itemClickListener);
                setContainerId(item, topRowKeys.get(i));

                lp = new FrameLayout.LayoutParams(keyLeftMargin, rowCount);
                lp.leftMargin = left;
                lp.topMargin = top;
                // The bottom margin makes the wrap-content container include paddingBottom.
                lp.bottomMargin = paddingBottom;
                keyContainer.addView(item, lp);
            } else {
                //delete
                deleteContainer = new LinearLayout(context);
                lp = new FrameLayout.LayoutParams(keyLeftMargin, rowCount);
                // One key width plus one spacing right of the 0 key, which is the third column.
                lp.leftMargin = left + keyLeftMargin + keySpacing2;
                lp.topMargin = paddingTop + rowCount * 3 + rowSpacing2 * 3;

                deleteIcon = new ImageView(context);
                deleteIcon.setImageResource(R.drawable.bke_bc_selector_number_keyboard_delete_btn);
                // Delete presses are handled by longPressTouchListener, not by a click listener.
                deleteContainer.setOnClickListener(null);
                deleteContainer.setOnTouchListener(longPressTouchListener);
                deleteContainer.setId(R.id.view_keyboard_dignum_del);
                deleteContainer.setGravity(Gravity.CENTER);
                int delIconWidth = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_with);
                int delIconHeight = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_height);
                deleteContainer.addView(deleteIcon, delIconWidth, delIconHeight);
                keyContainer.addView(deleteContainer, lp);
            }
        }
        // Container spans the screen width and wraps its absolutely placed keys.
        lp = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(keyContainer, lp);
    }

    @Override
    public String getBizPreKey() {
        return BIZ_PREFIX;
    }
}

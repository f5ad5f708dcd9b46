/*
 * Builds a numeric keypad on top of KeyboardBaseView. initKeys fills topRowKeys with thirteen
 * labels and can shuffle some digits. layoutKeys turns each label into a view placed by absolute
 * margins inside keyContainer, then adds keyContainer to this view. resetKeyboard derives key
 * width and height from screenWidth and dimension resources before laying out, and
 * getKeyboardHeight reads those stored sizes. setKeyboardType and setTheme change the shared theme
 * and call rebuildKeys, which repeats initKeys, resetKeyboard and invalidate.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.R;

import java.security.SecureRandom;
import java.util.List;

public class KeyboardNumView extends KeyboardBaseView {

    private static final String dotKeyLabel = ".";
    private static final String xKeyLabel = "X";
    private static final String lettersSwitchLabel = "ABC";
    private static final String symbolsSwitchLabel = "#+=";
    private static final String deleteKeyLabel = "del";
    /**
     * These two set each key's aspect ratio: resetKeyboard computes rowCount as keyLeftMargin * 51
     * / 86, so a 247 px wide key gets 12597 / 86 = 146 px height after integer division.
     */
    public static final int ratioWidth = 86;
    public static final int ratioHeight = 51;

    private int itemSpacing = 0;
    private int rowSpacing3 = 0;
    /**
     * Four columns: three for digit keys and one on the right for delete and confirm;
     * resetKeyboard divides the free width by this count.
     */
    public static final int columnCount2 = 4;
    private static final String numberKeyboardType = "num";

    @Override
    public String getBizPreKey() {
        return numberKeyboardType;
    }

    public GridView gridView;
    private LinearLayout deleteKeyLayout;
    private ImageView deleteIcon;
    private OnClickListener deleteClickListener;

    public KeyboardNumView(Context context) {
        this(context, null);
    }

    public KeyboardNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* Places each key at its row and column inside the key container */
    private void layoutKeys() {
        // Position depends on list index, not label. Indices 0–2 form row 0, index 3 is the delete
        // key whatever its label, 4–6 form row 1, 7–9 form row 2, 10 is confirm, and 11 onward
        // form row 3. With keyLeftMargin as width w and itemSpacing as s, column c starts at
        // rowIndex + c*w + (c+1)*s.
        int topRowKeysSize = topRowKeys.size();
        for (int i = 0; i < topRowKeysSize; i++) {
            if (i < columnCount2 - 1) {
                // Example with w 247, s 10 and rowIndex 20: index 2 starts at 20 + 494 + 30 = 544.
                int left = rowIndex + i * keyLeftMargin + (i + 1) * itemSpacing;
                int top = paddingTop;
                TextView textView = createKeyView(topRowKeys.get(i));
                styleNormalKey(textView);
                textView.setOnClickListener(this.itemClickListener);
                setContainerId(textView, topRowKeys.get(i));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(keyLeftMargin, rowCount);
                params.leftMargin = left;
                params.topMargin = top;
                keyContainer.addView(textView, params);
            } else if (i == columnCount2 - 1) {
                deleteKeyLayout = new LinearLayout(context);
                FrameLayout.LayoutParams paramsDelete = new FrameLayout.LayoutParams(keyLeftMargin, rowCount + rowSpacing3);
                // With i equal to 3 this reduces to rowIndex + 3w + 4s, the fourth column,
                // matching the confirm key's left edge. The extra rowSpacing3 in the height makes
                // delete reach down to row 1, where confirm begins.
                paramsDelete.leftMargin = rowIndex + (i - 1) * keyLeftMargin + i * itemSpacing + keyLeftMargin + itemSpacing;
                paramsDelete.topMargin = paddingTop;

                deleteIcon = new ImageView(context);
                deleteIcon.setImageResource(R.drawable.bke_bc_selector_number_keyboard_delete_btn);

                // Delete input is driven by longPressTouchListener rather than a click listener.
                deleteKeyLayout.setOnClickListener(null);
                deleteKeyLayout.setOnTouchListener(longPressTouchListener);
                deleteKeyLayout.setId(R.id.view_keyboard_num_del);
                deleteKeyLayout.setGravity(Gravity.CENTER);
                deleteKeyLayout.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.bke_bc_keyboard_padding_bottom_padding));
                int width = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_number_del_with);
                int height = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_number_del_height);
                deleteKeyLayout.addView(deleteIcon, width, height);
                keyContainer.addView(deleteKeyLayout, paramsDelete);
            } else if (i < 7) {
                // i % 4 maps indices 4, 5 and 6 to columns 0, 1 and 2. The top edge is one key
                // height plus one vertical gap below row 0.
                int left = rowIndex + (i % columnCount2) * keyLeftMargin + ((i % columnCount2) + 1) * itemSpacing;
                int top = paddingTop + rowCount + rowSpacing3;
                TextView textView = createKeyView(topRowKeys.get(i));
                styleNormalKey(textView);
                textView.setOnClickListener(this.itemClickListener);
                setContainerId(textView, topRowKeys.get(i));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(keyLeftMargin, rowCount);
                params.leftMargin = left;
                params.topMargin = top;
                keyContainer.addView(textView, params);
            } else if (i < 10) {
                // i % 7 maps indices 7, 8 and 9 to columns 0–2 of the third row.
                int left = rowIndex + (i % 7) * keyLeftMargin + ((i % 7) + 1) * itemSpacing;
                int top = paddingTop + rowCount * 2 + rowSpacing3 * 2;
                TextView textView = createKeyView(topRowKeys.get(i));
                styleNormalKey(textView);
                textView.setOnClickListener(this.itemClickListener);
                setContainerId(textView, topRowKeys.get(i));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(keyLeftMargin, rowCount);
                params.leftMargin = left;
                params.topMargin = top;
                keyContainer.addView(textView, params);
            } else if (i == 10) {
                confirmButton = createKeyView(topRowKeys.get(i));
                // Confirm spans rows 1 to 3 plus the two gaps between them, so its bottom lines up
                // with row 3; for example, height 146 and gap 8 give 454.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(keyLeftMargin, rowCount * 3 + rowSpacing3 * 2);
                styleConfirmKey(confirmButton);
                confirmButton.setBackgroundResource(R.drawable.bke_bc_selector_confirm_number_btn);
                confirmButton.setId(R.id.view_keyboard_num_confirm);
                params.leftMargin = rowIndex + 3 * keyLeftMargin + 3 * itemSpacing + itemSpacing;
                params.topMargin = paddingTop + rowCount + rowSpacing3;
                params.bottomMargin = paddingBottom;
                keyContainer.addView(confirmButton, params);
            } else {
                // i % 11 + 1 puts index 11 in column 1 and index 12 in column 2 (rowIndex + 2w +
                // 3s), leaving column 0 of the bottom row empty.
                int left = rowIndex + ((i % 11) + 1) * keyLeftMargin + ((i % 11) + 2) * itemSpacing;
                int top = paddingTop + rowCount * 3 + rowSpacing3 * 3;
                TextView textView = createKeyView(topRowKeys.get(i));
                styleNormalKey(textView);
                textView.setOnClickListener(this.itemClickListener);
                // The final key gets view_keyboard_num_end instead of a container id, and
                // setDotKey can later replace that id.
                if (i == topRowKeysSize - 1) {
                    textView.setId(R.id.view_keyboard_num_end);
                } else {
                    setContainerId(textView, topRowKeys.get(i));
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(keyLeftMargin, rowCount);
                params.leftMargin = left;
                params.topMargin = top;
                params.bottomMargin = paddingBottom;
                keyContainer.addView(textView, params);
            }
        }


        // keyContainer spans screenWidth and wraps its height around the absolutely placed keys.
        FrameLayout.LayoutParams paramsContainer = new FrameLayout.LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT);
        addView(keyContainer, paramsContainer);
    }

    /*This method is used to control the visibility of the last (dot) key*/

    public void setEndKeyVisiable(int visiable) {
        if (null == keyContainer) {
            return;
        }
        // Reads the last child of keyContainer, which is the view layoutKeys adds last: the final
        // entry of topRowKeys, "000" by default.
        TextView textView = (TextView) keyContainer.getChildAt(keyContainer.getChildCount() - 1);
        if (null != textView) {
            textView.setVisibility(visiable);
        }
    }

    /**
     * The type is stored in theme.apiLevel. A null theme or an unchanged value returns without
     * rebuilding.
     */
    public void setKeyboardType(int type) {
        if (null == theme) {
            return;
        }
        if (theme.apiLevel == type) {
            return;
        }
        theme.apiLevel = type;
        rebuildKeys();
    }

    private void rebuildKeys() {
        // initKeys only appends, so clearing first keeps exactly thirteen labels. Without this,
        // labels would accumulate and layoutKeys would place extra keys in the bottom row.
        topRowKeys.clear();
        if (null != bottomRowKeys) {
            bottomRowKeys.clear();
        }
        initKeys();
        resetKeyboard();
        invalidate();
    }

    /*Sets the label of the last key, e.g. the decimal point, and marks it as the dot key*/
    public void setDotKey(String text) {
        if (null == keyContainer) {
            return;
        }
        // Uses the same last-child lookup as setEndKeyVisiable; after the id change the key no
        // longer carries view_keyboard_num_end.
        TextView textView = (TextView) keyContainer.getChildAt(keyContainer.getChildCount() - 1);
        if (null != textView) {
            textView.setText(text);
            textView.setId(R.id.view_keyboard_num_dot);
        }
    }


    private void placeholder() {
    }

    /**
     * Starts with a default CompatTheme so setKeyboardType and initKeys can read apiLevel and
     * useMaterial before setTheme is called.
     */
    private CompatTheme theme = new CompatTheme();

    /**
     * optional, a default theme is used until one is set
     *
     * @param theme ignored when null
     */
    public void setTheme(CompatTheme theme) {
        if (theme == null) {
            return;
        }
        // Only a theme whose apiLevel differs from the current one replaces the stored theme and
        // triggers rebuildKeys.
        if (null != this.theme && this.theme.apiLevel == theme.apiLevel) {
            return;
        }
        this.theme = theme;
        rebuildKeys();
    }

    @Override
    public void initKeys() {

        // The label order matches the index slots layoutKeys uses: "del" at 3, imeLabel at 10 for
        // the confirm key, and "000" last at 12.
        topRowKeys.add("1");
        topRowKeys.add("2");
        topRowKeys.add("3");
        topRowKeys.add("del");
        topRowKeys.add("4");
        topRowKeys.add("5");
        topRowKeys.add("6");
        topRowKeys.add("7");
        topRowKeys.add("8");
        topRowKeys.add("9");
        topRowKeys.add(imeLabel);
        topRowKeys.add("0");
        topRowKeys.add("000");

        if ((null != theme) && (theme.useMaterial)) {
            SecureRandom random = new SecureRandom();
            // Twelve times, this swaps index 0 with a random index from 0 to 11, skipping 0, 3, 9,
            // 10 and 11. Index 12 ("000") is never picked, so it stays last.
            for (int i = 0; i < 12; i++) {
                int index = random.nextInt(12);
                // Only indices 1, 2 and 4–8 pass, so just the digits 1–8 trade places through slot
                // 0. "9" and "0" keep their positions, and delete and confirm keep the slots
                // layoutKeys expects.
                if ((index != 9) && (index != 11) && (index != 0) && (index != 3) && (index != 10)) {
                    String temp = topRowKeys.get(0);

                    topRowKeys.set(0, topRowKeys.get(index));
                    topRowKeys.set(index, temp);
                }
            }
        }

    }

    @Override
    public void initListeners() {
        super.initListeners();
        deleteClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // onKeyDelete runs only when keyCallback is set, so a delete before a callback is
                // registered does nothing.
                if (keyCallback != null) {
                    keyCallback.onKeyDelete();
                }
            }
        };
    }

    @Override
    public void styleNormalKey(TextView key) {
        super.styleNormalKey(key);
        // Set after the super call, so the number-pad background replaces any background the base
        // styling applied.
        key.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_number_btn);
    }

    @Override
    public void resetKeyboard() {
        super.resetKeyboard();
        // Clears the previous layout, including any attached keyContainer, because layoutKeys adds
        // keyContainer again and Android throws IllegalStateException when a child still has a
        // parent.
        this.removeAllViews();
        itemSpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_spacing);
        rowSpacing3 = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_num_item_vertical_spacing);
        // Subtracts both rowIndex margins and five itemSpacing gaps (one before each of the four
        // columns and one after the last), then divides by four. For example, width 1080, rowIndex
        // 20 and spacing 10 give 990 / 4 = 247.
        keyLeftMargin = (screenWidth - 2 * rowIndex - 5 * itemSpacing) / columnCount2;
        rowCount = keyLeftMargin * ratioHeight / ratioWidth;
        layoutKeys();
    }

    @Override
    public int getKeyboardHeight() {
        // Four key rows and the three gaps between them, plus top and bottom padding. With 146 px
        // keys, 8 px gaps and 20 px paddings this gives 584 + 24 + 40 = 648.
        return rowCount * 4 + rowSpacing3 * 3 + paddingTop + paddingBottom;
    }
}

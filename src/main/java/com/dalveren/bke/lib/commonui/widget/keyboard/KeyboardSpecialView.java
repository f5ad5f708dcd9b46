/*
 * Builds a four-row special-character keyboard out of absolutely positioned cells. initKeys
 * appends the 30 visible labels to the inherited topRowKeys list in row order. It also fills
 * bottomRowKeys, index for index, with 27 names that setContainerId receives for the first three
 * rows. resetKeyboard reads spacing from resources, derives key width and height from screenWidth,
 * and calls layoutKeys, which turns each index into a cell with left and top margins inside
 * keyContainer; cells exist only for labels already added, so initKeys must run before
 * resetKeyboard. initListeners routes clicks to keyCallback and can encrypt typed characters
 * through cryptoInterface.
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

/**
 * 特殊字符键盘视图
 * 返回键：“123”
 * 移除键：“del”
 */
public class KeyboardSpecialView extends KeyboardBaseView {
    //键盘切换后的标记
    // 数字键盘
    private static final String NUMBER_SWITCH_LABEL = "123";
    //移除按钮
    private static final String DELETE_LABEL = "del";

    // 标识
    private static final String ABC_SWITCH_LABEL = "ABC";

    // 键盘默认宽度比例
    private static int keyWidthRatio = 33;

    // 键盘默认高度比例
    private static int keyHeightRatio = 48;

    /**
     * Value returned by getBizPreKey for this keyboard.
     */
    private static final String BIZ_PRE_KEY = "special";

    /**
     * Cells per full row, which also fixes the row boundaries in layoutKeys: indices 0–9 are row
     * one, 10–19 row two, 20–26 row three (KEYS_PER_ROW * 2 + 7) and 27–29 row four.
     */
    private static final int KEYS_PER_ROW = 10;

    /**
     * Both are computed in resetKeyboard before layoutKeys reads them, and stay zero until then.
     */
    private int keyHeight = 0;
    private int keyWidth = 0;

    /**
     * Created in layoutKeys for the del cell and restyled by applyTheme; both stay null until the
     * first layout.
     */
    private LinearLayout deleteLayout;
    private ImageView deleteIcon;
    private View.OnClickListener deleteClickListener;

    /**
     * Builds the view with no XML attributes, handing only the first context to the base class.
     */
    public KeyboardSpecialView(Context context, Context mContext) {
        super(context, null);
    }

    /**
     * Appends to the inherited lists, so the order of the add calls is the index order that
     * layoutKeys depends on. topRowKeys holds what is shown, and bottomRowKeys holds the name for
     * setContainerId at the same index.
     */
    @Override
    public void initKeys() {

        //first line
        topRowKeys.add("[");
        topRowKeys.add("]");
        topRowKeys.add("{");
        topRowKeys.add("}");
        topRowKeys.add("#");
        topRowKeys.add("%");
        topRowKeys.add("^");
        topRowKeys.add("*");
        topRowKeys.add("+");
        topRowKeys.add("=");

        // Names for row one, matching the ten labels above one for one.
        bottomRowKeys.add("ob");
        bottomRowKeys.add("cb");
        bottomRowKeys.add("oc");
        bottomRowKeys.add("cc");
        bottomRowKeys.add("hash");
        bottomRowKeys.add("percent");
        bottomRowKeys.add("caret");
        bottomRowKeys.add("star");
        bottomRowKeys.add("plus");
        bottomRowKeys.add("equal");

        //second line
        topRowKeys.add("_");
        topRowKeys.add("\\");
        topRowKeys.add("|");
        topRowKeys.add("~");
        topRowKeys.add("<");
        topRowKeys.add(">");
        topRowKeys.add("\u00A5");
        topRowKeys.add("\u00A3");
        topRowKeys.add("\u20AC");
        topRowKeys.add("\u2022");

        bottomRowKeys.add("us");
        bottomRowKeys.add("bs");
        bottomRowKeys.add("vb");
        bottomRowKeys.add("tilde");
        bottomRowKeys.add("lts");
        bottomRowKeys.add("mts");
        bottomRowKeys.add("yuan");
        bottomRowKeys.add("pound");
        bottomRowKeys.add("euro");
        bottomRowKeys.add("bullet");

        //third line
        topRowKeys.add(NUMBER_SWITCH_LABEL);
        // Row three has seven labels: the "123" switch at index 20, five punctuation keys at 21–25
        // and del at 26; layoutKeys gives 20 and 26 special wide cells.
        topRowKeys.add(".");
        topRowKeys.add(",");
        topRowKeys.add("?");
        topRowKeys.add("!");
        topRowKeys.add("'");
        topRowKeys.add(DELETE_LABEL);

        // The "num" and "del" entries at 20 and 26 keep the two lists aligned, while layoutKeys
        // gives those two cells fixed ids instead of calling setContainerId.
        bottomRowKeys.add("num");
        bottomRowKeys.add("dot");
        bottomRowKeys.add("comma");
        bottomRowKeys.add("qm");
        bottomRowKeys.add("em");
        bottomRowKeys.add("ap");
        bottomRowKeys.add("del");

        //fourth line
        topRowKeys.add(ABC_SWITCH_LABEL);
        // Row four adds no bottomRowKeys entries because its cells get fixed ids. The space label
        // comes from a string resource, and the click listener recognises the space key by reading
        // the same resource again.
        String spaceString = context.getResources().getString(R.string.bke_bt_keyboard_space);
        topRowKeys.add(spaceString);
        topRowKeys.add(imeLabel);

        // Gathers the five control labels (the two switches, delete, space and the confirm label)
        // apart from the character keys.
        specialKeys.add(NUMBER_SWITCH_LABEL);
        specialKeys.add(DELETE_LABEL);
        specialKeys.add(ABC_SWITCH_LABEL);
        specialKeys.add(spaceString);
        specialKeys.add(imeLabel);

        //set left and right edge keys
        //first line
        leftEdgeKeys.add(topRowKeys.get(0));
        // Indices 0/9 and 10/19 are the first and last keys of rows one and two.
        rightEdgeKeys.add(topRowKeys.get(9));

        //second line
        leftEdgeKeys.add(topRowKeys.get(10));
        rightEdgeKeys.add(topRowKeys.get(19));

        //second last line
        middleKeys.add(topRowKeys.get(21));
        // Indices 21–25 are the five punctuation keys between "123" and del in row three.
        middleKeys.add(topRowKeys.get(22));
        middleKeys.add(topRowKeys.get(23));
        middleKeys.add(topRowKeys.get(24));
        middleKeys.add(topRowKeys.get(25));
    }

    /**
     * 按键点击监听事件添加
     */
    @Override
    public void initListeners() {
        // itemClickListener is assigned after super.initListeners(), so the version below is the
        // one left in the field.
        super.initListeners();

        deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (keyCallback != null) {
                    keyCallback.onKeyDelete();
                }
            }
        };

        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Views without a String tag are ignored; the tag is taken as the key's label.
                Object tag = view.getTag();
                if (!(tag instanceof String)) return;

                String label = (String) tag;
                if (keyCallback != null) {
                    // Nothing happens when keyCallback is null. Control keys are matched first:
                    // "123" calls onKeyHide and "ABC" calls onKeyPreview, and neither adds text.
                    if (NUMBER_SWITCH_LABEL.equals(label)) {
                        keyCallback.onKeyHide();
                    } else if (ABC_SWITCH_LABEL.equals(label)) {
                        keyCallback.onKeyPreview();
                    } else if (context.getResources().getString(R.string.bke_bt_keyboard_space).equals(label)) {
                        // Space adds a single blank character, which is encrypted first when
                        // cryptoInterface asks for it.
                        String str = " ";
                        if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
                            str = cryptoInterface.encrypt(str);
                        }
                        keyCallback.onKeyAdd(str);
                    } else {
                        // Every other label is encrypted before the repeat check, so the
                        // comparison with lastKey uses the encrypted form.
                        if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
                            label = cryptoInterface.encrypt(label);
                        }
                        // When the label equals lastKey, lastKey is cleared and this one click
                        // adds nothing; the next click on the same key is added again.
                        if (TextUtils.equals(label, lastKey)){
                            lastKey = null;
                            return;
                        }
                        keyCallback.onKeyAdd(label);
                    }
                }

            }
        };
    }

    /**
     * Rebuilds from scratch: removes this view's children, reloads spacing, recomputes cell sizes
     * and lays out all keys again.
     */
    @Override
    public void resetKeyboard() {
        super.resetKeyboard();
        removeAllViews();
        keySpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_spacing);
        rowSpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_vertical_spacing);

        // Key width divides what remains of screenWidth after two edge insets of rowIndex and
        // eleven gaps around ten keys. Example: screenWidth 1080, rowIndex 10 and keySpacing 8
        // give (1080 − 20 − 88) / 10 = 97.
        int tmpKeyWidth = (screenWidth - rowIndex * 2 - keySpacing * (KEYS_PER_ROW + 1)) / KEYS_PER_ROW;
        keyWidth = tmpKeyWidth;
        // Height keeps the 48:33 ratio using integer division: 48 × 97 / 33 = 141.
        keyHeight = keyHeightRatio * tmpKeyWidth / keyWidthRatio;

        // Pixels lost to the integer division: 1080 − (970 + 88 + 20) = 2. Adding keySpacing gives
        // columnCount 10, and layoutKeys shifts rows right by half of that, 5, which leaves 15 px
        // on each side.
        int tmpColumnCount = screenWidth - (KEYS_PER_ROW * keyWidth + (KEYS_PER_ROW + 1) * keySpacing + rowIndex * 2);
        columnCount = tmpColumnCount + keySpacing;

        layoutKeys();
    }

    public KeyboardSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getBizPreKey() {
        return BIZ_PRE_KEY;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void applyTheme(ButtonTheme buttonTheme) {
        if (keyContainer == null) {
            return;
        }
        // 20, 27 and 29 are the topRowKeys indices of "123", "ABC" and the confirm label.
        applyKeyTheme(buttonTheme, 20, 27, 29);

        // Each delete part is changed only after layoutKeys has created it and only when the theme
        // supplies that drawable.
        if (deleteLayout != null && buttonTheme.pressedBackground != null) {
            deleteLayout.setBackground(buttonTheme.pressedBackground);
        }
        if (deleteIcon != null && buttonTheme.disabledBackground != null) {
            deleteIcon.setImageDrawable(buttonTheme.disabledBackground);
        }
    }

    /**
     * 布局键盘
     */
    private void layoutKeys() {
        // Every cell is a wrapper whose layout params are keyWidth + keySpacing wide, with half
        // the spacing as padding on each side. In rows one and two, adjacent cells touch and the
        // visible gaps come from that padding; which branch runs depends only on the index i.
        int keyCount = topRowKeys.size();
        // xPos lives outside the loop because the space and confirm cells in row four compute
        // their position from the previous iteration's xPos.
        int xPos = 0;
        int yPos = 0;
        for (int i = 0; i < keyCount; i++) {
            if (i < KEYS_PER_ROW) {
                // With the example sizes, i = 3 lands at 10 + 5 + 105 × 3 = 330.
                xPos = rowIndex + columnCount / 2 + (keyWidth + keySpacing) * i;
                yPos = paddingTop;
                TextView keyView = createKeyView(topRowKeys.get(i));
                styleNormalKey(keyView);
                View itemLayout = wrapKeyView(keyView, keyWidth, keyHeight);
                setContainerId(itemLayout, bottomRowKeys.get(i));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(keyWidth + keySpacing, keyHeight + rowSpacing);
                itemLayout.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                layoutParams.leftMargin = xPos;
                layoutParams.topMargin = yPos;
                keyContainer.addView(itemLayout, layoutParams);
            } else if (i < KEYS_PER_ROW * 2) {
                xPos = rowIndex + columnCount / 2 + (keyWidth + keySpacing) * (i % KEYS_PER_ROW);
                // Row two takes its column from i % 10 and sits one key height plus one row gap
                // below row one.
                yPos = paddingTop + keyHeight + rowSpacing;
                TextView keyView = createKeyView(topRowKeys.get(i));
                styleNormalKey(keyView);
                View itemLayout = wrapKeyView(keyView, keyWidth, keyHeight);
                setContainerId(itemLayout, bottomRowKeys.get(i));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(keyWidth + keySpacing, keyHeight + rowSpacing);
                itemLayout.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                layoutParams.leftMargin = xPos;
                layoutParams.topMargin = yPos;
                keyContainer.addView(itemLayout, layoutParams);
            } else if (i < KEYS_PER_ROW * 2 + 7) {
                yPos = paddingTop + keyHeight * 2 + rowSpacing * 2;
                // remainder is half the width left after five 1.4-wide punctuation steps, three
                // normal steps and both insets. Example: (1080 − 143.8 × 5 − 105 × 3 − 20) / 2 =
                // 13, cast to int.
                int remainder = (int) ((screenWidth - (keyWidth * 1.4 + keySpacing) * 5.0 - (keyWidth + keySpacing) * 3 - rowIndex * 2) / 2.0);
                // Punctuation keys are 1.4 times wider, truncated: (int) 135.8 = 135.
                int tempKeyWidth = (int) (keyWidth * 1.4);
                if (i == 20) {//"123"
                    TextView keyView = createKeyView(topRowKeys.get(i));
                    styleSpecialKey(keyView);
                    // The "123" cell is one and a half keys wide: wrapKeyView gets 97 + (48 + 4) =
                    // 149 and the params width is 105 × 3 / 2 = 157.
                    View numberLayout = wrapKeyView(keyView, keyWidth + (keyWidth / 2 + keySpacing / 2), keyHeight);
                    numberLayout.setId(R.id.view_keyboard_special_num);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((keyWidth + keySpacing) * 3 / 2, keyHeight + rowSpacing);
                    numberLayout.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                    // Starts at the same left edge as rows one and two, 15 in the example.
                    layoutParams.leftMargin = rowIndex + columnCount / 2;
                    layoutParams.topMargin = yPos;
                    keyContainer.addView(numberLayout, layoutParams);
                } else if (i == 26) {
                    //use del to replace the normal button layout
                    deleteLayout = new LinearLayout(context);
                    deleteLayout.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_special_btn);
                    //add imageview
                    deleteIcon = new ImageView(context);
                    deleteIcon.setImageResource(R.mipmap.bke_ic_new_delete);
                    deleteLayout.setGravity(Gravity.CENTER);
                    // The icon size comes from dimension resources rather than keyWidth, so it
                    // does not scale with the key.
                    int layoutWidth = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_with);
                    int layoutHeight = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_height);
                    deleteLayout.addView(deleteIcon, layoutWidth, layoutHeight);

                    View delLayout = wrapKeyView(deleteLayout, keyWidth + (keyWidth / 2 + keySpacing / 2), keyHeight);
                    // The click listener is cleared and a touch listener is set instead, so delete
                    // input on this cell arrives through longPressTouchListener.
                    delLayout.setOnClickListener(null);
                    delLayout.setOnTouchListener(longPressTouchListener);
                    delLayout.setId(R.id.view_keyboard_special_del);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((keyWidth + keySpacing) * 3 / 2, keyHeight + rowSpacing);
                    delLayout.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                    // Left edge is the "123" width plus gap (97 + 48 + 8 + 4), then six steps of
                    // 105 and one more 97 + 8, after the 15 offset. That is 907 in the example, so
                    // the 157-wide cell ends at 1064.
                    layoutParams.leftMargin = rowIndex + columnCount / 2 + keyWidth + keyWidth / 2 + keySpacing + (keySpacing / 2) + (keyWidth + keySpacing) * 6 + keyWidth + keySpacing;
                    layoutParams.topMargin = yPos;
                    keyContainer.addView(delLayout, layoutParams);
                } else {
                    // keys 21..25 are placed from column 0 after the "123" key
                    xPos = keyWidth + keyWidth / 2 + keySpacing + keySpacing / 2 + (tempKeyWidth + keySpacing) * (i % (KEYS_PER_ROW * 2 + 1)) + rowIndex + remainder;
                    TextView keyView = createKeyView(topRowKeys.get(i));
                    styleNormalKey(keyView);
                    // Punctuation cells replace the normal key background with the wide-key image.
                    keyView.setBackgroundResource(R.mipmap.bke_bc_keyboard_big_key_normal);
                    View itemLayout = wrapKeyView(keyView, tempKeyWidth, keyHeight);
                    setContainerId(itemLayout, bottomRowKeys.get(i));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(tempKeyWidth + keySpacing, keyHeight + rowSpacing);
                    itemLayout.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                    layoutParams.leftMargin = xPos;
                    layoutParams.topMargin = yPos;
                    keyContainer.addView(itemLayout, layoutParams);
                }
            } else {
                if (i == KEYS_PER_ROW * 2 + 7) {
                    //"ABC"
                    xPos = rowIndex + columnCount / 2;
                    // Row four sits three key heights and three gaps below paddingTop, starting at
                    // x 15. Its cells are rowSpacing * 3 / 2 taller than the key, against one
                    // rowSpacing in the other rows.
                    yPos = keyHeight * 3 + rowSpacing * 3 + paddingTop;
                    TextView keyView = createKeyView(topRowKeys.get(i));
                    styleSpecialKey(keyView);
                    View abcLayout = wrapKeyView(keyView, keyWidth + (keyWidth / 2 + keySpacing / 2), keyHeight);
                    abcLayout.setId(R.id.view_keyboard_special_abc);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((keyWidth + keySpacing) * 3 / 2, keyHeight + rowSpacing * 3 / 2);
                    abcLayout.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                    layoutParams.leftMargin = xPos;
                    layoutParams.topMargin = yPos;
                    keyContainer.addView(abcLayout, layoutParams);
                } else if (i == KEYS_PER_ROW * 2 + 8) {
                    //space
                    xPos = xPos + keyWidth * 3 / 2 + keySpacing * 3 / 2;
                    // xPos still holds the ABC cell's left edge from the previous iteration, so
                    // space starts one and a half steps further: 15 + 145 + 12 = 172. This works
                    // only while ABC is laid out just before space.
                    yPos = keyHeight * 3 + rowSpacing * 3 + paddingTop;
                    TextView keyView = createKeyView(topRowKeys.get(i));
                    styleSpecialKey(keyView);
                    keyView.setBackgroundResource(R.drawable.bke_bc_selector_confirm_white_btn);

                    keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bke_bc_keyboard_key_other_size));
                    // Space spans four steps, 4 × 105 = 420, and its inner key is one gap
                    // narrower.
                    int spaceWidth = keyWidth * 4 + keySpacing * 4;
                    View spaceLayout = wrapKeyView(keyView, spaceWidth - keySpacing, keyHeight);
                    spaceLayout.setId(R.id.view_keyboard_special_space);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(spaceWidth, keyHeight + rowSpacing * 3 / 2);
                    spaceLayout.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                    layoutParams.leftMargin = xPos;
                    layoutParams.topMargin = yPos;
                    keyContainer.addView(spaceLayout, layoutParams);

                } else if (i == KEYS_PER_ROW * 2 + 9) {
                    //done
                    xPos = xPos + keyWidth * 4 + keySpacing * 4;
                    // Again builds on xPos from the space iteration: 172 + 388 + 32 = 592.
                    yPos = keyHeight * 3 + rowSpacing * 3 + paddingTop;
                    confirmButton = createKeyView(topRowKeys.get(i));
                    styleConfirmKey(confirmButton);
                    // Confirm spans four and a half steps less one gap: 436 + 36 − 8 = 464, with
                    // params 472, so it ends at 1064 like the del cell.
                    int DoneWidth = keyWidth * 9 / 2 + keySpacing * 9 / 2 - keySpacing;
                    View confirmLayout = wrapKeyView(confirmButton, DoneWidth, keyHeight);
                    // The confirm wrapper gets keyClickListener, and its TextView is kept in the
                    // inherited confirmButton field.
                    confirmLayout.setOnClickListener(keyClickListener);
                    confirmLayout.setId(R.id.view_keyboard_special_confirm);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DoneWidth + keySpacing, keyHeight + rowSpacing * 3 / 2);
                    confirmLayout.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                    layoutParams.leftMargin = xPos;
                    layoutParams.topMargin = yPos;
                    keyContainer.addView(confirmLayout, layoutParams);
                }
            }
        }

        // keyContainer is added to this view at full screen width once every cell is placed.
        // resetKeyboard's removeAllViews detaches it first, so each reset adds it back once.
        FrameLayout.LayoutParams folderParams = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.addView(keyContainer, folderParams);
    }
}

/*
 * Builds a four-row digit and punctuation keyboard by placing every key at absolute margins inside
 * keyContainer. initKeys fills topRowKeys with 30 display labels and bottomRowKeys with 27
 * parallel id names. The function keys in the last row have no id names. resetKeyboard derives
 * keyWidth, keyHeight and the centring slack columnCount from screenWidth, then calls layoutKeys,
 * which chooses each key's position, size, style and id from its index in topRowKeys. Rows one and
 * two are ten equal cells. Row three is a symbol key, five 1.4-wide keys and delete. Row four is
 * ABC, space and confirm. itemClickListener turns a tapped view's String tag into keyCallback
 * calls, encrypting typed text first when cryptoInterface requires it.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.R;

/**
 * KeyboardSpecialNumView 特殊字符键盘
 *
 */
public class KeyboardSpecialNumView extends KeyboardBaseView {


    /**
     * Label of the first key in row four; itemClickListener turns a tap on it into onKeyPreview,
     * and it is also listed in specialKeys.
     */
    private final static String alphaLabel = "ABC";

    /**
     * Key height is keyWidth * 48 / 33 in integer arithmetic, so each key is about 1.45 times
     * taller than it is wide.
     */
    private static int heightRatioNumerator = 48;

    private static int heightRatioDenominator = 33;


    /**
     * Also the number of grid columns: rows one and two fill them, and the outer edges of rows
     * three and four line up with them.
     */
    private final static int keysPerRow = 10;// 键盘每行的item个数



    /**
     * Label of the last key in row three (index 26), which layoutKeys draws as an icon instead of
     * text.
     */
    private final static String deleteLabel = "del";

    /**
     * Returned unchanged by getBizPreKey.
     */
    private final static String bizPreKeyValue = "specialnum";

    private final static String symbolSwitchLabel = "?123";// 切换到字符和特殊符号键盘

    /**
     * Label of the first key in row three (index 20); a tap on it calls keyCallback.onKeyClear.
     */
    private final static String moreSymbolsLabel = "#+=";// 更多特殊符号

    /**
     * Assigned only when layoutKeys reaches index 26, so applyTheme checks it for null.
     */
    private LinearLayout deleteContainer;

    private ImageView deleteIcon;

    private View.OnClickListener deleteClickListener;

    /**
     * Zero until resetKeyboard computes it; layoutKeys relies on that having happened first.
     */
    private int keyHeight = 0;

    private int keyWidth = 0;

    /**
     * The second Context is ignored, and no attribute set is passed on.
     */
    public KeyboardSpecialNumView(Context context, Context mContext) {
        super(context, null);
    }

    public KeyboardSpecialNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs keyWidth, keyHeight, columnCount, keySpacing and rowSpacing from resetKeyboard. Each
     * key goes in a parent cell one spacing larger than the key, padded by half a spacing on every
     * side. The visible key is therefore keyWidth by keyHeight, with a full spacing between
     * neighbours.
     */
    private void layoutKeys() {
        int listSize = topRowKeys.size();
        int x = 0;
        int y = 0;
        for (int i = 0; i < listSize; i++) {
            // 第一行的十个字符
            if (i < keysPerRow) {
                TextView keyView = createKeyView(topRowKeys.get(i));
                // With screenWidth 1080, rowIndex 0 and keySpacing 12, keyWidth is 94 and
                // columnCount/2 is 10, so key i starts at 10 + 106 * i and the tenth key ends at
                // 1070.
                x = rowIndex + columnCount / 2 + (keyWidth + keySpacing) * i;
                y = paddingTop;
                styleNormalKey(keyView);
                View parent = wrapKeyView(keyView, keyWidth, keyHeight);
                setContainerId(parent, topRowKeys.get(i));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(keyWidth + keySpacing, keyHeight + rowSpacing);
                parent.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);

                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                keyContainer.addView(parent, layoutParams);
                //第二行的十个字符
            } else if (i < keysPerRow * 2) {
                x = rowIndex + columnCount / 2 + (keyWidth + keySpacing) * (i % keysPerRow);
                y = paddingTop + keyHeight + rowSpacing;
                TextView keyView = createKeyView(topRowKeys.get(i));
                styleNormalKey(keyView);
                View parent = wrapKeyView(keyView, keyWidth, keyHeight);
                // The id name comes from bottomRowKeys, so the "-" cell is identified as "minus"
                // rather than by its label.
                setContainerId(parent, bottomRowKeys.get(i));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(keyWidth + keySpacing, keyHeight + rowSpacing);
                parent.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                keyContainer.addView(parent, layoutParams);
                //第三行的7个特殊字符
            } else if (i < keysPerRow * 2 + 7) {
                y = paddingTop + keyHeight * 2 + rowSpacing * 2;
                // Half of the width left over after five 1.4-wide cells and three normal cells
                // (the 1.5-cell symbol and delete keys). With the numbers above: (1080 - 143.6 * 5
                // - 318) / 2 = 22.
                int offSet = (int) ((screenWidth - (keyWidth * 1.4 + keySpacing) * 5.0 - (keyWidth + keySpacing) * 3 - rowIndex * 2) / 2.0);

                // 第一个是切换符号键盘键，和它相邻的一个键值都是多了一点
                if (i == 20) {
                    TextView keyView = createKeyView(topRowKeys.get(i));
                    styleSpecialKey(keyView);
                    View parent = wrapKeyView(keyView, keyWidth + keyWidth / 2 + keySpacing / 2, keyHeight);
                    parent.setId(R.id.view_keyboard_specialnum_symbol);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((keyWidth + keySpacing) * 3 / 2, keyHeight + rowSpacing);
                    parent.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                    layoutParams.leftMargin = rowIndex + columnCount / 2;
                    layoutParams.topMargin = y;
                    keyContainer.addView(parent, layoutParams);
                    // 最后一个是删除键, 字符键大一点
                } else if (i == 26) {
                    deleteContainer = new LinearLayout(context);
                    deleteContainer.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_special_btn);
                    deleteIcon = new ImageView(context);
                    deleteIcon.setImageResource(R.mipmap.bke_ic_new_delete);
                    deleteContainer.setGravity(Gravity.CENTER);
                    int wid = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_with);
                    int height = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_height);

                    deleteContainer.addView(deleteIcon, wid, height);

                    View parent = wrapKeyView(deleteContainer, keyWidth + keyWidth / 2 + keySpacing / 2, keyHeight);
                    // Removes any click listener, so this key only reacts through
                    // longPressTouchListener.
                    parent.setOnClickListener(null);
                    parent.setOnTouchListener(longPressTouchListener);
                    parent.setId(R.id.view_keyboard_specialnum_del);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((keyWidth + keySpacing) * 3 / 2, keyHeight + rowSpacing);
                    parent.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);

                    // This simplifies to rowIndex + columnCount/2 + 8.5 * (keyWidth + keySpacing),
                    // so the 1.5-cell delete key ends at the tenth column's right edge.
                    layoutParams.leftMargin = keyWidth + keyWidth / 2 + keySpacing + keySpacing / 2 + (keyWidth + keySpacing) * 6 + rowIndex + columnCount / 2 + keyWidth + keySpacing;
                    layoutParams.topMargin = y;
                    keyContainer.addView(parent, layoutParams);
                } else {
                    // Truncated to int, for example 94 * 1.4 = 131.6 becomes 131.
                    int keyWidthMoreThanNormal = (int) (keyWidth * 1.4);
                    x = rowIndex + keyWidth + keyWidth / 2 + keySpacing + keySpacing / 2 +
                            (keyWidthMoreThanNormal + keySpacing) * (i % 21) + offSet;
                    TextView keyView = createKeyView(topRowKeys.get(i));
                    styleNormalKey(keyView);
                    // Replaces the background that styleNormalKey set, so the wide keys use their
                    // own image.
                    keyView.setBackgroundResource(R.mipmap.bke_bc_keyboard_big_key_normal);
                    View parent = wrapKeyView(keyView, keyWidthMoreThanNormal, keyHeight);
                    setContainerId(parent, bottomRowKeys.get(i));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(keyWidthMoreThanNormal + keySpacing, keyHeight + rowSpacing);
                    parent.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                    layoutParams.leftMargin = x;
                    layoutParams.topMargin = y;
                    keyContainer.addView(parent, layoutParams);
                }
                // 第四行前面三个功能键
            } else if (i == 27) {
                y = paddingTop + keyHeight * 3 + rowSpacing * 3;
                x = rowIndex + columnCount / 2;
                TextView keyView = createKeyView(topRowKeys.get(i));
                styleSpecialKey(keyView);
                View parent = wrapKeyView(keyView, keyWidth + keyWidth / 2 + keySpacing / 2, keyHeight);
                parent.setId(R.id.view_keyboard_specialnum_abc);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((keyWidth + keySpacing) * 3 / 2, keyHeight + rowSpacing * 3 / 2);
                parent.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                keyContainer.addView(parent, layoutParams);
            } else if (i == 28) { // 第四行第四个键
                // x still holds the ABC key's left margin from iteration 27, so this branch
                // depends on the keys being laid out in index order.
                x = x + keyWidth * 3 / 2 + keySpacing * 3 / 2;
                y = paddingTop + keyHeight * 3 + rowSpacing * 3;
                TextView keyView = createKeyView(topRowKeys.get(i));
                styleSpecialKey(keyView);
                keyView.setBackgroundResource(R.drawable.bke_bc_selector_confirm_white_btn);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bke_bc_keyboard_key_other_size));
                // The visible width is four cells minus one spacing, matching the half-spacing
                // padding on each side.
                View parent = wrapKeyView(keyView, keyWidth * 4 + keySpacing * 4 - keySpacing, keyHeight);
                parent.setId(R.id.view_keyboard_specialnum_space);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(keyWidth * 4 + keySpacing * 4, keyHeight + rowSpacing * 3 / 2);
                parent.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                keyContainer.addView(parent, layoutParams);
            } else if (i == 29) { // 第四行最后一个键，确认键、下一步、完成键
                // Cell widths in row four are 1.5, 4 and 4.5 cells, totalling 10, so confirm ends
                // on the same right edge as the rows above.
                x = x + keyWidth * 4 + keySpacing * 4;
                y = paddingTop + keyHeight * 3 + rowSpacing * 3;
                confirmButton = createKeyView(topRowKeys.get(i));
                styleConfirmKey(confirmButton);
                // 最后一个键确认键、下一步或完成键
                View parent = wrapKeyView(confirmButton, keyWidth * 9 / 2 + keySpacing * 9 / 2 - keySpacing, keyHeight);
                parent.setId(R.id.view_keyboard_specialnum_confirm);
                // The confirm cell is given keyClickListener directly, unlike the character cells
                // above.
                parent.setOnClickListener(keyClickListener);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(keyWidth * 9 / 2 + keySpacing * 9 / 2, keyHeight + rowSpacing * 3 / 2);
                parent.setPadding(keySpacing / 2, rowSpacing / 2, keySpacing / 2, rowSpacing / 2);
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                keyContainer.addView(parent, layoutParams);
            }
        }

        // The container is the full screen width and as tall as its absolutely placed children.
        FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(keyContainer, framelayoutParams);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Does nothing until keyContainer exists. The delete key's pieces are themed only if
     * layoutKeys has created them and the theme supplies the drawable.
     */
    public void applyTheme(ButtonTheme theme) {
        if (null != keyContainer) {
            // 20, 27 and 29 are the indices of the "#+=", ABC and confirm keys in topRowKeys.
            applyKeyTheme(theme, 20, 27, 29);
            // The theme's pressedBackground becomes the delete key's background, and its
            // disabledBackground becomes the delete icon's image.
            if (deleteContainer != null && theme.pressedBackground != null) {
                deleteContainer.setBackground(theme.pressedBackground);
            }

            if (deleteIcon != null && theme.disabledBackground != null) {
                deleteIcon.setImageDrawable(theme.disabledBackground);
            }
        }
    }

    /**
     * The order of additions matters: layoutKeys picks each key's row and shape by its index.
     * bottomRowKeys must stay index-aligned with topRowKeys for the first 27 entries.
     */
    @Override
    public void initKeys() {

        // 第一行的十个字符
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
        bottomRowKeys.add("1");
        bottomRowKeys.add("2");
        bottomRowKeys.add("3");
        bottomRowKeys.add("4");
        bottomRowKeys.add("5");
        bottomRowKeys.add("6");
        bottomRowKeys.add("7");
        bottomRowKeys.add("8");
        bottomRowKeys.add("9");
        bottomRowKeys.add("0");

        //第二行的十个字符
        topRowKeys.add("-");
        topRowKeys.add("/");
        topRowKeys.add(":");
        topRowKeys.add(";");
        topRowKeys.add("(");
        topRowKeys.add(")");
        topRowKeys.add("$");
        topRowKeys.add("&");
        topRowKeys.add("@");
        topRowKeys.add("\"");

        // Id names for the row-two labels above, in the same order.
        bottomRowKeys.add("minus");
        bottomRowKeys.add("slash");
        bottomRowKeys.add("colon");
        bottomRowKeys.add("scolon");
        bottomRowKeys.add("op");
        bottomRowKeys.add("cp");
        bottomRowKeys.add("dollar");
        bottomRowKeys.add("and");
        bottomRowKeys.add("at");
        bottomRowKeys.add("dqm");

        //第三行的7个键
        topRowKeys.add(moreSymbolsLabel);
        topRowKeys.add(".");
        topRowKeys.add(",");
        topRowKeys.add("?");
        topRowKeys.add("!");
        topRowKeys.add("'");
        topRowKeys.add(deleteLabel);

        bottomRowKeys.add("symbol");
        bottomRowKeys.add("dot");
        bottomRowKeys.add("comma");
        bottomRowKeys.add("qm");
        bottomRowKeys.add("em");
        bottomRowKeys.add("ap");
        bottomRowKeys.add("del");


        // 添加特殊字符
        topRowKeys.add(alphaLabel); // string: abc (不翻译)

        String spaceLabel = context.getResources().getString(R.string.bke_bt_keyboard_space);
        topRowKeys.add(spaceLabel);
        topRowKeys.add(imeLabel);

        // 菜单项字符标识
        specialKeys.add(moreSymbolsLabel);
        specialKeys.add(deleteLabel);
        specialKeys.add(alphaLabel);
        specialKeys.add(spaceLabel);
        specialKeys.add(imeLabel);

        // 更新特殊键的标识
        leftEdgeKeys.add(topRowKeys.get(0));
        rightEdgeKeys.add(topRowKeys.get(keysPerRow - 1));
        leftEdgeKeys.add(topRowKeys.get(keysPerRow));
        rightEdgeKeys.add(topRowKeys.get(keysPerRow * 2 - 1));
        middleKeys.add(topRowKeys.get(21));
        middleKeys.add(topRowKeys.get(22));
        middleKeys.add(topRowKeys.get(23));
        middleKeys.add(topRowKeys.get(24));
        middleKeys.add(topRowKeys.get(25));
    }


    @Override
    public void initListeners() {
        super.initListeners();

        deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyCallback != null) {
                    keyCallback.onKeyDelete();
                }
            }
        };

        // Ignores views whose tag is not a String, and does nothing while keyCallback is null.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (!(object instanceof String)) {
                    return;
                }

                String tag = (String) object;

                if (keyCallback != null) {
                    if (moreSymbolsLabel.equals(tag)) {
                        keyCallback.onKeyClear();
                    } else if (alphaLabel.equals(tag)) {
                        keyCallback.onKeyPreview();
                    } else if (context.getResources().getString(R.string.bke_bt_keyboard_space).equals(tag)) {
                        String keyValue = " ";
                        if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
                            keyValue = cryptoInterface.encrypt(keyValue);
                        }
                        keyCallback.onKeyAdd(keyValue);
                    } else {
                        // Encryption happens before the lastKey check, so lastKey must hold a
                        // value in the same encrypted or plain form to match.
                        if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
                            tag = cryptoInterface.encrypt(tag);
                        }
                        // 与 lastKey 相同时忽略本次输入，并清空 lastKey
                        if (TextUtils.equals(tag, lastKey)) {
                            lastKey = null;
                            return;
                        }
                        keyCallback.onKeyAdd(tag);
                    }
                }
            }
        };
    }

    @Override
    public void resetKeyboard() {
        super.resetKeyboard();
        removeAllViews();
        keySpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_spacing);
        rowSpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_vertical_spacing);
        // Ten keys plus eleven spacings fill the width minus rowIndex on each side. For example,
        // (1080 - 0 - 12 * 11) / 10 = 94, and then keyHeight = 48 * 94 / 33 = 136.
        keyWidth = (screenWidth - (rowIndex * 2) - (keySpacing * (keysPerRow + 1))) / keysPerRow;
        keyHeight = heightRatioNumerator * keyWidth / heightRatioDenominator;

        // calculate single row above leave width
        columnCount = screenWidth - (keyWidth * keysPerRow + keySpacing * (keysPerRow + 1) + rowIndex * 2);
        columnCount = columnCount + keySpacing;
        layoutKeys();
    }

    @Override
    public String getBizPreKey() {
        return bizPreKeyValue;
    }
}

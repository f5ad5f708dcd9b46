/*
 * Deprecated numeric keypad built as a RecyclerView grid whose cells come from the keyValues
 * string list. setKeyBoardType refills that list for the chosen type and picks a three- or
 * four-column non-scrolling GridLayoutManager with a matching divider decoration. It then hands
 * the same list to KeyAdapter and adds or hides a Done button. Each cell shows a digit label, a
 * delete icon for "back", or a disabled blank for "". Taps go to keyCallback as onKeyAdd,
 * onKeyDelete or onKeyConfirm. Item height set through the height setters is read only when view
 * holders are created.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;

@Deprecated
public class DBKeyboardNumView extends KeyboardBaseView {

    /**
     * TYPE_DEFAULT is the 3-column, 12-key layout; TYPE_ZERO_TRIPLE and TYPE_PLAIN use 4 columns
     * of 16 keys plus a Done button.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ZERO_TRIPLE = 1;
    public static final int TYPE_PLAIN = 2;
    private static final int TYPE_RESERVED_A = 3;
    private static final int TYPE_RESERVED_B = 4;

    /**
     * Shared with KeyAdapter by reference; populateKeys clears and refills this same list in
     * place.
     */
    public ArrayList<String> keyValues = new ArrayList<>();

    private RecyclerView recyclerView;
    private KeyAdapter adapter;
    private RecyclerView.ItemDecoration decoration;
    private TextView doneButton;
    private int maxInputCount = -1;
    private int keyboardType = TYPE_DEFAULT;
    private int itemHeight;
    private int spacing;

    public DBKeyboardNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.recyclerView = new RecyclerView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new KeyAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView, lp);
        setBackgroundColor(getResources().getColor(R.color.bke_white));

        // setKeyBoardType, called next, swaps this for the decoration that fits the actual type.
        decoration = new ThreeColumnDecoration(getContext());
        setKeyBoardType(keyboardType);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void setKeyBoardType(int type) {
        // Must run first, because populateKeys stores type in keyboardType, which the column count
        // and the decoration choice below both read.
        populateKeys(type);
        // 3 spans for TYPE_DEFAULT and 4 for any other value, including a type for which
        // populateKeys falls back to the 12 default keys.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), (keyboardType == TYPE_DEFAULT) ? 3 : 4) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁用滑动
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        // The old decoration is removed before the new one is added so two sets of dividers are
        // never drawn.
        recyclerView.removeItemDecoration(decoration);
        if (keyboardType == TYPE_DEFAULT) {
            decoration = new ThreeColumnDecoration(getContext());
        } else {
            decoration = new FourColumnDecoration(getContext());
        }
        recyclerView.addItemDecoration(decoration);

        adapter.setKeys(keyValues);

        addDoneButton();
    }

    /**
     * For the default type this only hides an existing button. Otherwise the button is created
     * once, lazily, and resized on every call.
     */
    private void addDoneButton() {
        if (keyboardType == TYPE_DEFAULT) {
            if (doneButton != null) {
                doneButton.setVisibility(View.GONE);
            }
            return;
        }
        if (doneButton == null) {
            doneButton = new TextView(getContext());
            doneButton.setText(R.string.bke_btn_done);
            doneButton.setTextColor(getContext().getResources().getColor(R.color.bke_colorPrimary));
            doneButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            doneButton.setGravity(Gravity.CENTER);
            addView(doneButton);
            doneButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (keyCallback != null) {
                        keyCallback.onKeyConfirm();
                    }
                }
            });
        }
        // Measuring with unspecified specs gives the keypad's natural height. The button takes a
        // quarter of the screen width and three quarters of that height at the bottom right. In
        // the 4-column layouts that area is the right column's lower three rows, all blank ""
        // cells.
        doneButton.setVisibility(View.VISIBLE);
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = getMeasuredHeight();
        int screenWidth = DisplayUtils.getSystemScreenWidth();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth / 4, height * 3 / 4);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        doneButton.setLayoutParams(lp);
    }

    /**
     * height is in dp, and each row gets a quarter of it because there are four rows; if height
     * converts to 240px, itemHeight is 60px. Only holders created afterwards use it. addDoneButton
     * runs again so the button follows the new height.
     */
    public void setKeyboardHeight(int height) {
        itemHeight = DisplayUtils.dp2px(getContext(), height) / 4;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lp.height = DisplayUtils.dp2px(getContext(), height);

        setLayoutParams(lp);
        invalidate();
        addDoneButton();
    }

    public void setKeyboardItemHeight(int itemHeight) {
        // The field is stored even when not positive; only a positive dp value switches the layout
        // height to WRAP_CONTENT so the rows decide the height.
        this.itemHeight = DisplayUtils.dp2px(getContext(), itemHeight);

        if (itemHeight > 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
            invalidate();
        }
    }

    /**
     * Keys are listed row by row. The 4-column types put "back" in the top-right cell and "" in
     * each blank cell.
     */
    private void populateKeys(int type) {
        keyboardType = type;
        if (keyValues != null) {
            keyValues.clear();
        }
        if (type == TYPE_ZERO_TRIPLE) {
            String[] keys = {"1", "2", "3", "back",
                    "4", "5", "6", "",
                    "7", "8", "9", "",
                    "", "0", "000", ""
            };
            keyValues.addAll(Arrays.asList(keys));
        } else if (type == TYPE_PLAIN) {
            String[] keys = {"1", "2", "3", "back",
                    "4", "5", "6", "",
                    "7", "8", "9", "",
                    "", "0", "", ""};
            keyValues.addAll(Arrays.asList(keys));
        } else {
            fillDefaultKeys();
        }
    }

    /**
     * Produces 1 to 9, then "", "0" and "back": i of 10 is the blank bottom-left cell, 11 the zero
     * and 12 the delete key.
     */
    private void fillDefaultKeys() {
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                keyValues.add(String.valueOf(i));
            } else if (i == 10) {
                keyValues.add("");
            } else if (i == 11) {
                keyValues.add("0");
            } else {
                keyValues.add("back");
            }
        }
    }

    @Override
    public void initKeys() {
    }

    public void setMaxInputCount(int maxInputCount) {
        this.maxInputCount = maxInputCount;
    }

    public static int getItemHeight(DBKeyboardNumView view) {
        return view.itemHeight;
    }

    /**
     * keys must be set before the RecyclerView asks for a count, since the no-argument constructor
     * leaves it null; the outer constructor sets it through setKeyBoardType.
     */
    public class KeyAdapter extends RecyclerView.Adapter<KeyAdapter.KeyViewHolder> {

        public ArrayList<String> keys;

        public KeyAdapter() {
        }

        public KeyAdapter(ArrayList<String> keys) {
            this.keys = keys;
        }

        public void setKeys(ArrayList<String> keys) {
            this.keys = keys;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }

        @NonNull
        @Override
        public KeyAdapter.KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new KeyViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.bke_item_keyboard, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull KeyAdapter.KeyViewHolder holder, int position) {
            holder.bindKey(position);

        }

        public class KeyViewHolder extends RecyclerView.ViewHolder {

            public TextView label;
            public ImageView icon;

            public KeyViewHolder(@NonNull View itemView) {
                super(itemView);
                this.label = itemView.findViewById(R.id.bc_keyboard_item_tv);
                this.icon = itemView.findViewById(R.id.bc_keyboard_item_iv);
                // Height is fixed at creation; subtracting 1dp leaves room for the 1dp top offset
                // that both decorations add.
                if (getItemHeight(DBKeyboardNumView.this) > 0) {
                    GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
                    layoutParams.height = getItemHeight(DBKeyboardNumView.this) - DisplayUtils.dp2px(getContext(), 1);
                    itemView.setLayoutParams(layoutParams);
                }
            }

            public void bindKey(int position) {
                String key = keys.get(position);
                // Holders are recycled, so visibility and enabled state are reset before each
                // bind.
                label.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                itemView.setEnabled(true);
                itemView.setClickable(true);

                if ("back".equals(key)) {
                    icon.setVisibility(View.VISIBLE);
                } else if ("".equals(key)) {
                    itemView.setEnabled(false);
                    itemView.setClickable(false);
                } else {
                    label.setVisibility(View.VISIBLE);
                    label.setText(key);
                }
                // Uses this cell's key: "back" deletes, and any other key, "000" included, is
                // added as its text.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (keyCallback != null) {
                            if ("back".equals(key)) {
                                keyCallback.onKeyDelete();
                            } else {
                                keyCallback.onKeyAdd(key);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Draws 1dp grid lines for three columns. Each item is offset 1dp at the top and, except in
     * the last column, 1dp on the right.
     */
    public class ThreeColumnDecoration extends RecyclerView.ItemDecoration {

        private int dividerSize;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ThreeColumnDecoration(Context context) {
            paint.setColor(context.getResources().getColor(R.color.bke_line));
            paint.setStyle(Paint.Style.FILL);
            dividerSize = DisplayUtils.dp2px(getContext(), 1);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.right = outRect.top = dividerSize;
            if (position % 3 == 2) {
                outRect.right = 0;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // Fills from 1dp above the child to its bottom, widened 1dp right except in the
                // third column. Drawn before the items, it shows only in the offset gaps. Child
                // index i is used as the position, which matches while all keys are laid out in
                // order.
                float top = child.getTop() - dividerSize;
                float left = child.getLeft();
                float right = child.getRight();

                right = (i % 3 == 2) ? right : (right + dividerSize);
                c.drawRect(left, top, right, child.getBottom(), paint);
            }
        }
    }

    /**
     * Dividers for 4 columns. Right-column cells after index 7, positions 11 and 15, get no
     * offset, so the cells under the Done button meet without lines.
     */
    public class FourColumnDecoration extends RecyclerView.ItemDecoration {

        private int dividerSize;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public FourColumnDecoration(Context context) {
            paint.setColor(context.getResources().getColor(R.color.bke_line));
            paint.setStyle(Paint.Style.FILL);
            dividerSize = DisplayUtils.dp2px(getContext(), 1);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Example: position 7 (row 2, right) keeps its offsets because it is not above 7,
            // while position 11 fails both tests and gets none.
            if (position % 4 != 3 || position <= 7) {
                outRect.right = outRect.top = dividerSize;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            float top = 0;
            for (int i = 0; i < childCount - 1; i++) {//skip the last child
                View child = parent.getChildAt(i);
                // the right column below the second row keeps the previous top
                if (i <= 7 || i % 4 != 3) {
                    top = child.getTop() - dividerSize;
                }
                float left = child.getLeft();
                float right = child.getRight();
                // Only the three left columns are widened by 1dp to cover the vertical gap beside
                // them.
                right = (i % 4 == 3) ? right : (right + dividerSize);
                c.drawRect(left, top, right, child.getBottom(), paint);
            }
        }

    }
}

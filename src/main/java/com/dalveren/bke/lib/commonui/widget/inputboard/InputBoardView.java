/*
 * Runs a message input bar made of a text field, a button that either sends the text or toggles a
 * grid of attachment choices, and a grid panel that takes the soft keyboard's place. Keyboard
 * height comes from a KeyboardHeightPopup tied to the host Activity and is cached in preferences.
 * The grid is resized to that height, so switching between keyboard and grid keeps the bar in the
 * same spot. Every change in total height is pushed in dp through
 * ProcessCallback.inputBoardExtend, while sends and attachment picks go through sendMsg and
 * toSelectFile. setState gates the whole view: while disabled it intercepts touches and shows
 * greyed icons.
 */
package com.dalveren.bke.lib.commonui.widget.inputboard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.PreferencesUtils;

import java.lang.ref.WeakReference;

public class InputBoardView extends FrameLayout implements SeabankClickListener {
    private static final String TAG = "InputBoardView";
    private InputEditText editText;
    private ProcessCallback processCallback;
    private RecyclerView recyclerView;
    private ImageView moreButton;
    /**
     * Parallel arrays: entry i of ICONS and LABELS together form grid item i, and that index is
     * what toSelectFile receives. Both must keep the same length and order, and the adapter takes
     * its count from ICONS alone.
     */
    private final static int[] ICONS = new int[]{R.mipmap.bke_ic_photos, R.mipmap.bke_ic_camera, R.mipmap.bke_ic_file};
    private final static int[] LABELS = new int[]{R.string.bke_label_photos, R.string.bke_label_camera, R.string.bke_label_file};
    private Context hostContext;
    private int lastWindowHeight = 0;
    private int lastMeasuredHeight = 0;
    /**
     * Soft keyboard height in pixels, where 0 means not known yet. It is seeded from preferences
     * in the constructor and overwritten whenever the popup reports a new positive height.
     */
    private int keyboardHeight = 0;
    /**
     * Set by showBoard and cleared by hideKeyboard. afterTextChanged reads it to decide whether
     * keyboard height belongs in the reported total, and hideBoard reads it to decide whether
     * anything was open.
     */
    private boolean softInputRequested = false;
    /**
     * Mirrors the last setState call. It picks the normal or greyed "more" icon everywhere and
     * decides whether touches reach the children.
     */
    private boolean boardEnabled = false;
    private InputMethodManager inputMethodManager;
    /**
     * Pixel height of a one-line input, which is the base for the two- and three-line heights in
     * afterTextChanged.
     */
    private int minInputHeight = -1;
    private BoardHandler boardHandler;
    private final String heightStorageKey = "key_input_height";
    private KeyboardHeightPopup keyboardListener;
    /**
     * True while the keyboard-height popup is dismissed by onDetachedFromWindow, so that
     * onAttachedToWindow shows it again.
     */
    private boolean keyboardListenerDetached = false;

    public InputBoardView(@NonNull Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public InputBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        minInputHeight = DisplayUtils.dp2px(context, 50.0F);
        View view = LayoutInflater.from(context).inflate(R.layout.bke_view_input_board, null);
        addView(view);
        editText = view.findViewById(R.id.editText);
        moreButton = view.findViewById(R.id.moreProcess);
        moreButton.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        ContentAdapter adapter = new ContentAdapter(context);
        recyclerView.setAdapter(adapter);
        // Four columns with only three items, so the grid is always a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new SpacingDecoration(getContext()));
        // Back pressed inside the field closes the keyboard or the grid. After a paste, a caret at
        // or past 1000 is clamped to 1000.
        editText.setEditProcessCallback(new InputEditText.EditProcessCallback() {
            @Override
            public void onBackPressed() {
                hideBoard();
            }

            @Override
            public void onSelectionEnd(int position) {
                if (position >= 1000) {
                    editText.setSelection(1000);
                }
            }
        });
        // On finger up the keyboard is requested. When its height is known, the grid is made
        // INVISIBLE rather than GONE, so it keeps its space under the keyboard. Returning false
        // lets the EditText still handle the touch for focus and caret placement.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showBoard();
                    if (editText.getText() == null || editText.getText().length() <= 0) {
                        moreButton.setImageResource(boardEnabled ? R.mipmap.bke_ic_more_content : R.mipmap.bke_ic_more_content_disable);
                    }
                    if (keyboardHeight > 0) {
                        recyclerView.setVisibility(INVISIBLE);
                    }
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text turns the button into send; empty text turns it back into the
                // "more" toggle.
                if (s.length() > 0) {
                    moreButton.setImageResource(R.mipmap.bke_ic_send);
                } else {
                    moreButton.setImageResource(boardEnabled ? R.mipmap.bke_ic_more_content : R.mipmap.bke_ic_more_content_disable);
                }
                if (editText.getLineCount() <= 3) {
                    editText.setVerticalScrollBarEnabled(false);
                } else {
                    editText.setVerticalScrollBarEnabled(true);
                }
                // Each extra line adds minInputHeight minus 30dp, up to three lines. For example,
                // at density 2 a minInputHeight of 100px gives 100, 140 and 180px. The reported
                // total adds keyboardHeight only while the keyboard was requested, then is
                // converted to dp.
                if (processCallback != null) {
                    if (minInputHeight == -1 && editText.getLineCount() == 1) {
                        minInputHeight = editText.getMeasuredHeight();
                    }
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) editText.getLayoutParams();
                    if (editText.getLineCount() == 1) {
                        params.height = minInputHeight;
                    } else if (editText.getLineCount() == 2) {
                        params.height = minInputHeight + minInputHeight - DisplayUtils.dp2px(context, 30.0F);
                    } else if (editText.getLineCount() >= 3) {
                        params.height = minInputHeight + 2 * (minInputHeight - DisplayUtils.dp2px(context, 30.0F));
                    }
                    AdapterCore.getLogHandler().log(TAG, "---afterTextChanged---" + editText.getLineCount());
                    processCallback.inputBoardExtend(DisplayUtils.px2dp(context, softInputRequested ? params.height + keyboardHeight : params.height));
                }
            }
        });
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boardHandler = new BoardHandler(this);
        keyboardHeight = PreferencesUtils.getInstance().getInt(heightStorageKey, 0);
        // Keyboard tracking needs an Activity window. With any other Context, keyboardListener
        // stays null and keyboardHeight comes only from preferences.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getWindow().setSoftInputMode(48);
            keyboardListener = new KeyboardHeightPopup(activity);
            keyboardListener.show().setListener(new KeyboardHeightPopup.KeyboardHeightListener() {
                @Override
                public void onKeyboardShown(int height) {
                    AdapterCore.getLogHandler().log(TAG, "onHeightChanged: " + height);
                    // Only a new positive height is stored. Saving it lets a later instance size
                    // the grid before the keyboard has opened even once.
                    if (height > 0 && height != keyboardHeight) {
                        keyboardHeight = height;
                        PreferencesUtils.getInstance().put(heightStorageKey, keyboardHeight);
                        if (processCallback != null) {
                            processCallback.inputBoardExtend(DisplayUtils.px2dp(context, keyboardHeight + editText.getMeasuredHeight()));
                        }
                        if (keyboardHeight > 0) {
                            recyclerView.setVisibility(INVISIBLE);
                            resizeRecycler();
                        }
                    }
                }

                @Override
                public void onKeyboardHidden() {
                    hideBoard();
                }
            });
        }
        // Starts disabled, so the owner must call setState(true) before the bar accepts input.
        setState(false);
        editText.setVerticalScrollBarEnabled(false);
    }

    /**
     * Enables or disables the bar. The clickable and enabled flags, the "more" icon variant and
     * the hint colour all follow the flag, but the current text and grid are left as they are.
     */
    public void setState(boolean enabled) {
        boardEnabled = enabled;
        setClickable(enabled);
        setEnabled(enabled);
        moreButton.setImageResource(enabled ? R.mipmap.bke_ic_more_content : R.mipmap.bke_ic_more_content_disable);
        editText.setHintTextColor(enabled ? getResources().getColor(R.color.bke_type_tertiary) : getResources().getColor(R.color.bke_type_disabled));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The popup is shown again only if onDetachedFromWindow dismissed it, so a first attach
        // does not show it twice.
        if (keyboardListener != null && keyboardListenerDetached) {
            keyboardListenerDetached = false;
            keyboardListener.show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismisses the popup when the view leaves its window and remembers to bring it back on
        // reattach.
        if (keyboardListener != null && keyboardListener.isShowing()) {
            keyboardListenerDetached = true;
            keyboardListener.dismiss();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, every touch is intercepted by this view, so none reaches the field, the
        // button or the grid.
        return boardEnabled ? super.onInterceptTouchEvent(ev) : true;
    }

    @Override
    public void onSeabankClick(View v) {
        // With text present, the button sends and clears the field. With an empty field it
        // toggles: if the grid is open it goes back to the keyboard, otherwise the keyboard closes
        // and the grid opens.
        if (v.getId() == R.id.moreProcess) {
            if (editText.getText() != null && editText.getText().length() > 0) {
                if (processCallback != null) {
                    String content = editText.getText().toString();
                    processCallback.sendMsg(content);
                }
                editText.setText("");
            } else {
                if (isRecyclerVisible()) {
                    moreButton.setImageResource(boardEnabled ? R.mipmap.bke_ic_more_content : R.mipmap.bke_ic_more_content_disable);
                    showBoard();
                    recyclerView.setVisibility(INVISIBLE);
                } else {
                    // The keyboard is hidden first and the grid shown 100 ms later, so both are
                    // not on screen at once while the keyboard animates away.
                    hideKeyboard();
                    boardHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            moreButton.setImageResource(R.mipmap.bke_ic_more_content_close);
                            recyclerView.setVisibility(VISIBLE);
                            if (processCallback != null) {
                                // For example, with keyboardHeight 0 and a 100px field at density
                                // 2 this reports 50 + 232 = 282 dp. With a 600px keyboard it
                                // reports px2dp(700) = 350 dp.
                                processCallback.inputBoardExtend(
                                        keyboardHeight == 0 ? DisplayUtils.px2dp(hostContext, editText.getMeasuredHeight()) + 232
                                                : DisplayUtils.px2dp(hostContext, keyboardHeight + editText.getMeasuredHeight()));
                            }
                        }
                    }, 100);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Button clicks go through ClickDebouncer.handleClick with this view as the
        // SeabankClickListener, instead of being handled here directly.
        ClickDebouncer.handleClick(this, view);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        AdapterCore.getLogHandler().log(TAG, "---visibility---" + visibility);
        // A window going GONE closes both the keyboard and the grid, so the bar does not come back
        // with either open.
        if (visibility == GONE) {
            hideBoard();
        }
    }

    private void hideKeyboard() {
        softInputRequested = false;
        // Clearing softInputRequested first keeps afterTextChanged from adding keyboard height
        // while the keyboard goes away.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 48);
    }

    /**
     * Reports the expected height right away and again 50 ms later. The delayed run asks the input
     * method for the keyboard and queues the message that sizes the grid to keyboardHeight. Until
     * a real height is known, a fixed 232 dp stands in for it.
     */
    private void showBoard() {
        softInputRequested = true;
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 48);
                boardHandler.sendEmptyMessage(1000);
                if (processCallback != null) {
                    processCallback.inputBoardExtend(
                            keyboardHeight == 0 ? DisplayUtils.px2dp(hostContext, editText.getMeasuredHeight()) + 232
                                    : DisplayUtils.px2dp(hostContext, keyboardHeight + editText.getMeasuredHeight()));
                }
            }
        }, 50);
        if (processCallback != null) {
            processCallback.inputBoardExtend(
                    keyboardHeight == 0 ? DisplayUtils.px2dp(hostContext, editText.getMeasuredHeight()) + 232
                            : DisplayUtils.px2dp(hostContext, keyboardHeight + editText.getMeasuredHeight()));
        }
    }

    /**
     * Closes the keyboard and the grid and restores the send or "more" icon. Returns true only if
     * the keyboard was requested or the grid was visible, and only then tells the owner the height
     * has shrunk to the field alone. With nothing open it returns false and sends no report.
     */
    public boolean hideBoard() {
        boolean needCallback = false;
        if (softInputRequested) {
            hideKeyboard();
            needCallback = true;
        } else if (isRecyclerVisible()) {
            needCallback = true;
        }
        // Drops a queued resize. Otherwise the resize could run after this and switch the grid
        // from GONE back to INVISIBLE, taking up space again.
        boardHandler.removeMessages(1000);
        recyclerView.setVisibility(GONE);
        if (editText.getText() != null && editText.getText().length() > 0) {
            moreButton.setImageResource(R.mipmap.bke_ic_send);
        } else {
            moreButton.setImageResource(boardEnabled ? R.mipmap.bke_ic_more_content : R.mipmap.bke_ic_more_content_disable);
        }
        editText.clearFocus();
        if (needCallback && processCallback != null) {
            AdapterCore.getLogHandler().log(TAG, "hideSoftInput as false");
            processCallback.inputBoardExtend(DisplayUtils.px2dp(hostContext, editText.getMeasuredHeight()));
        }
        return needCallback;
    }

    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int horizontalSpacing;
        private int verticalSpacing;

        public SpacingDecoration(Context context) {
            // Leaves equal gaps around four 56dp cells. For example, a 1080px screen at density 3
            // gives (1080 - 4*168) / 5 = 81px.
            horizontalSpacing = (DisplayUtils.getSystemScreenWidth() - DisplayUtils.dp2px(context, 56.0F) * 4) / 5;
            verticalSpacing = DisplayUtils.dp2px(context, 16.0F);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every item gets the left and top gap. Positions 3, 6 and so on also get a right gap.
            int position = parent.getChildAdapterPosition(view);
            if (position % 3 == 0 && position != 0) {
                outRect.right = horizontalSpacing;
            }
            outRect.left = horizontalSpacing;
            outRect.top = verticalSpacing;
        }
    }

    public class ContentAdapter extends RecyclerView.Adapter<IconViewHolder> {
        private Context context;

        public ContentAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return ICONS.length;
        }

        @Override
        public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
            holder.bindItem(position);
        }

        @NonNull
        @Override
        public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.bke_item_more_content, parent, false);
            return new IconViewHolder(inflate);
        }
    }

    public class IconViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        private ImageView icon;
        private TextView title;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }

        /**
         * The index is stored as the view tag so the shared click handler can tell items apart.
         */
        private void bindItem(int index) {
            icon.setImageResource(ICONS[index]);
            title.setText(LABELS[index]);
            itemView.setTag(index);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Hands toSelectFile the grid index: 0, 1 or 2 in ICONS order.
            if (processCallback != null && v.getTag() != null) {
                processCallback.toSelectFile((int) v.getTag());
            }
        }
    }

    /**
     * Holds a single receiver. Setting null silences height reports, sends and file picks, though
     * text is still cleared on send.
     */
    public void setProcessCallback(ProcessCallback processCallback) {
        this.processCallback = processCallback;
    }

    /**
     * inputBoardExtend receives the total board height in dp. toSelectFile receives the grid
     * index, and sendMsg receives the field text just before the field is cleared.
     */
    public interface ProcessCallback {
        void inputBoardExtend(int height);

        void toSelectFile(int type);

        void sendMsg(String content);
    }

    /**
     * Keeps only a weak reference, so queued messages do not keep the view alive. A message
     * arriving after the view is collected is ignored.
     */
    public static class BoardHandler extends Handler {
        private final static int WHAT_HIDE_BOARD = 1000;
        private WeakReference<InputBoardView> boardRef;

        public BoardHandler(InputBoardView boardView) {
            boardRef = new WeakReference<>(boardView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_HIDE_BOARD && boardRef.get() != null) {
                boardRef.get().resizeRecycler();
            }
        }
    }

    public ProcessCallback getProcessCallback() {
        return processCallback;
    }

    private boolean isRecyclerVisible() {
        return recyclerView.getVisibility() == VISIBLE;
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (hostContext instanceof Activity) {
                Rect rect = new Rect();
                ((Activity) hostContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int currentHeight = rect.height();
                int measuredHeight = editText.getMeasuredHeight();
                if (measuredHeight != lastMeasuredHeight) {
                    lastMeasuredHeight = measuredHeight;
                }
                if (lastWindowHeight == 0) {
                    lastWindowHeight = currentHeight;
                } else {
                    int keyboardTempHeight = lastWindowHeight - currentHeight;
                    if (lastWindowHeight != currentHeight) {
                        resizeRecycler();
                        keyboardHeight = keyboardTempHeight;
                    }
                    if (processCallback != null) {
                        processCallback.inputBoardExtend(lastMeasuredHeight + (isRecyclerVisible() ? keyboardHeight : keyboardTempHeight));
                    }
                    AdapterCore.getLogHandler().log(TAG, "height: " + keyboardHeight);
                }
            }
        }
    };

    /**
     * Sizes the grid to the keyboard height and keeps it INVISIBLE, so it holds the keyboard's
     * space. With an unknown height of 0 it does nothing.
     */
    private void resizeRecycler() {
        int height = keyboardHeight;
        AdapterCore.getLogHandler().log(TAG, "TTTheight: " + height);
        if (height > 0) {
            ConstraintLayout.MarginLayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = height;
            recyclerView.setLayoutParams(params);
            recyclerView.setVisibility(INVISIBLE);
        }
    }
}

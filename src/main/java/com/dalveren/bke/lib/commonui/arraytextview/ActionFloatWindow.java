/*
 * Shows a floating cut/copy/paste bar next to the selection of an ArrayTextView and keeps it
 * placed while the view tree scrolls. show() records the anchor view and both selection handles,
 * builds the popup on first use, registers for scroll callbacks and positions the bar at once.
 * Each later scroll callback moves it above the selection or below it, or dismisses it when
 * neither spot is in the visible frame. hide() clears the tracking flag, which stops scroll
 * callbacks from reopening the popup, and dismisses it. A button press forwards the matching
 * Action to callBack and then hides the bar.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;

/**
 * 选择 复制 粘贴 弹窗
 */
public class ActionFloatWindow implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener {
    /**
     * Gap in pixels between the popup and the selected lines, used both above and below.
     */
    private static final int POPUP_OFFSET = 30;

    /**
     * Receives button actions; when null, clicks do nothing and the bar stays open.
     */
    @Nullable
    public ActionCallBack callBack;
    public PopupWindow popupWindow;

    private TextView cutButton;
    private TextView copyButton;
    private TextView pasteButton;
    private Context context;
    private HandleView startHandleView = null;
    private HandleView endHandleView = null;
    private ArrayTextView anchorView = null;
    /**
     * Set by show() and cleared by hide(); onScrollChanged does nothing while it is false.
     */
    private boolean tracking = false;

    /**
     * Picks the visible buttons from the anchor's current state: paste follows
     * canSelectTextInternal, copy follows isTextUnmasked and cut follows isPlainTextVisible. It is
     * called only just before the popup opens, not on each reposition.
     */
    private void updateButtonVisibility() {
        if (anchorView == null) {
            return;
        }
        if (pasteButton != null) {
            pasteButton.setVisibility(anchorView.canSelectTextInternal() ? View.VISIBLE : View.GONE);
        }
        if (copyButton != null) {
            copyButton.setVisibility(anchorView.isTextUnmasked() ? View.VISIBLE : View.GONE);
        }
        if (cutButton != null) {
            cutButton.setVisibility(anchorView.isPlainTextVisible() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Lowest line bottom of the two handles, used to place the bar under the selection; needs both
     * handles set by show().
     */
    private float getMaxHandleBottom() {
        return Math.max(startHandleView.getLineBottom(), endHandleView.getLineBottom());
    }

    /**
     * Highest line top of the two handles, used to place the bar over the selection.
     */
    private float getMinHandleTop() {
        return Math.min(startHandleView.getLineTop(), endHandleView.getLineTop());
    }

    /**
     * The popup is not focusable, so it does not take focus from the text view. Measuring the
     * content with UNSPECIFIED specs before the first show gives the height fixed here and the
     * measured width used to centre the bar.
     */
    private void initPopup(@NonNull Context context) {
        View contentView = View.inflate(context, R.layout.bke_layout_action_window, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setElevation(20);

        cutButton = contentView.findViewById(R.id.btn_cut);
        cutButton.setOnClickListener(this);

        copyButton = contentView.findViewById(R.id.btn_copy);
        copyButton.setOnClickListener(this);

        pasteButton = contentView.findViewById(R.id.btn_paste);
        pasteButton.setOnClickListener(this);
        // 测量悬浮窗布局高度
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
    }

    /**
     * Dispatches by button id and always hides the bar afterwards.
     */
    @Override
    public void onClick(View v) {
        if (callBack == null) {
            return;
        }
        final int id = v.getId();
        if (id == R.id.btn_cut) {
            callBack.onAction(ActionCallBack.Action.CUT);
        } else if (id == R.id.btn_copy) {
            callBack.onAction(ActionCallBack.Action.COPY);
        } else if (id == R.id.btn_paste) {
            callBack.onAction(ActionCallBack.Action.PASTE);
        }
        hide();
    }

    /**
     * y puts the bar's bottom at the top of the highest selected line. With the view at screen y
     * 400, top padding 10, popup height 120 and min handle top 50, y = 400 + 10 - 120 + 50 = 340;
     * with the visible-frame top at 80, 340 - 80 - 30 > 0, so the bar goes to 310. If there is no
     * room above, the bar goes 30 px under the lowest selected line.
     */
    @Override
    public void onScrollChanged() {
        if (!tracking) {
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        final int parentX = location[0];
        int parentY = location[1];
        View rootView = anchorView.getRootView();
        // 获取窗口可见区域
        Rect rootViewRect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rootViewRect);

        final int screenTop = rootViewRect.top;
        final int onScreenTextY = parentY + anchorView.getTotalPaddingTop();
        final float y = onScreenTextY - popupWindow.getHeight() + getMinHandleTop();
        float x;
        // On one line the bar centres on the midpoint of the handles, after removing horizontal
        // scroll and clamping into the content width: padding-left 20 with handles at 40 and 140
        // gives x = 20 + 90 = 110. Across lines it centres on the view.
        if (startHandleView.getLineTop() == endHandleView.getLineTop()) {
            // 同一行时, x 取两个手柄位置的中点
            float selectStartX = startHandleView.getPositionX() - anchorView.getScrollX();
            float selectEndX = endHandleView.getPositionX() - anchorView.getScrollX();
            float xMax = anchorView.getWidth() - anchorView.getPaddingLeft() - anchorView.getPaddingRight();
            selectStartX = clamp(selectStartX, 0, xMax);
            selectEndX = clamp(selectEndX, 0, xMax);
            x = anchorView.getPaddingLeft() + (selectStartX + selectEndX) / 2;
        } else {
            x = anchorView.getWidth() / 2f;
        }
        // Converts x to screen x and shifts it left by half the bar width, so the bar is centred
        // on x.
        final float xOnWindow = x + (parentX - popupWindow.getContentView().getMeasuredWidth() / 2.f);
        if (y - screenTop - POPUP_OFFSET > 0) {
            // view可见区域有足够空间展示弹窗
            if (!popupWindow.isShowing()) {
                updateButtonVisibility();
                popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, 0, 0);
            }
            popupWindow.update((int) (xOnWindow), (int) y - POPUP_OFFSET,
                    popupWindow.getWidth(), popupWindow.getHeight());
        } else if (onScreenTextY + getMaxHandleBottom() - screenTop + POPUP_OFFSET > 0) {
            if (!popupWindow.isShowing()) {
                updateButtonVisibility();
                popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, 0, 0);
            }
            popupWindow.update(
                    (int) (xOnWindow),
                    (int) (onScreenTextY + getMaxHandleBottom() + POPUP_OFFSET),
                    popupWindow.getWidth(), popupWindow.getHeight()
            );
        } else {
            popupWindow.dismiss();
        }
    }

    public void setActionCallBack(@Nullable ActionCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Can be called again while the bar is shown; it rebinds the anchor and handles.
     */
    public void show(
            @NonNull Context context,
            @NonNull ArrayTextView anchor,
            @NonNull HandleView startHandleView,
            @NonNull HandleView endHandleView) {
        this.context = context;
        this.anchorView = anchor;
        this.startHandleView = startHandleView;
        this.endHandleView = endHandleView;
        if (popupWindow == null) {
            initPopup(context);
        }
        ViewTreeObserver viewTreeObserver = anchor.getViewTreeObserver();
        if (viewTreeObserver != null) {
            // Removing the listener first keeps repeated show() calls from registering it more
            // than once.
            viewTreeObserver.removeOnScrollChangedListener(this);
            viewTreeObserver.addOnScrollChangedListener(this);
        }
        tracking = true;
        // Positions and shows the bar without waiting for a scroll.
        onScrollChanged();
    }

    /**
     * The scroll listener stays registered; clearing tracking is what keeps later scroll callbacks
     * from showing the popup again.
     */
    public void hide() {
        tracking = false;
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Limits a value to [min, max]: clamp(-5, 0, 300) = 0 and clamp(350, 0, 300) = 300.
     */
    private static float clamp(float originValue, float min, float max) {
        if (originValue < min) {
            return min;
        } else return Math.min(originValue, max);
    }

    /**
     * 选择后呈现出 剪切, copy, paste 按钮
     */
    public interface ActionCallBack {
        /**
         * 剪切, 复制, 粘贴 回调方法
         */
        void onAction(@NonNull Action action);

        enum Action {
            CUT,
            COPY,
            PASTE
        }
    }
}

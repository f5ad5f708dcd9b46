/*
 * Builds a centered, non-cancelable alert dialog from one of two inflated layouts, holding a
 * title, a description or a caller-supplied view, and up to two buttons. Construction picks the
 * layout from the vertical flag. It wires each button found to record a trace entry, cancel the
 * dialog and then notify the click callback, and it sizes the window when the context is an
 * Activity. Setters fill in text afterwards, and the button setters also make a button and its row
 * visible. setView swaps the description for a custom view and re-anchors the buttons beneath it.
 * The nested Builder collects strings or resource ids, works out button orientation from their
 * text, and applies them in a fixed order of precedence in build.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.util.ClickableLinkMovementMethod;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

/**
 * Every constructor stores vertical before calling initView, because initView reads it to choose
 * which layout to inflate.
 */
public class CommonDialog extends Dialog {

    private RelativeLayout root;

    private TextView mTextView;
    private TextView mDialogesc;
    private Button mBtnDialogCancel;
    private Button mBtnDialogConfirm;
    private View mBtnLayout;

    // 传入view 会替换掉 desc
    private View mView = null;

    /**
     * True inflates bke_common_dialog_vertical instead of bke_common_dialog; it cannot change
     * later because the layout is inflated once, in the constructor.
     */
    private final boolean vertical;

    /**
     * Called only after a button has already cancelled the dialog; when null, a click just closes
     * the dialog.
     */
    private CommonDialogClickCallback commonDialogClickCallback;
    /**
     * Reached through the OnDismissListener installed in initView, so it also fires when a button
     * click cancels and thereby dismisses the dialog.
     */
    private CommonDialogDismissCallback commonDialogDismissCallback;

    /**
     * Share of the display width given to the window when the context is an Activity; for example
     * 1080 px wide gives (int)(1080 × 0.84) = 907 px.
     */
    private final float dialogPercentOfScreen = 0.84f;

    public CommonDialog(@NonNull Context context, boolean vertical) {
        super(context);
        this.vertical = vertical;
        initView(context);
    }

    public CommonDialog(@NonNull Context context, int themeResId, boolean vertical) {
        super(context, themeResId);
        this.vertical = vertical;
        initView(context);
    }

    /**
     * The cancelable argument reaches Dialog, but initView then calls setCancelable(false), so the
     * dialog ends up non-cancelable anyway; cancelListener still fires when a button calls
     * cancel().
     */
    public CommonDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener, boolean vertical) {
        super(context, cancelable, cancelListener);
        this.vertical = vertical;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent; setContentView then attaches it to the dialog window.
        View view = LayoutInflater.from(context).inflate(vertical ? R.layout.bke_common_dialog_vertical :
                R.layout.bke_common_dialog, null);
        setContentView(view);
        // Back key and outside touches no longer close the dialog, which leaves the buttons or
        // code calls as the ways to close it.
        setCancelable(false);
        root = view.findViewById(R.id.common_dialog_root);
        mBtnLayout = view.findViewById(R.id.btnLayout);
        mTextView = view.findViewById(R.id.dialog_title);
        mDialogesc = view.findViewById(R.id.dialog_desc);
        // Captured once, before any setter runs, so trace records carry the text the layout
        // inflates with; title text is used first, and the description is the fallback when the
        // title is empty.
        final String dialogText = !TextUtils.isEmpty(mTextView.getText()) ? mTextView.getText().toString() : mDialogesc.getText().toString();
        mBtnDialogCancel = view.findViewById(R.id.btn_dialog_cancel);
        // findViewById returns null when the inflated layout lacks this id, so a listener is
        // attached only if the button exists.
        if (null != mBtnDialogCancel) {
            mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdapterCore.getTraceIdHandler().record("btnDN_" + dialogText);
                    // cancel() fires any cancel listener and dismisses the dialog, which leads to
                    // the dismiss callback; the click callback is invoked once this call returns.
                    CommonDialog.this.cancel();
                    if (null != commonDialogClickCallback) commonDialogClickCallback.negativeButtonClick();
                }
            });
        }
        mBtnDialogConfirm = view.findViewById(R.id.btn_dialog_confirm);
        if (null != mBtnDialogConfirm) {
            mBtnDialogConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdapterCore.getTraceIdHandler().record("btnDP_" + dialogText);
                    CommonDialog.this.cancel();
                    if (null != commonDialogClickCallback) commonDialogClickCallback.positiveButtonClick();
                }
            });
        }

        // Replacing this listener through setOnDismissListener would stop
        // commonDialogDismissCallback from being called.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (null != commonDialogDismissCallback) {
                            commonDialogDismissCallback.dialogDismiss();
                        }
                    }
        });
        // Non-Activity contexts skip this block, so the window keeps the size, background and dim
        // that the theme gives it.
        if (context instanceof Activity) {
            Window window = getWindow();
            if (window != null) {
                // 此处可以设置dialog显示的位置
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                // 宽高设置
                params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * dialogPercentOfScreen);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // dimAmount runs from 0 (no dimming) to 1 (fully dark); 0.4 only partly darkens
                // what lies behind the dialog.
                params.dimAmount = 0.4f;
                window.setBackgroundDrawableResource(R.drawable.bke_alert_dialog_background);
                window.setAttributes(params);
            }
        }
    }

    /**
     * Both methods are called only from the button listeners set in initView, after cancel().
     */
    public interface CommonDialogClickCallback {
        void positiveButtonClick();

        void negativeButtonClick();
    }

    public CommonDialogClickCallback getCommonDialogClickCallback() {
        return commonDialogClickCallback;
    }

    /**
     * GONE removes the description from the layout as well as from sight, while VISIBLE restores
     * it.
     */
    public void hashDesc(boolean flag) {
        mDialogesc.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Unboxes its Boolean argument; only the false branch touches the margin, so showing the title
     * again after hiding it leaves the 28 dp margin in place.
     */
    public void hashTitle(Boolean hashTitle) {
        mTextView.setVisibility(hashTitle ? View.VISIBLE : View.GONE);

        // Without a title, push the description down from the top
        if(!hashTitle && mDialogesc != null){
            // The cast requires the description's direct parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDialogesc.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dp2px(getContext(), 28);
            mDialogesc.setLayoutParams(layoutParams);
        }
    }

    public void setCommonDialogClickCallback(CommonDialogClickCallback callback) {
        this.commonDialogClickCallback = callback;
    }

    public void setCommonDialogDismissCallback(CommonDialogDismissCallback callback) {
        this.commonDialogDismissCallback = callback;
    }

    /**
     * Plain text replaces any earlier description text; setSpannedMsg and
     * setSpannableStringBuilderMsg are the paths for markup or spans.
     */
    public CommonDialog setMsg(String s) {
        mDialogesc.setText(s);
        return this;
    }

    public CommonDialog setMsgId(int resId) {
        mDialogesc.setText(resId);
        return this;
    }

    /**
     * Text setters reveal the button and the shared button row; the color setters never change
     * visibility, so they should be paired with a text setter.
     */
    public CommonDialog setNegative(String s) {
        mBtnDialogCancel.setText(s);
        mBtnDialogCancel.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setNegativeBgColor(@ColorInt int color) {
        mBtnDialogCancel.setBackgroundColor(color);
        return this;
    }

    public CommonDialog setNegativeId(int resId) {
        mBtnDialogCancel.setText(resId);
        mBtnDialogCancel.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setNegativeTextColor(@ColorInt int color) {
        mBtnDialogCancel.setTextColor(color);
        return this;
    }

    public CommonDialog setPositive(String s) {
        mBtnDialogConfirm.setText(s);
        mBtnDialogConfirm.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setPositiveBgColor(@ColorInt int color) {
        mBtnDialogConfirm.setBackgroundColor(color);
        return this;
    }

    public CommonDialog setPositiveId(int resId) {
        mBtnDialogConfirm.setText(resId);
        mBtnDialogConfirm.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setPositiveTextColor(@ColorInt int color) {
        mBtnDialogConfirm.setTextColor(color);
        return this;
    }

    /**
     * Besides the styled text, this installs ClickableLinkMovementMethod on the description, so
     * touches on the text go through that movement method.
     */
    public CommonDialog setSpannableStringBuilderMsg(SpannableStringBuilder msg) {
        mDialogesc.setText(msg);
        mDialogesc.setMovementMethod(new ClickableLinkMovementMethod());
        return this;
    }

    public void setSpannedMsg(String msg) {
        // API 24 and up use FROM_HTML_MODE_COMPACT, which separates block elements with single
        // line breaks; older releases only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mDialogesc.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT));
        } else {
            mDialogesc.setText(Html.fromHtml(msg));
        }
    }

    public void setTitleGravity(int gravity) {
        mTextView.setGravity(gravity);
    }

    public CommonDialog setTitleId(int resId) {
        mTextView.setText(resId);
        return this;
    }

    public CommonDialog setTitleMsg(String str) {
        mTextView.setText(str);
        return this;
    }

    /**
     * Default insets are 20 dp left and right, 12 dp above the view and nothing below it.
     */
    public void setView(View view) {
        if (view == null) return;
        int padding = DisplayUtils.dp2px(getContext(), 20);
        int margin = DisplayUtils.dp2px(getContext(), 12);
        setView(view, padding, margin, padding, 0);
    }

    /**
     * Only one custom view is kept: any previous one is detached first, so the dialog_custom_view
     * id set below belongs to a single child and the button row's BELOW anchor is unambiguous.
     */
    public void setView(View view, int left, int top, int right, int bottom) {
        if (view == null) return;
        if (null != mView && null != mView.getParent()) {
            ((ViewGroup) mView.getParent()).removeView(mView);
            mView = null;
        }
        mView = view;
        // The custom view takes the description's place, so the description is hidden rather than
        // removed and can be shown again with hashDesc(true).
        hashDesc(false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(left, top, right, bottom);
        // Anchored under the title, which skips the hidden description.
        lp.addRule(RelativeLayout.BELOW, R.id.dialog_title);
        view.setId(R.id.dialog_custom_view);
        // The button row drops its old BELOW anchor and points at the custom view's id so the
        // buttons sit beneath it; a later replacement view receives the same id, so the anchor
        // stays valid.
        RelativeLayout.LayoutParams lpBtn = (RelativeLayout.LayoutParams) mBtnLayout.getLayoutParams();
        lpBtn.removeRule(RelativeLayout.BELOW);
        lpBtn.addRule(RelativeLayout.BELOW, R.id.dialog_custom_view);
        mBtnLayout.setLayoutParams(lpBtn);
        root.addView(view, lp);
    }

    /**
     * Invoked from the dismiss listener that initView installs.
     */
    public interface CommonDialogDismissCallback {
        void dialogDismiss();
    }

    /**
     * Collects content as strings or resource ids and applies it to a new CommonDialog in build;
     * the orientation has to be settled first because the constructor picks the layout.
     */
    public static class Builder {

        private String titleMsg;
        private String msg;
        private String spannedMsg;
        private SpannableStringBuilder ssbMsg;
        private String negative;
        private String positive;

        /**
         * -1 marks an unset id, and a set id takes precedence over the matching string field.
         */
        private int titleId = -1;
        private int msgId = -1;
        private int negativeId = -1;
        private int positiveId = -1;
        private boolean hasTitle = true;
        private boolean verticalBtn = false;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Default orientation rule, read at build time: vertical only when both buttons have text
         * and at least one trimmed label contains a space. For example negative "Not now" with
         * positive "OK" gives vertical, while "Cancel" with "OK" stays horizontal.
         */
        private IAdjustBtnOrientation orientation = new IAdjustBtnOrientation() {
            @Override
            public boolean isVertical() {
                boolean verticalBtn = false;
                if ((negativeId != -1 || !TextUtils.isEmpty(negative))
                        && (positiveId != -1 || !TextUtils.isEmpty(positive))) {
                    String negativeText = negativeId != -1 ? context.getString(negativeId) : negative;
                    verticalBtn = !TextUtils.isEmpty(negativeText) && negativeText.trim().contains(" ");
                    if (!verticalBtn) {
                        String positiveText = positiveId != -1 ? context.getString(positiveId) : positive;
                        verticalBtn = !TextUtils.isEmpty(positiveText) && positiveText.trim().contains(" ");
                    }
                }
                return verticalBtn;
            }
        };


        public CommonDialog build() {
            // A non-null orientation rule overwrites any value passed to verticalBtn;
            // setAdjustBtnOrientation(null) lets that value stand.
            if (null != orientation) {
                verticalBtn = orientation.isVertical();
            }
            // Theme id 0 makes Dialog use the default dialog theme.
            final CommonDialog commonDialog = new CommonDialog(context, 0, verticalBtn);

            if (titleId != -1) {
                commonDialog.setTitleId(titleId);
            } else if (!TextUtils.isEmpty(titleMsg)) {
                commonDialog.setTitleMsg(titleMsg);
            }

            // Description precedence is msgId, then msg, then spannedMsg, then ssbMsg; only the
            // first source that is present is applied.
            if (msgId != -1) {
                commonDialog.setMsgId(msgId);
            } else if (!TextUtils.isEmpty(msg)) {
                commonDialog.setMsg(msg);
            } else if (!TextUtils.isEmpty(spannedMsg)) {
                commonDialog.setSpannedMsg(spannedMsg);
            } else if (!TextUtils.isEmpty(ssbMsg)) {
                commonDialog.setSpannableStringBuilderMsg(ssbMsg);
            }

            // When both the id and the string are unset, the button is left as the layout inflated
            // it.
            if (negativeId != -1) {
                commonDialog.setNegativeId(negativeId);
            } else if (!TextUtils.isEmpty(negative)) {
                commonDialog.setNegative(negative);
            }

            if (positiveId != -1) {
                commonDialog.setPositiveId(positiveId);
            } else if (!TextUtils.isEmpty(positive)) {
                commonDialog.setPositive(positive);
            }
            // Runs whether or not a title was supplied, so setHasTitle(false) hides any title text
            // applied above and adds the 28 dp description margin.
            commonDialog.hashTitle(hasTitle);

            return commonDialog;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setMsgId(int msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder setNegative(String negative) {
            this.negative = negative;
            return this;
        }

        public Builder setNegativeId(int negativeId) {
            this.negativeId = negativeId;
            return this;
        }

        public Builder setPositive(String positive) {
            this.positive = positive;
            return this;
        }

        public Builder setPositiveId(int positiveId) {
            this.positiveId = positiveId;
            return this;
        }

        public Builder setSpannableStringBuilderMsg(SpannableStringBuilder ssbMsg) {
            this.ssbMsg = ssbMsg;
            return this;
        }

        public Builder setSpannedMsg(String msg) {
            this.spannedMsg = msg;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setTitleMsg(String titleMsg) {
            this.titleMsg = titleMsg;
            return this;
        }

        /**
         * Takes effect only when the orientation rule is null, because build otherwise overwrites
         * this value.
         */
        @Deprecated
        public Builder verticalBtn(boolean verticalBtn) {
            this.verticalBtn = verticalBtn;
            return this;
        }

        public Builder setHasTitle(boolean hasTitle) {
            this.hasTitle = hasTitle;
            return this;
        }

        /**
         * Passing null turns off automatic orientation, and build then uses the verticalBtn value
         * instead.
         */
        public Builder setAdjustBtnOrientation(IAdjustBtnOrientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public interface IAdjustBtnOrientation {
            boolean isVertical();
        }
    }
}

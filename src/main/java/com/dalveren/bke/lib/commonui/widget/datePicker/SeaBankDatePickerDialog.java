/*
 * Builds and shows a bottom-anchored date-picker dialog. The nested Builder holds defaults
 * (background, pixel sizes, button texts, a 1900 to 2100 year range and a callback that only
 * dismisses). Its create method constructs the dialog, whose constructor inflates the layout and
 * looks up the views, and then pushes every setting through the dialog's setters. Most setters
 * forward to the picker or a button view and do nothing while that view is null. The picker
 * reference is cleared on detach and looked up again in show, which also applies the stored
 * background once the window is showing. Button clicks go to the callback, which decides whether
 * to dismiss.
 */
package com.dalveren.bke.lib.commonui.widget.datePicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.core.content.res.ResourcesCompat;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

/**
 * Bottom-anchored dialog wrapping a SeaBankDatePicker with cancel and confirm buttons. Views are
 * looked up in the constructor, so every setter below works as soon as the instance exists, and
 * again each time a dismissed dialog is shown.
 */
public class SeaBankDatePickerDialog extends Dialog {

    /**
     * Looked up in initView and again in every show; it is null after the dialog leaves the
     * window, so code reading it must expect that.
     */
    public SeaBankDatePicker datePicker;
    public View dividerLine;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the picker reference is dropped, so every setter guarded by a null check on
        // datePicker is a no-op until show finds the picker again.
        datePicker = null;
    }

    private TextView cancelView;
    private TextView confirmView;
    private Drawable background;
    /**
     * Read when a button is clicked, so a callback set after creation still takes effect; while it
     * is null neither button does anything, not even dismiss.
     */
    public DatePickerCallback callback;
    // Dialog height as a fraction of the screen height
    public static float heightRatio = 0.45f;

    @Override
    public void show() {
        // A dismissed dialog has dropped its picker, so it is found again before showing.
        datePicker = findViewById(R.id.date_picker_view);
        super.show();

        // setDialogBackground only stores the drawable, so this is where a background set after
        // construction first reaches the window. The Builder's create is such a case, because
        // initView has already run in the constructor by the time the background is set.
        if (getWindow() != null && background != null) {
            getWindow().setBackgroundDrawable(background);
        }
    }

    /**
     * Forwards only while the picker is present; create calls this last with the Builder's range,
     * by default 1900 to 2100.
     */
    public void setYearRange(int startYear, int endYear) {
        if (datePicker != null) {
            datePicker.setYearRange(startYear, endYear);
        }
    }

    /**
     * The size is applied as raw pixels (COMPLEX_UNIT_PX), so callers pass already converted
     * values such as the Builder's sp2px results.
     */
    public void setCancelTextSize(int cancelTextSize) {
        if (cancelView != null) {
            cancelView.setTextSize(
                android.util.TypedValue.COMPLEX_UNIT_PX, cancelTextSize);
        }
    }

    public void setConfirmText(String confirmText) {
        if (confirmView != null) {
            confirmView.setText(confirmText);
        }
    }

    public void setConfirmTextSize(int confirmTextSize) {
        if (confirmView != null) {
            confirmView.setTextSize(
                android.util.TypedValue.COMPLEX_UNIT_PX, confirmTextSize);
        }
    }

    /**
     * Uses a fixed start of year 1900, month 1 for the given picker type.
     */
    public void setPickerType(int pickerType) {
        setPickerTypeAndDate(pickerType, 1900, 1);
    }

    public void setPickerTypeAndDate(int pickerType, int startYear, int startMonth) {
        if (datePicker != null) {
            datePicker.setPickerType(pickerType, startYear, startMonth);
        }
    }

    /**
     * A zero for either bound makes the call a no-op, so the epoch instant cannot serve as a
     * bound. Unlike the other setters there is no null check on datePicker, so this must only be
     * called while the picker is present.
     */
    public void setDateRange(long minTime, long maxTime) {
        if (minTime == 0 || maxTime == 0) {
            return;
        }
        datePicker.setDateRange(minTime, maxTime);

    }

    public void setDividerColor(int color) {
        if (dividerLine != null) {
            dividerLine.setBackgroundColor(color);
        }
    }

    public View getDividerLine() {
        return dividerLine;
    }

    /**
     * Runs from the constructor: inflates the layout, sizes the window and wires the buttons. The
     * height is a share of the display height, e.g. 2000 px * 0.45 = 900 px. Because heightRatio
     * is static and read only here, changing it affects just the dialogs created afterwards.
     */
    public void initView() {
        setContentView(R.layout.bke_dialog_datepicker);

        Window window = getWindow();

        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            Display display = ((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            lp.gravity = Gravity.BOTTOM;
            lp.height = (int) (dm.heightPixels * (heightRatio));
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            if (background != null) {
                window.setBackgroundDrawable(background);
            }
        }

        // The buttons are looked up and wired only when the picker view exists; otherwise
        // cancelView and confirmView stay null and the button text setters do nothing.
        datePicker = findViewById(R.id.date_picker_view);
        dividerLine = findViewById(R.id.line);
        if (datePicker != null) {
            cancelView = findViewById(R.id.cancel);
            confirmView = findViewById(R.id.confirm);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onCancel(SeaBankDatePickerDialog.this);
                    }
                }
            });
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Values are read from the picker at click time and passed in year, day,
                        // month order to match the callback signature, not year, month, day.
                        callback.onSelectDate(
                            datePicker.getCurrentYear(),
                            datePicker.getCurrentDay(),
                            datePicker.getCurrentMonth(),
                            SeaBankDatePickerDialog.this);
                    }
                }
            });
        }
    }

    /**
     * The divider's current layout params must be RelativeLayout.LayoutParams, or the cast throws
     * ClassCastException; the height is in pixels and the params are set again so the change is
     * applied.
     */
    public void setDividerHeight(int height) {
        if (dividerLine != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dividerLine
                .getLayoutParams();
            layoutParams.height = height;
            dividerLine.setLayoutParams(layoutParams);
        }
    }

    /**
     * Calls the picker's hideDayPicker; a no-op while the picker is null.
     */
    public void resetPicker() {
        if (datePicker != null) {
            datePicker.hideDayPicker();
        }
    }

    /**
     * Only stores the drawable; it reaches the window on the next show, or on a later initView
     * call.
     */
    public void setDialogBackground(Drawable background) {
        this.background = background;
    }

    public void setCallback(DatePickerCallback callback) {
        this.callback = callback;
    }

    /**
     * Calls the picker's hideMonthPicker; a no-op while the picker is null.
     */
    public void refreshPicker() {
        if (datePicker != null) {
            datePicker.hideMonthPicker();
        }
    }

    /**
     * Theme id 0 makes Dialog use the context's default dialog theme.
     */
    private SeaBankDatePickerDialog(@NonNull Context context) {
        this(context, 0);
    }

    public void setDate(int year, int month, int day) {
        if (datePicker != null) {
            datePicker.setCurrentDate(year, month, day);
        }
    }

    public void setCurrentTextSize(int currentTextSize) {
        if (datePicker != null) {
            datePicker.setCurrentTextSize(currentTextSize);
        }
    }

    /**
     * Calls the picker's hideYearPicker; a no-op while the picker is null.
     */
    public void scrollToCurrent() {
        if (datePicker != null) {
            datePicker.hideYearPicker();
        }
    }

    public void setCancelText(String cancel) {
        if (cancelView != null) {
            cancelView.setText(cancel);
        }
    }

    public void setInnerMargin(int margin) {
        if (datePicker != null) {
            datePicker.setInnerMargin(margin);
        }
    }

    public void setMonthValues(String[] monthValues) {
        if (datePicker != null) {
            datePicker.setMonthValue(monthValues);
        }
    }

    public void setOnValueChangeListener(
        @NonNull SeaBankDatePicker.DateChangeListener valueChangeListener) {
        if (datePicker != null) {
            datePicker.setOnValueChangeListener(valueChangeListener);
        }
    }

    public void setWheelTextSize(int wheelTextSize) {
        if (datePicker != null) {
            datePicker.setWheelTextSize(wheelTextSize);
        }
    }

    /**
     * Private, so instances come only from the Builder; because initView runs here, the views
     * already exist when create starts calling setters.
     */
    private SeaBankDatePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Collects settings and applies them in create. The field initializers read the application
     * and its resources through AppProxy, so that must be available whenever a Builder is
     * constructed.
     */
    public static class Builder {

        private Drawable background = ResourcesCompat.getDrawable(
            AppProxy.getInstance().getApplication().getResources(),
            R.drawable.bke_bg_dialog_seabank_datepicker,
            null);

        /**
         * Defaults are converted to pixels up front (14 dp margin, 1 dp divider, and the sp text
         * sizes below), because the dialog setters take pixels.
         */
        private int innerMargin = DisplayUtils.dp2px(
            AppProxy.getInstance().getApplication(), 14);

        private int dividerLineHeight = DisplayUtils.dp2px(AppProxy.getInstance().getApplication(), 1);

        private int dividerLineColor = Color.GRAY;

        private int themeId = 0;

        private int startYear = 1900;

        private int endYear = 2100;

        private SeaBankDatePicker.DateChangeListener valueChangeListener = null;

        private int currentTextSize = DisplayUtils.sp2px(22);

        private int wheelTextSize = DisplayUtils.sp2px(20);

        private int cancelTextSize = DisplayUtils.sp2px(20);

        private int confirmTextSize = DisplayUtils.sp2px(20);

        private String confirmText = "Done";

        private String cancelText = "Cancel";

        /**
         * Default callback that only dismisses, for both buttons; a replacement callback has to
         * dismiss the dialog itself if that is wanted.
         */
        private DatePickerCallback callback = new DatePickerCallback() {
            @Override
            public void onCancel(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSelectDate(String year, String day, String month, Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setConfirmTextSize(
            @Px int confirmTextSize) {
            this.confirmTextSize = confirmTextSize;
            return this;
        }

        public Builder setCurrentTextSize(int currentTextSize) {
            this.currentTextSize = currentTextSize;
            return this;
        }

        public Builder setEndYear(int endYear) {
            this.endYear = endYear;
            return this;
        }

        public Builder setInnerMargin(int innerMargin) {
            this.innerMargin = innerMargin;
            return this;
        }

        public Builder setOnValueChangeListener(
            SeaBankDatePicker.DateChangeListener valueChangeListener) {

            this.valueChangeListener = valueChangeListener;
            return this;
        }

        public Builder setStartYear(int startYear) {
            this.startYear = startYear;
            return this;
        }

        /**
         * Each call builds a new dialog from the current settings, so one Builder can create
         * several. Background, listener and callback are applied only when non-null, so a Builder
         * given a null callback yields a dialog whose buttons do nothing.
         */
        public SeaBankDatePickerDialog create(Context context) {
            SeaBankDatePickerDialog dialog = new SeaBankDatePickerDialog(context, themeId);
            if (background != null) {
                dialog.setDialogBackground(background);
            }
            if (valueChangeListener != null) {
                dialog.setOnValueChangeListener(valueChangeListener);
            }
            dialog.setInnerMargin(innerMargin);
            dialog.setCurrentTextSize(currentTextSize);
            dialog.setWheelTextSize(wheelTextSize);
            dialog.setCancelText(cancelText);
            dialog.setConfirmText(confirmText);
            dialog.setConfirmTextSize(confirmTextSize);
            dialog.setCancelTextSize(cancelTextSize);
            if (callback != null) {
                dialog.setCallback(callback);
            }
            dialog.setDividerColor(dividerLineColor);
            dialog.setDividerHeight(dividerLineHeight);
            dialog.setYearRange(startYear, endYear);
            return dialog;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setThemeId(int themeId) {
            this.themeId = themeId;
            return this;
        }

        public Builder setWheelTextSize(
            int wheelTextSize) {

            this.wheelTextSize = wheelTextSize;
            return this;
        }

        public Builder setCallback(
            DatePickerCallback callback) {

            this.callback = callback;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setDividerLineColor(int dividerLineColor) {
            this.dividerLineColor = dividerLineColor;
            return this;
        }

        public Builder setDividerLineHeight(int dividerLineHeight) {
            this.dividerLineHeight = dividerLineHeight;
            return this;
        }

        public Builder setCancelTextSize(
            @Px int cancelTextSize) {
            this.cancelTextSize = cancelTextSize;
            return this;
        }
    }

    /**
     * Both methods receive the dialog, and dismissing it is left to the implementation.
     */
    public interface DatePickerCallback {

        void onCancel(Dialog dialog);

        void onSelectDate(String year, String day, String month, Dialog dialog);
    }
}

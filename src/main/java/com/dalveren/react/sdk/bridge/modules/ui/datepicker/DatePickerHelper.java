package com.dalveren.react.sdk.bridge.modules.ui.datepicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.DatePickerOption;
import com.dalveren.react.sdk.bridge.protocol.TimePickerOption;

import java.util.Calendar;

/**
 * Shows the system date and time pickers. The promise gets the picked moment in seconds (action
 * 1), or action 0 when the picker was cancelled.
 */
public class DatePickerHelper extends ReactBaseModuleHelper {

    /**
     * What a picker answers.
     */
    public static class PickerResult {
        public final int action;
        public final long timestamp;

        PickerResult(int action, long timestamp) {
            this.action = action;
            this.timestamp = timestamp;
        }
    }

    public void showDatePicker(Activity activity, DatePickerOption option, PromiseResolver<PickerResult> promise) {
        if (activity == null || option == null) {
            return;
        }
        final Calendar calendar = Calendar.getInstance();
        if (option.getInitialDate() > 0) {
            calendar.setTimeInMillis(option.getInitialDate() * 1000);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            calendar.set(year, month, day);
            promise.resolve(new PickerResult(1, calendar.getTimeInMillis() / 1000));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (option.getMinDate() > 0) {
            dialog.getDatePicker().setMinDate(option.getMinDate() * 1000);
        }
        if (option.getMaxDate() > 0) {
            dialog.getDatePicker().setMaxDate(option.getMaxDate() * 1000);
        }
        dialog.setOnCancelListener(d -> promise.resolve(new PickerResult(0, 0)));
        dialog.show();
    }

    /** timeFormat 24 shows a 24-hour clock. */
    public void showTimePicker(Activity activity, TimePickerOption option, PromiseResolver<PickerResult> promise) {
        if (activity == null || option == null) {
            return;
        }
        final Calendar calendar = Calendar.getInstance();
        if (option.getInitialTime() > 0) {
            calendar.setTimeInMillis(option.getTimestamp());
        }
        TimePickerDialog dialog = new TimePickerDialog(activity, (view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            promise.resolve(new PickerResult(1, calendar.getTimeInMillis() / 1000));
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), option.getTimeFormat() == 24);
        dialog.setOnCancelListener(d -> promise.resolve(new PickerResult(0, 0)));
        dialog.show();
    }
}

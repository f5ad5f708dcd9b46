package com.dalveren.bke.biz.base.util;

import android.app.Activity;
import android.content.Context;

import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Helpers for the date-of-birth pickers: building the picker, reading calendar fields and the
 * month names shown in it.
 */
public final class DatePickerHelper {

    private DatePickerHelper() {
    }

    public static SeaBankDatePickerDialog buildPicker(Activity activity,
                                                      SeaBankDatePickerDialog.DatePickerCallback callback) {
        return new SeaBankDatePickerDialog.Builder().setCallback(callback).create(activity);
    }

    /**
     * The calendar's field, or defaultValue without a calendar.
     */
    public static int getCalendarField(Calendar calendar, int field, int defaultValue) {
        return calendar == null ? defaultValue : calendar.get(field);
    }

    /**
     * The twelve short month names in the context's language, January first.
     */
    public static ArrayList<String> getMonthNames(Context context) {
        String[] months = DateFormatSymbols.getInstance(
                context.getResources().getConfiguration().getLocales().get(0)).getShortMonths();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            names.add(months[i]);
        }
        return names;
    }
}

/*
 * Supplies a dialog builder for the React Native date picker that takes over spinner-mode requests
 * and shows a wheel-style date dialog instead. The dialog's start year, end year and initial date
 * come from millisecond values in the request arguments, where zero means unset. Picking a date
 * resolves the promise with the action plus year, zero-based month and day; cancelling resolves it
 * with the dismissed action, and both then close the dialog.
 */
package com.dalveren.bke.lib.react;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.dalveren.bke.biz.base.R;
import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.bke.lib.compactmodule.rn.datepicker.DatePickerDialogFragment;
import com.dalveren.bke.lib.compactmodule.rn.datepicker.DatePickerMode;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SeaBankDatePickerHelper {

    private static final String TAG = "SeaBankDatePickerHelper";
    private static final String ARG_MINDATE = "minDate";
    private static final String ARG_MAXDATE = "maxDate";
    private static final String ARG_DATE = "date";
    private static final String ARG_MODE = "mode";
    private static final String ACTION_DATE_SET = "dateSetAction";
    private static final String ACTION_DISMISSED = "dismissedAction";

    public static DatePickerDialogFragment.IDatePickerDialogBuilder createDialogBuilder(ReactContext reactContext) {
        return new DatePickerDialogFragment.IDatePickerDialogBuilder() {
            @Override
            public boolean onIntercept(Bundle bundle) {
                // Case-insensitive match on the mode argument; a missing mode reads as an empty
                // string, so only spinner requests are taken over.
                return DatePickerMode.SPINNER.name().equals(bundle.getString(ARG_MODE, "").toUpperCase(Locale.US));
            }

            @Override
            public Dialog buildDialog(Bundle args, Activity activity, final Promise promise) {
                // Bundle.getLong yields 0 for a missing key, and 0 is treated below as not given.
                long date = args.getLong(ARG_DATE);
                long minDate = args.getLong(ARG_MINDATE);
                long maxDate = args.getLong(ARG_MAXDATE);

                final Calendar c = Calendar.getInstance();
                SeaBankDatePickerDialog.Builder builder = new SeaBankDatePickerDialog.Builder();
                // All sizes are given in dp and converted to pixels against the application's
                // display metrics.
                builder.setInnerMargin(dip2px(36))
                        .setDividerLineColor(reactContext.getResources().getColor(R.color.bke_line))
                        .setDividerLineHeight(dip2px(0.5f))
                        .setCurrentTextSize(dip2px(18))
                        .setWheelTextSize(dip2px(16))
                        .setConfirmTextSize(dip2px(16))
                        .setCancelTextSize(dip2px(16))
                        .setConfirmText(reactContext.getResources().getString(R.string.bke_btn_done))
                        .setCancelText(reactContext.getResources().getString(R.string.bke_bt_cancel))
                        .setCallback(new SeaBankDatePickerDialog.DatePickerCallback() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                WritableMap writableMap = new WritableNativeMap();
                                writableMap.putString("action", ACTION_DISMISSED);
                                promise.resolve(writableMap);
                                dialog.dismiss();
                            }

                            @Override
                            public void onSelectDate(String year, String dayOfMonth, String month, Dialog dialog) {
                                WritableMap writableMap = new WritableNativeMap();
                                writableMap.putString("action", ACTION_DATE_SET);
                                writableMap.putInt("year", Integer.parseInt(year));
                                // The dialog reports the month as a short English name; monthMap
                                // turns it into a zero-based number, so "Mar" gives 2. A name
                                // missing from the map unboxes null and throws.
                                writableMap.putInt("month", monthMap.get(month));
                                writableMap.putInt("day", Integer.parseInt(dayOfMonth));
                                promise.resolve(writableMap);
                                dialog.dismiss();
                            }
                        });
                SLog.verbose(TAG, "minDate is " + minDate + ", maxDate is " + maxDate + ", date is " + date);
                // Only the year of each bound is used, so a minDate in June 2020 still allows all
                // of 2020; the same Calendar is reused for each conversion.
                if (minDate != 0) {
                    c.setTimeInMillis(minDate);
                    builder.setStartYear(c.get(Calendar.YEAR));
                }
                if (maxDate != 0) {
                    c.setTimeInMillis(maxDate);
                    builder.setEndYear(c.get(Calendar.YEAR));
                }
                // A null activity falls back to the app's current one.
                if (activity == null) {
                    activity = AppManager.getInstance().getCurrentActivity();
                }
                SeaBankDatePickerDialog dialog = builder.create(activity);
                // A zero date shows today. The dialog takes a one-based month, so March
                // (Calendar.MONTH 2) is passed as 3, while the result map goes back to zero-based.
                c.setTimeInMillis(date != 0 ? date : System.currentTimeMillis());
                dialog.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                return dialog;
            }
        };
    }

    /**
     * Converts against the application obtained from AppProxy rather than the React context.
     */
    private static int dip2px(float dip) {
        return DisplayUtils.dp2px(AppProxy.getInstance().getApplication(), dip);
    }

    /**
     * Keys must match the month names the dialog passes to onSelectDate; values follow Calendar's
     * zero-based months.
     */
    private static final Map<String, Integer> monthMap = new HashMap<>();

    static {
        monthMap.put("Jan", 0);
        monthMap.put("Feb", 1);
        monthMap.put("Mar", 2);
        monthMap.put("Apr", 3);
        monthMap.put("May", 4);
        monthMap.put("Jun", 5);
        monthMap.put("Jul", 6);
        monthMap.put("Aug", 7);
        monthMap.put("Sep", 8);
        monthMap.put("Oct", 9);
        monthMap.put("Nov", 10);
        monthMap.put("Dec", 11);
    }
}

package com.dalveren.bke.lib.compactmodule.rn.datepicker;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * "DatePickerAndroid": opens a date picker with the options {date, minDate, maxDate, mode}, made by
 * the host's builder when it intercepts them.
 */
public class DatePickerDialogModule extends ReactContextBaseJavaModule {

    public static final String NAME = "DatePickerAndroid";
    private static final String FRAGMENT_TAG = "DatePickerAndroid";

    private final DatePickerDialogFragment.IDatePickerDialogBuilder mBuilder;

    public DatePickerDialogModule(ReactApplicationContext reactContext,
                                  DatePickerDialogFragment.IDatePickerDialogBuilder builder) {
        super(reactContext);
        mBuilder = builder;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void open(final ReadableMap options, final Promise promise) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("E_NO_ACTIVITY", "Tried to open a DatePicker dialog while not attached to an Activity");
            return;
        }
        final Bundle args = new Bundle();
        if (options != null) {
            for (String key : new String[] {"date", "minDate", "maxDate"}) {
                if (options.hasKey(key) && !options.isNull(key)) {
                    args.putLong(key, (long) options.getDouble(key));
                }
            }
            if (options.hasKey("mode") && !options.isNull("mode")) {
                args.putString("mode", options.getString("mode"));
            }
        }
        UiThreadUtil.runOnUiThread(() -> {
            if (activity instanceof FragmentActivity) {
                DatePickerDialogFragment fragment = new DatePickerDialogFragment();
                fragment.setArguments(args);
                fragment.init(mBuilder, promise);
                fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), FRAGMENT_TAG);
            } else {
                DatePickerDialogFragment.createDialog(args, activity, mBuilder, promise).show();
            }
        });
    }
}

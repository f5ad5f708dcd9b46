/*
 * Exposes date and time pickers to JavaScript as the GADatePicker native module. Both bridge
 * methods switch to the UI thread and act only when isMatchingReactTag accepts the caller's tag.
 * They decode the JSON option string with Gson and pass it to the DatePickerHelper from
 * initHelper, together with the current activity and a PromiseResolver wrapping the JS promise.
 */
package com.dalveren.react.sdk.bridge.modules.ui.datepicker;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseLifecycleModule;
import com.dalveren.react.sdk.bridge.protocol.DatePickerOption;
import com.dalveren.react.sdk.bridge.protocol.TimePickerOption;
import com.dalveren.react.sdk.util.GsonUtil;

@ReactModule(name = DatePickerModule.NAME)
public class DatePickerModule extends ReactBaseLifecycleModule<DatePickerHelper> {

    public static final String NAME = "GADatePicker";

    public DatePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void show(final int reactTag, final String option, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the tag check fails or no helper exists, nothing in this method resolves or
                // rejects the promise.
                if (isMatchingReactTag(reactTag)) {
                    // Parsing runs inside the UI runnable, so malformed JSON makes Gson throw
                    // JsonSyntaxException on the UI thread rather than on the calling thread.
                    DatePickerOption datePickerOption = GsonUtil.GSON.fromJson(option, DatePickerOption.class);
                    if (getHelper() != null) {
                        getHelper().showDatePicker(getCurrentActivity(), datePickerOption, new PromiseResolver(promise));
                    }
                }
            }
        });

    }

    @ReactMethod
    public void showTimePicker(final int reactTag, final String option, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(reactTag)) {
                    // This follows the same flow as show, but the option is decoded as a
                    // TimePickerOption and sent to the helper's time picker.
                    TimePickerOption timePickerOption = GsonUtil.GSON.fromJson(option, TimePickerOption.class);
                    if (getHelper() != null) {
                        getHelper().showTimePicker(getCurrentActivity(), timePickerOption, new PromiseResolver(promise));
                    }
                }
            }
        });
    }

    @Override
    public DatePickerHelper initHelper(IReactHost reactHost) {
        // The helper needs no host state, so the reactHost argument is ignored.
        return new DatePickerHelper();
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

}

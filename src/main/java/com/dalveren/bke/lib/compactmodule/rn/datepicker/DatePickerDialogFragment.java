package com.dalveren.bke.lib.compactmodule.rn.datepicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Calendar;

/**
 * The date picker opened from React. Its arguments are "date", "minDate", "maxDate" (millis, 0 for
 * none) and "mode"; a builder that intercepts the arguments makes the dialog, else the system
 * calendar picker is used. The promise gets {action: "dateSetAction", year, month, day} or
 * {action: "dismissedAction"}.
 */
public class DatePickerDialogFragment extends DialogFragment {

    /**
     * Makes the host app's own picker dialog for the arguments it intercepts.
     */
    public interface IDatePickerDialogBuilder {
        boolean onIntercept(Bundle bundle);

        Dialog buildDialog(Bundle args, Activity activity, Promise promise);
    }

    static final String ACTION_DATE_SET = "dateSetAction";
    static final String ACTION_DISMISSED = "dismissedAction";

    private IDatePickerDialogBuilder mBuilder;
    private Promise mPromise;

    void init(IDatePickerDialogBuilder builder, Promise promise) {
        mBuilder = builder;
        mPromise = promise;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(requireArguments(), getActivity(), mBuilder, mPromise);
    }

    static Dialog createDialog(Bundle args, Activity activity, IDatePickerDialogBuilder builder, Promise promise) {
        if (builder != null && builder.onIntercept(args)) {
            return builder.buildDialog(args, activity, promise);
        }
        Calendar c = Calendar.getInstance();
        if (args.getLong("date") != 0) {
            c.setTimeInMillis(args.getLong("date"));
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            WritableMap result = new WritableNativeMap();
            result.putString("action", ACTION_DATE_SET);
            result.putInt("year", year);
            result.putInt("month", month);
            result.putInt("day", day);
            if (promise != null) {
                promise.resolve(result);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (args.getLong("minDate") != 0) {
            dialog.getDatePicker().setMinDate(args.getLong("minDate"));
        }
        if (args.getLong("maxDate") != 0) {
            dialog.getDatePicker().setMaxDate(args.getLong("maxDate"));
        }
        dialog.setOnCancelListener(d -> resolveDismissed(promise));
        return dialog;
    }

    static void resolveDismissed(Promise promise) {
        WritableMap result = new WritableNativeMap();
        result.putString("action", ACTION_DISMISSED);
        promise.resolve(result);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mPromise != null && !(mBuilder != null && mBuilder.onIntercept(requireArguments()))) {
            resolveDismissed(mPromise);
        }
    }
}

/*
 * Displays a form for a NIK number and a date of birth, and reports both to a callback when the
 * confirm button is pressed. The constructor inflates the binding and finds an activity, from the
 * React context or else from AppManager. It then hands the binding to a registry-provided
 * IDBNikDobView, or falls back to its own initUi(). In the fallback, a date picker fills the date
 * as dd-MM-yyyy. The button is enabled only while the number has the configured length and a date
 * is present. A click sends the number and the date, reordered to yyyyMMdd, to the callback.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.nikdob;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.base.util.DatePickerHelper;
import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.user_common.databinding.NikDobVerifyBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DBNikDobVerifyView extends DBBaseView implements SeabankClickListener {

    private static final String TAG = "DBNikDobVerifyView";
    private final NikDobVerifyBinding binding;
    private final Activity mActivity;
    private Callback callback;

    /**
     * If the registry supplies an implementation, it alone sets up the UI, and none of the
     * listeners in initUi() are attached.
     */
    private IDBNikDobView idbNikDobViewImpl = ServiceRegistry.getInstance().get(IDBNikDobView.class);

    public DBNikDobVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DBNikDobVerifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = NikDobVerifyBinding.inflate(LayoutInflater.from(getContext()));
        if (context instanceof ThemedReactContext) {
            AdapterCore.getLogHandler().info(TAG, "context is ThemedReactContext");
            // mActivity can end up null; that is only logged. It is later used for the month names
            // and as the dialog's host.
            mActivity = ((ThemedReactContext) context).getCurrentActivity();
        } else {
            mActivity = AppManager.getInstance().getCurrentActivity();
        }

        if (mActivity == null) {
            AdapterCore.getLogHandler().warn(TAG, "currentActivity is null");
        }

        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);

        if (idbNikDobViewImpl != null) {
            idbNikDobViewImpl.initUi(binding);
        } else {
            initUi();
        }

    }

    /**
     * The length must equal the resource value exactly, so text that is too short or too long
     * keeps the button disabled; an empty date also disables it.
     */
    private boolean checkNikAndDobStatus() {
        return binding.etVerifyNikNumber.getText().length() == getContext().getResources().getInteger(R.integer.bke_nik_number_length_max) && !TextUtils.isEmpty(binding.tvVerifyDobDate.getText());
    }

    private void initUi() {

        // Found through this view's hierarchy, because the binding root was added as a child in
        // the constructor.
        RelativeLayout rlVerifyDobSelectDate = findViewById(R.id.rl_verify_dob_select_date);
        rlVerifyDobSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps each displayed month name to its zero-based index, so the picker's returned
                // name can be turned back into a number. A null list skips the loop and then
                // returns without showing the dialog.
                Map<String, Integer> monthMap = new HashMap<>();
                ArrayList<String> monthNames = DatePickerHelper.getMonthNames(mActivity);
                for (int i = 0; monthNames != null && i < monthNames.size(); i++) {
                    monthMap.put(monthNames.get(i), i);
                }

                if (monthNames == null) {
                    AdapterCore.getLogHandler().info(TAG, "get months is null ~");
                    return;
                }

                // The current date text is passed in as the picker's starting value.
                DialogUtils.showDatePickerDialog(mActivity, binding.tvVerifyDobDate.getText().toString(), monthNames.toArray(new String[0]), new SeaBankDatePickerDialog.DatePickerCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSelectDate(String year, String day, String month, Dialog dialog) {

                        AdapterCore.getLogHandler().info(TAG, "year is " + year + ", month is " + month);
                        // The zero-based index becomes a calendar month: the third name, index 2,
                        // gives 3.
                        int realMonth = monthMap.get(month) + 1;

                        // The day and month are padded to two digits and the year is appended,
                        // giving dd-MM-yyyy; for example, day 5 and month 3 become "05-03-" plus
                        // the year.
                        String dateText = DialogUtils.formatTwoDigits(Integer.parseInt(day)) + "-"
                                + DialogUtils.formatTwoDigits(realMonth) + "-" + year;

                        binding.tvVerifyDobDate.setText(dateText);

                        // The button state is re-checked here because choosing a date can complete
                        // the form.
                        binding.btnVerifyNikdob.setEnabled(checkNikAndDobStatus());
                        dialog.dismiss();
                    }
                });
            }
        });
        binding.etVerifyNikNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-checked after every edit, so the button follows the number's length as the
                // user types.
                binding.btnVerifyNikdob.setEnabled(checkNikAndDobStatus());
            }
        });

        binding.btnVerifyNikdob.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeabankClick(v);
            }
        });
    }

    /**
     * Reverses the three dash-separated parts, turning dd-MM-yyyy into yyyyMMdd with no
     * separators. Empty input, or text that does not split into exactly three parts, yields "".
     */
    public String handleDobFormat(String dobDate) {
        if (TextUtils.isEmpty(dobDate)) {
            AdapterCore.getLogHandler().warn(TAG, "handleDobFormat dobDate is null ~");
            return "";
        }

        String date = "";

        String[] split = dobDate.split("-");
        if (split.length == 3) {
            date = split[2] + split[1] + split[0];
        }

        return date;
    }

    @Override
    public void onSeabankClick(View v) {
        // Only the confirm button's id triggers the callback, and nothing happens until a callback
        // is set.
        if (v.getId() == R.id.btn_verify_nikdob && callback != null) {
            callback.onNext(DBNikDobVerifyView.this, binding.etVerifyNikNumber.getText().toString(),
                    handleDobFormat(binding.tvVerifyDobDate.getText().toString()));

        }
    }

    /**
     * A null argument is ignored, so an earlier callback stays in place.
     */
    public void setCallback(Callback callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    /**
     * Receives this view, the raw number text, and the date already converted by
     * handleDobFormat().
     */
    public interface Callback {
        void onNext(DBNikDobVerifyView view, String mineId, String dob);
    }
}

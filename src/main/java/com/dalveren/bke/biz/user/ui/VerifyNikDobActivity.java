/*
 * Runs the NIK plus date-of-birth check screen: the view model is filled from the extras, and
 * continue is enabled only while checkNikAndDobStatus holds. That check runs again on each NIK
 * change and each date pick. Dates are picked in a dialog and shown as day-month-year. A debounced
 * continue click sends the trimmed NIK and the formatDobForApi result to startVerifyNikAndDob.
 * Results appear through DialogUtils.showAlertDialog.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.base.util.DatePickerHelper;
import com.dalveren.bke.biz.user.user_common.BindingIds;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.user_common.databinding.ActivityVerifyNikdobBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/user/nikdob")
public class VerifyNikDobActivity extends MvvmActivity<ActivityVerifyNikdobBinding, VerifyNikDobViewModel> implements SeabankClickListener {

    private final static String TAG = "VerifyNikDobActivity";

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_verify_nikdob;
    }

    @Override
    public int getVariableId() {
        return BindingIds.BR_VIEW_MODEL;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Runs before the observers and click handlers that read viewModel.nikNum and events.
        viewModel.initData(getIntent().getExtras());

        initInputContainer();

        RelativeLayout dateSelectLayout = findViewById(R.id.rl_dob_select_date);
        dateSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on each tap, from month name to zero-based position, so the picked name
                // maps back to a number.
                Map<String, Integer> dateIndexMap = new HashMap<>();
                ArrayList<String> list = DatePickerHelper.getMonthNames(VerifyNikDobActivity.this);
                for (int i = 0; list != null && i < list.size(); i++) {
                    dateIndexMap.put(list.get(i), i);
                }
                DialogUtils.showDatePickerDialog(VerifyNikDobActivity.this,
                        binding.dobDateText.getText().toString(), list.toArray(new String[0]),
                        new SeaBankDatePickerDialog.DatePickerCallback() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onSelectDate(String year, String day, String month, Dialog dialog) {
                                AdapterCore.getLogHandler().debug(TAG, "year is " + year + ", month is " + month);
                                // For example, the third month name gives index 2 and monthNum 3.
                                // Day "7" and year "1990" then give formatTwoDigits(7) + "-" +
                                // formatTwoDigits(3) + "-1990".
                                int index = dateIndexMap.get(month);
                                int monthNum = index + 1;
                                String date = DialogUtils.formatTwoDigits(Integer.parseInt(day)) + "-" +
                                        DialogUtils.formatTwoDigits(monthNum) + "-" + year;
                                binding.dobDateText.setText(date);
                                binding.dobDateHintText.setVisibility(View.VISIBLE);
                                // Checks both fields, because picking a date alone does not enable
                                // continue when the NIK is short.
                                binding.continueButton.setEnabled(checkNikAndDobStatus());
                                dialog.dismiss();
                            }
                        });
            }
        });
    }


    @Override
    public void onSeabankClick(View v) {
        if (v.getId() == R.id.btn_continue_nikdob_verify) {
            String dateStr = viewModel.formatDobForApi(binding.dobDateText.getText().toString());
            // The NIK is trimmed before it is submitted.
            viewModel.startVerifyNikAndDob(VerifyNikDobActivity.this, viewModel.nikNum.get().trim(), dateStr);
        }
    }


    /**
     * 实现SeabankClickListener后，必须的实现的方法
     */
    @Override
    public void onClick(View view) {
        ClickDebouncer.handleClick(this, view);
    }

    private void initInputContainer() {
        // Each NIK change checks again whether continue may be enabled.
        viewModel.events.nikNumChanged.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.continueButton.setEnabled(checkNikAndDobStatus());
            }
        });

        viewModel.events.dobResult.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                String msg = bundle.getString("msg");
                String title = bundle.getString("title");
                // Passes null as the dialog's last argument. The screen stays open after the
                // result is shown.
                DialogUtils.showAlertDialog(VerifyNikDobActivity.this, title, msg, null);
            }
        });
    }


    /**
     * True only when the untrimmed NIK length equals the bke_nik_number_length_max resource and a
     * date is shown. For example, with a limit L, a NIK of L-1 characters keeps continue disabled.
     * nikNum.get() must not be null.
     */
    private boolean checkNikAndDobStatus() {
        return viewModel.nikNum.get().length() == getApplication().getResources()
                    .getInteger(R.integer.bke_nik_number_length_max) && !TextUtils.isEmpty(binding.dobDateText.getText());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The begin and end markers wrap the super call so the base create work is measured.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(bundle);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

}

/*
 * Screen offering a call to customer service. The call button asks the view model to place the
 * call. When the CALL_PHONE request it makes is granted, the result callback dials the number from
 * the string resource. Each lifecycle callback is wrapped in ActivityLifecycleManager begin and
 * end calls, and the toolbar back press is also tracked.
 */
package com.dalveren.bke.biz.user.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_facial.BindingVariables;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.user_facial.databinding.CustomerServiceCallBinding;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;

@Route(path = "/user/facial_call")
public class CustomerServiceCallActivity extends MvvmActivity<CustomerServiceCallBinding, CustomerServiceCallViewModel>
        implements SeabankClickListener{
    private static final String TAG = "CustomerServiceCallActivity";

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_customer_service_call;
    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setTitle(R.string.bke_title_activity_customer_service);
        // Records the page view once per content setup, which runs again if the activity is
        // recreated.
        viewModel.trackViewEvent();
    }

    @Override
    public void onSeabankClick(View v) {
        if (v.getId() == R.id.btn_call_now) {
            // Only btn_call_now is handled; clicks on any other view are ignored.
            viewModel.callCustomerService(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is placed once the CALL_PHONE request made by the view model is granted.
        if (requestCode == CustomerServiceCallViewModel.REQUEST_CODE_CALL_PHONE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only grantResults[0] is read. An empty array, as returned for a cancelled request,
            // or a denial skips dialing, and the user must press the button again.
            viewModel.dialPhone(this, getString(R.string.bke_field_customer_service_phone));
        }
    }

    @Override
    public void onToolbarBackPressed() {
        super.onToolbarBackPressed();
        // Tracking runs after the base back handling, so the click is recorded even though the
        // screen is already closing.
        viewModel.trackBackClick();
    }

    @Override
    public void onClick(View view) {
        ClickDebouncer.handleClick(this,view);
    }

    @Override
    public void onCreate(Bundle outState) {
        // Each lifecycle override places the super call between the manager's begin and end
        // markers, so only the base work is measured.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(outState);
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

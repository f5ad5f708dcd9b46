/*
 * Screen that starts facial verification. It loads the view model from intent extras and lets an
 * optional registry-supplied implementation take over the layout. Otherwise it fills the guidance
 * text and adjusts the layout by step. The begin button checks camera permission, then calls
 * viewModel.begin directly, after a system request, or when the implementation shows its own
 * dialog. Each lifecycle callback is wrapped in ActivityLifecycleManager begin and end calls, and
 * onResume also refreshes the view model.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_facial.BindingVariables;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.user_facial.databinding.CustomerServiceBeginBinding;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceBeginViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;

@Route(path = "/user/facialpage")
public class CustomerServiceBeginActivity extends MvvmActivity<CustomerServiceBeginBinding, CustomerServiceBeginViewModel> implements SeabankClickListener {
    private static final String TAG = "CustomerServiceBeginActivity";
    private TipsDialog dialog;
    @Nullable
    private final ICustomerServiceBeginActivity customerServiceBeginImpl;

    public CustomerServiceBeginActivity() {
        customerServiceBeginImpl = ServiceRegistry.getInstance().get(ICustomerServiceBeginActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_customer_service_begin;
    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setTitle(getResources().getString(R.string.bke_title_facial_verification_desc));
        // Runs first because getData, getScene and getStep, read below, depend on the extras
        // loaded here.
        viewModel.initData(getIntent().getExtras());
        initDialog(this);

        IPortalActivity customerServiceBeginImpl = this.customerServiceBeginImpl;
        if (customerServiceBeginImpl != null) {
            // A true result means the implementation has built the screen itself. The default
            // guidance text and the step layout are then skipped, while the view event and the
            // binding hook still run before returning.
            if (customerServiceBeginImpl.updateUI(this, binding, viewModel, viewModel.getData())){
                viewModel.trackViewEvent();
                this.customerServiceBeginImpl.initActivityBinding(this, viewModel, binding);
                return;
            }
        }
        // Only scenes other than HELPCENTER_FACIALVERIFICATION get the HTML guidance text; that
        // scene keeps whatever the layout already shows.
        if (!"HELPCENTER_FACIALVERIFICATION".equals(viewModel.getScene())) {
            String content = getResources().getString(R.string.bke_description_facial_verification_guidance);
            // The flag overload of Html.fromHtml needs API 24 (N); older devices fall back to the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvCustomerServiceDesc.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                binding.tvCustomerServiceDesc.setText(Html.fromHtml(content));
            }
        }
        changeUIByStep();
        viewModel.trackViewEvent();
        if (this.customerServiceBeginImpl != null) {
            this.customerServiceBeginImpl.initActivityBinding(this, viewModel, binding);
        }
    }

    /**
     * Changes the layout only for steps BSOFV, BPFV and BPWFV and only when no user is logged in.
     * In that case the toolbar title is cleared and shown instead in specialSceneTitle. The
     * description block gets 28 dp top and 20 dp side margins, and the text gets 8 dp top. Every
     * other case only logs the step.
     */
    private void changeUIByStep() {
        if("BSOFV".equals(viewModel.getStep())
                || "BPFV".equals(viewModel.getStep())
        || "BPWFV".equals(viewModel.getStep())){
            // Assumes the registry always returns an IUserManager, since the result is used
            // without a null check.
            if(!ServiceRegistry.getInstance().get(IUserManager.class).isLogin()){

                setTitle("");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlCustomerServiceDesc.getLayoutParams();
                params.topMargin = DisplayUtils.dp2px(28.0F);
                params.leftMargin = DisplayUtils.dp2px(20.0F);
                params.rightMargin = DisplayUtils.dp2px(20.0F);
                binding.rlCustomerServiceDesc.setLayoutParams(params);

                binding.specialSceneTitle.setVisibility(View.VISIBLE);
                binding.specialSceneTitle.setText(R.string.bke_title_facial_verification_desc);

                RelativeLayout.LayoutParams paramsTv = (RelativeLayout.LayoutParams) binding.tvCustomerServiceDesc.getLayoutParams();
                paramsTv.topMargin = DisplayUtils.dp2px(8.0F);
                binding.tvCustomerServiceDesc.setLayoutParams(paramsTv);

            }else{
                AdapterCore.getLogHandler().log(TAG, "User has login already,and the Step is " + viewModel.getStep());
            }
        }else{
            AdapterCore.getLogHandler().log(TAG, "The Step is " + viewModel.getStep());
        }
    }

    /**
     * Builds the tips dialog at most once; a second call keeps the existing instance.
     */
    public void initDialog(Activity activity) {
        if (dialog == null) {
            dialog = new TipsDialog.Builder(activity).build();
        }
    }

    /**
     * Asks for confirmation on back only when the view model reports an auth scene.
     */
    @Override
    public boolean needConfirmBack() {
        return viewModel.isAuthScene();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // -1 is PackageManager.PERMISSION_DENIED. A denial that still allows a rationale does not
        // call begin. The loop breaks after the first permanent denial, so begin runs at most once
        // per result.
        for (int i = 0; i < grantResults.length; i++) {
            if (-1 == grantResults[i] && !shouldShowRequestPermissionRationale(permissions[i])) {
                //拒绝“不再提醒”
                viewModel.begin(this);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        // The begin and end markers bracket super.onResume and viewModel.onResume, so the measured
        // span includes the view model refresh.
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        viewModel.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onSeabankClick(View v) {
        if (v.getId() == R.id.btn_begin) {
            viewModel.trackNextClick();
            if (PermissionUtils.hasCameraPermission(this)) {
                viewModel.begin(this);
            }else{
                // The system camera request is made only when no implementation exists or it does
                // not show its own permission dialog. Otherwise begin runs without camera
                // permission having been granted.
                if(customerServiceBeginImpl == null || !customerServiceBeginImpl.isShowPermissionDialog()){
                    PermissionUtils.requestCameraPermission(this);
                }else{
                    viewModel.begin(this);
                }
            }
        }
    }

    @Override
    public void onToolbarBackPressed() {
        super.onToolbarBackPressed();
        viewModel.trackBackClick();
    }

    @Override
    public void onClick(View view) {
        // Every click is handed to ClickDebouncer together with this listener instead of being
        // handled here directly.
        ClickDebouncer.handleClick(this,view);
    }

    @Override
    public void onCreate(Bundle outState) {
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
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}

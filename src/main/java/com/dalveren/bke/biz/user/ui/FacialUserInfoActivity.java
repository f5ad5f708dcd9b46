/*
 * Screen collecting name and ID number before facial verification. After loading extras into the
 * view model it wires error dialogs and tracking. A registry-supplied implementation may then
 * replace the input area and hook into binding, UI updates and clicks. With no replacement input
 * view, the start button is enabled from canStartVerification whenever text changes. Submitting
 * trims both fields and passes them to submitInfo.
 */
package com.dalveren.bke.biz.user.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_facial.BindingVariables;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.user_facial.databinding.FacialUserInfoBinding;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;

@Route(path = "/user/facial_user_info")
public class FacialUserInfoActivity extends MvvmActivity<FacialUserInfoBinding, FacialUserInfoViewModel> implements SeabankClickListener {
    private static final String TAG = "FacialUserInfoActivity";

    private View inputContainer;
    /**
     * Unlike the begin screen, this implementation is dereferenced without null checks, so the
     * registry must supply one before the activity is created.
     */
    private final IFacialUserInfoActivity facialUserInfoActivityImpl;

    public FacialUserInfoActivity() {
        facialUserInfoActivityImpl = ServiceRegistry.getInstance().get(IFacialUserInfoActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_facial_user_info;
    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setTitle(R.string.bke_title_activity_facial_verification);
        viewModel.initData(getIntent().getExtras());
        // Observed with the activity as owner; each error bundle is turned into a single-button
        // dialog by DialogUtils.
        viewModel.events.errorEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle callback) {
                DialogUtils.showSingleDialogFromBundle(FacialUserInfoActivity.this, callback);
            }
        });
        viewModel.trackViewDetails();
        // A non-null view replaces everything in binding.inputContainer. Null keeps the layout's
        // own inputs and the text-driven button state.
        this.inputContainer = facialUserInfoActivityImpl.bindInputLayoutView(this, binding, viewModel);
        // a custom input view from the implementation replaces the default input handling
        if (inputContainer != null) {
            binding.inputContainer.removeAllViews();
            binding.inputContainer.addView(inputContainer);
        } else {
            initInputContainer();
        }
        facialUserInfoActivityImpl.initActivityBinding(this, viewModel, binding);

        // Visibility is read after initActivityBinding, so a visibility change made by the
        // implementation decides whether the NIK filter and ID types are set up.
        if (binding.rlSelectIdType.getVisibility() == View.VISIBLE) {
            binding.edNikNumber.setFilters(new InputFilter[]{viewModel.nikInputFilter});
            viewModel.prepareIdTypes();
        }
        // Runs last so the implementation sees the fully prepared binding; its return value is
        // ignored here.
        facialUserInfoActivityImpl.updateUI(this, binding, viewModel, viewModel.getData());
    }

    private void initInputContainer() {
        viewModel.events.textEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String callback) {
                // Recomputed on every text event, so the button follows the current input rather
                // than only the initial state.
                binding.btnStartFacialVerification.setEnabled(viewModel.canStartVerification());
            }
        });
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public void onSeabankClick(View v) {
        // The implementation sees each click first; returning true consumes it and skips the
        // default handling below.
        if (facialUserInfoActivityImpl.onActivityClickWithModel(this, viewModel, binding, v)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_start_facial_verification) {
            viewModel.trackStartClick();
            // Both fields are trimmed before submitting, so leading or trailing spaces never reach
            // submitInfo; a null field value would throw on trim.
            viewModel.submitInfo(this, viewModel.name.get().trim(), viewModel.nik.get().trim());
        } else if (i == R.id.rl_select_id_type) {
            // Opens the ID type picker using this activity's fragment manager.
            viewModel.selectIdType(getSupportFragmentManager());
        }
    }

    @Override
    public void onToolbarBackPressed() {
        super.onToolbarBackPressed();
        viewModel.trackBackClick();
    }

    @Override
    public void onClick(View view) {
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

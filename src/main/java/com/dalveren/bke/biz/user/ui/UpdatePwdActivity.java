/*
 * Transparent, screenshot-blocked screen with no views of its own to set up: it passes the intent
 * extras to UpdatePwdViewModel and then calls beginUpdatePwd with this activity. Each lifecycle
 * callback is wrapped in ActivityLifecycleManager begin/end calls.
 */
package com.dalveren.bke.biz.user.ui;

import android.os.Bundle;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_updatepwd.BR;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.UpdatePwdBinding;
import com.dalveren.bke.biz.user.viewmodel.UpdatePwdViewModel;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.toolkit.util.WindowUtils;

@Route(path = "/user/update_pwd")
public class UpdatePwdActivity extends MvvmActivity<UpdatePwdBinding, UpdatePwdViewModel> {
    private static final String TAG = "UpdatePwdActivity";

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_updatepwd;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    /**
     * Applies the transparent user theme through the base class's setTheme hook.
     */
    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_user_transparent);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // 禁止系统截屏、录屏和最近任务截屏。
        WindowUtils.getInstance().enableSecure(getWindow());
        // initData must run before beginUpdatePwd so the flow starts with the extras already
        // loaded.
        this.viewModel.initData(getIntent().getExtras());
        this.viewModel.beginUpdatePwd(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The begin/end calls sit around super so the timed span includes the base class's
        // creation work.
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

/*
 * Sign-up landing page that hands most of its behaviour to an IRegisterActivity implementation
 * fetched from ServiceRegistry when the activity object is built, so that field is ready before
 * initContentView runs. initContentView sets up the toolbar, the Shopee entrance, the notice and
 * the bottom login link, then subscribes to EventBus. onDestroy removes that subscription, and a
 * ScanEvent closes the page. Clicks go through ClickDebouncer, and each lifecycle callback is
 * wrapped in ActivityLifecycleManager begin/end calls.
 */
package com.dalveren.bke.biz.user.ui;

import android.content.Context;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.event.ScanEvent;
import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.user_register.RegisterBR;
import com.dalveren.bke.biz.user.user_register.databinding.RegisterBinding;
import com.dalveren.bke.biz.user.util.ViewClickAreaUtil;
import com.dalveren.bke.biz.user.viewmodel.RegisterViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/register")
public class RegisterActivity extends PortalActivity<RegisterBinding, RegisterViewModel> implements SeabankClickListener {

    private static final String TAG = "RegisterActivity";

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_register;
    }

    @Override
    public int getVariableId() {
        return RegisterBR.VIEW_MODEL;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // 开启关闭按钮
        if (AppProxy.getInstance().isDebug()) {
            // mToolbar may be absent for this layout, so every toolbar step is null-guarded. Debug
            // builds get a close icon, and other builds have the navigation icon removed.
            if (mToolbar != null) {
                mToolbar.setNavigationIcon(R.mipmap.bke_ic_close);
            }
        } else {
            if (mToolbar != null) {
                mToolbar.setNavigationIcon(null);
            }
        }
        if (mToolbar != null) {
            // Returning true consumes every menu click, including ids other than the help-center
            // item.
            mToolbar.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.menu_help_center) {
                    // The implementation opens the help center from onCreate(Context, Bundle).
                    seabankActivityImpl.onCreate((Context) this, null);
                }
                return true;
            });
        }
        // When the third-party entrance is hidden, the rlOr row is hidden with it so no separator
        // is left on its own.
        if (AppProxy.getInstance().isNeedShowThirdEntrance()) {
            this.binding.rlThirdShopee.setVisibility(View.VISIBLE);
        } else {
            this.binding.rlThirdShopee.setVisibility(View.GONE);
            this.binding.rlOr.setVisibility(View.GONE);
        }
        initNotice("6", binding.rlNotice, binding.tvNoticeDesc, binding.tvNoticeTitle);
        drawBottomText(binding.tvBottomToLogin);
        if (this.userCommonImpl != null) {
            this.userCommonImpl.handleShopeeLink(this);
        }
        registerActivityImpl.pageOpen();
        // Registration is paired with the unregister in onDestroy; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        registerActivityImpl.initActivityBinding(this, viewModel, binding);
        // 落地页点击文字区域优化
        binding.tvBottomToLogin.setOnTouchListener(new OpacityTouchListener());
        // formatViewClickArea is applied to the same view that gets the opacity feedback.
        ViewClickAreaUtil.formatViewClickArea(binding.tvBottomToLogin);
    }

    /**
     * 拦截注册返回
     */
    @Override
    public boolean interceptBackPress() {
        // Whether a back press is swallowed is decided entirely by the injected implementation.
        return registerActivityImpl.interceptBackPress(this);
    }

    private IRegisterActivity registerActivityImpl
            = ServiceRegistry.getInstance().get(IRegisterActivity.class);

    /**
     * MAIN delivery means finish() runs on the UI thread even if the event is posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(ScanEvent event) {
        AdapterCore.getLogHandler().log(TAG, "Try to finish register page when loginSuccess.");
        // Skips finish() when the page is already going away, since the event can arrive late.
        if (ActivityUtils.isActivityAlive(this)) {
            // 自己结束自己
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering ScanEvent to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSeabankClick(View v) {
        int id = v.getId();
        // Dispatches by view id; ids not listed here are ignored.
        if (id == R.id.rl_third_shopee) {
            registerActivityImpl.connectWithShopee(this);
        } else if (id == R.id.rl_phone_signup) {
            // Navigation starts before the register-click tracking call.
            viewModel.goToEnterMobile(this);
            registerActivityImpl.clickRegisterButton();
        } else if (id == R.id.iv_notice_close) {
            binding.rlNotice.setVisibility(View.GONE);
            // Closing the notice reveals the bank logo if it was hidden.
            if (binding.logoBankBke.getVisibility() != View.VISIBLE) {
                binding.logoBankBke.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        registerActivityImpl.onWindowFocusChanged(this, binding, hasFocus);
    }

    @Override
    public void onClick(View view) {
        // Raw clicks are handed to ClickDebouncer with this listener instead of being handled
        // here.
        ClickDebouncer.handleClick(this, view);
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

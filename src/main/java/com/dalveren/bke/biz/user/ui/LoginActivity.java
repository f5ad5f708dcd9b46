/*
 * Hosts the login screen: it places one of five login fragments into the fragment_login container
 * according to a LoginType, shows the matching bottom links, and hands clicks, back presses and
 * lifecycle events to an ILoginActivity implementation taken from ServiceRegistry. In
 * initContentView the view model reads the intent, and its login type decides the first fragment
 * and the toolbar setup. Later switches come from taps on the password or PIN links and from
 * onNewIntent, which take effect at once, and from LoginTypeHolder events, which only record the
 * type and wait for the next onResume. mCurrentFragment is the state most methods branch on.
 */
package com.dalveren.bke.biz.user.ui;

import android.content.Context;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.event.LoginTypeHolder;
import com.dalveren.bke.biz.user.model.UserAuthModel;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginShopeeConnectFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginVideoCallFragment;
import com.dalveren.bke.biz.user.user_login.BrConstants;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.user_login.databinding.ActivityLoginBinding;
import com.dalveren.bke.biz.user.util.ViewClickAreaUtil;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.WindowUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through the router at /user/login; several hooks let loginActivityImpl take over back
 * press, bottom UI and clicks by returning true.
 */
@Route(path = "/user/login")
public class LoginActivity extends PortalActivity<ActivityLoginBinding, LoginViewModel<UserAuthModel>> implements LoginBaseFragment.LoginFragmentHost, SeabankClickListener {

    private static final String TAG = "LoginActivity";

    /**
     * Resolved once in the constructor; every method below dereferences it without a null check,
     * so ServiceRegistry must provide an implementation before the activity is constructed.
     */
    private ILoginActivity loginActivityImpl;

    /**
     * The fragment last chosen by createFragment; null until the first createFragment call, and
     * read by autoFinger, onStart, initBottomUI and the tracking calls.
     */
    private LoginBaseFragment<?, ?> mCurrentFragment;

    /*
     * 切换登录方式时使用
     */
    private boolean needSwitchLoginWay = false;

    /**
     * Passed to initNotice; replaced in initContentView when the implementation returns a
     * non-empty notice scene.
     */
    private String scene = "5";

    /**
     * Set from outside through setOneTimeScene; while true autoFinger does nothing, and onStop
     * clears it, so it only suppresses the call until the activity is stopped.
     */
    private boolean oneTimeScene;

    /**
     * Keyed by fragment class simple name; values are weak, so once a fragment is collected the
     * entry still exists but get() returns null and createFragment builds a new instance.
     */
    private final HashMap<String, WeakReference<LoginBaseFragment<?, ?>>> mFragmentCache = new HashMap<>();

    /**
     * Set through setTipsDialog; while it is showing, autoFinger does nothing.
     */
    private TipsDialog tipsDialog;

    public LoginActivity() {
        loginActivityImpl = ServiceRegistry.getInstance().get(ILoginActivity.class);
    }

    /**
     * Calls initData on the current fragment only when it has a content binding and nothing else
     * holds the screen: a permission request, the linked flag, a one-time scene, a showing tips or
     * confirm dialog, an advised or forced update, or the app running in the background. Any of
     * these makes it return silently with no retry.
     */
    private void autoFinger() {
        if (mCurrentFragment != null && mCurrentFragment.createContentBinding() != null) {
            if (requestPermission || shopeeLinked || oneTimeScene) {
                return;
            }
            if (tipsDialog != null && tipsDialog.isShowing()) {
                return;
            }
            if (confirmDialog != null && confirmDialog.isShowing()) {
                return;
            }
            if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isRunInBackground()) {
                return;
            }
            mCurrentFragment.initData();
        }
    }

    /**
     * Only ever hides the logo; showing it again is done by the notice-close click.
     */
    private void changeLogoVisibility() {
        if (binding.rlNotice != null && binding.rlNotice.getVisibility() == View.VISIBLE) {
            binding.logoBankBke.setVisibility(View.GONE);
        }
    }

    @Override
    public int getVariableId() {
        return BrConstants.VIEW_MODEL;
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_login;
    }

    /**
     * Waits 500 ms on the main thread, then calls autoFinger only on the first opening of the
     * login page; the flag is cleared even when autoFinger returned early, so later openings never
     * retry from here.
     */
    @Override
    public void processIdleMessage() {
        super.processIdleMessage();
        AppThreads.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (LoginData.getInstance().getFirstOpenLoginPage()) {
                    autoFinger();
                    LoginData.getInstance().setFirstOpenLoginPage(false);
                }
            }
        }, 500);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing both flags means they no longer block autoFinger once the activity is visible
        // again.
        shopeeLinked = false;
        oneTimeScene = false;
    }

    public void setOneTimeScene(boolean oneTimeScene) {
        this.oneTimeScene = oneTimeScene;
    }

    public boolean isOneTimeScene() {
        return oneTimeScene;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        WindowUtils.getInstance().enableSecure(getWindow());
        if (!TextUtils.isEmpty(loginActivityImpl.getNoticeScene())) {
            scene = loginActivityImpl.getNoticeScene();
        }
        // changeLogoVisibility is given as a callback and also called directly after, so the logo
        // is hidden whether the notice becomes visible now or later.
        initNotice(
                scene,
                binding.rlNotice,
                binding.tvNoticeDesc,
                binding.tvNoticeTitle,
                this::changeLogoVisibility);
        changeLogoVisibility();
        // processIntent must run before createFragment and initToolbar, because both read
        // getLoginType and the intent may change it.
        viewModel.initLogin();
        viewModel.processIntent(getIntent());
        createFragment(viewModel.getLoginType());
        initToolbar(viewModel.getLoginType());
        // When userCommonImpl is null, link handling is skipped.
        if (userCommonImpl != null) {
            userCommonImpl.handleShopeeLink(this);
        }
        binding.tvSwitchAccount.setOnTouchListener(new OpacityTouchListener());
        binding.tvUsePassword.setOnTouchListener(new OpacityTouchListener());
        binding.tvUsePin.setOnTouchListener(new OpacityTouchListener());
        binding.tvSignUp.setOnTouchListener(new OpacityTouchListener());
        ViewClickAreaUtil.formatViewClickArea(binding.tvSwitchAccount, binding.tvUsePassword, binding.tvUsePin, binding.tvSignUp);
        // onSeabankClick checks the same condition, so with this label the tap starts the
        // forgot-PIN flow instead of switching to QUICK.
        if (loginActivityImpl.allowForgotPinPreLogin()) {
            binding.tvUsePassword.setText(R.string.bke_text_forgot_pin);
        }
        // Runs last, so the implementation sees the fragment, toolbar and link texts already set
        // and can override them.
        loginActivityImpl.initActivityBinding(this, viewModel, binding);
    }

    @Override
    public boolean interceptBackPress() {
        // The implementation's result is returned unchanged to decide the back press.
        return loginActivityImpl.interceptBackPress(this, getBkeToolbar());
    }

    private void initToolbar(LoginType loginType) {
        // Without a toolbar the help-center menu, back icon and the implementation's toolbar setup
        // are all skipped.
        if (mToolbar == null) {
            AdapterCore.getLogHandler().error(TAG, "mToolbar is null");
            return;
        }
        // Every menu item is reported as handled, though only menu_help_center does anything.
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_help_center) {
                // The implementation opens the help center from onCreate(Context, Bundle).
                seabankActivityImpl.onCreate((Context) LoginActivity.this, null);
            }
            return true;
        });
        mToolbar.setNavigationIcon(R.mipmap.bke_ic_back);
        // Passes viewModel.getLoginType() rather than the loginType argument; from initContentView
        // both are the same value.
        loginActivityImpl.initToolbar(this, mToolbar, viewModel, viewModel.getLoginType());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bke_menu_helpcenter, menu);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The createBegin and createEnd calls bracket all of onCreate, including the EventBus
        // registration and the implementation's onCreate.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);

        // Registers for LoginTypeHolder events; onDestroy unregisters, so events are only received
        // between the two.
        EventBus.getDefault().register(this);
        loginActivityImpl.onCreate(this, savedInstanceState);

        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public synchronized void createFragment(LoginType loginType) {
        LoginBaseFragment<?, ?> fragment = null;
        switch (loginType) {
            case QUICK:
                // Example: already on the quick fragment and QUICK arrives again from a tap; only
                // setupViews runs, mCurrentFragment stays the same and no replace happens.
                if (mCurrentFragment != null && mCurrentFragment instanceof LoginQuickFragment) {
                    if (mCurrentFragment.createContentBinding() == null) {
                        AdapterCore.getLogHandler().error(TAG, "LoginQuickFragment data binding is empty");
                        break;
                    } else {
                        ((LoginQuickFragment)mCurrentFragment).setupViews();
                        break;
                    }
                }
                // containsKey can be true while get() returns null; fragment then stays null and
                // the next block overwrites the entry.
                if (mFragmentCache.containsKey(LoginQuickFragment.class.getSimpleName())) {
                    fragment = (LoginQuickFragment) mFragmentCache.get(LoginQuickFragment.class.getSimpleName()).get();
                }
                if (null == fragment) {
                    fragment = new LoginQuickFragment();
                    mFragmentCache.put(LoginQuickFragment.class.getSimpleName(), new WeakReference<LoginBaseFragment<?, ?>>(fragment));
                }
                mCurrentFragment = fragment;
                // commit() is scheduled rather than run at once, so the fragment's views may not
                // exist when this method returns, although mCurrentFragment already points to it.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_login, fragment)
                        .commit();
                break;
            case PIN:
                if (mCurrentFragment != null && mCurrentFragment instanceof LoginPinFragment) {
                    if (mCurrentFragment.createContentBinding() == null) {
                        AdapterCore.getLogHandler().error(TAG, "LoginPinFragment data binding is empty");
                        break;
                    } else {
                        ((LoginPinFragment)mCurrentFragment).setupViews();
                        break;
                    }
                }
                if (mFragmentCache.containsKey(LoginPinFragment.class.getSimpleName())) {
                    fragment = (LoginPinFragment) mFragmentCache.get(LoginPinFragment.class.getSimpleName()).get();
                }
                if (null == fragment) {
                    fragment = new LoginPinFragment();
                    mFragmentCache.put(LoginPinFragment.class.getSimpleName(), new WeakReference<LoginBaseFragment<?, ?>>(fragment));
                }
                mCurrentFragment = fragment;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_login, fragment)
                        .commit();
                break;
            case SHOPEECONNECT:
                if (mCurrentFragment != null && mCurrentFragment instanceof LoginShopeeConnectFragment) {
                    if (mCurrentFragment.createContentBinding() == null) {
                        AdapterCore.getLogHandler().error(TAG, "LoginShopeeConnectFragment data binding is empty");
                        break;
                    } else {
                        ((LoginShopeeConnectFragment)mCurrentFragment).setupWelcomeView();
                        break;
                    }
                }
                if (mFragmentCache.containsKey(LoginShopeeConnectFragment.class.getSimpleName())) {
                    fragment = (LoginShopeeConnectFragment) mFragmentCache.get(LoginShopeeConnectFragment.class.getSimpleName()).get();
                }
                if (null == fragment) {
                    fragment = new LoginShopeeConnectFragment();
                    mFragmentCache.put(LoginShopeeConnectFragment.class.getSimpleName(), new WeakReference<LoginBaseFragment<?, ?>>(fragment));
                }
                mCurrentFragment = fragment;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_login, fragment)
                        .commit();
                break;
            case VIDEOCALL:
                if (mCurrentFragment != null && mCurrentFragment instanceof LoginVideoCallFragment) {
                    if (mCurrentFragment.createContentBinding() == null) {
                        AdapterCore.getLogHandler().error(TAG, "LoginVideoCallFragment data binding is empty");
                        break;
                    } else {
                        ((LoginVideoCallFragment)mCurrentFragment).updateUi();
                        break;
                    }
                }
                if (mFragmentCache.containsKey(LoginVideoCallFragment.class.getSimpleName())) {
                    fragment = (LoginVideoCallFragment) mFragmentCache.get(LoginVideoCallFragment.class.getSimpleName()).get();
                }
                if (null == fragment) {
                    fragment = new LoginVideoCallFragment();
                    mFragmentCache.put(LoginVideoCallFragment.class.getSimpleName(), new WeakReference<LoginBaseFragment<?, ?>>(fragment));
                }
                mCurrentFragment = fragment;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_login, fragment)
                        .commit();
                break;
            // Any type not matched by a case above gets LoginNormalFragment.
            default:
                if (mCurrentFragment != null && mCurrentFragment instanceof LoginNormalFragment) {
                    if (mCurrentFragment.createContentBinding() == null) {
                        AdapterCore.getLogHandler().error(TAG, "LoginNormalFragment data binding is empty");
                        break;
                    } else {
                        ((LoginNormalFragment)mCurrentFragment).initPageState();
                        break;
                    }
                }
                if (mFragmentCache.containsKey(LoginNormalFragment.class.getSimpleName())) {
                    fragment = (LoginNormalFragment) mFragmentCache.get(LoginNormalFragment.class.getSimpleName()).get();
                }
                if (null == fragment) {
                    fragment = new LoginNormalFragment();
                    mFragmentCache.put(LoginNormalFragment.class.getSimpleName(), new WeakReference<LoginBaseFragment<?, ?>>(fragment));
                }
                mCurrentFragment = fragment;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_login, fragment)
                        .commit();
                break;
        }
    }

    @Override
    public void hideBackButton() {
        AdapterCore.getLogHandler().info(TAG, "hideBackButton");
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(null);
        }
    }

    @Override
    public void initBottomUI() {
        // A true result means the implementation set the bottom area itself, and the defaults
        // below are skipped.
        if (loginActivityImpl.initBottomUI(this, mCurrentFragment, binding)) {
            return;
        }
        // Every branch sets all five bottom views, so no visibility carries over from the previous
        // fragment.
        if (mCurrentFragment instanceof LoginNormalFragment) {
            binding.tvSwitchAccount.setVisibility(View.GONE);
            binding.vLoginLine.setVisibility(View.GONE);
            binding.tvUsePin.setVisibility(View.GONE);
            binding.tvUsePassword.setVisibility(View.GONE);
            binding.tvSignUp.setVisibility(View.VISIBLE);
            drawBottomText(binding.tvSignUp);
        } else if (mCurrentFragment instanceof LoginPinFragment) {
            binding.tvSwitchAccount.setVisibility(View.VISIBLE);
            binding.vLoginLine.setVisibility(View.VISIBLE);
            binding.tvUsePin.setVisibility(View.GONE);
            binding.tvUsePassword.setVisibility(View.VISIBLE);
            binding.tvSignUp.setVisibility(View.GONE);
        } else if (mCurrentFragment instanceof LoginShopeeConnectFragment) {
            binding.tvSwitchAccount.setVisibility(View.VISIBLE);
            binding.vLoginLine.setVisibility(View.GONE);
            binding.tvUsePin.setVisibility(View.GONE);
            binding.tvUsePassword.setVisibility(View.GONE);
            binding.tvSignUp.setVisibility(View.GONE);
        } else {
            // For the remaining fragments, including a null mCurrentFragment, the PIN link shows
            // only when the user's login types contain PIN and loginView reports PIN login open;
            // otherwise only switch account is shown, the same set as onlyShowSwithAccount.
            if (LoginData.getInstance().getUserManager().getUserInfo().getLoginTypes().contains("PIN") && viewModel.loginView != null && viewModel.loginView.isOpenPinLogin()) {
                binding.tvSwitchAccount.setVisibility(View.VISIBLE);
                binding.vLoginLine.setVisibility(View.VISIBLE);
                binding.tvUsePin.setVisibility(View.VISIBLE);
                binding.tvUsePassword.setVisibility(View.GONE);
                binding.tvSignUp.setVisibility(View.GONE);
            } else {
                binding.tvSwitchAccount.setVisibility(View.VISIBLE);
                binding.vLoginLine.setVisibility(View.GONE);
                binding.tvUsePin.setVisibility(View.GONE);
                binding.tvUsePassword.setVisibility(View.GONE);
                binding.tvSignUp.setVisibility(View.GONE);
            }
        }
        AdapterCore.getLogHandler().info(TAG, "initBottomUI:"+mCurrentFragment);
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        // Listeners are set again on every start, but only when the fragment has a content
        // binding.
        if (mCurrentFragment != null && mCurrentFragment.createContentBinding() != null) {
            mCurrentFragment.initListeners();
        }
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        loginActivityImpl.onResume(this);
        // Applies a switch recorded by switchLoginType; the type is read from LoginData, where
        // that handler stored it.
        if (needSwitchLoginWay) {
            LoginType loginType = LoginData.getInstance().getLoginType();
            createFragment(loginType);

            // Only a switch to QUICK is tracked here, and mCurrentFragment is then the fragment
            // just chosen.
            if (loginType == LoginType.QUICK) {
                loginActivityImpl.trackingUsePwd(mCurrentFragment);
            }
            // Cleared after the switch, so the same event does not rebuild the fragment on every
            // later resume.
            needSwitchLoginWay = false;
        }
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        // The keyboard manager sees the event after normal dispatch, and its return value replaces
        // the dispatch result.
        return KeyboardViewManager.getInstance().onDispatchTouchEvent(this, ev, result);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any other intent, including one without extras, is processed and the fragment is chosen
        // again.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String loginFromRN = extras.getString("login-flow", "");
                // RN 触发的登录且 viewModel 标记已设置时，不重建页面
                if ("rn-net-need-show-login".equals(loginFromRN)) {
                    if (viewModel.retryFlag) {
                        return;
                    }
                }
            }
        }
        viewModel.processIntent(intent);
        // Uses LoginData's type here, while initContentView uses viewModel.getLoginType().
        createFragment(LoginData.getInstance().getLoginType());
    }

    @Override
    public void onDestroy() {
        // The keyboard manager is released before super.onDestroy; EventBus and the implementation
        // are released after it.
        KeyboardViewManager.getInstance().unregisterActivity(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        loginActivityImpl.onDestroy(this);
    }

    public LoginBaseFragment<?, ?> getmCurrentFragment() {
        return mCurrentFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchLoginType(LoginTypeHolder switchLoginType) {
        // Does not rebuild the fragment; it stores the type in LoginData and sets
        // needSwitchLoginWay, and onResume does the switch. A null holder or null type is ignored.
        // Example: a PIN event arrives while another screen is on top; on return, onResume creates
        // the PIN fragment and clears the flag.
        if (switchLoginType != null && switchLoginType.getLoginType() != null) {
            LoginType loginType = switchLoginType.getLoginType();
            LoginData.getInstance().setLoginType(loginType);
            needSwitchLoginWay = true;
        }
    }

    public BkeToolbar getBkeToolbar() {
        return mToolbar;
    }

    @Override
    public void showLoading() {
        // Before the loading view shows, hides the soft keyboard and clears focus if an EditText
        // holds focus; any other focused view is left as is.
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof EditText) {
            View view = currentFocus;

            IBinder token = view.getWindowToken();
            // With no window token the keyboard hide is skipped, but focus is still cleared.
            if (token != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(token,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            view.clearFocus();
        }
        super.showLoading();
    }

    /**
     * Sets the same visibilities as the last default branch of initBottomUI.
     */
    public void onlyShowSwithAccount() {
        binding.tvSwitchAccount.setVisibility(View.VISIBLE);
        binding.vLoginLine.setVisibility(View.GONE);
        binding.tvUsePin.setVisibility(View.GONE);
        binding.tvUsePassword.setVisibility(View.GONE);
        binding.tvSignUp.setVisibility(View.GONE);
    }

    public TipsDialog getTipsDialog() {
        return tipsDialog;
    }

    public void setTipsDialog(TipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    public void autoFingerByBackground() {
        AdapterCore.getLogHandler().info(TAG, "Auto finger by background");
        // Same 500 ms delay as processIdleMessage but without the first-open check, so it runs on
        // every call; autoFinger's own guards still apply.
        ThreadUtil.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoFinger();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        // Every raw click goes to ClickDebouncer together with this activity, which also
        // implements the onSeabankClick callback.
        ClickDebouncer.handleClick(this, v);
    }

    @Override
    public void onSeabankClick(View v) {
        // The implementation sees each click first; a true result skips the default handling
        // below.
        if (loginActivityImpl.onActivityClickWithModel(this, viewModel, binding, v)) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_notice_close) {
            // 关闭通知栏
            binding.rlNotice.setVisibility(View.GONE);
            // 关闭通知栏后，确保logo重新显示出来
            if (binding.logoBankBke.getVisibility() != View.VISIBLE) {
                AdapterCore.getLogHandler().info(TAG, "LoginActivity reopen logo");
                binding.logoBankBke.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.tv_use_password) {
            // Same condition that relabeled this link in initContentView; when it holds, the tap
            // opens forgot-PIN with the implementation's URL instead of switching type.
            if (loginActivityImpl.allowForgotPinPreLogin()) {
                viewModel.forgotSecurePin(this, loginActivityImpl.getForgotPinUrl());
            } else {
                // Tracking runs before the switch, so it receives the fragment being left.
                loginActivityImpl.trackingUsePwd(mCurrentFragment);
                // The view model's type is updated before the fragment is built, so later reads of
                // getLoginType match the screen.
                viewModel.setLoginType(LoginType.QUICK);
                createFragment(LoginType.QUICK);
            }
        } else if (viewId == R.id.tv_use_pin) {
            // As with the password link, tracking gets the fragment being left, then the view
            // model and the fragment both move to PIN.
            loginActivityImpl.trackingUsePin(mCurrentFragment);
            viewModel.setLoginType(LoginType.PIN);
            createFragment(LoginType.PIN);
        }
    }

    @Override
    public void onRestart() {
        // Brackets onRestart with the lifecycle manager in the same way as create, start and
        // resume.
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }
}

/*
 * Runs the app's main screen: a pager of tab pages with a bottom tab bar, built from tab-list JSON
 * kept in the default key-value store, or from a built-in home, transfer and me set when nothing
 * is stored. initContentView fetches the views, sets up the shared delegate and calls initViews to
 * build the pager and tab bar. Later, GATabChangeEvent stores new JSON and calls refreshTabs,
 * which rebuilds the pages or only updates their arguments, texts and icons; onResume reapplies
 * the current list the same way. Tab switches come from the intent extra "__tabid__", or from a
 * pending id set by loginSuccessSwitch and applied in onPostLogin. A small, nearly transparent
 * WebView can be attached to preload a URL, and it hides itself once the page finishes.
 */
package com.dalveren.bke.digitalbank.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.autotracker.interfaces.AutoTrackConfig;
import com.dalveren.bke.biz.base.event.StringEvent;
import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.biz.base.rn.module.navigator.SwitchMainTabInterface;
import com.dalveren.bke.biz.base.spi.PreferenceWriter;
import com.dalveren.bke.biz.user.contract.UserContract;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.rn.ReactContainerActivity;
import com.dalveren.bke.digitalbank.delegate.MainDelegate;
import com.dalveren.bke.digitalbank.log.PertLogAdapter;
import com.dalveren.bke.digitalbank.task.InitAuroraModelTask;
import com.dalveren.bke.digitalbank.task.InitLogTask;
import com.dalveren.bke.digitalbank.task.InitWebTask;
import com.dalveren.bke.digitalbank.web.PreloadResourceWebViewClient;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.UnScrollViewPager;
import com.dalveren.bke.lib.commonui.widget.ViewPagerOverflowTabGroupView;
import com.dalveren.bke.lib.compactmodule.rn.contact.ContactsEvents;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.LanguageHelper;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ph.seabank.seabank.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.util.UrlHolder;
import com.dalveren.bke.lib.safemode.SafeModeManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.bke.lib.web.offline.WebPackageManager;
import com.dalveren.bke.lib.web.webview.WebViewPreloader;
import com.dalveren.bke.pert.PertManager;
import com.dalveren.bke.pert.task.extend.PairTask;
import com.dalveren.shopeexlog.config.LogConfig;

/**
 * The route annotation registers this screen under path /app/main so the app router can open it by
 * that path.
 */
@Route(path = "/app/main")
public class MainActivity extends ReactContainerActivity implements UserContract.UserSaveListener, ContactsEvents.IContactObserver, SwitchMainTabInterface {

    private static final String LOG_TAG = "MainActivity";

    /**
     * Passed as the last GATabData argument of every built-in tab in loadTabDatas.
     */
    private static final int DEFAULT_PAGE_FLAG = 1;

    public static final String HOME_TAB_ROUTE = "@shopee-rn/core/HOME";
    public static final String TRANSFER_TAB_ROUTE = "@shopee-rn/core/TRANSFER";
    public static final String ME_TAB_ROUTE = "@shopee-rn/core/ME";

    /**
     * Key in the default key-value store that holds the tab list as JSON; GATabChangeEvent writes
     * it and loadTabDatas reads it.
     */
    private static final String TAB_DATA_KEY = "SetTabData";

    private UnScrollViewPager viewPager;
    private ViewPagerOverflowTabGroupView tabGroupView;
    private MainFragmentPagerAdapter adapter;
    /**
     * Current tab list, whose positions match pager pages; it stays null until loadTabDatas or
     * GATabChangeEvent sets it.
     */
    private GATabData[] tabDatas = null;
    /**
     * "-1" is the sentinel for no pending switch; loginSuccessSwitch sets a real id and
     * switchToPendingTab consumes it.
     */
    private String pendingTabId = "-1";
    public WebView preWebView;
    public PreloadResourceWebViewClient webClient;

    public MainActivity() {
        super();
    }

    /**
     * Applies the tab id recorded by loginSuccessSwitch, resolved through findTabIndex, then
     * resets the id to "-1" so the switch happens once per login.
     */
    private void switchToPendingTab() {
        if (!pendingTabId.equals("-1") &&
                viewPager != null) {
            SLog.verbose(LOG_TAG, "loginSuccess Switch tab to:" + pendingTabId);
            viewPager.setCurrentItem(findTabIndex(pendingTabId));

            pendingTabId = "-1";
        }
    }

    /**
     * Bounds and null check on the activity's own tabDatas, not the delegate's list; with three
     * tabs, index 3 or -1 gives false.
     */
    private boolean hasTabDataAt(int index) {
        return tabDatas != null
                && tabDatas.length > 0 &&
                (index >= 0 && index < tabDatas.length) &&
                tabDatas[index] != null;
    }

    /**
     * Views are looked up only if initContentView has not already found them, and the adapter is
     * created once; every call reloads the tab data and rebinds the pager and tab bar.
     */
    private void initViews() {
        if (viewPager == null) {
            viewPager = findViewById(R.id.viewPage);
        }

        if (tabGroupView == null) {
            tabGroupView = findViewById(R.id.tab_group);
        }

        if (adapter == null) {
            SLog.verbose(LOG_TAG, "-----mAdapter");
            adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), this);
        }

        adapter.initData(loadTabDatas(), viewPager);
        viewPager.setVisibility(View.VISIBLE);
        tabGroupView.setVisibility(View.VISIBLE);
        // Gives the inner tab row a 10dp Z translation, which places it above sibling views with
        // lower elevation.
        tabGroupView.findViewById(R.id.ll_tab).setTranslationZ(DisplayUtils.dp2px(this, 10));
        viewPager.setAdapter(adapter);
        // Keeps up to four pages alive on each side of the current one, so with five or fewer tabs
        // no page is torn down when switching.
        viewPager.setOffscreenPageLimit(4);
        tabGroupView.setTabGroupData(adapter.createTabAdapter(loadTabDatas()));
        tabGroupView.setViewPager(viewPager);
        // runOnUiThread runs the dispatch at once when already on the UI thread, so the extras'
        // tab is selected here, once the pager has its pages and the tab bar follows it.
        handleIntentExtras(getIntent());
        // Each click is tracked first. A tab with an id and a non-zero overflow value opens as a
        // separate route instead of only a pager page, and only for clients whose status is "A".
        tabGroupView.setOnItemClickListener(new ViewPagerOverflowTabGroupView.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                SLog.verbose(LOG_TAG, "----------callback----------position:" + position);
                MainDelegate.getInstance().trackNavigationClick(position);
                String uri;

                if (hasTabDataAt(position) && tabDatas[position].id != null && tabDatas[position].overflow != 0) {
                    String status = ServiceRegistry.getInstance().get(IUserManager.class).getUserInfo().getClientStatus();

                    // A null status, or any value other than "A", shows the not-onboarded toast
                    // and ends the click before any navigation or caching.
                    if (status == null || !status.equals("A")) {
                        ToastData toastData = new ToastData(getApplication().getString(R.string.bke_toast_not_onboarded), "failure");
                        ToastUtils.showToastData(toastData);
                        return;
                    }
                    if (hasTabDataAt(position) && tabDatas[position].path != null) {
                        // A tab path p becomes the router uri /rn/p, sent with a one-element
                        // interceptor list under key_interceptor.
                        uri = "/rn/" + tabDatas[position].path;
                        SLog.verbose(LOG_TAG, "----------onItemClick----------overflow uri:" + uri);
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("key_interceptor", new String[]{"interceptor_rn"});
                        AdapterCore.getRouterAdapterHandler().navigate(getContext(), uri, bundle);
                    } else {
                        SLog.verbose(LOG_TAG, "----------onItemClick---------- overflow Jump failure");
                    }
                }
                // Runs the page cache strategy only when the tapped tab differs from the current
                // page, so tapping the current tab again does nothing here.
                if (viewPager != null && viewPager.getCurrentItem() != position) {
                    cacheRnTabPage(MainActivity.this.tabDatas[position].path);
                }
            }
        });
    }

    /**
     * The web client is created once, and its page-finished callback hides the view. If the
     * preloader throws or returns null, the method returns with preWebView still null, which
     * preloadWebUrl checks for.
     */
    private void initPreWebView() {
        SLog.verbose(LOG_TAG, "call surePreWebview");
        if (webClient == null) {
            webClient = new PreloadResourceWebViewClient();
            webClient.setPageFinishedCallback(() -> hidePreWebView());
        }
        if (preWebView == null) {
            try {
                preWebView = WebViewPreloader.getInstance().takeWebView(this);
            } catch (Exception e) {
                SLog.errorThrowable(LOG_TAG, "init WebView Exception:", e);
                preWebView = null;
            }
            if (preWebView == null) {
                return;
            }

            // At alpha 0.1 and 50x48dp, pinned to the bottom-end corner of main_root, the view
            // loads pages while staying nearly invisible.
            preWebView.setAlpha(0.1f);
            int dpWidth = DisplayUtils.dp2px(this, 50);
            int dpHeight = DisplayUtils.dp2px(this, 48);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(dpWidth, dpHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            preWebView.setPadding(0, 0, 0, DisplayUtils.dp2px(this, 0.5f));

            RelativeLayout rl = findViewById(R.id.main_root);
            rl.addView(preWebView, params);
            WebSettings settings = preWebView.getSettings();


            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging of web contents is on in every build except release builds.
                WebView.setWebContentsDebuggingEnabled(!AppProxy.getInstance().isRelease());
            }
            // Appends " locale/<language code> appver/<version name> deviceId/<device id>" to the
            // default user agent string.
            String ua =
                    new StringBuilder(settings.getUserAgentString())
                            .append(" locale/")
                            .append(LanguageHelper.getLanguageCode(this))
                            .append(" appver/")
                            .append(AppProxy.getInstance().getVersionName())
                            .append(" deviceId/")
                            .append(ProviderHelper.getDeviceId())
                            .toString();
            settings.setUserAgentString(ua);
            preWebView.setWebViewClient(webClient);
        }
        // Runs on every call, so a view hidden after its last page finished is shown again for the
        // next load.
        preWebView.setVisibility(View.VISIBLE);
    }

    /**
     * A null list is ignored. When the adapter reports that the page set must change, the pager
     * and tab bar are rebuilt from scratch; otherwise only fragment arguments, texts and icons are
     * updated, which keeps the existing pages.
     */
    private void refreshTabs(GATabData[] tabDatas) {
        if (tabDatas == null) {
            return;
        }
        if (adapter.needInvalidatePage(tabDatas)) {
            adapter.initData(tabDatas, viewPager);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(4);
            tabGroupView.setTabGroupData(adapter.createTabAdapter(tabDatas));
            tabGroupView.setViewPager(viewPager);
            adapter.notifyDataSetChanged();
            SLog.verbose(LOG_TAG, "freshTabView --> needInvalidatePage");
        } else {
            adapter.refreshFragmentArgs(tabDatas, viewPager);
            viewPager.setOffscreenPageLimit(4);
            invalidateTabTexts();
            invalidateTabIcons();
            SLog.verbose(LOG_TAG, "refresh tab: after invalidateTabGroupIcon");
        }

        if (MultiBundleReactActivity.debugPageMonitorInterface != null) {
            MultiBundleReactActivity.debugPageMonitorInterface.showDebugPage();
        }
    }

    /**
     * Looks up the id case-insensitively in the delegate's real tab list and returns the first
     * match. With ids home, transfer and me, "ME" gives 2. With no match, only the exact string
     * "home" falls back to 0, so "Home" with a null list gives -1.
     */
    private int findTabIndex(String tabId) {
        ArrayList<GATabData> realTabData = MainDelegate.getInstance().getRealTabData();
        if (realTabData != null && tabId != null) {
            for (int i = 0; i < realTabData.size(); i++) {
                if (!isTabIndexValid(i) || !tabId.equalsIgnoreCase(realTabData.get(i).id)) {
                    continue;
                }
                return i;
            }
        }

        if ("home".equals(tabId)) {
            return 0;
        }
        return -1;
    }

    /**
     * A non-empty parsed array replaces tabDatas. Empty or unparseable JSON is logged and leaves
     * tabDatas unchanged, so the method returns whatever the field held before, which is null on a
     * first call.
     */
    private GATabData[] loadTabDatas() {
        String tabDatasJson = StorageManager2.getInstance().getDefaultMMKV().getString(TAB_DATA_KEY, null);
        if (tabDatasJson != null) {
            try {
                GATabData[] newTabData = GsonUtils.fromJson(tabDatasJson, GATabData[].class);
                if (newTabData != null && newTabData.length > 0) {
                    SLog.verbose(LOG_TAG, "initDefaultData -> will refresh tab view with data: " + tabDatasJson);
                    tabDatas = newTabData;
                } else {
                    SLog.warn(LOG_TAG, "initDefaultData -> get GATabData wrong format: " + tabDatasJson);
                }
            } catch (Exception e) {
                SLog.warnThrowable(LOG_TAG, "initDefaultData -> get GATabData exception: ", e);
            }
        } else {
            // The built-in tabs are used only when no JSON has been stored, and they carry
            // localized labels, icon resource names and the same routes as the tab route
            // constants.
            tabDatas = new GATabData[]{
                    new GATabData("home", getResources().getString(R.string.bke_btm_nav_home), "@mipmap/bke_ic_tab_home", "@mipmap/bke_ic_tab_home_selected", "@shopee-rn/core/HOME", DEFAULT_PAGE_FLAG),
                    new GATabData("transfer", getResources().getString(R.string.bke_btm_nav_transfer), "@mipmap/bke_ic_tab_transfer", "@mipmap/bke_ic_tab_transfer_selected", "@shopee-rn/core/TRANSFER", DEFAULT_PAGE_FLAG),
                    new GATabData("me", getResources().getString(R.string.bke_btm_nav_me), "@mipmap/bke_ic_tab_me", "@mipmap/bke_ic_tab_me_selected", "@shopee-rn/core/ME", DEFAULT_PAGE_FLAG)
            };
        }
        return tabDatas;
    }

    /**
     * A null intent, or one without extras, does nothing.
     */
    private void handleIntentExtras(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                runOnUiThread(() -> dispatchExtras(extras));
            }
        }
    }

    /**
     * Only paths that start with the RN route prefix are cached. For the home route constant,
     * split gives an empty first token and "core/HOME", so the strategy runs for "rn/core/HOME".
     */
    private void cacheRnTabPage(String path) {
        if (path == null || !path.startsWith("@shopee-rn/")) {
            return;
        }
        String[] tokens = path.split("@shopee-rn/");
        if (tokens == null || tokens.length < 2) {
            return;
        }
        String url = "rn/" + tokens[1];
        StrategyCacheManager.getInstance().executePageStrategyImmediately(url);
    }

    private void dispatchExtras(Bundle extras) {
        switchTabFromExtras(extras);
    }

    /**
     * Overridden with an empty body, so this screen applies no theme through this hook.
     */
    @Override
    public void setTheme() {

    }

    /**
     * Called by the web client when a page finishes; the view stays attached and is reused by
     * later preloads.
     */
    private void hidePreWebView() {
        preWebView.setVisibility(View.GONE);
    }

    /**
     * Checks indexes against the delegate's real tab list, not tabDatas, so it agrees with
     * findTabIndex; it rejects -1.
     */
    private boolean isTabIndexValid(int index) {
        ArrayList<GATabData> realTabData = MainDelegate.getInstance().getRealTabData();
        return realTabData != null &&
                realTabData.size() > 0 &&
                (index >= 0 && index < realTabData.size()) &&
                realTabData.get(index) != null;
    }

    /**
     * An EventBus subscriber delivered on the main thread. Null events and empty payloads are
     * dropped with a warning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GATabChangeEvent(StringEvent event) {
        if (event == null || TextUtils.isEmpty(event.data)) {
            SLog.warn(LOG_TAG, "got empty TAB data from RN module");
            return;
        }

        String tabDatasJson = event.data;

        try {
            //Refresh tabs immediately
            StorageManager2.getInstance().getDefaultMMKV().putString(TAB_DATA_KEY, tabDatasJson);
            // The raw JSON has already been stored, so the next loadTabDatas reads this text
            // whether or not it parses here.
            GATabData[] newTabData = GsonUtils.fromJson(tabDatasJson, GATabData[].class);
            if (newTabData != null && newTabData.length > 0) {
                SLog.verbose(LOG_TAG, "will refresh tab view with data: " + tabDatasJson);
                // When the first page is showing, the cache strategy runs for the new first tab
                // before the tabs are rebuilt.
                if (viewPager != null && viewPager.getCurrentItem() == 0 && newTabData[0] != null) {
                    cacheRnTabPage(newTabData[0].path);
                }

                tabDatas = newTabData;
                refreshTabs(newTabData);
            } else {
                SLog.warn(LOG_TAG, "get GATabData wrong format: " + tabDatasJson);
            }
        } catch (Exception e) {
            SLog.warnThrowable(LOG_TAG, "get GATabData exception: ", e);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_app_activity_main;
    }

    @Override
    public String getPageName() {
        return "MAIN";
    }

    /**
     * Returns the arguments of the fragment on the current page, or null before the adapter and
     * pager exist or when no fragment is found.
     */
    @Override
    public Bundle getDisPlayArgument() {
        if (adapter != null && viewPager != null) {
            Fragment currentFragment = adapter.getItem(this.viewPager.getCurrentItem());
            if (currentFragment != null)
                return currentFragment.getArguments();
        }
        return null;
    }

    /**
     * The delegate is initialized before initViews, because the extras handling in initViews
     * already asks it for the real tab list.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.viewPage);
        tabGroupView = findViewById(R.id.tab_group);
        AppProxy.getInstance().setMainActivity(this);

        WebPackageManager.getInstance().init(this);
        MainDelegate.getInstance().init(this);

        initViews();
    }

    @Override
    public void loginSuccessSwitch(String tabId) {
        SLog.verbose(LOG_TAG, "loginSuccessSwitch(" + tabId + ")");
        pendingTabId = tabId;
    }

    @Override
    public AutoTrackConfig provideAutoTrackConfig() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The begin and end calls wrap the whole creation, including the base class's onCreate;
        // the safe-mode idle handler is registered before that call.
        ActivityLifecycleManager.createBegin(this);
        SafeModeManager.getInstance().registerIdleHandler();
        super.onCreate(savedInstanceState);
        MainDelegate.getInstance().onCreate(this);

        SLog.verbose(LOG_TAG, "================ onCreate ");

        runLowPriorityTasks();
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        SLog.verbose(LOG_TAG, "================ onDestroy ");
        MainDelegate.getInstance().onDestroy(this);
        super.onDestroy();
        // Log output is flushed synchronously after the base teardown, and the preload WebView is
        // destroyed last.
        LogConfig.getInstance().flushSync(true);
        if (preWebView != null) {
            preWebView.destroy();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SLog.verbose(LOG_TAG, "---onNewIntent---");
        AppManager.getInstance().finishOthersByName(getClass().getCanonicalName());
        // Re-delivered intents go through the same extras handling as the launch intent, so a
        // "__tabid__" extra also switches tabs on the running instance.
        handleIntentExtras(intent);
        MainDelegate.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onPause() {
        SLog.verbose(LOG_TAG, "================ onPause ");
        super.onPause();
        if (MultiBundleReactActivity.debugPageMonitorInterface != null) {
            MultiBundleReactActivity.debugPageMonitorInterface.hideDebugPage();
        }
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        SLog.verbose(LOG_TAG, "================ onRestart ");
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        SLog.verbose(LOG_TAG, "================ onResume");
        super.onResume();
        // Reapplies the stored tab list on each resume, which also shows the debug page monitor
        // again after onPause hid it.
        if (tabDatas != null) {
            SLog.verbose(LOG_TAG, "refresh tabGroup when onResume: " + GsonUtils.toJson(tabDatas));
            refreshTabs(tabDatas);
        }
        // The store flag key_mock_start_crash, false when absent, is passed to the safe-mode
        // manager on each resume.
        SafeModeManager.getInstance().mockStartCrash(StorageManager2.getInstance()
                .getDefaultMMKV().getBoolean("key_mock_start_crash", false));
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        SLog.verbose(LOG_TAG, "================ onStart ");
        super.onStart();
        // Removes the "MainActivity" value that onStop writes through the same writer.
        ServiceRegistry.getInstance().get(PreferenceWriter.class).removeKey("MainActivity");
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onStop() {
        SLog.verbose(LOG_TAG, "================ onStop ");
        super.onStop();
        ServiceRegistry.getInstance()
                .get(PreferenceWriter.class)
                .putStringValue("MainActivity");
    }

    @Override
    public void registerContactObserver(ContactsEvents.ObserverCallback callback) {
        MainDelegate.getInstance().registerContactObserver(this, callback);
    }

    @Override
    public void onUserSaved(User user) {
        SLog.verbose(LOG_TAG, " showGetUserInfoSuccessUI user is " + user);
        MainDelegate.getInstance().saveUser(user);
    }

    /**
     * Ensures the preload view exists, then deletes the files in the offline web resource
     * directory. The directory is cleared even when no WebView could be created, in which case
     * only a warning is logged.
     */
    public void preloadWebUrl(UrlHolder urlHolder) {
        initPreWebView();
        FileUtils2.deleteAllFilesWithoutDirectory(new File(WebPackageManager.getInstance().getWebResDir()));
        if (preWebView != null) {
            SLog.verbose(LOG_TAG, "call preloadWebUrl - indWebview.loadUrl(" + urlHolder.url + ")");
            preWebView.loadUrl(urlHolder.url);
        } else {
            SLog.warn(LOG_TAG, "preloadWebUrl end by null == preWebview~");
        }
    }

    @Override
    public void onSaveFailed(String errorCode, String errorMsg) {
        // Failures are logged as errors and also shown as a debug toast carrying the code and
        // message.
        SLog.error(LOG_TAG, "GetUserInfoFai errorCode:" + errorCode + " errorMsg:" + errorMsg);
        ToastUtils.showDebugToast("GetUserInfoFai errorCode:" + errorCode + " errorMsg:" + errorMsg);
    }

    /**
     * Applies any pending tab first; cancelDialog is skipped while AppProxy reports a forced
     * update.
     */
    public void onPostLogin() {
        switchToPendingTab();
        if (!AppProxy.getInstance().isForcedUpdate()) {
            cancelDialog();
        }
    }

    /**
     * A missing "__tabid__" defaults to "-1", which findTabIndex resolves to -1 and
     * isTabIndexValid rejects, so the page stays put. The bundle still goes to the delegate in
     * every case.
     */
    public void switchTabFromExtras(Bundle options) {
        int tab_index = findTabIndex(options.getString("__tabid__", "-1"));
        SLog.verbose(LOG_TAG, "get tab_index from Extras is " + tab_index);
        if (isTabIndexValid(tab_index)) {
            viewPager.setCurrentItem(tab_index);
        }

        MainDelegate.getInstance().handleBundleData(options);
    }

    @Override
    public boolean skipAutoTrack() {
        return true;
    }

    /**
     * The three init tasks run as one named group on the IO executor. Task logging is on except in
     * external builds.
     */
    public void runLowPriorityTasks() {
        SLog.verbose(LOG_TAG, "handleLowPriorityTask");
        InitWebTask initWebTask = new InitWebTask();
        InitLogTask initLogTask = new InitLogTask();
        InitAuroraModelTask initModelTask = new InitAuroraModelTask();

        PairTask.Builder builder = new PairTask.Builder("LowPriority").append(initWebTask).append(initLogTask).append(initModelTask);

        // The tasks' log output goes through PertLogAdapter; debug mode follows the app's debug
        // flag.
        PertManager.create(AppThreads.getIoExecutor())
                .setLogAdapter(new PertLogAdapter())
                .setLogEnabled(!AppProxy.getInstance().isExternal())
                .setDebug(AppProxy.getInstance().isDebug())
                .start(builder.build());
    }

    /**
     * Tells the user the session has ended; MainDelegate calls it before the login page opens.
     */
    public void postLogoutTip() {
        ToastUtils.showToastData(new ToastData(getString(R.string.bke_toast_logout_tip), "failure"));
    }

    /**
     * Rebuilds the tab-bar icons from the current tabDatas through the adapter; it does nothing
     * before the tab bar is found.
     */
    public void invalidateTabIcons() {
        if (tabGroupView != null) {
            tabGroupView.invalidateTabIcon(adapter.createTabAdapter(tabDatas));
        }
    }

    /**
     * Same as invalidateTabIcons but for the labels; refreshTabs calls it before the icon update.
     */
    public void invalidateTabTexts() {
        if (tabGroupView != null) {
            tabGroupView.invalidateTabText(adapter.createTabAdapter(tabDatas));
        }
    }
}

/*
 * Implements WebViewCallbacks for the app's web view screens: it decides which hosts, interceptors
 * and bridge modules a page may use, reports page load errors when config allows, shows a
 * network-diagnosis dialog, and forwards UI and lifecycle callbacks to BizUiBridge and
 * ActivityLifecycleDispatcher, passing itself as the first argument. It holds no instance state,
 * and config is read on each call. Non-external builds take an extra path that reads a debug class
 * by reflection to add bridge modules for a React Native bundle page.
 */
package com.dalveren.bke.digitalbank.container.base.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.spi.ActivityLifecycleDispatcher;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.base.webview.AbsWebviewActivity;
import com.dalveren.bke.biz.base.webview.WebViewCallbacks;
import com.dalveren.bke.biz.base.webview.WebViewHelper;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.container.base.config.BizBaseConfigUtil;
import com.dalveren.bke.digitalbank.container.base.web.interceptor.BankPageUrlInterceptor;
import com.dalveren.bke.digitalbank.container.base.web.interceptor.PdfPreviewInterceptor;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.web.interf.ActivityUrlChecker;
import com.dalveren.bke.lib.web.interf.WebPageView;
import com.dalveren.bke.lib.web.webview.BaseWebview;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ph.seabank.seabank.R;

public class SeabankWebViewDelegate implements WebViewCallbacks {
    /**
     * Tag for every log line this delegate writes, through both SLog and AdapterCore's log
     * handler.
     */
    public static final String TAG = "WebViewActivityImpl";
    /**
     * Path segments that goBackInWebView compares against: HELP_CENTER_PATH is matched as the
     * first segment, the other three as the second.
     */
    private static final String HOME_PATH = "home";
    private static final String SEARCH_PATH = "search";
    private static final String HELP_CENTER_PATH = "help-center";
    private static final String DETAILS_PATH = "details";
    // 监控webViewError事件名称
    private static final String WEB_VIEW_ERROR_EVENT = "android_web_view_error";

    @Override
    public boolean isHostAllowed(String host) {
        // String.matches must match the whole host: finapp.example and a.b.finapp.example pass,
        // while evilfinapp.example and finapp.example.org fail because the optional prefix has to
        // end in a dot; null is rejected before matching.
        return host != null && host.matches("(.*\\.)?finapp\\.example");
    }

    @Override
    public List<ActivityUrlChecker> getWebInterceptors() {
        // A new list is built on each call, so changes a caller makes don't carry over; the
        // bank-page interceptor comes first, then the PDF preview one.
        List<ActivityUrlChecker> lists = new ArrayList<>();
        lists.add(new BankPageUrlInterceptor());
        lists.add(new PdfPreviewInterceptor());
        return lists;
    }

    @Nullable
    @Override
    public Map<String, List<String>> getWhiteListMap() {
        // Read from UserConfig on every call rather than cached here; the result may be null, as
        // the annotation allows.
        return UserConfig.getConfig().webBridgeConfig.hostWhiteList;
    }

    @Nullable
    @Override
    public List<String> getModuleWhiteList(String url) {
        // Only non-external builds get the debug modules; external builds use the helper's list
        // alone.
        if (!AppProxy.getInstance().isExternal()) {
            // debug
            return getDebugWebModules(url);
        }
        return WebViewHelper.getWebModuleWhiteList(this, url);
    }

    private List<String> getDebugWebModules(String url) {
        // The base list comes from the same helper as the external path; debug entries are only
        // ever appended to it.
        List<String> moduleWhiteList = WebViewHelper.getWebModuleWhiteList(this, url);
        try {
            // Looked up by name, so this class compiles without the debug class; when it is
            // absent, ClassNotFoundException lands in the catch below and the base list is
            // returned.
            Class<?> clazz = Class.forName("com.dalveren.bke.digitalbank.container.debug.UpdateRnBundleWebModuleImpl");
            Field field = clazz.getDeclaredField("rnWebUrl");
            field.setAccessible(true);
            // The null receiver means rnWebUrl is read as a static field.
            String rnWebUrl = (String) field.get(null);
            if (!AppProxy.getInstance().isExternal() && rnWebUrl != null && url != null && url.startsWith(rnWebUrl)) {
                // rn 打开白名单
                if (moduleWhiteList == null) {
                    // The helper may return null, so a list is created to hold the two debug
                    // module names.
                    moduleWhiteList = new ArrayList<>();
                }
                moduleWhiteList.add("updateRNBundle");
                moduleWhiteList.add("bundleInfo");
            }
        } catch (Exception e) {
            // Any reflection failure is only logged; the method then returns whatever list it had,
            // possibly null.
            AdapterCore.getLogHandler().error(TAG, "[getDebugWebModule] Exception is " + e);
        }
        return moduleWhiteList;
    }

    @Override
    public void reportError(AbsWebviewActivity webViewActivity, int errorCode, String description, String failingUrl) {
        // A non-empty page title is copied to the activity before the error is reported; an empty
        // or missing one leaves the title as it was.
        WebPageView webPageView = webViewActivity.getWebLayout();
        if (webPageView != null && !TextUtils.isEmpty(webPageView.getTitle())) {
            webViewActivity.setTitle(webPageView.getTitle());
            AdapterCore.getLogHandler().info(TAG, "onMainFrameError webview title is:" + webPageView.getTitle());
        }
        // Reporting happens whether or not the title was copied.
        reportMainFrameError(errorCode, description, failingUrl);
    }

    @Override
    public void refreshPage() {
        // 根据配置上报webView错误事件
        if (isErrorReportEnabled()) {
            // Uploads under WEB_VIEW_ERROR_EVENT; isErrorReportEnabled falls back to true when no
            // banking config is loaded.
            LiveLogManager.upload(WEB_VIEW_ERROR_EVENT);
        }
    }

    @Override
    public void attachCustomView(View main, Activity activity) {
        SLog.verbose(TAG, "onSeabankClick: ");
        int id = main.getId();
        // Only the diagnosis button is handled, and only with a non-null activity; any other view
        // is ignored.
        if (id == R.id.diagnosisBtn && activity != null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setTitleMsg(activity.getResources().getString(R.string.bke_title_network_diagnosis));
            builder.setNegative(activity.getResources().getString(R.string.bke_cancel) + " cancel");
            builder.setPositive(activity.getResources().getString(R.string.bke_btn_network_diagnosis_start));
            CommonDialog commonDialog = builder.build();
            commonDialog.setNegative(activity.getResources().getString(R.string.bke_cancel));
            commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void positiveButtonClick() {
                    // On confirm, the RN network-diagnosis route is opened, with key_interceptor
                    // set to interceptor_rn in the bundle passed to the router.
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("key_interceptor", new String[]{"interceptor_rn"});
                    AdapterCore.getRouterAdapterHandler().open(activity, "/rn/@shopee-rn/me/ME-NET-DIAGNOSIS", bundle);
                }

                @Override
                public void negativeButtonClick() {

                }
            });
            String tips = activity.getResources().getString(R.string.bke_text_network_diagnosis_tips);
            // Tips with line breaks get a custom view with one row per line from
            // buildDescriptionView; single-line tips add no view.
            if (tips.contains("\n")) {
                commonDialog.setView(buildDescriptionView(activity, tips));
            }
            // The dialog is only shown when the activity is a BaseActivity; for any other activity
            // it is built but never shown.
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                // The dialog is stored on the activity before it is shown.
                baseActivity.setConfirmDialog(commonDialog);
                baseActivity.showConfirmDialog();
            }
        }
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void goBackInWebView(BaseWebview baseWebview) {
        if (baseWebview != null) {
            String curUrl = baseWebview.getUrl();
            if (curUrl != null) {
                List<String> segments = Uri.parse(curUrl).getPathSegments();
                if (segments != null && segments.size() > 1) {
                    String from = segments.get(0);
                    String to = segments.get(1);
                    if (TextUtils.equals(from, HELP_CENTER_PATH) && !TextUtils.equals(to, HOME_PATH) && !TextUtils.equals(to, SEARCH_PATH) && !TextUtils.equals(to, DETAILS_PATH)) {
                        // 此处不做处理
                    }
                }
            }
        }
    }

    @Override
    public void initUi(Context context) {
        // Both UI setup variants pass this delegate and the given context or binding straight to
        // BizUiBridge.
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void initUi(ViewBinding binding) {
        BizUiBridge.initUi(this, binding);
    }

    @Override
    public void onActivityResult(Activity activity, int i, int i1, @Nullable Intent intent) {
        // Request code, result code and intent are forwarded unchanged.
        ActivityLifecycleDispatcher.dispatchOnActivityResult(this, activity, i, i1, intent);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override
    public void requestPermissions(Activity activity, String[] strings, int i) {
        // The requested permissions and request code go to the dispatcher unchanged.
        ActivityLifecycleDispatcher.dispatchOnPermissionsRequested(this, activity, strings, i);
    }

    @Override
    public int getLayoutResId() {
        return BizUiBridge.getLayoutResId(this);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public void onCreatePersistent(Activity activity, @Nullable Bundle bundle, @Nullable PersistableBundle persistableBundle) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceStatePersistable(this, activity, bundle, persistableBundle);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel viewModel, ViewBinding binding) {
        BizUiBridge.initActivityModelBinding(this, activity, viewModel, binding);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.dispatchOnCreate(this, activity, bundle);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStart(this, activity);
    }

    @Nullable
    @Override
    public WebResourceResponse interceptRequest(String s) {
        // Whatever the helper returns, including null, is passed back as is.
        return WebViewHelper.shouldInterceptRequest(this, s);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnResume(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onCreate(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPause(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int i, String[] strings, int[] ints) {
        ActivityLifecycleDispatcher.dispatchOnRequestPermissionsResult(this, activity, i, strings, ints);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnStop(this, activity);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClick(this, activity, binding, view);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, @Nullable Bundle bundle) {
        ActivityLifecycleDispatcher.dispatchOnRestoreInstanceState(this, activity, bundle);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnDestroy(this, activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel viewModel, ViewBinding binding) {
        BizUiBridge.initActivityWithModel(this, activity, viewModel, binding);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.dispatchOnPostCreate(this, activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.dispatchOnNewIntent(this, activity, intent);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, binding, view);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityUi(this, activity, binding);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityBindingOnly(this, activity, binding);
    }

    @Override
    public void releaseUi() {
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        BizUiBridge.initFragmentWithModel(this, fragment, viewModel, viewBinding);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, viewModel, viewBinding, view);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding binding) {
        BizUiBridge.initFragmentUi(this, fragment, binding);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean b) {
        ActivityLifecycleDispatcher.dispatchOnWindowFocusChanged(this, activity, b);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel viewModel, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClickWithModel(this, activity, viewModel, binding, view);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public void onPostCreate(Activity activity, @Nullable Bundle bundle) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceState(this, activity, bundle);
    }

    @Override
    public void onSaveInstanceStatePersistent(Activity activity, @Nullable Bundle bundle, @Nullable PersistableBundle persistableBundle) {
        ActivityLifecycleDispatcher.dispatchOnSaveInstanceStatePersistable(this, activity, bundle, persistableBundle);
    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent motionEvent, boolean b) {
        // The dispatcher's boolean is returned unchanged as this callback's result.
        return ActivityLifecycleDispatcher.dispatchOnTouchEvent(this, activity, motionEvent, b);
    }

    /**
     * Builds a vertical list with one inflated row per line of message, each row's text set in the
     * font family named by the bke_sans_serif string resource, normal style.
     */
    public View buildDescriptionView(Context context, String message) {
        LinearLayout descView = new LinearLayout(context);
        // Full parent width, with height wrapping its rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descView.setLayoutParams(params);
        descView.setOrientation(LinearLayout.VERTICAL);

        // Splits on newline; String.split drops trailing empty strings, so A\nB\n gives two rows,
        // while A\n\nB gives three with an empty middle row.
        String[] details = message.split("\\n");
        for (String detail : details) {
            // Inflated with a null parent; the row is attached by addView below.
            View itemView = LayoutInflater.from(context).inflate(R.layout.bke_common_iv_with_tv_item, null);
            ((TextView) itemView.findViewById(R.id.item_view_des)).setText(detail);
            ((TextView) itemView.findViewById(R.id.item_view_des)).setTypeface(Typeface.create(context.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));
            // Rows are added in the order the lines appear in message.
            descView.addView(itemView);
        }
        return descView;
    }

    private void reportMainFrameError(int errorCode, String description, String failingUrl) {
        // Gated by BizBaseConfigUtil.isEnabled, a separate switch from the isErrorReportEnabled
        // check that refreshPage uses; the log line below calls it isOpenWebErrorReport.
        if (BizBaseConfigUtil.isEnabled()) {
            AdapterCore.getLogHandler().info(TAG, "triggeredScene:SCENE_WEBVIEW_LOAD_PAGE_ERROR, info is：errorCode=" + errorCode + ", description=" + description + ", failingUrl=" + failingUrl);
            // 添加打印当前网络类型
            AdapterCore.getLogHandler().info(TAG, "network type is:" + NetManager.getInstance().getNetworkType());
            // Uploads under its own event name, not WEB_VIEW_ERROR_EVENT.
            LiveLogManager.upload("webview_load_page_error");
        } else {
            // When disabled, only this log line is written and nothing is uploaded.
            AdapterCore.getLogHandler().info(TAG, "reportMainFrameError, config isOpenWebErrorReport is false, stop report.");
        }
    }

    private boolean isErrorReportEnabled() {
        // Only a BankingConfigResp carries the flag; any other type, or null (instanceof is false
        // for null), makes the method return true.
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (baseConfigResp instanceof BankingConfigResp) {
            return ((BankingConfigResp) baseConfigResp).logConfig.needReportWebViewError;
        }
        return true;
    }
}

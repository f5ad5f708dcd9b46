/*
 * Hosts a web page whose toolbar buttons are configured from JSON carried in the web param's
 * extras under "data", parsed into a NavAppWebDataModule. Each navigation entry drives either a
 * back action (type 0) or a close action (type 1), placed as the toolbar's navigation icon (side
 * 0) or as an extra right-aligned button. A click first reports the entry to React Native as an
 * "onNavigationClick" event when it carries a clickObserverTag, and stops there when
 * needInterceptClick is set. Otherwise back walks the web history and finishes with result 801
 * once none is left, while close finishes with 802 and clears the web activities from the app
 * stack. Page titles, permission requests and lifecycle timing markers are also handled here.
 */
package com.dalveren.bke.biz.base.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.permission.PermissionHandler;
import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.base.webview.event.DBWebViewEventEmitter;
import com.dalveren.bke.biz.base.webview.rn.NavAppWebDataModule;
import com.dalveren.bke.biz.base.webview.rn.NavigationBarInfo;
import com.dalveren.bke.bizbase.baseweb.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.gyf.immersionbar.ImmersionBar;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.bke.lib.web.interf.ActivityUrlChecker;
import com.dalveren.bke.lib.web.interf.WebPageView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Stack;

public class DefaultWebviewActivity extends AbsWebviewActivity implements PermissionAwareActivity {

    private static final int noNetworkLayoutId = R.layout.bke_seabank_layout_no_network;

    private static final int errorPageLayoutId = R.layout.bke_seabank_layout_error_page;

    /**
     * Stays null when the web param has no extras or when parsing the "data" string throws;
     * setupNavigationBar then has nothing to read.
     */
    private NavAppWebDataModule webModule;
    /**
     * Last type 0 entry seen by setupNavigationBar; onBackPressed passes it to handleBackAction
     * whenever either navigation field is set, so it may be null there.
     */
    @Nullable
    private NavigationBarInfo leftNavigationBarInfo;
    /**
     * Last type 1 entry; handleBackAction falls back to notifying it instead of finishing when web
     * history is exhausted.
     */
    @Nullable
    private NavigationBarInfo rightNavigationBarInfo;
    /**
     * Set when the parsed module supplies a title, so later page titles in onTitleChanged do not
     * replace it.
     */
    private boolean titleFromWeb = false;

    /**
     * One instance serves both requestPermissions and onRequestPermissionsResult, so results are
     * handled by the same handler that took the request.
     */
    private final PermissionHandler permissionDelegate = new PermissionHandler();

    /**
     * Replaces the toolbar's navigation icon and click listener, so with several side 0 entries
     * the last one wins; the entry's type, not its side, picks back versus close.
     */
    private void setupLeftNavigation(@NonNull final NavigationBarInfo navigationBarInfo) {
        if (mToolbar == null) {
            return;
        }
        final int type = navigationBarInfo.getType();
        final int icon = type == 0 ? R.mipmap.bke_ic_back : R.mipmap.bke_seabank_webview_close;
        // 设置导航图标
        mToolbar.setNavigationIcon(icon);
        //设置 导航图标 monitor 监听器
        mToolbar.setNavigationOnClickListener((v) -> onLeftNavigationClick(type, navigationBarInfo, v));
    }

    public static int getNoNetworkLayoutId() {
        return noNetworkLayoutId;
    }

    public static int getErrorPageLayoutId() {
        return errorPageLayoutId;
    }

    /**
     * Static bridges used by the right button's click listener to reach the private back and close
     * handlers.
     */
    public static void invokeBackAction(DefaultWebviewActivity activity, NavigationBarInfo navigationBarInfo) {
        activity.handleBackAction(navigationBarInfo);
    }

    public static void invokeCloseAction(DefaultWebviewActivity activity, NavigationBarInfo navigationBarInfo) {
        activity.handleCloseAction(navigationBarInfo);
    }

    /**
     * Each call adds a new icon-plus-optional-title button at the toolbar's right edge, 16dp from
     * it with 12dp left padding; buttons are never removed here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addRightNavigationButton(NavigationBarInfo navigationBarInfo) {
        if (mToolbar == null) {
            return;
        }
        final int type = navigationBarInfo.getType();
        // A close entry gets no button while the page below on the stack is not a web activity and
        // the web view still has history to go back through.
        if (type == 1 && isTopmostWebPage() && delegate.canGoBack()) {
            return;
        }
        final int icon = type == 0 ? R.mipmap.bke_ic_back : R.mipmap.bke_seabank_webview_close;
        // 设置Icon
        final ImageView imageView = new ImageView(this);
        imageView.setImageResource(icon);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        final LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(16.0F), DisplayUtils.dp2px(16.0F));

        // 设置Title
        final String title = navigationBarInfo.getButtonTitle();
        // The text view exists only for a non-empty button title; otherwise the button is just the
        // 16dp icon.
        TextView textView = null;
        if (!TextUtils.isEmpty(title)) {
            textView = new TextView(this);
            textView.setTextSize(16);
            textView.setText(title);
        }

        final LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER_VERTICAL);

        ll.addView(imageView, imageLp);
        if (textView != null) {
            final LinearLayout.LayoutParams tLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tLp.leftMargin = DisplayUtils.dp2px(8.0F);
            ll.addView(textView, tLp);
        }

        ll.setPadding(DisplayUtils.dp2px(12.0F), 0, 0, 0);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todoNext();
            }

            private void todoNext() {
                AdapterCore.getLogHandler().d("AbsWebviewActivity", "click right icon:" + type);
                if (type == 0) {
                    invokeBackAction(DefaultWebviewActivity.this, navigationBarInfo);
                } else {
                    invokeCloseAction(DefaultWebviewActivity.this, navigationBarInfo);
                }
            }
        });
        ll.setOnTouchListener(new OpacityTouchListener());

        // 设置布局对齐
        BkeToolbar.LayoutParams layoutParams = new BkeToolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.rightMargin = DisplayUtils.dp2px(16.0F);
        mToolbar.addView(ll, layoutParams);
    }

    /**
     * With a current activity known to AppManager, asks it to finish the activities of
     * AbsWebviewActivity; with none, only this activity is finished.
     */
    private void finishFromActivityStack() {
        if (AppManager.getInstance().getCurrentActivity() != null) {
            AppManager.getInstance().finishActivitiesOf(AbsWebviewActivity.class);
        } else {
            AdapterCore.getLogHandler().w("AbsWebviewActivity", "ActivityStack is empty!");
            this.finish();
        }
    }

    //判断 前面已经不是 web 页面
    private boolean isTopmostWebPage() {
        synchronized (AppManager.class) {
            Stack<WeakReference<Activity>> activityStack = AppManager.getInstance().getActivityStack();
            if (activityStack == null || activityStack.size() < 2) {
                return true;
            }
            final WeakReference<Activity> reference = activityStack.get(activityStack.size() - 2);
            final Activity element = reference == null ? null : reference.get();
            return !(element instanceof AbsWebviewActivity);
        }
    }


    private void onLeftNavigationClick(int type, NavigationBarInfo navigationBarInfo, View view) {
        AdapterCore.getLogHandler().d("AbsWebviewActivity", "click left icon:" + type);
        if (type == 0) {
            handleBackAction(navigationBarInfo);
        } else {
            handleCloseAction(navigationBarInfo);
        }
    }

    /**
     * Serializes the entry with Gson and emits it to JavaScript; with no React context the click
     * is only logged and never reaches JavaScript.
     */
    private void notifyNavigationClick(@NonNull NavigationBarInfo navigationBarInfo) {
        final ReactContext reactContext = AdapterCore.getReactAdapterHandler().getReactContext();
        if (reactContext != null) {
            final String navigationBarInfoStr = GsonUtils.toJson(navigationBarInfo);
            AdapterCore.getLogHandler().d("AbsWebviewActivity", "--notifyObserverBack--: " + navigationBarInfoStr);
            reactContext.getJSModule(DBWebViewEventEmitter.RCTDeviceEventEmitter.class).
                    emit("onNavigationClick", navigationBarInfoStr);
        } else {
            AdapterCore.getLogHandler().i("AbsWebviewActivity", "--notifyObserverBack--: react context is null");
        }
    }

    /**
     * The observer is notified before the intercept check, so an intercepted back is still
     * reported. A null entry, as from onBackPressed with only a right entry, skips both and goes
     * straight to web history.
     */
    private void handleBackAction(@Nullable NavigationBarInfo navigationBarInfo) {
        if (navigationBarInfo != null) {
            if (!TextUtils.isEmpty(navigationBarInfo.clickObserverTag)) {
                notifyNavigationClick(navigationBarInfo);
            }
            if (navigationBarInfo.needInterceptClick) {
                //  don't handle back
                return;
            }
        }

        // When back returns false, the native action begins: a right entry that both intercepts
        // and has an observer tag is reported instead, otherwise the activity finishes with result
        // 801.
        boolean canGoBack = getAgentWeb().back();
        if (!canGoBack) {
            if (rightNavigationBarInfo != null && rightNavigationBarInfo.needInterceptClick && !TextUtils.isEmpty(rightNavigationBarInfo.clickObserverTag)) {
                notifyNavigationClick(rightNavigationBarInfo);
            } else {
                finishWithResult(801);
                finish();
            }
        }
    }

    /**
     * Same notify-then-intercept order as back; an unintercepted close sets result 802 before
     * finishing from the activity stack.
     */
    private void handleCloseAction(@NonNull NavigationBarInfo navigationBarInfo) {
        if (!TextUtils.isEmpty(navigationBarInfo.clickObserverTag)) {
            notifyNavigationClick(navigationBarInfo);
        }
        if (navigationBarInfo.needInterceptClick) {
            //   don't handle close
            return;
        }
        finishWithResult(802);
        finishFromActivityStack();
    }

    /**
     * Runs after onCreate has set the web param's title, so a module title set here replaces it
     * and also blocks later page titles.
     */
    private void parseExtras(@NonNull WebParam webParam) {
        Bundle extras = webParam.getExtras();
        if (extras == null) {
            return;
        }
        String extrasString = extras.getString("data", "");
        try {
            webModule = GsonUtils.fromJson(extrasString, NavAppWebDataModule.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("AbsWebviewActivity", "extrasString is " + extrasString + " Parsing ERROR:", e);
        }
        if (null != webModule) {
            if (!TextUtils.isEmpty(webModule.getWebTitle())) {
                this.titleFromWeb = true;
                this.setTitle(webModule.getWebTitle());
            }
            // Only reached with a parsed module. Without extras, initBackToolbar is not called from
            // here.
            setupNavigationBar();
        }
    }

    /**
     * An entry's type picks which field it fills and an unknown type is skipped without a button.
     * Its side picks placement: 0 for the navigation icon, any other value for a right button. For
     * example, one entry with type 1 and side 0 becomes rightNavigationBarInfo yet turns the
     * navigation icon into a close icon.
     */
    private void setupNavigationBar() {
        if (webModule == null || webModule.getNavigationBarInfos() == null) {
            initBackToolbar();
            return;
        }
        List<NavigationBarInfo> infos = java.util.Arrays.asList(webModule.getNavigationBarInfos());
        for (NavigationBarInfo info : infos) {
            if (info.getType() == 0) {
                leftNavigationBarInfo = info;
            } else if (info.getType() == 1) {
                rightNavigationBarInfo = info;
            } else {
                AdapterCore.getLogHandler().d("AbsWebviewActivity", "Unknown type from appWebModule");
                continue;
            }
            if (info.getSide() == 0) {
                setupLeftNavigation(info);
            } else {
                addRightNavigationButton(info);
            }
        }
    }


    /**
     * Configured entries make hardware back behave like the back icon; without any, the default
     * back behaviour applies.
     */
    @Override
    public void onBackPressed() {
        // use back info defined
        if (leftNavigationBarInfo != null || rightNavigationBarInfo != null) {
            AdapterCore.getLogHandler().d("AbsWebviewActivity", "onBackPressed fake as click back icon");
            handleBackAction(leftNavigationBarInfo);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The ActivityLifecycleManager begin and end calls bracket the whole creation, as they bracket
     * super in onRestart, onStart and onResume below. The web param title is applied before extras
     * are parsed so a module title can override it, and the delegate's URL interceptors are
     * registered after both.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();

        if (getWebParam() != null) {
            this.setTitle(getWebParam().getTitle());
            parseExtras(getWebParam());
        }
        List<ActivityUrlChecker> interceptors = delegate.getWebInterceptors();
        for (ActivityUrlChecker interceptor : interceptors) {
            addUrlLoadingInterceptor(interceptor);
        }
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass runs first; then the shared handler receives the result for its pending
        // request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionDelegate.handleRequestResult(this, requestCode, grantResults);

    }

    @Override
    public void onToolbarBackPressed() {
        // Does nothing until both the web view and the delegate exist.
        if (getWebView() != null && this.delegate != null) {
            this.delegate.goBackInWebView(getWebView());
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionDelegate.requestPermissions(this, requestCode, permissions, listener);
    }

    @Override
    public void onTitleChanged(String title) {
        // Page titles are used only when the web param gives no title of its own.
        if (!TextUtils.isEmpty(title) && (getWebParam() == null || TextUtils.isEmpty(getWebParam().getTitle()))) {
            // a title that is just the page url (without query) is not shown
            if (getWebParam() != null && !TextUtils.isEmpty(getWebParam().getUrl())) {
                // The key is the URL up to its first "?", or the whole URL when "?" is absent or
                // first; for a URL "h/p?x=1" the key is "h/p", so a title "h/p?x=1" is dropped.
                final int i = getWebParam().getUrl().indexOf("?");
                final String key = i > 0 ? getWebParam().getUrl().substring(0, i) : getWebParam().getUrl();
                if (title.startsWith(key)) {
                    return;
                }
            }
            // isTitleFixed is protected, so a subclass can change when page titles are held back.
            if (!isTitleFixed() && !titleFromWeb) {
                this.setTitle(title);
            }
        }
    }


    /**
     * Whether the caller fixed the title in the web param; page titles don't replace it.
     */
    protected boolean isTitleFixed() {
        return getWebParam() != null && !TextUtils.isEmpty(getWebParam().getTitle());
    }

    /**
     * Returns a new view description on each call; a network type of -1 is treated as offline,
     * choosing the no-network layout and its title, and any other value chooses the error page
     * with an empty title.
     */
    @Override
    public WebPageView getWebLayout() {
        return new WebPageView() {
            @Override
            public ViewGroup getContainerView() {
                return DefaultWebviewActivity.this.findViewById(R.id.webview_container);
            }

            @Override
            public int getPlaceholderId() {
                return R.layout.bke_activity_default_webview;
            }

            @Override
            public int getLayoutRes() {
                if (-1 == NetManager.getInstance().getNetworkType()) {
                    return getNoNetworkLayoutId();
                }
                return getErrorPageLayoutId();
            }

            @Override
            public String getTitle() {
                if (-1 == NetManager.getInstance().getNetworkType()) {
                    return getString(R.string.bke_web_no_net_title);
                }
                return "";
            }
        };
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

/*
 * Abstract base for the app's activities on RxAppCompatActivity. onCreate calls setTheme, notifies
 * the optional AdapterCore activity handler before and after, can tint the status bar, sets the
 * layout from initContentViewId and wires the toolbar unless a subclass builds its own views, then
 * inflates a privacy overlay. Back from the system key or the toolbar either finishes or, when
 * needConfirmBack returns true, shows a confirm-to-leave dialog. It also owns one loading dialog,
 * a replaceable confirm dialog and the overlay, which is added to or removed from the window's
 * decor view on the UI thread; onDestroy removes the overlay and cancels showing dialogs.
 */
package com.dalveren.bke.lib.commonui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.gyf.immersionbar.ImmersionBar;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarHelper;
import com.dalveren.bke.lib.commonui.interfaces.LoadingControl;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.interfaces.ToastCallback;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.listener.PageNameProvider;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * @Description Base activity for ease maintain.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements LoadingControl, ToastCallback, PageNameProvider {
    private static final String TAG = "BaseActivity";

    /**
     * Action names recorded with the trace handler when the overlay is hidden or shown and when
     * the toolbar back arrow is tapped.
     */
    private static final String TRACE_ACTION_PRIVACY_HIDE = "privacy_hide";
    private static final String TRACE_ACTION_PRIVACY_SHOW = "privacy_show";
    private static final String TRACE_ACTION_TOOLBAR_BACK = "toolbar_back";
    /**
     * Shown by showConfirmDialog; callers may install their own via setConfirmDialog, and
     * onConfirmDialogDismiss clears it when that same dialog is dismissed.
     */
    public CommonDialog confirmDialog;
    /**
     * Leave-page dialog, built on first use by sureInterConfirmDialog and reused afterwards.
     */
    public CommonDialog interConfirmDialog;
    /**
     * Only one loading dialog is tracked; each showLoading variant hides the previous one before
     * creating a new one.
     */
    private LoadingDialog mLoadingDialog;
    public BkeToolbar mToolbar;
    /**
     * Inflated once in onCreate and stays null if inflation threw; the show and hide paths check
     * for null.
     */
    private View privacyView;

    /**
     * Init content view.
     *
     * @param savedInstanceState 存储状态
     */
    private void initView(Bundle savedInstanceState) {
        // Order matters: the layout must be set before initToolbar looks up R.id.toolbar, and
        // subclass content setup runs last with the toolbar already in place.
        int contentViewId = initContentViewId();
        setContentView(contentViewId);
        initToolbar();
        initContentView(savedInstanceState);
    }

    /**
     * Guards dialog display so nothing is shown on an activity that is finishing or destroyed.
     */
    private boolean isActivityActive() {
        return !isFinishing() && !isDestroyed();
    }

    private void initPrivacyView() {
        try {
            // Inflated with the application context and no parent, so the view stays detached
            // until showPrivacyView adds it to the decor view.
            LayoutInflater layoutInflater = LayoutInflater.from(AppProxy.getInstance().getApplication());
            //加载布局文件
            privacyView = layoutInflater.inflate(R.layout.bke_privacy_background, null);
            // Tapping the overlay removes it from the decor view.
            privacyView.setOnClickListener(new SeabankClickListener() {
                @Override
                public void onSeabankClick(View v) {
                    if (privacyView != null) {
                        ((ViewGroup) BaseActivity.this.getWindow().getDecorView()).removeView(v);
                    }
                }
            });
        } catch (Exception e1) {
            // Inflation failures are only logged; privacyView then stays null.
            AdapterCore.getLogHandler().info(TAG, "" + Log.getStackTraceString(e1));
        }

    }

    private void showInterConfirmDialog() {
        // Posted to the UI thread and checked again there, because the activity may start
        // finishing between the call and the run.
        runOnUiThread(() -> {
            if (!isActivityActive()) {
                return;
            }
            // Builds the dialog on first use; the isShowing check keeps a second back press from
            // showing it twice.
            sureInterConfirmDialog();
            if (!interConfirmDialog.isShowing()) {
                interConfirmDialog.show();
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        // The activity handler is optional; when present it gets hooks on both sides of the
        // framework call.
        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().beforeAttachBaseContext(this, base);
        }
        super.attachBaseContext(base);
        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().afterAttachBaseContext(this, base);
        }
    }

    public void cancelDialog() {
        // Only a showing confirmDialog is cancelled, and only while the activity is alive; the
        // field itself is kept.
        if (!isFinishing() && !isDestroyed()) {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.cancel();
            }
        }
    }

    /**
     * 派发键盘事件
     *
     * @param event up|down
     * @return true 被键盘消费处理，false 未被键盘处理
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The keyboard manager sees the event first; normal dispatch runs only when it does not
        // consume it.
        return KeyboardViewManager.getInstance().onDispatchKeyEvent(this, event) || super.dispatchKeyEvent(event);
    }

    /**
     * Layout passed to setContentView by initView; not used by this class when
     * initViewImplInDerived returns true.
     */
    public abstract int initContentViewId();

    /**
     * Init content view.
     *
     * @param savedInstanceState When Activity was recreated after being previously destroyed, this Bundle contain the most recent data.  Otherwise it is null.
     */
    public void initContentView(Bundle savedInstanceState) {

    }

    /**
     * Page name used for tracing; defaults to the simple class name.
     */
    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Return true when the subclass builds its views itself instead of initView.
     */
    public boolean initViewImplInDerived() {
        return false;
    }

    public void hideLoading() {
        // isLoading is null-safe, so this does nothing before any loading dialog was shown.
        if (isLoading()) {
            mLoadingDialog.dimiss();
        }
    }

    public void hidePrivacyView() {
        // The trace and log happen even when there is no overlay to remove; the removal itself
        // runs on the UI thread.
        AdapterCore.getTraceIdHandler().record(TRACE_ACTION_PRIVACY_HIDE);
        AdapterCore.getLogHandler().debug(TAG, "hidePrivacyView");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ViewGroup.removeView ignores a view that is not its child, so calling this while
                // the overlay is hidden is harmless.
                if (privacyView != null) {
                    ((ViewGroup) BaseActivity.this.getWindow().getDecorView()).removeView(privacyView);
                }
            }
        });
    }

    public void initToolbar() {
        // Layouts without a view with id toolbar skip all action bar setup, and mToolbar stays
        // null.
        mToolbar = (BkeToolbar) findViewById(R.id.toolbar);
        if (mToolbar == null) {
            return;
        }
        setSupportActionBar(mToolbar);
        // Empty title so the toolbar does not show the activity label.
        setTitle("");
        //不显示系统自带的返回图标
        mToolbar.setNavigationIcon(R.mipmap.bke_ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdapterCore.getTraceIdHandler().record(TRACE_ACTION_TOOLBAR_BACK);
                // The subclass hook runs on every tap, before the leave decision, even when the
                // confirm dialog is shown next.
                onToolbarBackPressed();
                //If the activity need InterConfirmBack then show the dialog.
                if (needConfirmBack()) {
                    showInterConfirmDialog();
                } else {
                    finish();
                }
            }
        });
        // Unless a subclass returns false, ImmersionBarHelper adjusts the toolbar for the status
        // bar.
        if (needFixToolbar()) {
            ImmersionBarHelper.fixToolbar(this, mToolbar);
        }
    }

    /**
     * 是否需要处理状态栏，默认处理，不想处理时重写这个方法，返回false
     */
    public boolean needFixToolbar() {
        return true;
    }

    public boolean isLoading() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    /**
     * Override to return true when leaving the page needs a confirm dialog.
     */
    public boolean needConfirmBack() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded to the activity handler only after the framework has processed the result.
        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * If InterConfirmDialog is showing,don't super.onBackPressed();
     * If the activity need InterConfirmBack then show the dialog.
     */
    @Override
    public void onBackPressed() {
        // While either dialog is showing, back does nothing here.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        if (interConfirmDialog != null && interConfirmDialog.isShowing()) {
            return;
        }
        if (needConfirmBack()) {
            showInterConfirmDialog();
        } else {
            boolean needFinish = false;
            // If the framework's back handling throws, the error is logged and finish is called
            // directly so the page still closes.
            try {
                super.onBackPressed();
            } catch (Exception e1) {
                AdapterCore.getLogHandler().info(TAG, "onBackPressed Exception,will call finish()");
                AdapterCore.getLogHandler().warn(TAG, "onBackPressed is throw:", e1);
                needFinish = true;
            }
            if (needFinish) {
                finish();
            }
        }
    }

    public void onToolbarBackPressed() {

    }

    public void onConfirmDialogDismiss(CommonDialog dialog) {
        // Identity check: only the dialog this activity currently holds is cleared, so a late
        // dismiss from a replaced dialog does not drop its successor.
        if (confirmDialog == dialog) {
            confirmDialog = null;
        } else {
            AdapterCore.getLogHandler().info(TAG, "onConfirmDialogDismiss: confirmDialog is " + dialog + "while this.confirmDialog=" + this.confirmDialog);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AdapterCore.getLogHandler().warn(TAG, getClass().getSimpleName() + ", onCreate");
        // The theme hook runs before super.onCreate so a theme set there applies before any view
        // is created.
        setTheme();
        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().beforeOnCreate(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        // Off by default; when on, ImmersionBar gives the status bar dark icons.
        if (needAdaptStatusBar()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        // Subclasses returning true skip setContentView and initToolbar here and must set up their
        // own views.
        if (!initViewImplInDerived()) {
            initView(savedInstanceState);
        }

        // Runs for every subclass, including those that build their own views.
        initPrivacyView();

        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().afterOnCreate(this, savedInstanceState);
        }
    }

    public boolean needAdaptStatusBar() {
        return false;
    }

    public void setTheme() {

    }

    @Override
    public void onDestroy() {
        // onDestroy is on the main thread, so the posted removal runs at once; dialogs are then
        // cancelled before super.onDestroy.
        hidePrivacyView();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.cancel();
        }
        if (interConfirmDialog != null && interConfirmDialog.isShowing()) {
            interConfirmDialog.cancel();
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume makes this page the current page name for the trace handler.
        AdapterCore.getTraceIdHandler().setPageName(getPageName());
    }

    public void setConfirmDialog(CommonDialog dialog) {
        // A showing previous dialog is cancelled before the new one replaces it; the new one is
        // not shown until showConfirmDialog.
        cancelDialog();
        this.confirmDialog = dialog;
    }

    public void showConfirmDialog() {
        runOnUiThread(() -> {
            if (!isActivityActive()) {
                return;
            }
            // Falls back to a default cancel/confirm dialog when none was set; a confirm tap
            // finishes the activity.
            sureConfirmDialog();
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        });
    }

    @Override
    public void showLoading() {
        // Replaces any visible loading dialog instead of stacking a second one.
        hideLoading();
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
    }

    public void showLoadingByImmerse(){
        hideLoading();
        mLoadingDialog = new LoadingDialog(this);
        // Same replacement as showLoading, but displayed through showByImmerse.
        mLoadingDialog.showByImmerse();
    }

    /**
     * 显示监管遮罩界面
     */
    public void showPrivacyView() {
        AdapterCore.getTraceIdHandler().record(TRACE_ACTION_PRIVACY_SHOW);
        AdapterCore.getLogHandler().debug(TAG, "showPrivacyView:" + !AppProxy.getInstance().isRunInBackground());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adds the overlay only when it exists and has no parent, so repeated calls don't
                // add it twice.
                if (privacyView != null && privacyView.getParent() == null) {
                    // In the foreground, hidePrivacyView runs inline (already on the UI thread),
                    // recording a privacy_hide trace, before the add; in the background the
                    // overlay is forced visible and then added.
                    if (!AppProxy.getInstance().isRunInBackground()) {
                        //前台运行
                        AdapterCore.getLogHandler().debug(TAG, "showPrivacyView addView");
                        //1. 先确保没有添加过
                        hidePrivacyView();
                        //2. 再添加
                        ((ViewGroup) BaseActivity.this.getWindow().getDecorView()).addView(privacyView);
                    } else {
                        //后台运行
                        //1. 直接显示监管布局
                        AdapterCore.getLogHandler().debug(TAG, "showPrivacyView setVisibility");
                        privacyView.setVisibility(View.VISIBLE);
                        ((ViewGroup) BaseActivity.this.getWindow().getDecorView()).addView(privacyView);
                    }
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        // Toasts go through ToastUtils with the no_icon marker rather than the platform Toast.
        ToastData toastData = new ToastData(msg, "no_icon");
        ToastUtils.showToastData(toastData);
    }

    public void sureInterConfirmDialog() {
        // Built once and reused; cancel closes it, confirm closes it and finishes the activity.
        if (interConfirmDialog == null) {
            interConfirmDialog = new CommonDialog.Builder(this)
                    .setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_confirm)
                    .build();
            interConfirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    interConfirmDialog.cancel();
                }

                @Override
                public void positiveButtonClick() {
                    interConfirmDialog.cancel();
                    finish();
                }
            });
        }
    }

    private void sureConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog.Builder(this)
                    .setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_confirm)
                    .build();
            confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    confirmDialog.cancel();
                }

                @Override
                public void positiveButtonClick() {
                    confirmDialog.cancel();
                    finish();
                }
            });
        }
    }

    public void showLoading(String tips) {
        // Same replacement as showLoading, with the tips text set on the new dialog before it is
        // shown.
        hideLoading();
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setLoadingTipsTv(tips);
        mLoadingDialog.show();
    }
}

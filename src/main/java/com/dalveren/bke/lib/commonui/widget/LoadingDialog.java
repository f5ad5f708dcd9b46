/*
 * Wraps an Android Dialog around an inflated loading layout with a Lottie animation and an
 * optional tips text. The constructor inflates the view, initDialog builds a dialog that cannot be
 * cancelled, and bindKeycodeBack then routes the back key to a LoadingBackListener. It also
 * registers the instance as a lifecycle observer so the key listener is removed when the activity
 * is destroyed. One static LoadingUIDelegate, shared by all instances, picks the animation file.
 * The show variants start the animation and open the dialog, while dimiss stops both; failures in
 * these are logged rather than thrown.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;

public class LoadingDialog implements LifecycleObserver {
    /**
     * Read only in initDialog, so a delegate set here affects dialogs constructed afterwards, not
     * ones that already exist.
     */
    private static LoadingUIDelegate uiDelegate;
    private static final String TAG = "LoadingDialog";
    private LoadingBackListener loadingBackListener;
    private Dialog mDialog;
    private View mView;
    private Context mContext;
    private TextView loadingTipsTv;
    private LottieAnimationView dialogLottieView;


    private LayoutInflater mInflater;

    public interface LoadingBackListener {
        boolean onKeyBackDown();
    }

    public interface LoadingUIDelegate {
        String getLottileFileName();
    }

    /**
     * 构造方法
     */
    public LoadingDialog(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mView = mInflater.inflate(R.layout.bke_lib_ui_dialog_loading, null);
        // initDialog must run before bindKeycodeBack, because the latter sets the key listener on
        // mDialog.
        initDialog();
        bindKeycodeBack(context);
    }

    private void bindKeycodeBack(Context context) {
        // A context that implements the listener becomes the default handler;
        // setLoadingBackListener or show(listener) can replace it later.
        if (context instanceof LoadingBackListener)
            setLoadingBackListener((LoadingBackListener) context);
        Activity activity = ActivityUtils.getActivity(context);
        // When the activity is not running, neither the lifecycle observer nor the key listener is
        // installed.
        if (!ActivityUtils.isActivityRunning(activity)) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().addObserver(this);
        }
        // Returning true consumes the back key. Returning false leaves it to the dialog, which
        // does not close on back because setCancelable(false) is set.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            //拦截back事件
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (loadingBackListener != null) {
                    return loadingBackListener.onKeyBackDown();
                }
            }
            return false; // 默认返回 false
        });

    }


    /**
     * 设置全屏沉浸
     *
     */
    private void fullScreenImmersive(View view) {
        // The API level check is there because IMMERSIVE_STICKY exists only from KitKat onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 描述：初始化Dialog
     */
    private void initDialog() {
        dialogLottieView = mView.findViewById(R.id.loading_lottie);
        // With no delegate or an empty file name, the Lottie view keeps whatever the layout gave
        // it and nothing is started here.
        if (uiDelegate != null && !TextUtils.isEmpty(uiDelegate.getLottileFileName())) {
            dialogLottieView.setAnimation(uiDelegate.getLottileFileName());
            dialogLottieView.setRepeatCount(LottieDrawable.INFINITE);
            dialogLottieView.playAnimation();
        }

        loadingTipsTv = mView.findViewById(R.id.loadingTv);
        mDialog = new Dialog(mContext, R.style.Theme_Bke_loadingDialogStyle);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(mView);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.bke_lib_ui_ic_transparent_bg);
        mDialog.getWindow().setGravity(Gravity.CENTER);

    }

    /**
     * 描述：设置点击屏幕外是否取消弹窗
     *
     * @param enableCancel               是否可取消
     */
    public void enableCancelable(final boolean enableCancel) {
        // This only changes touch-outside cancelling; back-key cancelling stays off.
        if (mDialog != null)
            mDialog.setCanceledOnTouchOutside(enableCancel);
    }

    public static void setUiDelegate(LoadingUIDelegate uiDelegate) {
        LoadingDialog.uiDelegate = uiDelegate;
    }

    /**
     * 描述：消失弹窗
     *
     */
    public final void dimiss() {
        try {
            // mContext is read only during construction, so clearing it here does not affect a
            // later show call.
            mContext = null;
            if (mDialog != null && mDialog.isShowing()) {
                dialogLottieView.cancelAnimation();
                mDialog.cancel();
            }
        } catch (Throwable throwable) {
            // The exception is logged and not rethrown, so callers never see a failure from
            // dismissing.
            AdapterCore.getLogHandler().e(TAG, "dimiss is throw: ", throwable);
        }
    }

    public LoadingBackListener getLoadingBackListener() {
        return loadingBackListener;
    }

    /**
     * 描述：是否正在显示
     */
    public final boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mDialog != null) {
            // The dialog itself is not closed here; only the back-key routing is removed.
            mDialog.setOnKeyListener(null);
        }
    }

    public void setLoadingBackListener(LoadingBackListener loadingBackListener) {
        this.loadingBackListener = loadingBackListener;
    }


    /**
     * 描述：置文本显示的值
     *
     */
    public void setLoadingTipsTv(int id) {
        loadingTipsTv.setText(id);
        // The tips view is made visible whenever text is set; nothing here hides it again.
        loadingTipsTv.setVisibility(View.VISIBLE);
    }

    /**
     * 描述：显示弹窗
     */
    public final void show() {
        try {
            dialogLottieView.playAnimation();
            mDialog.show();
        } catch (Throwable throwable) {
            AdapterCore.getLogHandler().e(TAG, "show is throw: ", throwable);
        }
    }

    /**
     * 描述：显示弹窗
     *
     */
    public final void showByImmerse() {
        try {
            dialogLottieView.playAnimation();
            // The window is added without focus, so the immersive flags can be set on its decor
            // view before it takes focus. Clearing the flag afterwards makes it focusable again,
            // which key events such as back need.
            mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mDialog.show();
            fullScreenImmersive(mDialog.getWindow().getDecorView());
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Throwable throwable) {
            AdapterCore.getLogHandler().e(TAG, "show is throw: ", throwable);
        }
    }

    public void setLoadingTipsTv(String tipsContent) {
        loadingTipsTv.setText(tipsContent);
        loadingTipsTv.setVisibility(View.VISIBLE);
    }

    /**
     * 描述：显示弹窗
     */
    public final void show(LoadingBackListener loadingBackListener) {
        try {
            dialogLottieView.playAnimation();
            // The listener is set before showing and replaces any earlier one, including the
            // context's, for all later back presses.
            this.loadingBackListener = loadingBackListener;
            mDialog.show();
        } catch (Throwable throwable) {
            AdapterCore.getLogHandler().e(TAG, "show is throw: ", throwable);
        }
    }
}

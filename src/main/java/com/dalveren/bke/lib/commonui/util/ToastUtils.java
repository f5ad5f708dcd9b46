/*
 * Shows toasts and toast-styled dialogs from any thread: each show method reposts itself to the
 * main handler when called off the main looper. One static Toast is held, and each new toast
 * cancels the previous one. Text toasts use the platform layout, while showToastData and
 * showIconMessage fill one cached custom layout that ensureViews inflates once with the
 * application context. createToastDialog builds an uncached copy of that layout.
 */
package com.dalveren.bke.lib.commonui.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.annotation.UiThread;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

/**
 * @description ： toast工具
 */
public final class ToastUtils {
    private static final String TAG = "ToastUtils";

    /**
     * Filled once from AppProxy's application by ensureContext; every path that inflates or builds
     * a toast calls ensureContext first.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * The latest toast; each show path cancels it before replacing it, and cancelToast clears it
     * to null.
     */
    private static volatile Toast toast;
    /**
     * messageView, iconView and toastView form one inflated layout shared by showToastData and
     * showIconMessage, rewritten in place on each call and handed to a new Toast each time.
     */
    @SuppressLint("StaticFieldLeak")
    private static TextView messageView;
    @SuppressLint("StaticFieldLeak")
    private static ImageView iconView;
    @SuppressLint("StaticFieldLeak")
    private static View toastView;

    /**
     * Inflates the layout at most once, and the child lookups run only while a reference is still
     * null, so the cached views stay those of the first inflation.
     */
    private static void ensureViews(){
        ensureContext();
        if (toastView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            toastView = inflater.inflate(R.layout.bke_beautiful_toast, null);
            if(messageView==null) {
                messageView = toastView
                        .findViewById(R.id.toast_message);
            }
            if(iconView==null) {
                iconView = toastView.findViewById(R.id.toast_icon);
            }
        }else {
            if(messageView==null) {
                messageView = toastView
                        .findViewById(R.id.toast_message);
            }
            if(iconView==null) {
                iconView = toastView.findViewById(R.id.toast_icon);
            }
        }
    }

    public static void cancelToast() {
        // Does nothing when no toast is held; clearing the field lets the next show skip a second
        // cancel.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void ensureContext() {
        if (context == null) {
            context = AppProxy.getInstance().getApplication();
        }
    }

    /**
     * 仅在开启结果提示时显示
     *
     * @param msg 需要显示的消息
     */
    public static void showDebugToast(String msg) {
        // Shown only when AppProxy reports result toasts as enabled; otherwise the message is
        // dropped.
        if (AppProxy.getInstance().isEnableResultToast()) {
            showShortToast(msg);
        }
    }

    public static void showShortToast(String msg) {
        // A null or empty message returns at once, before any thread hop.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // myLooper is null on threads without a looper; both that case and any non-main looper
        // repost the call, which then passes this check on the main thread.
        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            ThreadUtil.mainHandler.post
                    (() -> showShortToast(msg));
            return;
        }

        // Cancelling first makes rapid calls replace the visible toast instead of queuing behind
        // it.
        cancelToast();
        ensureContext();
        try {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logMessage(TAG, "toastMsg Exception: " + e);
            return;
        }
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * Same flow as showShortToast, but with LENGTH_LONG.
     */
    public static void showLongToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            ThreadUtil.mainHandler.post
                    (() -> showLongToast(msg));
            return;
        }

        cancelToast();
        ensureContext();
        try {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logMessage(TAG, "toastLongMsg Exception: " + e);
            return;
        }
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    public static void showToastResId(@StringRes int msgId) {
        ensureContext();
        // The string is resolved on the calling thread, before showShortToast does its thread hop;
        // an unknown id throws here.
        showShortToast(context.getResources().getString(msgId));
    }

    /**
     * 以自定义视图显示toast
     */
    public static void showViewToast(View toastView) {
        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            ThreadUtil.mainHandler
                    .post(() -> showViewToast(toastView));
            return;
        }

        // The old toast is cancelled here, and the field is then overwritten rather than nulled.
        if (toast != null) {
            toast.cancel();
        }
        ensureContext();
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(toastView);
        toast.show();
    }

    public static void showCustomToast(Bitmap icon, String message) {
        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            ThreadUtil.mainHandler
                    .post(() -> showCustomToast(icon, message));
            return;
        }
        ensureContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates a fresh layout on each call, so the cached views are never touched; the message
        // is not checked for empty.
        View toastView = inflater.inflate(R.layout.bke_beautiful_toast, null);
        ImageView iconImage = toastView.findViewById(R.id.toast_icon);
        TextView tipText = toastView.findViewById(R.id.toast_message);
        iconImage.setImageBitmap(icon);
        tipText.setText(message);
        showViewToast(toastView);
    }

    /**
     * Synchronized on ToastUtils.class; the reposted call takes the lock again on the main thread.
     */
    public synchronized static void showToastData(ToastData toastData) {
        ensureContext();

        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            ThreadUtil.mainHandler.post(() -> showToastData(toastData));
            return;
        }

        ensureViews();

        // iconType picks the icon: TYPE_SUCCESS and TYPE_FAILURE map to their images, while null
        // or any other string leaves 0. For example, ToastData.create(msg) has a null type and
        // shows no icon.
        int iconRes = 0;
        if(toastData.getIconType()!=null){
            switch (toastData.getIconType()){
                case ToastData.TYPE_SUCCESS:
                    iconRes=R.mipmap.bke_ic_toast_successed;
                    break;
                case ToastData.TYPE_FAILURE:
                    iconRes=R.mipmap.bke_ic_toast_attention;
                    break;
                default:
                    break;
            }
        }

        // An earlier call may have hidden the cached icon view, so it is made visible again
        // whenever an icon is set.
        if(iconRes!=0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        }else{
            iconView.setVisibility(View.GONE);
        }

        messageView.setText(toastData.getMessage());
        // The same cached view is passed on every call, so each new toast reuses it after the
        // previous one is cancelled.
        showViewToast(toastView);
    }

    /**
     * Like showToastData, but the caller passes the drawable resource directly; 0 hides the icon.
     */
    public static synchronized void showIconMessage(int iconRes,String message){
        ensureContext();

        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            ThreadUtil.mainHandler.post(() -> showIconMessage(iconRes,message));
            return;
        }

        ensureViews();

        if(iconRes!=0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        }else{
            iconView.setVisibility(View.GONE);
        }

        messageView.setText(message);
        showViewToast(toastView);
    }

    /**
     * @description: 创建一个toast样式的弹窗，需要调用者自己控制弹窗的显示与关闭
     */
    @UiThread
    public static CommonDialog createToastDialog(Context context,ToastData toastData){
        // Uses the caller's context and a new inflation each time, so several dialogs can exist at
        // once and none touches the cached toast views.
        View toastView = LayoutInflater.from(context).inflate(R.layout.bke_beautiful_toast, null);
        TextView messageView = toastView.findViewById(R.id.toast_message);
        ImageView iconView = toastView.findViewById(R.id.toast_icon);

        int iconRes = 0;
        if(toastData.getIconType()!=null) {
            switch (toastData.getIconType()) {
                case ToastData.TYPE_SUCCESS:
                    iconRes = R.mipmap.bke_ic_toast_successed;
                    break;
                case ToastData.TYPE_FAILURE:
                    iconRes = R.mipmap.bke_ic_toast_attention;
                    break;
                default:
                    break;
            }
        }

        // The icon is hidden when no type matches; otherwise its visibility is left as the layout
        // sets it.
        if(iconRes!=0) {
            iconView.setImageResource(iconRes);
        }else{
            iconView.setVisibility(View.GONE);
        }

        messageView.setText(toastData.getMessage());

        // The anonymous subclass's initializer runs right after the CommonDialog constructor,
        // setting the content view and clearing the dismiss listener before the dialog is
        // returned.
        CommonDialog commonDialog=new CommonDialog(context,R.style.Theme_Bke_transparentNoTitleDialogStyle,false){
            {
                setContentView(toastView);
                setOnDismissListener(null);
                // Window sizing applies only for an Activity context; zero decor padding,
                // WRAP_CONTENT and a transparent background make the window hug the toast layout.
                if (context instanceof Activity) {
                    Window window = getWindow();
                    if (window != null) {
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        window.setAttributes(layoutParams);
                    }
                }

            }
        };

        return commonDialog;
    }

    /**
     * Clears focus from a focused password field, only when Build.MANUFACTURER matches the one
     * name checked, ignoring case; on other devices it returns at once without any thread hop.
     */
    public static void clearEditTextFocus(Activity activity){
        // 仅在华为设备上清除密码输入框的焦点
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
                ThreadUtil.mainHandler.post(() -> clearEditTextFocus(activity));
                return;
            }

            // findFocus on the decor view returns the window's focused view, or null, which fails
            // the instanceof check.
            View focus = activity.getWindow().getDecorView().findFocus();
            if (focus instanceof EditText) {
                EditText editText = (EditText) focus;
                // The input type must equal the combination exactly: TYPE_CLASS_TEXT 0x1 with
                // TYPE_TEXT_VARIATION_PASSWORD 0x80 gives 0x81, so any extra flag bit, or a number
                // password, does not match.
                if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                        editText.getInputType() == (InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {

                    editText.clearFocus();

                }
            }
        }
    }
}

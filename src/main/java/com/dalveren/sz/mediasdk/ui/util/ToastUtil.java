/*
 * Shows centered custom toasts from one layout, with a message and an optional icon. Every public
 * variant resolves its text, looking up resource ids through LocalizedResourceUtil, and ends in
 * showToast. showToast cancels the toast held in the static field before showing a new one, so
 * only the latest remains. showNoWifiToast shows its message once per process. showToastOnUiThread
 * posts a long toast to the main thread.
 */
package com.dalveren.sz.mediasdk.ui.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;

public class ToastUtil {

    private static Toast toast;

    public static void showShortToastById(Context context, int resId) {
        showShortToast(context, LocalizedResourceUtil.getString(resId));
    }

    public static void showShortToast(Context context, String pString) {
        showToast(context, pString, Toast.LENGTH_SHORT, false);
    }

    /**
     * This static flag is never reset here, so the no-wifi toast appears at most once while the
     * process lives.
     */
    private static boolean noWifiToastShown = false;
    public static void showShortToastWithIconById(Context context, int resId) {
        showShortToastWithIcon(context, LocalizedResourceUtil.getString(resId));
    }
    public static void showNoWifiToast(Context context){
        if(!noWifiToastShown) {
            showShortToastWithIconById(context,R.string.media_sdk_toast_nowifi);
            noWifiToastShown = true;
        }
    }


    public static void showLongToastById(Context context, int resId){
        showLongToast(context, LocalizedResourceUtil.getString(resId));
    }

    public static void showLongToast(Context context, String pString){
        showToast(context, pString, Toast.LENGTH_LONG, false);
    }

    public static void showLongToastWithIconById(Context context, int resId) {
        showLongToastWithIcon(context, LocalizedResourceUtil.getString(resId));
    }


    public static void showLongToastWithIcon(Context context, String pString){
        showToast(context, pString, Toast.LENGTH_LONG, true);
    }

    public static void showShortToastWithIcon(Context context, String pString) {
        showToast(context, pString, Toast.LENGTH_SHORT, true);
    }

    /**
     * The second argument is a Toast.LENGTH_ constant, not a count of seconds. A null context
     * shows nothing.
     */
    private static void showToast(Context context, String pString, int second, boolean hasIcon) {
        if(null == context) {
            return;
        }
        // The toast and its layout use the application context, so the static field never holds an
        // Activity.
        Context appContext = context.getApplicationContext();
        // Cancelling the previous toast first makes rapid calls replace each other instead of
        // queuing.
        if(toast != null )
        {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(appContext);
        View view = LayoutInflater.from(appContext).inflate(R.layout.media_sdk_layout_toast,null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(second);
        TextView textView = toast.getView().findViewById(R.id.toast_message);
        // Both views are null-checked, so a layout without toast_message or toast_icon still
        // shows.
        if(null != textView) {
            textView.setText(pString);
        }
        ImageView imageView = toast.getView().findViewById(R.id.toast_icon);
        if(imageView != null) {
            if (hasIcon) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        toast.show();
    }

    public static void showToastOnUiThread(final Context context, final String pString) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                showLongToast(context, pString);
            }
        });
    }
}

/*
 * Sorts server error codes into named error flows and shows the matching UI. A code is first
 * looked up in AuthCenterErrorCodeHandle, CA category before RWA, to get a flow type. The type is
 * then checked against a built-in list and an optional registered IErrorFlowInterface. A consumed
 * error either goes to a SingleLiveEvent for a view model to observe, or straight to onErrorFlow.
 * onErrorFlow shows a call-service dialog for "CA", an auto-closing blocked toast for "BT", and
 * then passes the error to the registered implementation.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.authcenter.AuthCenterErrorCodeHandle;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.toolkit.util.CallUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

public class ErrorFlowHelper {
    private static final String TAG = "ErrorFlowHelper";
    /**
     * Flow types handled here no matter what the registered implementation says; only "CA" and
     * "BT" get built-in UI in onErrorFlow.
     */
    private static final String[] CONSUME_CODE_TYPES = new String[] {"CA", "RA", "BT", "RIA", "RWA"};
    /**
     * Single static hook shared by every caller; setting a new one replaces the last.
     */
    private static IErrorFlowInterface errorFlowInterfaceImpl;

    public interface IErrorFlowInterface {
        /**
         * Takes no arguments, so returning true makes every error type count as consumed,
         * including ones missing from CONSUME_CODE_TYPES.
         */
        boolean consume();

        void onErrorFlow(@NonNull BaseActivity activity, String errorCode, String  errorMsg,
                         String errorCodeType, ErrorFlowCallBack callBack);
    }

    public interface ErrorFlowCallBack {
        void closeCallBack(String errorCode, String  errorMsg);
    }

    /**
     * A null or unknown type gives false unless the registered implementation consumes it.
     */
    public static boolean consume(String errorCodeType) {
        for (String errorCodeTypeItem : CONSUME_CODE_TYPES) {
            if (errorCodeTypeItem.equals(errorCodeType)) {
                return true;
            }
        }

        return errorFlowInterfaceImpl != null && errorFlowInterfaceImpl.consume();
    }

    /**
     * Looks for a CA category first and tries RWA only when the first lookup is empty, then posts
     * the result through the overload below.
     */
    public static boolean consumeErrorFlow(SingleLiveEvent<Bundle> onErrorFlowLiveData, String errorCode, String  errorMsg) {
        String errorCodeType = AuthCenterErrorCodeHandle.getInstance().findCaCategory(errorCode);
        if (TextUtils.isEmpty(errorCodeType)) {
            errorCodeType = AuthCenterErrorCodeHandle.getInstance().findRwaCategory(errorCode);
        }
        return consumeErrorFlow(onErrorFlowLiveData, errorCode, errorMsg, errorCodeType);
    }

    /**
     * Posts the error data to onErrorFlowLiveData when the error code type is consumed.
     */
    public static boolean consumeErrorFlow(SingleLiveEvent<Bundle> onErrorFlowLiveData, String errorCode, String  errorMsg,
                                           String errorCodeType) {
        boolean consume = consume(errorCodeType);
        if (consume) {
            Bundle bundle = new Bundle();
            bundle.putString(BundleKeys.ERROR_CODE, errorCode);
            bundle.putString(BundleKeys.ERROR_MSG, errorMsg);
            bundle.putString(BundleKeys.ERROR_FLOW_NAME, errorCodeType);
            // setValue must be called on the main thread, so this overload expects to run there.
            onErrorFlowLiveData.setValue(bundle);
        }
        return consume;
    }

    private static void onErrorFlow(@NonNull BaseActivity activity, String errorCode, String  errorMsg,
                                    String errorCodeType, ErrorFlowCallBack callBack) {
        AdapterCore.getLogHandler().i(TAG, "--onErrorFlow-- errorCode:" + errorCode + ", errorMsg:" + errorMsg
                + ", errorCodeType:" + errorCodeType);
        // The UI work runs on the main thread whatever thread reported the error.
        activity.runOnUiThread(()->{
            // errorCodeType must not be null here, because switch on a null String throws; the
            // public entry point returns early in that case.
            switch (errorCodeType) {
                case "CA":
                    onErrorToCallServiceAlert(activity, errorCode, errorMsg, callBack);
                    break;
                case "BT":
                    onErrorToBlockedToast(activity, errorCode, errorMsg, callBack);
                    break;
                default:
                    AdapterCore.getLogHandler().w(TAG,"Unhandled errorCodeType: " + errorCodeType);
            }

            // The registered implementation is called for every type, after any built-in UI, so it
            // can add behavior for "CA" or "BT" as well as handle the others.
            if (errorFlowInterfaceImpl != null) {
                errorFlowInterfaceImpl.onErrorFlow(activity, errorCode, errorMsg, errorCodeType, callBack);
            }
        });
    }

    public static void onErrorFlow(BaseActivity activity, Bundle bundle) {
        onErrorFlow(activity, bundle, null);
    }
    public static void onErrorFlow(BaseActivity activity, Bundle bundle, ErrorFlowCallBack callBack) {
        if (activity == null) {
            AdapterCore.getLogHandler().w(TAG, "activity is null");
            return;
        }

        if (bundle == null) {
            AdapterCore.getLogHandler().w(TAG, "errorFlowBundle is null");
            return;
        }
        String errorCode = bundle.getString(BundleKeys.ERROR_CODE);
        String errorMsg = bundle.getString(BundleKeys.ERROR_MSG);
        String errorCodeType = bundle.getString(BundleKeys.ERROR_FLOW_NAME);
        // A missing error code is allowed, but a missing message or flow type stops the flow after
        // a warning.
        if (errorMsg == null || errorCodeType == null) {
            AdapterCore.getLogHandler().w(TAG, "errorMsg: " + errorMsg + ", errorCodeType: " + errorCodeType);
            return;
        }
        onErrorFlow(activity, errorCode, errorMsg, errorCodeType, callBack);
    }


    /**
     * Same lookup and test as the LiveData overload, but it shows the UI at once through
     * onErrorFlow with no close callback.
     */
    public static boolean consumeErrorFlow(BaseActivity activity, String errorCode, String  errorMsg) {
        String errorCodeType = AuthCenterErrorCodeHandle.getInstance().findCaCategory(errorCode);
        if (TextUtils.isEmpty(errorCodeType)) {
            errorCodeType = AuthCenterErrorCodeHandle.getInstance().findRwaCategory(errorCode);
        }
        boolean consume = consume(errorCodeType);
        if (consume) {
            AdapterCore.getLogHandler().i(TAG, "--consumeErrorFlow-- " + errorCode);
            Bundle bundle = new Bundle();
            bundle.putString(BundleKeys.ERROR_CODE, errorCode);
            bundle.putString(BundleKeys.ERROR_MSG, errorMsg);
            bundle.putString(BundleKeys.ERROR_FLOW_NAME, errorCodeType);
            onErrorFlow(activity, bundle);
        }

        return consume;
    }

    private static void onErrorToBlockedToast(BaseActivity activity, String errorCode, String errorMsg,
                                              ErrorFlowCallBack callBack) {
        // Any dialog already open is closed first, so only one confirm dialog is shown at a time.
        activity.cancelDialog();
        CommonDialog dialog = ToastUtils.createToastDialog(activity,
                new ToastData(errorMsg, "failure"));
        // The back key can close the toast, but touching outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Runnable runnable = () -> {
            if(dialog.isShowing()) {
                dialog.dismiss();
            }
        };
        // The toast closes itself after 3000 ms if it is still showing.
        ThreadUtil.mainHandler.postDelayed(runnable,3000);
        // On any dismissal the pending auto-close is removed so it cannot fire later, the listener
        // clears itself, the activity is told, and then the close callback runs.
        dialog.setOnDismissListener(dialogInterface -> {
            ThreadUtil.mainHandler.removeCallbacks(runnable);
            dialog.setOnDismissListener(null);
            activity.onConfirmDialogDismiss(dialog);
            if (callBack != null) {
                callBack.closeCallBack(errorCode, errorMsg);
            }
        });
        activity.setConfirmDialog(dialog);
        activity.showConfirmDialog();

    }

    /**
     * The positive button dials the customer service number from the string resource as a "tel:"
     * URI.
     */
    public static void onErrorToCallServiceAlert(BaseActivity activity, String code, String msg, ErrorFlowCallBack callBack) {
        showErrorDialog(
                activity,
                code,
                msg,
                R.string.bke_bt_contact_service,
                (dialog, which) -> {
                    String bkePhone = activity.getString(R.string.bke_field_customer_service_phone);
                    Uri uri = Uri.parse("tel:" + bkePhone);
                    CallUtils.makeCall(activity, uri);
                }, callBack);
    }

    public static void setErrorFlowInterface(IErrorFlowInterface errorFlowInterface) {
        errorFlowInterfaceImpl = errorFlowInterface;
    }

    public interface BundleKeys {
        String ERROR_CODE = "error_code";
        String ERROR_MSG = "error_msg";
        String ERROR_FLOW_NAME = "error_flow_name";
    }

    public static void showErrorDialog(
            BaseActivity activity,
            String code,
            String msg,
            int positiveLabelId,
            final DialogInterface.OnClickListener positiveButtonClickListener,
            ErrorFlowCallBack callBack) {
        // Any open dialog is cancelled before the new one is built.
        activity.cancelDialog();
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setHasTitle(false)
                .setMsg(msg)
                .setNegativeId(com.dalveren.bke.lib.commonui.R.string.bke_bt_cancel)
                .setPositiveId(positiveLabelId)
                .build();

        dialog.setCommonDialogClickCallback(
                new CommonDialog.CommonDialogClickCallback() {

                    @Override
                    public void negativeButtonClick() {
                        // Each button cancels the dialog and then calls the close callback with
                        // the original code and message.
                        dialog.cancel();
                        if (callBack != null) {
                            callBack.closeCallBack(code, msg);
                        }
                    }

                    @Override
                    public void positiveButtonClick() {
                        dialog.cancel();
                        if (callBack != null) {
                            callBack.closeCallBack(code, msg);
                        }
                        // Runs after the close callback, so the callback sees the dialog closed
                        // before the positive action starts.
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
        // The dismiss listener clears itself and tells the activity, so the activity can drop its
        // reference to this dialog.
        dialog.setOnDismissListener(dialogInterface -> {
            dialog.setOnDismissListener(null);
            activity.onConfirmDialogDismiss(dialog);
        });
        activity.setConfirmDialog(dialog);
        activity.showConfirmDialog();
    }
}

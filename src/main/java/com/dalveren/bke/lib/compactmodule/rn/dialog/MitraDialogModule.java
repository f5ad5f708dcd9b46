/*
 * Shows native popups requested from React Native and reports back to JavaScript which button was
 * pressed. The base DialogModule receives showPopup calls and gets its dialog helper through
 * initHelper, which here always returns a MitraDialogHelper. That helper builds a
 * ReactNativeDialog from the PopupData fields. It then resolves the promise with an action code: 1
 * for the right button, and 0 for the left button or a cancel.
 */
package com.dalveren.bke.lib.compactmodule.rn.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.lib.commonui.widget.DialogParam;
import com.dalveren.bke.lib.compactmodule.rn.ReactNativeDialog;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.ui.dialog.DialogHelper;
import com.dalveren.react.sdk.bridge.modules.ui.dialog.DialogModule;
import com.dalveren.react.sdk.bridge.protocol.PopupData;
import com.dalveren.react.sdk.bridge.protocol.PopupResponse;

public class MitraDialogModule extends DialogModule {
    /**
     * Action code sent back when the right (OK) button is pressed. NEGATIVE (0) covers both the
     * left button and a cancel, so JavaScript cannot tell those two apart.
     */
    private static final int POSITIVE = 1;

    private static final int NEGATIVE = 0;

    public MitraDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactMethod
    public void showPopup(int tag, String methodName, Promise promise) {
        // Delegates unchanged to the base class; this override carries @ReactMethod so React
        // Native can call it.
        super.showPopup(tag, methodName, promise);
    }

    @Override
    public DialogHelper initHelper(IReactHost reactHost) {
        return new MitraDialogHelper();
    }

    public static class MitraDialogHelper extends DialogHelper {
        private MitraDialogHelper() {
        }

        @Override
        public void showDialog(@NonNull Activity activity, @NonNull ReactApplicationContext mContext, int tag,
                               PopupData popupData, PromiseResolver<PopupResponse> promise) {
            // When there is no popup data, nothing is shown and the promise is not resolved here.
            if (popupData == null) {
                return;
            }
            ReactNativeDialog reactNativeDialog = new ReactNativeDialog(activity);
            reactNativeDialog.show(DialogParam.builder()
                    .setTitle(popupData.getTitle())
                    .setMessage(popupData.getContent())
                    .setLeftButtonText(popupData.getCancelText())
                    .setRightButtonText(popupData.getOkText())
                    .setLeftListener(v -> {
                        promise.resolve(new PopupResponse.Builder().action(NEGATIVE).build());
                        reactNativeDialog.dismiss();
                    })
                    .setRightListener(v -> {
                        promise.resolve(new PopupResponse.Builder().action(POSITIVE).build());
                        reactNativeDialog.dismiss();
                    })
                    .setCancelable(popupData.isAutoDismiss())
                    .setCancelListener(dialog -> promise.resolve(
                            new PopupResponse.Builder().action(NEGATIVE).build()))
            );
        }
    }
}

/*
 * Abstract bridge module, registered as GADialog, that shows a popup described by a JSON config,
 * with subclasses supplying the DialogHelper through initHelper. showPopup decodes the config
 * first. Then, on the UI thread, it checks the tag and the current activity before passing the
 * activity, the application context, the tag, the popup data and a PromiseResolver to the helper.
 */
package com.dalveren.react.sdk.bridge.modules.ui.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule;
import com.dalveren.react.sdk.bridge.protocol.PopupData;
import com.dalveren.react.sdk.util.GsonUtil;

@ReactModule(name = DialogModule.NAME)
public abstract class DialogModule extends ReactBaseModule<DialogHelper> {

    public static final String NAME = "GADialog";

    public DialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public abstract DialogHelper initHelper(IReactHost reactHost);

    @ReactMethod
    public void showPopup(final int reactTag, String config, final Promise promise) {
        // The config is decoded before posting to the UI thread, so a JSON syntax error is thrown
        // to the caller of showPopup, and a null config yields null popup data that is passed on
        // to the helper.
        final PopupData popupData = GsonUtil.GSON.fromJson(config, PopupData.class);

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(reactTag)) {
                    Activity activity = getCurrentActivity();
                    // A null activity skips the dialog, and nothing here resolves or rejects the
                    // promise in that case.
                    if (activity != null) {
                        getHelper().showDialog(
                                activity,
                                getReactApplicationContext(),
                                reactTag,
                                popupData,
                                new PromiseResolver(promise)
                        );
                    }
                }
            }
        });
    }
    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

}

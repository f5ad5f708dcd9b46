/*
 * Native module registered under the same "GAInputBoard" name as the view manager, used to receive
 * activity results. onActivityResult passes the request code, result code and data unchanged to
 * the IInputResultCallback given at construction. It does nothing when that callback is null, and
 * new intents are ignored.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.inputboard;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import javax.annotation.Nonnull;

@ReactModule(name = DBInputBoardViewModule.REACT_CLASS)
public class DBInputBoardViewModule extends ReactBaseActivityResultModule<ReactBaseModuleHelper> {

    public static final String REACT_CLASS = "GAInputBoard";
    private IInputResultCallback inputResultCallback;

    public DBInputBoardViewModule(@Nonnull final ReactApplicationContext reactContext, IInputResultCallback inputResultCallback) {
        super(reactContext);
        this.inputResultCallback = inputResultCallback;
    }

    @Nonnull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ReactBaseModuleHelper initHelper(IReactHost reactHost) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (inputResultCallback != null) {
            inputResultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * The implementation receives every activity result this module is given, with no filtering by
     * request code here, so it must check requestCode itself.
     */
    public interface IInputResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}

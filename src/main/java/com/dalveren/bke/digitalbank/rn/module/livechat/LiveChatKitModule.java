/*
 * React Native module exposed to JavaScript as GALiveChatKit; each @ReactMethod can be called from
 * JavaScript, and the ones that take a Promise appear there as promise-returning functions. It
 * extends the activity-result base module, so the hosting activity forwards onActivityResult and
 * onNewIntent to it.
 */
package com.dalveren.bke.digitalbank.rn.module.livechat;

import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.storage.bean.Message;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import javax.annotation.Nonnull;

@ReactModule(name = LiveChatKitModule.NAME)
public class LiveChatKitModule extends ReactBaseActivityResultModule<ReactBaseModuleHelper> {

    /**
     * JavaScript looks the module up by this string, so renaming it breaks every JavaScript call
     * site.
     */
    public static final String NAME = "GALiveChatKit";
    private static final int SELECT_FILE = 1000;

    public LiveChatKitModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public ReactBaseModuleHelper initHelper(IReactHost iReactHost) {
        // Returning null means no ReactBaseModuleHelper is supplied for this module.
        return null;
    }

    private void sendEventToRN(Message message) {

    }

    @ReactMethod
    public void closeLiveChat() {

    }

    @ReactMethod
    public void retry() {

    }

    @ReactMethod
    public void sendMessage(String message) {

    }

    @ReactMethod
    public void uploadFile(String message, Promise promise) {
    }

    @ReactMethod
    public void downloadFile(String params, Promise promise) {
    }

    @ReactMethod
    public void fetchChatList(String params, Promise promise) {
    }

    @ReactMethod
    public void viewImage(String params) {
    }

    @ReactMethod
    public void getChatId(Promise promise) {
    }

    @ReactMethod
    public void minimizeLiveChat() {

    }

    @ReactMethod
    public void openFile(String params) {

    }

    @ReactMethod
    public void getCurrentQueue(Promise promise) {

    }

    @ReactMethod
    public void isClientSended(Promise promise) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}

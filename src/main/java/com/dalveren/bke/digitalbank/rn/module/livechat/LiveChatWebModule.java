/*
 * Opens a live chat page requested from JavaScript. The bridge method parses a JSON argument,
 * takes its url string and hands it to LiveChatManager along with the current activity. The module
 * is registered as GALiveChat and overrides the activity-result callbacks.
 */
package com.dalveren.bke.digitalbank.rn.module.livechat;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.livechatweb.LiveChatManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = LiveChatWebModule.NAME)
public class LiveChatWebModule extends ReactBaseActivityResultModule<ReactBaseModuleHelper> {
    private static final String TAG = LiveChatWebModule.class.getSimpleName();
    public static final String NAME = "GALiveChat";

    public LiveChatWebModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void showLiveChatPage(String param){
        SLog.verbose(TAG,"---showLiveChatPage---"+param);
        // Malformed JSON, or a missing url key as in {"link":"x"}, makes JSONObject throw
        // JSONException. It is caught and printed, so the call returns without opening anything
        // and JavaScript receives no error.
        try {
            JSONObject jsonObject = new JSONObject(param);
            String url = jsonObject.getString("url");
            LiveChatManager.getInstance().processUrl(getCurrentActivity(),url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public ReactBaseModuleHelper initHelper(IReactHost iReactHost) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}

/*
 * Bridge handler for web-to-React-Native page jumps, registered as webJumpToRN. The SDK parses the
 * web call into an RnNextPageRequest. onBridgeCalled logs it, copies a non-empty nextPage into a
 * native React map, and passes that map to the callback given at construction.
 */
package com.dalveren.bke.biz.base.webview.rn;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.WritableNativeMap;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

/**
 * h5 页面 bridge 调用接口
 *
 */
public class RnNextPageModule extends BridgeModule<RnNextPageRequest, Void> {

    /**
     * The log tag is taken from the request class name, not from this class.
     */
    public static final String TAG = RnNextPageRequest.class.getSimpleName();

    public interface  IJSCallCallback {
        void jsModuleCall(Object object);
    }

    private IJSCallCallback jsCallCallback;


    public RnNextPageModule(Context context, IJSCallCallback jsCallCallback) {
        super(context, RnNextPageRequest.class, Void.class);
        this.jsCallCallback = jsCallCallback;
    }

    @Override
    public void onBridgeCalled(RnNextPageRequest nextPageRequest) {
        // A null request is logged and dropped, and the callback is not invoked.
        if (nextPageRequest == null) {
            AdapterCore.getLogHandler().info(TAG, "the next page request from h5 is wrong");
            return;
        }
        AdapterCore.getLogHandler().info(TAG, "the param from rn is："+ nextPageRequest.nextPage);
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        // An empty or null nextPage leaves the map empty, but the callback still receives the
        // empty map.
        if (!TextUtils.isEmpty(nextPageRequest.nextPage)) {
            writableNativeMap.putString("nextPage", nextPageRequest.nextPage);
        }
        // With no callback supplied, the request is only logged.
        if (jsCallCallback != null) {
            jsCallCallback.jsModuleCall(writableNativeMap);
        }
    }

    @Override
    @NonNull
    public String getModuleName() {
        return "webJumpToRN";
    }
}

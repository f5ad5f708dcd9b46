// Stand-in for @react-native-community/netinfo: com.reactnativecommunity.netinfo.NetInfoModule.
package com.reactnativecommunity.netinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/**
 * "RNCNetInfo": answers the current network state {type, isConnected} from ConnectivityManager.
 */
public class NetInfoModule extends ReactContextBaseJavaModule {

    public NetInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNCNetInfo";
    }

    @ReactMethod
    public void getCurrentState(String requestedInterface, Promise promise) {
        ConnectivityManager manager = (ConnectivityManager) getReactApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        String type = info == null ? "none" : info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
            : info.getType() == ConnectivityManager.TYPE_MOBILE ? "cellular" : "other";
        WritableMap state = Arguments.createMap();
        state.putString("type", connected ? type : "none");
        state.putBoolean("isConnected", connected);
        promise.resolve(state);
    }
}

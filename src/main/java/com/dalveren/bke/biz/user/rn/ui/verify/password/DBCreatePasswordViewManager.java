/*
 * Exposes DBCreatePasswordView to React Native under the name SDBCreatePwdView. Each created view
 * gets a callback that turns its onNext(password, ek, random) call into an onNext direct event
 * carrying those three strings, keyed to the view's id. The three ReactProp setters log the
 * incoming value and pass it straight to the view.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Map;

import javax.annotation.Nullable;

public class DBCreatePasswordViewManager extends SimpleViewManager<DBCreatePasswordView> {
    /**
     * getName returns this, so it is the component name JavaScript must use to create the view.
     */
    public final String NAME = "SDBCreatePwdView";
    private static final String TAG = "DBCreatePasswordViewManager";
    private static final String EVENT_ON_NEXT = "onNext";

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    @NonNull
    public DBCreatePasswordView createViewInstance(@NonNull ThemedReactContext reactContext) {
        DBCreatePasswordView dbCreatePasswordView = new DBCreatePasswordView(reactContext);
        // The callback captures both reactContext and this view instance, so each view emits
        // events only under its own id.
        dbCreatePasswordView.setCallback(new DBCreatePasswordView.Callback() {
            @Override
            public void onNext(String password,String ek,String random) {
                WritableMap writableMap = Arguments.createMap();
                // JavaScript reads these three keys from the event payload. The values are passed
                // through without change.
                writableMap.putString("password",password);
                writableMap.putString("ek",ek);
                writableMap.putString("random",random);
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(dbCreatePasswordView.getId(), EVENT_ON_NEXT, writableMap);

            }
        });
        return dbCreatePasswordView;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        // Without this entry the onNext event would not be routed to the JavaScript onNext prop.
        builder.put(EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        return builder.build();
    }

    @ReactProp(name = "message")
    public void setMessage(DBCreatePasswordView view, String message) {
        // Each setter logs the full value before forwarding it, and a null value is forwarded as
        // null.
        AdapterCore.getLogHandler().logInfo(TAG, "---setMessage--- " + message);
        view.setMessage(message);
    }

    @ReactProp(name = "tips")
    public void setTips(DBCreatePasswordView view, String tips) {
        AdapterCore.getLogHandler().logInfo(TAG, "---setTips--- " + tips);
        view.setTips(tips);
    }

    @ReactProp(name = "title")
    public void setTitle(DBCreatePasswordView view, String title) {
        AdapterCore.getLogHandler().logInfo(TAG, "---setTitle--- " + title);
        view.setTitle(title);
    }
}

/*
 * Exposes DBNikDobVerifyView to React Native under the name SDBNikDobVerifyView. Each created view
 * gets a callback that packs the number and date into a map with "nik" and "dob" keys. That map is
 * sent as a direct onNext event, which the exported constants route to the JavaScript onNext prop.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.nikdob;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Map;

@ReactModule(name = DBNikDobVerifyViewManager.REACT_CLASS)
public class DBNikDobVerifyViewManager extends SimpleViewManager<DBNikDobVerifyView> {

    public static final String REACT_CLASS = "SDBNikDobVerifyView";
    private static final String TAG = "DBNikDobVerifyViewManager";
    private static final String EVENT_ON_NEXT = "onNext";

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {


        // Maps the native event name to registrationName onNext, the prop name JavaScript listens
        // on.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put(EVENT_ON_NEXT
                , MapBuilder.of("registrationName", "onNext"));

        return builder.build();
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public DBNikDobVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        final DBNikDobVerifyView view = new DBNikDobVerifyView(reactContext);
        view.setCallback(new DBNikDobVerifyView.Callback() {
            @Override
            public void onNext(DBNikDobVerifyView dbFacialVerifyView, String mineId, String dob) {
                AdapterCore.getLogHandler().info(TAG, "---onNext---");
                WritableMap newData = Arguments.createMap();
                newData.putString("nik", mineId);
                newData.putString("dob", dob);

                // view.getId() is read when the event fires, so it carries the tag React assigned
                // to this view after creation, and the event reaches only that view's handler.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId()
                        , EVENT_ON_NEXT, newData);
            }
        });
        return view;
    }
}

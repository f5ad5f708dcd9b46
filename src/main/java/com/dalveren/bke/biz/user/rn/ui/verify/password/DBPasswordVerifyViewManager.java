/*
 * Registers DBPasswordVerifyView with React Native as SDBPasswordVerifyView and turns its Callback
 * calls into three direct events keyed to the view id. onNext does not emit the typed password. It
 * builds a random value, passes the password through SecretDataGenerator.encryptPassword with the
 * environment's H and P keys, and emits the resulting secret data, ek and random. If anything
 * throws, the event is dropped. JavaScript can send the setHalfScreen command, which makes the
 * view measure itself and answer with an onHalfScreen event. Four props forward text to the view.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.AesUtils;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * 输入密码页
 */
@ReactModule(name = DBPasswordVerifyViewManager.REACT_CLASS)
public class DBPasswordVerifyViewManager extends SimpleViewManager<DBPasswordVerifyView> {
    /**
     * Used by both the ReactModule annotation and getName, so the JavaScript component name is
     * defined in one place.
     */
    public static final String REACT_CLASS = "SDBPasswordVerifyView";
    public static final String TAG = "DBPasswordVerifyViewManager";
    private static final String EVENT_ON_HALF_SCREEN = "onHalfScreen";
    private static final String EVENT_ON_NEXT = "onNext";
    private static final String EVENT_ON_TRANSFORM = "onTransform";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    @NonNull
    public DBPasswordVerifyView createViewInstance(@NonNull final ThemedReactContext reactContext) {
        DBPasswordVerifyView view = new DBPasswordVerifyView(reactContext);
        view.setCallback(new DBPasswordVerifyView.Callback() {

            @Override
            public void onHalfHeight(DBPasswordVerifyView view, int height) {
                AdapterCore.getLogHandler().logInfo(TAG, "---onHalfHeight--- " + height);

                WritableMap writableMap = Arguments.createMap();
                // The height from measureHalfScreenHeight is forwarded unchanged under the key
                // height.
                writableMap.putInt("height", height);
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), EVENT_ON_HALF_SCREEN, writableMap);
            }

            @Override
            public void onNext(DBPasswordVerifyView view, String password) {
                // Only the fully masked form of the password reaches the log.
                AdapterCore.getLogHandler().logInfo(TAG, "---onNext--- password:"+ MaskUtil.maskAll(password));

                WritableMap writableMap = Arguments.createMap();
                // A fresh random string is derived from true time on each submit. That same string
                // goes both into encryptPassword and into the event as "random".
                String random = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());
                try {
                    // The H and P keys are looked up for the current environment on every call, so
                    // both must exist for that environment or the submit is dropped.
                    SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword(password, random, BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isLiveEnv()), BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isLiveEnv()));
                    // The keys match those of the create-password event, but here password holds
                    // the SecretDataDTO output rather than the field text.
                    writableMap.putString("password", secretDataDTO.getSecretData());
                    writableMap.putString("ek", secretDataDTO.getEk());
                    writableMap.putString("random", random);
                    reactContext.getJSModule(RCTEventEmitter.class)
                            .receiveEvent(view.getId(), EVENT_ON_NEXT, writableMap);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().logException(TAG, "onNext is throw: ", e);
                }
            }

            @Override
            public void onTransform(DBPasswordVerifyView view) {
                AdapterCore.getLogHandler().logInfo(TAG, "---onTransform---");

                WritableMap writableMap = Arguments.createMap();
                // Sent with an empty map; the event itself is the signal.
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), EVENT_ON_TRANSFORM, writableMap);
            }
        });
        return view;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each event name must be exported here to reach the JavaScript prop of the same name.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put(EVENT_ON_TRANSFORM, MapBuilder.of("registrationName", EVENT_ON_TRANSFORM));
        builder.put(EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        builder.put(EVENT_ON_HALF_SCREEN, MapBuilder.of("registrationName", EVENT_ON_HALF_SCREEN));
        return builder.build();
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Maps the JavaScript command name setHalfScreen to id 0, the value receiveCommand
        // switches on.
        return MapBuilder.of("setHalfScreen", COMMAND_SET_HALF_SCREEN);
    }

    @Override
    public void receiveCommand(@NonNull DBPasswordVerifyView root, int commandId, @Nullable ReadableArray args) {
        // args are logged but never read; any id other than COMMAND_SET_HALF_SCREEN is logged and
        // ignored.
        AdapterCore.getLogHandler().logInfo(TAG, "commandId: " + commandId + ", args: " + args);
        switch (commandId) {
            case COMMAND_SET_HALF_SCREEN:
                // The result comes back later through Callback.onHalfHeight as an onHalfScreen
                // event, not as a return value.
                root.measureHalfScreenHeight();
                break;

            default:
                AdapterCore.getLogHandler().logWarn(TAG, "unknown commandId: " + commandId);
        }
    }

    @ReactProp(name = "message")
    public void setMessage(final DBPasswordVerifyView view, final String message) {
        AdapterCore.getLogHandler().logInfo(TAG, "---setMessage--- " + message);
        view.setMessage(message);
    }

    @ReactProp(name = "transformText")
    public void setTransformText(final DBPasswordVerifyView view, final String transformText) {
        AdapterCore.getLogHandler().logInfo(TAG, "---setTransformText--- " + transformText);
        view.setTransformText(transformText);
    }

    @ReactProp(name = "errorText")
    public void setErrorText(final DBPasswordVerifyView view, final String errorText) {
        AdapterCore.getLogHandler().logInfo(TAG, "---setErrorText--- " + errorText);
        // Routed through setWarningTips, which sends it either to the external input container or
        // to the built-in input layout.
        view.setWarningTips(errorText);
    }

    @ReactProp(name = "title")
    public void setTitle(final DBPasswordVerifyView view, final String title) {
        AdapterCore.getLogHandler().logInfo(TAG, "---setTitle--- " + title);
        view.setTitle(title);
    }

    /**
     * A compile-time constant, so it works as a case label and in getCommandsMap even though it is
     * declared last.
     */
    private static final int COMMAND_SET_HALF_SCREEN = 0;
}

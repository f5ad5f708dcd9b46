/*
 * Exposes DBPINVerifyView to React Native as SDBPINVerifyView. Props set text and flags on the
 * view, three numbered commands drive half-screen measurement and input clearing, and view
 * callbacks become direct events addressed by the view's id. When a PIN completes, onNext encrypts
 * it with a card number, a fresh session random and keys from BkeKeyManager, then emits the
 * encrypted result. Any failure there is logged and no event is sent.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.pin;

import android.text.TextUtils;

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
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.AesUtils;

import java.util.Map;

import javax.annotation.Nullable;

@ReactModule(name = DBPINVerifyViewManager.REACT_CLASS)
public class DBPINVerifyViewManager extends SimpleViewManager<DBPINVerifyView> {
    private static final String TAG = "DBPINVerifyViewManager";
    public static final String REACT_CLASS = "SDBPINVerifyView";
    /**
     * These ids must match both the values in getCommandsMap and the cases in receiveCommand.
     */
    private static final int COMMAND_SET_HALF_SCREEN = 0;
    private static final int COMMAND_CLEAR_INPUT = 1;
    private static final int COMMAND_CLEAR_INPUT_WITH_PARAMS = 2;
    private static final String EVENT_ON_NEXT = "onNext";
    private static final String EVENT_ON_HALF_SCREEN = "onHalfScreen";
    private static final String EVENT_ON_TRANSFORM = "onTransform";

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
            "setHalfScreen", COMMAND_SET_HALF_SCREEN,
            "clearInput", COMMAND_CLEAR_INPUT,
            "clearInputWithParams", COMMAND_CLEAR_INPUT_WITH_PARAMS
        );
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each event is registered as a direct event whose registration name equals the event
        // name, so JS handlers use onNext, onHalfScreen and onTransform as prop names.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put(EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        builder.put(EVENT_ON_HALF_SCREEN, MapBuilder.of("registrationName", EVENT_ON_HALF_SCREEN));
        builder.put(EVENT_ON_TRANSFORM, MapBuilder.of("registrationName", EVENT_ON_TRANSFORM));
        return builder.build();
    }

    /**
     * The text goes to the view's warning tips without any visibility change.
     */
    @ReactProp(name = "errorText")
    public void setErrorText(DBPINVerifyView infoView, String text) {
        AdapterCore.getLogHandler().debug(TAG, "---setErrorText--- " + text);
        infoView.setWarningTips(text);
    }

    @ReactProp(name = "isCreatePIN")
    public void setIsCreatePIN(DBPINVerifyView infoView, boolean isCreatePIN) {
        AdapterCore.getLogHandler().debug(TAG, "---isCreatePIN--- " + isCreatePIN);
        infoView.setIsCreatePIN(isCreatePIN);
    }

    @ReactProp(name = "isUseEncryptText")
    public void setIsUseEncryptText(DBPINVerifyView infoView, boolean isUseEncryptText) {
        AdapterCore.getLogHandler().debug(TAG, "---isUseEncryptText---" + isUseEncryptText);
        infoView.setIsUseEncryptText(isUseEncryptText);
    }

    @ReactProp(name = "message")
    public void setMessage(DBPINVerifyView infoView, String text) {
        AdapterCore.getLogHandler().debug(TAG, "---setMessage--- " + text);
        infoView.setMessage(text);
    }

    /**
     * Only a masked form of the card number reaches the log.
     */
    @ReactProp(name = "pan")
    public void setPan(DBPINVerifyView infoView, String pan) {
        AdapterCore.getLogHandler().debug(TAG, "---setPan--- " + MaskUtil.maskAll(pan));
        infoView.setPan(pan);
    }

    @ReactProp(name = "title")
    public void setTitle(DBPINVerifyView infoView, String text) {
        AdapterCore.getLogHandler().debug(TAG, "---setTitle--- " + text);
        infoView.setTitle(text);
    }

    /**
     * Maps to the view's forgot link, which is hidden when the text is empty or null.
     */
    @ReactProp(name = "transformText")
    public void setTransformText(DBPINVerifyView infoView, String text) {
        AdapterCore.getLogHandler().debug(TAG, "---setTransformText--- " + text);
        infoView.setForgotContent(text);
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public DBPINVerifyView createViewInstance(@NonNull final ThemedReactContext reactContext) {
        // Each instance gets its own callback that closes over reactContext, so events reach the
        // JS side of the context that created the view.
        final DBPINVerifyView root = new DBPINVerifyView(reactContext);
        root.setCallback(new DBPINVerifyView.Callback() {

            @Override
            public void onHalfHeight(DBPINVerifyView infoView, int height) {
                AdapterCore.getLogHandler().debug(TAG, "---onHalfHeight--- " + height);
                WritableMap map = Arguments.createMap();
                map.putInt("height", height);
                // Events are addressed by infoView.getId(), the React tag of the view.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(infoView.getId(), EVENT_ON_HALF_SCREEN, map);
            }

            @Override
            public void onNext(DBPINVerifyView infoView, String pin) {
                // The PIN is logged only in masked form.
                AdapterCore.getLogHandler().debug(TAG, "---onNext--- pin:" + MaskUtil.maskAll(pin));
                WritableMap map = Arguments.createMap();
                // A new random is generated from the true-time clock for each completed PIN. It is
                // passed to the encryptor and returned to JS as random next to the cipher output.
                String sessionKey = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());
                String secretData;
                try {
                    // The pan prop wins; when it is null or empty, the stored card number from
                    // CardNumber is used instead.
                    String cardNum = infoView.getPan();
                    if (TextUtils.isEmpty(cardNum)) {
                        cardNum = CardNumber.getCardNum();
                    }
                    SecretDataDTO secretDataDTO;
                    // The branch follows the same flag that made the view deliver encrypted text.
                    // Encrypted input goes to encryptCardPin, plain input to encryptPin.
                    if (root.isUseEncryptText()) {
                        // Both key lookups pass the app's debug flag, so BkeKeyManager chooses
                        // keys by build environment on either branch.
                        secretDataDTO = SecretDataGenerator.encryptCardPin(cardNum, pin
                                , sessionKey, BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isDebug()),
                                BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isDebug()));
                    } else {
                        secretDataDTO = SecretDataGenerator.encryptPin(cardNum, pin,
                                sessionKey, BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isDebug()),
                                BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isDebug()));
                    }
                    // A null result is turned into an exception so it reaches the same catch as
                    // encryption errors. In either case no onNext event is emitted and JS receives
                    // nothing.
                    if (secretDataDTO == null) {
                        String errorMsg = "SecretDataGenerator is null ~";
                        AdapterCore.getLogHandler().error(TAG, errorMsg);
                        throw new Exception(errorMsg);
                    }
                    secretData = secretDataDTO.getSecretData();
                    map.putString("pin", secretData);
                    map.putString("ek", secretDataDTO.getEk());
                    map.putString("random", sessionKey);
                    // In create-PIN mode the event also carries the PIN as the view delivered it:
                    // plain text, or the input's encrypted text when that flag is on.
                    if (infoView.isCreatePIN()) {
                        map.putString("originPIN", pin);
                    }
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(infoView.getId(), EVENT_ON_NEXT, map);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().error(TAG, "onNext is throw: ", e);
                }
            }

            @Override
            public void onTransform(DBPINVerifyView infoView) {
                AdapterCore.getLogHandler().debug(TAG, "---onTransform---");
                // onTransform carries an empty map; only the event itself is signalled.
                WritableMap map = Arguments.createMap();

                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(infoView.getId(), EVENT_ON_TRANSFORM, map);
            }
        });
        return root;
    }

    @Override
    public void receiveCommand(@NonNull DBPINVerifyView root, int commandId, @Nullable ReadableArray args) {
        AdapterCore.getLogHandler().debug(TAG, "commandId: " + commandId + ", args: " + args);
        // Only clearInputWithParams uses args; unknown ids are logged as errors and otherwise
        // ignored.
        switch (commandId) {
            case COMMAND_SET_HALF_SCREEN:
                root.measureHalfScreenHeight();
                break;
            case COMMAND_CLEAR_INPUT:
                root.clearInput();
                break;
            case COMMAND_CLEAR_INPUT_WITH_PARAMS:
                root.clearInputWithParams(args);
                break;
            default:
                AdapterCore.getLogHandler().error(TAG, "unknown commandId: " + commandId);
                break;
        }
    }
}

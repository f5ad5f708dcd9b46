/*
 * Bridges a native numeric keyboard view to React Native under the component name "GANumKeyboard".
 * createViewInstance builds the keyboard and attaches a key callback. Add, confirm and delete keys
 * become "onInput" direct events whose "data" field holds the key text, "done" or "back". The
 * clear, preview and hide callbacks stay native and call KeyboardKeyHelper instead. The @ReactProp
 * setters pass each JS prop straight to the KeyboardView, and "visible" chooses between animated
 * and immediate show or hide.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardKeyHelper;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@ReactModule(name = "GANumKeyboard")
public class DBNumKeyboardViewManager extends SimpleViewManager<KeyboardView> {
    public static final String TAG = "DBNumKeyboardViewManager";
    public static final String REACT_CLASS = "GANumKeyboard";

    @Nonnull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nonnull
    @Override
    public KeyboardView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        // Type 0 and an enabled confirm key are only starting values; the "type" and
        // "confirmKeyEnable" props override them once React applies props to the new view.
        KeyboardView dbKeyboardNumView = new KeyboardView(reactContext, null, false);
        dbKeyboardNumView.setKeyBoardType(0);
        dbKeyboardNumView.setConfirmKeyEnable(true);
        dbKeyboardNumView.setKeyClickCallBack(new KeyboardBaseView.KeyCallback() {
            @Override
            public void onKeyAdd(String key) {
                WritableMap params = Arguments.createMap();
                params.putString("data", key);
                // The view's React tag routes the event to the matching JS component, and
                // "onInput" must match the registration in
                // getExportedCustomDirectEventTypeConstants or JS never receives it.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbKeyboardNumView.getId(), "onInput", params);
            }

            @Override
            public void onKeyConfirm() {
                WritableMap params = Arguments.createMap();
                params.putString("data", "done");
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbKeyboardNumView.getId(), "onInput", params);
            }

            @Override
            public void onKeyDelete() {
                WritableMap params = Arguments.createMap();
                params.putString("data", "back");
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbKeyboardNumView.getId(), "onInput", params);
            }

            // These three callbacks send nothing to JS; they pass this callback object to
            // KeyboardKeyHelper.
            @Override
            public void onKeyClear() {
                KeyboardKeyHelper.resetKey(this);
            }

            @Override
            public void onKeyPreview() {
                KeyboardKeyHelper.highlightKey(this);
            }

            @Override
            public void onKeyHide() {
                KeyboardKeyHelper.clearKey(this);
            }
        });

        return dbKeyboardNumView;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers "onInput" as a direct event, meaning it goes only to the emitting component
        // and does not bubble, and maps it to the JS prop of the same name.
        return MapBuilder.<String, Object>builder().put("onInput", MapBuilder.of("registrationName", "onInput")).build();
    }

    @ReactProp(name = "confirmKeyEnable")
    public void setConfirmKeyEnable(KeyboardView dbKeyboardNumView, boolean enable) {
        dbKeyboardNumView.setConfirmKeyEnable(enable);
    }

    @ReactProp(name = "confirmKeyText")
    public void setConfirmKeyText(KeyboardView dbKeyboardNumView, String confirmKeyText) {
        // Both "confirmKeyText" and "confirmKeyTextType" end in setImeOptions, this one through
        // the String overload and setConfirmKeyType through the int overload.
        dbKeyboardNumView.setImeOptions(confirmKeyText);
    }

    @ReactProp(name = "type")
    public void setNumKbdType(KeyboardView dbKeyboardNumView, int type) {
        dbKeyboardNumView.setKeyBoardType(type);
    }

    @ReactProp(name = "confirmKeyTextType")
    public void setConfirmKeyType(KeyboardView dbKeyboardNumView, int confirmKeyTextType) {
        dbKeyboardNumView.setImeOptions(confirmKeyTextType);
    }

    @ReactProp(name = "endKeyText")
    public void setKeyboardNumViewEndKeyText(KeyboardView dbKeyboardNumView, String endKeyText) {
        // "endKeyText" is forwarded to inputNumText on the view.
        dbKeyboardNumView.inputNumText(endKeyText);
    }

    @ReactProp(name = "autoHide")
    public void setAutoHide(KeyboardView dbKeyboardNumView, boolean autoHide) {
        dbKeyboardNumView.setAutoHide(autoHide);
    }

    @ReactProp(name = "visible")
    public void setVisible(KeyboardView dbKeyboardNumView, @Nullable ReadableMap visible) {
        // A null map, for example when JS removes the prop, returns early and leaves the current
        // visibility unchanged.
        if (visible == null) {
            return;
        }
        boolean showAnim = visible.getBoolean("showAnim");
        boolean isVisible = visible.getBoolean("isVisible");
        AdapterCore.getLogHandler().debug(TAG, "---setVisible--- %s, %s", showAnim, isVisible);

        // Four outcomes: visible with animation calls onViewReady, visible without it sets
        // VISIBLE, hidden with animation calls dismissKeyboard, and hidden without it sets
        // INVISIBLE. INVISIBLE keeps the keyboard's layout space, unlike GONE.
        if (isVisible) {
            if (showAnim) {
                dbKeyboardNumView.onViewReady();
            } else {
                dbKeyboardNumView.setVisibility(View.VISIBLE);
            }
        } else {
            if (showAnim) {
                dbKeyboardNumView.dismissKeyboard();
            } else {
                dbKeyboardNumView.setVisibility(View.INVISIBLE);
            }
        }
    }
}

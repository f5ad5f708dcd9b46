/*
 * Sends app events to React Native through the device event emitter. The helpers build a JSON
 * object holding a type and an optional param, then hand it to sendEventToRN. That method drops
 * every event while a forced or advised update is flagged, and otherwise emits it under
 * didReceiveAppEvent on the current React context.
 */
package com.dalveren.bke.lib.compactmodule.rn.event;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

/**
 * 负责发送事件到RN
 */
public class SendSendReactEventImpl {
    private static final String TAG = "SendSendReactEventImpl";

    /**
     * 发送事件到RN
     *
     * @param context   context
     * @param eventName 事件名
     * @param obj       事件内容
     */
    public static void sendEventToRN(ReactContext context, String eventName, @Nullable Object obj) {
        AdapterCore.getLogHandler().debug(TAG, String.format("call sendEventToRN(%s, %s)", eventName, obj));
        // While either update flag is set, events are dropped with only a debug log, so the
        // JavaScript side receives nothing.
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().debug(TAG, "return  from sendEventToRN -- for force update: " +
                    AppProxy.getInstance().isForcedUpdate() + ", advice update: " + AppProxy.getInstance().isAdviceUpdate());
            return;
        }
        if (context != null) {
            // The payload always goes out as text via obj.toString(), and null stays null, so a
            // JsonObject and its string form arrive identically.
            context.getJSModule(ViewEventEmitterModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, obj != null ? obj.toString() : null);
        } else {
            AdapterCore.getLogHandler().warn(TAG, "call sendEventToRN null != mContext ERROR");
        }
    }

    /**
     * 向RN端发送事件
     */
    public static void sendEventToRNWithParams(String type, JsonObject params) {
        // Example: type "input" with params {"v":1} gives {"type":"input","param":{"v":1}}; with
        // null params the param key is left out.
        JsonObject json = new JsonObject();
        json.addProperty(EventToRN.Key.TYPE, type);
        if (params != null) {
            json.add(EventToRN.Key.PARAM, params);
        }
        sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContext(), EventToRN.Name.DID_RECEIVE_APP_EVENT, json.toString());
    }

    /**
     * 向RN端发送事件：例如发送输入事件
     */
    public static void sendEventToRNWithType(String type) {
        if (type == null) {
            AdapterCore.getLogHandler().info(TAG, "event type is null!");
            return;
        }
        sendEventToRNWithParams(type, null);
    }

    public static void sendRichTextClick(String eventId) {
        JsonObject json = new JsonObject();
        json.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_RECEIVE_PRESS);
        // Unlike the params helper, eventId sits at the top level beside type rather than under
        // param.
        json.addProperty(EventToRN.ParamName.EVENT_ID, eventId);
        sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContext(), EventToRN.Name.DID_RECEIVE_APP_EVENT, json);
    }

    @Deprecated
    public static void sendTimeCountDownToRN(String type){
        sendEventToRNWithType(type);
    }
}

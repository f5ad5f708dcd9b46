/*
 * Builds JSON events and sends them to React Native under the event name "didReceiveAppEvent".
 * Each event has a "type" taken from EventToRN.Type or supplied by the caller, and sometimes a
 * "param" object or a "data" string. Most methods take the context from ReactSDK's current React
 * context and send the JSON as a string. sendDynamicConfigUpdate instead uses AdapterCore's React
 * context, and it and the login-related methods pass the JsonObject itself. The class also holds a
 * pending-logout flag that callers set and read.
 */
package com.dalveren.bke.digitalbank.rn.event;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.rn.util.DynamicConfigManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.spi.ServiceRegistry;

import java.util.ArrayList;

public class SendReactEvent {
    /**
     * Volatile so a value written on one thread is seen by readers on other threads. It is only
     * stored and returned here; no method in this class sends anything based on it.
     */
    private static volatile boolean sPendingLogoutSuccessToRN = false;

    public static boolean isPendingLogoutSuccessToRN() {
        return sPendingLogoutSuccessToRN;
    }

    public static void sendBiometricInvalidToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", EventToRN.Type.TYPE_BIOMETRIC_INVALID);
        SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(), "didReceiveAppEvent", jsonObject.toString());
    }

    /**
     * For each key, the current value from DynamicConfigManager is added to "param". A repeated
     * key overwrites the same entry, and an empty list sends an empty param object. For example,
     * keys ["a","b"] produce {"type":"dynamicConfigUpdated","param":{"a":…,"b":…}}.
     */
    public static void sendDynamicConfigUpdate(ArrayList<String> keys) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", EventToRN.Type.TYPE_DYNAMIC_CONFIG_UPDATED);
        JsonObject config = new JsonObject();
        for (String key : keys) {
            config.addProperty(key, DynamicConfigManager.getInstance().getConfigureWithKey(key));
        }
        jsonObject.add("param", config);
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContext(), "didReceiveAppEvent", jsonObject);
    }

    public static void sendEnvChangedToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", EventToRN.Type.TYPE_ENV_CHANGED);
        SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(), "didReceiveAppEvent", jsonObject.toString());
    }

    public static void sendLanguageChangedToRN(String Languages) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", EventToRN.Type.TYPE_LANGUAGE_CHANGED);
        // The language string goes under "data" rather than inside a "param" object.
        jsonObject.addProperty("data", Languages);
        SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(), "didReceiveAppEvent", jsonObject.toString());
    }

    public static void sendLoginPageStatusToRN(boolean open) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", EventToRN.Type.TYPE_LOGIN_PAGES_STATUS);
        JsonObject param = new JsonObject();
        // The boolean is sent as a string: true becomes "open" and false becomes "close".
        param.addProperty(EventToRN.ParamName.STATUS, open ? "open" : "close");
        jsonObject.add("param", param);
        SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(), "didReceiveAppEvent", jsonObject);
    }

    public static void sendLoginSuccessToRN(boolean isRegistry, boolean isGeneralLogin) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", EventToRN.Type.TYPE_LOGIN);
        JsonObject param = new JsonObject();
        // The token is read from IUserManager at send time. isRegistry is encoded as 1 or 0, while
        // isGeneralLogin stays a JSON boolean. For example, (true, false) gives
        // {"isRegistry":1,"isGeneralLogin":false} alongside the token.
        param.addProperty(EventToRN.ParamName.TOKEN, ServiceRegistry.getInstance().get(IUserManager.class).getToken());
        param.addProperty(EventToRN.ParamName.IS_REGISTRY, isRegistry ? 1 : 0);
        param.addProperty(EventToRN.ParamName.IS_GENERAL_LOGIN, isGeneralLogin);
        jsonObject.add("param", param);
        SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(), "didReceiveAppEvent", jsonObject);

    }

    public static void sendLogoutSuccessToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", EventToRN.Type.TYPE_LOGOUT);
        SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(), "didReceiveAppEvent", jsonObject.toString());
    }

    /**
     * Callers decide when to raise and clear this flag; it is read through
     * isPendingLogoutSuccessToRN.
     */
    public static void setPendingLogoutSuccessToRN(boolean value) {
        sPendingLogoutSuccessToRN = value;
    }

    public static void sendRnPageNotShow() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", EventToRN.Type.TYPE_RN_PAGE_NOT_SHOW);
        SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(), "didReceiveAppEvent", jsonObject.toString());
    }

    public static void sendSessionTimeoutToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", EventToRN.Type.TYPE_SESSION_TIMEOUT);
        SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(), "didReceiveAppEvent", jsonObject.toString());
    }

    public static void sendTimeCountDownToRN(String timeCountDownScene) {
        JsonObject jsonObject = new JsonObject();
        // The caller's scene string is sent directly as the event type, with no param.
        jsonObject.addProperty("type", timeCountDownScene);
        SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(), "didReceiveAppEvent", jsonObject.toString());
    }
}

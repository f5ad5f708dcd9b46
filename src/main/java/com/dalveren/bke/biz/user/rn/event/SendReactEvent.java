/*
 * Builds small JSON messages for the React Native layer and sends each one under the single event
 * name "didReceiveAppEvent" through SendSendReactEventImpl, using the React context from
 * AdapterCore. Every message carries a "type" string that tells the receiver what happened, and
 * most add a "param" object with details. The login messages take the stored user session and the
 * current token and user id from the registered IUserManager.
 */
package com.dalveren.bke.biz.user.rn.event;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.spi.ServiceRegistry;

public class SendReactEvent {

    private static final String TAG = "SendReactEvent";

    /**
     * Turns the stored session string into a JsonObject and never returns null: if parsing fails
     * or the text is not a JSON object, the exception is logged and an empty object is returned.
     * Callers can therefore add properties to the result without checking it first.
     */
    private static JsonObject getUserSession() {
        String userSession = UserDataUtils.getUserSession();
        JsonObject result = null;
        try {
            result = JsonParser.parseString(userSession).getAsJsonObject();
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "JsonParser failed is " + e);
        }
        if (result == null) {
            result = new JsonObject();
        }
        return result;
    }

    public static void sendLoginPageStatusToRN(boolean isLoginPage) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "loginPageStatus");
        JsonObject param = new JsonObject();
        // The boolean becomes the text "open" or "close", not a JSON boolean.
        param.addProperty("status", isLoginPage ? "open" : "close");
        json.add("param", param);
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContext(),
                "didReceiveAppEvent", json);
    }

    /**
     * Sends the stored session fields plus the token and two flags as "param". isRegistry goes out
     * as the integer 1 or 0, while isGeneralLogin stays a JSON boolean.
     */
    public static void sendLoginSuccessToRN(boolean isRegistry, boolean isGeneralLogin){
        JsonObject json = new JsonObject();
        json.addProperty("type", "login");
        JsonObject userSession = getUserSession();
        userSession.addProperty("shopee-banking-authorization", ServiceRegistry.getInstance().get(IUserManager.class).getToken());
        userSession.addProperty("isRegistry", isRegistry ? 1 : 0);
        userSession.addProperty("isGeneralLogin", isGeneralLogin);
        json.add("param", userSession);
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContext(), "didReceiveAppEvent", json);
    }

    public static void sendLogoutSuccessToRN(){
        JsonObject json = new JsonObject();
        json.addProperty("type", "logout");
        // Passes the serialized text of the object rather than the JsonObject itself. No "param"
        // is attached.
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContext(), "didReceiveAppEvent", json.toString());
    }

    public static void sendRealLoginMessageToRN(boolean isRegistry){
        JsonObject json = new JsonObject();
        json.addProperty("type", "loginSucceed");

        JsonObject param = new JsonObject();
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        // If no IUserManager is registered, "param" is still attached but left empty, so the event
        // is always sent.
        if (userManager != null) {
            param.addProperty("shopee-banking-authorization", userManager.getToken());
            param.addProperty("uid", userManager.getUserId());
            param.addProperty("isRegistry", isRegistry ? 1 : 0);
        }
        json.add("param", param);

        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContext(), "didReceiveAppEvent", json);
    }

    /**
     * The caller supplies the whole "type" value, so the same event can carry different countdown
     * states.
     */
    public static void sendTimeCountDownToRN(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContext(), "didReceiveAppEvent", json.toString());
    }
}

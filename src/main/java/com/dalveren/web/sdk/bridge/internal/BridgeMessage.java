/*
 * Holds one bridge message made of a handler name, a callback id and a JSON payload. forEvent
 * builds one, and toString renders it as JSON text; both use the shared Gson instance.
 */
package com.dalveren.web.sdk.bridge.internal;

import com.google.gson.JsonElement;

public class BridgeMessage {
    private String handlerName;
    private String callbackId;
    private JsonElement data;

    /**
     * A null result leaves data unset, and callbackId is never set here.
     */
    public static BridgeMessage forEvent(String handlerName, Object result) {
        BridgeMessage message = new BridgeMessage();
        message.handlerName = handlerName;
        if (result != null) {
            message.data = GsonHolder.GSON.toJsonTree(result);
        }
        return message;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public JsonElement getData() {
        return data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    @Override
    public String toString() {
        return GsonHolder.GSON.toJson(this);
    }
}

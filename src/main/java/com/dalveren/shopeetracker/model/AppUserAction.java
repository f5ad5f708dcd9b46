/*
 * Wraps a Gson JsonObject as a user action whose payload is that object's JSON text. create()
 * starts an empty object with id 0, the chained add overloads fill it, and getActionData
 * serializes it on each call.
 */
package com.dalveren.shopeetracker.model;

import com.google.gson.JsonObject;

@Deprecated
public class AppUserAction extends UserAction {

    private final JsonObject jsonObject;

    private AppUserAction() {
        super(0);
        jsonObject = new JsonObject();
    }

    public AppUserAction add(String key, int value) {
        jsonObject.addProperty(key, value);
        return this;
    }

    public AppUserAction add(String key, String value) {
        jsonObject.addProperty(key, value);
        return this;
    }

    public AppUserAction add(String key, Boolean value) {
        jsonObject.addProperty(key, value);
        return this;
    }

    public AppUserAction(final long id, JsonObject jsonObject) {
        super(id);
        this.jsonObject = jsonObject;
    }

    public static AppUserAction create() {
        return new AppUserAction();
    }

    @Override
    public String getActionData() {
        return jsonObject.toString();
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    /**
     * Type 0 has no case in UserAction.from, so a stored action of this type is rebuilt there as
     * an RNUserAction through the default branch.
     */
    @Override
    public int getType() {
        return 0;
    }
}

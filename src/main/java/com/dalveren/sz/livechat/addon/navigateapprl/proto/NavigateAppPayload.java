/*
 * Carries a label and a Gson JsonObject with no setters; getDataString gives the object's JSON
 * text, or "{}" when data is null.
 */
package com.dalveren.sz.livechat.addon.navigateapprl.proto;

import com.google.gson.JsonObject;

public class NavigateAppPayload {

   private String label;
   private JsonObject data;

   public String getLabel() {
      return label;
   }

   public String getDataString() {
      return data != null ? data.toString() : "{}";
   }

   public JsonObject getData() {
      return data;
   }
}

/*
 * Reads typed fields from a Gson JsonObject without throwing. A null object, an empty key, an
 * absent key or a value that fails to convert gives a default: null for arrays, and false, 0, 0L
 * or the empty string for the other types.
 */
package com.dalveren.sz.mediasdk.ui.util;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonFieldReader {


    /**
     * Only a real JsonArray is returned. An object or primitive stored under the key gives null.
     */
    public static JsonArray getJsonArray(JsonObject jsonObject, String key){
        if(jsonObject == null || TextUtils.isEmpty(key)){
            return null;
        }
        JsonElement element = jsonObject.get(key);
        if(element != null && element instanceof JsonArray){
            return (JsonArray) element;
        }else{
            return null;
        }
    }

    public static Boolean getBoolean(JsonObject jsonObject, String key){
        if(jsonObject == null || TextUtils.isEmpty(key)){
            return false;
        }
        JsonElement element = jsonObject.get(key);
        if(element != null){
            try {
                // A string primitive is parsed, so "true" gives true. A nested object or JSON null
                // throws and falls back to false.
                return element.getAsBoolean();
            } catch (Exception e){
                return false;
            }
        }else{
            return false;
        }
    }

    public static Integer getInt(JsonObject jsonObject, String key){
        if(jsonObject == null || TextUtils.isEmpty(key)){
            return 0;
        }
        JsonElement element = jsonObject.get(key);
        if(element != null){
            try {
                // A numeric string converts, e.g. "42" gives 42. Non-numeric text throws and maps
                // to 0.
                return element.getAsInt();
            } catch (Exception e){
                return 0;
            }
        }else{
            return 0;
        }
    }

    public static Long getLong(JsonObject jsonObject, String key){
        if(jsonObject == null || TextUtils.isEmpty(key)){
            return 0L;
        }
        JsonElement element = jsonObject.get(key);
        if(element != null){
            try {
                return element.getAsLong();
            } catch (Exception e){
                return 0L;
            }
        }else{
            return 0L;
        }
    }

    public static String getString(JsonObject jsonObject, String key){
        if(jsonObject == null || TextUtils.isEmpty(key)){
            return "";
        }
        JsonElement element = jsonObject.get(key);
        if(element != null){
            try {
                // A number returns its text form. JSON null or a nested object throws and gives
                // "".
                return element.getAsString();
            } catch (Exception e){
                return "";
            }
        }else{
            return "";
        }
    }
}

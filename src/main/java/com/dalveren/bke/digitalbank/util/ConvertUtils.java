/*
 * Supplies a shared plain Gson and a factory for a Gson whose custom deserializer handles the
 * generic response envelope BaseV2Resp. The deserializer reads the envelope's type argument and
 * chooses a strategy for Void, VoidObject, String or any other data class. It delegates the actual
 * parsing to the plain GSON, so the adapter never calls itself. After parsing, a null data field
 * is replaced by an empty collection, the VoidObject singleton or a new instance of the data class
 * when one can be built.
 */
package com.dalveren.bke.digitalbank.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ConvertUtils {

    private static final String TAG = ConvertUtils.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    /**
     * Plain instance without the envelope adapter. The deserializer uses it so that parsing a
     * BaseV2Resp inside the adapter does not re-enter the adapter.
     */
    public static final Gson GSON = new Gson();

    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(BaseV2Resp.class, new JsonDeserializer<BaseV2Resp>() {

                    @Override
                    public BaseV2Resp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                            throws JsonParseException {

                        // The cast requires the envelope to be requested with a type argument,
                        // such as BaseV2Resp<User>. A raw BaseV2Resp.class makes typeOfT a Class,
                        // and this cast throws.
                        ParameterizedType parameterizedType = (ParameterizedType) typeOfT;
                        Type dataType = parameterizedType.getActualTypeArguments()[0];
                        // For a nested argument such as List<Item>, the raw type List is taken.
                        // That raw type is what the empty-collection defaults below compare
                        // against.
                        Class dataClass = (dataType instanceof Class) ? (Class) dataType : (Class) ((ParameterizedType) dataType).getRawType();

                        BaseV2Resp response = null;
                        if (dataClass == Void.class) {
                            response = GSON.fromJson(json, typeOfT);
                        } else if (dataClass == VoidObject.class) {
                            // Only code and msg are kept from the payload; any data the server
                            // sent is replaced by the singleton.
                            BaseV2Resp tempV2Resp = GSON.fromJson(json, BaseV2Resp.class);
                            response = new BaseV2Resp<VoidObject>();
                            response.data = VoidObject.getInstance();
                            response.code = tempV2Resp.code;
                            response.msg = tempV2Resp.msg;
                        } else if (dataClass == String.class) {
                            // Parsed without the type argument. When data is not already a String,
                            // it is rebuilt below from the raw JSON text, so {"data":{"a":1}}
                            // yields data equal to the string {"a":1}.
                            response = GSON.fromJson(json, BaseV2Resp.class);
                            Object obj = response.data;
                            if (obj == null || !(obj instanceof String)) {
                                BaseV2Resp tempV2Resp = new BaseV2Resp<>();
                                boolean exception = false;
                                try {
                                    JsonObject jsonObj = json.getAsJsonObject();
                                    JsonElement data = jsonObj.get("data");
                                    if (data != null) {
                                        // JsonElement.toString gives compact JSON. An explicit
                                        // JSON null data is a JsonNull, which yields the text null
                                        // rather than taking the empty-string branch.
                                        tempV2Resp.data = data.toString();
                                    } else {
                                        tempV2Resp.data = "";
                                    }
                                    JsonElement code = jsonObj.get("code");
                                    if (code != null) {
                                        // A primitive code is read as its plain text, so a
                                        // numeric code 0 yields "0" and a JSON string code has no
                                        // surrounding quotes. Other shapes keep their JSON text.
                                        tempV2Resp.code = code.isJsonPrimitive() ? code.getAsString() : code.toString();
                                    } else {
                                        // A missing code becomes the string "-1".
                                        tempV2Resp.code = Integer.toString(-1);
                                    }
                                    JsonElement msg = jsonObj.get("msg");
                                    if (msg != null) {
                                        // getAsString throws for an object, array or JSON null
                                        // msg. That sends the whole conversion to the fallback
                                        // path below.
                                        tempV2Resp.msg = jsonObj.get("msg").getAsString();
                                    } else {
                                        tempV2Resp.msg = "";
                                    }
                                } catch (Exception e) {
                                    SLog.warnThrowable(getTag(), "Exception:", e);
                                    exception = true;
                                }
                                // Fallback: values from the raw parse above replace anything
                                // partly set in tempV2Resp. Its data is serialized back with GSON,
                                // so a null data becomes the string null.
                                if (exception) {
                                    tempV2Resp.data = GSON.toJson(response.data);
                                    tempV2Resp.code = response.code;
                                    tempV2Resp.msg = response.msg;
                                }
                                response = tempV2Resp;
                            }
                        } else {

                            // Data that does not fit the declared class, for example a string
                            // where an object is expected, raises JsonSyntaxException. The
                            // envelope is then reparsed without the type argument so that code and
                            // msg still come through.
                            boolean needEmpty = false;
                            try {
                                response = GSON.fromJson(json, typeOfT);
                            } catch (JsonSyntaxException e) {
                                SLog.warnThrowable(getTag(), "JsonSyntaxException:", e);
                                needEmpty = true;
                            }

                            if (needEmpty) {
                                response = GSON.fromJson(json, BaseV2Resp.class);
                            }
                        }

                        // Defaults for absent data, keyed on dataClass. List gets an immutable
                        // empty list, Set an immutable empty set, and any other class a no-arg
                        // instance. Where construction fails, data stays null after logging.
                        if (response.data == null) {
                            if (dataClass == List.class) {
                                response.data = Collections.emptyList();
                            } else if (dataClass == Set.class) {
                                response.data = Collections.emptySet();
                            } else if (dataClass == VoidObject.class) {
                                response.data = VoidObject.getInstance();
                            } else if (dataClass == Void.class) {
                                try {
                                    // Void's constructor is private, so it is opened with
                                    // setAccessible. If the runtime refuses, data stays null.
                                    Constructor<Void> constructor = Void.class.getDeclaredConstructor();
                                    constructor.setAccessible(true);
                                    response.data = constructor.newInstance();
                                } catch (Exception e) {
                                    SLog.warnThrowable(getTag(), "Exception:", e);
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    // Needs an accessible no-arg constructor. An abstract class,
                                    // an interface other than List or Set, or a class without such
                                    // a constructor leaves data null.
                                    response.data = dataClass.newInstance();
                                } catch (InstantiationException e) {
                                    SLog.warnThrowable(getTag(), "InstantiationException:", e);
                                } catch (IllegalAccessException e) {
                                    SLog.warnThrowable(getTag(), "IllegalAccessException:", e);
                                }
                            }
                        }
                        return response;
                    }
                })
                .create();
    }
}

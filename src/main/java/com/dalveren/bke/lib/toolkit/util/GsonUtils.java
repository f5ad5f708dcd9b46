/*
 * Serializes and parses JSON through one shared Gson instance, created on first use by a holder
 * class. fromJson, fromJsonType, fromJsonToMap and parseJsonObject turn any failure into
 * JsonConvertException, a checked IOException with a fixed message. fromJsonElement and
 * toJsonWithType log the failure and return a fallback instead. formatJson is a separate
 * character-by-character pretty-printer that does not use Gson.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson 工具类
 */
public class GsonUtils {
    private static final String TAG = "GsonUtils";

    /**
     * Returns level tab characters; zero or negative levels give an empty string.
     */
    private static String createIndent(int level) {
        StringBuffer tmpBuffer = new StringBuffer();
        for (int i = 0; i < level; i++) {
            tmpBuffer.append("\t");
        }
        return tmpBuffer.toString();
    }

    /**
     * 通过Json返回map集合
     *
     * @param json json字符
     * @return 返回的map结构
     */
    public static Map<String, String> fromJsonToMap(String json) throws JsonConvertException {
        // The anonymous TypeToken subclass captures the full generic type HashMap<String, String>,
        // which a plain Class object cannot express.
        return fromJsonType(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    public static JsonObject parseJsonObject(String json) throws JsonConvertException {
        // Null or empty input returns null rather than throwing. Malformed JSON, or a top-level
        // value that is not an object, throws with the original cause dropped.
        if (!TextUtils.isEmpty(json)) {
            try {
                return JsonParser.parseString(json).getAsJsonObject();
            } catch (Throwable e) {
                throw new JsonConvertException("json parse class error");
            }

        }
        return null;
    }

    public static <T> T fromJsonElement(JsonElement element, Class<T> cls) {
        if (element == null || cls == null) {
            return null;
        }
        // Round-trips through the element's JSON text. A conversion failure is logged and yields
        // null, so callers cannot tell it apart from a null element.
        String json = element.toString();
        T target = null;
        try {
            target = fromJson(json, cls);
        } catch (Exception e) {
            AdapterCore.getLogHandler().exception(TAG,"can't convert element from json",e);
        }

        return target;
    }

    /**
     * 将Json字符进行格式化
     *
     * @param json Json字符
     * @return 返回格式化后的字符
     */
    public static String formatJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return json;
        }
        int level = 0;
        StringBuffer jsonBuffer = new StringBuffer();
        for (int index = 0; index < json.length(); index++) {
            char current = json.charAt(index);
            // Indentation is written lazily at the start of each new line, just before its first
            // character, using the current depth.
            if (level > 0 && '\n' == jsonBuffer.charAt(jsonBuffer.length() - 1)) {
                jsonBuffer.append(createIndent(level));
            }
            switch (current) {
                case '{':
                case '[':
                    // Openers and commas end a line and closers start one. Example: {"a":[1,2]}
                    // becomes the lines {, then tab "a":[, then two tabs 1, then two tabs 2, then
                    // tab ], then }.
                    jsonBuffer.append(current + "\n");
                    level++;
                    break;
                case ',':
                    jsonBuffer.append(current + "\n");
                    break;
                case '}':
                case ']':
                    // A closer first ends the current line, then is written after an indent one
                    // level shallower than its contents.
                    jsonBuffer.append("\n");
                    level--;
                    jsonBuffer.append(createIndent(level));
                    jsonBuffer.append(current);
                    break;
                default:
                    jsonBuffer.append(current);
            }
        }
        return jsonBuffer.toString();
    }

    /**
     * 将 Json 字符解析成 Class 对象。
     *
     * @param json 要解析的 Json 字符串。{@link String}
     * @param cls  Class 的类型。{@link Class}
     * @param <T>  泛型。
     * @return 返回解析后的类型对象。{@link T}
     */
    public static <T> T fromJson(String json, Class<T> cls) throws JsonConvertException {
        try {
            return getGson().fromJson(json, cls);
        }catch (Exception e) {
            throw new JsonConvertException("json parse class error");
        }

    }

    /**
     * 将 Json 字符解析成指定类型的对象。
     *
     * @param json 要解析的 Json 字符串。{@link String}
     * @param type 要解析后的类型。{@link Type}
     * @param <T>  泛型。
     * @return 返回解析后的类型对象。{@link T}
     */
    public static <T> T fromJsonType(String json, Type type) throws JsonConvertException{
        try {
            return getGson().fromJson(json, type);
        }catch (Exception e) {
            throw new JsonConvertException("json parse type error");
        }

    }

    /**
     * 将对象转换为 Json 字符。
     *
     * @param bean 对象实例。{@link Object}
     * @return 返回转换后的 Json 字符串。
     */
    public static String toJson(Object bean) {
        return toJsonWithType(bean, null);
    }

    /**
     * 将对象转换为对应 type 类型的 Json 字符。
     *
     * @param bean 对象实例。{@link Object}
     * @param type 要转换的类型。{@link Type}
     * @return 返回转换后的 Json 字符串。
     */
    public static String toJsonWithType(Object bean, Type type) {
        if (bean == null) {
            return "{}";
        }
        // A String bean is returned as is, not quoted as a JSON string.
        if (bean.getClass() == String.class) {
            return bean.toString();
        }
        // Null beans and conversion failures both produce "{}".
        String result = "{}";
        try {
            result = type == null ? getGson().toJson(bean) : getGson().toJson(bean, type);
        } catch (Exception e) {
            AdapterCore.getLogHandler()
                    .warn(TAG, "json convert error", e);
        }
        return result;
    }

    /**
     * Extends IOException, so parse failures are checked and callers must handle or declare them.
     */
    public static class JsonConvertException extends IOException {
        public JsonConvertException(String message) {
            super(message);
        }

        public JsonConvertException(String message, Throwable cause) {
            super(message, cause);
        }

        public JsonConvertException(Throwable cause) {
            super(cause);
        }
    }

    public static class GsonHolder {
        /**
         * Held in a nested class, so the Gson instance is built only when getGson first loads
         * GsonHolder.
         */
        public static Gson gson = new Gson();

        private GsonHolder() {
        }
    }

    public static Gson getGson() {
        return GsonHolder.gson;
    }
}

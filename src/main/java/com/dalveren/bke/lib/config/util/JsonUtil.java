/*
 * Merges JSON objects key by key and copies field values between objects by reflection. String
 * input is parsed, merged into the source object and serialized back.
 */
package com.dalveren.bke.lib.config.util;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * 把一个字符串类型的json，和另一json对象进行合并，并返回最终json
     *
     * @param srcJObjStr 原字符串Json对象
     * @param addJObjStr 需要添加的Json对象
     */
    public static String mergeJsonString(String srcJObjStr, String addJObjStr) throws JSONException {
        // An empty or null addition returns the source unchanged, even when it is null. An empty
        // source returns the addition as given, without parsing it.
        if (addJObjStr == null || addJObjStr.isEmpty())
            return srcJObjStr;
        if (srcJObjStr == null || srcJObjStr.isEmpty()) {
            return addJObjStr;
        }

        JSONObject sjson = new JSONObject(srcJObjStr);
        JSONObject ajson = new JSONObject(addJObjStr);

        mergeJsonObject(sjson, ajson);

        return sjson.toString();
    }

    /**
     * The merge is shallow and mutates src. For example, src {"a":{"x":1},"b":2} merged with
     * {"a":{"y":3}} becomes {"a":{"y":3},"b":2}; the nested object is replaced, not merged.
     */
    public static JSONObject mergeJsonObject(JSONObject src, JSONObject add) throws JSONException {
        Iterator<?> iterator = add.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            src.put(key, add.opt(key)); // 调用put方法，如果存在一样的键值，则进行覆盖
        }
        return src;
    }

    /**
     * 复制相同Bean的字段值
     *
     * @param sourceObject 被复制目标
     * @param targetObject 目标
     */
    public static void copyFields(Object sourceObject, Object targetObject) {
        // Fields are paired by position in the two getDeclaredFields arrays, not by name, and
        // inherited fields are not included. Null source values are skipped, so they do not
        // overwrite the target. A type mismatch or access failure is printed and the loop
        // continues with the next field.
        if (sourceObject == null || targetObject == null)
            return;

        Class<?> source = sourceObject.getClass();
        Class<?> target = targetObject.getClass();
        Field[] sourceFields = source.getDeclaredFields();
        Field[] targetFields = target.getDeclaredFields();
        for (int i = 0; i < sourceFields.length; i++) {
            Field field_s = sourceFields[i];
            Field field_t = targetFields[i];
            field_s.setAccessible(true);
            field_t.setAccessible(true);
            try {
                if (field_s.get(sourceObject) != null)
                    field_t.set(targetObject, field_s.get(sourceObject));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}

// Stand-in for React Native (react-android): com.facebook.react.bridge.Arguments.
package com.facebook.react.bridge;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

/**
 * Makes bridge maps and arrays and converts Java values to and from them.
 */
public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /** Turns a Java array (of primitives, strings, bundles or bridge values) into a bridge array. */
    public static WritableArray fromArray(Object array) {
        WritableArray result = createArray();
        for (int i = 0, n = Array.getLength(array); i < n; i++) {
            pushValue(result, toBridgeValue(Array.get(array, i)));
        }
        return result;
    }

    public static WritableArray fromList(List<?> list) {
        return fromArray(list.toArray());
    }

    /** Turns the arguments of a JavaScript module call into the array sent to JavaScript. */
    public static WritableNativeArray fromJavaArgs(Object[] args) {
        WritableNativeArray result = new WritableNativeArray();
        for (Object arg : args) {
            pushValue(result, toBridgeValue(arg));
        }
        return result;
    }

    public static WritableNativeMap makeNativeMap(Map<String, Object> objects) {
        WritableNativeMap result = new WritableNativeMap();
        if (objects != null) {
            for (Map.Entry<String, Object> entry : objects.entrySet()) {
                putValue(result, entry.getKey(), toBridgeValue(entry.getValue()));
            }
        }
        return result;
    }

    public static WritableNativeMap makeNativeMap(Bundle bundle) {
        WritableNativeMap result = new WritableNativeMap();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                putValue(result, key, toBridgeValue(bundle.get(key)));
            }
        }
        return result;
    }

    /** Takes a List, a Java array, or a JSON array (JSONArray or its text). */
    public static WritableNativeArray makeNativeArray(Object objects) {
        WritableNativeArray result = new WritableNativeArray();
        Object value = toBridgeValue(objects instanceof String ? parseJson((String) objects) : objects);
        if (value instanceof ReadableArray) {
            ReadableArray array = (ReadableArray) value;
            for (Object item : array.toArrayList()) {
                pushValue(result, toBridgeValue(item));
            }
        }
        return result;
    }

    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            putValue(map, key, toBridgeValue(bundle.get(key)));
        }
        return map;
    }

    public static Bundle toBundle(ReadableMap readableMap) {
        Bundle bundle = new Bundle();
        if (readableMap == null) {
            return bundle;
        }
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableMap.getMap(key)));
                    break;
                default:
                    bundle.putSerializable(key, readableMap.getArray(key).toArrayList());
                    break;
            }
        }
        return bundle;
    }

    /** Parses JSON text into a Java value (JSONObject, JSONArray, or a plain value). */
    static Object parseJson(String json) {
        try {
            return new org.json.JSONTokener(json).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not JSON: " + json, e);
        }
    }

    /**
     * Converts a Java value to what bridge collections hold: null, Boolean, Double, String,
     * ReadableMap or ReadableArray. Maps, lists, arrays, bundles and org.json values are copied.
     */
    static Object toBridgeValue(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof ReadableMap || value instanceof ReadableArray
            || value instanceof Boolean || value instanceof String) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) value;
            return makeNativeMap(map);
        }
        if (value instanceof List) {
            return fromList((List<?>) value);
        }
        if (value.getClass().isArray()) {
            return fromArray(value);
        }
        if (value instanceof Bundle) {
            return fromBundle((Bundle) value);
        }
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            WritableMap map = createMap();
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                putValue(map, key, toBridgeValue(json.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray json = (JSONArray) value;
            WritableArray array = createArray();
            for (int i = 0; i < json.length(); i++) {
                pushValue(array, toBridgeValue(json.opt(i)));
            }
            return array;
        }
        throw new IllegalArgumentException("Could not convert " + value.getClass());
    }

    /** Converts a bridge value back to plain Java: HashMap and ArrayList for nested values. */
    static Object toJavaValue(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        return ReadableType.Array;
    }

    /** Writes a bridge value as JSON text. */
    static String toJson(Object value) {
        try {
            return toJsonValue(value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object toJsonValue(Object value) throws JSONException {
        if (value instanceof ReadableMap) {
            ReadableMap map = (ReadableMap) value;
            JSONObject json = new JSONObject();
            ReadableMapKeySetIterator iterator = map.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                json.put(key, toJsonValue(map instanceof JavaOnlyMap ? ((JavaOnlyMap) map).rawValue(key)
                    : toBridgeValue(map.toHashMap().get(key))));
            }
            return json;
        }
        if (value instanceof ReadableArray) {
            ReadableArray array = (ReadableArray) value;
            JSONArray json = new JSONArray();
            for (int i = 0; i < array.size(); i++) {
                json.put(toJsonValue(array instanceof JavaOnlyArray ? ((JavaOnlyArray) array).rawValue(i)
                    : toBridgeValue(array.toArrayList().get(i))));
            }
            return json;
        }
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)
            && !Double.isInfinite((Double) value)) {
            return ((Double) value).longValue();
        }
        return value == null ? JSONObject.NULL : value;
    }

    private static void putValue(WritableMap map, String key, Object value) {
        if (value == null) {
            map.putNull(key);
        } else if (value instanceof Boolean) {
            map.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            map.putDouble(key, (Double) value);
        } else if (value instanceof String) {
            map.putString(key, (String) value);
        } else if (value instanceof ReadableMap) {
            map.putMap(key, (ReadableMap) value);
        } else {
            map.putArray(key, (ReadableArray) value);
        }
    }

    private static void pushValue(WritableArray array, Object value) {
        if (value == null) {
            array.pushNull();
        } else if (value instanceof Boolean) {
            array.pushBoolean((Boolean) value);
        } else if (value instanceof Double) {
            array.pushDouble((Double) value);
        } else if (value instanceof String) {
            array.pushString((String) value);
        } else if (value instanceof ReadableMap) {
            array.pushMap((ReadableMap) value);
        } else {
            array.pushArray((ReadableArray) value);
        }
    }
}

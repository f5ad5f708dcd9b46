/*
 * Converts arbitrary Java values into org.json values. toJsonValue dispatches each value:
 * collections, arrays and maps go to helpers that call it back for every element, wrapper types
 * and strings pass through unchanged, and other objects are either printed with toString or turned
 * into a JSONObject from their declared fields. The public string methods wrap that dispatcher and
 * differ only in what they return when the conversion gives null.
 */
package com.dalveren.shpssdk.core;

import android.text.TextUtils;

import com.dalveren.shpssdk.annotation.ApiField;
import com.dalveren.shpssdk.codec.StringDecoder;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * Collection转json
	 */
	private static JSONArray toJsonArray(Collection collection) {
		if (collection == null) {
			return null;
		}

		JSONArray jsonArray = new JSONArray();
		for (Object obj : collection) {
			jsonArray.put(toJsonValue(obj));
		}
		return jsonArray;
	}

	/**
	 * obj转json
	 */
	private static Object toJsonValue(Object value) {
		if (value == null) {
			return null;
		} else if (value instanceof JSONObject || value instanceof JSONArray) {
			return value;
		} else {
			try {
				if (value instanceof Collection) {
					// Collection转json
					return toJsonArray((Collection) value);
				} else if (value.getClass().isArray()) {
					// 数组转json
					return arrayToJson(value);
				} else if (value instanceof Map) {
					// map转json
					return mapToJson((Map) value);
				} else {
					//是否为基本数据类型
					boolean isPrimitiveWrapperOfObject = (value instanceof Boolean || value instanceof Byte
							|| value instanceof Character || value instanceof Double || value instanceof Float
							|| value instanceof Integer || value instanceof Long || value instanceof Short
							|| value instanceof String);
					if (isPrimitiveWrapperOfObject) {
						return value;
					} else {
						Package objectPackage = value.getClass().getPackage();
						// A class with no package gets an empty name, which matches neither
						// prefix, so its object is converted through reflection.
						String objPackageName = objectPackage != null ? objectPackage.getName() : "";
						boolean printAsString = (objPackageName.startsWith(StringDecoder.decode("1D17031759",
								"wvuvwvwvu")) || objPackageName.startsWith(StringDecoder.decode("14191307181E1158",
								"uwwuwwuvw")));
						// Objects from these packages are written with toString(), others via their fields
						Object json;
						if (printAsString) {
							json = value.toString();
						} else {
							json = reflectToJson(value);
						}
						return json;
					}
				}
			} catch (Throwable e) {
				return null;
			}
		}
	}

	/**
	 * Reads only the fields declared on the object's own class, not inherited ones. A class with
	 * no declared fields gives null rather than an empty object. Static fields are skipped, and a
	 * field that fails is logged and left out.
	 */
	private static JSONObject reflectToJson(Object object) {

		Field[] fields = object.getClass().getDeclaredFields();

		if (fields.length <= 0) {
			return null;
		}

		JSONObject jsonObject = new JSONObject();

		for (Field field : fields) {
			try {
				if (Modifier.isStatic(field.getModifiers()) && Modifier.isStatic(field.getModifiers())) {
					continue;
				}

				field.setAccessible(true);

				// Allow getting the overriden name from the annotation
				ApiField apiField = field.getAnnotation(ApiField.class);
				String fieldNameOverride = apiField != null ? apiField.key() : null;
				// A non-empty ApiField key replaces the field name.
				String fieldName = TextUtils.isEmpty(fieldNameOverride) ?
						field.getName() :
						fieldNameOverride;

				if (fieldName == null) {
					continue;
				}

				// org.json removes a key that is put with a null value, so null fields do not
				// appear in the output.
				jsonObject.put(fieldName, toJsonValue(field.get(object)));
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jsonObject;
	}

	public static String toStringOrEmpty(CharSequence charSequence) {
		return charSequence == null ?
				"" :
				charSequence.toString();
	}

	/**
	 * A null or empty array gives a fixed decoded string. Any other array is serialised, falling
	 * back to the default string of toJsonStringOrDefault when the conversion gives null.
	 */
	public static String joinArray(String[] strAry) {
		if ((strAry == null) || (strAry.length <= 0)) {
			return StringDecoder.decode("2E2A", "uwwwwvuwu");
		}
		return JsonUtils.toJsonStringOrDefault(strAry);
	}

	public static String toJsonStringOrEmpty(Object object) {
		// Return the empty string in case of any error
		try {
			Object jsonValue = toJsonValue(object);
			if (jsonValue != null) {
				return jsonValue.toString();
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		return "";
	}

	/**
	 * Works like toJsonStringOrEmpty but returns a decoded constant instead of "" when the
	 * conversion gives null.
	 */
	public static String toJsonStringOrDefault(Object object) {
		try {
			Object jsonValue = toJsonValue(object);
			if (jsonValue != null) {
				return jsonValue.toString();
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		return StringDecoder.decode("0D0A", "vwvvwwwwv");
	}

	/**
	 * Keys are cast to String, so a non-String key throws a ClassCastException that the loop does
	 * not catch. toJsonValue then catches it and the whole map becomes null. Null keys are
	 * skipped.
	 */
	private static JSONObject mapToJson(Map objectMap) {
		if (objectMap == null) {
			return null;
		}

		JSONObject jsonObject = new JSONObject();

		Set<Map.Entry> entrySet = objectMap.entrySet();

		for (Map.Entry entry : entrySet) {

			final String key = (String) entry.getKey();

			if (key == null) {
				continue;
			}

			try {
				jsonObject.put(key, toJsonValue(entry.getValue()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonObject;
	}

	/**
	 * Uses java.lang.reflect.Array so primitive arrays such as int[] work as well as object
	 * arrays. Each element is boxed and converted through toJsonValue.
	 */
	private static JSONArray arrayToJson(Object array) {

		if (array != null && array.getClass().isArray()) {
			final int length = Array.getLength(array);

			JSONArray jsonArray = new JSONArray();

			for (int idx = 0; idx < length; idx++) {
				Object localObject = Array.get(array, idx);
				jsonArray.put(toJsonValue(localObject));
			}
			return jsonArray;
		}
		return null;
	}
}

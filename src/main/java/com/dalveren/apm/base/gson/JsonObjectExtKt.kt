/*
 * Reads typed values from a JsonObject by key without throwing when the key is missing or the
 * value has another kind, and adds properties in chainable form. The OrNull readers check the key,
 * fetch the element and test its kind before converting, returning null otherwise; the OrDefault
 * readers put a fallback on top of them. The add writers return the same object so calls can
 * chain, with IfNotNull variants skipping null values and IfAbsent variants also skipping keys
 * already present.
 */
package com.dalveren.apm.base.gson

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

fun JsonObject.getStringOrDefault(key: String, defVal: String = ""): String {
    return getStringOrNull(key) ?: defVal
}

fun JsonObject.getLongOrDefault(key: String, defVal: Long = 0): Long {
    return getLongOrNull(key) ?: defVal
}

fun JsonObject.getIntOrDefault(key: String, defVal: Int = 0): Int {
    return getIntOrNull(key) ?: defVal
}

fun JsonObject.getBooleanOrDefault(key: String, defVal: Boolean = false): Boolean {
    return getBooleanOrNull(key) ?: defVal
}

fun JsonObject.getJsonArrayOrDefault(key: String, defVal: JsonArray? = null): JsonArray? {
    return getJsonArrayOrNull(key) ?: defVal
}

fun JsonObject.getJsonObjectOrDefault(key: String, defVal: JsonObject? = null): JsonObject? {
    return getJsonObjectOrNull(key) ?: defVal
}

fun JsonObject.getStringOrNull(key: String?): String? {
    val prim = getPrimitiveOrNull(key)
    // Numeric and boolean primitives give null here instead of their text, so for {"a": 5} the key
    // "a" yields null.
    return if (prim != null && prim.isString) prim.asString else null
}

fun JsonObject.getBooleanOrNull(key: String?): Boolean? {
    val prim = getPrimitiveOrNull(key)
    return if (prim != null && prim.isBoolean) prim.asBoolean else null
}

fun JsonObject.getIntOrNull(key: String?): Int? {
    val prim = getPrimitiveOrNull(key)
    // Only JSON numbers pass, so "5" stored as a string yields null; how large values are narrowed
    // to Int is left to Gson's number conversion.
    return if (prim != null && prim.isNumber) prim.asInt else null
}

fun JsonObject.getLongOrNull(key: String?): Long? {
    val prim = getPrimitiveOrNull(key)
    return if (prim != null && prim.isNumber) prim.asLong else null
}

fun JsonObject.getPrimitiveOrNull(key: String?): JsonPrimitive? {
    var result: JsonPrimitive? = null
    // has(key) handles absence; a stored JSON null is not a primitive, so it also yields null
    // rather than throwing.
    if (key != null && has(key)) {
        get(key)?.let {
            if (it.isJsonPrimitive) {
                result = it.asJsonPrimitive
            }
        }
    }
    return result
}

fun JsonObject.getJsonArrayOrNull(key: String?): JsonArray? {
    var result: JsonArray? = null
    if (key != null && has(key)) {
        get(key)?.let {
            if (it.isJsonArray) {
                result = it.asJsonArray
            }
        }
    }
    return result
}

fun JsonObject.getJsonObjectOrNull(key: String?): JsonObject? {
    var result: JsonObject? = null
    if (key != null && has(key)) {
        get(key)?.let {
            if (it.isJsonObject) {
                result = it.asJsonObject
            }
        }
    }
    return result
}

fun JsonObject.addStringIfAbsent(key: String, value: String?): JsonObject {
    // A key already present, even one holding JSON null, is left unchanged, and a null value adds
    // nothing.
    return if (!has(key)) addStringIfNotNull(key, value) else this
}

fun JsonObject.addStringIfNotNull(key: String, value: String?): JsonObject {
    return if (null != value) addString(key, value) else this
}

fun JsonObject.addString(key: String, value: String?): JsonObject {
    // A null value is written through addProperty as JSON null, so the key then exists and blocks
    // later IfAbsent calls.
    return apply { addProperty(key, value) }
}

fun JsonObject.addNumberIfAbsent(key: String, value: Number?): JsonObject {
    return if (!has(key)) addNumberIfNotNull(key, value) else this
}

fun JsonObject.addNumberIfNotNull(key: String, value: Number?): JsonObject {
    return if (null != value) addNumber(key, value) else this
}

fun JsonObject.addNumber(key: String, value: Number?): JsonObject {
    return apply { addProperty(key, value) }
}

fun JsonObject.addBoolean(key: String, value: Boolean?): JsonObject {
    return apply { addProperty(key, value) }
}

fun JsonObject.addCharIfAbsent(key: String, value: Char?): JsonObject {
    return if (!has(key)) addCharIfNotNull(key, value) else this
}

fun JsonObject.addCharIfNotNull(key: String, value: Char?): JsonObject {
    return if (null != value) addChar(key, value) else this
}

fun JsonObject.addChar(key: String, value: Char?): JsonObject {
    return apply { addProperty(key, value) }
}

fun JsonObject.addBooleanIfAbsent(key: String, value: Boolean?): JsonObject {
    return if (!has(key)) addBooleanIfNotNull(key, value) else this
}

fun JsonObject.addBooleanIfNotNull(key: String, value: Boolean?): JsonObject {
    return if (null != value) addBoolean(key, value) else this
}

fun JsonObject.addElementIfAbsent(key: String, value: JsonElement?): JsonObject {
    return if (!has(key)) addElementIfNotNull(key, value) else this
}

fun JsonObject.addElementIfNotNull(key: String, value: JsonElement?): JsonObject {
    return if (null != value) addElement(key, value) else this
}

fun JsonObject.addElement(key: String, value: JsonElement?): JsonObject {
    return apply { add(key, value) }
}

fun <T> JsonObject.getElementAs(key: String?, valueGetter: (JsonElement) -> T): T? {
    // valueGetter receives any element kind, JsonNull included, and anything it throws propagates
    // to the caller.
    return if (key != null && has(key)) {
        get(key)?.run(valueGetter)
    } else null
}

fun <T> JsonObject.getPrimitiveAs(key: String?, valueGetter: (JsonPrimitive) -> T): T? {
    // Non-primitives and missing keys return null before valueGetter runs, so a null result may
    // also mean valueGetter returned null.
    return getPrimitiveOrNull(key)?.run(valueGetter)
}

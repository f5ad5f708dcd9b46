/*
 * Wraps Gson parsing and serialization for strings, byte arrays, JSON trees and typed lists. The
 * plain functions throw on bad input. Each *Safely variant runs its call through mapSafely, which
 * returns null for null input and logs and swallows any Throwable. toJsonStringSafely instead
 * falls back to a default through mapSafelyWithDefault. Byte input is read through an
 * InputStreamReader over a ByteArrayInputStream.
 */
package com.dalveren.hamster.base.gson

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.dalveren.hamster.base.log.HamsterLog
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

private const val TAG = "GsonExtension"

/**
 * Parsing goes through JsonParser, not the gson argument. asJsonObject throws when the top-level
 * value is not an object, for example "[1]".
 */
fun parseJsonObject(gson: Gson, content: String): JsonObject {
    val jsonObj = JsonParser.parseString(content)
    return jsonObj.asJsonObject
}

/**
 * Round-trips through a JSON string, so content that serializes to a list or a number makes
 * parseJsonObject throw.
 */
fun toJsonObject(gson: Gson, content: Any): JsonObject {
    val jsonStr = gson.toJson(content)
    return parseJsonObject(gson, jsonStr)
}

fun parseJsonObjectSafely(gson: Gson, content: String?): JsonObject? {
    return mapSafely(content) { parseJsonObject(gson, it) }
}

fun toJsonObjectSafely(gson: Gson, content: Any?): JsonObject? {
    return mapSafely(content) { toJsonObject(gson, it) }
}

/**
 * Falls back to the default when src is null, when toJson yields null, or when serialization
 * throws.
 */
private fun toJsonStringSafely(gson: Gson, src: JsonElement?): String {
    return mapSafelyWithDefault(src, "") { gson.toJson(it) }
}

fun <T> fromJsonStringSafely(gson: Gson, data: String?, classOfT: Class<T>): T? {
    return mapSafely(data) { gson.fromJson(it, classOfT) }
}

/**
 * The Type overload lets callers pass a TypeToken type, so generic targets such as List<Foo> keep
 * their element type.
 */
fun <T> fromJsonStringSafely(gson: Gson, data: String?, typeOfT: Type): T? {
    return mapSafely(data) { gson.fromJson<T>(it, typeOfT) }
}

fun <T> fromJsonElementSafely(gson: Gson, data: JsonElement?, classOfT: Class<T>): T? {
    return mapSafely(data) { gson.fromJson(it, classOfT) }
}

fun <T> fromJsonElementSafely(gson: Gson, data: JsonElement?, typeOfT: Type): T? {
    return mapSafely(data) { gson.fromJson<T>(it, typeOfT) }
}

fun <T> fromJsonBytesSafely(gson: Gson, data: ByteArray?, classOfT: Class<T>): T? {
    return mapSafely(data) { fromJsonBytes(gson, it, classOfT) }
}

fun <T> fromJsonBytesSafely(gson: Gson, data: ByteArray?, typeOfT: Type): T? {
    return mapSafely(data) { fromJsonBytes<T>(gson, it, typeOfT) }
}

fun parseJsonObjectFromBytesSafely(gson: Gson, content: ByteArray?): JsonObject? {
    return mapSafely(content) { parseJsonObjectFromBytes(gson, it) }
}

fun parseJsonObjectFromBytes(gson: Gson, content: ByteArray): JsonObject {
    val byteArrayInputStream = ByteArrayInputStream(content);
    // InputStreamReader without a charset decodes with the platform default charset.
    val reader = InputStreamReader(byteArrayInputStream);
    val jsonObj = JsonParser.parseReader(reader)
    return jsonObj.asJsonObject
}

fun <T> fromJsonBytes(gson: Gson, json: ByteArray, typeOfT: Type): T {
    val byteArrayInputStream = ByteArrayInputStream(json);
    val reader = InputStreamReader(byteArrayInputStream);
    return gson.fromJson(reader, typeOfT);
}

fun <T> fromJsonBytes(gson: Gson, json: ByteArray, classOfT: Class<T>): T {
    val byteArrayInputStream = ByteArrayInputStream(json);
    val reader = InputStreamReader(byteArrayInputStream);
    return gson.fromJson(reader, classOfT);
}

/**
 * A null block result is returned as null as well, so callers cannot tell a failure from a null
 * value.
 */
private fun <I, O> mapSafely(data: I?, block: (I) -> O?): O? {
    try {
        return data?.let { block(it) }
    } catch (t: Throwable) {
        HamsterLog.error(TAG, "[safelyMap] error:", t)
    }
    return null
}

private fun <I, O> mapSafelyWithDefault(data: I?, defVal: O, block: (I) -> O?): O {
    try {
        // The elvis supplies defVal when data is null or block returns null. A thrown error skips
        // to the catch and also yields defVal.
        return data?.let { block(it) } ?: defVal
    } catch (t: Throwable) {
        HamsterLog.error(TAG, "[safelyMap] error:", t)
    }
    return defVal
}

fun <T> listToJsonArray(gson: Gson, list: List<T>, type: Type): JsonArray {
    // Serializes the list with the supplied type, and throws if the resulting tree is not a JSON
    // array.
    return gson.toJsonTree(list, type).asJsonArray
}

fun stringListToJsonArray(gson: Gson, list: List<String>): JsonArray {
    // The anonymous TypeToken subclass keeps List<String> available at runtime, which erasure
    // would otherwise drop.
    val type = object : TypeToken<List<String>>() {}.type
    return listToJsonArray(gson, list, type)
}

fun intListToJsonArray(gson: Gson, list: List<Int>): JsonArray {
    val type = object : TypeToken<List<Int>>() {}.type
    return listToJsonArray(gson, list, type)
}

fun longListToJsonArray(gson: Gson, list: List<Long>): JsonArray {
    val type = object : TypeToken<List<Long>>() {}.type
    return listToJsonArray(gson, list, type)
}

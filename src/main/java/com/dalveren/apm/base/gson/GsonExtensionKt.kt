package com.dalveren.apm.base.gson

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.dalveren.apm.base.log.ApmLog
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

private const val TAG = "GsonExtension"

/**
 * A single parser shared by every Gson receiver, so the receiver's own settings never affect the
 * string and byte parsing below.
 */
private val parser = JsonParser()

val gsonParser: JsonParser get() = parser

fun Gson.parseJsonObject(content: String): JsonObject {
    // Throws when the root is not an object: "[1,2]" or a bare number fails even though it is
    // valid JSON.
    return gsonParser.parse(content).asJsonObject
}

/**
 * Parses [content] as json bytes, decoded with the platform default charset.
 */
fun Gson.parseJsonObjectBytes(content: ByteArray): JsonObject {
    // No charset is passed, so non-ASCII bytes decode correctly only when the platform default
    // matches their encoding.
    return gsonParser.parse(InputStreamReader(ByteArrayInputStream(content))).asJsonObject
}

/**
 * Reads [content] into a JsonObject, with safety enabled.
 * Returns null when [content] is null or cannot be converted.
 *
 * 1. When [content] is a string, it is parsed as json string.
 * 2. When [content] is bytearray, it is decoded with the platform default charset and parsed as json string.
 * 3. Otherwise, it is first converted to a json string then parsed as json string.
 */
fun Gson.safeToJsonObject(content: Any?): JsonObject? {
    return mapSafely(content) { toJsonObject(it) }
}

/**
 * Reads [content] into a JsonObject; throws when it cannot be parsed.
 *
 * 1. When [content] is a string, it is parsed as json string.
 * 2. When [content] is bytearray, it is decoded with the platform default charset and parsed as json string.
 * 3. Otherwise, it is first converted to a json string then parsed as json string.
 */
fun Gson.toJsonObject(content: Any): JsonObject = when (content) {
    is String -> parseJsonObject(content)
    is ByteArray -> parseJsonObjectBytes(content)
    else -> parseJsonObject(toJson(content))
}

fun Gson.safeParseJsonObjectBytes(content: ByteArray?): JsonObject? {
    return mapSafely(content) { parseJsonObjectBytes(it) }
}

fun Gson.safeParseJsonObject(content: String?): JsonObject? {
    return mapSafely(content) { parseJsonObject(it) }
}

@Throws(JsonIOException::class, JsonSyntaxException::class)
fun <T> Gson.fromJsonBytesOfType(json: ByteArray, typeOfT: Type): T {
    return fromJson(InputStreamReader(ByteArrayInputStream(json)), typeOfT)
}

@Throws(JsonIOException::class, JsonSyntaxException::class)
fun <T> Gson.fromJsonBytes(json: ByteArray, classOfT: Class<T>): T {
    return fromJson(InputStreamReader(ByteArrayInputStream(json)), classOfT)
}

fun <T> Gson.toJsonArrayTree(list: List<T>, type: Type): JsonArray {
    return toJsonTree(list, type).asJsonArray
}

fun Gson.longListToJsonArray(list: List<Long>): JsonArray {
    // The anonymous TypeToken subclass keeps the List<Long> argument; a plain class literal would
    // lose it to erasure.
    val type = object : TypeToken<List<Long>>() {}.type
    return toJsonArrayTree(list, type)
}

fun Gson.intListToJsonArray(list: List<Int>): JsonArray {
    val type = object : TypeToken<List<Int>>() {}.type
    return toJsonArrayTree(list, type)
}

fun Gson.stringListToJsonArray(list: List<String>): JsonArray {
    val type = object : TypeToken<List<String>>() {}.type
    return toJsonArrayTree(list, type)
}

fun <T> Gson.safeFromJsonElement(data: JsonElement?, classOfT: Class<T>): T? {
    return mapSafely(data) { fromJson(it, classOfT) }
}

fun <T> Gson.safeFromJsonElementOfType(data: JsonElement?, typeOfT: Type): T? {
    return mapSafely(data) { fromJson(it, typeOfT) }
}

fun <T> Gson.safeFromJsonString(data: String?, typeOfT: Type): T? {
    return mapSafely(data) { fromJson(it, typeOfT) }
}

fun <T> Gson.safeFromJsonStringClass(data: String?, classOfT: Class<T>): T? {
    return mapSafely(data) { fromJson(it, classOfT) }
}

fun <T> Gson.safeFromJsonBytes(data: ByteArray?, classOfT: Class<T>): T? {
    return mapSafely(data) { fromJsonBytes<T>(it, classOfT) }
}

fun <T> Gson.safeFromJsonBytesOfType(data: ByteArray?, typeOfT: Type): T? {
    return mapSafely(data) { fromJsonBytesOfType(it, typeOfT) }
}

private fun Gson.toJsonStringSafely(src: JsonElement?): String {
    // Falls back to the empty string both for a null element and for a failed serialization.
    return mapOrDefault(src, "") { toJson(src) }
}

/**
 * Callers see one null for three cases: null input, a block that returned null (for example the
 * JSON literal null), and a thrown error.
 */
private inline fun <I, O> mapSafely(data: I?, crossinline block: (data: I) -> O?): O? {
    return mapOrDefault(data, null, block)
}

// Keeps defVal when data is null, the block returns null or the block throws.
private inline fun <I, O> mapOrDefault(data: I?, defVal: O, block: (data: I) -> O?): O {
    var res: O = defVal
    data?.let {
        try {
            block(it)?.let { value -> res = value }
        } catch (t: Throwable) {
            ApmLog.logDetails(TAG, "[safelyMap] error:", t)
        }
    }
    return res
}

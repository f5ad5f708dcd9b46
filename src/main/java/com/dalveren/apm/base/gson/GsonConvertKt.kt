package com.dalveren.apm.base.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * like `asJsonObject()`, but never throw exception.
 * In case of failure, it returns null
 */
fun Any.toJsonObject(): JsonObject? {
    // Also null for valid JSON whose root is not an object, since the cast throws and is
    // swallowed.
    return GsonHolder.gson.safeToJsonObject(this)
}

fun JsonElement.toJsonString(): String {
    return GsonHolder.gson.toJson(this)
}

fun String.parseJsonObject(): JsonObject {
    return GsonHolder.gson.parseJsonObject(this)
}

fun ByteArray.parseJsonObjectBytes(): JsonObject {
    return GsonHolder.gson.parseJsonObjectBytes(this)
}

fun Any.toPrettyJson(): String {
    return GsonHolder.prettyGson.toJson(this)
}

inline fun <reified T> JsonElement.fromJsonElementInferred(): T? {
    // Reified T lets the TypeToken built at each call site carry the full generic type, e.g.
    // List<Int> rather than List.
    return GsonHolder.gson.fromJson(this, object : TypeToken<T>() {}.type)
}

inline fun <reified T> String.fromJsonStringInferred(): T {
    return GsonHolder.gson.fromJson(this, object : TypeToken<T>() {}.type)
}

inline fun <reified T> ByteArray.fromJsonBytesInferred(): T {
    return GsonHolder.gson.fromJsonBytesOfType(this, object : TypeToken<T>() {}.type)
}

/**
 * convert the object to JsonObject,
 * the receiver must not be null.
 *
 * if the receiver is a String, it will be parsed as JsonObject
 * if the receiver is ByteArray, it will be parsed as JsonObject
 * otherwise, it will be converted to JsonString then parsed as JsonObject
 *
 */
fun Any.asJsonObject(): JsonObject {
    // Unlike toJsonObject(), this throws on unparsable input or a non-object root.
    return GsonHolder.gson.toJsonObject(this)
}

/**
 * if the receiver is a String, just return it,
 * otherwise, use Gson to convert it to the json string
 */
fun Any.toJsonStringOrSelf(): String {
    // A String receiver comes back unchanged, not quoted; toJson("a") would give "\"a\"" instead.
    return when (this) {
        is String -> this
        else -> GsonHolder.gson.toJson(this)
    }
}

///////////////////////////////////////////////////////////////////////
/////
/////   The following functions are "safe". They will never throw exception
/////
///////////////////////////////////////////////////////////////////////
inline fun <reified T> JsonElement.fromJsonElementSafely(): T? {
    // A null result may also mean the JSON was the literal null, not only a failure.
    return GsonHolder.gson.safeFromJsonElementOfType(this, object : TypeToken<T>() {}.type)
}

inline fun <reified T> String.fromJsonStringSafely(): T? {
    return GsonHolder.gson.safeFromJsonString(this, object : TypeToken<T>() {}.type)
}

inline fun <reified T> ByteArray.fromJsonBytesSafely(): T? {
    return GsonHolder.gson.safeFromJsonBytesOfType(this, object : TypeToken<T>() {}.type)
}

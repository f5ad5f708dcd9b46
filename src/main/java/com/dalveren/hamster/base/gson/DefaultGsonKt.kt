/*
 * Extension functions that turn objects, strings, byte arrays and JsonElements into JSON and back.
 * Each one reads its Gson from GsonProvider on every call, so assigning GsonProvider.defaultGson
 * or prettyGson changes every conversion made after that. The variants with nullable results pass
 * their work to the *Safely helpers. The NotNull variants call Gson directly, or go through
 * fromJsonBytes.
 */
package com.dalveren.hamster.base.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

fun Any.toJsonString(): String = GsonProvider.defaultGson.toJson(this)

fun JsonElement.toJsonString(): String = GsonProvider.defaultGson.toJson(this)

fun Any.toJsonObject(): JsonObject = toJsonObjectSafely(GsonProvider.defaultGson, this)

fun Any.toJsonObjectOrNull(): JsonObject? = toJsonObjectOrNullSafely(GsonProvider.defaultGson, this)

inline fun <reified T : Any> String?.fromJson(): T? {
    // The anonymous TypeToken subclass keeps the reified T together with its type arguments, so a
    // call such as fromJson<List<Item>>() gets element type Item from Gson instead of losing it to
    // erasure.
    return fromJsonStringSafely(GsonProvider.defaultGson, this, object : TypeToken<T?>() {}.type)
}

inline fun <reified T : Any> String.fromJsonNotNull(): T {
    return GsonProvider.defaultGson.fromJson(this, object : TypeToken<T?>() {}.type)
}

fun String.parseJsonObject(): JsonObject = parseJsonObjectSafely(GsonProvider.defaultGson, this)

fun ByteArray.parseJsonObject(): JsonObject = parseJsonObjectFromBytesSafely(GsonProvider.defaultGson, this)

inline fun <reified T : Any> JsonElement?.fromJson(): T? {
    return fromJsonElementSafely(GsonProvider.defaultGson, this, object : TypeToken<T?>() {}.type)
}

inline fun <reified T : Any> JsonElement.fromJsonNotNull(): T {
    return GsonProvider.defaultGson.fromJson(this, object : TypeToken<T?>() {}.type)
}

inline fun <reified T : Any> ByteArray?.fromBytes(): T? {
    return fromJsonBytesSafely(GsonProvider.defaultGson, this, object : TypeToken<T?>() {}.type)
}

inline fun <reified T : Any> ByteArray.fromBytesNotNull(): T {
    return fromJsonBytes(GsonProvider.defaultGson, this, object : TypeToken<T?>() {}.type)
}

fun Any.toPrettyJsonString(): String = GsonProvider.prettyGson.toJson(this)

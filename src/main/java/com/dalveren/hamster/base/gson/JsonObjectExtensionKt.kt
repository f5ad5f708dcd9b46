/*
 * Typed reads that return null, and chainable writes, on Gson JsonObjects. Every getOpt* read goes
 * through getOptElement, which returns null for a null key, a missing key or an element its
 * validator rejects. Primitive reads first narrow the element to a JsonPrimitive and then check
 * its type. The opt* reads wrap these with a default, and the add* writes return the receiver so
 * calls can be chained.
 */
package com.dalveren.hamster.base.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

// Returns the value under [key] only when it is a primitive accepted by [typeValidator].
fun <T> JsonObject.getOptValue(
    key: String?,
    typeValidator: (JsonPrimitive) -> Boolean,
    valueGetter: (JsonPrimitive) -> T?,
): T? {
    val primitive = getOptPrimitive(key)
    // JSON null is a JsonNull rather than a JsonPrimitive, so a key that holds null also gives
    // null here.
    return if (primitive != null && typeValidator(primitive)) valueGetter(primitive) else null
}

// Returns the element under [key] only when it is accepted by [typeValidator].
fun <T> JsonObject.getOptElement(
    key: String?,
    typeValidator: (JsonElement) -> Boolean,
    valueGetter: (JsonElement) -> T?,
): T? {
    if (key != null && has(key)) {
        val element = get(key)
        if (element != null && typeValidator(element)) {
            return valueGetter(element)
        }
    }
    return null
}

fun JsonObject.getOptJsonObject(key: String?) =
    getOptElement(key, { it.isJsonObject }, { it.asJsonObject })

fun JsonObject.getOptBoolean(key: String?) = getOptValue(key, { it.isBoolean }, { it.asBoolean })
fun JsonObject.getOptString(key: String?) = getOptValue(key, { it.isString }, { it.asString })
/**
 * isNumber is false for string primitives, so {"n":"5"} gives null rather than 5.
 */
fun JsonObject.getOptInt(key: String?) =
    getOptValue(key, { it.isNumber }, { it.asInt })

fun JsonObject.getOptLong(key: String?) =
    getOptValue(key, { it.isNumber }, { it.asLong })

fun JsonObject.getOptPrimitive(key: String?) =
    getOptElement(key, { it.isJsonPrimitive }, { it.asJsonPrimitive })

/**
 * A null value is stored as JSON null through addProperty, so the key is present afterwards. The
 * IfNotNull forms leave the object unchanged in that case.
 */
fun JsonObject.addBoolean(key: String, value: Boolean?) = apply { addProperty(key, value) }
fun JsonObject.addChar(key: String, value: Char?) = apply { addProperty(key, value) }
fun JsonObject.addNumber(key: String, value: Number?) = apply { addProperty(key, value) }
fun JsonObject.addString(key: String, value: String?) = apply { addProperty(key, value) }

fun JsonObject.addBooleanIfNotNull(key: String, value: Boolean?) = apply {
    if (value != null) addProperty(key, value)
}

fun JsonObject.addCharIfNotNull(key: String, value: Char?) = apply {
    if (value != null) addProperty(key, value)
}

fun JsonObject.addNumberIfNotNull(key: String, value: Number?) = apply {
    if (value != null) addProperty(key, value)
}

fun JsonObject.addStringIfNotNull(key: String, value: String?) = apply {
    if (value != null) addProperty(key, value)
}

/**
 * has() is true even for a key that holds JSON null, so such an entry is never overwritten. A null
 * value on a missing key adds nothing.
 */
fun JsonObject.addBooleanIfAbsent(key: String, value: Boolean?) = apply {
    if (!has(key)) addBooleanIfNotNull(key, value)
}

fun JsonObject.addCharIfAbsent(key: String, value: Char?) = apply {
    if (!has(key)) addCharIfNotNull(key, value)
}

fun JsonObject.addNumberIfAbsent(key: String, value: Number?) = apply {
    if (!has(key)) addNumberIfNotNull(key, value)
}

fun JsonObject.addStringIfAbsent(key: String, value: String?) = apply {
    if (!has(key)) addStringIfNotNull(key, value)
}

/**
 * The default applies both when the key is missing and when the value has another type. For
 * example, optInt on {"n":true} returns 0.
 */
fun JsonObject.optBoolean(key: String, defVal: Boolean = false) = (getOptBoolean(key) ?: defVal)
fun JsonObject.optString(key: String, defVal: String = "") = getOptString(key) ?: defVal
fun JsonObject.optInt(key: String, defVal: Int = 0) = (getOptInt(key) ?: defVal)
fun JsonObject.optLong(key: String, defVal: Long = 0) = (getOptLong(key) ?: defVal)

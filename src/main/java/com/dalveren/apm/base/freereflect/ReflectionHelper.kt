package com.dalveren.apm.base.freereflect

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Field and method access that searches a class and its superclasses and answers null (or
 * does nothing) on failure.
 */
object ReflectionHelper {

    private fun findField(clazz: Class<*>, name: String): Field? {
        var c: Class<*>? = clazz
        while (c != null) {
            try {
                return c.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        return null
    }

    /**
     * The value of [name] declared on [clazz]; [target] is null for a static field.
     */
    fun getField(clazz: Class<*>, name: String, target: Any?): Any? = try {
        findField(clazz, name)?.get(target)
    } catch (e: Exception) {
        null
    }

    fun setField(clazz: Class<*>, name: String, target: Any?, value: Any?) {
        try {
            findField(clazz, name)?.set(target, value)
        } catch (ignore: Exception) {
        }
    }

    /**
     * The value of field [name] of [target], looked up from its runtime class; null for a null
     * target.
     */
    fun getFieldValue(target: Any?, name: String): Any? =
        target?.let { getField(it.javaClass, name, it) }

    fun getMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
        var c: Class<*>? = clazz
        while (c != null) {
            try {
                return c.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                c = c.superclass
            }
        }
        return null
    }
}

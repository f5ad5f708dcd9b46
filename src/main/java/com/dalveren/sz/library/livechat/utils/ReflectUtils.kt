/*
 * Finds fields by name through reflection and reads their values, logging a failure instead of
 * throwing it.
 */
package com.dalveren.sz.library.livechat.utils

import com.dalveren.bke.lib.livechatbase.LogProvider
import java.lang.reflect.Field

private const val TAG = "ReflectUtils"

object ReflectUtils {

    /**
     * Tries the public lookup first, which also covers inherited public fields, then fields of any
     * visibility declared on this class, then recurses up the superclasses; returns null after
     * Object has been checked without a match.
     */
    fun findField(sourceClass: Class<*>, fieldName: String): Field? {
        var field: Field? = null
        try {
            field = sourceClass.getField(fieldName)
        } catch (ignore: NoSuchFieldException) {
        }

        if (field == null) {
            try {
                field = sourceClass.getDeclaredField(fieldName)
            } catch (ignore: NoSuchFieldException) {
            }
        }

        if (field == null) {
            val superClass = sourceClass.superclass
            if (superClass != null) {
                field = findField(superClass, fieldName)
            }
        }

        return field
    }

    fun getFieldValue(obj: Any, fieldName: String): Any? {
        val field = findField(obj.javaClass, fieldName)
        if(field != null) {
            // Needed so private or protected fields found through getDeclaredField can be read.
            field.isAccessible = true
            try {
                return field.get(obj)
            }catch (e: IllegalAccessException) {
                LogProvider.getLogger().error(TAG, "getFieldValue", e)
            }
        }else {
            LogProvider.getLogger().info(TAG, "Field is not exist")
        }
        // Null can mean no such field, a failed read or a field that holds null, and callers
        // cannot tell these cases apart.
        return null
    }
}

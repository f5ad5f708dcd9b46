/*
 * Reflection helpers that resolve classes by name, turning a missing class into false.
 */
package com.dalveren.apm.base.utils

object ClassUtil {

    @JvmStatic
    fun isClassAvailable(className: String): Boolean = try {
        Class.forName(className)
        true
    } catch (ignore: ClassNotFoundException) {
        false
    }

    /**
     * An index of 2 gives the runtime class name followed by "[2]"; null gives the bare name.
     */
    @JvmStatic
    fun getClassNameWithIndex(obj: Any, withIndex: Int? = null): String =
        if (withIndex == null) obj.javaClass.name
        else "${obj.javaClass.name}[$withIndex]"

    @JvmStatic
    fun isInstanceOf(obj: Any?, className: String): Boolean = try {
        obj != null && Class.forName(className).isInstance(obj)
    } catch (ignore: ClassNotFoundException) {
        false
    }
}

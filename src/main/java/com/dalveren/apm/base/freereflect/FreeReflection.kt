package com.dalveren.apm.base.freereflect

import java.lang.reflect.Method

/**
 * Lifts the hidden-API restriction for the given class descriptor prefixes (e.g.
 * "Landroid/os/Looper") through the runtime's own exemption list, reached by reflecting on
 * reflection. Answers false where there is no such runtime.
 */
object FreeReflection {
    fun exempt(vararg prefixes: String): Boolean = try {
        val forName = Class::class.java.getDeclaredMethod("forName", String::class.java)
        val getDeclaredMethod = Class::class.java.getDeclaredMethod(
            "getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java)
        val vmRuntime = forName.invoke(null, "dalvik.system.VMRuntime") as Class<*>
        val getRuntime = getDeclaredMethod.invoke(vmRuntime, "getRuntime", null) as Method
        val setExemptions = getDeclaredMethod.invoke(
            vmRuntime, "setHiddenApiExemptions", arrayOf(Array<String>::class.java)) as Method
        setExemptions.invoke(getRuntime.invoke(null), *arrayOf<Any?>(prefixes))
        true
    } catch (e: Throwable) {
        false
    }
}

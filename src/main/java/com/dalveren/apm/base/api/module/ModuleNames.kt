/*
 * Declares a source-only annotation for parameters, fields, functions, classes and properties,
 * whose companion holds twenty-four module names as compile-time string constants.
 */
package com.dalveren.apm.base.api.module

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
/**
 * Constants are read through the companion without an instance, for example ModuleNames.CRASH, and
 * inlined as literals.
 */
annotation class ModuleNames {
    companion object {
        /**
         * Each value is a lowercase literal, and most equal their constant name lowercased;
         * REACT_PAGE is the only one that uses a hyphen.
         */
        const val ACTIVITY = "activity"
        const val STARTUP = "startup"
        const val OKHTTP = "okhttp"
        const val OKTCP = "oktcp"
        const val REACT = "react"
        const val REACT_PAGE = "react-page"
        const val REACT_BLOCK = "react_block"
        const val FPS = "fps"
        const val STORAGE = "storage"
        const val FILE_INFO = "file_info"
        const val BLOCK = "block"
        const val THREAD = "thread"
        const val MEMORY_CEILING = "memory_ceiling"
        const val MEMORY_LEAK = "memory_leak"
        const val VM = "vm"
        const val IO = "io"
        const val SQLITE = "sqlite"
        const val CRASH = "crash"
        const val RESOURCE = "resource"
        const val USER_BEHAVIOR = "user_behavior"
        const val CONFIG_MONITOR = "config_monitor"
        const val METHOD_TRACE = "method_trace"
        const val URL_CONNECTION = "url_connection"
        const val LOG = "log"
    }
}

package com.dalveren.android.spear

/**
 * Marks the do-nothing fallback of a [SpearService].
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SpearNoop

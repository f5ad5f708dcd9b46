package com.dalveren.android.spear

/**
 * Marks an interface that modules offer through [SpearRegistry].
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SpearService

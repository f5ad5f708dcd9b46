package com.dalveren.android.spear

/**
 * Marks the implementation of a [SpearService]; it is registered by class name.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SpearImpl

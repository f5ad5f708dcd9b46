/*
 * Marker for classes and functions, stored in class files but invisible to reflection.
 */
package com.dalveren.apm.api.trace.method

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class MethodTracingAnnotation

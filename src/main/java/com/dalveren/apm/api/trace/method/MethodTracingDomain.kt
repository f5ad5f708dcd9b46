/*
 * Class or function annotation carrying a domain id, 1 when omitted, stored in class files only.
 */
package com.dalveren.apm.api.trace.method

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class MethodTracingDomain (val domainId : Int = 1)

/*
 * Mutable data class holding an interceptor name plus begin and end values for the request and
 * response phases.
 */
package com.dalveren.apm.base.api.net

data class InterceptorInfo(
    var interceptorName: String = "",
    var interceptorRequestBegin: Long = 0L,
    var interceptorRequestEnd: Long = 0L,
    var interceptorResponseBegin: Long = 0L,
    var interceptorResponseEnd: Long = 0L
)

/*
 * Pairs a router interceptor with the priority that RouterAdapter hands to NavigatorBuilder when a
 * bundle asks for that interceptor by key.
 */
package com.dalveren.bke.digitalbank.router;

import com.dalveren.bke.lib.router.interceptor.AbstractInterceptor;

public class InterceptorEntry {

    public AbstractInterceptor interceptor;
    public int priority;

    public InterceptorEntry(AbstractInterceptor interceptor, int priority) {
        this.interceptor = interceptor;
        this.priority = priority;
    }
}

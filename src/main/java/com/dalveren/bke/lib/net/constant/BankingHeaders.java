/*
 * Names of HTTP request headers for authorization, trace id and action.
 */
package com.dalveren.bke.lib.net.constant;

public class BankingHeaders {
    public static final String AUTHORIZATION_HEADER = "shopee-banking-authorization";
    public static final String TRACE_ID_HEADER = "shopee-banking-traceId";
    public static final String ACTION_HEADER = "shopee-banking-action";
}

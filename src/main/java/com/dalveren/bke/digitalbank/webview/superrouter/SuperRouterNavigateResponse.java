/*
 * Bridge reply with a single url field, which the navigate module leaves null.
 */
package com.dalveren.bke.digitalbank.webview.superrouter;

public class SuperRouterNavigateResponse {
    public String url;
}

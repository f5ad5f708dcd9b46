/*
 * Wraps one URL string in a public field that callers can reassign.
 */
package com.dalveren.bke.lib.compactmodule.util;

public class UrlHolder {
    public String url;

    public UrlHolder(String url) {
        this.url = url;
    }
}

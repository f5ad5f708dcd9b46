/*
 * Declares router settings: the router and alternate prefixes that UrlConverter reads, a path
 * lookup, an enabled flag, and lists of hosts and schemes.
 */
package com.dalveren.bke.lib.superrouter.api;

import java.util.List;

public interface RouterConfig {
    static String buildTag() {
        return "b";
    }

    String getAlternatePrefix();

    String getPathFor(String path);

    String getRouterPrefix();

    boolean isEnabled();

    List<String> getHosts();

    List<String> getSchemes();

    /**
     * Log tag that UrlConverter passes with its warnings and errors.
     */
    String TAG = buildTag();
}

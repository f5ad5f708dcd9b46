/*
 * Decides whether a RouteUri matches a route, one test per implementation.
 */
package com.dalveren.navigator.routing.path;

import com.dalveren.navigator.routing.RouteUri;

public interface PathMatcher {
    boolean matches(RouteUri uri);
}

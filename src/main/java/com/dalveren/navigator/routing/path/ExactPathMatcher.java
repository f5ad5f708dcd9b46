package com.dalveren.navigator.routing.path;

import com.dalveren.navigator.routing.RouteUri;

/**
 * Compares only the path of the URI, case-sensitive.
 */
public class ExactPathMatcher implements PathMatcher {
    private final String path;

    /**
     * The path must be non-null, since matches calls equals on it.
     */
    public ExactPathMatcher(String path) {
        this.path = path;
    }

    @Override
    public boolean matches(RouteUri uri) {
        return path.equals(uri.getPath());
    }
}

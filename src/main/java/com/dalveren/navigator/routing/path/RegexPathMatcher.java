/*
 * Matches when the whole URL from getUrl, not only its path, fits the regex compiled once in the
 * constructor.
 */
package com.dalveren.navigator.routing.path;

import com.dalveren.navigator.routing.RouteUri;

import java.util.regex.Pattern;

public class RegexPathMatcher implements PathMatcher {
    private Pattern pattern;

    public RegexPathMatcher(String regex) {
        pattern = Pattern.compile(regex);
    }

    @Override
    public boolean matches(RouteUri uri) {
        return pattern.matcher(uri.getUrl()).matches();
    }
}

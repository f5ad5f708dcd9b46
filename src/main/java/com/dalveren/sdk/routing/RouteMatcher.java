/*
 * Describes a route either by exact name or by regular expression, and each factory sets one of
 * the two and leaves the other null.
 */
package com.dalveren.sdk.routing;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * @deprecated Use {@link com.dalveren.navigator.routing.Route} instead.
 */
@Deprecated
public class RouteMatcher {

  private String name;
  private String regex;
  private Pattern pattern;

  private RouteMatcher(String name, String regex) {
    this.name = name;
    this.regex = regex;
  }

  /**
   * Matches exact string name
   */
  public static RouteMatcher ofName(String name) {
    return new RouteMatcher(name, null);
  }

  /**
   * Matches with regex pattern
   */
  public static RouteMatcher ofRegex(String regex) {
    return new RouteMatcher(null, regex);
  }

  public String getName() {
    return name;
  }

  public Pattern getPattern() {
    // Compiles the regex on the first call and caches it, and for a name matcher it returns null.
    if (pattern == null && isRegex()) {
      pattern = Pattern.compile(regex);
    }
    return pattern;
  }

  public boolean isRegex() {
    // A null or empty regex makes the matcher name-based.
    return !TextUtils.isEmpty(regex);
  }
}

/*
 * Dispatches a route name to the registered legacy handlers in insertion order and stops at the
 * first handler that both matches and accepts it. Routes added with addRoute are only stored and
 * returned by getRoutes, and route() does not consult them. A legacy handler whose name is not in
 * the fixed allow set raises a developer alert but is still registered.
 */
package com.dalveren.sdk.routing;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ixtefen.devalert.library.DevAlert;
import com.google.gson.JsonObject;
import com.dalveren.navigator.routing.Route;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Router {
  /**
   * Fixed set of names that addHandler accepts without an alert, and regex handlers have null
   * names, so they are never in it.
   */
  private static final Set<String> whitelist = new HashSet<>();
  
  static {
    whitelist.add("ShopeeLiveStreamingPush");
    whitelist.add("ShopeeLiveStreamingShow");
    whitelist.add("ShopeeLiveStreamingReplay");
    whitelist.add("ShopeeFeedsEditPage");
    whitelist.add("ShopeeFeedsCreatePost");
    whitelist.add("ShopeeLiveQuiz");
    whitelist.add("ShopeeARCatchGame");
    whitelist.add("ShopeeFeedsStoryUserFlow");
    whitelist.add("ShopeeFeedsCreateStory");
    whitelist.add("FeedsYoutubePreview");
  }

  private final String name;
  private ArrayList<Route> routes;
  private ArrayList<RouteHandler> handlers;


  public Router(String name) {
    this.name = name;
    this.handlers = new ArrayList<>();
    this.routes = new ArrayList<>();
  }

  /**
   * @deprecated Use {@link Router#addRoute(Route route)} instead.
   */
  @Deprecated
  public Router addHandler(RouteHandler handler) {
    handlers.add(handler);
    String name = handler.getRouteMatcher().getName();
    if (!whitelist.contains(name)) {
      DevAlert.alert("Shopee SDK Router", "Route name not in whitelist: " + handler.getRouteMatcher().getName() + ". Please use com.dalveren.navigator.routing.Route instead.");
    }
    return this;
  }

  public Router addRoute(Route route) {
    routes.add(route);
    return this;
  }

  public String getName() {
    return name;
  }

  public List<Route> getRoutes() {
    return routes;
  }

  public boolean route(Activity activity, @NonNull String name, JsonObject params) {
    for (RouteHandler handler : handlers) {
      RouteMatcher matcher = handler.getRouteMatcher();
      if (!matcher.isRegex()) {
        // A matching handler that returns false lets the loop try later handlers, and if none
        // accepts, route returns false.
        if (name.equals(matcher.getName())) {
          if (handler.handle(activity, params)) {
            return true;
          }
        }
      } else {
        // matches() requires the whole name to fit the pattern, not just a substring.
        if (matcher.getPattern().matcher(name).matches()) {
          if (handler.handle(activity, params)) {
            return true;
          }
        }
      }
    }
    return false;
  }
}

package com.dalveren.sdk.routing;

import android.app.Activity;

import com.google.gson.JsonObject;

/**
 * @deprecated Use {@link com.dalveren.navigator.routing.Route} instead.
 */
@Deprecated
public abstract class RouteHandler {

  /**
   * Router reads this matcher to decide whether to offer a route name to handle.
   */
  public abstract RouteMatcher getRouteMatcher();

  /** Whether you want to handle the route, or whether you want to pass to the next handler */
  public abstract boolean handle(Activity context, JsonObject param);
}

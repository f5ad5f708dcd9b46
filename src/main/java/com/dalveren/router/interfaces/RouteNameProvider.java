/*
 * Declares one method returning a map of string keys to string values.
 */
package com.dalveren.router.interfaces;

import java.util.Map;

public interface RouteNameProvider {
	Map<String, String> getRouteNames();
}

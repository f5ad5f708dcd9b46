/*
 * Returns a route-path-to-class map; the generated RouterMap classes implement it.
 */
package com.dalveren.router.interfaces;

import java.util.Map;

public interface PathClassProvider {
	Map<String, Class> loadPathClassInfo();
}

/*
 * Adds the "/app/main" route to the caller's table, mapped to MainActivity's canonical class name.
 */
package com.dalveren.bke.route.loaders;

import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.processor.router.api.interfaces.RouteRegistry;

import java.util.Map;

public class RouteLoader_app implements RouteRegistry {
    @Override
    public void register(Map<String, String> routeTable) {
        routeTable.put("/app/main", MainActivity.class.getCanonicalName());
    }
}

package com.dalveren.bke.route.loaders;

import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.processor.router.api.interfaces.IRouteLoader;

import java.util.Map;

public class RouteLoader_app implements IRouteLoader {
    @Override
    public void register(Map<String, String> routeTable) {
        routeTable.put("/app/main", MainActivity.class.getCanonicalName());
    }
}

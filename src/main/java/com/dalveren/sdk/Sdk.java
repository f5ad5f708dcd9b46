/*
 * Process-wide static holder for the module registry, the registered routers and one lazily built
 * EventBus; nothing is created until first asked for.
 */
package com.dalveren.sdk;

import com.dalveren.sdk.event.EventBus;
import com.dalveren.sdk.modules.ModuleRegistry;
import com.dalveren.sdk.routing.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class Sdk {

    private static ModuleRegistry config;

    private static List<Router> routers;

    private static EventBus eventBus;

    public static void registerRouter(Router router) {
        // The list is made on first registration, so getRouters returns null until a router is
        // registered.
        if (routers == null) {
            routers = new ArrayList<>();
        }

        routers.add(router);
    }

    public synchronized static EventBus getEventBus() {
        if (eventBus == null) {
            // Built once over a single-thread executor, so listener tasks posted through it run
            // one at a time in submission order.
            eventBus = new EventBus(Executors.newSingleThreadExecutor());
        }

        return eventBus;
    }

    public static List<Router> getRouters() {
        return routers;
    }

    public static ModuleRegistry getConfig() {
        return config;
    }

    public static void setConfig(ModuleRegistry config) {
        Sdk.config = config;
    }
}

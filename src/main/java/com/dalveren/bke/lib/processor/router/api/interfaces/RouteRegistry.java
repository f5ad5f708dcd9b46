/*
 * Contract for receiving route entries as a String-to-String map.
 */
package com.dalveren.bke.lib.processor.router.api.interfaces;

import java.util.Map;

public interface RouteRegistry {

    void register(Map<String, String> routes);
}

/*
 * Contract for receiving service entries as a map from Class to object.
 */
package com.dalveren.bke.lib.processor.spi.api.interfaces;

import java.util.Map;

public interface ServiceRegistry {

    void register(Map<Class, Object> services);
}

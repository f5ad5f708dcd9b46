package com.dalveren.bke.lib.spi;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's service registry: one implementation per interface. Besides the services registered
 * at run time, it holds those of the generated loader (the @ServiceProvider classes), which it
 * loads once, on the first lookup.
 */
public class ServiceRegistry {
    private static final String TAG = "ServiceRegistry";
    /**
     * The registry generated from the @ServiceProvider classes.
     */
    private static final String GENERATED_LOADER = "com.dalveren.bke.spi.loaders.SpiLoader";
    private static volatile ServiceRegistry instance;

    private final Map<Class, Object> services = new ConcurrentHashMap<>();
    private volatile boolean generatedLoaded;
    private boolean generatedLoading;

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    instance = new ServiceRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the implementation of a service, replacing an earlier one; null removes it.
     */
    public <T> void register(Class<T> service, T implementation) {
        if (implementation == null) {
            services.remove(service);
        } else {
            services.put(service, implementation);
        }
    }

    /**
     * The implementation registered for the service, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> service) {
        loadGenerated();
        return (T) services.get(service);
    }

    // Runs the generated loader once. Services registered at run time win over its entries.
    private void loadGenerated() {
        if (generatedLoaded) {
            return;
        }
        synchronized (this) {
            if (generatedLoaded || generatedLoading) {
                return;
            }
            // Marked as loading first, so a service that looks others up while being built does not load again.
            generatedLoading = true;
            try {
                Object loader = Class.forName(GENERATED_LOADER).getDeclaredConstructor().newInstance();
                Map<Class, Object> generated = new ConcurrentHashMap<>();
                ((com.dalveren.bke.lib.processor.spi.api.interfaces.ServiceRegistry) loader).register(generated);
                for (Map.Entry<Class, Object> entry : generated.entrySet()) {
                    services.putIfAbsent(entry.getKey(), entry.getValue());
                }
            } catch (ReflectiveOperationException | ClassCastException e) {
                AdapterCore.getLogHandler().logWarn(TAG, "no generated service loader: " + e);
            } finally {
                generatedLoaded = true;
            }
        }
    }
}

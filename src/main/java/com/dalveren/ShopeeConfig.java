package com.dalveren;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Configuration of the SDK layer: the module names whose generated navigator and router maps are
 * loaded.
 */
public final class ShopeeConfig {

    private final List<String> modules;

    private ShopeeConfig(ConfigBuilder builder) {
        modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
    }

    public List<String> getModules() {
        return modules;
    }

    /**
     * Builds a configuration; without modules no generated map is loaded.
     */
    public static final class ConfigBuilder {
        private final List<String> modules = new ArrayList<>();

        public ShopeeConfig build() {
            return new ShopeeConfig(this);
        }
    }
}

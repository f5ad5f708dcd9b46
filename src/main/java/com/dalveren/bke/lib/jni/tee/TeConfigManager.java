/*
 * Gathers configuration entries from ITeConfigLoader instances into one shared static map and
 * returns them to callers as a single string. On its first call, getConfig adds the built-in
 * TeConfigLoader. It then decrypts every stored value with XorEncryptUtils and concatenates the
 * results in HashMap iteration order, which is not fixed. Loaders passed to loadConfig write into
 * the same map, so a key written twice keeps only its last value.
 */
package com.dalveren.bke.lib.jni.tee;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.processor.tee.api.interfaces.ITeConfigLoader;
import com.dalveren.bke.lib.tee.XorEncryptUtils;
import com.dalveren.bke.te.loaders.TeConfigLoader;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class TeConfigManager {
    private static final String LOG_TAG = "TeConfigManager";
    private static boolean loaded = false;
    private static final Map<String, String> configTable = new HashMap<>();

    /**
     * 接收外部注册进来的ConfigLoader,并且加载到内部的table中
     * @param loader config loader
     */
    public static void loadConfig(ITeConfigLoader loader) {
        loader.loadTeConfigTable(configTable);
    }

    private static void registerClass(String className) {
        loadLoaderClass(className);
    }

    public static String getConfig() {
        StringBuilder config = new StringBuilder();
        // Only the first call adds the built-in loader; later calls reuse whatever the table
        // already holds.
        if (!loaded) {
            registerBuiltinLoaders();
            loaded = true;
        }
        for (Map.Entry<String, String> item: configTable.entrySet()) {
            config.append(XorEncryptUtils.decrypt(item.getValue()));
        }
        return config.toString();
    }

    private static void registerBuiltinLoaders() {
        loadConfig(new TeConfigLoader());
    }

    /**
     * The class needs a public no-argument constructor. A missing class is logged at debug level
     * and any other failure as a warning; neither is rethrown.
     */
    private static void loadLoaderClass(String clazz) {
        try {
            Class<?> aClass = Class.forName(clazz);
            Constructor<?> constructor = aClass.getConstructor();
            ITeConfigLoader loader = (ITeConfigLoader) constructor.newInstance();
            loader.loadTeConfigTable(configTable);
        } catch (ClassNotFoundException cnfe) {
            AdapterCore.getLogHandler().debug(LOG_TAG, "register ClassNotFoundException: " + cnfe);
        } catch (Exception e) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "register Exception: " + e);
        }
    }
}

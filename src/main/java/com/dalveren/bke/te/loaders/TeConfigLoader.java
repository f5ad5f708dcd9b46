/*
 * Puts a single entry into the caller's config table. Its key is "app", and its value is a hex
 * string joined from two literals.
 */
package com.dalveren.bke.te.loaders;

import com.dalveren.bke.lib.processor.tee.api.interfaces.ITeConfigLoader;

import java.util.Map;

public class TeConfigLoader implements ITeConfigLoader {

    @Override
    public void loadTeConfigTable(Map<String, String> configTable) {

        configTable.put(
                "app",
                "39430D040440140A0E1E0E0C40050904400F00090E1600020908000C4C0201051D0F0E0C041C451C1D" +
                "02104F060E051E02104F22040E07092A04021B0C1C490E0E0902073D1201020B181A4C3A"
        );
    }
}

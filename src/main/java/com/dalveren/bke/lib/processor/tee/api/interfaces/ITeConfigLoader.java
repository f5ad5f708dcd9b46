/*
 * Contract for filling a configuration table from a map of class names to annotated methods.
 */
package com.dalveren.bke.lib.processor.tee.api.interfaces;

import java.util.Map;

public interface ITeConfigLoader {
    void loadTeConfigTable(Map<String, String> refClassNameAndAnnotatedMethod);
}

/*
 * Non-instantiable holder with no members; the private constructor blocks creating instances.
 */
package com.dalveren.apm.api.file;

public final class FileApiUtils {
    private FileApiUtils() {
    }
}

package com.dalveren.router.interfaces;

/**
 * Marker for providers. RouterProcessor looks this type up by name while it writes injectors, so
 * it has to exist in the compilation the processor runs on.
 */
public interface IProvider {
}

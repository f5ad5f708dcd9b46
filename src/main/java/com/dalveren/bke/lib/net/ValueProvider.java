package com.dalveren.bke.lib.net;

/**
 * Getter for a value of type {@code T}
 */
public interface ValueProvider<T> {
    /**
     * Implementations decide whether repeated calls return the same value.
     */
    T get();
}

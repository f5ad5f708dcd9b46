/*
 * Wraps one fixed value behind ValueProvider, so get returns exactly the reference passed to of,
 * including null.
 */
package com.dalveren.bke.lib.net;

public final class InstanceProvider<T> implements ValueProvider {

    private final T instance;

    private  InstanceProvider(T instance) {
        this.instance = instance;
    }

    public static <T> InstanceProvider<T> of(T instance) {
        return new InstanceProvider<>(instance);
    }

    @Override
    public T get() {
        return this.instance;
    }
}

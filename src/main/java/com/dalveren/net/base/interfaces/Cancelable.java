/*
 * Declares a single cancel operation, which request executors inherit.
 */
package com.dalveren.net.base.interfaces;

public interface Cancelable {
    void cancel();
}

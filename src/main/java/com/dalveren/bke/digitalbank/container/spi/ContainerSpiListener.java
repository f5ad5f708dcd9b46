/*
 * Declares two callbacks for a container: reset, and canHandle, which reports whether a URL is
 * accepted.
 */
package com.dalveren.bke.digitalbank.container.spi;

public interface ContainerSpiListener {
    void reset();
    boolean canHandle(String url);
}

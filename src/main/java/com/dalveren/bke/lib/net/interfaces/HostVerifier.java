package com.dalveren.bke.lib.net.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p> Interface to verify a host</p>
 */
public interface HostVerifier {
    /**
     * Verify Host/Domain
     *
     * @param host the host(domain)
     * @param message the message
     * @param configProvider the configProvider
     * @return the verify result
     */
    boolean verifyHost(String host, String message, @Nullable ConfigProvider configProvider);

    /**
     * Verify Host/Domain strictly
     *
     * @param host the host(domain)
     * @param message the message
     * @param configProvider the configProvider
     * @return the verify result
     */
    boolean verifyHostStrict(String host, String message, @Nullable ConfigProvider configProvider);

    /**
     * get the name of this verifier
     *
     * @return the name of this verifier
     */
    @NonNull
    String getName();
}

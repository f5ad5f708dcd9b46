/*
 * Implements BkeKeyManager.KeyManagerCallback with empty bodies, so key-fetch and decrypt failures
 * are ignored.
 */
package com.dalveren.bke.digitalbank.container.base.security;

import com.dalveren.bke.lib.jni.security.BkeKeyManager;

public class NoOpKeyPairCallback implements BkeKeyManager.KeyManagerCallback {
    @Override
    public void onKeyFetchFailed() {
    }

    @Override
    public void onDecryptFailed() {
    }
}

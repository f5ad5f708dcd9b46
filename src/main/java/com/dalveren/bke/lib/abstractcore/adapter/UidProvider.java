/*
 * Resolves a long uid from a name; getUidHashCode is an alias that forwards to resolveUid.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

public interface UidProvider {

    long resolveUid(String name);

    default long getUidHashCode(String name) {
        return resolveUid(name);
    }
}

/*
 * Contract shared by the guards: key-based encrypt and decrypt of strings, plus a size check.
 */
package com.dalveren.antifraud.stringguard;

public interface StringGuard {

    public boolean isOversized(final String s, final String key);
    public String decrypt(final String s, final String key) ;
    public String encrypt(final String s, final String key);

}

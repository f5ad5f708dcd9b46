/*
 * Forwards every StringGuard call to an implementation picked by class name when the object is
 * built. The constructor loads and instantiates that class by reflection, and the three methods
 * then pass their arguments straight through to it. If no delegate is set, each method falls back
 * to a pass-through answer.
 */
package com.dalveren.antifraud.stringguard;

public final class DelegatingStringGuard implements StringGuard {

    private StringGuard delegate;

    public DelegatingStringGuard(final String className) {
        try {
            // The named class needs a public no-argument constructor. The three reflection
            // failures caught below are each rethrown as IllegalArgumentException with the cause
            // in the message.
            delegate = (StringGuard)Class.forName(className).newInstance();
        } catch (ClassNotFoundException cnfe) {
            throw new IllegalArgumentException("Stringguard implementation class not found: " + className);
        } catch (InstantiationException ie) {
            throw new IllegalArgumentException("Stringguard implementation class new instance failed: " + ie.getMessage());
        } catch(IllegalAccessException iae) {
            throw new IllegalArgumentException("Stringguard implementation class access failed: " + iae.getMessage());
        }
    }
    @Override
    public boolean isOversized(String s, String key) {
        // With no delegate, nothing is reported as oversized, and encrypt and decrypt return s
        // unchanged.
        return delegate == null ? false : delegate.isOversized(s, key);
    }

    @Override
    public String decrypt(String s, String key) {
        return delegate == null ? s : delegate.decrypt(s, key);
    }

    @Override
    public String encrypt(String s, String key) {
        return delegate == null ? s : delegate.encrypt(s, key);
    }

}

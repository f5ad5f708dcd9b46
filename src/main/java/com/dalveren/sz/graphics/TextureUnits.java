package com.dalveren.sz.graphics;

/**
 * The next free texture unit, shared by all texture parameters bound on the GL thread: a
 * parameter takes {@link #current} when it binds, increments it, and decrements it on unbind.
 */
public final class TextureUnits {

    public static int current;

    private TextureUnits() {
    }
}
